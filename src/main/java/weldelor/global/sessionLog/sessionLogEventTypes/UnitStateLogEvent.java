/*
 * Plain data snapshot of one unit's full state at a logged moment: activity and position,
 * intention point, and level, refill and tap speed for water, fuel, power, aid, ammunition,
 * sandbags and people transport. It also holds group, heading, the current activity's target,
 * speed, direction, end time and radius, and two cost levels. It is built in one constructor call,
 * or filled field by field after the no-arg constructor, and read back through the public fields.
 * Nothing is derived or checked; each value is stored exactly as passed.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UnitStateLogEvent {   
            
	public int eventNr							= 0;        
	public long eventTimeSeconds				= 0;                               	    
	public String eventTimeSt       			= "";                        
	public int unit                  			= 0;             
	public int activity           				= 0;             
	public int posX                     		= 0;           
	public int posY                     		= 0;               
	public int intentionX               		= 0;                         
	public int intentionY               		= 0;                               
	/**
	 * The water level is kept as an int while its refill and tap speeds are floats; a float source
	 * must be cast, dropping any fraction, so 12.6 becomes 12.
	 */
	public int waterLevel               		= 0;                              
	public float waterRefillSpeed           	= 0;                           
	public float waterTapSpeed                  = 0;                           
	public float fuelLevel                  	= 0;                              
	public float fuelRefillSpeed            	= 0;                          
	public float fuelTapSpeed                   = 0;                            
	public float powerLevel                     = 0;                            
	public float powerRefillSpeed               = 0;                        
	public float powerTapSpeed                  = 0;                          
	/**
	 * Only power has a drain speed; no other resource has a matching field.
	 */
	public float powerDrainSpeed                = 0;                        
	public float aidLevel                       = 0;                             
	public float aidRefillSpeed                 = 0;                       
	public float aidTapSpeed                    = 0;                         
	public float ammunitionAmount               = 0;                   
	public float ammunitionRefillSpeed          = 0;                
	public float ammunitionTapSpeed             = 0;                   
	public float sandbagLevel                   = 0;                           
	public float sandbagRefillSpeed             = 0;                     
	public float sandbagTapSpeed                = 0;                       
	/**
	 * peopleTransportNrOfPeople is a float here and in the constructor, so a head count is stored
	 * with no rounding.
	 */
	public float peopleTransportNrOfPeople      = 0;                 
	public float peopleTransportEnterTime       = 0;                 
	public float peopleTransportLeaveTime       = 0;                 

	/**
	 * The fields from here down appear in a different order in the constructor's parameter list
	 * than they are declared in, so match arguments by name, not by position in this block.
	 */
	public int groupIDNr 	               		= 0;
	public float  heading   	                = 0;
	public int activityPosX                     = 0;
	public int activityPosY                     = 0;
	public int activityObject                   = 0;
	public int activityUnit                     = 0;
	public float activitySpeed                  = 0;
	public float activityDirection              = 0;
	/**
	 * activityEndTime is the only long besides eventTimeSeconds; an int argument widens to it
	 * silently.
	 */
	public long activityEndTime                 = 0;
	public float activityRadie                  = 0;

	public float costLevelMaterial              = 0;
	public float costLevelEmotional             = 0;
	
	/**
	 * Leaves every number at zero and eventTimeSt empty, for callers that set the fields one by
	 * one.
	 */
	public UnitStateLogEvent() {
	}
	
	/**
	 * After the resource block the parameters run heading, groupIDNr, activityPosX, activityPosY,
	 * activityRadie, activityDirection, activityUnit, activityObject, activitySpeed,
	 * activityEndTime; neighbours share types (activityUnit and activityObject are both int,
	 * activityRadie and activityDirection both float), so swapping them compiles and stores the
	 * wrong value.
	 */
	public UnitStateLogEvent(
        int eventNr             
        ,long eventTimeSeconds     
        ,String eventTimeSt        
        ,int unit                  
        ,int activity              
        ,int posX                  
        ,int posY                  
        ,int intentionX            
        ,int intentionY            
        ,int waterLevel              
        ,float waterRefillSpeed        
        ,float waterTapSpeed                  
        ,float fuelLevel                     
        ,float fuelRefillSpeed               
        ,float fuelTapSpeed                     
        ,float powerLevel                       
        ,float powerRefillSpeed              
        ,float powerTapSpeed              
        ,float powerDrainSpeed               
        ,float aidLevel                       
        ,float aidRefillSpeed                 
        ,float aidTapSpeed                    
        ,float ammunitionAmount               
        ,float ammunitionRefillSpeed          
        ,float ammunitionTapSpeed             
        ,float sandbagLevel                   
        ,float sandbagRefillSpeed             
        ,float sandbagTapSpeed                
        ,float peopleTransportNrOfPeople      
        ,float peopleTransportEnterTime       
        ,float peopleTransportLeaveTime  
        ,float heading
        ,int groupIDNr
        ,int activityPosX
        ,int activityPosY
        ,float activityRadie
        ,float activityDirection
        ,int activityUnit
        ,int activityObject
        ,float activitySpeed
        ,long activityEndTime                 
        ,float costLevelMaterial                 
        ,float costLevelEmotional                
		)  {
		
			// The assignments run in a different order from the parameters; each one is
			// independent, so the order has no effect and they can be regrouped freely.
			this.eventNr 				= eventNr;
	        this.eventTimeSeconds = eventTimeSeconds;
	        this.eventTimeSt   = eventTimeSt;
               
			this.unit               = unit;
			this.activity = activity;
			this.posX = posX;
			this.posY = posY;
			this.intentionX = intentionX;
			this.intentionY = intentionY;
			this.waterLevel = waterLevel;
			this.waterRefillSpeed = waterRefillSpeed;
			this.waterTapSpeed = waterTapSpeed;	              
			this.fuelLevel = fuelLevel;              
			this.fuelRefillSpeed= fuelRefillSpeed;          
			this.fuelTapSpeed = fuelTapSpeed;           
			this.groupIDNr = groupIDNr;              
			this.heading   =  heading;  
   			this.activityPosX   =  activityPosX; 
   			this.activityPosY   =  activityPosY; 
   			this.activityObject   =  activityObject;
   			this.activityUnit   =  activityUnit; 
   			this.activitySpeed   =  activitySpeed; 
   			this.activityDirection   =  activityDirection; 
   			this.activityEndTime   =  activityEndTime; 
   			this.activityRadie   =  activityRadie; 
   			
   			this.costLevelMaterial      = costLevelMaterial;
   			this.costLevelEmotional     = costLevelEmotional;
   			
   			// Power through people-transport values are assigned after the activity and cost
   			// fields; every parameter is assigned exactly once, so adding a field means adding a
   			// parameter and an assignment, which changes the signature existing calls rely on.
   			this.powerLevel              = powerLevel;     
			this.powerRefillSpeed        = powerRefillSpeed;
			this.powerTapSpeed           = powerTapSpeed;
			this.powerDrainSpeed         = powerDrainSpeed;
			this.aidLevel                = aidLevel;
			this.aidRefillSpeed          = aidRefillSpeed;
			this.aidTapSpeed             = aidTapSpeed;
			
			this.ammunitionAmount        = ammunitionAmount;
			this.ammunitionRefillSpeed   = ammunitionRefillSpeed;
			this.ammunitionTapSpeed      = ammunitionTapSpeed;
			
			this.sandbagLevel            = sandbagLevel;
			this.sandbagRefillSpeed      = sandbagRefillSpeed;
			this.sandbagTapSpeed         = sandbagTapSpeed;
			
			this.peopleTransportNrOfPeople = peopleTransportNrOfPeople;
			this.peopleTransportEnterTime  = peopleTransportEnterTime;
			this.peopleTransportLeaveTime  = peopleTransportLeaveTime;
		    
	}	
}
