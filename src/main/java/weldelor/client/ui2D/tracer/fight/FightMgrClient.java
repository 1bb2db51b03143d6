/*
 * Keeps the shared client references for the fight part of the tracer UI and builds one FightPanel
 * from them when doInit runs. Setters that run after the panel exists also update it, except env
 * and managers. Game loop, dispose, close and finalize calls go through to the panel. Its button
 * methods have empty bodies.
 */
package weldelor.client.ui2D.tracer.fight;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;

import org.w3c.dom.Element;

public class FightMgrClient { 
  /**
   * Default -1 means no role lookup in doInit; values of 0 or more trigger one. Being a boxed
   * Integer, a null value throws on the comparison there.
   */
  private Integer roleIDNr = -1;
  private  Environment env;
  private  Managers mgrs;
  private  UI2DEnv ui2DEnv;
  private  UI2DMgr ui2DMgr;
  private  SessionDataMgr sessionDataMgr;
  private  SessionData sessionData;
  private  TracerMgrClient tracerMgr;
  private Element uiConfigElement;
  /**
   * Null until createFightPanel; every forwarding setter and the cleanup methods guard against
   * that.
   */
  private FightPanel fightPanel;
  
  public void setRoleIDNr(Integer roleIDNr) {
    // Stored for createFightPanel; forwarded immediately only when the panel already exists.
    this.roleIDNr = roleIDNr;
    if(fightPanel != null) fightPanel.setRoleIDNr(roleIDNr);
  }
  
  /**
   * Neither env nor mgrs is pushed to an existing panel, so both must be set before doInit.
   */
  public void setEnv(Environment env) {
    this.env = env;
  }
  public void setManagers(Managers mgrs) {
    this.mgrs = mgrs;
  }
  public void setUI2DEnv(UI2DEnv ui2DEnv) {
    this.ui2DEnv = ui2DEnv;
    if(fightPanel != null) fightPanel.setUI2DEnv(ui2DEnv);
  }
  public UI2DMgr getUI2DMgr() {return ui2DMgr;}
  public void setUI2DMgr(UI2DMgr ui2DMgr) {
    this.ui2DMgr = ui2DMgr;
    if(fightPanel != null) fightPanel.setUI2DMgr(ui2DMgr);
  }
  public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
    this.sessionDataMgr = sessionDataMgr;
    if(fightPanel != null) fightPanel.setSessionDataMgr(sessionDataMgr);
  }
  public SessionDataMgr getSessionDataMgr() {return sessionDataMgr;}
  public void setSessionData(SessionData sessionData) {
    this.sessionData = sessionData;
    if(fightPanel != null) fightPanel.setSessionData(sessionData);
  }
  public SessionData getSessionData() {return sessionData;}
  public void setTracerMgr(TracerMgrClient tracerMgr) {
    this.tracerMgr = tracerMgr;
    if(fightPanel != null) fightPanel.setTracerMgr(tracerMgr);
  }
  public TracerMgrClient getTracerMgr() {return tracerMgr;}
  public void setUIConfigElement(Element uiConfigElement) {
    this.uiConfigElement = uiConfigElement;
    if(fightPanel != null) fightPanel.setUIConfigElement(uiConfigElement);
  }
  public Element geUIConfigElement(){return uiConfigElement;}
  
  /**
   * Run after the setters: a role number of 0 or more dereferences sessionData and mgrs here. For
   * example, role 0 is looked up before the panel is built, while -1 is not.
   */
  public void doInit() {
    if(roleIDNr > -1) {
      RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
      // Hands the role's idName, layout name and layout config element, two fixed strings and true
      // to the session config tool's integer layout lookup.
      this.mgrs.getSessionConfigTool().getUILayoutValueInt(
          roleData.idName
          ,roleData.getUserInterfaceLayoutName()
          ,roleData.getUserInterfaceLayoutConfigElement()
          ,"Chat", "SendTextAreaHight",true);
    }
    this.createFightPanel();
  }
  
  /**
   * frees system resources allocated by this object
   */
  protected void finalize() {
    // disposeAllbuttonBribeDenynObjects and disposeAllCreatedObjects have no statements, so only
    // the panel's finalize has an effect.
    this.disposeAllbuttonBribeDenynObjects();
    this.disposeAllCreatedObjects();
    if(this.fightPanel != null)this.fightPanel.finalize();
  }
  
  /**
   * deallocates all managed resources, does not destroy
   * given objects
   */
  public void dispose() {
    // Ends in the panel's dispose; before doInit there is no panel and the call does nothing.
    this.disposeAllbuttonBribeDenynObjects();
    this.disposeAllCreatedObjects();
    if(this.fightPanel != null)this.fightPanel.dispose();
  }
  private void disposeAllbuttonBribeDenynObjects() {
  }
  private void disposeAllCreatedObjects() {
  }
  
  /**
   * closes this object and its panel
   */
  public void close() {
    // Both close helpers are empty, so close affects only an existing panel.
    this.closeAllbuttonBribeDenynObjects();
    this.closeAllCreatedObjects();
    if(this.fightPanel != null)this.fightPanel.close();
  }
  private void closeAllbuttonBribeDenynObjects() {
  }
  private void closeAllCreatedObjects() {
  }
  
  public void gameLoopDo() {
    try {
      // A missing panel raises a NullPointerException that this catch absorbs along with any other
      // panel error, printing it and letting the loop go on.
      this.fightPanel.gameLoopDo();
    } catch (Exception exept) {
      System.out.println("ERROR: FightMgrClient.gameLoopDo Error");
      exept.printStackTrace();
    }
  }
  
  public FightPanel getFightPanel() {
    return fightPanel;
  }
  
  private void createFightPanel() {
    // All references and a back reference to this manager are set on the panel before its doInit,
    // in the order shown.
    fightPanel = new FightPanel();
    fightPanel.setEnv(env);
    fightPanel.setManagers(mgrs);
    fightPanel.setFightMgrClient(this);
    fightPanel.setTracerMgr (tracerMgr);
    fightPanel.setUI2DEnv (ui2DEnv);
    fightPanel.setUI2DMgr (ui2DMgr);
    fightPanel.setSessionData (sessionData);
    fightPanel.setSessionDataMgr (sessionDataMgr);
    fightPanel.setRoleIDNr(roleIDNr);
    fightPanel.setUIConfigElement(uiConfigElement);
    fightPanel.doInit ();
  }

  public void buttonAmmoDropPressed() {
  }

  public void buttonAmmoEquipPressed() {
  }

  public void buttonAmmoEquipUnDoPressed() {
  }

  public void buttonAmmoFillPressed() {
  }

  public void buttonAmmoFillStopPressed() {
  }

  public void buttonBribeAcceptPressed() {
  }

  public void buttonBribeDenyPressed() {
  }

  public void buttonBribeGivePressed() {
  }

  public void buttonFightHardPressed() {
  }

  public void buttonFightNormalPressed() {
  }

  public void buttonFightPassivPressed() {
  }

  public void buttonFightStopPressed() {
  }

  public void buttonFightToEndPressed() {
  }

  public void buttonHidePressed() {
  }

  public void buttonInfoPressed() {
  }

  public void buttonSurrenderPressed() {
  }

}
