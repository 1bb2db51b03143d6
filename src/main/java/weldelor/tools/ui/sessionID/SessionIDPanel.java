package weldelor.tools.ui.sessionID;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLabel;

import org.w3c.dom.Element;

/**
 * Label that holds one child label showing the session id; environment, managers and session data
 * must be set before doInit or layoutMake, since layout parsing dereferences all three.
 */
public class SessionIDPanel extends JLabel
{
    /**
     * systems object environment
     */
    private Environment systemObjects_Env;
    /**
     * systems object managers
     */
    private Managers systemObjects_Mgrs;
    /**
     * systems object sessionData
     */
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment env)
    {
        this.systemObjects_Env = env;
    }

    public void systemObjects_SetManagers(Managers mgrs)
    {
        this.systemObjects_Mgrs = mgrs;
    }

    public void systemObjects_SetSessionData(SessionData session_Data)
    {
        this.systemObjects_SessionData = session_Data;
    }

    /**
     * creates the layout
     */
    public void doInit()
    {
        layoutMake();
    }

    /**
     * disposes all objects when garbage collected
     *
     * @throws Throwable is thrown if it can not be disposed
     */
    @Override
    protected void finalize() throws Throwable
    {
        // Runs the same disposal steps as dispose(), so they must tolerate running twice.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }

    /**
     * disposes all objects in the right order
     */
    public void dispose()
    {
        // Given objects are disposed before the objects this panel created.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * disposes the given objects
     */
    private void disposeAllGivenObjects()
    {

    }

    /**
     * disposes the created objects
     */
    private void disposeAllCreatedObjects()
    {

    }

    /**
     * JLabel for the sessionIDLabel
     */
    private JLabel sessionIDLabel;
    /**
     * label text shown before the session id
     */
    private String panelLabelSt = "";
    /**
     * location point where the data panel will be placed
     */
    private Point panelPos = new Point(-1, -1);
    /**
     * size for the data panel
     */
    private Dimension panelSize = new Dimension(0, 0);

    /**
     * Returns the field itself, so a caller changing the point changes this panel's stored
     * position.
     */
    public Point getPanelPos()
    {
        return(this.panelPos);
    }

    /**
     * Returns the field itself, so a caller changing the dimension changes this panel's stored
     * size.
     */
    public Dimension getPanelSize()
    {
        return(this.panelSize);
    }

    /**
     * flag true= border will be visible, false= border will NOT be visible
     */
    private boolean borderVisible = true;

    public boolean getPanelBorderVisible()
    {
        return(this.borderVisible);
    }

    /**
     * parsing UI layout config based on role
     */
    private void parseUIConfig()
    {
        // Label text is reread on every layout pass.
        this.panelLabelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.ui.sessionID.SessionIDPanel", "SessionIDLabelSt");

        // A role id above -1 selects that role's layout; otherwise the manager layout is used, the
        // replay variant when replaying.
        if(systemObjects_SessionData.getRoleIDNr() > -1)
        {
            RoleData roleObj = this.systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(this.systemObjects_SessionData.getRoleIDNr());
            parseUIConfig(roleObj.idName, roleObj.getUserInterfaceLayoutName(), roleObj.getUserInterfaceLayoutConfigElement());
        }
        else
        {
            if(this.systemObjects_SessionData.replay)
            {
                // system manager UI element for replay
                parseUIConfig("ReplayConfig", "SimulationMapLayout", this.systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
            }
            else
            {
                // system manager UI element
                parseUIConfig("ManagerConfig", "SessionControlLayout", this.systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
            }
        }
    }

    /**
     * parsing UI layout config based on given config element
     * @param roleName the name of the role
     * @param userInterfaceLayoutName the name of the user interface
     * @param userInterfaceLayoutConfigElement the user interface config element
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement)
    {
        setVisible(this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionID", "Visible", true));
        this.borderVisible = this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionID", "BorderVisible", true);
        // Position and size replace the defaults (-1,-1) and (0,0) on each parse.
        this.panelPos = this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionID", "Pos", true);
        this.panelSize = this.systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionID", "Size", true);
    }

    /**
     * creates all layout
     */
    public void layoutMake()
    {
        // Config is parsed before building, so the new label gets the current size and text.
        parseUIConfig();

        // clear all panels
        if (this.sessionIDLabel != null)
        {
            // Removes the previous child so repeated layoutMake calls keep only one session label.
            remove(sessionIDLabel);
        }

        // make sessionID
        String sessionIDSt = this.systemObjects_SessionData.sessionID;
        // Only purely numeric ids get the fixed prefix; other ids are shown as they are.
        if(this.systemObjects_Env.getTools().stringTool.isInteger(sessionIDSt))
        {
            sessionIDSt = "C3Fire-"+sessionIDSt;
        }

        // make the new label
        this.sessionIDLabel = new JLabel("" + panelLabelSt + " = " + sessionIDSt);
        this.sessionIDLabel.setMaximumSize(this.panelSize);
        this.sessionIDLabel.setMinimumSize(this.panelSize);
        this.sessionIDLabel.setSize(this.panelSize);
        add(sessionIDLabel);

        // check panel size
        if(this.panelSize != null )
        {
            // update min, max and preferred sizes to keep the layout structure
            setMaximumSize(this.panelSize);
            // Min, max, size and preferred are all set so layouts keep this panel at the
            // configured size.
            setMinimumSize(this.panelSize);
            setSize(this.panelSize);
            setPreferredSize(this.panelSize);
        }
    }

    /**
     * removes all layout
     */
    public void layoutDelete()
    {
        // Only hides the panel; the child label stays and is replaced on the next layoutMake.
        setVisible(false);
    }
}
