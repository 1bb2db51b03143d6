/*
 * Plain data record of a role starting a fire with a unit, stamped with an event number and a
 * numeric and text time.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class RoleStartCreatingFireLogEvent {


	public int eventNr			= 0;
	public long eventTimeSeconds= 0;
	public String eventTimeSt   = "";
	
	public int role				= 0;
	public int unit				= 0;

	public RoleStartCreatingFireLogEvent() {
	}
	
	/**
	 * Copies the arguments straight into the fields, unchecked.
	 */
	public RoleStartCreatingFireLogEvent(
		int eventNr			,
		long timeSeconds,
		String timeSt,
		int role,
		int unit				)  {

		this.eventNr 		= eventNr;
	    this.eventTimeSeconds = timeSeconds;
	    this.eventTimeSt   = timeSt;
	    this.role = role;
	    this.unit = unit;
	    
	    
	}	
	
}
