/*
 * Plain data record of a mouse event on the map UI for a role, holding an int event type plus
 * event number and time.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UIMapMouseEvent {

	public int eventNr          = 0;
	public long eventTimeSeconds= 0;
	public String eventTimeSt   = "";
	
	public int role				= 0;
	public int eventType		= 0;

	
	
	public UIMapMouseEvent() {
	}
	
	/**
	 * Sets the fields from the arguments, unchecked.
	 */
	public UIMapMouseEvent(
		int eventNr			
		,long eventTimeSeconds
		,String eventTimeSt   
		,int role
	    ,int eventType)  {

		this.eventNr 		= eventNr;
	    this.eventTimeSeconds = eventTimeSeconds;
	    this.eventTimeSt   = eventTimeSt;
		this.eventType = eventType;
	    this.role = role;
	    
	    
	}	
	
	
}
