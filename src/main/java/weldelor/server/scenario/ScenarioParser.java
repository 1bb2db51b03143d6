/*
 * Reads a scenario given as XML text and replays its events against the running session as
 * simulation time advances. The SAX callbacks collect each Event element's attributes into a table
 * in eventVector. doInit parses the scenario string and loads the first event, and
 * parse(timeCounter) is then called with the current time to run every event whose time has been
 * reached. Each event's TYPE selects an action on the timer, session manager, fire simulation or
 * mail manager, and each event run is first written to the session log. Collaborators are injected
 * through setters before doInit.
 */
package weldelor.server.scenario;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.server.fire.FireSimulation;
import weldelor.server.mail.MailMgr;
import weldelor.server.server.Server;
import weldelor.server.server.SessionMgr;
import weldelor.server.sim.SimulationTimer;

import java.awt.Point;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class ScenarioParser extends DefaultHandler {
	private Environment env;
	private Managers mgrs;
	private SessionData sessionData;
	private Server server;
	public SimulationTimer timer;
	private RoleDataStorage roleDataStorage;
	private FireSimulation fireSimulation;
	private SessionLogInterface sessionLog;

	private String sessionScenario;
	
	private SessionMgr sessionMgr;
	private MailMgr mailMgr;
	
	public void systemObjects_SetEnv( Environment env ){ this.env = env; }
	public void systemObjects_SetManagers( Managers mgrs ){ this.mgrs = mgrs; }
	public void systemObjects_SetSessionData( SessionData sessionData ){ this.sessionData = sessionData; }
	public void setServer( Server server ){ this.server = server; }
	public void setTimer( SimulationTimer timer ){ this.timer = timer; }
	public void setRoleDataStorage( RoleDataStorage rDS ){ this.roleDataStorage = rDS; }
	public void setFireSimulation( FireSimulation fireSimulation ){ this.fireSimulation = fireSimulation; }
	public void setSessionLog( SessionLogInterface sessionLog ){ this.sessionLog = sessionLog; }
	public void setSessionScenario( String sessionScenario ){ 
		this.sessionScenario = sessionScenario;
	}
	public void setSessionMgr( SessionMgr sessionMgr ){ this.sessionMgr = sessionMgr; }
	public void setMailMgr( MailMgr mailMgr ){ this.mailMgr = mailMgr; }
	
	
	
	

	/********************************************************************************************
	 * parseStreams
	 ********************************************************************************************/
	public void parseString(String xmlSt, String dtdSt) throws Exception{ 
		try {
			// The scenario is parsed straight from the string, with no DTD source given.
			InputSource xmlInputSource = new InputSource(new StringReader(xmlSt));
			InputSource dtdIS = null;
			this.parseInputSource(xmlInputSource, dtdIS);
		}catch(Exception e){
			throw e;
		}
	}
	
	public void parseInputSource(InputSource xmlInputSource, InputSource dtdInputSource) throws Exception{
		XMLReader xmlReader = null;
        try{
        	// Creates the default SAX reader; if no driver is configured this throws, and the
        	// failure is logged and rethrown to the caller.
        	xmlReader = XMLReaderFactory.createXMLReader();
        }catch (SAXException pcex){
        	env.getErrorLog().warning(" : Error while creating XML Reader that is used to parse the configuration file.\r\n" +
    				" : The org.xml.sax.driver may not specified.\r\n" +
    				" : Define the driver in the java exceution call.\r\n" +
    				" : -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser\r\n" +
    				" : Example: java -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser -Djava.security.policy=C3Fire.policy weldelor.server.server.Server\r\n" + pcex);
        	throw pcex;
        }catch( Exception e ){
        }
        try{
            // do not resolve external entities
            try{
                // External general and parameter entities are switched off so the parser does not
                // pull in outside content; a reader that rejects these features still goes on to
                // parse.
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }catch (SAXException featureEx){
            }
            // This object receives the element callbacks, so eventVector is filled while parse
            // runs.
            xmlReader.setContentHandler(this);
            xmlReader.setDTDHandler(this);
            xmlReader.parse(xmlInputSource);
        }catch (Exception exc){
        	throw exc;
        }
        
		
	}
	
	
	
	

	/**
	 * Matching uses the qualified name and ignores case. An Events start tag begins a new list and
	 * discards any earlier one, and each Event tag appends to that list, so an Event must come
	 * after an Events tag.
	 */
	public void startElement(String namespaceURI, String localName, String name, Attributes attributes) throws SAXException {
		if (name.equalsIgnoreCase("Events")) {
			this.createEventVector();
		}else if (name.equalsIgnoreCase("Event")) {
			this.createEvent(attributes);
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
	}
	
	public void notationDecl(String name, String publicId, String systemId) throws SAXException {
	}

	public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) throws SAXException {
	}
	
	//Methods of the ErrorHandler interface
	public void warning(SAXParseException exception) throws SAXException {
	}
	
	public void error(SAXParseException exception) throws SAXException {
	}
	
	public void fatalError(SAXParseException exception) throws SAXException {
	}
	
	
	
	
	
	private Vector eventVector;
	
	public Vector getEventVector(){ return this.eventVector; }
	
	private void createEventVector(){
		this.eventVector = new Vector();
	}
	
	/**
	 * Attribute names are upper-cased, so time, Time and TIME are all found under TIME; two names
	 * that differ only in case keep the later value.
	 */
	private void createEvent(Attributes attributes){
		Hashtable attributesHT = new Hashtable();
		for(int i=0; i<attributes.getLength(); i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(), attributes.getValue(i));
		}
		this.eventVector.add(attributesHT);
	}
	
	
	
	

	/**
	 * State of the loaded event that parse runs next: its raw time string, its command and the
	 * first two tokens of its value.
	 */
	private String time = "";
	/**
	 * Scenario time, in seconds, at which the loaded event is due.
	 */
	private long nextTimeCounter = 0;
	private String command = "";
	private String value1 = "";
	private String value2 = "";
	private int h = 0;
	private boolean scenarioEnd = false;
	/**
	 * Index of the loaded event; -1 means no event is loaded yet.
	 */
	private int scenarioPos = -1;
	
	
	public void doInit(){

		try{
			// Parse errors are only logged. Without an Events element the event list is left
			// empty.
			this.parseString(this.sessionScenario, "");
		}catch(Exception e){
			this.env.getErrorLog().warning("Error while parse session scenario.");
		}
		// An empty list is made when parsing failed or found no Events tag, so the size checks
		// below never see null.
		if(this.eventVector == null){
			this.createEventVector();
		}
		// Loads the first event so that parse has a due time to compare against.
		if(this.scenarioPos < this.eventVector.size()){
			this.parseScenarioLine();
		}
	}
	
	
	
	/********************************************************************************************
	 * doFinalize
	 ********************************************************************************************/
	@Override
	protected void finalize() {
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}
	
	/**
	 * dispose and finalize both clear the injected references and the parsed scenario state.
	 */
	public void dispose(){
		this.disposeAllGivenObjects();
	    this.disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects(){
		this.timer = null;
		this.fireSimulation = null;
		this.mailMgr = null;
		this.roleDataStorage = null;
		this.server = null;
		this.sessionLog = null;
		this.sessionMgr = null;
	}
	
	private void disposeAllCreatedObjects(){
		this.command = null;
		this.eventVector = null;
		this.sessionScenario = null;
		this.time = null;
		this.value1 = null;
		this.value2 = null;
	}
	
	
	
	

	/**
	 * Runs every event due at or before timeCounter, in list order, and loads the next event after
	 * each run; once the last event has run, scenarioEnd stops all further runs. Example: with
	 * events at 00:00:10, 00:00:10 and 00:01:00 and a timeCounter of 15, the first two run and the
	 * third stays loaded until the time reaches 60.
	 */
	public void parse(long timeCounter){
			try{
	            while(this.nextTimeCounter <= timeCounter && this.scenarioEnd == false){
	                if(this.nextTimeCounter >= 0){
	                	this.doCommand( this.command, this.value1, this.value2);
	                    if(this.scenarioPos < (this.eventVector.size()-1)){
	                    	this.parseScenarioLine();
	                    }else{
	                    	this.scenarioEnd = true;
	                    }
	                }
	            }
			}catch (Exception e){
				this.env.getErrorLog().warning("Error, parse event.");
			}
	}
	
	private void parseScenarioLine(){
		// Advances to the next event and copies its TIME, TYPE and VALUE into the fields; a
		// missing TYPE leaves command null.
		this.scenarioPos++;
        try{
			Hashtable event = (Hashtable)this.eventVector.elementAt(this.scenarioPos);
			this.time = (String)event.get("TIME");
			this.command = (String)event.get("TYPE");
			// VALUE is split on whitespace and only the first two tokens are kept. A missing VALUE
			// is read as empty.
			String value = (String)event.get("VALUE");
			StringTokenizer tokens = new StringTokenizer(value == null ? "" : value," \t\r\n");
			
            this.value1 = "";
            this.value2 = "";
            try{
            	if(tokens.hasMoreTokens()){
            		this.value1 = tokens.nextToken();
            	}
            	if(tokens.hasMoreTokens()){
            		this.value2 = tokens.nextToken();
            	}
            } catch (Exception ex){
            }
            // time format hh:mm:ss
            if(this.time != null && this.time.length() == 8){
                // hh:mm:ss becomes seconds, e.g. 01:02:03 gives 3 + 60*2 + 3600*1 = 3723. A time
                // that is not exactly 8 characters long keeps the previous due time, so that event
                // runs together with the one before it; digits that fail to parse are caught and
                // logged.
                this.nextTimeCounter = Integer.parseInt(this.time.substring(6, 8)) + 60*Integer.parseInt(this.time.substring(3, 5)) + 3600*Integer.parseInt(this.time.substring(0, 2));
            }
        }catch (Exception ex){
        	this.env.getErrorLog().warning("Error, Unable to parse scenario event, " + (this.scenarioPos+1));
        }
	}
	
	
	
	
	private void doCommand( String command, String value1, String value2 ){
		// Every command is logged before it runs, including unknown commands and ones that then
		// fail.
		this.sendLogEvent(command, value1, value2);
        try{
    			if(command.equalsIgnoreCase("SetTime")){
    				this.timer.SetTimeAndSendTimeToAllClients( value1 );
    	        }else if(command.equalsIgnoreCase("Pause")){
    				// Pause and End stamp the timer with the event's own time string before
    				// acting.
    				this.timer.timeString = this.time;
    				// Example: "30" pauses for 30 seconds, but an empty value
    				// pauses with no time limit.
    				if(value1.length() > 0){
    				  	this.sessionMgr.pauseForXSeconds(new Integer(value1));
    				}else{
    					this.sessionMgr.pauseSession();
    				}
    			}else if(command.equalsIgnoreCase("SetWindSpeed")){
    				this.fireSimulation.setWindSpeed(Float.valueOf(value1));
    			}else if(command.equalsIgnoreCase("SetWindDirection")){
                    // The wind direction must be a whole number; a bad value throws and is handled
                    // by the outer catch.
                    int direction = new Integer(value1);
                    this.fireSimulation.setWindDirection(direction);
    			}else if(command.equalsIgnoreCase("StartFire")){
    				// Coordinates that fail to parse are logged and stay 0, and a 0 in either
    				// coordinate skips the fire. For example, "12 7" starts a fire at (12, 7), but
    				// "12 x" starts none.
    				int posX = 0;
    				int posY = 0;
    				try{
    					posX = new Integer(value1);
    				}catch(Exception e){
    					env.getErrorLog().warning("Error : Unable to parse posX in scenario event, command='" + command + "', value1='" + value1 + "', value2='" + value2 + "'");
    				}
    				try{
        				posY = new Integer(value2);
    				}catch(Exception e){
    					env.getErrorLog().warning("Error : Unable to parse posY in scenario event, command='" + command + "', value1='" + value1 + "', value2='" + value2 + "'");
    				}
    				if((posX != 0) && (posY != 0)){
        				this.fireSimulation.startFire(new Point(posX, posY));
    				}
                }else if(command.equalsIgnoreCase("End")){
                	this.timer.timeString = this.time;
                    this.sessionMgr.stopSession();
                }else if(command.equalsIgnoreCase("SendMail")){
                	// value1 holds from:to:text, e.g. "A:b:hi" sends "hi" from A to B. The text
                	// cannot contain spaces, because value1 is a single whitespace-free token, and
                	// a missing part throws and is logged below.
                	StringTokenizer tokens = new StringTokenizer(value1,":");
                    String from = tokens.nextToken().toUpperCase();
                    String to = tokens.nextToken().toUpperCase();
                    String text = tokens.nextToken();
                    this.mailMgr.sendMail(from, to, text);
                }
        }catch(Exception e){
        	env.getErrorLog().warning("Error, Unable to parse scenario event, command='" + command + "', value1='" + value1 + "', value2='" + value2 + "'");
        }
	}
	
	public void sendLogEvent(String command, String value1, String value2){
		// Uses the timer's current time string as the log time.
		this.sendLogEvent(command, value1, value2, this.timer.timeString);
	}
	
	public void sendLogEvent(String command, String value1, String value2, String timeSeconds){
        try{
		        // The entry is logged as session log record type "10", with the time and with the
		        // command and values joined by spaces; a logging failure is only reported to the
		        // error log.
		        HashMap<String, String> logEvent = new HashMap();//<String[Name], String[description]>
		        logEvent.put("Time", timeSeconds);
		        logEvent.put("Command", command + " " + value1 + " " + value2);
		        this.sessionLog.log(new SessionLogData("10", logEvent));
		    }catch (Exception ex){
		    	env.getErrorLog().warning("Error, Unable to log scenario event, command='" + command + "', value1='" + value1 + "', value2='" + value2 + "'");
		    }
	}
    
	
}
