/*
 * Shows one checkbox per unit in the session for a single role, checked where that role controls
 * the unit. layoutMake builds the boxes from the session's unit list, layoutUpdate resyncs them
 * from roleData, and each click is passed to the parent panel's roleConfigMgr. The env, session
 * data and parent panel must be set before doInit and before any click, since both paths read
 * them.
 */
package weldelor.client.ui2D.sessionConfigUI.agile.roleControlUnits;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

class AgileOrgEdit_RoleControlUnitsPanel_FormNotUsedButGoodExample extends JPanel implements ActionListener
{
  private Environment  systemObjects_Env;
  private Managers systemObjects_Mgrs;
  private SessionData systemObjects_SessionData;

  public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }
  public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { this.systemObjects_Mgrs = systemObjects_Mgrs; }
  public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) { this.systemObjects_SessionData = systemObjects_SessionData; }

  /**
   * Parent whose roleConfigMgr receives every checkbox change; it is set by the parent before
   * doInit.
   */
  private AgileOrgEdit_RolesControlUnitsPanel_FormNotUsedButGoodExample agileOrgEditRoleControlUnitsPanel;

  public void setAgileOrgEditRolesControlUnitsPanel(AgileOrgEdit_RolesControlUnitsPanel_FormNotUsedButGoodExample agileOrgEditRoleControlUnitsPanel) { this.agileOrgEditRoleControlUnitsPanel = agileOrgEditRoleControlUnitsPanel; }

  public RoleData roleData;
  private ArrayList<JCheckBox> controlUnitCheckboxArray;

  /**
   * The checkbox list starts empty and is filled only by layoutMake.
   */
  public AgileOrgEdit_RoleControlUnitsPanel_FormNotUsedButGoodExample(RoleData roleData)
  {
    this.roleData = roleData;
    controlUnitCheckboxArray = new ArrayList<>();
  }

  public void doInit()
  {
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

  protected void layoutMake()
  {

    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
    {
      this.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      this.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
    }

    JPanel controlUnitPanel1 = new JPanel();
    // Each checkbox's text is the unit's ID name, and layoutUpdate and actionPerformed later read
    // that text back as the unit key.
    for(int i = 0; i < systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length; i++)
    {
      JCheckBox controlUnitCheckbox = new JCheckBox();
      controlUnitCheckbox.setText(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getIDName());
      controlUnitCheckbox.setToolTipText(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getLongName());
      controlUnitCheckbox.setSelected(this.roleData.isControllingThisUnit(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getIDName()));
      controlUnitCheckbox.addActionListener(this);
      controlUnitCheckboxArray.add(controlUnitCheckbox);
      controlUnitPanel1.add(controlUnitCheckbox);
    }

    this.add(controlUnitPanel1);
  }

  public void layoutUpdate()
  {
    //check boxes
    for(int i = 0; i < controlUnitCheckboxArray.size(); i++)
    {
      JCheckBox controlUnitCheckbox = controlUnitCheckboxArray.get(i);
      // Selection is recomputed from roleData using the ID name shown on the box, so the boxes
      // follow role data changes made after layoutMake.
      controlUnitCheckbox.setSelected(this.roleData.isControllingThisUnit(controlUnitCheckbox.getText()));
    }

    //whole form
    validate();
    invalidate();
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    // The cast holds because this listener is registered only on the checkboxes made in
    // layoutMake.
    JCheckBox cb = (JCheckBox)event.getSource();
    // Sends the role ID name, the unit ID name and the box's new state.
    agileOrgEditRoleControlUnitsPanel.roleConfigMgr.updateRoleControlUnit_ByAgileManager(roleData.idName, cb.getText(), cb.isSelected());
  }
}
