/*
 * Builds a Swing side panel for one observing unit. It shows the unit's ID name and description, a
 * titled separator, the number of persons at the unit's position and, when the unit data reports a
 * people-observer area, a 3x3 compass grid of per-cell counts. Creation has two phases: the
 * constructor only fetches the loggers, and the caller must inject the Environment and UnitData
 * before doInit, because layoutMake reads both. After doInit, outside code updates the counts
 * through setNrOfPersonsAtPosValue and the public grid labels. Each paint runs validate then
 * invalidate, and dispose or finalize hides the panel and drops the logger references.
 */
package weldelor.global.unit.unitControlDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.PersonObserverControlDisplayMgr;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class PersonObserverControlDisplayPanel
	extends JPanel
	implements UnitControlDisplayPanelInterface, ActionListener {
	
	// #########################
	// ### systemObjects begin
	// #########################
	
	/*** Field for systemObject Env ***/
	private Environment systemObjects_Env;
	
	/*** Interface declaration to set the Environment object for this class ***/
	@Override
	public void systemObjects_SetEnv(Environment envIn) {
		// Must be set before doInit, since layoutMake reads the UI environment for colors, the
		// global font and localized strings; if it is null, doInit logs the resulting exception
		// instead of building the layout.
		systemObjects_Env = envIn;
	}
	
	/*** Field for systemObject Managers ***/
	private Managers systemObjects_Mgrs;
	
	/*** Interface declaration to set the Managers object for this class ***/
	public void systemObjects_SetManagers(Managers mgrIn) {
		systemObjects_Mgrs = mgrIn;
	}
	
	// #########################
	// ### systemObjects end
	// #########################
	// NOTE: Class Specific
	public String CONTROL_START_CREATE_FIRE_BREAK = "CSCFB";
	
	
	// initialize Loggers
	protected transient Logger errorLog;
	protected transient Logger infoLog;
	
	
	/**
	 * Called from the constructor so that errorLog is ready for the catch block in doInit;
	 * Logger.getLogger returns the same shared logger for a given name, here InfoLog and ErrorLog.
	 */
	private void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	
	/**
	 * Only stored and returned by the accessor pair; nothing in this class reads it to show or
	 * hide components.
	 */
	private boolean uiVisible = false;
	
	/*** Interface declaration for set visible false/true ***/
	@Override
	public void setUIVisible(boolean uiVisibleIn) {
		uiVisible = uiVisibleIn;
	}
	
	/*** Interface declaration for set visible false/true ***/
	public boolean getUIVisible() {
		return uiVisible;
	}
	
	
	/**
	 * Read by layoutMake for the title, the description and the people-observer-area flag, so it
	 * must be set before doInit; setting it later does not rebuild the labels.
	 */
	private UnitData unitData;
	
	/*** Interface declaration to store the logical unit records for this control display ***/
	@Override
	public void setUnitData(UnitData unitDataIn) {
		unitData = unitDataIn;
	}
	
	/*** Interface declaration to retrieve the logical unit records for this control display ***/
	@Override
	public UnitData getUnitData() {
		return unitData;
	}
	
	
	//##################################################################################
	//##                  Local Variables
	//##################################################################################
	
	private PersonObserverControlDisplayMgr personObserverControlDisplayMgr;
	
	public void setPersonObserverControlDisplayMgr(PersonObserverControlDisplayMgr personReconControlDisplayMgrIn) {
		personObserverControlDisplayMgr = personReconControlDisplayMgrIn;
	}
	
	
	/*** Constructor ***/
	public PersonObserverControlDisplayPanel() {
		
		// Only the loggers are prepared here; Swing components are built later by doInit, once the
		// collaborators are injected.
		initLoggers();
	}
	
	
	/*** Phase 2 of object creation ***/
	public void doInit() {
		// Any exception from layoutMake, such as a missing Environment or UnitData, is printed and
		// logged as a warning instead of reaching the caller, so the panel may be left partly
		// built.
		try {
			layoutMake();		//create all Swing components and place them
		} catch (Exception exception) {
			exception.printStackTrace();
			errorLog.warning("Error: " + exception.toString());
		}
	}
	
	
	//##################################################################################
	//##                  Button Enable
	//##################################################################################
	int lastUpdatedFlightMode = -1;
	
	/* Update UI based on Unit Type and Activity */
	public void updateEnabledButtons() {
		
	}
	
	
	//##################################################################################
	//##                  Create Layout
	//##################################################################################	
	private JButton startFireButton;
	
	
	/**
	 * Last count passed to setNrOfPersonsAtPosValue; the visible text is held in
	 * nrOfPersonsAtPosValueLabel.
	 */
	private int nrOfPersonsAtPosValue = 0;
	/**
	 * Created in layoutMake, so it is null until doInit has run successfully.
	 */
	private JLabel nrOfPersonsAtPosValueLabel;
	
	/**
	 * Holds the 3x3 grid; only layoutMakeNrOfPersonsInArea creates it, so it stays null when the
	 * unit has no people-observer area.
	 */
	private JPanel nrOfPersonsInAreaPanel;
	/**
	 * The nine public labels are written directly by outside code. All except C stay null unless
	 * the area flag was true during layoutMake; C is always created, but it is placed on screen
	 * only inside the grid.
	 */
	public JLabel nrOfPersonsInAreaValueC;
	public JLabel nrOfPersonsInAreaValueNW;
	public JLabel nrOfPersonsInAreaValueN;
	public JLabel nrOfPersonsInAreaValueNE;
	public JLabel nrOfPersonsInAreaValueW;
	public JLabel nrOfPersonsInAreaValueE;
	public JLabel nrOfPersonsInAreaValueSW;
	public JLabel nrOfPersonsInAreaValueS;
	public JLabel nrOfPersonsInAreaValueSE;
	
	//##################################################################################
	//##                  Setter/Getter Layout
	//##################################################################################	
	public void setNrOfPersonsAtPosValue(int nrOfPersonsAtPosValueIn) {
		// Keeps the number and shows it as decimal text, so 12 becomes "12"; the label only exists
		// after doInit, so calling this earlier fails.
		nrOfPersonsAtPosValue = nrOfPersonsAtPosValueIn;
		nrOfPersonsAtPosValueLabel.setText(Integer.toString(nrOfPersonsAtPosValueIn));
	}
	
	
	
	//##################################################################################
	//##                  Create Layout
	//##################################################################################	
	protected void layoutMake() {
		
		// An empty border means the panel adds no spacing of its own around the form.
		setBorder(BorderFactory.createEmptyBorder());
		
		
		// Environment colors are applied only when the look and feel is off; otherwise the look
		// and feel sets them. The same check guards every color call below.
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		}
		
		
		// nr of persons at pos
		JLabel nrOfPersonsAtPosLabel = new JLabel();
		// The text is the localized NrOfPersonsAtPosLabel string followed by " = ", so the value
		// label in column 3 reads as its right-hand side.
		nrOfPersonsAtPosLabel.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.PersonObserverControlDisplayPanel", "NrOfPersonsAtPosLabel") + " = ");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsAtPosLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsAtPosLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsAtPosLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		// Shows "0" until the first call to setNrOfPersonsAtPosValue.
		nrOfPersonsAtPosValueLabel = new JLabel();
		nrOfPersonsAtPosValueLabel.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsAtPosValueLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsAtPosValueLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
		// Uses the same 10-pixel top gap as its caption, so both are offset equally in row 3.
		nrOfPersonsAtPosValueLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		
		// nr of persons in area
		JLabel nrOfPersonsInAreaLabel = new JLabel();
		// Has empty text; when the area flag is set, it fills column 1 of row 4 beside the grid.
		nrOfPersonsInAreaLabel.setText("");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
		
		// Created even when there is no area; if the flag is true, layoutMakeNrOfPersonsInArea
		// replaces it with a new label that shows "0" and has a 10-pixel top gap.
		nrOfPersonsInAreaValueC = new JLabel();
		nrOfPersonsInAreaValueC.setText("");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueC.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueC.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueC.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
		
		
		//this unit has area for people observation
		
		//------------------
		
		if (unitData.getPeopleObserverArea() == true) {
			
			// Must run before row 4 adds nrOfPersonsInAreaPanel below; when the flag is false, the
			// grid panel and its labels are never built.
			layoutMakeNrOfPersonsInArea();
			
		}
		
		
		//----------------------------------------
		
		int infoColumnSize = 100;
		// Three columns: a preferred-width left column, a 3dlu gap and a growing right column, so
		// content in column 3 takes the leftover width. Nine preferred-height rows are declared,
		// and only rows 1 to 4 receive components.
		FormLayout layout = new FormLayout(
				"left:pref, 3dlu, left:pref:grow",		// columns
				// 1     2   3     4    5    6    7    8    9
				"pref, pref, pref, pref, pref, pref, pref, pref, pref");	// rows
		
		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();
		
		//Existing Unit Title
		int row = 1;
		// Row 1 puts the ID name in column 1 and the description in column 3, each with a 5-pixel
		// bottom gap.
		JLabel title = new JLabel(unitData.getIDName());
		title.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		title.setFont(systemObjects_Env.getUIEnv().globalFont);
		// cc.xyw(column, row, 1) places a component in a single cell without spanning further
		// columns.
		builder.add(title, cc.xyw(1, row, 1));
		
		//Role of the Unit
		JLabel description = new JLabel(unitData.getDescription());
		description.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		description.setFont(systemObjects_Env.getUIEnv().globalFont);
		builder.add(description, cc.xyw(3, row, 1));
		
		// Add Row to make space for separator
		row++;
		
		// Add a separator
		CellConstraints ccGroupSeparator = new CellConstraints(
			1, row, 3, 1, CellConstraints.DEFAULT,
			CellConstraints.DEFAULT, new Insets(15, 0, 10, 0));
		// Row 2 holds a separator across all three columns, titled with the localized
		// SeparatorFieldTitle and padded 15 pixels above and 10 below by the insets of
		// ccGroupSeparator.
		builder.addSeparator(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.PersonObserverControlDisplayPanel", "SeparatorFieldTitle"), ccGroupSeparator);
		
		// nr of persons at pos
		row++;
		// Row 3 puts the caption in column 1 and the count in column 3.
		builder.add(nrOfPersonsAtPosLabel, cc.xyw(1, row, 1));
		builder.add(nrOfPersonsAtPosValueLabel, cc.xyw(3, row, 1));
		
		// nr of persons in area
		row++;
		// Row 4 is filled only for an observer area; otherwise the row index still advances but
		// nothing is placed, and a pref row with no components takes no height.
		if (unitData.getPeopleObserverArea()) {
			builder.add(nrOfPersonsInAreaLabel, cc.xyw(1, row, 1));
			builder.add(nrOfPersonsInAreaPanel, cc.xyw(3, row, 1));
		}
		
		//------------------------------
		
		JPanel mainPanel = builder.getPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder());
		
		// BorderLayout CENTER lets the built form fill the whole panel.
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
		
		// The builder's panel is a separate component, so it is given the background color
		// explicitly in addition to this panel.
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			mainPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		
		
	}
	
	/**
	 * Builds nine count labels, each starting at "0" with a 10-pixel top gap, and packs them into
	 * nrOfPersonsInAreaPanel.
	 */
	private void layoutMakeNrOfPersonsInArea() {
		
		//3x3 grid of area cells
		nrOfPersonsInAreaValueNW = new JLabel();
		nrOfPersonsInAreaValueNW.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueNW.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueNW.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueNW.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		
		nrOfPersonsInAreaValueN = new JLabel();
		nrOfPersonsInAreaValueN.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueN.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueN.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueN.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		nrOfPersonsInAreaValueNE = new JLabel();
		nrOfPersonsInAreaValueNE.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueNE.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueNE.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueNE.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		nrOfPersonsInAreaValueW = new JLabel();
		nrOfPersonsInAreaValueW.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueW.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueW.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueW.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		
		nrOfPersonsInAreaValueC = new JLabel();
		nrOfPersonsInAreaValueC.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueC.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueC.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueC.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		nrOfPersonsInAreaValueE = new JLabel();
		nrOfPersonsInAreaValueE.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueE.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueE.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueE.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		
		nrOfPersonsInAreaValueSW = new JLabel();
		nrOfPersonsInAreaValueSW.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueSW.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueSW.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueSW.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		nrOfPersonsInAreaValueS = new JLabel();
		nrOfPersonsInAreaValueS.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueS.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueS.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueS.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		nrOfPersonsInAreaValueSE = new JLabel();
		nrOfPersonsInAreaValueSE.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValueSE.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValueSE.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValueSE.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		nrOfPersonsInAreaPanel = new JPanel();
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		// GridLayout fills row by row, left to right, so the add order below puts NW, N, NE on
		// top, W, C, E in the middle and SW, S, SE at the bottom; changing the order moves the
		// counts to other cells.
		nrOfPersonsInAreaPanel.setLayout(new GridLayout(3, 3));
		nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueNW);
		nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueN);
		nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueNE);
		nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueW);
		nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueC);
		nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueE);
		nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueSW);
		nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueS);
		nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueSE);
		
	}
	
	/** Layout delete (hides the panel) */
	public void layoutDelete() {
		// Only hides the panel; its components and references stay in place.
		setVisible(false);
	}
	
	
	/**************************************************************************************
	***                         Overwritten UI functions
	**************************************************************************************/
	@Override
	public void paintComponent(Graphics g) {
		// Each paint calls validate then invalidate: validate lays out this container if it is
		// marked invalid, and invalidate marks it invalid again, so the next paint repeats the
		// layout.
		super.paintComponent(g);
		layoutUpdate();
	}
	
	/** Update Layout */
	private void layoutUpdate() {
		validate();
		invalidate();
	}
	
	
	//#########################
	//## Event
	//#########################
	@Override
	public void actionPerformed(ActionEvent anEvent) {
		// The command is compared with CONTROL_START_CREATE_FIRE_BREAK ignoring case; a match
		// performs no action in this class, and other commands are ignored too.
		String toolSelection = anEvent.getActionCommand();
		if (toolSelection.equalsIgnoreCase(CONTROL_START_CREATE_FIRE_BREAK)) {
		}
	}
	
	
	/***********************************************************************
	***                          Destruction
	***********************************************************************/
	
	@Override
	protected void finalize() {
		// Runs the same cleanup as dispose if the garbage collector finalizes the panel; the JVM
		// does not guarantee when, or whether, that happens.
		disposeObject();
	}
	
	/** disable object and release some links */
	public void dispose() {
		disposeObject();
	}
	
	/** disable object and release some links for garbage collector */
	private void disposeObject() {
		
		// Hides the panel, then drops the logger references; the Environment, the UnitData and the
		// labels are left as they are.
		layoutDelete();
		
		//debug logger
		errorLog = null;
		infoLog = null;
	}
	
}
