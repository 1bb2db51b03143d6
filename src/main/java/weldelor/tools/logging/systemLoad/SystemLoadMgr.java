/*
 * Collects load figures for this process and its connection: simulation step timing, peak
 * message-queue lengths, and operating-system CPU and memory readings. On the server it also
 * gathers the same figures from the manager and player clients through ping messages, logs them,
 * and forwards a combined report to the manager. The game loop methods sample on a call counter
 * and a configured step length. At the end of each step the server pings every connection whose
 * previous ping was answered, writes one log line, and sends a SystemLoadAll message built from
 * its own data and the stored answers. Clients answer a ping with their local record, which the
 * server stores per connection; non-role clients parse the combined report into server, manager
 * and player records. The setters must run before doInit, which needs the environment and creates
 * the local record that every sampling method writes to.
 */
package weldelor.tools.logging.systemLoad;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.uiObject.UIObjectConfigType;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.systemLoad.ui.SystemLoadPanel;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One instance serves either the server or a client side, chosen by the flag given to doInit. Both
 * gameLoop methods share the same counters and timestamps, so only one of them should drive an
 * instance.
 */
public class SystemLoadMgr {
	//
	// SystemObjects
	//
	private Environment						systemObjects_Env;
	private Managers						systemObjects_Mgrs;
	private SessionData						systemObjects_SessionData;
	private UI2DEnv							systemObjects_UI2DEnv;
	/**
	 * Stored only to be handed to the SystemLoadPanel when uiLayout_CreateSystemLoadPanel builds
	 * it; changing it afterwards does not reach an already created panel.
	 */
	private Element							uiConfigElement;
	public void systemObjects_SetEnv(final Environment systemObjects_Env) {
		this.systemObjects_Env = systemObjects_Env;
	}
	public void systemObjects_SetManagers(final Managers systemObjects_Mgrs) {
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	public void systemObjects_SetSessionData(final SessionData systemObjects_SessionData) {
		this.systemObjects_SessionData = systemObjects_SessionData;
	}
	public void systemObjects_SetUI2DEnv(final UI2DEnv systemObjects_UI2DEnv) {
		this.systemObjects_UI2DEnv = systemObjects_UI2DEnv;
	}
	public void setUIConfigElement(final Element uiConfigElement) {
		this.uiConfigElement = uiConfigElement;
	}
	public Element getUIConfigElement() {
		return uiConfigElement;
	}
	/**
	 * Its clientDataArray is walked to send pings and count messages. The print methods also index
	 * it by role position to get each label.
	 */
	private ClientDataStorage				systemObjects_ClientDataStorage;	// ClientData of all Clients
	private ClientDataStorage				systemObjects_XmlClientDataStorage;	// ClientData of the XML client
	private ManagerDataStorage				systemObjects_ManagerDataStorage;	// ManagerData
	/**
	 * This process's own connection. Queue lengths are sampled from it and ping answers are sent
	 * through it. While it is null, queue sampling is skipped.
	 */
	private ConnectionInterface				systemObjects_Connection;
	public void systemObjects_SetClientDataStorage(final ClientDataStorage systemObjects_ClientDataStorage) {
		this.systemObjects_ClientDataStorage = systemObjects_ClientDataStorage;
	}
	public void systemObjects_SetXmlClientDataStorage(final ClientDataStorage systemObjects_XmlClientDataStorage) {
		this.systemObjects_XmlClientDataStorage = systemObjects_XmlClientDataStorage;
	}
	public void systemObjects_SetManagerDataStorage(final ManagerDataStorage systemObjects_ManagerDataStorage) {
		this.systemObjects_ManagerDataStorage = systemObjects_ManagerDataStorage;
	}
	public void systemObjects_SetConnection(final ConnectionInterface systemObjects_Connection) {
		this.systemObjects_Connection = systemObjects_Connection;
	}
	//
	// SystemObjects
	//
	private Integer							systemObjects_ClientIDNr;	// The client internal ID
	public void systemObjects_SetClientIDNr(final Integer systemObjects_ClientIDNr) {
		this.systemObjects_ClientIDNr = systemObjects_ClientIDNr;
	}
	
	/**
	 * -1 marks an instance without a role. doInit_SessionDataReady creates the remote records only
	 * while it is -1, and topPanel_ParseUIConfig takes the role branch only when it is above -1.
	 * Both comparisons unbox the Integer, so they compare numeric values, not references.
	 */
	private Integer							systemObjects_RoleIDNr		= new Integer(-1);
	public void systemObjects_SetRoleIDNr(final Integer systemObjects_RoleIDNr) {
		this.systemObjects_RoleIDNr = systemObjects_RoleIDNr;
	}

	//
	// Global Data
	//
	private SystemLoadConfigData						globaleData_SystemLoadData		= null;
	/**
	 * Sets the SystemLoadConfigData.
	 */
	public void globalData_SetSystemLoadData(
			final SystemLoadConfigData globaleData_SystemLoadData) {
		this.globaleData_SystemLoadData = globaleData_SystemLoadData;
	}
	/**
	 * Gets the SystemLoadConfigData.
	 */
	public SystemLoadConfigData globalData_GetSystemLoadData() {
		return globaleData_SystemLoadData;
	}

	/**
	 * Set by doInit; doInit_SessionDataReady does all of its work only when this is false.
	 */
	public boolean isServer = false; 
	
	//
	//
	// Init and dispose
	//
	//
	
	public SystemLoadMgr() {
		// Created in the constructor so the config parse methods and the gameLoop flag checks
		// never meet a null record, even before doInit runs.
		globaleData_SystemLoadData		= new SystemLoadConfigData();
	}
	
	public void doInit(final boolean isServer) {
		this.isServer = isServer;

		// The cast to the com.sun.management subtype gives access to process CPU load and time,
		// swap and committed memory. It throws ClassCastException on a JVM whose platform bean
		// does not implement that interface.
		operatingSystemMXBean = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();

		// Hands the environment to the config data, so systemObjects_SetEnv must be called before
		// doInit or the config data receives null.
		globaleData_SystemLoadData.systemObjects_SetEnv(systemObjects_Env);
		
		// Every sampling method, the ping answer and the server's own report block write to or
		// read this record, so doInit must run before any gameLoop call.
		createSystemLoadComputerData_ThisComputer();
	} // doInit

	public void doInit_SessionDataReady() {
		if (!isServer) {
			// True when no role was set, which topPanel_ParseUIConfig treats as the replay or
			// manager view. Only such instances receive the combined report, so only they need the
			// server, manager and player records.
			if (systemObjects_RoleIDNr == -1) {
				//
				// Create the role datas the first time
				//
				createSystemLoadComputerData_Server();
				createSystemLoadComputerData_Manager();
				// Sizes the player array from the session's role storage, so session data must
				// already be set when this runs.
				createSystemLoadComputerData_Players();
			}
			// Runs for every non-server instance, with or without a role, and decides whether
			// topPanel_AddAllPanels adds the panel.
			topPanel_ParseUIConfig();
		}
	} // doInit_SessionDataReady
	
	@Override
	protected void finalize() throws Throwable {
		// Same two steps as dispose. The created-object step has no body, so only the given
		// references are cleared before the superclass finalizer runs.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		super.finalize();  
	} // finalize
 
	/**
	 * public void dispose(): 
	 *    Disposes all the objects.
	 */
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	} // dispose
	
	/**
	 * disposeAllGivenObjects():
	 *    Disposes all the given objects.
	 *    
	 * Methods to delete:
	 *   for all given objects do: 
	 *     objects_XXX = null
	 */
	private void disposeAllGivenObjects() {
		// Only references are cleared; nothing is closed. After this, the loop, ping and UI
		// methods dereference null fields and throw, and unboxing the nulled role ID throws as
		// well.
		systemObjects_Env = null;
		systemObjects_Mgrs = null;
		systemObjects_ClientDataStorage = null;
		systemObjects_XmlClientDataStorage = null;
		systemObjects_ManagerDataStorage = null;
		systemObjects_Connection = null;
		systemObjects_ClientIDNr = null;
		systemObjects_RoleIDNr = null;
		systemObjects_SessionData = null;
	} // disposeAllGivenObjects
	
	/*
	 * disposeAllCreatedObjects(): It is important to dispose and null all created
	 * objects so the Garbage Collector can remove the object.
	 * 
	 * Methods to delete:
	 *   for all created objects do: 
	 *     objects_XXX.dispose() // only on own classes, not Language or Framework classes
	 *     objects_XXX = null
	 */
	private void disposeAllCreatedObjects() {
	} // disposeAllCreatedObjects



	//
	//
	// config
	//
	//
	
	/**
	 * config_ParseConfigurationServer(final Hashtable ht, final ConfigCheckInterface configCheck): 
	 * Reads the server system load settings and checks them
	 */
	public void config_ParseConfigurationServer(final Hashtable ht, final ConfigCheckInterface configCheck) {
		// The write flag and the step length are both read before the check runs, so the check
		// sees the values from this hashtable.
		globaleData_SystemLoadData.parseWriteServerSystemLoad					(ht);
		globaleData_SystemLoadData.parseWriteServerSystemLoadStepLength			(ht);
		globaleData_SystemLoadData.checkWriteSystemLoadConfiguration			(configCheck);
	} // config_ParseConfigurationServer	

	/**
	 * config_ParseConfigurationClient(final Hashtable ht, final ConfigCheckInterface configCheck): 
	 * Reads the client system load settings and checks them
	 */
	public void config_ParseConfigurationClient(final Hashtable ht, final ConfigCheckInterface configCheck) {
		// Same sequence as the server variant, but reads the client flag and the client
		// step-length keys.
		globaleData_SystemLoadData.parseWriteClientSystemLoad					(ht);
		globaleData_SystemLoadData.parseWriteClientSystemLoadStepLength			(ht);
		globaleData_SystemLoadData.checkWriteSystemLoadConfiguration			(configCheck);
	} // config_ParseConfigurationClient	

	//
	//
	// gameLoop
	//
	//
	
	private int timeBetweenCollectDataCounter = 1;
	/**
	 * Starts at construction time, so the first step is measured from when this manager was built,
	 * not from doInit.
	 */
	private long timeBetweenCollectDataLastTime = System.currentTimeMillis(); 
	public void gameLoopDoServer() {
		// All server sampling is skipped unless the write flag is set. Any exception inside is
		// printed and swallowed, so a failing print or parse does not stop the caller's game loop.
		if (globaleData_SystemLoadData.getWriteServerSystemLoad()) {
			try {
				timeBetweenCollectDataCounter++;
				// The counter starts at 1, so the tenth call raises it to 11 and starts sampling.
				// It then stays above 10, and every following call samples, until the step length
				// has elapsed and the counter is reset.
				if (timeBetweenCollectDataCounter > 10) {
					// TimeBetweenSimulationTimerStep
					gameLoopDoServer_TimeBetweenSimulationTimerStep();
					gameLoopDoServer_NuberOfSendAndReceivedMessagesInQueue();
					// Example: with a step length of 5000 ms and the last step at 10000, a call at
					// 15001 ends the step, while a call at 15000 does not, because the test is
					// strictly greater.
					if (System.currentTimeMillis() - timeBetweenCollectDataLastTime > globaleData_SystemLoadData.getWriteServerSystemLoadStepLengthMilliSeconds()) {
						timeBetweenCollectDataLastTime = System.currentTimeMillis();
						// Resetting to 1 makes the next nine calls skip sampling again before the
						// cycle repeats.
						timeBetweenCollectDataCounter = 1;
						// Ping all clients once per step
						gameLoopDoServer_Ping();
						// Print that, but get the values a bit faster then that
						gameLoopDoServer_Print();
						//
						// Write the systemLoad
						// 
						// Create the string that shows the systemLoad of the last connection
						gameLoopDoServer_SystemLoadAll();
						//
						// Reset the counters
						//
						gameLoopDoServer_NuberOfSendAndReceivedMessagesInQueue_Reset();
					}
				}
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}
	public void gameLoopDoClient() {
		// Client sampling uses the same shared counter and timestamp as the server variant and is
		// skipped unless the client write flag is set.
		if (globaleData_SystemLoadData.getWriteClientSystemLoad()) {
			try {
				timeBetweenCollectDataCounter++;
				if (timeBetweenCollectDataCounter > 10) {
					// TimeBetweenSimulationTimerStep
					gameLoopDoClient_TimeBetweenSimulationTimerStep();
					gameLoopDoClient_NuberOfSendAndReceivedMessagesInQueue();
					// When a client step ends, only the queue peaks are reset. Pinging, printing
					// and building the combined report happen only in the server loop.
					if (System.currentTimeMillis() - timeBetweenCollectDataLastTime > globaleData_SystemLoadData.getWriteServerSystemLoadStepLengthMilliSeconds()) {
						timeBetweenCollectDataLastTime = System.currentTimeMillis();
						timeBetweenCollectDataCounter = 1;
						//
						// Reset the counters
						//
						gameLoopDoClient_NuberOfSendAndReceivedMessagesInQueue_Reset();
					}
				}
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}
	
	public void gameLoopDoServer_SystemLoadAll() {
		// A report is built only when session data exists and the manager has a live connection,
		// since the manager is its only recipient.
		if (systemObjects_SessionData != null) {
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				String clientsPingAnsewers = "";
				// Add the systemLoadAll for the Server
				clientsPingAnsewers += xmlCom_CreateSystemLoadAllForServer();
				// Add the systemLoadAll for the Manager
				if (systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getAnswerString() != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getAnswerString().length() > 0) {
					clientsPingAnsewers += xmlCom_CreateSystemLoadAllForClient("Manager", systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection());
				}
				// Add the systemLoadAll for all current PlayerClients
				RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
				// Roles that have not answered yet add no block. Example: if PlA1 and PlA3 have
				// answered but PlA2 has not, the report holds Server, then Manager if present,
				// then PlA1 and PlA3. The receiver fills player slots 0 and 1 in that order.
				for (int i = 0; i < roleDatas.length; i++) {
					if (roleDatas[i] != null && roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null && roleDatas[i].clientData.getConnection().getSystemLoadData().getAnswerString() != null && roleDatas[i].clientData.getConnection().getSystemLoadData().getAnswerString().length() > 0) {
						clientsPingAnsewers += xmlCom_CreateSystemLoadAllForClient(roleDatas[i].idName, roleDatas[i].clientData.getConnection());
					}
				}
				// Create the systemLoadAll from this and send it to the Manager
				// <O><T>SystemLoadAll</T><SystemLoadValue><SystemLoadForClient></SystemLoadForClient><SystemLoadForClient></SystemLoadForClient></SystemLoadValue></O>
				systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().putMessageInSendQueueHT(message_CreateMessageSystemLoadAll(xmlCom_CreateSystemLoadAll(clientsPingAnsewers)));
			}
		}
	}
	
	//
	// TimeBetweenSimulationTimerStep
	//
	
	private int timeBetweenSimulationTimerStepCounter = 1;
	/**
	 * Start and stop mark the ends of the last measured interval; each measurement moves the old
	 * stop time into start.
	 */
	private long timeBetweenSimulationTimerStepStartTime = 0;
	/**
	 * Begins at construction, so the first measured interval runs from construction to the tenth
	 * call of the step method.
	 */
	private long timeBetweenSimulationTimerStepStopTime = System.currentTimeMillis();

	/**
	 * gameLoopDoServer_TimeBetweenSimulationTimerStep():
	 * 		The counter is used for a command every 100th loop timerStep
	 * 		It sets the TimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds of this computer.
	 * 		This is also used and updated in client and server.
	 */
	private void gameLoopDoServer_TimeBetweenSimulationTimerStep() {
		// This runs only on calls where the outer loop samples. Every tenth run stores the time
		// since the previous measurement. Example: stop time 5000, now 5400, so 400 ms is stored
		// in the local record.
		timeBetweenSimulationTimerStepCounter++;
		if (timeBetweenSimulationTimerStepCounter > 10) {
			timeBetweenSimulationTimerStepStartTime = timeBetweenSimulationTimerStepStopTime;
			timeBetweenSimulationTimerStepStopTime = System.currentTimeMillis();
			// It is now time for 10 steps at -> 1000 steps in
			systemLoadComputerData_ThisComputer.setTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds(timeBetweenSimulationTimerStepStopTime - timeBetweenSimulationTimerStepStartTime);
			// Resetting the counter
			timeBetweenSimulationTimerStepCounter = 1;
		}
	}
	/**
	 * Same measurement as the server variant, using the same counter and timestamps.
	 */
	private void gameLoopDoClient_TimeBetweenSimulationTimerStep() {
		timeBetweenSimulationTimerStepCounter++;
		if (timeBetweenSimulationTimerStepCounter > 10) {
			timeBetweenSimulationTimerStepStartTime = timeBetweenSimulationTimerStepStopTime;
			timeBetweenSimulationTimerStepStopTime = System.currentTimeMillis();
			// It is now time for 10 steps at -> 1000 steps in
			systemLoadComputerData_ThisComputer.setTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds(timeBetweenSimulationTimerStepStopTime - timeBetweenSimulationTimerStepStartTime);
			// Resetting the counter
			timeBetweenSimulationTimerStepCounter = 1;
		}
	}
	/**
	 * 	private String getTimeBetweenSimulationTimerStep_PrintString():
	 * 		Add the TimeBetween1000Steps for all and the single
	 *      Example: TimeBetweenStep Se=4 Mg=5 PlA1=3 PlA2=3 PlA3=3 PlA4=10
	 *      When the value is -1 then no value is set yet. 
	 */
	private String getTimeBetweenSimulationTimerStep_PrintString() {
		// Se is this computer's own value; Mg and the player values come from the last ping answer
		// stored on each connection.
		String st = " TimeBetweenStep:"; 
		st += " Se=" + systemLoadComputerData_ThisComputer.getTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds();
		if (systemObjects_SessionData != null) 
			{
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds();
			}
			// Add the time for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null && roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null) {
					// The label is taken from the client data storage entry at the same index as
					// the role, so that array must be at least as long as the role array and hold
					// role data there. Otherwise an exception goes to the catch in the gameLoop
					// method.
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds();
				}
			}
		}
		return st;
	} // getTimeBetweenSimulationTimerStep_PrintString

	/**
	 * 	private String getMessagesCount_PrintString():
	 * 		Add the Messages count since last check for all and the single Messages
	 * Example: MessagesCountSend: Mg=10 PlA1=900 PlA2=900 PlA3=900 PlA4=900 MessagesCountReceive: Mg=10 PlA1=900 PlA2=900 PlA3=900 PlA4=900
	 */
	private String getMessagesCount_PrintString() {
		// Each value is the connection's total count minus its count at the last check, that is,
		// the messages since that check.
		String st = " MessagesCountSend:"; 
		ConnectionInterface connection;
		if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData != null && (connection = systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection()) != null) {
			// Example: 1500 sent in total and 600 at the last check gives Mg=900. This method does
			// not move the last-check value.
			int sendCount = -connection.nrOfSendMessagesLastCheck()+connection.nrOfSendMessages();
			st += " Mg=" + sendCount;
		}
		// Covers every client entry that has role data and a connection, labelled by its role ID
		// name.
		if (systemObjects_ClientDataStorage != null && systemObjects_ClientDataStorage.clientDataArray != null) {
			for (int i=0; i<systemObjects_ClientDataStorage.clientDataArray.length; i++) {
				ConnectionInterface connection1;
				if (systemObjects_ClientDataStorage.clientDataArray[i] != null && systemObjects_ClientDataStorage.clientDataArray[i].getRoleData() != null && (connection1 = systemObjects_ClientDataStorage.clientDataArray[i].getConnection()) != null) {
					int sendCount = -connection1.nrOfSendMessagesLastCheck()+connection1.nrOfSendMessages();
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + sendCount;
				}
			}
		}
		st += " MessagesCountReceive:"; 
		ConnectionInterface connection1;
		if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData != null && (connection1 = systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection()) != null) {
			// Same difference for received messages. Example: 1200 received in total and 1100 at
			// the last check gives Mg=100.
			int receivedCount = -connection1.nrOfReceivedMessagesLastCheck()+connection1.nrOfReceivedMessages();
			st += " Mg=" + receivedCount;
		}
		if (systemObjects_ClientDataStorage != null && systemObjects_ClientDataStorage.clientDataArray != null) {
			for (int i=0; i<systemObjects_ClientDataStorage.clientDataArray.length; i++) {
				ConnectionInterface connection2;
				if (systemObjects_ClientDataStorage.clientDataArray[i] != null && systemObjects_ClientDataStorage.clientDataArray[i].getRoleData() != null && (connection2 = systemObjects_ClientDataStorage.clientDataArray[i].getConnection()) != null) {
					int receivedCount = -connection2.nrOfReceivedMessagesLastCheck()+connection2.nrOfReceivedMessages();
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + receivedCount;
				}
			}
		}
		return st;
	} // getMessagesCount_PrintString
	
	//
	// Get the sizes of the message queues
	//

	private int maxNumberOfMessagesInSendQueue;
	private int maxNumberOfMessagesInReceiveQueue;
	
	/**
	 * Keeps a running peak. Example: a stored peak of 3 and a current length of 7 stores 7; a
	 * later length of 5 leaves 7.
	 */
	public void gameLoopDoServer_NuberOfSendAndReceivedMessagesInQueue() {
		if (systemObjects_Connection != null) {
			systemLoadComputerData_ThisComputer.setMaxNumberOfMessagesInSendQueue		(Integer.max(systemLoadComputerData_ThisComputer.getMaxNumberOfMessagesInSendQueue()		, systemObjects_Connection.nrOfMessagesInSendQueue()));
			systemLoadComputerData_ThisComputer.setMaxNumberOfMessagesInReceiveQueue	(Integer.max(systemLoadComputerData_ThisComputer.getMaxNumberOfMessagesInReceiveQueue()	, systemObjects_Connection.nrOfMessagesInReceiveQueue()));
		}
	}
	public void gameLoopDoServer_NuberOfSendAndReceivedMessagesInQueue_Reset() {
		// Zeroing lets the next samples rebuild the peak for the new step.
		systemLoadComputerData_ThisComputer.setMaxNumberOfMessagesInSendQueue(0);
		systemLoadComputerData_ThisComputer.setMaxNumberOfMessagesInReceiveQueue(0);
	}
	public void gameLoopDoClient_NuberOfSendAndReceivedMessagesInQueue() {
		if (systemObjects_Connection != null) {
			systemLoadComputerData_ThisComputer.setMaxNumberOfMessagesInSendQueue		(Integer.max(systemLoadComputerData_ThisComputer.getMaxNumberOfMessagesInSendQueue()		, systemObjects_Connection.nrOfMessagesInSendQueue()));
			systemLoadComputerData_ThisComputer.setMaxNumberOfMessagesInReceiveQueue	(Integer.max(systemLoadComputerData_ThisComputer.getMaxNumberOfMessagesInReceiveQueue()	, systemObjects_Connection.nrOfMessagesInReceiveQueue()));
		}
	}
	public void gameLoopDoClient_NuberOfSendAndReceivedMessagesInQueue_Reset() {
		systemLoadComputerData_ThisComputer.setMaxNumberOfMessagesInSendQueue(0);
		systemLoadComputerData_ThisComputer.setMaxNumberOfMessagesInReceiveQueue(0);
	}
	
	/**
	 * private String getMessagesQueueSize_PrintString():
	 * 		Get the Messages queue size for all and the single Messages
	 * Example: SendQueueSize: Mg=10 PlA1=900 PlA2=900 PlA3=900 PlA4=900 ReceiveQueueSize: Mg=10 PlA1=900 PlA2=900 PlA3=900 PlA4=900
	 */
	private String getMessagesQueueSize_PrintString() {
		String st = " SendQueueSize:"; 
		// Se is the local peak since the last reset. Mg and the players show the peaks they
		// reported in their last ping answer.
		st += " Se=" +  systemLoadComputerData_ThisComputer.getMaxNumberOfMessagesInSendQueue();
		if (systemObjects_SessionData != null) 
			{
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getNrOfMessagesInSendQueue();
			}
			// Add the send queue size for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null && roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null) {
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getNrOfMessagesInSendQueue();
				}
			}
		}
		st += " ReceiveQueueSize:"; 
		st += " Se=" +  systemLoadComputerData_ThisComputer.getMaxNumberOfMessagesInReceiveQueue();
		if (systemObjects_SessionData != null) 
			{
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getNrOfMessagesInReceiveQueue();
			}
			// Add the receive queue size for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null && roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null) {
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getNrOfMessagesInReceiveQueue();
				}
			}
		}
		return st;
	} // getMessagesQueueSize_PrintString
	
	//
	// Ping
	//
	
	/**
	 *  gameLoopDoServer_Ping():
	 *  	Simply send the ping to all clients, and let each ping fix itself when it is complete
	 *  	By doing it this way you always know when something went wrong and you will not lose the old values
	 *  	Using the connection -> PingWaitingOnAnswer to check if a message has been sent and is still waiting for it
	 */
	public void gameLoopDoServer_Ping() {
		//
		// Create and send the pingRequests to all clients
		//
		sendPingToAllClients();
	}
	/**
	 *  private void sendPingToAllClients():
	 *  	Sends a pingRequest to the Manager and to all player clients
	 */
	private void sendPingToAllClients() {
		ConnectionInterface connection;
		// The manager is pinged first, then the player clients.
		if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData != null && (connection = systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection()) != null) {
			// Send one pingRequest to the Manager
			sendPingToClient(connection);
		}
		if (systemObjects_ClientDataStorage != null && systemObjects_ClientDataStorage.clientDataArray != null) {
			for (int i=0; i<systemObjects_ClientDataStorage.clientDataArray.length; i++) {
				// Only entries marked as players are pinged; any other entries in the storage are
				// skipped.
				if (systemObjects_ClientDataStorage.clientDataArray[i] != null && systemObjects_ClientDataStorage.clientDataArray[i].getIsPlayer()) {
					if ((connection = systemObjects_ClientDataStorage.clientDataArray[i].getConnection()) != null) {
						// Send one pingRequest for the Players
						sendPingToClient(connection);
					}
				}
			}
		}
	}
	private void sendPingToClient(ConnectionInterface connection) {
		// At most one ping per connection is outstanding. If an answer never arrives, the flag
		// stays true, no further ping goes to that connection, and its last stored values remain.
		if (!connection.getSystemLoadData().getPingWaitingOnAnswer()) {
			// Mark that a ping is send
			connection.getSystemLoadData().setPingWaitingOnAnswer(true);
			// Set the time of the ping
			connection.getSystemLoadData().setPingSendTime(System.currentTimeMillis());
			// And send the pingRequest
			connection.putMessageInSendQueueHT(message_CreateMessagePingRequest(xmlCom_CreatePingRequest()));
		}
	}
	private void sendPingBackToServer() {
		//
		// Get the needed new data
		//
		updateOperatingSystemMXBeanData();
		// The answer carries the local record's queue peaks, step time and operating-system
		// values. It requires the connection to have been set.
		systemObjects_Connection.putMessageInSendQueueHT(message_CreateMessagePingAnswer(xmlCom_CreatePingAnswer(systemLoadComputerData_ThisComputer)));
		// Just reset the number of send messages, because this was send back to the server
		maxNumberOfMessagesInSendQueue = 0;
		maxNumberOfMessagesInReceiveQueue = 0;
	}
	/**
	 * Shows each connection's last measured round trip in milliseconds, as computed when its ping
	 * answer arrived.
	 */
	private String getPingTime_PrintString() {
		String st = " PingTime:"; 
		if (systemObjects_SessionData != null) 
			{
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getPingAnswerDelay();
			}
			// Add the ping time for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null && roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null) {
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getPingAnswerDelay();
				}
			}
		}
		return st;
	} // getPingTime_PrintString

	//
	// OperatingSystemMXBean
	//
		
	OperatingSystemMXBean operatingSystemMXBean;

	/**
	 * The com.sun.management bean reports CPU loads as fractions from 0 to 1 and a negative value
	 * when no reading is available. getSystemLoadAverage returns a negative value on platforms
	 * without one.
	 */
	public void updateOperatingSystemMXBeanData() {
		systemLoadComputerData_ThisComputer.setOSProcessCpuLoad(operatingSystemMXBean.getProcessCpuLoad());
		systemLoadComputerData_ThisComputer.setOSProcessCpuLoad(operatingSystemMXBean.getProcessCpuLoad());
		systemLoadComputerData_ThisComputer.setOSProcessCpuTime(operatingSystemMXBean.getProcessCpuTime());
	    systemLoadComputerData_ThisComputer.setOSSystemCpuLoad(operatingSystemMXBean.getSystemCpuLoad()); 
	    systemLoadComputerData_ThisComputer.setOSCommittedVirtualMemorySize(operatingSystemMXBean.getCommittedVirtualMemorySize()); 
	    systemLoadComputerData_ThisComputer.setOSFreeSwapSpaceSize(operatingSystemMXBean.getFreeSwapSpaceSize()); 
	    systemLoadComputerData_ThisComputer.setOSSystemLoadAverage(operatingSystemMXBean.getSystemLoadAverage()); 
	}
	/**
	 * private String getOperatingSystemMXBeanData_PrintString():
	 * 		Add the OperatingSystemMXBean values for the Server, the Manager and all current PlayerClients
	 * Example: osProcessCpuLoad: Se=0.04996255305115923 Mg=0.0 PlA1=0.0 osProcessCpuTime: Se=302381249500 Mg=-1.0 PlA1=-1.0 osSystemCpuLoad: Se=0.22834195575031098 Mg=-1.0 PlA1=-1.0 osCommittedVirtualMemorySize: Se=2739089408 Mg=-1.0 PlA1=-1.0 osFreeSwapSpaceSize: Se=2065236341641440270 Mg=-1.0 PlA1=-1.0 osSystemLoadAverage: Se=-1.0 Mg=-1.0 PlA1=-1.0
	 */
	private String getOperatingSystemMXBeanData_PrintString() {
		
		// osProcessCpuLoad: Se=0.04996255305115923 Mg=-1.0 PlA1=-1.0
		
		String st = " osProcessCpuLoad:"; 
		// Each of the six sections follows the same pattern: the local value as Se, then the
		// manager and the players from their stored answers.
		st += " Se=" +  systemLoadComputerData_ThisComputer.getOSProcessCpuLoad();
		if (systemObjects_SessionData != null)  {
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getOSProcessCpuLoad();
			}
			// Add the value for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null && roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null) {
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getOSProcessCpuLoad();
				}
			}
		}
		
		// osProcessCpuTime: Se=302381249500 Mg=-1.0 PlA1=-1.0

		st += " osProcessCpuTime:"; 
		st += " Se=" +  systemLoadComputerData_ThisComputer.getOSProcessCpuTime();
		if (systemObjects_SessionData != null) {
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getOSProcessCpuTime();
			}
			// Add the value for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null && roleDatas[i].clientData != null  && roleDatas[i].clientData.getConnection() != null) {
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getOSProcessCpuTime();
				}
			}
		}
		
		// osSystemCpuLoad: Se=0.22834195575031098 Mg=-1.0 PlA1=-1.0
		
		st += " osSystemCpuLoad:"; 
		st += " Se=" +  systemLoadComputerData_ThisComputer.getOSSystemCpuLoad();
		if (systemObjects_SessionData != null) 
			{
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getOSSystemCpuLoad();
			}
			// Add the value for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null && roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null) {
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getOSSystemCpuLoad();
				}
			}
		}
		
		// osCommittedVirtualMemorySize: Se=2739089408 Mg=-1 PlA1=-1
		
		st += " osCommittedVirtualMemorySize:"; 
		st += " Se=" +  systemLoadComputerData_ThisComputer.getOSCommittedVirtualMemorySize();
		if (systemObjects_SessionData != null)
			{
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getOSCommittedVirtualMemorySize();
			}
			// Add the value for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null &&  roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null) {
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getOSCommittedVirtualMemorySize();
				}
			}
		}
		
		// osFreeSwapSpaceSize: Se=2065236341641440270 Mg=-1 PlA1=-1
		
		st += " osFreeSwapSpaceSize:"; 
		st += " Se=" +  systemLoadComputerData_ThisComputer.getOSFreeSwapSpaceSize();
		if (systemObjects_SessionData != null) 
			{
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getOSFreeSwapSpaceSize();
			}
			// Add the value for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null && roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null) {
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getOSFreeSwapSpaceSize();
				}
			}
		}
		
		// osSystemLoadAverage: Se=-1 Mg=-1 PlA1=-1
		
		st += " osSystemLoadAverage:"; 
		st += " Se=" +  systemLoadComputerData_ThisComputer.getOSSystemLoadAverage();
		if (systemObjects_SessionData != null) 
			{
			if (systemObjects_ManagerDataStorage != null && systemObjects_ManagerDataStorage.theManagerData != null && systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection() != null) {
				st += " Mg=" + systemObjects_ManagerDataStorage.theManagerData.clientData.getConnection().getSystemLoadData().getOSSystemLoadAverage();
			}
			// Add the value for all current PlayerClients
			RoleData [] roleDatas = systemObjects_SessionData.getRoleDataStorage().getRoleDataArray();
			for (int i = 0; i < roleDatas.length; i++) {
				if (roleDatas[i] != null && roleDatas[i].clientData != null && roleDatas[i].clientData.getConnection() != null) {
					st += " " + systemObjects_ClientDataStorage.clientDataArray[i].getRoleData().idName + "=" + roleDatas[i].clientData.getConnection().getSystemLoadData().getOSSystemLoadAverage();
				}
			}
		}
		
		return st;
	} // getOperatingSystemMXBeanData_PrintString
	
	//
	// Various Print
	//


	private void gameLoopDoServer_Print() {
		// Builds one log line per step in a fixed section order: time stamp, message counts, ping
		// times, queue sizes, step time and operating-system values.
		String st = "SystemLoad:" 
			+ systemObjects_Env.getTools().stringTool.getCurrentTimeStringYYYYMMDDHHMMSS()
			+ getMessagesCount_PrintString()
			+ getPingTime_PrintString()
			+ getMessagesQueueSize_PrintString()
			+ getTimeBetweenSimulationTimerStep_PrintString()
			+ getOperatingSystemMXBeanData_PrintString()
			;
		systemObjects_Env.getInfoLog().finer(st);
	} // gameLoopDoServer_Print

	//
	//
	// resourcesGlobal
	//
	//
	
	public boolean globalData_AutoUpdateConfiguration(final Document doc) {
		// Makes no change to the document and reports none.
		return false;
	}

	/**
	 * globalData_CreateConfiguration(): 
	 * 		Returns an empty configuration string.
	 */
	public String globalData_CreateConfiguration(final SystemLoadConfigData systemLoadData) {
		// Produces no configuration text for this data.
		return "";
	} // globalData_CreateConfiguration

	/**
	 * globalData_ParseConfiguration(final Document doc, final URL codeBase, final ConfigCheckInterface configCheck): 
	 * 		Nothing is parsed here; always returns true.
	 */
	public boolean globalData_ParseConfiguration(final Document doc, final URL codeBase, final ConfigCheckInterface configCheck) {
		// Reads nothing from the document and never reports a failure.
		return true;
	} // globalData_ParseConfiguration		


	//
	//
	// uiLayout
	//
	//

	// Configuration

	/**
	 * Setup the SystemLoad UI
	 */
	public boolean uiLayout_AutoUpdateConfiguration(final Document doc, final ConfigCheckInterface configCheck) {
		// Accumulates whether any update changed the document. Each call stands first in its ||
		// expression, so it always runs, even after an earlier update has already set change to
		// true.
		boolean change = false;
		try {
			Element uiLayoutsElement = systemObjects_Mgrs.getUIObjectMgr().configurationGetGlobalUILayouts(doc);

			//
			// Update the SystemLoadManager TableHead Element
			//
			change = systemObjects_Mgrs.getUIObjectMgr().configurationAutoUpdateAttributesInUIPanelInUILayout(doc, uiLayoutsElement,
					"SystemLoadManager", "TableHead", "0", "",
					"SystemLoad", "True", "False",
					"Table", configCheck) || change;

			//
			// Update the SystemLoadPlayer TableHead Element
			//
			change = systemObjects_Mgrs.getUIObjectMgr().configurationAutoUpdateAttributesInUIPanelInUILayout(doc, uiLayoutsElement,
					"SystemLoadPlayer", "TableHead", "0", "",
					"SystemLoad", "True", "False",
					"Table", configCheck) || change; 

			//
			// Update all SystemLoadManager and SystemLoadPlayer TableHead Elements
			//
			String[] systemLoadRow_UIObjectConfigTypeStArray = new String[]{
					".Computer.Label", 
					".PingTime.Info", 
					".MessagesCountSend.Info", 
					".MessagesCountReceive.Info", 
					".SendQueueSize.Info", 
					".ReceiveQueueSize.Info", 
					".TimeBetweenStep.Info", 
					".OSProcessCpuLoad.Info", 
					".OSProcessCpuTime.Info", 
					".OSSystemCpuLoad.Info", 
					".OSCommittedVirtualMemorySize.Info", 
					".OSFreeSwapSpaceSize.Info", 
					".OSSystemLoadAverage.Info"};	
			// Converted once and reused for both layouts, so both tables get the same columns.
			ArrayList<UIObjectConfigType> systemLoadRow_UIObjectConfigTypeArray = systemObjects_Mgrs.getUIObjectMgr().createUIObjectConfigTypes(systemLoadRow_UIObjectConfigTypeStArray); 
			change = systemObjects_Mgrs.getUIObjectMgr().configurationAutoUpdateUIObjectsInUIPanelInUILayout(doc, uiLayoutsElement,
					"SystemLoadManager", "TableHead", systemLoadRow_UIObjectConfigTypeArray, configCheck) || change;
			change = systemObjects_Mgrs.getUIObjectMgr().configurationAutoUpdateUIObjectsInUIPanelInUILayout(doc, uiLayoutsElement,
					"SystemLoadPlayer", "TableHead", systemLoadRow_UIObjectConfigTypeArray, configCheck) || change;
			
		} catch (Exception ex) {
			// On an exception the method still returns whatever change flag was gathered before
			// the failure.
			ex.printStackTrace();
			System.out.println("vehicleActivityControlClientMgr.configurationAutoUpdateUIGlobal Error : unable to fix VehicleActivityControl");
		}		
		return change;
	}

	//
	// topPanel
	//
	
	private boolean	topPanel_PanelVisible		= false;
	public boolean topPanel_GetPanelVisible() { return topPanel_PanelVisible; }
	/**
	 * Default layout name, replaced by the UILayout value that topPanel_ParseUIConfig reads.
	 */
	private String	topPanel_PanelUILayoutName		= "SystemLoad";
	public String topPanel_GetPanelUILayoutName() { return topPanel_PanelUILayoutName; }
	
	private SystemLoadPanel		uiLayout_SystemLoadPanel;

	/**
	 * public boolean topPanel_AutoUpdatePanelUIConfig(final Element layoutElement, final NodeList objectList, final Document doc, final boolean isManager, final ConfigCheckInterface configCheck): 
	 * 		Create the configuration elements for the two topPanels
	 */
	
	public boolean topPanel_AutoUpdatePanelUIConfig(final Element layoutElement, final NodeList objectList, final Document doc, final boolean isManager, final ConfigCheckInterface configCheck) { 
		// Both branches differ only in the main layout name that is passed, one for the manager
		// and one for a player.
		if (isManager) { 
			// Set the Manager top Panel
			return systemObjects_Mgrs.getUIObjectMgr().configurationAutoUpdateMainUILayoutForRoleAndManager(layoutElement, objectList, doc,
					"SystemLoad", "SystemLoadMainManager", configCheck
					);
		} else { 
			// Set the Player top Panel
			return systemObjects_Mgrs.getUIObjectMgr().configurationAutoUpdateMainUILayoutForRoleAndManager(layoutElement, objectList, doc, 
					"SystemLoad", "SystemLoadMainPlayer", configCheck
					);
		}
	}
	/**
	 * private void topPanel_ParseUIConfig(); 
	 *  	Reads the visibility and the UILayout name of the panel for the role, the replay or the Manager
	 */
	private void topPanel_ParseUIConfig() {
			// Picks one of three sources for Visible and UILayout: the role's own layout, the
			// replay layout, or the manager's session control layout.
			if (systemObjects_RoleIDNr > -1) {
				// The role must exist in the storage; a null result would throw on the next line.
				RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_RoleIDNr);
				topPanel_PanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
						"SystemLoad", "Visible", true);
				topPanel_PanelUILayoutName = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
						"SystemLoad", "UILayout", true);
			} else if (systemObjects_SessionData.replay) {
				topPanel_PanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement(), 
						"SystemLoad", "Visible", true);
				topPanel_PanelUILayoutName = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt("ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement(), 
						"SystemLoad", "UILayout", true);
			} else {
				topPanel_PanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement(), 
						"SystemLoad", "Visible", true);
				topPanel_PanelUILayoutName = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt("Manager", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement(), 
						"SystemLoad", "UILayout", true);
			}
	}
	/**
	 * public void topPanel_AddAllPanels()
	 * 		Adds the SystemLoadPanel to the UI when the panel is visible.
	 */
	public void topPanel_AddAllPanels() {
		// Nothing is created or added while the panel is marked invisible.
		if (topPanel_PanelVisible) {
			// Parse additionial configuration data
			uiLayout_ParseConfiguration(systemObjects_SessionData.getSessionConfigDoc(), topPanel_PanelUILayoutName, systemObjects_Env.configCheckOutput);
			// Create and add the SystemLoadPanel
			uiLayout_CreateSystemLoadPanel();
			// Registers the new panel with the UI manager under the same name as the default
			// layout.
			systemObjects_Mgrs.getUI2DMgr().addPanel(uiLayout_SystemLoadPanel, "SystemLoad");
		}
	}
	
	//
	// Client To Server
	//

	// Send XML
	
	public Message message_CreateMessageSystemLoadAll(final String xmlSt) {
		// The three message factories use the same addressing and differ only in the code number
		// and the payload.
		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 448, xmlSt);
	}
	/**
	 * The payload is the SystemLoadAll string that the server builds in
	 * gameLoopDoServer_SystemLoadAll.
	 */
	public void message_parseSystemLoadAll(final Message message) {
		xmlCom_ParseSystemLoadAll(message.xmlSt);
	}
	
	public Message message_CreateMessagePingRequest(final String xmlSt) {
		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 445, xmlSt);
	}
	public void message_ParseMessagePingRequest(final Message message) {
		// The request's payload is ignored; the reply is built entirely from local data.
		sendPingBackToServer();
	}
	
	public Message message_CreateMessagePingAnswer(final String xmlSt) {
		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 446, xmlSt);
	}
	public void message_ParseMessagePingAnswer(final ClientData clientData, final Message message) {
		// Mark that a ping was received and is not waiting for an answer anymore
		clientData.getConnection().getSystemLoadData().setPingWaitingOnAnswer(false);
		// Set the ping delay
		clientData.getConnection().getSystemLoadData().setPingAnswerDelay(System.currentTimeMillis() - clientData.getConnection().getSystemLoadData().getPingSendTime());
		// Get the answerString
		message.xmlSt = xmlCom_ParseGetPingAnswerValueString(message.xmlSt); 
		clientData.getConnection().getSystemLoadData().setAnswerString(message.xmlSt);
		// Parse the message and write the value back to the client
		xmlCom_ParsePingAnswer(clientData.getConnection().getSystemLoadData(), message.xmlSt);
	}

	// Parse XML - for all clients
	
	/**
	 *  public String xmlCom_CreateSystemLoadAll(final String xmlString): 
	 *  	<O>
	 *  		<T>SystemLoadAll</T>
	 *  		<SystemLoadValue>
	 *  			Add the Content of SystemLoadForClient
	 *  		</SystemLoadValue>
	 *  	</O>
	 */
	public String xmlCom_CreateSystemLoadAll(final String xmlString) {
		// The blocks are inserted unchanged. An empty input yields an envelope with an empty
		// SystemLoadValue.
		StringBuilder builder = new StringBuilder();
		builder.append("<O>");
			builder.append("<T>SystemLoadAll</T>");
			builder.append("<SystemLoadValue>");
			builder.append(xmlString);
			builder.append("</SystemLoadValue>");
		builder.append("</O>");
		return builder.toString();
	}
	/**
	 *  public void xmlCom_ParseSystemLoadAll(final String xmlComSt): 
	 *  	Here a loop is needed to get all SystemLoadForClient
	 */
	public void xmlCom_ParseSystemLoadAll(final String xmlComSt) {
		// <O><T>SystemLoadAll</T><SystemLoadValue><SystemLoadForClient><RoleIDName>Server</RoleIDName><PingAnswerDelay>0</PingAnswerDelay><NrOfSendMessages>0</NrOfSendMessages><NrOfReceivedMessages>0</NrOfReceivedMessages>...</SystemLoadForClient></SystemLoadValue></O>
		int dataValueStart = 0;
		int dataValueEnd   = 0;
		int roleNr = 0;
		boolean loop = true;
		while (loop) {
			// Get the <SystemLoadForClient> ... </SystemLoadForClient>
			dataValueStart = xmlComSt.indexOf("<SystemLoadForClient>", dataValueEnd) + "<SystemLoadForClient>".length();
			// Once a block has been read, dataValueEnd lies beyond position 20, so a failed search
			// ends the loop.
			if (dataValueStart > dataValueEnd) {
				// If a block has no closing tag, the search returns -1 and substring throws. This
				// method does not catch the exception.
				dataValueEnd = xmlComSt.indexOf("</SystemLoadForClient>", dataValueStart);
				String systemLoadSt = xmlComSt.substring(dataValueStart, dataValueEnd);
				// Skips the 22-character closing tag, so the next search starts after this block.
				dataValueEnd = dataValueEnd + "</SystemLoadForClient>".length();
				XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue(); 
				// RoleIDName is searched from the start of the block, so its position within the
				// block does not matter.
				xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(systemLoadSt, xmlParseReturnValue.elementEndPos, "RoleIDName"                 , 10                 , true, "SystemLoadMgr.xmlComParsePingServer", null); String roleIDName                  = xmlParseReturnValue.valueString;
				
				//
				// Parse the single systemLoadData of the Server, Manager or PlayerClient
				//
				if (roleIDName.equalsIgnoreCase("Server")) {
					xmlCom_ParseSystemLoadAllForClient(systemLoadComputerData_Server, systemLoadSt);
				} else if (roleIDName.equalsIgnoreCase("Manager")) {
					xmlCom_ParseSystemLoadAllForClient(systemLoadComputerData_Manager, systemLoadSt);
				} else {
					// Player blocks fill the array in order of appearance, not by role ID. The
					// array must have been created by doInit_SessionDataReady and be long enough,
					// or an exception ends the parse.
					xmlCom_ParseSystemLoadAllForClient(systemLoadComputerData_Players[roleNr], systemLoadSt);
					roleNr++;
				}
			} else {
				// End of the element string reached
				loop = false;
			}
		}
	}
	//
	// Parse XML - for single client
	//

	/**
	 *  public String xmlCom_CreateSystemLoadAllForClient(String roleIdName, ConnectionInterface connection):
	 *  	Creates the SystemLoadForClient String from the connection data and the last ping answer
	 *  	<SystemLoadForClient>
	 *  		<RoleIDName>PlA1</RoleIDName>
	 *  		<PingAnswerDelay>5</PingAnswerDelay>
	 *  		<NrOfSendMessages>0</NrOfSendMessages>
	 *  		<NrOfReceivedMessages>0</NrOfReceivedMessages>
	 *  		<SendQueueSize></SendQueueSize>
	 *  		<ReceiveQueueSize></ReceiveQueueSize>
	 *  		<TimeBetweenStep></TimeBetweenStep>
	 *  		<OSProcessCpuLoad></OSProcessCpuLoad>
	 *  		<OSProcessCpuTime></OSProcessCpuTime>
	 *  		<OSSystemCpuLoad></OSSystemCpuLoad>
	 *  		<OSCommittedVirtualMemorySize></OSCommittedVirtualMemorySize>
	 *  		<OSFreeSwapSpaceSize></OSFreeSwapSpaceSize>
	 *  		<OSSystemLoadAverage></OSSystemLoadAverage>
	 *  	</SystemLoadForClient>
	 */
	public String xmlCom_CreateSystemLoadAllForClient(String roleIdName, ConnectionInterface connection) {
		StringBuilder builder = new StringBuilder();
		builder.append("<SystemLoadForClient>");
			// The message counts here are the connection's totals, not the differences shown in
			// the log line.
			builder.append("<RoleIDName>" + roleIdName + "</RoleIDName>");
			builder.append("<PingAnswerDelay>" + connection.getSystemLoadData().getPingAnswerDelay() + "</PingAnswerDelay>");
			builder.append("<NrOfSendMessages>" + connection.nrOfSendMessages() + "</NrOfSendMessages>");
			builder.append("<NrOfReceivedMessages>" + connection.nrOfReceivedMessages() + "</NrOfReceivedMessages>");
			// The stored answer already holds the inner ping tags, so appending it completes the
			// block. Before any answer it is null and would be appended as text, which is why
			// callers check it first.
			builder.append(connection.getSystemLoadData().getAnswerString());
		builder.append("</SystemLoadForClient>");
		return builder.toString();
	}
	public void xmlCom_ParseSystemLoadAllForClient(SystemLoadComputerData systemLoadComputerData, String systemLoadXmlSt) {
		// <RoleIDName>Server</RoleIDName><PingAnswerDelay>5</PingAnswerDelay><NrOfSendMessages>0</NrOfSendMessages><NrOfReceivedMessages>0</NrOfReceivedMessages><SendQueueSize>0</SendQueueSize>...<OSSystemLoadAverage>-1.0</OSSystemLoadAverage>
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue(); 
		try {
			
			//
			// Connection values
			//
			
			// <PingAnswerDelay>5</PingAnswerDelay>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseLong   (systemLoadXmlSt, xmlParseReturnValue.elementEndPos, "PingAnswerDelay"   , 15   , true, "SystemLoadMgr.xmlComParsePingServer", null); long   pingAnswerDelay                = xmlParseReturnValue.valueLong;
			systemLoadComputerData.setPingAnswerDelay(pingAnswerDelay);
			// <NrOfSendMessages>0</NrOfSendMessages>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(systemLoadXmlSt, xmlParseReturnValue.elementEndPos, "NrOfSendMessages"  , 16  , true, "SystemLoadMgr.xmlComParsePingServer", null); int    nrOfSendMessages                = xmlParseReturnValue.valueInteger;
			systemLoadComputerData.setNrOfSendMessages(nrOfSendMessages);
			// <NrOfReceivedMessages>0</NrOfReceivedMessages>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(systemLoadXmlSt, xmlParseReturnValue.elementEndPos, "NrOfReceivedMessages", 20, true, "SystemLoadMgr.xmlComParsePingServer", null); int    nrOfReceivedMessages            = xmlParseReturnValue.valueInteger;
			systemLoadComputerData.setNrOfReceivedMessages(nrOfReceivedMessages);
			
			//
			// The Ping values
			//
			
			xmlCom_ParsePingAnswer(systemLoadComputerData, systemLoadXmlSt);
			
		} catch (Exception ex) {ex.printStackTrace();}
	}
	
	//
	// Create XML - on  server
	//

	/**
	 *  public String xmlCom_CreateSystemLoadAllForServer(): 
	 *  	Creates the SystemLoadForClient String for the server itself.
	 *  	Ping delay and message counts are always 0 here.
	 *  
	 *  	<SystemLoadForClient>
	 *  		<RoleIDName>Server</RoleIDName>
	 *  		<PingAnswerDelay>0</PingAnswerDelay>
	 *  		<NrOfSendMessages>0</NrOfSendMessages>
	 *  		<NrOfReceivedMessages>0</NrOfReceivedMessages>
	 *  		<SendQueueSize>0</SendQueueSize>
	 *  		<ReceiveQueueSize>0</ReceiveQueueSize>
	 *  		<TimeBetweenStep>-1</TimeBetweenStep>
	 *  		<OSProcessCpuLoad>0.8718230508266251</OSProcessCpuLoad>
	 *  		<OSProcessCpuTime>2007578662100</OSProcessCpuTime>
	 *  		<OSSystemCpuLoad>0.9553114780822848</OSSystemCpuLoad>
	 *  		<OSCommittedVirtualMemorySize>10516799488</OSCommittedVirtualMemorySize>
	 *  		<OSFreeSwapSpaceSize>2042129574297766304</OSFreeSwapSpaceSize>
	 *  		<OSSystemLoadAverage>-1.0</OSSystemLoadAverage>
	 *  	</SystemLoadForClient>
	 */
	public String xmlCom_CreateSystemLoadAllForServer() {
		// Get all the current server data
		updateOperatingSystemMXBeanData();
		//
		// Create the string for the new server answer
		//
		StringBuilder builder = new StringBuilder();
		builder.append("<SystemLoadForClient>");
			// Here no data is set, just 0
			builder.append("<RoleIDName>" + "Server" + "</RoleIDName>");
			// The server does not ping itself, so its delay and message counts are written as
			// fixed zeros.
			builder.append("<PingAnswerDelay>" + 0 + "</PingAnswerDelay>");
			builder.append("<NrOfSendMessages>" + 0 + "</NrOfSendMessages>");
			builder.append("<NrOfReceivedMessages>" + 0 + "</NrOfReceivedMessages>");
			// The ping answer values of this computer
			builder.append(xmlCom_ParseGetPingAnswerValueString(xmlCom_CreatePingAnswer(systemLoadComputerData_ThisComputer)));
		builder.append("</SystemLoadForClient>");
		return builder.toString();
	}
	
	//
	// Create XML - on  client
	//

	/**
	 *  public String xmlCom_CreatePingRequest(): 
	 *  	<O>
	 *  		<T>Ping</T>
	 *  		<PingValue>
	 *  		</PingValue>
	 *  	</O>
	 */
	public String xmlCom_CreatePingRequest() {
		// The request carries an empty PingValue; only its arrival matters to the client.
		StringBuilder builder = new StringBuilder();
		builder.append("<O>");
			builder.append("<T>Ping</T>");
			builder.append("<PingValue>");
			builder.append("</PingValue>");
		builder.append("</O>");
		return builder.toString();
	}
	/**
	 * xmlCom_CreatePingAnswer(): 
	 *  	<O><T>Ping</T><PingValue> with the queue sizes, the time between steps
	 *  	and the OperatingSystemMXBean values of the given data </PingValue></O>
	 */
	public String xmlCom_CreatePingAnswer(final SystemLoadComputerData systemLoadData) {
		StringBuilder builder = new StringBuilder();
		builder.append("<O>");
			builder.append("<T>Ping</T>");
			builder.append("<PingValue>");
			// Add the Data
			builder.append("<SendQueueSize>" + systemLoadData.getMaxNumberOfMessagesInSendQueue() + "</SendQueueSize>");
			builder.append("<ReceiveQueueSize>" + systemLoadData.getMaxNumberOfMessagesInReceiveQueue() + "</ReceiveQueueSize>");
			builder.append("<TimeBetweenStep>" + systemLoadData.getTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds() + "</TimeBetweenStep>");
			builder.append("<OSProcessCpuLoad>" + systemLoadData.getOSProcessCpuLoad() + "</OSProcessCpuLoad>");
			builder.append("<OSProcessCpuTime>" + systemLoadData.getOSProcessCpuTime() + "</OSProcessCpuTime>");
			builder.append("<OSSystemCpuLoad>" + systemLoadData.getOSSystemCpuLoad() + "</OSSystemCpuLoad>");
			builder.append("<OSCommittedVirtualMemorySize>" + systemLoadData.getOSCommittedVirtualMemorySize() + "</OSCommittedVirtualMemorySize>");
			builder.append("<OSFreeSwapSpaceSize>" + systemLoadData.getOSFreeSwapSpaceSize() + "</OSFreeSwapSpaceSize>");
			builder.append("<OSSystemLoadAverage>" + systemLoadData.getOSSystemLoadAverage() + "</OSSystemLoadAverage>");
	        builder.append("</PingValue>");
		builder.append("</O>");
		return builder.toString();
	}
	/**
	 * <O><T>Ping</T><PingValue>... </PingValue></O>
	 * -->
	 * ...
	 */
	public String xmlCom_ParseGetPingAnswerValueString(final String xmlComSt) {
		// Cuts the 25-character prefix and the 16-character suffix. Example:
		// <O><T>Ping</T><PingValue><SendQueueSize>0</SendQueueSize></PingValue></O> becomes
		// <SendQueueSize>0</SendQueueSize>. The input must have exactly this wrapper, or the
		// result is wrong or substring throws.
		return xmlComSt.substring("<O><T>Ping</T><PingValue>".length(), xmlComSt.length()-"</PingValue></O>".length());
	}
	public void xmlCom_ParsePingAnswer(final SystemLoadComputerData systemLoadComputerData, final String xmlComSt) {
		// <SendQueueSize>0</SendQueueSize><ReceiveQueueSize>0</ReceiveQueueSize><TimeBetweenStep>-1</TimeBetweenStep><OSProcessCpuLoad>0.8718230508266251</OSProcessCpuLoad><OSProcessCpuTime>2007578662100</OSProcessCpuTime><OSSystemCpuLoad>0.9553114780822848</OSSystemCpuLoad><OSCommittedVirtualMemorySize>10516799488</OSCommittedVirtualMemorySize><OSFreeSwapSpaceSize>2042129574297766304</OSFreeSwapSpaceSize><OSSystemLoadAverage>-1.0</OSSystemLoadAverage>
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue(); 
		try {
			// <SendQueueSize>0</SendQueueSize>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "SendQueueSize"       	, 13       	, true, "SystemLoadMgr.xmlComParsePingServer", null); int  sendQueueSize                         = xmlParseReturnValue.valueInteger;
			// The peak values are written into the record's queue-size fields, which the print
			// methods read back for the manager and the players.
			systemLoadComputerData.setNrOfMessagesInSendQueue(sendQueueSize);
			// <ReceiveQueueSize>0</ReceiveQueueSize>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ReceiveQueueSize"    	, 16    	, true, "SystemLoadMgr.xmlComParsePingServer", null); int  receiveQueueSize                         = xmlParseReturnValue.valueInteger; 
			systemLoadComputerData.setNrOfMessagesInReceiveQueue(receiveQueueSize);
			// <TimeBetweenStep>-1</TimeBetweenStep>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseLong   (xmlComSt, xmlParseReturnValue.elementEndPos, "TimeBetweenStep"      	, 15      	, true, "SystemLoadMgr.xmlComParsePingServer", null); long timeBetweenStep                          = xmlParseReturnValue.valueLong;
			// This value is the interval measured over ten calls of the step method on the
			// answering computer.
			systemLoadComputerData.setTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds(timeBetweenStep);
			// <OSProcessCpuLoad>0.8718230508266251</OSProcessCpuLoad>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble (xmlComSt, xmlParseReturnValue.elementEndPos, "OSProcessCpuLoad"   	, 16   	, true, "SystemLoadMgr.xmlComParsePingServer", null); double osProcessCpuLoad                     = xmlParseReturnValue.valueDouble;
			systemLoadComputerData.setOSProcessCpuLoad(osProcessCpuLoad);
			// <OSProcessCpuTime>2007578662100</OSProcessCpuTime>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseLong   (xmlComSt, xmlParseReturnValue.elementEndPos, "OSProcessCpuTime"   	, 16   	, true, "SystemLoadMgr.xmlComParsePingServer", null); long   osProcessCpuTime                      = xmlParseReturnValue.valueLong;
			systemLoadComputerData.setOSProcessCpuTime(osProcessCpuTime);
			// <OSSystemCpuLoad>0.9553114780821848</OSSystemCpuLoad>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble (xmlComSt, xmlParseReturnValue.elementEndPos, "OSSystemCpuLoad"    	, 15    	, true, "SystemLoadMgr.xmlComParsePingServer", null); double osSystemCpuLoad                      = xmlParseReturnValue.valueDouble;
			systemLoadComputerData.setOSSystemCpuLoad(osSystemCpuLoad);
			// <OSCommittedVirtualMemorySize>10516799488</OSCommittedVirtualMemorySize>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseLong   (xmlComSt, xmlParseReturnValue.elementEndPos, "OSCommittedVirtualMemorySize"  	, 28  	, true, "SystemLoadMgr.xmlComParsePingServer", null); long   osCommittedVirtualMemorySize           = xmlParseReturnValue.valueLong;
			systemLoadComputerData.setOSCommittedVirtualMemorySize(osCommittedVirtualMemorySize);
			// <OSFreeSwapSpaceSize>2042129574297766304</OSFreeSwapSpaceSize>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseLong   (xmlComSt, xmlParseReturnValue.elementEndPos, "OSFreeSwapSpaceSize"	, 19	, true, "SystemLoadMgr.xmlComParsePingServer", null); long   osFreeSwapSpaceSize                     = xmlParseReturnValue.valueLong;
			systemLoadComputerData.setOSFreeSwapSpaceSize(osFreeSwapSpaceSize);
			// <OSSystemLoadAverage>-1.0</OSSystemLoadAverage>
			xmlParseReturnValue.elementEndPos = 0; xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble (xmlComSt, xmlParseReturnValue.elementEndPos, "OSSystemLoadAverage"	, 19	, true, "SystemLoadMgr.xmlComParsePingServer", null); double osSystemLoadAverage	              = xmlParseReturnValue.valueDouble;
			systemLoadComputerData.setOSSystemLoadAverage(osSystemLoadAverage);
		} catch (Exception ex) {ex.printStackTrace();}
	}

	//
	//
	// uiLayout - SystemLoadPanel
	//
	//   
	
	private void uiLayout_SetSystemLoadPanel(final SystemLoadPanel uiLayout_SystemLoadPanel) {
		this.uiLayout_SystemLoadPanel = uiLayout_SystemLoadPanel;
	}
	public SystemLoadPanel uiLayout_GetSystemLoadPanel() {
		return uiLayout_SystemLoadPanel;
	}
	/**
	 * private void uiLayout_CreateSystemLoadPanel();
	 * Create the SystemLoadPanel 
	 */
	private void uiLayout_CreateSystemLoadPanel() {
		// Each call builds a new panel and replaces the stored one. All references are set before
		// doInit, which runs last.
		uiLayout_SystemLoadPanel = new SystemLoadPanel();
		uiLayout_SystemLoadPanel.systemObjects_SetEnv(systemObjects_Env);
		uiLayout_SystemLoadPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		uiLayout_SystemLoadPanel.systemObjects_SetUI2DEnv(systemObjects_UI2DEnv);
		uiLayout_SystemLoadPanel.systemObjects_SetSessionData(systemObjects_SessionData);
		uiLayout_SystemLoadPanel.setSystemLoadMgr(this);
		uiLayout_SystemLoadPanel.setUIConfigElement(uiConfigElement);
		uiLayout_SystemLoadPanel.doInit();
	} // uiLayout_CreateSystemLoadPanel

	//
	// uiLayout - UIObjectPanel
	//
	private UIObjectPanel	uiLayout_UIObjectPanelTableHead		= null;
	public UIObjectPanel uiLayout_GetUIObjectPanelTableHead() { return uiLayout_UIObjectPanelTableHead; }
	
	public void uiLayout_ParseConfiguration(final Document doc, final String PanelName, final ConfigCheckInterface configCheck) {
		// A new table head object is created on every call and replaces the previous one.
		uiLayout_UIObjectPanelTableHead = new UIObjectPanel();
		Element uiLayoutsElement = systemObjects_Mgrs.getUIObjectMgr().configurationGetGlobalUILayouts(doc);
		// The layout looked up is the one stored in topPanel_PanelUILayoutName. A path string
		// naming that layout and its TableHead panel is passed along with it.
		systemObjects_Mgrs.getUIObjectMgr().configurationParseUIPanelInUILayout(doc, uiLayoutsElement,
				topPanel_PanelUILayoutName, "TableHead", uiLayout_UIObjectPanelTableHead, 
				"<UserInterfaceGlobal> <UILayouts> <UILayout Name='" + topPanel_PanelUILayoutName + "'> <UIPanel Name='" + "TableHead" + "'>", configCheck);
	}

	//
	// systemLoadComputerData_Server
	//   
	private SystemLoadComputerData systemLoadComputerData_Server;
	public SystemLoadComputerData getSystemLoadComputerData_Server() { return systemLoadComputerData_Server; }
	/**
	 * Creates an empty record that xmlCom_ParseSystemLoadAll fills from the Server block of each
	 * report.
	 */
	private void createSystemLoadComputerData_Server() { systemLoadComputerData_Server = new SystemLoadComputerData(); }

	//
	// systemLoadComputerData_Manager
	//   
	private SystemLoadComputerData systemLoadComputerData_Manager;
	public SystemLoadComputerData getSystemLoadComputerData_Manager() { return systemLoadComputerData_Manager; }
	/**
	 * Creates an empty record that xmlCom_ParseSystemLoadAll fills from the Manager block of each
	 * report.
	 */
	private void createSystemLoadComputerData_Manager() { systemLoadComputerData_Manager = new SystemLoadComputerData(); }
	
	//
	// systemLoadComputerData_ThisComputer
	//   
	private SystemLoadComputerData systemLoadComputerData_ThisComputer;
	public SystemLoadComputerData getSystemLoadComputerData_ThisComputer() { return systemLoadComputerData_ThisComputer; }
	/**
	 * Creates the local record that sampling, ping answers and the server's own row read and
	 * write.
	 */
	private void createSystemLoadComputerData_ThisComputer() { systemLoadComputerData_ThisComputer = new SystemLoadComputerData(); }

	//
	// systemLoadComputerData_Players Array
	//   
	
	private SystemLoadComputerData [] systemLoadComputerData_Players;
	public SystemLoadComputerData[] getSystemLoadComputerData_Players() { return systemLoadComputerData_Players; }
	private void createSystemLoadComputerData_Players() { 
		systemObjects_SessionData.getRoleDataStorage().getSize();
		// One slot per entry in the session's role storage, so a report can hold at most that many
		// player blocks.
		systemLoadComputerData_Players = new SystemLoadComputerData [systemObjects_SessionData.getRoleDataStorage().getSize()];
		for (int i = 0; i < systemLoadComputerData_Players.length; i++) {
			// Every slot is filled, so the parser can write into any index without checking for
			// null.
			systemLoadComputerData_Players[i] = new SystemLoadComputerData();
		}
	}

} // SystemLoadMgr
