/*
 * Wraps one client link to a server, either a socket connection or an RMI client, behind the
 * ConnectionInterface queue methods. A configuration method first sets the type, address and port.
 * open then builds a SocketConnection or RMIClient, copies the thread settings into it and hands
 * it the two MessageQueueHT objects this class owns, so callers and the transport share the same
 * send and receive queues. The put methods count messages for progress checks. close stops and
 * disposes the socket connection, while dispose also releases both queues and clears the type,
 * after which open returns false.
 */
package weldelor.tools.net.client;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.logging.systemLoad.SystemLoadComputerData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.client.rmi.RMIClient;
import weldelor.tools.net.client.socket.SocketConnection;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.message.MessageQueueHT;

import java.util.Hashtable;

 /**
 * File     : weldelor.tools.net.client.Connection.java  <br>
 * Purposes : Wrapper for a socket or rmi connection. <br>
 *  <br>
 * <br>
 *
 */

public class Connection implements ConnectionInterface  {


    // System Objects
    //===============

    private Environment systemObjects_Env;
    /**
     * Supplies the info and error logs; set it before the parse methods or open run, since they
     * and their catch blocks dereference it, and open passes it on to the socket connection.
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }

    private Managers systemObjects_Mgrs;
    /**
     * Passed on unchanged to each SocketConnection made by open or isServerAlive.
     */
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { this.systemObjects_Mgrs = systemObjects_Mgrs;}

    // Thread Settings
    //================

    private ThreadGroup connectionThreadgroup;
    /**
     * Handed to the SocketConnection or RMIClient constructor, so it must be set before open or
     * isServerAlive.
     */
    public void setConnectionThreadgroup(ThreadGroup connectionThreadgroup) { this.connectionThreadgroup = connectionThreadgroup; }

    private int connectionThreadPriority;
    public void setConnectionThreadPriority(int connectionThreadPriority) { this.connectionThreadPriority = connectionThreadPriority; }
 
    private int connectionThreadSleepLenght = 20;
    public void setConnectionThreadSleepLenght(int connectionThreadSleepLenght) { this.connectionThreadSleepLenght = connectionThreadSleepLenght; }

    private boolean connectionActive = true;
    /**
     * The flag is stored even when no socket connection exists yet; open copies it into the new
     * SocketConnection, so a value set before open still takes effect. For RMI it is only stored.
     */
    public void setConnectionActive(boolean connectionActive) { 
        try {
            this.connectionActive = connectionActive;

            // Type checks here and throughout use == on Integer, which works because
            // connectionType only ever holds one of the shared constant objects, or null after
            // dispose, never a freshly made Integer.
            if (socketConnection != null && connectionType == CONNECTION_TYPE_SOCKET) {
                socketConnection.setConnectionActive(connectionActive);
            } else
            if (connectionType == CONNECTION_TYPE_RMI) {
                // TODO Complete connection Active for RMI
            }

        } catch (Exception e) {
               systemObjects_Env.getErrorLog().warning("Error : "+e.toString());
        }
    }

    private boolean connectionExiting = true;
    /**
     * Forwards only to a socket connection that already exists; open does not copy this flag into
     * a new SocketConnection, so a value set before open stays in this field alone.
     */
    @Override
    public void setConnectionExiting(boolean connectionExiting) { 
        try {
            this.connectionExiting = connectionExiting;

            if (socketConnection != null && connectionType == CONNECTION_TYPE_SOCKET) {
                socketConnection.setConnectionExiting(connectionExiting);
            } else
            if (connectionType == CONNECTION_TYPE_RMI) {
                // TODO Complete connection Exiting for RMI
            }

        } catch (Exception e) {
               systemObjects_Env.getErrorLog().warning("Error : "+e.toString());
        }
    }

    // Connection Specific Data
    // ============================
    private Integer connectionType                                      = CONNECTION_TYPE_NOT_DEFINED;
    private String ipNr;
    private Integer port;

    public String getIPNr() { return ipNr; }
    public Integer getPort() { return port; }

    // Error Checking
    //===============
    public boolean error_free_connection = false;
    public long timeForLastSendMessage;

    // Socket Object
    //==============
    public SocketConnection socketConnection;

    // RMI Objects
    //============
    public RMIClient rmiClient;



    //============================================================================
    //
    //  Constructor
    //
    //============================================================================

    public Connection() {

        // The receive queue is made here and the send queue at its declaration, so both exist
        // before open hands them to the transport.
        recievedMessageQueueHT  = new MessageQueueHT();
        systemLoadData          = new SystemLoadComputerData();

    }



    //============================================================================
    //
    //  Dispose Methods
    //
    //============================================================================

    @Override
    protected void finalize() {

        // Runs the same teardown as dispose; if dispose already ran, the type and socket
        // connection are null, so close and both dispose helpers find nothing left to do.
        close();
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

    }

    @Override
    public void dispose() {

        // close must run first because it needs connectionType and socketConnection, and
        // disposeAllCreatedObjects then sets the type to null.
        close();
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

    }

    private void disposeAllGivenObjects() {

        connectionThreadgroup   = null;
        ipNr                = null;
        port                = null;

    }

    private void disposeAllCreatedObjects() {

        // After this the queue fields are null, so every queue and count method here throws
        // NullPointerException if called.
        if (recievedMessageQueueHT != null) { recievedMessageQueueHT.disposeAllMembers(); recievedMessageQueueHT = null; }
        if (sendMessageQueueHT != null) { sendMessageQueueHT.disposeAllMembers(); sendMessageQueueHT = null; }

        systemLoadData          = null;

        // With the type null, open creates nothing and returns false, and isServerAlive returns
        // false.
        connectionType          = null;

    }



    //============================================================================
    //
    //  Class Methods
    //
    //============================================================================
    //----------------------------------------------------------------------------
    // Connection Configuration Methods
    //----------------------------------------------------------------------------

    public void setConfiguration(String ipNr, int port) {

        // Selects socket type directly without reading any table; the int port is boxed into the
        // Integer field.
        this.ipNr       = ipNr;
        this.port   = port;

        connectionType = CONNECTION_TYPE_SOCKET;

    }

    /**
     * Only Connection_Type is read from the table; address and port come from the environment's
     * cloud server data. The result is false only when the table is empty; an exception while
     * reading is logged with the key being read.
     */
    public boolean parseConfiguration(Hashtable ht, boolean serverInLan) {

        String key = "";
        boolean isConfigurationOk = true;

        if (ht.size() > 0) {

            try  {
                key = "Connection_Type";
                String connectionTypeSt = (String)ht.get(key);

                systemObjects_Env.getInfoLog().config("");
                systemObjects_Env.getInfoLog().config("Config Net : ");

                // Matching ignores case and any other value falls back to socket: "rmi" selects
                // RMI, while "tcp" selects socket and is logged as Socket.
                if (connectionTypeSt.equalsIgnoreCase("Socket")) {
                    systemObjects_Env.getInfoLog().config("Config Net : ConnectionType = Socket");
                    connectionType = CONNECTION_TYPE_SOCKET;
                } else
                if (connectionTypeSt.equalsIgnoreCase("RMI")) {
                    systemObjects_Env.getInfoLog().config("Config Net : ConnectionType = RMI");
                    connectionType = CONNECTION_TYPE_RMI;
                } else {
                    systemObjects_Env.getInfoLog().config("Config Net : ConnectionType = Socket");
                    connectionType = CONNECTION_TYPE_SOCKET;
                }

                // serverInLan true takes the LAN address and port from cloud server data, false
                // takes the WAN pair.
                if (serverInLan) {
                    ipNr = systemObjects_Env.getCloudServerData().getSessionServer_IPNrStLan();
                    systemObjects_Env.getInfoLog().config("Config Net : IPNr = '"+ipNr+"'");

                    port = systemObjects_Env.getCloudServerData().getSessionServer_PortLan();
                    systemObjects_Env.getInfoLog().config("Config Net : port = "+port);

                } else {
                    ipNr = systemObjects_Env.getCloudServerData().getSessionServer_IPNrStWan();
                    systemObjects_Env.getInfoLog().config("Config Net : IPNr = '"+ipNr+"'");

                    port = systemObjects_Env.getCloudServerData().getSessionServer_PortWan();
                    systemObjects_Env.getInfoLog().config("Config Net : port = "+port);
                }

                systemObjects_Env.getInfoLog().config("Config Net : ");

            } catch (Exception e) {
                systemObjects_Env.getErrorLog().severe("Parse error, unable to get configuration key='"+key+"'");
                systemObjects_Env.getInfoLog().config("Config Net : Parse error, unable to get key='"+key+"'");
                systemObjects_Env.getInfoLog().config("Config Net : ");
            }
        } else {
            systemObjects_Env.getInfoLog().config("Config Net : No data in file.");
            systemObjects_Env.getInfoLog().config("Config Net : ");
            isConfigurationOk = false;
        }

        return isConfigurationOk;

    }

    /**
     * Sets socket type, the given address and the port boxed to Integer; nothing sets the flag
     * false, so the result is always true.
     */
    public boolean parseCloudServerConfiguration(String ipNrSt, int port) {

        String key = "";
        boolean isConfigurationOk = true;
        try  {
            connectionType = CONNECTION_TYPE_SOCKET;

            ipNr = ipNrSt;

            this.port = new Integer(port);
            systemObjects_Env.getInfoLog().config("Config Net : IPNr = '"+ipNr+"'");
            systemObjects_Env.getInfoLog().config("Config Net : port = "+port);

            systemObjects_Env.getInfoLog().config("Config Net : ");

        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Parse error, unable to get configuration key='"+key+"'");
            systemObjects_Env.getInfoLog().config("Config Net : Parse error, unable to get key='"+key+"'");
            systemObjects_Env.getInfoLog().config("Config Net : ");
        }

        return isConfigurationOk;

    }



    //----------------------------------------------------------------------------
    // Socket Open & Close Method
    //----------------------------------------------------------------------------

    public boolean open() { 
        boolean success = false;

        try {
            // Socket branch: the new SocketConnection receives this object's own queue instances
            // and the active flag, then opens fully because onlyTestConnection is false;
            // isServerAlive passes true instead.
            if (connectionType == CONNECTION_TYPE_SOCKET) {
                socketConnection = new SocketConnection(connectionThreadgroup);
                socketConnection.systemObjects_SetEnv(systemObjects_Env);
                socketConnection.systemObjects_SetManagers(systemObjects_Mgrs);
                socketConnection.setSocketThreadPriority(connectionThreadPriority);
                socketConnection.setSocketThreadSleepLenght(connectionThreadSleepLenght);
                socketConnection.setSendMessageQueueHT(sendMessageQueueHT);
                socketConnection.setRecievedMessageQueueHT(recievedMessageQueueHT);
                socketConnection.setConnectionActive(connectionActive);

                boolean onlyTestConnection = false;

                success = socketConnection.open(ipNr, port, onlyTestConnection); 
            } else 
            if (connectionType == CONNECTION_TYPE_RMI) {
                // RMI branch: the same queues and thread settings, plus a fixed server name and
                // the configured address and port; the active flag is not passed.
                rmiClient = new RMIClient(connectionThreadgroup);
                rmiClient.setThreadPriority(connectionThreadPriority);
                rmiClient.setThreadSleepLenght(connectionThreadSleepLenght);
                rmiClient.setSendMessageQueueHT(sendMessageQueueHT); 
                rmiClient.setRecievedMessageQueueHT(recievedMessageQueueHT);

                String srvName = "C3Fire";
                rmiClient.setServerName(srvName); 
                rmiClient.setIPAddressSt(ipNr);
                rmiClient.setPort(port);
                success = rmiClient.open();
            }

        } catch (Exception e) {
               // An exception is logged and leaves success false; with type NOT_DEFINED or null
               // neither branch runs and the result is also false.
               systemObjects_Env.getErrorLog().warning(" Error:\n"+e.toString());
        }

        return success;
    }

    @Override
    public void close() {  
        try {

            // Clears the active flag first, which also reaches the socket connection, before the
            // socket is told to close.
            setConnectionActive(false);

            if (connectionType == CONNECTION_TYPE_SOCKET && socketConnection != null ) {
                socketConnection.close();
                // The loop spins without sleeping until isAlive reports false, so close blocks the
                // calling thread for as long as the socket thread takes to end.
                try {
                    // busy wait until the socket thread has ended
                    while ( socketConnection != null && socketConnection.isAlive() ) {
                    }  
                } catch (Exception e) {
                       systemObjects_Env.getErrorLog().warning("Error while waiting to be not alive :\n"+e.toString());
                }

                try {
                    if ( socketConnection != null ) {
                        // Once the thread has ended, the raw socket is closed, the wrapper
                        // disposed and the field cleared; exceptions in this step are dropped
                        // without logging.
                        socketConnection.socket.close();

                        socketConnection.dispose(); socketConnection = null;
                    }
                } catch (Exception e) {
                }
            } else 
            if (connectionType == CONNECTION_TYPE_RMI && rmiClient != null ) {
            }

        } catch (Exception e) {
               systemObjects_Env.getErrorLog().warning(" Error: "+e.toString());
        } 
    }


    /**
     * A client connection holds no server-side socket connection, so this always returns null.
     */
    @Override
    public weldelor.tools.net.server.socket.SocketConnection getServerSocketConnection() {
        return null;
    }

 
    //--------------------------------------------------------------------------------------------
    // Receive from socket methods
    //--------------------------------------------------------------------------------------------

        // Counter to see if messages are come through the connection
    private int nrOfReceivedMessages = 0;
    private int nrOfReceivedMessagesLastCheck = 0;

        // Queue's
    private MessageQueueHT recievedMessageQueueHT;

        // receive
    @Override
    public int nrOfReceivedMessages() {
        // Reading stores the count as the last-check value, so call nrOfReceivedMessagesLastCheck
        // first. Example: count 5 at the last read, three messages put since: last check returns
        // 5, this returns 8, and last check becomes 8.
        nrOfReceivedMessagesLastCheck = nrOfReceivedMessages;
        return nrOfReceivedMessages;
    }

        // receive
    @Override
    public int nrOfReceivedMessagesLastCheck() {
        return nrOfReceivedMessagesLastCheck;
    }

        // receive
    @Override
    public Message getMessageInReceiveQueueHT() {
        return recievedMessageQueueHT.getHT();
    }

        // receive
    @Override
    public void putMessageInReceiveQueueHT(Message message) { 
        // Counts only calls to this method; anything added to the shared queue object through
        // another reference is not counted.
        nrOfReceivedMessages++;
        recievedMessageQueueHT.putHT(message); 
    }

        // receive
    @Override
    public int nrOfMessagesInReceiveQueue() {
        return recievedMessageQueueHT.getMessageQueueHTSize(); 
    }


    //--------------------------------------------------------------------------------------------
    // Send to socket methods
    //--------------------------------------------------------------------------------------------

        // Counter to see if messages are send through the connection
    private int nrOSendMessages = 0;
    private int nrOSendMessagesLastCheck = 0;

        // Queue's
    private MessageQueueHT sendMessageQueueHT             = new MessageQueueHT();

        // send
    @Override
    public int nrOfSendMessages() {
        // Same snapshot rule as the receive counter: reading stores the current count as the
        // last-check value.
        nrOSendMessagesLastCheck = nrOSendMessages;
        return nrOSendMessages;
    }

        // send
    @Override
    public int nrOfSendMessagesLastCheck() {
        return nrOSendMessagesLastCheck;
    }

        // send
    @Override
    public Message getMessageInSendQueueHT() {
        return sendMessageQueueHT.getHT();
    }

        // send
    @Override
    public void putMessageInSendQueueHT(Message message) { 
        nrOSendMessages++;
        sendMessageQueueHT.putHT(message); 
    }

        // send
    @Override
    public int nrOfMessagesInSendQueue() {
        return sendMessageQueueHT.getMessageQueueHTSize(); 
    }

        // send
    public boolean isMessagesInSendQueue() {
        // True while the queue is not empty or, for the socket type, while the socket connection's
        // isSending flag is set, so an empty queue alone does not make this false.
        return (nrOfMessagesInSendQueue() > 0 || (connectionType == CONNECTION_TYPE_SOCKET && socketConnection != null && socketConnection.isSending));
    }

        // tests the server by opening a test-only socket connection
    public boolean isServerAlive() {
        if (connectionType == CONNECTION_TYPE_SOCKET) {
    
            boolean alive = false;

            // The test connection is stored in socketConnection, replacing any reference held
            // there, so call this before open rather than on an open connection.
            socketConnection = new SocketConnection(connectionThreadgroup);
            socketConnection.systemObjects_SetEnv(systemObjects_Env);
            socketConnection.systemObjects_SetManagers(systemObjects_Mgrs);
            socketConnection.setSocketThreadPriority(connectionThreadPriority);
            socketConnection.setSocketThreadSleepLenght(connectionThreadSleepLenght);

            socketConnection.setSendMessageQueueHT(sendMessageQueueHT);
            socketConnection.setRecievedMessageQueueHT(recievedMessageQueueHT);

            // Opened inactive with onlyTestConnection true and disposed right after; the result is
            // whatever that open returned.
            socketConnection.setConnectionActive(false);
            alive = socketConnection.open(ipNr, port, true); // onlyTestConnection

            socketConnection.dispose();

            return alive;

        }

        return false;

    }


        // SystemLoad data
    private SystemLoadComputerData systemLoadData;
    /**
     * Created in the constructor; after dispose this returns null.
     */
    @Override
    public SystemLoadComputerData getSystemLoadData() { return systemLoadData; }

}
