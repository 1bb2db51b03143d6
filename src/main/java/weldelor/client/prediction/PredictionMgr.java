/*
 * Runs a client-side fire prediction beside the live session. doInit reads layout flags from the
 * session config tool and builds the prediction event queue, the PredictionPanel and a
 * FireSimulation; createUI must come after it and builds a separate prediction MapMgr plus the
 * optional time, wind and palette panels. Fire states reach the queue from the server, from the
 * user clicking the prediction map, and from this manager's own replay of queued events.
 * setPredictionTime moves the viewed time, applies every queued event up to that time and redraws;
 * indexAllDone, shared by all these paths, marks where that replay resumes. Listeners added to the
 * ClientTimer are recorded in clockListeners so disposeAllObjects can detach them.
 */
package weldelor.client.prediction;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.prediction.ui.PredictionControlPanel;
import weldelor.client.prediction.ui.PredictionPanel;
import weldelor.client.ui.TimePanel;
import weldelor.client.ui.diary.DiaryMgr;
import weldelor.client.ui.fire.FireMgrClient;
import weldelor.client.ui.map.MapMgr;
import weldelor.client.ui.object.ObjectMgrClient;
import weldelor.client.ui.sessionControl.SessionControlMgr;
import weldelor.client.ui.unit.UnitMgrClient;
import weldelor.client.ui.unit.unitInfoDisplay.UnitInfoDisplayDetailUpdateInterface;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.wind.WindPanel;
import weldelor.client.ui2D.mapPanel2D.layers.UnitLayer;
import weldelor.client.ui2D.tracer.mail.MailMgr;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireSimulation;
import weldelor.global.fire.FireState;
import weldelor.global.fire.FireStateParser;
import weldelor.global.fire.FireStatePrediction;
import weldelor.global.fire.FireStatePredictionStorage;
import weldelor.global.object.ObjectData;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;
import weldelor.global.symbol.SymbolRuleStorage;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitState;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JLabel;

/**
 * Implements UnitInfoDisplayDetailUpdateInterface so unit detail panels can be placed in the
 * prediction panel. Implements PropertyChangeListener so it receives the clock's time strings and
 * can make the prediction time follow the live time.
 */
public class PredictionMgr
        implements UnitInfoDisplayDetailUpdateInterface, PropertyChangeListener {

    /**
     * Shared session objects injected through the systemObjects_Set methods. doInit and createUI
     * reach the main map, the config tool and the storages through them, so all three must be set
     * before either of those runs.
     */
    protected Environment systemObjects_Env;
    protected Managers systemObjects_Mgrs;
    protected SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    private Logger infoLog;
    private Logger errorLog;
    /**
     * Built in doInit and used only by setPredictionTime to turn a count of seconds into the text
     * shown in the prediction time panel.
     */
    private volatile SimpleDateFormat dateFormatter;

    /**
     * Called from the constructor, so both loggers exist before any other method can log.
     * disposeAllObjects sets both to null at its end.
     */
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    /**
     * Passed on to the prediction panel and the session control manager; it is not read anywhere
     * else in this class.
     */
    private URL codeBase;

    public void setCodeBase(URL codeBase) {
        this.codeBase = codeBase;
    }
    private Hashtable configHT;

    public void setConfigHT(Hashtable configHT) {
        this.configHT = configHT;
    }
    private Hashtable configUIHT;

    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }
    private ClientData clientData;

    public void setClientData(ClientData clientData) {
        this.clientData = clientData;
    }
    /**
     * doInit and createUI read useModuleMapLayers and useModuleMapSymbols from this object, so
     * setModuleData must be called before either of them.
     */
    private ModuleData moduleData = null;
    private RoleData roleData;
    private ConnectionInterface connection;
    private PredictionControlPanel predictionControlPanel;
    private PredictionPanel predictionPanel;
    private FireSimulation fireSimulation;
    private MailMgr mailMgr;
    public SessionControlMgr sessionControlMgr;
    private DiaryMgr diaryMgr;

    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
    }

    public ModuleData getModuleData() {
        return moduleData;
    }

    public void setRoleData(RoleData roleData) {
        this.roleData = roleData;
    }

    public RoleData getRoleData() {
        return roleData;
    }

    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }

    private void setPredictionControlPanel(PredictionControlPanel predictionControlPanel) {
        this.predictionControlPanel = predictionControlPanel;
    }

    public PredictionControlPanel getPredictionControlPanel() {
        return predictionControlPanel;
    }

    /**
     * Builds the control panel from the shared objects, configUIHT and the clock, and runs doInit
     * before layoutMake. It reads clientTimer, so setClientTimer must come first if the panel is
     * to get a timer.
     */
    private void createPredictionControlPanel() {
        predictionControlPanel = new PredictionControlPanel();
        predictionControlPanel.systemObjects_SetEnv(systemObjects_Env);
        predictionControlPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        predictionControlPanel.systemObjects_SetSessionData(systemObjects_SessionData);
        predictionControlPanel.setEnv(systemObjects_Env);
        predictionControlPanel.setManagers(systemObjects_Mgrs);
        predictionControlPanel.setConfigUIHT(this.configUIHT);
        predictionControlPanel.setTimer(clientTimer);
        predictionControlPanel.doInit();
        predictionControlPanel.layoutMake();
    }

    public void setPredictionPanel(PredictionPanel predictionPanel) {
        this.predictionPanel = predictionPanel;
    }

    public PredictionPanel getPredictionPanel() {
        return predictionPanel;
    }

    /**
     * Gives the prediction panel its config tables, code base, role and this manager before
     * calling its doInit. A failure is logged rather than thrown, so doInit still goes on to
     * create the fire simulation.
     */
    private void createPredictionPanel() {
        try {
            predictionPanel = new PredictionPanel();
            predictionPanel.setEnv(systemObjects_Env);
            predictionPanel.setManagers(systemObjects_Mgrs);
            predictionPanel.setConfigHT(configHT);
            predictionPanel.setConfigUIHT(configUIHT);
            predictionPanel.setConfigCheckInterface(configCheckOutput);
            predictionPanel.setCodeBase(this.codeBase);
            predictionPanel.setRoleData(roleData);
            predictionPanel.setPredictionMgr(this);
            predictionPanel.doInit();
        } catch (Exception e) {
            errorLog.severe("Error: " + e.toString());
        }
    }

    public FireSimulation getFireSimulation() {
        return fireSimulation;
    }

    /**
     * Gives the simulation the main map's manager and size, plus the session's fire simulation
     * data and object storages, and then calls init. Every ignite and burnout time this manager
     * queues comes from this object, through setFireIgniteTime and its wind variant.
     */
    private void createFireSimulation() {
        try {
            fireSimulation = new FireSimulation();

            fireSimulation.setMapMgr(systemObjects_Mgrs.getMapMgr());
            fireSimulation.setSessionLog(sessionLog);
            fireSimulation.setMapSize(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
            fireSimulation.setFireSimulationData(systemObjects_SessionData.getFireSimulationData());
            fireSimulation.setObjectTypeStorage(systemObjects_SessionData.getObjectTypeStorage());
            fireSimulation.setObjectDataStorage(systemObjects_SessionData.getObjectDataStorage());
            fireSimulation.init();
        } catch (Exception e) {
            errorLog.severe("Error: " + e.toString());
        }
    }

    /**
     * Only the loggers are prepared here; every other field waits for the setters and for doInit.
     */
    public PredictionMgr() {
        initLoggers();
    }

    /**
     * Must run after the systemObjects setters, setModuleData and setRoleData, because it reads
     * the main map, the config tool and moduleData. The map size is read first because
     * createFireStatePredictionStorage, near the end of this method, hands that size to the
     * storage; roleData is given the same size.
     */
    public void doInit() {
        this.mapSize = systemObjects_Mgrs.getMapMgr().getMainMap().getSize();
        roleData.setMapSize(this.mapSize);
        fireBreakVector = new Vector();
        // The GMT calendar makes a count of seconds since midnight format without any zone shift:
        // 3725 seconds formats as 01:02:05 whatever the local time zone is.
        dateFormatter = new SimpleDateFormat("HH:mm:ss");
        dateFormatter.setCalendar(Calendar.getInstance(TimeZone.getTimeZone("GMT")));
        firePalettePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "FirePalette", "Visible", true);
        // The fire list is read, and checked against the session's fire state types, only when the
        // fire palette is visible. Otherwise visibleFiresInPalette keeps its empty default.
        if (this.firePalettePanelVisible) {
            visibleFiresInPalette = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(
                    "PredicitonControlLayout",
                    "PredicitonControlLayout",
                    systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                    "FirePalette",
                    "VisibleFires", true);
            checkVisibleFiresInPalette();
        }

        mapPanelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(
                "PredicitonControlLayout",
                "PredicitonControlLayout",
                systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "Map",
                "Size", true);

        this.mapPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "Map", "Visible", true);
        this.symbolPalettePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout",
                systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(), "SymbolPalette",
                "Visible", true);
        this.objectPalettePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout",
                systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(), "ObjectPalette",
                "Visible", true);
        // The object list is read and checked only when the object palette is visible; otherwise
        // createUI later hands the prediction map the empty default.
        if (this.objectPalettePanelVisible) {
            visibleObjectsInPalette = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(
                    "PredicitonControlLayout",
                    "PredicitonControlLayout",
                    systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                    "ObjectPalette",
                    "VisibleObjects", true);
            checkVisibleObjectsInPalette();
        }
        this.pointerPositionPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout",
                systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(), "PointerPosition",
                "Visible", true);
        this.timePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "Time",
                "Visible",
                true);
        this.predictionTimePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "predictionTime",
                "Visible",
                true);
        this.unitPalettePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "UnitPalette",
                "Visible",
                true);
        // The quick-select flag is read only when the module uses map layers. Otherwise it keeps
        // its false default, and createUI then builds no quick-select panel.
        if (moduleData.useModuleMapLayers) {
            this.mapLayerQuickSelectPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                    "PredicitonControlLayout",
                    "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                    "MapLayerQuickSelect",
                    "Visible",
                    true);
        }

        this.firePalettePanelEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "FirePalette", "Enabeled", true);
        this.symbolPalettePanelEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout",
                systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(), "SymbolPalette",
                "Enabeled", true);
        this.objectPalettePanelEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "ObjectPalette", "Enabeled", true);
        this.unitPalettePanelPositionEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "UnitPalette",
                "PositionEnabeled", true);
        this.unitPalettePanelIntentionEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout",
                systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(), "UnitPalette",
                "IntentionEnabeled", true);
        this.timeControlVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "TimeControl",
                "Visible",
                true);
        this.timeStepVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "TimeStep",
                "Visible",
                true);

        this.predictionManagerVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "Manager",
                "Visible",
                true);
        this.gotoTimeControlVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                "PredicitonControlLayout",
                "PredicitonControlLayout", systemObjects_Mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "GotoTimeControl",
                "Visible",
                true);
 
        // The storages are created before the panel and the simulation.
        // createFireStatePredictionStorage needs mapSize, which was set at the top of this method.
        createFireStatePredictionStorage();
        createCurrentSimulationFireStateStorage();
        createCurrentSimulationWindStateStorage();

        createPredictionPanel();
        createFireSimulation();

    }
    /**
     * Forwards messages for receiver module numbers 11, 12 or 13 to the prediction map's manager
     * and drops all others. When no prediction map was built, mapMgr is null; the resulting
     * exception is logged as a warning and not thrown.
     */
    public void parseMessage(Message message) {
        try {
            if ((message.receiverModuleIDNr == 11) || (message.receiverModuleIDNr == 12) ||
                    ((message.receiverModuleIDNr == 13))) {
                this.mapMgr.parseMessage(message);
            }
        } catch (Exception e) {
            errorLog.warning("Error : " + e.toString());
        }
    }

    /**
     * Garbage collection, dispose and close all lead to the same teardown in disposeAllObjects.
     */
    @Override
    protected void finalize() {
        disposeAllObjects();

    }

    public void dispose() {
        disposeAllObjects();
    }

    /**
     * Each sub-manager and panel is closed in its own try block, so a failing close is logged and
     * the rest still run; each reference is then set to null. Clock listeners are removed through
     * the stored proxies before clientTimer is dropped. Because the list is cleared afterwards, a
     * second call skips that loop while clientTimer is already null. The loggers are nulled last,
     * after the outer catch has had its chance to use errorLog.
     */
    private void disposeAllObjects() {
        try {
            if (this.diaryMgr != null) {
                try {
                    this.diaryMgr.close();
                } catch (Exception e) {
                    errorLog.severe("Error: unable dispose  diaryMgr " + e.toString());
                }
            }
            diaryMgr = null;
            if (mailMgr != null) {
                try {
                    mailMgr.close();
                } catch (Exception e) {
                    errorLog.severe("Error: unable dispose  mailMgr " + e.toString());
                }
            }
            mailMgr = null;
            if (this.mapMgr != null) {
                try {
                    mapMgr.close();
                } catch (Exception e) {
                    errorLog.severe("Error: unable dispose  mapMgr " + e.toString());
                }
            }
            mapMgr = null;
            if (this.predictionPanel != null) {
                try {
                    predictionPanel.close();
                } catch (Exception e) {
                    errorLog.severe("Error: unable dispose  playerMapViewPanel " + e.toString());
                }
            }
            predictionPanel = null;
            if (timePanel != null) {
                try {
                    timePanel.dispose();
                } catch (Exception e) {
                    errorLog.severe("Error: unable dispose  timePanel " + e.toString());
                }
            }
            timePanel = null;
            if (windPanel != null) {
                try {
                    windPanel.dispose();
                } catch (Exception e) {
                    errorLog.severe("Error: unable dispose  windPanel " + e.toString());
                }
            }
            windPanel = null;

            this.clientData = null;
            // Each entry is the PropertyChangeListenerProxy made by addClockListener, so the
            // listener goes back to the timer together with the property name it was registered
            // under.
            for (int i = 0; i < clockListeners.size(); i++) {
                clientTimer.removePropertyChangeListener((PropertyChangeListener) clockListeners.get(i));
            }
            clockListeners.clear();
            clientTimer = null;
            codeBase = null;
            configCheckOutput = null;
            configHT = null;
            connection = null;
            this.systemObjects_Env = null;
            mapPanelSize = null;
            mapSize = null;
            mapVisibleSize = null;
            moduleData = null;
            roleData = null;
            roleNamePanel = null;
            this.systemObjects_SessionData = null;
            sessionLog = null;
            windPanel = null;

        } catch (Exception e) {
            errorLog.severe("Error: unable reset player " + e.toString());
        }
        errorLog = null;
        infoLog = null;

    }

    public void close() {
        disposeAllObjects();
    }

    private void setMailMgr(MailMgr mailMgr) {
        this.mailMgr = mailMgr;
    }

    public MailMgr getMailMgr() {
        return this.mailMgr;
    }

    public void setSessionControlMgr(SessionControlMgr sessionControlMgr) {
        this.sessionControlMgr = sessionControlMgr;
    }

    public SessionControlMgr getSessionControlMgr() {
        return this.sessionControlMgr;
    }

    /**
     * Configures the session control manager from the shared objects, the role's layout element
     * and names, the session log and the session's mail config, and then runs its doInit. createUI
     * creates the LogClient before it calls this method, so the manager receives a log. The
     * listener registered afterwards forwards every running or stopped change of the clock to the
     * manager.
     */
    public void createSessionControlMgr() {
        sessionControlMgr = new SessionControlMgr();
        sessionControlMgr.systemObjects_SetEnv(systemObjects_Env);
        sessionControlMgr.systemObjects_SetManagers(systemObjects_Mgrs);
        sessionControlMgr.systemObjects_SetSessionData(systemObjects_SessionData);
        sessionControlMgr.setClientData(clientData);
        sessionControlMgr.setClientTimer(clientTimer);
        sessionControlMgr.setConfigUIHT(configUIHT);
        sessionControlMgr.setUserInterfaceLayoutConfigElement(roleData.getUserInterfaceLayoutConfigElement());
        sessionControlMgr.setRoleIDName(roleData.idName);
        sessionControlMgr.setUserInterfaceLayoutName(roleData.getUserInterfaceLayoutName());
        sessionControlMgr.setSessionLog(sessionLog);
        sessionControlMgr.setMailConfigHT(systemObjects_SessionData.getMailConfigHT());
        sessionControlMgr.setCodeBase(codeBase);

        sessionControlMgr.doInit();
        addClockListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, new PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent event) {
                try {
                    // The running property is expected to carry a Boolean. Any other value, or
                    // null, ends in the catch block, which only logs a warning.
                    boolean on = ((Boolean) event.getNewValue()).booleanValue();
                    sessionControlMgr.setSessionRunning(on);
                } catch (Exception e) {
                    errorLog.warning("Error while processing propertyChange : mailMgr.setEnabled");
                }
            }
        });
    }

    private void setDiaryMgr(DiaryMgr diaryMgr) {
        this.diaryMgr = diaryMgr;
    }

    public DiaryMgr getDiaryMgr() {
        return this.diaryMgr;
    }

    /**
     * The prediction map's own manager, separate from systemObjects_Mgrs.getMapMgr(), which is the
     * main map it copies its size, grid and layers from. It stays null unless createUI runs with
     * mapPanelVisible set.
     */
    private MapMgr mapMgr = null;

    public void setMapMgr(MapMgr mapMgr) {
        this.mapMgr = mapMgr;
    }

    public MapMgr getMapMgr() {
        return this.mapMgr;
    }

    private void createMapMgr(URL codeBase, Dimension mapSize, Dimension mapPanelSize, Dimension mapVisibleSize, Integer mapPosSize,
                              boolean mapIsXIndexTypeAlpha, boolean isDisplayPointerPositionPanel, Point mapCenterScrollPos,
                              Image backgroundImage, Color mapMatrixLineColor, Color mapMatrixThinLineColor,
                              boolean useMatrix, SymbolTypeStorage symbolTypeStorage, SymbolRuleStorage symbolRuleStorage,
                              boolean useSymbolPalette) {

    }
    private Dimension mapSize = new Dimension(0, 0);
    private Dimension mapVisibleSize;
    private TimePanel timePanel;
    private TimePanel predictionTimePanel;
    private WindPanel windPanel;
    private JLabel roleNamePanel;
    private ClientTimer clientTimer;
    private LogClient sessionLog;
    /**
     * Predictions in state 5 that the user set on the map. The load buttons use this list to
     * reapply them after the prediction has been cleared. doInit creates it.
     */
    private Vector fireBreakVector;
    /** The listeners added to clientTimer, each with its property name, removed at dispose. */
    private Vector clockListeners = new Vector();

    /**
     * Every timer subscription goes through this method, which records a proxy holding the
     * property name. disposeAllObjects uses that record to remove each listener again.
     */
    private void addClockListener(String propertyName, PropertyChangeListener listener) {
        clientTimer.addPropertyChangeListener(propertyName, listener);
        clockListeners.add(new PropertyChangeListenerProxy(propertyName, listener));
    }

    public void setTimePanel(TimePanel timePanel) {
        this.timePanel = timePanel;
    }

    public TimePanel getTimePanel() {
        return timePanel;
    }

    /**
     * The time panel itself listens for the clock's time string, so it shows the live time.
     * Without a clock the panel is still built, but this manager never updates it.
     */
    private void createTimePanel() {
        timePanel = new TimePanel();
        timePanel.systemObjects_SetEnv(systemObjects_Env);
        timePanel.systemObjects_SetManagers(systemObjects_Mgrs);
        timePanel.systemObjects_SetSessionData(systemObjects_SessionData);
        timePanel.doInit();
        timePanel.layoutMake();
        if (this.clientTimer != null) {
            addClockListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, timePanel);
        }
    }

    public void setPredictionTimePanell(TimePanel predictionTimePanel) {
        this.predictionTimePanel = predictionTimePanel;
    }

    public TimePanel getPredictionTimePanel() {
        return predictionTimePanel;
    }

    
    /**
     * Unlike the live time panel, the listener registered here is this manager, not the panel.
     * propertyChange turns each time string into seconds and moves the prediction time forward;
     * setPredictionTime then writes the result into this panel.
     */
    private void createPredictionTimePanel() {
        predictionTimePanel = new TimePanel();
        predictionTimePanel.systemObjects_SetEnv(systemObjects_Env);
        predictionTimePanel.systemObjects_SetManagers(systemObjects_Mgrs);
        predictionTimePanel.systemObjects_SetSessionData(systemObjects_SessionData);
        predictionTimePanel.doInit();
        predictionTimePanel.layoutMake();
        if (this.clientTimer != null) {
            addClockListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING,this);
        }
    }
    
    public void setWindPanel(WindPanel windPanel) {
        this.windPanel = windPanel;
    }

    public WindPanel getWindPanel() {
        return windPanel;
    }

    private void createWindPanel() {
        windPanel = new WindPanel();
        windPanel.doInit();
    }

    /**
     * Labels the role as its long name followed by its id name in parentheses. The label is pinned
     * to its preferred size so layouts can neither stretch nor shrink it. The red background is
     * set only when the UI environment does not use a look and feel.
     */
    private void createRoleNamePanel() {
        roleNamePanel = new JLabel(roleData.longName + "   (" + roleData.idName + ")");
        Dimension size = roleNamePanel.getPreferredSize();
        roleNamePanel.setSize(size);
        roleNamePanel.setMaximumSize(size);
        roleNamePanel.setMinimumSize(size);
        roleNamePanel.setVisible(true);
        if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            roleNamePanel.setBackground(Color.RED);

        }
    }

    public ClientTimer getClientTimer() {
        return clientTimer;
    }

    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
    }

    private void setSessionLog(LogClient sessionLog) {
        this.sessionLog = sessionLog;
    }

    /**
     * Must follow doInit, which creates predictionPanel and reads the visibility flags used here.
     * The optional panels are built first, then the prediction MapMgr. Each finished component is
     * handed to predictionPanel, which is then laid out, and finally the units are placed. Any
     * exception is logged and rethrown to the caller.
     */
    public void createUI()
            throws Exception {
        // If the main map has no layers, the module's layer use is switched off in session data.
        // Every later useModuleMapLayers check in this method therefore sees false.
        if (!this.systemObjects_Mgrs.getMapMgr().getMainMap().getUseLayers()) {
            this.systemObjects_SessionData.getModuleData().useModuleMapLayers = false;
        }
        try {

            // Loops until predictionPanel reports that it is displayable, logging a warning on
            // each pass.
            if (!predictionPanel.isDisplayable()) {
                errorLog.warning("WARNING !playerMapViewPanel.isDisplayable()");
                while (!predictionPanel.isDisplayable()) {
                    try {
                        errorLog.warning("WARNING !playerMapViewPanel.isDisplayable()");
                        this.wait(1000);
                    } catch (Exception e) {
                    }
                }
            }
            // The session log is created here, after doInit and before createSessionControlMgr,
            // which hands it on.
            this.sessionLog = new LogClient();
            this.sessionLog.setRoleData(roleData);

            if (this.timePanelVisible == true) {
                createTimePanel();
                predictionPanel.setTimePanel(timePanel);
            }

            if (this.predictionTimePanelVisible == true) {
                createPredictionTimePanel();
                predictionPanel.setPredictionTimePanel(predictionTimePanel);
            }
            if (this.windPanelVisible == true) {

                createWindPanel();
                predictionPanel.setWindPanel(windPanel);
            }
            if (this.timeControlVisible == true) {
            }

            if (this.timeStepVisible == true) {
            predictionPanel.createTimeStepPanel();
            }

            if (this.predictionManagerVisible == true) {

                predictionPanel.createPredictionManagerPanel();
            }
            if (this.gotoTimeControlVisible == true) {
            }
            if (systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName,
                    roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "SessionControl", "Visible", true)) {

                createSessionControlMgr();

            }



            // The prediction map takes its size, zero-corner position, position size, background,
            // grid and layer use from the main map, so that its cells line up with the live map.
            // It is marked as a prediction map that is not local, and it is given this manager.
            if (this.mapPanelVisible == true) {
                this.mapMgr = new MapMgr();
                this.mapMgr.setIsPredictionMap(true);
                this.mapMgr.setPredictionMgr(this);
                this.mapMgr.systemObjects_SetEnv(systemObjects_Env);
                this.mapMgr.systemObjects_SetManagers(systemObjects_Mgrs);
                this.mapMgr.systemObjects_SetSessionData(systemObjects_SessionData);
                this.mapMgr.setSeeAllMap(clientData.getRoleData().getSeeAllMap());
                this.mapMgr.setSeeAllObjects(clientData.getRoleData().getSeeAllObjects());
                this.mapMgr.setModuleData(moduleData);
                this.mapMgr.setRoleIDNr(new Integer(clientData.getRoleData().idNr));
                this.mapMgr.setConnection(connection);
                this.mapMgr.setClientTimer(clientTimer);
                this.mapMgr.setIsLocalMap(false);
                this.mapMgr.setMapSize(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
                this.mapMgr.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
                this.mapMgr.setMapPosSize(new Integer(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()));
                this.mapMgr.setMapStartCenterScrollPos(clientData.getRoleData().mapStartCenterScrollPos);
                // The X and Y index types come from the role's own layout, not from
                // PredicitonControlLayout. The main map converts them and sends any bad value to
                // configCheckOutput.
                String mapXIndexTypeSt = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(
                        clientData.getRoleData().idName,
                        clientData.getRoleData().getUserInterfaceLayoutName(),
                        clientData.getRoleData().getUserInterfaceLayoutConfigElement(),
                        "Map", "MapXIndexType", true);
                this.mapMgr.setMapXIndexType(
                        systemObjects_Mgrs.getMapMgr().getMainMap().getIndexTypeFromString(mapXIndexTypeSt, "MapXIndexType",
                        clientData.getRoleData().idName,
                        clientData.getRoleData().getUserInterfaceLayoutName(), configCheckOutput));
                String mapYIndexTypeSt = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(
                        clientData.getRoleData().idName,
                        clientData.getRoleData().getUserInterfaceLayoutName(),
                        clientData.getRoleData().getUserInterfaceLayoutConfigElement(),
                        "Map", "MapYIndexType", true);
                this.mapMgr.setMapYIndexType(
                        systemObjects_Mgrs.getMapMgr().getMainMap().getIndexTypeFromString(mapYIndexTypeSt, "MapYIndexType",
                        clientData.getRoleData().idName,
                        clientData.getRoleData().getUserInterfaceLayoutName(), configCheckOutput));
                this.mapMgr.setMapPanelSize(mapPanelSize);
                this.mapMgr.setUseLayers(systemObjects_Mgrs.getMapMgr().getMainMap().getUseLayers());
                this.mapMgr.setDisplayPointerPositionPanel(this.pointerPositionPanelVisible);
                this.mapMgr.setBackgroundImage(systemObjects_Mgrs.getMapMgr().getMainMap().getBackgroundImage());
                this.mapMgr.setGridUse(systemObjects_Mgrs.getMapMgr().getMainMap().getGridUse());
                this.mapMgr.setGridLineBoldColor(systemObjects_Mgrs.getMapMgr().getMainMap().getGridLineBoldColor());
                this.mapMgr.setGridLineThinColor(systemObjects_Mgrs.getMapMgr().getMainMap().getGridLineThinColor());

                this.mapMgr.setSymbolTypeStorage(systemObjects_SessionData.getSymbolTypeStorage());
                // The flash listener is added only when the session has symbols; it advances the
                // symbol flashing once per time string from the clock.
                if (systemObjects_SessionData.getSymbolTypeStorage() != null &&
                        systemObjects_SessionData.getSymbolTypeStorage().getExistSymbolsInSession()) {
                    addClockListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING,
                            new PropertyChangeListener() {
                        public void propertyChange(java.beans.PropertyChangeEvent event) {
                            try {
                                mapMgr.getSymbolClientControl().flashStep();
                            } catch (Exception e) {
                                errorLog.warning("Error while processing propertyChange: mapMgr.getSymbolClientControl 1");
                            }
                        }
                    }
                    );
                }
                this.mapMgr.setUseSymbolPalette(symbolPalettePanelVisible);
                this.mapMgr.setVisibleSymbolsInPalette(roleData.getVisibleSymbolsInPalette());
                // Symbol editing needs the palette to be both visible and enabled. The listener
                // then ties map manipulation from the symbol palette to the clock's running state.
                if (symbolPalettePanelVisible && symbolPalettePanelEnabeled) {
                    this.mapMgr.setControlSymbol(true);
                    addClockListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
                            new PropertyChangeListener() {

                        public void propertyChange(java.beans.PropertyChangeEvent event) {
                            try {
                                boolean on = ((Boolean) event.getNewValue()).booleanValue();
                                mapMgr.getSymbolClientControl().getSymbolPalettePanel().setMapManipulationEnabled(on);
                            } catch (Exception e) {
                                errorLog.warning("Error while processing propertyChange: mapMgr.getSymbolClientControl 2");
                            }
                        }
                    }
                    );
                }
                this.mapMgr.setUseObjectPalette(objectPalettePanelVisible);
                this.mapMgr.setVisibleObjectsInPalette(visibleObjectsInPalette);
                this.mapMgr.setObjectTypeStorage(systemObjects_SessionData.getObjectTypeStorage());
                this.mapMgr.setObjectDataStorage(systemObjects_SessionData.getDisplayObjectDataStorage());

                // When the object palette is visible and enabled, the session's object client is
                // set not to control objects. The listener replaces the event's value with true,
                // so every running-state change enables the object palette.
                if (objectPalettePanelVisible && objectPalettePanelEnabeled) {
                    systemObjects_Mgrs.getObjectMgrClient().setControlObject(false);
                    addClockListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
                            new PropertyChangeListener() {

                        public void propertyChange(java.beans.PropertyChangeEvent event) {
                            try {
                                boolean on = ((Boolean) event.getNewValue()).booleanValue();
                                on = true;
                                systemObjects_Mgrs.getObjectMgrClient().getObjectPalettePanel().setMapManipulationEnabled(on);
                            } catch (Exception e) {
                                errorLog.warning("Error while processing propertyChange: mapMgr.getObjectClientControl");
                            }
                        }
                    }
                    );
                }

                this.mapMgr.setUnitDataStorage(systemObjects_SessionData.getUnitDataStorage());

                this.mapMgr.setUseUnitPalette(unitPalettePanelVisible);
                this.mapMgr.setUseUnitActivityPanel(true);
                this.mapMgr.setVisibleUnitsInActivityPanel(systemObjects_SessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));
                UnitData[] units = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession();

                // Position and intention access are decided per unit. An uncontrolled unit is
                // shown in the position palette and can be moved only while the position flag is
                // on, and it loses intention access when the intention flag is off. A unit with
                // control never enters the position palette but always gets intention access.
                // Example: position enabled and intention disabled give uncontrolled units
                // position only, and controlled units intention only.
                for (int unitIndex = 0; unitIndex < units.length; unitIndex++) {
                    if ((!units[unitIndex].getControl()) && (this.unitPalettePanelPositionEnabeled)) {
                        units[unitIndex].setDisplayedInPositionPalette(true);
                        units[unitIndex].setIsPositionMoveableByUser(true);
                    } else {
                        units[unitIndex].setDisplayedInPositionPalette(false);
                        units[unitIndex].setIsPositionMoveableByUser(false);
                    }
                    if ((!units[unitIndex].getControl()) && (!this.unitPalettePanelIntentionEnabeled)) {
                        units[unitIndex].setDisplayedInIntentionPalette(false);
                        units[unitIndex].setIsIntentionMoveableByUser(false);
                    }
                    else {
                        units[unitIndex].setDisplayedInIntentionPalette(true);
                        units[unitIndex].setIsIntentionMoveableByUser(true);
                    }

                }

                // Manipulation from the unit palette follows the clock's running state. Unit
                // control is on when position or intention editing is allowed, and each kind of
                // marking follows its own flag.
                if (unitPalettePanelVisible) {
                    addClockListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
                            new PropertyChangeListener() {

                        public void propertyChange(java.beans.PropertyChangeEvent event) {
                            try {
                                boolean on = ((Boolean) event.getNewValue()).booleanValue();
                                mapMgr.getUnitClientControl().getUnitPalettePanel().setMapManipulationEnabled(on);
                            } catch (Exception e) {
                                errorLog.warning("Error while processing propertyChange: mapMgr.getUnitClientControl");
                            }
                        }
                    }
                    );
                    if ((this.unitPalettePanelPositionEnabeled) || (this.unitPalettePanelIntentionEnabeled)) {
                        this.mapMgr.setControlUnit(true);
                        this.mapMgr.setMarkIntentions(this.unitPalettePanelIntentionEnabeled);
                        this.mapMgr.setMarkPositions(this.unitPalettePanelPositionEnabeled);
                    } else {
                        this.mapMgr.setControlUnit(false);
                        this.mapMgr.setMarkIntentions(false);
                        this.mapMgr.setMarkPositions(false);
                    }
                }

                // Only units with control are drawn on the prediction map, for position and
                // intention alike. The window radius view stays on only if it was already on and
                // the unit sends information to this role.
                for (int i = 0; i < units.length; i++) {
                    if (units[i].getControl()) {
                        units[i].setIsPositionVisibleOnMap(true);
                        units[i].setIsIntentionVisibleOnMap(true);
                    } else {
                        units[i].setIsPositionVisibleOnMap(false);
                        units[i].setIsIntentionVisibleOnMap(false);
                    }
                    units[i].setWindowRadiusView(units[i].getIsUnitSendingInfoToThisRole(clientData.getRoleData().idNr) && units[i].getWindowRadiusView());
                }

                this.mapMgr.setFireStateTypeStorage(systemObjects_SessionData.getFireStateTypeStorage());

                // The fire palette and its list are set only when the palette is visible, and fire
                // editing only when it is also enabled. The listener replaces the event's value
                // with true, so the fire palette is enabled on every running-state change.
                if (firePalettePanelVisible) {
                    this.mapMgr.setUseFirePalette(this.firePalettePanelVisible);
                    this.mapMgr.setVisibleFiresInPalette(visibleFiresInPalette);

                    if (this.firePalettePanelEnabeled) {
                        this.mapMgr.setControlFire(true);
                        addClockListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
                                new PropertyChangeListener() {

                            public void propertyChange(java.beans.PropertyChangeEvent event) {
                                try {
                                    boolean on = ((Boolean) event.getNewValue()).booleanValue();
                                    on = true;
                                    mapMgr.getFireClientControl().getFirePalettePanel().setMapManipulationEnabled(on);
                                } catch (Exception e) {
                                    errorLog.warning("Error while processing propertyChange: mapMgr.getFireClientControl");
                                }
                            }
                        }
                        );
                    }
                }

                // Always true at this point, because this block sits inside the mapPanelVisible
                // branch. The listener enables the 2D map palette data on every running-state
                // change.
                if (this.mapPanelVisible) {
                    addClockListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
                            new PropertyChangeListener() {

                        public void propertyChange(java.beans.PropertyChangeEvent event) {
                            try {
                                boolean on = ((Boolean) event.getNewValue()).booleanValue();
                                on = true;
                                systemObjects_Mgrs.getUI2DMgr().getMapPaletteData().setMapManipulationEnabled(on);
                            } catch (Exception e) {
                                errorLog.warning("Error while processing propertyChange: mapMgr.getMapPaletteData");
                            }
                        }
                    }
                    );
                }

                this.mapMgr.setUseMapLayer(this.moduleData.useModuleMapLayers);
                if (this.moduleData.useModuleMapLayers) {
                    this.mapMgr.setMapImageLayerStorage(systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage());
                    this.mapMgr.setMapLayerQuickSelectStorage(systemObjects_Mgrs.getMapMgr().getMainMap().getMapLayerQuickSelectStorage());

                }

                // The prediction map's doInit comes after all the setters above. The background is
                // drawn next, and the grid only when the main map uses one.
                this.mapMgr.doInit();
                this.mapMgr.createBackground();
                if (systemObjects_Mgrs.getMapMgr().getMainMap().getGridUse()) {
                    this.mapMgr.createGrid();
                }


                FireMgrClient fireMgrClient = systemObjects_Mgrs.getFireMgrClient();
                ObjectMgrClient objectMgrClient = systemObjects_Mgrs.getObjectMgrClient();
                UnitMgrClient unitMgrClient = systemObjects_Mgrs.getUnitMgrClient();
                // The fire client exists only when there is a fire palette. Later code that
                // reaches mapMgr.getFireClientControl, such as displayFireEvents and
                // clearFireStatePredicition, expects it to be there.
                if (this.firePalettePanelVisible) {
                    this.mapMgr.createFireMgrClient();
                }

                mapMgr.createObjectMgrClient();
                mapMgr.createUnitMgrClient();
                // The units are drawn on this map's own unit image, as the 2D map gives the main
                // map's unit client a layer.
                UnitLayer unitLayer = new UnitLayer();
                unitLayer.setManagers(systemObjects_Mgrs);
                unitLayer.setSessionData(systemObjects_SessionData);
                unitLayer.setImage(mapMgr.getUnitClientControl().bufferedImage);
                mapMgr.getUnitClientControl().setUnitLayer(unitLayer);

                // Symbol control is built only when the module uses symbols. The symbol listeners
                // registered earlier reach it through mapMgr each time they fire.
                if (this.moduleData.useModuleMapSymbols) {
                    mapMgr.createSymbolClientControl();
                }
                
                // The start layer is always parsed when layers are used. Position, size and button
                // grid are parsed only when the quick-select panel is shown; otherwise
                // createMapLayerClientControl gets the defaults (-1,-1), (0,0) and null.
                if (moduleData.useModuleMapLayers) {
                    parseMapLayerQuickSelectStartLayer(this.roleData.getUserInterfaceLayoutHT());
                    if (mapLayerQuickSelectPanelVisible) {
                        parseMapLayerQuickSelectPanelPos(this.roleData.getUserInterfaceLayoutHT());
                        parseMapLayerQuickSelectPanelSize(this.roleData.getUserInterfaceLayoutHT());
                        parseMapLayerQuickSelectButtonGridLayout(this.roleData.getUserInterfaceLayoutHT());
                    }
                    mapMgr.createMapLayerClientControl(mapLayerQuickSelectPanelVisible, this.mapLayerQuickSelectPanelPos, this.mapLayerQuickSelectPanelSize, mapLayerQuickSelectButtonGridLayout);
                }

                if (this.moduleData.useModuleMapLayers && this.mapLayerQuickSelectPanelVisible) {
                    predictionPanel.setMapLayerQuickSelectPanel(mapMgr.getMapLayerClientControl().getMapLayerQuickSelectPanel());
                }

                predictionPanel.setMapPanel(mapMgr.getMapPanel());

                if (this.pointerPositionPanelVisible) {
                    predictionPanel.setMapPointerPositionPanel(mapMgr.getMapPointerPositionPanel());
                }

                if (this.unitPalettePanelVisible) {
                    predictionPanel.setUnitPalettePanel(mapMgr.getUnitClientControl().getUnitPalettePanel());
                }

                if (this.symbolPalettePanelVisible) {
                    predictionPanel.setSymbolPalettePanel(mapMgr.getSymbolClientControl().getSymbolPalettePanel());
                }

                if (this.firePalettePanelVisible) {
                    predictionPanel.setFirePalettePanel(mapMgr.getFireClientControl().getFirePalettePanel());
                }

                if (this.objectPalettePanelVisible) {
                    predictionPanel.setObjectPalettePanel(systemObjects_Mgrs.getObjectMgrClient().getObjectPalettePanel());
                }
                // The clients above registered themselves as the session's: the main map's are put
                // back, so the 2D map gives its layers to them and not to this map's.
                systemObjects_Mgrs.setFireMgrClient(fireMgrClient);
                systemObjects_Mgrs.setObjectMgrClient(objectMgrClient);
                systemObjects_Mgrs.setUnitMgrClient(unitMgrClient);

            }

            // The chat panel is added only when the role's layout shows chat and a mail manager is
            // present.
            if (systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName,
                    roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "Chat", "Visible", true) && mailMgr != null) {
                predictionPanel.setChatPanel(mailMgr.getChatPanel());
            }

            // Layout is refreshed only after every component has been handed over, and then the
            // units are placed on the new map.
            predictionPanel.layoutUpdate();
            updatePanelsLayout();
            updateAllUnitsPosAndIntentionOnRoleMap();
        } catch (Exception e) {
            errorLog.warning("Error : Unable to show fire map : " + e.toString());
            throw e;
        }

    }

    public void reconstructMapLayoutStructure() {
        this.mapMgr.reconstructMapLayoutStructure();
    }

    /**
     * Places each unit flagged as visible on the map at its stored position with its activity,
     * passing a flag that is true when the role may not see all objects. The map is redrawn once
     * at the end. Requires the prediction mapMgr with its unit client; errors are logged and
     * rethrown.
     */
    public void updateAllUnitsPosAndIntentionOnRoleMap()
            throws Exception {
        try {
            UnitData[] unitDatas = this.systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession();
            for (int i = 0; i < unitDatas.length; i++) {
                if (unitDatas[i].getIsPositionVisibleOnMap()) {
                    mapMgr.getUnitClientControl().setUnitPositionOnPredictionMap(
                            unitDatas[i].getIDNr(),
                            unitDatas[i].getPos(),
                            unitDatas[i].getActivity(),
                            unitDatas[i].getIsPositionVisibleOnMap(),
                            true,
                            !this.roleData.getSeeAllObjects());
                }
            }
            mapMgr.updateMap();
        } catch (Exception e) {
            errorLog.warning("Error : Unable update All Units Pos And Intention On Role Map : " + e.toString());
            throw e;
        }
    }

    /**
     * Reads the whole file as bytes and turns them into a String with the platform charset. The
     * text is parsed into log events, which are then displayed. Any failure, whether in the file
     * or the parser, is logged, and nothing is shown.
     */
    public void parseFireLog(String fireLogFilePathAndName) {
        FireStateParser fireStateParser = new FireStateParser();
        fireStateParser.doInit();
        try {
            String fireLogSt = null;
            fireLogSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(fireLogFilePathAndName));
            Vector fireVector = fireStateParser.createFireEventVectorFromFireEventListStringNoXML(fireLogSt);
            displayFireEvents(fireVector);
        } catch (Exception e) {
            errorLog.severe("Error: " + e.toString());
        }
    }

    /**
     * Replaces rather than adds: the fire layer is cleared first, then each element is inserted in
     * vector order, and each element must be a SessionLogEventObjectValue. Nothing happens when no
     * prediction map exists.
     */
    public void displayFireEvents(Vector fireVector) {
        if (this.mapMgr != null) {
            this.mapMgr.getFireClientControl().clearFireLayer();
            for (int i = 0; i < fireVector.size(); i++) {
                mapMgr.insertFireEvent((SessionLogEventObjectValue) fireVector.get(i));
            }
        }
    }

    /**
     * Every server fire state is recorded in currentSimulationFireStateStorage, stamped with the
     * clock's time and the simulation's current wind, so the load buttons can replay it. Only when
     * the manager panel's update-from-simulation box is ticked does the state also enter the
     * prediction. It is then drawn on the map and inserted as a real state. If the queue returns a
     * non-negative index, the state becomes the cell's current state and that index becomes the
     * resume point for replay.
     */
    public synchronized void updateFireStateCalledByServer(FireState fireState) {
        try {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(fireState.idNr,
                    fireState.pos, clientTimer.getTimeCounter(), fireSimulation.windSpeed, fireSimulation.windDirection);
            currentSimulationFireStateStorage.add(fireStatePrediction);
            if (predictionPanel.predictionManagerPanel.updatePredicitionStateFromSimulationCheckBox.isSelected() == true) {
                mapMgr.getFireClientControl().setFireCalledByServer(fireState.idNr, fireState.pos);
                int index = fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
                if (index > -1) {
                    indexAllDone = index;
                    fireStatePrediction.stateDone = true;
                    fireStatePredictionStorage.setCurrentFireState(fireStatePrediction.currentState, fireStatePrediction.pos.x, fireStatePrediction.pos.y, fireStatePrediction);
                    // A cell entering state 2 gets its eight directional ignite times and its
                    // burnout time. It then queues state 2 for each neighbour still in state 1,
                    // and one state-4 event for itself at burnedOutTime.
                    if (fireState.idNr == 2) {
                        setFireIgniteTime(fireStatePrediction,clientTimer.getTimeCounter());
                        insertAllFireIgniteTimeInEventQueue(fireStatePrediction,false);
                        FireStatePrediction fireStatePredictionBurneddOut =
                                new FireStatePrediction(4, new Point(fireStatePrediction.pos.x, fireStatePrediction.pos.y), fireStatePrediction.burnedOutTime,fireSimulation.windSpeed,fireSimulation.windDirection);
                        fireStatePredictionStorage.insertToEventQueue(fireStatePredictionBurneddOut);
                    }
                }
            }
        } catch (Exception e) {
            errorLog.warning("Error: " + e.toString());
        }
    }

    /**
     * Replays one recorded state during a load. The steps match the server path, but there is no
     * checkbox check, and the recorded time and wind are used instead of the clock and the
     * simulation's current wind. The cell's ignite times therefore match the conditions when the
     * state was recorded.
     */
    public synchronized void updateFireStateCalledByLoad(int state, Point pos,long time, float windSpeed, int windDirection) {
        try {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(state, pos, time, windSpeed,windDirection);
            mapMgr.getFireClientControl().setFireCalledByServer(state, pos);
            int index = fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
            if (index > -1) {
                indexAllDone = index;
                fireStatePrediction.stateDone = true;
                fireStatePredictionStorage.setCurrentFireState(fireStatePrediction.currentState, fireStatePrediction.pos.x, fireStatePrediction.pos.y, fireStatePrediction);
                if (state == 2) {
                    setFireIgniteTimeWithWindInfo(fireStatePrediction,time,windSpeed,windDirection);
                    insertAllFireIgniteTimeInEventQueue(fireStatePrediction,false);
                    FireStatePrediction fireStatePredictionBurneddOut =
                                new FireStatePrediction(4, new Point(fireStatePrediction.pos.x, fireStatePrediction.pos.y), fireStatePrediction.burnedOutTime,windSpeed,windDirection);
                    fireStatePredictionStorage.insertToEventQueue(fireStatePredictionBurneddOut);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Error: " + e.toString());
        }
    }

    /**
     * Moves the unit on the prediction map only when the server's position differs, in x or y,
     * from the one stored in session data. The call passes the negated see-all-map and
     * see-all-objects flags of the role.
     */
    public synchronized void updateUnitStateCalledByServer(UnitState unitState) {
        UnitData unitData = this.systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(unitState.getIDNr());
        if ((unitData.getPos().x != unitState.getPos().x) || (unitData.getPos().y != unitState.getPos().y)) {
            mapMgr.getUnitClientControl().setUnitPositionOnPredictionMap(unitState.getIDNr(), unitState.getPos(), unitState.getActivity(),true,!roleData.getSeeAllMap(),!roleData.getSeeAllObjects());
        }
    }
    /**
     * Set while doAllFireBreakVector replays the list. insertToFireBreakVector does nothing while
     * the flag is set, so the replay cannot change the list it is walking through.
     */
    private boolean doAllFireBreakVector = false;

    /**
     * State 5 appends the prediction. Any other state, which from updateFireStateCalledByClient
     * can only be state 1, removes every entry at the same cell. The i-- after each removal stops
     * the element that shifted into slot i from being skipped.
     */
    private void insertToFireBreakVector(FireStatePrediction fireStatePrediction) {
        if (!doAllFireBreakVector) {
            if (fireStatePrediction.currentState == 5) {
                fireBreakVector.add(fireStatePrediction);
            }
            else {
                for (int i = 0; i < fireBreakVector.size(); i++) {
                    FireStatePrediction p = (FireStatePrediction) fireBreakVector.elementAt(i);
                    if ((p.pos.x == fireStatePrediction.pos.x) && (p.pos.y == fireStatePrediction.pos.y)) {
                        fireBreakVector.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * With the keep box ticked, each stored state-5 prediction is applied again through the fire
     * client, as if the user had set it. Otherwise the list is replaced with an empty one. Both
     * load buttons call this after clearing the prediction and replaying the recorded states.
     */
    private void doAllFireBreakVector() {
        doAllFireBreakVector = true;
        if (predictionPanel.predictionManagerPanel.keepFireBreakCheckBox.isSelected() == true) {
            for (int i = 0; i < fireBreakVector.size(); i++) {
                FireStatePrediction p = (FireStatePrediction) fireBreakVector.elementAt(i);
                mapMgr.getFireClientControl().uiEvent_Execute_SetFireCalledByClient(p.currentState, p.pos);
            }
        } else {
            fireBreakVector = new Vector();
        }
        doAllFireBreakVector = false;
    }

    /**
     * Handles a cell the user sets on the prediction map. The state is timed at the current
     * predictionTime and uses the simulation's current wind. States 5 and 1 also update the fire
     * break list. Once the queue accepts the state, state 2 starts spread and burnout as on the
     * server path. State 1 asks updateFireIgnitTimeForPos whether a neighbour in state 2 should
     * ignite the cell again.
     */
    public synchronized void updateFireStateCalledByClient(int fireStateIdNr, Point pos) {
        try {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(fireStateIdNr, pos, predictionTime,fireSimulation.windSpeed,fireSimulation.windDirection);
            if (fireStateIdNr == 5 || fireStateIdNr == 1) {
                insertToFireBreakVector(fireStatePrediction);
            }
            int index = fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);
            if (index > -1) {
                indexAllDone = index;
                fireStatePrediction.stateDone = true;
                fireStatePredictionStorage.setCurrentFireState(fireStatePrediction.currentState, fireStatePrediction.pos.x, fireStatePrediction.pos.y, fireStatePrediction);
                if (fireStateIdNr == 2) {
                    setFireIgniteTime(fireStatePrediction,predictionTime);
                    insertAllFireIgniteTimeInEventQueue(fireStatePrediction,false);
                    FireStatePrediction fireStatePredictionBurneddOut =
                            new FireStatePrediction(4, new Point(fireStatePrediction.pos.x, fireStatePrediction.pos.y), fireStatePrediction.burnedOutTime,fireSimulation.windSpeed,fireSimulation.windDirection);
                    fireStatePredictionStorage.insertToEventQueue(fireStatePredictionBurneddOut);
                }
                else if (fireStateIdNr == 1) {
                    updateFireIgnitTimeForPos(pos);
                }

                // Only one other state per cell is removed at the chosen time: the first
                // prediction at the same cell and time with a different state. Setting i to the
                // array length ends the loop after that single removal.
                FireStatePrediction[] fireStatePredictiArray = fireStatePredictionStorage.getAllFireStatePredictionInArrayForTime(predictionTime);
                for (int i = 0; i < fireStatePredictiArray.length; i++) {
                    if (fireStatePrediction.pos.x == fireStatePredictiArray[i].pos.x
                            && fireStatePrediction.pos.y == fireStatePredictiArray[i].pos.y
                            && fireStatePrediction.currentState != fireStatePredictiArray[i].currentState) {
                        fireStatePredictionStorage.removeFireStatePrediction(fireStatePredictiArray[i]);
                        i = fireStatePredictiArray.length;
                    }
                }
            }
        } catch (Exception e) {
            errorLog.warning("Error: " + e.toString());
        }
    }

    /**
     * Looks at each of the eight neighbours of pos that is in state 2 and takes the ignite time it
     * computed in the direction of pos; for example, the upper-left neighbour gives its
     * ignitTimeSE. The smallest value wins: neighbours offering 120 and 95 queue a state-2 event
     * for pos at 95. If no neighbour qualifies, the value stays at 999999 and nothing is queued.
     * Cells are counted from 1, so the lower bounds are checked with > 1 and the upper ones
     * against the map width and height.
     */
    public void updateFireIgnitTimeForPos(Point pos) {

        long lowestIgnitTime = 999999;

        if (pos.x > 1 && pos.y > 1 && this.fireStatePredictionStorage.fireCurrentStateMatrix[pos.x - 1][pos.y - 1] == 2) {
            lowestIgnitTime = Math.min(lowestIgnitTime, this.fireStatePredictionStorage.currentFireStatePredictionMatrix[pos.x - 1][pos.y - 1].ignitTimeSE);
        }
        if (pos.y > 1 && this.fireStatePredictionStorage.fireCurrentStateMatrix[pos.x][pos.y - 1] == 2) {
            lowestIgnitTime = Math.min(lowestIgnitTime, this.fireStatePredictionStorage.currentFireStatePredictionMatrix[pos.x][pos.y - 1].ignitTimeS);
        }
        if (pos.x < this.mapSize.width && pos.y > 1 && this.fireStatePredictionStorage.fireCurrentStateMatrix[pos.x + 1][pos.y - 1] == 2) {
            lowestIgnitTime = Math.min(lowestIgnitTime, this.fireStatePredictionStorage.currentFireStatePredictionMatrix[pos.x + 1][pos.y - 1].ignitTimeSW);
        }
        if (pos.x > 1 && this.fireStatePredictionStorage.fireCurrentStateMatrix[pos.x - 1][pos.y] == 2) {
            lowestIgnitTime = Math.min(lowestIgnitTime, this.fireStatePredictionStorage.currentFireStatePredictionMatrix[pos.x - 1][pos.y].ignitTimeE);
        }
        if (pos.x < this.mapSize.width && this.fireStatePredictionStorage.fireCurrentStateMatrix[pos.x + 1][pos.y] == 2) {
            lowestIgnitTime = Math.min(lowestIgnitTime, this.fireStatePredictionStorage.currentFireStatePredictionMatrix[pos.x + 1][pos.y].ignitTimeW);
        }
        if (pos.x > 1 && pos.y < this.mapSize.height && this.fireStatePredictionStorage.fireCurrentStateMatrix[pos.x - 1][pos.y + 1] == 2) {
            lowestIgnitTime = Math.min(lowestIgnitTime, this.fireStatePredictionStorage.currentFireStatePredictionMatrix[pos.x - 1][pos.y + 1].ignitTimeNE);
        }
        if (pos.y < this.mapSize.height && this.fireStatePredictionStorage.fireCurrentStateMatrix[pos.x][pos.y + 1] == 2) {
            lowestIgnitTime = Math.min(lowestIgnitTime, this.fireStatePredictionStorage.currentFireStatePredictionMatrix[pos.x][pos.y + 1].ignitTimeN);
        }
        if (pos.x < this.mapSize.width && pos.y < this.mapSize.height && this.fireStatePredictionStorage.fireCurrentStateMatrix[pos.x + 1][pos.y + 1] == 2) {
            lowestIgnitTime = Math.min(lowestIgnitTime, this.fireStatePredictionStorage.currentFireStatePredictionMatrix[pos.x + 1][pos.y + 1].ignitTimeNW);
        }

        if (lowestIgnitTime < 999999) {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(2, pos, lowestIgnitTime, fireSimulation.windSpeed, fireSimulation.windDirection);
            fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);
            fireStatePredictionStorage.traceLogVector();
        }

    }

    /**
     * Applies one queued event during replay. It draws the event and, for state 2, computes the
     * spread from the event's own time and queues the neighbour ignitions and the burnout. It is
     * reached through setFireState from doAllEventsBeforeEqualsTime, so the events it queues can
     * be processed by that same scan.
     */
    public synchronized void updateFireStateCalledByPredictionSimulation(FireStatePrediction fireStatePrediction) {
        try {
            mapMgr.getFireClientControl().setFireCalledByServer(fireStatePrediction.currentState, fireStatePrediction.pos);
            if (fireStatePrediction.currentState == 2) {
                setFireIgniteTime(fireStatePrediction,fireStatePrediction.time);
                insertAllFireIgniteTimeInEventQueue(fireStatePrediction,false);
                FireStatePrediction fireStatePredictionBurneddOut =
                        new FireStatePrediction(4, new Point(fireStatePrediction.pos.x, fireStatePrediction.pos.y), fireStatePrediction.burnedOutTime,fireSimulation.windSpeed,fireSimulation.windDirection);
                fireStatePredictionStorage.insertToEventQueue(fireStatePredictionBurneddOut);
            }
        } catch (Exception e) {
            errorLog.warning("Error: " + e.toString());
        }
    }
    /**
     * Asks the simulation for the ignite time in each of the eight directions from the cell, using
     * offsets from (-1,-1) to (1,1) and counting from predictionTime. firstIgnitTime and
     * lastIgnitTime keep the smallest and largest result; eight values between 130 and 210 give
     * 130 and 210. Burnout is computed from the largest value, so it always follows the slowest
     * direction.
     */
    public void setFireIgniteTime(FireStatePrediction fireStatePrediciton,long predictionTime) {

        fireStatePrediciton.ignitTimeNW = fireSimulation.getFireIgniteTime(fireStatePrediciton.pos, predictionTime, -1, -1);
        fireStatePrediciton.firstIgnitTime = fireStatePrediciton.ignitTimeNW;
        fireStatePrediciton.lastIgnitTime = fireStatePrediciton.ignitTimeNW;

        fireStatePrediciton.ignitTimeN = fireSimulation.getFireIgniteTime(fireStatePrediciton.pos, predictionTime, 0, -1);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeN, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeN, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeNE = fireSimulation.getFireIgniteTime(fireStatePrediciton.pos, predictionTime, 1, -1);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeNE, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeNE, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeW = fireSimulation.getFireIgniteTime(fireStatePrediciton.pos, predictionTime, -1, 0);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeW, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeW, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeE = fireSimulation.getFireIgniteTime(fireStatePrediciton.pos, predictionTime, 1, 0);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeE, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeE, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeSW = fireSimulation.getFireIgniteTime(fireStatePrediciton.pos, predictionTime, -1, 1);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeSW, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeSW, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeS = fireSimulation.getFireIgniteTime(fireStatePrediciton.pos, predictionTime, 0, 1);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeS, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeS, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeSE = fireSimulation.getFireIgniteTime(fireStatePrediciton.pos, predictionTime, 1, 1);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeSE, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeSE, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.burnedOutTime = fireSimulation.getFireBurnoutTime(fireStatePrediciton.pos, predictionTime, fireStatePrediciton.lastIgnitTime);

    }

/**
 * Makes the same minimum and maximum pass as setFireIgniteTime, but every ignite time uses the
 * given wind speed and direction instead of the simulation's current wind. The burnout call is the
 * same as in setFireIgniteTime.
 */
public void setFireIgniteTimeWithWindInfo(FireStatePrediction fireStatePrediciton,long predictionTime,float windSpeed,int windInfo) {

        fireStatePrediciton.ignitTimeNW = fireSimulation.getFireIgniteTimeWithWindInfo(fireStatePrediciton.pos, predictionTime, -1, -1,windSpeed,windInfo);
        fireStatePrediciton.firstIgnitTime = fireStatePrediciton.ignitTimeNW;
        fireStatePrediciton.lastIgnitTime = fireStatePrediciton.ignitTimeNW;

        fireStatePrediciton.ignitTimeN = fireSimulation.getFireIgniteTimeWithWindInfo(fireStatePrediciton.pos, predictionTime, 0, -1,windSpeed,windInfo);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeN, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeN, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeNE = fireSimulation.getFireIgniteTimeWithWindInfo(fireStatePrediciton.pos, predictionTime, 1, -1,windSpeed,windInfo);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeNE, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeNE, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeW = fireSimulation.getFireIgniteTimeWithWindInfo(fireStatePrediciton.pos, predictionTime, -1, 0,windSpeed,windInfo);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeW, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeW, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeE = fireSimulation.getFireIgniteTimeWithWindInfo(fireStatePrediciton.pos, predictionTime, 1, 0,windSpeed,windInfo);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeE, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeE, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeSW = fireSimulation.getFireIgniteTimeWithWindInfo(fireStatePrediciton.pos, predictionTime, -1, 1,windSpeed,windInfo);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeSW, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeSW, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeS = fireSimulation.getFireIgniteTimeWithWindInfo(fireStatePrediciton.pos, predictionTime, 0, 1,windSpeed,windInfo);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeS, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeS, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.ignitTimeSE = fireSimulation.getFireIgniteTimeWithWindInfo(fireStatePrediciton.pos, predictionTime, 1, 1,windSpeed,windInfo);
        fireStatePrediciton.firstIgnitTime = Math.min(fireStatePrediciton.ignitTimeSE, fireStatePrediciton.firstIgnitTime);
        fireStatePrediciton.lastIgnitTime = Math.max(fireStatePrediciton.ignitTimeSE, fireStatePrediciton.lastIgnitTime);

        fireStatePrediciton.burnedOutTime = fireSimulation.getFireBurnoutTime(fireStatePrediciton.pos, predictionTime, fireStatePrediciton.lastIgnitTime);

    }


    /**
     * Queues a state-2 event for each neighbour of the cell that is still in state 1, timed at the
     * ignite time for that direction: (x-1,y-1) gets ignitTimeNW, (x+1,y+1) gets ignitTimeSE, and
     * so on. Neighbours already past state 1 get nothing. realState chooses
     * insertToEventQueueRealState over insertToEventQueue; every call in this class passes false.
     * The new events carry the simulation's current wind, not the wind of the cell.
     */
    public void insertAllFireIgniteTimeInEventQueue(FireStatePrediction fireStatePrediciton,boolean realState) {
        // The bounds checks assume cells are numbered from 1 to width and height: x > 1 is checked
        // before looking left, and x < width before looking right.
        if (fireStatePrediciton.pos.x > 1 && fireStatePrediciton.pos.y > 1
                && fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediciton.pos.x - 1][fireStatePrediciton.pos.y - 1] == 1) {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(2, new Point(fireStatePrediciton.pos.x - 1, fireStatePrediciton.pos.y - 1), fireStatePrediciton.ignitTimeNW,fireSimulation.windSpeed,fireSimulation.windDirection);
            if (realState){
                fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
            } else {
                fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);            
            }
        }
        if (fireStatePrediciton.pos.y > 1 && fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediciton.pos.x][fireStatePrediciton.pos.y - 1] == 1) {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(2, new Point(fireStatePrediciton.pos.x, fireStatePrediciton.pos.y - 1), fireStatePrediciton.ignitTimeN,fireSimulation.windSpeed,fireSimulation.windDirection);
            if (realState) {
                fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
            } else {
                fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);
            }
        }
        if (fireStatePrediciton.pos.x < this.mapSize.width && fireStatePrediciton.pos.y > 1
                && fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediciton.pos.x + 1][fireStatePrediciton.pos.y - 1] == 1) {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(2, new Point(fireStatePrediciton.pos.x + 1, fireStatePrediciton.pos.y - 1), fireStatePrediciton.ignitTimeNE,fireSimulation.windSpeed,fireSimulation.windDirection);
            if (realState) {
                fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
            } else {
                fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);
            }
        }
        if (fireStatePrediciton.pos.x > 1 && fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediciton.pos.x - 1][fireStatePrediciton.pos.y] == 1) {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(2, new Point(fireStatePrediciton.pos.x - 1, fireStatePrediciton.pos.y), fireStatePrediciton.ignitTimeW,fireSimulation.windSpeed,fireSimulation.windDirection);
            if (realState) {
                fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
            } else {
                fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);
            }
        }
        if (fireStatePrediciton.pos.x < this.mapSize.width && fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediciton.pos.x + 1][fireStatePrediciton.pos.y] == 1) {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(2, new Point(fireStatePrediciton.pos.x + 1, fireStatePrediciton.pos.y), fireStatePrediciton.ignitTimeE,fireSimulation.windSpeed,fireSimulation.windDirection);
            if (realState) {
                fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
            } else {
                fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);
            }
        }
        if (fireStatePrediciton.pos.x > 1 && fireStatePrediciton.pos.y < this.mapSize.height
                && fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediciton.pos.x - 1][fireStatePrediciton.pos.y + 1] == 1) {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(2, new Point(fireStatePrediciton.pos.x - 1, fireStatePrediciton.pos.y + 1), fireStatePrediciton.ignitTimeSW,fireSimulation.windSpeed,fireSimulation.windDirection);
            if (realState) {
                fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
            } else {
                fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);
            }
        }
        if (fireStatePrediciton.pos.y < this.mapSize.height && fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediciton.pos.x][fireStatePrediciton.pos.y + 1] == 1) {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(2, new Point(fireStatePrediciton.pos.x, fireStatePrediciton.pos.y + 1), fireStatePrediciton.ignitTimeS,fireSimulation.windSpeed,fireSimulation.windDirection);
            if (realState) {
                fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
            } else {
                fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);
            }
        }
        if (fireStatePrediciton.pos.x < this.mapSize.width && fireStatePrediciton.pos.y < this.mapSize.height
                && fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediciton.pos.x + 1][fireStatePrediciton.pos.y + 1] == 1) {
            FireStatePrediction fireStatePrediction = new FireStatePrediction(2, new Point(fireStatePrediciton.pos.x + 1, fireStatePrediciton.pos.y + 1), fireStatePrediciton.ignitTimeSE,fireSimulation.windSpeed,fireSimulation.windDirection);
            if (realState) {
                fireStatePredictionStorage.insertToEventQueueRealState(fireStatePrediction);
            } else {
                fireStatePredictionStorage.insertToEventQueue(fireStatePrediction);
            }
        }
        fireStatePredictionStorage.traceLogVector();
    }

    /**
     * indexAllDone is the queue index where doAllEventsBeforeEqualsTime starts its next scan. Each
     * accepted insertion sets it to the index the queue returned, and clearFireStatePredicition
     * sets it to -1. timeAllDone records the last time up to which events were applied.
     */
    public long timeAllDone = 0;
    public int indexAllDone = 0;

    /**
     * Walks the queue from indexAllDone and applies each event whose time is not after the given
     * time. It stops at the first later event, so it depends on the queue being in time order. It
     * only moves forward: going back in time applies nothing and undoes nothing.
     */
    public void doAllEventsBeforeEqualsTime(long time) {
        int allDone = this.indexAllDone;
        if (allDone == -1) {
            allDone = 0;
        }
        FireStatePrediction fireStatePrediction;
        // size() is read on every pass because applying a state-2 event queues more events. Events
        // at or before the target time are processed in this same pass if they land after i.
        for (int i = allDone; i < fireStatePredictionStorage.size(); i++) {
            fireStatePrediction = fireStatePredictionStorage.elementAt(i);
            // A state-2 event applies only to a cell still in state 1, a state-4 event only to a
            // cell in state 2, and a state-3 event always. Events in any other state are passed
            // over, but the index still moves past them.
            if (time >= fireStatePrediction.time) {
                if (fireStatePrediction.currentState == 2) {
                    if (fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediction.pos.x][fireStatePrediction.pos.y] == 1) {
                        fireStatePrediction.stateDone = true;
                        fireStatePredictionStorage.setCurrentFireState(fireStatePrediction.currentState, fireStatePrediction.pos.x, fireStatePrediction.pos.y, fireStatePrediction);
                        setFireState(fireStatePrediction);
                    }
                } else if (fireStatePrediction.currentState == 4) {
                    if (fireStatePredictionStorage.fireCurrentStateMatrix[fireStatePrediction.pos.x][fireStatePrediction.pos.y] == 2) {
                        fireStatePrediction.stateDone = true;
                        fireStatePredictionStorage.setCurrentFireState(fireStatePrediction.currentState, fireStatePrediction.pos.x, fireStatePrediction.pos.y, fireStatePrediction);
                        setFireState(fireStatePrediction);
                    }
                } else if (fireStatePrediction.currentState == 3) {
                    fireStatePrediction.stateDone = true;
                    fireStatePredictionStorage.setCurrentFireState(fireStatePrediction.currentState, fireStatePrediction.pos.x, fireStatePrediction.pos.y, fireStatePrediction);
                    setFireState(fireStatePrediction);
                }
                indexAllDone = i;
                timeAllDone = time;
            } else {
                // Setting i to the size ends the loop at the first event that lies after the
                // target time.
                i = fireStatePredictionStorage.size();
            }

        }
        fireStatePredictionStorage.traceLogVector();
    }

    public void setFireState(FireStatePrediction fireStatePrediciton) {

        updateFireStateCalledByPredictionSimulation(fireStatePrediciton);

    }

    public synchronized void updateUnitPos(UnitState unitState,boolean isPositionVisible) {
    }

    /**
     * Object changes from the server go to the session's object client, not to the prediction map;
     * failures are only logged.
     */
    public synchronized void updateObjectData(ObjectData objectData) {
        try {
            this.systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(objectData.typeIDNr, objectData.getPos());
        } catch (Exception e) {
            errorLog.warning("Error: " + e.toString());
        }
    }
    /**
     * Used until doInit replaces it with the Map Size value from the layout.
     */
    private Dimension mapPanelSize = new Dimension(400, 400);
    /**
     * Visibility and editing flags that createUI reads. doInit sets each flag in this group from
     * the layout except windPanelVisible, which keeps its default unless assigned from outside.
     */
    public boolean timePanelVisible = false;
    public boolean predictionTimePanelVisible = false;
    public boolean windPanelVisible = false;
    public boolean mapPanelVisible = false;
    public boolean timeControlVisible = false;
    public boolean timeStepVisible = false;
    public boolean predictionManagerVisible = false;
    public boolean gotoTimeControlVisible = false;
    public boolean pointerPositionPanelVisible = false;
    public boolean unitPalettePanelVisible = false;
    public boolean unitPalettePanelPositionEnabeled = false;
    public boolean unitPalettePanelIntentionEnabeled = false;

    public boolean objectPalettePanelVisible = false;
    /**
     * Comma-separated object type names for the object palette; an empty string means no list was
     * given and no check runs.
     */
    public String visibleObjectsInPalette = "";

    /**
     * Splits the list at commas and collects each name the object type storage does not know,
     * meaning getIDNr returns -1. Each unknown name is added quoted and followed by a comma: for
     * "crate,wall" with only wall unknown, the collected text is 'wall',. One error message
     * holding the whole collected text goes to the environment's configCheckOutput.
     */
    public void checkVisibleObjectsInPalette() {
        try {
            if (this.visibleObjectsInPalette.length() > 0) {
                String visibleObjectsInPaletteArray[] = systemObjects_Env.getTools().stringTool.textToArray(this.visibleObjectsInPalette, ",");
                String unAllowedObjectTypes = "";
                for (int i = 0; i < visibleObjectsInPaletteArray.length; i++) {
                    if (systemObjects_SessionData.getObjectTypeStorage().getIDNr(visibleObjectsInPaletteArray[i]) == -1) {
                        unAllowedObjectTypes += "'" + visibleObjectsInPaletteArray[i] + "',";
                    }
                }
                if (unAllowedObjectTypes.length() > 0) {
                    String ste = "Error while parsing attribute 'VisibleObjects' for Role's SessionControlLayout object ObjectPalette.\r\nObject types " +
                            unAllowedObjectTypes +
                            " Not allowed.\r\n<UserInterfaceLayout>...\r\n    <Layout>\r\n        <Object Name=\"ObjectPalette\"\r\n        VisibleObjects = \"" + this.visibleObjectsInPalette +
                            "\"\r\nError report generated by weldelor.client.player.playerMapView.parseObjectPalettePanelVisible.\r\n";
                    systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'SessionControlLayout-ObjectPalette-VisibleObjects'.");
        }
    }
    public String visibleFiresInPalette = "";

    /**
     * Runs the same check as for objects, against the session's fire state types. It is called
     * only from doInit, and only when the fire palette is visible.
     */
    public void checkVisibleFiresInPalette() {
        try {
            if (this.visibleFiresInPalette.length() > 0) {
                String visibleObjectsInPaletteArray[] = systemObjects_Env.getTools().stringTool.textToArray(this.visibleFiresInPalette, ",");
                String unAllowedFireTypes = "";
                for (int i = 0; i < visibleObjectsInPaletteArray.length; i++) {
                    if (systemObjects_SessionData.getFireStateTypeStorage().getIDNr(visibleObjectsInPaletteArray[i]) == -1) {
                        unAllowedFireTypes += "'" + visibleObjectsInPaletteArray[i] + "',";
                    }
                }
                if (unAllowedFireTypes.length() > 0) {
                    String ste = "Error while parsing attribute 'VisibleFires' for some Role's UserInterfaceLayout object FirePalette.\r\nFire types " +
                            unAllowedFireTypes +
                            " Not allowed.\r\n<UserInterfaceLayout>...\r\n    <Layout>\r\n        <Object Name=\"FirePalette\"\r\n        VisibleFires = \"" + this.visibleFiresInPalette +
                            "\"\r\nError report generated by weldelor.client.player.playerMapView.parseFirePalettePanelVisible.\r\n";
                    systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'SessionControlLayout-FirePalette-VisibleFires'.");
        }
    }
    public boolean objectPalettePanelEnabeled = false;
    public boolean firePalettePanelVisible = false;
    public boolean firePalettePanelEnabeled = false;
    public boolean symbolPalettePanelVisible = false;

    /**
     * Part of UnitInfoDisplayDetailUpdateInterface: the detail panel is shown inside the
     * prediction panel.
     */
    public void addUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel) {
        predictionPanel.setUnitInfoDisplayDetailPanel(unitInfoDisplayDetailPanel);
    }

    /**
     * Removes whichever detail panel the prediction panel currently holds; the argument is not
     * consulted.
     */
    public void removeUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel) {
        predictionPanel.remove(predictionPanel.getUnitInfoDisplayDetailPanel());
    }

    public void updatePanelsLayout() {
        predictionPanel.updateUI();
    }

    public boolean symbolPalettePanelEnabeled = false;
    /**
     * Receives configuration error reports from the parse methods below. It is set through
     * setConfigCheckInterface and is separate from the systemObjects_Env.configCheckOutput used by
     * the palette checks.
     */
    private ConfigCheckInterface configCheckOutput;

    /**
     * Looks up the key in upper case to match the table's keys. "true" or "false", in any letter
     * case, set the flag; any other text sets it to false and reports an error. A missing key
     * makes the comparison throw, which is logged and leaves the flag unchanged.
     */
    public void parseSymbolPalettePanelEnabeled(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SymbolPaletteEnabeled".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                this.symbolPalettePanelEnabeled = true;
            } else if (st.equalsIgnoreCase("False")) {
                this.symbolPalettePanelEnabeled = false;
            } else {
                if (st != null) {
                    this.symbolPalettePanelEnabeled = false;
                    String ste = "Error while parsing attribute 'Enabeled' for SymbolPalette in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>...\r\n    <Layout ...\r\n        <Object Name=\"SymbolPalette\"\r\n        Enabeled = \"" + st +
                            "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseSymbolPalettePanelEnabeled.\r\n";
                    configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'SessionControlLayout-Map-Visible'.");
        }
    }

    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }
    public boolean mapLayerQuickSelectPanelVisible = false;

    /**
     * Applies the same rules as parseSymbolPalettePanelEnabeled, here to the
     * MapLayerQuickSelectVisible key and the quick-select visibility flag.
     */
    public void parseMapLayerQuickSelectPanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("MapLayerQuickSelectVisible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                this.mapLayerQuickSelectPanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                this.mapLayerQuickSelectPanelVisible = false;
            } else {
                if (st != null) {
                    this.mapLayerQuickSelectPanelVisible = false;
                    String ste = "Error while parsing attribute 'Visible' for MapLayerQuickSelect in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>...\r\n    <Layout ...\r\n        <Object Name=\"MapLayerQuickSelect\"\r\n        Visible = \"" + st +
                            "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectPanelVisible.\r\n";
                    configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'MapLayerQuickSelect Visible'.");
        }
    }
    /**
     * (-1,-1) marks a position that has not been parsed successfully.
     */
    private Point mapLayerQuickSelectPanelPos = new Point(-1, -1);

    public Point getMapLayerQuickSelectPanelPos() {
        return this.mapLayerQuickSelectPanelPos;
    }

    /**
     * Expects "x,y"; "10,20" gives (10,20). A missing key, a missing comma or a non-number is
     * logged and leaves the previous position. If either coordinate is -1 afterwards, an error
     * quoting the raw text goes to configCheckOutput.
     */
    private void parseMapLayerQuickSelectPanelPos(Hashtable configUIHT) {
        String locationX = "";
        String locationY = "";
        String posSt = "";
        try {
            posSt = (String) configUIHT.get("MapLayerQuickSelectPos".toUpperCase());
            int separatorPos = posSt.indexOf(",");
            locationX = posSt.substring(0, separatorPos);
            locationY = posSt.substring(separatorPos + 1, posSt.length());
            this.mapLayerQuickSelectPanelPos = new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'mapLayerQuickSelect', locationX='" + locationX + "', locationY='" + locationY + "'");
        }

        if (this.mapLayerQuickSelectPanelPos.x == -1 || this.mapLayerQuickSelectPanelPos.y == -1) {
            String st = "Error while parsing attribute 'Pos' for MapLayerQuickSelect in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>...\r\n    <Layout ...\r\n        <Object Name=\"MapLayerQuickSelect\"\r\n        Pos = \"" + posSt +
                    "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectPanelPos.\r\n";
            configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    private Dimension mapLayerQuickSelectPanelSize = new Dimension(0, 0);

    public Dimension getMapLayerQuickSelectPanelSize() {
        return this.mapLayerQuickSelectPanelSize;
    }

    /**
     * Parses "width,height" the same way. A zero width or height afterwards is reported, and that
     * includes the initial (0,0) left in place by a failed parse.
     */
    private void parseMapLayerQuickSelectPanelSize(Hashtable configUIHT) {
        String sizeX = "";
        String sizeY = "";
        String sizeSt = "";
        try {
            sizeSt = (String) configUIHT.get("MapLayerQuickSelectSize".toUpperCase());
            int separatorPos = sizeSt.indexOf(",");
            sizeX = sizeSt.substring(0, separatorPos);
            sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            this.mapLayerQuickSelectPanelSize = new Dimension(new Integer(sizeX).intValue(), new Integer(sizeY).intValue());
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'MapLayerQuickSelectSize', sizeX='" + sizeX + "', sizeY='" + sizeY + "'");
        }

        if (this.mapLayerQuickSelectPanelSize.width == 0 || this.mapLayerQuickSelectPanelSize.height == 0) {
            String st = "Error while parsing attribute 'Size' for MapLayerQuickSelect in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>...\r\n    <Layout ...\r\n        <Object Name=\"MapLayerQuickSelect\"\r\n        Size = \"" + sizeSt +
                    "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectPanelSize.\r\n";
            configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    private Dimension mapLayerQuickSelectButtonGridLayout = null;

    public void setMapLayerQuickSelectButtonGridLayout(Dimension mapLayerQuickSelectButtonGridLayout) {
        this.mapLayerQuickSelectButtonGridLayout = mapLayerQuickSelectButtonGridLayout;
    }

    public Dimension getMapLayerQuickSelectButtonGridLayout() {
        return this.mapLayerQuickSelectButtonGridLayout;
    }

    /**
     * Parses two comma-separated numbers; "3,2" gives (3,2). A failed parse gives (0,0). An error
     * is reported, and the value replaced by (0,1), only when both numbers are zero, so "0,4"
     * passes unchanged.
     */
    private void parseMapLayerQuickSelectButtonGridLayout(Hashtable configUIHT) {
        String value1 = "";
        String value2 = "";
        String valueSt = "";
        try {
            valueSt = (String) configUIHT.get("MapLayerQuickSelectButtonGridLayout".toUpperCase());
            int separatorPos = valueSt.indexOf(",");
            value1 = valueSt.substring(0, separatorPos);
            value2 = valueSt.substring(separatorPos + 1, valueSt.length());
            this.mapLayerQuickSelectButtonGridLayout = new Dimension(new Integer(value1).intValue(), new Integer(value2).intValue());
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'SessionControlLayout-mapLayerQuickSelectPanel-ButtonGridLayout', sizeX='" + value1 + "', sizeY='" + value2 + "'");
            this.mapLayerQuickSelectButtonGridLayout = new Dimension(0, 0);
        }
        if (this.mapLayerQuickSelectButtonGridLayout.width == 0 && this.mapLayerQuickSelectButtonGridLayout.height == 0) {
            String st = "Error while parsing attribute ButtonGridLayout in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"MapLayerQuickSelect\" ...\r\n" +
                    "            ButtonGridLayout = \"" + valueSt + "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectButtonGridLayout.\r\n";
            configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            this.mapLayerQuickSelectButtonGridLayout = new Dimension(0, 1);
        }
    }
    private String mapLayerQuickSelectStartLayer = "";

    /**
     * This String overload sets the start layer, not the button grid layout.
     */
    public void setMapLayerQuickSelectButtonGridLayout(String mapLayerQuickSelectStartLayer) {
        this.mapLayerQuickSelectStartLayer = mapLayerQuickSelectStartLayer;
    }

    public String getMapLayerQuickSelectStartLayer() {
        return this.mapLayerQuickSelectStartLayer;
    }

    /**
     * A missing key becomes an empty name. A non-empty name that the main map's layer storage does
     * not hold is reported and cleared, so the quick-select panel starts without a start layer.
     */
    private void parseMapLayerQuickSelectStartLayer(Hashtable configUIHT) {
        try {
            this.mapLayerQuickSelectStartLayer = (String) configUIHT.get("MapLayerQuickSelectStartLayer".toUpperCase());
            // a missing attribute means no start layer
            if (this.mapLayerQuickSelectStartLayer == null) {
                this.mapLayerQuickSelectStartLayer = "";
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'SessionControlLayout-mapLayerQuickSelectPanel-StartLayer', Layer='" + this.mapLayerQuickSelectStartLayer + "'");
            this.mapLayerQuickSelectStartLayer = "";
        }
        if (this.mapLayerQuickSelectStartLayer.length() > 0) {
            if (this.systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage().getMapImageLayerWithIDName(this.mapLayerQuickSelectStartLayer) == null) {
                String st = "Error while parsing attribute ButtonGridLayout in some role's UserInterfaceLayout.\r\nMap Layer does not exist.\r\n<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n" +
                        "            StartLayer = \"" + this.mapLayerQuickSelectStartLayer + "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectStartLayer.\r\n";
                configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                this.mapLayerQuickSelectStartLayer = "";
            }
        }
    }

    /**
     * Real fire states in the order the server reported them, replayed by the two load buttons.
     * clearFireStatePredicition does not empty it, so recorded states survive each reload.
     */
    private Vector currentSimulationFireStateStorage;
    private Vector currentSimulationWindStateStorage;

    private void createCurrentSimulationFireStateStorage() {
        currentSimulationFireStateStorage = new Vector();
    }

    private void createCurrentSimulationWindStateStorage() {
        currentSimulationWindStateStorage = new Vector();
    }

    private FireStatePredictionStorage fireStatePredictionStorage;
    public FireStatePredictionStorage getFireStatePredictionStorage() {
        return this.fireStatePredictionStorage;
    }

    /**
     * Needs mapSize to be read already, which is why doInit calls this after reading it.
     */
    private void createFireStatePredictionStorage() {
        this.fireStatePredictionStorage = new FireStatePredictionStorage();
        this.fireStatePredictionStorage.setMapSize(this.mapSize);
    }

    /**
     * Steps the prediction time forward, capped at 86399 seconds, which is 24 * 3600 - 1, the last
     * second of a day, 23:59:59. The formatted time therefore never wraps to the next day. The
     * other forward buttons differ only in step size.
     */
    public void forward1ButtonPressed() {
        long newPredictionTime = this.predictionTime + 1;
        if (newPredictionTime > 86399) {
            newPredictionTime = 86399;
        }
        setPredictionTime(newPredictionTime);
    }

    public void forward10ButtonPressed() {
        long newPredictionTime = this.predictionTime + 10;
        if (newPredictionTime > 86399) {
            newPredictionTime = 86399;
        }
        setPredictionTime(newPredictionTime);
    }

    public void forward60ButtonPressed() {
        long newPredictionTime = this.predictionTime + 60;
        if (newPredictionTime > 86399) {
            newPredictionTime = 86399;
        }
        setPredictionTime(newPredictionTime);
    }

    public void forward300ButtonPressed() {
        long newPredictionTime = this.predictionTime + 300;
        if (newPredictionTime > 86399) {
            newPredictionTime = 86399;
        }
        setPredictionTime(newPredictionTime);
    }

    /**
     * Backward steps stop at 0. Moving back only changes the displayed time and redraws:
     * doAllEventsBeforeEqualsTime applies events but never reverses them, so cells that have
     * already changed keep their state.
     */
    public void back1ButtonPressed() {
        long newPredictionTime = this.predictionTime - 1;
        if (newPredictionTime < 0) {
            newPredictionTime = 0;
        }
        setPredictionTime(newPredictionTime);
    }

    public void back10ButtonPressed() {
        long newPredictionTime = this.predictionTime - 10;
        if (newPredictionTime < 0) {
            newPredictionTime = 0;
        }
        setPredictionTime(newPredictionTime);
    }

    public void back60ButtonPressed() {
        long newPredictionTime = this.predictionTime - 60;
        if (newPredictionTime < 0) {
            newPredictionTime = 0;
        }
        setPredictionTime(newPredictionTime);
    }

    public void back300ButtonPressed() {
        long newPredictionTime = this.predictionTime - 300;
        if (newPredictionTime < 0) {
            newPredictionTime = 0;
        }
        setPredictionTime(newPredictionTime);
    }

    /**
     * Jumps to the live clock's count of seconds, which can be earlier than the current prediction
     * time.
     */
    public void nowButtonPressed() {
        setPredictionTime(clientTimer.getTimeCounter());
    }

    /**
     * Rebuilds the prediction from the recorded real states. It clears every cell and replays each
     * state whose position the role can see, or every state when the role sees all fire. It then
     * reapplies or drops the fire breaks and jumps to the live time, so queued events up to now
     * are applied.
     */
    public void loadCurrentStateButtonPressed() {
        clearFireStatePredicition();
        for (int i = 0; i < currentSimulationFireStateStorage.size(); i++) {
            FireStatePrediction fireStatePrediction = (FireStatePrediction) currentSimulationFireStateStorage.elementAt(i);
            if (this.roleData.canRoleSeeThisPos(fireStatePrediction.pos) || this.roleData.seeAllFire == true) {
                updateFireStateCalledByLoad(fireStatePrediction.currentState, fireStatePrediction.pos, fireStatePrediction.time,fireStatePrediction.windSpeed,fireStatePrediction.windDirection);
            }
        }
        doAllFireBreakVector();
        setPredictionTime(clientTimer.getTimeCounter());
    }

    
    /**
     * Works like loadCurrentStateButtonPressed, but replays every recorded state without checking
     * the role's visibility.
     */
    public void loadCurrentStateWithHistoryButtonPressed() {
        clearFireStatePredicition();
        for (int i = 0; i < currentSimulationFireStateStorage.size(); i++) {
            FireStatePrediction fireStatePrediction = (FireStatePrediction) currentSimulationFireStateStorage.elementAt(i);
            updateFireStateCalledByLoad(fireStatePrediction.currentState, fireStatePrediction.pos, fireStatePrediction.time,fireStatePrediction.windSpeed,fireStatePrediction.windDirection);
        }
        doAllFireBreakVector();
        setPredictionTime(clientTimer.getTimeCounter());
    }

    /**
     * Seconds since midnight that the prediction map shows. The buttons keep it between 0 and
     * 86399, and fire states the user sets are timed with it.
     */
    private long predictionTime = 0;

    /**
     * Stores the time, shows it in the prediction time panel, applies queued events up to it and
     * redraws the prediction map. The cast to int happens before the multiplication, which stays
     * within int range at the button limit: 86399 * 1000 = 86,399,000. It writes to
     * predictionTimePanel, which createUI builds only when predictionTimePanelVisible is set.
     */
    public void setPredictionTime(long predictionTime) {
        this.predictionTime = predictionTime;
        predictionTimeSt = this.dateFormatter.format(new Date((int) predictionTime * 1000));
        predictionTimePanel.setTime(predictionTimeSt);
        doAllEventsBeforeEqualsTime(predictionTime);
        if (this.mapMgr != null) {
            this.mapMgr.updateMap();
        }
    }
    private String predictionTimeSt = "00:00:00";

    /**
     * New predictions take their wind from the simulation when they are created, so this change
     * affects only states added afterwards.
     */
    public void updateWindCalledByServer(Integer direction, Float speed) {
        this.fireSimulation.setWindDirection(direction.intValue());
        this.fireSimulation.setWindSpeed(speed.floatValue());
    }

    /**
     * Receives the clock's HH:mm:ss strings through the listener added in
     * createPredictionTimePanel and converts them to seconds: "01:02:05" gives 5 + 60 * 2 + 3600 *
     * 1 = 3725. The prediction time follows the clock only forward. If the user has moved ahead of
     * the live time, it stays where it is until the clock catches up. Strings that cannot be
     * parsed are logged.
     */
    public void propertyChange(PropertyChangeEvent event) {
        String timeSt;
        try {
            timeSt = (String) event.getNewValue();

            if (timeSt != null) {
                long time = Integer.parseInt(timeSt.substring(6, 8)) + 60 * Integer.parseInt(timeSt.substring(3, 5)) + 3600 * Integer.parseInt(timeSt.substring(0, 2));
                if (time >= predictionTime) {
                    setPredictionTime(time);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Error while processing propertyChange:");
        }
    }

    /**
     * Sets every cell from (1,1) to (width,height) back to state 1 with no current prediction, and
     * draws state 1 on the map. It then empties the queue. indexAllDone is set to -1 so that the
     * next scan starts from the first event.
     */
    public void clearFireStatePredicition() {
        for (int x = 1; x <= mapSize.width; x++) {
            for (int y = 1; y <= mapSize.height; y++) {
                fireStatePredictionStorage.fireCurrentStateMatrix[x][y] = 1;
                fireStatePredictionStorage.currentFireStatePredictionMatrix[x][y] = null;
                this.mapMgr.getFireClientControl().setFireCalledByServer(1, new Point(x, y));
            }
        }
        fireStatePredictionStorage.clearFireStatePredicition();
        indexAllDone = -1;
    }
    }
