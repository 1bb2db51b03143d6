/*
 * Declares the single remote call, sendMessage, through which an RMI caller passes a Message.
 */
package weldelor.tools.net.rmi;

import weldelor.tools.net.message.Message;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RMIMessageRecieverInterface extends Remote { 
    public void sendMessage(Message message)throws java.rmi.RemoteException; 
}
