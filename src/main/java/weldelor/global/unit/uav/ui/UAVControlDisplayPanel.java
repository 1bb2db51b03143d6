/*
 * Builds and drives the Swing control panel for one UAV unit. layoutMake reads the unit's UAV data
 * and configured language strings and assembles a JGoodies form. The form holds a flight-control
 * area, controller-role buttons, work-mode buttons and flight-mode buttons. layoutMake also
 * prebuilds six flight-mode sub-panels, each with position fields, Go, Stop and Return-home
 * buttons, and water Drop and Re-fill buttons. updateEnabledButtons swaps the sub-panel for the
 * current integer flight mode into the shared holder, enables or disables every button from the
 * unit's state, and can copy stored positions into the fields. Every button reports to
 * actionPerformed, which turns its action command into a call on UAVControlDisplayMgr.
 */
package weldelor.global.unit.uav.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.uav.UAVConstantsInterface;
import weldelor.global.unit.uav.UAVControlDisplayMgr;
import weldelor.global.unit.unitControlDisplay.ui.UnitControlDisplayPanelInterface;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One instance is both the displayed panel and the ActionListener registered on every button it
 * creates, so all presses funnel into actionPerformed. Buttons, text fields and sub-panels live in
 * fields. layoutMake and its create methods fill them, and updateEnabledButtons later dereferences
 * them without null checks. The order of calls therefore matters: environment, unit data and
 * manager first, then doInit, then any further refresh.
 */
public class UAVControlDisplayPanel
	extends JPanel
	implements UnitControlDisplayPanelInterface, ActionListener
{
	/**
	 * Supplies what this panel takes from its surroundings: language strings, configured integers,
	 * colours and the look-and-feel flag from the UI environment, the tool that formats positions
	 * as text, and the error log. layoutMake, every create method, updateEnabledButtons and even
	 * the catch block in doInit dereference it, so it has to be set before doInit runs.
	 */
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	@Override
        public void systemObjects_SetEnv(Environment env)
	{
		systemObjects_Env = env;
	}
	public void systemObjects_SetManagers(Managers mgrs)
	{
		systemObjects_Mgrs = mgrs;
	}

    /**
     * Action commands for the flight-control and water buttons. actionPerformed compares them to
     * the pressed button's command ignoring case, so they must stay distinct from each other and
     * from the mode commands below. A command that matches none of them is passed on as a
     * controller role name.
     */
    public String CONTROL_GO = "CG";
    public String CONTROL_STOP = "CS";
    public String CONTROL_RETURN_HOME = "CRH";
    public String CONTROL_RECONN = "CR";
    public String CONTROL_DROP_WATER = "CDW";
    public String CONTROL_REFILL_WATER = "CRW";
    /**
     * Action commands for the two work-mode buttons. actionPerformed reports Reconnaissance as
     * work mode 1 and FightFire as work mode 2. These are the same numbers updateEnabledButtons
     * reads back from workMode to mark the selected button and set the label.
     */
    public String WORK_MODE_RECONNAISSANCE = "Reconnaissance";
    public String WORK_MODE_FIGHT_FIRE = "FightFire";
    /**
     * Action commands for the six flight-mode buttons. Their values equal the literals layoutMake
     * matches flightModeActive against, but layoutMake uses its own literals rather than these
     * fields. Changing a value here therefore changes only the button command and the
     * actionPerformed match, not the choice of the initial sub-panel.
     */
    public String FLIGHT_MODE_CIRCLE = "Circle";
    public String FLIGHT_MODE_GOTOANDHOME = "GoToAndHome";
    public String FLIGHT_MODE_GOTO = "GoTo";
    public String FLIGHT_MODE_SQUARE = "Square";
    public String FLIGHT_MODE_PATROL2POINTS = "Patrol2Points";
    public String FLIGHT_MODE_PATROL3POINTS = "Patrol3Points";

    /**
     * The unit whose state this panel shows and edits. Nearly every decision reads getUAVData()
     * from it: visibility flags, column counts, modes, positions and role lists. getActivity(),
     * getIDName() and controlByStringArray are read as well. It must be set before doInit, since
     * layoutMake reads it from its first statements on.
     */
    private UnitData unitData;
    @Override
        public void setUnitData( UnitData unitData )
    {
        this.unitData = unitData;
    }
    @Override
        public UnitData getUnitData()
    {
        return( unitData );
    }

    private boolean uiVisible = false;
    /**
     * Receives every button press through actionPerformed. Its panelEnabled flag is one of the
     * three conditions that decide whether updateEnabledButtons enables the flight, water and mode
     * buttons.
     */
    private UAVControlDisplayMgr uavControlDisplayMgr;
    @Override
        public void setUIVisible( boolean uiVisible )
    {
        this.uiVisible = uiVisible;
    }
    public boolean getUIVisible()
    {
        return( uiVisible );
    }

    /**
     * Must be called before doInit: the first updateEnabledButtons call, made at the end of
     * doInit, reads panelEnabled from this manager.
     */
    public void setUAVControlDisplayMgr( UAVControlDisplayMgr uavControlDisplayMgr )
    {
        this.uavControlDisplayMgr = uavControlDisplayMgr;
    }
    /**
     * Builds the panel once, then applies the unit's current state with updateControlValues set to
     * true, so the position and radius fields start filled from the stored values. An exception
     * from either step is printed and logged as a warning instead of propagating. The panel is
     * then left in whatever partly built state it had reached.
     */
    public void doInit()
    {
        try
        {
            // layoutMake has to run first, because updateEnabledButtons touches buttons, fields
            // and sub-panels that only layoutMake and its create methods instantiate.
            layoutMake();
            // True copies the stored positions and radius into every mode's text fields on this
            // first pass.
            updateEnabledButtons( true );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            // The error path also dereferences systemObjects_Env, so a failure caused by a missing
            // environment cannot be reported through this log.
            systemObjects_Env.getErrorLog().warning( "Error: " + e.toString() );
        }
    }

    /**
     * Flight-mode number whose sub-panel is in flightControlPanel. Starting at -1 makes the first
     * updateEnabledButtons call rebuild the sub-panel from the integer mode, unless that mode is
     * itself -1. After that the swap happens only when the mode changes.
     */
    int lastUpdatedFlightMode = -1;
    private JLabel controllerSelectionLabel;
    /**
     * updateEnabledButtons sets its text from workMode: the FightFire string for 2 and the
     * Reconnaissance string for 1. It is left unchanged for any other value and while the controls
     * are gated off.
     */
    private JLabel workModeSelectionLabel;
    /**
     * Both work-mode buttons are always created, even when configured hidden, because
     * updateEnabledButtons calls setEnabled and setSelected on them unconditionally.
     */
    private JButton workModeButtonReconnaissance;
    private JButton workModeButtonFightFire;
    /**
     * Syncs every controller-role button with the unit's role list. A button is marked selected
     * when its text equals, ignoring case, any entry of controllerRoleVector. Every button is
     * enabled exactly when controlledByThisRole is true, regardless of panelEnabled or activity.
     * For buttons Pilot and Observer and a role list holding only observer, Observer ends selected
     * and Pilot deselected. An empty role list deselects all. If controllerVisibleButtons was
     * false at layout time the vector is empty and nothing happens.
     */
    public void updateEnabledControllerButton()
    {
        // Iterates the buttons in the order they were created, which is the order of
        // controlByStringArray.
        for( int b=0; b<controllerButtonVector.size(); b++ )
        {
            // Reset for each button, so a button whose role has left the list is deselected on the
            // next call.
            boolean selected = false;
            for( int r=0; r<unitData.getUAVData().controllerRoleVector.size(); r++ )
            {
                // The button text is the role string assigned in layoutMake. The raw Vector
                // elements are cast, so controllerButtonVector must hold only JButtons and
                // controllerRoleVector only Strings, or a ClassCastException follows.
                if( ((JButton)controllerButtonVector.elementAt(b)).getText().equalsIgnoreCase( (String)unitData.getUAVData().controllerRoleVector.elementAt(r) ) )
                {
                    selected = true;
                    // Setting r to the size ends the inner loop after the first match, so a role
                    // listed twice gives the same result as once. After the loop the button's
                    // selected flag takes the result, and its enabled flag takes
                    // controlledByThisRole.
                    r = unitData.getUAVData().controllerRoleVector.size();  //do not check rest

                }
            }
            ((JButton)controllerButtonVector.elementAt(b)).setSelected( selected );
            ((JButton)controllerButtonVector.elementAt(b)).setEnabled( unitData.getUAVData().controlledByThisRole );
        }

    }

    /**
     * Refreshes the whole panel in five steps. It syncs the controller buttons, swaps the
     * sub-panel when the integer flight mode changed, and then a gate either configures or
     * disables all flight, water and mode buttons. It optionally copies stored positions and
     * radius into the text fields, and ends with a layout and repaint pass. With
     * updateControlValues false the fields keep whatever the user typed; with true they are
     * overwritten. Requires layoutMake to have run and uavControlDisplayMgr to be set.
     */
    public void updateEnabledButtons( boolean updateControlValues )
    {
        // Controller buttons follow their own enabling rule, so they are handled before and
        // outside the gate below.
        updateEnabledControllerButton();

        //first check which panel
        if( lastUpdatedFlightMode != unitData.getUAVData().flightMode )
        {
            // Recorded before the holder is rebuilt, so an unknown mode is remembered too. The
            // holder then stays empty until the mode changes, instead of being retried on every
            // call.
            lastUpdatedFlightMode = unitData.getUAVData().flightMode;
            // Clearing first keeps exactly one sub-panel inside the holder. Modes map as 1 GoTo, 2
            // GoToAndHome, 3 Circle, 4 Square, 5 Patrol2Points and 6 Patrol3Points. The same
            // mapping marks the selected flight-mode button further down. Any other number leaves
            // the holder empty.
            flightControlPanel.removeAll();
            if( unitData.getUAVData().flightMode == 1 )
            {
                // Adding at CENTER relies on flightControlPanel having a BorderLayout, which each
                // create method sets when it replaces the holder.
                flightControlPanel.add( flightModeGoToControlPanel, BorderLayout.CENTER );
            }
            else if( unitData.getUAVData().flightMode == 2 )
            {
                flightControlPanel.add( flightModeGoToAndHomeControlPanel, BorderLayout.CENTER );
            }
            else if( unitData.getUAVData().flightMode == 3 )
            {
                flightControlPanel.add( flightModeCircleControlPanel, BorderLayout.CENTER );
            }
            else if( unitData.getUAVData().flightMode == 4 )
            {
                flightControlPanel.add( flightModeSquareControlPanel, BorderLayout.CENTER );
            }
            else if( unitData.getUAVData().flightMode == 5 )
            {
                flightControlPanel.add( flightModePatrol2PointsControlPanel, BorderLayout.CENTER );
            }
            else if( unitData.getUAVData().flightMode == 6 )
            {
                flightControlPanel.add( flightModePatrol3PointsControlPanel, BorderLayout.CENTER );
            }
        }

        // Gate for all flight, water and mode buttons: the manager's panel must be enabled, this
        // role must control the unit, and the unit's activity must differ from 11. If any
        // condition fails, the else branch disables every such button in all six sub-panels. With
        // panelEnabled and controlledByThisRole true but activity 11, everything here is disabled,
        // while controller buttons still follow controlledByThisRole alone.
        if( uavControlDisplayMgr.panelEnabled && unitData.getUAVData().controlledByThisRole && unitData.getActivity() != 11 )
        {
            //flight GoTo
            flightModeGoTo_FlightControl_ButtonReturnHome.setEnabled( true );
            // Go, Stop and Return-home are enabled in all six sub-panels, not only the one shown.
            // A later mode swap therefore reveals buttons that are already in the right state.
            flightModeGoTo_FlightControl_ButtonStop.setEnabled( true );
            flightModeGoTo_FlightControl_ButtonGo.setEnabled( true );
            //flight GoToAndHome
            flightModeGoToAndHome_FlightControl_ButtonReturnHome.setEnabled( true );
            flightModeGoToAndHome_FlightControl_ButtonStop.setEnabled( true );
            flightModeGoToAndHome_FlightControl_ButtonGo.setEnabled( true );
            //flight Circle
            flightModeCircle_FlightControl_ButtonReturnHome.setEnabled( true );
            flightModeCircle_FlightControl_ButtonStop.setEnabled( true );
            flightModeCircle_FlightControl_ButtonGo.setEnabled( true );
            //flight Square
            flightModeSquare_FlightControl_ButtonReturnHome.setEnabled( true );
            flightModeSquare_FlightControl_ButtonStop.setEnabled( true );
            flightModeSquare_FlightControl_ButtonGo.setEnabled( true );
            //flight Patrol2Points
            flightModePatrol2Points_FlightControl_ButtonReturnHome.setEnabled( true );
            flightModePatrol2Points_FlightControl_ButtonStop.setEnabled( true );
            flightModePatrol2Points_FlightControl_ButtonGo.setEnabled( true );
            //flight Patrol3Points
            flightModePatrol3Points_FlightControl_ButtonReturnHome.setEnabled( true );
            flightModePatrol3Points_FlightControl_ButtonStop.setEnabled( true );
            flightModePatrol3Points_FlightControl_ButtonGo.setEnabled( true );
            //flight > flight mode buttons
            if( unitData.getUAVData().canChangeFlightModeNow( unitData ) )
            {
                // canChangeFlightModeNow on the UAV data, given the whole unit, decides whether
                // the flight mode may change now. All six mode buttons share the one answer.
                flightModeButtonGoToAndHome.setEnabled( true );
                flightModeButtonCircle.setEnabled( true );
                flightModeButtonGoTo.setEnabled( true );
                flightModeButtonSquare.setEnabled( true );
                flightModeButtonPatrol2Points.setEnabled( true );
                flightModeButtonPatrol3Points.setEnabled( true );
            }
            else
            {
                flightModeButtonGoToAndHome.setEnabled( false );
                flightModeButtonCircle.setEnabled( false );
                flightModeButtonGoTo.setEnabled( false );
                flightModeButtonSquare.setEnabled( false );
                flightModeButtonPatrol2Points.setEnabled( false );
                flightModeButtonPatrol3Points.setEnabled( false );
            }
            //work mode buttons
            if( unitData.getUAVData().workModeChange == 2 && unitData.getUAVData().atHomePos && unitData.getActivity() == 1 )
            {
                workModeButtonFightFire.setEnabled( true );
                workModeButtonReconnaissance.setEnabled( true );
            }
            else
            {
                workModeButtonFightFire.setEnabled( false );
                workModeButtonReconnaissance.setEnabled( false );
            }

            //water drop panel
            if( unitData.getUAVData().workMode == 2 )
            {
                workModeButtonReconnaissance.setSelected( false );
                workModeButtonFightFire.setSelected( true );
                workModeSelectionLabel.setText( workModeSelectionTextFightFire );
                ///re-fill
                if( unitData.getUAVData().atHomePos && unitData.getActivity() == 1 )
                {
                    flightModeGoTo_WaterControl_ButtonReFill.setEnabled( true );
                    flightModeGoToAndHome_WaterControl_ButtonReFill.setEnabled( true );
                    flightModeCircle_WaterControl_ButtonReFill.setEnabled( true );
                    flightModeSquare_WaterControl_ButtonReFill.setEnabled( true );
                    flightModePatrol2Points_WaterControl_ButtonReFill.setEnabled( true );
                    flightModePatrol3Points_WaterControl_ButtonReFill.setEnabled( true );
                }
                else
                {
                    flightModeGoTo_WaterControl_ButtonReFill.setEnabled( false );
                    flightModeGoToAndHome_WaterControl_ButtonReFill.setEnabled( false );
                    flightModeCircle_WaterControl_ButtonReFill.setEnabled( false );
                    flightModeSquare_WaterControl_ButtonReFill.setEnabled( false );
                    flightModePatrol2Points_WaterControl_ButtonReFill.setEnabled( false );
                    flightModePatrol3Points_WaterControl_ButtonReFill.setEnabled( false );
                }
                //drop
                if( unitData.getUAVData().fireFighterNrOfDrops > 0  )
                {
                    flightModeGoTo_WaterControl_ButtonDrop.setEnabled( true );
                    flightModeGoToAndHome_WaterControl_ButtonDrop.setEnabled( true );
                    flightModeCircle_WaterControl_ButtonDrop.setEnabled( true );
                    flightModeSquare_WaterControl_ButtonDrop.setEnabled( true );
                    flightModePatrol2Points_WaterControl_ButtonDrop.setEnabled( true );
                    flightModePatrol3Points_WaterControl_ButtonDrop.setEnabled( true );
                }
                else
                {
                    flightModeGoTo_WaterControl_ButtonDrop.setEnabled( false );
                    flightModeGoToAndHome_WaterControl_ButtonDrop.setEnabled( false );
                    flightModeCircle_WaterControl_ButtonDrop.setEnabled( false );
                    flightModeSquare_WaterControl_ButtonDrop.setEnabled( false );
                    flightModePatrol2Points_WaterControl_ButtonDrop.setEnabled( false );
                    flightModePatrol3Points_WaterControl_ButtonDrop.setEnabled( false );
                }
            }
            else if( unitData.getUAVData().workMode == 1 )
            {
                // Work mode 1 marks the Reconnaissance button, shows its text, and switches both
                // water actions off in every sub-panel. For a workMode that is neither 1 nor 2 no
                // branch runs. The water buttons then keep the state they already had, and freshly
                // built JButtons start enabled.
                workModeButtonReconnaissance.setSelected( true );
                workModeButtonFightFire.setSelected( false );
                workModeSelectionLabel.setText( workModeSelectionTextReconnaissance );
                //turn-off re-fill and drop
                flightModeGoTo_WaterControl_ButtonDrop.setEnabled( false );
                flightModeGoTo_WaterControl_ButtonReFill.setEnabled( false );
                flightModeGoToAndHome_WaterControl_ButtonDrop.setEnabled( false );
                flightModeGoToAndHome_WaterControl_ButtonReFill.setEnabled( false );
                flightModeCircle_WaterControl_ButtonDrop.setEnabled( false );
                flightModeCircle_WaterControl_ButtonReFill.setEnabled( false );
                flightModeSquare_WaterControl_ButtonDrop.setEnabled( false );
                flightModeSquare_WaterControl_ButtonReFill.setEnabled( false );
                flightModePatrol2Points_WaterControl_ButtonDrop.setEnabled( false);
                flightModePatrol2Points_WaterControl_ButtonReFill.setEnabled( false);
                flightModePatrol3Points_WaterControl_ButtonDrop.setEnabled( false );
                flightModePatrol3Points_WaterControl_ButtonReFill.setEnabled( false );
            }

            // Highlights the button and sets the label for the current flight mode, using the same
            // 1 to 6 mapping as the sub-panel swap. Only this gated branch touches selection, so
            // while the gate is closed the marks and label stay as last set.
            if( unitData.getUAVData().flightMode == 1 )
            {
                flightModeButtonCircle.setSelected( false );
                flightModeButtonGoTo.setSelected( true );
                flightModeButtonGoToAndHome.setSelected( false );
                flightModeButtonSquare.setSelected( false );
                flightModeButtonPatrol2Points.setSelected( false );
                flightModeButtonPatrol3Points.setSelected( false );
                flightModeSelectionLabel.setText( flightModeSelectionTextGoTo );
            }
            else if( unitData.getUAVData().flightMode == 2 )
            {
                flightModeButtonCircle.setSelected( false );
                flightModeButtonGoTo.setSelected( false );
                flightModeButtonGoToAndHome.setSelected( true );
                flightModeButtonSquare.setSelected( false );
                flightModeButtonPatrol2Points.setSelected( false );
                flightModeButtonPatrol3Points.setSelected( false );
                flightModeSelectionLabel.setText( flightModeSelectionTextGoToAndHome );
            }
            else if( unitData.getUAVData().flightMode == 3 )
            {
                flightModeButtonCircle.setSelected( true );
                flightModeButtonGoTo.setSelected( false );
                flightModeButtonGoToAndHome.setSelected( false );
                flightModeButtonSquare.setSelected( false );
                flightModeButtonPatrol2Points.setSelected( false );
                flightModeButtonPatrol3Points.setSelected( false );
                flightModeSelectionLabel.setText( flightModeSelectionTextCircle );
            }
            else if( unitData.getUAVData().flightMode == 4 )
            {
                flightModeButtonCircle.setSelected( false );
                flightModeButtonGoTo.setSelected( false );
                flightModeButtonGoToAndHome.setSelected( false );
                flightModeButtonSquare.setSelected( true );
                flightModeButtonPatrol2Points.setSelected( false );
                flightModeButtonPatrol3Points.setSelected( false );
                flightModeSelectionLabel.setText( flightModeSelectionTextSquare );
            }
            else if( unitData.getUAVData().flightMode == 5 )
            {
                flightModeButtonCircle.setSelected( false );
                flightModeButtonGoTo.setSelected( false );
                flightModeButtonGoToAndHome.setSelected( false );
                flightModeButtonSquare.setSelected( false );
                flightModeButtonPatrol2Points.setSelected( true );
                flightModeButtonPatrol3Points.setSelected( false );
                flightModeSelectionLabel.setText( flightModeSelectionTextPatrol2Points );
            }
            else if( unitData.getUAVData().flightMode == 6 )
            {
                flightModeButtonCircle.setSelected( false );
                flightModeButtonGoTo.setSelected( false );
                flightModeButtonGoToAndHome.setSelected( false );
                flightModeButtonSquare.setSelected( false );
                flightModeButtonPatrol2Points.setSelected( false );
                flightModeButtonPatrol3Points.setSelected( true );
                flightModeSelectionLabel.setText( flightModeSelectionTextPatrol3Points );
            }
        }
        else
        {
            //flight GoTo
            flightModeGoTo_FlightControl_ButtonReturnHome.setEnabled( false );
            // Gate closed: every flight-control button, both water buttons, the six flight-mode
            // buttons and the two work-mode buttons are disabled in all sub-panels. Selection
            // marks and label texts are left as they were.
            flightModeGoTo_FlightControl_ButtonStop.setEnabled( false );
            flightModeGoTo_FlightControl_ButtonGo.setEnabled( false );
            //flight GoToAndHome
            flightModeGoToAndHome_FlightControl_ButtonReturnHome.setEnabled( false );
            flightModeGoToAndHome_FlightControl_ButtonStop.setEnabled( false );
            flightModeGoToAndHome_FlightControl_ButtonGo.setEnabled( false );
            //flight Circle
            flightModeCircle_FlightControl_ButtonReturnHome.setEnabled( false );
            flightModeCircle_FlightControl_ButtonStop.setEnabled( false );
            flightModeCircle_FlightControl_ButtonGo.setEnabled( false );
            //flight Square
            flightModeSquare_FlightControl_ButtonReturnHome.setEnabled( false );
            flightModeSquare_FlightControl_ButtonStop.setEnabled( false );
            flightModeSquare_FlightControl_ButtonGo.setEnabled( false );
            //flight Patrol2Points
            flightModePatrol2Points_FlightControl_ButtonReturnHome.setEnabled( false );
            flightModePatrol2Points_FlightControl_ButtonStop.setEnabled( false );
            flightModePatrol2Points_FlightControl_ButtonGo.setEnabled( false );
            //flight Patrol3Points
            flightModePatrol3Points_FlightControl_ButtonReturnHome.setEnabled( false );
            flightModePatrol3Points_FlightControl_ButtonStop.setEnabled( false );
            flightModePatrol3Points_FlightControl_ButtonGo.setEnabled( false );
            //water control
            flightModeGoTo_WaterControl_ButtonDrop.setEnabled( false );
            flightModeGoTo_WaterControl_ButtonReFill.setEnabled( false );
            flightModeGoToAndHome_WaterControl_ButtonDrop.setEnabled( false );
            flightModeGoToAndHome_WaterControl_ButtonReFill.setEnabled( false );
            flightModeCircle_WaterControl_ButtonDrop.setEnabled( false );
            flightModeCircle_WaterControl_ButtonReFill.setEnabled( false );
            flightModeSquare_WaterControl_ButtonDrop.setEnabled( false );
            flightModeSquare_WaterControl_ButtonReFill.setEnabled( false );
            flightModePatrol2Points_WaterControl_ButtonDrop.setEnabled( false );
            flightModePatrol2Points_WaterControl_ButtonReFill.setEnabled( false );
            flightModePatrol3Points_WaterControl_ButtonDrop.setEnabled( false );
            flightModePatrol3Points_WaterControl_ButtonReFill.setEnabled( false );
            //button selection
            flightModeButtonGoToAndHome.setEnabled( false );
            flightModeButtonCircle.setEnabled( false );
            flightModeButtonGoTo.setEnabled( false );
            flightModeButtonSquare.setEnabled( false );
            flightModeButtonPatrol2Points.setEnabled( false );
            flightModeButtonPatrol3Points.setEnabled( false );
            //work mode buttons
            workModeButtonFightFire.setEnabled( false );
            workModeButtonReconnaissance.setEnabled( false );
        }

        // When false, the text fields keep whatever the user typed. doInit passes true so that
        // they start filled from the stored values.
        if( updateControlValues )
        {
            // Positions are formatted by the environment's string tool. The first position fills
            // the GoTo and GoToAndHome fields, the Circle and Square centre fields, and the first
            // field of both patrol modes. The second and third positions fill only the patrol
            // fields that exist for them.
            String flightControlPos = systemObjects_Env.getTools().stringTool.getAlfaNumPosSt( unitData.getUAVData().flightControlPos1 );
            String flightControlPos2 = systemObjects_Env.getTools().stringTool.getAlfaNumPosSt( unitData.getUAVData().flightControlPos2 );
            String flightControlPos3 = systemObjects_Env.getTools().stringTool.getAlfaNumPosSt( unitData.getUAVData().flightControlPos3 );
            // A radius of -1 shows as an empty field, and any other value as its decimal text: 250
            // gives 250, and -1 gives the empty string. The Circle and Square radius fields both
            // receive it.
            String radius = Integer.toString( unitData.getUAVData().flightControlRadius );
            if( unitData.getUAVData().flightControlRadius == -1 )
            {
                radius = "";
            }
            // Every mode's fields are written, not just those in the visible sub-panel, so
            // switching mode later shows the same stored values.
            flightModeGoTo_FlightControl_PosTextField.setText( flightControlPos );
            flightModeGoToAndHome_FlightControl_PosTextField.setText( flightControlPos );
            flightModeCircle_FlightControl_CentrePosTextField.setText( flightControlPos );
            flightModeCircle_FlightControl_RadiusTextField.setText( radius );
            flightModeSquare_FlightControl_CentrePosTextField.setText( flightControlPos );
            flightModeSquare_FlightControl_RadiusTextField.setText( radius );
            flightModePatrol2Points_FlightControl_Pos1TextField.setText( flightControlPos );
            flightModePatrol2Points_FlightControl_Pos2TextField.setText( flightControlPos2 );
            flightModePatrol3Points_FlightControl_Pos1TextField.setText( flightControlPos );
            flightModePatrol3Points_FlightControl_Pos2TextField.setText( flightControlPos2 );
            flightModePatrol3Points_FlightControl_Pos3TextField.setText( flightControlPos3 );
        }
        // The fields are marked invalid. Then the holder and this panel are repainted, validated
        // and invalidated in turn, and each ends with revalidate, which queues one more layout
        // pass on the event thread. This lets a sub-panel swapped in above take its size and
        // appear.
        flightModeGoTo_FlightControl_PosTextField.invalidate();
        flightModeGoToAndHome_FlightControl_PosTextField.invalidate();
        flightModeCircle_FlightControl_CentrePosTextField.invalidate();
        flightModeCircle_FlightControl_RadiusTextField.invalidate();
        flightModeSquare_FlightControl_CentrePosTextField.invalidate();
        flightModePatrol2Points_FlightControl_Pos1TextField.invalidate();
        flightModePatrol2Points_FlightControl_Pos2TextField.invalidate();
        flightModePatrol3Points_FlightControl_Pos1TextField.invalidate();
        flightModePatrol3Points_FlightControl_Pos2TextField.invalidate();
        flightModePatrol3Points_FlightControl_Pos3TextField.invalidate();
        // The holder goes first, so its new preferred size is known before the outer panel is laid
        // out again.
        flightControlPanel.repaint();
        flightControlPanel.validate();
        flightControlPanel.invalidate();
        flightControlPanel.validate();
        flightControlPanel.invalidate();
        flightControlPanel.validate();
        flightControlPanel.invalidate();
        flightControlPanel.revalidate();
        // The same pass on this outer panel lets the surrounding form lay out again around the
        // holder's new content.
        repaint();
        validate();
        invalidate();
        validate();
        invalidate();
        validate();
        invalidate();
        validate();
        invalidate();
        revalidate();
    }


    // WorkModeButton Panel
    private int workModeButtonNrOfVisibleButtons = 0;
    // FlightModeButton Panel
    private JLabel flightModeSelectionLabel;
    /**
     * Holder whose BorderLayout CENTER carries the current mode's sub-panel. Each create method
     * replaces it with a fresh BorderLayout panel. After layoutMake it is therefore the one made
     * by createFlightSquareControlPanel, the last one called. That instance is placed in the form
     * and is the one updateEnabledButtons later clears and refills.
     */
    private JPanel flightControlPanel;
    private JButton flightModeButtonCircle;
    private JButton flightModeButtonGoToAndHome;
    private JButton flightModeButtonGoTo;
    private JButton flightModeButtonPatrol2Points;
    private JButton flightModeButtonPatrol3Points;
    private JButton flightModeButtonSquare;
    /**
     * Counts the flight-mode buttons added to the group and panel. layoutMake places the
     * flight-mode button row only when this count is above 0.
     */
    private int flightModeButtonNrOfVisibleButtons = 0;
    // FlightMode GoTo Panel
    private JPanel flightModeGoToControlPanel;
    private JLabel flightModeGoTo_FlightControl_PosLabel;
    /**
     * Shows the first stored position whenever updateEnabledButtons runs with true. Being public,
     * its text can be read or set from outside this class.
     */
    public JTextField flightModeGoTo_FlightControl_PosTextField;
    private JButton flightModeGoTo_FlightControl_ButtonReturnHome;
    private JButton flightModeGoTo_FlightControl_ButtonStop;
    private JButton flightModeGoTo_FlightControl_ButtonGo;
    private JButton flightModeGoTo_WaterControl_ButtonDrop;
    private JButton flightModeGoTo_WaterControl_ButtonReFill;
    // FlightMode GoToAndHome Panel
    private JPanel flightModeGoToAndHomeControlPanel;
    private JLabel flightModeGoToAndHome_FlightControl_PosLabel;
    public JTextField flightModeGoToAndHome_FlightControl_PosTextField;
    private JButton flightModeGoToAndHome_FlightControl_ButtonReturnHome;
    private JButton flightModeGoToAndHome_FlightControl_ButtonStop;
    private JButton flightModeGoToAndHome_FlightControl_ButtonGo;
    private JButton flightModeGoToAndHome_WaterControl_ButtonDrop;
    private JButton flightModeGoToAndHome_WaterControl_ButtonReFill;
    // FlightMode Circle Panel
    private JPanel flightModeCircleControlPanel;
    private JLabel flightModeCircle_FlightControl_CentrePosLabel;
    public JTextField flightModeCircle_FlightControl_CentrePosTextField;
    private JLabel flightModeCircle_FlightControl_RadiusLabel;
    public JTextField flightModeCircle_FlightControl_RadiusTextField;
    private JButton flightModeCircle_FlightControl_ButtonReturnHome;
    private JButton flightModeCircle_FlightControl_ButtonStop;
    private JButton flightModeCircle_FlightControl_ButtonGo;
    private JButton flightModeCircle_WaterControl_ButtonDrop;
    private JButton flightModeCircle_WaterControl_ButtonReFill;
    // FlightMode Patrol2Points Panel
    private JPanel flightModePatrol2PointsControlPanel;
    private JLabel flightModePatrol2Points_FlightControl_Pos1Label;
    public JTextField flightModePatrol2Points_FlightControl_Pos1TextField;
    private JLabel flightModePatrol2Points_FlightControl_Pos2Label;
    public JTextField flightModePatrol2Points_FlightControl_Pos2TextField;
    private JButton flightModePatrol2Points_FlightControl_ButtonReturnHome;
    private JButton flightModePatrol2Points_FlightControl_ButtonStop;
    private JButton flightModePatrol2Points_FlightControl_ButtonGo;
    private JButton flightModePatrol2Points_WaterControl_ButtonDrop;
    private JButton flightModePatrol2Points_WaterControl_ButtonReFill;
    // FlightMode Patrol3Points Panel
    private JPanel flightModePatrol3PointsControlPanel;
    private JLabel flightModePatrol3Points_FlightControl_Pos1Label;
    public JTextField flightModePatrol3Points_FlightControl_Pos1TextField;
    private JLabel flightModePatrol3Points_FlightControl_Pos2Label;
    public JTextField flightModePatrol3Points_FlightControl_Pos2TextField;
    private JLabel flightModePatrol3Points_FlightControl_Pos3Label;
    public JTextField flightModePatrol3Points_FlightControl_Pos3TextField;
    private JButton flightModePatrol3Points_FlightControl_ButtonReturnHome;
    private JButton flightModePatrol3Points_FlightControl_ButtonStop;
    private JButton flightModePatrol3Points_FlightControl_ButtonGo;
    private JButton flightModePatrol3Points_WaterControl_ButtonDrop;
    private JButton flightModePatrol3Points_WaterControl_ButtonReFill;
    // FlightMode Square Panel
    private JPanel flightModeSquareControlPanel;
    private JLabel flightModeSquare_FlightControl_CentrePosLabel;
    public JTextField flightModeSquare_FlightControl_CentrePosTextField;
    private JLabel flightModeSquare_FlightControl_RadiusLabel;
    public JTextField flightModeSquare_FlightControl_RadiusTextField;
    private JButton flightModeSquare_FlightControl_ButtonReturnHome;
    private JButton flightModeSquare_FlightControl_ButtonStop;
    private JButton flightModeSquare_FlightControl_ButtonGo;
    private JButton flightModeSquare_WaterControl_ButtonDrop;
    private JButton flightModeSquare_WaterControl_ButtonReFill;
    /**
     * Localised texts loaded at the start of layoutMake. updateEnabledButtons copies them into the
     * two selection labels as the modes change.
     */
    private String flightModeSelectionTextCircle;
    private String flightModeSelectionTextGoTo;
    private String flightModeSelectionTextGoToAndHome;
    private String flightModeSelectionTextPatrol2Points;
    private String flightModeSelectionTextPatrol3Points;
    private String flightModeSelectionTextSquare;
    private String workModeSelectionTextFightFire;
    private String workModeSelectionTextReconnaissance;

    /**
     * Raw Vector of the controller-role JButtons, one per entry of controlByStringArray in array
     * order. It is filled only when controllerVisibleButtons is true.
     * updateEnabledControllerButton walks it on every refresh.
     */
    private Vector controllerButtonVector;

    /**
     * Builds the whole panel from the unit's configuration. It loads texts and creates the
     * controller, work-mode and flight-mode button panels. It builds all six mode sub-panels and
     * picks the initial one from flightModeActive. It then lays the visible sections out in a
     * JGoodies FormLayout that fills this panel. It must run before any updateEnabledButtons call,
     * since that method uses every component created here.
     */
    protected void layoutMake()
    {
        //get language strings
        flightModeSelectionTextCircle = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeSelectionTextCircle" );
        // Texts are fetched first because the selection labels built below take their initial text
        // from them. Every lookup uses the same section key together with an item key.
        flightModeSelectionTextGoTo = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeSelectionTextGoTo" );
        flightModeSelectionTextGoToAndHome = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeSelectionTextGoToAndHome" );
        flightModeSelectionTextPatrol2Points = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeSelectionTextPatrol2Points" );
        flightModeSelectionTextPatrol3Points = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeSelectionTextPatrol3Points" );
        flightModeSelectionTextSquare = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeSelectionTextSquare" );
        workModeSelectionTextFightFire = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WorkModeSelectionTextFightFire" );
        workModeSelectionTextReconnaissance = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WorkModeSelectionTextReconnaissance" );



        //set some ui items
        setBorder(BorderFactory.createEmptyBorder());

        // Custom colours apply only when no look and feel is in use. The same check is repeated
        // for each panel created below, so all of them share the environment's colours.
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }

        final JLabel label = new JLabel(unitData.getIDName());

        //controller
        controllerSelectionLabel = new JLabel( " " );

        //controller > buttons
        ButtonGroup controllerButtonGroup = new ButtonGroup();
        // Holds the controller-role buttons. With a column count of -1 or less it keeps the JPanel
        // default FlowLayout and gets zero padding.
        JPanel controllerButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )controllerButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        controllerButtonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0 ) );
        // The column count picks the layout. 0 gives GridLayout(1, 0): one row with as many
        // columns as buttons. A positive n gives GridLayout(0, n): n columns and as many rows as
        // needed, so 5 buttons with n = 2 fill 3 rows, the last one half empty.
        if( unitData.getUAVData().ControllerVisibleButtonsNrOfColumns > -1 )
        {
            if( unitData.getUAVData().ControllerVisibleButtonsNrOfColumns == 0 )
            {
                controllerButtonPanel.setLayout( new GridLayout( 1, unitData.getUAVData().ControllerVisibleButtonsNrOfColumns ) );
                controllerButtonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0 ) );
            }
            else
            {
                controllerButtonPanel.setLayout( new GridLayout( 0, unitData.getUAVData().ControllerVisibleButtonsNrOfColumns ) );
                controllerButtonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0 ) );
            }
        }
        else
        {
            controllerButtonPanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
        }
        // Created fresh each time layout runs, so it lists exactly the buttons made in this pass.
        controllerButtonVector = new Vector();

        // One button per entry of controlByStringArray, using the role string as both text and
        // action command. actionPerformed relies on this: any command it does not recognise goes
        // to sendControllerRolePressed.
        if( unitData.getUAVData().controllerVisibleButtons )
        {
            //add one button per controller role
            for( int i=0; i<unitData.controlByStringArray.length; i++ )
            {
                final JButton controlButton = new JButton();
                controlButton.setText( unitData.controlByStringArray[i] );
                controlButton.setActionCommand( unitData.controlByStringArray[i] );
                controlButton.setToolTipText( "toolTipText" );
                controlButton.setBorderPainted( true );
                controlButton.addActionListener( this );
                // Buttons copy this panel's background, which was set to the environment colour
                // above when no look and feel is in use.
                controlButton.setBackground( getBackground() );
                controlButton.setSelected( false );
                controllerButtonVector.add( controlButton );
                controllerButtonGroup.add( controlButton );
                controllerButtonPanel.add( controlButton );
            }
        }

        //workModeButtons
        workModeButtonNrOfVisibleButtons = 0;
        // Starts with the Reconnaissance text; updateEnabledButtons replaces it once workMode is
        // known and the gate is open.
        workModeSelectionLabel = new JLabel( workModeSelectionTextReconnaissance );
        workModeSelectionLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));

        // Both work-mode buttons are built regardless of visibility. Only visible ones join the
        // group, the count and the panel. Hidden ones still receive setEnabled and setSelected
        // calls from updateEnabledButtons.
        workModeButtonReconnaissance = new JButton();
        workModeButtonReconnaissance.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WorkModeButtonReconnaissance" ) );
        workModeButtonReconnaissance.setActionCommand( WORK_MODE_RECONNAISSANCE );
        workModeButtonReconnaissance.setToolTipText( "toolTipText" );
        workModeButtonReconnaissance.setBorderPainted( true );
        workModeButtonReconnaissance.addActionListener( this );
        workModeButtonReconnaissance.setBackground( getBackground() );
        workModeButtonReconnaissance.setSelected( true );

        workModeButtonFightFire = new JButton();
        workModeButtonFightFire.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WorkModeButtonFightFire" ) );
        workModeButtonFightFire.setActionCommand( WORK_MODE_FIGHT_FIRE );
        workModeButtonFightFire.setToolTipText( "toolTipText" );
        workModeButtonFightFire.setBorderPainted( true );
        workModeButtonFightFire.addActionListener( this );
        workModeButtonFightFire.setBackground( getBackground() );
        workModeButtonFightFire.setSelected( false );

        //button group
        ButtonGroup workModeButtonGroup = new ButtonGroup();
        // Each visible button raises the count that decides whether the work-mode button row is
        // placed in the form. With both buttons hidden the count stays 0, and the section shows
        // only its separator.
        if( unitData.getUAVData().workModeVisibleButtonReconnaissance )
        {
            workModeButtonGroup.add( workModeButtonReconnaissance );
            workModeButtonNrOfVisibleButtons++;
        }
        if( unitData.getUAVData().workModeVisibleButtonFightFire )
        {
            workModeButtonGroup.add( workModeButtonFightFire );
            workModeButtonNrOfVisibleButtons++;
        }

        //button panel
        JPanel workModeButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) workModeButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        workModeButtonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0 ) );
        // Same column rule as the controller panel. -1 or less keeps FlowLayout with no padding, 0
        // puts all buttons in one row, and a positive n gives n columns.
        if( unitData.getUAVData().workModeVisibleButtonNrOfColumns > -1 )
        {
            if( unitData.getUAVData().workModeVisibleButtonNrOfColumns == 0 )
            {
                workModeButtonPanel.setLayout( new GridLayout( 1, unitData.getUAVData().workModeVisibleButtonNrOfColumns ) );
                workModeButtonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0 ) );
            }
            else
            {
                workModeButtonPanel.setLayout( new GridLayout( 0, unitData.getUAVData().workModeVisibleButtonNrOfColumns ) );
                workModeButtonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0 ) );
            }
        }
        else
        {
            workModeButtonPanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
        }
        // Uses the same flags as the group above, so panel contents and count always agree.
        if( unitData.getUAVData().workModeVisibleButtonReconnaissance )workModeButtonPanel.add( workModeButtonReconnaissance );
        if( unitData.getUAVData().workModeVisibleButtonFightFire )workModeButtonPanel.add( workModeButtonFightFire );

        //flightModeButtons
        flightModeButtonNrOfVisibleButtons = 0;
        // Starts with the GoTo text; updateEnabledButtons replaces it from the integer flight mode
        // while the gate is open.
        flightModeSelectionLabel = new JLabel( flightModeSelectionTextGoTo );
        flightModeSelectionLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        // Created here but replaced by each create method below. The holder that ends up in the
        // form therefore comes from the last of them.
        flightControlPanel = new JPanel();

        // All six flight-mode buttons are built whether or not they are visible, because
        // updateEnabledButtons enables and selects each of them unconditionally.
        flightModeButtonGoTo = new JButton();
        flightModeButtonGoTo.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeButtonGoTo" ) );
        flightModeButtonGoTo.setActionCommand( FLIGHT_MODE_GOTO );
        flightModeButtonGoTo.setToolTipText( "toolTipText" );
        flightModeButtonGoTo.setBorderPainted( true );
        flightModeButtonGoTo.addActionListener( this );
        flightModeButtonGoTo.setBackground( getBackground() );
        flightModeButtonGoTo.setSelected( true );

        flightModeButtonCircle = new JButton();
        flightModeButtonCircle.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeButtonCircle" ) );
        flightModeButtonCircle.setActionCommand( FLIGHT_MODE_CIRCLE );
        flightModeButtonCircle.setToolTipText( "toolTipText" );
        flightModeButtonCircle.setBorderPainted( true );
        flightModeButtonCircle.addActionListener( this );
        flightModeButtonCircle.setBackground( getBackground() );
        flightModeButtonCircle.setSelected( false );

        flightModeButtonGoToAndHome = new JButton();
        flightModeButtonGoToAndHome.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeButtonGoToAndHome" ) );
        flightModeButtonGoToAndHome.setActionCommand( FLIGHT_MODE_GOTOANDHOME );
        flightModeButtonGoToAndHome.setToolTipText( "toolTipText" );
        flightModeButtonGoToAndHome.setBorderPainted( true );
        flightModeButtonGoToAndHome.addActionListener( this );
        flightModeButtonGoToAndHome.setBackground( getBackground() );
        flightModeButtonGoToAndHome.setSelected( false );

        flightModeButtonPatrol2Points = new JButton();
        flightModeButtonPatrol2Points.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeButtonPatrol2Points" ) );
        flightModeButtonPatrol2Points.setActionCommand( FLIGHT_MODE_PATROL2POINTS );
        flightModeButtonPatrol2Points.setToolTipText( "toolTipText" );
        flightModeButtonPatrol2Points.setBorderPainted( true );
        flightModeButtonPatrol2Points.addActionListener(this);
        flightModeButtonPatrol2Points.setBackground( getBackground() );
        flightModeButtonPatrol2Points.setSelected( false );

        flightModeButtonPatrol3Points = new JButton();
        flightModeButtonPatrol3Points.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeButtonPatrol3Points" ) );
        flightModeButtonPatrol3Points.setActionCommand( FLIGHT_MODE_PATROL3POINTS );
        flightModeButtonPatrol3Points.setToolTipText( "toolTipText" );
        flightModeButtonPatrol3Points.setBorderPainted( true );
        flightModeButtonPatrol3Points.addActionListener( this );
        flightModeButtonPatrol3Points.setBackground( getBackground() );
        flightModeButtonPatrol3Points.setSelected( false );

        flightModeButtonSquare = new JButton();
        flightModeButtonSquare.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeButtonSquare" ) );
        flightModeButtonSquare.setActionCommand( FLIGHT_MODE_SQUARE );
        flightModeButtonSquare.setToolTipText("toolTipText");
        flightModeButtonSquare.setBorderPainted( true );
        flightModeButtonSquare.addActionListener( this );
        flightModeButtonSquare.setBackground( getBackground() );
        flightModeButtonSquare.setSelected( false );

        //button group
        ButtonGroup flightModeButtonGroup = new ButtonGroup();
        // Visible buttons join the group in the order GoTo, GoToAndHome, Circle, Square,
        // Patrol2Points, Patrol3Points. Each raises the count that gates the flight-mode row in
        // the form.
        if( unitData.getUAVData().flightModeVisibleButtonGoTo )
        {
            flightModeButtonGroup.add( flightModeButtonGoTo );
            flightModeButtonNrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightModeVisibleButtonGoToAndHome )
        {
            flightModeButtonGroup.add( flightModeButtonGoToAndHome );
            flightModeButtonNrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightModeVisibleButtonCircle )
        {
            flightModeButtonGroup.add( flightModeButtonCircle );
            flightModeButtonNrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightModeVisibleButtonSquare )
        {
            flightModeButtonGroup.add( flightModeButtonSquare );
            flightModeButtonNrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightModeVisibleButtonPatrol2Points )
        {
            flightModeButtonGroup.add( flightModeButtonPatrol2Points );
            flightModeButtonNrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightModeVisibleButtonPatrol3Points )
        {
            flightModeButtonGroup.add( flightModeButtonPatrol3Points );
            flightModeButtonNrOfVisibleButtons++;
        }

        //button panel
        JPanel flightModeButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) flightModeButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        flightModeButtonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0 ) );
        // Same column rule as the other button panels. For example, six visible buttons with 3
        // columns give a grid of 2 rows by 3 columns.
        if( unitData.getUAVData().flightModeVisibleButtonNrOfColumns > -1 )
        {
            if( unitData.getUAVData().flightModeVisibleButtonNrOfColumns == 0 )
            {
                flightModeButtonPanel.setLayout( new GridLayout( 1, unitData.getUAVData().flightModeVisibleButtonNrOfColumns ) );
                flightModeButtonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0 ) );
            }
            else
            {
                flightModeButtonPanel.setLayout( new GridLayout( 0, unitData.getUAVData().flightModeVisibleButtonNrOfColumns ) );
                flightModeButtonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0 ) );
            }
        }
        else
        {
            flightModeButtonPanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
        }
        // Adds buttons in the same order and under the same flags as the group. The on-screen
        // order is fixed whichever buttons are configured visible.
        if( unitData.getUAVData().flightModeVisibleButtonGoTo ) flightModeButtonPanel.add( flightModeButtonGoTo );
        if( unitData.getUAVData().flightModeVisibleButtonGoToAndHome )flightModeButtonPanel.add( flightModeButtonGoToAndHome );
        if( unitData.getUAVData().flightModeVisibleButtonCircle ) flightModeButtonPanel.add( flightModeButtonCircle );
        if( unitData.getUAVData().flightModeVisibleButtonSquare ) flightModeButtonPanel.add( flightModeButtonSquare );
        if( unitData.getUAVData().flightModeVisibleButtonPatrol2Points ) flightModeButtonPanel.add( flightModeButtonPatrol2Points );
        if( unitData.getUAVData().flightModeVisibleButtonPatrol3Points ) flightModeButtonPanel.add( flightModeButtonPatrol3Points );

        //flight mode control panels
        createFlightGoToControlPanel();
        // All six sub-panels are built up front, because updateEnabledButtons may swap any of them
        // in and enables buttons in all of them. Each call also replaces flightControlPanel with a
        // new BorderLayout holder. These calls must therefore finish before the add below, which
        // targets whichever holder the last call left.
        createFlightGoToAndHomeControlPanel();
        createFlightCircleControlPanel();
        createFlightPatrol2PointsControlPanel();
        createFlightPatrol3PointsControlPanel();
        createFlightSquareControlPanel();
        // The initial sub-panel comes from the flightModeActive string, matched ignoring case. If
        // it matches none, the holder starts empty. The first updateEnabledButtons call then
        // rebuilds it from the integer flightMode, because lastUpdatedFlightMode starts at -1.
        if( unitData.getUAVData().flightModeActive.equalsIgnoreCase( "GoTo" ) )
            flightControlPanel.add( flightModeGoToControlPanel, BorderLayout.CENTER );
        else if( unitData.getUAVData().flightModeActive.equalsIgnoreCase( "GoToAndHome" ) )
            flightControlPanel.add( flightModeGoToAndHomeControlPanel, BorderLayout.CENTER );
        else if( unitData.getUAVData().flightModeActive.equalsIgnoreCase( "Circle" ) )
            flightControlPanel.add( flightModeCircleControlPanel, BorderLayout.CENTER );
        else if( unitData.getUAVData().flightModeActive.equalsIgnoreCase( "Patrol2Points" ) )
            flightControlPanel.add( flightModePatrol2PointsControlPanel, BorderLayout.CENTER );
        else if( unitData.getUAVData().flightModeActive.equalsIgnoreCase( "Patrol3Points" ) )
            flightControlPanel.add( flightModePatrol3PointsControlPanel, BorderLayout.CENTER );
        else if( unitData.getUAVData().flightModeActive.equalsIgnoreCase( "Square" ) )
            flightControlPanel.add( flightModeSquareControlPanel, BorderLayout.CENTER );

        //define panel
        int infoColumnSize = unitData.getUAVData().infoColumnSize;
        if(  infoColumnSize == -1 )
        {
            infoColumnSize = 100;
        }

        // Three columns: a 5 pixel indent, a 3 dialog-unit gap, and a left-aligned content column
        // that grows. Twelve rows at preferred height cover the at most nine rows used: the title,
        // plus a separator row and a content row for each of four sections.
        FormLayout layout = new FormLayout(
                "5px, 3dlu, left:pref:grow",
                "pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref");

        PanelBuilder builder = new PanelBuilder(layout);
        // Gives the builder's panel the library's standard dialog padding; the empty border set on
        // the finished panel later replaces it.
        builder.setDefaultDialogBorder();

        CellConstraints cc = new CellConstraints();

        //row
        int row = 1;
        // title
        final JLabel title = new JLabel(unitData.getIDName());
        // Row 1 is always the title, spanning all three columns with 5 pixels below it. The row
        // counter is raised only for sections that are shown, so visible sections take consecutive
        // rows. With only flight control and work-mode buttons shown: title 1, separator 2, flight
        // holder 3, separator 4, work buttons 5.
        title.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        builder.add(title,cc.xyw( 1, row, 3 ) );

        //description
        final JLabel description = new JLabel(unitData.getUAVData().getDescription());
        description.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        if( unitData.getUAVData().flightControlVisible )
        {
            //separator
            row++;
            // Separators span all three columns, with 15 pixels above and 10 below. Content goes
            // in column 2 spanning two columns, which indents it by the 5 pixel first column.
            CellConstraints ccGroupSeparator = new CellConstraints( 1, row, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new java.awt.Insets(15,0,10,0));
            builder.addSeparator(systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlLabel" ), ccGroupSeparator );
            //flight control panel
            row++;
            // This is the holder last assigned by createFlightSquareControlPanel, the same object
            // updateEnabledButtons later clears and refills.
            builder.add(flightControlPanel,cc.xyw( 2, row, 2 ) );
        }

        if( unitData.getUAVData().controllerVisible )
        {
            row++;
            CellConstraints ccGroupSeparator = new CellConstraints( 1, row, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new java.awt.Insets(15,0,10,0));
            builder.addSeparator(systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "ControllerLabel" ), ccGroupSeparator );

            // The controller section can show just its separator, because the buttons get a row
            // only when controllerVisibleButtons is true.
            if( unitData.getUAVData().controllerVisibleButtons )
            {
                row++;
                builder.add(controllerButtonPanel,cc.xyw( 2, row, 2 ) );
            }
        }

        if( unitData.getUAVData().workModeVisible )
        {
            row++;
            CellConstraints ccGroupSeparator = new CellConstraints( 1, row, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new java.awt.Insets(15,0,10,0));
            builder.addSeparator(systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WorkModeLabel" ), ccGroupSeparator );

            //buttons
            if( workModeButtonNrOfVisibleButtons > 0 )
            {
                // A row is spent only when at least one work-mode button is visible, which keeps
                // the rows contiguous.
                row++;
                CellConstraints panelControlConstraints = new CellConstraints( 1, row, 1, 1, CellConstraints.LEFT, CellConstraints.TOP );
                builder.add(workModeButtonPanel,cc.xyw( 2, row, 2 ) );
            }
        }

        if( unitData.getUAVData().flightModeVisible )
        {
            row++;
            CellConstraints ccGroupSeparator = new CellConstraints( 1, row, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new java.awt.Insets(15,0,10,0));
            builder.addSeparator(systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeLabel" ), ccGroupSeparator );

            //buttons
            if( flightModeButtonNrOfVisibleButtons > 0 )
            {
                // Likewise for the flight-mode buttons: with none visible, the section shows only
                // its separator.
                row++;
                CellConstraints panelControlConstraints = new CellConstraints( 1, row, 1, 1, CellConstraints.LEFT, CellConstraints.TOP );
                builder.add(flightModeButtonPanel,cc.xyw( 2, row, 2 ) );
            }
        }

        //create panel
        JPanel workModePanel  = builder.getPanel();
        // The built form becomes the only child of this panel. Its empty border replaces the
        // dialog border set on the builder.
        workModePanel.setBorder(BorderFactory.createEmptyBorder());

        //set panel
        setLayout( new BorderLayout() );
        // BorderLayout CENTER lets the form take all of this panel's space.
        add( workModePanel, BorderLayout.CENTER );

        //set Panel graphics
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            // Applies the environment background to this panel and the built form when no look and
            // feel is used.
            setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            workModePanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        }
    }


    //create panel flightMode GoTo
    public void createFlightGoToControlPanel()
    {
        //panel
        flightControlPanel = new JPanel();
        // Builds the GoTo sub-panel from three left-aligned rows stacked top to bottom: a position
        // label and field, the flight-control buttons, and the water buttons. It also replaces
        // flightControlPanel with a new empty BorderLayout holder. The visibility flags read here
        // are shared by all six create methods, so every sub-panel shows the same set of buttons.
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        // BorderLayout is needed because the holder is always filled through add with
        // BorderLayout.CENTER.
        flightControlPanel.setLayout( new BorderLayout() );
        JPanel flightControlInputPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlInputPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlInputPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlInputPanel.setBorder( BorderFactory.createEmptyBorder(3, 0, 0, 0) );
        // LINE_AXIS lays the margin, label and field out left to right in one row.
        flightControlInputPanel.setLayout( new BoxLayout( flightControlInputPanel, BoxLayout.LINE_AXIS ) );

        //world position
        flightModeGoTo_FlightControl_PosLabel = new JLabel();
        // The label is the configured string followed by an equals sign, placed directly before
        // its field.
        flightModeGoTo_FlightControl_PosLabel.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeGoToPosLabel" ) + " = " );
        flightModeGoTo_FlightControl_PosTextField = new JTextField();
        // Width comes from the configured PosTextFieldSize and height from the field's own
        // preferred height. Minimum and maximum are set to the same size, so BoxLayout cannot
        // stretch the field across the row. With a configured 120 and a preferred height of 20,
        // the field stays 120 by 20.
        Dimension flightModeGoToPosTextFieldSize = new Dimension(  systemObjects_Env.getUIEnv().parseConfigUIInteger( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "PosTextFieldSize" ), flightModeGoTo_FlightControl_PosTextField.getPreferredSize().height );
        flightModeGoTo_FlightControl_PosTextField.setSize( flightModeGoToPosTextFieldSize );
        flightModeGoTo_FlightControl_PosTextField.setMinimumSize( flightModeGoToPosTextFieldSize );
        flightModeGoTo_FlightControl_PosTextField.setMaximumSize( flightModeGoToPosTextFieldSize );
        // A 3 by 3 rigid area gives the row a small left margin before the label.
        flightControlInputPanel.add(Box.createRigidArea(new Dimension(3, 3)));
        flightControlInputPanel.add( flightModeGoTo_FlightControl_PosLabel );
        flightControlInputPanel.add( flightModeGoTo_FlightControl_PosTextField );

        //control buttons
        int flightModeGoTo_FlightControl_NrOfVisibleButtons =0;
        // All three flight buttons are created even if hidden, because updateEnabledButtons
        // enables and disables them unconditionally.
        flightModeGoTo_FlightControl_ButtonGo = new JButton();
        flightModeGoTo_FlightControl_ButtonGo.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonGo" ) );
        flightModeGoTo_FlightControl_ButtonGo.setActionCommand( CONTROL_GO );
        flightModeGoTo_FlightControl_ButtonGo.setToolTipText( "toolTipText" );
        flightModeGoTo_FlightControl_ButtonGo.setBorderPainted( true );
        flightModeGoTo_FlightControl_ButtonGo.addActionListener(this);
        flightModeGoTo_FlightControl_ButtonGo.setBackground( getBackground() );
        flightModeGoTo_FlightControl_ButtonGo.setSelected( false );

        flightModeGoTo_FlightControl_ButtonStop = new JButton();
        flightModeGoTo_FlightControl_ButtonStop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonStop" ) );
        flightModeGoTo_FlightControl_ButtonStop.setActionCommand( CONTROL_STOP );
        flightModeGoTo_FlightControl_ButtonStop.setToolTipText( "toolTipText" );
        flightModeGoTo_FlightControl_ButtonStop.setBorderPainted( true );
        flightModeGoTo_FlightControl_ButtonStop.addActionListener(this);
        flightModeGoTo_FlightControl_ButtonStop.setBackground( getBackground() );
        flightModeGoTo_FlightControl_ButtonStop.setSelected( false );

        flightModeGoTo_FlightControl_ButtonReturnHome = new JButton();
        flightModeGoTo_FlightControl_ButtonReturnHome.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonReturnHome" ) );
        flightModeGoTo_FlightControl_ButtonReturnHome.setActionCommand( CONTROL_RETURN_HOME );
        flightModeGoTo_FlightControl_ButtonReturnHome.setToolTipText( "toolTipText" );
        flightModeGoTo_FlightControl_ButtonReturnHome.setBorderPainted( true );
        flightModeGoTo_FlightControl_ButtonReturnHome.addActionListener( this );
        flightModeGoTo_FlightControl_ButtonReturnHome.setBackground( getBackground() );
        flightModeGoTo_FlightControl_ButtonReturnHome.setSelected( false );

        //button panel
        JPanel flightControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) flightControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        flightControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        flightControlButtonPanel.setLayout( new BoxLayout( flightControlButtonPanel, BoxLayout.LINE_AXIS ) );
        // Buttons are added in the order Go, Stop, Return-home, each only when its flag is set.
        // The local count tracks how many are already in the row.
        if( unitData.getUAVData().flightControlVisibleButtonGo )
        {
            flightControlButtonPanel.add(flightModeGoTo_FlightControl_ButtonGo);
            flightModeGoTo_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonStop )
        {
            // A 5 by 5 spacer precedes a button only when one is already present, so the row never
            // starts with a gap. With Go hidden and Stop and Return-home shown, the row is Stop,
            // spacer, Return-home.
            if( flightModeGoTo_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            flightControlButtonPanel.add(flightModeGoTo_FlightControl_ButtonStop);
            flightModeGoTo_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonReturnHome )
        {
            if( flightModeGoTo_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            flightControlButtonPanel.add(flightModeGoTo_FlightControl_ButtonReturnHome);
            flightModeGoTo_FlightControl_NrOfVisibleButtons++;
        }

        //water control buttons
        int flightModeGoTo_WaterControl_NrOfVisibleButtons = 0;
        // Water buttons are always created, for the same reason as the flight buttons. They are
        // placed only when their water visibility flag is set.
        flightModeGoTo_WaterControl_ButtonDrop = new JButton();
        flightModeGoTo_WaterControl_ButtonDrop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonDrop" ) );
        flightModeGoTo_WaterControl_ButtonDrop.setActionCommand( CONTROL_DROP_WATER );
        flightModeGoTo_WaterControl_ButtonDrop.setToolTipText( "toolTipText" );
        flightModeGoTo_WaterControl_ButtonDrop.setBorderPainted( true );
        flightModeGoTo_WaterControl_ButtonDrop.addActionListener( this );
        flightModeGoTo_WaterControl_ButtonDrop.setBackground( getBackground() );
        flightModeGoTo_WaterControl_ButtonDrop.setSelected( false );

        flightModeGoTo_WaterControl_ButtonReFill = new JButton();
        flightModeGoTo_WaterControl_ButtonReFill.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonReFill" ) );
        flightModeGoTo_WaterControl_ButtonReFill.setActionCommand( CONTROL_REFILL_WATER );
        flightModeGoTo_WaterControl_ButtonReFill.setToolTipText( "toolTipText" );
        flightModeGoTo_WaterControl_ButtonReFill.setBorderPainted( true );
        flightModeGoTo_WaterControl_ButtonReFill.addActionListener( this );
        flightModeGoTo_WaterControl_ButtonReFill.setBackground( getBackground() );
        flightModeGoTo_WaterControl_ButtonReFill.setSelected( false );

        //water button panel
        JPanel waterControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) waterControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        waterControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        waterControlButtonPanel.setLayout( new BoxLayout( waterControlButtonPanel, BoxLayout.LINE_AXIS ) );
        // Drop comes first, so Re-fill alone gets no leading spacer.
        if( unitData.getUAVData().waterControlVisibleButtonDrop )
        {
            waterControlButtonPanel.add(flightModeGoTo_WaterControl_ButtonDrop);
            flightModeGoTo_WaterControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().waterControlVisibleButtonReFill )
        {
            // The spacer appears only when Drop was already added.
            if( flightModeGoTo_WaterControl_NrOfVisibleButtons > 0 )waterControlButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            waterControlButtonPanel.add(flightModeGoTo_WaterControl_ButtonReFill);
            flightModeGoTo_WaterControl_NrOfVisibleButtons++;
        }

        // The sub-panel stacks the three rows vertically with PAGE_AXIS. It is what
        // updateEnabledButtons places into the holder for flight mode 1.
        flightModeGoToControlPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightModeGoToControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightModeGoToControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightModeGoToControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightModeGoToControlPanel.setLayout( new BoxLayout( flightModeGoToControlPanel, BoxLayout.PAGE_AXIS ) );
        // BoxLayout aligns children by their alignmentX, so giving all three rows LEFT_ALIGNMENT
        // keeps them flush left instead of centred against each other.
        flightControlInputPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        waterControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightModeGoToControlPanel.add( flightControlInputPanel );
        flightModeGoToControlPanel.add( flightControlButtonPanel );
        flightModeGoToControlPanel.add( waterControlButtonPanel );
    }


    //create panel flightMode GoToAndHome
    public void createFlightGoToAndHomeControlPanel()
    {
        //panel
        flightControlPanel = new JPanel();
        // Builds the GoToAndHome sub-panel with the same three-row structure as GoTo, but with its
        // own label key and its own button instances. It too replaces flightControlPanel with a
        // fresh BorderLayout holder. It is shown for flight mode 2, and its single field receives
        // the first stored position.
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightControlPanel.setLayout( new BorderLayout() );
        JPanel flightControlInputPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlInputPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlInputPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlInputPanel.setBorder( BorderFactory.createEmptyBorder(3, 0, 0, 0) );
        flightControlInputPanel.setLayout( new BoxLayout( flightControlInputPanel, BoxLayout.LINE_AXIS ) );

        //world position
        flightModeGoToAndHome_FlightControl_PosLabel = new JLabel();
        flightModeGoToAndHome_FlightControl_PosLabel.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeGoToAndHomePosLabel" ) + " = " );
        flightModeGoToAndHome_FlightControl_PosTextField = new JTextField();

        // Same fixed sizing as GoTo: configured width by the field's preferred height, with
        // minimum and maximum pinned to it.
        Dimension flightModeGoToAndHomePosTextFieldSize = new Dimension(  systemObjects_Env.getUIEnv().parseConfigUIInteger( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "PosTextFieldSize" ), flightModeGoToAndHome_FlightControl_PosTextField.getPreferredSize().height );
        flightModeGoToAndHome_FlightControl_PosTextField.setSize( flightModeGoToAndHomePosTextFieldSize );
        flightModeGoToAndHome_FlightControl_PosTextField.setMinimumSize( flightModeGoToAndHomePosTextFieldSize );
        flightModeGoToAndHome_FlightControl_PosTextField.setMaximumSize( flightModeGoToAndHomePosTextFieldSize );
        flightControlInputPanel.add(Box.createRigidArea(new Dimension(3, 3)));
        flightControlInputPanel.add( flightModeGoToAndHome_FlightControl_PosLabel );
        flightControlInputPanel.add( flightModeGoToAndHome_FlightControl_PosTextField );

        //control buttons
        int flightModeGoToAndHome_FlightControl_NrOfVisibleButtons =0;
        // Each sub-panel needs separate button instances, because a Swing component can have only
        // one parent. All of them send the same action commands, so actionPerformed cannot tell
        // which mode's button was pressed.
        flightModeGoToAndHome_FlightControl_ButtonGo = new JButton();
        flightModeGoToAndHome_FlightControl_ButtonGo.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonGo" ) );
        flightModeGoToAndHome_FlightControl_ButtonGo.setActionCommand( CONTROL_GO );
        flightModeGoToAndHome_FlightControl_ButtonGo.setToolTipText( "toolTipText" );
        flightModeGoToAndHome_FlightControl_ButtonGo.setBorderPainted( true );
        flightModeGoToAndHome_FlightControl_ButtonGo.addActionListener( this );
        flightModeGoToAndHome_FlightControl_ButtonGo.setBackground( getBackground() );
        flightModeGoToAndHome_FlightControl_ButtonGo.setSelected( false );

        flightModeGoToAndHome_FlightControl_ButtonStop = new JButton();
        flightModeGoToAndHome_FlightControl_ButtonStop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonStop" ) );
        flightModeGoToAndHome_FlightControl_ButtonStop.setActionCommand( CONTROL_STOP );
        flightModeGoToAndHome_FlightControl_ButtonStop.setToolTipText( "toolTipText" );
        flightModeGoToAndHome_FlightControl_ButtonStop.setBorderPainted( true );
        flightModeGoToAndHome_FlightControl_ButtonStop.addActionListener( this );
        flightModeGoToAndHome_FlightControl_ButtonStop.setBackground( getBackground() );
        flightModeGoToAndHome_FlightControl_ButtonStop.setSelected( false );

        flightModeGoToAndHome_FlightControl_ButtonReturnHome = new JButton();
        flightModeGoToAndHome_FlightControl_ButtonReturnHome.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonReturnHome" ) );
        flightModeGoToAndHome_FlightControl_ButtonReturnHome.setActionCommand( CONTROL_RETURN_HOME );
        flightModeGoToAndHome_FlightControl_ButtonReturnHome.setToolTipText( "toolTipText" );
        flightModeGoToAndHome_FlightControl_ButtonReturnHome.setBorderPainted( true );
        flightModeGoToAndHome_FlightControl_ButtonReturnHome.addActionListener( this );
        flightModeGoToAndHome_FlightControl_ButtonReturnHome.setBackground( getBackground() );
        flightModeGoToAndHome_FlightControl_ButtonReturnHome.setSelected( false );

        //button panel
        JPanel flightControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) flightControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        flightControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        flightControlButtonPanel.setLayout( new BoxLayout( flightControlButtonPanel, BoxLayout.LINE_AXIS ) );
        // Same placement order and spacer rule as in the GoTo sub-panel.
        if( unitData.getUAVData().flightControlVisibleButtonGo )
        {
            flightControlButtonPanel.add(flightModeGoToAndHome_FlightControl_ButtonGo);
            flightModeGoToAndHome_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonStop )
        {
            if( flightModeGoToAndHome_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            flightControlButtonPanel.add(flightModeGoToAndHome_FlightControl_ButtonStop);
            flightModeGoToAndHome_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonReturnHome )
        {
            if( flightModeGoToAndHome_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            flightControlButtonPanel.add(flightModeGoToAndHome_FlightControl_ButtonReturnHome);
            flightModeGoToAndHome_FlightControl_NrOfVisibleButtons++;
        }

        //waterControl buttons
        int flightModeGoToAndHome_WaterControl_NrOfVisibleButtons =0;
        // Drop and Re-fill again send the shared water commands. updateEnabledButtons enables them
        // together with their counterparts in the other sub-panels.
        flightModeGoToAndHome_WaterControl_ButtonDrop = new JButton();
        flightModeGoToAndHome_WaterControl_ButtonDrop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonDrop" ) );
        flightModeGoToAndHome_WaterControl_ButtonDrop.setActionCommand( CONTROL_DROP_WATER );
        flightModeGoToAndHome_WaterControl_ButtonDrop.setToolTipText( "toolTipText" );
        flightModeGoToAndHome_WaterControl_ButtonDrop.setBorderPainted( true );
        flightModeGoToAndHome_WaterControl_ButtonDrop.addActionListener( this );
        flightModeGoToAndHome_WaterControl_ButtonDrop.setBackground( getBackground() );
        flightModeGoToAndHome_WaterControl_ButtonDrop.setSelected( false );

        flightModeGoToAndHome_WaterControl_ButtonReFill = new JButton();
        flightModeGoToAndHome_WaterControl_ButtonReFill.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonReFill" ) );
        flightModeGoToAndHome_WaterControl_ButtonReFill.setActionCommand( CONTROL_REFILL_WATER );
        flightModeGoToAndHome_WaterControl_ButtonReFill.setToolTipText( "toolTipText" );
        flightModeGoToAndHome_WaterControl_ButtonReFill.setBorderPainted( true );
        flightModeGoToAndHome_WaterControl_ButtonReFill.addActionListener( this );
        flightModeGoToAndHome_WaterControl_ButtonReFill.setBackground( getBackground() );
        flightModeGoToAndHome_WaterControl_ButtonReFill.setSelected( false );

        //button panel
        JPanel waterControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) waterControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        waterControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        waterControlButtonPanel.setLayout( new BoxLayout( waterControlButtonPanel, BoxLayout.LINE_AXIS ) );
        if( unitData.getUAVData().waterControlVisibleButtonDrop )
        {
            waterControlButtonPanel.add(flightModeGoToAndHome_WaterControl_ButtonDrop);
            flightModeGoToAndHome_WaterControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().waterControlVisibleButtonReFill )
        {
            if( flightModeGoToAndHome_WaterControl_NrOfVisibleButtons > 0 )waterControlButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            waterControlButtonPanel.add(flightModeGoToAndHome_WaterControl_ButtonReFill);
            flightModeGoToAndHome_WaterControl_NrOfVisibleButtons++;
        }

        // Placed in the holder for flight mode 2, or at layout time when flightModeActive is
        // GoToAndHome.
        flightModeGoToAndHomeControlPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightModeGoToAndHomeControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightModeGoToAndHomeControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightModeGoToAndHomeControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightModeGoToAndHomeControlPanel.setLayout( new BoxLayout( flightModeGoToAndHomeControlPanel, BoxLayout.PAGE_AXIS ) );
        flightControlInputPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        waterControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightModeGoToAndHomeControlPanel.add( flightControlInputPanel );
        flightModeGoToAndHomeControlPanel.add( flightControlButtonPanel );
        flightModeGoToAndHomeControlPanel.add( waterControlButtonPanel );
    }


    //create panel flightMode Circle
    public void createFlightCircleControlPanel()
    {
        //panel
        flightControlPanel = new JPanel();
        // Builds the Circle sub-panel, which is like GoTo except that its input row holds a centre
        // position and a radius. It replaces flightControlPanel as the other create methods do. It
        // is shown for flight mode 3.
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightControlPanel.setLayout( new BorderLayout() );
        JPanel flightControlInputPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlInputPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlInputPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlInputPanel.setBorder( BorderFactory.createEmptyBorder(3, 0, 0, 0) );
        flightControlInputPanel.setLayout( new BoxLayout( flightControlInputPanel, BoxLayout.LINE_AXIS ) );

        //world centre position
        flightModeCircle_FlightControl_CentrePosLabel = new JLabel();
        // Centre label first, then its field, so the row reads label, field, gap, radius label,
        // radius field.
        flightModeCircle_FlightControl_CentrePosLabel.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeCircleCentrePosLabel" ) + " = " );
        flightModeCircle_FlightControl_CentrePosTextField = new JTextField();
        // The centre field is fixed at PosTextFieldSize wide and its preferred height tall, so
        // BoxLayout cannot stretch it.
        Dimension flightModeCircle_FlightControl_PosTextFieldSize = new Dimension(  systemObjects_Env.getUIEnv().parseConfigUIInteger( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "PosTextFieldSize" ), flightModeCircle_FlightControl_CentrePosTextField.getPreferredSize().height );
        flightModeCircle_FlightControl_CentrePosTextField.setSize( flightModeCircle_FlightControl_PosTextFieldSize );
        flightModeCircle_FlightControl_CentrePosTextField.setMinimumSize( flightModeCircle_FlightControl_PosTextFieldSize );
        flightModeCircle_FlightControl_CentrePosTextField.setMaximumSize( flightModeCircle_FlightControl_PosTextFieldSize );

        //world circle radius
        flightModeCircle_FlightControl_RadiusLabel = new JLabel();
        // The radius label follows the same configured-text-plus-equals pattern.
        flightModeCircle_FlightControl_RadiusLabel.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeCircleRadiusLabel" ) + " = " );
        flightModeCircle_FlightControl_RadiusTextField = new JTextField();
        // The radius field reuses the configured position width and takes its height from the
        // centre field, so both fields in the row have the same size.
        Dimension  flightModeCircle_FlightControl_RadiusTextFieldSize = new Dimension(  systemObjects_Env.getUIEnv().parseConfigUIInteger( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "PosTextFieldSize" ), flightModeCircle_FlightControl_CentrePosTextField.getPreferredSize().height );
        flightModeCircle_FlightControl_RadiusTextField.setSize( flightModeCircle_FlightControl_RadiusTextFieldSize );
        flightModeCircle_FlightControl_RadiusTextField.setMinimumSize( flightModeCircle_FlightControl_RadiusTextFieldSize );
        flightModeCircle_FlightControl_RadiusTextField.setMaximumSize( flightModeCircle_FlightControl_RadiusTextFieldSize );
        flightControlInputPanel.add(Box.createRigidArea(new Dimension(3, 3)));
        flightControlInputPanel.add( flightModeCircle_FlightControl_CentrePosLabel );
        flightControlInputPanel.add( flightModeCircle_FlightControl_CentrePosTextField );
        // A wider 15 by 15 gap separates the centre group from the radius group.
        flightControlInputPanel.add( Box.createRigidArea(new Dimension(15, 15)) );
        flightControlInputPanel.add( flightModeCircle_FlightControl_RadiusLabel );
        flightControlInputPanel.add( flightModeCircle_FlightControl_RadiusTextField );

        //control buttons
        int flightModeCircle_FlightControl_NrOfVisibleButtons =0;
        flightModeCircle_FlightControl_ButtonGo = new JButton();
        flightModeCircle_FlightControl_ButtonGo.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonGo" ) );
        flightModeCircle_FlightControl_ButtonGo.setActionCommand( CONTROL_GO );
        flightModeCircle_FlightControl_ButtonGo.setToolTipText( "toolTipText" );
        flightModeCircle_FlightControl_ButtonGo.setBorderPainted( true );
        flightModeCircle_FlightControl_ButtonGo.addActionListener( this );
        flightModeCircle_FlightControl_ButtonGo.setBackground( getBackground() );
        flightModeCircle_FlightControl_ButtonGo.setSelected( false );

        flightModeCircle_FlightControl_ButtonStop = new JButton();
        flightModeCircle_FlightControl_ButtonStop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonStop" ) );
        flightModeCircle_FlightControl_ButtonStop.setActionCommand( CONTROL_STOP );
        flightModeCircle_FlightControl_ButtonStop.setToolTipText( "toolTipText" );
        flightModeCircle_FlightControl_ButtonStop.setBorderPainted( true );
        flightModeCircle_FlightControl_ButtonStop.addActionListener( this );
        flightModeCircle_FlightControl_ButtonStop.setBackground( getBackground() );
        flightModeCircle_FlightControl_ButtonStop.setSelected( false );

        flightModeCircle_FlightControl_ButtonReturnHome = new JButton();
        flightModeCircle_FlightControl_ButtonReturnHome.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonReturnHome" ) );
        flightModeCircle_FlightControl_ButtonReturnHome.setActionCommand( CONTROL_RETURN_HOME );
        flightModeCircle_FlightControl_ButtonReturnHome.setToolTipText( "toolTipText" );
        flightModeCircle_FlightControl_ButtonReturnHome.setBorderPainted( true );
        flightModeCircle_FlightControl_ButtonReturnHome.addActionListener( this );
        flightModeCircle_FlightControl_ButtonReturnHome.setBackground( getBackground() );
        flightModeCircle_FlightControl_ButtonReturnHome.setSelected( false );

        //button panel
        JPanel flightControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) flightControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        flightControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        flightControlButtonPanel.setLayout( new BoxLayout( flightControlButtonPanel, BoxLayout.LINE_AXIS ) );
        // Button placement and spacers follow the same flags and rule as in every other sub-panel.
        if( unitData.getUAVData().flightControlVisibleButtonGo )
        {
            flightControlButtonPanel.add( flightModeCircle_FlightControl_ButtonGo );
            flightModeCircle_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonStop )
        {
            if( flightModeCircle_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
            flightControlButtonPanel.add( flightModeCircle_FlightControl_ButtonStop );
            flightModeCircle_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonReturnHome )
        {
            if( flightModeCircle_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
            flightControlButtonPanel.add( flightModeCircle_FlightControl_ButtonReturnHome );
            flightModeCircle_FlightControl_NrOfVisibleButtons++;
        }

        //water control buttons
        int flightModeCircle_WaterControl_NrOfVisibleButtons = 0;
        flightModeCircle_WaterControl_ButtonDrop = new JButton();
        flightModeCircle_WaterControl_ButtonDrop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonDrop" ) );
        flightModeCircle_WaterControl_ButtonDrop.setActionCommand( CONTROL_DROP_WATER );
        flightModeCircle_WaterControl_ButtonDrop.setToolTipText( "toolTipText" );
        flightModeCircle_WaterControl_ButtonDrop.setBorderPainted( true );
        flightModeCircle_WaterControl_ButtonDrop.addActionListener( this );
        flightModeCircle_WaterControl_ButtonDrop.setBackground( getBackground() );
        flightModeCircle_WaterControl_ButtonDrop.setSelected( false );

        flightModeCircle_WaterControl_ButtonReFill = new JButton();
        flightModeCircle_WaterControl_ButtonReFill.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonReFill" ) );
        flightModeCircle_WaterControl_ButtonReFill.setActionCommand( CONTROL_REFILL_WATER );
        flightModeCircle_WaterControl_ButtonReFill.setToolTipText( "toolTipText" );
        flightModeCircle_WaterControl_ButtonReFill.setBorderPainted( true );
        flightModeCircle_WaterControl_ButtonReFill.addActionListener( this );
        flightModeCircle_WaterControl_ButtonReFill.setBackground( getBackground() );
        flightModeCircle_WaterControl_ButtonReFill.setSelected( false );

        //button panel
        JPanel waterControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) waterControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        waterControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        waterControlButtonPanel.setLayout( new BoxLayout( waterControlButtonPanel, BoxLayout.LINE_AXIS ) );
        if( unitData.getUAVData().waterControlVisibleButtonDrop )
        {
            waterControlButtonPanel.add( flightModeCircle_WaterControl_ButtonDrop );
            flightModeCircle_WaterControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().waterControlVisibleButtonReFill )
        {
            if( flightModeCircle_WaterControl_NrOfVisibleButtons > 0 ) waterControlButtonPanel.add( Box.createRigidArea( new Dimension(5, 5) ) );
            waterControlButtonPanel.add( flightModeCircle_WaterControl_ButtonReFill );
            flightModeCircle_WaterControl_NrOfVisibleButtons++;
        }

        // Stacked like the other sub-panels. updateEnabledButtons fills its centre field from the
        // first stored position and its radius field from flightControlRadius.
        flightModeCircleControlPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightModeCircleControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightModeCircleControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightModeCircleControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightModeCircleControlPanel.setLayout( new BoxLayout( flightModeCircleControlPanel, BoxLayout.PAGE_AXIS ) );
        flightControlInputPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        waterControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightModeCircleControlPanel.add( flightControlInputPanel );
        flightModeCircleControlPanel.add( flightControlButtonPanel );
        flightModeCircleControlPanel.add( waterControlButtonPanel );
    }

    //create panel flightMode Square
    public void createFlightSquareControlPanel()
    {
        //panel
        flightControlPanel = new JPanel();
        // Builds the Square sub-panel, with the same structure as Circle: a centre position and a
        // radius, each with its own label key, plus its own buttons. It is shown for flight mode
        // 4. It is the last create method layoutMake calls, so the flightControlPanel it leaves
        // behind is the holder placed in the form.
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightControlPanel.setLayout( new BorderLayout() );
        JPanel flightControlInputPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlInputPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlInputPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlInputPanel.setBorder( BorderFactory.createEmptyBorder(3, 0, 0, 0) );
        flightControlInputPanel.setLayout( new BoxLayout( flightControlInputPanel, BoxLayout.LINE_AXIS ) );

        //world centre position
        flightModeSquare_FlightControl_CentrePosLabel = new JLabel();
        // Labels use Square-specific keys; field sizing still uses the shared PosTextFieldSize
        // value.
        flightModeSquare_FlightControl_CentrePosLabel.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeSquareCentrePosLabel" ) + " = " );
        flightModeSquare_FlightControl_CentrePosTextField = new JTextField();
        Dimension flightModeSquare_FlightControl_PosTextFieldSize = new Dimension(  systemObjects_Env.getUIEnv().parseConfigUIInteger( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "PosTextFieldSize" ), flightModeSquare_FlightControl_CentrePosTextField.getPreferredSize().height );
        flightModeSquare_FlightControl_CentrePosTextField.setSize( flightModeSquare_FlightControl_PosTextFieldSize );
        flightModeSquare_FlightControl_CentrePosTextField.setMinimumSize( flightModeSquare_FlightControl_PosTextFieldSize );
        flightModeSquare_FlightControl_CentrePosTextField.setMaximumSize( flightModeSquare_FlightControl_PosTextFieldSize );

        //world square radius
        flightModeSquare_FlightControl_RadiusLabel = new JLabel();
        flightModeSquare_FlightControl_RadiusLabel.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModeSquareRadiusLabel" ) + " = " );
        flightModeSquare_FlightControl_RadiusTextField = new JTextField();
        // The radius field is sized like the centre field: configured width by the centre field's
        // preferred height.
        Dimension  flightModeSquare_FlightControl_RadiusTextFieldSize = new Dimension(  systemObjects_Env.getUIEnv().parseConfigUIInteger( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "PosTextFieldSize" ), flightModeSquare_FlightControl_CentrePosTextField.getPreferredSize().height );
        flightModeSquare_FlightControl_RadiusTextField.setSize( flightModeSquare_FlightControl_RadiusTextFieldSize );
        flightModeSquare_FlightControl_RadiusTextField.setMinimumSize( flightModeSquare_FlightControl_RadiusTextFieldSize );
        flightModeSquare_FlightControl_RadiusTextField.setMaximumSize( flightModeSquare_FlightControl_RadiusTextFieldSize );
        flightControlInputPanel.add( Box.createRigidArea(new Dimension(3, 3)) );
        flightControlInputPanel.add( flightModeSquare_FlightControl_CentrePosLabel );
        flightControlInputPanel.add( flightModeSquare_FlightControl_CentrePosTextField );
        // Same 15 by 15 gap between the centre and radius groups as in Circle.
        flightControlInputPanel.add( Box.createRigidArea( new Dimension(15, 15) ) );
        flightControlInputPanel.add( flightModeSquare_FlightControl_RadiusLabel );
        flightControlInputPanel.add( flightModeSquare_FlightControl_RadiusTextField );

        //control buttons
        int flightModeSquare_FlightControl_NrOfVisibleButtons =0;
        flightModeSquare_FlightControl_ButtonGo = new JButton();
        flightModeSquare_FlightControl_ButtonGo.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonGo" ) );
        flightModeSquare_FlightControl_ButtonGo.setActionCommand( CONTROL_GO );
        flightModeSquare_FlightControl_ButtonGo.setToolTipText( "toolTipText" );
        flightModeSquare_FlightControl_ButtonGo.setBorderPainted( true );
        flightModeSquare_FlightControl_ButtonGo.addActionListener( this );
        flightModeSquare_FlightControl_ButtonGo.setBackground( getBackground() );
        flightModeSquare_FlightControl_ButtonGo.setSelected( false );

        flightModeSquare_FlightControl_ButtonStop = new JButton();
        flightModeSquare_FlightControl_ButtonStop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonStop" ) );
        flightModeSquare_FlightControl_ButtonStop.setActionCommand( CONTROL_STOP );
        flightModeSquare_FlightControl_ButtonStop.setToolTipText( "toolTipText" );
        flightModeSquare_FlightControl_ButtonStop.setBorderPainted( true );
        flightModeSquare_FlightControl_ButtonStop.addActionListener( this );
        flightModeSquare_FlightControl_ButtonStop.setBackground( getBackground() );
        flightModeSquare_FlightControl_ButtonStop.setSelected( false );

        flightModeSquare_FlightControl_ButtonReturnHome = new JButton();
        flightModeSquare_FlightControl_ButtonReturnHome.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonReturnHome" ) );
        flightModeSquare_FlightControl_ButtonReturnHome.setActionCommand( CONTROL_RETURN_HOME );
        flightModeSquare_FlightControl_ButtonReturnHome.setToolTipText( "toolTipText" );
        flightModeSquare_FlightControl_ButtonReturnHome.setBorderPainted( true );
        flightModeSquare_FlightControl_ButtonReturnHome.addActionListener( this );
        flightModeSquare_FlightControl_ButtonReturnHome.setBackground( getBackground() );
        flightModeSquare_FlightControl_ButtonReturnHome.setSelected( false );

        //button panel
        JPanel flightControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) flightControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        flightControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        flightControlButtonPanel.setLayout( new BoxLayout( flightControlButtonPanel, BoxLayout.LINE_AXIS ) );
        // Same flags, order and spacer rule as in the other sub-panels.
        if( unitData.getUAVData().flightControlVisibleButtonGo )
        {
            flightControlButtonPanel.add( flightModeSquare_FlightControl_ButtonGo );
            flightModeSquare_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonStop )
        {
            if( flightModeSquare_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            flightControlButtonPanel.add( flightModeSquare_FlightControl_ButtonStop );
            flightModeSquare_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonReturnHome )
        {
            if( flightModeSquare_FlightControl_NrOfVisibleButtons > 0 )flightControlButtonPanel.add( Box.createRigidArea(new Dimension(5, 5)) );
            flightControlButtonPanel.add( flightModeSquare_FlightControl_ButtonReturnHome );
            flightModeSquare_FlightControl_NrOfVisibleButtons++;
        }

        //water control buttons
        int flightModeSquare_WaterControl_NrOfVisibleButtons = 0;
        flightModeSquare_WaterControl_ButtonDrop = new JButton();
        flightModeSquare_WaterControl_ButtonDrop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonDrop" ) );
        flightModeSquare_WaterControl_ButtonDrop.setActionCommand( CONTROL_DROP_WATER );
        flightModeSquare_WaterControl_ButtonDrop.setToolTipText( "toolTipText" );
        flightModeSquare_WaterControl_ButtonDrop.setBorderPainted( true );
        flightModeSquare_WaterControl_ButtonDrop.addActionListener( this );
        flightModeSquare_WaterControl_ButtonDrop.setBackground( getBackground() );
        flightModeSquare_WaterControl_ButtonDrop.setSelected( false );

        flightModeSquare_WaterControl_ButtonReFill = new JButton();
        flightModeSquare_WaterControl_ButtonReFill.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonReFill" ) );
        flightModeSquare_WaterControl_ButtonReFill.setActionCommand( CONTROL_REFILL_WATER );
        flightModeSquare_WaterControl_ButtonReFill.setToolTipText( "toolTipText" );
        flightModeSquare_WaterControl_ButtonReFill.setBorderPainted( true );
        flightModeSquare_WaterControl_ButtonReFill.addActionListener( this );
        flightModeSquare_WaterControl_ButtonReFill.setBackground( getBackground() );
        flightModeSquare_WaterControl_ButtonReFill.setSelected( false );

        //button panel
        JPanel waterControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) waterControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        waterControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        waterControlButtonPanel.setLayout( new BoxLayout( waterControlButtonPanel, BoxLayout.LINE_AXIS ) );
        // Water buttons follow the shared water visibility flags.
        if( unitData.getUAVData().waterControlVisibleButtonDrop )
        {
            waterControlButtonPanel.add( flightModeSquare_WaterControl_ButtonDrop );
            flightModeSquare_WaterControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().waterControlVisibleButtonReFill )
        {
            if( flightModeSquare_WaterControl_NrOfVisibleButtons > 0 ) waterControlButtonPanel.add( Box.createRigidArea(new Dimension(5, 5)) );
            waterControlButtonPanel.add( flightModeSquare_WaterControl_ButtonReFill );
            flightModeSquare_WaterControl_NrOfVisibleButtons++;
        }

        // Stacked like the others. updateEnabledButtons writes the same first position and radius
        // here as in the Circle sub-panel.
        flightModeSquareControlPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightModeSquareControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightModeSquareControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightModeSquareControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightModeSquareControlPanel.setLayout( new BoxLayout( flightModeSquareControlPanel, BoxLayout.PAGE_AXIS ) );
        flightControlInputPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        waterControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightModeSquareControlPanel.add( flightControlInputPanel );
        flightModeSquareControlPanel.add( flightControlButtonPanel );
        flightModeSquareControlPanel.add( waterControlButtonPanel );
    }

    //create panel flightMode Patrol2Points
    public void createFlightPatrol2PointsControlPanel()
    {
        //panel
        flightControlPanel = new JPanel();
        // Builds the Patrol2Points sub-panel, with two position fields in its input row. It is
        // shown for flight mode 5, and it too replaces flightControlPanel with a fresh holder.
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightControlPanel.setLayout( new BorderLayout() );
        JPanel flightControlInputPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlInputPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlInputPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlInputPanel.setBorder( BorderFactory.createEmptyBorder(3, 0, 0, 0) );
        flightControlInputPanel.setLayout( new BoxLayout( flightControlInputPanel, BoxLayout.LINE_AXIS ) );

        //patrol positions
        flightModePatrol2Points_FlightControl_Pos1Label = new JLabel();
        // Both labels are created before the fields, each with its own configured text followed by
        // an equals sign.
        flightModePatrol2Points_FlightControl_Pos1Label.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModePatrol2PointsPos1Label" ) + " = " );
        flightModePatrol2Points_FlightControl_Pos2Label = new JLabel();
        flightModePatrol2Points_FlightControl_Pos2Label.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModePatrol2PointsPos2Label" ) + " = " );
        flightModePatrol2Points_FlightControl_Pos1TextField = new JTextField();
        // One Dimension, measured from the first field, sizes both fields so they stay equal:
        // configured width by the first field's preferred height.
        Dimension flightModePatrol2Points_FlightControl_PosTextFieldSize = new Dimension( systemObjects_Env.getUIEnv().parseConfigUIInteger( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "PosTextFieldSize" ), flightModePatrol2Points_FlightControl_Pos1TextField.getPreferredSize().height );
        flightModePatrol2Points_FlightControl_Pos1TextField.setSize( flightModePatrol2Points_FlightControl_PosTextFieldSize );
        flightModePatrol2Points_FlightControl_Pos1TextField.setMinimumSize( flightModePatrol2Points_FlightControl_PosTextFieldSize );
        flightModePatrol2Points_FlightControl_Pos1TextField.setMaximumSize( flightModePatrol2Points_FlightControl_PosTextFieldSize );

        // The second field shares that Dimension. updateEnabledButtons fills it from
        // flightControlPos2.
        flightModePatrol2Points_FlightControl_Pos2TextField = new JTextField();
        flightModePatrol2Points_FlightControl_Pos2TextField.setSize( flightModePatrol2Points_FlightControl_PosTextFieldSize );
        flightModePatrol2Points_FlightControl_Pos2TextField.setMinimumSize( flightModePatrol2Points_FlightControl_PosTextFieldSize );
        flightModePatrol2Points_FlightControl_Pos2TextField.setMaximumSize( flightModePatrol2Points_FlightControl_PosTextFieldSize );

        flightControlInputPanel.add( Box.createRigidArea( new Dimension( 3, 3 ) ) );
        flightControlInputPanel.add( flightModePatrol2Points_FlightControl_Pos1Label );
        flightControlInputPanel.add( flightModePatrol2Points_FlightControl_Pos1TextField );
        // A 15 by 15 gap separates the first and second position groups.
        flightControlInputPanel.add( Box.createRigidArea( new Dimension(15, 15) ) );
        flightControlInputPanel.add( flightModePatrol2Points_FlightControl_Pos2Label );
        flightControlInputPanel.add( flightModePatrol2Points_FlightControl_Pos2TextField );

        //control buttons
        int flightModePatrol2Points_FlightControl_NrOfVisibleButtons =0;
        flightModePatrol2Points_FlightControl_ButtonGo = new JButton();
        flightModePatrol2Points_FlightControl_ButtonGo.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonGo" ) );
        flightModePatrol2Points_FlightControl_ButtonGo.setActionCommand( CONTROL_GO );
        flightModePatrol2Points_FlightControl_ButtonGo.setToolTipText( "toolTipText" );
        flightModePatrol2Points_FlightControl_ButtonGo.setBorderPainted( true );
        flightModePatrol2Points_FlightControl_ButtonGo.addActionListener( this );
        flightModePatrol2Points_FlightControl_ButtonGo.setBackground( getBackground() );
        flightModePatrol2Points_FlightControl_ButtonGo.setSelected( false );

        flightModePatrol2Points_FlightControl_ButtonStop = new JButton();
        flightModePatrol2Points_FlightControl_ButtonStop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonStop" ) );
        flightModePatrol2Points_FlightControl_ButtonStop.setActionCommand( CONTROL_STOP );
        flightModePatrol2Points_FlightControl_ButtonStop.setToolTipText( "toolTipText" );
        flightModePatrol2Points_FlightControl_ButtonStop.setBorderPainted( true );
        flightModePatrol2Points_FlightControl_ButtonStop.addActionListener( this );
        flightModePatrol2Points_FlightControl_ButtonStop.setBackground( getBackground() );
        flightModePatrol2Points_FlightControl_ButtonStop.setSelected( false );

        flightModePatrol2Points_FlightControl_ButtonReturnHome = new JButton();
        flightModePatrol2Points_FlightControl_ButtonReturnHome.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonReturnHome" ) );
        flightModePatrol2Points_FlightControl_ButtonReturnHome.setActionCommand( CONTROL_RETURN_HOME );
        flightModePatrol2Points_FlightControl_ButtonReturnHome.setToolTipText( "toolTipText" );
        flightModePatrol2Points_FlightControl_ButtonReturnHome.setBorderPainted( true );
        flightModePatrol2Points_FlightControl_ButtonReturnHome.addActionListener( this );
        flightModePatrol2Points_FlightControl_ButtonReturnHome.setBackground( getBackground() );
        flightModePatrol2Points_FlightControl_ButtonReturnHome.setSelected( false );

        //button panel
        JPanel flightControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) flightControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        flightControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        flightControlButtonPanel.setLayout( new BoxLayout( flightControlButtonPanel, BoxLayout.LINE_AXIS ) );
        // Same flags, order and spacer rule as in the other sub-panels.
        if( unitData.getUAVData().flightControlVisibleButtonGo )
        {
            flightControlButtonPanel.add( flightModePatrol2Points_FlightControl_ButtonGo );
            flightModePatrol2Points_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonStop )
        {
            if( flightModePatrol2Points_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
            flightControlButtonPanel.add( flightModePatrol2Points_FlightControl_ButtonStop );
            flightModePatrol2Points_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonReturnHome )
        {
            if( flightModePatrol2Points_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
            flightControlButtonPanel.add( flightModePatrol2Points_FlightControl_ButtonReturnHome );
            flightModePatrol2Points_FlightControl_NrOfVisibleButtons++;
        }

        //water control buttons
        int flightModePatrol2Points_WaterControl_NrOfVisibleButtons = 0;
        flightModePatrol2Points_WaterControl_ButtonDrop = new JButton();
        flightModePatrol2Points_WaterControl_ButtonDrop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonDrop" ) );
        flightModePatrol2Points_WaterControl_ButtonDrop.setActionCommand( CONTROL_DROP_WATER );
        flightModePatrol2Points_WaterControl_ButtonDrop.setToolTipText( "toolTipText" );
        flightModePatrol2Points_WaterControl_ButtonDrop.setBorderPainted( true );
        flightModePatrol2Points_WaterControl_ButtonDrop.addActionListener( this );
        flightModePatrol2Points_WaterControl_ButtonDrop.setBackground( getBackground() );
        flightModePatrol2Points_WaterControl_ButtonDrop.setSelected( false );

        flightModePatrol2Points_WaterControl_ButtonReFill = new JButton();
        flightModePatrol2Points_WaterControl_ButtonReFill.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonReFill" ) );
        flightModePatrol2Points_WaterControl_ButtonReFill.setActionCommand( CONTROL_REFILL_WATER );
        flightModePatrol2Points_WaterControl_ButtonReFill.setToolTipText( "toolTipText" );
        flightModePatrol2Points_WaterControl_ButtonReFill.setBorderPainted( true );
        flightModePatrol2Points_WaterControl_ButtonReFill.addActionListener( this );
        flightModePatrol2Points_WaterControl_ButtonReFill.setBackground( getBackground() );
        flightModePatrol2Points_WaterControl_ButtonReFill.setSelected( false );

        //button panel
        JPanel waterControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) waterControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        waterControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        waterControlButtonPanel.setLayout( new BoxLayout( waterControlButtonPanel, BoxLayout.LINE_AXIS ) );
        if( unitData.getUAVData().waterControlVisibleButtonDrop )
        {
            waterControlButtonPanel.add( flightModePatrol2Points_WaterControl_ButtonDrop );
            flightModePatrol2Points_WaterControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().waterControlVisibleButtonReFill )
        {
            if( flightModePatrol2Points_WaterControl_NrOfVisibleButtons > 0 ) waterControlButtonPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
            waterControlButtonPanel.add( flightModePatrol2Points_WaterControl_ButtonReFill );
            flightModePatrol2Points_WaterControl_NrOfVisibleButtons++;
        }

        // Stacked like the others and placed in the holder for flight mode 5.
        flightModePatrol2PointsControlPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightModePatrol2PointsControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightModePatrol2PointsControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightModePatrol2PointsControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightModePatrol2PointsControlPanel.setLayout( new BoxLayout( flightModePatrol2PointsControlPanel, BoxLayout.PAGE_AXIS ) );
        flightControlInputPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        waterControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightModePatrol2PointsControlPanel.add( flightControlInputPanel );
        flightModePatrol2PointsControlPanel.add( flightControlButtonPanel );
        flightModePatrol2PointsControlPanel.add( waterControlButtonPanel );
    }

    //create panel flightMode Patrol3Points
    public void createFlightPatrol3PointsControlPanel()
    {
        //panel
        flightControlPanel = new JPanel();
        // Builds the Patrol3Points sub-panel, with three position fields. It is shown for flight
        // mode 6, and it replaces flightControlPanel like the other create methods.
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightControlPanel.setLayout( new BorderLayout() );
        JPanel flightControlInputPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightControlInputPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightControlInputPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightControlInputPanel.setBorder( BorderFactory.createEmptyBorder(3, 0, 0, 0) );
        flightControlInputPanel.setLayout( new BoxLayout( flightControlInputPanel, BoxLayout.LINE_AXIS ) );

        //patrol positions
        flightModePatrol3Points_FlightControl_Pos1Label = new JLabel();
        // Three labels, one per patrol point, each with its own configured text.
        flightModePatrol3Points_FlightControl_Pos1Label.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModePatrol3PointsPos1Label" ) + " = " );
        flightModePatrol3Points_FlightControl_Pos2Label = new JLabel();
        flightModePatrol3Points_FlightControl_Pos2Label.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModePatrol3PointsPos2Label" ) + " = " );
        flightModePatrol3Points_FlightControl_Pos3Label = new JLabel();
        flightModePatrol3Points_FlightControl_Pos3Label.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightModePatrol3PointsPos3Label" ) + " = " );

        flightModePatrol3Points_FlightControl_Pos1TextField = new JTextField();
        // As in Patrol2Points, one Dimension measured from the first field sizes all three fields.
        Dimension flightModePatrol3Points_FlightControl_PosTextFieldSize = new Dimension( systemObjects_Env.getUIEnv().parseConfigUIInteger( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "PosTextFieldSize" ), flightModePatrol3Points_FlightControl_Pos1TextField.getPreferredSize().height );
        flightModePatrol3Points_FlightControl_Pos1TextField.setSize( flightModePatrol3Points_FlightControl_PosTextFieldSize );
        flightModePatrol3Points_FlightControl_Pos1TextField.setMinimumSize( flightModePatrol3Points_FlightControl_PosTextFieldSize );
        flightModePatrol3Points_FlightControl_Pos1TextField.setMaximumSize( flightModePatrol3Points_FlightControl_PosTextFieldSize );

        // The second field is filled from flightControlPos2 by updateEnabledButtons.
        flightModePatrol3Points_FlightControl_Pos2TextField = new JTextField();
        flightModePatrol3Points_FlightControl_Pos2TextField.setSize( flightModePatrol3Points_FlightControl_PosTextFieldSize );
        flightModePatrol3Points_FlightControl_Pos2TextField.setMinimumSize( flightModePatrol3Points_FlightControl_PosTextFieldSize );
        flightModePatrol3Points_FlightControl_Pos2TextField.setMaximumSize( flightModePatrol3Points_FlightControl_PosTextFieldSize );

        // The third field is the only one anywhere that receives flightControlPos3.
        flightModePatrol3Points_FlightControl_Pos3TextField = new JTextField();
        flightModePatrol3Points_FlightControl_Pos3TextField.setSize( flightModePatrol3Points_FlightControl_PosTextFieldSize );
        flightModePatrol3Points_FlightControl_Pos3TextField.setMinimumSize( flightModePatrol3Points_FlightControl_PosTextFieldSize );
        flightModePatrol3Points_FlightControl_Pos3TextField.setMaximumSize( flightModePatrol3Points_FlightControl_PosTextFieldSize );


        flightControlInputPanel.add( Box.createRigidArea( new Dimension( 3, 3 ) ) );
        flightControlInputPanel.add( flightModePatrol3Points_FlightControl_Pos1Label );
        flightControlInputPanel.add( flightModePatrol3Points_FlightControl_Pos1TextField );
        // The gaps between groups here are 5 by 5, narrower than the 15 used in the two-field
        // rows.
        flightControlInputPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
        flightControlInputPanel.add( flightModePatrol3Points_FlightControl_Pos2Label );
        flightControlInputPanel.add( flightModePatrol3Points_FlightControl_Pos2TextField );
        flightControlInputPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
        flightControlInputPanel.add( flightModePatrol3Points_FlightControl_Pos3Label );
        flightControlInputPanel.add( flightModePatrol3Points_FlightControl_Pos3TextField );

        //control buttons
        int flightModePatrol3Points_FlightControl_NrOfVisibleButtons =0;
        flightModePatrol3Points_FlightControl_ButtonGo = new JButton();
        flightModePatrol3Points_FlightControl_ButtonGo.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonGo" ) );
        flightModePatrol3Points_FlightControl_ButtonGo.setActionCommand( CONTROL_GO );
        flightModePatrol3Points_FlightControl_ButtonGo.setToolTipText( "toolTipText" );
        flightModePatrol3Points_FlightControl_ButtonGo.setBorderPainted( true );
        flightModePatrol3Points_FlightControl_ButtonGo.addActionListener( this );
        flightModePatrol3Points_FlightControl_ButtonGo.setBackground( getBackground() );
        flightModePatrol3Points_FlightControl_ButtonGo.setSelected( false );

        flightModePatrol3Points_FlightControl_ButtonStop = new JButton();
        flightModePatrol3Points_FlightControl_ButtonStop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonStop" ) );
        flightModePatrol3Points_FlightControl_ButtonStop.setActionCommand( CONTROL_STOP );
        flightModePatrol3Points_FlightControl_ButtonStop.setToolTipText( "toolTipText" );
        flightModePatrol3Points_FlightControl_ButtonStop.setBorderPainted( true );
        flightModePatrol3Points_FlightControl_ButtonStop.addActionListener( this );
        flightModePatrol3Points_FlightControl_ButtonStop.setBackground( getBackground() );
        flightModePatrol3Points_FlightControl_ButtonStop.setSelected( false );

        flightModePatrol3Points_FlightControl_ButtonReturnHome = new JButton();
        flightModePatrol3Points_FlightControl_ButtonReturnHome.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "FlightControlButtonReturnHome" ) );
        flightModePatrol3Points_FlightControl_ButtonReturnHome.setActionCommand( CONTROL_RETURN_HOME );
        flightModePatrol3Points_FlightControl_ButtonReturnHome.setToolTipText( "toolTipText" );
        flightModePatrol3Points_FlightControl_ButtonReturnHome.setBorderPainted( true );
        flightModePatrol3Points_FlightControl_ButtonReturnHome.addActionListener( this );
        flightModePatrol3Points_FlightControl_ButtonReturnHome.setBackground( getBackground() );
        flightModePatrol3Points_FlightControl_ButtonReturnHome.setSelected( false );

        //button panel
        JPanel flightControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) flightControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        flightControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        flightControlButtonPanel.setLayout( new BoxLayout( flightControlButtonPanel, BoxLayout.LINE_AXIS ) );
        // Same flags, order and spacer rule as in the other sub-panels.
        if( unitData.getUAVData().flightControlVisibleButtonGo )
        {
            flightControlButtonPanel.add( flightModePatrol3Points_FlightControl_ButtonGo );
            flightModePatrol3Points_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonStop )
        {
            if( flightModePatrol3Points_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
            flightControlButtonPanel.add( flightModePatrol3Points_FlightControl_ButtonStop );
            flightModePatrol3Points_FlightControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().flightControlVisibleButtonReturnHome )
        {
            if( flightModePatrol3Points_FlightControl_NrOfVisibleButtons > 0 ) flightControlButtonPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
            flightControlButtonPanel.add( flightModePatrol3Points_FlightControl_ButtonReturnHome );
            flightModePatrol3Points_FlightControl_NrOfVisibleButtons++;
        }

        //water control buttons
        int flightModePatrol3Points_WaterControl_NrOfVisibleButtons = 0;
        flightModePatrol3Points_WaterControl_ButtonDrop = new JButton();
        flightModePatrol3Points_WaterControl_ButtonDrop.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonDrop" ) );
        flightModePatrol3Points_WaterControl_ButtonDrop.setActionCommand( CONTROL_DROP_WATER );
        flightModePatrol3Points_WaterControl_ButtonDrop.setToolTipText( "toolTipText" );
        flightModePatrol3Points_WaterControl_ButtonDrop.setBorderPainted( true );
        flightModePatrol3Points_WaterControl_ButtonDrop.addActionListener( this );
        flightModePatrol3Points_WaterControl_ButtonDrop.setBackground( getBackground() );
        flightModePatrol3Points_WaterControl_ButtonDrop.setSelected( false );

        flightModePatrol3Points_WaterControl_ButtonReFill = new JButton();
        flightModePatrol3Points_WaterControl_ButtonReFill.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.global.unit.uav.UI.UAVControlDisplayPanel", "WaterControlButtonReFill" ) );
        flightModePatrol3Points_WaterControl_ButtonReFill.setActionCommand( CONTROL_REFILL_WATER );
        flightModePatrol3Points_WaterControl_ButtonReFill.setToolTipText( "toolTipText" );
        flightModePatrol3Points_WaterControl_ButtonReFill.setBorderPainted( true );
        flightModePatrol3Points_WaterControl_ButtonReFill.addActionListener( this );
        flightModePatrol3Points_WaterControl_ButtonReFill.setBackground( getBackground() );
        flightModePatrol3Points_WaterControl_ButtonReFill.setSelected( false );

        //button panel
        JPanel waterControlButtonPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) waterControlButtonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
        waterControlButtonPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
        waterControlButtonPanel.setLayout( new BoxLayout( waterControlButtonPanel, BoxLayout.LINE_AXIS ) );
        if( unitData.getUAVData().waterControlVisibleButtonDrop )
        {
            waterControlButtonPanel.add( flightModePatrol3Points_WaterControl_ButtonDrop );
            flightModePatrol3Points_WaterControl_NrOfVisibleButtons++;
        }
        if( unitData.getUAVData().waterControlVisibleButtonReFill )
        {
            if( flightModePatrol3Points_WaterControl_NrOfVisibleButtons > 0 ) waterControlButtonPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
            waterControlButtonPanel.add( flightModePatrol3Points_WaterControl_ButtonReFill );
            flightModePatrol3Points_WaterControl_NrOfVisibleButtons++;
        }

        // Stacked like the others and placed in the holder for flight mode 6.
        flightModePatrol3PointsControlPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            flightModePatrol3PointsControlPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            flightModePatrol3PointsControlPanel.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
        }
        flightModePatrol3PointsControlPanel.setBorder( BorderFactory.createEmptyBorder() );
        flightModePatrol3PointsControlPanel.setLayout( new BoxLayout( flightModePatrol3PointsControlPanel, BoxLayout.PAGE_AXIS ) );
        flightControlInputPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        waterControlButtonPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        flightModePatrol3PointsControlPanel.add( flightControlInputPanel );
        flightModePatrol3PointsControlPanel.add( flightControlButtonPanel );
        flightModePatrol3PointsControlPanel.add( waterControlButtonPanel );
    }

    //delete layout
    public void layoutDelete()
    {
        // Only hides the panel. Its components, listeners and references to the unit and manager
        // stay in place.
        setVisible( false );
    }

    /**
     * Each paint first lets the superclass paint, then runs layoutUpdate.
     */
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        layoutUpdate();
    }

    /**
     * Validates this panel's layout, then marks it invalid again, so the next validation reaching
     * it lays it out once more.
     */
    private void layoutUpdate()
    {
        validate();
        invalidate();
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Dispatches on the action command, compared ignoring case, in a fixed order. Work modes
        // call sendWorkModePressed with 1 for Reconnaissance and 2 for FightFire, and flight modes
        // call sendFligtModePressed with the matching UAVConstantsInterface value. The five
        // control commands call their own manager methods, and anything else counts as a
        // controller role. Role buttons use the role string as command, so a role named like an
        // earlier command, ignoring case, is dispatched as that command.
        String toolSelection = event.getActionCommand();
        //work mode
        if( toolSelection.equalsIgnoreCase( WORK_MODE_RECONNAISSANCE) )
        {
            // Work-mode numbers sent here match those updateEnabledButtons reads from workMode.
            uavControlDisplayMgr.sendWorkModePressed( 1 );
        }
        else if( toolSelection.equalsIgnoreCase( WORK_MODE_FIGHT_FIRE ) )
        {
            uavControlDisplayMgr.sendWorkModePressed( 2 );
        }
        else if( toolSelection.equalsIgnoreCase( FLIGHT_MODE_CIRCLE) )
        {
            // Flight-mode values come from UAVConstantsInterface, while updateEnabledButtons
            // compares flightMode against literal numbers 1 to 6.
            uavControlDisplayMgr.sendFligtModePressed( UAVConstantsInterface.FlightModeCircleInteger );
        }
        else if( toolSelection.equalsIgnoreCase( FLIGHT_MODE_GOTO ) )
        {
            uavControlDisplayMgr.sendFligtModePressed( UAVConstantsInterface.FlightModeGoToInteger );
        }
        else if( toolSelection.equalsIgnoreCase( FLIGHT_MODE_GOTOANDHOME) )
        {
            uavControlDisplayMgr.sendFligtModePressed( UAVConstantsInterface.FlightModeGoToAndHomeInteger );
        }
        else if( toolSelection.equalsIgnoreCase( FLIGHT_MODE_SQUARE) )
        {
            uavControlDisplayMgr.sendFligtModePressed( UAVConstantsInterface.FlightModeSquareInteger );
        }
        else if( toolSelection.equalsIgnoreCase( FLIGHT_MODE_PATROL2POINTS) )
        {
            uavControlDisplayMgr.sendFligtModePressed( UAVConstantsInterface.FlightModePatrol2PointsInteger );
        }
        else if( toolSelection.equalsIgnoreCase( FLIGHT_MODE_PATROL3POINTS) )
        {
            uavControlDisplayMgr.sendFligtModePressed( UAVConstantsInterface.FlightModePatrol3PointsInteger );
        }
        else if( toolSelection.equalsIgnoreCase( CONTROL_STOP) )
        {
            // Stop, Return-home, Go, Drop and Re-fill each call their own manager method without
            // arguments. The same call is made whichever sub-panel the button sits in, and no
            // text-field contents are passed.
            uavControlDisplayMgr.sendControlStopPressed();
        }
        else if( toolSelection.equalsIgnoreCase( CONTROL_RETURN_HOME) )
        {
            uavControlDisplayMgr.sendControlReturnHomePressed();
        }
        else if( toolSelection.equalsIgnoreCase( CONTROL_GO) )
        {
            uavControlDisplayMgr.sendControlGoPressed();
        }
        else if( toolSelection.equalsIgnoreCase( CONTROL_DROP_WATER) )
        {
            uavControlDisplayMgr.sendControlDropWaterPressed();
        }
        else if( toolSelection.equalsIgnoreCase( CONTROL_REFILL_WATER) )
        {
            uavControlDisplayMgr.sendControlRefillWaterPressed();
        }
        else
        {
            //controller role
            uavControlDisplayMgr.sendControllerRolePressed( toolSelection );
        }

    }

    /**
     * Runs when the garbage collector reclaims the panel and takes the same hiding path as
     * dispose.
     */
    @Override
    protected void finalize()
    {
        disposeObject();
    }

    /**
     * Explicit disposal; it shares disposeObject with finalize, so both end the same way.
     */
    public void dispose()
    {
        disposeObject();
    }

    private void disposeObject()
    {
        // Disposal consists only of hiding the panel through layoutDelete.
        layoutDelete();
    }
}
