/*
 * Shows a LoggaSoftIcon as a fixed-size Swing label whose position comes from the session UI
 * layout. Set the Environment first, then Managers and SessionData, because the later setters and
 * doInit log through the stored Environment. doInit calls layoutMake, which reads the "Logga"
 * layout entries into panelPos. It then pins every size of the label to the icon's panelSize, so
 * the icon's own doInit should have run first to give that size the image dimensions. dispose and
 * finalize null the system objects and hide the label.
 */
package weldelor.tools.ui.logga;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLabel;

import org.w3c.dom.Element;

@SuppressWarnings("serial")
public class LoggaSoftPanel extends JLabel {

    //==================================================================================================================
    // System objects
    //------------------------------------------------------------------------------------------------------------------
    private Environment systemObjects_Env;

    /**
     * Logs through the passed Environment before storing it, so the argument must not be null.
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        systemObjects_Env.getTraceLog().finer("XXX.systemObjects_SetEnv (systemObjects_Env == null) " + (systemObjects_Env == null));
        this.systemObjects_Env = systemObjects_Env;
    }

    private Managers systemObjects_Mgrs;

    /**
     * Needs systemObjects_SetEnv to have run first, since it logs through the stored Environment.
     */
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        systemObjects_Env.getTraceLog().finer("(systemObjects_Mgrs == null) " + (systemObjects_Mgrs == null));
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    private SessionData systemObjects_SessionData;

    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
        systemObjects_Env.getTraceLog().finer("(systemObjects_SessionData == null) " + (systemObjects_SessionData == null));
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    //------------------------------------------------------------------------------------------------------------------
    // End: System objects
    //==================================================================================================================

    public LoggaSoftPanel(LoggaSoftIcon loggaSoftIcon) {
        // JLabel displays the icon, and the same reference is kept for reading its panelSize in
        // layoutMake.
        super(loggaSoftIcon);
        setLoggaSoftIcon(loggaSoftIcon);
    }

    /**
     *
     * Must call this after construction
     *
     */
    public void doInit() {

        // Needs the Environment, Managers and SessionData set; layoutMake uses all three through
        // parseUIConfig.
        systemObjects_Env.getTraceLog().finer("Begin");
        layoutMake();
        systemObjects_Env.getTraceLog().finer("End");
    }

    /**
     * Releases the given system objects and hides the panel when it is collected.
     */
    @Override
    protected void finalize() throws Throwable {
        // System objects are cleared before hiding; layoutDelete does not use them, so the order
        // is harmless.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        super.finalize();
    }

    /**
     * Releases the given system objects and hides the panel; call manually when the panel is no longer used.
     */
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllCreatedObjects() {
        // Hiding is the only cleanup; the label and its icon are otherwise left as they are.
        layoutDelete();
    }

    /**
     * After this, doInit or layoutMake would fail until the three setters are called again.
     */
    private void disposeAllGivenObjects() {
        systemObjects_Env = null;
        systemObjects_Mgrs = null;
        systemObjects_SessionData = null;
    }

    private LoggaSoftIcon loggaSoftIcon;

    public void setLoggaSoftIcon(LoggaSoftIcon loggaSoftIcon) {
        this.loggaSoftIcon = loggaSoftIcon;
    }

    //
    //------------------------------------------------
    //
    //
    private Point panelPos = new Point(-1, -1);

    public Point getPanelPos() {
        return panelPos;
    }

    //
    //--------------------------------------------------
    //
    //
    private Dimension panelSize = new Dimension(0, 0);

    public Dimension getPanelSize() {
        return panelSize;
    }

    private boolean borderVisible = true;

    /**
     * Picks the same layout source as LoggaSoftIcon does: role id above -1, then replay mode, then
     * manager layout.
     */
    private void parseUIConfig() {
        systemObjects_Env.getTraceLog().finer("Begin");

        if (systemObjects_SessionData.getRoleIDNr() > -1) {
            systemObjects_Env.getTraceLog().finer("roleIDNr = " + systemObjects_SessionData.getRoleIDNr());
            RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
            systemObjects_Env.getTraceLog().finer("roleIDNanme = " + roleData.idName);
            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
        } else if (systemObjects_SessionData.replay) {
            parseUIConfig("ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
        } else {
            parseUIConfig("ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }

        systemObjects_Env.getTraceLog().finer("End");

    }

    //
    //--------------------------------------------------
    //
    //
    /**
     *
     * fnnct:'parseUIConfig'
     *
     * desc:'Parse the user interface config data'
     *
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element useInterfaceLayoutConfigElement)
    //__________________________________________________________________________________________________________________
    {
        systemObjects_Env.getTraceLog().finer("Begin");

        systemObjects_Env.getTraceLog().finer("roleIDNanme = " + roleName);

        //---------------------------------------------------
        // Logga Visible
        //---------------------------------------------------

        boolean visible;
        // Reads the "Logga" entries, not the icon's "UnitPalette" ones; visible is only logged and
        // does not change the label's visibility.
        visible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, useInterfaceLayoutConfigElement, "Logga", "Visible", true);
        systemObjects_Env.getTraceLog().finer("visible = '" + visible + "'");


        //---------------------------------------------------
        // Logga Position
        //---------------------------------------------------
        panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, useInterfaceLayoutConfigElement, "Logga", "Pos", true);
        systemObjects_Env.getTraceLog().finer("panelPos = '" + panelPos + "'");

        systemObjects_Env.getTraceLog().finer("End");

    }

    /**
     * Must run after the system objects are set, since parseUIConfig reads session and manager
     * data.
     */
    public void layoutMake() {

        systemObjects_Env.getTraceLog().finer("Begin");

        //---------------------------------------------------          
        // Read in UI Layout
        //---------------------------------------------------
        parseUIConfig();

        //---------------------------------------------------          
        panelSize = loggaSoftIcon.getPanelSize();

        // A null size, possible after the icon is disposed, leaves the label's sizes untouched.
        if (panelSize != null) {

            systemObjects_Env.getTraceLog().finer("loggaSoftIcon panelSize =  " + panelSize.getSize());

            //--------------------------
            // set fixed size to this panel
            //--------------------------
            setMaximumSize(panelSize);
            // Setting maximum, minimum, current and preferred to one value keeps layout managers
            // from resizing the label.
            setMinimumSize(panelSize);
            setSize(panelSize);
            setPreferredSize(panelSize);
        }
    }

    /**
     * Only hides the label; it stays in its parent and can be shown again.
     */
    public void layoutDelete() {
        //--------------------
        // Dispose of layout
        //--------------------
        setVisible(false);
    }
}
