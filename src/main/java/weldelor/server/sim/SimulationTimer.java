/*
 * Runs a daemon thread that keeps the simulation clock as whole seconds since midnight and drives
 * per-second work from it. The clock is stored as diffDate, the wall-clock millis at which game
 * time was zero, so each reading is now minus diffDate; setTime, startSession and the run loop
 * move or read that offset. On each new second the loop updates timeString, fires a TIME property
 * change and advances the symbol manager. Outside replay it also feeds the scenario parser and
 * runs due events from the queue. Time changes are pushed to roles and managers with a sync
 * handshake, and the collaborators must be set before the thread starts.
 */
package weldelor.server.sim;

import weldelor.global.env.Environment;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.server.scenario.ScenarioParser;
import weldelor.server.server.Server;
import weldelor.server.symbol.SymbolServerMgr;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.net.message.Message;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

public class SimulationTimer extends Thread implements SimulationTimerConstants{
	
	/**
	 * Kept across dispose, because disposeAllGivenObjects leaves it untouched.
	 */
	private Environment envX;

	public void setEnv(Environment iEnv)
	{
		envX = iEnv;
	}

	private Server server = null;

	private RoleDataStorage roleDataStorage;

	private ManagerDataStorage managerDataStorage;

	private EventQueue eventQueue;

	private SessionData sessionData;

	private SessionLogInterface sessionLog;

	private SymbolServerMgr symbolServerMgr;

	public void setServer(Server sourceI)
	{  
		server = sourceI;
	}
	public void setRoleDataStorage(RoleDataStorage roleDataStorageI)
	{
		roleDataStorage = roleDataStorageI;
	}
	public void setManagerDataStorage(ManagerDataStorage managerDataStorageI)
	{
		managerDataStorage = managerDataStorageI;
	}
	public void setEventQueue(EventQueue eventQueueI)
	{
		eventQueue =  eventQueueI;
	}
	public void setSessionData(SessionData sessionDataI)
	{
		sessionData = sessionDataI;
	}
	public void setSessionLog(SessionLogInterface sessionLogI)
	{
		sessionLog = sessionLogI;
	}
	public void setSymbolServerMgr(SymbolServerMgr symbolServerMgrI)
	{
		symbolServerMgr = symbolServerMgrI;
	}
	/**
	 * setTime
	 * 
	 * @param stTimeSt time in the form HH:mm:ss
	 */
	public void setTime(String stTimeSt)
	{
		// Parses fixed positions as HH:mm:ss, so "01:02:03" gives 3 + 60*2 + 3600*1 = 3723. A
		// string shorter than eight characters, or one with non-digits at those positions, throws
		// before anything is assigned, so the catch leaves the clock unchanged.
		try{
			timeCounter = Integer.parseInt(stTimeSt.substring(6,8))+60*Integer.parseInt(stTimeSt.substring(3,5))+3600*Integer.parseInt(stTimeSt.substring(0,2));
			timeString = stTimeSt;
			currentTime = System.currentTimeMillis();
			// Anchors the offset so that now maps to timeCounter seconds: at wall time T, diffDate
			// = T - 3723000, and later readings count up from 3723.
			diffDate = currentTime - 1000*timeCounter;
		}
		catch(Exception e)
		{
			System.out.println("Simulation.Timer.setTime Error :"+e.toString());
		}
	}
	/**
	 * Last game time in millis. It stays at this value while timeRunning is false, and
	 * startSession resumes from it.
	 */
	private long currentGameTimeMillis =0; 
	/**
	 * getCurrentGameTimeMillis
	 * 
	 * @return long , game time in millis
	 */
	public long getCurrentGameTimeMillis()
	{
		// While the clock is stopped the cached value is returned, so the reading stands still
		// instead of following the wall clock.
		if (timeRunning)
		{
			currentGameTimeMillis = System.currentTimeMillis() - diffDate;
		}
		return currentGameTimeMillis;
	}
	/**
	 * Sleep between loop passes, so a new second is noticed up to about this many millis late.
	 */
	private int Interval = 100;//milli sec.
	/**
	 * Wall-clock millis corresponding to game time zero; volatile because other threads change it
	 * while run reads it.
	 */
	private  volatile long diffDate = 0;
	public volatile long timeCounter = 0;
	private long currentTime;
	/**
	 * Second that run last handled; per-second work fires only when timeCounter differs from it.
	 */
	private long lastSecond = 0;
	public int timeStep = 0;
	/**
	 * run moves this forward by timeStep once timeCounter reaches it; with timeStep 0 it simply
	 * follows timeCounter.
	 */
	public long nextSimulationStepTime = 0;
	private volatile boolean timeRunning = false;
	/**
	 * setTimeRunning
	 * 
	 * @param timeRunningI new running state, fired as CHANGE_STATE event
	 */
	public void setTimeRunning(boolean timeRunningI)
	{
		timeRunning = timeRunningI;
		// Starting re-anchors the offset from timeString, so the clock resumes at the last
		// formatted second rather than counting the stopped period.
		if(timeRunning)
		{
			setTime(timeString);
		}
		try{
			if(timeRunning)
			{
				new Boolean(true);
				// PropertyChangeSupport skips events whose old and new values are equal and
				// non-null, so the old value is given as the opposite of the new one to make each
				// call reach listeners.
				propertyChangeSupport.firePropertyChange(SIMULATION_TIMER_PROPERTY_CHANGE_STATE, new Boolean(false), new Boolean(timeRunning));
			}
			else
			{
				new Boolean(false);
				propertyChangeSupport.firePropertyChange(SIMULATION_TIMER_PROPERTY_CHANGE_STATE, new Boolean(true), new Boolean(timeRunning));
			}
		}
		catch(Exception e){
			// timeRunning has already been changed by the time a listener failure is logged here.
			System.out.println("Simulation.Timer.setTimeRunning Error while Fire CHANGE_STATE Event:"+e.toString());
			System.out.println("Simulation.Timer.setTimeRunning Number of Listeners = "+propertyChangeSupport.getPropertyChangeListeners(SIMULATION_TIMER_PROPERTY_CHANGE_STATE).length);
			e.printStackTrace();
		}
		
	}
	public boolean getTimeRunning()
	{
		return timeRunning;
	}
	private ScenarioParser scenarioParser;
	public void setScenarioParse(ScenarioParser scenarioParserI)
	{
		scenarioParser =  scenarioParserI;
	}
	
	/**
	 * Current game time as HH:mm:ss. setTimeRunning re-reads it on start, and the set-time message
	 * carries it.
	 */
	public volatile String timeString ="00:00:00";
	private volatile SimpleDateFormat  dateFormatter;

	public SimulationTimer(ThreadGroup theThreadGroupX)
	{
		super(theThreadGroupX, "SimulationTimer");
		createPropertyChangeSupport();
		// Daemon, so this thread alone does not keep the JVM running.
		setDaemon(true);

		dateFormatter = new SimpleDateFormat ("HH:mm:ss");
		// In GMT a Date of N*1000 millis prints as N seconds past midnight with no local offset,
		// so 3723 prints as 01:02:03. Values past 86399 wrap around to 00:00:00.
		dateFormatter.setCalendar(Calendar.getInstance(TimeZone.getTimeZone("GMT")));
	}

	public void init(){
	}

	protected void finalize()
	{
		kill();

		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}

	public void dispose()
	{
		// kill only sets a flag, so run exits after finishing its current sleep and pass.
		kill();

		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}

	/**
	 * dispose all given objects
	 *
	 */
	private void disposeAllGivenObjects() {
		managerDataStorage = null;
		symbolServerMgr = null;
		roleDataStorage = null;
		scenarioParser = null;
		server = null;
		//do not delete Environment
		sessionData = null;
		sessionLog = null;
	}

	/**
	 * dispose all created objects
	 *
	 */
	private void disposeAllCreatedObjects() {
		if (eventQueue != null)
		{
		// The queue is emptied through disposeAllMembers before the reference is dropped.
		eventQueue.disposeAllMembers();
		eventQueue = null;
		}

		timeString = null;
		dateFormatter = null;
	}

	private volatile boolean alive = true;
	public void kill(){
		alive = false;
	}

	/**
	 * run
	 *
	 */
	public void run() 
	{
		// Each pass sleeps, handles any pending set-time request on this thread, and then checks
		// whether a new whole second has begun.
		while(alive){
			try{sleep(Interval);}
			catch(InterruptedException e){}
			
			if(internalThreadSendTime){
				// The flag is cleared before the call, so a request that arrives during the
				// possibly blocking sync is kept for the next pass.
				internalThreadSendTime = false;
				SetTimeAndSendTimeToAllClients(internalThreadTimeSt);
			}

			if(timeRunning){
				// Integer division floors to whole seconds, so 3723999 ms gives 3723.
				timeCounter = (System.currentTimeMillis() - diffDate) / 1000;
				// If a pass is delayed across several seconds, only the latest second is passed to
				// listeners and the parser. The event loop below keeps calling doNextEvent while
				// the queue's nextEventTime is not after timeCounter.
				if( timeCounter != lastSecond ){
					timeString = dateFormatter.format(new Date(timeCounter * 1000));
					propertyChangeSupport.firePropertyChange(SIMULATION_TIMER_PROPERTY_CHANGE_TIME, null , new Long(timeCounter));
					if(symbolServerMgr != null)
					{
						symbolServerMgr.timeStep(timeCounter);
					}
					lastSecond = timeCounter;
					//scenario events
					if ( !sessionData.replay)
					{
						scenarioParser.parse(timeCounter);

						if( timeCounter >= nextSimulationStepTime){
							nextSimulationStepTime = timeCounter+timeStep;
						}
						while(timeCounter >= eventQueue.nextEventTime){
							eventQueue.doNextEvent();
						}
					}
				}
			}
		}
	}
	/**
	 * Formats a second count the same way as timeString, so 45 gives 00:00:45.
	 */
	public String createTimeSt(long aktTimeI)
	{
		return dateFormatter.format(new Date(aktTimeI * 1000));
	}
	/**
	 * sendTimeToAllClients
	 *
	 */
	public void sendTimeToAllClients()
	{
		// Sends a sync request and then the current time without waiting for acknowledgements,
		// unlike SetTimeAndSendTimeToAllClients. Sync flags are reset before each broadcast.
		roleDataStorage.setAllRolesTimeSyncFalse();
		managerDataStorage.setAllManagersTimeSyncFalse();
		roleDataStorage.sendMessageToAllRoles(createMessageSessionTimeSync());
		managerDataStorage.sendMessageToAllManagers(createMessageSessionTimeSync());
		timeCounter = (System.currentTimeMillis() - diffDate) / 1000;
		timeString = dateFormatter.format(new Date(timeCounter * 1000));
		roleDataStorage.setAllRolesTimeSyncFalse();
		managerDataStorage.setAllManagersTimeSyncFalse();
		Message message = createMessageSessionSetTime();
		roleDataStorage.sendMessageToAllRoles(message);
		managerDataStorage.sendMessageToAllManagers(message);
	}
	/**
	 * Lets another thread hand a new time to the timer thread, and run picks it up on its next
	 * pass. The blocking sync waits then happen on the timer thread.
	 */
	private volatile boolean internalThreadSendTime = false;
	private volatile String internalThreadTimeSt = "00:00:00";
	/**
	 * setTimeAndSendTimeToAllClientsFromInternalThread
	 *
	 * @param iTimeSt time to be set by the timer thread
	 */
	public void setTimeAndSendTimeToAllClientsFromInternalThread(String iTimeSt)
	{
		// The string is written before the volatile flag, so run never sees the flag with an older
		// string.
		internalThreadTimeSt = iTimeSt;
		internalThreadSendTime = true;
	}
	/**
	 * SetTimeAndSendTimeToAllClients
	 *
	 * @param iTimeSt time in the form HH:mm:ss
	 */
	public void SetTimeAndSendTimeToAllClients(String iTimeSt){
		// Unless useModuleSmoke is set, every role and manager must acknowledge a sync request
		// before the time changes. The loop polls every 100 ms with no time limit.
		if (!sessionData.getModuleData().useModuleSmoke)
		{
			roleDataStorage.setAllRolesTimeSyncFalse();
			managerDataStorage.setAllManagersTimeSyncFalse();
			roleDataStorage.sendMessageToAllRoles(createMessageSessionTimeSync());
			managerDataStorage.sendMessageToAllManagers(createMessageSessionTimeSync());
			while (!roleDataStorage.isAllRolesTimeSync() || !managerDataStorage.isAllManagersTimeSync() )
			{
				try{
					sleep(100);
				}
				catch(Exception e)
				{
				}
			}

		}
		setTime(iTimeSt);
		// Reformatting normalizes timeString: "25:00:00" becomes 90000 seconds, which prints as
		// 01:00:00.
		timeCounter = (System.currentTimeMillis() - diffDate) / 1000;
		timeString = dateFormatter.format(new Date(timeCounter * 1000));
		if (!sessionData.getModuleData().useModuleSmoke)
		{
			roleDataStorage.setAllRolesTimeSyncFalse();
			managerDataStorage.setAllManagersTimeSyncFalse();
		}
		// Built after timeString was rebuilt, so it carries the new time.
		Message message = createMessageSessionSetTime();
		roleDataStorage.sendMessageToAllRoles(message);
		managerDataStorage.sendMessageToAllManagers(message);
		if (!sessionData.getModuleData().useModuleSmoke)
		{
			// Blocks again until every role and manager reports time sync after receiving the new
			// time.
			while (!roleDataStorage.isAllRolesTimeSync() || !managerDataStorage.isAllManagersTimeSync() )
			{
				try{
					sleep(100);
				}
				catch(Exception e)
				{
				}
			}
		}
	}
	/**
	 * createMessageSessionSetTime
	 *
	 * @return Message
	 */
	public Message createMessageSessionSetTime()
	{
		Hashtable messageHT = new Hashtable(20);

		// Carries the formatted timeString under the key Time.
		messageHT.put("Time", timeString);
		return new Message (MessageInfo.serverIDNr, ClientData.NOT_DEFINED, 4, 412,messageHT);
	}
	/**
	 * createMessageSessionTimeSync
	 *
	 * @return Message
	 */
	private Message createMessageSessionTimeSync()
	{
		Hashtable messageHT = new Hashtable(5);

		// Carries an empty table, so only the message code distinguishes it from the set-time
		// message.
		return new Message (MessageInfo.serverIDNr, ClientData.NOT_DEFINED, 4, 414,messageHT);
	}
	/**
	 * Created in the constructor; the add and remove methods below use it directly.
	 */
	protected transient PropertyChangeSupport propertyChangeSupport;
	public boolean existPropertyChangeSupport ()
	{ return propertyChangeSupport != null; }
	public void createPropertyChangeSupport ()
	{ propertyChangeSupport = new PropertyChangeSupport(this); }
	public void addPropertyChangeListener(java.lang.String propertyName,
			PropertyChangeListener listener) {

		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}
	public void addPropertyChangeListener(PropertyChangeListener listener) {

		propertyChangeSupport.addPropertyChangeListener(listener);
	}
	public void removePropertyChangeListener(java.lang.String propertyName,
			PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
	/**
	 * startSession continues the game time from the paused value
	 *
	 */
	public void startSession()
	{
		// Re-anchors the offset so game time continues from currentGameTimeMillis. Paused at 60000
		// ms, diffDate becomes now - 60000.
		diffDate = System.currentTimeMillis() - currentGameTimeMillis;
	}

	/**
	 * stopSession
	 *
	 */
	public void stopSession()
	{
	} 
	public void pauseSession()
	{
		// Captures game time. The next call recomputes it when timeRunning is true and otherwise
		// returns the captured value.
		currentGameTimeMillis = (System.currentTimeMillis() - diffDate);
		getCurrentGameTimeMillis();
	}
}
