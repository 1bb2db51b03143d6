/*
 * Places the child panels of a replay map view on a Swing panel that has no layout manager,
 * reading each child's position and size from a configuration Hashtable. Each child setter removes
 * the previous child and adds the new one. It then runs a pair of parse methods that turn an "x,y"
 * string into a Point or Dimension field, and applies those fields to the child. The parse methods
 * drop every exception thrown while splitting and converting. Afterwards they compare the field
 * with its sentinel, -1 for positions and 0 for sizes, and send an error text to a config check
 * output when the sentinel is still there. Session data must be set before any child setter or
 * createSessionIDPanel runs, the config check interface before any parse can fail, and doInit
 * before createSessionIDPanel so the label prefix is loaded.
 */
package weldelor.client.replay.replayMapView.ui;

import weldelor.client.replay.replayMapView.ReplayMapViewMgr;
import weldelor.client.ui.TimePanel;
import weldelor.client.ui.fire.ui.FirePalettePanel;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui.map.ui.MapPointerPositionPanel;
import weldelor.client.ui.object.ui.ObjectPalettePanel;
import weldelor.client.ui.symbol.ui.SymbolPalettePanel;
import weldelor.client.ui.unit.ui.UnitPalettePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.wind.WindPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.FileTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * With a null layout, a child appears only where its setter places it, and a child whose size
 * stays at 0 by 0 is added but has no visible area.
 */
public class ReplayMapViewPanel extends JPanel implements ActionListener {

	/**
	 * The three system objects are null until their setters run; the child setters dereference
	 * systemObjects_SessionData without a check, and the unit detail parses use systemObjects_Env.
	 */
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;

	//--- Set System Objects Methods
	public void systemObjects_SetEnv(Environment env) {
		systemObjects_Env = env;
	}
	public void systemObjects_SetManagers(Managers mgrs) {
		systemObjects_Mgrs = mgrs;
	}
	/**
	 * Must run before any set...Panel method or createSessionIDPanel, because each of those reads
	 * its config table through this object's manager data.
	 */
	public void systemObjects_SetSessionData(SessionData sessionData) {
		systemObjects_SessionData = sessionData;
	}
	//--- End of Set System Methods
	
	private FileTools fileTool = new FileTools();
	private ReplayMapViewMgr replayMapViewMgr;
	
		public void setReplayMapViewMgr(ReplayMapViewMgr replayMapViewMgr) {
			this.replayMapViewMgr = replayMapViewMgr;
		}
	
	/**
	 * Run after systemObjects_SetEnv, since the label prefix lookup goes through the environment
	 * and quietly keeps its old text if that lookup fails.
	 */
	public void doInit() {
		layoutMake();
		repaint();
	}
	
	
	public void close() {
	}
	
	
	//============================================================
	//   ---< Here lies the User Interface Graphic Widget >----
	//============================================================


	/**
	 * Handle layout
	 */
	protected void layoutMake() {
		try {
			// Turning off the layout manager is why every child setter below must give an explicit
			// location and size.
			setLayout(null);
			
			// Loads the text that createSessionIDPanel later puts in front of the session ID.
			setSessionIDLabelSt();
			repaint();
		}
		catch (Exception e) {
		}
	}
	

	/**
	 * validate lays out this container and its children; the invalidate that follows marks it
	 * invalid again, so a later validate on an ancestor lays it out once more.
	 */
	public void layoutUpdate() {
		// for proper layout
		validate();
		invalidate();
	}

	/**
	 * Runs the same two steps as layoutUpdate, in the same order.
	 */
	public void layoutUpdateX() {
		// for proper layout
		validate();
		invalidate();
	}
	
	
	//====================================================
	//--- Paint Methods
	//====================================================
	@Override
	public void paintComponent(Graphics g) {
		// Paints only the standard background; everything else visible comes from the child
		// components.
		super.paintComponent(g);
	}

	private boolean enabeled = true;
	/**
	 * Stores the flag only; it does not call JComponent.setEnabled, so neither this panel nor its
	 * children change state.
	 */
	public void setEnabeled(boolean value) {
		enabeled = value;
	}
	
	
	//--------------------------
	//---- parseManagerData
	//--------------------------
	public void parseManagerData() {
	}

	//--------------------------
	//---- Map Panel
	//--------------------------
	private MapPanel mapPanel = null;
	/**
	 * Removing the old map child first keeps repeated calls from leaving two map panels in the
	 * container; position and size are read from the replay config on every call, so a changed
	 * table takes effect on the next replacement.
	 */
	public void setMapPanel(MapPanel map) {
		if (mapPanel != null) {
			remove(mapPanel);
		}
		mapPanel = map;
		add(mapPanel);
		// The position is parsed before it is applied; if parsing fails on a first call, the panel
		// is still moved to the sentinel point (-1,-1) after the error is reported.
		parseMapPanelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		// With a failed size the panel is given 0 by 0 and so takes no visible space.
		parseMapPanelSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		mapPanel.setLocation(mapPanelPos);
		mapPanel.setSize(mapPanelSize);
	}

	//----------------------
	// Map Pos
	//----------------------
	private Point mapPanelPos = new Point(-1,-1);
	/**
	 * Returns the stored Point itself, not a copy.
	 */
	public Point getMapPanelPos() {
		return mapPanelPos;
	}
	/**
	 * Reads the key SIMULATIONMAPLAYOUT-MAP-POS, so the table must hold upper-case keys, and
	 * splits the value at the first comma: "120,45" gives separatorPos 3, x "120", y "45", and
	 * Point(120,45).
	 */
	private void parseMapPanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			// A missing key yields null here; indexOf then throws, the catch drops it, and the
			// field keeps whatever it held before the call.
			sizeSt = (String)configUIHT.get("SimulationMapLayout-Map-Pos".toUpperCase());
			// With no comma indexOf returns -1 and substring(0,-1) throws, so a value such as
			// "120" alone is rejected.
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			// new Integer does not trim, so " 45" with a space throws NumberFormatException;
			// "1,2,3" also fails because y becomes "2,3".
			mapPanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Map Panel Pos
		if ((mapPanelPos.x == -1) || (mapPanelPos.y == -1)) {
			// Only the sentinel is tested, so a configured "-1,10" is reported as an error too.
			// The field is not reset on entry, so a failed parse on a later call keeps the earlier
			// point and reports nothing. A missing key appears in the message as Pos = "null".
			String st = "Error while parsing attribute Map Pos in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"Map\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseMapPanelPos.\r\n";
			// This report sits outside the try, so setConfigCheckInterface must have run before
			// any failing parse, or the exception leaves setMapPanel.
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// Map Size
	//----------------------
	private Dimension mapPanelSize = new Dimension(0,0);
	/**
	 * Returns the stored Dimension itself; it reads 0 by 0 until a size has been parsed.
	 */
	public Dimension getMapPanelSize() {
		return mapPanelSize;
	}
	/**
	 * Uses the same split as the position parse, but into a Dimension: "800,600" gives width 800
	 * and height 600, and negative numbers pass because only zero is tested.
	 */
	private void parseMapPanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-Map-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			mapPanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Map Panel Size
		if ((mapPanelSize.width == 0) || (mapPanelSize.height == 0)) {
			// A zero in either part counts as failure, so "800,0" is parsed yet still reported,
			// and the panel is then sized 800 by 0.
			String st = "Error while parsing attribute Map size in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"Map\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseMapPanelSize.\r\n";
			// Goes to this panel's own config check output, unlike the unit detail parses, which
			// report through the environment.
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//--------------------------
	//---- Map Pointer Position Panel
	//--------------------------
	private MapPointerPositionPanel mapPointerPositionPanel;
	/**
	 * Follows the same remove, add, parse and place sequence as setMapPanel, keyed on the
	 * PointerPosition entries of the replay config.
	 */
	public void setMapPointerPositionPanel(MapPointerPositionPanel mapP) {
		if (mapPointerPositionPanel != null) {
			remove(mapPointerPositionPanel);
		}
		mapPointerPositionPanel = mapP;
		add(mapPointerPositionPanel);
		// Fetches the table through session data on each call; this class keeps no copy of it.
		parseMapPointerPositionPanelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		parseMapPointerPositionPanelSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		mapPointerPositionPanel.setLocation(mapPointerPositionPanelPos);
		mapPointerPositionPanel.setSize(mapPointerPositionPanelSize);
	}

	//----------------------
	// Map Pointer Position Pos
	//----------------------
	private Point mapPointerPositionPanelPos = new Point(-1,-1);
	public Point getMapPointerPositionPanelPos() {
		return mapPointerPositionPanelPos;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-POINTERPOSITION-POS; "0,0" is a valid position here, because only
	 * -1 marks failure.
	 */
	private void parseMapPointerPositionPanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-PointerPosition-Pos".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			// Both parts are converted before the field changes, so a bad y leaves x unchanged
			// too.
			mapPointerPositionPanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check MapPointerPosition Panel Pos
		if ((mapPointerPositionPanelPos.x == -1) || (mapPointerPositionPanelPos.y == -1)) {
			// Either coordinate at -1 triggers the report, so "5,-1" is reported although both
			// numbers parsed.
			String st = "Error while parsing attribute PointerPosition Pos in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"PointerPosition\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseMapPointerPositionPanelPos.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// Map Pointer Position Size
	//----------------------
	private Dimension mapPointerPositionPanelSize = new Dimension(0,0);
	public Dimension getMapPointerPositionPanelSize() {
		return mapPointerPositionPanelSize;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-POINTERPOSITION-SIZE; an empty value makes substring(0,-1) throw,
	 * so on a first call the field stays at 0 by 0 and the error below fires.
	 */
	private void parseMapPointerPositionPanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-PointerPosition-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			// Splitting on the first comma means "150,20" gives a 150 by 20 pointer readout area.
			mapPointerPositionPanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check MapPointerPosition Panel Size
		if ((mapPointerPositionPanelSize.width == 0) || (mapPointerPositionPanelSize.height == 0)) {
			// The raw string is quoted in the message so whoever edits the config can see exactly
			// what was read.
			String st = "Error while parsing attribute PointerPosition size in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"PointerPosition\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseMapPointerPositionPanelSize.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//--------------------------
	//---- Time Panel
	//--------------------------
	private TimePanel timePanel;
	public TimePanel getTimePanel() {
		return timePanel;
	}
	/**
	 * Replaces the time child in place; a caller still holding the old TimePanel has a component
	 * that is no longer inside this container.
	 */
	public void setTimePanel(TimePanel time) {
		if (timePanel != null) {
			remove(timePanel);
		}
		timePanel = time;
		add(timePanel);
		// The position must be parsed before setLocation reads timePanelPos; swapping these steps
		// would apply the value left over from the previous call.
		parseTimePanelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		parseTimePanelSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		timePanel.setLocation(timePanelPos);
		timePanel.setSize(timePanelSize);
	}

	//----------------------
	// Time Pos
	//----------------------
	private Point timePanelPos = new Point(-1,-1);
	public Point getTimePanelPos() {
		return timePanelPos;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-TIME-POS; for example "10,560" yields Point(10,560).
	 */
	private void parseTimePanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-Time-Pos".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			// Values beyond the int range throw NumberFormatException and are handled like any
			// other parse failure.
			timePanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Time Panel Pos
		if ((timePanelPos.x == -1) || (timePanelPos.y == -1)) {
			// The message reproduces the config nesting so the failing Time entry can be found in
			// the replay configuration.
			String st = "Error while parsing attribute Time Pos in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"Time\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseTimePanelPos.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// Time Size
	//----------------------
	private Dimension timePanelSize = new Dimension(0,0);
	public Dimension getTimePanelSize() {
		return timePanelSize;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-TIME-SIZE; "200,30" gives a 200 by 30 time panel.
	 */
	private void parseTimePanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-Time-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			// Width and height are both converted before the Dimension is built, so a single bad
			// part leaves the whole size unchanged.
			timePanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Time Panel Size
		if ((timePanelSize.width == 0) || (timePanelSize.height == 0)) {
			String st = "Error while parsing attribute Time size in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"Time\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseTimePanelSize.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}

	//--------------------------
	//---- Wind Panel
	//--------------------------
	private WindPanel windPanel;
	public WindPanel getWindPanel() {
		return windPanel;
	}
	/**
	 * The new wind panel is added before its layout is parsed, so a parse error still leaves it in
	 * the container at the sentinel or previous bounds.
	 */
	public void setWindPanel(WindPanel wind) {
		if (windPanel != null) {
			remove(windPanel);
		}
		windPanel = wind;
		add(windPanel);
		// Size is parsed right after position, and both are applied only after both parses have
		// run.
		parseWindPanelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		parseWindPanelSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		windPanel.setLocation(windPanelPos);
		windPanel.setSize(windPanelSize);
	}

	//----------------------
	// Wind Pos
	//----------------------
	private Point windPanelPos = new Point(-1,-1);
	public Point getWindPanelPos() {
		return windPanelPos;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-WIND-POS; "700,20" gives x 700 and y 20.
	 */
	private void parseWindPanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-Wind-Pos".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			// A trailing comma as in "700," leaves y empty, and new Integer("") throws, so the
			// field is left unchanged.
			windPanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Wind Panel Pos
		if ((windPanelPos.x == -1) || (windPanelPos.y == -1)) {
			String st = "Error while parsing attribute Wind Pos in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"Wind\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseWindPanelPos.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// Wind Size
	//----------------------
	private Dimension windPanelSize = new Dimension(0,0);
	public Dimension getWindPanelSize() {
		return windPanelSize;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-WIND-SIZE, with the same zero sentinel as the other size parses.
	 */
	private void parseWindPanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-Wind-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			windPanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Wind Panel Size
		if ((windPanelSize.width == 0) || (windPanelSize.height == 0)) {
			// Reported when either the width or the height is still 0 after the try.
			String st = "Error while parsing attribute Wind size in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"Wind\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseWindPanelSize.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//--------------------------
	//---- Symbol Palette Panel
	//--------------------------
	private SymbolPalettePanel symbolPalettePanel;

	public SymbolPalettePanel getSymbolPalettePanel() {
		return symbolPalettePanel;
	}

	/**
	 * Follows the same replace, parse and place sequence for the symbol palette, keyed on the
	 * SymbolPalette entries.
	 */
	public void setSymbolPalettePanel(SymbolPalettePanel symbol) {
		if (symbolPalettePanel != null) {
			remove(symbolPalettePanel);
		}
		symbolPalettePanel = symbol;
		add(symbolPalettePanel);
		parseSymbolPalettePanelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		parseSymbolPalettePanelSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		symbolPalettePanel.setLocation(symbolPalettePanelPos);
		symbolPalettePanel.setSize(symbolPalettePanelSize);
	}

	//----------------------
	// Symbol Palette Pos
	//----------------------
	private Point symbolPalettePanelPos = new Point(-1,-1);
	public Point getSymbolPalettePanelPos() {
		return symbolPalettePanelPos;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-SYMBOLPALETTE-POS in the "x,y" form.
	 */
	private void parseSymbolPalettePanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-SymbolPalette-Pos".toUpperCase());
			// For ",5" separatorPos is 0, so x is empty and its conversion throws, which leaves
			// the position at its old value.
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			symbolPalettePanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check SymbolPalette Panel Pos
		if ((symbolPalettePanelPos.x == -1) || (symbolPalettePanelPos.y == -1)) {
			String st = "Error while parsing attribute SymbolPalette Pos in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"SymbolPalette\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseSymbolPalettePanelPos.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// Symbol Palette Size
	//----------------------
	private Dimension symbolPalettePanelSize = new Dimension(0,0);
	public Dimension getSymbolPalettePanelSize() {
		return symbolPalettePanelSize;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-SYMBOLPALETTE-SIZE; "180,400" gives a 180 by 400 palette.
	 */
	private void parseSymbolPalettePanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-SymbolPalette-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			symbolPalettePanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Symbol Palette Panel Size
		if ((symbolPalettePanelSize.width == 0) || (symbolPalettePanelSize.height == 0)) {
			// This error text is reached only while the size is still 0 in width or height.
			String st = "Error while parsing attribute SymbolPalette size in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"SymbolPalette\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseSymbolPalettePanelSize.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//--------------------------
	//---- Object Palette Panel
	//--------------------------
	private ObjectPalettePanel objectPalettePanel;

	public ObjectPalettePanel getObjectPalettePanel() {
		return objectPalettePanel;
	}

	/**
	 * Follows the same sequence for the object palette, keyed on the ObjectPalette entries.
	 */
	public void setObjectPalettePanel(ObjectPalettePanel object) {
		if (objectPalettePanel != null) {
			remove(objectPalettePanel);
		}
		objectPalettePanel = object;
		add(objectPalettePanel);
		parseObjectPalettePanelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		parseObjectPalettePanelSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		objectPalettePanel.setLocation(objectPalettePanelPos);
		objectPalettePanel.setSize(objectPalettePanelSize);
	}

	//----------------------
	// Object Palette Pos
	//----------------------
	private Point objectPalettePanelPos = new Point(-1,-1);
	public Point getObjectPalettePanelPos() {
		return objectPalettePanelPos;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-OBJECTPALETTE-POS; both parts are needed, and the split is at the
	 * first comma.
	 */
	private void parseObjectPalettePanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-ObjectPalette-Pos".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			objectPalettePanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check ObjectPalette Panel Pos
		if ((objectPalettePanelPos.x == -1) || (objectPalettePanelPos.y == -1)) {
			// The message names the ObjectPalette entry in the SimulationMapLayout section.
			String st = "Error while parsing attribute ObjectPalette Pos in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"ObjectPalette\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseObjectPalettePanelPos.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// Object Palette Size
	//----------------------
	private Dimension objectPalettePanelSize = new Dimension(0,0);
	public Dimension getObjectPalettePanelSize() {
		return objectPalettePanelSize;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-OBJECTPALETTE-SIZE; a value like "180 ,400" fails, because "180 "
	 * is not trimmed before conversion.
	 */
	private void parseObjectPalettePanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-ObjectPalette-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			objectPalettePanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Object Palette Panel Size
		if ((objectPalettePanelSize.width == 0) || (objectPalettePanelSize.height == 0)) {
			String st = "Error while parsing attribute ObjectPalette size in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"ObjectPalette\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseObjectPalettePanelSize.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//--------------------------
	//---- Unit Palette Panel
	//--------------------------
	private UnitPalettePanel unitPalettePanel;

	public UnitPalettePanel getUnitPalettePanel() {
		return unitPalettePanel;
	}

	/**
	 * Follows the same sequence for the unit palette, keyed on the UnitPalette entries.
	 */
	public void setUnitPalettePanel(UnitPalettePanel unit) {
		if (unitPalettePanel != null) {
			remove(unitPalettePanel);
		}
		unitPalettePanel = unit;
		add(unitPalettePanel);
		parseUnitPalettePanelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		parseUnitPalettePanelSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		unitPalettePanel.setLocation(unitPalettePanelPos);
		unitPalettePanel.setSize(unitPalettePanelSize);
	}

	//----------------------
	// Unit Palette Pos
	//----------------------
	private Point unitPalettePanelPos = new Point(-1,-1);
	public Point getUnitPalettePanelPos() {
		return unitPalettePanelPos;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-UNITPALETTE-POS; "10,100" places the palette at x 10, y 100.
	 */
	private void parseUnitPalettePanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-UnitPalette-Pos".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			unitPalettePanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check UnitPalette Panel Pos
		if ((unitPalettePanelPos.x == -1) || (unitPalettePanelPos.y == -1)) {
			String st = "Error while parsing attribute UnitPalette Pos in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"UnitPalette\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseUnitPalettePanelPos.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// Unit Palette Size
	//----------------------
	private Dimension unitPalettePanelSize = new Dimension(0,0);
	public Dimension getUnitPalettePanelSize() {
		return unitPalettePanelSize;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-UNITPALETTE-SIZE; a parse error leaves 0 by 0 on a first call,
	 * which the check below reports.
	 */
	private void parseUnitPalettePanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-UnitPalette-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			unitPalettePanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Unit Palette Panel Size
		if ((unitPalettePanelSize.width == 0) || (unitPalettePanelSize.height == 0)) {
			String st = "Error while parsing attribute UnitPalette size in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"UnitPalette\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseUnitPalettePanelSize.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//--------------------------
	//---- Fire Palette Panel
	//--------------------------
	private FirePalettePanel firePalettePanel;

	public FirePalettePanel getFirePalettePanel() {
		return firePalettePanel;
	}

	/**
	 * Unlike the other child setters, this one also sets the fire palette's background before
	 * adding it.
	 */
	public void setFirePalettePanel(FirePalettePanel fire) {
		if (firePalettePanel != null) {
			remove(firePalettePanel);
		}
		firePalettePanel = fire;
		// The colour is set on the child panel, not on this container, and it is set again on
		// every replacement.
		firePalettePanel.setBackground(Color.red);
		add(firePalettePanel);
		parseFirePalettePanelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		parseFirePalettePanelSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		firePalettePanel.setLocation(firePalettePanelPos);
		firePalettePanel.setSize(firePalettePanelSize);
	}

	//----------------------
	// Fire Palette Pos
	//----------------------
	private Point firePalettePanelPos = new Point(-1,-1);
	public Point getFirePalettePanelPos() {
		return firePalettePanelPos;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-FIREPALETTE-POS from the replay config table.
	 */
	private void parseFirePalettePanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-FirePalette-Pos".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			firePalettePanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check FirePalette Panel Pos
		if ((firePalettePanelPos.x == -1) || (firePalettePanelPos.y == -1)) {
			String st = "Error while parsing attribute FirePalette Pos in Manager's UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"FirePalette\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseFirePalettePanelPos.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// Fire Palette Size
	//----------------------
	private Dimension firePalettePanelSize = new Dimension(0,0);
	public Dimension getFirePalettePanelSize() {
		return firePalettePanelSize;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-FIREPALETTE-SIZE with the same "width,height" format.
	 */
	private void parseFirePalettePanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-FirePalette-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			firePalettePanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Fire Palette Panel Size
		if ((firePalettePanelSize.width == 0) || (firePalettePanelSize.height == 0)) {
			String st = "Error while parsing attribute FirePalette size in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"FirePalette\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseFirePalettePanelSize.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//--------------------------
	//---- Unit Info Panel
	//--------------------------
	private UnitInfoDisplayOutlinePanel unitInfoPanel;

	public UnitInfoDisplayOutlinePanel getUnitInfoPanel() {
		return unitInfoPanel;
	}

	/**
	 * The replay config keys for this child use the UnitInfoOutline name.
	 */
	public void setUnitInfoPanel(UnitInfoDisplayOutlinePanel unit) {
		if (unitInfoPanel != null) {
			remove(unitInfoPanel);
		}
		unitInfoPanel = unit;
		add(unitInfoPanel);
		parseUnitInfoPanelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		parseUnitInfoPanelSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		unitInfoPanel.setLocation(unitInfoPanelPos);
		unitInfoPanel.setSize(unitInfoPanelSize);
	}

	//----------------------
	// UnitInfo Pos
	//----------------------
	private Point unitInfoPanelPos = new Point(-1,-1);
	public Point getUnitInfoPanelPos() {
		return unitInfoPanelPos;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-UNITINFOOUTLINE-POS; "600,10" yields Point(600,10).
	 */
	private void parseUnitInfoPanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-UnitInfoOutline-Pos".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			unitInfoPanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check UnitInfo Panel Pos
		if ((unitInfoPanelPos.x == -1) || (unitInfoPanelPos.y == -1)) {
			String st = "Error while parsing attribute UnitInfoOutline Pos in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"UnitInfoOutline\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseUnitInfoPanelPos.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// UnitInfo Size
	//----------------------
	private Dimension unitInfoPanelSize = new Dimension(0,0);
	public Dimension getUnitInfoPanelSize() {
		return unitInfoPanelSize;
	}
	/**
	 * Reads SIMULATIONMAPLAYOUT-UNITINFOOUTLINE-SIZE; as with every size here, 0 in either part is
	 * treated as failure.
	 */
	private void parseUnitInfoPanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-UnitInfoOutline-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			unitInfoPanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check UnitInfo Panel Size
		if ((unitInfoPanelSize.width == 0) || (unitInfoPanelSize.height == 0)) {
			String st = "Error while parsing attribute UnitInfoOutline size in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"UnitInfoOutline\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseUnitInfoPanelSize.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}

	//--------------------------
	//---- Unit Detail Main Panel (laid out from the manager config)
	//--------------------------
	private UnitDetailMainPanel unitDetailMainPanel;
	public UnitDetailMainPanel getUnitInfoDisplayDetailPanel() {
		return unitDetailMainPanel;
	}
	
	/**
	 * Unlike the other setters, this neither removes an earlier detail panel nor adds the new one
	 * to this container, and it reads the manager config table instead of the replay one. It only
	 * sets the panel's bounds, which matter only to whatever container holds that panel.
	 */
	public void setUnitDetailMainPanel(UnitDetailMainPanel unitDetailMainPanel) {
		this.unitDetailMainPanel = unitDetailMainPanel;
		// Needs systemObjects_Env as well as session data, because both parse methods report
		// errors through the environment's config check output.
		parseUnitDetailMainPanelPos(systemObjects_SessionData.getManagerData().getManagerConfigHT());
		parseUnitDetailMainPanelSize(systemObjects_SessionData.getManagerData().getManagerConfigHT());
		this.unitDetailMainPanel.setLocation(unitDetailMainPanelPos);
		// The size comes from unitPropertyPanelSize, the field filled by
		// parseUnitDetailMainPanelSize.
		this.unitDetailMainPanel.setSize(unitPropertyPanelSize);
	}
	//----------------------
	// UnitInfoDetail Pos
	//----------------------
	private Point unitDetailMainPanelPos = new Point(-1,-1);
	public Point getUnitDetailMainPanelPos() {
		return unitDetailMainPanelPos;
	}
	/**
	 * Reads SESSIONCONTROLLAYOUT-UNITINFODETAIL-POS from the manager table, with the same "x,y"
	 * format and -1 sentinel as the replay keys.
	 */
	private void parseUnitDetailMainPanelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SessionControlLayout-UnitInfoDetail-Pos".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			unitDetailMainPanelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check UnitInfoDetailPanel Pos
		if ((unitDetailMainPanelPos.x == -1) || (unitDetailMainPanelPos.y == -1)) {
			String st = "Error while parsing attribute UnitInfoDetail Pos in manager's UserInterfaceLayout.\r\n<ManagerConfig>\r\n    " +
						"<SessionControlLayout ...\r\n        " +
						"<Object Name = \"UnitInfoDetail\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.manager.managerMapView.ui.ManagerMapViewPanel.parseUnitInfoDisplayDetailPanelPos.\r\n";
			// Reports through the environment instead of the configCheckOutput field set on this
			// panel, so it works even if setConfigCheckInterface was never called.
			systemObjects_Env.configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}

	//----------------------
	// UnitInfoDetail Size
	//----------------------
	private Dimension unitPropertyPanelSize = new Dimension(0,0);
	/**
	 * Returns the size that setUnitDetailMainPanel applies, stored under the field name
	 * unitPropertyPanelSize.
	 */
	public Dimension getUnitDetailMainPanelSize() {
		return unitPropertyPanelSize;
	}
	/**
	 * Reads SESSIONCONTROLLAYOUT-UNITINFODETAIL-SIZE; "300,250" gives a 300 by 250 detail panel.
	 */
	private void parseUnitDetailMainPanelSize(Hashtable configUIHT) {
		String sizeX = "";
		String sizeY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SessionControlLayout-UnitInfoDetail-Size".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			sizeX = sizeSt.substring(0,separatorPos);
			sizeY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			unitPropertyPanelSize = new Dimension(new Integer(sizeX).intValue(),new Integer(sizeY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check UnitInfoDetailPanel Size
		if ((unitPropertyPanelSize.width == 0) || (unitPropertyPanelSize.height == 0)) {
			String st = "Error while parsing attribute UnitInfoDetail size in manager's UserInterfaceLayout.\r\n<ManagerConfig>\r\n    " +
						"<SessionControlLayout ...\r\n        " +
						"<Object Name = \"UnitInfoDetail\" ...\r\n            " + 
						"Size = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.manager.managerMapView.ui.ManagerMapViewPanel.parseUnitInfoDisplayDetailPanelSize.\r\n";
			systemObjects_Env.configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	//----------------------
	// Session ID
	//----------------------
	private String sessionID = "0";
	private JLabel sessionIDLabel;
	/**
	 * Rebuilds the session ID label: its text is the prefix, " = " and the ID, so prefix "Session"
	 * with ID "42" reads "Session = 42". Only the position comes from config.
	 */
	public void createSessionIDPanel(String sessionID) {
		if (sessionIDLabel != null) {
			remove(sessionIDLabel);
		}
		this.sessionID = sessionID;
		// The prefix is whatever setSessionIDLabelSt last loaded, so doInit must run first for the
		// configured text to appear.
		sessionIDLabel = new JLabel(sessionIDLabelSt + " = " + sessionID);
		add(sessionIDLabel);
		parseSessionIDLabelPos(systemObjects_SessionData.getManagerData().getReplayConfigHT());
		// The preferred size is read after the text is set, so the bounds fit this ID; a longer ID
		// later gets fresh bounds because the label is rebuilt.
		sessionIDLabel.setBounds(sessionIDLabelPos.x,sessionIDLabelPos.y,sessionIDLabel.getPreferredSize().width,sessionIDLabel.getPreferredSize().height);
	}
	private String sessionIDLabelSt = "";
	/**
	 * Looks up the label text in the language config; any failure, such as an environment that was
	 * never set, is dropped and the previous text is kept.
	 */
	private void setSessionIDLabelSt() {
		try {
			sessionIDLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.manager.managerMapView.ui.ManagerMapViewPanel","SessionIDLabelSt");
		}
		catch (Exception e) {
		}
	}
	private Point sessionIDLabelPos = new Point(-1,-1);
	/**
	 * Reads SIMULATIONMAPLAYOUT-SESSIONID-POS; there is no size parse for the label, because
	 * createSessionIDPanel sizes it from its text.
	 */
	private void parseSessionIDLabelPos(Hashtable configUIHT) {
		String locationX = "";
		String locationY = "";
		String sizeSt = "";
		try {
			sizeSt = (String)configUIHT.get("SimulationMapLayout-SessionID-Pos".toUpperCase());
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0,separatorPos);
			locationY = sizeSt.substring(separatorPos + 1,sizeSt.length());
			sessionIDLabelPos = new Point(new Integer(locationX).intValue(),new Integer(locationY).intValue());
		}
		catch (Exception e) {
		}
		//--- Check Session ID Pos
		if ((sessionIDLabelPos.x == -1) || (sessionIDLabelPos.y == -1)) {
			// Reported when either coordinate is still -1, for example when the key is missing on
			// the first call.
			String st = "Error while parsing attribute SessionID Pos in Replay UserInterfaceLayout.\r\n<ReplayConfig>\r\n    " +
						"<SimulationMapLayout ...\r\n        " +
						"<Object Name = \"SessionID\" ...\r\n            " + 
						"Pos = \"" + sizeSt + "\"\r\n" + 
						"Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseSessionIDLabelPos.\r\n";
			configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}

	/**
	 * Receives the error texts from every replay config parse above; it is null until
	 * setConfigCheckInterface runs.
	 */
	private ConfigCheckInterface configCheckOutput;
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
		this.configCheckOutput = configCheckOutput;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {

	}
	
}
