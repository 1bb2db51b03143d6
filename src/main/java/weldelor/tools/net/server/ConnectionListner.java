/*
 * Sets up the server side of client networking: parseConfiguration reads the connection type, IP
 * address and port from a table, and createConectionListner then starts either a socket listener
 * or an RMI server. Both get this object as their back reference, and each new client arrives
 * through createNewSocketConnection or createNewRMIConnection. Those methods build a client record
 * through the connection manager, wrap it in a Connection that starts its own thread, link the
 * two, and report the client to the manager. The manager, the thread settings and the
 * configuration must all be set before createConectionListner, because the values are read when
 * objects are created.
 */
package weldelor.tools.net.server;

import weldelor.cloud.cloudClientData.CloudClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.clientData.ClientDataStorage;
import weldelor.tools.net.ConnectionConstantsInterface;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.rmi.RMIMessageRecieverInterface;
import weldelor.tools.net.server.rmi.RMIServer;
import weldelor.tools.net.server.socket.SocketConnectionListner;

import java.net.Socket;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JWindow;

/**
 * This objects handle the connections to the clients.
 * 
 */
public class ConnectionListner implements ConnectionConstantsInterface {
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
    
    
    
    /**
     * Until parseConfiguration sets this, createConectionListner, close and
     * printConectionListnerStatus do nothing, and testConectionListner returns false.
     */
    private Integer connectionType=ConnectionConstantsInterface.CONNECTION_TYPE_NOT_DEFINED;

    
    /**
     * ipNr.
     */
    private String ipNr;
    /**
     * Null until parseConfiguration succeeds; it is handed as is to the socket listener or the RMI
     * server.
     */
    private Integer port;    
    
    
    
    /**
     * Only passed on to the RMI server when it is created; the socket path does not use it.
     */
    private ClientDataStorage clientDataStorage;
    private CloudClientDataStorage cloudClientDataStorage;
    
    // ---- Threads ----
    private ThreadGroup socketConnectionListerThreadgroup;
    /**
     * This group and priority go to the socket listener and also to every Connection built here,
     * together with socketThreadSleepLenght.
     */
    private int socketConnectionListerThreadPriority;
    
    /**
     * 
     * @param clientDataStorage
     */
    public void setClientDataStorage(ClientDataStorage clientDataStorage) {
        this.clientDataStorage=clientDataStorage;
    }
    
    /**
     * Get function.
     */
    public ClientDataStorage getClientDataStorage() {
        return clientDataStorage;
    }
    
    /**
     * 
     * @param cloudClientDataStorage
     */
    public void setCloudClientDataStorage(CloudClientDataStorage cloudClientDataStorage) {
        this.cloudClientDataStorage=cloudClientDataStorage;
    }
    
    
    /**
     * Loggers are fetched by name, so this object writes to the same InfoLog and ErrorLog loggers
     * as the other classes that use those names.
     */
    public ConnectionListner() {
        // --- Logging ---
        infoLog=Logger.getLogger("InfoLog");
        errorLog=Logger.getLogger("ErrorLog");
    };

    protected void finalize(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    /**
     * Shuts down the listener and then drops every reference, including connectionMgr and both
     * loggers.
     */
    public void closeFinalize(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    private void closeAllGivenObjects(){

    }
    
    /**
     * close() must run before connectionType is nulled, because close picks the socket or RMI path
     * from that field; in the other order it would do nothing.
     */
    private void closeAllCreatedObjects(){
        // Kill all created threads.
        close();
        clientDataStorage=null;
        connectionType=null;
        
        
        ipNr=null;
        port=null;
        
        rmiServer=null;
        connectionMgr=null;
        
        socketConnectionListerThreadgroup=null;
        socketConnectionListner=null;
        
	    errorLog=null; 
		infoLog=null; 

    }

    
    
    
    
    
    

    /**
     * Within this function load all parameters that belong in a connection.
     * 
     */
    public boolean parseConfiguration( Hashtable ht ){
    	boolean isConfigurationOk=true;
		// key is set before each lookup so that the catch can name the entry that failed.
		String key="";
		// Returns false for an empty table or on a parse error. On a parse error the severe log names the key
		// being read, because key is updated before each lookup.
		if(ht.size()>0){
			try{
				key="Connection_Type";
				
				// A missing Connection_Type gives null here, and the equalsIgnoreCase call then
				// throws; that is reported as a parse error for this key. Any value other than
				// Socket or RMI, in any case, falls back to Socket: "rmi" gives RMI, and "tcp"
				// gives Socket.
				String connectionTypeSt=(String) ht.get(key);
				if(connectionTypeSt.equalsIgnoreCase("Socket")){
					infoLog.config("Config Net : ");
					infoLog.config("Config Net : ConnectionType = Socket");
					connectionType=ConnectionConstantsInterface.CONNECTION_TYPE_SOCKET;
				}else if(connectionTypeSt.equalsIgnoreCase("RMI")){
					infoLog.config("Config Net : ConnectionType = RMI");
					connectionType=ConnectionConstantsInterface.CONNECTION_TYPE_RMI;
				}else{
					infoLog.config("Config Net : ConnectionType = Socket");
					connectionType=ConnectionConstantsInterface.CONNECTION_TYPE_SOCKET;
				}

				key="Connection_IPNr";
				// A missing address is not an error: ipNr simply becomes null and is logged as
				// 'null'.
				ipNr=(String) ht.get(key);
				infoLog.config("Config Net : IPNr = '"+ipNr+"'");

				key="Connection_Port";
				// A missing or non-numeric value, such as "80a", throws NumberFormatException and
				// fails with key Connection_Port, while connectionType and ipNr keep their new
				// values.
				port=new Integer((String) ht.get(key)); 
				infoLog.config("Config Net : port = "+port);
				infoLog.config("Config Net : ");
			}
			catch (Exception e){
				errorLog.severe("Parse error, unable to get configuration key='"+key+"'");
				isConfigurationOk=false;
				infoLog.config("Config Net : Parse error, unable to get key='"+key+"'");
				infoLog.config("Config Net : ");
			}
		}else{
			infoLog.config("Config Net : No data in file.");
			infoLog.config("Config Net : ");
			isConfigurationOk=false;
		}
    
		return isConfigurationOk;
    }    
    
    
    
    
    
    
    /**
     * With no defined type nothing is created. The RMI path ignores startFrame and the
     * environment.
     */
    public void createConectionListner( JWindow startFrame, Environment systemObjects_Env ){
        if(connectionType==CONNECTION_TYPE_SOCKET){
            createSocketConectionListner( startFrame, systemObjects_Env );
        }else if(connectionType==ConnectionConstantsInterface.CONNECTION_TYPE_RMI){
            createRMIServer();
        }
    }
    /**
     * Print Connection Listner Status
     */    
	public void printConectionListnerStatus(){
	    if(connectionType==CONNECTION_TYPE_SOCKET){
            socketConnectionListner.printServerSocketStatus();
	    }
	}		
	public boolean testConectionListner(){
        // Only a socket listener can be tested; the RMI and undefined cases report false.
        if(connectionType==CONNECTION_TYPE_SOCKET){
            return socketConnectionListner.testServerSocket();
        }
        return false;
	}
    /**
     * Exceptions from either closing path are logged as severe, not thrown.
     */
    public void close(){
        try{
            if(connectionType==CONNECTION_TYPE_SOCKET){
                closeSocketConnectionListner();
            }else if(connectionType==CONNECTION_TYPE_RMI){
                closeRMIConectionListner();
            }
        }catch(Exception e){
            errorLog.severe("Error:\n"+e.toString());
        }
    }
    
    /**
     * Set SocketConnectionListerThreadgroup
     * @param socketConnectionListerThreadgroup
     */
    public void setSocketConnectionListerThreadgroup(ThreadGroup socketConnectionListerThreadgroup){
        // Read when the listener is created and again for each new client connection, so a later
        // change only affects objects created after it.
        this.socketConnectionListerThreadgroup=socketConnectionListerThreadgroup;
    }
    /**
     * Set SocketConnectionListerThreadPriority
     * @param socketConnectionListerThreadPriority
     */
    public void setSocketConnectionListerThreadPriority(int socketConnectionListerThreadPriority){
        this.socketConnectionListerThreadPriority=socketConnectionListerThreadPriority;
    }
    
    
    
    
    
    
    
    // ----- Socket ---------------------------------------------------------------
    private int socketThreadSleepLenght=20;
    /**
     * Set SocketThreadSleepLenght
     * @param socketThreadSleepLenght
     */
    public void setSocketThreadSleepLenght(int socketThreadSleepLenght){
        // The default is 20, and the value is read each time a client connection is created.
        this.socketThreadSleepLenght=socketThreadSleepLenght;
    }
    
	// Socket objects.
    private SocketConnectionListner socketConnectionListner;
    
    /**
     * Create a serverConnection.
     * 
     * @param startFrame
     * @param systemObjects_Env
     */
    private void createSocketConectionListner( JWindow startFrame, Environment systemObjects_Env){
        // The listener is stored before init. If init throws, the exception is logged and the
        // field still points to that listener.
        socketConnectionListner=new SocketConnectionListner( socketConnectionListerThreadgroup, socketConnectionListerThreadPriority );
        // Set Ipaddress and port.
        socketConnectionListner.setIPAddressSt(ipNr);
        socketConnectionListner.setPort(port);
        // Gives the listener this object as its back reference.
        socketConnectionListner.setConnectionListner( this );
        try{
            socketConnectionListner.init(startFrame, systemObjects_Env);
        }catch(Exception e){
            errorLog.severe("Unable to init socket connection listner:\n"+e.toString());
        }
    }		
    
    /**
     * Close the serverConnection.
     *
     */
    private void closeSocketConnectionListner(){
        // Inform closing down of socket connection.
        socketConnectionListner.close();

        // Wait for Read Thread to die.
        while(socketConnectionListner.isAlive()){}
        
        // The field is cleared only after the wait loop above has seen the listener thread stop.
        socketConnectionListner=null;
        
    }
    
    /**
     * 
     * @param clientSocket Socket
     */
    public void createNewSocketConnection( Socket clientSocket ) {
        // Both are declared outside the try so the catch can dispose whatever was built before a
        // failure.
        ClientDataInterface clientData=null;
        Connection connection=null;
        try {
            // Create a new clientData object
        	clientData=connectionMgr.clientCreate();
            // Create a new Connection for the new client
            connection = new Connection();
            
            // The manager and client data must be set before createSocketConection, because that
            // call reads clientData.getIDNr() and hands both to the new SocketConnection.
            connection.setConnectionMgr(connectionMgr);
            
            connection.setClientData(clientData);
            // The address strings are optional: a failure here is ignored, and the two fields stay
            // null.
            try{
	            connection.ipNr_InetAddress=clientSocket.getInetAddress().toString();
	            connection.ipNr_LocalAddress=clientSocket.getLocalAddress().toString();
            }catch(Exception e){}
		    // Starts the socket connection's thread with the shared thread group, priority and
		    // sleep length.
		    connection.createSocketConection(clientSocket, socketConnectionListerThreadgroup, socketConnectionListerThreadPriority, socketThreadSleepLenght );
		    
			// Links the client record back to its Connection before the manager is told about the
			// client in clientInit.
			clientData.setConnection(connection);
			
			
        	// Set ConnectionType
			clientData.setConnectionType(ClientDataInterface.CONNECTION_TYPE_SOCKET_HASH_TABLE);
			
			// Send message to connectionMgr about new client.
            connectionMgr.clientInit(clientData);
        }catch (Exception exception){
            // Any failure in the steps above is cleaned up here: the client data is disposed, and
            // the Connection is disposed, which also closes its socket connection. The raw socket
            // is then closed, and the error is logged at finer level with a stack trace; nothing
            // reaches the caller.
            if(clientData!=null){
                clientData.disposeAll();
                clientData=null;
            }
            if(connection!=null){
                connection.dispose();
                connection=null;
            }
            // The raw socket is closed separately because the failure may come before
            // createSocketConection has taken it over; errors while closing are ignored.
            try{ clientSocket.close(); }catch(Exception e){}
	        errorLog.finer("Unable to accept client connection!\n\r"+exception.toString());
            exception.printStackTrace();
        }
    }		
    
    // --- RMI ---------------------------------------------------------------------------------------
    private RMIServer rmiServer;
    /**
     * Create and initiate RMIServer.
     * 
     */
    private void createRMIServer(){
        // Only RemoteException is caught here, so other exceptions from the setters or from start
        // reach the caller of createConectionListner.
        try{
	        rmiServer=new RMIServer();
	        rmiServer.setInfoLogOn(true);
	        // Set Ipaddress and port.
	        rmiServer.setIPAddressSt(ipNr);
	        rmiServer.setPort(port);
	        rmiServer.setClientDataStorage(clientDataStorage);
	        rmiServer.setConnectionListner(this);
	        // start is called last, after the address, port, storage and back reference are all
	        // set.
	        rmiServer.start();
        }catch(RemoteException e){
            errorLog.severe("Unable to create RMI Server, the weldelor.tools.net.server.rmi.RMIServer may not been rmi compiled, run rmic.");
        }
    }
    
    public void startRMIRegistry(int port){}
    
    public boolean RMIObjectRunning(String name){
	    // Returns false for every name.
	    return false;
    }    
    
    private void closeRMIConectionListner(){
			
    }
    

    /**
     * 
     * @param rmiClient RMIMessageRecieverInterface
     */
    public void createNewRMIConnection( RMIMessageRecieverInterface rmiClient ) {
    	// This path has no try block: an exception reaches the caller, and nothing created before
    	// it is disposed.
    	ClientDataInterface clientData=connectionMgr.clientCreate();
        Connection connection = new Connection();
        
        connection.setConnectionMgr(connectionMgr);
        
        // Client data must be set first, because createRMIMessageSender reads its ID. Unlike the
        // socket path, no connection type is set on the client data here.
        connection.setClientData(clientData);
	    // The RMI sender thread uses the same group, priority and sleep length as socket
	    // connections.
	    connection.createRMIMessageSender( rmiClient, socketConnectionListerThreadgroup, socketConnectionListerThreadPriority, socketThreadSleepLenght );
	    
		clientData.setConnection(connection);
        
        infoLog.info("RMI Connection to client"+clientData.getIDNr()+"created.");

        // Send message to connectionMgr about new client.
        connectionMgr.clientInit(clientData);
    }    
    
    
    // ----- send ----------------------------------------------------------------------------
    /**
     * Does nothing.
     * 
     * @param message Message
     */
	public void send(Message message){
	}	
	
	
	
	// ----- read ----------------------------------------------------------------------------
	/**
	 * Does nothing.
	 * 
	 * @return always null
	 */
	public Message read(){
	    // Always returns null; no message is read.
	    return null;
	}
	

	
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Called when the connection to a client is lost; only prints a notice.
     * 
     */
	public void connectionToClientLost(ClientData clientData, boolean connectionLostWithoutTheCloseProcess){
	    // Neither argument is read, so the value of connectionLostWithoutTheCloseProcess makes no
	    // difference.
	    System.out.println("------------------------------------------------------------------");
	    System.out.println("connectionToClientLost");
	}    
}
