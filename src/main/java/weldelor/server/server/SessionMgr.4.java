package weldelor.server.server;

import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.ui.process.ProcessFrame;
import weldelor.tools.ui.process.ProcessInterface;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Server-side session handler: role entry, session ID creation, replay of session log files and
 * the log update dialog.
 */
public class SessionMgr implements ConnectionMgrInterface
{

  private Environment        		systemObjects_Env;
  private Managers        		systemObjects_Mgrs;

  private SessionIDLog            	sessionIDLog;
  private ClientDataStorage       	clientDataStorage;
  private ManagerDataStorage  	managerDataStorage;
  private SessionData             	sessionData;
  private SimulationTimer         	simulationTimer;
  private String                  		logFile;
  
  /**
   * Once the session has started, a player who takes a role late is sent the ready and start
   * signals directly in processEnterRole.
   */
  private boolean												sessionStarted = false;

  protected ConfigCheckInterface        configCheckOutput;

//************************************************************
//*
//*  Communication
//*
//************************************************************

  boolean saveSessionNeedsToBeDone = false;
  /**
   * Both save fields are reset whenever a new session ID is created.
   */
  Vector	saveVector = new Vector();

  private void processEnterRole(ClientData clientData,Message message)
  //********************************************************
  {
    try
    {
      // A message without "RoleIDNr", or with a value that is not an Integer, ends up in the catch
      // below and is only logged.
      Integer roleIDNr = (Integer)message.ht.get("RoleIDNr");
      // take the role
      if (sessionData.getRoleDataStorage().takeRole(roleIDNr,clientData) == true)
      {
        // Runs only after takeRole has succeeded, because getRoleData() is read from the client
        // here.
        systemObjects_Env.getInfoLog().info("Player take role "+clientData.getRoleData().idName);
        // put message in send queue
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateEnterRoleOk(clientData,roleIDNr));

        // tell players (module 3) and managers (module 4) that the role is operational
        clientDataStorage.sendMessageToAllPlayers(createMessageGateRoleIsOperational(clientData,roleIDNr,new Boolean(true),3));
        managerDataStorage.sendMessageToAllManagers(createMessageGateRoleIsOperational(clientData,roleIDNr,new Boolean(true),4));

        // The role's map is sized from the main map, so the map manager must already hold its main
        // map.
        clientData.getRoleData().createMap(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());  // init map
        setSendObjectsOnRolesLocalMap(clientData.getRoleData(),sessionData.getDisplayObjectDataStorage());  // setup object rutines for the role

        // if session already started send ready signal
        if ((sessionStarted == true) && (sessionData.replay == false))
        {
        	// Replay sessions never send ready or start to a joining player.
        	clientData.getConnection().putMessageInSendQueueHT(createMessageSessionReady());
	
	        // if simulation is running send start signal
	        if (simulationTimer.getTimeRunning() == true)
	        {
	          clientData.getConnection().putMessageInSendQueueHT(createMessageSessionStart());
	          // The time correction goes to every client, not just the one joining, so all clocks
	          // match again.
	          simulationTimer.sendTimeToAllClients();         // send a time correction to every client
	        }
        }

  	  }
      // send that the role is taken from other player
      else
      {
        // put message in send queue
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateEnterRoleError(clientData));
      }

      // Checked whether the role was taken or refused, so a refused request can still trigger the
      // all-operational state.
      if (sessionData.getRoleDataStorage().isAllOperational() == true)
      {
        setAllOperational(true);
      }


    }
    catch (Exception e)
    {
      // Failures are logged and swallowed; the client may then receive only some of the messages
      // above.
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Error: "+e.toString());
    }
  }

  /**
   * Creates a fresh session ID and returns it to the client in message 209.
   */
  private void processPlay(ClientData clientData)
  //********************************************************
  {
    // get a new session id
    createNewSessionID();
    systemObjects_Env.processTextInsertTextAddSystemState("Create Session ID = "+sessionData.sessionID+"\n\r");

    // send back the session id
    Hashtable               messageHT = new Hashtable(20);
    messageHT.put("SessionID",sessionData.sessionID);
    clientData.getConnection().putMessageInSendQueueHT(new Message(MessageInfo.serverIDNr,
                                                                   clientData.getIDNr(),
                                                                   3,
                                                                   209,
                                                                   messageHT));
  }

  private void processAnalysis(ClientData clientData)
  //********************************************************
  {

  }

  /**
   * Starts a new live session: clears pending save data and the replay flag, then picks the first
   * ID whose session log file does not exist yet.
   */
  private void createNewSessionID()
  //********************************************************
  {
  	saveSessionNeedsToBeDone = false;
  	saveVector = new Vector();
    sessionData.replay = false;

    Integer sessionID = null;    // the new session log file id

    try
    {
	  	  
      // get a new session log file id
      sessionID = sessionIDLog.getNewSessionID();
      sessionData.sessionID = sessionID.toString();
  	  // Path layout: root + name start + ID + "/" + name start + ID + file prefix. The replay path
  	  // builds its folder with getSessionLogFolderNameStart instead.
  	  String filePathAndName = systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+"/"+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogFilePrefix;

      // skip ids whose session log file already exists
      while (new File(filePathAndName).exists() == true)
      {
    		// Each pass draws a new ID from sessionIDLog, so IDs that already have a log file are
    		// skipped rather than reused.
    		sessionID = sessionIDLog.getNewSessionID();
        sessionData.sessionID = sessionID.toString();
        filePathAndName = systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+"/"+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogFilePrefix;
      }

      // pass the new id to the config check output
      configCheckOutput.setSessionID(sessionID);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any failure while getting an ID stops the whole server with exit status 0.
      System.exit(0);
    }

    // The path is rebuilt from sessionData.sessionID, the ID chosen by the loop above.
    String filePathAndName = systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+"/"+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogFilePrefix;

    // stop if the session log file for this id already exists
    if (new File(filePathAndName).exists() == true)
    {
      systemObjects_Env.getErrorLog().severe("---------------------------------------------------");
      systemObjects_Env.getErrorLog().severe("Session log file already exist : session nr = "+sessionData.sessionID);
      systemObjects_Env.getErrorLog().severe("The file SessionID.log is not sycronized with the log files in directory "+systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath);
      systemObjects_Env.getErrorLog().severe("---------------------------------------------------");
      // The server stops here so an existing session log is never overwritten.
      System.exit(0);
    }

  }

//************************************************************
//*
//*  Replay Session
//*
//************************************************************

  private void processReplay(ClientData clientData,Message message)
  //********************************************************
  {
    sessionData.replay = true;

    // A new map manager is created for each replay request, before the log is read.
    systemObjects_Mgrs.createMapMgr();
    systemObjects_Mgrs.getMapMgr().systemObjects_SetSessionData(sessionData);
    systemObjects_Mgrs.getMapMgr().doInit();

    String sessionID = (String)message.ht.get("SessionID");

    // replay last
    if (sessionID.equalsIgnoreCase("0") == true)
    {
      // The ID "0" means "replay the last session" recorded in sessionIDLog.
      sessionID = sessionIDLog.getLastSessionID();
    }

    systemObjects_Env.getInfoLog().fine("");
    systemObjects_Env.getInfoLog().fine("Start Replay Session : ");
    systemObjects_Env.getInfoLog().fine("Start Replay Session : Session ID = "+sessionID);

    // create path to log file
    // create log file name
	  String sessionLogDirectoryPath = systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFolderNameStart()+sessionID+"/";
	  // The log file sits inside a folder named after the same ID.
	  String filePathAndName = sessionLogDirectoryPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogFilePrefix;

    // the file can't be used!
    if ((isSessionIDNamePart(sessionID) == false) || (new File(filePathAndName).exists() == false))    // error check
    {
      // The file is refused if the ID is not a single name part or the log file is missing; the
      // client gets message 225 with an empty table.
      systemObjects_Env.getErrorLog().warning("Unable to load log file, file not found '"+filePathAndName+"'.");

      // send back a replay error
      Hashtable               messageHT = new Hashtable(20);
      clientData.getConnection().putMessageInSendQueueHT(new Message(MessageInfo.serverIDNr,
                                                                   clientData.getIDNr(),
                                                                   3,
                                                                   225,
                                                                   messageHT));
    }
    else    // load file
    {
      try
      {
        // sessionData.sessionID is changed only after the file has been found.
        sessionData.sessionID = sessionID;

        systemObjects_Mgrs.getMapMgr().setReplayBackgroundImageFileSt(systemObjects_Env.getTools().fileTool.loadByteFile(sessionLogDirectoryPath+systemObjects_Mgrs.getSessionLogFileTools().sessionLogMapFileNameStart+sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogMapFilePrefix));  // set the replay map image data

        logFile = new String(systemObjects_Env.getTools().fileTool.loadByteFile(filePathAndName));

	if (logFile == null)
		systemObjects_Env.getErrorLog().severe("Error : logFile == null");
	if (logFile.length() == 0)
		systemObjects_Env.getErrorLog().severe("Error : logFile length == 0");
	
	

        String logFileVersion = systemObjects_Mgrs.getSessionLogFileTools().getLogFileVersionFromLogFileSt(logFile);
        
        // A log version that differs from the license "LogVersion" makes the server ask the client
        // to update the file before replaying.
        if (logFileVersion.equalsIgnoreCase((String)systemObjects_Env.getLicenseInfoHT().get("LogVersion")) == false)
        {
          // ask if user want to fix file
          sendReplayUpdateLogFileDialogRequest(logFile,filePathAndName,clientData);
        }
        else  // version ok
        {
          startReplay(logFile,clientData);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        systemObjects_Env.getErrorLog().warning("Unable to load log file '"+filePathAndName+"'.");
      }
    }

  }


  private void processReplayFile(ClientData clientData,Message message)
  //********************************************************
  {

    sessionData.replay = true;

    String logFileSt = (String)message.ht.get("LogFileSt");
    String logFileName = (String)message.ht.get("LogFileName");
    String logFilePathAndName = (String)message.ht.get("LogFilePathAndName");
    String mapImageSt = (String)message.ht.get("MapImageSt");

    // In a file replay the session ID is the log file name without its extension.
    sessionData.sessionID = systemObjects_Env.getTools().fileTool.removeFilenameExtension(logFileName);

    // use the modified map image
    systemObjects_Mgrs.getMapMgr().getMainMap().setBackgroundImageFileName(mapImageSt);

    systemObjects_Mgrs.getSessionLogFileTools().getLogFileVersionFromLogFileSt(logFileSt);

    startReplay(logFileSt,clientData);
  }

  /**
   * True only if the ID holds no '/', '\\' or platform separator and is not "." or "..", so it can
   * name just one folder or file. A null ID is checked as the text "null".
   */
  private static boolean isSessionIDNamePart(String sessionID)
  //********************************************************
  {
    String name = String.valueOf(sessionID);
    return (name.indexOf('/') < 0) && (name.indexOf('\\') < 0)
        && (name.indexOf(File.separatorChar) < 0)
        && (name.equals(".") == false) && (name.equals("..") == false);
  }

//************************************************************
//* startReplay
//************************************************************

 private void startReplay(String logFileSt,ClientData clientData)
  //********************************************************
 {
    // The log must be parsed before the session data is sent, because the replay session data is
    // built from it.
    parseLogFile(logFileSt);
    sendSessionDataReplay(clientData);

    Hashtable               messageHT = null;
    // Message 406 has no receiver ID and no table; it is followed by the switch to the ready
    // state.
    Message vMessage = new Message(MessageInfo.serverIDNr,null,4,406,messageHT);
    clientData.getConnection().putMessageInSendQueueHT(vMessage);

    sessionData.sessionState = SessionData.STATE_READY;
 }
  
//************************************************************
//*
//*  sendReplayUpdateLogFileDialog
//*
//************************************************************

  private String replayUpdateLogFileDialog_LogFileSt = "";
  private String replayUpdateLogFileDialog_SessionLogFilePathAndName = "";

  private void sendReplayUpdateLogFileDialogRequest(String logFileSt,String sessionLogFilePathAndName,ClientData clientData)
  //********************************************************
  {
    // The log text and path are kept until the dialog answer arrives; only one pending request is
    // held at a time.
    replayUpdateLogFileDialog_LogFileSt = logFileSt;
    replayUpdateLogFileDialog_SessionLogFilePathAndName = sessionLogFilePathAndName;

    Hashtable vMessageHT;
    vMessageHT = new Hashtable(20);

    // Message 245 asks the client whether the updated log file should be saved.
    Message     vMessage = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,245,vMessageHT);
    clientData.getConnection().putMessageInSendQueueHT(vMessage);
  }

  private void processReplayUpdateLogFileDialogAnswer(ClientData clientData,Message message)
  //********************************************************
  {
    // The stored log text is the fallback if the fix step fails.
    String newLogFileSt = replayUpdateLogFileDialog_LogFileSt;

    String dialogAnswer = (String)message.ht.get("DialogAnswer");
    boolean error = false;

    try
    {
    // send the log report to client
    systemObjects_Env.processTextSendToClientAddClient(clientData);

    systemObjects_Env.processTextInsertText("\n\r\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.
      processTextInsertText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","UpdateLogFileStartText"),
                      ProcessFrame.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextInsertText("\n\r\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextInsertText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","UpdateLogFileCurrentSystemLogfileVersion")+" = "+systemObjects_Env.getLogVersion()+"\n\r",
                                                    ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
    systemObjects_Env.processTextInsertText("\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);


    // fix the file
    newLogFileSt = systemObjects_Mgrs.getSessionLogFileTools().fixLogFile(replayUpdateLogFileDialog_LogFileSt);

    systemObjects_Env.processTextInsertText("\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextInsertText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","UpdateLogFileEndText")+"\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextInsertText("\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextSendToClientRemoveClient(clientData);

    }
    catch (Exception e)
    {
      e.printStackTrace();
      error = true;

      String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","UnableToUpdateFile")+"\n\n"+this.replayUpdateLogFileDialog_SessionLogFilePathAndName;

    // log the warning without showing the error window
    boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
    ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
      systemObjects_Env.getErrorLog().warning(errorSt);
      ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

      // tell the client that the file could not be updated
      Hashtable vMessageHT = new Hashtable(20);
      vMessageHT.put("SessionLogFilePathAndName",replayUpdateLogFileDialog_SessionLogFilePathAndName);
      // Message 248 reports that the update failed; no replay is started in that case.
      message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,
                        248,vMessageHT);
      clientData.getConnection().putMessageInSendQueueHT(message);

    }

    // Answer "0" saves the fixed log over the original file and then replays it.
    if ((error == false) && (dialogAnswer.equalsIgnoreCase("0") == true))  // 0=yes,1=no
    {
      /////////// save the new file and start replay //////

      try
      {
      systemObjects_Env.getTools().fileTool.saveTextFile(newLogFileSt,replayUpdateLogFileDialog_SessionLogFilePathAndName,null);
      startReplay(newLogFileSt,clientData);
      }
      catch (Exception e)
      {
        e.printStackTrace();

        String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","UnableToSaveFile")+"\n\n"+this.replayUpdateLogFileDialog_SessionLogFilePathAndName;

        // log the warning without showing the error window
        boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
        ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
          systemObjects_Env.getErrorLog().warning(errorSt);
          ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

          // tell the client that the file could not be saved
          Hashtable vMessageHT = new Hashtable(20);
          vMessageHT.put("SessionLogFilePathAndName",replayUpdateLogFileDialog_SessionLogFilePathAndName);
          // Message 247 reports that the save failed; the replay is not started.
          message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,
                        247,vMessageHT);
          clientData.getConnection().putMessageInSendQueueHT(message);

      }
    }
    else  // cancel
    {
      // Any other answer replays the fixed text, but the file on disk stays unchanged.
      if (error == false)
        startReplay(newLogFileSt,clientData); // start replay with new file, not saved
    }

    // clean up
    replayUpdateLogFileDialog_LogFileSt = null;
    // Both fields are cleared so the next answer works only on a new request.
    replayUpdateLogFileDialog_SessionLogFilePathAndName = null;
  }
}
