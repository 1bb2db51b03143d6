/*
 * Holds the environment, managers, 2D UI environment and session data that callers hand in through
 * setters; it does nothing else with them.
 */
package weldelor.client.ui2D.osm2;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

/**
 * 
 * import data from OSM2
 * 
 *
 */
public class OSM2DataImport {

	/**
	 * Each of these fields stays null until its setter runs, and only the managers and session
	 * data can be read back through getters.
	 */
	protected Environment env = null;
	public void setEnv(Environment env) {
		this.env = env;
	}

	protected Managers mgrs = null;
	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;
	}
	public Managers getManagers() {
		return this.mgrs;
	}

	protected UI2DEnv ui2DEnv = null;
	public void setUI2DEnv(UI2DEnv ui2DEnv) {
		this.ui2DEnv = ui2DEnv;
	}
	
	protected SessionData sessionData = null;

	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}
	public SessionData getSessionData() {
		return this.sessionData;
	}
	



}
