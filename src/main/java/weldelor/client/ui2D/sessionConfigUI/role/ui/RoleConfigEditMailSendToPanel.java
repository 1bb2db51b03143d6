/*
 * Shows one checkbox per role and then one per mail group, and ticks each box whose idName appears
 * in the edited role's can-send-mail-to list. After the setters and doInit have run, setEditRole
 * fetches that list from the role manager and layoutUpdate ticks the boxes from it. Each repaint
 * runs the same refresh. A click sends the box's idName and new state to the RoleConfigMgr. Roles
 * and mail groups share one checkbox vector and one lookup, and the lookup matches on idName
 * alone. So a role and a mail group with the same idName, compared without regard to case, always
 * show the same tick.
 */
package weldelor.client.ui2D.sessionConfigUI.role.ui;

import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mailGroup.MailGroup;
import weldelor.global.sessionData.SessionData;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class RoleConfigEditMailSendToPanel extends JPanel implements ActionListener
{
	private Environment systemObjects_Env;
   private Managers systemObjects_Mgrs;
   private SessionData systemObjects_SessionData;
   
   private RoleConfigMgr roleConfigMgr;
   
   //Checkbox related
   private Vector sendMailToCheckboxVector;
	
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
	 * The three systemObjects setters must run first. Any exception is printed and logged, not
	 * rethrown.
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
		  sendMailToCheckboxVector = new Vector();
	    
        JPanel sendMailToPanel = new JPanel();
        
        //one checkbox per role
        for(int i = 0; i < systemObjects_SessionData.getRoleDataStorage().getRoleDataArray().length; i++)
        {
        	JCheckBox sendMailToCheckbox = new JCheckBox();
        	// The box text must be the role idName, because canSendMailTo and actionPerformed both
        	// read it back as the recipient key.
        	sendMailToCheckbox.setText(systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i].idName);
        	sendMailToCheckbox.setToolTipText(systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i].longName);
        	sendMailToCheckbox.setSelected(canSendMailTo(
        			systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i].idName));
        	sendMailToCheckbox.addActionListener(this);
        	
        	sendMailToCheckboxVector.add(sendMailToCheckbox);
        	
        	sendMailToPanel.add(sendMailToCheckbox);
        }//end for i.ea. role
        
        //do the same for the mailGroup
        for(int i = 0; i < systemObjects_SessionData.getMailGroupStorage().getMailGroupArrayList().size(); i++)
        {
        	JCheckBox sendMailToCheckbox = new JCheckBox();
        	// A mail group box also uses its idName as its key, and its tooltip repeats that
        	// idName instead of a long name.
        	sendMailToCheckbox.setText(
        			systemObjects_SessionData.getMailGroupStorage().getMailGroupArrayList().get(i).getIDName());
        	sendMailToCheckbox.setToolTipText(
        			systemObjects_SessionData.getMailGroupStorage().getMailGroupArrayList().get(i).getIDName());
        	sendMailToCheckbox.setSelected(canSendMailTo(
        			systemObjects_SessionData.getMailGroupStorage().getMailGroupArrayList().get(i).getIDName()));
        	sendMailToCheckbox.addActionListener(this);
        	
        	sendMailToCheckboxVector.add(sendMailToCheckbox);
        	
        	sendMailToPanel.add(sendMailToCheckbox);
        }//end for i.ea. mail group
        
        this.add(sendMailToPanel);
	  }// end layoutMake
	  
	  public void layoutDelete()
	  {
          setVisible(false);
	  }
		
	//In order for the component to paint itself
	public void paintComponent(Graphics g) {
		// Every repaint sets each tick again from canSendMailTo, so what the boxes show follows
		// that list.
		super.paintComponent(g);
		layoutUpdate();
	}// end paintComponent
	
	private void layoutUpdate()
	{
		//Refresh every checkbox from the current recipients
		for(int i = 0; i < sendMailToCheckboxVector.size(); i++)
		{
			JCheckBox sendMailToCheckbox = (JCheckBox)sendMailToCheckboxVector.elementAt(i);
			sendMailToCheckbox.setSelected(canSendMailTo(
					sendMailToCheckbox.getText()));
		}
        
        this.validate();
        this.invalidate();
    }
	
	private ArrayList<String> canSendMailTo = null;
	private String currentRoleIDName;
	
	public void setCanSendMailTo(ArrayList<String> canSendMailTo)
	{
		
		// The list is kept by reference; a null list leaves every box unticked.
		this.canSendMailTo = canSendMailTo;
		
		layoutUpdate();
    }
	
	/**
	 * Matching ignores case, so with the list ["Ops"] a box named "OPS" is ticked, while a null or
	 * empty list ticks nothing.
	 */
	private boolean canSendMailTo(String roleIDName)
	{
		if(this.canSendMailTo != null)
		{ //start if we have a list of recipients
			//loop it and check the value
			for(int i = 0; i < this.canSendMailTo.size(); i++)
			{
				if(this.canSendMailTo.get(i).equalsIgnoreCase(roleIDName))
				{
					return true;
				}//end if found the recipient
			}//end looping canSendMailTo
			
			return false;
		}//end if we have any canSendMailTo
		
		return false;
		
	}//end canSendMailTo()
	
    
    public void setEditRole(String roleIDName)
    {
    	currentRoleIDName = roleIDName;
    	// The managers must be set before this call, since the role's list comes from their role
    	// manager.
    	setCanSendMailTo( systemObjects_Mgrs.getRoleMgr().getCanSendMailToArray(
    		    roleIDName));
    }//end setEditRole
    
    public String CONTROL_START_CREATE_FIRE_BREAK = "CSCFB";
    
    public void actionPerformed(ActionEvent ev) 
    {
    	//the checkbox text is the role or mail group idName
    	JCheckBox cb = (JCheckBox)ev.getSource();
    	
    	// The cast holds because layoutMake registers this listener only on checkboxes;
    	// roleConfigMgr must be set before the first click, and the same call serves role and mail
    	// group boxes alike.
    	roleConfigMgr.updateRoleCanSendMailTo_ByConfigurer(cb.getText(), cb.isSelected());
        
    }//end actionPerformed

}//end RoleConfigEditMailSendToPanel
