package weldelor.tools.net.server;

import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.logging.systemLoad.SystemLoadComputerData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.message.MessageQueueHT;
import weldelor.tools.net.rmi.RMIMessageRecieverInterface;
import weldelor.tools.net.server.rmi.RMIMessageSender;
import weldelor.tools.net.server.socket.SocketConnection;

import java.awt.Dimension;
import java.net.Socket;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * This objects hold the connection to a client.
 * 
 */
public class Connection implements ConnectionInterface {
    // --- Logging ---
    private Logger infoLog;
    private Logger errorLog;
    
    
    
    // --- Handle ConnectionMgrInterface ---
    private ConnectionMgrInterface connectionMgr;
    /**
     * Set function.
     */
    public void setConnectionMgr(ConnectionMgrInterface connectionMgr) {
        this.connectionMgr=connectionMgr;
    }
    
    
    
    private Integer connectionType=CONNECTION_TYPE_NOT_DEFINED;

    
    /**
     * ipNr.
     */
    private String ipNr;
    private int port;    
    
    /**
     * Public fields are written directly by other classes, not through setters.
     */
    public boolean error_free_connection=false;
    public long timeForLastSendMessage;
    
    public String ipNr_InetAddress;
    public String ipNr_LocalAddress;
    
    private boolean connectionExiting=true;
    
    /**
     * Set connectionExiting.
     * @param connectionExiting
     */
    public void setConnectionExiting(boolean connectionExiting){
    	try{
		    this.connectionExiting=connectionExiting;
		    // Only a socket connection gets the flag passed on. For an RMI connection just the
		    // local field changes.
		    if(socketConnection!=null && connectionType==CONNECTION_TYPE_SOCKET){
		        socketConnection.setConnectionExiting(connectionExiting);        
		    }else if(connectionType==CONNECTION_TYPE_RMI){
		        
		    }
    	}catch(Exception e) {
    	    errorLog.warning("Error : "+e.toString());
    	}
    }
    
    /**
     * Constructor.
     */
    public Connection() {
        // --- Logging ---
        infoLog=Logger.getLogger("InfoLog");
        errorLog=Logger.getLogger("ErrorLog");
        
        
        
        // Both queues exist from construction on, because createSocketConection and
        // createRMIMessageSender hand these same objects to the threads they start.
        sendMessageQueueHT=new MessageQueueHT();
        recievedMessageQueueHT=new MessageQueueHT();
        
        systemLoadData=new SystemLoadComputerData();
    };

    protected void finalize(){
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    public void dispose(){
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    private void disposeAllGivenObjects(){
    }

    private void disposeAllCreatedObjects(){
        // Close the connection to the client.
        close();
        clientData=null;
        
        
        ipNr=null;
        
        recievedMessageQueueHT=null;
        rmiMessageSender=null;
        sendMessageQueueHT=null;
        
        connectionMgr=null;
        
        socketConnection=null;
        
        // After this, close() finds no socket type and does nothing.
        connectionType=null;
		systemLoadData=null; 
	    errorLog=null; 
		infoLog=null; 
    }
    
    
    
    
    
    
    
    
    
    
    

    /**
     * Within this function load all parameters that belong in a connection.
     * 
     */
    public boolean parseConfiguration( Hashtable ht ){
    	// Returns false for an empty table or a parse error, which is also printed. Fields read
    	// before the failing key keep their new values, and later fields keep
    	// their old ones.
    	boolean isConfigurationOk=true;
		String key="";
		if(ht.size()>0){
			try{
				key="Connection_Type";
				
				String connectionTypeSt=(String) ht.get(key);   	
				// A missing Connection_Type gives null here, which throws, so the catch below is
				// taken and connectionType is left unchanged.
				if(connectionTypeSt.equalsIgnoreCase("Socket")){
					System.out.println("Config : ConnectionType = Socket");
					connectionType=CONNECTION_TYPE_SOCKET;
				}else if(connectionTypeSt.equalsIgnoreCase("RMI")){
					System.out.println("Config : ConnectionType = RMI");
					connectionType=CONNECTION_TYPE_RMI;
				}else{
					System.out.println("Config : ConnectionType = Socket");
					connectionType=CONNECTION_TYPE_SOCKET;
				}

				key="Connection_IPNr";
				ipNr=(String) ht.get(key);
				System.out.println("Config : IPNr = '"+ipNr+"'");

				key="Connection_Port";
				// Example: "8080" gives port 8080. A missing or non-numeric value throws before
				// the port line is printed.
				port=Integer.parseInt((String) ht.get(key)); 
				System.out.println("Config : Port = "+port);
				
				System.out.println("Config : ");
			}
			catch (Exception e){
				System.out.println("Config : Parse error");
				System.out.println("Config : ");
				isConfigurationOk=false;
			}
		}else{
			System.out.println("Config : No data in file.");
			System.out.println("Config : ");
			isConfigurationOk=false;
		}
    
		return isConfigurationOk;
    }    
    
    
    
    
    /**
     * Close the connection.
     */
    public void close(){
        try{
            // A socket connection is closed, and an RMI sender started by
            // createRMIMessageSender is stopped.
            if(connectionType==CONNECTION_TYPE_SOCKET){
                closeSocketConection();
            }
            if(rmiMessageSender!=null){
                rmiMessageSender.close();
            }
        }catch(Exception e){
            errorLog.warning("Error: "+e.toString());
        }
    }
    
    
    
    // ----- Socket ---------------------------------------------------------------
    private SocketConnection socketConnection;
    /**
     * Get function for socketConnection.
     * @return
     */
    public SocketConnection getServerSocketConnection() {
        return socketConnection;
    }
    /**
     * Create a new socket connection.
     * @param socket
     * @param socketConnectionThreadgroup
     */
    public void createSocketConection( Socket socket, ThreadGroup socketConnectionThreadgroup, int socketConnectionThreadPriority, int socketThreadSleepLenght){
        // Create ServerSocketConnection
        socketConnection=new SocketConnection(socketConnectionThreadgroup, clientData.getIDNr() );
        
        socketConnection.setSocketThreadPriority(socketConnectionThreadPriority);  
        socketConnection.setSocketThreadSleepLenght(socketThreadSleepLenght);
        
        socketConnection.setSocket(socket);
        
        // All setters run before doInit(), so the started connection already has its queues,
        // manager and client data.
        socketConnection.setSendMessageQueueHT(sendMessageQueueHT);
        socketConnection.setRecievedMessageQueueHT(recievedMessageQueueHT);
        socketConnection.setConnectionMgr(connectionMgr);
        socketConnection.setClientData(clientData);
        // Start connection.
        socketConnection.doInit();
        // Setting the type only after a successful start means close() acts only on a started
        // socket connection.
        connectionType=CONNECTION_TYPE_SOCKET;
    }	

    /**
     * Close the socket connection.
     * 
     */
    private void closeSocketConection(){
        try{

            if(socketConnection!=null){
                // Inform closing down of socket connection.
                socketConnection.close();
                // Wait for Read Thread to die.
                while(socketConnection!=null && socketConnection.isAlive()==true){}
                infoLog.finer("Read thread is dead.");
                
				if(socketConnection.socket!=null){
				    try{
					    // The raw socket is closed only after the read thread has ended.
					    socketConnection.socket.close();
						infoLog.finer("socket "+socketConnection.getName()+" is dead.");
						socketConnection.socket=null;
				    }catch(Exception e){
			            errorLog.warning("Error: Unable to close sendQueue, "+socketConnection.getName());
				    }
				}
                
                
                socketConnection=null;
            }
            
            
        }catch(Exception e){
            errorLog.warning("Error: "+e.toString());
        }
    }
    
    
    // ----- RMI ---------------------------------------------------------------
    // ----- Handle RMIMessageSender ----------------------------------------------------------------------------
    private RMIMessageSender rmiMessageSender;
    /**
     * Create a new RMI message sender.
     * @param clientRMIMessageReciever RMIMessageRecieverInterface
     * @param threadgroup
     */
    public void createRMIMessageSender(RMIMessageRecieverInterface clientRMIMessageReciever,  ThreadGroup threadgroup, int threadPriority, int threadSleepLenght){
        // clientData must be set before this call. This method does not set connectionType;
        // close() stops the sender through rmiMessageSender.
        rmiMessageSender=new RMIMessageSender(  threadgroup, clientData.getIDNr() );
        rmiMessageSender.setThreadPriority(threadPriority);  
        rmiMessageSender.setThreadSleepLenght(threadSleepLenght);
        rmiMessageSender.setClientRMIMessageReciever(clientRMIMessageReciever);
        rmiMessageSender.setSendMessageQueueHT(sendMessageQueueHT);
        rmiMessageSender.setClientData(clientData);
        rmiMessageSender.setConnectionMgr(connectionMgr);
        // Start the sender.
        rmiMessageSender.doInit();
        
    }
    

    
    
    
    
    // ----- Handle ClientData ----------------------------------------------------------------------------
    private ClientDataInterface clientData;
    public void setClientData(ClientDataInterface data){
    	clientData=data;
    }
    public ClientDataInterface getClientData(){
    	return clientData;
    }
    
	public void sendMainWindowSize() {
	}    
	
	/**
	 * Create a session message.
	 * 
	 * @param senderIDNr
	 * @param receiverIDNr
	 * @param receiverModuleIDNr
	 * @param size
	 * @return always null
	 */
	private Message createMessageSessionMainWindowSize(Integer senderIDNr, Integer receiverIDNr,int receiverModuleIDNr, Dimension size){
	    return null;
	}    
    
    
    
    // --- Functions for ConnectionInterface ------- 
    
	// ----- Handle recievedMessageQueue----------------------------------------------------------------------------
	private int nrOfReceivedMessages=0;
	private int nrOfReceivedMessagesLastCheck=0;
	private MessageQueueHT recievedMessageQueueHT;
	
    /**
     * Get number of Received Messages Nr. Set last number to this number.
     * 
     * @return int number of received messages.
     */
    public int nrOfReceivedMessages(){
        // Calling this moves the baseline. To get the count since the last check, read
        // nrOfReceivedMessagesLastCheck() first, then this. Example: baseline 10 and count 15
        // means 5 new, after which the baseline becomes 15.
        nrOfReceivedMessagesLastCheck=nrOfReceivedMessages;
        return nrOfReceivedMessages;
    }
    /**
     * Get number of Received Messages last Nr.
     * 
     * @return int number of received messages at last check.
     */
    public int nrOfReceivedMessagesLastCheck(){
        return nrOfReceivedMessagesLastCheck;
    }
    /**
     * Get number of MessagesInReceiveQueue.
     * 
     * @return int number of messages in receive queue.
     */
    public int nrOfMessagesInReceiveQueue(){
        return recievedMessageQueueHT.getMessageQueueHTSize();
    }
    /**
     * Get MessageInReceiveQueueHT.
     * 
     * @return the next received Message, or null if no messages exist.
     */
    public Message getMessageInReceiveQueueHT(){
        // Counts only calls that return a message. A call on an empty queue returns null and
        // adds nothing.
        Message message=recievedMessageQueueHT.getHT();
        if(message!=null){
            nrOfReceivedMessages++;
        }
        return message;
    } 
    /**
     * Put Message in Receive Queue.
     * 
     * @param message Message to be placed in receive queue.
     */
    public void putMessageInReceiveQueueHT(Message message){
        recievedMessageQueueHT.putHT(message);
    }
    
    
	// ----- Handle sendMessageQueueHT----------------------------------------------------------------------------
	private int nrOfSendMessages=0;
	private int nrOfSendMessagesLastCheck=0;
    private MessageQueueHT sendMessageQueueHT;
	/**
	 * Get number of send Messages Nr.
	 * 
	 * @return int number of sendings messages.
	 */
	public int nrOfSendMessages(){
	    // Like nrOfReceivedMessages(), reading this moves the baseline used by
	    // nrOfSendMessagesLastCheck().
	    nrOfSendMessagesLastCheck=nrOfSendMessages;
	    return nrOfSendMessages;
	}
	/**
	 * Get number of send Messages last Nr.
	 * 
	 * @return int number of number of sendings messages at last check.
	 */
	public int nrOfSendMessagesLastCheck(){
	    return nrOfSendMessagesLastCheck;
	}	
	/**
	 * Get number of MessagesInSendQueue.
	 * 
	 * @return int number of messages in send queue.
	 */
	public int nrOfMessagesInSendQueue(){
	    return sendMessageQueueHT.getMessageQueueHTSize();
	}	
    
	/**
	 * Get MessageInSendQueueHT.
	 * 
     * @return the next Message to send, or null if no messages exist.
	 */
	public Message getMessageInSendQueueHT(){
	    return sendMessageQueueHT.getHT();
	}	
    /**
     * Put Message in Send Queue.
     * 
     * @param message Message to be placed in send queue.
     */
    public void putMessageInSendQueueHT(Message message){
        // Counts every put, including one that empties a full queue first. So the count can exceed
        // the number of messages actually sent.
        nrOfSendMessages++;
        sendMessageQueueHT.putHT(message);
    }
	
	
	
	
	// ----- SystemLoadData -----
	private SystemLoadComputerData systemLoadData;
	/**
	 * SystemLoadData Get function.
	 * @return
	 */
	public SystemLoadComputerData getSystemLoadData(){
	    return systemLoadData;
	}
}
