/*
 * Runs a background worker thread that does database work for the analysis UI: loading a JDBC
 * driver, connecting to a MySQL server or database, running a query shell, creating a database
 * with its tables, and walking a directory tree to insert session log files. Public request
 * methods only store their arguments in volatile fields and then set one command code. run() polls
 * every threadSleepLenght milliseconds, and databaseAccessStep() clears the code and calls the
 * matching private method, so JDBC work happens on this thread. Progress and errors go to the
 * frame's foot panel and the query shell's answer window, using texts from the language table with
 * English fallbacks. The setters for code base, config tables and analysis frame must be called
 * before doInit(), which builds helpers and panels, starts the thread and queues driver creation;
 * close() stops the loop and drops every reference.
 */
package weldelor.client.analysis.database;

import weldelor.client.analysis.database.access.DatabaseAccessUIOutputInterface;
import weldelor.client.analysis.database.access.SessionGroupsAccess;
import weldelor.client.analysis.database.access.TableAccess;
import weldelor.client.analysis.database.ui.DatabaseConfigPanel;
import weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel;
import weldelor.client.analysis.database.ui.DatabaseMainPanel;
import weldelor.client.analysis.database.ui.DatabaseManagementPanel;
import weldelor.client.analysis.database.ui.DatabaseQueryShellPanel;
import weldelor.client.analysis.ui.AnalysisFootPanel;
import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventParser;
import weldelor.tools.tools.FileTools;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * <p>Description: Class for handling database connections.
 * This class also creates and initiates InterfaceObjects for updating the
 * status bar inn the bottom of the analysis framework.</p>
 */
public class DatabaseMgr extends Thread implements DatabaseAccessUIOutputInterface
{
    /**
     * Shared java.util.logging logger looked up by the name "InfoLog" in initLoggers, so every
     * class that asks for that name gets the same instance.
     */
    private transient Logger infoLog;

    /**
     * Logger named "ErrorLog"; the config-text parsers, the panel and helper factories, and the
     * log walk all write their failures here.
     */
    private transient Logger errorLog;

    /**
     * Called from the constructor, before any parse or create method that may log, so errorLog is
     * already set when doInit() runs.
     */
    private void initLoggers()
    {
        // ===========================================
        // = Info Log
        // ===========================================
        infoLog = Logger.getLogger("InfoLog");

        // ===========================================
        // = Error Log
        // ===========================================
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Path helper for the log-file walk: it takes the last directory name off a path, lists
     * subdirectories and files, and joins paths with the platform separator.
     */
    private FileTools fileTool = new FileTools();

    /**
     ****************************************************************
     * ============================================================ *
     * = Begin Constructor                                        = *
     * ============================================================ *
     ****************************************************************
     */

    private URL codeBase;
    /**
     * General config table; in this class it is only handed on to the log insertion panel.
     */
    private Hashtable configHT;
    /**
     * Language table: the parse methods read status texts from it, and it is passed to each panel
     * and to both access helpers.
     */
    private Hashtable configUIHT;
    /**
     * Database config table, passed to the panels; doUIInit also reads the column and line
     * separators for query output from it.
     */
    private Hashtable configDBHT;

    /**
     * ********************************************************************
     * ------------------------------------------------------------------ *
     * - Set method for value                                            - *
     * ------------------------------------------------------------------ *
     * ********************************************************************
     *
     * @param codeBase
     */
    public void setCodeBase(URL codeBase)
    {
        // Stored only so it can be handed to the panels built in doUIInit, so it must be set
        // before doInit().
        this.codeBase = codeBase;
    }

    /**
     * ********************************************************************
     * ------------------------------------------------------------------ *
     * - Set method for value                                            - *
     * ------------------------------------------------------------------ *
     * ********************************************************************
     *
     * @param configHT
     */
    public void setConfigHT(Hashtable configHT)
    {
        this.configHT = configHT;
    }

    /**
     * ********************************************************************
     * ------------------------------------------------------------------ *
     * - Set method for value                                            - *
     * ------------------------------------------------------------------ *
     * ********************************************************************
     *
     * @param configUIHT
     */
    public void setConfigUIHT(Hashtable configUIHT)
    {
        this.configUIHT = configUIHT;
    }

    /**
     * ********************************************************************
     * ------------------------------------------------------------------ *
     * - Set method for value                                            - *
     * ------------------------------------------------------------------ *
     * ********************************************************************
     *
     * @param configDBHT
     */
    public void setConfigDBHT(Hashtable configDBHT)
    {
        this.configDBHT = configDBHT;
    }

    /**
     * Priority applied when run() begins. Thread.setPriority accepts 1 to 10 and caps the value at
     * the thread group's maximum. An out-of-range value throws, and run() catches that as a
     * main-loop error, so no command would ever be handled.
     */
    public int threadGroupPriority = 3;

    /**
     * Poll interval in milliseconds: with 200, a queued request waits up to about 200 ms before
     * databaseAccessStep picks it up.
     */
    public int threadSleepLenght = 200;

    /**
     * Frame whose foot panel shows status texts and the connected icon. updateConnectedIcon
     * dereferences it, and doUIInit reaches updateConnectedIcon through setJDBCDriverCreated, so
     * the frame must be set before doInit().
     */
    private AnalysisFrame analysisFrame;

    /**
     * ********************************************************************
     * ------------------------------------------------------------------ *
     * - Set method for value                                            - *
     * ------------------------------------------------------------------ *
     * ********************************************************************
     *
     * @param analysisFrame
     */
    public void setAnalysisFrame(AnalysisFrame analysisFrame)
    {
        this.analysisFrame = analysisFrame;
    }

    /**
     * ********************************************************************
     * ------------------------------------------------------------------ *
     * - Constructor                                                     - *
     * ------------------------------------------------------------------ *
     * ********************************************************************
     *
     */
    public DatabaseMgr(ThreadGroup threadGroup, String threadName)
    {
        // Puts the thread in the given group under the given name; nothing runs until doInit()
        // calls start().
        super(threadGroup, threadName);

        initLoggers();
    }

    /**
     *****************************************************************
     * ------------------------------------------------------------ *
     * - Init, call right after constructor                        - *
     * ------------------------------------------------------------ *
     *****************************************************************
     */
    public void doInit()
    {
        // The two access helpers are built first so they exist before any queued command can use
        // them.
        createTableAccess();
        createSessionGroupsAccess();
        // Reads all texts and separators and builds the panels. The driver request below reads
        // databaseConfigPanel, so these steps must come before it.
        doUIInit();

        // loop is set true before start() so run() does not see false on its first check and exit
        // at once.
        loop = true;
        start();

        // Queues driver creation with the class name typed in the config panel; the worker handles
        // it on its first poll, about threadSleepLenght ms later.
        requestCreateJDBCDriver(databaseConfigPanel.dbDriverTextField.getText());

    }

    /**
     * Keeps run() polling; volatile because close() clears it from the calling thread while the
     * worker reads it.
     */
    private volatile boolean loop;

    /**
     *****************************************************************
     * ------------------------------------------------------------ *
     * - Main loop.                                                - *
     * ------------------------------------------------------------ *
     *****************************************************************
     */
    public void run()
    {
        // An exception thrown out of a step or out of setPriority ends the loop for good after one
        // log line; the thread then finishes and later requests are no longer handled.
        try
        {
            setPriority(threadGroupPriority);

            while (loop)
            {
                try
                {
                    // An interrupt only shortens the sleep: the exception is dropped and the step
                    // still runs, so only clearing loop stops the thread.
                    sleep(threadSleepLenght);
                }
                catch (InterruptedException e)
                {
                }

                // Handles at most one queued command per pass.
                databaseAccessStep();

            }

        }
        catch (Exception e)
        {
            errorLog.severe("Error in main loop");
        }
    }

    /**
     *****************************************************************
     * ------------------------------------------------------------ *
     * - Closes the data base                                      - *
     * ------------------------------------------------------------ *
     *****************************************************************
     */
    public void close()
    {
        // The worker sees this only after its current sleep and step, so a running query or log
        // insertion can still be in progress while the code below closes panels and the
        // connection.
        loop = false;

        databaseQueryShellPanel.close();
        databaseConfigPanel.close();
        databaseLogInsertionPanel.close();
        databaseManagementPanel.close();
        databaseMainPanel.close();
        tableAccess.close();
        sessionGroupsAccess.close();

        // A failure to close is logged and teardown continues, so every field below is still
        // nulled.
        if (dataBaseConnection != null)
        {
            try
            {
                dataBaseConnection.close();
            }
            catch (Exception e)
            {
                errorLog.severe("Error : " +
                                "Unable to close database connection.");
            }
        }

        // Dropping every reference lets the panels and texts be collected; the request and worker
        // methods dereference these fields, so the object cannot be used after close().
        analysisFrame = null;
        answerRecieved = null;
        codeBase = null;
        configDBHT = null;
        configUIHT = null;
        connectToDatabaseText = null;
        createDatabaseName = null;
        createingDriverText = null;
        databaseConfigPanel = null;
        databaseConnectedText = null;
        databaseServerConnectedText = null;
        databaseDriver = null;
        databaseIPNr = null;
        databaseLogInsertionPanel = null;
        databaseMainPanel = null;
        databaseManagementPanel = null;
        databasePassword = null;
        databaseName = null;
        databasePort = null;
        databaseQuery = null;
        databaseQueryShellPanel = null;
        databaseUser = null;
        driverCreatedText = null;
        errorLog = null;
        fileTool = null;
        infoLog = null;
        logDirectory = null;
        newColSt = null;
        newLineSt = null;
        noDatabaseConnected = null;
        sessionGroupsAccess = null;
        tableAccess = null;
        unableToConnectToDatabaseText = null;
        unableToCreateDriverText = null;
        waitingOnAnswerFromDBServer = null;

    }

    /**
     ****************************************************************
     ================================================================
     = Begin UI                                                   =
     ================================================================
     ****************************************************************
     */

    /**
     * ********************************************************************
     * -------------------------------------------------------------------
     * - UI : Load from config
     * -------------------------------------------------------------------
     * ********************************************************************
     */

    private String createingDriverText = "";

    /**
     * Looks up the text shown while a driver is loaded. A non-String value makes the cast throw
     * ClassCastException and a null table gives NullPointerException; both land in the second
     * catch, the field keeps its "" start value, and the fallback below applies.
     */
    private void parseCreateingDriverText(Hashtable configUIHT)
    {
        try
        {
            createingDriverText = (String) configUIHT.
                                      get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver" +
                            "' in language config file.");
        }

        // A missing value, an empty one, or the word null in any case such as "NULL" all fall back
        // to the English text.
        if (createingDriverText == null ||
            createingDriverText.length() == 0 ||
            createingDriverText.equalsIgnoreCase("null"))
            createingDriverText = "Creating database driver";
    }

    private String driverCreatedText = "";

    /**
     * Text shown after the driver class is loaded, followed by the driver name in quotes; it
     * follows the same lookup and fallback rules as the other text parsers.
     */
    private void parseDriverCreatedText(Hashtable configUIHT)
    {
        try
        {
            driverCreatedText = (String) configUIHT.
                                get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated" +
                            "' in language config file.");
        }

        if (driverCreatedText == null ||
            driverCreatedText.length() == 0 ||
            driverCreatedText.equalsIgnoreCase("null"))
            driverCreatedText = "Database driver created";
    }

    private String unableToCreateDriverText = "";

    /**
     * Prefix of the error text when the driver class cannot be loaded or instantiated; the
     * exception text is appended after the driver name.
     */
    private void parseUnableToCreateDriverText(Hashtable configUIHT)
    {
        try
        {
            unableToCreateDriverText = (String) configUIHT.
                                       get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver" +
                            "' in language config file.");
        }

        if (unableToCreateDriverText == null ||
            unableToCreateDriverText.length() == 0 ||
            unableToCreateDriverText.equalsIgnoreCase("null"))
            unableToCreateDriverText = "Unable to create database driver";
    }

    private String connectToDatabaseText = "";

    /**
     * Prefix shown when any connection attempt starts, for the server-only step as well as for the
     * database step.
     */
    private void parseConnectToDatabaseText(Hashtable configUIHT)
    {
        try
        {
            connectToDatabaseText = (String) configUIHT.
                                    get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase" +
                            "' in language config file.");
        }

        if (connectToDatabaseText == null ||
            connectToDatabaseText.length() == 0 ||
            connectToDatabaseText.equalsIgnoreCase("null"))
            connectToDatabaseText = "Connecting database";
    }

    private String databaseConnectedText = "";

    /**
     * Used only when a named database is connected; a server-only connection shows
     * databaseServerConnectedText instead.
     */
    private void parseDatabaseConnectedText(Hashtable configUIHT)
    {
        try
        {
            databaseConnectedText = (String) configUIHT.
                                    get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected" +
                            "' in language config file.");
        }

        if (databaseConnectedText == null ||
            databaseConnectedText.length() == 0 ||
            databaseConnectedText.equalsIgnoreCase("null"))
            databaseConnectedText = "Database connected";
    }

    private String databaseServerConnectedText = "";

    /**
     * Text for a connectToDatabase call with an empty database name, which gives a connection to
     * the server alone.
     */
    private void parseDatabaseServerConnectedText(Hashtable configUIHT)
    {
        try
        {
            databaseServerConnectedText = (String) configUIHT.
                                          get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseServerConnected");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseServerConnected" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseServerConnected" +
                            "' in language config file.");
        }

        if (databaseServerConnectedText == null ||
            databaseServerConnectedText.length() == 0 ||
            databaseServerConnectedText.equalsIgnoreCase("null"))
            databaseServerConnectedText = "Database server connected";
    }

    private String unableToConnectToDatabaseText = "";

    /**
     * Prefix for connection failures; the database name and the exception text follow it.
     */
    private void parseUnableToConnectToDatabaseText(Hashtable configUIHT)
    {
        try
        {
            unableToConnectToDatabaseText = (String) configUIHT.
                                            get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase" +
                            "' in language config file.");
        }

        if (unableToConnectToDatabaseText == null ||
            unableToConnectToDatabaseText.length() == 0 ||
            unableToConnectToDatabaseText.equalsIgnoreCase("null"))
            unableToConnectToDatabaseText = "Unable to Connect to database";
    }

    private String waitingOnAnswerFromDBServer = "";

    /**
     * Foot text set when a query is about to be sent; answerRecieved replaces it once all rows
     * have been written.
     */
    private void parseWaitingOnAnswerFromDBServer(Hashtable configUIHT)
    {
        try
        {
            waitingOnAnswerFromDBServer = (String) configUIHT.
                                          get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer" +
                            "' in language config file.");
        }

        if (waitingOnAnswerFromDBServer == null ||
            waitingOnAnswerFromDBServer.length() == 0 ||
            waitingOnAnswerFromDBServer.equalsIgnoreCase("null"))
            waitingOnAnswerFromDBServer = "Waiting on answer from database server!";
    }

    private String answerRecieved = "";

    /**
     * Foot text set after the header and every row of a query result have been written to the
     * answer window.
     */
    private void parseAnswerRecieved(Hashtable configUIHT)
    {
        try
        {
            answerRecieved = (String) configUIHT.
                             get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved" +
                            "' in language config file.");
        }

        if (answerRecieved == null ||
            answerRecieved.length() == 0 ||
            answerRecieved.equalsIgnoreCase("null"))
            answerRecieved = "Answer recieved";
    }

    private String noDatabaseConnected = "";

    /**
     * Error foot text when a query is requested without a connected database or without a loaded
     * driver.
     */
    private void parseNoDatabaseConnected(Hashtable configUIHT)
    {
        try
        {
            noDatabaseConnected = (String) configUIHT.
                                  get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected" +
                            "' in language config file.");
        }

        if (noDatabaseConnected == null ||
            noDatabaseConnected.length() == 0 ||
            noDatabaseConnected.equalsIgnoreCase("null"))
            noDatabaseConnected = "--- No Database Connected ---";
    }

    /**
     * ********************************************************************
     * -------------------------------------------------------------------
     * - UI : Create and set objects
     * -------------------------------------------------------------------
     * ********************************************************************
     */

    // ---------------------------------------------------
    private DatabaseMainPanel databaseMainPanel;

    private void setDatabaseMainPanel(DatabaseMainPanel databaseMainPanel)
    {
        this.databaseMainPanel = databaseMainPanel;
    }

    public DatabaseMainPanel getDatabaseMainPanel()
    {
        return databaseMainPanel;
    }

    // ---------------------------------------------------
    private DatabaseConfigPanel databaseConfigPanel;

    private void setDatabaseConfigPanel(DatabaseConfigPanel databaseConfigPanel)
    {
        this.databaseConfigPanel = databaseConfigPanel;
    }

    public DatabaseConfigPanel getDatabaseConfigPanel()
    {
        return databaseConfigPanel;
    }

    /**
     * Builds the config panel and gives it code base, tables and this manager before its doInit.
     * An exception is only logged, so doUIInit goes on to build the other panels.
     */
    private void createDatabaseConfigPanel()
    {
        try
        {
            databaseConfigPanel = new DatabaseConfigPanel();
            databaseConfigPanel.setCodeBase(codeBase);
            databaseConfigPanel.setConfigDBHT(configDBHT);
            databaseConfigPanel.setConfigUIHT(configUIHT);
            databaseConfigPanel.setDatabaseMgr(this);
            databaseConfigPanel.doInit();
        }
        catch (Exception e)
        {
            errorLog.severe("Error: " + e.toString());
        }
    }

    // ---------------------------------------------------
    private DatabaseManagementPanel databaseManagementPanel;

    private void setDatabaseManagementPanel(DatabaseManagementPanel databaseManagementPanel)
    {
        this.databaseManagementPanel = databaseManagementPanel;
    }

    public DatabaseManagementPanel getDatabaseManagementPanel()
    {
        return databaseManagementPanel;
    }

    /**
     * Same pattern as the config panel, plus the analysis frame; this panel is enabled again at
     * the end of connect, database-list and create-database work.
     */
    private void createDatabaseManagementPanel()
    {
        try
        {
            databaseManagementPanel = new DatabaseManagementPanel();
            databaseManagementPanel.setCodeBase(codeBase);
            databaseManagementPanel.setConfigDBHT(configDBHT);
            databaseManagementPanel.setConfigUIHT(configUIHT);
            databaseManagementPanel.setAnalysisFrame(analysisFrame);
            databaseManagementPanel.setDatabaseMgr(this);
            databaseManagementPanel.doInit();
        }
        catch (Exception e)
        {
            errorLog.severe("Error: " + e.toString());
        }

    }

    // ---------------------------------------------------
    private DatabaseLogInsertionPanel databaseLogInsertionPanel;

    private void setDatabaseLogInsertionPanel(DatabaseLogInsertionPanel databaseLogInsertionPanel)
    {
        this.databaseLogInsertionPanel = databaseLogInsertionPanel;
    }

    public DatabaseLogInsertionPanel getDatabaseLogInsertionPanel()
    {
        return databaseLogInsertionPanel;
    }

    /**
     * The only panel that also receives the general configHT table; insertLogFiles enables it
     * again when it ends.
     */
    private void createDatabaseLogInsertionPanel()
    {

        try
        {
            databaseLogInsertionPanel = new DatabaseLogInsertionPanel();
            databaseLogInsertionPanel.setCodeBase(codeBase);
            databaseLogInsertionPanel.setConfigHT(configHT);
            databaseLogInsertionPanel.setConfigDBHT(configDBHT);
            databaseLogInsertionPanel.setConfigUIHT(configUIHT);
            databaseLogInsertionPanel.setDatabaseMgr(this);
            databaseLogInsertionPanel.setAnalysisFrame(analysisFrame);
            databaseLogInsertionPanel.doInit();
        }
        catch (Exception e)
        {
            errorLog.severe("Error: " + e.toString());
        }
    }

    // ---------------------------------------------------
    private DatabaseQueryShellPanel databaseQueryShellPanel;

    private void setDatabaseQueryShellPanel(DatabaseQueryShellPanel databaseQueryShellPanel)
    {
        this.databaseQueryShellPanel = databaseQueryShellPanel;
    }

    public DatabaseQueryShellPanel getDatabaseQueryShellPanel()
    {
        return databaseQueryShellPanel;
    }

    /**
     * Query shell panel: its answer window receives every driver, connection and query message,
     * and its send button is toggled by requestSendAQuery and sendAQuery.
     */
    private void createDatabaseQueryShellPanel()
    {
        try
        {
            databaseQueryShellPanel = new DatabaseQueryShellPanel();
            databaseQueryShellPanel.setCodeBase(codeBase);
            databaseQueryShellPanel.setConfigDBHT(configDBHT);
            databaseQueryShellPanel.setConfigUIHT(configUIHT);
            databaseQueryShellPanel.setDatabaseMgr(this);
            databaseQueryShellPanel.setAnalysisFrame(analysisFrame);
            databaseQueryShellPanel.doInit();
        }
        catch (Exception e)
        {
            errorLog.severe("Error: " + e.toString());
        }
    }

    // ---------------------------------------------------
    private void doUIInit()
    {

        // All status texts are read before any panel exists, so they are ready before the first
        // queued command runs.
        parseCreateingDriverText(configUIHT);
        parseDriverCreatedText(configUIHT);
        parseUnableToCreateDriverText(configUIHT);
        parseConnectToDatabaseText(configUIHT);
        parseDatabaseConnectedText(configUIHT);
        parseDatabaseServerConnectedText(configUIHT);
        parseUnableToConnectToDatabaseText(configUIHT);
        parseWaitingOnAnswerFromDBServer(configUIHT);
        parseAnswerRecieved(configUIHT);
        parseNoDatabaseConnected(configUIHT);

        parseUITextStartInsertLogFiles(configUIHT);
        parseUITextInsertLogfilesDone(configUIHT);
        parseUITextInsertLogFile(configUIHT);

        // The query-output separators are read from configDBHT, not from the language table.
        parseNewColSt(configDBHT);
        parseNewLineSt(configDBHT);

        createDatabaseConfigPanel();
        createDatabaseManagementPanel();
        createDatabaseLogInsertionPanel();
        createDatabaseQueryShellPanel();

        // The main panel is built only if none was set earlier; it receives only the language
        // table and this manager.
        if (databaseMainPanel == null)
        {
            databaseMainPanel = new DatabaseMainPanel();
            databaseMainPanel.setConfigUIHT(configUIHT);
            databaseMainPanel.setDatabaseMgr(this);
            databaseMainPanel.doInit();
        }

        // Both flags start false, and each setter also redraws the connected icon, which needs
        // analysisFrame.
        setJDBCDriverCreated(false);
        setIsDatabaseConnected(false);
    }

    /**
     ****************************************************************
     = End UI                                                     =
     ****************************************************************
     */

    private volatile String databaseDriver = "";

    private volatile String databaseIPNr = "";

    private volatile String databasePort = "";

    private volatile String databaseName = "";

    /**
     * Reports the name from the last connect request only while both the driver flag and the
     * database flag are true, and "" otherwise; a failed connect clears the database flag, which
     * hides the name.
     */
    public String getDatabaseName()
    {
        if (isJDBCDriverCreated && isDatabaseConnected)
            return databaseName;
        else
            return "";
    }

    private volatile String databaseUser = "";

    private volatile String databasePassword = "";

    private volatile String databaseQuery = "";

    /**
     * Single pending command: 0 means idle and 1 to 5 select a worker method. Each request method
     * writes its parameters first and this code last, so the volatile write makes them visible to
     * the worker. Only one command can wait, so a second request made before the next poll
     * replaces the first.
     */
    private volatile int databaseAccessCommando = 0;

    /**
     * Command codes compared in databaseAccessStep; each one pairs a public request method with a
     * private worker method.
     */
    private static int CREATE_DRIVER = 1;

    private static int CONNECT_TO_DATABASE = 2;

    private static int SEND_A_QUERY = 3;

    private static int CREATE_NEW_DATABASE = 4;

    private static int INSERT_LOG_FILES = 5;

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Database Main loop Step
     * --------------------------------------------------------------------
     * ********************************************************************
     */
    private void databaseAccessStep()
    {

        // The code is reset to 0 before the work starts, so a request that arrives during a long
        // step stays queued for the next pass and is not wiped when the step ends.
        if (databaseAccessCommando == CREATE_DRIVER)
        {
            databaseAccessCommando = 0;
            createJDBCDriver(databaseDriver);
        }
        else if (databaseAccessCommando == CONNECT_TO_DATABASE)
        {
            databaseAccessCommando = 0;
            connectToDatabase(databaseName, databaseUser, databasePassword);
        }
        else if (databaseAccessCommando == SEND_A_QUERY)
        {
            databaseAccessCommando = 0;
            sendAQuery(databaseQuery);
        }
        else if (databaseAccessCommando == CREATE_NEW_DATABASE)
        {
            databaseAccessCommando = 0;
            createNewDatabase(createDatabaseName);
        }
        else if (databaseAccessCommando == INSERT_LOG_FILES)
        {
            databaseAccessCommando = 0;
            insertLogFiles(logDirectory);
        }
    }

    /**
     ****************************************************************
     * ============================================================ *
     = Begin Database Access Routines                             =
     * ============================================================ *
     ****************************************************************
     */

    private boolean isJDBCDriverCreated = false;

    /**
     * Single connection shared by every command and passed as an argument to the access helpers;
     * each connect replaces it, and close() closes it.
     */
    private Connection dataBaseConnection;

    /**
     * Public setter that also redraws the connected icon from the three flags.
     */
    public void setJDBCDriverCreated(boolean isJDBCDriverCreated)
    {
        this.isJDBCDriverCreated = isJDBCDriverCreated;
        updateConnectedIcon();
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Request create JDBC driver
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param driver
     */
    public void requestCreateJDBCDriver(String driver)
    {
        // The driver name is stored before the command code is written; see databaseAccessCommando
        // for why that order matters.
        databaseDriver = driver;
        databaseAccessCommando = CREATE_DRIVER;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Create JDBC driver
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param driver
     */
    private void createJDBCDriver(String driver)
    {
        try
        {
            // Each status goes both to the foot panel and to the query shell's answer window,
            // where it is wrapped in \n\r pairs.
            analysisFrame.getAnalysisFootPanel().setFootText(createingDriverText + " '" + driver + "'",
                    AnalysisFootPanel.MESSAGE_TYPE_NO_CHANGE);
            databaseQueryShellPanel.addTextToAnswerWindow("\n\r" + createingDriverText + " '" + driver + "'\n\r");
            // Loads and initialises the named class and creates an instance. A JDBC driver class
            // registers itself with DriverManager when it is initialised, and the later
            // getConnection calls depend on that registration.
            Class.forName(driver).newInstance();
            analysisFrame.getAnalysisFootPanel().setFootText(driverCreatedText + " '" + driver + "'",
                    AnalysisFootPanel.MESSAGE_TYPE_NO_CHANGE);
            databaseQueryShellPanel.addTextToAnswerWindow("\n\r" + driverCreatedText + " '" + driver + "'\n\r");
            setJDBCDriverCreated(true);
        }
        catch (ClassNotFoundException e)
        {
            // Either failure clears the driver flag, so getDatabases, sendAQuery and
            // getDatabaseName act as if nothing is connected even when a connection object still
            // exists.
            setJDBCDriverCreated(false);
            analysisFrame.getAnalysisFootPanel().setFootText(unableToCreateDriverText + " '" + driver + "', " + e.toString(),
                    AnalysisFootPanel.MESSAGE_TYPE_ERROR);
            databaseQueryShellPanel.addTextToAnswerWindow("\n\r" + unableToCreateDriverText + " '" + driver + "',\n\r" + e.toString() +
                    "\n\r");
        }
        catch (Exception e)
        {
            setJDBCDriverCreated(false);
            analysisFrame.getAnalysisFootPanel().setFootText(unableToCreateDriverText + " '" + driver + "', " + e.toString(),
                    AnalysisFootPanel.MESSAGE_TYPE_ERROR);
            databaseQueryShellPanel.addTextToAnswerWindow("\n\r" + unableToCreateDriverText + " '" + driver + "'\n\r" + e.toString() +
                    "\n\r");
        }
        // Runs after success and after any caught exception, so the config panel is enabled again
        // whatever the outcome.
        databaseConfigPanel.setEnabled(true);
    }

    /**
     * True after a connection to a named database; sendAQuery and getDatabaseName need it together
     * with the driver flag.
     */
    private boolean isDatabaseConnected = false;

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Set method for isDatabaseConnected
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param isDatabaseConnected
     */
    public void setIsDatabaseConnected(boolean isDatabaseConnected)
    {
        this.isDatabaseConnected = isDatabaseConnected;
        updateConnectedIcon();
    }

    /**
     * True after a connection to the server alone or to a database; getDatabases and
     * createNewDatabase check it, and this class only ever sets it to true.
     */
    private boolean isDatabaseServerConnected = false;

    /**
     * Names collected by getDatabases; created on demand by makeReadyDatabaseNameVector and
     * exposed through the public accessors.
     */
    private Vector databaseNameVector;

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Set method for isDatabaseServerConnected
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param isDatabaseServerConnected
     */
    public void setIsDatabaseServerConnected(boolean isDatabaseServerConnected)
    {
        this.isDatabaseServerConnected = isDatabaseServerConnected;
        updateConnectedIcon();
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Request connect to database
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param name
     * @param user
     * @param password
     */
    public void requestConnectToDatabase(String name, String user, String password)
    {
        // All three parameters are stored before the command code is written; see
        // databaseAccessCommando.
        databaseName = name;
        databaseUser = user;
        databasePassword = password;
        databaseAccessCommando = CONNECT_TO_DATABASE;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Connect to database
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param dataBase
     * @param user
     * @param password
     */
    private void connectToDatabase(String dataBase, String user, String password)
    {
        // Check if database exists
        connectToDatabase(databaseConfigPanel.dbIPNrTextField.getText(), null, user, password);
        // Works in two steps. First a server-level connection is opened, because a null database
        // leaves the URL path empty, so that "show databases;" can run. Only if the name is listed
        // does a second connection to that database replace the first. Asking for "Weld" when the
        // server lists "weld" matches, since the check ignores case.
        if (doesDatabaseExist(dataBase))
            // Connect to database
            connectToDatabase(databaseConfigPanel.dbIPNrTextField.getText(), dataBase, user, password);
        else
        {
            // An unknown name leaves the server-level connection open and the database flag
            // unchanged; this text is fixed English and is not read from the config.
            analysisFrame.getAnalysisFootPanel().setFootText("Unable to connect to database '" + dataBase + "', database does not exist",
                    AnalysisFootPanel.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Connect to database
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param ipNr
     * @param dataBase
     * @param user
     * @param password
     */
    private void connectToDatabase(String ipNr, String dataBase, String user, String password)
    {
        if (dataBase == null || dataBase.length() < 1)
            dataBase = ""; // If "" then connect to database server
        else
            dataBase = dataBase.trim();

        try
        {
            analysisFrame.getAnalysisFootPanel().setFootText(connectToDatabaseText + " '" + dataBase + "'",
                    AnalysisFootPanel.MESSAGE_TYPE_NORMAL);
            databaseQueryShellPanel.addTextToAnswerWindow("\n\r" +
                    connectToDatabaseText + " ipNr='" + ipNr + "', dataBase='" + dataBase + "',  user='" + user + "'\n\r");
            System.out.println("dataBaseConnection");
            // The connection it replaces is closed once the new one is open.
            Connection oldConnection = dataBaseConnection;
            // If getConnection throws, the assignment does not happen and the previous connection
            // stays in place and open.
            dataBaseConnection = DriverManager.getConnection("jdbc:mysql://" + ipNr + "/" + dataBase, user, password);
            if (oldConnection != null)
                oldConnection.close();
            System.out.println("dataBaseConnection" + dataBaseConnection);

            // An empty name sets only the server flag; a named database sets both flags, since a
            // database connection also reaches the server.
            if (dataBase.length() == 0)
            {
                analysisFrame.getAnalysisFootPanel().setFootText(databaseServerConnectedText,
                        AnalysisFootPanel.MESSAGE_TYPE_NO_CHANGE);
                databaseQueryShellPanel.addTextToAnswerWindow("\n\r" + databaseServerConnectedText + "'\n\r");
                setIsDatabaseServerConnected(true);
            }
            else
            {
                analysisFrame.getAnalysisFootPanel().setFootText(databaseConnectedText + " '" + dataBase + "'",
                        AnalysisFootPanel.MESSAGE_TYPE_NO_CHANGE);
                databaseQueryShellPanel.addTextToAnswerWindow("\n\r" + databaseConnectedText + " '" +        dataBase + "'\n\r");
                setIsDatabaseConnected(true);
                // Set database server connected to true
                setIsDatabaseServerConnected(true);
            }
        }
        catch (SQLException e)
        {
            // Only the database flag is cleared here; the server flag and the driver flag keep
            // their values.
            setIsDatabaseConnected(false);
            analysisFrame.getAnalysisFootPanel().setFootText(unableToConnectToDatabaseText + " '" + dataBase + "', " + e.toString(),
                    AnalysisFootPanel.MESSAGE_TYPE_ERROR);
            databaseQueryShellPanel.addTextToAnswerWindow("\n\r" + unableToConnectToDatabaseText + " '" + dataBase + "',\n\r" + e.toString() +
                    "\n\r");
        }
        catch (Exception e)
        {
            setIsDatabaseConnected(false);
            analysisFrame.getAnalysisFootPanel().setFootText(unableToConnectToDatabaseText + " '" + dataBase + "', " + e.toString(),
                    AnalysisFootPanel.MESSAGE_TYPE_ERROR);
            databaseQueryShellPanel.addTextToAnswerWindow("\n\r" + unableToConnectToDatabaseText + " '" + dataBase + "',\n\r" + e.toString() +
                    "\n\r");
        }
        // Enables the management panel again after every attempt, whether it succeeded or not.
        databaseManagementPanel.setEnabled(true);
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Update "Connected"-icon
     * --------------------------------------------------------------------
     * ********************************************************************
     */
    private void updateConnectedIcon()
    {
        // The first argument marks the server as connected and the second the database, each only
        // while the driver flag is also true.
        analysisFrame.getAnalysisFootPanel().setDatabaseIsConected(
                isJDBCDriverCreated && isDatabaseServerConnected,
                isJDBCDriverCreated && isDatabaseConnected);
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Does database exist?
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param dataBase
     * @return
     */
    private boolean doesDatabaseExist(String dataBase)
    {
        // Clears or creates the list first, so names from an earlier call never count. If
        // getDatabases fails or is not connected, the list stays empty and the result is false.
        makeReadyDatabaseNameVector();
        getDatabases("show databases;");
        for (int i = 0; i < databaseNameVector.size(); i++)
        {
            if (databaseNameVector.elementAt(i).toString().equalsIgnoreCase(dataBase))
                return true;
        }

        return false;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Request Get databases (does nothing)
     * --------------------------------------------------------------------
     * ********************************************************************
     */
    public void requestGetDatabases()
    {
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Get databases
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param query
     */
    private void getDatabases(String query)
    {
        try
        {
            // Needs the server flag rather than the database flag, because doesDatabaseExist calls
            // it over the server-level connection.
            if (isDatabaseServerConnected && isJDBCDriverCreated)
            {
                Statement statement = dataBaseConnection.createStatement();
                ResultSet resultSet = statement.executeQuery(query);
                ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
                int nrOfColumns = resultSetMetaData.getColumnCount();
                // Every column of every row is added in row order; "show databases;" returns one
                // column, so the list gets one name per database.
                while (resultSet.next())
                    for (int i = 1; i <= nrOfColumns; i++)
                        databaseNameVector.addElement(resultSet.getString(i));
            }
            else
                analysisFrame.getAnalysisFootPanel().setFootText("noDatabaseServerConnected",
                                   analysisFrame.getAnalysisFootPanel().MESSAGE_TYPE_ERROR);

        }
        catch (SQLException e)
        {
            analysisFrame.getAnalysisFootPanel().setFootText("SQL Error : " + e.toString(),
                    analysisFrame.getAnalysisFootPanel().MESSAGE_TYPE_ERROR);
        }
        catch (Exception e)
        {
            analysisFrame.getAnalysisFootPanel().setFootText("Error : " + e.toString(),
                               analysisFrame.getAnalysisFootPanel().MESSAGE_TYPE_NO_CHANGE);
        }

        // Runs after success and after any caught exception, so the management panel is enabled
        // again.
        databaseManagementPanel.setEnabled(true);
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Create database "VectorStorage"
     * --------------------------------------------------------------------
     * ********************************************************************
     */
    public void createDatabaseNameVector()
    {
        databaseNameVector = new Vector();
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Return database "VectorStorage"
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @return
     */
    public Vector getDatabaseNameVector()
    {
        return databaseNameVector;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Clears the VectorStorage
     * --------------------------------------------------------------------
     * ********************************************************************
     */
    public void clearDatabaseNameVector()
    {
        // Empties the list in place; does nothing before the list exists.
        if (databaseNameVector != null)
            databaseNameVector.clear();
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Make ready the selected VectorStorage
     * --------------------------------------------------------------------
     * ********************************************************************
     */
    public void makeReadyDatabaseNameVector()
    {
        // Clears the existing list or creates one; anyone holding the list from
        // getDatabaseNameVector then sees the new contents.
        if (databaseNameVector != null)
            databaseNameVector.clear();
        else
            createDatabaseNameVector();
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Send A database query
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param query
     */
    public void requestSendAQuery(String query)
    {
        // The send button is disabled on the caller's thread before queuing. sendAQuery enables it
        // again at its end, whether the query succeeds or fails with an exception, so the shell
        // has one query in flight at a time.
        databaseQueryShellPanel.questionSendButton.setEnabled(false);
        databaseQuery = query;
        databaseAccessCommando = SEND_A_QUERY;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Send A database query
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param query
     */
    private void sendAQuery(String query)
    {
        try
        {
            // Requires both the database flag and the driver flag; a server-only connection gets
            // the noDatabaseConnected error.
            if (isDatabaseConnected && isJDBCDriverCreated)
            {
                analysisFrame.getAnalysisFootPanel().setFootText(waitingOnAnswerFromDBServer,
                    AnalysisFootPanel.MESSAGE_TYPE_NO_CHANGE);
                // A blank line in the answer window separates this result from earlier output.
                databaseQueryShellPanel.addTextToAnswerWindow("\n\r");

                Statement statement = null;
                ResultSet resultSet = null;

                try
                {
                    System.out.println("1");
                    statement = dataBaseConnection.createStatement();
                    System.out.println("2");
                    // executeQuery accepts only statements that return a result set; any other
                    // statement throws SQLException, which reaches the outer catch and shows "SQL
                    // Error : ...".
                    resultSet = statement.executeQuery(query);
                    System.out.println("3");
                }
                catch (Exception e)
                {
                    System.out.println("ERROR sendAQuery");
                    // Rethrown after the console message so the outer catches report it in the
                    // foot panel.
                    throw e;
                }

                // Traced with newColSt " " and newLineSt "\n\r": a result with columns id and name
                // and one row 1, weld is written as "id name\n\r\n\r1 weld\n\r". The column
                // separator goes only between columns, never after the last one.
                ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
                int nrOfColums = resultSetMetaData.getColumnCount();
                // Print name of columns
                for (int i = 1; i <= nrOfColums; i++)
                {
                    // getColumnLabel returns the AS alias when the query gives one, otherwise the
                    // column name.
                    databaseQueryShellPanel.addTextToAnswerWindow(resultSetMetaData.getColumnLabel(i));
                    if (i < nrOfColums)
                        databaseQueryShellPanel.addTextToAnswerWindow(newColSt);
                }
                // Two line separators set the header apart from the first row.
                databaseQueryShellPanel.addTextToAnswerWindow(newLineSt + newLineSt);
                // Print the rows
                while (resultSet.next())
                {
                    for (int i = 1; i <= nrOfColums; i++)
                    {
                        databaseQueryShellPanel.addTextToAnswerWindow(resultSet.getString(i));
                        if (i < nrOfColums)
                            databaseQueryShellPanel.addTextToAnswerWindow(newColSt);
                    }
                    databaseQueryShellPanel.addTextToAnswerWindow(newLineSt);
                }
                analysisFrame.getAnalysisFootPanel().setFootText(answerRecieved,
                        AnalysisFootPanel.MESSAGE_TYPE_NO_CHANGE);
            }
            else
            {
                analysisFrame.getAnalysisFootPanel().setFootText(noDatabaseConnected, AnalysisFootPanel.MESSAGE_TYPE_ERROR);
            }

        }
        catch (SQLException e)
        {
            analysisFrame.getAnalysisFootPanel().setFootText("SQL Error : " + e.toString(), AnalysisFootPanel.MESSAGE_TYPE_ERROR);
        }
        catch (Exception e)
        {
            analysisFrame.getAnalysisFootPanel().setFootText("Error : " + e.toString(),
                    AnalysisFootPanel.MESSAGE_TYPE_NO_CHANGE);
        }
        databaseQueryShellPanel.questionSendButton.setEnabled(true);
    }

    /**
     * Line separator for query output, with escapes turned into control characters by
     * parseNewLineSt.
     */
    private String newLineSt = "";

    /**
     * Reads "NewLineSt" from the table it is given, which is configDBHT when called from doUIInit.
     * A missing, empty or "null" value falls back to a real newline followed by a carriage return.
     */
    private void parseNewLineSt(Hashtable configUIHT)
    {
        try
        {
            newLineSt = (String) configUIHT.
                        get("NewLineSt");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "NewLineSt" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "NewLineSt" +
                            "' in language config file.");
        }

        if (newLineSt == null ||
            newLineSt.length() == 0 ||
            newLineSt.equalsIgnoreCase("null"))
            newLineSt = "\n\r";

        /*
        * Replace escaped special characters with the real characters
        */
        while (newLineSt.indexOf("\\n") >= 0)
        {
            // Each pass replaces the first backslash-n pair with a real newline. A configured
            // backslash-n backslash-r thus ends as a newline and then a carriage return after the
            // next loop. The loops end because the inserted characters contain no backslash.
            int i = newLineSt.indexOf("\\n");
            newLineSt = newLineSt.substring(0, i) + '\n' + newLineSt.substring(i + 2, newLineSt.length());
        }
        while (newLineSt.indexOf("\\r") >= 0)
        {
            // Same replacement for backslash-r, giving a carriage return.
            int i = newLineSt.indexOf("\\r");
            newLineSt = newLineSt.substring(0, i) + '\r' + newLineSt.substring(i + 2, newLineSt.length());
        }
        while (newLineSt.indexOf("\\t") >= 0)
        {
            // Same replacement for backslash-t, giving a tab.
            int i = newLineSt.indexOf("\\t");
            newLineSt = newLineSt.substring(0, i) + '\t' + newLineSt.substring(i + 2, newLineSt.length());
        }
    }

    /**
     * Column separator for query output; it defaults to a single space.
     */
    private String newColSt = "";

    /**
     * Same lookup, fallback and escape handling as parseNewLineSt, for the key "NewColSt"; a
     * configured backslash-t gives tab-separated output.
     */
    private void parseNewColSt(Hashtable configUIHT)
    {
        try
        {
            newColSt = (String) configUIHT.
                       get("NewColSt");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "NewColSt" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "NewColSt" +
                            "' in language config file.");
        }

        if (newColSt == null ||
            newColSt.length() == 0 ||
            newColSt.equalsIgnoreCase("null"))
            newColSt = " ";

        /*
        * Replace escaped special characters with the real characters
        */
        while (newColSt.indexOf("\\n") >= 0)
        {
            int i = newColSt.indexOf("\\n");
            newColSt = newColSt.substring(0, i) + '\n' + newColSt.substring(i + 2, newColSt.length());
        }
        while (newColSt.indexOf("\\r") >= 0)
        {
            int i = newColSt.indexOf("\\r");
            newColSt = newColSt.substring(0, i) + '\r' + newColSt.substring(i + 2, newColSt.length());
        }
        while (newColSt.indexOf("\\t") >= 0)
        {
            int i = newColSt.indexOf("\\t");
            newColSt = newColSt.substring(0, i) + '\t' + newColSt.substring(i + 2, newColSt.length());
        }

    }

    /**
     * Name passed to requestCreateNewDatabase and read by the worker in databaseAccessStep.
     */
    private volatile String createDatabaseName = "";

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Request Create new database
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param databaseName
     */
    public void requestCreateNewDatabase(String databaseName)
    {
        createDatabaseName = databaseName;
        databaseAccessCommando = CREATE_NEW_DATABASE;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Create new database
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param databaseName
     */
    private void createNewDatabase(String databaseName)
    {
        // Needs only the server flag, since CREATE DATABASE runs over the server-level connection;
        // the tables are then created through tableAccess on the same connection.
        if (isDatabaseServerConnected)
        {
            createEmptyDatabase(databaseName);
            tableAccess.createAllEmptyTables(databaseName, dataBaseConnection);
        }
        else
            analysisFrame.getAnalysisFootPanel().setFootText("You are not connected to the database server",
                    AnalysisFootPanel.MESSAGE_TYPE_ERROR);
        // The management panel is enabled again whether or not the server was connected.
        databaseManagementPanel.setEnabled(true);
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Create an empty database
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param databaseName
     */
    public void createEmptyDatabase(String databaseName)
    {

        // Public and checks no flag; with no connection yet, the NullPointerException lands in the
        // outer catch and is shown as a foot error.
        try
        {
            analysisFrame.getAnalysisFootPanel().setFootText("Create database '" + databaseName + "'",
                    AnalysisFootPanel.MESSAGE_TYPE_NORMAL);
            Statement statement = dataBaseConnection.createStatement();

            // The inner try keeps a failing CREATE DATABASE, for instance for a name that already
            // exists, apart from a failure to get a Statement; after an inner failure the
            // statement is still closed below.
            try
            {
                statement.executeUpdate("CREATE DATABASE " + quoteIdentifier(databaseName));
                analysisFrame.getAnalysisFootPanel().setFootText("Database created '" + databaseName + "'",
                        AnalysisFootPanel.MESSAGE_TYPE_NO_CHANGE);
            }
            catch (Exception e)
            {
                errorLog.severe("Error : " + e.toString());
                analysisFrame.getAnalysisFootPanel().setFootText("Unable to create database '" +
                        databaseName + "' : " + e.toString(),
                        AnalysisFootPanel.MESSAGE_TYPE_ERROR);
            }

            statement.close();
        }
        catch (Exception e)
        {
            analysisFrame.getAnalysisFootPanel().setFootText("Unable to create database '" +
                    databaseName + "' : " + e.toString(),
                    AnalysisFootPanel.MESSAGE_TYPE_ERROR);
        }

    }

    /**
     * Quotes a MySQL identifier, doubling any embedded backtick.
     */
    private String quoteIdentifier(String name)
    {
        // Trims the name, doubles each backtick and wraps the result in backticks, so " my`db "
        // becomes `my``db` and the name cannot end the identifier early. A null name throws
        // NullPointerException, which the inner catch of createEmptyDatabase reports.
        return "`" + name.trim().replace("`", "``") + "`";
    }

    private volatile String logDirectory = "";

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Request insert log files
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param logDirectory
     */
    public void requestInsertLogFiles(String logDirectory)
    {
        // The directory is stored before the command code is written; see databaseAccessCommando.
        this.logDirectory = logDirectory;
        databaseAccessCommando = INSERT_LOG_FILES;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Insert log files
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param logDirectory
     */
    private void insertLogFiles(String logDirectory)
    {
        // The walk starts with an empty group name, so the top directory's last name becomes the
        // first part of every group name.
        try
        {
            analysisFrame.getAnalysisFootPanel().setFootText(uiTextStartInsertLogFiles,
                    MESSAGE_TYPE_NORMAL);
            loopAllSessionsAndInsertToDatabase(logDirectory, "");
        }
        catch (Exception e)
        {
            errorLog.warning("Error : " + e.toString());
        }
        // The done text and the panel enable run even after a failure; most errors inside the walk
        // are already caught and reported per directory or per file.
        analysisFrame.getAnalysisFootPanel().setFootText(uiTextInsertLogfilesDone,
               MESSAGE_TYPE_NO_CHANGE);
        databaseLogInsertionPanel.setEnabled(true);

    }

    /**
     * Checked before each subdirectory and each file of the walk; while it is false the walk
     * neither descends nor inserts.
     */
    private boolean doLogFileGenerationLoop = true;

    /**
     * Helper that creates the tables of a new database and inserts parsed log events;
     * createTableAccess builds it with this class as its output object.
     */
    private TableAccess tableAccess;

    /**
     * Helper that looks up and creates session groups by dotted name on the shared connection.
     */
    private SessionGroupsAccess sessionGroupsAccess;

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Loop through log file group (session group)
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param dir
     * @param groupName
     */
    private void loopAllSessionsAndInsertToDatabase(String dir, String groupName)
    {
        // Group names are dotted paths of directory names: starting at .../Plant gives "Plant",
        // its subdirectory Line1 gives "Plant.Line1", then "Plant.Line1.SessionLogs", then
        // "Plant.Line1.SessionLogs.Session-12".
        String lastDirectoryName = fileTool.getLastDirInPath(dir);
        if (groupName.length() > 0)
            groupName += "." + lastDirectoryName;
        else
            groupName = lastDirectoryName;

        // Loop and call for each sub directory
        try
        {
            // Subdirectories are walked before this directory's files, depth first; if a directory
            // cannot be listed, the error is shown and its files are still tried.
            String[] dirs = fileTool.getDirsInDir(dir, null);
            for (int i = 0; i < dirs.length; i++)
            {
                if (doLogFileGenerationLoop)
                    loopAllSessionsAndInsertToDatabase(fileTool.appendPathAndName(dir, dirs[i], File.separatorChar), groupName);
            }
        }
        catch (Exception e)
        {
            analysisFrame.getAnalysisFootPanel().setFootText("Error : Unable to read directories in '" + dir + "' : " + e.toString(),
                    AnalysisFootPanel.MESSAGE_TYPE_ERROR);
            errorLog.warning("Error : Unable to read directories in '" + dir + "'");
        }

        // Insert each sessions into database
        try
        {
            // A failure while listing or inserting stops the remaining files of this directory
            // only; the parent's walk goes on.
            String[] files = fileTool.getFilesWithPathInDir(dir, null);
            for (int i = 0; i < files.length; i++)
            {
                if (doLogFileGenerationLoop)
                {
                    // Only names ending in .log trigger an insert, but the file inserted is the
                    // one insertLogFile derives from the directory, not files[i].
                    if (files[i].endsWith(".log"))
                    {
                        int sessionGroupIDNr = -1;
                        // Group name without the "SessionLogs" part; create the group if needed
                        // (a walk started at SessionLogs itself has no group: -1)
                        if (groupName.indexOf("SessionLogs") > 0)
                        {
                            // Cuts the name just before the dot that precedes SessionLogs:
                            // "Plant.Line1.SessionLogs.Session-12" gives "Plant.Line1".
                            groupName = groupName.substring(0, groupName.indexOf("SessionLogs") - 1);

                            // Looks the group up, creates it and any missing parents, then looks
                            // it up again to get the number just assigned.
                            sessionGroupIDNr = sessionGroupsAccess.getGroupNr(groupName, dataBaseConnection);
                            if (sessionGroupIDNr == -1) // Not alredy in database?
                                createNewGroup(groupName);
                            sessionGroupIDNr = sessionGroupsAccess.getGroupNr(groupName, dataBaseConnection);
                        }

                        // The session directory itself is passed; insertLogFile derives the log
                        // file and the session number from its name.
                        insertLogFile(dir, "", sessionGroupIDNr);
                    }
                }
            }
        }
        catch (Exception e)
        {
            analysisFrame.getAnalysisFootPanel().setFootText("Error : Unable to inser files in '" + dir + "' : " + e.toString(),
                   AnalysisFootPanel.MESSAGE_TYPE_ERROR);
            errorLog.warning("Error : Unable to read files in '" + dir + "'");
        }
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Create new group (filegroup)
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param groupName
     */
    public void createNewGroup(String groupName)
    {
        // A name without a dot becomes a top-level group with parent -1. Otherwise the parent is
        // the part before the last dot and is created first by recursion if missing, so
        // "Plant.Line1.Cell3" creates "Plant", then "Plant.Line1", then "Plant.Line1.Cell3", one
        // level per dot.
        try
        {
            if (groupName.indexOf(".") == -1)
                sessionGroupsAccess.createNewGroup(groupName, -1, dataBaseConnection);
            else
            {
                String memberOfGroup = groupName.substring(0, groupName.lastIndexOf("."));
                int memberOfGroupNr = sessionGroupsAccess.getGroupNr(memberOfGroup, dataBaseConnection);

                if (memberOfGroupNr == -1) //Not alredy in database?
                    createNewGroup(memberOfGroup);
                // Fetched again because the recursive call may just have created the parent.
                memberOfGroupNr = sessionGroupsAccess.getGroupNr(memberOfGroup, dataBaseConnection);

                sessionGroupsAccess.createNewGroup(groupName, memberOfGroupNr, dataBaseConnection);
            }
        }
        catch (Exception e)
        {
            // A failure is only shown in the foot panel; the caller then looks the group up again
            // and may receive -1.
            analysisFrame.getAnalysisFootPanel().setFootText("Error : " +
                    "groupName='" + groupName + "', : " + e.toString(),
                    MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - getSessionID
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param logDirectory
     * @return
     */
    private int getSessionID(String logDirectory)
    {
        // Parses the text after the last hyphen of the directory's last name, so Session-12 gives
        // 12. Without a hyphen lastIndexOf returns -1 and the whole name is parsed; a non-number
        // such as "Session" throws, is shown as an error, and -1 is returned.
        int nr = -1;
        String nrSt = "";
        try
        {
            String lastDirectoryName = fileTool.getLastDirInPath(logDirectory);
            nrSt = lastDirectoryName.substring(lastDirectoryName.lastIndexOf("-") + 1,
                                               lastDirectoryName.length());
            nr = new Integer(nrSt).intValue();
        }
        catch (Exception e)
        {
            analysisFrame.getAnalysisFootPanel().setFootText("Error getSessionID : " +
                    "nrSt='" + nrSt + "', : " + e.toString(),
                    MESSAGE_TYPE_ERROR);
        }

        return nr;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Insert log file into database
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param logDirectory
     * @param sessionGroupIDName
     * @param sessionGroupIDNr
     */
    private void insertLogFile(String logDirectory, String sessionGroupIDName, int sessionGroupIDNr)
    {
        // Builds the log path from the directory, so .../Session-12 becomes
        // .../Session-12/Session-12.log. The parser receives the group name and number and the
        // session number, and its event vector goes to tableAccess with the shared connection.
        try
        {
            analysisFrame.getAnalysisFootPanel().setFootText(uiTextInsertLogFile + " : " + logDirectory,
                    MESSAGE_TYPE_NO_CHANGE);
            String lastDirectoryName = fileTool.getLastDirInPath(logDirectory);
            String logFile = fileTool.appendPathAndName(logDirectory, lastDirectoryName + ".log", File.separatorChar);
            SessionLogEventParser sessionLogEventParser = new SessionLogEventParser();
            sessionLogEventParser.setSessionGroupIDName(sessionGroupIDName);
            sessionLogEventParser.setSessionGroupIDNr(sessionGroupIDNr);
            sessionLogEventParser.sessionID = getSessionID(logDirectory);
            sessionLogEventParser.setInfoLogTextRubric("Session Log : ");
            Vector eventVector = sessionLogEventParser.parseFile(logFile, logFile);
            tableAccess.insertSessionLogEventVector(eventVector, dataBaseConnection);
        }
        catch (Exception e)
        {
            // Errors are logged and shown but not rethrown, so the caller's loop goes on with the
            // next file.
            errorLog.warning("Error : " + e.toString());
            analysisFrame.getAnalysisFootPanel().setFootText("Error : " + e.toString(),
                   MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Set database access foot text.
     * Ignored by the DatabaseMgr
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param text
     * @param messageType
     */
    public void setDatabaseAccessFootText(String text, Integer messageType)
    {

    }

    /**
     ****************************************************************
     * ============================================================ *
     = End Database                                               =
     * ============================================================ *
     ****************************************************************
     */

    /**
     ****************************************************************
     * ============================================================ *
     = Begin Table Access                                         =
     * ============================================================ *
     ****************************************************************
     */

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Set method for value
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param tableAccess
     */
    private void setTableAccess(TableAccess tableAccess)
    {
        this.tableAccess = tableAccess;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Get method for value
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @return
     */
    public TableAccess getTableAccess()
    {
        return tableAccess;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Create table access
     * --------------------------------------------------------------------
     * ********************************************************************
     */
    private void createTableAccess()
    {

        // Registers this manager as the helper's output object and gives it the language table
        // before its doInit; a failure is only logged.
        try
        {
            tableAccess = new TableAccess();
            tableAccess.setDatabaseAccessUIOutputObject(this);
            tableAccess.setConfigUIHT(configUIHT);
            tableAccess.doInit();
        }
        catch (Exception e)
        {
            errorLog.severe("Error: " + e.toString());
        }

    }

    /**
     ****************************************************************
     * ============================================================ *
     = End Table Access                                           =
     * ============================================================ *
     ****************************************************************
     */

    /**
     ****************************************************************
     * ============================================================ *
     = Begin Session Access                                       =
     * ============================================================ *
     ****************************************************************
     */

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Set method for value
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @param sessionGroupsAccess
     */
    private void setSessionGroupsAccess(SessionGroupsAccess sessionGroupsAccess)
    {
        this.sessionGroupsAccess = sessionGroupsAccess;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Get method for value
     * --------------------------------------------------------------------
     * ********************************************************************
     *
     * @return
     */
    public SessionGroupsAccess getSessionGroupsAccess()
    {
        return sessionGroupsAccess;
    }

    /**
     * ********************************************************************
     * --------------------------------------------------------------------
     * - Create session access
     * --------------------------------------------------------------------
     * ********************************************************************
     */
    private void createSessionGroupsAccess()
    {
        // Same wiring as createTableAccess for the session group helper; a failure is only logged.
        try
        {
            sessionGroupsAccess = new SessionGroupsAccess();
            sessionGroupsAccess.setDatabaseAccessUIOutputObject(this);
            sessionGroupsAccess.setConfigUIHT(configUIHT);
            sessionGroupsAccess.doInit();
        }
        catch (Exception e)
        {
            errorLog.severe("Error: " + e.toString());
        }
    }

    /**
     ****************************************************************
     * ============================================================ *
     = End Session Access                                         =
     * ============================================================ *
     ****************************************************************
     */

    /**
     ****************************************************************
     ================================================================
     = Begin UI Text                                              =
     ================================================================
     ****************************************************************
     */

    private String uiTextStartInsertLogFiles = "";

    /**
     * Foot text set when insertLogFiles starts, read from a key under the DatabaseMgr prefix of
     * the language table.
     */
    private void parseUITextStartInsertLogFiles(Hashtable configUIHT)
    {
        try
        {
            uiTextStartInsertLogFiles = (String) configUIHT.
                                        get("weldelor.client.analysis.database.DatabaseMgr-StartInsertLogFiles");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.DatabaseMgr-StartInsertLogFiles" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.DatabaseMgr-StartInsertLogFiles" +
                            "' in language config file.");
        }

        if (uiTextStartInsertLogFiles == null ||
            uiTextStartInsertLogFiles.length() == 0 ||
            uiTextStartInsertLogFiles.equalsIgnoreCase("null"))
            uiTextStartInsertLogFiles = "Start adding log information to database";
    }

    private String uiTextInsertLogfilesDone = "";

    /**
     * Foot text set after the walk ends, whether or not parts of it failed.
     */
    private void parseUITextInsertLogfilesDone(Hashtable configUIHT)
    {
        try
        {
            uiTextInsertLogfilesDone = (String) configUIHT.
                                       get("weldelor.client.analysis.database.DatabaseMgr-InsertLogfilesDone");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.DatabaseMgr-InsertLogfilesDone" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.DatabaseMgr-InsertLogfilesDone" +
                            "' in language config file.");
        }

        if (uiTextInsertLogfilesDone == null ||
            uiTextInsertLogfilesDone.length() == 0 ||
            uiTextInsertLogfilesDone.equalsIgnoreCase("null"))
            uiTextInsertLogfilesDone = "Insert log files done";
    }

    private String uiTextInsertLogFile = "";

    /**
     * Prefix of the foot text shown for each file, followed by " : " and the session directory
     * path.
     */
    private void parseUITextInsertLogFile(Hashtable configUIHT)
    {
        try
        {
            uiTextInsertLogFile = (String) configUIHT.
                                  get("weldelor.client.analysis.database.DatabaseMgr-InsertLogFile");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair '" +
                            "weldelor.client.analysis.database.DatabaseMgr-InsertLogFile" +
                            "' in language config file.");
        }
        catch (Exception e)
        {
            errorLog.severe("Unable to get variable '" +
                            "weldelor.client.analysis.database.DatabaseMgr-InsertLogFile" +
                            "' in language config file.");
        }

        if (uiTextInsertLogFile == null ||
            uiTextInsertLogFile.length() == 0 ||
            uiTextInsertLogFile.equalsIgnoreCase("null"))
            uiTextInsertLogFile = "Insert log file";
    }

    /**
     ****************************************************************
     = End UI Text                                                =
     ================================================================
     ****************************************************************
     */

}
