/*
 * Shows a clock string in a Swing panel and repaints it whenever setTime or a property-change
 * event supplies a new value. The environment, managers and session data arrive through the
 * systemObjects_ setters and must be set before layoutMake, which reads the layout config (by
 * role, replay or manager mode) for border, position and size and then works out where the text
 * sits. paintComponent draws the time at the point layoutMake stored, so layoutMake must run
 * before the panel is first painted. dispose and finalize clear the injected references and the
 * layout state.
 */
package weldelor.client.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.w3c.dom.Element;

public class TimePanel
extends JPanel
implements PropertyChangeListener
{
    private Environment env;
    public void systemObjects_SetEnv(Environment environment) { env = environment; }
    private Managers mgrs;
    public void systemObjects_SetManagers(Managers managers) { mgrs = managers; }
    private SessionData sessionData;
    public void systemObjects_SetSessionData(SessionData sd) { sessionData = sd; }



    /**
     * Starts in the same "00:00:00" form that layoutMake measures, so the centring fits strings of
     * this width.
     */
    public String time = "00:00:00";
    /**
     * No format check is made, so a longer or shorter string is still drawn from the left position
     * computed for "00:00:00".
     */
    public void setTime(String str) {
        time = str;
        repaint();
    }
    private int fixStringX = 18;
    private int fixStringY = 18;

    public Font font;



    public TimePanel() {
        super();
    }


    public void doInit() {


    }


    /**
     * Runs the same cleanup as dispose when the object is collected, then the superclass
     * finalizer.
     */
    @Override
    protected void finalize()
    throws Throwable
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    /**
     * After this and disposeAllGivenObjects the panel must not be painted again, because
     * paintComponent reads the environment, the time and the label point that they null out.
     */
    private void disposeAllCreatedObjects() {
        layoutDelete();
        time = null;
    }
    private void disposeAllGivenObjects() {
        env = null;
        mgrs = null;
        sessionData = null;
    }

    // View //

    private String panelLabelSt = "";
    private Point panelPos = new Point(-1, -1);
    public Point getPanelPos() { return panelPos; }
    private Dimension panelSize = new Dimension(0, 0);
    public Dimension getPanelSize() { return panelSize; }
    private boolean panelBorderVisible = true;
    public boolean getPanelBorderVisible() { return panelBorderVisible; }
    private String timeLabelSt = "";
    private Point timeLabelPos = null;


    /**
     * Reads the label strings, then picks the layout source. A role ID above -1 uses that role's
     * own layout name and config element. Otherwise a replay session uses the replay layout, and
     * any other session uses the manager session-control layout.
     */
    private void parseUIConfig() {

        panelLabelSt = env.getUIEnv().parseConfigLanguageString(
            "weldelor.client.replay.replayMapView.ui.TimeControlPanel",
            "PanelLabel");
        timeLabelSt = env.getUIEnv().parseConfigLanguageString(
            "weldelor.client.ui.time.TimePanel",
            "TimeLabel");

        if (sessionData.getRoleIDNr() > -1) {
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(
                                       sessionData.getRoleIDNr());
            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(),
                          roleData.getUserInterfaceLayoutConfigElement());
        } else if (sessionData.replay) {
            parseUIConfig("ReplayConfig",
                          "SimulationMapLayout",
                          sessionData.getManagerData().getManagerReplayUILayoutConfigElement());
        } else {
            parseUIConfig("ManagerConfig",
                          "SessionControlLayout",
                          sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }
    }
    /**
     * Every lookup is made in section "Time" for the given role and layout, and the final true is
     * passed through unchanged. Only the border flag, position and size change state here.
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {

        // Result is not used.
        mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                                       roleName,
                                       userInterfaceLayoutName,
                                       userInterfaceLayoutConfigElement,
                                       "Time", "Visible", true);

        panelBorderVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                                       roleName,
                                       userInterfaceLayoutName,
                                       userInterfaceLayoutConfigElement,
                                       "Time", "BorderVisible", true);

        panelPos = mgrs.getSessionConfigTool().getUILayoutValuePoint(
                                       roleName,
                                       userInterfaceLayoutName,
                                       userInterfaceLayoutConfigElement,
                                       "Time", "Pos", true);
        panelSize = mgrs.getSessionConfigTool().getUILayoutValueDimension(
                                       roleName,
                                       userInterfaceLayoutName,
                                       userInterfaceLayoutConfigElement,
                                       "Time", "Size", true);
    }



    // Layout //

    private int labelPosX = 0;
    private int labelPosY = 0;
    private int labelSizeX = 0;
    private int labelSizeY = 0;
    private int spaceSize = 0;


    /**
     * Call only after all three systemObjects_ setters, since parseUIConfig and the colour and
     * font lookups use them. It may be called again after layoutDelete, because it re-reads
     * timeLabelSt and rebuilds timeLabelPos.
     */
    public void layoutMake() {
        parseUIConfig();

        if (env.getUIEnv().getUseLookAndFeel() == false) {
            setBackground(env.getUIEnv().globalColorBackground);
        }

        // Setting minimum, maximum, preferred and actual size to one value pins the panel to the
        // configured size under any layout manager.
        if (panelSize != null) {
            setMaximumSize(panelSize);
            setMinimumSize(panelSize);
            setSize(panelSize);
            setPreferredSize(panelSize);
        }

        FontMetrics fontMetrics;
        if (env.getUIEnv().getUseLookAndFeel() == false) {
            fontMetrics = getFontMetrics(env.getUIEnv().globalFont);
        }
        else {
            fontMetrics = getFontMetrics(this.getFont());
        }
        // The text height is taken as two thirds of the font line height; a 15-pixel line gives
        // 15*2/3 = 10.
        labelSizeY = fontMetrics.getHeight() * 2/3;
        labelSizeX = fontMetrics.stringWidth("00:00:00");

        // The x is centred: a 120-pixel panel and a 56-pixel string give (120-56)/2 = 32.
        // drawString's y is a baseline, so y lies at the lower edge of a vertically centred band
        // plus 3 pixels: height 40 and labelSizeY 10 give 3 + 40 - 15 = 28.
        labelPosX = (panelSize.width - labelSizeX) /2;
        labelPosY = 3 + panelSize.height - (panelSize.height - labelSizeY) /2;
        timeLabelPos = new Point(labelPosX, labelPosY);

        // The title is timeLabelSt padded with one space on each side, with 4 pixels of inner
        // padding. When the flag is false, no border is set here.
        if (panelBorderVisible == true) {
            this.setBorder(BorderFactory.createCompoundBorder(
                           BorderFactory.createTitledBorder(" " + timeLabelSt + " "),
                           BorderFactory.createEmptyBorder(4,4,4,4)));
        }

    }

    /**
     * Hides the panel and drops the label state; paintComponent cannot run again until layoutMake
     * rebuilds timeLabelPos.
     */
    public void layoutDelete() {
        setVisible(false);
        font = null;
        timeLabelPos = null;
        timeLabelSt = null;
    }


    @Override
    public void paintComponent(Graphics graph) {
        super.paintComponent(graph);

        // Without the look-and-feel, the global foreground pairs with the global background that
        // layoutMake set; otherwise the component's own foreground is used.
        if (env.getUIEnv().getUseLookAndFeel() == false) {
            graph.setColor(env.getUIEnv().globalColorForeground);
        } else {
            graph.setColor(this.getForeground());
        }
        graph.drawString(time, timeLabelPos.x, timeLabelPos.y);
    }


    /**
     * The property name is not checked, so any event with a String new value becomes the time. A
     * null value is ignored, and a value of another type fails the cast inside the try, so the
     * time stays unchanged.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        try {
            String time = (String)event.getNewValue();
            if (time != null) {
                setTime(time);
            }
        } catch (Exception e) {
            // Do nothing.
        }
    }


}
