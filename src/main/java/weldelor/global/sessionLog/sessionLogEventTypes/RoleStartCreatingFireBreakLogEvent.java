/*
 * Plain data record of a role starting a fire break with a unit, stamped with an event number and
 * a time in both numeric and text form.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class RoleStartCreatingFireBreakLogEvent {

	public int eventNr			= 0;
	public long eventTimeSeconds= 0;
	public String eventTimeSt   = "";
	
	public int role				= 0;
	public int unit				= 0;

	
	
	public RoleStartCreatingFireBreakLogEvent() {
	}
	
	/**
	 * Stores each argument as given; no value is checked.
	 */
	public RoleStartCreatingFireBreakLogEvent(
		int eventNr			,
		long timeSeconds,
		String timeSt,
		int role				,
		int unit				)  {

		this.eventNr 		= eventNr;
	    this.eventTimeSeconds = timeSeconds;
	    this.eventTimeSt   = timeSt;
	    this.role = role;
	    this.unit = unit;
	    
	    
	}	
	
}
