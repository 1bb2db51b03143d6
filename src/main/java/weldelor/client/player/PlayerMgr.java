/*
 * Runs the player side of a session on the client. doInit prepares the session data, builds a 2D
 * UI, the map view and, for prediction roles, a prediction manager, then shows a ready dialog and
 * tells the server the player is ready. The environment, managers, session data, client, client
 * data, timer, role and configuration tables are injected through setters and must all be set
 * before doInit. After that, parseMessage routes each server message by type or receiver module to
 * map, unit, vehicle, personnel, station, location, assignment, session-control and UI handlers.
 * Session-state messages switch SessionData.sessionState and drive the ClientTimer, and outgoing
 * time-sync and ready messages go through the client data's connection send queue.
 */
package weldelor.client.player;

import weldelor.client.client.client.Client;
import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.gate.PlayerReadyConfirmationDialog;
import weldelor.client.client.gate.ShowLoadingSystemWindow;
import weldelor.client.player.playerMapView.PlayerMapViewMgr;
import weldelor.client.prediction.PredictionMgr;
import weldelor.client.prediction.ui.PredictionPanel;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireState;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.object.ObjectData;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.symbol.SymbolData;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitState;
import weldelor.global.unit.command.Command;
import weldelor.tools.clientData.ClientDataConstants;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is container for the session that should be controlled by the player.
 */

public class PlayerMgr
    implements ActionListener, PropertyChangeListener
{

    /**
     * Supplies the info, trace and error logs, the tools and the client data. Every catch block in
     * this class logs through it, so it must be set before any other method runs.
     * disposeAllObjects clears it.
     */
    private Environment systemObjects_Env;
    /**
     * Shared manager registry. createUI2DMgr registers the new UI2DMgr here, and parseMessage
     * fetches the mail, diary, vehicle, station, unit, system-load, session-config and base-panel
     * managers from it.
     */
    private Managers systemObjects_Mgrs;
    /**
     * Session model that doInit and initSession prepare for play. The ready, start, pause and stop
     * methods switch its sessionState field. reset disposes it before clearing every reference.
     */
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
        this.systemObjects_Env = systemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
    {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
    {
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    
    public SessionData systemObjects_GetSessionData()
    {
        return this.systemObjects_SessionData;
    }
    
    /**
     * Base URL that initSession loads images from when the cloud server is off. It is also handed
     * to the UI2DMgr and the PredictionMgr.
     */
    private URL codeBase;
    
    public void setCodeBase(URL codeBase)
    {
       this.codeBase = codeBase;
    }

    /**
     * Passed unchanged to the UI2DMgr, the map view manager and the prediction manager.
     */
    private Hashtable configHT;

    public void setConfigHT(Hashtable configHT)
    {
        this.configHT = configHT;
    }

    /**
     * Text and UI table handed to the loading window, the ready dialog, the UI2DMgr and the
     * PredictionMgr. The parse methods for the database texts take a table as a parameter rather
     * than reading this field.
     */
    private Hashtable configUIHT;

    public void setConfigUIHT(Hashtable configUIHT)
    {
        this.configUIHT = configUIHT;
    }

    /**
     * Owning client. exit and exitButtonPressed set its doExitSelectedByUser flag, reset makes its
     * main frame visible, and createUI2DMgr gives it the new UI2DMgr.
     */
    private Client client;

    public void setClient(Client client)
    {
        this.client = client;
    }

    /**
     * Source of the connection and client id for every message this class sends, and of the
     * connection and id given to the UI2DMgr. The separate connection field below only goes to the
     * map view and prediction managers.
     */
    private ClientData clientData;

    public void setClientData(ClientData clientData)
    {
        this.clientData = clientData;
    }

    private ConnectionInterface connection;

    public void setConnection(ConnectionInterface connection)
    {
        this.connection = connection;
    }

    /**
     * Session clock. setSessionReady starts it, session messages set, run, pause and stop it, and
     * parseMessageUnitSetState reads its counter to time-stamp unit activity. createUI2DMgr
     * subscribes the UI2DMgr to its time-string property only when it is non-null.
     */
    private ClientTimer clientTimer;

    public void setClientTimer(ClientTimer clientTimer)
    {
        this.clientTimer = clientTimer;
    }

    /**
     * Module switches that pick branches throughout this class: tracer, vehicle, station, people,
     * unit command delay, SSP and Dyrk. doInit overwrites it with the session data's module data,
     * so a value from setModuleData only lasts until then.
     */
    private ModuleData moduleData = null;

    public void setModuleData(ModuleData moduleData)
    {
        this.moduleData = moduleData;
    }

    public ModuleData getModuleData()
    {
        return this.moduleData;
    }

    /**
     * Role of this player. Its idNr is sent with the ready message, its control lists mark
     * controllable vehicles and stations, and its see-all flags shape position updates. Its
     * prediction flag decides whether a PredictionMgr is created at all.
     */
    public RoleData roleData;

    public void setRoleData(RoleData roleData)
    {
        this.roleData = roleData;
    }

    public int threadGroupPriority = 3;

    public int threadSleepLenght = 200;

    private Vector scenarioEvents;

    public void setScenarioEvents(Vector scenarioEvents)
    {
        this.scenarioEvents = scenarioEvents;

    }

    /**
     * Handed to the UI2DMgr in createUI2DMgr.
     */
    public ThreadGroup clientThreadGroup;

    public void setClientThreadGroup(ThreadGroup clientThreadGroup)
    {
        this.clientThreadGroup = clientThreadGroup;
    }

    private TimerStorage timerStorage;

    public void setTimerStorage(TimerStorage timerStorage)
    {
        this.timerStorage = timerStorage;
    }

    private SystemInfo systemInfo;

    public void setSystemInfo(SystemInfo systemInfo)
    {
        this.systemInfo = systemInfo;
    }

    private Hashtable licenseInfoHT;

    public void setLicenseInfoHT(Hashtable licenseInfoHT)
    {
        this.licenseInfoHT = licenseInfoHT;
    }

    private LookAndFeelMgr lookAndFeelMgr;

    public void setLookAndFeel(LookAndFeelMgr lookAndFeelMgr)
    {
        this.lookAndFeelMgr = lookAndFeelMgr;
    }

    // CONSTRUCTOR

    public PlayerMgr()
    {}

    /**
     * Progress window that exists only while doInit builds the map view and prediction UIs. It is
     * disposed and set back to null before doInit continues.
     */
    ShowLoadingSystemWindow showLoadingSystemWindow;

    /**
     * Builds the full player UI for the current session. Module data is taken from the session and
     * vehicles and stations are prepared first. The UI2DMgr is built next, and then the session
     * data is initialised, because the map view and prediction managers need both. Their UIs are
     * built behind the loading window and the layout is made. Finally the ready dialog appears,
     * late managers are created and readiness goes to the server. reconstructPlayer and
     * reconstructPlayerMapWindow run this again on the same instance.
     */
    public void doInit()
    {
        // The inner try catches every exception from the build. So this outer catch only sees
        // failures from the first two statements, such as a null session data.
        try
        {
            // Replaces any value given through setModuleData. initSessionBeforCreateUI and
            // createUI2DMgr both read this field right after.
            moduleData = this.systemObjects_SessionData.getModuleData();

            this.systemObjects_Env.getInfoLog().info("");

            try
            {
                // Runs before any UI exists, so vehicle and station data already carry their role
                // control flags when the views are built.
                initSessionBeforCreateUI();

                // graphic engine 3: Java2D, the UI every engine value draws through
                this.systemObjects_Env.getTraceLog()
                    .finer("PlayerMgr *********************");
                this.systemObjects_Env.getTraceLog()
                .finer("PlayerMgr GRAPHIC_ENGINE_JAVA2D");
                this.systemObjects_Env.getTraceLog()
                .finer("PlayerMgr *********************");
                // Must come before createPlayerMapViewMgr and createPredictionMgr. The first hands
                // ui2DMgr to the map view manager, and the second adds a tab to its frame.
                createUI2DMgr();

                // With the cloud server, images and maps load from the Image/ and Map/ folders
                // under the client files path. Otherwise both arguments are null and initSession
                // falls back to loading from codeBase.
                if (this.systemObjects_Env.getCloudServerData().getUseCloudSerever())
                {
                    String imagePath = this.systemObjects_Env.getTools().fileTool.createAbsolutePath(
                        this.systemObjects_Env.getClientData().getClientFilesPath(), "Image/", null);
                    String mapPath = this.systemObjects_Env.getTools().fileTool.createAbsolutePath(
                        this.systemObjects_Env.getClientData().getClientFilesPath(), "Map/", null);
                    initSession(imagePath, mapPath);
                }
                else
                {
                    initSession(null, null);
                }

                // graphic engine 2: OpenGL
                if (this.systemObjects_Env.getClientData().getGraphicEngine() == ClientDataConstants.GRAPHIC_ENGINE_OPENGL
                    && !this.systemObjects_SessionData.getModuleData().useModuleTracer)
                {
                    // Trace output only. Neither the OpenGL nor the C3Graphic value triggers any
                    // set-up here, and both traces are skipped when the tracer module is on.
                    this.systemObjects_Env.getTraceLog()
                        .finer(
                            "PlayerMgr *********************");
                    this.systemObjects_Env.getTraceLog()
                        .finer(
                            "PlayerMgr GRAPHIC_ENGINE_OPENGL");
                    this.systemObjects_Env.getTraceLog()
                        .finer(
                            "PlayerMgr *********************");
                }

                // graphic engine 1: C3Graphic
                if (this.systemObjects_Env.getClientData().getGraphicEngine() == ClientDataConstants.GRAPHIC_ENGINE_C3GRAPHIC
                    && !this.systemObjects_SessionData.getModuleData().useModuleTracer)
                {
                    this.systemObjects_Env.getTraceLog()
                        .finer(
                            "PlayerMgr ************************");
                    this.systemObjects_Env.getTraceLog()
                        .finer(
                            "PlayerMgr GRAPHIC_ENGINE_C3GRAPHIC");
                    this.systemObjects_Env.getTraceLog()
                        .finer(
                            "PlayerMgr ************************");
                }

                // Runs after initSession, so units and objects are already prepared when the map
                // view's doInit runs. createPredictionMgr links itself to this manager's map
                // manager, so the two calls must keep this order.
                createPlayerMapViewMgr();

                // predictionMgr is created only here and only for prediction roles. Every later
                // use of predictionMgr in this class is guarded by the same roleData.prediction
                // test.
                if (roleData.prediction)
                {
                    createPredictionMgr();
                }
                
                // Owned by the 2D frame. At this point both systemObjects_Mgrs.getUI2DMgr() and
                // the ui2DMgr field refer to the manager just created.
                showLoadingSystemWindow = new ShowLoadingSystemWindow(
                    this.systemObjects_Mgrs.getUI2DMgr().getFrame2D(), true);

                showLoadingSystemWindow.systemObjects_SetEnv(this.systemObjects_Env);
                showLoadingSystemWindow.setConfigUIHT(configUIHT);
                showLoadingSystemWindow.setActionListener(this);

                // Places the window at the frame's midpoint. For example, a frame at (100, 50)
                // sized 800 by 600 gives (100 + 400, 50 + 300) = (500, 350). The ready dialog
                // below uses the same formula.
                showLoadingSystemWindow.setLocation(
                    ui2DMgr.getFrame2D().getLocation().x + ui2DMgr.getFrame2D().getSize().width / 2,
                    ui2DMgr.getFrame2D().getLocation().y + ui2DMgr.getFrame2D().getSize().height / 2);

                showLoadingSystemWindow.doInit();

                showLoadingSystemWindow.setVisible(true);

                // The map view and prediction UIs are built while the loading window is visible.
                // If the map view manager was not created above, this throws and the inner catch
                // ends doInit.
                playerMapViewMgr.createUI();

                if (roleData.prediction)
                {
                    predictionMgr.createUI();
                }

                if (ui2DMgr != null)
                {
                    ui2DMgr.layoutMake();
                }

                // The loading window is hidden, disposed and dropped right after the layout is
                // made.
                showLoadingSystemWindow.setVisible(false);

                showLoadingSystemWindow.dispose();
                showLoadingSystemWindow = null;

                // The native-screen sync followed by invalidating all panels runs twice back to
                // back once the loading window is gone.
                ui2DMgr.getFrame2D().syncNativeScreen();
                ui2DMgr.getFrame2D().invalidateAllPanels();
                ui2DMgr.getFrame2D().invalidateAllPanels2();
                
                
                ui2DMgr.getFrame2D().syncNativeScreen();
                ui2DMgr.getFrame2D().invalidateAllPanels();
                ui2DMgr.getFrame2D().invalidateAllPanels2();

                // Created with false, where the loading window used true. actionPerformed listens
                // for its OK button and hides and disposes it there.
                playerReadyConfirmationDialog = new PlayerReadyConfirmationDialog(
                    this.systemObjects_Mgrs.getUI2DMgr().getFrame2D(), false);

                playerReadyConfirmationDialog.systemObjects_SetEnv(this.systemObjects_Env);
                playerReadyConfirmationDialog.setConfigUIHT(configUIHT);
                playerReadyConfirmationDialog.setActionListener(this);

                playerReadyConfirmationDialog.setLocation(
                    ui2DMgr.getFrame2D().getLocation().x + ui2DMgr.getFrame2D().getSize().width / 2,
                    ui2DMgr.getFrame2D().getLocation().y + ui2DMgr.getFrame2D().getSize().height / 2);

                playerReadyConfirmationDialog.doInit();

                playerReadyConfirmationDialog.setVisible(true);

                // Called only after the play UI exists, with the same module and session data the
                // UI was built from.
                this.systemObjects_Mgrs.createMgrsWithSessionDataReadyAfterPlayUICreated(moduleData,
                    this.systemObjects_SessionData);

                // Sends readiness for this role at once. Pressing OK in the ready dialog later
                // sends the same message again (see actionPerformed).
                sendPlayerReady(new Integer(roleData.idNr), new Boolean(true));

                // The free heap at this point goes to the trace log between separator lines. The
                // println calls around it only add blank lines to standard output.
                Runtime runtime = Runtime.getRuntime();
                System.out.println();
                this.systemObjects_Env.getTraceLog().finer(
                    "====================================");
                this.systemObjects_Env.getTraceLog().finer(
                    "Free Memory = " + runtime.freeMemory());
                this.systemObjects_Env.getTraceLog().finer(
                    "====================================");
                System.out.println();

            }
            catch (Exception e)
            {
                e.printStackTrace();
                this.systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
        }

    }

    /**
     * Lets garbage collection release the same objects dispose does, if the JVM finalizes this
     * instance. disposeAllObjects tolerates running after dispose because it null-checks the two
     * objects it closes.
     */
    @Override
    protected void finalize()
    {
        disposeAllObjects();
    }

    public void dispose()
    {
        disposeAllObjects();
    }

    /**
     * Disposes the ready dialog and closes the map view, each inside its own try. A failure in one
     * therefore still lets the other and the clearing steps run. It then drops the collaborator
     * references and the UI texts. Afterwards the instance holds no environment, session data,
     * role or client, so the setters must be called again before doInit can work.
     */
    private void disposeAllObjects()
    {
        try
        {
            if (playerReadyConfirmationDialog != null)
            {
                try
                {
                    playerReadyConfirmationDialog.dispose();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    this.systemObjects_Env.getErrorLog().severe(
                        "Error: unable dispose playerReadyConfirmationDialog " + e.toString());
                }
            }

            // Cleared even when dispose threw, so a later call skips the dialog entirely.
            playerReadyConfirmationDialog = null;

            if (playerMapViewMgr != null)
            {
                try
                {
                    playerMapViewMgr.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    this.systemObjects_Env.getErrorLog().severe(
                        "Error: unable dispose playerMapViewMgr " + e.toString());
                }
            }

            playerMapViewMgr = null;
            answerRecieved = null;
            client = null;
            clientData = null;
            clientThreadGroup = null;
            clientTimer = null;
            codeBase = null;
            configCheckOutput = null;
            configHT = null;
            configUIHT = null;
            connection = null;
            connectToDatabaseText = null;
            createingDriverText = null;
            databaseConnectedText = null;
            systemObjects_Env = null;
            licenseInfoHT = null;
            lookAndFeelMgr = null;
            noDatabaseConnected = null;
            roleData = null;
            scenarioEvents = null;
            systemObjects_SessionData = null;
            systemInfo = null;
            timerStorage = null;
            unableToConnectToDatabaseText = null;
            unableToCreateDriverText = null;
            waitingOnAnswerFromDBServer = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().severe(
                "Error: unable reset player " + e.toString());
        }

    }

    /**
     * Runs only the parts whose modules are on. Each part first loads all vehicles or stations
     * into the session, then sets their control variable from the role. Vehicles use the role's
     * controlled units array and stations use controlStations. It needs moduleData and roleData,
     * and doInit sets moduleData just before calling it.
     */
    public void initSessionBeforCreateUI()
    {
        if (moduleData.useModuleVehicle)
        {
            this.systemObjects_SessionData.getVehicleDataStorage().setAllVehicleDatasInTheSession();
            this.systemObjects_SessionData.getVehicleDataStorage().setAllVehiclesControlVariable(
                roleData.getControlUnitsArray());
        }

        if (moduleData.useModuleStation)
        {
            this.systemObjects_SessionData.getStationDataStorage().setAllStationDatasInTheSession();
            this.systemObjects_SessionData.getStationDataStorage().setAllStationsControlVariable(
                roleData.controlStations);
        }
    }

    /**
     * Prepares every session object in a fixed order. Destroy effects and fire-spread fields come
     * first because object types are built from both storages. Fire states, images and symbol
     * rules with role and symbol-type info follow. Then come the unit array, command queues and
     * role and destroy-effect links, and makeAllObjectsReadyForRole adapts everything to this
     * role. One try covers all of it, so an exception logs a warning and skips every later step.
     */
    public void initSession(String imageDirectory, String mapDirectory)
    {
        try
        {
            this.systemObjects_SessionData.getDestroyEffectStorage()
                .setAllDestroyEffectsInTheSession();
            this.systemObjects_SessionData.getFireSpreadFieldStorage()
                .setAllFireSpreadFieldsInTheSession();
            this.systemObjects_SessionData.getUnitDataStorage()
                .createPropertyChangeSupportForAllUnits();
            this.systemObjects_SessionData.getObjectTypeStorage().setAllObjectTypesInTheSession(
                this.systemObjects_SessionData.getDestroyEffectStorage(),
                this.systemObjects_SessionData.getFireSpreadFieldStorage());
            this.systemObjects_SessionData.getFireStateTypeStorage().setAllFireStatesInTheSession();
            
            // A non-null image directory means the cloud layout that doInit chose, and
            // mapDirectory is only passed in that case. Otherwise images come from codeBase. The
            // trailing 12 is the same in both calls.
            if (imageDirectory != null)
            {
                this.systemObjects_SessionData.loadImages(imageDirectory, mapDirectory, 12);
            }
            else
            {
                this.systemObjects_SessionData.loadImages(this.codeBase, 12);
            }
            
            this.systemObjects_SessionData.getSymbolRuleStorage().setAllSymbolRulesInTheSession();
            this.systemObjects_SessionData.getSymbolRuleStorage().initSymbolSendInfo(
                this.systemObjects_SessionData.getRoleDataStorage(),
                this.systemObjects_SessionData.getSymbolTypeStorage());
            // The unit array must exist before the per-unit command queues, send-role links and
            // destroy-effect links are set.
            this.systemObjects_SessionData.getUnitDataStorage().createUnitDataArray();
            this.systemObjects_SessionData.getUnitDataStorage().createAllUnitsCommandQueue();
            this.systemObjects_SessionData.getUnitDataStorage().setAllUnitsSendRoleDatas(
                this.systemObjects_SessionData.getRoleDataStorage());
            this.systemObjects_SessionData.getUnitDataStorage().setAllUnitsDestroyEffects(
                this.systemObjects_SessionData.getDestroyEffectStorage());
            this.systemObjects_SessionData.makeAllObjectsReadyForRole(roleData);

            // Each unit's map visibility and user-movable intention copy its control flag. A unit
            // whose getControl() is true gets both set true; any other unit gets both false.
            UnitData[] units = this.systemObjects_SessionData.getUnitDataStorage()
                .getAllUnitsInTheSession();

            for (int i = 0; i < units.length; i++)
            {
                units[i].setIsPositionVisibleOnMap(units[i].getControl());
                units[i].setIsIntentionMoveableByUser(units[i].getControl());
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
        }
    }

    /**
     * Same clearing as dispose.
     */
    public void close()
    {
        disposeAllObjects();
    }

    /**
     * Only sets the client's exit flag and performs no shutdown here. A null client throws and is
     * logged as severe.
     */
    public void exit()
    {
        try
        {
            client.doExitSelectedByUser = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
        }

    }

    /**
     * Sets the same flag as exit. On failure, only a bare warning without the exception text is
     * logged.
     */
    public void exitButtonPressed()
    {
        try
        {
            client.doExitSelectedByUser = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error:");
        }

    }

    /**
     * Delegates to the map view manager, so it needs doInit to have run.
     */
    public void reconstructMapLayoutStructure()
    {
        playerMapViewMgr.reconstructMapLayoutStructure();
    }

    private void createAllUIAndSimControlObjects()
    {

    }

    // createingDriverText
    private String createingDriverText = "";

    /**
     * Reads one UI text from the given table by its full key. A missing key, an empty value, or
     * the word null in any case gives the English default: a table holding "NULL" under the key
     * yields "Creating database driver". A null table or a non-String value throws inside the try,
     * the error is logged, and the field keeps its previous value. If that value is still empty,
     * the check below replaces it. The parse methods that follow work the same way with their own
     * keys and defaults.
     */
    private void parseCreateingDriverText(Hashtable configUIHT)
    {
        try
        {
            createingDriverText = (String)configUIHT
                .get("weldelor.client.player.database.ui.DatabaseManagementPanel-CreateingDriver");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to decode valuepair 'weldelor.client.player.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to get variable 'weldelor.client.player.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file.");
        }

        if (createingDriverText == null || createingDriverText.length() == 0
            || createingDriverText.equalsIgnoreCase("null"))
        {
            createingDriverText = "Creating database driver";
        }

    }

    // driverCreatedText
    private String driverCreatedText = "";

    /**
     * Same lookup and fallback for the driver-created text, defaulting to "Database driver
     * created". This field is not among those cleared by disposeAllObjects.
     */
    private void parseDriverCreatedText(Hashtable configUIHT)
    {
        try
        {
            driverCreatedText = (String)configUIHT
                .get("weldelor.client.player.database.ui.DatabaseManagementPanel-DriverCreated");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to decode valuepair 'weldelor.client.player.database.ui.DatabaseManagementPanel-DriverCreated' in language config file.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to get variable 'weldelor.client.player.database.ui.DatabaseManagementPanel-DriverCreated' in language config file.");
        }

        if (driverCreatedText == null || driverCreatedText.length() == 0
            || driverCreatedText.equalsIgnoreCase("null"))
        {
            driverCreatedText = "Database driver created";
        }

    }

    // unableToCreateDriverText
    private String unableToCreateDriverText = "";

    /**
     * Same lookup and fallback with the UnableToCreateDriver key. For example, an empty string in
     * the table gives "Unable to create database driver".
     */
    private void parseUnableToCreateDriverText(Hashtable configUIHT)
    {
        try
        {
            unableToCreateDriverText = (String)configUIHT
                .get("weldelor.client.player.database.ui.DatabaseManagementPanel-UnableToCreateDriver");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to decode valuepair 'weldelor.client.player.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to get variable 'weldelor.client.player.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file.");
        }

        if (unableToCreateDriverText == null || unableToCreateDriverText.length() == 0
            || unableToCreateDriverText.equalsIgnoreCase("null"))
        {
            unableToCreateDriverText = "Unable to create database driver";
        }

    }

    // connectToDatabaseText
    private String connectToDatabaseText = "";

    /**
     * Same lookup and fallback with the ConnectToDatabase key, defaulting to "Connecting
     * database".
     */
    private void parseConnectToDatabaseText(Hashtable configUIHT)
    {
        try
        {
            connectToDatabaseText = (String)configUIHT
                .get("weldelor.client.player.database.ui.DatabaseManagementPanel-ConnectToDatabase");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to decode valuepair 'weldelor.client.player.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to get variable 'weldelor.client.player.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file.");
        }

        if (connectToDatabaseText == null || connectToDatabaseText.length() == 0
            || connectToDatabaseText.equalsIgnoreCase("null"))
        {
            connectToDatabaseText = "Connecting database";
        }

    }

    // databaseConnectedText
    private String databaseConnectedText = "";

    /**
     * Same lookup and fallback with the DatabaseConnected key, defaulting to "Database connected".
     */
    private void parseDatabaseConnectedText(Hashtable configUIHT)
    {
        try
        {
            databaseConnectedText = (String)configUIHT
                .get("weldelor.client.player.database.ui.DatabaseManagementPanel-DatabaseConnected");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to decode valuepair 'weldelor.client.player.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to get variable 'weldelor.client.player.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file.");
        }

        if (databaseConnectedText == null || databaseConnectedText.length() == 0
            || databaseConnectedText.equalsIgnoreCase("null"))
        {
            databaseConnectedText = "Database connected";
        }

    }

    // unableToConnectToDatabaseText
    private String unableToConnectToDatabaseText = "";

    /**
     * Same lookup and fallback with the UnableToConnectToDatabase key. A value of "Null" is
     * treated as missing and gives the default.
     */
    private void parseUnableToConnectToDatabaseText(Hashtable configUIHT)
    {
        try
        {
            unableToConnectToDatabaseText = (String)configUIHT
                .get("weldelor.client.player.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to decode valuepair 'weldelor.client.player.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to get variable 'weldelor.client.player.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file.");
        }

        if (unableToConnectToDatabaseText == null || unableToConnectToDatabaseText.length() == 0
            || unableToConnectToDatabaseText.equalsIgnoreCase("null"))
        {
            unableToConnectToDatabaseText = "Unable to Connect to database";
        }

    }

    // waitingOnAnswerFromDBServer
    private String waitingOnAnswerFromDBServer = "";

    /**
     * Unlike the methods above, this key belongs to DatabaseQueryShellPanel rather than
     * DatabaseManagementPanel. The lookup and fallback are otherwise identical.
     */
    private void parseWaitingOnAnswerFromDBServer(Hashtable configUIHT)
    {
        try
        {
            waitingOnAnswerFromDBServer = (String)configUIHT
                .get("weldelor.client.player.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to decode valuepair 'weldelor.client.player.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to get variable 'weldelor.client.player.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file.");
        }

        if (waitingOnAnswerFromDBServer == null || waitingOnAnswerFromDBServer.length() == 0
            || waitingOnAnswerFromDBServer.equalsIgnoreCase("null"))
        {
            waitingOnAnswerFromDBServer = "Waiting on answer from database server!";
        }

    }

    // answerRecieved
    private String answerRecieved = "";

    /**
     * Same DatabaseQueryShellPanel key pattern with the AnswerRecieved suffix, spelled exactly as
     * the table key must be.
     */
    private void parseAnswerRecieved(Hashtable configUIHT)
    {
        try
        {
            answerRecieved = (String)configUIHT
                .get("weldelor.client.player.database.ui.DatabaseQueryShellPanel-AnswerRecieved");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to decode valuepair 'weldelor.client.player.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to get variable 'weldelor.client.player.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file.");
        }

        if (answerRecieved == null || answerRecieved.length() == 0
            || answerRecieved.equalsIgnoreCase("null"))
        {
            answerRecieved = "Answer recieved";
        }

    }

    // noDatabaseConnected
    private String noDatabaseConnected = "";

    /**
     * Last DatabaseQueryShellPanel text. The default includes its surrounding dashes.
     */
    private void parseNoDatabaseConnected(Hashtable configUIHT)
    {
        try
        {
            noDatabaseConnected = (String)configUIHT
                .get("weldelor.client.player.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to decode valuepair 'weldelor.client.player.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env
                .getErrorLog()
                .severe(
                    "Unable to get variable 'weldelor.client.player.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
        }

        if (noDatabaseConnected == null || noDatabaseConnected.length() == 0
            || noDatabaseConnected.equalsIgnoreCase("null"))
        {
            noDatabaseConnected = "--- No Database Connected ---";
        }

    }

    private void processRequestStep()
    {
    }

    public void setFootText(String text, Integer messageType)
    {

    }

    /**
     * Most map, unit, symbol and session-save messages go through this manager or its map manager.
     * So parseMessage expects it to exist once doInit has run.
     */
    private PlayerMapViewMgr playerMapViewMgr;

    private void setPlayerMapViewMgr(PlayerMapViewMgr playerMapViewMgr)
    {
        this.playerMapViewMgr = playerMapViewMgr;
    }

    /**
     * Null before doInit and after disposeAllObjects.
     */
    public PlayerMapViewMgr getPlayerMapViewMgr()
    {
        return this.playerMapViewMgr;
    }

    /**
     * Wires the map view manager with the same collaborators this class holds, including ui2DMgr,
     * which is why doInit calls createUI2DMgr first. It then runs the manager's doInit. A failure
     * is logged without the exception text, and the field keeps the instance assigned before the
     * failure.
     */
    private void createPlayerMapViewMgr()
    {
       try
       {
           playerMapViewMgr = new PlayerMapViewMgr();
           this.playerMapViewMgr.systemObjects_SetEnv(this.systemObjects_Env);
           this.playerMapViewMgr.systemObjects_SetManagers(this.systemObjects_Mgrs);
           this.playerMapViewMgr.systemObjects_SetSessionData(this.systemObjects_SessionData);
           this.playerMapViewMgr.setConfigHT(configHT);
           this.playerMapViewMgr.setConfigCheckInterface(configCheckOutput);
           this.playerMapViewMgr.setModuleData(systemObjects_SessionData.getModuleData());
           this.playerMapViewMgr.setConnection(connection);
           this.playerMapViewMgr.setClientData(clientData);
           this.playerMapViewMgr.setClientTimer(clientTimer);
           this.playerMapViewMgr.setRoleData(roleData);
           this.playerMapViewMgr.setUI2DMgr(ui2DMgr);
           this.playerMapViewMgr.doInit();
       }
       catch (Exception e)
       {
           e.printStackTrace();
           this.systemObjects_Env.getErrorLog()
               .severe("Error: PlayerMgr.createPlayerMapViewMgr ");
       }
        
        
    }

    
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
    }

    /**
     * Exists only for prediction roles.
     */
    private PredictionMgr predictionMgr;
    private PredictionPanel predictionPanel;
    
    private void setPredictionMgr(PredictionMgr predictionMgr)
    {
        this.predictionMgr = predictionMgr;
    }

    /**
     * Null for roles without prediction.
     */
    public PredictionMgr getPredictionMgr()
    {
        return predictionMgr;
    }
    
    /**
     * Builds the prediction manager the same way as the map view manager, adding the code base and
     * the UI text table. After its doInit, its panel becomes a "Prediction" tab of the 2D frame.
     * When a map manager exists, that map manager is given a link back to the prediction manager.
     * Any failure is logged and leaves whatever was assigned up to that point.
     */
    private void createPredictionMgr()
    {
        try
        {
            predictionMgr = new PredictionMgr();
            predictionMgr.systemObjects_SetEnv(this.systemObjects_Env);
            predictionMgr.systemObjects_SetManagers(this.systemObjects_Mgrs);
            predictionMgr.systemObjects_SetSessionData(this.systemObjects_SessionData);
            predictionMgr.setCodeBase(codeBase);
            predictionMgr.setConfigHT(configHT);
            predictionMgr.setConfigCheckInterface(configCheckOutput);
            predictionMgr.setConfigUIHT(configUIHT);
            predictionMgr.setModuleData(systemObjects_SessionData.getModuleData());
            predictionMgr.setConnection(connection);
            predictionMgr.setClientData(clientData);
            predictionMgr.setClientTimer(clientTimer);
            predictionMgr.setRoleData(roleData);
            predictionMgr.doInit();

            predictionPanel = predictionMgr.getPredictionPanel();
            // Its createUI waits until the panel is displayable: it is shown as a tab of the frame.
            ui2DMgr.getFrame2D().addTabPanel(predictionPanel, "Prediction");

            if (playerMapViewMgr != null && playerMapViewMgr.getMapMgr() != null)
            {
                playerMapViewMgr.getMapMgr().setPredictionMgr(predictionMgr);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
        }
    }
    

    public PredictionPanel getPredictionPanel()
    {
        return predictionPanel;
    }
    
    /**
     * Routes one incoming message through a single if/else chain, so at most one branch runs. The
     * map, unit and symbol type tests come first, then the receiver-module tests for 6, 7, 11, 12
     * and 13. Only messages addressed elsewhere reach the remaining type tests, so a type-423
     * message for receiver module 7 goes to the diary manager, not the command queue. An unmatched
     * message is dropped, and an exception from a branch is logged as a warning.
     */
    public void parseMessage(Message message)
    {
        try
        {
            if (message.messageTypeIDNr == 708)
            {
                parseMessageMapFireSate(message);
            }
            else if (message.messageTypeIDNr == 707)
            {
                parseMessageMapObject(message);
            }
            else if (message.messageTypeIDNr == 705)
            {
                parseMessageMapUnitPos(message);
            }
            else if (message.messageTypeIDNr == 701)
            {
                parseMessageMapClientPutFire(message);
            }
        
            // units
            else if (message.messageTypeIDNr == 802)
            {
                parseMessageUnitSetState(message);
            }

            else if (message.messageTypeIDNr == 817)
            {
                // Types 817, 818, 819, 821 and 822 all go unchanged to the unit client control of
                // the map manager, which tells them apart itself.
                playerMapViewMgr.getMapMgr().getUnitClientControl().parseMessage(message);
            }
            else if (message.messageTypeIDNr == 818)
            {
                playerMapViewMgr.getMapMgr().getUnitClientControl().parseMessage(message);
            }
            else if (message.messageTypeIDNr == 819)
            {
                playerMapViewMgr.getMapMgr().getUnitClientControl().parseMessage(message);
            }
            else if (message.messageTypeIDNr == 821)
            {

                playerMapViewMgr.getMapMgr().getUnitClientControl().parseMessage(message);
            }
            else if (message.messageTypeIDNr == 822)
            {
                playerMapViewMgr.getMapMgr().getUnitClientControl().parseMessage(message);
            }

            // symbol
            else if (message.messageTypeIDNr == 713)
            {
                parseMessageMapCreateSymbol(message);
            }
            else if (message.messageTypeIDNr == 715)
            {
                parseMessageMapSetStateSymbol(message);
            }
            else if (message.messageTypeIDNr == 714)
            {
                parseMessageMapDeleteSymbol(message);
            }
            // messages addressed to a receiver module
            else if (message.receiverModuleIDNr == 6)
            {

                // Mail and diary managers come from the registry, not from fields of this class.
                systemObjects_Mgrs.getMailMgrClient().parseMessage(message);

            }
            else if (message.receiverModuleIDNr == 7)
            {
                systemObjects_Mgrs.getDiaryMgrClient().parseMessage(message);
            }
            else if (message.receiverModuleIDNr == 11)
            {
                // Receiver modules 11, 12 and 13 all go to the map view manager's own parser.
                playerMapViewMgr.parseMessage(message);
            }
            else if (message.receiverModuleIDNr == 13)
            {
                playerMapViewMgr.parseMessage(message);
            }
            else if (message.receiverModuleIDNr == 12)
            {
                playerMapViewMgr.parseMessage(message);
            }

            else if (message.messageTypeIDNr == 423)
            {
                parseMessageSessionAddUnitCommandToQueue(message);
            }
            else if (message.messageTypeIDNr == 424)
            {
                parseMessageSessionProcessUnitCommandFromQueue(message);
            }

            // message type 220 is ignored
            else if (message.messageTypeIDNr == 220)
            {

            }

            else if (message.messageTypeIDNr == 406)
            {
                // Type 406 takes no data from the message.
                setSessionReady();
            }
            else if (message.messageTypeIDNr == 407)
            {
                // The start time must be a String under "Time". Another type throws
                // ClassCastException, which the catch below logs.
                startSession((String)message.ht.get("Time"));
            }
            else if (message.messageTypeIDNr == 408)
            {
                parseMessageSessionPause(message);
            }
            else if (message.messageTypeIDNr == 409)
            {
                parseMessageSessionStop(message);
            }
            else if (message.messageTypeIDNr == 412)
            {
                parseMessageSessionSetTime(message);
            }
            else if (message.messageTypeIDNr == 414)
            {
                parseMessageSessionTimeSync(message);
            }
            else if (message.messageTypeIDNr == 413)
            {
                parseMessageSessionSetWind(message);
            }
            else if (message.messageTypeIDNr == 434)
            {
                // Session-save messages 434, 435, 430, 429, 428, 426 and 436 go to the map view's
                // session control manager. The 426 handler is called without the message.
                playerMapViewMgr.sessionControlMgr.saveSessionProcessMessageSaveOnGoing(message);
            }
            else if (message.messageTypeIDNr == 435)
            {
                playerMapViewMgr.sessionControlMgr.saveSessionProcessMessageSaveOnGoingDone(message);
            }
            else if (message.messageTypeIDNr == 430)
            {
                playerMapViewMgr.sessionControlMgr.saveSessionProcessMessageNameExist(message);
            }
            else if (message.messageTypeIDNr == 429)
            {
                playerMapViewMgr.sessionControlMgr.saveSessionProcessMessageSaveError(message);
            }
            else if (message.messageTypeIDNr == 428)
            {
                playerMapViewMgr.sessionControlMgr.saveSessionProcessMessageSaveDone(message);
            }
            else if (message.messageTypeIDNr == 426)
            {
                playerMapViewMgr.sessionControlMgr.saveSessionProcessMessageEnterName();
            }
            else if (message.messageTypeIDNr == 436)
            {
                playerMapViewMgr.sessionControlMgr.saveSessionProcessMessageAutoSavingSessions(message);
            }            
            else if (message.messageTypeIDNr == 816)
            {
                parseMessagePowerDraining(message);
            }
            else if (message.messageTypeIDNr == 827)
            {
                systemObjects_Mgrs.getVehicleMgr().parseVehicleDataStatic(message);
            }
            else if (message.messageTypeIDNr == 863)
            {
                systemObjects_SessionData.getPersonnelMgr().parseCommitProposal(message, systemObjects_SessionData.getPersonnelDataStorage());
            }
            else if (message.messageTypeIDNr == 862)
            {
                systemObjects_Mgrs.getVehicleMgr().parseCommitProposal(message, systemObjects_SessionData.getVehicleDataStorage());
            }
            else if (message.messageTypeIDNr == 828)
            {
                // Type 828 with SSP on: the vehicle manager parses the dynamic data and its result
                // goes to the SSP goto handler. With Dyrk on and SSP off, the UI manager parses it
                // instead of the vehicle manager. With neither, the vehicle manager alone parses
                // it, so SSP wins when both modules are on.
                if ( systemObjects_SessionData.getModuleData().useModuleSSP)
                {
                    ui2DMgr.sspDoGotoCalledBySmoke( systemObjects_Mgrs.getVehicleMgr().parseVehicleDataDynamic(message)); 
                }
                else if ( systemObjects_SessionData.getModuleData().useModuleDyrk)
                {
                    ui2DMgr.parseVehicleDataDynamicDyrk(message);
                }
                else
                {
                    systemObjects_Mgrs.getVehicleMgr().parseVehicleDataDynamic(message);
                }
            }
            else if (message.messageTypeIDNr == 829)
            {
                systemObjects_SessionData.getPersonnelMgr().parsePersonnelDataStatic(message);
            }
            else if (message.messageTypeIDNr == 830)
            {
                systemObjects_SessionData.getPersonnelMgr().parsePersonnelDataDynamic(message);
            }
            else if (message.messageTypeIDNr == 833)
            {
                systemObjects_Mgrs.getStationMgr().parseStationDataStatic(message);
            }
            else if (message.messageTypeIDNr == 834)
            {
                systemObjects_Mgrs.getStationMgr().parseStationDataDynamic(message);
            }
            else if (message.messageTypeIDNr == 831)
            {
                systemObjects_SessionData.getLocationMgr().parseLocationDataStatic(message);
            }
            else if (message.messageTypeIDNr == 832)
            {
                systemObjects_SessionData.getLocationMgr().parseLocationDataDynamic(message);
            }

            else if (message.messageTypeIDNr == 858)
            {
                systemObjects_SessionData.getAssignmentMgr().parseAssignmentCreate(message);
            }
            else if (message.messageTypeIDNr == 859)
            {
                systemObjects_SessionData.getAssignmentMgr().parseAssignmentDelete(message);
            }
            else if (message.messageTypeIDNr == 860)
            {
                 // Type 860 has an effect only when the Dyrk module is on.
                 if ( systemObjects_SessionData.getModuleData().useModuleDyrk)
                 {
                     ui2DMgr.parseAssignmentResource(message);
                 }
             } 
            else if (message.messageTypeIDNr == 835)
            {
                systemObjects_SessionData.getAssignmentMgr().parseAssignmentDataStatic(message);
            }
            else if (message.messageTypeIDNr == 836)
            {
                // Type 836 goes to the UI manager under Dyrk and to the assignment manager
                // otherwise, never to both.
                if ( systemObjects_SessionData.getModuleData().useModuleDyrk)
                {
                    ui2DMgr.parseAssignmentDataDynamicDyrk(message);
                }
                else
                {
                    systemObjects_SessionData.getAssignmentMgr().parseAssignmentDataDynamic(message);
                }
            }

            else if (message.messageTypeIDNr == 838)
            {
                // Type 838: the vehicle manager always parses the goto position first. Dyrk then
                // refreshes the goto time display and SSP handles the message too, and both extra
                // steps can run for one message.
                systemObjects_Mgrs.getVehicleMgr().parseVehiclePosGoto(message);
                if ( systemObjects_SessionData.getModuleData().useModuleDyrk)
                {
                    ui2DMgr.getMapPanel2DMgr().mapLayerControlTabPanel.updateGotoTimeInfo();
                }
                if ( systemObjects_SessionData.getModuleData().useModuleSSP)
                {
                    ui2DMgr.sspDoGotoActivatedByC3FireClient(message);
                }
            }
            else if (message.messageTypeIDNr == 823)
            {
                systemObjects_Mgrs.getVehicleMgr().parseVehiclePosReal(message);
            }
            else if (message.messageTypeIDNr == 839)
            {
                systemObjects_Mgrs.getVehicleMgr().parseVehiclePosProposal(message);
            }
            else if (message.messageTypeIDNr == 840)
            {
                systemObjects_Mgrs.getVehicleMgr().parseVehiclePosRequest(message);
            }
            else if (message.messageTypeIDNr == 841)
            {
                systemObjects_Mgrs.getVehicleMgr().parseVehiclePosSuggestion(message);
            }
            else if (message.messageTypeIDNr == 842)
            {
                systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosGoto(message);
            }
            else if (message.messageTypeIDNr == 824)
            {
                systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosReal(message);
            }
            else if (message.messageTypeIDNr == 843)
            {
                systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosProposal(message);
            }
            else if (message.messageTypeIDNr == 844)
            {
                systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosRequest(message);
            }
            else if (message.messageTypeIDNr == 845)
            {
                systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosSuggestion(message);
            }
            else if (message.messageTypeIDNr == 825)
            {
                systemObjects_Mgrs.getStationMgr().parseStationPos(message);
            }
            else if (message.messageTypeIDNr == 837)
            {
                systemObjects_SessionData.getAssignmentMgr().parseAssignmentPos(message);
            }
            else if (message.messageTypeIDNr == 826)
            {
                systemObjects_SessionData.getLocationMgr().parseLocationPos(message);
                
            }

            else if (message.messageTypeIDNr == 440)
            {
                // Types 440, 861 and 445 go to the game-time display, the commit-proposal button
                // handler and the ping-request handler.
                ui2DMgr.parseGameTime(message);
            }
            else if ( message.messageTypeIDNr == 861)
            {
                ui2DMgr.parsePressedCommitProposalButton(message);
            }
            else if (message.messageTypeIDNr == 445)
            {
                systemObjects_Mgrs.getSystemLoadMgr().message_ParseMessagePingRequest(message);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
        }

    }

    /**
     * Sets the clock from the "Time" string, then answers the server with a time-sync message. If
     * setTime throws, no sync is sent and the message table is logged.
     */
    private void parseMessageSessionSetTime(Message message)
    {
        try
        {
            clientTimer.setTime((String)message.ht.get("Time"));

            sendMessageSessionTimeSync();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * Pauses first and then sets the clock to the server's time, so the timer is already stopped
     * when its time is overwritten.
     */
    private void parseMessageSessionPause(Message message)
    {
        try
        {
            pauseSession();

            clientTimer.setTime((String)message.ht.get("Time"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * The time is read before stopSession and applied after it, so the stopped clock shows the
     * server's stop time.
     */
    private void parseMessageSessionStop(Message message)
    {
        try
        {
            String time = (String)message.ht.get("Time");

            stopSession();

            clientTimer.setTime(time);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * Any 414 from the server is answered with an empty 414 of our own. The incoming message's
     * contents are not read.
     */
    private void parseMessageSessionTimeSync(Message message)
    {
        try
        {
            sendMessageSessionTimeSync();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * Direction must be an Integer and Speed a Float. A missing entry passes null on, while a
     * wrong type throws ClassCastException and the whole table is logged.
     */
    private void parseMessageSessionSetWind(Message message)
    {
        try
        {
            Integer direction = (Integer)message.ht.get("Direction");
            Float speed = (Float)message.ht.get("Speed");

            // The wind panel may not exist; prediction roles still get the wind below.
            if (systemObjects_Mgrs.getBasePanelsMgr().getWindPanel() != null)
            {
                systemObjects_Mgrs.getBasePanelsMgr().getWindPanel().setWindData(direction, speed);
            }
            
            if (roleData.prediction)
            {
                predictionMgr.updateWindCalledByServer(direction, speed);
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }
    
    /**
     * Takes a UnitState and an IsVisible Boolean. A missing flag throws while unboxing and is
     * logged with the message type name. In tracer mode the tracer client gets the update;
     * otherwise the map view does.
     */
    private void parseMessageMapUnitPos(Message message)
    {
        try
        {
            UnitState unitState = (UnitState)message.ht.get("UnitState");
            boolean isPositionVisible = ((Boolean)message.ht.get("IsVisible")).booleanValue();

            if (moduleData.useModuleTracer)
            {
                ui2DMgr.getTracerMgrClient().updateUnitPos(unitState, isPositionVisible);
            }
            else
            {
                playerMapViewMgr.updateUnitPos(unitState, isPositionVisible);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning(
                "Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }

    /**
     * Applies a server unit state to the local UnitData with the same id. The map updates come
     * first because they compare the stored intention and position with the new ones, and the
     * stored values are overwritten only afterwards. An id missing from the storage leaves
     * unitData null, which throws and is logged.
     */
    private void parseMessageUnitSetState(Message message)
    {
        try
        {
            UnitState unitState = (UnitState)message.ht.get("UnitState");
            UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(
                unitState.getIDNr());

            // Prediction sees the raw server state before any local data changes.
            if (roleData.prediction)
            {
                predictionMgr.updateUnitStateCalledByServer(unitState);
            }

            // Example: command delay on, two queued commands, not dragging. The map intention
            // becomes the last added command's pos1, whatever the server sent. With zero queued
            // commands, the else branch runs instead.
            if (moduleData.useModuleUnitCommandDelay && unitData.getCommandQueue().getCommandQueueSize() > 0)
            {
                if (!unitData.getDraggingIntention())
                {
                    playerMapViewMgr.getMapMgr().getUnitClientControl().setUnitIntentionOnMap(
                        unitState.getIDNr(),
                        unitData.getCommandQueue().getLastAddedCommand().getPos1());
                }
            }
            else
            {
                // The map intention changes only when x or y differs, for example stored (3, 4)
                // against new (3, 5). This uses the registry's unit manager, not the map manager's
                // unit control used above, and it never runs in tracer mode.
                if (((unitData.getIntention().x != unitState.getIntention().x) || (unitData
                    .getIntention().y != unitState.getIntention().y)) && !moduleData.useModuleTracer)
                {
                    systemObjects_Mgrs.getUnitMgrClient().setUnitIntentionOnMap(unitState.getIDNr(),
                        unitState.getIntention());
                }
            }

            // A move such as (10, 5) to (10, 6) updates the map. In tracer mode the tracer gets
            // the state with visibility true. Otherwise the map update gets the activity, true,
            // and the negations of the role's see-all-map and see-all-objects flags.
            if ((unitData.getPos().x != unitState.getPos().x)
                || (unitData.getPos().y != unitState.getPos().y))
            {
                if (moduleData.useModuleTracer)
                {
                    ui2DMgr.getTracerMgrClient().updateUnitPos(unitState, true);
                }
                else
                {
                    playerMapViewMgr.getMapMgr()
                        .getUnitClientControl()
                        .setUnitPositionOnMap(unitState.getIDNr(), unitState.getPos(),
                            unitState.getActivity(), true, !roleData.getSeeAllMap(),
                            !roleData.getSeeAllObjects());
                }
            }

            // Activity is stamped with the client timer's counter at the moment of receipt.
            unitData.setActivity(unitState.getActivity(), clientTimer.getTimeCounter());

            // This is the exact complement of the command-delay test above. The stored intention
            // is replaced from the server only when no delayed command is queued.
            if (!moduleData.useModuleUnitCommandDelay || unitData.getCommandQueue().getCommandQueueSize() <= 0)
            {

                // to not change intention when dragging
                if (!unitData.getDraggingIntention())
                {
                    unitData.setIntention(unitState.getIntention());
                }
            }

            // Position, the water, fuel and power levels, and their refill and tap speeds are
            // copied every time. The people count is copied only when the people module is on.
            unitData.setPos(unitState.getPos());

            unitData.setWaterLevel(unitState.getWaterLevel());
            unitData.setCurrentWaterRefillSpeed(unitState.getWaterRefillSpeed());
            unitData.setCurrentWaterTapSpeed(unitState.getWaterTapSpeed());

            unitData.setFuelLevel(unitState.getFuelLevel());
            unitData.setCurrentFuelRefillSpeed(unitState.getFuelRefillSpeed());
            unitData.setCurrentFuelTapSpeed(unitState.getFuelTapSpeed());

            unitData.setPowerLevel(unitState.getPowerLevel());
            unitData.setCurrentPowerRefillSpeed(unitState.getPowerRefillSpeed());
            unitData.setCurrentPowerTapSpeed(unitState.getPowerTapSpeed());

            if (moduleData.useModulePeople)
            {
                unitData.setPeopleTransportNrOfPeople(unitState.getPeopleTransportNrOfPeople());
            }
            
            
            // The sabotage, firebreak, person observer, person transport and UAV display types
            // refresh their control display's enabled buttons when a display manager exists. The
            // two person types first notify the person client manager when the people module is
            // on. Any other display type gets no refresh.
            if (unitData.getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_SABOTAGE)
            {
                if (unitData.getUnitControlDisplayMgr() != null)
                {
                    unitData.getUnitControlDisplayMgr().updateEnabledButtons();
                }
            }
            else if (unitData.getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_FIREBREAK)
            {
                if (unitData.getUnitControlDisplayMgr() != null)
                {
                    unitData.getUnitControlDisplayMgr().updateEnabledButtons();
                }
            }
            else if (unitData.getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONOBSERVER
                || unitData.getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONTRANSPORT)
            {
               
               if (moduleData.useModulePeople && systemObjects_Mgrs.getPersonClientMgr() != null)
               {
                   systemObjects_Mgrs.getPersonClientMgr().newUnitState(unitData);
               }
                       
              
                
                if (unitData.getUnitControlDisplayMgr() != null)
                {
                    unitData.getUnitControlDisplayMgr().updateEnabledButtons();
                }
            }
            else if (unitData.getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_UAV)
            {
                if (unitData.getUnitControlDisplayMgr() != null)
                {
                    unitData.getUnitControlDisplayMgr().updateEnabledButtons();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Finds the unit named by UnitIDNr and marks power-draining activity on it in the unit info
     * display. Amount must be present as a Float, or unboxing throws and the handler stops with a
     * warning.
     */
    private void parseMessagePowerDraining(Message message)
    {
        try
        {
            int unitIDNr = ((Integer)message.ht.get("UnitIDNr")).intValue();
            float amount = ((Float)message.ht.get("Amount")).floatValue();
            UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(
                unitIDNr);

            playerMapViewMgr.getMapMgr()
                .getUnitClientControl()
                .getUnitInfoDisplayMgr()
                .setPowerDrainingActitivty(unitData);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Ignored entirely in tracer mode. Otherwise the fire state updates the map view and, for
     * prediction roles, the prediction manager as well.
     */
    private void parseMessageMapFireSate(Message message)
    {
        try
        {
            if (!moduleData.useModuleTracer)
            {
                FireState fireState = (FireState)message.ht.get("FireState");
                playerMapViewMgr.updateFireState(fireState);
                
                if (roleData.prediction)
                {
                    predictionMgr.updateFireStateCalledByServer(fireState);

                }
             
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning(
                "Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }

    /**
     * Hands the ObjectData entry to the map view. A wrong type is logged with the message type
     * name.
     */
    private void parseMessageMapObject(Message message)
    {
        try
        {
            ObjectData objectData = (ObjectData)message.ht.get("ObjectData");

            playerMapViewMgr.updateObjectData(objectData);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning(
                "Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }

    /**
     * Makes the same map update as the fire-state handler, but without the tracer check and
     * without informing the prediction manager.
     */
    private void parseMessageMapClientPutFire(Message message)
    {
        try
        {
            FireState fireState = (FireState)message.ht.get("FireState");

            playerMapViewMgr.updateFireState(fireState);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning(
                "Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }

    /**
     * Queues a type-414 message with an empty table from this client's id to the server id. The 5
     * is only the Hashtable's initial capacity; nothing is put in it. Any failure, such as a null
     * client data, is logged without details.
     */
    public void sendMessageSessionTimeSync()
    {
        try
        {
            Hashtable messageHT = new Hashtable(5);

            clientData.getConnection().putMessageInSendQueueHT(
                new Message(clientData.getIDNr(), MessageInfo.serverIDNr,
                    4, 414,
                    messageHT));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    /**
     * Passes the SymbolData to the map manager's symbol control, which creates the symbol.
     */
    private void parseMessageMapCreateSymbol(Message message)
    {
        try
        {
            SymbolData symbolData = (SymbolData)message.ht.get("SymbolData");

            playerMapViewMgr.getMapMgr().getSymbolClientControl().createSymbolCalledByServer(
                symbolData);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning(
                "Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }

    /**
     * Same path as symbol creation, ending in the state-change call.
     */
    private void parseMessageMapSetStateSymbol(Message message)
    {
        try
        {
            SymbolData symbolData = (SymbolData)message.ht.get("SymbolData");
            playerMapViewMgr.getMapMgr().getSymbolClientControl().setStateSymbolCalledByServer(
                symbolData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning(
                "Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }

    /**
     * Same path again, ending in the delete call with the received SymbolData.
     */
    private void parseMessageMapDeleteSymbol(Message message)
    {
        try
        {
            SymbolData symbolData = (SymbolData)message.ht.get("SymbolData");

            playerMapViewMgr.getMapMgr().getSymbolClientControl().deleteSymbolCalledByServer(
                symbolData);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning(
                "Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }

    /**
     * Queues a type-211 message with an empty table to the server through the client data's
     * connection.
     */
    private void sendRequestSessionData()
    {
        try
        {
            Hashtable messageHT = new Hashtable(5);

            clientData.getConnection().putMessageInSendQueueHT(
                new Message(clientData.getIDNr(), MessageInfo.serverIDNr,
                    3,
                    211, messageHT));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    /**
     * Handles 406. Every non-null unit is moved to (0, 0), the state becomes READY, the client
     * timer starts and the session control manager, if present, is told. After the reset, the next
     * unit-state message redraws a unit unless its new position is exactly (0, 0).
     */
    private void setSessionReady()
    {

        UnitData[] units = this.systemObjects_SessionData.getUnitDataStorage()
            .getAllUnitsInTheSession();

        for (int i = 0; i < units.length; i++)
        {
            if (units[i] != null)
            {
                units[i].setPos(new Point(0, 0));
            }

        }
        this.systemObjects_SessionData.sessionState = SessionData.STATE_READY;
        clientTimer.start();
        if (playerMapViewMgr != null && playerMapViewMgr.sessionControlMgr != null)
        {
            playerMapViewMgr.sessionControlMgr.setSessionReady();
        }
        
        if (roleData.prediction)
        {
        }

    }

    /**
     * Handles 407. The state becomes RUNNING before the clock is set from the given time, marked
     * running and started. The session config UI is then told the session started, and an empty
     * text goes to the environment's text insertion.
     */
    private void startSession(String time)
    {
        this.systemObjects_SessionData.sessionState = SessionData.STATE_RUNNING;

        clientTimer.setTime(time);
        clientTimer.setTimeRunning(true);
        clientTimer.startSession();

        systemObjects_Mgrs.getSessionConfigUIMgrClient().setSessionStarted();

        this.systemObjects_Env.processTextInsertText("");
    }

    /**
     * The state becomes PAUSED before the timer stops running. parseMessageSessionPause sets the
     * time afterwards.
     */
    private void pauseSession()
    {
        this.systemObjects_SessionData.sessionState = SessionData.STATE_PAUSED;

        clientTimer.setTimeRunning(false);
        clientTimer.pauseSession();
    }

    /**
     * Mirrors pauseSession with the STOPPED state and the timer's stopSession.
     */
    private void stopSession()
    {
        this.systemObjects_SessionData.sessionState = SessionData.STATE_STOPPED;
        clientTimer.setTimeRunning(false);
        clientTimer.stopSession();
    }

    /**
     * Non-null from doInit until its OK button is handled or disposeAllObjects runs.
     */
    PlayerReadyConfirmationDialog playerReadyConfirmationDialog;

    /**
     * Event sources are compared by identity. A click on the LoggaSoft button of the base panels
     * invalidates all panels through the frame. A click on the ready dialog's OK button resends
     * readiness for this role, then hides, disposes and drops the dialog and syncs the native
     * screen when a UI manager exists.
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == ui2DMgr.getBasePanelsMgr().getLoggaSoftButton())
        {
            ui2DMgr.getFrame2D().invalidateAllPanelsLoggaPressed();
        }
        else if (event.getSource() == this.playerReadyConfirmationDialog.okButton)
        {
            sendPlayerReady(new Integer(roleData.idNr), new Boolean(true));

            playerReadyConfirmationDialog.setVisible(false);
            playerReadyConfirmationDialog.dispose();

            playerReadyConfirmationDialog = null;
            if (ui2DMgr != null)
            {
                ui2DMgr.getFrame2D().syncNativeScreen();
            }
        }
    }

    /**
     * Queues a type-419 message to the server carrying RoleIDNr and PlayerReady. doInit and the OK
     * button both pass this role's idNr and true.
     */
    public void sendPlayerReady(Integer roleIDNr, Boolean ready)
    {
        try
        {
            Hashtable messageHT = new Hashtable(5);

            messageHT.put("RoleIDNr", roleIDNr);
            messageHT.put("PlayerReady", ready);

            clientData.getConnection().putMessageInSendQueueHT(
                new Message(clientData.getIDNr(), MessageInfo.serverIDNr,
                    4,
                    419, messageHT));

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    /**
     * Handles 423 by appending the command to the queue of the unit the command names.
     * parseMessageUnitSetState reads this queue's size and last command when the command-delay
     * module is on.
     */
    private void parseMessageSessionAddUnitCommandToQueue(Message message)
    {
        try
        {
            Command command = (Command)message.ht.get("Command");

            UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(
                command.getUnitIDNr());

            unitData.getCommandQueue().addCommand(command);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Handles 424 by removing the head of the named unit's queue. The received command is used
     * only to find the unit and is not compared with the removed one. Once the queue is empty,
     * parseMessageUnitSetState applies the server intention again.
     */
    private void parseMessageSessionProcessUnitCommandFromQueue(Message message)
    {
        try
        {
            Command command = (Command)message.ht.get("Command");
            UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(
                command.getUnitIDNr());

            unitData.getCommandQueue().removeFirstCommand();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Passed to the map view and prediction managers. The UI2DMgr instead gets the environment's
     * own configCheckOutput.
     */
    private ConfigCheckInterface configCheckOutput;

    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
    {
        this.configCheckOutput = configCheckOutput;
    }

    /**
     * Makes the client's main frame visible, disposes the session data and drops it, then clears
     * everything through close. Because the field is already null by then, close clearing it is a
     * repeat.
     */
    public void reset()
    {
        try
        {
            client.getMainFrame().setVisible(true);

            systemObjects_SessionData.dispose();
            this.systemObjects_SessionData = null;
            close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().severe(
                "Error: unable reset player " + e.toString());
        }
    }

    /**
     * Closes the map view and rebuilds everything with doInit. That creates a new UI2DMgr, map
     * view manager and ready dialog and sends readiness again. reconstructPlayerMapWindow does
     * exactly the same.
     */
    public void reconstructPlayer()
    {
        playerMapViewMgr.close();
        doInit();
    }

    public void reconstructPlayerMapWindow()
    {
        playerMapViewMgr.close();
        doInit();
    }

    public void insertText(String text, Integer messageType)
    {

    }

    public void toFront()
    {

    }

    public void setVisible(boolean b)
    {

    }

    public void setExtendedState(int state)
    {

    }

    /**
     * 2D UI manager for the player frame. createUI2DMgr replaces it during every doInit, so a
     * value from setUI2DMgr only lasts until then.
     */
    private UI2DMgr ui2DMgr;

    public void setUI2DMgr(UI2DMgr ui2DMgr)
    {
        this.ui2DMgr = ui2DMgr;
    }

    /**
     * Creates the UI manager in player mode, neither manager nor replay, and registers it in the
     * registry before configuring it. It gets the session, connection, client and role ids and the
     * configuration, and is subscribed to the timer's time string. It then runs its doInit, and
     * only then is this class attached to the LoggaSoft button fetched from its base panels. It
     * also becomes the client's UI manager. It needs client, clientData and roleData set, or it
     * throws inside doInit's try.
     */
    private void createUI2DMgr()
    {
        ui2DMgr = new UI2DMgr(systemObjects_SessionData);
        this.systemObjects_Mgrs.setUI2DMgr(ui2DMgr);

        
        ui2DMgr.setIsManager(false);
        ui2DMgr.setIsPlayer(true);
        ui2DMgr.setIsReplay(false);

        ui2DMgr.systemObjects_SetEnv(this.systemObjects_Env);
        ui2DMgr.systemObjects_SetManagers(this.systemObjects_Mgrs);
        ui2DMgr.systemObjects_SetSessionData(this.systemObjects_SessionData);

        ui2DMgr.setClient(client);
        ui2DMgr.setSessionData(this.systemObjects_SessionData);
        
        ui2DMgr.setConfigCheckInterface( this.systemObjects_Env.configCheckOutput);
        ui2DMgr.setCodeBase(this.codeBase);
        ui2DMgr.setConnection(this.clientData.getConnection());
        ui2DMgr.setClientIDNr(this.clientData.getIDNr());
        ui2DMgr.setRoleIDNr(this.roleData.idNr);

        ui2DMgr.setClientThreadGroup(clientThreadGroup);

        ui2DMgr.setConfigHT(configHT);
        ui2DMgr.setClientTimer(clientTimer);
        
        ui2DMgr.setSessionLog(this.systemObjects_Mgrs.getSessionLogClientMgr());

        ui2DMgr.setCodeBase(this.codeBase);
        
        ui2DMgr.setModuleData(moduleData);
        ui2DMgr.setConfigHT(configHT);
        ui2DMgr.setConfigUIHT(configUIHT);

        // Without a timer the UI manager gets no time-string updates.
        if(clientTimer != null)
        {
            clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ui2DMgr); 
        }

        ui2DMgr.doInit();
        
        if(ui2DMgr.getBasePanelsMgr().getLoggaSoftButton() != null)
        {
            ui2DMgr.getBasePanelsMgr().getLoggaSoftButton().addActionListener(this);
        }
        
        client.setUI2DMgr(this.ui2DMgr);
        
        // In a first doInit the map view manager does not exist yet and receives ui2DMgr when it
        // is created. On a rebuild, the previous, already closed map view manager gets the new
        // manager before createPlayerMapViewMgr replaces it.
        if(playerMapViewMgr != null)
        {
            playerMapViewMgr.setUI2DMgr(ui2DMgr);
        }

    }



}
