/*
 * Minimal control-display manager: doInit builds a DefaultUnitControlDisplayPanel and registers it
 * on the unit, while enabling, message parsing, property changes and close do nothing. The setters
 * only store references. unitData, mgrs and the systemObjects environment need to be set before
 * doInit, since the panel is built from them.
 */
package weldelor.global.unit.unitControlDisplay;

import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.ui.DefaultUnitControlDisplayPanel;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.beans.PropertyChangeEvent;

public class DefaultUnitControlDisplayMgr implements UnitControlDisplayMgrInterface{

	private weldelor.global.env.Environment systemObjects_Env;
	private weldelor.global.env.Managers systemObjects_Mgrs;
	private weldelor.global.sessionData.SessionData systemObjects_SessionData;

	public void systemObjects_SetEnv(weldelor.global.env.Environment p_env){systemObjects_Env = p_env;}
	public void systemObjects_SetManagers(weldelor.global.env.Managers p_mgrs){systemObjects_Mgrs = p_mgrs;}
	public void systemObjects_SetSessionData(weldelor.global.sessionData.SessionData p_sessionData){systemObjects_SessionData = p_sessionData;}

	public DefaultUnitControlDisplayMgr() {}

	/**
	 * A failure, such as a missing unitData, is logged through the systemObjects environment's
	 * error log and not rethrown.
	 */
	public void doInit(){
		try{
			createControlDisplayPanel();
			unitData.setUnitControlDisplayPanel(controlDisplayPanel);
		}catch(Exception e){
    		e.printStackTrace();
    		systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
    	}
	}

	public void setEnabled(boolean isEnabled){}
	public void updateEnabledButtons(){}

	private boolean uiVisible = false;
	private Managers mgrs;
    public SessionData sessionData;
	private UnitData unitData;
    private ConnectionInterface connection;
    private Integer roleIDNr;
    private Integer clientIDNr;

	/**
	 * Only records the flag. Unlike the ammunition shooter manager, it does not pass it on to the
	 * panel.
	 */
	public void setUIVisible(boolean uiVisible){this.uiVisible = uiVisible;}
	public boolean getUIVisible(){return uiVisible;}
	public void setManagers(Managers mgrs) {this.mgrs = mgrs;}
    public void setSessionData(SessionData sessionData) {this.sessionData = sessionData;}
	public void setUnitData(UnitData unitData) {this.unitData = unitData;}
    public void setConnection(ConnectionInterface connection) {this.connection = connection;}
    public void setRoleIDNr(Integer roleIDNr) {this.roleIDNr = roleIDNr;}
    public void setClientIDNr(Integer clientIDNr) {this.clientIDNr = clientIDNr;}
    
    private DefaultUnitControlDisplayPanel controlDisplayPanel = null;
	public void setControlDisplayPanel(DefaultUnitControlDisplayPanel controlDisplayPanel){this.controlDisplayPanel = controlDisplayPanel;}
	public DefaultUnitControlDisplayPanel getControlDisplayPanel(){return controlDisplayPanel;}
	/**
	 * The panel gets the systemObjects environment and mgrs through its systemObjects setters,
	 * plus the unit. Its doInit runs last, after those are set.
	 */
	private void createControlDisplayPanel(){
		controlDisplayPanel = new DefaultUnitControlDisplayPanel();
		controlDisplayPanel.systemObjects_SetEnv(systemObjects_Env);
		controlDisplayPanel.systemObjects_SetManagers(mgrs);
		controlDisplayPanel.setUnitData(unitData);
		controlDisplayPanel.doInit();
	}

	/**
	 * Holds no timers or resources, so there is nothing to release.
	 */
	public void close(){}

	/**
	 * Ignores every message.
	 */
	public void parseMessage(Message message){}

	/**
	 * Unit property changes have no effect here.
	 */
	public void propertyChange(PropertyChangeEvent evt){}
}
