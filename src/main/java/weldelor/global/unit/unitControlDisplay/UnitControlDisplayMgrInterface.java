/*
 * Contract for the per-unit control managers that UnitControlDisplayMgr builds: it calls the
 * setters, then doInit, and later forwards the enabled state and unit position changes.
 */
package weldelor.global.unit.unitControlDisplay;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.beans.PropertyChangeEvent;

public interface UnitControlDisplayMgrInterface
{
	public void systemObjects_SetEnv(Environment env);
	public void systemObjects_SetManagers(Managers managers);
	public void setUIVisible(boolean uiVisible);
	public void systemObjects_SetSessionData(SessionData sessionData);
	public void setUnitData(UnitData unitData);
	public void setConnection(ConnectionInterface connection);
	public void setRoleIDNr(Integer roleIDNr);
	public void setClientIDNr(Integer clientIDNr);
	/**
	 * Every creation branch in UnitControlDisplayMgr calls this after all of its setters.
	 */
	public void doInit();
	public void setEnabled(boolean isEnabled);
	public void updateEnabledButtons();
	public void propertyChange(PropertyChangeEvent evt);
	public void parseMessage(Message message);
}
