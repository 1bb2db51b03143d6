/*
 * Keeps three PositionData objects, for a proposal, a suggestion and a request, each created
 * together with this object and reached through its getter so callers can work on it in place.
 * None of them gets a PropertyChangeSupport here. createPropertyChangeSupport must therefore be
 * called on one before listeners are added to it or before its location, square or pixel setters
 * can announce anything.
 */
package weldelor.global.position;

import weldelor.global.env.Environment;

	public class PositionDataExtra {
		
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
	// positionDataProposal
	// ***********************************************************************************

	private PositionData positionDataProposal = new PositionData();
	/**
	 * Returns the same instance on every call, so changes made through it are seen by every other
	 * caller of this PositionDataExtra.
	 */
	public PositionData getPositionDataProposal() { return positionDataProposal; }
	public void setPositionDataProposal(PositionData positionDataProposal) { 

	}
	
	// ***********************************************************************************
	// positionDataSuggestion
	// ***********************************************************************************

	private PositionData positionDataSuggestion = new PositionData();
	/**
	 * Like the proposal, this is a fixed instance made at construction, and its square and pixel
	 * stay at (-1,-1) until they are set.
	 */
	public PositionData getPositionDataSuggestion() { return positionDataSuggestion; }
	public void setPositionDataSuggestion(PositionData positionDataSuggestion) { 

	}
	
	// ***********************************************************************************
	// positionDataRequest
	// ***********************************************************************************

	private PositionData positionDataRequest = new PositionData();
	/**
	 * The request likewise starts with a LocationData holding id 0 and type 0.
	 */
	public PositionData getPositionDataRequest() { return positionDataRequest; }
	public void setPositionDataRequest(PositionData positionDataRequest) { 

	}
}
