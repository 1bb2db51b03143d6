package weldelor.tools.net.client.socket;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.message.MessageQueueHT;

import java.awt.Color;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** ************************************************************************
 *<br><br>
 *  This class handles the socket connection to the server computer.<br><br>
 *
 * SocketConnection.java
 *<br><br>
 *
 * ************************************************************************
 */
public class SocketConnection extends Thread
{

//===========================================================================
/**
 * <br><br><b>Description: </b><br>
 * SocketConnection.SocketConnection()<br><br>
 * Creates a new instance of SocketConnection.<br><br>
 *
 */
  public SocketConnection(ThreadGroup s_ThreadGroup)
  {
    super(s_ThreadGroup,"SocketRead");

    sendThread = new SendThread(s_ThreadGroup);

  } // End of SocketConnection(ThreadGroup s_ThreadGroup)


// ----------------------------------------------------------------------------
// Env objects
// ----------------------------------------------------------------------------

  private Environment systemObjects_Env;
  private Managers systemObjects_Mgrs;

  //===========================================================================
  /** systemObjects_SetEnv
   *  <br><br>
   */
  public void systemObjects_SetEnv(Environment systemObjects_Env)
  {
    this.systemObjects_Env = systemObjects_Env;
  }

  //===========================================================================
  /** systemObjects_SetManagers
   *  <br><br>
   */
  public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
  {
    this.systemObjects_Mgrs = systemObjects_Mgrs;
  }

  public void setSocketThreadPriority(int newSocketThreadPriority)
  {
    setPriority(newSocketThreadPriority);
    sendThread.setThreadPriority(newSocketThreadPriority);
  } // End of void setSocketThreadPriority(int newSocketThreadPriority)


  private int socketThreadSleepLenght = 20;

  public void setSocketThreadSleepLenght(int newSocketThreadSleepLenght){
    socketThreadSleepLenght = newSocketThreadSleepLenght;
    sendThread.setThreadSleepLenght(newSocketThreadSleepLenght);
  }

  /**
   * sendMessageQueueHT<br><br>
   */
  MessageQueueHT sendMessageQueueHT = null;

  public void setSendMessageQueueHT(
                                         MessageQueueHT newSendMessageQueueHT)
  {
    sendMessageQueueHT = newSendMessageQueueHT;
    sendThread.setSendMessageQueueHT(newSendMessageQueueHT);
  } // End of setSendMessageQueueHT(MessageQueueHT newSendMessageQueueHT)


  /**
   * recievedMessageQueueHT<br><br>
   */
  MessageQueueHT recievedMessageQueueHT = null;

  public void setRecievedMessageQueueHT(
                                         MessageQueueHT newRecievedMessageQueueHT)
  {
    recievedMessageQueueHT = newRecievedMessageQueueHT;
  } // End of setRecievedMessageQueueHT(MessageQueueHT newRecievedMessageQueueHT)

  /**
   * sendThread<br><br>
   */
  protected SendThread sendThread = null;


  private boolean connectionErrorWritten = false;
  private boolean connectionActive = true;

  public void setConnectionActive(boolean newConnectionActive){
    connectionActive = newConnectionActive;
  }


  private boolean connectionExiting = true;

  public void setConnectionExiting(boolean newConnectionExiting){
    connectionExiting = newConnectionExiting;
  }

  public Socket            socket;
  public ObjectInputStream inputStream;
  public ObjectOutputStream outputStream;

  public boolean       endThisSocket            = false;


  private volatile boolean loop = true;


  private boolean           haveLogReadErrorMessage = false;


  private Color backgroundColor;

  public void setBackgroundColor(Color newBackgroundColor)
  {
     backgroundColor = newBackgroundColor;
  } // void setBackgroundColor(Color newBackgroundColor)


  private int lan_timeout_time = 5000;

//===========================================================================
/**
 * <br><br><b>Description: </b><br>
 * SocketConnection.open()<br><br>
 * Opens the socket connection to the server and starts the read and
 * send threads. Returns false if the connection could not be opened.
 * <br><br>
 */
  public boolean open(String ecServerHostSt, Integer socketPort,boolean OnlyTestConnection)
  {
    setDaemon(true);

    boolean error_free_connection = true;

    boolean loop = true;
    int i = 0;

    while (loop)

    {
      try
      {

        socket = new Socket(new URL("http://" +ecServerHostSt).getHost(), socketPort.intValue());

        socket.setTcpNoDelay(true);

        if(OnlyTestConnection)
        {
          socket.setSoTimeout(lan_timeout_time);
        }

        // Get access to the inputStream

        systemObjects_Env.getInfoLog().info("");
        systemObjects_Env.getInfoLog().info("Connecting : using a socket");
        systemObjects_Env.getInfoLog().info("Connecting : waiting on receving a " +
                       "connection. 'http://" + ecServerHostSt+":"+socketPort+"'");

        inputStream = new ObjectInputStream(socket.getInputStream());

        systemObjects_Env.getInfoLog().info("Connection : Input stream reveived.");

    // Get access to the outputStream

        outputStream = new ObjectOutputStream(socket.getOutputStream());
        systemObjects_Env.getInfoLog().info("Connection : Output stream reveived.");

        outputStream.flush();
        systemObjects_Env.getInfoLog().info("Connection : Created.");

        sendThread.setOutputStream(outputStream);
        sendThread.doInit();

        start();

loop = false;

      } // End of try
      catch(Exception e)
      {
        endThisSocket = true;
        if (socket != null)
        {
          try { socket.close(); } catch(Exception ce) {}
          socket = null;
        }
        if (++i > 0)
        {
          i = 0;
          return false; //EXIT
        } // End of if(++i > 0)
      } // End of catch(Exception e)

    } // End of while(loop)

    return true;
  } // End of method : boolean open()


  private int displayErrorNoContactWithC3FireServer()
  {
    JFrame tempFrame = new JFrame();
    Object[] options = {"Retry",   "Exit"};
    int selection =    JOptionPane.showOptionDialog(tempFrame,
              "Unable to connect to the C3Fire Server",
              "Connection Error",
              JOptionPane.OK_CANCEL_OPTION,
              JOptionPane.ERROR_MESSAGE,
              null,//do not use a custom Icon
              options, //the titles of buttons
              options[0]); //default button title
    return selection;
  } // End of method : int displayErrorNoContactWithC3FireServer()


  /**
   * Reads messages from the socket and puts them on the received
   * message queue until the connection is closed.
   */
  public void run()
  {
    Message receiveMessage = null;

try{ // start of try three sub
  while(loop)
  { // start of while

    try{ sleep(socketThreadSleepLenght); }
    catch(InterruptedException e){};// just ignore the error.

    try
    {
      if(connectionActive)
        receiveMessage = read();
      else
        receiveMessage = null;

    }
    catch(Exception e)
    {
    }

    while(receiveMessage != null)
    {
        recievedMessageQueueHT.putHT(receiveMessage);
        try
        {
          if(connectionActive)
            receiveMessage = read();
          else
            receiveMessage = null;

        }
        catch(Exception e)
        {
        }
    }
  } // End of while(loop)
 }catch(Exception e){
  systemObjects_Env.getErrorLog().warning("Error in run loop, " + getName() + ", connectionActive = " + connectionActive);
 }

  if(inputStream != null )
  {
    try
    {
      inputStream.close();
      inputStream = null;
    }
    catch(Exception e)
    {
      systemObjects_Env.getErrorLog().warning("Error: Unable to close inputStream, "  + getName() );
    } // End of catch
  } // End of if(inputStream != null )

  if(socket != null)
  {
    try
    {
      socket.close();
      socket = null;
    }
    catch(Exception e)
    {
      systemObjects_Env.getErrorLog().warning("Error: Unable to close sendQueue, " + getName() );
    } // End of catch
  } // End of if(socket != null)

  } // End of method : void run()


//===========================================================================
/**
 * <br><br><b>Description: </b><br>
 * SocketConnection.close()<br><br>
 * Stops the read loop, waits until the send queue is empty and the
 * send thread has stopped.<br><br>
 */
  public void close()
  {
    try
    {
      loop = false;

      if(sendThread != null)
      {
        while (sendMessageQueueHT.getMessageQueueHTSize() > 0 && sendThread.isAlive()){}
        sendThread.loop = false;
        while (sendThread.isAlive()){}
      } // End of if(sendThread != null)
    }
    catch(Exception e)
    {
    } // End of try

  } // End of SocketConnection.close()

  protected void finalize()
  {
    disposeAllCreatedObjects();
    disposeAllGivenObjects();
  }


  /**
   * dispose
   */
  public void dispose()
  {

    disposeAllCreatedObjects();
    disposeAllGivenObjects();

  }


  private void disposeAllGivenObjects()
  {



  } // void disposeAllGivenObjects()

  private void disposeAllCreatedObjects()
  {
    close();
    backgroundColor = null;
  } // void disposeAllCreatedObjects()


  /**
   * Reads one message from the socket. Returns null when the connection
   * is not active or the read fails; a failure is logged and ends the read loop.
   */
  public Message read()
  {
    try
    {
      if(!connectionActive) return null;

      return (Message) inputStream.readObject();


    }
    catch(Exception e)
    {
      loop = false;
      if(!haveLogReadErrorMessage && connectionActive)
      {
        haveLogReadErrorMessage = true;
        systemObjects_Env.getErrorLog().warning("Read Error : " + e.toString() + ", connectionActive = " + connectionActive);
      } // End of if(!haveLogReadErrorMessage && connectionActive)
    } // End of catch

    return null;

  }


  /** True while the send thread is writing a message. */
  public volatile boolean isSending = false;
  public class SendThread extends Thread
  {

//===========================================================================
/**
 * <br><br><b>Description: </b><br>
 * SendThread.SendThread(ThreadGroup stThreadGroup)<br><br>
 * Creates a new instance of SendThread.<br><br>
 *
 *@param stThreadGroup Thread group used by the send thread.
 */
    public SendThread(ThreadGroup stThreadGroup)
    {
      super(stThreadGroup,"SocketSend");
    }

    public void setThreadPriority(int newThreadPriority)
    {
      setPriority(newThreadPriority);
    }

    private int threadSleepLenght = 20;

  public void setThreadSleepLenght(int newThreadSleepLenght){
    threadSleepLenght = newThreadSleepLenght;
  }


    /** outputStream */
    ObjectOutputStream outputStream = null;

  public void setOutputStream(ObjectOutputStream newOutputStream)
  {
    outputStream = newOutputStream;
  }

  /**
   * sendMessageQueueHT<br><br>
   */
  MessageQueueHT sendMessageQueueHT = null;

  public void setSendMessageQueueHT(
                                         MessageQueueHT newSendMessageQueueHT)
  {
    sendMessageQueueHT = newSendMessageQueueHT;
  } // End of setSendMessageQueueHT(MessageQueueHT newSendMessageQueueHT)

    public void doInit()
    {
      setDaemon(true);
      start();

    } // End of method : void doInit()

    /** loop */
    private volatile boolean loop = true;

  /**
   * Writes the messages on the send queue to the output stream until
   * stopped or a write fails, then closes the output stream.
   */
  public void run()
  {
    Message message = null;


    while(loop)
    {
      try
      {

        try
        {
          sleep(socketThreadSleepLenght);
        }
        catch(InterruptedException e){};// just ignore the error.

        message = sendMessageQueueHT.getHT();

          while(message != null)
          {
            isSending = true;
          if (message != null)
          {
            outputStream.writeObject(message);
            outputStream.flush();

          }

        isSending = false;

        message = sendMessageQueueHT.getHT();
          } // End of while(message != null)

      }
      catch(Exception e)
      {
        loop = false;
        isSending = false;


        if(!connectionExiting)
        {
          systemObjects_Env.getErrorLog().warning("Send Error : "+e.toString() + ", connectionActive = " + connectionActive);
        }
      } // End of try

    } // End of while(loop)

    sendMessageQueueHT = null;
    try
    {
      outputStream.close();
      outputStream = null;
    }
    catch(Exception e)
    {
      systemObjects_Env.getErrorLog().warning("Error, unable to close outputStream : " + e.toString());
    } // End of catch


  } // End of method : void run()


    public void close()
    {
      try
      {
        loop = false;
      }
      catch(Exception e)
      {
        systemObjects_Env.getErrorLog().warning("Error: Unable to close sendQueue, "  + getName());
      } // End of catch

    } // End of method : void close()


  } // End of class : SendThread

} // End of SocketConnection Class
