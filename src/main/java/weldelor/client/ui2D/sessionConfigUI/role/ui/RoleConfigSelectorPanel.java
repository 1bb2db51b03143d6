/*
 * Lists the session's role ID names and hands the role the user picks to the role config manager,
 * which opens it in the editor. setSessionData and setRoleConfigMgr must come before doInit, since
 * doInit reads the role storage and registers this panel as listener. setSelectedRole lets the
 * manager mark a role in the list without its own selection coming back to it.
 */
package weldelor.client.ui2D.sessionConfigUI.role.ui;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List of the session's roles; selecting one opens it in the role editor.
 */
public class RoleConfigSelectorPanel extends JPanel implements ListSelectionListener {

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    private UI2DEnv systemObjects_UI2DEnv;

    public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; }
    public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; }
    public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; }
    public void systemObjects_SetUI2DEnv(UI2DEnv ui2DEnv) { systemObjects_UI2DEnv = ui2DEnv; }

    private UIEnv uiEnv;
    private RoleConfigMgr roleConfigMgr;
    private JList roleList;

    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr) { this.roleConfigMgr = roleConfigMgr; }

    public void doInit() {
        // The names are read from the session's role storage once, when doInit runs.
        roleList = new JList(systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames());
        // Single selection makes getSelectedValue the one chosen role.
        roleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        roleList.addListSelectionListener(this);
        setLayout(new BorderLayout());
        add(new JScrollPane(roleList), BorderLayout.CENTER);
    }

    /** Marks the role in the list without selecting it in the editor again. */
    public void setSelectedRole(String roleIDName) {
        // The listener is removed during the programmatic change, so valueChanged does not fire
        // and call selectRole; true scrolls the list so the role is visible.
        roleList.removeListSelectionListener(this);
        roleList.setSelectedValue(roleIDName, true);
        roleList.addListSelectionListener(this);
    }

    public void valueChanged(ListSelectionEvent e) {
        // Adjusting events during a mouse drag are ignored, as are events with nothing selected,
        // so selectRole gets one non-null name per finished choice.
        if (!e.getValueIsAdjusting() && roleList.getSelectedValue() != null) {
            roleConfigMgr.selectRole((String) roleList.getSelectedValue());
        }
    }
}
