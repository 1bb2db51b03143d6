/*
 * Declares the contract for a message connection: close and dispose, an exiting flag, send and
 * receive queues of Message objects with their sizes, message counters each paired with a
 * last-check value, a server-side SocketConnection accessor and system load data. In the client
 * Connection below, reading a counter also stores it as the last-check value.
 */
package weldelor.tools.net;

import weldelor.tools.logging.systemLoad.SystemLoadComputerData;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.server.socket.SocketConnection;

public interface ConnectionInterface extends ConnectionConstantsInterface {

    public void close();
    public void dispose();
    public SocketConnection getServerSocketConnection();
    public void setConnectionExiting(boolean connectionExiting);

    // receive methods
    //================

    public int nrOfReceivedMessages();
    public int nrOfReceivedMessagesLastCheck();
    public int nrOfMessagesInReceiveQueue();
    public Message getMessageInReceiveQueueHT();
    public void putMessageInReceiveQueueHT(Message message);

    // send methods
    //=============

    public int nrOfSendMessages();
    public int nrOfSendMessagesLastCheck();
    public int nrOfMessagesInSendQueue();
    public Message getMessageInSendQueueHT();
    public void putMessageInSendQueueHT(Message message);

    // system load methods
    //====================

    public SystemLoadComputerData getSystemLoadData();
    
}
