/*
 * Keeps two PositionData objects, the real position and the goto position, each created with this
 * object and returned by its getter for callers to change in place. Neither one has a
 * PropertyChangeSupport until createPropertyChangeSupport is called on it, so events from its
 * setters need that call first.
 */
package weldelor.global.position;

import weldelor.global.env.Environment;

	public class PositionDataRealAndGoto {
		
	private Environment env;
	
	public void setEnv(Environment envNew) {
		env = envNew;
	}
	
	public void doInit() {
		
	}
	
	// ***********************************************************************************
	// disposing / closing
	// ***********************************************************************************
	
	protected void finalize() {
	      disposeAllGivenObjects();
	      disposeAllCreatedObjects();
	   }
	
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects() {
	}
	
	private void disposeAllCreatedObjects() {
	}
	
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects() {
	}
	
	private void closeAllCreatedObjects() {
	}

	// ***********************************************************************************
	// positionDataGoto
	// ***********************************************************************************

	private PositionData positionDataGoto = new PositionData();
	/**
	 * Returns the same goto instance each time. Its square and pixel start at (-1,-1) and its
	 * latitude, longitude and altitude at MapConstants.LatLonAltNotAssigned.
	 */
	public PositionData getPositionDataGoto() { return positionDataGoto; }
	public void setPositionDataGoto(PositionData positionDataGoto) { 

	}
	
	// ***********************************************************************************
	// positionDataReal
	// ***********************************************************************************

	private PositionData positionDataReal = new PositionData();
	/**
	 * The real position is a separate instance, so changing the goto target leaves it unchanged.
	 */
	public PositionData getPositionDataReal() { return positionDataReal; }
	public void setPositionDataReal(PositionData positionDataReal) { 

	}
	
}
