/*
 * Lays out the role editor from panels built elsewhere. doInit puts the button bar to the north,
 * the role list to the west, and a vertical split of the edit panel over the XML editor in the
 * centre. It adds whatever the panel fields hold at that moment, so a panel set afterwards is not
 * shown.
 */
package weldelor.client.ui2D.sessionConfigUI.role.ui;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.ui.RoleConfigXmlEditorPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * The role editor: button bar on top, role list on the left, and in the centre the edit panel
 * above the role's XML. Set the four panels before doInit.
 */
public class RoleConfigPanel extends JPanel {

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    private UI2DEnv systemObjects_UI2DEnv;

    public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; }
    public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; }
    public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; }
    public void systemObjects_SetUI2DEnv(UI2DEnv ui2DEnv) { systemObjects_UI2DEnv = ui2DEnv; }

    private UIEnv uiEnv;
    private RoleConfigFileInfoPanel roleConfigFileInfoPanel;
    private RoleConfigSelectorPanel roleConfigSelectorPanel;
    private RoleConfigXmlEditorPanel xmlEditorPanel;
    private RoleConfigEditPanel roleConfigEditPanel;

    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public void setRoleConfigFileInfoPanel(RoleConfigFileInfoPanel panel) { roleConfigFileInfoPanel = panel; }
    public void setRoleConfigSelectorPanel(RoleConfigSelectorPanel panel) { roleConfigSelectorPanel = panel; }
    public void setXmlEditorPanel(RoleConfigXmlEditorPanel panel) { xmlEditorPanel = panel; }
    public void setRoleConfigEditPanel(RoleConfigEditPanel panel) { roleConfigEditPanel = panel; }

    public void doInit() {
        setLayout(new BorderLayout());
        add(roleConfigFileInfoPanel, BorderLayout.NORTH);
        // The west region keeps the list at its preferred width; the centre region takes all
        // remaining space.
        add(roleConfigSelectorPanel, BorderLayout.WEST);
        // Only the edit panel gets a scroll pane, so a tall form scrolls within its half while the
        // XML editor is added as it is.
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(roleConfigEditPanel), xmlEditorPanel);
        // A weight of 0.5 shares resizing equally: enlarging the editor by 200 pixels gives each
        // half 100.
        splitPane.setResizeWeight(0.5);
        add(splitPane, BorderLayout.CENTER);
    }
}
