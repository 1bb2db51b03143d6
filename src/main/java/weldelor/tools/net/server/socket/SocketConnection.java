package weldelor.tools.net.server.socket;

import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.message.MessageQueueHT;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.logging.Logger;

/**
 * The server end of a client's object stream connection (weldelor.tools.net.client.socket).
 * This reader thread puts each Message read on recievedMessageQueueHT, and the inner SendThread
 * writes every Message taken from sendMessageQueueHT. Set the socket, queues, clientData and
 * connectionMgr before doInit.
 */
public class SocketConnection extends Thread
{
	private Logger infoLog;
	private Logger errorLog;

	private ClientDataInterface clientData;
	public void setClientData(ClientDataInterface clientData)
	{
		this.clientData = clientData;
	}

	private ConnectionMgrInterface connectionMgr;
	public void setConnectionMgr(ConnectionMgrInterface connectionMgr)
	{
		this.connectionMgr = connectionMgr;
	}

	public void setSocketThreadPriority(int socketThreadPriority)
	{
		setPriority(socketThreadPriority);
		sendThread.setThreadPriority(socketThreadPriority);
	}

	private int socketThreadSleepLenght = 20;
	public void setSocketThreadSleepLenght(int socketThreadSleepLenght)
	{
		this.socketThreadSleepLenght = socketThreadSleepLenght;
		sendThread.setThreadSleepLenght(socketThreadSleepLenght);
	}

	protected SendThread sendThread = null;
	public void setSendMessageQueueHT(MessageQueueHT sendMessageQueueHT)
	{
		sendThread.setSendMessageQueueHT(sendMessageQueueHT);
	}

	private MessageQueueHT recievedMessageQueueHT = null;
	public void setRecievedMessageQueueHT(MessageQueueHT recievedMessageQueueHT)
	{
		this.recievedMessageQueueHT = recievedMessageQueueHT;
	}

	public Socket socket;
	public void setSocket(Socket socket)
	{
		this.socket = socket;
	}
	protected ObjectOutputStream outputStream;
	protected ObjectInputStream inputStream;

	public boolean endThisSocket = false;
	private volatile boolean loop = true;
	private volatile boolean readFailed = false;

	/**
	 * While this is true (the default), the send thread neither logs its errors nor reports a lost
	 * client.
	 */
	private volatile boolean connectionExiting = true;
	public void setConnectionExiting(boolean connectionExiting)
	{
		this.connectionExiting = connectionExiting;
	}

	public SocketConnection(ThreadGroup socketThreadGroup, Integer idNr)
	{
		super(socketThreadGroup, "ClientSocket-" + idNr.toString());
		this.infoLog = Logger.getLogger("InfoLog");
		this.errorLog = Logger.getLogger("ErrorLog");
		// Created here so the setters can forward to it before doInit.
		sendThread = new SendThread(socketThreadGroup, idNr);
	}

	/**
	 * Opens the streams and starts the send thread and this reader thread. The client opens its
	 * ObjectInputStream first, which waits for a stream header, so the output stream is created
	 * and flushed before the input stream is opened.
	 */
	public void doInit()
	{
		setDaemon(true);
		try
		{
			outputStream = new ObjectOutputStream(socket.getOutputStream());
			outputStream.flush();
			inputStream = new ObjectInputStream(socket.getInputStream());

			sendThread.setOutputStream(outputStream);
			sendThread.doInit();
			start();
		}
		catch (IOException e)
		{
			errorLog.warning("Error Unable to create client socket, " + getName());
			// Neither thread is started in this case.
			endThisSocket = true;
		}
	}

	/**
	 * Reads messages until close() clears loop. The send thread closes the output stream and with
	 * it the socket when it ends, which releases a blocked read.
	 */
	public void run()
	{
		Message receiveMessage;
		try
		{
			while (loop)
			{
				try { sleep(socketThreadSleepLenght); } catch (InterruptedException e) {}

				receiveMessage = read();
				while (receiveMessage != null)
				{
					recievedMessageQueueHT.putHT(receiveMessage);
					receiveMessage = read();
				}
			}
		}
		catch (Exception e)
		{
			errorLog.warning("Error in run loop, " + getName());
		}

		if (inputStream != null)
		{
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

	/**
	 * Returns the next message, or null after a read failure. Only the first failure is examined:
	 * a reset is reported to connectionMgr as a connection lost without the close process, while
	 * "Socket closed" after a local close is not reported.
	 */
	public Message read()
	{
		try
		{
			if (!readFailed)
			{
				return (Message) inputStream.readObject();
			}
		}
		catch (Exception e)
		{
			readFailed = true;
			if (String.valueOf(e.getMessage()).startsWith("Connection reset"))
			{
				connectionMgr.clientLostConnection(clientData, true);
			}
		}
		return null;
	}

	/**
	 * Stops the send thread, waits until it has ended, and closes the output stream. The reader
	 * thread ends after its current read.
	 */
	public void close()
	{
		try
		{
			loop = false;
			if (sendThread != null)
			{
				sendThread.loop = false;
				while (sendThread.isAlive())
				{
					try { sleep(100); } catch (InterruptedException e) {}
				}
				infoLog.finer("Send thread is dead.");
				sendThread = null;
			}
			if (outputStream != null)
			{
				try
				{
					outputStream.close();
				}
				catch (Exception e)
				{
					if (!connectionExiting)
					{
						errorLog.warning("Error: Unable to close outputStream, " + getName() + "\n" + e.toString());
					}
				}
				outputStream = null;
			}
		}
		catch (Exception e)
		{
			errorLog.warning("Error: " + e.toString());
		}
	}


	public class SendThread extends Thread
	{
		public void setThreadPriority(int threadPriority)
		{
			setPriority(threadPriority);
		}

		private int threadSleepLenght = 20;
		public void setThreadSleepLenght(int threadSleepLenght)
		{
			this.threadSleepLenght = threadSleepLenght;
		}

		private ObjectOutputStream outputStream = null;
		public void setOutputStream(ObjectOutputStream outputStream)
		{
			this.outputStream = outputStream;
		}

		private MessageQueueHT sendMessageQueueHT = null;
		public void setSendMessageQueueHT(MessageQueueHT sendMessageQueueHT)
		{
			this.sendMessageQueueHT = sendMessageQueueHT;
		}

		public SendThread(ThreadGroup threadGroup, Integer idNr)
		{
			super(threadGroup, "ClientSocketSendThread-" + idNr.toString());
		}

		public void doInit()
		{
			setDaemon(true);
			start();
		}

		private volatile boolean loop = true;

		/**
		 * Writes the queued messages until stopped or a write fails; a failure is reported as a
		 * lost client unless the connection is exiting. Closing the stream at the end also closes
		 * the socket.
		 */
		public void run()
		{
			Message message;
			while (loop)
			{
				try { sleep(threadSleepLenght); } catch (InterruptedException e) {}
				try
				{
					for (message = sendMessageQueueHT.getHT(); message != null; message = sendMessageQueueHT.getHT())
					{
						outputStream.writeObject(message);
						outputStream.flush();
						// Forget the objects written, so a changed object sent again goes out
						// with its new state and the stream does not keep every message alive.
						outputStream.reset();
					}
				}
				catch (Exception e)
				{
					loop = false;
					if (!connectionExiting)
					{
						errorLog.warning("Send Error : " + e.toString());
						connectionMgr.clientLostConnection(clientData, false);
					}
				}
			}
			sendMessageQueueHT = null;
			try
			{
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
	}
}
