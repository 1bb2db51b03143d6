/*
 * Builds a titled row of replay buttons (start, pause, save, stop, exit) and forwards their clicks
 * to the replay manager reached through Managers. The three systemObjects setters must run before
 * layoutMake, because layoutMake reads language strings, colours and fonts from the Environment
 * and layout values from the session's role or manager config. layoutMake creates the buttons and
 * places them through updateLayout, which also runs on every paint. With a null layout manager,
 * placement comes only from the setBounds calls in updateLayout. dispose and finalize clear the
 * given references and tear the layout down through layoutDelete.
 */
package weldelor.client.replay.replayMapView.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * Its position and size for the enclosing view are exposed through getPanelPos and getPanelSize
 * once layoutMake has read them from the layout config.
 */
public class ReplayControlPanel
        extends JPanel
        implements ActionListener {


    // ################################################################
    // ################################################################
    // ############  system Objects
    // ################################################################
    // ################################################################


    private Environment systemObjects_Env;

    public void systemObjects_SetEnv(final Environment env_New) {
        this.systemObjects_Env = env_New;
    }

    private Managers systemObjects_Mgrs;

    public void systemObjects_SetManagers(final Managers mgrs_New) {
        this.systemObjects_Mgrs = mgrs_New;
    }

    private SessionData systemObjects_SessionData;

    public void systemObjects_SetSessionData(final SessionData sessionData_New) {
        this.systemObjects_SessionData = sessionData_New;
    }


    // ################################################################
    // ################################################################
    // ############  Constructor, finalize, Init, Dispose
    // ################################################################
    // ################################################################

    public void doInit() {

        // nothing to do

    }

    /**
     * this is the default constructor
     */
    public ReplayControlPanel() {

    }

    /**
     * Runs the same teardown as dispose when the object is collected, then hands on to JPanel's
     * finalize.
     */
    @Override
    protected void finalize()
            throws Throwable {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        super.finalize();
        }

    public void dispose() {

        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        }

    /**
     * The created objects are the child components, and layoutDelete hides the panel and removes
     * them.
     */
    private void disposeAllCreatedObjects() {

        layoutDelete();

    }

    /**
     * Only drops the references: the Environment, Managers and SessionData come from outside
     * through the setters and are not disposed here.
     */
    private void disposeAllGivenObjects() {

        this.systemObjects_Env        = null;
        this.systemObjects_Mgrs       = null;
        this.systemObjects_SessionData = null;

    }


    // ################################################################
    // ################################################################
    // ############  ui controll data
    // ################################################################
    // ################################################################


    private String panelLabelSt = "";
    // space beteen the component and the panels borders
    private int insets = 10;
    /**
     * Vertical offset of the button row, because updateLayout places every button at insetsTop +
     * 3.
     */
    private int insetsTop = 10;
    // space between this component's values
    private int columSpace;
    /**
     * Stays at (-1, -1), like panelSize at (0, 0), until layoutMake reads the layout config. The
     * getters hand out these same objects, not copies.
     */
    private Point panelPos = new Point(-1, -1);

    public Point getPanelPos() {
        return this.panelPos;
    }

    private Dimension panelSize = new Dimension(0, 0);
    private FontMetrics fontMetrics;

    public Dimension getPanelSize() {
        return this.panelSize;
    }

    /**
     * Reads the label text and spacing from the UI environment, then picks which layout config to
     * read. A role ID above -1 (for example 0) uses that role's own layout. With -1, it uses the
     * replay layout when the session is a replay and the manager's session-control layout
     * otherwise.
     */
    private void parseUIConfig() {

        this.panelLabelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.ReplayControlPanel", "PanelLabel", true);

        this.insets = this.systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.replay.replayMapView.ui.ReplayControlPanel", "Insets", true);

        this.insetsTop = this.systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.replay.replayMapView.ui.ReplayControlPanel", "InsetsTop", true);

        this.columSpace = this.systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.replay.replayMapView.ui.ReplayControlPanel", "ColumSpace", true);

        if (this.systemObjects_SessionData.getRoleIDNr() > -1) {

            RoleData roleData = this.systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(this.systemObjects_SessionData.getRoleIDNr());

            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());

        } else {

            if (this.systemObjects_SessionData.replay) {

                parseUIConfig("ReplayConfig", "SimulationMapLayout", this.systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());

            } else {

                parseUIConfig("ManagerConfig", "SessionControlLayout", this.systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());

            }

        }

    }

    /**
     * Reads the ReplayControl entries of the chosen layout. borderVisible, panelPos and panelSize
     * are overwritten with whatever the config tool returns.
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {

        this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ReplayControl", "Visible", true);

        this.borderVisible = this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ReplayControl", "BorderVisible", true);

        this.panelPos = this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ReplayControl", "Pos", true);

        this.panelSize = this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ReplayControl", "Size", true);

    }



    // ################################################################
    // ################################################################
    // ############  ui Objects
    // ################################################################
    // ################################################################


    private int labelSizeX = 0;
    private int labelSizeY = 0;
    private int spaceSize = 0;

    /**
     * parseUIConfig always assigns this before layoutMake decides on the border, so the config
     * tool's result replaces the default true.
     */
    private boolean borderVisible = true;


    public JButton startButton;
    public JButton pauseButton;
    public JButton saveButton;
    public JButton stopButton;
    public JButton exitButton;


    public void layoutMake() {

        // The global colours and font are applied only when the look-and-feel is off, so an active
        // look-and-feel keeps its own styling.
        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {

            this.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
            this.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
            this.setFont(this.systemObjects_Env.getUIEnv().globalFont);

        }


        // Must run before the border step below, which uses panelLabelSt and borderVisible as read
        // here.
        parseUIConfig();


        // The sizes come from the global font with integer division: a font height of 15 gives
        // labelSizeY 15 * 2 / 3 = 10 and spaceSize 10 * 2 / 3 = 6.
        this.fontMetrics    = this.getFontMetrics(this.systemObjects_Env.getUIEnv().globalFont);
        this.labelSizeX     = this.fontMetrics.stringWidth("W");
        this.labelSizeY     = this.fontMetrics.getHeight() * 2 / 3;
        this.spaceSize      = this.labelSizeY * 2 / 3;


        if (this.borderVisible) {
            this.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(" " + this.panelLabelSt + " "),
                    BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        }


        // With a null layout manager Swing never moves the buttons, so their bounds come only from
        // updateLayout.
        this.setLayout(null);


        this.startButton = new JButton(this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.ReplayControlPanel", "StartButtonText"));
        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            this.startButton.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
            this.startButton.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
        }
        this.startButton.setEnabled(true);
        this.startButton.setVisible(true);
        this.startButton.addActionListener(this);
        this.add(this.startButton);


        this.pauseButton = new JButton(this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.ReplayControlPanel", "PauseButtonText"));
        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            this.pauseButton.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
            this.pauseButton.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
        }
        // Start and exit begin enabled while pause, save and stop begin disabled. Nothing in this
        // class enables them later, and the button fields are public.
        this.pauseButton.setEnabled(false);
        this.pauseButton.setVisible(true);
        this.pauseButton.addActionListener(this);
        this.add(this.pauseButton);


        this.saveButton = new JButton(this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.ReplayControlPanel", "SaveButtonText"));
        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            this.saveButton.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
            this.saveButton.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
        }
        this.saveButton.setEnabled(false);
        this.saveButton.setVisible(true);
        this.saveButton.addActionListener(this);


        this.stopButton = new JButton(this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.ReplayControlPanel", "StopButtonText"));
        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            this.stopButton.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
            this.stopButton.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
        }
        this.stopButton.setEnabled(false);
        this.stopButton.setVisible(true);
        this.stopButton.addActionListener(this);


        this.exitButton = new JButton(this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.ReplayControlPanel", "ExitButtonText"));
        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            this.exitButton.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
            this.exitButton.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
        }
        this.exitButton.setEnabled(true);
        this.exitButton.setVisible(true);
        this.exitButton.addActionListener(this);


        // Positions the new buttons at once instead of waiting for the first paintComponent.
        this.updateLayout();

    }

    /**
     * Hides and empties the panel and drops the label text and button references. updateLayout
     * reads the button fields, so layoutMake must run again before it is called.
     */
    public void layoutDelete() {

        this.setVisible(false);
        this.removeAll();

        this.fontMetrics    = null;

        this.panelLabelSt = null;

        this.exitButton = null;
        this.pauseButton = null;
        this.startButton = null;
        this.stopButton  = null;

    }

    private int buttonHorizontalGap = 10;
    private int labelButtonVerticalGap = 20;

    /**
     * Lays the buttons out left to right in one row. Each x is the previous button's x plus
     * columSpace plus that button's preferred width, so the order of these calls matters. With
     * insets 10, a start width of 60 and columSpace 5, start sits at x 13 and pause at 13 + 5 + 60
     * = 78.
     */
    public void updateLayout() {

        this.startButton.setBounds(
                        this.insets + 3,
                        this.insetsTop + 3,
                        this.startButton.getPreferredSize().width,
                        this.startButton.getPreferredSize().height
        );

        this.pauseButton.setBounds(
                        (int) this.startButton.getLocation().getX() + this.columSpace + this.startButton.getPreferredSize().width,
                        this.insetsTop + 3,
                        this.pauseButton.getPreferredSize().width,
                        this.pauseButton.getPreferredSize().height
        );

        this.saveButton.setBounds(
                        (int) this.pauseButton.getLocation().getX() + this.columSpace + this.pauseButton.getPreferredSize().width,
                        this.insetsTop + 3,
                        this.saveButton.getPreferredSize().width,
                        this.saveButton.getPreferredSize().height
        );

        this.stopButton.setBounds(
                        (int) this.saveButton.getLocation().getX() + this.columSpace + this.saveButton.getPreferredSize().width,
                        this.insetsTop + 3,
                        this.stopButton.getPreferredSize().width,
                        this.stopButton.getPreferredSize().height
        );

        this.exitButton.setBounds(
                        (int) this.stopButton.getLocation().getX() + this.columSpace + this.stopButton.getPreferredSize().width,
                        this.insetsTop + 3,
                        this.exitButton.getPreferredSize().width,
                        this.exitButton.getPreferredSize().height
        );

        this.invalidate();

    }

    /**
     * Re-runs updateLayout on every paint, so a change in a button's preferred size is picked up
     * at the next repaint.
     */
    public void paintComponent(Graphics g) {

        super.paintComponent(g);

        this.updateLayout();

    }


    /**
     * Matches the event source by reference against each button and calls the matching ReplayMgr
     * method. Events from any other source do nothing.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == this.startButton) {
            this.systemObjects_Mgrs.getReplayMgr().startSession();
        } else {
            if (e.getSource() == this.saveButton) {
                this.systemObjects_Mgrs.getReplayMgr().saveSession();
            } else {
                if (e.getSource() == this.pauseButton) {
                    this.systemObjects_Mgrs.getReplayMgr().pauseSession();
                } else {
                    if (e.getSource() == this.stopButton) {
                        this.systemObjects_Mgrs.getReplayMgr().stopSession();
                    } else {
                        if (e.getSource() == this.exitButton) {
                            this.systemObjects_Mgrs.getReplayMgr().exitSession();
                        }
                    }
                }
            }
        }

    }


}
