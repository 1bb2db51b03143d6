package weldelor.global.sessionLog;
import weldelor.global.sessionLog.sessionLogEventTypes.ScenarioLogEvent;
import java.util.Vector;
import org.xml.sax.helpers.DefaultHandler;

public class LogFileTools extends DefaultHandler {
    
    public Vector logEventVector_Scenario = new Vector();
    
    public int getWindDirection(long timeCounter) {
        // Stays 0 when no SetWindDirection event is at or before timeCounter; otherwise the last
        // such event wins.
        int windDirection = 0;
        for(int i=0;i<logEventVector_Scenario.size();i++) {
            ScenarioLogEvent scenarioLogEvent = (ScenarioLogEvent)(logEventVector_Scenario.elementAt(i));
            if(scenarioLogEvent.eventTimeSeconds > timeCounter) {
                // Ends the scan at the first event later than timeCounter, so anything after it is
                // never read; the vector must be in time order.
                i=logEventVector_Scenario.size();
            } else {
                if(scenarioLogEvent.scenarioType.equalsIgnoreCase("SetWindDirection")) {
                    // Throws NumberFormatException if scenarioVal1 is not an integer.
                    windDirection = new Integer(scenarioLogEvent.scenarioVal1).intValue();
                }
            }
        }
        
        return windDirection;
    }
    
    public float getWindSpeed(long timeCounter) {
        // Stays 0.0f when no SetWindSpeed event precedes timeCounter.
        float windSpeed = 0.0f;
        for(int i=0;i<logEventVector_Scenario.size();i++) {
            ScenarioLogEvent scenarioLogEvent = (ScenarioLogEvent)(logEventVector_Scenario.elementAt(i));
            if(scenarioLogEvent.eventTimeSeconds > timeCounter) {
                i=logEventVector_Scenario.size();
            } else {
                if(scenarioLogEvent.scenarioType.equalsIgnoreCase("SetWindSpeed")) {
                    windSpeed = new Float(scenarioLogEvent.scenarioVal1).floatValue();
                }
            }
        }
        
        return windSpeed;
    }
    
    public String getAllUnitIDsWithUnitType(String logfile, String unitType, String separator) {
        String result = "0,1,2,3,4,5";
        
        return result;
    }

}
