/*
 * Runs one client connection over a socket as two daemon threads: this thread reads text messages
 * byte by byte from a buffered input stream and puts each one into the received queue, while the
 * inner SendThread takes strings from the send queue and writes each to the buffered output
 * stream. The constructor creates the send thread. The socket must be set before doInit(), which
 * opens the streams and starts both threads. The send thread writes through the outer
 * send_string() and reports failures to the same connection manager the reader uses. close() stops
 * the reader's loop, waits for the send thread to end and closes the object stream.
 */
package weldelor.tools.net.server.xml.socketXml;

import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.MessageQueueHT;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.logging.Logger;

public class SocketXmlConnection
    extends Thread

{

    
	private Logger infoLog; 
	private Logger errorLog; 

	// --------------------------------------------------------------------
	private ClientDataInterface clientData;
	public void setClientData(ClientDataInterface clientData)
	{
	    this.clientData = clientData;
	}

	// --------------------------------------------------------------------
	private ConnectionMgrInterface connectionMgr;
	public void setConnectionMgr(ConnectionMgrInterface connectionMgr)
	{
	    this.connectionMgr = connectionMgr;

	}

	// --------------------------------------------------------------------
	public void setSocketThreadPriority(int socketThreadPriority)
	{
		// Applies the priority to both threads. The send thread is created in the constructor and
		// cleared by close() and dispose(), so this setter and the others that forward to it must
		// run before either of those.
		setPriority(socketThreadPriority);
		sendThread.setThreadPriority(socketThreadPriority);
	}

	// --------------------------------------------------------------------
	private int socketThreadSleepLenght = 20;
	public void setSocketThreadSleepLenght(int socketThreadSleepLenght)
	{
		this.socketThreadSleepLenght = socketThreadSleepLenght;
		// Milliseconds each thread pauses per pass; with 0 the pause is only a yield.
		sendThread.setThreadSleepLenght(socketThreadSleepLenght);
	}

	// --------------------------------------------------------------------
	protected SendThread sendThread = null;
	private MessageQueueHT sendMessageQueueHT = null;
	public void setSendMessageQueueHT(MessageQueueHT sendMessageQueueHT)
	{
		this.sendMessageQueueHT = sendMessageQueueHT;
		// The send thread reads the queue through its own copy of the reference, not through the
		// outer field.
		sendThread.setSendMessageQueueHT(sendMessageQueueHT);
	}

	// --------------------------------------------------------------------
	private MessageQueueHT recievedMessageQueueHT = null;
	public Socket socket;
	protected ObjectOutputStream outputStream;
	protected ObjectInputStream inputStream;


	// --------------------------------------------------------------------
	public void setRecievedMessageQueueHT(MessageQueueHT recievedMessageQueueHT)
	{
		this.recievedMessageQueueHT = recievedMessageQueueHT;
	}

	// --------------------------------------------------------------------
	public void setSocket(Socket socket)
	{
                System.out.println("SocketXmlConnection setSocket");
		this.socket = socket;
	}


	// --------------------------------------------------------------------
	// Created
	// --------------------------------------------------------------------
	public boolean endThisSocket = false;


	// --------------------------------------------------------------------
	//	Variables
	// --------------------------------------------------------------------
	private volatile boolean loop = true;
	/**
	 * Set on the first read exception, so only that first failure is reported to the connection
	 * manager; no shown code clears it.
	 */
	private volatile boolean haveLogReadErrorMessage = false;

	// --------------------------------------------------------------------
	private boolean connectionExiting = true;
	/**
	 * While true, close and send failures are not logged, and a failing send thread does not
	 * report the lost connection.
	 */
	public void setConnectionExiting(boolean connectionExiting)
	{
		this.connectionExiting = connectionExiting;
	}

        boolean reverse;
        /**
         * Buffered socket streams for the text protocol. read() and recv_string() consume input,
         * and send_string() writes to output from the send thread and from
         * processMessageTriCarbone().
         */
        BufferedInputStream input;
        BufferedOutputStream output;

	// --------------------------------------------------------------------
	// Create a empty instance
	// --------------------------------------------------------------------
	public SocketXmlConnection(ThreadGroup socketThreadGroup, Integer idNr)
	{
		// The id number makes the thread name unique, e.g. idNr 7 gives "ClientSocket-7"; the send
		// thread is named the same way.
		super(socketThreadGroup, "ClientSocket-" + idNr.toString());
		this.infoLog = Logger.getLogger("InfoLog");
		this.errorLog = Logger.getLogger("ErrorLog");
		// Created here so the setters that forward to it can be called before doInit().
		sendThread = new SendThread(socketThreadGroup, idNr);
	}


	// --------------------------------------------------------------------
	// Used to initilizing all objects in this object
	// --------------------------------------------------------------------
	public void doInit()
	{
		// Daemon status must be set before start(); it lets the JVM exit while this thread is
		// still polling.
		setDaemon(true);

		// ---------------------------------------------
		// Open streams
		// ---------------------------------------------
		try
		{

			// Constructing an ObjectOutputStream writes the serialization stream header to the
			// socket, and the flush sends it at once. All text is written afterwards through the
			// separate buffered stream.
			outputStream = new ObjectOutputStream(socket.getOutputStream());
                        outputStream.flush();

                        int BUFFSIZE = 128000;
			// Both buffers hold 128000 bytes. The output buffer is flushed after each
			// send_string() call, so messages are not held back.
			input = new BufferedInputStream(socket.getInputStream(), BUFFSIZE);
			output = new BufferedOutputStream(socket.getOutputStream(), BUFFSIZE);

                        byte[] rev =  new byte[1];
                        rev[0]= (byte)0;

			// ---------------------------------------------
			//	Send thread init.
			// ---------------------------------------------
			sendThread.setOutputStream(outputStream);
			// The send thread starts before this thread, so it may begin draining the send queue
			// before reading starts.
			sendThread.doInit();

			// ---------------------------------------------
			//	Start thread
			// ---------------------------------------------
			start();
		}
		catch (IOException e)
		{
                    
			// On failure neither thread is started, and endThisSocket is set for callers to check.
			errorLog.warning("Error Unable to create client socket, " + getName());
			endThisSocket = true;
		}

                System.out.println("SocketXmlConnection doInit End");
                
	}

    public void send_string(String str)  throws IOException 
    {
        // Each char is narrowed to one byte that keeps only its low 8 bits: 'A' (65) is sent as
        // byte 65, while U+0101 is sent as 0x01. The whole message is written in one call and then
        // flushed.
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream(str.length());
        DataOutputStream out = new DataOutputStream(bytestream);

        for (int i =0 ; i<str.length();i++)
        {
          out.write((byte)str.charAt(i)); 
        }
        
        output.write(bytestream.toByteArray(), 0, (bytestream.size()));
        
        output.flush();
     }

     public String recv_string(char terminal) throws IOException 
     {
        String out =  new String("");
        char c;
        int b;
        // Reads until the terminal char or end of stream. The terminal is consumed but not
        // returned, so input "abc;" with terminal ';' gives "abc". Each char is also echoed to
        // standard output.
        while ((b = input.read()) != -1 && (c = (char)b) != terminal) 
        {
          System.out.print(c);
          out = out + String.valueOf(c);
        }
        return out;
     }

     private void send_ack() throws IOException {
         int ack = 0;
         // Writes a single zero byte as the acknowledgement and flushes it.
         output.write(ack);
         output.flush();
     }
     private void recv_ack() throws IOException 
     {
         // Consumes one byte, whatever its value; -1 at end of stream is ignored.
         input.read();
     }

	// --------------------------------------------------------------------
	protected void finalize()
	{
		// Runs the same teardown as dispose() when the object is collected.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}


	// --------------------------------------------------------------------
	public void dispose()
	{
		// Clears the manager reference, then stops and waits for the send thread before the
		// remaining references are dropped.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}


	// --------------------------------------------------------------------
	private void disposeAllGivenObjects()
	{

		connectionMgr = null;
	}


	// --------------------------------------------------------------------
	private void disposeAllCreatedObjects()
	{
		//	Send thread
		close();
		// close() must run first because it uses sendThread and infoLog, which are cleared on the
		// following lines.
		recievedMessageQueueHT = null;
		sendMessageQueueHT = null;
		sendThread = null;

		errorLog = null;
		infoLog = null;
	}


	// --------------------------------------------------------------------
	// Reads from the socket, during disconnect methode is closed
	// --------------------------------------------------------------------
	public void run()
	{
            String receiveMessage = null;

		//	This method is processing and precedurize all messages
		// 	Read messages from input stream
		//	Put in messagequeue
		// 	Handle error
		// ---------------------------------------------------------------
		
		try
		{
			// Each pass sleeps once, then handles every message read() yields before sleeping
			// again. read() returns null at end of stream, where it also calls close(), and after
			// errors, where the loop keeps polling until close() clears loop.
			while (loop)
			{
				//	Give up processing, sleep
				try { yield(); sleep(socketThreadSleepLenght); } catch (InterruptedException e) {}

                                // Read from socketConnection
				try 
                                { 
                                    receiveMessage = read();
				} 
                                catch (Exception e) {}

                                // Drains every message before the next pause. read() blocks while
                                // it waits for bytes, so the thread stays here until input stops
                                // arriving, the stream ends or a read fails.
                                while (receiveMessage != null)
                                {
                                    // Each message goes unchanged into the received queue;
                                    // processMessageTriCarbone() is not called from this loop.
                                    processMessageSmoke(receiveMessage);

                                //	Read again
                                    try 
                                    { 
                                        receiveMessage = read();
                                    } 
                                    catch (Exception e) {}
                                }
			}
		}
		catch (Exception e)
		{
			errorLog.warning("Error in run loop, " + getName());
		}

		// ---------------------------------------------------------------
		//	Close stream
		// ---------------------------------------------------------------
		if (inputStream != null)
		{
			// Closed only when set; doInit() assigns input and output but not this field.
			try
			{
				inputStream.close();
				inputStream = null;
			}
			catch (Exception e)
			{
				errorLog.warning("Error: Unable to close inputStream, " + getName());
			}
		}
	}
	
        public void processMessageSmoke(String message)
        {
            // Hands the raw message text to the received queue, so recievedMessageQueueHT must be
            // set before the first message arrives.
            recievedMessageQueueHT.putSt(message);
        }

        public void processMessageTriCarbone(String message)
        {
            try{
            
                // A message that begins with 'C' gets a leading '<', so "C3>..." is parsed and
                // echoed back as "<C3>...".
                if (message.charAt(0) == 'C')  
                    message = "<"+message;
                // The offsets skip the tag name and its '>'. For
                // "<C3><FireState>1</FireState><Pos>10,20</Pos></C3>", FireState starts at 5, so
                // fireStateIndex is 15, the '1'. Pos starts at 29, so posStartIndex is 33. The
                // comma is at 35. "/Pos" is at 39, so posEndIndex is 38, the '<' before it.
                int fireStateIndex = message.indexOf("FireState")+10;
                int posStartIndex = message.indexOf("Pos")+4;
           
                // Takes the first comma anywhere in the message, so a comma before the Pos element
                // moves the split point.
                int posMidIndex = message.indexOf(",");
                int posEndIndex = message.indexOf("/Pos")-1;
     
                // Only one digit of FireState is read. substring() ends are exclusive, so the
                // example gives 1, 10 and 20.
                Integer fireState = Integer.parseInt(message.substring(fireStateIndex, fireStateIndex+1));
                Integer posMinX = Integer.parseInt(message.substring(posStartIndex, posMidIndex));
                Integer posMaxX = Integer.parseInt(message.substring(posMidIndex+1, posEndIndex));
                
                //Send ack
                String ackMessage = "<C3MessageAck>"+
                                "<From>C3FireServer</From>" +
                                "<Type>Done</Type>" +
                                "<Data>"+message+"</Data>" +
                                "</C3MessageAck>";
                // The ack is sent only if all three numbers parsed. Any exception, such as one
                // from a missing tag or a non-number, is swallowed and no reply is written.
                send_string(ackMessage);
            }
            catch(Exception e){}
        }


	// --------------------------------------------------------------------
	// Close methode is disconnecting all threads
	// --------------------------------------------------------------------
	public void close()
	{
		try
		{
			// run() checks this only between passes, so the reader stops after read() next returns
			// null.
			loop = false;

			// ---------------------------------------------------------------
			//	Stoping thread, waiting on thread death
			// ---------------------------------------------------------------
			if (sendThread != null)
			{
				// The enclosing class may write the inner thread's private field. The send thread
				// exits after its current pause and drain and closes its stream itself.
				sendThread.loop = false;

				// Wait on thread death
				while (sendThread != null && sendThread.isAlive())
				{
					try
					{ 
						yield();
						sleep(100);
					}
					catch (InterruptedException e) {}
				}
				infoLog.finer("Send thread is dead.");
				sendThread = null;			
			}


			// ---------------------------------------------------------------
			//	Outputstream
			// ---------------------------------------------------------------
			if (outputStream != null)
			{
				try
				{
					// Closing the object stream also closes the socket's output stream and, with
					// it, the socket.
					outputStream.close();
					 outputStream = null;
				}
				catch (Exception e)
				{
					if (!connectionExiting)
					{
						errorLog.warning("Error: Unable to close outputStream, " + getName() + "/n" + e.toString());
					}
					 outputStream = null;						
				}
			}
		}
		catch (Exception e)
		{
			errorLog.warning("Error: " + e.toString());			
		}
	}

        int BUFFSIZE = 128000;
        char readBuff[] = new char[5000];
	/**
	 * Reads one message byte by byte. It stops at a '?' (consumed, not returned), at end of
	 * stream, or once the text read so far contains "333" or "</C3>" starting after index 0, with
	 * that last char included. For input "<C3>a</C3><C3>b" it returns "<C3>a</C3>" and leaves the
	 * rest buffered for the next call.
	 */
	public String read()
	{
            try
            {
                    String out = "";

                    // input stays null until doInit() opens the streams.
                    if (input == null)
                        return null;

                    char terminal = '?';
                    char c;
                    int b = 0;
                    boolean readingMessage = true;
                    while (readingMessage && input != null && (b = input.read()) != -1 && (c = (char)b) != terminal) 
                    {
                         out = out + String.valueOf(c);
                         if ((out.indexOf("333") > 0))
                             readingMessage = false;
                         if (out.indexOf("</C3>") > 0)
                             readingMessage = false;

                    }
                    // End of stream with nothing read means the peer has closed: the connection is
                    // closed and reported with false. Chars read before the end are returned
                    // first, and the next call reaches this branch. A leading '?' returns an empty
                    // string, which is not null and so is queued.
                    if (b == -1 && out.length() == 0)
                    {
                        close();
                        connectionMgr.clientLostConnection(clientData, false);
                        return null;
                    }
                    System.out.println(out);
                   	
                    return out;
                  
		}
		catch (Exception e) // When socket was unexpected disconnected
		{
			// Only the first read exception is handled; later ones return null without logging.
			if (!haveLogReadErrorMessage)
			{
				boolean connectionLostWithoutTheCloseProcess = false;
				haveLogReadErrorMessage = true;

				// A reset by the peer is reported with true, while a "socket closed" message is
				// ignored.
				if (e.getMessage().startsWith("Connection reset"))
				{
					connectionLostWithoutTheCloseProcess = true;
					connectionMgr.clientLostConnection(clientData, connectionLostWithoutTheCloseProcess);
				}
				else if (e.getMessage().startsWith("socket closed"))
				{
				}
			}
		}
		// null tells run() to stop draining and go back to its pause.
		return null;			
	}




	// *********************************************************************
	//
	//	Inner classes
	//
	// *********************************************************************


	// ---------------------------------------------------------------------
	public class SendThread extends Thread
	{

            private Logger infoLog; 
            private Logger errorLog; 


		// ---------------------------------------------------------
		public void setThreadPriority(int threadPriority)
		{
			setPriority(threadPriority);
		}


		// ---------------------------------------------------------
		private int threadSleepLenght = 20;
		public void setThreadSleepLenght(int threadSleepLenght)
		{
			this.threadSleepLenght = threadSleepLenght;		
		}


		// ---------------------------------------------------------
		ObjectOutputStream outputStream = null;
		public void setOutputStream(ObjectOutputStream outputStream)
		{
			// run() does not write this object stream; it only closes it when the thread ends.
			// Messages go through the outer buffered output.
			this.outputStream = outputStream;	
		}


		// ---------------------------------------------------------
		MessageQueueHT sendMessageQueueHT = null;
		public void setSendMessageQueueHT(MessageQueueHT sendMessageQueueHT)
		{
			this.sendMessageQueueHT = sendMessageQueueHT;	
		}


		// ---------------------------------------------------------------
		// Create a empty instance
		// ---------------------------------------------------------------
		public SendThread(ThreadGroup threadGroup, Integer idNr)
		{
			super(threadGroup, "ClientSocketSendThread-" + idNr.toString());
			this.infoLog = Logger.getLogger("InfoLog");
			this.errorLog = Logger.getLogger("ErrorLog");
		}


		// --------------------------------------------------------------------
		// Used to initilizing all objects in this object
		// --------------------------------------------------------------------
		public void doInit()
		{
			setDaemon(true);

			// Called from the outer doInit() after setOutputStream(), since run() closes that
			// stream on exit.
			start();
		}	


		/**
		 * Cleared by this class's close() or by the outer close(), and checked once per pass.
		 */
		private volatile boolean loop = true;

		// ---------------------------------------------------------------
		// Send message to socket
		// ---------------------------------------------------------------
		public void run()
		{
                    String message = null;


			// ---------------------------------------------------------------
			//	Running loop while not interrupt
			// ---------------------------------------------------------------
			while (loop)
			{
				//	Give up processing, sleep
				try 
				{ 
					yield();
					// The pause uses the outer connection's length, not threadSleepLenght, so both
					// threads share one setting.
					sleep(socketThreadSleepLenght);
				} 
				catch (InterruptedException e) {}

				try
				{
                                    try 
                                    {
                                        //Hash table get will return null if the table is empty
                                        for (message = (sendMessageQueueHT == null) ? null : sendMessageQueueHT.getSt();
                                             message != null;
                                             message = sendMessageQueueHT.getSt())
                                        {
                                            // A failed send is printed and passed to the outer
                                            // handler. The message already taken from the queue
                                            // is not put back.
                                            send_string(message);
                                        }
				    }
				    catch (Exception e)
				    {
                                        System.out.println("SocketXmlConnection SendThread run Send Error 1");
                                        // Rethrown so the outer handler below stops the thread.
                                        throw e;
                                    }

				}
				catch (Exception e)
				{
					// One failed send ends the send thread for good; messages still in the queue
					// are not sent.
					loop = false;
					// During a deliberate shutdown the failure is neither logged nor reported.
					if (!connectionExiting)
					{
						errorLog.warning("Send Error : " + e.toString());

						// send thread is killed
                                                connectionMgr.clientLostConnection(clientData, false);
					}
				}
			}

			//clear message queue
			sendMessageQueueHT = null;

			// ---------------------------------------------------------------
			//	Close stream
			// ---------------------------------------------------------------
			try
			{
				// Closing the object stream here closes the socket's output, so after this no more
				// writes can reach the peer.
				outputStream.close();
			}
			catch (Exception e)
			{
				if (!connectionExiting)
				{
					errorLog.warning("Error, Unable close outputStream : " + e.toString());				
				}
			}
			outputStream = null;
		}


		// ---------------------------------------------------------------
		// Close methode is disconnecting all threads
		// ---------------------------------------------------------------
		public void close()
		{
			try
			{
				// Only asks the thread to stop; unlike the outer close(), it does not wait for the
				// thread to end.
				loop = false;
			}
			catch (Exception e)
			{
				errorLog.warning("Error: Unable to close sendQueue, " + getName());
			}
		}
	}

}
