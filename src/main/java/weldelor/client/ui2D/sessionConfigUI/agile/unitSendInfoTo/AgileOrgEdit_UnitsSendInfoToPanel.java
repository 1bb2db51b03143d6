/*
 * Edits which roles each unit sends information to. A table model reads every unit in the session
 * as a row and every role as a column, with the unit's ID name first. Editing a role cell reports
 * the row to the manager panel and hands the unit, role and new state to the unit config manager.
 * A separate set of per-role checkboxes mirrors the one list given through setEditRole or
 * setSendInfoTo, is re-synced on every paint, and reports clicks to the same config manager. The
 * environment and session data setters must run before doInit, which builds the layout from them;
 * setEditRole also needs the managers.
 */
package weldelor.client.ui2D.sessionConfigUI.agile.unitSendInfoTo;

import weldelor.client.ui2D.sessionConfigUI.agile.AgileOrgEditManagerPanel;
import weldelor.client.ui2D.sessionConfigUI.unit.UnitConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.tools.ui.misc.TableColumnAdjuster;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class AgileOrgEdit_UnitsSendInfoToPanel extends JPanel implements ActionListener
{
	/**
	 * Shared system objects, filled in by the setters below. layoutMake reads the environment and
	 * session data, and setEditRole reads the managers.
	 */
	private Environment systemObjects_Env = null;
    private Managers systemObjects_Mgrs = null;
    private SessionData systemObjects_SessionData = null;

	public void systemObjects_SetEnv(Environment _systemsObjects_Env)	{ this.systemObjects_Env = _systemsObjects_Env; }
    public void systemObjects_SetManagers(Managers _systemsObjects_Mgrs)   { this.systemObjects_Mgrs = _systemsObjects_Mgrs; }
    public void systemObjects_SetSessionData(SessionData _systemsObjects_SessionData) { this.systemObjects_SessionData = _systemsObjects_SessionData; }

    /**
     * Receives every change made here: table cell edits go to updateSendInfoTo_ByManager and
     * checkbox clicks go to updateSendInfoTo_ByConfigurer.
     */
    private UnitConfigMgr unitConfigMgr;
	public void setUnitConfigMgr(UnitConfigMgr _configMgr) {
		this.unitConfigMgr = _configMgr;
	}
	
	/**
	 * Told which table row was edited, in MyTableModel.setValueAt, before the config manager is
	 * updated.
	 */
	public AgileOrgEditManagerPanel agileOrgEditManagerPanel = null;
	public void setAgileOrgEditManagerPanel(AgileOrgEditManagerPanel _agileOrgEditManagerPanel) {
		this.agileOrgEditManagerPanel = _agileOrgEditManagerPanel;
	}

    public AgileOrgEdit_UnitsSendInfoToPanel()
	{
        super();

    }

    /**
     * Builds the layout; any failure is printed and logged as a warning through the environment's
     * error log instead of being thrown.
     */
    public void doInit() {
		try
		{
			layoutMake();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
	}
	
	/**
	 * Finalization and dispose both go through disposeObject, which only hides the panel with
	 * setVisible(false).
	 */
	protected void finalize()
	{
		this.disposeObject();
	}

	public void dispose() {
		this.disposeObject();
	}

    private void disposeObject()
    {
        layoutDelete();
    }
	
	private boolean DEBUG = true;
	/**
	 * Holds one JCheckBox per role, in role array order. layoutUpdate and actionPerformed read
	 * each box's text as the role ID name.
	 */
	private Vector sendMailToCheckboxVector;
    private AbstractTableModel myTableModel;
    private JTable table;

	protected void layoutMake()
	{
        // Explicit colours are set only when the look and feel is off; otherwise the look and feel
        // decides them.
        if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        }

        // The border has 5 pixels of space on top, then a plain-font titled frame whose localised
        // label is padded with one space on each side, then a 10-pixel inner left margin.
        setBorder(
                BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 1, 1, 1),
                        BorderFactory.createCompoundBorder(

                                BorderFactory.createTitledBorder(
                                        null,
                                        (" " +
                                                systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.agile.unitSendInfoTo.AgileOrgEdit_UnitsSendInfoToPanel", "PanelLabel") +
                                                " "),
                                        javax.swing.border.TitledBorder.LEFT,
                                        javax.swing.border.TitledBorder.TOP,
                                        new java.awt.Font(
                                                getFont().getFontName(),
                                                java.awt.Font.PLAIN,
                                                getFont().getSize()
                                        )
                                ),

                                BorderFactory.createEmptyBorder(0, 10, 0, 0)
                        )
                )

        );

        myTableModel = new MyTableModel();
        table = new JTable(myTableModel);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		// Sizes the columns to their content; its tableWidth then fixes the scroll pane width
		// below.
		TableColumnAdjuster tableColumnAdjuster = new TableColumnAdjuster(table);
		tableColumnAdjuster.adjustColumns();

		JScrollPane scrollPane = new JScrollPane(table);

		sendMailToCheckboxVector = new Vector();
		JCheckBox sendMailToCheckbox;
		JPanel sendInfoToPanel = new JPanel();
		// A box starts ticked only if canSendMailTo finds its role, so before any setSendInfoTo
		// call every box starts clear.
		for(int i = 0; i < systemObjects_SessionData.getRoleDataStorage().getRoleDataArray().length; i++) {
			sendMailToCheckbox = new JCheckBox();
			sendMailToCheckbox.setText( systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i].idName);
			sendMailToCheckbox.setToolTipText(systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i].longName);
			sendMailToCheckbox.setSelected(canSendMailTo( systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i].idName ));
			sendMailToCheckbox.addActionListener(this);
			sendMailToCheckboxVector.add(sendMailToCheckbox);
			sendInfoToPanel.add(sendMailToCheckbox);
		}

		add(scrollPane);

		// The scroll pane and the panel are each pinned to one size. For example, a tableWidth of
		// 300 and a table height of 160 give a 300 x 200 scroll pane and a 320 x 220 panel.
		Dimension size = new Dimension( tableColumnAdjuster.tableWidth, table.getPreferredSize().height + 40 );
		scrollPane.setPreferredSize( size );
		scrollPane.setSize( size );
		scrollPane.setMinimumSize( size );
		scrollPane.setMaximumSize( size );

		Dimension sizeLarger = new Dimension( size.width + 20, size.height + 20 );
		setPreferredSize( sizeLarger );
		setSize( sizeLarger );
		setMinimumSize( sizeLarger );
		setMaximumSize( sizeLarger );
	}

	public void layoutDelete() { setVisible(false); }
	/**
	 * Every repaint re-syncs the checkboxes from sendInfoTo, so a replaced list shows up on the
	 * next paint.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		layoutUpdate();
	}

	private void layoutUpdate() {
		JCheckBox sendMailToCheckbox;
		for(int i = 0; i < sendMailToCheckboxVector.size(); i++) {
			sendMailToCheckbox = (JCheckBox) sendMailToCheckboxVector.elementAt(i);
			sendMailToCheckbox.setSelected( canSendMailTo(sendMailToCheckbox.getText()));
		}
		validate();
		invalidate();

	}


	private int selectedRow = 0;
	/**
	 * Selects just that one row; setRowSelectionInterval throws for an index outside the table.
	 * The stored value is reused by setSendInfoTo.
	 */
	public void setSelectedRow(int _selectedRow) {
		selectedRow = _selectedRow;
		table.setRowSelectionInterval(_selectedRow, _selectedRow);
    }

	/**
	 * Null until set. When the list is null, or lacks a role, that role's box is clear.
	 */
	private ArrayList<String> sendInfoTo = null;
	private String currentUnitIDName;
	/**
	 * Keeps the caller's list itself, not a copy. A repeated selection of an unchanged row fires
	 * no selection event, so the detour makes the final selection count as a change. When
	 * selectedRow is 0 and there is only one row, the detour is skipped.
	 */
	public void setSendInfoTo(ArrayList<String> _sendInfoTo) {
		sendInfoTo = _sendInfoTo;

		// move the selection to another row first, then back to the selected row
		if(selectedRow==0) {
			if(table.getRowCount() > 1) {
				table.setRowSelectionInterval(1, 1);
			}
		}
		else {
			table.setRowSelectionInterval(0, 0);
		}
		// Re-syncs the checkboxes with the new list between the two selection moves.
		layoutUpdate();
		invalidate();
		validate();
		table.setRowSelectionInterval(selectedRow, selectedRow);
		invalidate();
		validate();
		invalidate();
		validate();
    }

	/**
	 * Does a case-insensitive linear search, so role "Planner" matches the entry "planner". A null
	 * list answers false.
	 */
	private boolean canSendMailTo(String roleIDName) {
		if(sendInfoTo != null) {
			for(int i = 0; i < sendInfoTo.size(); i++) {
				if(sendInfoTo.get(i).equalsIgnoreCase(roleIDName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Remembers the unit, then loads its list from the unit manager and passes it on unchanged.
	 */
	public void setEditRole(String unitIDName) {
		currentUnitIDName = unitIDName;
		setSendInfoTo(systemObjects_Mgrs.getUnitMgr().getSendInfoToArray(unitIDName));
	}

	public String CONTROL_START_CREATE_FIRE_BREAK = "CSCFB";
	public void actionPerformed(ActionEvent event) {

		// Only the checkboxes register this listener, so the cast holds. The box text is the role
		// ID name, and no unit name is passed along.
		JCheckBox cb = (JCheckBox) event.getSource();

		unitConfigMgr.updateSendInfoTo_ByConfigurer(
			cb.getText(),
			cb.isSelected()
        );
	}

    /**
     * Column 0 holds the unit ID name and columns 1 to n hold the role ID names in
     * getAllRoleIDNames order, so col - 1 indexes the role array; three roles give four columns.
     * Each call re-reads the session data, so nothing is cached here.
     */
    class MyTableModel extends AbstractTableModel {
        public int getColumnCount() {
            return  systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames().length + 1;
        }
        public int getRowCount() { return systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length; }
        public String getColumnName(int col) {
            if(col == 0) { return " "; }
            return systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames()[col - 1];
        }

        public Object getValueAt(int row, int col) {

            UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[row];
            if(col == 0) {
                return unitData.getIDName();
            }
            return unitData.sendInfoToRole(systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames()[col - 1]);

        }

        /**
         * Takes the class from row 0's value, so at least one unit must exist. Role columns report
         * the class that sendInfoToRole returns.
         */
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            if (col < 1) { return false; }
            else { return true; }
        }

        /**
         * Stores nothing itself. After the update event, the manager panel gets the row and the
         * config manager gets the unit, the role and the new state, which must be a Boolean.
         * getValueAt later reads that state back from UnitData.
         */
        public void setValueAt(Object value, int row, int col) {
            System.out.println("New value for: " + row + ", " + col + ", " + value);

            fireTableCellUpdated(row, col);

            UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[row];
            String roleIDName = systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames()[col - 1];

            System.out.println("New value for: " + unitData.getIDName() + ", " + roleIDName);

			agileOrgEditManagerPanel.setSelectedRow(row);
			unitConfigMgr.updateSendInfoTo_ByManager(unitData.getIDName(), roleIDName, ((Boolean) value).booleanValue());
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
