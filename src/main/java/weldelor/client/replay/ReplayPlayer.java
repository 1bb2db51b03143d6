/*
 * Replays a recorded session by consuming a vector of SessionLogReplayEvent entries in order as
 * the replay clock advances. A property-change notification carrying a time value drives step,
 * which hands every event stamped before that time to processEvent. processEvent splits each
 * event's whitespace-separated text and passes the values to the map, unit, symbol, person and
 * after-action-review controls. The setters must be called before the first clock tick, because
 * step and processEvent use the injected managers, session data, timer and event vector directly.
 * When the last event has been consumed, the replay manager is told to stop the session.
 */
package weldelor.client.replay;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.person.PersonData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogReplayEvent;
import weldelor.global.symbol.SymbolData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitState;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Plays back logged events against the client map and session data, and listens for clock changes
 * to know how far to play.
 */
public class ReplayPlayer implements PropertyChangeListener {
	//system objects
	/** environment instance */
	private Environment systemObjects_Env;
	/** sets systemObjects_Env, an Environment instance */
	public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }

	/** managers instance */
	private Managers systemObjects_Mgrs;
	/** sets systemObjects_Mgrs, a Managers instance */
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { this.systemObjects_Mgrs = systemObjects_Mgrs; }


	/** sessionData instance */
	private SessionData systemObjects_SessionData;
	/** sets systemObjects_SessionData, a SessionData instance */
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) { this.systemObjects_SessionData = systemObjects_SessionData; }
	//end system objects
	
	/** Creates a new instance of ReplayPlayer */
	public ReplayPlayer() {
		
	}
	
	/**
	 * Replay manager that owns this player. It is told to stop or pause the session and supplies
	 * the replay map view used for the drawing events.
	 */
	private ReplayMgr replayMgr = null;
	public void setReplayMgr(ReplayMgr rm)
	{
		replayMgr = rm;
	}

	
	/**
	 * Map manager whose fire, unit and symbol controls receive the replayed map events. The
	 * drawing events (80 to 85) go through the replay map view's own mapMgr instead.
	 */
	public MapMgr mapMgr =  null;
	/**
	 * Recorded events, which step assumes are sorted by eventTime. Each entry is cast to
	 * SessionLogReplayEvent and read by index, starting at currentEvent.
	 */
	private Vector eventVector;
	/**
	 * Timer whose time is set by SetTime scenario events and whose counter stamps each replayed
	 * unit state.
	 */
	private ClientTimer clientTimer;
	/**
	 * Session data whose sessionState gates playback in step, and whose unit and person storages
	 * are updated by events 12 and 49. Event 51 reads units from systemObjects_SessionData
	 * instead, which is a separate reference with its own setter.
	 */
	private SessionData sessionData;

	public void setMapMgr(MapMgr mm)
	{
		mapMgr = mm;
	}

	public void setEventVector(Vector ev)
	{
		eventVector = ev;
	}

	public void setClientTimer(ClientTimer ct)
	{
		clientTimer = ct;
	}

	public void setSessionData(SessionData sd)
	{
		sessionData = sd;
	}
	
	public void doInit(){}
	
	/**
	 * Releases the references when the garbage collector finalizes the player, in the same way as
	 * close.
	 */
	@Override
    protected void finalize()
	{
			this.closeObject();
	}
	
	/**
	 * Drops this player's references to the timer, event vector and managers. The systemObjects_
	 * fields are kept.
	 */
	public void close()
	{
		closeObject();
	}
	
	
	/**
	 * Only the fields set through the plain setters are cleared. Any later step call finds
	 * eventVector null and fails.
	 */
	private void closeObject()
	{
		
		clientTimer = null;
		eventVector = null;
		mapMgr = null;
		replayMgr = null;
		sessionData = null;
	}

	
	/**
	 * Clock listener: the event's new value is taken as the current replay time and passed to step
	 * in non-stepping mode, so playback advances only while the session is running.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		try
		{
			// A new value that is not a Long throws ClassCastException, which the catch below
			// logs. A null value is ignored.
			Long time = (Long) evt.getNewValue();
			if (time != null)
				step(time,false);
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error while processing propertyChange:");
			e.printStackTrace();
		}
	}
	
	/**
	 * Index of the next unplayed event in eventVector. It only moves forward, and reaching the
	 * vector's size ends playback.
	 */
	public int currentEvent = 0;
	/**
	 * Log number of the most recently played event. It is volatile so that a reader on another
	 * thread sees the latest value.
	 */
	public volatile int currentEventNr = 0;
	
	/** Processes the events that precede the given time */
	public void step(long counter,boolean stepping)
	{
		//only active if currentEvent is found in the eventVector
		if (currentEvent < eventVector.size())
		{
			// Plays every event whose eventTime is strictly below counter. For example, with
			// events at 100, 200 and 300 and counter 250, the first two are played and
			// currentEvent becomes 2. An event stamped exactly 250 would wait for a later tick.
			// With stepping true, the running-state check is skipped, so events play even while
			// the session is paused.
			SessionLogReplayEvent sl;
			//view as many as necessary events: each one is checked before it is processed
			while ((currentEvent < eventVector.size()) && (sl = (SessionLogReplayEvent) eventVector.elementAt(currentEvent)).eventTime < counter && (stepping || (sessionData.sessionState == SessionData.STATE_RUNNING)))
			{
				//Process an event of type sl.eventType and contents sl.values
				// The index moves on before the event is handled, so an event whose handling
				// throws is not retried on the next tick. When not stepping, the loop rechecks
				// sessionState before each event, so a state change made by one event (a pause,
				// for instance) stops the rest of the batch.
				currentEvent += 1;
				currentEventNr = sl.eventNr;
				processEvent(sl.eventType, sl.values);
			}


			// This check sits inside the outer if, so stopSession runs on the call that consumes
			// the last event. Later calls find currentEvent equal to the size and do nothing.
			if (currentEvent == eventVector.size())
				//finished, stop
				replayMgr.stopSession();
		}
	}
	
	/**
	 * Dispatches one event by its numeric type to the matching handler. Each case tokenizes the
	 * value string on spaces, tabs and line breaks and reads fields positionally. Unknown types
	 * fall through the switch and do nothing.
	 */
	private void processEvent(int type, String value)
	{
		
		switch (type)
		{
		
			// Scenario command: the first token names the command and the next two are its
			// arguments. A missing token stays as an empty string, and commands not matched below
			// are ignored.
			case 10:
				// scenario event
				StringTokenizer st;
				String command = "";
				String value1 = "";
				String value2 = "";

				st = new StringTokenizer(value," \t\r\n");

				try
				{
					if (st.hasMoreTokens())
						command = st.nextToken();
					if (st.hasMoreTokens())
						value1 = st.nextToken();
					if (st.hasMoreTokens())
						value2 = st.nextToken();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
					 
				// The command is compared case-insensitively, so "settime" and "SETTIME" both
				// match.
				if (command.equalsIgnoreCase("SetTime"))
				{
					// The raw first argument is handed to the timer unparsed.
					clientTimer.setTime(value1);
				}
				else if (command.equalsIgnoreCase("StartFire"))
				{
					// Fire start at a map cell. Each coordinate is parsed separately, so a bad X
					// is still logged and Y is still tried.
					int posX = 0, posY = 0;
					
					try
					{
						posX  = (new Integer(value1)).intValue();
					}
					catch (Exception e)
					{
						systemObjects_Env.getErrorLog().warning("Error : Unable to parse posX in scenario event, command='"+command+"', value1='"+value1+"', value2='"+value2+"'");
						e.printStackTrace();
					}
					try
					{
						posY  = (new Integer(value2)).intValue();
					}
					catch (Exception e)
					{
						systemObjects_Env.getErrorLog().warning("Error : Unable to parse posY in scenario event, command='"+command+"', value1='"+value1+"', value2='"+value2+"'");
						e.printStackTrace();
					}
					
					// A coordinate that failed to parse stays 0, so the event is dropped here. A
					// logged coordinate that really is 0 is dropped the same way.
					if (posX == 0 || posY == 0)
					{
						return;
					}
					
					mapMgr.getFireClientControl().setFireCalledByServer(2, new Point(posX, posY));
				}
			break;

// person message
			case 51:
			{

				// Person movement. The defaults of -1 and 0 are always overwritten, because all
				// nine fields are parsed inside the try below.
				int personIDNr = 0;
				int personType = -1;
				int MoveType = -1;
				int Unit1 = -1;
				int Unit2 = -1;
				int Pos1X = 0;
				int Pos1Y = 0;
				int Pos2X = 0;
				int Pos2Y = 0;
				
				String personIDNrSt = "";
				String personTypeSt = "";
				String MoveTypeSt = "";
				String Unit1St = "";
				String Unit2St = "";
				String Pos1XSt = "";
				String Pos1YSt = "";
				String Pos2XSt = "";
				String Pos2YSt = "";
				
				// Exactly nine tokens are expected in this order: person ID, person type, move
				// type, unit 1, unit 2, then two x/y positions. A missing token stays "" and
				// parseInt throws, so the whole event is logged and skipped.
				StringTokenizer parser = new StringTokenizer(value," \t\r\n");

				try 
				{
					// personIDNr
					if (parser.hasMoreTokens())
					{
						personIDNrSt = parser.nextToken();
					}
					// personType
					if (parser.hasMoreTokens())
					{
						personTypeSt = parser.nextToken();
					}
					// MoveType
					if (parser.hasMoreTokens())
					{
						MoveTypeSt = parser.nextToken();
					}
					// units
					if (parser.hasMoreTokens())
					{
						Unit1St = parser.nextToken();
					}
					if (parser.hasMoreTokens())
					{
						Unit2St = parser.nextToken();
					}
					// positions
					if (parser.hasMoreTokens())
					{
						Pos1XSt = parser.nextToken();
					}
					if (parser.hasMoreTokens())
					{
						Pos1YSt = parser.nextToken();
					}
					if (parser.hasMoreTokens())
					{
						Pos2XSt = parser.nextToken();
					}
					if (parser.hasMoreTokens())
					{
						Pos2YSt = parser.nextToken();
					}

					// convertValues

					personIDNr = Integer.parseInt(personIDNrSt);
					personType = Integer.parseInt(personTypeSt);
					MoveType = Integer.parseInt(MoveTypeSt);
					Unit1 = Integer.parseInt(Unit1St);
					Unit2 = Integer.parseInt(Unit2St);
					Pos1X = Integer.parseInt(Pos1XSt);
					Pos1Y = Integer.parseInt(Pos1YSt);
					Pos2X = Integer.parseInt(Pos2XSt);
					Pos2Y = Integer.parseInt(Pos2YSt);

					Point pos1 = new Point(Pos1X, Pos1Y);
					Point pos2 = new Point(Pos2X, Pos2Y);

					UnitData tmpUnitData1 = null;					


					// A unit ID of -1 or lower means no unit, and null is passed on. Unit2 is
					// parsed but not looked up.
					if (Unit1 > -1)
					{
						tmpUnitData1 = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(Unit1);
					}
					
					// handle message [upper level]
					if (MoveType < 0)
					{
						// ignore
					}
					else
					{
						// A negative MoveType skips the event. Any other value goes to the person
						// manager with the first unit and both points.
						systemObjects_Mgrs.getPersonClientMgr().processPeopleMove(MoveType, personIDNr, personType, tmpUnitData1, pos1, pos2);
					}					
				}
				catch (Exception e)
				{
					systemObjects_Env.getErrorLog().warning("Error while parse FireState.");
					e.printStackTrace();
				}	
			}
			break;

// fire state
			case 11:
			{
				// Fire state change at a cell: three tokens give the state, x and y.
				int fireState = 0;
				int posX = 0;
				int posY = 0;
				
				String fireStateSt = "";	
				String posXSt = "";
				String posYSt = "";
				
				StringTokenizer parser = new StringTokenizer(value," \t\r\n");

				try 
				{
					// fireState
					if (parser.hasMoreTokens()){
						fireStateSt = parser.nextToken();
					}
					// Position
					if (parser.hasMoreTokens()){
						posXSt = parser.nextToken();
					}
					if (parser.hasMoreTokens()){
						posYSt = parser.nextToken();
					}
					
					// Any missing or non-numeric token throws here, and the event is logged and
					// skipped without touching the map.
					fireState = (new Integer(fireStateSt)).intValue();
					
					posX = (new Integer(posXSt)).intValue();
					posY = (new Integer(posYSt)).intValue();

					
					// handle message [upper level]
					
					mapMgr.getFireClientControl().setFireCalledByServer(fireState, new Point(posX, posY));
				}
				catch (Exception e)
				{
					systemObjects_Env.getErrorLog().warning("Error while parse FireState.");
					e.printStackTrace();
				}	
			}
			break;
// unit state
			case 12:
			{

				// Full unit state. About forty fields are listed here, and each one keeps its
				// default of 0 when its token is absent.
				int unit = 0;
				int activity = 0;
				int posX = 0;
				int posY = 0;
				int IntentionX = 0;
				int IntentionY = 0;
				
				
				int waterLevel = 0;
				float waterRefillSpeed = 0;
				float waterTapSpeed = 0;

				float fuelLevel = 0;
				float fuelRefillSpeed = 0;
				float fuelTapSpeed = 0;

				float heading = 0;
				int group = 0;
				
				int activityPosX = 0;
				int activityPosY = 0;
				float activityRadie = 0;
				float activityDirection = 0;
				int activityUnit = 0;
				int activityObject = 0;
				float activitySpeed = 0;
				long activityEndTime = 0;

				float costLevelMaterial = 0;
				float costLevelEmotional = 0;

				float powerLevel = 0;
				float powerRefillSpeed = 0;
				float powerTapSpeed = 0;
				float powerDrainSpeed = 0;

				float aidLevel = 0;
				float aidRefillSpeed = 0;
				float aidTapSpeed = 0;

				int ammunitionAmount = 0;
				float ammunitionRefillSpeed = 0;
				float ammunitionTapSpeed = 0;

				float sandbagLevel = 0;
				float sandbagRefillSpeed = 0;
				float sandbagTapSpeed = 0;

				int peopleTransportNrOfPeople = 0;
				float peopleTransportEnterTime = 0;
				float peopleTransportLeaveTime = 0;
				
				// Tokens are consumed strictly in the declared order below. The order must match
				// the logged field order, or every later value shifts into the wrong variable. A
				// short line simply leaves the trailing fields at 0.
				StringTokenizer parser = new StringTokenizer(value," \t\r\n");

				
				
				String parseTokenSt = "";

				try 
				{
					// unit
					if (parser.hasMoreTokens()){
						// A non-numeric token throws NumberFormatException, which abandons the
						// whole event at the catch below.
						unit = (new Integer(parser.nextToken())).intValue();
					}
					// activity
					if (parser.hasMoreTokens()){
						activity = (new Integer(parser.nextToken())).intValue();
					}
					//posX
					if (parser.hasMoreTokens()){
						posX = (new Integer(parser.nextToken())).intValue();
					}
					// posY
					if (parser.hasMoreTokens()){
						posY = (new Integer(parser.nextToken())).intValue();
					}
					// intentionX
					if (parser.hasMoreTokens()){
						IntentionX = (new Integer(parser.nextToken())).intValue();
					}
					//intentionY
					if (parser.hasMoreTokens()){
						IntentionY = (new Integer(parser.nextToken())).intValue();
					}
					// waterLevel
					if (parser.hasMoreTokens()){
						// The water level is parsed as a float and truncated to int, so "12.7"
						// becomes 12.
						waterLevel = (new Float(parser.nextToken())).intValue();
					}
					// waterRefillSpeed
					if (parser.hasMoreTokens()){
						waterRefillSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//waterTapSpeed
					if (parser.hasMoreTokens()){
						waterTapSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//fuelLevel
					if (parser.hasMoreTokens()){
						fuelLevel = (new Float(parser.nextToken())).floatValue();
					}
					//fuelRefillSpeed
					if (parser.hasMoreTokens()){
						fuelRefillSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//fuelTapSpeed
					if (parser.hasMoreTokens()){
						fuelTapSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//heading
					if (parser.hasMoreTokens()){
						heading = (new Float(parser.nextToken())).floatValue();
					}
					//group
					if (parser.hasMoreTokens()){
						group = (new Integer(parser.nextToken())).intValue();
					}
					//activityPosX
					if (parser.hasMoreTokens()){
						activityPosX = (new Integer(parser.nextToken())).intValue();
					}
					//activityPosY
					if (parser.hasMoreTokens()){
						activityPosY = (new Integer(parser.nextToken())).intValue();
					}
					//activityRadie
					if (parser.hasMoreTokens()){
						activityRadie = (new Float(parser.nextToken())).floatValue();
					}
					//activityDirection
					if (parser.hasMoreTokens()){
						activityDirection = (new Float(parser.nextToken())).floatValue();
					}
					//activityUnit
					if (parser.hasMoreTokens()){
						activityUnit = (new Integer(parser.nextToken())).intValue();
					}
					//activityObject
					if (parser.hasMoreTokens()){
						activityObject = (new Integer(parser.nextToken())).intValue();
					}
					//activitySpeed
					if (parser.hasMoreTokens()){
						activitySpeed = (new Float(parser.nextToken())).floatValue();
					}
					//activityEndTime
					if (parser.hasMoreTokens()){
						activityEndTime = (new Long(parser.nextToken())).longValue();
					}
					//costLevelMaterial
					if (parser.hasMoreTokens()){
						costLevelMaterial = (new Float(parser.nextToken())).floatValue();
					}
					//costLevelEmotional
					if (parser.hasMoreTokens()){
						costLevelEmotional = (new Float(parser.nextToken())).floatValue();
					}
					//powerLevel
					if (parser.hasMoreTokens()){
						powerLevel = (new Float(parser.nextToken())).floatValue();
					}
					//powerRefillSpeed
					if (parser.hasMoreTokens()){
						powerRefillSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//powerTapSpeed
					if (parser.hasMoreTokens()){
						powerTapSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//powerDrainSpeed
					if (parser.hasMoreTokens()){
						powerDrainSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//aidLevel
					if (parser.hasMoreTokens()){
						aidLevel = (new Float(parser.nextToken())).floatValue();
					}
					//aidRefillSpeed
					if (parser.hasMoreTokens()){
						aidRefillSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//aidTapSpeed
					if (parser.hasMoreTokens()){
						aidTapSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//ammunitionAmount
					if (parser.hasMoreTokens()){
						ammunitionAmount = (new Integer(parser.nextToken())).intValue();
					}
					//ammunitionRefillSpeed
					if (parser.hasMoreTokens()){
						ammunitionRefillSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//ammunitionTapSpeed
					if (parser.hasMoreTokens()){
						ammunitionTapSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//sandbagLevel
					if (parser.hasMoreTokens()){
						sandbagLevel = (new Float(parser.nextToken())).floatValue();
					}
					//sandbagRefillSpeed
					if (parser.hasMoreTokens()){
						sandbagRefillSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//sandbagTapSpeed
					if (parser.hasMoreTokens()){
						sandbagTapSpeed = (new Float(parser.nextToken())).floatValue();
					}
					//peopleTransportNrOfPeople
					if (parser.hasMoreTokens()){
						peopleTransportNrOfPeople = (new Integer(parser.nextToken())).intValue();
					}
					//peopleTransportEnterTime
					if (parser.hasMoreTokens()){
						peopleTransportEnterTime = (new Float(parser.nextToken())).floatValue();
					}
					//peopleTransportLeaveTime
					if (parser.hasMoreTokens()) {
						peopleTransportLeaveTime = (new Float(parser.nextToken())).floatValue();
					}
					// alles geparsed, maak unit state aan en handle bericht
					UnitData tmpUnitData = sessionData.getUnitDataStorage().getUnitWithIDNr(unit);
					// The map position is only moved when it differs from the stored unit
					// position. An unknown unit ID gives null here, and the resulting exception is
					// logged by the catch.
					if ((tmpUnitData.getPos().x != posX) || (tmpUnitData.getPos().y != posY)) {
						mapMgr.getUnitClientControl().setUnitPositionOnMap(unit,new Point(posX,posY),activity,true,false, false);
					}
					// In the same way, the intention marker is only redrawn when the intention
					// point has changed.
					if ((tmpUnitData.getIntention().x != IntentionX) || (tmpUnitData.getIntention().y != IntentionY)){
						mapMgr.getUnitClientControl().setUnitIntentionOnMap(unit,new Point(IntentionX,IntentionY));
					}
					// The stored state is replaced with the parsed values and stamped with the
					// timer's current counter, so the state's time follows replay time rather than
					// the original log time.
					sessionData.getUnitDataStorage().setUnitState(
							 new UnitState(unit,new Point(posX,posY), new Point(IntentionX,IntentionY), activity, 
									 waterLevel, waterRefillSpeed, waterTapSpeed, 
									 fuelLevel, fuelRefillSpeed, fuelTapSpeed, 
									 powerLevel, powerRefillSpeed, powerTapSpeed, powerDrainSpeed, 
									 aidLevel, aidRefillSpeed, aidTapSpeed, 
									 ammunitionAmount, ammunitionRefillSpeed, ammunitionTapSpeed, 
									 sandbagLevel, sandbagRefillSpeed, sandbagTapSpeed, 
									 peopleTransportNrOfPeople, peopleTransportEnterTime, peopleTransportLeaveTime), clientTimer.getTimeCounter());
				}
				catch(Exception e){
					systemObjects_Env.getErrorLog().warning("Error while parse, Token = "+parseTokenSt);
					e.printStackTrace();
				}		

			}
			break;

// symbol type
			case 35:
			{
				StringTokenizer parser;
				// Symbol event: the tokens are an unused leading value, then ID, type, x, y and an
				// action code. The first token is also read into symbolType but is overwritten by
				// the third, so only the third survives.
				Integer symbolIDNr = new Integer(0);
				Integer symbolType = new Integer(0);
				int eventType = 0;
				int posX = 0;
				int posY = 0;

				parser = new StringTokenizer(value," \t\r\n");
				
				try {
					//char skip
					if (parser.hasMoreTokens())
						symbolType = new Integer(parser.nextToken());
					//objectID
					if (parser.hasMoreTokens())
						symbolIDNr = new Integer(parser.nextToken());
					//objectType
					if (parser.hasMoreTokens())
						symbolType = new Integer(parser.nextToken());
					//xpos
					if (parser.hasMoreTokens())
						posX = new Integer(parser.nextToken());
					//ypos
					if (parser.hasMoreTokens())
						posY = new Integer(parser.nextToken());
					//eventType
					if (parser.hasMoreTokens())
						eventType = new Integer(parser.nextToken());

					// A fresh SymbolData carrying only ID, type and position is built. It is
					// passed to the symbol control, which does the create, update or delete.
					SymbolData tmpSymbolData = new SymbolData();
					tmpSymbolData.setIDNr(symbolIDNr);
					tmpSymbolData.setTypeIDNr(symbolType);
					tmpSymbolData.setPos(new Point(posX, posY));

					// handle message [upper level]: 1 = create, 2 = state, 3 = delete
					if (eventType == 1)
						mapMgr.getSymbolClientControl().createSymbolCalledByServer(tmpSymbolData);
					else if (eventType == 2)
						mapMgr.getSymbolClientControl().setStateSymbolCalledByServer(tmpSymbolData);
					else if (eventType == 3) {
						mapMgr.getSymbolClientControl().deleteSymbolCalledByServer(tmpSymbolData);
					}
				}
				catch (Exception e)
				{
					systemObjects_Env.getErrorLog().warning("Error while parse UnitState.");
					e.printStackTrace();
				}
			}
			break;
			case 36:
			{
				StringTokenizer parser;
				// Parsed exactly like event 35, but only action code 3 (delete) is replayed.
				// Create and state actions are ignored.
				Integer symbolIDNr = new Integer(0);
				Integer symbolType = new Integer(0);
				int eventType = 0;
				int posX = 0;
				int posY = 0;

				parser = new StringTokenizer(value," \t\r\n");

				try {
					//char skip
					if (parser.hasMoreTokens()) {
						symbolType = new Integer(parser.nextToken());
					}
					//objectID
					if (parser.hasMoreTokens()) {
						symbolIDNr = new Integer(parser.nextToken());
					}
					//objectType
					if (parser.hasMoreTokens()) {
						symbolType = new Integer(parser.nextToken());
					}
					//xpos
					if (parser.hasMoreTokens()) {
						posX = new Integer(parser.nextToken());
					}
					//ypos
					if (parser.hasMoreTokens())
						posY = new Integer(parser.nextToken());
					//eventType
					if (parser.hasMoreTokens())
						eventType = new Integer(parser.nextToken());

					SymbolData tmpSymbolData = new SymbolData();
					tmpSymbolData.setIDNr(symbolIDNr);
					tmpSymbolData.setTypeIDNr(symbolType);
					tmpSymbolData.setPos(new Point(posX, posY));

					//	 handle message [upper level]: only delete events are replayed
					if (eventType == 3)
						mapMgr.getSymbolClientControl().deleteSymbolCalledByServer(tmpSymbolData);
				}
				catch (Exception e)
				{
					systemObjects_Env.getErrorLog().warning("Error while parse UnitState.");
					e.printStackTrace();
				}
			}
			break;

// person state
		case 49:
		{
			StringTokenizer parser;
			// Person state. Five tokens are read (ID, type, x, y, fire state), but only the fire
			// state is written to the stored person.
			Integer personIDNr = new Integer(0);
			Integer personType = new Integer(0);
			int fireState = 0;
			int posX = 0;
			int posY = 0;

			parser = new StringTokenizer(value," \t\r\n");

				try {
					//personID
					if (parser.hasMoreTokens())
						personIDNr = new Integer(parser.nextToken());
					//personType
					if (parser.hasMoreTokens())
						personType = new Integer(parser.nextToken());
					//xpos
					if (parser.hasMoreTokens())
						posX = new Integer(parser.nextToken());
					//ypos
					if (parser.hasMoreTokens())
						posY = new Integer(parser.nextToken());
					//fireState
					if (parser.hasMoreTokens())
						fireState = new Integer(parser.nextToken());

					// An ID missing from the person storage yields an exception that the catch
					// logs.
					PersonData tmpPersonData = sessionData.getPersonDataStorage().getPersonDataWithIDNr(personIDNr);
					tmpPersonData.setFireState(fireState);
					// The person layer is flagged so that the changed fire state is redrawn.
					systemObjects_Mgrs.getPersonClientMgr().getPersonLayer().setUpdateImage(true);
				}
				catch (Exception e)
				{
					systemObjects_Env.getErrorLog().warning("Error while parse UnitState.");
					e.printStackTrace();
				}
		}
		break;


		// This clears the after-action-review overlay on the replay map view, not on this player's
		// mapMgr.
		case 83:
			// clear map
			replayMgr.getReplayMapViewMgr().mapMgr.afterActionReview.clearAARMap();
		break;
		case 84:
			// draw map circle
			StringTokenizer dmcst;
			// Circle marker at x,y. Missing tokens default to 0, and the size is fixed at 2 by 2.
			dmcst = new StringTokenizer(value," \t\r\n");
			int dmcX = 0;
			int dmcY = 0;
			try
			{
				if (dmcst.hasMoreTokens())
					dmcX = new Integer(dmcst.nextToken()).intValue();
				if (dmcst.hasMoreTokens())
					dmcY = new Integer(dmcst.nextToken()).intValue();

				// Drawn on the replay view's after-action-review layer.
				replayMgr.getReplayMapViewMgr().mapMgr.afterActionReview.drawMapCircle(dmcX,dmcY,2,2);
			}
			catch (Exception e)
			{
				systemObjects_Env.getErrorLog().warning("Error while parse 81.");
				e.printStackTrace();
			}
			break;
		case 85:
			// draw map line
			StringTokenizer dmlst;
			// Line from (x1,y1) to (x2,y2), with any absent coordinate left at 0.
			dmlst = new StringTokenizer(value," \t\r\n");
			int dmlX1 = 0;
			int dmlY1 = 0;
			int dmlX2 = 0;
			int dmlY2 = 0;
			try
			{
				if (dmlst.hasMoreTokens())
					dmlX1 = new Integer(dmlst.nextToken()).intValue();
				if (dmlst.hasMoreTokens())
					dmlY1 = new Integer(dmlst.nextToken()).intValue();
				if (dmlst.hasMoreTokens())
					dmlX2 = new Integer(dmlst.nextToken()).intValue();
				if (dmlst.hasMoreTokens())
					dmlY2 = new Integer(dmlst.nextToken()).intValue();

				replayMgr.getReplayMapViewMgr().mapMgr.afterActionReview.drawMapLine(dmlX1,dmlY1,dmlX2,dmlY2);
			}
			catch (Exception e)
			{
				systemObjects_Env.getErrorLog().warning("Error while parse 81.");
				e.printStackTrace();
			}
			break;
		case 81:
			// draw oval
			StringTokenizer dest;
			// Oval given as position x,y followed by its two size values, all defaulting to 0.
			dest = new StringTokenizer(value," \t\r\n");
			int dmX = 0;
			int dmY = 0;
			int dmsX = 0;
			int dmsY = 0;
			try
			{
				if (dest.hasMoreTokens())
					dmX = new Integer(dest.nextToken()).intValue();
				if (dest.hasMoreTokens())
					dmY = new Integer(dest.nextToken()).intValue();
				if (dest.hasMoreTokens())
					dmsX = new Integer(dest.nextToken()).intValue();
				if (dest.hasMoreTokens())
					dmsY = new Integer(dest.nextToken()).intValue();

				replayMgr.getReplayMapViewMgr().mapMgr.afterActionReview.drawOval(dmX,dmY,dmsX,dmsY);
			}
			catch (Exception e)
			{
				systemObjects_Env.getErrorLog().warning("Error while parse 81.");
				e.printStackTrace();
			}
			break;
		case 82:
			// draw text
			StringTokenizer det;
			// Text block: the first four tokens are position and size, and each remaining token is
			// one text line.
			det = new StringTokenizer(value," \t\r\n");
			int drtX = 0;
			int drtY = 0;
			int drstX = 0;
			int drstY = 0;
			try
			{
				if (det.hasMoreTokens())
					drtX = new Integer(det.nextToken()).intValue();
				if (det.hasMoreTokens())
					drtY = new Integer(det.nextToken()).intValue();
				if (det.hasMoreTokens())
					drstX = new Integer(det.nextToken()).intValue();
				if (det.hasMoreTokens())
					drstY = new Integer(det.nextToken()).intValue();
				//each text line is stored with '_' in place of its spaces
				String HulpString0= new String();
				String HulpString1= new String();
				String HulpString2= new String();
				String HulpString3= new String();
				String HulpString4= new String();
				String HulpString5= new String();
				String HulpString6= new String();
				String HulpString7= new String();
				// The array is sized from the tokens left after the four numbers, and only the
				// first eight of them are read below. For example, "10 20 100 30 Hello_world
				// Line_two" gives a size of 2 and the lines "Hello world" and "Line two".
				String[] DisplayString = new String[det.countTokens()];
				if (det.hasMoreTokens())
					{HulpString0 = det.nextToken();DisplayString[0]=HulpString0.replace('_',' ');}
				if (det.hasMoreTokens())
					{HulpString1 = det.nextToken();DisplayString[1]=HulpString1.replace('_',' ');}
				if (det.hasMoreTokens())
					{HulpString2 = det.nextToken();DisplayString[2]=HulpString2.replace('_',' ');}
				if (det.hasMoreTokens())
					{HulpString3 = det.nextToken();DisplayString[3]=HulpString3.replace('_',' ');}
				if (det.hasMoreTokens())
					{HulpString4 = det.nextToken();DisplayString[4]=HulpString4.replace('_',' ');}
				if (det.hasMoreTokens())
					{HulpString5 = det.nextToken();DisplayString[5]=HulpString5.replace('_',' ');}
				if (det.hasMoreTokens())
					{HulpString6 = det.nextToken();DisplayString[6]=HulpString6.replace('_',' ');}
				if (det.hasMoreTokens())
					{HulpString7 = det.nextToken();DisplayString[7]=HulpString7.replace('_',' ');}

				// The text is drawn with the parsed position and size on the replay view's review
				// layer.
				replayMgr.getReplayMapViewMgr().mapMgr.afterActionReview.drawText(drtX,drtY,drstX,drstY,DisplayString);
			}
			catch (Exception e)
			{
				systemObjects_Env.getErrorLog().warning("Error while parse 82.");
				e.printStackTrace();
			}
			break;
		
		// Pauses the replay through the replay manager.
		case 80:
		//pauze the session
		replayMgr.pauseSession();
		break;
		}//end switch
	
	}

	

	
	
}//end class ReplayPlayer
