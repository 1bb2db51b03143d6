/*
 * Handles cloud client messages and answers each one on the connection it came from. loopDo walks
 * the cloud client array held by env, empties every connection's receive queue and passes each
 * message to parseMessage, which picks a handler by type number. Handlers read XML fields with the
 * message manager's parser, log through the cloud gate log manager and queue a reply built by a
 * matching create method. Session data sent by a manager is stored on that manager's client data,
 * and a later player login is answered with those LAN and WAN values.
 */
package weldelor.cloud.cloudGate;

import weldelor.cloud.cloudClientData.CloudClientData;
import weldelor.cloud.server.Env;
import weldelor.cloud.server.Mgrs;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageMgr;
import weldelor.cloud.server.Server;
import weldelor.server.server.SessionIDLog;
import weldelor.server.systemState.SystemStateMgr;
import weldelor.server.xmlCom.XmlComMgr;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.ConnectionXmlInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.util.Hashtable;

/**
 * Also serves as the connection manager: it creates clients, initialises them after login and
 * removes lost ones, and it updates the connected-client counts in the system state manager
 * whenever clients are created or lost.
 */
public class CloudGateMgr implements ConnectionMgrInterface
{
  // global objects
  private Env env;
  /**
   * Supplies the message manager, its XML parser and the cloud gate log manager. Every parse and
   * send path reads it without a null check, so it must be set before loopDo runs.
   */
  private Mgrs mgrs;
  
  /**
   * env holds the cloud and XML cloud client storages and the info, trace and error logs, and
   * nearly every method here uses it.
   */
  public void setEnv(Env env) {
    this.env = env;
  }
  
  public void setManagers(Mgrs mgrs) {
    this.mgrs = mgrs;
  }
  
  public Mgrs getManagers() {
    return this.mgrs;
  }
  
  // thread settings
  public ThreadGroup sessionThreadGroup;
  public int sessionThreadGroupPriority = 3;
  public int sessionThreadSleepLenght = 20;
  
  // given objects
  private Hashtable configHT;
  private Hashtable licenseInfoHT;
  /**
   * Read only by clientInit for connection type 2, which uses it to send the welcome message and
   * the HTTP server data.
   */
  public XmlComMgr xmlComMgr;
  private ManagerDataStorage managerDataStorage;
  /**
   * clientInit passes this server's own configHT field as the HTTP server data, not the configHT
   * held by this class.
   */
  private Server server;
  
  public void setConfigHT(Hashtable configHT) {
    this.configHT = configHT;
  }
  
  public void setLicenseInfoHT(Hashtable licenseInfoHT) {
    this.licenseInfoHT = licenseInfoHT;
  }
  
  public void setXmlComMgr(XmlComMgr xmlComMgr) {
    this.xmlComMgr = xmlComMgr;
  }
  
  public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
    this.managerDataStorage = managerDataStorage;
  }
  
  public void setServer(Server server) {
    this.server = server;
  }
  
  /**
   * Starts empty and becomes the session ID log's file path in doInit, so it has to be set before
   * that call. dispose sets it to null.
   */
  private String serverHomeDirectory = "";
  public void setServerHomeDirectory(String serverHomeDirectory) {
    this.serverHomeDirectory = serverHomeDirectory;
  }
  
  
  /**
   * Null until set, and read only through getModuleData.
   */
  private ModuleData moduleData = null;
  
  public void setModuleData(ModuleData moduleData) {
    this.moduleData = moduleData;
  }
  
  public ModuleData getModuleData() {
    return moduleData;
  }
  
  /**
   * Receives the client counts each time a client is created or lost. If it is unset, clientCreate
   * throws, and the lost-connection path only logs a warning.
   */
  private SystemStateMgr systemStateMgr;
  
  public void setSystemStateMgr(SystemStateMgr systemStateMgr) {
    this.systemStateMgr = systemStateMgr;
  }
  
  /**
   * Created and initialised by doInit and cleared by dispose. No other method here reads it.
   */
  private SessionIDLog sessionIDLog;
  
  
  // temp objects
  private ConnectionInterface connection;
  private ConnectionXmlInterface xmlConnection;
  private Message message;
  
// ------------------------------------------------------------------------------------------------
// Creator / Finalizer
// ------------------------------------------------------------------------------------------------  
  /**
   * Creator
   */
  public CloudGateMgr() 
  {  
  }
  
  
  
  public void doInit() 
  {
    // A single catch covers both the session ID log set-up and the directory lines, so a failure
    // in the log's doInit skips the info output and is only printed.
    try
    {
      sessionIDLog = new SessionIDLog();
      sessionIDLog.setSessionLogFilePath(serverHomeDirectory);
      sessionIDLog.doInit();
      
      // config directory
      env.getInfoLog().info("");
      env.getInfoLog().info("Config Directory : ");
      env.getInfoLog().info("Config Directory : Server home directory = '" + serverHomeDirectory + "'");
      env.getInfoLog().info("Config Directory : ");
      env.getInfoLog().info("");
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * Detroyer
   */
  protected void finalize() 
  {
    // Runs the same clean-up as dispose. A second run is harmless because it only repeats the null
    // assignments.
    disposeAllCreatedObjects();
    disposeAllGivenObjects();
  }
  
  /**
   * Detroyer
   */
  public void dispose() 
  {
    // Only the references cleared in disposeAllGivenObjects are dropped. env, mgrs, xmlComMgr and
    // systemStateMgr stay set, so parsing and sending still work after this call.
    disposeAllCreatedObjects();
    disposeAllGivenObjects();
  }
  
  private void disposeAllGivenObjects()
  {
    // given objects
    sessionThreadGroup = null;
    configHT = null;
    managerDataStorage = null;
    server = null;
    serverHomeDirectory = null;
    sessionIDLog = null;
  }
  
  private void disposeAllCreatedObjects()
  {
  }
  
// ------------------------------------------------------------------------------------------------
// Session threads
// ------------------------------------------------------------------------------------------------

  public void loopDo()
  {
    // Each call makes one full pass over every non-null slot and empties a connection's queue
    // before moving to the next slot, so a client with many queued messages delays the others. An
    // exception ends the pass after being printed, and the remaining clients wait for the next
    // call.
    try
    {
      if (env.getCloudClientDataStorage() != null)
      {
        // The storage and its array are read again through env on each access, so an array rebuilt
        // by clientCreate is used on the next pass.
        for (int i=0; i<env.getCloudClientDataStorage().cloudClientDataArray.length; i++)
        {
          if (env.getCloudClientDataStorage().cloudClientDataArray[i] != null)
          {
            // get the connection
            connection = env.getCloudClientDataStorage().cloudClientDataArray[i].getConnection();
            // The connection goes into the shared instance field, which each slot overwrites. The
            // while loop ends only when the queue count reaches zero, so it relies on
            // getMessageInReceiveQueueHT removing the message it returns.
            if (connection != null)
            {
              // get all the messages from the que of the connection
              while (connection.nrOfMessagesInReceiveQueue() > 0)
              {
                // parse the messages
                parseMessage(
                  env.getCloudClientDataStorage().cloudClientDataArray[i],
                  connection.getMessageInReceiveQueueHT()
                );
              }
            }
          }
        }
      }
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
// ------------------------------------------------------------------
// Manage client
// ------------------------------------------------------------------

  public ClientDataInterface clientCreate()
  {
    // display
    env.processTextInsertTextAddSystemState("Create Client\n\r");
    
    // local vars
    CloudClientData clientData = new CloudClientData();
    
    // insert into the storage
    env.getCloudClientDataStorage().addClientData((ClientData)clientData);
    
    // update the multithread array
    env.getCloudClientDataStorage().createClientDataArray();
    
    // update the connected clents
    updateSystemStateConnectedClients();
    
    // The client is stored and the array rebuilt before the counts are updated, so the new client
    // shows up in the counts and in the next loopDo pass.
    return clientData;
  }
  
    
  /**
   * The total count is the cloud storage size plus the XML cloud storage size, and the external
   * count is the cloud storage size alone. With 3 cloud clients and 2 XML clients, the values set
   * are 5 and 3.
   */
  private void updateSystemStateConnectedClients()
  {
    // update the connected clents
    systemStateMgr.setNrOfConnectedClientsValue(env.getCloudClientDataStorage().size() + env.getXmlCloudClientDataStorage().size());
    systemStateMgr.setNrOfConnectedExternalClientsValue(env.getCloudClientDataStorage().size());
  }
  
  
  /**
   * Initializes a client after the login; only connection type 2 is handled.
   * 
   * @param clientData
   */
  public void clientInit(ClientDataInterface clientData)
  {
    // Type 1 needs no work here, and any type other than 1 or 2 is ignored as well.
    if (clientData.getConnectionType() == 1) {
    }
    else if (clientData.getConnectionType() == 2) 
    {
      // re-add and delete in the cloud client storage
      env.getCloudClientDataStorage().addClientData((ClientData)clientData);
      env.getCloudClientDataStorage().deleteClientData(clientData);
      
      // send welcome message
      xmlComMgr.sendWelcomeMessage(clientData, env.getXmlCloudClientDataStorage());
      // The HTTP data comes from server, so setServer must be called before a type 2 client logs
      // in, or this line throws.
      xmlComMgr.sendHttpServerData(server.configHT, clientData);
    }
  }
  
  public void clientLostConnection(ClientDataInterface clientData, boolean connectionLostWithoutTheCloseProcess)
  {
    env.getTraceLog().finer("------------------------------------------------------------------");
    env.getTraceLog().finer("connectionToClientLost");
    try
    {
      // A null client only writes the opening trace lines. The counts are refreshed only after a
      // client has actually been deleted from the cloud storage.
      if (clientData != null)
      {
        env.getTraceLog().finer("Lost conection to client");
        env.getTraceLog().finer("------------------------------------------------------------------");
        
        env.getCloudClientDataStorage().deleteClientData(clientData);
        updateSystemStateConnectedClients();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      env.getErrorLog().warning("Error: Unable to process client lost.");
    }
  }
  
  
  /**
   * Parse message .
   * 
   * @param clientData
   * @param message
   * @throws Exception
   */
  public void parseMessage(CloudClientData clientData, Message message) throws Exception
  {
    try
    {
      // 3101 goes to the ready query, 3107 to player login and 3109 to a manager's session
      // announcement; any other number gets no reply. The method declares Exception, but failures
      // are caught here and printed, so loopDo keeps emptying the queue.
      if (message.messageTypeIDNr == 3101) xmlComServer_ParseMessage_XMLCloudServerGetIsReady(clientData, message.xmlSt);
      else if (message.messageTypeIDNr == 3107) xmlComServer_ParseMessage_XMLCloudServerPlayerLogin(clientData, message.xmlSt);
      else if (message.messageTypeIDNr == 3109) xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer(clientData, message.xmlSt);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  
  /**
  * xml server get is ready
  * 
  * @param clientData
  */ 
  public void xmlComServer_ParseMessage_XMLCloudServerGetIsReady(CloudClientData clientData, String xmlComSt)
  {
    try
    {
      // The request text is not read, so every such request gets the same reply.
      xmlComServer_Send_XMLCloudServerReady(clientData);
    }
    catch (Exception ex) 
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * send cloud server ready
   * 
   * @param clientData
   */
  private void xmlComServer_Send_XMLCloudServerReady(CloudClientData clientData)
  {
    // Always true, so this reply never carries False.
    boolean ready = true;
    
    MessageMgr messageMgr = mgrs.getMessageMgr();
    // The reply is queued on the requesting client's own connection under type 3102.
    ConnectionInterface connection = clientData.getConnection();
    // create message
    String xmlComSt = xmlComServer_CreateMessage_XMLCloudServerReady(ready);
    
    // queue it to send to client
    messageMgr.sendToC3CloudClient(
      connection, 
      xmlComSt, 
      29,
      3102,
      0);
  }
  
  /**
   * Builds the cloud server ready message.
   * 
   * @param ready
   * @return
   */
  public String xmlComServer_CreateMessage_XMLCloudServerReady(boolean ready)
  {
    // With ready true the result is
    // <Object><Type>XMLCloudServerGetIsReady</Type><Value><Ready>True</Ready></Value></Object>,
    // and the type element repeats the request's name.
    StringBuilder sb = new StringBuilder();
    sb.append("<Object><Type>XMLCloudServerGetIsReady</Type><Value>");
    
      sb.append("<Ready>");
        if (ready) sb.append("True");
        else sb.append("False");
      sb.append("</Ready>");
      
    sb.append("</Value></Object>");
    
    return sb.toString();
  }
  
  
  /**
   * 
   * @param clientData
   * @param ok
   */
  private void xmlComServer_Send_XMLCloudServerManagerLoginOk(CloudClientData clientData, boolean ok)
  {
    // Sent under type 3106 with a body from the create method below. The session handler decides
    // the flag.
    MessageMgr messageMgr = mgrs.getMessageMgr();
    ConnectionInterface connection = clientData.getConnection();
    // create message
    String xmlComSt = xmlComServer_CreateMessage_XMLCloudServerManagerLoginOk(ok);
    
    // queue it to send to client
    messageMgr.sendToC3CloudClient(
      connection, 
      xmlComSt, 
      29,
      3106,
      0);
  }
  
  /**
   * 
   * @param ok
   * @return
   */
  public String xmlComServer_CreateMessage_XMLCloudServerManagerLoginOk(boolean ok)
  {
    // With ok false this returns
    // <Object><Type>XMLCloudServerManagerLoginOk</Type><Value><Ok>False</Ok></Value></Object>.
    StringBuilder sb = new StringBuilder();
    sb.append("<Object><Type>XMLCloudServerManagerLoginOk</Type><Value>");
    
      sb.append("<Ok>");
        if (ok) sb.append("True");
        else sb.append("False");
      sb.append("</Ok>");
      
    sb.append("</Value></Object>");
    
    return sb.toString();
  }
  
  
  
  /**
  * Player login
  * 
  * @param clientData
  */ 
  public void xmlComServer_ParseMessage_XMLCloudServerPlayerLogin(CloudClientData clientData, String xmlComSt)
  {
    // local vars
    XMLParseReturnValue xmlParseReturnValue;
    String sessionIDName;
    String ipNr;
    
    try
    {
      // parse the sessionIDName
      xmlParseReturnValue = new XMLParseReturnValue();
      // The search starts at position 0, and 13 is the length of the tag name SessionIDName. If
      // parsing, the socket address lookup or the log call throws, the catch below only prints it
      // and the player gets no answer.
      xmlParseReturnValue.elementEndPos = 0;
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "SessionIDName", 
        13,
        true,
        "CloudGateMgr.xmlComServer_ParseMessage_XMLCloudServerPlayerLogin",
        null
      );
      // This name is looked up among the sessions announced through type 3109. The address logged
      // next is read from this connection's socket.
      sessionIDName = xmlParseReturnValue.valueString;
      
      // ip address
      ipNr = clientData.getConnection().getServerSocketConnection().socket.getInetAddress().getHostAddress();
              
      // log
      mgrs.getCloudGateLogMgr().log_PlayerLogin(
        sessionIDName, 
        ipNr
      );
        
      // send the session server ip nr
      xmlComServer_Send_XMLCloudServerPlayerLoginAnswerSessionServerInfo(clientData, sessionIDName);
    }
    catch (Exception ex) 
    {
      ex.printStackTrace();
    }
  }
  
  
  /**
   * 
   * @param clientData
   * @param sessionIDName
   */
  private void xmlComServer_Send_XMLCloudServerPlayerLoginAnswerSessionServerInfo(CloudClientData clientData, String sessionIDName)
  {
    // local vars
    boolean ok = false;
    // These defaults are sent when no started session matches: Ok False, empty addresses and both
    // ports 0.
    String ipNrLan = "";
    int portLan = 0;
    String ipNrWan = "";
    int portWan = 0;
    
    // The lookup uses only the session name. The LAN and WAN fields read back are the ones the
    // 3109 handler sets on a manager's client data.
    CloudClientData cloudClientData = env.getCloudClientDataStorage().getCloudClientDataManagerStartedSession(sessionIDName);
    if (cloudClientData != null)
    {
      ok = true;
      ipNrLan = cloudClientData.getSessionServer_IPNrStLan();
      portLan = cloudClientData.getSessionServer_PortLan();
      ipNrWan = cloudClientData.getSessionServer_IPNrStWan();
      portWan = cloudClientData.getSessionServer_PortWan();
    }
    
    
    // The answer goes to the player's connection under type 3108, not to the manager whose values
    // were copied.
    MessageMgr messageMgr = mgrs.getMessageMgr();
    ConnectionInterface connection = clientData.getConnection();
    // create message
    String xmlComSt = xmlComServer_CreateMessage_XMLCloudServerPlayerLoginAnswerSessionServerInfo(
      ok, 
      ipNrLan, 
      portLan, 
      ipNrWan, 
      portWan);
    
    // queue it to send to client
    messageMgr.sendToC3CloudClient(
      connection, 
      xmlComSt, 
      29,
      3108,
      0);
  }
  
  /**
   * 
   * @param ok
   * @param ipNrLan
   * @param portLan
   * @param ipNrWan
   * @param portWan
   * @return
   */
  public String xmlComServer_CreateMessage_XMLCloudServerPlayerLoginAnswerSessionServerInfo(
    boolean ok,
    String ipNrLan, 
    int portLan,
    String ipNrWan,
    int portWan)
  {
    // With the no-match defaults, the value part reads
    // <Ok>False</Ok><IPNrLan></IPNrLan><PortLan>0</PortLan><IPNrWan></IPNrWan><PortWan>0</PortWan>.
    // Ports are appended as decimal text and addresses exactly as given.
    StringBuilder sb = new StringBuilder();
    sb.append("<Object><Type>XMLCloudServerPlayerLoginAnswerSessionServerInfo</Type><Value>");
    
      sb.append("<Ok>");
        if (ok) sb.append("True");
        else sb.append("False");
      sb.append("</Ok>");
      
      sb.append("<IPNrLan>"); sb.append(ipNrLan); sb.append("</IPNrLan>");
      sb.append("<PortLan>"); sb.append(portLan); sb.append("</PortLan>");
      
      sb.append("<IPNrWan>"); sb.append(ipNrWan); sb.append("</IPNrWan>");
      sb.append("<PortWan>"); sb.append(portWan); sb.append("</PortWan>");
      
    sb.append("</Value></Object>");
    
    return sb.toString();
  }
  
  
  /**
   * Manager set session server
   * 
   * @param clientData
   * 
   */
  public void xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer(CloudClientData clientData, String xmlComSt)
  {
    // local vars
    XMLParseReturnValue xmlParseReturnValue;
    
    try
    {
      // parse the session name
      xmlParseReturnValue = new XMLParseReturnValue();
      // Each search starts at the elementEndPos of the previous result, so the code expects the
      // fields in this order: SessionIDName, IPNrLan, PortLan, IPNrWan, PortWan, OwnerName,
      // OwnerCompany1, OwnerCompany2, LicenseID, LicenseType, SystemExperienceDate. Each numeric
      // argument equals the length of its tag name, for example 20 for SystemExperienceDate.
      xmlParseReturnValue.elementEndPos = 0;
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "SessionIDName", 
        13,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer",
        null
      );
      String sessionIDName = xmlParseReturnValue.valueString;
      // Each value is stored on the sender's client data right after it is parsed. An exception
      // partway through leaves the earlier fields updated and the later ones unchanged, and no
      // reply is sent.
      clientData.setSessionIDName(sessionIDName);
      
      // session server ip nr
      String ipNrLan = "";
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "IPNrLan", 
        7,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer",
        null
      );
      ipNrLan = xmlParseReturnValue.valueString;
      clientData.setSessionServer_IPNrStLan(ipNrLan);
      
      // player login server port
      int portLan = 8333;
      // The two ports go through the integer parser and come from valueInteger, while all other
      // fields come from valueString.
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "PortLan", 
        7,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerPlayerGetSessionServer",
        null
      );
      portLan = xmlParseReturnValue.valueInteger;
      clientData.setSessionServer_PortLan(portLan);
      
      // session server ip nr
      String ipNrWan = "";
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "IPNrWan", 
        7,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer",
        null
      );
      ipNrWan = xmlParseReturnValue.valueString;
      clientData.setSessionServer_IPNrStWan(ipNrWan);
      
      // player login server port
      int portWan = 8333;
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "PortWan", 
        7,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerPlayerGetSessionServer",
        null
      );
      portWan = xmlParseReturnValue.valueInteger;
      clientData.setSessionServer_PortWan(portWan);
            
      
      // license
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "OwnerName", 
        9,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer",
        null
      );
      // The owner name, the two company lines, the licence ID, the licence type and the date are
      // each copied to the client data. The licence type is stored but not included in the log
      // call below.
      String licenseOwnerName = xmlParseReturnValue.valueString;
      clientData.setLicenseOwnerName(licenseOwnerName);
      
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "OwnerCompany1", 
        13,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer",
        null
      );
      String licenseOwnerCompany1 = xmlParseReturnValue.valueString;
      clientData.setLicenseOwnerCompany1(licenseOwnerCompany1);
      
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "OwnerCompany2", 
        13,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer",
        null
      );
      String licenseOwnerCompany2 = xmlParseReturnValue.valueString;
      clientData.setLicenseOwnerCompany2(licenseOwnerCompany2);
      
      
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "LicenseID", 
        9,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer",
        null
      );
      String licenseLicenseID = xmlParseReturnValue.valueString;
      clientData.setLicenseLicenseID(licenseLicenseID);
      
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "LicenseType", 
        11,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer",
        null
      );
      String licenseLicenseType = xmlParseReturnValue.valueString;
      clientData.setLicenseLicenseType(licenseLicenseType);
      
      xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(
        xmlComSt, 
        xmlParseReturnValue.elementEndPos, 
        "SystemExperienceDate", 
        20,
        true,
        "weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer",
        null
      );
      String licenseSystemExperienceDate = xmlParseReturnValue.valueString;
      // The log entry combines the announced values with the address read from this manager's own
      // connection socket.
      clientData.setLicenseSystemExperienceDate(licenseSystemExperienceDate);
      
      
      // ip address
      String ipNr = clientData.getConnection().getServerSocketConnection().socket.getInetAddress().getHostAddress();
              
      // log
      mgrs.getCloudGateLogMgr().log_CreateSession(
        sessionIDName, 
        ipNrLan,
        portLan, 
        ipNrWan,
        portWan,
        licenseOwnerName,
        licenseOwnerCompany1,
        licenseOwnerCompany2,
        licenseLicenseID,
        licenseSystemExperienceDate,
        ipNr
      );
      
      // Starts false and becomes true only when the storage returns a started session for the name
      // just announced. The flag is then sent back under type 3106.
      boolean sessionIDNameFree = false;
      
      // look up the started session for this name
      CloudClientData cloudClientData = env.getCloudClientDataStorage().getCloudClientDataManagerStartedSession(sessionIDName);
      if (cloudClientData != null) {
        sessionIDNameFree = true;
        
      }
      
      // send sessionIDName ok
      xmlComServer_Send_XMLCloudServerManagerLoginOk(
        clientData, 
        sessionIDNameFree 
      );
    }
    catch (Exception ex) 
    {
      ex.printStackTrace();
    }
  }
  
}
