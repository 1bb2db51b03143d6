/*
 * Shows a grid of units against roles. Each row is a unit, column 0 holds the unit's ID name, and
 * each further column is a role whose boolean cells say whether that role controls the unit.
 * MyTableModel keeps no data of its own and reads the session's unit and role arrays on every
 * call. Editing a cell selects the same row in the manager panel and passes the new value to
 * roleConfigMgr. The setters must run before doInit, which builds the border, the table and the
 * fixed sizes.
 */
package weldelor.client.ui2D.sessionConfigUI.agile.roleControlUnits;

import weldelor.client.ui2D.sessionConfigUI.agile.AgileOrgEditManagerPanel;
import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.tools.ui.misc.TableColumnAdjuster;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * Panel showing a table of which roles control which units.
 */
public class AgileOrgEdit_RolesControlUnitsPanel extends JPanel {

    public Environment  systemObjects_Env;
    public Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { this.systemObjects_Mgrs = systemObjects_Mgrs; }
    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
      this.systemObjects_SessionData = systemObjects_SessionData;
    }

    /**
     * Receives each edited cell as a change to one role, one unit and one boolean.
     */
    public RoleConfigMgr roleConfigMgr;
    public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr) {
      this.roleConfigMgr = roleConfigMgr;
    }


    /**
     * Kept in row step with this table: an edit here selects the same row there.
     */
    public AgileOrgEditManagerPanel agileOrgEditManagerPanel;
    public void setAgileOrgEditManagerPanel(AgileOrgEditManagerPanel agileOrgEditManagerPanel) {
      this.agileOrgEditManagerPanel = agileOrgEditManagerPanel;
    }


    public void doInit() {
        try {
            layoutMake();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Both finalize and dispose only hide the panel through layoutDelete.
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


    private AbstractTableModel myTableModel;
    private JTable table;
    private TableColumnAdjuster tableColumnAdjuster;

    protected void layoutMake() {
        try {

            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
                setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
            }


            // The outer empty border gives 5 pixels on top. The titled border's label comes from
            // the language config, padded with a space on each side and drawn in a plain font with
            // the panel's own font name and size. The inner empty border indents the content 10
            // pixels on the left.
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 1, 1, 1),
                     BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(null,
                          " " + systemObjects_Env.getUIEnv().parseConfigLanguageString(
                                    "weldelor.client.ui2D.sessionConfigUI.agile.roleControlUnits.AgileOrgEdit_RolesControlUnitsPanel",
                                    "PanelLabel")+
                          " ", TitledBorder.LEFT, TitledBorder.TOP,
                          new Font(this.getFont().getFontName(), Font.PLAIN, this.getFont().getSize())),
                        BorderFactory.createEmptyBorder(0, 10, 0, 0))));


            myTableModel = new MyTableModel();
            table = new JTable(myTableModel);

            // Column widths are fitted before sizing, since tc.tableWidth below sets the scroll
            // pane width.
            TableColumnAdjuster tc = new TableColumnAdjuster(table);
            tc.adjustColumns();

            JScrollPane jsp= new JScrollPane(table);
            this.add(jsp);

            // The scroll pane is pinned to the fitted width and to the table height plus 40, so a
            // 160-pixel-tall table gives a 200-pixel pane; equal preferred, minimum and maximum
            // sizes stop layouts from stretching it.
            Dimension dim = new Dimension(tc.tableWidth, table.getPreferredSize().height + 40);
            jsp.setPreferredSize(dim);
            jsp.setSize(dim);
            jsp.setMinimumSize(dim);
            jsp.setMaximumSize(dim);


            // The panel adds 20 pixels each way, so a 300 by 200 pane gives a 320 by 220 panel.
            Dimension dimLarger = new Dimension(dim.width + 20, dim.height +20);
            this.setPreferredSize(dimLarger);
            this.setSize(dimLarger);
            this.setMinimumSize(dimLarger);
            this.setMaximumSize(dimLarger);

            if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
               {
                  this.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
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
        // Each repaint raises the minimum size to the table's preferred size plus 100 each way;
        // table is only set once layoutMake has succeeded.
        this.setMinimumSize(new Dimension(table.getPreferredSize().width + 100,table.getPreferredSize().height + 100));
        layoutUpdate();
    }

    private void layoutUpdate()
    {
        validate();
        invalidate();
    }

    public void setSelectedRow(int row)
    {
        // Selects exactly one row; row must be a valid row index, or JTable throws
        // IllegalArgumentException.
        table.setRowSelectionInterval(row, row);
    }


    ///////////
    // Table Support
    //////////
    class MyTableModel extends AbstractTableModel
    {
          public int getColumnCount()
          {
                int roleArrayCount = AgileOrgEdit_RolesControlUnitsPanel.this.systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames().length;
                // One column per role plus the leading unit column, so 3 roles give 4 columns.
                return roleArrayCount + 1;
          }

          public int getRowCount()
          {
                return AgileOrgEdit_RolesControlUnitsPanel.this.systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length;
          }

          public String getColumnName(int col)
          {
                if(col == 0)
                {
                    return " ";
                }
                else
                {
                    String[] roleIDNamesArray = AgileOrgEdit_RolesControlUnitsPanel.this.systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames();
                    // Column col shows role col-1 because column 0 is taken by the units.
                    return(roleIDNamesArray[col-1]);
                }
          }

          public Object getValueAt(int row, int col)
          {
              //get the unitData
              UnitData unitData = AgileOrgEdit_RolesControlUnitsPanel.this.systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[row];

              //if col 0, return the unitData's id name
              if(col == 0)
              {
                 //return unitID name IF index 0
                 return(unitData.getIDName());
              }

              //return check box value for this roll and unit data
              RoleData roleData = AgileOrgEdit_RolesControlUnitsPanel.this.systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[col-1];
              // The boolean is boxed to Boolean, which getColumnClass reports so JTable draws a
              // checkbox. The role comes from getRoleDataArray while headers come from
              // getAllRoleIDNames, so a header matches its cells only when both list roles in the
              // same order.
              return roleData.isControllingThisUnit(unitData.getIDName());
          }

          /**
           * The class is taken from row 0: String for the unit column and Boolean for role
           * columns. This needs at least one unit in the session.
           */
          public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }

          public boolean isCellEditable(int row, int col)
          {
                //only the first column is not editable
                if (col < 1)
                {
                    // Unit names are read-only; every role cell can be toggled.
                    return false;
                }
                else
                {
                    return true;
                }
          }

          //this sets the value at a coordinate
          public void setValueAt(Object value, int row, int col)
          {
               // Nothing is stored in the model; the redrawn cell is read again from roleData
               // through getValueAt.
               fireTableCellUpdated(row, col);

               //send a message to logic to update the value of this check box

               //get the unitData
               UnitData unitData = AgileOrgEdit_RolesControlUnitsPanel.this.systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[row];

               //get the role data
               RoleData roelData = AgileOrgEdit_RolesControlUnitsPanel.this.systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[col-1];


                //set the selected row in the manager panel
               agileOrgEditManagerPanel.setSelectedRow(row);

               // The value is a Boolean because getColumnClass reports Boolean for role columns,
               // so JTable's checkbox editor supplies one.
               roleConfigMgr.updateRoleControlUnit_ByAgileManager(roelData.idName, unitData.getIDName(), ((Boolean)value).booleanValue());
          }

          private void printDebugData() {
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
