/*
 * Shows mail group membership per role as an editable table: one row per mail group, a first
 * column with the group name and one checkbox column per role. Cell values are read live from
 * session data each time the table asks, and a checkbox change is passed to MailGroupConfigMgr,
 * which updates the group and informs the server, after which all 2D panels are invalidated.
 * doInit builds the layout and must follow the three systemObjects setters and
 * setMailGroupConfigMgr. setEditRole loads the chosen role's can-send-mail-to list from the role
 * manager.
 */
package weldelor.client.ui2D.sessionConfigUI.agile.mailGroups;

import weldelor.client.ui2D.sessionConfigUI.MailGroupConfigMgr;
import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mailGroup.MailGroup;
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

public class AgileOrgEdit_MailGroupsPanel extends JPanel implements ActionListener {

	private Environment env 			= null;
	private Managers mgrs 				= null;
	private SessionData sessionData 	= null;

	
	private RoleConfigMgr roleConfigMgr = null;
	public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr) {
		this.roleConfigMgr = roleConfigMgr;
	}
	private MailGroupConfigMgr mailGroupConfigMgr = null;
	public void setMailGroupConfigMgr(MailGroupConfigMgr mailGroupConfigMgr) {
		this.mailGroupConfigMgr = mailGroupConfigMgr;
	}
	
	private AbstractTableModel myTableModel 	= null;
	private JTable table 	= null;
	
	
	
	public void systemObjects_SetEnv(Environment env) {
		this.env = env;
	}

	public void systemObjects_SetManagers(Managers mgrs) {
		this.mgrs = mgrs;
	}

	
	public void systemObjects_SetSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}
	
	/**
	 * intialize stuff to make everything start
	 */
	public void doInit() {
		// Errors while building are printed and logged rather than thrown, so a failed build
		// leaves an incomplete panel instead of stopping the caller.
		try {
			layoutMake();
			
		} catch(Exception e) {
			e.printStackTrace();
			env.getErrorLog().warning("Error: " + e.toString());
		}
	}
	
	
	/**
	 * Both finalization and an explicit dispose end in layoutDelete, which only hides the panel.
	 */
	protected void finalize() {
		disposeObject();
	}
	
	/**
	 * should always be called before end of life - allows code to clean up
	 */
	public void dispose() {
		disposeObject();
	}
	
	/**
	 * 
	 * Clean up as needed before ending
	 */
	private void disposeObject() {

		layoutDelete();

	}
	
	
	
	/**
	 * build the panel layout
	 */
	protected void layoutMake() {
		try {
			
			// Custom colors are applied only when no look and feel is used, so the look and feel's
			// colors otherwise stay in force.
			if(!env.getUIEnv().getUseLookAndFeel()) {	
				setBackground( env.getUIEnv().globalColorBackground );
				setForeground( env.getUIEnv().globalColorForeground );
			}
			// The titled border uses the panel's current font name and size in plain style, with
			// the localized label padded by one space on each side.
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 1, 1, 1), BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(null, " " + env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.agile.mailGroups.AgileOrgEdit_MailGroupsPanel", "PanelLabel") + " ", TitledBorder.LEFT, TitledBorder.TOP, new Font(getFont().getFontName(), Font.PLAIN, getFont().getSize())),
					BorderFactory.createEmptyBorder(0, 10, 0, 0))));	

			
			    
			myTableModel	= new MyTableModel();
			table			= new JTable(myTableModel);   

// fix widths
			table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
			TableColumnAdjuster tableColumnAdjuster = new TableColumnAdjuster(table);
			tableColumnAdjuster.adjustColumns();
			
			JScrollPane scrollPane = new JScrollPane(table);
			
			// The scroll pane is fixed to the adjusted column width and the table's height plus
			// 40; for a width of 300 and height of 100 it becomes 300 by 140, and the panel below
			// becomes 320 by 160.
			Dimension size = new Dimension(tableColumnAdjuster.tableWidth, table.getPreferredSize().height + 40);
			scrollPane.setPreferredSize(size);
			scrollPane.setSize(size);
			scrollPane.setMinimumSize(size);
			scrollPane.setMaximumSize(size);
			

			Dimension sizeLarger = new Dimension(size.width + 20, size.height + 20);			
			setPreferredSize( sizeLarger );
			setSize( sizeLarger );
			setMinimumSize( sizeLarger );
			setMaximumSize( sizeLarger );
		

			add(scrollPane);

			if(!env.getUIEnv().getUseLookAndFeel())	{ setBackground( env.getUIEnv().globalColorBackground );}
			
		} catch(Exception e) {
			e.printStackTrace();
			env.getErrorLog().warning("Error: " + e.toString());
		}
	}
	
	/**
	 * hide the panel
	 */
	
	public void layoutDelete() {
		
		setVisible(false);
		
	}
	
	

	
	/**
	 * revalidate the layout on every paint
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
	
		layoutUpdate();
	}
	
	/**
	 * layout latest info - helps auto-update display 
	 */
	private void layoutUpdate()  {
		// validate lays out the panel now and invalidate then marks it stale again, so the next
		// layout pass recomputes it; this runs on every paint and whenever the send-mail list
		// changes.
		validate();
		invalidate();
	}
	
	
private ArrayList<String> canSendMailTo = null;
	
	public void setCanSendMailTo(ArrayList<String> canSendMailTo) {
		this.canSendMailTo = canSendMailTo;
		layoutUpdate();
	}
	/**
	 * Role names match regardless of case, and a null list means no role is allowed.
	 */
	private boolean canSendMailTo(String roleIDName) {
		if(canSendMailTo != null) {
			for(int i = 0; i < canSendMailTo.size(); i++) {
				if(canSendMailTo.get(i).equalsIgnoreCase(roleIDName)) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * role currently being edited
	 */
	private String currentRoleIDName = null;

	public void setEditRole(String roleIDName) {
		this.currentRoleIDName = roleIDName;
		// The role manager supplies the list for this role, and setting it triggers a layout
		// refresh.
		setCanSendMailTo(mgrs.getRoleMgr().getCanSendMailToArray(roleIDName));
	}
	
	
	public String CONTROL_START_CREATE_FIRE_BREAK 		= "CSCFB";

	
	
	

	public void actionPerformed(ActionEvent event) {
		JCheckBox cb = (JCheckBox)event.getSource();
	}


	/**
	 * Holds no cell data of its own; every call reads the mail group list and the role names from
	 * session data, so changes in storage appear on the next repaint.
	 */
	class MyTableModel extends AbstractTableModel {

		/**
		 * setup table
		 */
	    public int getColumnCount() {
	            // One column per role plus the group name column, so three roles give four
	            // columns.
	            return sessionData.getRoleDataStorage().getAllRoleIDNames().length + 1;
	    }

	    public int getRowCount() {
	            return sessionData.getMailGroupStorage().getMailGroupArrayList().size();
	    }

	    public String getColumnName(int col) {
	    	if(col == 0)	{ return " ";}
	    	// Column indexes are shifted by one past the name column; column 1 shows role index 0.
	    	return sessionData.getRoleDataStorage().getAllRoleIDNames()[col -1];
	    }

	    public Object getValueAt(int row, int col) {
	    	if(col == 0) 	{ return sessionData.getMailGroupStorage().getMailGroupArrayList().get(row).getIDName(); }
	    	MailGroup mailGroup = sessionData.getMailGroupStorage().getMailGroupArrayList().get(row);
	    	return mailGroup.isMemberInMailGroup(sessionData.getRoleDataStorage().getAllRoleIDNames()[col -1]);
	    }

	    /**
	     * JTable uses this method to determine the default renderer/ editor for each cell. 
	     * 
	     * If we didn't implement this method, then the first checkbox received from row zero would
	     * return a String.class marker and the Check Box columns won't be rendered as they
	     * would be treated like text column!
	     */
	    public Class getColumnClass(int c) {
	            // Row 0 decides each column's class: the group name gives text for column 0 and
	            // the membership value gives the class for the role columns, so JTable can pick a
	            // checkbox renderer there.
	            return getValueAt(0, c).getClass();
	    }

	    /**
	     * the column0 is not editable
	     */
	    public boolean isCellEditable(int row, int col) {
	            if(col < 1) { return false; } 
	            return true;
	    }

	    /**
	     * The new value is not stored here; it reaches storage through the config manager, and
	     * getValueAt then reads it back from the mail group.
	     */
	    public void setValueAt(Object value, int row, int col) {
	    		// updates JTable
	            fireTableCellUpdated(row, col);
	    		
	    		// update array
	            mailGroupConfigMgr.updateMailGroupMember_ByAgile(((String)getValueAt(row, 0)), getColumnName(col), ((Boolean)value).booleanValue());
	    		
	            // update panels
	            mgrs.getUI2DMgr().getFrame2D().invalidateAllPanels();
	    }

	    // for debugging print the row labels of the table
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
