/*
 * Plain data record of a unit sending an observed object to a role: sender, receiver, map position
 * and object, stamped with an event number and time.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UnitSendObservedObjectToRoleLogEvent {

	public int eventNr			= 0;
	public long eventTimeSeconds= 0;
	public String eventTimeSt   = "";
	
	public int senderUnit		= 0;
	public int receiverRole		= 0;
	public int posX				= 0;
	public int posY				= 0;
	public int object			= 0;
	
	
	
	public UnitSendObservedObjectToRoleLogEvent() {
	}
	
	/**
	 * Arguments fill the fields in declared order; as every payload value is an int, argument
	 * order is the only guard against mixed-up values.
	 */
	public UnitSendObservedObjectToRoleLogEvent(
		int eventNr			,
		long timeSeconds,
		String timeSt,
		int senderUnit				,
		int receiverRole				,			
	    int posX				,
	    int posY				,
	    int object				)  {

		this.eventNr 		= eventNr;
	    this.eventTimeSeconds = timeSeconds;
	    this.eventTimeSt   = timeSt;
	    this.senderUnit = senderUnit;
	    this.receiverRole = receiverRole;
	    this.posX = posX;
	    this.posY = posY;
	    this.object = object;
	    
	    
	}	
	
}
