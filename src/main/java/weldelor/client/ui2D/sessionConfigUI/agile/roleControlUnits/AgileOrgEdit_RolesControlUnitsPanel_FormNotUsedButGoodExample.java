/*
 * Lays out one row per role in the session, with the role's ID name on the left and that role's
 * unit checkbox panel on the right. layoutMake creates each child panel and hands it the same
 * environment, managers and session data, plus this panel as parent, so the child's checkbox
 * clicks reach roleConfigMgr here. Every repaint makes each child resync its boxes from role data.
 * The setters and setRoleConfigMgr must run before doInit and before any click.
 */
package weldelor.client.ui2D.sessionConfigUI.agile.roleControlUnits;

import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Form-layout panel listing each role with its unit checkboxes.
 */
public class AgileOrgEdit_RolesControlUnitsPanel_FormNotUsedButGoodExample extends JPanel {

    public Environment  systemObjects_Env;
    public Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { this.systemObjects_Mgrs = systemObjects_Mgrs; }
    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
      this.systemObjects_SessionData = systemObjects_SessionData;
    }

    /**
     * Read by each child panel when one of its checkboxes changes.
     */
    public RoleConfigMgr roleConfigMgr;
    public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr) {
      this.roleConfigMgr = roleConfigMgr;
    }

    /**
     * Errors from layoutMake are printed and logged, which needs systemObjects_Env to be set.
     */
    public void doInit() {
        try {
            layoutMake();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Both finalize and dispose only hide the panel.
     */
    protected void finalize()
    {
            disposeObject();

    }

    public void dispose()
    {
            disposeObject();
    }

    private void disposeObject()
    {
            layoutDelete();
    }

    /**
     * Filled by layoutMake and walked on every repaint, so paintComponent relies on layoutMake
     * having run.
     */
    private ArrayList<AgileOrgEdit_RoleControlUnitsPanel_FormNotUsedButGoodExample> rolePanelArray;

    protected void layoutMake() {
        rolePanelArray = new ArrayList<>();

        try {
            for(int i = 0; i < systemObjects_SessionData.getRoleDataStorage().getRoleDataArray().length; i++) {
                AgileOrgEdit_RoleControlUnitsPanel_FormNotUsedButGoodExample roleControlUnitsPanel =
                new AgileOrgEdit_RoleControlUnitsPanel_FormNotUsedButGoodExample(systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i]);
                roleControlUnitsPanel.systemObjects_SetEnv(systemObjects_Env);
                roleControlUnitsPanel.systemObjects_SetManagers(systemObjects_Mgrs);
                roleControlUnitsPanel.systemObjects_SetSessionData(systemObjects_SessionData);
                // Gives the child its route to roleConfigMgr for its clicks.
                roleControlUnitsPanel.setAgileOrgEditRolesControlUnitsPanel(this);
                // The child's doInit builds its checkboxes from the session's units, so the
                // setters above must come first.
                roleControlUnitsPanel.doInit();
                rolePanelArray.add(roleControlUnitsPanel);
            }

            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
                setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
            }


            // Same nested border and language key as the table version of this panel: 5 pixels
            // above, a spaced plain-font title, and a 10-pixel left indent.
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 1, 1, 1),
                     BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(null,
                          " " + systemObjects_Env.getUIEnv().parseConfigLanguageString(
                                    "weldelor.client.ui2D.sessionConfigUI.agile.roleControlUnits.AgileOrgEdit_RolesControlUnitsPanel",
                                    "PanelLabel")+
                          " ", TitledBorder.LEFT, TitledBorder.TOP,
                          new Font(this.getFont().getFontName(), Font.PLAIN, this.getFont().getSize())),
                        BorderFactory.createEmptyBorder(0, 10, 0, 0))));


            int infoColumnSize = 100;

             // FormLayout rows and columns count from 1.
             int row = 1;
            // At least nine rows are declared and role k is placed at row 2k+1, so every role
            // falls on a declared row.
            StringBuilder rowSpecs = new StringBuilder("pref");
            // For example, 6 roles give max(9, 11) = 11 rows, with the last role on row 11; with
            // no roles, 9 empty rows are still declared.
            for (int r = 1; r < Math.max(9, 2 * rolePanelArray.size() - 1); r++) {
                rowSpecs.append(", pref");
            }
            // Column 1 holds names at their preferred width, column 2 is a 3dlu gap, and column 3
            // holds the checkbox panels and takes any extra width.
            FormLayout formLayout = new FormLayout(
                 "left:pref, 3dlu, left:pref:grow",
                 rowSpecs.toString());
            PanelBuilder builder = new PanelBuilder(formLayout);
            builder.setDefaultDialogBorder();
            CellConstraints cc = new CellConstraints();

                            CellConstraints ccGroupSeparator = null;
                            ccGroupSeparator = new CellConstraints(1, row, 3, 1,
                                 CellConstraints.DEFAULT, CellConstraints.DEFAULT,
                                 new Insets(0, 0, 0, 0));
                            ccGroupSeparator = new CellConstraints();
                            ccGroupSeparator = new CellConstraints(1, row, 3, 1,
                                     CellConstraints.LEFT, CellConstraints.TOP,
                                     new Insets(0, 0, 0, 0));

            // one row per role: role name label and its checkbox panel, every other layout row
            for(int rolePanelIndex = 0; rolePanelIndex < rolePanelArray.size(); rolePanelIndex++) {
                // The label and its panel each span one column; the even rows between roles stay
                // empty.
                builder.add(new JLabel(rolePanelArray.get(rolePanelIndex).roleData.idName), cc.xyw( 1, row, 1));
                builder.add(rolePanelArray.get(rolePanelIndex)    , cc.xyw( 3, row, 1));

                row=row+2;
            }


            JPanel mainPanel = builder.getPanel();
            // Replaces the dialog border the builder set, leaving only this panel's own border.
            mainPanel.setBorder(BorderFactory.createEmptyBorder());
            // BorderLayout lets the form fill the whole panel.
            this.setLayout(new BorderLayout());
            this.add(mainPanel, BorderLayout.CENTER);

            if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
               {
                  this.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
                  mainPanel.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
               }
        }
        catch(Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }

    }


    public void layoutDelete()
    {
            this.setVisible(false);
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Each paint resyncs the children and revalidates, so role data changes show on the next
        // repaint.
        layoutUpdate();
    }

    private void layoutUpdate()
    {
        //update each panel
        rolePanelArray.forEach(rolePanel -> rolePanel.layoutUpdate());

        //now update the whole panel
        validate();
        invalidate();
    }
}
