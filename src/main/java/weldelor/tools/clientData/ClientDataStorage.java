/*
 * Keeps the connected clients in an inner vector, newest first, and mirrors them in two arrays,
 * one of client data and one of their connections, which are rebuilt after each add or delete.
 * Clients without an ID get one from a counter that cycles through 1 to 1023. Lookups, ID listings
 * and most broadcasts read the array snapshot, while adds and deletes lock the inner vector. A
 * broadcast sends each client its own copy of a template Message, addressed to that client's ID.
 */
package weldelor.tools.clientData;

import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;
import java.util.Vector;
import java.util.logging.Logger;

public class ClientDataStorage extends Vector implements ClientDataStoragePluginInterface, Serializable {

  protected transient Logger errorLog;
  protected transient Logger infoLog;
  /**
   * Holds the real member list; the Vector this class extends does not hold the members, and
   * size() reports this vector's count.
   */
  protected Vector   clientDataVector;

  private Integer lastUsedIDNr = new Integer(0);
  /**
   * Increments, then wraps: from 1023 the value becomes 1024, which is above 1023, so it resets to
   * 1; numbers handed out stay in 1..1023 and are never NOT_DEFINED (0). The lock on this stops
   * two callers from reading the same increment.
   */
  public Integer getNewIDNr() {
    synchronized (this) {
      lastUsedIDNr = new Integer(lastUsedIDNr.intValue()+1);
      if (lastUsedIDNr.compareTo(new Integer(1023)) > 0) {
        lastUsedIDNr = new Integer(1);
      }
      return lastUsedIDNr;
    }
  }

  /**
   * Uses this storage as the event source; disposeAllCreatedObjects removes every listener added
   * here.
   */
  protected PropertyChangeSupport propertyChangeSupport;
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

 /*****************************/
 /*** constructor and dispose */
 /*****************************/
  public ClientDataStorage() {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
    clientDataVector = new Vector();

    propertyChangeSupport = new PropertyChangeSupport(this);

  }

  /**
   * The loggers are transient, so once the default fields are read they are looked up again under
   * the names the constructor uses.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }

  protected void finalize() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  public void dispose() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  /**
   * Disposes each member client first and then the storage itself.
   */
  public void disposeAllMembers() {
    disposeAllMembersInThisStorage();
    dispose();
  }

  /**
   * Same order as disposeAllMembers, but each member is cast to ClientData and released through
   * disposeAll.
   */
  public void disposeAllMembersObjects() {
    disposeAllMembersObjectsInThisStorage();
    dispose();
  }

  protected void disposeAllGivenObjects() {

  }

  /**
   * Empties the member vector without disposing the members, then drops the vector, all listeners,
   * the loggers and the ID counter; a second call does nothing more because each block checks for
   * null.
   */
  protected void disposeAllCreatedObjects() {
    try {

      if (clientDataVector != null) {
        ClientDataInterface clientData;
        while (clientDataVector.size() > 0) {
          clientData = (ClientDataInterface)clientDataVector.firstElement();
          if (clientData != null) {
            clientDataVector.removeElementAt(0);
          } else {
            errorLog.warning("Error");
            clientDataVector.removeElementAt(0);
          }
        }
        clientDataVector = null;
      }

      if (propertyChangeSupport != null) {
        PropertyChangeListener[] listeners;
        listeners = propertyChangeSupport.getPropertyChangeListeners();
        for (int i=0; i<listeners.length; i++) {
          propertyChangeSupport.removePropertyChangeListener(listeners[i]);
        }
        propertyChangeSupport = null;
      }

    } catch (Exception e) { errorLog.warning("Error"); }
    errorLog = null;
    infoLog = null;
    lastUsedIDNr = null;
  }

  /**
   * Always takes the head element and removes index 0, so the loop ends when the vector is empty;
   * a null entry is logged and removed. An exception leaves the remaining members stored.
   */
  protected void disposeAllMembersInThisStorage() {
    try {
      if (clientDataVector != null) {
        ClientDataInterface clientData;
        while (clientDataVector.size() > 0) {
          clientData = (ClientDataInterface) clientDataVector.firstElement();
          if (clientData != null) {
            clientData.dispose();
          } else {
            errorLog.warning("Error");
          }
          clientDataVector.removeElementAt(0);
        }
      }
    } catch (Exception e) { errorLog.warning("Error"); }
  }

  /**
   * The cast to ClientData throws for any other implementation, which ends the loop through the
   * catch and leaves those members in place.
   */
  protected void disposeAllMembersObjectsInThisStorage() {
    try {
      if (clientDataVector != null) {
        ClientData clientData;
        while (clientDataVector.size() > 0) {
          clientData = (ClientData) clientDataVector.firstElement();
          if (clientData != null) {
            clientData.disposeAll();
          } else {
            errorLog.warning("Error");
          }
          clientDataVector.removeElementAt(0);
        }
      }
    } catch (Exception e) { errorLog.warning("Error"); }
  }


 /*******************************/
 /***  clientData methods *******/
 /*******************************/
  public transient ClientDataInterface[] clientDataArray = new ClientDataInterface[0];
  public transient ConnectionInterface[] clientConnectionArray = new ConnectionInterface[0];
  /**
   * Does not lock by itself; the add and delete methods call it while holding the clientDataVector
   * lock. Index i of both arrays names the same client, and every element must be a ClientData
   * because of the cast in the second loop.
   */
  public void createClientDataArray() {
    clientDataArray = new ClientDataInterface[clientDataVector.size()];
    for (int i=0; i<clientDataVector.size(); i++) {
      clientDataArray[i] = (ClientDataInterface)clientDataVector.elementAt(i);
    }
    clientConnectionArray = new ConnectionInterface[clientDataVector.size()];
    for (int i=0; i<clientDataVector.size(); i++) {
      clientConnectionArray[i] = ((ClientData)clientDataVector.elementAt(i)).getConnection();
    }
  }

  /**
   * A client whose ID equals NOT_DEFINED gets the next counter value; a client that already has an
   * ID keeps it even when another member uses the same one. Inserting at index 0 puts the newest
   * client first in both arrays. Exceptions are logged, not thrown.
   */
  public void addClientData(ClientDataInterface clientData) {
    try {
      if (clientData.getIDNr().equals(ClientDataInterface.NOT_DEFINED)) {
        clientData.setIDNr(getNewIDNr());
      }

      synchronized (clientDataVector) {
        clientDataVector.insertElementAt(clientData,0);
        createClientDataArray();
      }

    } catch (Exception e) {
      synchronized (errorLog) { errorLog.warning(" Error:\n" + e);  }
    }
  }
  /**
   * Scans the array snapshot rather than the vector and returns the first client whose ID matches,
   * or null if none does; Objects.equals lets a null ID match only a null argument.
   */
  public ClientDataInterface getClientDataWithIDNr(Integer clientDataIDNr) {
    try {
      synchronized (clientDataVector) {
		  for (int i = 0; i < clientDataArray.length; i++) {
          if ( Objects.equals(clientDataArray[i].getIDNr(), clientDataIDNr) ) {
            return clientDataArray[i];
          }
        }
      }
     } catch (Exception e) {
         synchronized (errorLog) { errorLog.warning("Error:\n" + e); }
     }
     return (ClientDataInterface)null;
  }
  public ClientDataInterface getClientData(Integer clientDataIDNr) {
    return getClientDataWithIDNr(clientDataIDNr);
  }

  /**
   * Removes only the first client with this ID. A null idNr throws inside the try, is logged, and
   * the method returns false, writing the not-found warning on that path as well.
   */
  public boolean deleteClientDataWithIDNr(Integer idNr) {
    try {
      synchronized (clientDataVector) {
		  for (int i = 0; i < clientDataVector.size(); i++ ) {
          if ( idNr.equals(((ClientDataInterface)clientDataVector.elementAt(i)).getIDNr()) ) {
            clientDataVector.removeElementAt(i);
            createClientDataArray();
            return true;
          }
        }
      }
    } catch (Exception e) {
      synchronized (errorLog) { errorLog.warning("Error:\n" + e); }
    }
    errorLog.warning("Unable find object with idNr = " + idNr);
    return false;
  }

  /**
   * Removes the first element equal to clientData; the arrays are rebuilt even when nothing was
   * removed, and the result tells whether a removal happened.
   */
  public boolean deleteClientData(ClientDataInterface clientData) {
    try {
        synchronized (clientDataVector) {
          boolean ok = clientDataVector.removeElement(clientData);
          createClientDataArray();
          return ok;
        }
    } catch (Exception e) {
        synchronized (errorLog) { errorLog.warning("Error:\n" + e); }
    }
    return false;
  }

  /**
   * Returns the shared array itself rather than a copy.
   */
  public ClientDataInterface[] getAllClientDatas() {
    return clientDataArray;
  }

  /**
   * Copies the IDs in snapshot order under the vector lock; any failure returns an empty array.
   */
  public Integer[] getAllClientDataIDNrs() {
    try {
      Integer[] idNrArray;
      synchronized (clientDataVector) {
        idNrArray = new Integer[clientDataArray.length];
        for (int i=0; i<clientDataArray.length; i++) {
          idNrArray[i] = clientDataArray[i].getIDNr();
        }
      }
      return idNrArray;
    } catch (Exception e) {
        errorLog.warning("Error:\n" + e.toString());
        return new Integer[0];
    }
  }


    /**
     * A null clientData or a null connection throws; the exception is logged and the message is
     * not queued.
     */
    public void sendMessageToClient(Message message, ClientDataInterface clientData) {
        try {
            clientData.getConnection().putMessageInSendQueueHT( message );
        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

    public void sendMessageToClient(Message message, Integer clientIDNr) {
        try {
            this.sendMessageToClient( message, this.getClientDataWithIDNr(clientIDNr) );
        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

    /**
     * Each client gets its own Message addressed to its IDNr; the same ht is passed to every copy.
     * A failure for one client is logged and the clients after it still get theirs.
     */
    public void sendMessageToAll(Message message) {
        ClientDataInterface clientData;

        for (int i=0; i<clientDataVector.size(); i++) {
            try {

                clientData = (ClientDataInterface)clientDataVector.elementAt(i);

                if (clientData != null) {
                    clientData.getConnection().putMessageInSendQueueHT( new Message( message.senderIDNr,
                                                                                     clientData.getIDNr(),
                                                                                     message.receiverModuleIDNr,
                                                                                     message.messageTypeIDNr,
                                                                                     message.ht ) );
                }
            } catch (Exception e) {
                errorLog.warning("Error");
            }
        }
    }

    /**
     * The whole loop sits inside one try, so an exception for one client stops delivery to the
     * clients after it. The excluded client is matched by identity, and a null exceptClient
     * excludes nobody.
     */
    public void sendMessageToAllExceptClient(Message message, ClientDataInterface exceptClient) {
        try {

            ClientDataInterface[] clientDataArray = this.getAllClientDatas();

            for (int i=0; i<clientDataArray.length; i++) {

                if (clientDataArray[i] != null) {
                    if (clientDataArray[i] != exceptClient) {
                        clientDataArray[i].getConnection().putMessageInSendQueueHT( new Message( message.senderIDNr,
                                                                                                clientDataArray[i].getIDNr(),
                                                                                                message.receiverModuleIDNr,
                                                                                                message.messageTypeIDNr,
                                                                                                message.ht ) );
                    }
                }
            }
        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

    /**
     * When no client has this ID the lookup returns null, so the message goes to every client.
     */
    public void sendMessageToAllExceptClient(Message message, Integer exceptClientIDNr) {
        try {
            this.sendMessageToAllExceptClient( message, this.getClientDataWithIDNr(exceptClientIDNr) );
        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

    /**
     * Reads the array snapshot; a failing client ends the loop and leaves the clients after it
     * unchanged.
     */
    public void setConnectionExitingForAll(boolean connectionExiting) {

        try {

            for (int i=0; i<clientDataArray.length; i++) {

                if (clientDataArray[i] != null) {
                    clientDataArray[i].getConnection().setConnectionExiting(connectionExiting);
                }
            }

        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

    public int size() {
        return clientDataVector.size();
    }

}
