/*
 * Creates and holds a RoleConfigXmlEditorPanel and forwards tree refreshes to it. The environment,
 * file info panel, role config manager and server config language document must be set before
 * doInit, because createXmlEditorPanel copies them into the panel once, and later setter calls
 * reach only the manager. doInit also resets file to an empty path.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor;

import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.ui.RoleConfigXmlEditorPanel;
import weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigFileInfoPanel;
import weldelor.global.env.Environment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JPanel;

import org.jdom.Document;

public class RoleConfigXmlEditorMgr implements ActionListener{

  /**
   * Used only for logging in the catch blocks, so if it is unset when an init step throws, the
   * catch itself throws NullPointerException.
   */
  private Environment systemObjects_Env;
  private RoleConfigFileInfoPanel roleConfigFileInfoPanel;
  private RoleConfigMgr roleConfigMgr;
  public JPanel xmlEditorMainPanel;
  public File file;
  public Document valueDoc;
  public Document defaultDoc;
  private RoleConfigXmlEditorPanel roleConfigXmlEditorPanelEditorPanel;
  /**
   * Reaches the panel only if set before doInit, when createXmlEditorPanel passes it on.
   */
  private org.w3c.dom.Document serverConfigLanguageXMLDoc;

  public void systemObjects_SetEnv(Environment p_Env)
  {
    systemObjects_Env = p_Env;
  }
  
  public void setRoleConfigFileInfoPanel(RoleConfigFileInfoPanel roleConfigFileInfoPanel)
  {
    this.roleConfigFileInfoPanel = roleConfigFileInfoPanel;
  }

  public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr)
  {
    this.roleConfigMgr = roleConfigMgr;
  }
  
  public void doInit()
  {
    try{
      // Do all necessary initializations here.
      try{
        file = new File("");
        createXmlEditorPanel();
      }catch(Exception e){
        e.printStackTrace();
        systemObjects_Env.getErrorLog().severe("Error: "+e.toString());
      }
              
    }catch(Exception e){
      e.printStackTrace();
      systemObjects_Env.getErrorLog().severe("Error: "+e.toString());
    }
  }
  
  private void setRoleConfigXmlEditorPanelEditorPanel(RoleConfigXmlEditorPanel roleConfigXmlEditorPanel)
  {
    this.roleConfigXmlEditorPanelEditorPanel = roleConfigXmlEditorPanel;
  }

  /**
   * Returns null until createXmlEditorPanel has constructed a panel.
   */
  public RoleConfigXmlEditorPanel getRoleConfigXmlEditorPanel()
  {
    return this.roleConfigXmlEditorPanelEditorPanel;
  }

  private void createXmlEditorPanel()
  {
    try
    {
      // Every dependency is handed to the new panel before the panel's own doInit is called.
      this.roleConfigXmlEditorPanelEditorPanel = new RoleConfigXmlEditorPanel();
      this.roleConfigXmlEditorPanelEditorPanel.setRoleConfigXmlEditorMgr(this);
      this.roleConfigXmlEditorPanelEditorPanel.systemObjects_SetEnv(this.systemObjects_Env);
      this.roleConfigXmlEditorPanelEditorPanel.setConfigLanguageXMLDoc(this.serverConfigLanguageXMLDoc);
      this.roleConfigXmlEditorPanelEditorPanel.setRoleConfigFileInfoPanel(this.roleConfigFileInfoPanel);
      this.roleConfigXmlEditorPanelEditorPanel.setRoleConfigMgr(this.roleConfigMgr);
      this.roleConfigXmlEditorPanelEditorPanel.doInit();
    }
    catch (Exception e)
    {
      // Logged as a warning rather than severe; if the constructor threw, the field keeps its
      // previous value, otherwise it already holds the new panel.
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Error : "+e.toString());
    }
  }


  /**
   * The flag is set before the redraw is requested, and the call throws NullPointerException if no
   * panel was created.
   */
  public void updateXMLTree(boolean defaultDocVisible)
  {
    this.roleConfigXmlEditorPanelEditorPanel.defaultDocVisible = defaultDocVisible;
    this.roleConfigXmlEditorPanelEditorPanel.updateXMLTree();
  }

  public void updateXMLDoc()
  {
  }

  public void actionPerformed(ActionEvent event)
  {
    event.getActionCommand();
  }
  public void setServerConfigLanguageXMLDoc(org.w3c.dom.Document serverConfigLanguageXMLDoc) {
    this.serverConfigLanguageXMLDoc = serverConfigLanguageXMLDoc;
  }

  public org.w3c.dom.Document getServerConfigLanguageXMLDoc() {
    return serverConfigLanguageXMLDoc;
  }
}
