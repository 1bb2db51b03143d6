/*
 * Listens for TCP connections on a configured address and port in a background thread and passes
 * every accepted socket to a ConnectionListner. Callers set the listener, address and port, then
 * call init(), which binds the ServerSocket with SO_REUSEADDR and a backlog, marks the thread as a
 * daemon and starts it. run() then blocks in accept() and forwards each client socket with Nagle's
 * algorithm turned off. close() clears the volatile loop flag before closing the server socket, so
 * the accept() it interrupts ends the thread quietly instead of calling System.exit(1).
 * testServerSocket() connects back to the bound address to check that the listener answers.
 */
package weldelor.tools.net.server.socket;

import weldelor.global.env.Environment;
import weldelor.tools.net.server.ConnectionListner;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JWindow;

public class SocketConnectionListner extends Thread 
{
    /**
     * Both loggers are looked up by name, so every class that asks for "InfoLog" or "ErrorLog"
     * writes to the same Logger instances.
     */
    private Logger infoLog;
    private Logger errorLog;
    private ConnectionListner connectionListner; 
    /**
     * Must be set before init(). If it is null, each accepted socket hits a NullPointerException
     * in the hand-off and is closed.
     */
    public void setConnectionListner( ConnectionListner connectionListner )
    {
       this.connectionListner = connectionListner;
    }
    
    private String      ipAddressSt;
    /**
     * Host name or literal address given to InetAddress.getByName; a null value binds to the
     * loopback address.
     */
    public void setIPAddressSt( String ipAddressSt )
    {
       this.ipAddressSt = ipAddressSt;
    }
    
    private Integer     port;
    /**
     * Must be set before init(); it is unboxed to int when the server socket is created.
     */
    public void setPort( Integer port )
    {
       this.port = port;
    }
    
    /**
     * Listen backlog handed to ServerSocket.bind. The constructor sets it to 500, and a value of
     * zero or less makes the platform choose its own default.
     */
    private Integer     socketBacklogQueueSize;
    public void setSocketBacklogQueueSize( Integer socketBacklogQueueSize )
    {
       this.socketBacklogQueueSize = socketBacklogQueueSize;
    }
    
    /**
     * serverSocket and loop below are volatile because close() writes them on a caller's thread
     * while run() reads them on the listener thread.
     */
    private volatile ServerSocket serverSocket ;
    private volatile boolean loop = true;
    
    
    private boolean connectionExiting = true;
    /**
     * For use outside this class
     */
    public void setConnectionExiting( boolean connectionExiting )
    {
       this.connectionExiting = connectionExiting;
   }
   

    
    public SocketConnectionListner( ThreadGroup threadgroup, int priority )
    {
        // Names the thread and places it in the given group. setPriority below is limited by that
        // group's maximum priority and throws IllegalArgumentException for values outside
        // Thread.MIN_PRIORITY to Thread.MAX_PRIORITY.
        super( threadgroup, "SocketConnectionListner" );
    
        infoLog    = Logger.getLogger( "InfoLog" );
        errorLog   = Logger.getLogger( "ErrorLog" );
        this.setPriority( priority );
        this.socketBacklogQueueSize = new Integer( 500 );
    }
    
    
    
    /**
     * Binds the server socket and only then starts the thread, so run() never begins without a
     * bound socket. On failure the error is logged, printed, written to the environment's text
     * area and, when the environment reports a UI, shown in a dialog. Call it only once, because
     * setDaemon and start both reject a thread that has already been started.
     */
    public void init( JWindow startFrame, Environment systemObjects_Env ) throws Exception 
    {
        // Must come before start(). A daemon thread does not keep the JVM alive once the other
        // threads have ended.
        this.setDaemon( true );
        
        //--------------------------
        // Connect to server socket
        //--------------------------
	        try
	        {
	           // Create a listner
	           serverSocket = createServerSocket( ipAddressSt, port, socketBacklogQueueSize );
	        }
	        catch( Exception e )
	        {
	           errorLog.severe( "Error : Unable to create ServerSocket IPNr=" + ipAddressSt + ", and port=" + port + ", already in use :" );
	            System.out.println();
	            System.out.println();
	            System.out.println( "===================================================================" );
	            System.out.println( "ERROR! Unable to bind specified ipAddress = '" + ipAddressSt + ":" + port.intValue() + "'" );
	            System.out.println( "===================================================================" );
	            System.out.println();
	            System.out.println();
	            
	            String ServerError = "\n\r\n\r" +
	                           "ERROR!\n\r" +
	                           "Unable to create ServerSocket IPNr=" + ipAddressSt + ", and port=" + port + ", already in use :\n\r" +
	                           "If the used port is 8382 then a C3Fire Server probably already are running on the computer!\n\r" +
	                           "Try to restart the computer.\n\r" +
	                           "\n\r";
	             // The environment is optional; with null, only the log and the console report the
	             // failure.
	             if ( systemObjects_Env != null )
	             {
	                 systemObjects_Env.processTextInsertText( ServerError );
	             }
	            
	            
	            if ( (systemObjects_Env != null) && ( systemObjects_Env.getC3SystemUI() ) )
	            {
	                JOptionPane.showMessageDialog( startFrame, ServerError, "Error", JOptionPane.ERROR_MESSAGE);
	            }
	
	            // Rethrowing the original exception skips start() below, so the thread is never
	            // started.
	            throw e;
	        }
        
        start();
        
        printServerSocketStatus();
    }
    
    
    
    protected void finalize()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    
    
    public void closeFinalize()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    
    
    private void closeAllGivenObjects() 
    {
    }
    
    
    
    /**
     * Only drops references. Calling this while run() is still looping leaves that thread with
     * null fields, so stop it with close() first.
     */
    private void closeAllCreatedObjects() 
    {
        connectionListner = null;
        ipAddressSt = null;
        port = null;
        serverSocket = null;
        socketBacklogQueueSize = null;
        errorLog = null;
        infoLog = null;
    }



    public void printServerSocketStatus()
    {
        if ( serverSocket != null )
        {
        } 
    }
    
    
    /**
     * Opens a client socket to the listener's own bound address and port, and succeeds only if the
     * accepting side answers with an object-stream header. It returns true after the full
     * handshake and false, after logging, on any exception; the socket is closed on both paths.
     */
    public boolean testServerSocket()
    {
        boolean error_free_connection = true;
        Socket socket = null;
        try
        {
            socket = new Socket( new URL( "http:/" + serverSocket.getInetAddress() ).getHost(), serverSocket.getLocalPort() );
            socket.setTcpNoDelay( true );
            
            infoLog.info( "Connecting C3Fire server using a socket, waiting on receving a connection. 'http:/" + serverSocket.getInetAddress() + ":" + serverSocket.getLocalPort() + "'" );
                      
            // Constructing an ObjectInputStream blocks until the peer writes its stream header, so
            // this line waits for the accepting side to create its ObjectOutputStream.
            new ObjectInputStream( socket.getInputStream() );          
            infoLog.info( "Connection to C3Fire server, Input stream reveived." );
            // Writing and flushing this side's header lets the peer's own ObjectInputStream
            // constructor return as well.
            ObjectOutputStream outputStream = new ObjectOutputStream( socket.getOutputStream() );
            infoLog.info( "Connection to C3Fire server, Output stream reveived." );
            outputStream.flush();
            infoLog.info( "Connection to C3Fire server, Created." );
            
            socket.close();
            return true;
        }
        catch ( Exception e )
        {
            this.errorLog.warning( "Unable to connect to C3Fire server : " + "'http:/" + serverSocket.getInetAddress() + ":" + serverSocket.getLocalPort() + "'"  );
            infoLog.info( "------------------------------------------" );
            infoLog.info( "ERROR : Unable to connect to C3Fire server" );
            infoLog.info( "------------------------------------------" );
            if ( socket != null )
            {
                try
                {
                    socket.close();
                }
                catch ( IOException ce )
                {
                }
            }
            return false;
        }
    }
    
    
    
    /**
     * Closes the main socket lisner.
     */
    public void close()
	{
	   // Cleared before the socket is closed, so that run() sees false when its blocked accept()
	   // throws and ends without calling System.exit(1).
	   loop = false;
	
	   if ( serverSocket != null )
	   {
		   //-----------------------------------------------
	       // To release locked wail for incoming socket 
	       // connection we hast to close the server socket.
	       //-----------------------------------------------
	           
	       for ( int i = 0 ;  (serverSocket != null)  &&  (!serverSocket.isClosed()  &&  i < 1000);  i++ )
	       {
	          // Retries up to 1000 times while isClosed() is still false and ignores each failure.
	          // A closed ServerSocket makes any accept() blocked on it throw a SocketException.
	          try
	          {
	              serverSocket.setReuseAddress(true );
	              serverSocket.close();
	          }
	          catch( Exception e )
	          {
	          }
	       }
	       
	       // run() checks for null after its loop, so clearing the field here makes it skip its
	       // own close.
	       serverSocket = null;
	   }
	} // close()
    
 
    
	/** 
	 * Creates a new instance of ServerSocket.
	 *
	 * @param ipAddressSt The local IP address to bind the socket to.
	 * @param port The port number.
	 * @param queueSize The listen backlog.
	 * @return The new ServerSocket object.
	 */
	private ServerSocket createServerSocket( String ipAddressSt, int port, int queueSize ) 
		throws IOException, java.net.UnknownHostException, java.lang.SecurityException
	{
	    // Stays null until the constructor succeeds, so the IOException handler closes only a
	    // socket that exists.
	    ServerSocket serverSocket = null;
	    
	    infoLog.info( "" );
	    infoLog.info( "Create server socket listner :" );
	    infoLog.info( "Create server socket listner : IPAddress = '" + ipAddressSt + "'" );
	
	    try
	    {
	       // Resolves a name or literal address. A failure here throws UnknownHostException, which
	       // the outer handler logs and rethrows.
	       InetAddress inetAdress = InetAddress.getByName( ipAddressSt );
	       infoLog.info( "Create server socket listner : InetAddress = '" + inetAdress + "'" );
	       infoLog.info( "Create server socket listner : Port = " + port );
	       infoLog.info( "Create server socket listner : Queue size = " + queueSize );
	       
	       try
	       {
	           // Created unbound so that SO_REUSEADDR can be set first. The option only takes
	           // effect when set before bind, and it lets the port be bound again while earlier
	           // connections on it are still in TIME_WAIT.
	           serverSocket = new ServerSocket();
	           serverSocket.setReuseAddress( true );
	           serverSocket.bind( new InetSocketAddress( inetAdress, port ), queueSize );
	       }
	       catch( IOException e )
	       {
	           if ( serverSocket != null )
	           {
	               // Releases the socket that failed to bind before the exception is rethrown to
	               // init().
	               try { serverSocket.close(); } catch( IOException ce ) {}
	           }
	           errorLog.severe( "Create server socket listner : IOException, An I/O error occurs when opening the socket." );
	           errorLog.severe( "Create server socket listner :" );
	           errorLog.severe( "" );
	           throw e;
	       }
	       catch( java.lang.SecurityException e )
	       {
	           errorLog.severe( "Create server socket listner : SecurityException, A security manager exists and its checkListen method doesn't allow the operation." );
	           errorLog.severe( "Create server socket listner :" );
	           errorLog.severe( "" );
	           throw e;
	       }
	    }
	    catch( UnknownHostException e )
	    {
	        errorLog.severe( "Create server socket listner : UnknownHostException, IP address for the host could be found., IPAddress = '" + ipAddressSt + "'" );
	        errorLog.severe( "Create server socket listner :" );
	        errorLog.severe( "" );
	        throw e;
	    }
	
	    infoLog.info( "Create server socket listner : Opened" );
	    infoLog.info( "Create server socket listner : " );
	    infoLog.info( "" );
	
		return serverSocket;
	} // createServerSocket( String, int, int )
	
	
	
	/**
	 * To use the run() method in this class as a start listner thread.
	 */
    public void run()
    {
    	// Runs on the listener thread after init() calls start(). Any exception that ends the loop
    	// while loop is still true stops the whole process.
    	try
    	{
    	    // --------------------------------------------------------------------
    	    // Main loop.
    	    // Wait on connections and hand each accepted socket to the
    	    // connection listner.
    	    // --------------------------------------------------------------------
    		while ( loop )
    		{
    		    // ------------------------------------------------------------------
    		    // We have to do the following to be able to close the server socket.
    		    // ------------------------------------------------------------------
    		    if ( serverSocket != null )
    		    {
    			    // -----------------
    			    // Wait for request
    			    // -----------------
    		        Socket clientSocket = serverSocket.accept(); // Wait for request
    			    
    			    // A failure in the hand-off is handled per client: the stack trace is printed,
    			    // the client socket is closed, and the loop goes on accepting other clients.
    			    try 
    	    	    {
    		            // Disables Nagle's algorithm, so small messages to this client are sent
    		            // without waiting to be combined.
    		            clientSocket.setTcpNoDelay( true );
    		           
    		            connectionListner.createNewSocketConnection( clientSocket );
    	    	    }
    	    	    catch (Exception e) 
    	    	    {
    	    	        e.printStackTrace();
    	    	        
    	    	        // Holding the System.out lock keeps the stack trace lines together with
    	    	        // any other code that also locks System.out while printing.
    	    	        synchronized ( System.out ) 
    	    	        {
    	    	            errorLog.severe( "run: Error:\n" );
 
    	    	            e.printStackTrace( System.out );
    	    	        }
    	    	        
    	    	        try
    	    	        {
    	    	            clientSocket.close();
    	    	        }
    	    	        catch ( IOException ce )
    	    	        {
    	    	        }
    	    	    }
    		    }
    		}
  		}
    	catch( IOException e )
	    {
	        // accept() also throws here, as a SocketException, when close() closes the server
	        // socket; the loop flag tells that planned stop apart from a real failure.
	        e.printStackTrace();
	        
	        // ------------------
	        // Exit unless the listner was closed on purpose
	        // ------------------
	        if ( loop )
	        {
	            synchronized ( errorLog ) 
	            {
	                errorLog.severe( "run: IOException in Main Server Listener Loop, killing server," +
	                        " Unable to allocate ServerSocket IPNr and port already in use :\n" );
	                 e.printStackTrace( System.out );
	            }
	            // Exit status 1 ends the JVM, including every non-daemon thread.
	            System.exit( 1 );
	        }
	    }
	    catch( Exception e )
    	{
    		// Catches anything else that escapes the loop, such as a SecurityException from
    		// accept(), with the same exit rule.
    		e.printStackTrace();
    	    
    		// ------------------
    		// Exit unless the listner was closed on purpose
    		// ------------------
    		if ( loop )
    		{
    			synchronized ( errorLog ) 
    			{
    			    errorLog.severe( "run: Error, Unable to allocate ServerSocket IPNr=" + 
    				    ipAddressSt + ", and port=" + port.intValue()
    					+ ", already in use :" );
    			}
    			System.exit( 1 );
    		}
    	}
    	
    	// Closes the server socket if close() has not already cleared it, for example when run()
    	// leaves through an exception. Unlike close(), the first IOException here ends the retries
    	// and is logged.
    	try
    	{
    	   if ( serverSocket != null )
    	   {
    		   //-----------------------------------------------
    	       // To release locked wail for incoming socket 
    	       // connection we hast to close the server socket.
    	       //-----------------------------------------------
    	           
    	       for ( int i = 0 ;  (serverSocket != null)  &&  (!serverSocket.isClosed()  &&  i < 1000);  i++ )
    	       {
                  serverSocket.close();
    	       }
    	       
    	       serverSocket = null;
    	   }
    	}
    	catch ( IOException e )
    	{
            e.printStackTrace();
            errorLog.severe( "Error : Unable to close ServerSocket IPNr=" + ipAddressSt + ", and port=" + port );
    	}
    }
}
