/*
 * Plain data record of a session control event for a role, stamped with an event number and time.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class SessionControlLogEvent {

	public int eventNr			        = 0;
	public long eventTimeSeconds        = 0;
	public String eventTimeSt           = "";
	public int type                     = 0;    
	public int role                     = 0;
	
	public SessionControlLogEvent() {
	}
	
	public SessionControlLogEvent(
	          int eventNr		
	,long eventTimeSeconds
	,String eventTimeSt   
	,int sessionState                  
    ,int role)  {

		this.eventNr = eventNr;
		this.eventTimeSeconds = eventTimeSeconds;
		this.eventTimeSt = eventTimeSt;
		
		// The sessionState argument is stored in the field named type, so readers must look for it
		// under type.
		this.type = sessionState;
		this.role = role;

	}
	
	
}
