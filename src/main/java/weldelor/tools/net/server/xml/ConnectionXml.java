/*
 * Represents one client's XML connection: it owns a send queue and a receive queue of strings and,
 * for socket connections, a SocketXmlConnection that works on the accepted socket.
 * createSocketConection() passes the socket, both queues, the connection manager and the client
 * data to the SocketXmlConnection and calls its doInit(). Only after that does it record the
 * socket connection type that close() and setConnectionExiting() check. Other code exchanges
 * messages through the put, get and count methods, which act directly on the two queues. dispose()
 * closes the socket connection and then drops every reference, after which the queue methods can
 * no longer be used.
 */
package weldelor.tools.net.server.xml;

import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.ConnectionXmlInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.message.MessageQueueHT;
import weldelor.tools.net.server.xml.socketXml.SocketXmlConnection;

import java.awt.Dimension;
import java.net.Socket;
import java.util.Hashtable;
import java.util.logging.Logger;

public class ConnectionXml implements ConnectionXmlInterface 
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
     * Starts as not defined and is changed only by a successful createSocketConection() or by
     * parseConfiguration(); close() acts only when it is the socket type.
     */
    private Integer connectionType = CONNECTION_TYPE_NOT_DEFINED;
    
    private String ipNr;
    private int port;
    
    public boolean error_free_connection = false;
    
    public long timeForLastSendMessage;  
    
    private boolean connectionExiting = true;
    
    /**
     * Stores the flag and forwards it to the socket connection only when one exists and the type
     * is socket; an RMI type is left alone. Exceptions are logged as warnings, not thrown.
     */
    public void setConnectionExiting( boolean connectionExiting )
    {
       this.connectionExiting = connectionExiting;
       try 
       {
           if ( (socketXmlConnection != null)  &&  (connectionType == CONNECTION_TYPE_SOCKET) )
           {
               socketXmlConnection.setConnectionExiting( connectionExiting );
           }
           else if ( connectionType == CONNECTION_TYPE_RMI )
           {
               // Do nothing
           }
       } 
       catch ( Exception e ) 
       {
           errorLog.warning( "Error : " + e.toString() );
       }
   }
    
    
    private SocketXmlConnection socketXmlConnection;
    
    private ClientDataInterface    clientData;
    public void setClientData( ClientDataInterface clientData )
    {
       this.clientData = clientData;
    }
    public ClientDataInterface getClientData()
    {
       return this.clientData;
    }
    
    /**
     * Both queues are created once in the constructor and passed to the SocketXmlConnection in
     * createSocketConection(). The put, get and count methods below act on these same fields.
     */
    private MessageQueueHT recievedMessageQueueHT;
    private MessageQueueHT sendMessageQueueHT;

    
    public ConnectionXml()
    {          
        infoLog    = Logger.getLogger( "InfoLog" );
        errorLog   = Logger.getLogger( "ErrorLog" );
        
        sendMessageQueueHT = new MessageQueueHT();
        recievedMessageQueueHT = new MessageQueueHT();
    }
    
        
    protected void finalize()
    {
        this.disposeAllGivenObjects();
        this.disposeAllCreatedObjects();
    }
    
    
    
    public void dispose()
    {
        this.disposeAllGivenObjects();
        this.disposeAllCreatedObjects();
    }
    
    
    
    private void disposeAllGivenObjects() 
    {
    }
    
    
    
    /**
     * Closes the connection first, while connectionType and socketXmlConnection are still set,
     * because close() depends on both. The queues are nulled afterwards, so the put, get and count
     * methods throw NullPointerException after dispose().
     */
    private void disposeAllCreatedObjects() 
    {
        this.close();
        
        clientData = null;
        ipNr = null;
        recievedMessageQueueHT = null;
        sendMessageQueueHT = null;
        connectionMgr = null;
        socketXmlConnection = null;
        connectionType = null;
        errorLog = null;
        infoLog = null;
    }

  

    /**
     * Reads the connection type, IP number and port from the table, and returns false for an empty
     * table. The type is matched ignoring case, and any value other than "Socket" or "RMI" falls
     * back to socket, so "rmi" gives RMI and "Tcp" gives socket. A missing type, or a port that is
     * not a decimal string, throws inside the try and is printed as a parse error.
     */
    public boolean parseConfiguration( Hashtable ht )
    {
        boolean isConfigurationOk = true;
        
        if ( ht.size() > 0 )
        {
            try 
            {
                String connectionTypeSt = ( String ) ht.get( "Connection_Type" );
                if ( connectionTypeSt.equalsIgnoreCase( "Socket" ) )
                {
                    System.out.println( "Config : ConnectionType = Socket" );
                    connectionType = CONNECTION_TYPE_SOCKET;
                }
                else if ( connectionTypeSt.equalsIgnoreCase( "RMI" ) )
                {
                    System.out.println( "Config : ConnectionType = RMI" );
                    connectionType = CONNECTION_TYPE_RMI;
                }
                else
                {
                    System.out.println( "Config : ConnectionType = Socket" );
                    connectionType = CONNECTION_TYPE_SOCKET;
                }
                
                this.ipNr = ( String ) ht.get( "Connection_IPNrLan" );
                System.out.println( "Config : IPNr = '" +  this.ipNr + "'" );
                this.port = Integer.parseInt( ( String ) ht.get( "Connection_PortLan" ) );
                System.out.println( "Config : Port = " + this.port );
                System.out.println( "Config : " );
            }
            catch ( Exception e )
            {
                System.out.println( "Config : Parse error" );
                System.out.println( "Config : " );
            }
        }
        else
        {
            System.out.println( "Config : No data in file." );
            System.out.println( "Config : " );
            
            isConfigurationOk = false;
        }
        
        return isConfigurationOk;
    }
    
    
    
    /**
     * Used to close and quit the connections
     */
    public void close()
    {
       // Only the socket type has anything to close; errors are logged as warnings and not thrown.
       try 
       {
           if ( connectionType == CONNECTION_TYPE_SOCKET )
           {
               closeSocketConection();
           }
       } 
       catch ( Exception e ) 
       {
           errorLog.warning( "Error: " + e.toString() );
       }
    }



    /**
     * Creates a new socket connection.
     * 
     * @param socket
     * @param socketConnectionThreadgroup
     * @param socketConnectionThreadPriority
     * @param socketThreadSleepLenght
     */
    public void createSocketConection( Socket socket, ThreadGroup socketConnectionThreadgroup, int socketConnectionThreadPriority, int socketThreadSleepLenght )
    {      
       try 
       {
          System.out.println( "Connection createSocketConection Begin" );         
          
          socketXmlConnection = new SocketXmlConnection( socketConnectionThreadgroup, 9999  ); 
          
           socketXmlConnection.setSocketThreadPriority( socketConnectionThreadPriority );
          
           socketXmlConnection.setSocketThreadSleepLenght( socketThreadSleepLenght );
          
           // All setters run before doInit() below, so the connection has its socket, both queues,
           // the manager and the client data in place when it initialises.
           socketXmlConnection.setSocket( socket );
           
           socketXmlConnection.setSendMessageQueueHT( sendMessageQueueHT );
           
           socketXmlConnection.setRecievedMessageQueueHT( recievedMessageQueueHT );           
           
           socketXmlConnection.setConnectionMgr( connectionMgr );
           
           socketXmlConnection.setClientData( clientData );
           
           System.out.println( "Connection createSocketConection 5" );
           
           socketXmlConnection.doInit();
           
           System.out.println( "Connection createSocketConection End" );
          
           // Set only after doInit() succeeds. After a failure, the partial connection is
           // released in the catch below and the failure is passed on to the caller.
           connectionType = CONNECTION_TYPE_SOCKET;   
       } 
       catch ( Exception e ) 
       {  
           System.out.println( "Connection createSocketConection Error" );  
           errorLog.warning( "Error: " + e.toString() );
           // closeSocketConection() also closes whatever socket the connection holds. Closing the
           // given socket again below is harmless, because closing an already closed Socket has no
           // effect.
           closeSocketConection();
           socketXmlConnection = null;
           try 
           {
              if ( socket != null )
              {
                 socket.close();
              }
           } 
           catch ( Exception ce ) 
           {
              errorLog.warning( "Error: " + ce.toString() );
           }
           // The method declares no checked exceptions, so the cause is rethrown inside an
           // unchecked RuntimeException.
           throw new RuntimeException( e );
       }
    }
    
    
    
    /**
     * Asks the connection to close, waits until isAlive() turns false, then closes and clears its
     * socket field and drops the connection. Waiting first means the socket is closed only after
     * the connection has stopped running.
     */
    private void closeSocketConection()
    {      
       try 
       {
          if ( socketXmlConnection != null )
          {       
             socketXmlConnection.close();
           
             while ( ( socketXmlConnection != null ) &&  ( socketXmlConnection.isAlive() ) )
             {
             }
             infoLog.finer( "Read thread is dead." );
 
             // The socket field is read directly rather than through a getter, and it is set to
             // null only when its close succeeds.
             if ( socketXmlConnection.socket != null )
             {
                try 
                {  
                   socketXmlConnection.socket.close();
                   infoLog.finer( "socket " + socketXmlConnection.getName() + " is dead." ); 
                   socketXmlConnection.socket = null;
                } 
                catch ( Exception e ) 
                {
                   errorLog.warning( "Error: Unable to close sendQueue, " + socketXmlConnection.getName() );
                }
             }
           
             socketXmlConnection = null;
          }
       } 
       catch ( Exception e ) 
       {
          errorLog.warning( "Error: " + e.toString() );
       }
    }
    

    
    public void sendMainWindowSize()
    {
    }
    
    
    
    private Message createMessageSessionMainWindowSize( Integer senderIDNr, Integer receiverIDNr, int receiverModuleIDNr, Dimension size )
    {
        return null;
    }
    
    
    
    /**
     * For use outside this class
     * 
     * @return
     */
    public String getMessageInReceiveQueueHT()
    {
        // The receive methods here and the send methods below delegate to their queue with no
        // locking in this class, leaving any synchronisation to MessageQueueHT.
        return recievedMessageQueueHT.getSt();
    }
        
    
    
    /**
     * For use outside this class
     * 
     * @param message
     */
    public void putMessageInReceiveQueueHT( String message )
    {
        recievedMessageQueueHT.putSt( message );
    }    
    
    

    
    /**
     * For use outside this class
     * 
     * @return
     */
    public int nrOfMessagesInReceiveQueue()
    {
        return recievedMessageQueueHT.getMessageQueueHTSize();
    }
    
    
    
    /**
     * For use outside this class
     * 
     * @return
     */
    public String getMessageInSendQueueHT()
    {
        return sendMessageQueueHT.getSt();
    }
    
    
    
    /**
     * For use outside this class
     * 
     * @param message
     */
    public void putMessageInSendQueueHT( String message )
    {
        sendMessageQueueHT.putSt( message );
    }
    
    
    
    /**
     * For use outside this class
     * 
     * @return
     */
    public int nrOfMessagesInSendQueue()
    {
        return sendMessageQueueHT.getMessageQueueHTSize();
    }
}
