/*
 * Plain data record of one scenario event: a command string, a scenario type and up to nine
 * free-form string values, stamped with an event number and time. Every field is public and
 * mutable, so code that builds or reads the log works on the fields directly.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

public class ScenarioLogEvent {

            
	public int eventNr							= 0;	
	public long eventTimeSeconds				= 0;
	public String eventTimeSt                   = "";

	public String command      					= "";
	public String scenarioType 					= "";
	/**
	 * Nothing in this class ties a value slot to a meaning; each slot holds whatever string the
	 * caller passes, and unused slots keep the empty default.
	 */
	public String scenarioVal1 					= "";
	public String scenarioVal2 					= "";
	public String scenarioVal3 					= "";
	public String scenarioVal4 					= "";
	public String scenarioVal5 					= "";
	public String scenarioVal6 					= "";
	public String scenarioVal7 					= "";
	public String scenarioVal8 					= "";
	public String scenarioVal9 					= "";

	public ScenarioLogEvent() {
	}
	
	/**
	 * Arguments map to fields in declaration order; a null argument replaces the empty-string
	 * default.
	 */
	public ScenarioLogEvent(
         int eventNr		
        ,long eventTimeSeconds
        ,String eventTimeSt   
        ,String command       
        ,String scenarioType  						
         ,String scenarioVal1 						
         ,String scenarioVal2 						
         ,String scenarioVal3 						
         ,String scenarioVal4 						
         ,String scenarioVal5 						
         ,String scenarioVal6 						
         ,String scenarioVal7 						
         ,String scenarioVal8 						
         ,String scenarioVal9 						
		
		)  {

		this.eventNr 				= eventNr;
	    this.eventTimeSeconds = eventTimeSeconds;
	    this.eventTimeSt   = eventTimeSt;

		this.command = command; 
		this.scenarioType = scenarioType; 
		this.scenarioVal1 = scenarioVal1;
		this.scenarioVal2 = scenarioVal2;
		this.scenarioVal3 = scenarioVal3;
		this.scenarioVal4 = scenarioVal4;
		this.scenarioVal5 = scenarioVal5;
		this.scenarioVal6 = scenarioVal6;
		this.scenarioVal7 = scenarioVal7;
		this.scenarioVal8 = scenarioVal8;
		this.scenarioVal9 = scenarioVal9;
		
	    
	}	
}
