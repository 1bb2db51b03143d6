/*
 * Plain data snapshot of one UAV's state: its work and flight mode, whether it is at its home
 * position, its fireFighetingNrOfDrops count, and its flight-control progress with a radius and up
 * to three X/Y positions. Values are copied in once by the constructor and afterwards read or
 * changed through the public fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UAVStateLogEvent {        
            
	public int eventNr						= 0;
	public long eventTimeSeconds			= 0;
	public String eventTimeSt       		= "";
            
	public int unit                         = 0;
	public int workMode                     = 0;
	public int flightMode                   = 0;
	public int atHomePos                    = 0;      //0 false, 1 true	
	public int fireFighetingNrOfDrops       = 0;	

	/**
	 * flightControlStepIndex is logged as a plain int next to the positions; this class does not
	 * bound it to the three position pairs.
	 */
	public int flightControlStepIndex 		= 0;
	public int flightControlRadius 			= 0;			
	public int flightControlPos1X 			= 0;		
	public int flightControlPos1Y 			= 0;		
	public int flightControlPos2X 			= 0;		
	public int flightControlPos2Y 			= 0;		
	public int flightControlPos3X 			= 0;		
	public int flightControlPos3Y 			= 0;		

	
	/**
	 * Leaves every number at zero and eventTimeSt empty.
	 */
	public UAVStateLogEvent() {
	}
	
	/**
	 * Parameters follow the field order exactly; a null eventTimeSt replaces the empty default.
	 */
	public UAVStateLogEvent(
         int eventNr							
         ,long eventTimeSeconds
         ,String eventTimeSt   
	     ,int unit                    
         ,int workMode                     
         ,int flightMode 
         ,int atHomePos                 
         ,int fireFighetingNrOfDrops    								
	        
	     ,int flightControlStepIndex     		
	     ,int flightControlRadius 			
     		 ,int flightControlPos1X 			
     		 ,int flightControlPos1Y 			
     		 ,int flightControlPos2X 			
     		 ,int flightControlPos2Y 			
     		 ,int flightControlPos3X 			
     		 ,int flightControlPos3Y 			

		)  {
		
			this.eventNr 				= eventNr;
	        this.eventTimeSeconds = eventTimeSeconds;
	        this.eventTimeSt   = eventTimeSt;
               
			this.unit               = unit;
			this.workMode = workMode;
			this.flightMode = flightMode;
			this.atHomePos = atHomePos;
			this.fireFighetingNrOfDrops = fireFighetingNrOfDrops;
				      

			this.flightControlStepIndex	   = flightControlStepIndex;
			this.flightControlRadius       = flightControlRadius;
			this.flightControlPos1X        = flightControlPos1X;
			this.flightControlPos1Y        = flightControlPos1Y;
			this.flightControlPos2X        = flightControlPos2X;
			this.flightControlPos2Y        = flightControlPos2Y;
			this.flightControlPos3X        = flightControlPos3X;
			this.flightControlPos3Y        = flightControlPos3Y;
		
	    
	}	
}
