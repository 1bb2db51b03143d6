/*
 * Plain data record of a unit sending an observed fire to a role: sender, receiver, map position
 * and fire state, stamped with an event number and time.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UnitSendObservedFireToRoleLogEvent {

	public int eventNr			= 0;
	public long eventTimeSeconds= 0;
	public String eventTimeSt   = "";
	
	public int senderUnit		= 0;
	public int receiverRole		= 0;
	public int posX				= 0;
	public int posY				= 0;
	public int fireState		= 0;
	
	
	
	

	
	public UnitSendObservedFireToRoleLogEvent() {
	}
	
	/**
	 * Arguments fill the fields in declared order; as every payload value is an int, argument
	 * order is the only guard against mixed-up values.
	 */
	public UnitSendObservedFireToRoleLogEvent(
		int eventNr			,
		long timeSeconds,
		String timeSt,
		int senderUnit				,
		int receiverRole				,			
	    int posX				,
	    int posY				,
	    int fireState				)  {

		this.eventNr 		= eventNr;
	    this.eventTimeSeconds = timeSeconds;
	    this.eventTimeSt   = timeSt;
	    this.senderUnit = senderUnit;
	    this.receiverRole = receiverRole;
	    this.posX = posX;
	    this.posY = posY;
	    this.fireState = fireState;
	    
	    
	}	
	
}
