/*
 * Listens for client connections on a configured address and port and hands each accepted socket,
 * with TCP_NODELAY set, to the ConnectionXmlListner. The address, port and listener must be set
 * before init(), which binds the server socket and only then starts this thread. run() blocks in
 * accept() until close() clears loop and closes the server socket, and the exception that follows
 * is then ignored. An accept failure while loop is still set ends the whole process with exit code
 * 1. testServerSocket() checks the bound socket by connecting to it.
 */
package weldelor.tools.net.server.xml.socketXml;

import weldelor.tools.net.server.xml.ConnectionXmlListner;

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

public class    SocketXmlConnectionListner
    extends Thread
{

    
	private Logger infoLog; 
	private Logger errorLog; 

	// --------------------------------------------------------------------
	private ConnectionXmlListner connectionXmlListner; 
	public void setConnectionListner(ConnectionXmlListner connectionXmlListner)
	{
		this.connectionXmlListner = connectionXmlListner;
	}

	// --------------------------------------------------------------------
	private String ipAddressSt; 
	/**
	 * A host name or literal IP, resolved with InetAddress.getByName when the socket is created.
	 */
	public void setIPAddressSt(String ipAddressSt)
	{
		this.ipAddressSt = ipAddressSt;
	}



	// --------------------------------------------------------------------
	private Integer port; 
	public void setPort(Integer port)
	{
		this.port = port;
	}


	// --------------------------------------------------------------------
	private Integer socketBacklogQueueSize; 
	/**
	 * Maximum number of pending connections passed to bind(); the constructor sets it to 500.
	 */
	public void setSocketBacklogQueueSize(Integer socketBacklogQueueSize)
	{
		this.socketBacklogQueueSize = socketBacklogQueueSize;
	}


	// --------------------------------------------------------------------
	private volatile ServerSocket serverSocket;


	// --------------------------------------------------------------------
	private volatile boolean loop = true;


	// --------------------------------------------------------------------
	private boolean connectionExiting = true;
	public void setConnectionExiting(boolean connectionExiting)
	{
		this.connectionExiting = connectionExiting;
	}

	
	// --------------------------------------------------------------------
	// init Imported dependencies
	// --------------------------------------------------------------------
	public SocketXmlConnectionListner(ThreadGroup threadgroup, int priority)
	{
		super(threadgroup, "SocketConnectionListner");
		this.infoLog = Logger.getLogger("InfoLog");
		this.errorLog = Logger.getLogger("ErrorLog");

		// setPriority throws for values outside Thread.MIN_PRIORITY..MAX_PRIORITY and lowers
		// values above the thread group's maximum to that maximum.
		setPriority(priority);
		// set default value
		socketBacklogQueueSize = new Integer(500);
	}


	// --------------------------------------------------------------------
	// 	Initializing vars
	// --------------------------------------------------------------------
	public void init()
        throws Exception
	{
		// Daemon, so this listener alone does not keep the JVM alive.
		setDaemon(true);

		// --------------------------------------------------------------------
		// Create ServerSocket
		// --------------------------------------------------------------------
		try
		{
                        // Binding happens before start(), so the thread is not started without a
                        // bound server socket.
                        serverSocket = createServerSocket(ipAddressSt, port.intValue(), socketBacklogQueueSize.intValue());
		}
		catch (Exception e)
		{
			errorLog.severe("Error : Unable to create ServerSocket IPNr=" + ipAddressSt
					    + ", and port=" + port + ", already in use :");
            System.out.println();
            System.out.println();
            System.out.println("===================================================================");
            System.out.println("ERROR! Unable to bind specified ipAddress = '" + ipAddressSt + ":" + port.intValue() + "'");
            System.out.println("===================================================================");
            System.out.println();
            System.out.println();

            // The thread is not started when binding fails, and the exception reaches the caller.
            throw e;
		}
		// --------------------------------------------------------------------
		//	Start listner
		// --------------------------------------------------------------------
		start();

		printServerSocketStatus();
	}


	// --------------------------------------------------------------------
	protected void finalize()
	{
		// Drops references only; close() is what closes the server socket.
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}


	// --------------------------------------------------------------------
	public void closeFinalize()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();	
	}


	// --------------------------------------------------------------------
	private void closeAllGivenObjects()
	{

	}

	// --------------------------------------------------------------------
	private void closeAllCreatedObjects()
	{
		connectionXmlListner = null;
		ipAddressSt = null; 
		port = null;
		serverSocket = null;
		socketBacklogQueueSize = null;
		errorLog = null;
		infoLog = null;
	}

	// --------------------------------------------------------------------
	public void printServerSocketStatus()
	{
		if (serverSocket != null)
		{
		}
	}


	// --------------------------------------------------------------------
	public boolean testServerSocket()
	{
		boolean error_free_connection = true;

        Socket socket = null;
        try
        {
            socket = new Socket(new URL("http:/" + serverSocket.getInetAddress()).getHost(), serverSocket.getLocalPort());				
            socket.setTcpNoDelay(true);

            infoLog.info("Connecting C3Fire server using a socket, waiting on receving a connection. 'http:/" + serverSocket.getInetAddress() + ":" + serverSocket.getLocalPort() + "'");
            // The ObjectInputStream constructor blocks until the accepted side sends a
            // serialization stream header. Success therefore means that side has written one, not
            // just that the port is open.
            new ObjectInputStream(socket.getInputStream());
            infoLog.info("Connection to C3Fire server, Input stream reveived.");
            // Writes this side's stream header, which the flush below sends.
            ObjectOutputStream outputStream = new ObjectOutputStream(socket.getOutputStream());
            infoLog.info("Connection to C3Fire server, Output stream reveived.");
            outputStream.flush();
            infoLog.info("Connection to C3Fire server, Created.");

            socket.close();

            return true;

        }
        catch (Exception e) // when unable to create socket
        {
            // Any failure, including a refused connection or a stream that ends before a header,
            // returns false after closing the partly opened socket.
            errorLog.warning("Unable to connect to C3Fire server : 'http:/" + serverSocket.getInetAddress() + ":" + serverSocket.getLocalPort() + "'");
            infoLog.info("------------------------------------------");
            infoLog.info("ERROR : Unable to connect to C3Fire server");
            infoLog.info("------------------------------------------");
            if (socket != null)
            {
                try { socket.close(); } catch (IOException ce) {}
            }
            return false;
        }
	}


	// --------------------------------------------------------------------
	public void close()
	{
		// Cleared first so that run() treats the exception accept() throws, once the socket
		// closes, as a shutdown.
		loop = false;


		// --------------------------------------------------------------------
		//	Close server socket
		// --------------------------------------------------------------------
		if (serverSocket != null)
		{
			// Retries up to 1000 times until isClosed() reports true, ignoring each failure.
			for (int i = 0; serverSocket != null && !serverSocket.isClosed() && i < 1000; i++)
			{
				try 
				{
					serverSocket.setReuseAddress(true);
					serverSocket.close();
				} 
				catch (Exception e) {}			
			}

			serverSocket = null;
		}
	}

	// ---------------------------------------------------------------
	// Create a server socket listening on the given address and port
	// ---------------------------------------------------------------
	private ServerSocket createServerSocket(String ipAddressSt, int port, int queueSize)
		throws IOException, UnknownHostException, SecurityException 
	{
		ServerSocket serverSocket = null;

                int BUFFSIZE = 128000;

		infoLog.info("");
		infoLog.info("XML Socket Create server socket listner :");
		infoLog.info("XML Socket Create server socket listner : IPAddress = '" + ipAddressSt+"'");

		try
		{
                    // Resolves a host name or parses a literal; an unknown name throws
                    // UnknownHostException, which the outer catch handles.
                    InetAddress inetAdress = InetAddress.getByName(ipAddressSt);
                    infoLog.info("XML Socket Create server socket listner : InetAddress = '" + inetAdress + "'" );
                    infoLog.info("XML Socket Create server socket listner : Port = " + port );
                    infoLog.info("XML Socket Create server socket listner : Queue size = " +queueSize);
                    try
                    {
                            // Created unbound so that SO_REUSEADDR can be set before bind(), where
                            // it takes effect. It lets the port be bound again while old
                            // connections are still in TIME_WAIT.
                            serverSocket = new ServerSocket();
                            serverSocket.setReuseAddress(true);
                            // queueSize is the backlog, the number of connections the OS may hold
                            // before accept() takes them; with 0 or less, bind() uses an
                            // implementation default.
                            serverSocket.bind(new InetSocketAddress(inetAdress, port), queueSize);

                            byte[] buff =  new byte[BUFFSIZE];
                            byte[] data =  new byte[BUFFSIZE];

                    }
                    catch (IOException e)
                    {
                            // Closes the half-built socket so a failed bind leaves nothing open,
                            // then rethrows.
                            if (serverSocket != null)
                            {
                                    try { serverSocket.close(); } catch (IOException ce) {}
                            }
                            errorLog.severe("XML Socket Create server socket listner : IOException, An I/O error occurs when opening the socket.");
                            errorLog.severe("XML Socket Create server socket listner :");
                            errorLog.severe("");
                            throw e;
                    }
                    catch (SecurityException e)
                    {
                            errorLog.severe("XML Socket Create server socket listner : SecurityException, A security manager exists and its checkListen method doesn't allow the operation.");
                            errorLog.severe("XML Socket Create server socket listner :");
                            errorLog.severe("");
                            throw e;
                    }
		}
		catch (UnknownHostException e)
		{
			errorLog.severe("XML Socket Create server socket listner : UnknownHostException, IP address for the host could be found., IPAddress = '" + ipAddressSt+"'" );
			errorLog.severe("XML Socket Create server socket listner :");
			errorLog.severe("");
			throw e;
		}

		infoLog.info("XML Socket Create server socket listner : Opened");
		infoLog.info("XML Socket Create server socket listner : " );
		infoLog.info("");

		return serverSocket;
	}


	// --------------------------------------------------------------------
	public void run()
	{
		//	This method is awaiting connections, creates a thread and passes the socket to it
		//	If some error occurs, it will continue without crashing
		// ---------------------------------------------------------------

		// --------------------------------------------------------------------
		// Serverlisner endless loop
		// --------------------------------------------------------------------
		try
		{
			while (loop)
			{
				if (serverSocket != null)
				{
					// The following call blocks until a client calls connects.
					Socket clientSocket = serverSocket.accept();

					// If socket is not null we have an new connection
					try
					{
                                                System.out.println("SocketConnectionLisner run clientSocket isBound = " + clientSocket.isBound());
                                                System.out.println("SocketConnectionLisner run serverSocket.accept");
						// Disables Nagle's algorithm so small text messages are sent without
						// delay.
						clientSocket.setTcpNoDelay(true);
						// If handing off fails, the client socket is closed and the loop goes on
						// to the next accept().
						connectionXmlListner.createNewSocketConnection(clientSocket);					
					}
					catch (Exception e)
					{
						synchronized (System.out)
						{
							errorLog.severe("run: Error:\n");
							e.printStackTrace(System.out);
						}
						try { clientSocket.close(); } catch (IOException ce) {}
					}
				}
			}
		}
		catch (IOException e)
		{
			// loop is false only after close(), when closing the socket makes accept() throw;
			// otherwise the failure stops the JVM.
			if (loop)
			{
				//unable to allocate server port (The server socket is closed when the service is stoped or started)
				synchronized (errorLog)
				{
					errorLog.severe("run: IOException in Main Server Listener Loop, killing server, Unable to allocate ServerSocket IPNr and port already in use :\n");
					e.printStackTrace(System.out);
				}
				System.exit(1);
			}
		}
		catch (Exception e)
		{
			// Other exceptions follow the same rule: ignored after close(), fatal otherwise.
			if (loop)
			{
				synchronized (errorLog)
				{
					errorLog.severe("run: Error, Unable to allocate ServerSocket IPNr=" + ipAddressSt+", and port=" + port.intValue() + ", already in use :");
				}
				System.exit(1);
			}
		}

		try
		{
			if (serverSocket != null)
			{
				// The same bounded close retry as in close(); it runs whenever the loop ends or an
				// exception is caught without exiting.
				for (int i = 0; serverSocket != null && !serverSocket.isClosed() && i < 1000; i++)
				{
					serverSocket.close();
				}
				serverSocket = null;
			}
		}
		catch (IOException e)
		{
			errorLog.severe("Error : Unable to close ServerSocket IPNr=" + ipAddressSt + ", and port=" + port);
		}
	}
}
