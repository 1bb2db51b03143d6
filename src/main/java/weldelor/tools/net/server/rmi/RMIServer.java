package weldelor.tools.net.server.rmi;

import weldelor.global.net.message.MessageInfo;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.clientData.ClientDataStorage;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.rmi.RMIMessageRecieverInterface;
import weldelor.tools.net.server.ConnectionListner;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.logging.Logger;

/**
 * The server's remote object for Connection Type=RMI. start() binds it in a registry on the
 * configured port under the name the clients look up (weldelor.tools.net.client.Connection).
 * A client first sends its own receiver in a ServerClientRMIMessageReciever message, which creates
 * its connection; its later messages go to the receive queue of that connection.
 */
public class RMIServer extends UnicastRemoteObject implements RMIMessageRecieverInterface
{
  private transient Logger infoLog = Logger.getLogger("InfoLog");
  private transient Logger errorLog = Logger.getLogger("ErrorLog");

  public RMIServer() throws RemoteException
  {
    super();
  }

  private boolean infoLogOn = true;
  public void setInfoLogOn(boolean infoLogOn)
  {
    this.infoLogOn = infoLogOn;
  }

  private String ipAddressSt;
  public void setIPAddressSt(String ipAddressSt)
  {
    this.ipAddressSt = ipAddressSt;
  }

  private Integer port;
  public void setPort(Integer port)
  {
    this.port = port;
  }

  private transient ClientDataStorage clientDataStorage;
  public void setClientDataStorage(ClientDataStorage clientDataStorage)
  {
    this.clientDataStorage = clientDataStorage;
  }

  private transient ConnectionListner connectionListner;
  public void setConnectionListner(ConnectionListner connectionListner)
  {
    this.connectionListner = connectionListner;
  }

  public void start() throws RemoteException
  {
    LocateRegistry.createRegistry(port.intValue()).rebind("C3Fire", this);
    if(infoLogOn)
    {
      infoLog.info("RMI : Server object bound in the registry " + ipAddressSt + ":" + port);
    }
  }

  public void sendMessage(Message message)
  {
    if(message.messageTypeIDNr == MessageInfo.ServerClientRMIMessageReciever)
    {
      connectionListner.createNewRMIConnection((RMIMessageRecieverInterface)message.ht.get("ClientRMIMessageReciever"));
      return;
    }
    ClientDataInterface clientData = clientDataStorage.getClientDataWithIDNr(message.senderIDNr);
    if(clientData != null)
    {
      clientData.getConnection().putMessageInReceiveQueueHT(message);
    }
    else
    {
      errorLog.warning("RMI : Message from unknown client " + message.senderIDNr + ", " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
    }
  }
}
