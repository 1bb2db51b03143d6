package weldelor.server.diary;

import weldelor.global.diary.DiaryData;
import weldelor.global.diary.DiaryDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.XMLTool;

import java.util.HashMap;
import java.util.Hashtable;

public class DiaryMgr
{
   public DiaryMgr() {}

       ////////////////////////////////////////
      //start for work with systemObjects_*///
     ////////////////////////////////////////
	private Environment	systemObjects_Env;
	private Managers		systemObjects_Mgrs;
	public  void systemObjects_SetEnv     ( Environment systemObjects_Env  ) {this.systemObjects_Env  = systemObjects_Env ;}
	public  void systemObjects_SetManagers( Managers    systemObjects_Mgrs ) {this.systemObjects_Mgrs = systemObjects_Mgrs;}


	private XMLTool         xmlTool         = null;

	private RoleDataStorage	roleDataStorage;
	private SessionLogInterface sessionLog;
	private SimulationTimer simulationTimer;

	//object references
	private DiaryDataStorage   diaryStorage;

	public void setRoleDataStorage(  RoleDataStorage roleDataStorage)            { this.roleDataStorage   = roleDataStorage;   }
	public void setSessionLog(  SessionLogInterface sessionLog)              { this.sessionLog   = sessionLog;   }
	public void setSimulationTimer(SimulationTimer simulationTimer)
	{this.simulationTimer = simulationTimer;}

   public void doInit()
   {
      xmlTool         = new XMLTool();

      //create all used objects
      diaryStorage				= new DiaryDataStorage();
      ///////////////////////////////////////////

   }
   ////handling of dispose /////////////////////starts
   @Override
    protected void finalize() {
        // finalizers are unpredictable and often much too late, but I'm disposing my own resources
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    // use dispose() to immediately release the resources
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    // releases references to given objects (never call 'dispose()' on given objects!)
    private void disposeAllGivenObjects() {

        roleDataStorage = null;

        sessionLog = null;

        simulationTimer = null;

    }

    // disposes the objects created in doInit()
    private void disposeAllCreatedObjects() {

        if (diaryStorage != null)
        {
            diaryStorage.disposeAllMembers();
            diaryStorage = null;
        }

    }
    /////handling of dispose /////////////////////ends

    /** Lyssnar efter inkommande meddelanden av 
     * typen Diary och utför operation
     *
     * @param clientData Clientdata för användaren
     * som har skickat meddelandet
     * @param message meddelande
     */
	public void parseMessage(ClientData clientData, Message message)
	{
		// 601: diary insert
		if (message.messageTypeIDNr == 601)
			parseMessageDiaryInsert(message);
	}
	
	private void parseMessageDiaryInsert(Message message)  
     { 
       //if the cast fails we log it with warning and continue 
       try 
       { 
		   diaryInsert((DiaryData)message.ht.get("DiaryData"));
		} 
       catch (Exception e) 
       { 
          systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr)); 
       } 
    } 
	
  /** lägger till ny anteckning
   *
   * @param diaryData DiaryData
   */
	public void diaryInsert(DiaryData diaryData)
	{
		//lägg till aktuell tid
		diaryData.time       = simulationTimer.timeString;
		//lägg till i diary storage
		diaryStorage.putNote(diaryData);
		//logga
		logDiaryInsert(diaryData);
		//om öppen, skicka till alla som har dagboken öppen
		try
		{
			//get all roles
			RoleData[] roles = roleDataStorage.getRoleDataArray();
			for(int i = 0; i < roles.length; i++)
			{
				try
				{
					//if diary is open
					if (roles[i].displayDiaryReadWindow)
					{
						//skicka till rollen
						sendMessageDiaryNew(roles[i].clientData, diaryData);
					}
				}
				catch(Exception e ) { systemObjects_Env.getErrorLog().warning("Error"); }
			}
		}
		catch(Exception e ) { systemObjects_Env.getErrorLog().warning("Error"); }
	}

	private void sendMessageDiaryNew(ClientData clientData, DiaryData diaryData)
	{
		try
		{
			Hashtable  messageHT    = new Hashtable(20);
			messageHT.put( "DiaryData", diaryData);

			// priority 7, message type 602: new diary note
			clientData.getConnection().putMessageInSendQueueHT(
				new Message(MessageInfo.serverIDNr,
							 clientData.getIDNr(),
							 7,
							 602,
							 messageHT));
		}
		catch(Exception e ) { systemObjects_Env.getErrorLog().warning("Error:"); }
	}


  /** logga ny anteckning i session logen
   *
   * @param diaryData DiaryData
   * @see SessionLogData
   */
	private void logDiaryInsert(DiaryData diaryData)
	{
		//hämta IDnr för rollnamnet
		Integer creatorIDNr = new Integer(roleDataStorage.getIDNrforRoleWithIDName(diaryData.creator));

		HashMap sessionLogList = new HashMap();
		sessionLogList.put("Time"        , diaryData.time);
        sessionLogList.put("IdNr"        , new Integer(diaryData.idNr));
		sessionLogList.put("CreatorIDNr" ,  creatorIDNr);
		sessionLogList.put("Text"        , xmlTool.fixTextToXMLTextWithFixDoubleFnutt(diaryData.text));
		
		sessionLog.log(new SessionLogData("31", sessionLogList));
	}

}
