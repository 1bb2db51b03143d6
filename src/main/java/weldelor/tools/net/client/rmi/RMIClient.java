package weldelor.tools.net.client.rmi;

import weldelor.tools.net.message.Message;
import weldelor.global.net.message.MessageInfo;
import weldelor.tools.net.message.MessageQueueHT;

import java.rmi.AccessException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Hashtable;
import java.util.logging.Logger;

/** ************************************************************************
 *<br><br>
 * The RMIClient class creates an RMI connection to the server object
 * found in the RMI registry.<br><br>
 *
 * When a message is to be sent to the server it is put on the
 * <code>sendMessageQueueHT</code> queue.
 *  <br><br>
 *
 * Messages received from the server are put on the
 * <code>recievedMessageQueueHT</code> queue.
 *  <br><br>
 *
 * ************************************************************************
 */
public class RMIClient extends Thread
{

//===========================================================================
/**
 * <br><br><b>Description: </b><br>
 * RMIClient.RMIClient(ThreadGroup rmiThreadGroup)<br><br>
 * Creates a new instance of RMIClient.<br><br>
 * @param rmiThreadGroup Thread group used in the RMIClient object.
 *
 */
  public RMIClient(ThreadGroup rmiThreadGroup)
  {
    super(rmiThreadGroup, "RMIConnection");

    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");

  } // End of RMIClient(ThreadGroup rmiThreadGroup)

// -------------------------------------------------
// Connection
// -------------------------------------------------

  private Logger infoLog;
  private Logger errorLog;


  private ThreadGroup threadGroup;

  public void setThreadgroup(ThreadGroup newThreadGroup){
    threadGroup = newThreadGroup;
  }


  public int threadPriority = Thread.MIN_PRIORITY+2;

  public void setThreadPriority(int newThreadPriority){
    threadPriority =  newThreadPriority;
  }

  private int threadSleepLenght = 20;

  public void setThreadSleepLenght(int newThreadSleepLenght){
    threadSleepLenght = newThreadSleepLenght;
  }

  private Registry registry = null;
  private String serverName = "";

  public void setServerName(String newServerName)
  {
    serverName = newServerName;
  } // End of void setServerName(String newServerName)

  public void setIPAddressSt(String newIPAddressSt)
  {
    ipAddressSt = newIPAddressSt;
  } // End of void setIPAddressSt(String newIPAddressSt)
 private String ipAddressSt;

  public void setPort(Integer newPort)
  {
    port = newPort;
  } // End of void setPort(Integer newPort)
 private Integer port;

  /**
   * Locates the registry, looks up the server object, sends the local
   * message receiver to the server and starts the send thread.
   * Returns false if any step fails.
   */
  public boolean open()
  {
    infoLog.info("");
    infoLog.info("RMI :");
    infoLog.info("RMI : Searching for Registry");

    try {
      this.registry = LocateRegistry.getRegistry(ipAddressSt, port.intValue());
    }
    catch(Exception e)
    {
      errorLog.severe("RMI : Unable to get Registry");
      System.out.println(this.getClass().getName() +
                      ".setRegistry Error: " + e);
      return false;
    } // End of catch

    infoLog.info("RMI : Registry found");

    writeRemoteObjectsInRegistry(registry);


    infoLog.info("RMI : Searching for server RMI object");

    // Get pointer to the server object
    try {
      serverRMIMessageReciever = (weldelor.tools.net.rmi.RMIMessageRecieverInterface) registry.lookup(serverName);
    }
    catch(Exception e)
    {
      errorLog.severe("RMI : Unable to get Server RMI object");
      errorLog.severe("C3FireClient:CreateServerConections:RMI Error: " +
          "unable to create server com port:" +
          e.toString() );
      return false;
    }
    infoLog.info("RMI : Server RMI object found");

    try
    {
      rmiMessageReciever = new RMIMessageReciever();
      rmiMessageReciever.setRecievedMessageQueueHT(recievedMessageQueueHT);
    }
    catch(RemoteException e)
    {
      errorLog.severe("Unable to create RMIConnection object.");
      return false;
    } // End of catch


    infoLog.info("RMI : Send RMI connection");
    sendMessageConnection();

    infoLog.info("RMI : Connection to Server open");
    infoLog.info("RMI :");

    start();

    return true;
  } // End of method : boolean open()
 private weldelor.tools.net.rmi.RMIMessageRecieverInterface  serverRMIMessageReciever;
 private RMIMessageReciever            rmiMessageReciever;

  private volatile boolean loop = true;

  /**
   * Sends the messages on the send queue to the server. When sending
   * fails the server object is looked up again and the message resent once.
   */
  public void run()
  {
    Message message = null;

    while(loop)
    {
      try
      { // start of try one

        sleep(threadSleepLenght);

        message = sendMessageQueueHT.getHT();

        if (message != null)
          serverRMIMessageReciever.sendMessage(message);

      } // End mayor try
      catch(Exception e2)
      {
System.out.println("Hej");
        errorLog.severe("Unable to send message, RMI connection closed. " +
                    "reopen connection!");

        try {
          serverRMIMessageReciever = (weldelor.tools.net.rmi.RMIMessageRecieverInterface) registry.lookup(serverName);
        }
        catch(Exception e3)
        {
System.out.println("Hej2");
          errorLog.severe("RMI : Unable to get Server RMI object");
          errorLog.severe("C3FireClient:CreateServerConections:RMI Error: " +
              "unable to create server com port:" +
              e3.toString() );
        }

        try {
          serverRMIMessageReciever.sendMessage(message);
        }
        catch(Exception e4)
        {
System.out.println("Hej3");
          errorLog.severe("Unable to send message, RMI connection closed.");
        } // End of catch

      } // End mayor catch

    } // End of while

  } // End of method : void run()

  // These methods are empty.
  public void updateTakenRoles(String unusedUnit) throws RemoteException
  {};

  public boolean isClientReadyToStart(){return false;};

  public void pause(boolean value){};

  public void receiveMail(String unusedString,String unusedString2,
      String unusedString3,String unusedString4) throws RemoteException{};

  public void mailDBUpdate(int unusedInt) throws RemoteException{};

  public void setClock(String unusedString) throws RemoteException{};

  public void stopClock() throws RemoteException{};

  public void setWindSpeed(String unusedString) throws RemoteException{};

  public void setWindDirection(int unusedInt) throws RemoteException{};

  public void setFire(int unusedInt,int unusedInt1,int unusedInt2) throws RemoteException{};

  public void setObject(int unusedInt,int unusedInt1,int unusedInt2) throws RemoteException{};

  public void setLogDisplay(String unusedString) throws RemoteException{};

  public void exit() throws RemoteException{};

  public void allIsOperational(){};

  /**
   * Writes the names of the objects bound in the registry to the info log.
   */
  private void writeRemoteObjectsInRegistry(Registry registry)
  {
    String[] RMIObjects;

    int nrOfObjects = 0;


    infoLog.info("RMI : ");
    infoLog.info("RMI : Get objects bind in the registry : "+ipAddressSt+":"+port);
    infoLog.info("RMI : ");


    try {
      RMIObjects = registry.list();

      nrOfObjects = RMIObjects.length;

      if(nrOfObjects == 0)
        infoLog.info("RMI : No remote objects bind in the registry.");
      else
      {
        infoLog.info("RMI : Remote objects bind in the registry");
        infoLog.info("RMI : -----------------------------------");

        for (int i = 0; i < nrOfObjects; i++)
          infoLog.info("RMI : " + RMIObjects[i]);

      } // End if(nrOfObjects == 0)
      infoLog.info("RMI : ");
    } // End of try
    catch(AccessException ae)
    {
      infoLog.info("RMI : writeRMIRegistryData, AccessException, unable to " +
          "access registry : " + ae);
      infoLog.info("RMI :");
    } // End of catch(AccessException ae)
    catch(RemoteException re)
    {
      infoLog.info("RMI : writeRMIRegistryData, RemoteException, unable to " +
          "access registry : " + re);
      infoLog.info("RMI :");
    } // End of catch(RemoteException re)
    catch(Exception e)
    {
      infoLog.info("RMI : writeRMIRegistryData, Exception, unable to " +
          "access registry : " + e);
      infoLog.info("RMI :");
    } // End of catch(Exception e)

  } // End of method : void writeRemoteObjectsInRegistry()

  public void sendMessage(Message message)
  {
    recievedMessageQueueHT.putHT(message);
  }// End of method : sendMessage(Message)


  /**
   * sendMessageQueueHT<br><br>
   */
  MessageQueueHT sendMessageQueueHT = null;

  public void setSendMessageQueueHT(
                                         MessageQueueHT newSendMessageQueueHT)
  {
    sendMessageQueueHT = newSendMessageQueueHT;
  } // End of setSendMessageQueueHT(MessageQueueHT newSendMessageQueueHT)


  /**
   * recievedMessageQueueHT<br><br>
   */
  MessageQueueHT recievedMessageQueueHT = null;

  public void setRecievedMessageQueueHT(
                                         MessageQueueHT newRecievedMessageQueueHT)
  {
    recievedMessageQueueHT = newRecievedMessageQueueHT;
  } // End of setRecievedMessageQueueHT(MessageQueueHT newRecievedMessageQueueHT)


//===========================================================================
/**
 * <br><br><b>Description: </b><br>
 * RMIClient.sendMessageConnection()<br><br>
 * Puts a message on the send queue containing the local message receiver
 * so the server can send messages using RMI to it.<br><br>
 *
 */
  public void sendMessageConnection()
  {
    try
    {
      Hashtable messageHT = new Hashtable(20);

      messageHT.put("ClientRMIMessageReciever", rmiMessageReciever);

      sendMessageQueueHT.putHT(new Message(
          MessageInfo.NOT_DEFINED,
          MessageInfo.serverIDNr,
          1,
          102,
          messageHT));
    }
    catch (Exception e)
    {
      errorLog.warning("Error:");
    } // End of catch

  } // End of RMIClient.sendMessageConnection()

} // End of Class : RMIClient
