/*
 * Assembles the agile organisation editor from table panels built elsewhere and handed in through
 * the setters, which must all run before doInit. doInit stacks the panels that are set, from top
 * to bottom, inside one scroll pane. Afterwards setSelectedRow keeps the selected row of the two
 * unit tables in step.
 */
package weldelor.client.ui2D.sessionConfigUI.agile;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.agile.mailGroups.AgileOrgEdit_MailGroupsPanel;
import weldelor.client.ui2D.sessionConfigUI.agile.roleControlUnits.AgileOrgEdit_RolesControlUnitsPanel;
import weldelor.client.ui2D.sessionConfigUI.agile.roleMailSendTo.AgileOrgEdit_RolesMailSendToPanel;
import weldelor.client.ui2D.sessionConfigUI.agile.unitSendInfoTo.AgileOrgEdit_UnitsSendInfoToPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The agile organisation editor: the roles/control units, units/send info to, roles/can send
 * mail to and (when the session has mail groups) mail group tables, stacked in one scroll pane.
 */
public class AgileOrgEditManagerPanel extends JPanel {

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    private UI2DEnv systemObjects_UI2DEnv;

    public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; }
    public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; }
    public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; }
    public void systemObjects_SetUI2DEnv(UI2DEnv ui2DEnv) { systemObjects_UI2DEnv = ui2DEnv; }

    private UIEnv uiEnv;
    private AgileOrgEdit_RolesControlUnitsPanel rolesControlUnitsPanel;
    private AgileOrgEdit_RolesMailSendToPanel rolesMailSendToPanel;
    private AgileOrgEdit_UnitsSendInfoToPanel unitsSendInfoToPanel;
    private AgileOrgEdit_MailGroupsPanel mailGroupsPanel;

    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public void setAgileOrgEditRolesControlUnitsPanel(AgileOrgEdit_RolesControlUnitsPanel panel) { rolesControlUnitsPanel = panel; }
    public void setAgileOrgEditRolesMailSendToPanel(AgileOrgEdit_RolesMailSendToPanel panel) { rolesMailSendToPanel = panel; }
    public void setAgileOrgEditUnitsSendInfoToPanel(AgileOrgEdit_UnitsSendInfoToPanel panel) { unitsSendInfoToPanel = panel; }
    /** May be null: the session has no mail groups. */
    public void setAgileOrgEditMailGroupsPanel(AgileOrgEdit_MailGroupsPanel panel) { mailGroupsPanel = panel; }

    public void doInit() {
        JPanel stack = new JPanel();
        // Y_AXIS places each added panel under the previous one, in the order of the array below.
        stack.setLayout(new BoxLayout(stack, BoxLayout.Y_AXIS));
        // This array, not the setter order, fixes the display order; a null entry, such as the
        // absent mail group panel, is skipped and leaves no gap.
        JPanel[] panels = {rolesControlUnitsPanel, unitsSendInfoToPanel, rolesMailSendToPanel, mailGroupsPanel};
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] != null) stack.add(panels[i]);
        }
        setLayout(new BorderLayout());
        // The scroll pane wraps the whole stack, so all tables scroll together as one view.
        add(new JScrollPane(stack), BorderLayout.CENTER);
    }

    /** Both unit tables have one row per unit; the row picked in one is selected in the other too. */
    public void setSelectedRow(int row) {
        // Both unit panels must be set, as neither call checks for null. The same index goes to
        // each, so row 3 selects the fourth unit in both tables.
        rolesControlUnitsPanel.setSelectedRow(row);
        unitsSendInfoToPanel.setSelectedRow(row);
    }
}
