/*
 * Plain data record of a unit sending an observed unit to a role: sender, receiver, map position,
 * the observed unit and its visibility, stamped with an event number and time.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UnitSendObservedUnitToRoleLogEvent {

	public int eventNr			= 0;
	public long eventTimeSeconds= 0;
	public String eventTimeSt   = "";
	
	public int senderUnit		= 0;
	public int receiverRole		= 0;
	public int posX				= 0;
	public int posY				= 0;
	public int unit				= 0;
	public int isVisible		= 0; //(0 = false, 1 = true)
	
	
	
	

	
	public UnitSendObservedUnitToRoleLogEvent() {
	}
	
	/**
	 * Arguments fill the fields in declared order; all payload values are ints, so a swapped
	 * argument compiles, and nothing enforces that isVisible stays 0 or 1.
	 */
	public UnitSendObservedUnitToRoleLogEvent(
		int eventNr			,
		long timeSeconds,
		String timeSt,
		int senderUnit				,
		int receiverRole				,			
	    int posX				,
	    int posY				,
	    int unit				,
	    int isVisible				)  {

		this.eventNr 		= eventNr;
	    this.eventTimeSeconds = timeSeconds;
	    this.eventTimeSt   = timeSt;
	    this.senderUnit = senderUnit;
	    this.receiverRole = receiverRole;
	    this.posX = posX;
	    this.posY = posY;
	    this.unit = unit;
	    this.isVisible = isVisible;
	    
	    
	}	
	
}
