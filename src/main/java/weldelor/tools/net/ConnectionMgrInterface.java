/*
 * Declares client lifecycle callbacks: create client data, initialise it, and handle a lost
 * connection, optionally closing its socket.
 */
package weldelor.tools.net;

import weldelor.tools.clientData.ClientDataInterface;

public interface ConnectionMgrInterface extends ConnectionConstantsInterface  {

    public ClientDataInterface clientCreate();
    public void clientInit(ClientDataInterface clientData);
    public void clientLostConnection(ClientDataInterface clientData, boolean closeConnectionSocket);

}
