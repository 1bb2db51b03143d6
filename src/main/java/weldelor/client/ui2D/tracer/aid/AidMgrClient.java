/*
 * Holds the shared client references for the aid part of the tracer UI, builds one AidPanel from
 * them and passes lifecycle calls and two button actions through to other objects. Setters store
 * each reference and, once the panel exists, push most of them on to it. doInit may read a layout
 * value for the current role, then creates the panel from whatever the fields hold at that moment.
 * The game loop, dispose, close and finalize reach the panel only through this object. The Give
 * and Make buttons hand every locally controlled vehicle with active aid data to the global aid
 * manager.
 */
package weldelor.client.ui2D.tracer.aid;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.vehicle.VehicleData;

import org.w3c.dom.Element;

public class AidMgrClient { 
  /**
   * Role number used by doInit and copied to the panel; the default -1 skips the role lookup.
   * Because it is a boxed Integer, a null here makes the comparison in doInit throw a
   * NullPointerException.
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
   * Null until createAidPanel runs inside doInit, which is why each forwarding setter checks it
   * first.
   */
  private AidPanel aidPanel;
  
  public void setRoleIDNr(Integer roleIDNr) {
    this.roleIDNr = roleIDNr;
    // Before doInit the value is only stored and reaches the panel later, when createAidPanel
    // copies it; after doInit this keeps the live panel in step.
    if(aidPanel != null) aidPanel.setRoleIDNr(roleIDNr);
  }
  
  /**
   * Unlike most setters, env and mgrs are never forwarded to an existing panel, so they must be
   * set before doInit for the panel to receive them.
   */
  public void setEnv(Environment env) {
    this.env = env;
  }
  public void setManagers(Managers mgrs) {
    this.mgrs = mgrs;
  }
  public void setUI2DEnv(UI2DEnv ui2DEnv) {
    this.ui2DEnv = ui2DEnv;
    if(aidPanel != null) aidPanel.setUI2DEnv(ui2DEnv);
  }
  public UI2DMgr getUI2DMgr() {return ui2DMgr;}
  public void setUI2DMgr(UI2DMgr ui2DMgr) {
    this.ui2DMgr = ui2DMgr;
    if(aidPanel != null) aidPanel.setUI2DMgr(ui2DMgr);
  }
  public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
    this.sessionDataMgr = sessionDataMgr;
    if(aidPanel != null) aidPanel.setSessionDataMgr(sessionDataMgr);
  }
  public SessionDataMgr getSessionDataMgr() {return sessionDataMgr;}
  public void setSessionData(SessionData sessionData) {
    this.sessionData = sessionData;
    if(aidPanel != null) aidPanel.setSessionData(sessionData);
  }
  public SessionData getSessionData() {return sessionData;}
  public void setTracerMgr(TracerMgrClient tracerMgr) {
    this.tracerMgr = tracerMgr;
    if(aidPanel != null) aidPanel.setTracerMgr(tracerMgr);
  }
  public TracerMgrClient getTracerMgr() {return tracerMgr;}
  public void setUIConfigElement(Element uiConfigElement) {
    this.uiConfigElement = uiConfigElement;
    if(aidPanel != null) aidPanel.setUIConfigElement(uiConfigElement);
  }
  public Element geUIConfigElement(){return uiConfigElement;}
  
  /**
   * Call after all setters: when roleIDNr is 0 or more, sessionData and mgrs are dereferenced
   * here. For example, roleIDNr -1 goes straight to building the panel, while 2 first looks up
   * role 2 in the session's role storage.
   */
  public void doInit() {
    if(roleIDNr > -1) {
      RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
      // Passes the role's idName, layout name and layout config element plus two fixed strings and
      // true to the session config tool's integer layout lookup.
      this.mgrs.getSessionConfigTool().getUILayoutValueInt(
          roleData.idName
          ,roleData.getUserInterfaceLayoutName()
          ,roleData.getUserInterfaceLayoutConfigElement()
          ,"Chat", "SendTextAreaHight",true);
    }
    this.createAidPanel();
  }
  
  /**
   * frees system resources allocated by this object
   */
  protected void finalize() {
    // Both helper methods have empty bodies, so the only effect is the panel's own finalize, and
    // only if a panel was created.
    this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
    if(this.aidPanel != null)this.aidPanel.finalize();
  }
  
  /**
   * deallocates all managed resources, does not destroy
   * given objects
   */
  public void dispose() {
    this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
    // The null check means calling dispose before doInit does nothing instead of throwing.
    if(this.aidPanel != null)this.aidPanel.dispose();
  }
  private void disposeAllGivenObjects() {
  }
  private void disposeAllCreatedObjects() {
  }
  
  /**
   * closes this object and its panel
   */
  public void close() {
    this.closeAllGivenObjects();
    this.closeAllCreatedObjects();
    // As with dispose, the panel's close is the only effect, and it is skipped when no panel
    // exists yet.
    if(this.aidPanel != null)this.aidPanel.close();
  }
  private void closeAllGivenObjects() {
  }
  private void closeAllCreatedObjects() {
  }

  public void gameLoopDo() {
    try {
    // If doInit has not run, aidPanel is null. The NullPointerException is then caught like any
    // other panel error, so each frame only prints the message and stack trace and the loop keeps
    // going.
    this.aidPanel.gameLoopDo();
    } catch (Exception exept) {
      System.out.println("ERROR: AidMgrClient.gameLoopDo Error");
      exept.printStackTrace();
    }
  }

  public AidPanel getAidPanel() {
    return aidPanel;
  }

  private void createAidPanel() {
    // Every reference is set on the new panel before its doInit runs, so the panel's setup sees
    // them all. setAidMgrClient gives the panel a reference back to this manager.
    aidPanel = new AidPanel();
    aidPanel.setEnv(env);
    aidPanel.setManagers(mgrs);
    aidPanel.setAidMgrClient(this);
    aidPanel.setTracerMgr (tracerMgr);
    aidPanel.setUI2DEnv (ui2DEnv);
    aidPanel.setUI2DMgr (ui2DMgr);
    aidPanel.setSessionData (sessionData);
    aidPanel.setSessionDataMgr (sessionDataMgr);
    aidPanel.setRoleIDNr(roleIDNr);
    aidPanel.setUIConfigElement(uiConfigElement);
    aidPanel.doInit ();
  }

  public void buttonDenyPressed() {
  }

  public void buttonDestroyPressed() {
  }

  public void buttonDropPressed() {
  }

  public void buttonGiveTeaPressed() {
  }

  public void buttonFillPressed() {
  }

  public void buttonFillStopPressed() {
  }

  public void buttonGivePressed() {
    // The global aid manager's GiveFromStart acts for each vehicle this client controls that carries aid.
    for (int i = sessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
      VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
      // Both conditions must hold. A vehicle with active aid data that another client controls is
      // skipped, and so is a locally controlled vehicle whose aid data is inactive.
      if (vehicleData.getAidData().getActive() && vehicleData.localData.getControlThisVehicle()) mgrs.getAidMgr().playerPressedButton_GiveFromStart(vehicleData);
    }
  }

  public void buttonHidePressed() {
  }

  public void buttonInfoPressed() {
  }

  public void buttonMakePressed() {
    // The global aid manager's MakeStart acts for each vehicle this client controls that carries aid.
    for (int i = sessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
      VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
      if (vehicleData.getAidData().getActive() && vehicleData.localData.getControlThisVehicle()) mgrs.getAidMgr().playerPressedButton_MakeStart(vehicleData);
    }
  }

  public void buttonReceivePressed() {
  }

  public void buttonRequestPressed() {
  }

  public void buttonStorePressed() {
  }

  public void buttonTakePressed() {
  }

  public void buttonGiveMedPressed() {
  }

  public void buttonUsePressed() {
  }

}
