package weldelor.tools.net.client.rmi;

import weldelor.tools.net.message.Message;
import weldelor.tools.net.message.MessageQueueHT;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.logging.Logger;

/** ************************************************************************
 *<br><br>
 *
 * Remote object that puts all messages sent to it on the
 * recievedMessageQueueHT queue.
 *<br><br>
 *
 * ************************************************************************
 */
public class RMIMessageReciever extends UnicastRemoteObject
    implements weldelor.tools.net.rmi.RMIMessageRecieverInterface
{

//===========================================================================
/**
 * <br><br><b>Description: </b><br>
 * RMIMessageReciever.RMIMessageReciever()<br><br>
 * Creates a new instance of RMIMessageReciever.<br><br>
 *
 */
  public RMIMessageReciever() throws RemoteException
  {
    super();

    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");

  } // End of RMIMessageReciever()

  private Logger infoLog;
  private Logger errorLog;


  private boolean  infoLogOn           = true;

  public void setInfoLogOn(boolean newInfoLogOn){
    infoLogOn = newInfoLogOn;
  }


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
 * RMIMessageReciever.sendMessage(Message message)<br><br>
 * Puts the message on the received message queue.<br><br>
 *
 *@param message The received message.
 */
  public void sendMessage(Message message)
  {
    try{
      recievedMessageQueueHT.putHT(message);
    }catch(Exception e){
      errorLog.severe("Unable to process recieved message.");
    }
  } // End of method : sendMessage(Message message)

} // End of class : RMIMessageReciever
