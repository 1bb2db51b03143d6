/*
 * Sets up the listener side of the XML connections and builds one ConnectionXml per accepted
 * client. parseConfiguration() reads the connection type, IP number and XML com port. For the
 * socket type, createConectionListner() then creates a SocketXmlConnectionListner with the
 * configured thread group and priority, gives it the address, port and this object, and calls its
 * init(). createNewSocketConnection() asks the connection manager for new client data, wires a
 * ConnectionXml to the socket and the client, and hands the client to the manager's clientInit(),
 * releasing everything if a step fails. close() stops the listener thread and waits for it to end.
 */
package weldelor.tools.net.server.xml;

import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.clientData.ClientDataStorage;
import weldelor.tools.net.ConnectionConstantsInterface;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.server.xml.socketXml.SocketXmlConnectionListner;

import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;
import java.util.logging.Logger;

public class ConnectionXmlListner implements ConnectionConstantsInterface 
{
    private Logger infoLog;
    private Logger errorLog;
    
    private ConnectionMgrInterface connectionMgr;
    /**
     * For use outside this class
     */
    public void setConnectionMgr( ConnectionMgrInterface connectionMgr )
    {
        this.connectionMgr = connectionMgr;
   }
  
    
    
    /**
     * Stays not defined until parseConfiguration() runs; every listener method below acts only for
     * the socket type.
     */
    private Integer connectionType = CONNECTION_TYPE_NOT_DEFINED;
    
    private String ipNr;
    /**
     * Null until parseConfiguration() reads the XML com port.
     */
    private Integer port;
    
    
    
    private ClientDataStorage clientDataStorage;
    /**
     * To set the client data storage to be used
     */
    public void setClientDataStorage( ClientDataStorage clientDataStorage )
    {
        this.clientDataStorage = clientDataStorage;
    }
    /**
     * To get the client data storage used
     */
    public ClientDataStorage getClientDataStorage()
    {
        return this.clientDataStorage;
    }

    
    public ConnectionXmlListner()
    {          
        infoLog    = Logger.getLogger( "InfoLog" );
        errorLog   = Logger.getLogger( "ErrorLog" );
        
    }
    
        
    protected void finalize()
    {
        this.closeAllGivenObjects();
        this.closeAllCreatedObjects();
    }
    
    
    
    public void closeFinalize()
    {
        this.closeAllGivenObjects();
        this.closeAllCreatedObjects();
    }
    
    
    
    private void closeAllGivenObjects() 
    {
    }
    
    
    
    /**
     * Closes the listener first, while connectionType and socketXmlConnectionListner are still
     * set, since close() needs both, and then drops every reference.
     */
    private void closeAllCreatedObjects() 
    {
        this.close();
        this.clientDataStorage = null;
        this.connectionType = null;
        this.ipNr = null;
        this.port = null;
        this.connectionMgr = null;
        this.socketConnectionListerThreadgroup = null;
        this.socketXmlConnectionListner = null;
        this.errorLog = null;
        this.infoLog = null;
    }

  

    /**
     * Returns false for an empty table or when any key fails to parse. key holds the name being
     * read, so the error log names the entry that failed. For example, a table lacking
     * "Connection_XMLComPort" makes new Integer(null) throw NumberFormatException and logs
     * key='Connection_XMLComPort', while a missing type fails at equalsIgnoreCase and logs
     * 'Connection_Type'.
     */
    public boolean parseConfiguration( Hashtable ht )
    {
        boolean isConfigurationOk = true;
        
        if ( ht.size() > 0 )
        {
            String key = "";
            
            try 
            {
                key = "Connection_Type";
                String connectionTypeSt = ( String ) ht.get( key );
                // Matched ignoring case; any value other than "Socket" or "RMI" falls back to
                // socket.
                if ( connectionTypeSt.equalsIgnoreCase( "Socket" ) )
                {
                    this.infoLog.config( "XML Com : " );
                    this.infoLog.config( "XML Com : ConnectionType = Socket" );
                    this.connectionType = CONNECTION_TYPE_SOCKET;
                }
                else if ( connectionTypeSt.equalsIgnoreCase( "RMI" ) )
                {
                    this.infoLog.config( "XML Com : ConnectionType = RMI" );
                    this.connectionType = CONNECTION_TYPE_RMI;
                }
                else
                {
                    this.infoLog.config( "XML Com : ConnectionType = Socket" );
                    this.connectionType = CONNECTION_TYPE_SOCKET;
                }
                
                key = "Connection_IPNrLan";
                this.ipNr = ( String ) ht.get( key );
                this.infoLog.config( "XML Com : IPNr = '" +  this.ipNr + "'" );
                
                key = "Connection_XMLComPort";
                this.port = new Integer( ( String ) ht.get( key ) );
                this.infoLog.config( "XML Com : port = " + this.port );
                this.infoLog.config( "XML Com : " );
            }
            catch ( Exception e )
            {
                errorLog.severe( "Parse error, unable to get configuration key='" + key + "'" );
                isConfigurationOk = false;
                this.infoLog.config( "XML Com : Parse error, unable to get key='" + key + "'" );
                this.infoLog.config( "XML Com : " );
            }
        }
        else
        {
            this.infoLog.config( "XML Com : No data in file." );
            this.infoLog.config( "XML Com : " );
            
            isConfigurationOk = false;
        }
        
        return isConfigurationOk;
    }
    
    
    
    /**
     * Starts the connection listner
     */
    public void createConectionListner()
    {
        // Any type other than socket creates nothing and leaves the listener field null.
        if ( this.connectionType == CONNECTION_TYPE_SOCKET )
        {
            this.createSocketConectionListner();
        }
    }
    
    
    
    public void printConectionListnerStatus()
    {
        // For the socket type this requires createConectionListner() to have run first, because
        // the listener field is used without a null check.
        if ( this.connectionType == CONNECTION_TYPE_SOCKET )
        {
            this.socketXmlConnectionListner.printServerSocketStatus();
        }
    }
    
    
    
    /**
     * Returns false for any non-socket type; for the socket type it has the same requirement as
     * the status method above.
     */
    public boolean testConectionListner()
    {
        if ( this.connectionType == CONNECTION_TYPE_SOCKET )
        {
            return this.socketXmlConnectionListner.testServerSocket();
        }
        else
        {
            return false;
        }
    }
    
    
    
    /**
     * Used to close and quit the connections
     */
    public void close()
    {
       try 
       {
           // Only the socket type has a listener to stop. Any exception, including one from a
           // listener that was never created, is logged rather than thrown.
           if ( this.connectionType == CONNECTION_TYPE_SOCKET )
           {
               this.closeSocketConnectionListner();
           }
           else if ( this.connectionType == CONNECTION_TYPE_RMI )
           {
               // Do nothing
           }
       } 
       catch ( Exception e ) 
       {
           errorLog.severe( "Error:\n" + e.toString() );
       }
    }
    
 
         

    /**
     * Socket threads properties
     */
    private ThreadGroup socketConnectionListerThreadgroup;
    /**
     * Set by the user
     */
    public void setSocketConnectionListerThreadgroup( ThreadGroup socketConnectionListerThreadgroup )
    {
        this.socketConnectionListerThreadgroup = socketConnectionListerThreadgroup;
    }
    
    
    
    /**
     * Priority for the listener thread. This value and the thread group above are also passed to
     * every ConnectionXml created for a client.
     */
    private int socketConnectionListerThreadPriority;
    /**
     * Set by the user
     */
    public void setSocketConnectionListerThreadPriority( int socketConnectionListerThreadPriority )
    {
        this.socketConnectionListerThreadPriority = socketConnectionListerThreadPriority;
    }
    
    
    
    /**
     * Defaults to 20 and is passed unchanged, through ConnectionXml, to each client's
     * SocketXmlConnection.
     */
    private int socketThreadSleepLenght = 20; 
    /**
     * Set by the user
     */
    public void setSocketThreadSleepLenght( int socketThreadSleepLenght )
    {
        this.socketThreadSleepLenght = socketThreadSleepLenght;
    }

    
    
    private SocketXmlConnectionListner socketXmlConnectionListner;



    /**
     * Creates a new socket connection listner.
     */
    private void createSocketConectionListner()
    {      
        // Reads the thread group and priority now, so their setters must be called before
        // createConectionListner().
        this.socketXmlConnectionListner = new SocketXmlConnectionListner( this.socketConnectionListerThreadgroup, this.socketConnectionListerThreadPriority ); 
          
        this.socketXmlConnectionListner.setIPAddressSt( this.ipNr );
          
        this.socketXmlConnectionListner.setPort( this.port );
                  
        this.socketXmlConnectionListner.setConnectionListner( this );
           
        // Exceptions from init() are logged. Use testConectionListner() to check whether the
        // listener answers.
        try {
            this.socketXmlConnectionListner.init();
        }
        catch ( Exception e ) 
        {
            errorLog.severe( "Unable to init socket connection listner:\n" + e.toString() );
        }
    }
    
    
    
    /**
     * Asks the listener thread to close, then spins until it has ended before dropping the
     * reference, so the thread has finished when close() returns.
     */
    private void closeSocketConnectionListner()
    {      
       this.socketXmlConnectionListner.close();
        
       while ( this.socketXmlConnectionListner.isAlive() )
       {
       }
 
       this.socketXmlConnectionListner = null;
    }
    
    
    
    /**
     * Method used by the connectionListner to creat a new socketConnection
     * a possible connection creates a ClientDataObject to be used when
     * a new connection is allocated.
     * 
     * @param clientSocket
     */
    public void createNewSocketConnection( Socket clientSocket )
    {
        System.out.println( "ConnectionLisner createNewSocketConnection" );
        
        ClientDataInterface clientData   = null;
        ConnectionXml connectionXml    = null;
        
        try 
        {
        	System.out.println( "ConnectionLisner createNewSocketConnection start" );
            // Client data is created first, so the failure handler can dispose of it whichever
            // later step throws.
            clientData     = this.connectionMgr.clientCreate();
            connectionXml    = new ConnectionXml();
            
            System.out.println( "ConnectionLisner createNewSocketConnection 1" );
             
            connectionXml.setConnectionMgr( this.connectionMgr );
           
            connectionXml.setClientData( clientData );
            
            // Each client connection gets the listener's thread group, priority and sleep length.
            // On failure this call throws a RuntimeException, which is handled below.
            connectionXml.createSocketConection( clientSocket, 
	                                               this.socketConnectionListerThreadgroup,
	                                               this.socketConnectionListerThreadPriority,
	                                               this.socketThreadSleepLenght );
            
            System.out.println( "ConnectionLisner createNewSocketConnection 2" );
            
            // The client is fully wired to its connection and type before clientInit() hands it to
            // the manager.
            clientData.setConnectionXml( connectionXml );
            clientData.setConnectionType( ClientDataInterface.CONNECTION_TYPE_SOCKET_XML );
            this.infoLog.info( "TriCarbon Socket Connection to client created" );
           
            this.connectionMgr.clientInit( clientData );                         

            System.out.println( "ConnectionLisner createNewSocketConnection 3" );
        } 
        catch ( Exception exception ) 
        {
           // The cleanup undoes what was built, in order: the client data, then the connection,
           // whose dispose() closes any socket connection it holds, and finally the accepted
           // socket. Nothing is rethrown to the caller.
           if ( clientData != null )
           {
              clientData.disposeAll();
              clientData = null;
           }
           
           if ( connectionXml != null )
           {
              connectionXml.dispose();
              connectionXml = null;
           }
           
           if ( clientSocket != null )
           {
              try
              {
                 // This close matters when the failure came before createSocketConection() took
                 // the socket; closing an already closed socket has no effect.
                 clientSocket.close();
              }
              catch ( IOException ioException )
              {
              }
           }
           
           this.errorLog.finer( "Unable to accept client connection!" );
           
           exception.printStackTrace();
        }
    }
}
