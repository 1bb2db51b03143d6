package weldelor.server.server;

import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataCurrentState;
import weldelor.server.fire.FireSimulation;
import weldelor.server.scenario.ScenarioParser;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.smoke.SmokeSender;
import weldelor.server.unit.UnitSimulation;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.Hashtable;

/**
 * Holds the server's session storages and simulation tools, and handles session loading, client
 * time changes and broadcasts to players, managers and external clients.
 */
public class SessionMgr implements ConnectionMgrInterface
{
	// System objects
    private Environment     systemObjects_Env;
    private Managers        systemObjects_Mgrs;
    
    // Storage objects
	private ClientDataStorage clientDataStorage;
	private ManagerDataStorage managerDataStorage;
	private SessionData sessionData;
    
	// Tools
	private ScenarioParser scenarioParser;
	private SimulationTimer simulationTimer;
	public SmokeSender smokeSender;
	private UnitSimulation unitSimulation;
	public FireSimulation fireSimulation;
	
	private String replayUpdateLogFileDialog_LogFileSt = "";
    
    /**
     * These fields carry the pending dialog's data from the moment the question is sent until
     * processLoadSessionUpdateLogFileDialogAnswer runs, so only one pending dialog can be held at
     * a time.
     */
    private String loadSessionUpdateLogFileDialog_sessionLogName = "";
    private String loadSessionUpdateLogFileDialog_LogFileSt = "";
    private String loadSessionUpdateLogFileDialog_SessionLogFilePathAndName = "";
	
    /**
     * Handles the client's answer to the dialog about updating an old session log. The stored log
     * text is fixed first. If fixing throws, only a warning is logged, the client is sent the file
     * path, and no session is loaded. If fixing succeeds, an answer of "0" saves the fixed text
     * and then loads it; any other answer loads the fixed text without saving. DialogAnswer must
     * be present when fixing succeeds, or equalsIgnoreCase throws.
     */
    private void processLoadSessionUpdateLogFileDialogAnswer(ClientData clientData,Message message)
    {
    	String newLogFileSt = replayUpdateLogFileDialog_LogFileSt;

    	String dialogAnswer = (String)message.ht.get("DialogAnswer");
    	boolean error = false;
		
		try
    	{
        	newLogFileSt = systemObjects_Mgrs.getSessionLogFileTools().fixLogFile(loadSessionUpdateLogFileDialog_LogFileSt);
    	}catch (Exception e)
    	{
    		error = true;
        	String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","UnableToUpdateFile") + "\n\n" + loadSessionUpdateLogFileDialog_SessionLogFilePathAndName;
         	// The error window flag is switched off only around this warning and then put back as
         	// it was, so the failure is logged without a window popping up on the server.
         	boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
    		((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
    		systemObjects_Env.getErrorLog().warning(errorSt);
    		((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            
        	Hashtable messageHT = new Hashtable(20);
            messageHT.put("SessionLogFilePathAndName",loadSessionUpdateLogFileDialog_SessionLogFilePathAndName);
            message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,253,messageHT);
            clientData.getConnection().putMessageInSendQueueHT(message);
	
    	}
    	
    	if (error == false)
    	{
	    	if (dialogAnswer.equalsIgnoreCase("0"))  // Save the updated log file
	    	{
	    		try
	    		{
	        		// The file is saved before loading, so a failed save skips the load. An
	        		// exception thrown by doLoadSession lands in the same catch and is reported as
	        		// a save failure.
	        		systemObjects_Env.getTools().fileTool.saveTextFile(newLogFileSt,loadSessionUpdateLogFileDialog_SessionLogFilePathAndName,null);
	        		doLoadSession(loadSessionUpdateLogFileDialog_sessionLogName,newLogFileSt,clientData);
	    		}catch (Exception e)
	    		{
	            	String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","UnableToSaveFile") + "\n\n" + loadSessionUpdateLogFileDialog_SessionLogFilePathAndName;
		        	 boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
		    		((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
		    		systemObjects_Env.getErrorLog().warning(errorSt);
		    		((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
	                
		        	Hashtable messageHT = new Hashtable(20);
	                messageHT.put("SessionLogFilePathAndName",loadSessionUpdateLogFileDialog_SessionLogFilePathAndName);
	                message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,254,messageHT);
	                clientData.getConnection().putMessageInSendQueueHT(message);
	    		}
	    	}else
	    	{
	    		doLoadSession(loadSessionUpdateLogFileDialog_sessionLogName,newLogFileSt,clientData);
	    	}
    	}
		
    	// Cleared on every path, whether or not a session was loaded. The session log name is
    	// kept.
    	loadSessionUpdateLogFileDialog_LogFileSt = null;
    	loadSessionUpdateLogFileDialog_SessionLogFilePathAndName = null;
    }
    
    /**
     *  Asks the client to make ready to receive the session state
     *  before actually loading the session
     * @param clientData
     */
	private void sendLoadSessionMakeReadyToReciveSessionStateRequest(ClientData clientData)
	{
		Hashtable messageHT = new Hashtable(20);
		Message message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,257,messageHT);
		clientData.getConnection().putMessageInSendQueueHT(message);
	}

    /**
     *  processLoadSessionReadyToReciveSessionState
     */
	private void processLoadSessionReadyToReciveSessionState(ClientData clientData)
	{
		if (clientData.getIsManager() == true)
		{
		}
			
		Hashtable messageHT = new Hashtable(20);
		Message message = null;
		// The reply is sent whether or not the client is a manager.
		message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,259,messageHT);
		clientData.getConnection().putMessageInSendQueueHT(message);
	}

    /**
     *  processLoadSessionReadyToStartSession
     */
	private void processLoadSessionReadyToStartSession(ClientData clientData)
	{
	}
    
	/**
     * Sets the loaded session state (time, wind, units and fires) in the running simulation
	 */
	private void loadSessionSetCurrentSimulationSessionState(SessionDataCurrentState sessionDataCurrentState)
	{
		int unitNr;
		long startTimeSeconds;
		String startTimeSt;
		long endTimeSeconds;
		int activity;

		// Set time status to all users
		simulationTimer.setTimeAndSendTimeToAllClientsFromInternalThread(sessionDataCurrentState.timeSt);
		scenarioParser.sendLogEvent("SetTime",sessionDataCurrentState.timeSt,"",sessionDataCurrentState.timeSt);
		
		// Set wind direction
		fireSimulation.setWindDirection(sessionDataCurrentState.windDirection);
		scenarioParser.sendLogEvent("SetWindDirection",String.valueOf(sessionDataCurrentState.windDirection),"",sessionDataCurrentState.timeSt);
		
		fireSimulation.setWindSpeed(sessionDataCurrentState.windSpeed);
		scenarioParser.sendLogEvent("SetWindSpeed",String.valueOf(sessionDataCurrentState.windSpeed),"",sessionDataCurrentState.timeSt);

		// Set current unit pos, intention and fuel/water reserves in sessionData
		for (unitNr=0; unitNr<sessionDataCurrentState.unitDataStorage.size(); unitNr++)
		{
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setPos(sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getPos());
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setIntention(sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getIntention());
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setWaterLevel(sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getWaterLevel());
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setFuelLevel(sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getFuelLevel());

			// activity
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityPos = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityPos;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityObject = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityUnit = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activitySpeed = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activitySpeed;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityDirection = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityDirection;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityEndTime = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityEndTime;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityRadie = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityRadie;
		}
		
		
		// Restart each unit's activity according to the loaded state
		for (unitNr=0; unitNr<sessionDataCurrentState.unitDataStorage.size(); unitNr++)
		{
			activity = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getActivity();
			startTimeSeconds = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getActivityStartTime();
			startTimeSt = getTimeSt(startTimeSeconds);
			endTimeSeconds = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityEndTime;
		
			// This check stands apart from the else-if chain below. An activity of 10 also enters
			// the general branch further down, which matches no inner case and does nothing more
			// there.
			if (activity == 10)
			{
				unitSimulation.setCreateFireBreak(-1,unitNr,startTimeSeconds,getTimeSt(startTimeSeconds),true);
			}
			
			if (activity == 16)
			{
				unitSimulation.setSabotageStartFire(Integer.valueOf(-1),Integer.valueOf(unitNr),startTimeSeconds,getTimeSt(startTimeSeconds),true);
			}else if (activity == 3)
			{
				// The unit is reset to activity 1 with the saved start time before mobilization is
				// restarted from that time.
				sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(1,startTimeSeconds);
				unitSimulation.setUnitMobilize(unitNr,startTimeSeconds,startTimeSt);
			}else if (activity == 4)
			{
				unitSimulation.setUnitFireFighting(unitNr,startTimeSeconds,startTimeSt,true,endTimeSeconds);
			}else if (activity == 5)
			{
				unitSimulation.setUnitDeMobilize(unitNr,startTimeSeconds,startTimeSt);
			}else if (activity == 2)
			{
				sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(1,startTimeSeconds);
				unitSimulation.setIntention(unitNr,sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getIntention(),startTimeSeconds,startTimeSt);
			}else if ((activity != 1) && (activity != 0))
			{
				if (activity == 11)
				{
					unitSimulation.setUnitDestroyed(unitNr,startTimeSeconds,startTimeSt);
				}else if (activity == 7)
				{
					// A unit supplier takes precedence over an object supplier, and -1 means none.
					// If both are -1, no refill is restarted and the unit keeps whatever activity
					// it already had in sessionData, because the first loop does not copy the
					// activity itself.
					if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit > -1)
					{
						unitSimulation.refillFuelFromUnit(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
														  sessionData.getUnitDataStorage().getAllUnitsInTheSession()[sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit],
														  startTimeSeconds,
														  startTimeSt);
					}else if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject > -1)
					{
						unitSimulation.refillFuelFromObject(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
														    sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getCurrentFuelRefillSpeed(),
														    sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityPos,
														    sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject,
														    startTimeSeconds,
														    startTimeSt);
					}
				}else if (activity == 13)
				{
					if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit > -1)
					{
						unitSimulation.refillPowerFromUnit(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
														   sessionData.getUnitDataStorage().getAllUnitsInTheSession()[sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit],
														   startTimeSeconds,
														   startTimeSt);
					}else if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject > -1)
					{
						unitSimulation.refillPowerFromObject(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getCurrentPowerRefillSpeed(),
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityPos,
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject,
															 startTimeSeconds,
															 startTimeSt);
					}
				}else if (activity == 6)
				{
					if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit > -1)
					{
						unitSimulation.refillWaterFromUnit(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
														   sessionData.getUnitDataStorage().getAllUnitsInTheSession()[sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit],
														   startTimeSeconds,
														   startTimeSt);
					}else if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject > -1)
					{
						unitSimulation.refillWaterFromObject(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getCurrentWaterRefillSpeed(),
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityPos,
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject,
															 startTimeSeconds,
															 startTimeSt);
					}
				}else if (activity == 9)
				{
					sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(activity,startTimeSeconds);
				}else if (activity == 14)
				{
					sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(activity,startTimeSeconds);
				}else if (activity == 8)
				{
					sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(activity,startTimeSeconds);
				}
			
			}else
			{
				// Units without an activity are given their current position as intention
				sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(2,startTimeSeconds);
				unitSimulation.setIntention(unitNr,sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getPos(),startTimeSeconds,startTimeSt);
			}

			// Every unit's restored state is sent, whichever branch ran above.
			unitSimulation.sendStateToRolesAndManagers(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],startTimeSt);
		}

		// Set all fires (loop through map and set all pixels set to any kind of fire)
		int windDirection = 0;
		float windSpeed = 0.0f;
		// Both loops start at 1, so column 0 and row 0 of the saved fire map are never restored.
		for (int x=1; x < systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width; x++)
		{
			for (int y=1; y < systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height; y++)
			{
				// The fire matrices must cover the main map. Cells in state 1 are left untouched.
				int fireState = sessionDataCurrentState.fireMapMatrix[x][y];
				long timeCounter = sessionDataCurrentState.fireStartTimeMapMatrix[x][y];
				if (fireState != 1)
				{
					if (fireState == 2)
					{
						// A state-2 cell restarts its fire with the wind recorded in the session
						// log at that cell's own start time. It does not use the wind set earlier
						// in this method.
						windDirection = systemObjects_Mgrs.getSessionLogFileTools().getWindDirection(timeCounter);
						windSpeed = systemObjects_Mgrs.getSessionLogFileTools().getWindSpeed(timeCounter);
						fireSimulation.startFire(x,y,timeCounter,getTimeSt(timeCounter),windDirection,windSpeed);
					}else
					{
						fireSimulation.setFireState(fireState,new Point(x,y),true,timeCounter,getTimeSt(timeCounter));
					}
				}
			}
		}
	}


	
    /**
     * A missing or non-string Time, or any failure while setting it, is only traced at finer
     * level. The client gets no reply.
     */
    public void parseSetGameTimeCalledByClient(Message message)
	{
		try
		{
			setGameTimeCalledByClient((String)message.ht.get("Time"));
		}catch (Exception e)
		{
			systemObjects_Env.getTraceLog().finer("ERROR: " + "SessionMgr.parseSetGameTimeCalledByClient Error: " + message.ht);
		}
	}
	
    /**
	 * Sets the game time requested by a client and sends it to all clients
	 * @param timeSt
	 */
	public void setGameTimeCalledByClient(String timeSt)
	{
		try
		{
			simulationTimer.SetTimeAndSendTimeToAllClients(timeSt);
		}catch(Exception e)
		{
			systemObjects_Env.getTraceLog().finer("ERROR: " + "SessionMgr.setGameTimeCalledByClient " + timeSt);
		}
	}
  
	/**
	 * Reaches players, managers and, when the smoke module is on, external clients.
	 * sendXMLMessageToAllC3FireClients below leaves out the external clients.
	 */
	public void sendXMLMessageToAllClients(Message message)
	{
		sendXMLMessageToAllPlayers(message);
		sendXMLMessageToAllManagers(message);
		sendXMLMessageToAllExternalClients(message);
	}
	
	public void sendXMLMessageToAllC3FireClients(Message message)
	{
		sendXMLMessageToAllPlayers(message);
		sendXMLMessageToAllManagers(message);
	}
	
	public void sendXMLMessageToAllPlayers(Message message)
	{
		clientDataStorage.sendMessageXMLToAllPlayers(message);
	}
	
	public void sendXMLMessageToAllManagers(Message message)
	{
		managerDataStorage.sendMessageXMLToAllManagers(message);
	}
	
	/**
	 * External clients receive messages only when the smoke module is enabled. Otherwise the
	 * message is dropped without notice.
	 */
	public void sendXMLMessageToAllExternalClients(Message message)
	{
		if (sessionData.getModuleData().useModuleSmoke == true)
			smokeSender.sendC3MessageToSmokeServer(message.xmlSt);
	}
	
	public void sendXMLMessageToAllExternalClients(String xmlSt)
	{
		if (sessionData.getModuleData().useModuleSmoke == true)
			smokeSender.sendC3MessageToSmokeServer(xmlSt);
	}

}
