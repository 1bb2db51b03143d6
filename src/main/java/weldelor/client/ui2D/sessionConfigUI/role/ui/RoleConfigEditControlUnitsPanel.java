/*
 * Shows one checkbox per unit in the session and keeps each tick in step with the list of control
 * units for the role being edited. The environment and session data setters and doInit must run
 * before setEditRole, setControlUnits or any paint, because those walk the checkbox vector that
 * layoutMake creates. setEditRole fetches the role's list from the role manager, layoutUpdate
 * ticks the boxes from it, and a click passes the unit's idName and new state to the
 * RoleConfigMgr.
 */
package weldelor.client.ui2D.sessionConfigUI.role.ui;

import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class RoleConfigEditControlUnitsPanel extends JPanel implements ActionListener
{
	private Environment systemObjects_Env;
   private Managers systemObjects_Mgrs;
   private SessionData systemObjects_SessionData;
   
   private RoleConfigMgr roleConfigMgr;
   
   //Checkbox related
   private Vector controlUnitCheckboxVector;
	
	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
	  this.systemObjects_Env = systemObjects_Env;
	}
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
	{
	  this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
    {
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
	
	public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr)
	  {
		  this.roleConfigMgr = roleConfigMgr;
	  } 
	
	/**
	 * Needs the environment and session data set first; an exception is printed and logged, not
	 * rethrown, so the panel can be left partly built.
	 */
	public void doInit()
    {
      try
      {
        layoutMake();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        systemObjects_Env.getErrorLog().warning("Error: "+e.toString());
      }
    }
	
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
	  
	  protected void layoutMake()
	  {
                
          // The global colours apply only when the look-and-feel is off; otherwise the panel keeps
          // its default colours.
          if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
    	  {
    		  this.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    		  this.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
    	  }
		controlUnitCheckboxVector = new Vector();
	    
        JPanel controlUnitPanel = new JPanel();
        
        for(int i = 0; i < systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length; i++)
        {
        	// Each box's text is the unit idName, which both the matching in controlUnit and
        	// actionPerformed depend on; the tooltip shows the long name.
        	JCheckBox controlUnitCheckbox = new JCheckBox();
        	controlUnitCheckbox.setText(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getIDName());
        	controlUnitCheckbox.setToolTipText(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getLongName());
        	controlUnitCheckbox.setSelected(controlUnit(
        			systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getIDName()));
        	controlUnitCheckbox.addActionListener(this);
        	
        	controlUnitCheckboxVector.add(controlUnitCheckbox);
        	
        	controlUnitPanel.add(controlUnitCheckbox);
        }
        
        this.add(controlUnitPanel);
	  }// end layoutMake
	  
	  public void layoutDelete()
	  {
          setVisible(false);
	  }
		
	//In order for the component to paint itself
	public void paintComponent(Graphics g) {
		// Every repaint sets each tick again from controlUnits, so what the boxes show follows
		// that list.
		super.paintComponent(g);
		layoutUpdate();
	}// end paintComponent
	
	private void layoutUpdate()
	{
		//Refresh every checkbox from the current control units
		for(int i = 0; i < controlUnitCheckboxVector.size(); i++)
		{
			JCheckBox controlUnitCheckbox = (JCheckBox)controlUnitCheckboxVector.elementAt(i);
			controlUnitCheckbox.setSelected(controlUnit(
					systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getIDName()));
			
			//try using the cb name
			controlUnitCheckbox.setSelected(controlUnit(controlUnitCheckbox.getText()));
		}
        
        this.validate();
        this.invalidate();
    }
	
	private ArrayList<String> controlUnits = null;
	private String currentRoleIDName;
	
	public void setControlUnits(ArrayList<String> controlUnits)
	{
		
		// The list is kept by reference; a null list leaves every box unticked.
		this.controlUnits = controlUnits;
		
		layoutUpdate();
    }
	
	/**
	 * Matching ignores case, so with the list ["UnitA"] both "UnitA" and "unita" give true; a null
	 * or empty list gives false.
	 */
	private boolean controlUnit(String unitIDName)
	{
		if(this.controlUnits != null)
		{ //start if we have a list of control units
			//loop it and check the value
			for(int i = 0; i < this.controlUnits.size(); i++)
			{
				if(this.controlUnits.get(i).equalsIgnoreCase(unitIDName))
				{
					return true;
				}//end if found the unit
			}//end looping controlUnits
			
			return false;
		}//end if we have any controlUnits
		
		return false;
		
	}//end controlUnit()
	
    
    public void setEditRole(String roleIDName)
    {
    	currentRoleIDName = roleIDName;
    	
    	// The managers must be set before this call, since the role's list comes from their role
    	// manager.
    	setControlUnits( systemObjects_Mgrs.getRoleMgr().getControlUnitsArray(
    				roleIDName));
    }//end setEditRole
    
    public String CONTROL_START_CREATE_FIRE_BREAK = "CSCFB";
    
    public void actionPerformed(ActionEvent ev) 
    {
    	//the checkbox text is the unitIDName
    	JCheckBox cb = (JCheckBox)ev.getSource();
    	
    	// The cast holds because layoutMake registers this listener only on checkboxes;
    	// roleConfigMgr must be set before the first click.
    	roleConfigMgr.updateControlUnit_ByConfigurer(cb.getText(), cb.isSelected());
        
    }//end actionPerformed

}//end RoleConfigEditControlUnitsPanel
