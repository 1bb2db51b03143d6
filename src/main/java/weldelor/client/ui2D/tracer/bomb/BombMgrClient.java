/*
 * Wires the bomb part of the tracer UI: it gathers shared client references, creates a single
 * BombPanel from them in doInit, and then routes lifecycle calls to that panel. Setters called
 * after the panel exists also update the panel, except env and managers. The game loop call
 * catches and logs any panel exception. The Give and Make buttons pass each vehicle that has
 * active bomb data and is controlled by this client to the global bomb manager.
 */
package weldelor.client.ui2D.tracer.bomb;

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

public class BombMgrClient { 
  /**
   * -1 is the default and means no role; doInit looks a role up only for values above -1. A null
   * Integer would fail on unboxing there.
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
   * Stays null until doInit, so the setters and the dispose, close and finalize methods all test
   * it before use.
   */
  private BombPanel bombPanel;
  
  public void setRoleIDNr(Integer roleIDNr) {
    this.roleIDNr = roleIDNr;
    // Stored first so a later createBombPanel copies it; forwarded at once only when the panel
    // already exists.
    if(bombPanel != null) bombPanel.setRoleIDNr(roleIDNr);
  }
  
  /**
   * env and mgrs are never forwarded to an existing panel, so they reach it only if they are set
   * before doInit.
   */
  public void setEnv(Environment env) {
    this.env = env;
  }
  public void setManagers(Managers mgrs) {
    this.mgrs = mgrs;
  }
  public void setUI2DEnv(UI2DEnv ui2DEnv) {
    this.ui2DEnv = ui2DEnv;
    if(bombPanel != null) bombPanel.setUI2DEnv(ui2DEnv);
  }
  public UI2DMgr getUI2DMgr() {return ui2DMgr;}
  public void setUI2DMgr(UI2DMgr ui2DMgr) {
    this.ui2DMgr = ui2DMgr;
    if(bombPanel != null) bombPanel.setUI2DMgr(ui2DMgr);
  }
  public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
    this.sessionDataMgr = sessionDataMgr;
    if(bombPanel != null) bombPanel.setSessionDataMgr(sessionDataMgr);
  }
  public SessionDataMgr getSessionDataMgr() {return sessionDataMgr;}
  public void setSessionData(SessionData sessionData) {
    this.sessionData = sessionData;
    if(bombPanel != null) bombPanel.setSessionData(sessionData);
  }
  public SessionData getSessionData() {return sessionData;}
  public void setTracerMgr(TracerMgrClient tracerMgr) {
    this.tracerMgr = tracerMgr;
    if(bombPanel != null) bombPanel.setTracerMgr(tracerMgr);
  }
  public TracerMgrClient getTracerMgr() {return tracerMgr;}
  public void setUIConfigElement(Element uiConfigElement) {
    this.uiConfigElement = uiConfigElement;
    if(bombPanel != null) bombPanel.setUIConfigElement(uiConfigElement);
  }
  public Element geUIConfigElement(){return uiConfigElement;}
  
  /**
   * sessionData and mgrs must already be set when roleIDNr is 0 or more, because both are used
   * before the panel is built. With roleIDNr at its default of -1 only createBombPanel runs.
   */
  public void doInit() {
    if(roleIDNr > -1) {
      RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
      // Queries an integer UI layout value using the role's idName, layout name and layout element
      // together with two fixed string arguments and true.
      this.mgrs.getSessionConfigTool().getUILayoutValueInt(
          roleData.idName
          ,roleData.getUserInterfaceLayoutName()
          ,roleData.getUserInterfaceLayoutConfigElement()
          ,"Chat", "SendTextAreaHight",true);
    }
    this.createBombPanel();
  }
  
  /**
   * frees system resources allocated by this object
   */
  protected void finalize() {
    this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
    // The two dispose helpers contain no statements, so finalizing has an effect only through an
    // existing panel.
    if(this.bombPanel != null)this.bombPanel.finalize();
  }
  
  /**
   * deallocates all managed resources, does not destroy
   * given objects
   */
  public void dispose() {
    // Same sequence as finalize but ends in the panel's dispose; nothing happens if doInit was
    // never called.
    this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
    if(this.bombPanel != null)this.bombPanel.dispose();
  }
  private void disposeAllGivenObjects() {
  }
  private void disposeAllCreatedObjects() {
  }
  
  /**
   * closes this object and its panel
   */
  public void close() {
    // Both close helpers are empty, so closing reaches only the panel, when there is one.
    this.closeAllGivenObjects();
    this.closeAllCreatedObjects();
    if(this.bombPanel != null)this.bombPanel.close();
  }
  private void closeAllGivenObjects() {
  }
  private void closeAllCreatedObjects() {
  }

  public void gameLoopDo() {
    // Any exception from the panel, including the NullPointerException thrown when doInit has not
    // created it yet, is printed with its stack trace and not rethrown, so the caller's loop
    // continues.
    try {
    this.bombPanel.gameLoopDo();
    } catch (Exception exept) {
      System.out.println("ERROR: BombMgrClient.gameLoopDo Error");
      exept.printStackTrace();
    }
  }

  public BombPanel getBombPanel() {
    return bombPanel;
  }

  private void createBombPanel() {
    // The panel receives all stored references and a back reference to this manager before its
    // doInit, which relies on them being in place.
    bombPanel = new BombPanel();
    bombPanel.setEnv(env);
    bombPanel.setManagers(mgrs);
    bombPanel.setBombMgrClient(this);
    bombPanel.setTracerMgr (tracerMgr);
    bombPanel.setUI2DEnv (ui2DEnv);
    bombPanel.setUI2DMgr (ui2DMgr);
    bombPanel.setSessionData (sessionData);
    bombPanel.setSessionDataMgr (sessionDataMgr);
    bombPanel.setRoleIDNr(roleIDNr);
    bombPanel.setUIConfigElement(uiConfigElement);
    bombPanel.doInit ();
  }

  public void buttonDenyPressed() {
  }

  public void buttonDestroyPressed() {
  }

  public void buttonDropPressed() {
  }

  public void buttonEquipPressed() {
  }

  public void buttonFillPressed() {
  }

  public void buttonFillStopPressed() {
  }

  public void buttonGivePressed() {
    // The global bomb manager's GiveFromStart acts for each vehicle this client controls that carries bomb.
    for (int i = sessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
      VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
      // The bomb manager is called only when the vehicle's bomb data is active and this client
      // controls the vehicle; either test failing skips it.
      if (vehicleData.getBombData().getActive() && vehicleData.localData.getControlThisVehicle()) mgrs.getBombMgr().playerPressedButton_GiveFromStart(vehicleData);
    }
  }

  public void buttonHidePressed() {
  }

  public void buttonInfoPressed() {
  }

  public void buttonMakePressed() {
    // The global bomb manager's MakeStart acts for each vehicle this client controls that carries bomb.
    for (int i = sessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
      VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
      if (vehicleData.getBombData().getActive() && vehicleData.localData.getControlThisVehicle()) mgrs.getBombMgr().playerPressedButton_MakeStart(vehicleData);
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

  public void buttonUnEquipPressed() {
  }

  public void buttonUsePressed() {
  }

}
