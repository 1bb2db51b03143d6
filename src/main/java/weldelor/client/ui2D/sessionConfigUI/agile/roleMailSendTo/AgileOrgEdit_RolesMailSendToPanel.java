/*
 * Shows, as an editable grid, which roles may send mail to which roles and mail groups, reading
 * every cell straight from the session's role and mail group storage. Each row is one role, and
 * after a name column come one column per role and then one column per mail group. The
 * environment, managers, session data and role config manager are injected first, then doInit
 * builds the table, and the model queries session data as soon as the JTable asks for it. Editing
 * a cell hands the change to the role config manager and repaints all panels, while
 * actionPerformed forwards checkbox toggles to the same manager by the checkbox text.
 */
package weldelor.client.ui2D.sessionConfigUI.agile.roleMailSendTo;

import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mailGroup.MailGroup;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.ui.misc.TableColumnAdjuster;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

public class AgileOrgEdit_RolesMailSendToPanel extends JPanel implements ActionListener {
    //________________________________________________________________
    //----------------------------------------------------------------
    // Local Variables
    //----------------------------------------------------------------

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    /**
     * Receives every permission change made here, from both table edits and checkbox actions; it
     * is used directly, so it must be set before the user edits anything.
     */
    private RoleConfigMgr roleConfigMgr;

    // Table Data
    private AbstractTableModel myTableModel;
    /**
     * Built in layoutMake over myTableModel; null until doInit has run.
     */
    private javax.swing.JTable table;

    //________________________________________________________________
    //
    //----------------------------------------------------------------
    // System object injection
    // Injection methods are used to populate all local variables,
    // methods can not use these objects during object construction,
    // but must wait until doInit() is executed //
    //----------------------------------------------------------------

    public void systemObjects_SetEnv(Environment env) {
        this.systemObjects_Env = env;
    }

    public void systemObjects_SetManagers(Managers mgrs) {
        this.systemObjects_Mgrs = mgrs;
    }

    public void systemObjects_SetSessionData(SessionData sessionData) {
        this.systemObjects_SessionData = sessionData;
    }

    public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr) {
        this.roleConfigMgr = roleConfigMgr;
    }

    //________________________________________________________________
    //
    //----------------------------------------------------------------
    // Initialize
    //----------------------------------------------------------------

    public void doInit() {
        // Must run after all the setters, since layoutMake reads the environment and the table
        // model reads session data at once; any exception is printed and logged as a warning
        // rather than thrown, which can leave the panel partly built.
        try {
            layoutMake();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    //________________________________________________________________
    //
    //----------------------------------------------------------------
    // Dispose
    //----------------------------------------------------------------

    @Override // this method is invoked by the garbage collector
    protected void finalize() {
        // Both finalization and dispose end in disposeObject, which only hides the panel.
        disposeObject();
    }

    public void dispose() {
        disposeObject();
    }

    private void disposeObject() {
        // Remove our layout
        layoutDelete();
    }

    //________________________________________________________________
    //
    //----------------------------------------------------------------
    // Layout
    //----------------------------------------------------------------

    protected void layoutMake() {
        try {
            // Frame Defaults
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
                setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
            }

            // Outer 5 px top gap, then a left-aligned titled border whose text comes from the
            // language config with one space of padding on either side, in a plain version of the
            // panel's current font, then 10 px of inner left padding.
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 1, 1, 1),
                    BorderFactory.createCompoundBorder(
                            BorderFactory.createTitledBorder(
                                    null,
                                    " " + systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.agile.roleControlUnits.AgileOrgEdit_RolesMailSendToPanel",
                                            "PanelLabel")+" ",
                                    TitledBorder.LEFT,
                                    TitledBorder.TOP,
                                    new Font(getFont().getFontName(), Font.PLAIN, getFont().getSize())),
                            BorderFactory.createEmptyBorder(0, 10, 0, 0))));

            // Create table
            myTableModel = new MyTableModel();
            // The JTable queries the model's column count and names immediately, so the session's
            // role and mail group storage must already be filled when this runs.
            table = new JTable(myTableModel);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

            // Fit the column widths to their content
            TableColumnAdjuster tca = new TableColumnAdjuster(table);
            // Sizes each column to its widest header or cell; the adjuster's tableWidth is reused
            // below as the scroll pane width.
            tca.adjustColumns();

            // NOTE : The table must be in a scroll pane or the headers wont show
            JScrollPane scrollPane = new JScrollPane(table);
            // The scroll pane is pinned to the adjusted width and to the table's preferred height
            // plus 40 px, e.g. a 160 px tall table gives 200 px; setting preferred, current,
            // minimum and maximum size alike stops layout managers from stretching or shrinking
            // it.
            Dimension tablePreferredSize = new Dimension(tca.tableWidth, (int)table.getPreferredSize().getHeight() + 40);
            scrollPane.setPreferredSize(tablePreferredSize);
            scrollPane.setSize(tablePreferredSize);
            scrollPane.setMinimumSize(tablePreferredSize);
            scrollPane.setMaximumSize(tablePreferredSize);

            // The panel is pinned 20 px larger than the scroll pane each way, e.g. a 400 x 200
            // pane gives a 420 x 220 panel, leaving room around it for the border.
            Dimension tempPreferreredSize = new Dimension(tablePreferredSize.width + 20, tablePreferredSize.height + 20);

            setPreferredSize(tempPreferreredSize);
            setSize(tempPreferreredSize);
            setMinimumSize(tempPreferreredSize);
            setMaximumSize(tempPreferreredSize);

            // Add our components to the this panel
            add(scrollPane);

            // Background
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            }

        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    public void layoutDelete() {
        // Disposal only hides the panel; the table and its model stay attached.
        setVisible(false);
    }

    // ----------------------------------------------------------------------------
    // ----------------------------- Paint Update ---------------------------------
    // ----------------------------------------------------------------------------

    // X--- Update the graphics display in this component
    public void paintComponent(Graphics g) {
        super.paintComponent(g); 
        // Runs layoutUpdate on every paint, so the layout is revalidated each time the panel is
        // drawn.
        layoutUpdate();
    }

    //________________________________________________________________
    //
    //----------------------------------------------------------------
    // layoutUpdate()
    // Update all layout components based on the current state
    //----------------------------------------------------------------

    private void layoutUpdate() {
        // Update all components to any changed made to the layout
        validate();
        // validate lays out the children now, and invalidate then marks the panel to be laid out
        // again on the next validation pass.
        invalidate();
    }

    //________________________________________________________________
    //
    //----------------------------------------------------------------
    // Table
    //----------------------------------------------------------------

    private ArrayList<String> canSendMailTo = null;
    private String currentRoleIDName;
    /**
     * Replaces the list that canSendMailTo(String) searches and then updates the layout; a null
     * list makes every lookup return false.
     */
    public void setCanSendMailTo(ArrayList<String> arr) {
        canSendMailTo = arr;
        layoutUpdate();
    }

    /**
     * Case-insensitive linear search, e.g. a list holding "Admins" matches "admins"; returns false
     * on a null list or when nothing matches.
     */
    private boolean canSendMailTo(String MailGroup) {
        if (canSendMailTo != null) {
            for (int i = 0; i < canSendMailTo.size(); i++) {
                if (canSendMailTo.get(i).equalsIgnoreCase(MailGroup))
                    return true;
            }
        }

        return false;
    }

    public void setEditRole(String roleIDName) {
        // Remembers the role and loads its send-to list from the role manager, which needs the
        // managers to have been injected first.
        currentRoleIDName = roleIDName;

        // Update the table
        setCanSendMailTo(systemObjects_Mgrs.getRoleMgr().getCanSendMailToArray(roleIDName));
    }

    public String CONTROL_START_CREATE_FIRE_BREAK = "CSCFB";

    // Action Events
    public void actionPerformed(ActionEvent e) {
        // This listener must be registered only on JCheckBoxes whose text names the target role or
        // mail group; any other event source throws ClassCastException at this cast.
        JCheckBox cb = (JCheckBox)e.getSource();

        roleConfigMgr.updateRoleCanSendMailTo_ByConfigurer(cb.getText(), cb.isSelected());

    }

    //________________________________________________________________
    //
    //----------------------------------------------------------------
    // Classic Table Manager classes
    //----------------------------------------------------------------

    class MyTableModel extends AbstractTableModel {
        // Table model methods

        public int getColumnCount() {
            // One name column plus one per role plus one per mail group, e.g. 3 roles and 2 mail
            // groups give 6 columns.
            return systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames().length +
                    systemObjects_SessionData.getMailGroupStorage().size() + 1;
        }

        public int getRowCount() {
            // One row per role; getValueAt and setValueAt index getRoleDataArray with the same row
            // number used for getAllRoleIDNames, so both arrays must share one order.
            return systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames().length;
        }

        public String getColumnName(int col) {
            // Columns 1 to R name roles and the rest name mail groups, where R is the role count;
            // with 3 roles, column 4 maps to mail group index 4 - 3 - 1 = 0. setValueAt passes
            // this name on as the send-to target.
            if (col == 0) {
                return " ";
            } else if (col <= systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames().length){
                return systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames()[col-1];
            } else {
                return systemObjects_SessionData.getMailGroupStorage().getMailGroupArrayList().get(col-systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames().length-1).getIDName();
            }
        }

        public Object getValueAt(int row, int col) {
            // Column 0 shows the row role's name; every other column asks that role's RoleData
            // about the column's target.
            if (col == 0) {
                // Show the role name always
                return systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames()[row];
            } else if (col <= systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames().length){
                // Whether this row's role can send mail to the column's role
                RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[row];

                // Get by index
                return roleData.canSendMailTo(systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames()[col-1]);
            } else {
                // Whether this row's role can send mail to the column's mail group
                MailGroup mailGroup = systemObjects_SessionData.getMailGroupStorage().getMailGroupArrayList().get(col-systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames().length-1);
                // Mail group columns are looked up by the column name, which getColumnName takes
                // from the mail group's ID name.
                RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[row];

                // Get by name
                return roleData.canSendMailTo(getColumnName(col));
            }
        }

        public Class getColumnClass(int c) {
            // The column type is taken from the value in row 0, so at least one role must exist;
            // when canSendMailTo yields Boolean values, JTable renders and edits the column as
            // checkboxes.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            // Only the name column is read-only; every permission cell can be toggled.
            if (col < 1) {
                return false;
            } else {
                return true;
            }
        }

        public void setValueAt(Object value, int row, int col) {
            // The cell update is fired before the manager stores the value; the redrawn cell comes
            // from getValueAt, which reads the stored role data.
            fireTableCellUpdated(row, col);

            RoleData roelData = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[row];
            // The row's role ID and the column's role or mail group name go to the manager, and
            // the value is cast to Boolean, which is what a checkbox editor supplies.
            roleConfigMgr.updateRoleCanSendMailTo_ByManager(roelData.idName, getColumnName(col), (Boolean) value);

            // Update the panels that are displaying canSendMailTo.
            systemObjects_Mgrs.getUI2DMgr().getFrame2D().invalidateAllPanels();
        }


        private void printDebugData() {
            // Prints a row-index label for each row and then a separator line to standard output.
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i=0; i < numRows; i++) {
                System.out.print("    row " + i + ":");
                for (int j=0; j < numCols; j++) {
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }
}
