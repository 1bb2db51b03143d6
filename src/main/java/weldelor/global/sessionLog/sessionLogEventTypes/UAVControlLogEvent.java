/*
 * Plain data record of one control command given to a UAV: which controller and unit it concerns,
 * the work and flight mode, a control type, a radius and up to three X/Y positions, stamped with
 * an event number and time. Apart from the two time fields every field is a public int, and any
 * value not set stays zero.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class UAVControlLogEvent {

	public int eventNr				        = 0;
	public long eventTimeSeconds            = 0;
	public String eventTimeSt               = "";
	public int controller    				= 0;
	public int unit 		   				= 0;			
	public int workMode 	   			    = 0;			                                              
	public int flightMode 	   			    = 0;			                                              

	public int controlType 			        = 0;			                                              
	/**
	 * The radius and the three position pairs are recorded as given; nothing here ties how many of
	 * them apply to controlType, so unused ones keep whatever the caller passed, zero by default.
	 */
	public int flightControlRadius 			= 0;			                                              
	public int flightControlPos1X 			= 0;			                                              
	public int flightControlPos1Y 			= 0;			                                              
	public int flightControlPos2X 			= 0;			                                              
	public int flightControlPos2Y 			= 0;			                                              
	public int flightControlPos3X 			= 0;			                                              
	public int flightControlPos3Y 			= 0;			                                              

	/**
	 * Leaves every field at its zero or empty default, to be filled later through the public
	 * fields.
	 */
	public UAVControlLogEvent() {
	}
	
	/**
	 * Parameters follow the field order, controller before unit; since nearly all of them are
	 * ints, a caller that swaps two arguments still compiles and logs the wrong values without any
	 * error.
	 */
	public UAVControlLogEvent(
          int eventNr		
	     ,long eventTimeSeconds
	     ,String eventTimeSt   
	     ,int controller                    
	     ,int unit                    
	     ,int workMode                    
	     ,int flightMode                    
	     
         ,int controlType 			        		
	     ,int flightControlRadius 			
  		 ,int flightControlPos1X 			
  		 ,int flightControlPos1Y 			
  		 ,int flightControlPos2X 			
  		 ,int flightControlPos2Y 			
  		 ,int flightControlPos3X 			
  		 ,int flightControlPos3Y 			

	     ) {
			
			this.eventNr 					= eventNr;
			this.eventTimeSeconds 			= eventTimeSeconds;
			this.eventTimeSt                = eventTimeSt;				
			this.unit                       = unit;                                                              			
			this.controller                 = controller;                                                              			
			this.workMode 			        = workMode; 			                                                             
			this.flightMode 			      = flightMode; 			                                                             

			this.controlType				       = controlType;
			this.flightControlRadius			    = flightControlRadius;
			this.flightControlPos1X			        = flightControlPos1X;
			this.flightControlPos1Y			        = flightControlPos1Y;
			this.flightControlPos2X			        = flightControlPos2X;
			this.flightControlPos2Y			        = flightControlPos2Y;
			this.flightControlPos3X			        = flightControlPos3X;
			this.flightControlPos3Y			        = flightControlPos3Y;

	}
}
