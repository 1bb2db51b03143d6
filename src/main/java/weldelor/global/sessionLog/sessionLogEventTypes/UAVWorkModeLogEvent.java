/*
 * Plain data record of a role setting a unit's work mode, stamped with an event number and time.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UAVWorkModeLogEvent {

	public int eventNr			= 0;
	public long eventTimeSeconds= 0;
	public String eventTimeSt   = "";
	
	public int unit			= 0;
	public int role				= 0;
	public int workMode			= 0;
	
	public UAVWorkModeLogEvent() {
	}
	
	
	/**
	 * Takes role before unit, unlike the field order; both are ints, so a swap goes unnoticed.
	 */
	public UAVWorkModeLogEvent(	
	int eventNr			,
	long timeSeconds,
 	String timeSt,
 	int role,
	int unit				,
	int workMode				)  {

		this.eventNr 		= eventNr;
	    this.eventTimeSeconds = timeSeconds;
	    this.eventTimeSt   = timeSt;
		this.unit = unit;
	    this.role = role;
	    this.workMode = workMode;
	    
	    
	}	
	
}
