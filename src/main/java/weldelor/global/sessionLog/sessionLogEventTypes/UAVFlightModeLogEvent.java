/*
 * Plain data record of a role setting a unit's flight mode, stamped with an event number and time.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UAVFlightModeLogEvent {

	public int eventNr			= 0;
	public long eventTimeSeconds= 0;
	public String eventTimeSt   = "";
	
	public int unit			    = 0;
	public int role				= 0;
	public int flightMode		= 0;
	
	public UAVFlightModeLogEvent() {
	}
	
	
	/**
	 * Takes role before unit, unlike the field order; both are ints, so a swap goes unnoticed.
	 */
	public UAVFlightModeLogEvent(	
	int eventNr			,
	long timeSeconds,
 	String timeSt,
    int role,
	int unit				,
	int flightMode				)  {

		this.eventNr 		= eventNr;
	    this.eventTimeSeconds = timeSeconds;
	    this.eventTimeSt   = timeSt;
		this.unit = unit;
	    this.role = role;
	    this.flightMode = flightMode;
	    
	    
	}	
	
}
