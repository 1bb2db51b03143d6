/*
 * A daemon thread that, every threadSleepLenght ms, drains one client's send queue and calls the
 * remote receiver once per message, in the order getHT hands them out. All setters must be called
 * before doInit, which starts the thread. The thread ends either when close clears loop or on the
 * first failed call, which is logged and reported to connectionMgr with false.
 */
package weldelor.tools.net.server.rmi;

import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.message.MessageQueueHT;
import weldelor.tools.net.rmi.RMIMessageRecieverInterface;

import java.util.logging.Logger;

/**
 * Sends the messages of one client's send queue to that client's remote receiver. A failed call
 * ends the thread and is reported to connectionMgr as a lost client.
 */
public class RMIMessageSender extends Thread
{
  /**
   * Logger.getLogger returns the same logger for the same name, so this writes to the shared
   * ErrorLog.
   */
  private Logger errorLog = Logger.getLogger("ErrorLog");

  public RMIMessageSender(ThreadGroup threadGroup, Integer idNr)
  {
    super(threadGroup, "ClientRMISendThread-" + idNr.toString());
  }

  public void setThreadPriority(int threadPriority)
  {
    setPriority(threadPriority);
  }

  private int threadSleepLenght = 20;
  public void setThreadSleepLenght(int threadSleepLenght)
  {
    this.threadSleepLenght = threadSleepLenght;
  }

  private RMIMessageRecieverInterface clientRMIMessageReciever;
  public void setClientRMIMessageReciever(RMIMessageRecieverInterface clientRMIMessageReciever)
  {
    this.clientRMIMessageReciever = clientRMIMessageReciever;
  }

  private MessageQueueHT sendMessageQueueHT;
  public void setSendMessageQueueHT(MessageQueueHT sendMessageQueueHT)
  {
    this.sendMessageQueueHT = sendMessageQueueHT;
  }

  private ClientDataInterface clientData;
  public void setClientData(ClientDataInterface clientData)
  {
    this.clientData = clientData;
  }

  private ConnectionMgrInterface connectionMgr;
  public void setConnectionMgr(ConnectionMgrInterface connectionMgr)
  {
    this.connectionMgr = connectionMgr;
  }

  public void doInit()
  {
    // As a daemon, a sender still sleeping between rounds does not keep the JVM running.
    setDaemon(true);
    start();
  }

  /**
   * Volatile because close runs on another thread and this loop must see the change.
   */
  private volatile boolean loop = true;
  /** Ends the thread after its current round. */
  public void close()
  {
    loop = false;
  }

  public void run()
  {
    Message message;
    while(loop)
    {
      // An interrupt only cuts the wait short; the loop carries on.
      try { sleep(threadSleepLenght); } catch(InterruptedException e) {}
      try
      {
        // Keeps taking messages until getHT returns null, so one round sends everything the queue
        // yields before the next sleep.
        for(message = sendMessageQueueHT.getHT(); message != null; message = sendMessageQueueHT.getHT())
        {
          clientRMIMessageReciever.sendMessage(message);
        }
      }
      catch(Exception e)
      {
        errorLog.warning("RMI Send Error : " + e.toString());
        connectionMgr.clientLostConnection(clientData, false);
        // Returning ends the thread at once, without waiting for close, so this thread reports the
        // lost client only once.
        return;
      }
    }
  }
}
