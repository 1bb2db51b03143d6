/*
 * Builds and drives a Swing panel that shows a transport unit's passenger counts and three command
 * buttons (load, unload, stop), and forwards button presses to a PersonTransportControlDisplayMgr.
 * The environment, session data, unit data and manager are injected through setters. doInit then
 * builds the layout, and it needs the environment and unit data already set, because layoutMake
 * reads the unit's name, description and place count. Whenever the count of persons at the unit's
 * position changes, setNrOfPersonsAtPosValue refreshes its label and recomputes which buttons are
 * enabled from the unit's activity, capacity and the object type under it. A button press forwards
 * the command to the manager and disables all three buttons until the next recomputation.
 */
package weldelor.global.unit.unitControlDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.PersonTransportControlDisplayMgr;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel is its own ActionListener, so all three buttons reach actionPerformed and are told
 * apart only by their action command strings.
 */
public class PersonTransportControlDisplayPanel extends JPanel implements UnitControlDisplayPanelInterface,
        ActionListener {
	// ************************************************OBJECT REFERENCES****************************************************
	private Environment systemObjects_Env;

	@Override
    public void systemObjects_SetEnv(Environment systemObjects_Env_) {
        systemObjects_Env = systemObjects_Env_;
    }

    private Managers systemObjects_Mgrs;

    public void systemObjects_SetManagers(Managers systemObjects_Mgrs_) {
        systemObjects_Mgrs = systemObjects_Mgrs_;
    }

    private SessionData systemObjects_SessionData;

    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData_) {
        systemObjects_SessionData = systemObjects_SessionData_;
    }

	// ************************************************OBJECT REFERENCES****************************************************

	// *****************************************************COMMANDS********************************************************

	public String CONTROL_START_LOAD_PERSONS = "CSLP";
	
	/**
	 * actionPerformed compares commands ignoring case, so the three command strings must stay
	 * distinct even when case is ignored, or one press would trigger several branches.
	 */
	public String CONTROL_STOP = "CSSLP";
	
	public String CONTROL_START_UNLOAD_PERSONS = "CSULP";

	// *****************************************************COMMANDS********************************************************

	private boolean uiVisible = false;
	/**
	 * Must be set before doInit, since layoutMake dereferences it for the title, description and
	 * place count.
	 */
	private UnitData unitData;
	/**
	 * Must be set before any button press or call to updateEnabledButtons, as both dereference it
	 * without a null check.
	 */
	private PersonTransportControlDisplayMgr personTransportControlDisplayMgr;

	// ********************************************GETTERS AND SETTERS*******************************************************

	@Override
    public void setUIVisible(boolean uiVisible_) {
		uiVisible = uiVisible_;
	}

	public boolean getUIVisible() {
		return uiVisible;
	}

	@Override
    public void setUnitData(UnitData unitData_) {
		unitData = unitData_;
	}

	@Override
    public UnitData getUnitData() {
		return unitData;
	}

	public void setPersonTransportControlDisplayMgr(PersonTransportControlDisplayMgr personReconControlDisplayMgr_) {
		personTransportControlDisplayMgr = personReconControlDisplayMgr_;
	}

	// ********************************************GETTERS AND SETTERS*******************************************************

    public void doInit() {
		// An exception from layoutMake is printed and logged as a warning instead of propagating,
		// so the caller sees no error; the logging itself needs systemObjects_Env to be set.
		try {
			layoutMake();
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
	}

	int lastUpdatedFlightMode = -1;
	
	// ************************************************UPDATE FUNCTIONS******************************************************

	public void updateEnabledButtons() {
		// Buttons are only considered when the manager's panelEnabled flag is true, the unit
		// reports control and its activity code is not 11; otherwise the outer else disables all
		// three.
		if (personTransportControlDisplayMgr.panelEnabled && unitData.getControl() && (unitData.getActivity() != 11)) {

			// Activity code 1: load and unload depend on counts and the terrain object, while stop
			// is always off.
			if (unitData.getActivity() == 1) {
				
				// Load needs at least one movable person at the unit's position and a free place;
				// with 4 places and 4 aboard it stays disabled even when persons wait, while 4
				// places and 3 aboard enables it.
				if ( ( systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(unitData.getPos()) > 0 ) && (unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople())) {
					loadPersonsButton.setEnabled(true);
				} else {
					loadPersonsButton.setEnabled(false);
				}
				
				// Unload needs at least one person aboard and an object type at the unit's cell
				// whose peopleTransportUnload flag is true; with nobody aboard the object lookup
				// is skipped.
				if ( unitData.getPeopleTransportNrOfPeople() > 0 ) {
					// The object type ID comes from indexing the matrix by the unit's x and y, so
					// the position must lie within the matrix bounds.
					int objectTypeIDNr = systemObjects_SessionData.getObjectDataStorage().objectTypeIDNrMatrix[unitData.getPos().x][unitData.getPos().y];
					if (systemObjects_SessionData.getObjectTypeStorage().getObjectTypeWithIDNr(objectTypeIDNr).getPeopleTransportUnload() ) {
						unLoadPersonsButton.setEnabled(true);
					} else {
						unLoadPersonsButton.setEnabled(false);
					}
				} else {
					unLoadPersonsButton.setEnabled(false);
				}
				
				stopPersonsButton.setEnabled(false);

			}


			else if (unitData.getActivity() == 23 ) {

				// Activity codes 23 and 24 take identical branches: only stop is enabled, so a
				// running operation can be halted but not restarted.
				loadPersonsButton.setEnabled(false);
				unLoadPersonsButton.setEnabled(false);

				stopPersonsButton.setEnabled(true);

			}

			else if (unitData.getActivity() == 24 ) {

				loadPersonsButton.setEnabled(false);
				unLoadPersonsButton.setEnabled(false);

				stopPersonsButton.setEnabled(true);

			}
			
			else {

				// Any other activity code under control leaves all three buttons disabled.
				loadPersonsButton.setEnabled(false);
				unLoadPersonsButton.setEnabled(false);

				stopPersonsButton.setEnabled(false);

			}
			
		} else {
			
			loadPersonsButton.setEnabled(false);
			stopPersonsButton.setEnabled(false);
			unLoadPersonsButton.setEnabled(false);
			
		}
		
		// The validate and invalidate calls alternate and end on invalidate, so the panel is laid
		// out after the enable changes and then left marked as needing layout on the next
		// validation pass.
		validate();
		invalidate();
		validate();
		invalidate();
		validate();
		invalidate();
		validate();
		invalidate();
			
	}
	// ************************************************UPDATE FUNCTIONS******************************************************

	private int nrOfPersonsAtPosValue = 0;
	/**
	 * Created in layoutMake, so calling setNrOfPersonsAtPosValue before doInit fails on a null
	 * label.
	 */
	private JLabel nrOfPersonsAtPosValueLabel;
	/**
	 * layoutMake gives this label empty text, so its row shows nothing.
	 */
	public JLabel nrOfPersonsInAreaValue;
	/**
	 * Starts at "0" in layoutMake, and no method of this class changes it afterwards.
	 */
	public JLabel nrOfPersonsInUnitValue;
	/**
	 * Filled once in layoutMake from the unit's place count; later capacity changes are not
	 * reflected by this class.
	 */
	public JLabel nrOfPlacesInUnitValue;
	
	
	/**
	 * Stores the count and shows it, then recomputes the buttons; the load check in
	 * updateEnabledButtons queries person storage directly rather than reading this stored value.
	 */
	public void setNrOfPersonsAtPosValue(int nrOfPersonsAtPosValue_) {
		nrOfPersonsAtPosValue = nrOfPersonsAtPosValue_;
		nrOfPersonsAtPosValueLabel.setText(Integer.toString(nrOfPersonsAtPosValue));
		
		updateEnabledButtons();
	}

	protected void layoutMake() {
		this.setBorder(BorderFactory.createEmptyBorder());
		
		// Custom colours are applied only when the look and feel is off, and every component below
		// repeats this check so that the theme stays in control otherwise.
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			this.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			this.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		}

		JLabel nrOfPersonsAtPosLabel = new JLabel();
		// Label texts come from the language configuration, keyed by this class's full name plus
		// an item key, with " = " appended.
		nrOfPersonsAtPosLabel.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString(
				"weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel",
				"NrOfPersonsAtPosLabel")
				+ " = ");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsAtPosLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsAtPosLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsAtPosLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		nrOfPersonsAtPosValueLabel = new JLabel();
		nrOfPersonsAtPosValueLabel.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsAtPosValueLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsAtPosValueLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsAtPosValueLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		
		JLabel nrOfPersonsInAreaLabel = new JLabel();
		nrOfPersonsInAreaLabel.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString(
				"weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel",
				"NrOfPersonsInAreaLabel")
				+ " = ");
		
		// The configured text is replaced by an empty string, yet the label stays in the grid, so
		// the row keeps its place and border spacing.
		nrOfPersonsInAreaLabel.setText(""); // not used right now...
		
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
		
		nrOfPersonsInAreaValue = new JLabel();
		nrOfPersonsInAreaValue.setText(""); // not used right now...
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInAreaValue.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInAreaValue.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInAreaValue.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
		
		
		JLabel nrOfPlacesInUnitLabel = new JLabel();
		nrOfPlacesInUnitLabel.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString(
				"weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel",
				"NrOfPlacesInUnitLabel")
				+ " = ");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPlacesInUnitLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPlacesInUnitLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPlacesInUnitLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		nrOfPlacesInUnitValue = new JLabel();
		// Reads the place count once at layout time, so unitData must already be set.
		nrOfPlacesInUnitValue.setText(Integer.toString(unitData.getPeopleTransportNrOfPlaces()));
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPlacesInUnitValue.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPlacesInUnitValue.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPlacesInUnitValue.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		
		JLabel nrOfPersonsInUnitLabel = new JLabel();
		nrOfPersonsInUnitLabel.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString(
				"weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel",
				"NrOfPersonsInUnitLabel")
				+ " = ");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInUnitLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInUnitLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInUnitLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
		
		nrOfPersonsInUnitValue = new JLabel();
		nrOfPersonsInUnitValue.setText("0");
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			nrOfPersonsInUnitValue.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
		nrOfPersonsInUnitValue.setFont(systemObjects_Env.getUIEnv().globalFont);
		nrOfPersonsInUnitValue.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
		
		// Each button carries its command string and this panel as listener, and copies the
		// panel's current background, which the colour step above may have set.
		loadPersonsButton = new JButton();
		loadPersonsButton.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString(
				"weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel", "LoadPersonsButton"));
		loadPersonsButton.setActionCommand(CONTROL_START_LOAD_PERSONS);
		loadPersonsButton.setToolTipText("toolTipText");
		loadPersonsButton.setBorderPainted(true);
		loadPersonsButton.addActionListener(this);
		loadPersonsButton.setBackground(this.getBackground());
		loadPersonsButton.setSelected(false);
		
		stopPersonsButton = new JButton();
		stopPersonsButton.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString(
				"weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel", "StopPersonsButton"));
		stopPersonsButton.setActionCommand(CONTROL_STOP);
		stopPersonsButton.setToolTipText("toolTipText");
		stopPersonsButton.setBorderPainted(true);
		stopPersonsButton.addActionListener(this);
		stopPersonsButton.setBackground(this.getBackground());
		stopPersonsButton.setSelected(false);
		
		unLoadPersonsButton = new JButton();
		unLoadPersonsButton.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString(
				"weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel", "UnLoadPersonsButton"));
		unLoadPersonsButton.setActionCommand(CONTROL_START_UNLOAD_PERSONS);
		unLoadPersonsButton.setToolTipText("toolTipText");
		unLoadPersonsButton.setBorderPainted(true);
		unLoadPersonsButton.addActionListener(this);
		unLoadPersonsButton.setBackground(this.getBackground());
		unLoadPersonsButton.setSelected(false);

		// The default panel lays the buttons out in a row in the order load, unload, stop.
		JPanel buttonPanel = new JPanel();
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			buttonPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}

		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		buttonPanel.add(loadPersonsButton);
		buttonPanel.add(unLoadPersonsButton);
		buttonPanel.add(stopPersonsButton);

		// INFO PANEL
		// col#1 = row title
		// col#3 = value
		int infoColumnSize = 100;
		// Column 1 holds row titles, column 2 is a 3dlu gap and column 3 holds values and grows;
		// thirteen rows are declared and rows 1 to 8 are filled, so any row past 13 needs the row
		// spec extended.
		FormLayout layout = new FormLayout("left:pref, 3dlu, left:pref:grow",
				"pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref");
		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();

		CellConstraints cc = new CellConstraints();

		// The row counter is advanced before each new row, so cell constraints follow the order in
		// which components are added.
		int row = 1;

		JLabel title = new JLabel(unitData.getIDName());
		title.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		title.setFont(systemObjects_Env.getUIEnv().globalFont);
		// The unit's ID name goes in the title column and its description in the value column of
		// the same row.
		builder.add(title, cc.xyw(1, row, 1));

		JLabel description = new JLabel(unitData.getDescription());
		description.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		description.setFont(systemObjects_Env.getUIEnv().globalFont);
		builder.add(description, cc.xyw(3, row, 1));

		row++;
		// The separator spans all three columns, with 15 pixels of space above it and 10 below.
		CellConstraints ccGroupSeparator = new CellConstraints(1, row, 3, 1, CellConstraints.DEFAULT,
				CellConstraints.DEFAULT, new Insets(15, 0, 10, 0));
		builder.addSeparator(
				systemObjects_Env.getUIEnv().parseConfigLanguageString(
						"weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel",
						"SeparatorFieldTitle"), ccGroupSeparator);

		// POSITION
		row++;
		
		builder.add(nrOfPersonsAtPosLabel, cc.xyw(1, row, 1));
		builder.add(nrOfPersonsAtPosValueLabel, cc.xyw(3, row, 1));

		row++;
		builder.add(nrOfPersonsInAreaLabel, cc.xyw(1, row, 1));
		builder.add(nrOfPersonsInAreaValue, cc.xyw(3, row, 1));
		
		row++;
		CellConstraints ccGroupSeparator2 = new CellConstraints(1, row, 3, 1, CellConstraints.DEFAULT,
				CellConstraints.DEFAULT, new Insets(15, 0, 10, 0));
		builder.addSeparator(
				systemObjects_Env.getUIEnv().parseConfigLanguageString(
						"weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel",
						"SeparatorUnitTitle"), ccGroupSeparator2);

		// STATUS
		row++;
		
		builder.add(nrOfPlacesInUnitLabel, cc.xyw(1, row, 1));
		builder.add(nrOfPlacesInUnitValue, cc.xyw(3, row, 1));

		row++;
		builder.add(nrOfPersonsInUnitLabel, cc.xyw(1, row, 1));
		builder.add(nrOfPersonsInUnitValue, cc.xyw(3, row, 1));
		
		
		// BUTTON SECTION
		row++;
		// The button row spans columns 1 to 3, so it is not squeezed into the title column.
		builder.add(buttonPanel, cc.xyw(1, row, 3));

		// The built form goes in the centre of a BorderLayout, replacing whatever layout the panel
		// had before.
		JPanel mainPanel = builder.getPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder());

		this.setLayout(new BorderLayout());
		this.add(mainPanel, BorderLayout.CENTER);

		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			this.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			mainPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}

	}

	/**
	 * Only hides the panel; its components and listeners stay attached.
	 */
	public void layoutDelete() {
		this.setVisible(false);
	}

	// ********************************************PAINT OBJECTS*****************************************************

	@Override
	public void paintComponent(Graphics g) {
		// Each paint also validates and then invalidates the panel, so layout is checked during
		// painting and left marked invalid afterwards.
		super.paintComponent(g);
		layoutUpdate();
	}

	private void layoutUpdate() {
		validate();
		invalidate();
	}

	// ********************************************PAINT OBJECTS*****************************************************

	// *********************************************BUTTON PROCESSING************************************************

	private JButton loadPersonsButton;
	private JButton stopPersonsButton;
	private JButton unLoadPersonsButton;

	@Override
    public void actionPerformed(ActionEvent event) {
		// Each command is tested in its own if, but because the strings differ, at most one branch
		// runs per event.
		String toolSelection = event.getActionCommand();

		if (toolSelection.equalsIgnoreCase(CONTROL_START_LOAD_PERSONS)) {
			// After the manager is notified, all three buttons are disabled so they cannot be
			// pressed twice; they come back only when updateEnabledButtons runs against the new
			// unit state.
			personTransportControlDisplayMgr.sendLoadPersonsButtonPressed();
			
			loadPersonsButton.setEnabled(false);
			unLoadPersonsButton.setEnabled(false);
			stopPersonsButton.setEnabled(false);
		}
		
		if (toolSelection.equalsIgnoreCase(CONTROL_STOP)) {
			// Stop follows the same pattern: the request goes to the manager and every button
			// stays off until the next recomputation.
			personTransportControlDisplayMgr.sendStopLoadUnLoadPersonsButtonPressed();
		
			loadPersonsButton.setEnabled(false);
			unLoadPersonsButton.setEnabled(false);
			stopPersonsButton.setEnabled(false);
		}
		
		if (toolSelection.equalsIgnoreCase(CONTROL_START_UNLOAD_PERSONS)) {
			personTransportControlDisplayMgr.sendUnLoadPersonsButtonPressed();
			
			loadPersonsButton.setEnabled(false);
			unLoadPersonsButton.setEnabled(false);
			stopPersonsButton.setEnabled(false);
		}
		
	}

	// *********************************************BUTTON PROCESSING************************************************

	// ************************************************FINALIZE******************************************************

	@Override
    protected void finalize() {
		// finalize and dispose both end in disposeObject, which only hides the panel through
		// layoutDelete.
		disposeObject();
	}

    public void dispose() {
		disposeObject();
	}

	private void disposeObject() {
		layoutDelete();
	}

	// ************************************************FINALIZE******************************************************

}
