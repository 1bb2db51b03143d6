/*
 * Plain data record of a unit reporting its state to a role: activity, position, intention point,
 * and water, fuel, power, aid, ammunition, sandbag and people-transport levels, stamped with an
 * event number and time. It carries the level fields that UnitStateLogEvent also holds, without
 * the refill and tap speeds or the activity details.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UnitSendUnitStateToRoleLogEvent {

	public int eventNr			= 0;
	public long eventTimeSeconds= 0;
	public String eventTimeSt   = "";
	
	public int senderUnit		= 0;
	public int receiverRole		= 0;
	public int activity			= 0;
	public int posX				= 0;
	public int posY				= 0;
	public int intentionX		= 0;
	public int intentionY		= 0;
	/**
	 * waterLevel is an int while the other levels are floats; a fractional water amount must be
	 * cast to fit, which truncates toward zero, so 7.9 becomes 7.
	 */
	public int waterLevel		= 0;
	public float fuelLevel				= 0;
	public float powerLevel				= 0;
	public float aidLevel				= 0;
	public float ammunitionAmount    	= 0;
	public float sandbagLevel			= 0;
	public float peopleTransportNrOfPeople	= 0;
	
	
	public UnitSendUnitStateToRoleLogEvent() {
	}
	
	/**
	 * Parameters follow the field order exactly.
	 */
	public UnitSendUnitStateToRoleLogEvent(
		int eventNr         
	   ,long timeSeconds    
	   ,String timeSt       
       ,int senderUnit      
	   ,int receiverRole    
	   ,int activity        
	   ,int posX            
	   ,int posY            
	   ,int intentionX      
	   ,int intentionY      
	   ,int waterLevel      
	   ,float fuelLevel             
	   ,float powerLevel          
	   ,float aidLevel             
	   ,float ammunitionAmount    
	   ,float sandbagLevel                 
	   ,float peopleTransportNrOfPeople  )  {

		this.eventNr 		= eventNr;
	    this.eventTimeSeconds = timeSeconds;
	    this.eventTimeSt   = timeSt;
	    this.senderUnit = senderUnit;
	    this.receiverRole = receiverRole;
	    this.activity = activity;
	    this.posX = posX;
	    this.posY = posY;
	    this.intentionX = intentionX;
	    this.intentionY = intentionY;
	    this.waterLevel = waterLevel;
	    this.fuelLevel = fuelLevel;
	    this.powerLevel = powerLevel;
	    this.aidLevel = aidLevel;
	    this.ammunitionAmount = ammunitionAmount;
	    this.sandbagLevel = sandbagLevel;
	    this.peopleTransportNrOfPeople = peopleTransportNrOfPeople;
	    
	}	
	
}
