package weldelor.server.sequence;

import weldelor.global.clientData.ClientData;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sequence.SequenceDataStorage;
import weldelor.global.sequence.SequenceXMLReader;
import weldelor.global.sequence.SequenceXMLWriter;
import weldelor.tools.clientData.ClientDataStorage;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.FileTools;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * class for managing sequences on the server side
 */
public class SequenceServerMgr {

    /** holds session configuration information                                                  */
    private Hashtable configHT;

    /*** Loggers ********************************************************************************/

    private Logger infoLog;
    private Logger traceLog;
    private Logger errorLog;

    /** initLoggers: Initiates the loggers                                                      */
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        traceLog = Logger.getLogger("TraceLog-weldelor.server.sequence.SequenceServerMgr");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * sets the session configuration hashtable
     *
     * @param configHT Variable holding session configuration information
     */
    public void setConfigHT(Hashtable configHT) {
        this.configHT = configHT;
    }

    private String serverHomeDirectory = "";
    private ClientDataStorage clientDataStorage;
    private ManagerDataStorage managerDataStorage;

    /** setServerHomeDirectory: Set method for the serverHome directory                         */
    public void setServerHomeDirectory(String serverHomeDirectory) {
        this.serverHomeDirectory = serverHomeDirectory;
    }

    /** setClientDataStorage: Set method for the clientData storage                             */
    public void setClientDataStorage(ClientDataStorage clientDataStorage) {
        this.clientDataStorage = clientDataStorage;
    }

    /** setManagerDataStorage: Set method for the managerData storage                           */
    public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
        this.managerDataStorage = managerDataStorage;
    }

    /** constructor                                                                             */
    public SequenceServerMgr() {
        // Loggers are created here rather than in doInit, so every method can log even if doInit
        // is never called.
        initLoggers();
    }

    /** does the initialization for the class                                                   */
    public void doInit() {
        // configHT must be set first. A missing key, a null table or a non-String value keeps the
        // default "SequenceLogs", since setSessionSequenceLogDirectory swallows the exception.
        setSessionSequenceLogDirectory(configHT);
        /*
         *  Try to create the sequence log directory.
         */
        try {
            FileTools fileTools = new FileTools();
            // A relative directory is resolved against serverHomeDirectory and given a trailing
            // separator; every later path, including the containment check, is built from this
            // value.
            sessionSequenceLogDirectory =
                    fileTools.createAbsolutePath(serverHomeDirectory, sessionSequenceLogDirectory, null);
            sessionSequenceLogDirectory = fileTools.addFileSeparatorLastInPath(sessionSequenceLogDirectory);
            if(!(new File(sessionSequenceLogDirectory).exists())) {
                fileTools.createDir(sessionSequenceLogDirectory, null);
            }
        } catch(Exception e) {
            // Initialization continues even if the directory could not be created; only a warning
            // is logged.
            errorLog.warning("Unable to create session Log Directory ='" + sessionSequenceLogDirectory + "'");
        }
        infoLog.info("");
        infoLog.info("Config Directory : ");
        infoLog.info(
                "Config Directory : Session Sequence log directory = '" + sessionSequenceLogDirectory + "'");
        infoLog.info("Config Directory : ");
        infoLog.info("");
    }

    /*
     * releases references when the object is garbage collected
     */
    @Override
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /** dispose releases references                                                             */
    public void dispose() {
        // Afterwards the loggers and sequenceActive are null, so the instance must not handle
        // messages or report its active state any more.
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /** closeAllGivenObjects releases references to objects passed to this class                */
    private void closeAllGivenObjects() {
        configHT = null;
        serverHomeDirectory = null;
        sessionSequenceLogDirectory = null;
    }

    /** closeAllCreatedObjects releases references to objects created by this class             */
    private void closeAllCreatedObjects() {
        sequenceActive = null;
        errorLog = null;
        infoLog = null;
    }

    /** holds the sequence log directory for the current session                                 */
    private String sessionSequenceLogDirectory = "SequenceLogs";

    /**
     * reads the session sequence log directory from the given hashtable, which holds configuration
     * information; keeps the current directory if none is configured
     */
    public void setSessionSequenceLogDirectory(Hashtable ht) {
        try {
            String directory = (String)ht.get("SessionLog_SequenceLogDirectory");
            if(directory != null) {
                sessionSequenceLogDirectory = directory;
            }
        } catch(Exception e) {
        }
    }

    /** checks that the given sequence directory and file lie inside the sequence log directory */
    private void checkInsideSequenceLogDirectory(String directory, String pathAndName) throws IOException {
        // Both paths are canonicalized, which resolves ".." and symbolic links, and compared with
        // the base plus a trailing separator. With base /srv/SequenceLogs, a name of "../x" gives
        // /srv/x and fails, and a sibling /srv/SequenceLogsX fails as well.
        String base = new File(sessionSequenceLogDirectory).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if(!new File(directory).getCanonicalPath().startsWith(prefix)
                || !new File(pathAndName).getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Sequence path outside of directory '" + sessionSequenceLogDirectory + "'");
        }
    }

    /** returns a Vector with directory names */
    private Vector getExistingSequences() {
        try {
            // Failure returns an empty Vector, so a 901 request still gets a 902 reply.
            return (new FileTools().getDirsInDirInVector(sessionSequenceLogDirectory, null));
        } catch(Exception e) {
            errorLog.warning("Unable to read directory '" + sessionSequenceLogDirectory + "'");
            return (new Vector());
        }
    }

    /** returns the requested sequence as defined in file Name.seq in directory Name */
    private SequenceDataStorage getSequence(String name) {
        try {
            FileTools fileTools = new FileTools();
            // Each sequence lives in its own directory under its name: name "S1" maps to S1/S1.seq
            // below the log directory.
            String SequenceDirectory = fileTools.appendPathAndName(sessionSequenceLogDirectory, name, '/');
            String SequencePathAndName = fileTools.appendPathAndName(SequenceDirectory, name + ".seq", '/');
            // The check must come before any file access, as the name arrives from a client
            // message.
            checkInsideSequenceLogDirectory(SequenceDirectory, SequencePathAndName);
            // new String(byte[]) decodes with the platform default charset.
            String sequenceConfigurationFile = new String(fileTools.loadByteFile(SequencePathAndName));
            SequenceDataStorage sequenceDataStorage = new SequenceDataStorage();
            SequenceXMLReader sequenceXMLReader = new SequenceXMLReader();
            /*
             * Parse The configuration file.
             */
            try {
                // A parse error is only logged; the reads below then run on whatever the reader
                // holds, and any exception there makes this method return null.
                sequenceXMLReader.parseString(sequenceConfigurationFile, sequenceConfigurationFile);
            } catch(Exception e) {
                errorLog.warning("Error : " + e.toString());
            }
            /*
             * Do the initialization
             */
            sequenceDataStorage.setIDName(sequenceXMLReader.getSequenceHashtable());
            sequenceDataStorage.setStartTime(sequenceXMLReader.getSequenceHashtable());
            sequenceDataStorage.parseVectorContainingSequenceDataHashtables(
                    (Vector)sequenceXMLReader.getSequenceHashtable().get("SESSIONS"));
            return (sequenceDataStorage);
        } catch(Exception e) {
            errorLog.warning("Error : " + e.toString());
            // A null return makes the copy() call in sendMessageSequenceSequence throw; that is
            // logged there and no 905 reply is sent.
            return (null);
        }
    }

    /** creates a new sequence */
    private void createNewSequence(SequenceDataStorage sequenceDataStorage) {
        try {
            sequenceDataStorage.initLoggers();
            FileTools fileTools = new FileTools();
            String SequenceDirectory =
                    fileTools.appendPathAndName(sessionSequenceLogDirectory, sequenceDataStorage.getIDName(), '/');
            String SequencePathAndName =
                    fileTools.appendPathAndName(SequenceDirectory, sequenceDataStorage.getIDName() + ".seq", '/');
            // Checked before createDir so no directory is made outside the log directory for an
            // IDName containing ".." or separators.
            checkInsideSequenceLogDirectory(SequenceDirectory, SequencePathAndName);
            /*
             * Create The directory for the sequence
             */
            fileTools.createDir(SequenceDirectory, null);
            SequenceXMLWriter sequenceXMLWriter = new SequenceXMLWriter();
            String st = sequenceXMLWriter.createXMLString(sequenceDataStorage);
            fileTools.saveTextFile(st, SequencePathAndName, null);
        } catch(Exception e) {
            errorLog.warning("Unable to create New Sequence.");
        }
    }

    /**
     * create Update Sequence, IE save the changes made to the sequence
     */
    private void createUpdateSequence(SequenceDataStorage sequenceDataStorage) {
        try {
            sequenceDataStorage.initLoggers();
            for(int i = 0; i < sequenceDataStorage.getSequenceDataArray().length; i++) {
            }
            FileTools fileTools = new FileTools();
            String SequenceDirectory =
                    fileTools.appendPathAndName(sessionSequenceLogDirectory, sequenceDataStorage.getIDName(), '/');
            String SequencePathAndName =
                    fileTools.appendPathAndName(SequenceDirectory, sequenceDataStorage.getIDName() + ".seq", '/');
            // Keeps one previous version as Name.seq.backup: an old backup is deleted first, since
            // File.renameTo onto an existing file fails on some platforms. renameTo failures are
            // not reported, and without an existing file nothing is renamed.
            checkInsideSequenceLogDirectory(SequenceDirectory, SequencePathAndName);
            /*
             * Backup The original file if it exists.
             */
            try {
                (new File(SequencePathAndName + ".backup")).delete();
            } catch(Exception e) {
            }
            (new File(SequencePathAndName)).renameTo(new File(SequencePathAndName + ".backup"));
            SequenceXMLWriter sequenceXMLWriter = new SequenceXMLWriter();
            String st = sequenceXMLWriter.createXMLString(sequenceDataStorage);
            fileTools.saveTextFile(st, SequencePathAndName, null);
        } catch(Exception e) {
            errorLog.warning("Unable to update Sequence." + e.toString());
        }
    }

    /**
     * parses the message to the correct function
     *
     * @param clientData ClientData
     * @param message Message
     */
    public void parseMessage(ClientData clientData, Message message) {
        try {
            // Requests 901 and 904 are answered with 902 and 905 to the sender only; 903 and 906
            // write to disk without a reply; 907, and 906 when it activates, broadcast 908 to all
            // clients and managers; 909 is relayed unchanged to all clients. Any exception is
            // logged as severe and nothing is sent back.
            if(message.messageTypeIDNr == 901) {
                /*
                 * send Existing sequences;
                 */
                sendMessageSequenceExistingSequences(clientData, getExistingSequences());
            } else if(message.messageTypeIDNr == 904) {
                /*
                 * send the Requested sequence;
                 */
                sendMessageSequenceSequence(clientData, getSequence((String)message.ht.get("Name")));
            } else if(message.messageTypeIDNr == 903) {
                /*
                 * create new sequence;
                 */
                createNewSequence((SequenceDataStorage)message.ht.get("SequenceDataStorage"));
            } else if(message.messageTypeIDNr == 906) {
                /*
                 * update Sequence;
                 */
                if(!sequenceActive) {
                    // An update first marks the sequence active, so the 908 broadcast happens only
                    // on the transition from inactive to active, not on every update.
                    setSequenceActive(new Boolean(true));
                }
                createUpdateSequence((SequenceDataStorage)message.ht.get("SequenceDataStorage"));
            } else if(message.messageTypeIDNr == 907) {
                /*
                 * Set Sequence active/inactive
                 */
                setSequenceActive((Boolean)message.ht.get("SequenceActive"));
            } else if(message.messageTypeIDNr == 909) {
                /*
                 * Send The message to all clients
                 */
                clientDataStorage.sendMessageToAll(message);
            }
        } catch(Exception e) {
            errorLog.severe("Error : " + e.toString());
        }
    }

    /*
     *  Methods used to create and send the messages.
     */

    /** method to send message "sequence existing sequences to client" */
    private void sendMessageSequenceExistingSequences(ClientData clientData, Vector sequences) {
        try {
            Hashtable messageHT = new Hashtable(5);
            messageHT.put("Sequences", sequences);
            clientData
                    .getConnection()
                    .putMessageInSendQueueHT(
                            new Message(
                                    MessageInfo.NOT_DEFINED,
                                    MessageInfo.serverIDNr,
                                    10,
                                    902,
                                    messageHT));
        } catch(Exception e) {
            errorLog.warning("Error:");
        }
    }

    /** method to send message "sequence items in sequence to client" */
    private void sendMessageSequenceSequence(ClientData clientData, SequenceDataStorage sequenceDataStorage) {
        try {
            Hashtable messageHT = new Hashtable(5);
            messageHT.put("SequenceDataStorage", sequenceDataStorage.copy());
            clientData
                    .getConnection()
                    .putMessageInSendQueueHT(
                            new Message(
                                    MessageInfo.NOT_DEFINED,
                                    MessageInfo.serverIDNr,
                                    10,
                                    905,
                                    messageHT));
        } catch(Exception e) {
            errorLog.warning("Error : " + e.toString());
        }
    }

    /*
     *  Controlling sequence active state
     */

    /** tells us if a sequence is active or not */
    private Boolean sequenceActive = new Boolean(false);

    /** method to get sequence active */
    public boolean getSequenceActive() {
        return (sequenceActive.booleanValue());
    }

    /** method for setting sequence active */
    private void setSequenceActive(Boolean sequenceActive) {
        // The field is assigned before broadcasting, so the 908 message carries the new value;
        // clientDataStorage and managerDataStorage must be set before this runs.
        if(sequenceActive == null) {
            return;
        }
        this.sequenceActive = sequenceActive;
        sendSequenceActiveStateToAll();
    }

    /** method for sending sequence active state to all clients and managers */
    private void sendSequenceActiveStateToAll() {
        Message message = createMessageSequenceActive(sequenceActive);
        clientDataStorage.sendMessageToAll(message);
        managerDataStorage.sendMessageToAllManagers(message);
    }

    /*
     * Send the sequence active state to the client
     */
    private void sendSequenceActiveStateToClient(ClientData clientData) {
        clientData.getConnection().putMessageInSendQueueHT(createMessageSequenceActive(sequenceActive));
    }

    /*
     * create message For Sequence active
     */
    private Message createMessageSequenceActive(Boolean sequenceActive) {
        // The state is sent as a Boolean under the key "SequenceActive"; Hashtable rejects null
        // values, so a null state throws here.
        Hashtable messageHT = new Hashtable(20);
        messageHT.put("SequenceActive", sequenceActive);
        return (
                new Message(
                        MessageInfo.serverIDNr,
                        MessageInfo.NOT_DEFINED,
                        10,
                        908,
                        messageHT));
    }

    /*
     * create message For the current sequence active state
     */
    public Message createMessageSequenceActive() {
        // Builds the same 908 message that setSequenceActive broadcasts, from the current state.
        return (createMessageSequenceActive(sequenceActive));
    }
}
