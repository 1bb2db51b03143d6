package weldelor.server.systemState;

import weldelor.global.env.Environment;
import weldelor.server.systemState.ui.SystemStateConnectionPanel;
import weldelor.server.systemState.ui.SystemStatePanel;

/**
 * Keeps the server's connection counts. When the environment asks for a UI, it mirrors each count
 * into the connection panel.
 */
public class SystemStateMgr {

	private Environment env;

	// reference to system state panel
	private SystemStatePanel systemStatePanel;
	
	// reference to system state connection panel
	private SystemStateConnectionPanel systemStateConnectionPanel;
	
	/**
	 * System state manager class constructor.
	 * 
	 */
	public SystemStateMgr() {

	}

	/**
	 * Sets a reference to the environment data.
	 * 
	 * @param env Environment.
	 */
	public void setEnv(Environment env) {
		// Must be set before doInit. With a null environment no panels are built, and the count
		// setters below only store their values.
		this.env = env;
	}

	/**
	 * Do initialization tasks.
	 * 
	 */
	public void doInit() {

		// system is running with ui
		if ((env != null) && (env.getC3SystemUI())) {

			// make system state panel
			createSystemStatePanel();
			
			// make system state connection panel
			createSystemStateConnectionPanel();
		    // The connection panel is created and initialized before it is added, so it is already
		    // laid out when it joins the state panel.
		    systemStatePanel.addPanel(systemStateConnectionPanel);
		    
		}

	}
	
	/**
	 * Sets a reference to the system state panel.
	 * 
	 * @param systemStatePanel System state panel.
	 */
	private void setSystemStatePanel(SystemStatePanel systemStatePanel) {
		this.systemStatePanel = systemStatePanel;
	}

	/**
	 * Returns a reference to system state panel.
	 * 
	 * @return systemStatePanel
	 */
	public SystemStatePanel getSystemStatePanel() {
		return systemStatePanel;
	}
	
	/**
	 * Makes the system state panel.
	 */
	private void createSystemStatePanel() {
		
		// make system state panel
		systemStatePanel = new SystemStatePanel();
		// The environment is passed before doInit because the panel's layout reads its UI settings
		// from it.
		systemStatePanel.setEnv(env);
		systemStatePanel.doInit();
		
	}
	
	/**
	 * Sets a reference to the system state connection panel.
	 * 
	 * @param systemStateConnectionPanel System state connection panel.
	 */
	private void setSystemStateConnectionPanel(SystemStateConnectionPanel systemStateConnectionPanel) {
		this.systemStateConnectionPanel = systemStateConnectionPanel;
	}

	/**
	 * Returns a reference to system state connection panel.
	 * 
	 * @return systemStateConnectionPanel
	 */
	public SystemStateConnectionPanel getSystemStateConnectionPanel() {
		return systemStateConnectionPanel;
	}
	
	/**
	 * Makes the system state connection panel.
	 */
	private void createSystemStateConnectionPanel() {
		
		// make system state connection panel
		systemStateConnectionPanel = new SystemStateConnectionPanel();
		systemStateConnectionPanel.setEnv(env);
		// Passed before doInit so the panel already has its manager while it builds.
		systemStateConnectionPanel.setSystemStateMgr(this);
		systemStateConnectionPanel.doInit();
		
	}
	
	/**
	 * Only stored here. isSystemStateConnectionPanelLabelActive returns this same flag.
	 */
	private boolean systemStateConnectionPanelActive = false;
	
	/**
	 * @param systemStateConnectionPanelActive
	 */
	public void setSystemStateConnectionPanelActive(boolean systemStateConnectionPanelActive) {
		this.systemStateConnectionPanelActive = systemStateConnectionPanelActive;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isSystemStateConnectionPanelLabelActive() {
		return systemStateConnectionPanelActive;
	}
	
	/**
	 * @param value
	 */
	public void setValueSystemStateConnectionPanelLabel(float value) {

	}
	
	private int nrOfConnectedClientsValue = 0;
	
	/**
	 * @param nrOfConnectedClientsValue
	 */
	public void setNrOfConnectedClientsValue(int nrOfConnectedClientsValue) {
		this.nrOfConnectedClientsValue = nrOfConnectedClientsValue;
	    // This is the same condition as in doInit, so the panel exists only if doInit has already
	    // run. If called earlier with a UI environment, this throws NullPointerException after the
	    // count has already been stored.
	    if((env != null) && (env.getC3SystemUI())) {
			systemStateConnectionPanel.setNrOfConnectedClientsValue(nrOfConnectedClientsValue);
	    }
	}
	
	/**
	 * @return int
	 */
	public int getNrOfConnectedClientsValue() {
		return nrOfConnectedClientsValue;
	}
	
	private int nrOfConnectedManagersValue = 0;
	
	/**
	 * @param nrOfConnectedManagersValue
	 */
	public void setNrOfConnectedManagersValue(int nrOfConnectedManagersValue) {
		this.nrOfConnectedManagersValue = nrOfConnectedManagersValue;
	    // As with the client count, doInit must have run first when the UI is on.
	    if((env != null) && (env.getC3SystemUI())) {
			systemStateConnectionPanel.setNrOfConnectedManagersValue(nrOfConnectedManagersValue);
	    }
	}
	
	/**
	 * @return int
	 */
	public int getNrOfConnectedManagersValue() {
		return nrOfConnectedManagersValue;
	}
	
	private int nrOfConnectedPlayersValue = 0;
	
	/**
	 * @param nrOfConnectedPlayersValue
	 */
	public void setNrOfConnectedPlayersValue(int nrOfConnectedPlayersValue) {
		this.nrOfConnectedPlayersValue = nrOfConnectedPlayersValue;
	    if((env != null) && (env.getC3SystemUI())) {
			systemStateConnectionPanel.setNrOfConnectedPlayersValue(nrOfConnectedPlayersValue);
	    }
	}
	
	/**
	 * @return int
	 */
	public int getNrOfConnectedPlayersValue() {
		return nrOfConnectedPlayersValue;
	}
	
	private int nrOfConnectedObserversValue = 0;
	
	/**
	 * @param nrOfConnectedObserversValue
	 */
	public void setNrOfConnectedObserversValue(int nrOfConnectedObserversValue) {
		this.nrOfConnectedObserversValue = nrOfConnectedObserversValue;
	    if((env != null) && (env.getC3SystemUI())) {
			systemStateConnectionPanel.setNrOfConnectedObserversValue(nrOfConnectedObserversValue);
	    }
	}
	
	/**
	 * @return int
	 */
	public int getNrOfConnectedObserversValue() {
		return nrOfConnectedObserversValue;
	}
	
	private int nrOfConnectedExternalClientsValue = 0;
	
	/**
	 * @param nrOfConnectedExternalClientsValue
	 */
	public void setNrOfConnectedExternalClientsValue(int nrOfConnectedExternalClientsValue) {
		this.nrOfConnectedExternalClientsValue = nrOfConnectedExternalClientsValue;
	    if((env != null) && (env.getC3SystemUI())) {
			systemStateConnectionPanel.setNrOfConnectedExternalClientsValue(nrOfConnectedExternalClientsValue);
	    }
	}
	
	/**
	 * @return int
	 */
	public int getNrOfConnectedExternalClientsValue() {
		return nrOfConnectedExternalClientsValue;
	}
	
}
