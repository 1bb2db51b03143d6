/*
 * Shows the controls for one sabotage unit: a title and description from its UnitData, and a
 * single start-fire button whose clicks go to the SabotageControlDisplayMgr. The environment, unit
 * data and manager must all be set before doInit. doInit builds the layout and then sets the
 * button state, and it prints and logs any exception instead of throwing it. Call
 * updateEnabledButtons again to refresh the button after the unit or the manager's panelEnabled
 * flag changes. A hosting panel toggles the visibility flag through the shared interface.
 */
package weldelor.global.unit.unitControlDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.SabotageControlDisplayMgr;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SabotageControlDisplayPanel extends javax.swing.JPanel implements UnitControlDisplayPanelInterface, java.awt.event.ActionListener
{
    ///////////////////////// start standard section /////////////////////////
	
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;

	/**
	 * Supplies the colours, look-and-feel switch and localized button text that layoutMake reads.
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env) {this.systemObjects_Env = systemObjects_Env;}
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {this.systemObjects_Mgrs = systemObjects_Mgrs;}


    ///////////////////////// end standard section /////////////////////////
	
	public String CONTROL_START_FIRE = "CSF";

	/**
	 * Only stored here; UnitControlDisplayPanel.setControlPanel sets it when this panel is shown
	 * or swapped out.
	 */
	private boolean uiVisible = false;
	private UnitData unitData;
	private SabotageControlDisplayMgr sabotageControlDisplayMgr;

	public void setUIVisible(boolean val) {uiVisible = val;}
	public boolean getUIVisible() {return uiVisible;}

	public void setUnitData(UnitData val) {unitData = val;}
	public UnitData getUnitData() {return unitData;}

	public void setSabotageControlDisplayMgr(SabotageControlDisplayMgr sabotageControlDisplayMgr) {this.sabotageControlDisplayMgr = sabotageControlDisplayMgr;}

	public SabotageControlDisplayPanel()
	{
		initLoggers();
	}

	/**
	 * layoutMake needs the environment and unit data, and updateEnabledButtons needs the manager
	 * and the button that layoutMake creates.
	 */
	public void doInit()
	{
		try
		{
			layoutMake();
			updateEnabledButtons();
		}
		catch(Exception e){
			e.printStackTrace();
			errorLog.warning("Error: " + e.toString());
		}
	}

	int lastUpdatedFlightMode = -1;
	private JButton startFireButton;

	/**
	 * The button is enabled in one case only: the manager's panel is enabled, getControl() is true
	 * and the activity is 1. For example, control true with activity 1 enables it. Activity 11 or
	 * any other value disables it, and control false disables it whatever the activity.
	 */
	public void updateEnabledButtons()
	{
		if(sabotageControlDisplayMgr.panelEnabled)
		{
			// activity 11: unit out of action, activity 1: unit ready to fire
			if(unitData.getControl() && unitData.getActivity() != 11)
			{
				if(unitData.getActivity() == 1)
				{
					startFireButton.setEnabled(true);
				}
				else
				{
					startFireButton.setEnabled(false);
				}
			}
			else
			{
				startFireButton.setEnabled(false);
			}
		}
		else
		{
			startFireButton.setEnabled(false);
		}
		// Alternates validate and invalidate so the new button state is laid out and the panel is
		// left marked for another layout pass.
		validate();
		invalidate();
		validate();
		invalidate();
		validate();
		invalidate();
		validate();
		invalidate();
	}

	protected void layoutMake()
	{
		setBorder(BorderFactory.createEmptyBorder());

		// Custom colours apply only when the look and feel is off; otherwise its defaults stay.
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
		    setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		}

		startFireButton = new javax.swing.JButton();
		startFireButton.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.SabotageControlDisplayPanel", "StartFireButton"));
		startFireButton.setActionCommand(CONTROL_START_FIRE);
		startFireButton.setToolTipText("toolTipText");
		startFireButton.setBorderPainted(true);
		startFireButton.addActionListener(this);
		// Copies the panel background set above, so it must follow that step to match.
		startFireButton.setBackground(getBackground());
		startFireButton.setSelected(false);

		JPanel buttonPanel = new JPanel();
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
		    buttonPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			buttonPanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		}
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
		buttonPanel.add(startFireButton);

		//Layout
		int infoColumnSize = 100;
		// There are three columns: a fixed 50px title column, a 3dlu gap, and a left-aligned
		// column that takes spare width. Only the first three of the twelve rows are filled below.
		FormLayout layout = new FormLayout(
			"50px, 3dlu, left:pref:grow",
			"pref, "+		//1
			"pref, "+		//2
			"pref, "+		//3
			"pref, "+		//4
			"pref, "+		//5
			"pref, "+		//6
			"pref, "+		//7
			"pref, "+		//8
			"pref, "+		//9
			"pref, "+		//10
			"pref, "+		//11
			"pref"			//12
		);
		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();
		int row = 1;

		//Title
		JLabel title = new JLabel(unitData.getIDName());
		title.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		builder.add(title, cc.xyw(1, row, 1));

		JLabel description = new JLabel(unitData.getDescription());
		description.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		builder.add(description, cc.xyw(3, row, 1));

		row++;
		// Spans all three columns of row 2, with 15px above and 10px below, between the title row
		// and the button row.
		CellConstraints ccGroupSeparator = new CellConstraints(1, row, 3, 1,
				CellConstraints.DEFAULT, CellConstraints.DEFAULT, new java.awt.Insets(15, 0, 10, 0));
		builder.addSeparator("", ccGroupSeparator);

		row++;
		builder.add(buttonPanel, cc.xyw(3, row, 1));

		JPanel workModePanel = builder.getPanel();
		workModePanel.setBorder(BorderFactory.createEmptyBorder());

		setLayout(new BorderLayout());
		add(workModePanel, BorderLayout.CENTER);

		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
		    setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			workModePanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
	}

	public void layoutDelete()
	{
		setVisible(false);
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		layoutUpdate();
	}

	private void layoutUpdate()
	{
		validate();
		invalidate();
	}

	/**
	 * Any other command is ignored; a match hands the press to the manager.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event)
	{
		String toolSelection = event.getActionCommand();
		if(toolSelection.equalsIgnoreCase(CONTROL_START_FIRE))
		{
			sabotageControlDisplayMgr.sendStartFirePressed();
		}
	}

	protected transient Logger errorLog;
	protected transient Logger infoLog;

	private void initLoggers()
	{
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	protected void finalize(){
		disposeObject();
	}

	public void dispose(){
		disposeObject();
	}

	private void disposeObject(){

		layoutDelete();

		errorLog = null;
		infoLog = null;
	}
}
