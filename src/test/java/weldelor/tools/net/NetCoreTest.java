/*
 * Tests the network layer over loopback sockets and in memory: the server's object-stream and XML
 * socket connections, the receive count of a server connection, the module name table, the end of
 * the RMI sender thread, and a client socket connection losing its server. Each socket test opens
 * a ServerSocket on a free loopback port and plays the far end by hand, on the test thread or a
 * single-thread executor. It then polls the connection's receive queue until the expected message
 * appears, and a JUnit timeout bounds every wait. Sockets, executors and the logger handler are
 * released in finally blocks.
 */
package weldelor.tools.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import weldelor.global.env.Environment;
import weldelor.global.net.message.MessageInfo;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.message.MessageQueueHT;
import weldelor.tools.net.server.Connection;
import weldelor.tools.net.server.socket.SocketConnection;
import weldelor.tools.net.server.xml.socketXml.SocketXmlConnection;

public class NetCoreTest {

    /**
     * The server end of a socket connection carries a Message both ways on loopback. The client
     * end follows the wire order of weldelor.tools.net.client.socket.SocketConnection (input
     * stream first, then output stream and flush).
     */
    @Test(timeout = 20000)
    public void socketConnectionCarriesMessageBothWays() throws Exception {
        ServerSocket serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        ExecutorService clientSide = Executors.newSingleThreadExecutor();
        try {
            // The client end builds its ObjectInputStream first, and that constructor blocks until
            // the server's stream header arrives, so the server connection must send its header
            // before waiting for the client's or both ends hang; the flush then sends the client's
            // own header.
            Future<Message> clientReceived = clientSide.submit(() -> {
                try (Socket socket = new Socket("127.0.0.1", serverSocket.getLocalPort())) {
                    ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                    ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                    out.flush();
                    Message fromServer = (Message) in.readObject();
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("Name", "fromClient");
                    // The reply goes from client 7 to the server, module 3, type 203, and carries
                    // a hashtable instead of an XML string.
                    out.writeObject(new Message(7, MessageInfo.serverIDNr, 3, 203, ht));
                    out.flush();
                    return fromServer;
                }
            });

            // The connection writes out whatever is put in sendQueue and puts what it reads into
            // receivedQueue.
            MessageQueueHT sendQueue = new MessageQueueHT();
            MessageQueueHT receivedQueue = new MessageQueueHT();
            SocketConnection connection = new SocketConnection(new ThreadGroup("test"), 7);
            connection.setSocket(serverSocket.accept());
            connection.setSendMessageQueueHT(sendQueue);
            connection.setRecievedMessageQueueHT(receivedQueue);
            // A manager that creates and tracks no clients; its callbacks do nothing.
            connection.setConnectionMgr(new ConnectionMgrInterface() {
                public ClientDataInterface clientCreate() { return null; }
                public void clientInit(ClientDataInterface clientData) {}
                public void clientLostConnection(ClientDataInterface clientData, boolean closeConnectionSocket) {}
            });
            connection.doInit();
            // After doInit the connection must not already be marked to end.
            assertFalse(connection.endThisSocket);

            // Server to client 7, module 3, type 201. The loop below polls every 20 ms and relies
            // on getHT giving null while the queue is empty; the 20 s test timeout bounds it.
            sendQueue.putHT(new Message(MessageInfo.serverIDNr, 7, 3, 201, "<ServerToClient/>"));
            Message fromClient = null;
            while (fromClient == null) {
                Thread.sleep(20);
                fromClient = receivedQueue.getHT();
            }
            assertEquals(203, fromClient.messageTypeIDNr);
            // senderIDNr is compared as an Integer, so the expected value is boxed.
            assertEquals(Integer.valueOf(7), fromClient.senderIDNr);
            assertEquals("fromClient", fromClient.ht.get("Name"));

            // Waits at most 10 s for the client thread; anything it threw comes out here as an
            // ExecutionException.
            Message fromServer = clientReceived.get(10, TimeUnit.SECONDS);
            assertEquals(201, fromServer.messageTypeIDNr);
            assertEquals(3, fromServer.receiverModuleIDNr);
            assertEquals("<ServerToClient/>", fromServer.xmlSt);
            connection.close();
        } finally {
            // shutdownNow interrupts the client thread if it is still blocked, and closing the
            // server socket frees the port.
            clientSide.shutdownNow();
            serverSocket.close();
        }
    }

    /** Two XML messages sent back to back reach the receive queue whole, the second with its '<'. */
    @Test(timeout = 20000)
    public void xmlSocketConnectionKeepsBackToBackMessagesWhole() throws Exception {
        ServerSocket serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try (Socket client = new Socket("127.0.0.1", serverSocket.getLocalPort())) {
            MessageQueueHT receivedQueue = new MessageQueueHT();
            SocketXmlConnection connection = new SocketXmlConnection(new ThreadGroup("test"), 9);
            connection.setSocket(serverSocket.accept());
            connection.setSendMessageQueueHT(new MessageQueueHT());
            connection.setRecievedMessageQueueHT(receivedQueue);
            connection.setConnectionMgr(new ConnectionMgrInterface() {
                public ClientDataInterface clientCreate() { return null; }
                public void clientInit(ClientDataInterface clientData) {}
                public void clientLostConnection(ClientDataInterface clientData, boolean closeConnectionSocket) {}
            });
            connection.doInit();
            // Both documents go out in one write with nothing between them, and shutdownOutput
            // ends the stream, so the connection can only split them by their markup.
            client.getOutputStream().write("<C3><T>A</T></C3><C3><T>B</T></C3>".getBytes("UTF-8"));
            client.shutdownOutput();
            String first = null, second = null;
            while (second == null) {
                Thread.sleep(20);
                // Messages are taken in order: first must be filled before second is polled.
                if (first == null) first = receivedQueue.getSt();
                else second = receivedQueue.getSt();
            }
            assertEquals("<C3><T>A</T></C3>", first);
            assertEquals("<C3><T>B</T></C3>", second);
            connection.close();
        } finally {
            serverSocket.close();
        }
    }

    /** Polling an empty receive queue counts nothing; only the message taken out is counted. */
    @Test
    public void serverConnectionCountsOnlyMessagesTakenFromTheQueue() {
        // The Connection is used without a socket; only its receive queue and counter are
        // exercised.
        Connection connection = new Connection();
        connection.putMessageInReceiveQueueHT(new Message(7, MessageInfo.serverIDNr, 3, 203, "<M/>"));
        assertNotNull(connection.getMessageInReceiveQueueHT());
        // Two polls of the empty queue give null and must leave the count at 1.
        assertEquals(null, connection.getMessageInReceiveQueueHT());
        assertEquals(null, connection.getMessageInReceiveQueueHT());
        assertEquals(1, connection.nrOfReceivedMessages());
    }

    /**
     * MessageMgr.addMessageParser replaces a parser by name (ignoring case), so every module
     * number that messages are sent to or parsers are registered on needs its own name, found at
     * receiverModuleNameArray[number].
     */
    @Test
    public void everyUsedModuleNumberHasItsOwnName() {
        Set<String> names = new HashSet<>();
        // Module numbers 1 to 30 are checked, so receiverModuleNameArray needs at least 31 entries
        // or the loop throws; names are compared in lower case because parsers are replaced by
        // name ignoring case.
        for (int module = 1; module <= 30; module++) {
            String name = MessageInfo.receiverModuleNameArray[module];
            assertNotNull(name);
            assertFalse("module " + module, name.isEmpty());
            assertEquals(name, MessageInfo.getReceiverModuleNameWithValue(module));
            assertTrue("duplicate name " + name, names.add(name.toLowerCase()));
        }
        // NOT_DEFINED maps to the empty name.
        assertEquals("", MessageInfo.getReceiverModuleNameWithValue(MessageInfo.NOT_DEFINED));
    }

    /** Disposing a connection started with the RMI message sender ends the sender's thread. */
    @Test(timeout = 20000)
    public void disposingAnRmiConnectionEndsItsSenderThread() throws Exception {
        // A fresh group holds only the sender's thread, so enumerate finds exactly one and stores
        // it in sender[0].
        ThreadGroup group = new ThreadGroup("test");
        ClientData clientData = new ClientData();
        clientData.setIDNr(5);
        Connection connection = new Connection();
        connection.setClientData(clientData);
        // The callback drops every message; the sender thread is started in this group at normal
        // priority.
        connection.createRMIMessageSender(message -> {}, group, Thread.NORM_PRIORITY, 20);
        Thread[] sender = new Thread[1];
        assertEquals(1, group.enumerate(sender));
        connection.dispose();
        // Waits up to 5 s for the thread to end before checking it.
        sender[0].join(5000);
        assertFalse(sender[0].isAlive());
    }

    /** When the server closes the socket, the client end logs the read error and its read thread ends. */
    @Test(timeout = 20000)
    public void clientSocketConnectionLogsALostServerAndStopsReading() throws Exception {
        ServerSocket serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        ExecutorService serverSide = Executors.newSingleThreadExecutor();
        List<String> errors = new CopyOnWriteArrayList<>();
        // Collects the text of every record logged to ErrorLog; the logger is global, so the
        // handler is removed in finally to keep it out of other tests.
        Handler handler = new Handler() {
            public void publish(LogRecord record) { errors.add(record.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        Logger.getLogger("ErrorLog").addHandler(handler);
        try {
            serverSide.submit(() -> {
                // The fake server sends its stream header so the client's ObjectInputStream can be
                // built, reads the client's header, then closes the socket, which the client's
                // next read sees as an EOFException.
                try (Socket socket = serverSocket.accept()) {
                    new ObjectOutputStream(socket.getOutputStream()).flush();
                    new ObjectInputStream(socket.getInputStream());
                }
                return null;
            });
            // The client connection is itself a Thread; the test waits on it with join and checks
            // isAlive.
            weldelor.tools.net.client.socket.SocketConnection connection = new weldelor.tools.net.client.socket.SocketConnection(new ThreadGroup("test"));
            connection.systemObjects_SetEnv(new Environment());
            connection.setSendMessageQueueHT(new MessageQueueHT());
            connection.setRecievedMessageQueueHT(new MessageQueueHT());
            // open must report success before the server drops the connection.
            assertTrue(connection.open("127.0.0.1", serverSocket.getLocalPort(), false));
            connection.join(5000);
            assertFalse(connection.isAlive());
            // The logged text must name the EOFException that the read hit.
            assertTrue(errors.toString(), errors.stream().anyMatch(error -> error.startsWith("Read Error : java.io.EOFException")));
        } finally {
            Logger.getLogger("ErrorLog").removeHandler(handler);
            serverSide.shutdownNow();
            serverSocket.close();
        }
    }
}
