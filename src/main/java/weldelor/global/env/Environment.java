/*
 * Extends the shared tools environment with per-process state for one server or client: named
 * loggers, holders for client, server and cloud data, and a numbered system state for each role
 * with tables that turn the number into display text. All process text goes through
 * processTextInsertText. Before the UI's process output exists, text is printed to System.out and
 * buffered. The first call after the output exists flushes the buffer and then writes. While any
 * clients are registered, every text is also queued to each of them as a message. Setting a system
 * state writes a banner through the same path, and the isServer flag decides which state table
 * prefixes text in processTextInsertTextAddSystemState.
 */
package weldelor.global.env;

import weldelor.client.cloud.CloudServerData;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.server.c3fireServerData.C3FireServerData;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.env.EnvironmentInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.ui.process.ProcessConstantsInterface;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class Environment extends weldelor.tools.env.Environment implements EnvironmentInterface{
    
    
    /**
     * Loggers are transient, so Java serialization does not write them; doInitUpdate fetches them
     * again by name.
     */
    private transient Logger errorLog;
    public Logger getErrorLog(){return errorLog;}
    
    private transient Logger traceLog;
    public Logger getTraceLog(){return traceLog;}
    
    private transient Logger infoLog;
    public Logger getInfoLog(){return infoLog;}
    
    
    
    /**
     * Logger.getLogger returns the same logger for the same name, so calling this again from
     * doInitUpdate rebinds the fields to the same shared loggers rather than creating new ones.
     */
    private void initLoggers(){
        infoLog = Logger.getLogger("InfoLog");
        traceLog = Logger.getLogger("TraceLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    
    /**
     * Loggers are fetched at construction, so the three getters return non-null values until
     * removeAllObjects runs.
     */
    public Environment(){
        initLoggers();
    }  
    /**
     * The errorLog argument goes only to the parent class; this class's own errorLog field keeps
     * the logger named "ErrorLog".
     */
    public void doInit(Logger errorLog, UIEnv uiEnv, JPanel gamePanel){
        super.doInit(errorLog, uiEnv, gamePanel);
    
    }
    
    
    /**
     * Loggers are re-fetched before the parent update runs, restoring the transient fields after
     * the object has been rebuilt.
     */
    public void doInitUpdate(){
        initLoggers();
        super.doInitUpdate();
    }


    /**
     * Each teardown path (finalize, dispose, disposeRecursive) clears this class's references
     * first and then hands over to the matching parent method.
     */
    @Override
    public void finalize() {
        removeAllObjects();
        super.finalize();
    }
    public void dispose(){
        removeAllObjects();
        super.dispose();
    }
    public void disposeRecursive(){
        removeAllObjects();
        super.disposeRecursive();
    }
    /**
     * Clears only the error and info logger references here; the parent then clears its own
     * objects.
     */
    public void removeAllObjects(){
        errorLog = null;
        infoLog = null;
        
        super.removeAllObjects();
    }
    
    
    
    /**
     * Holds the tools-level ClientData type, which differs from the
     * weldelor.global.clientData.ClientData entries kept in processTextSendToClientVector.
     */
    private ClientData clientData;
    public void setClientData(ClientData clientData){
        this.clientData = clientData;
    }
    public ClientData getClientData(){return clientData;}
    
    
    
    private C3FireServerData c3fireServerData;
    public void setC3FireServerData(C3FireServerData c3fireServerData){
        this.c3fireServerData = c3fireServerData;
    }
    public C3FireServerData getC3FireServerData(){
        return c3fireServerData;
    }
    
    
    
    
    /**
     * Raw Vector of weldelor.global.clientData.ClientData; every process text is forwarded to each
     * entry while processTextSendToClientOn is true.
     */
    Vector processTextSendToClientVector = new Vector();
    /**
     * Kept true while the vector is non-empty: set on every add, and cleared on remove-all or when
     * a removal empties the vector.
     */
    boolean processTextSendToClientOn = false;
    /**
     * Does not check for duplicates, so adding the same client twice makes it receive each text
     * twice.
     */
    public void processTextSendToClientAddClient(weldelor.global.clientData.ClientData clientData){
        this.processTextSendToClientVector.add(clientData);
        processTextSendToClientOn = true;
    }
    
    /**
     * Matches by getIDNr and removes only the first match; setting i to the size ends the loop.
     * Example: IDs [3, 5, 3], removing 3 leaves [5, 3], and the flag stays on because the vector
     * is not empty.
     */
    public void processTextSendToClientRemoveClient(weldelor.global.clientData.ClientData clientData){
        for(int i = 0; i < processTextSendToClientVector.size(); i++){
            if (clientData.getIDNr() == ((weldelor.global.clientData.ClientData)processTextSendToClientVector.elementAt(i)).getIDNr()){
                processTextSendToClientVector.removeElementAt(i);
                i = processTextSendToClientVector.size();
            }
        }
        if (processTextSendToClientVector.isEmpty()){
            processTextSendToClientOn = false;
        }
    }
    
    /**
     * The flag is cleared together with the vector, so forwarding stops immediately.
     */
    public void processTextSendToClientRemoveAllClient(){
        processTextSendToClientOn = false;
        processTextSendToClientVector.removeAllElements();
    }

    /**
     * Buffers text written before the process output exists; it becomes null once flushed, and
     * null marks that the flush is done.
     */
    private String startProcessText = "";
    /**
     * The prefix comes from the text table for the current role. Example: isServer true and server
     * state 12 gives "[Waiting On Players] - text". The state must index the table: 0 to 14 for
     * the server and 0 to 10 for the client.
     */
    public void processTextInsertTextAddSystemState(String text){
        if (isServer){
            text = "["+SERVER_SYSTEM_STATE_TEXT[this.getServerSystemState()] + "] - " + text;
        } else {
            text = "["+CLIENT_SYSTEM_STATE_TEXT[this.getClientSystemState()] + "] - " + text;
        }
        processTextInsertText(text, ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE);
    }
    
    /**
     * Uses MESSAGE_TYPE_NO_CHANGE as the default message type.
     */
    public void processTextInsertText(String text){
        processTextInsertText(text,ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE);
    }

    /**
     * Writes text locally, to System.out or to the process output, and then forwards the same text
     * to registered clients if forwarding is on.
     */
    public void processTextInsertText(String text, Integer messageType){
        // Falls back to System.out when either the UI environment or its process output is still
        // missing.
        if(this.getUIEnv() == null || this.getUIEnv().getProcessOutput() == null){
            // use system out becuase the getProcessOutput has not been created yet
            System.out.println(text);
            // Appended without a separator, so buffered texts follow each other directly in the
            // flushed block.
            startProcessText += text;
        } else {
            // Runs once, on the first call after the output exists. The buffered text has already
            // been printed to System.out, so it is inserted with the output's
            // writing-to-System.out flag off. The previous flag value is then restored, and the
            // whole block takes the current messageType.
            if(startProcessText!=null){
                boolean isWritingToSystemOut = this.getUIEnv().getProcessOutput().getIsWritingToSystemOut();
                this.getUIEnv().getProcessOutput().setIsWritingToSystemOut(false);


                this.getUIEnv().getProcessOutput().insertText(startProcessText, messageType);
                this.getUIEnv().getProcessOutput().setIsWritingToSystemOut(isWritingToSystemOut);
                startProcessText = null;
            }
            this.getUIEnv().getProcessOutput().insertText(text, messageType);
        }
        // Forwarding runs whichever local branch was taken, so text that was only buffered is
        // still sent at once.
        if(processTextSendToClientOn){
            // A single Message carrying the text and message type is built once and queued to
            // every client's connection. Sender is MessageInfo.serverIDNr, receiver is -1, and the
            // fixed numbers 2 and 108 are passed to Message unchanged.
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("Text", text);
            messageHT.put("MessageType", new Integer(messageType.intValue()));
            Message message = new Message(MessageInfo.serverIDNr, new Integer(-1), 2, 108, messageHT);
            for (int i = 0; i < processTextSendToClientVector.size(); i++){
                weldelor.global.clientData.ClientData clientData = (weldelor.global.clientData.ClientData)processTextSendToClientVector.elementAt(i);
                clientData.getConnection().putMessageInSendQueueHT(message);
            }
             
        }
    }
    
    /**
     * Chooses the server state table over the client one when prefixing text in
     * processTextInsertTextAddSystemState.
     */
    private boolean isServer = false;
    public void setIsServer(boolean isServer){
        this.isServer = isServer;
    }
    public boolean getIsServer(){return isServer;}
    
    /**
     * Each server state comes as an int, an Integer, an identifier string (_ST) and, for most
     * states, a display string; the int value is the index into the arrays below.
     */
    public static int SERVER_SYSTEM_STATE_UNDEFINED = 0;
    public static Integer SERVER_SYSTEM_STATE_UNDEFINED_INT = new Integer(0);
    public static String SERVER_SYSTEM_STATE_UNDEFINED_ST = "Undefined";
    public static String SERVER_SYSTEM_STATE_UNDEFINED_TEXT = "Undefined";

    public static int SERVER_SYSTEM_STATE_SYSTEM_START = 1;
    public static Integer SERVER_SYSTEM_STATE_SYSTEM_START_INT = new Integer(1);
    public static String SERVER_SYSTEM_STATE_SYSTEM_START_ST = "SystemStart";
    public static String SERVER_SYSTEM_STATE_SYSTEM_START_TEXT = "System Start";

    public static int SERVER_SYSTEM_STATE_LOAD_CONFIGURATION = 2;
    public static Integer SERVER_SYSTEM_STATE_LOAD_CONFIGURATION_INT = new Integer(2);
    public static String SERVER_SYSTEM_STATE_LOAD_CONFIGURATION_ST = "LoadingC3ServerConfiguration";
    public static String SERVER_SYSTEM_STATE_LOAD_CONFIGURATION_TEXT = "Loading C3 Server Configuration";

    public static int SERVER_SYSTEM_STATE_CREATE_LOGGERS = 3;
    public static Integer SERVER_SYSTEM_STATE_CREATE_LOGGERS_INT = new Integer(3);
    public static String SERVER_SYSTEM_STATE_CREATE_LOGGERS_ST = "CreateLoggers";
    public static String SERVER_SYSTEM_STATE_CREATE_LOGGERS_TEXT = "Create Loggers";

    public static int SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS = 4;
    public static Integer SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS_INT = new Integer(4);
    public static String SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS_ST = "StartExternalSevers";
    public static String SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS_TEXT = "Start External Severs";

    public static int SERVER_SYSTEM_STATE_LOAD_UI_CONFIG = 5;
    public static Integer SERVER_SYSTEM_STATE_LOAD_UI_CONFIG_INT = new Integer(5);
    public static String SERVER_SYSTEM_STATE_LOAD_UI_CONFIG_ST = "LoadUIConfiguration";
    public static String SERVER_SYSTEM_STATE_LOAD_UI_CONFIG_TEXT = "Load UI Configuration";

    public static int SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED = 6;
    public static Integer SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED_INT = new Integer(6);
    public static String SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED_ST = "InitAfterAllC3ServerConfigLoaded";
    public static String SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED_TEXT = "Init After All C3Server Config Loaded";

    public static int SERVER_SYSTEM_STATE_CREATING_UI = 7;
    public static Integer SERVER_SYSTEM_STATE_CREATING_UI_INT = new Integer(7);
    public static String SERVER_SYSTEM_STATE_CREATING_UI_ST = "Creating UI";
    public static String SERVER_SYSTEM_STATE_CREATING_UI_TEXT = "Creating User Interface";

    public static int SERVER_SYSTEM_STATE_INIT_AFTER_UI_CREATED = 8;
    public static Integer SERVER_SYSTEM_STATE_INIT_AFTER_UI_CREATED_INT = new Integer(8);
    public static String SERVER_SYSTEM_STATE_INIT_AFTER_UI_CREATED_ST = "InitAfterUICreated";
    public static String SERVER_SYSTEM_STATE_INIT_AFTER_UI_CREATED_TEXT = "Init After UI Created";

    public static int SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION = 9;
    public static Integer SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION_INT = new Integer(9);
    public static String SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION_ST = "InitServerClientCommunication";
    public static String SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION_TEXT = "Init Server Client Communication";

    public static int SERVER_SYSTEM_STATE_WAITING_ON_MANAGER = 10;
    public static Integer SERVER_SYSTEM_STATE_WAITING_ON_MANAGER_INT = new Integer(10);
    public static String SERVER_SYSTEM_STATE_WAITING_ON_MANAGER_ST = "WaitingOnManager";
    public static String SERVER_SYSTEM_STATE_WAITING_ON_MANAGER_TEXT = "Waiting On Manager";

    public static int SERVER_SYSTEM_STATE_PARSE_SESSION_CONFIGURATIO = 11;
    public static Integer SERVER_SYSTEM_STATE_PARSE_SESSION_CONFIGURATIO_INT = new Integer(11);
    public static String SERVER_SYSTEM_STATE_PARSE_SESSION_CONFIGURATIO_ST = "ParseSessionConfiguration";
    public static String SERVER_SYSTEM_STATE_PARSE_SESSION_CONFIGURATIO_TEXT = "Parse Session Configuration";

    public static int SERVER_SYSTEM_STATE_WAITING_ON_PLAYERS = 12;
    public static Integer SERVER_SYSTEM_STATE_WAITING_ON_PLAYERS_INT = new Integer(12);
    public static String SERVER_SYSTEM_STATE_WAITING_ON_PLAYERS_ST = "WaitingOnPlayers";
    public static String SERVER_SYSTEM_STATE_WAITING_ON_PLAYERS_TEXT = "Waiting On Players";

    public static int SERVER_SYSTEM_STATE_RUNNING_SESSION = 13;
    public static Integer SERVER_SYSTEM_STATE_RUNNING_SESSION_INT = new Integer(13);
    public static String SERVER_SYSTEM_STATE_RUNNING_SESSION_ST = "Running Session";

    public static int SERVER_SYSTEM_STATE_RESTARTING = 14;
    public static Integer SERVER_SYSTEM_STATE_RESTARTING_INT = new Integer(14);
    public static String SERVER_SYSTEM_STATE_RESTARTING_ST = "Restarting";
    
    
    
    
    
    /**
     * Position i holds the identifier for server state value i, so this array's order must follow
     * the int constants.
     */
    public static final String[] SERVER_SYSTEM_STATE = {
        "Undefied",
        "SystemStart",
        "LoadingC3ServerConfiguration",
        "CreateLoggers",
        "StartExternalSevers",
        "LoadUIConfiguration",
        "InitAfterAllC3ServerConfigLoaded",
        "CreatingUI",
        "InitAfterUICreated",
        "InitServerClientCommunication",
        "WaitingOnManager",
        "ParseSessionConfiguration",
        "WaitingOnPlayers",
        "RunningSession",
        "Restarting"
        };

        /**
         * Display text indexed by server state value; read by setServerSystemState and by the
         * prefix in processTextInsertTextAddSystemState.
         */
        public static final String[] SERVER_SYSTEM_STATE_TEXT = {
        "Undefied",
        "System Start",
        "Loading C3Server Configuration",
        "Create Loggers",
        "Start External Severs",
        "Load UI Configuration",
        "Init After All C3Server Config Loaded",
        "Creating User Interface",
        "Init After User Interface Created",
        "Init Server Client Communication",
        "Waiting On Manager",
        "Parse Session Configuration",
        "Waiting On Players",
        "Running Session",
        "Restarting"
        };
    
    /**
     * Starts at 0, the undefined state, until setServerSystemState is called.
     */
    private int serverSystemState = SERVER_SYSTEM_STATE_UNDEFINED;
    /**
     * The value is stored before the table lookup, so an out-of-range state is kept even though
     * the lookup then throws ArrayIndexOutOfBoundsException. Example: state 12 gives "System State
     * : Waiting On Players" (33 characters), framed by lines built by stringTool.setLength from
     * '*' and that length, and written as process text.
     */
    public void setServerSystemState(int serverSystemState){
        this.serverSystemState = serverSystemState;
        String st = "System State : " + this.SERVER_SYSTEM_STATE_TEXT[serverSystemState];
        String starsSt = this.getTools().stringTool.setLength("", '*', st.length());
        processTextInsertText("\n\r" + starsSt + "\n\r" + st + "\n\r" + starsSt + "\n\r\n\r");
    }
    public int getServerSystemState(){return serverSystemState;}
    
    /**
     * Set independently of isServer; nothing in this class reads it besides its getter.
     */
    private boolean isClient = false;
    public void setIsClient(boolean isClient){
        this.isClient = isClient;
    }
    public boolean getIsClient(){return isClient;}

    /**
     * Client states follow the same four-form pattern as the server states, with their own
     * numbering from 0 to 10.
     */
    public static int CLIENT_SYSTEM_STATE_UNDEFINED = 0;
    public static Integer CLIENT_SYSTEM_STATE_UNDEFINED_INT = new Integer(0);
    public static String CLIENT_SYSTEM_STATE_UNDEFINED_ST = "Undefined";
    public static String CLIENT_SYSTEM_STATE_UNDEFINED_TEXT = "Undefined";

    public static int CLIENT_SYSTEM_STATE_SYSTEM_START = 1;
    public static Integer CLIENT_SYSTEM_STATE_SYSTEM_START_INT = new Integer(1);
    public static String CLIENT_SYSTEM_STATE_SYSTEM_START_ST = "SystemStart";
    public static String CLIENT_SYSTEM_STATE_SYSTEM_START_TEXT = "System Start";

    public static int CLIENT_SYSTEM_STATE_LOAD_CONFIGURATION = 2;
    public static Integer CLIENT_SYSTEM_STATE_LOAD_CONFIGURATION_INT = new Integer(2);
    public static String CLIENT_SYSTEM_STATE_LOAD_CONFIGURATION_ST = "LoadingC3ClientConfiguration";
    public static String CLIENT_SYSTEM_STATE_LOAD_CONFIGURATION_TEXT = "Loading C3 Client Configuration";

    public static int CLIENT_SYSTEM_STATE_CREATE_LOGGERS = 3;
    public static Integer CLIENT_SYSTEM_STATE_CREATE_LOGGERS_INT = new Integer(3);
    public static String CLIENT_SYSTEM_STATE_CREATE_LOGGERS_ST = "CreateLoggers";
    public static String CLIENT_SYSTEM_STATE_CREATE_LOGGERS_TEXT = "Create Loggers";

    public static int CLIENT_SYSTEM_STATE_LOAD_UI_CONFIG = 4;
    public static Integer CLIENT_SYSTEM_STATE_LOAD_UI_CONFIG_INT = new Integer(4);
    public static String CLIENT_SYSTEM_STATE_LOAD_UI_CONFIG_ST = "LoadUIConfiguration";
    public static String CLIENT_SYSTEM_STATE_LOAD_UI_CONFIG_TEXT = "Load UI Configuration";

    public static int CLIENT_SYSTEM_STATE_INIT_AFTER_ALL_C3_CLIENT_CONFIG_LOADED = 5;
    public static Integer CLIENT_SYSTEM_STATE_INIT_AFTER_ALL_C3_CLIENT_CONFIG_LOADED_INT = new Integer(5);
    public static String CLIENT_SYSTEM_STATE_INIT_AFTER_ALL_C3_CLIENT_CONFIG_LOADED_ST = "InitAfterAllC3ClientConfigLoaded";
    public static String CLIENT_SYSTEM_STATE_INIT_AFTER_ALL_C3_CLIENT_CONFIG_LOADED_TEXT = "Init After All C3Client Config Loaded";

    public static int CLIENT_SYSTEM_STATE_CREATING_UI = 6;
    public static Integer CLIENT_SYSTEM_STATE_CREATING_UI_INT = new Integer(6);
    public static String CLIENT_SYSTEM_STATE_CREATING_UI_ST = "CreatingUI";
    public static String CLIENT_SYSTEM_STATE_CREATING_UI_TEXT = "Creating User Interface";

    public static int CLIENT_SYSTEM_STATE_INIT_AFTER_UI_CREATED = 7;
    public static Integer CLIENT_SYSTEM_STATE_INIT_AFTER_UI_CREATED_INT = new Integer(7);
    public static String CLIENT_SYSTEM_STATE_INIT_AFTER_UI_CREATED_ST = "InitAfterUICreated";
    public static String CLIENT_SYSTEM_STATE_INIT_AFTER_UI_CREATED_TEXT = "Init After UI Created";

    public static int CLIENT_SYSTEM_STATE_AUTO_UPDATE_SESSION_CONFIG = 8;
    public static Integer CLIENT_SYSTEM_STATE_AUTO_UPDATE_SESSION_CONFIG_INT = new Integer(8);
    public static String CLIENT_SYSTEM_STATE_AUTO_UPDATE_SESSION_CONFIG_ST = "AutoUpdateSessionConfig";
    public static String CLIENT_SYSTEM_STATE_AUTO_UPDATE_SESSION_CONFIG_TEXT = "Auto Update Session Config";

    public static int CLIENT_SYSTEM_STATE_UPDATE_SESSION_INFO = 9;
    public static Integer CLIENT_SYSTEM_STATE_UPDATE_SESSION_INFO_INT = new Integer(9);
    public static String CLIENT_SYSTEM_STATE_UPDATE_SESSION_INFO_ST = "UpdateSessionInformation";
    public static String CLIENT_SYSTEM_STATE_UPDATE_SESSION_INFO_TEXT = "Update Session Information";
    
    public static int CLIENT_SYSTEM_STATE_WAITING_ON_SESSION_DATA = 10;
    public static Integer CLIENT_SYSTEM_STATE_WAITING_ON_SESSION_DATA_INT = new Integer(10);
    public static String CLIENT_SYSTEM_STATE_WAITING_ON_SESSION_DATA_ST = "WaitingOnSessionData";
    public static String CLIENT_SYSTEM_STATE_WAITING_ON_SESSION_DATA_TEXT = "Waiting On Session Data";
    
    
    
    
    
    
    
    /**
     * Position i holds the identifier for client state value i, so this array's order must follow
     * the client int constants.
     */
    public static final String[] CLIENT_SYSTEM_STATE = {
        "Undefied",
        "SystemStart",
        "LoadingC3ClientConfiguration",
        "CreateLoggers",
        "LoadUIConfiguration",
        "InitAfterAllC3ClientConfigLoaded",
        "CreatingUI",
        "InitAfterUICreated",
        "AutoUpdateSessionConfig",
        "UpdateSessionInformation",
        "WaitingOnSessionData"
        };

        /**
         * Display text indexed by client state value; used when isServer is false.
         */
        public static final String[] CLIENT_SYSTEM_STATE_TEXT = {
        "Undefied",
        "System Start",
        "Loading C3Client Configuration",
        "Create Loggers",
        "Load UI Configuration",
        "Init After All C3Client Config Loaded",
        "Creating User Interface",
        "Init After UI Created",
        "Auto Update Session Config",
        "Update Session Information",
        "Waiting On Session Data"
        };
    
    /**
     * Starts at 0, the undefined state, until setClientSystemState is called.
     */
    private int clientSystemState = CLIENT_SYSTEM_STATE_UNDEFINED;
    /**
     * Same banner logic as the server setter. Example: state 10 gives "System State : Waiting On
     * Session Data" (38 characters), framed above and below by setLength output of that length.
     */
    public void setClientSystemState(int clientSystemState){
        this.clientSystemState = clientSystemState;
        String st = "System State : " + this.CLIENT_SYSTEM_STATE_TEXT[clientSystemState];
        String starsSt = this.getTools().stringTool.setLength("", '*', st.length());
        processTextInsertText("\n\r" + starsSt + "\n\r" + st + "\n\r" + starsSt + "\n\r\n\r");
    }
    public int getClientSystemState(){return clientSystemState;}
    
    /**
     * Starts as null until setCloudServerData is called; the getter returns whatever was last set.
     */
    private CloudServerData cloudServerData = null;
    public void setCloudServerData(CloudServerData cloudServerData){
        this.cloudServerData = cloudServerData;
    }
    public CloudServerData getCloudServerData(){
        return this.cloudServerData;
    }
    
}
