/*
 * Plain data record linking a unit to a controller given as a string, stamped with an event number
 * and time.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UAVControllersLogEvent {
	
	public int eventNr		        = 0;
	public long eventTimeSeconds    = 0;
	public String eventTimeSt       = "";
	public String controller        = "";
	public int unit                 = 0;
	
	public UAVControllersLogEvent() {
	}
	
	/**
	 * Takes unit before controller, the reverse of the field order.
	 */
	public UAVControllersLogEvent(
		int eventNr		
		,long eventTimeSeconds
	    ,String eventTimeSt   
	    ,int unit
	    ,String controller)  {
		this.eventNr = eventNr;
		this.eventTimeSeconds = eventTimeSeconds;
		this.eventTimeSt = eventTimeSt;
		this.unit = unit;
		this.controller= controller;
	
	}
	
	
}
