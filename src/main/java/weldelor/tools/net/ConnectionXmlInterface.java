/*
 * Declares a connection variant whose send and receive queues carry plain String messages instead
 * of Message objects, with close, dispose, queue sizes and an exiting flag.
 */
package weldelor.tools.net;

public interface ConnectionXmlInterface extends ConnectionConstantsInterface {

    public void close();
    public void dispose();
    public String getMessageInReceiveQueueHT();
    public void putMessageInReceiveQueueHT(String message);
    public int nrOfMessagesInReceiveQueue();
    public String getMessageInSendQueueHT();
    public void putMessageInSendQueueHT(String message);
    public int nrOfMessagesInSendQueue();
    public void setConnectionExiting(boolean connectionExiting);
    
}
