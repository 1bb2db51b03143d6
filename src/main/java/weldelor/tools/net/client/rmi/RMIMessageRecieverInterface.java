package weldelor.tools.net.client.rmi;

import weldelor.tools.net.message.Message;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** ************************************************************************
 *<br><br>
 *
 * Remote interface for receiving messages.
 *<br><br>
 *
 * RMIMessageRecieverInterface
 *<br><br>
 *
 * ************************************************************************
 */
public interface RMIMessageRecieverInterface extends Remote
{

//===========================================================================
/**
 * <br><br><b>Description: </b><br>
 * RMIMessageRecieverInterface.sendMessage(Message message)<br><br>
 * Delivers a message to the receiver.<br><br>
 *
 *@param message The message.
 */
  public void sendMessage(Message message) throws RemoteException;


} // End of class : RMIMessageRecieverInterface
