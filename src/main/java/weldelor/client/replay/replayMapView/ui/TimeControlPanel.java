/*
 * Shows the current replay speed in a label, next to a button that asks the user for a new speed
 * and sends it to the replay manager's client timer. The three systemObjects setters must run
 * before layoutMake and doInit, since both read from the Environment, Managers or SessionData.
 * layoutMake reads the language strings and the TimeControl layout entries, then builds the label
 * and button in a horizontal box. updateLayout rewrites the label text from timeSpeed. timeSpeed
 * starts at 5 and changes only through the dialog, and doInit sends the current value to the
 * timer.
 */
package weldelor.client.replay.replayMapView.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.w3c.dom.Element;

public class TimeControlPanel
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

        // Sends the current timeSpeed, 5 unless the dialog has already changed it, to the client
        // timer.
        this.systemObjects_Mgrs.getReplayMgr().clientTimer.setReplaySpeed(this.timeSpeed);

    }

    /**
     * this is the default constructor
     */
    public TimeControlPanel() {

    }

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

    private void disposeAllCreatedObjects() {

        layoutDelete();

    }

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
    private Point panelPos = new Point(-1, -1);

    public Point getPanelPos() {
        return this.panelPos;
    }

    private Dimension panelSize = new Dimension(0, 0);

    public Dimension getPanelSize() {
        return this.panelSize;
    }

    /**
     * Replaced by the TimeControl BorderVisible entry before layoutMake decides whether to draw
     * the border.
     */
    private boolean borderVisible = true;
    private boolean panelBorderVisible = true;


    private JButton setTimeButton;


    public boolean getPanelBorderVisible() {
        return this.panelBorderVisible;
    }

    /**
     * Reads the panel, label, dialog and button texts first, then chooses the layout config. A
     * role ID above -1 uses that role's own layout. Otherwise the session's replay flag picks the
     * replay layout or the manager's session-control layout.
     */
    private void parseUIConfig() {

        this.panelLabelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "PanelLabel");

        this.timeSpeedLabelStartSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "TimeSpeedLabelText");

        this.setTimeDialogLabelTextSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "SetTimeDialogLabelText");

        this.setTimeDialogTextSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "SetTimeDialogText");

        this.setTimeButtonTextSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "SetTimeButtonText");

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
     * The Visible entry is applied directly with setVisible, so a config value of false hides the
     * whole panel while layoutMake runs.
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {

        this.setVisible(this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "TimeControl", "Visible", true));

        this.borderVisible = this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "TimeControl", "BorderVisible", true);

        this.panelPos = this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "TimeControl", "Pos", true);

        this.panelSize = this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "TimeControl", "Size", true);

    }

    private String setTimeButtonTextSt = "";

    /**
     * Shows an input dialog, and Cancel returns null, which changes nothing. Text that is not an
     * integer, such as "fast", makes parseInt throw before timeSpeed is assigned, so the old speed
     * stays. Any integer, including 0 or -3, is accepted, shown in the label and passed to the
     * timer.
     */
    public void openSetTimeDialog() {
        final String verticalTopArgument;

        verticalTopArgument = JOptionPane.showInputDialog(this.getTopLevelAncestor(), this.setTimeDialogLabelTextSt, this.setTimeDialogTextSt, JOptionPane.QUESTION_MESSAGE);
        if (verticalTopArgument != null) {
            try {
                this.timeSpeed = Integer.parseInt(verticalTopArgument);
                this.updateLayout();
                this.systemObjects_Mgrs.getReplayMgr().clientTimer.setReplaySpeed(this.timeSpeed);
            }
            catch (Exception ex) {
                // do nothing
            }
        }
    }

    private String setTimeDialogTextSt = "";

    private String setTimeDialogLabelTextSt = "";


    // ################################################################
    // ################################################################
    // ############  ui Objects
    // ################################################################
    // ################################################################


    public JLabel timeSpeedLabel;
    private String timeSpeedLabelStartSt = "";


    public void layoutMake() {

        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {

            this.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
            this.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
            this.setFont(this.systemObjects_Env.getUIEnv().globalFont);

        }


        parseUIConfig();


        if (this.borderVisible) {
            this.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(" " + this.panelLabelSt + " "),
                    BorderFactory.createEmptyBorder(0, 5, 0, 5)));
        }


        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));


        // The label starts without a number. The updateLayout call at the end of layoutMake
        // appends timeSpeed, giving text ending in " = 5".
        this.timeSpeedLabel = new JLabel(this.timeSpeedLabelStartSt + " = ");
        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {

            this.timeSpeedLabel.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
            this.timeSpeedLabel.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);

        }
        this.timeSpeedLabel.setEnabled(true);
        this.timeSpeedLabel.setVisible(true);
        this.add(this.timeSpeedLabel);

        // The glue takes up the spare width, pushing the button to the right end of the row.
        this.add(Box.createHorizontalGlue());

        this.setTimeButton = new JButton(this.setTimeButtonTextSt);
        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {

            this.setTimeButton.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
            this.setTimeButton.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);

        }
        this.setTimeButton.setEnabled(true);
        this.setTimeButton.setVisible(true);
        this.setTimeButton.addActionListener(this);
        this.add(this.setTimeButton);


        this.updateLayout();

    }

    /**
     * Drops the label text and the button reference, while timeSpeedLabel keeps its reference.
     */
    public void layoutDelete() {

        this.setVisible(false);
        this.removeAll();

        this.panelLabelSt = null;

        this.setTimeButton = null;

    }

    /**
     * Needs layoutMake to have created timeSpeedLabel. It rebuilds the text from timeSpeed on each
     * call, so after the dialog sets 8 the label ends in " = 8".
     */
    public void updateLayout() {

        this.timeSpeedLabel.setText(this.timeSpeedLabelStartSt + " = " + this.timeSpeed);

        this.invalidate();

    }

    /**
     * Refreshes the label text on every paint through updateLayout.
     */
    public void paintComponent(Graphics g) {

        super.paintComponent(g);

        this.updateLayout();

    }


    /**
     * The starting speed, which doInit also sends to the timer.
     */
    private int timeSpeed = 5;

    /**
     * Disables the button while the dialog is open. JOptionPane's input dialog is modal, so
     * openSetTimeDialog returns only after the user answers, and the button is re-enabled whether
     * a value was entered or not.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == this.setTimeButton) {

            this.setTimeButton.setEnabled(false);

            this.openSetTimeDialog();

            this.setTimeButton.setEnabled(true);

        }

    }

}
