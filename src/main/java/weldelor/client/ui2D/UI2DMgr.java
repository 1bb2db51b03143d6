/*
 * Builds the client's 2D map window and drives it from the game loop. doInit runs after the
 * setters have supplied the environment, managers, session data, connection and role. It creates
 * the session-data manager, UI environment, panels, enabled module clients, map panel manager and
 * frame in a fixed order, then packs the frame. Each gameLoopDo call ticks the sub-managers. Every
 * 101st call refreshes the screen and, with the Dyrk module, polls mapPreparedness for the answer
 * to the last save request: it closes that request's progress dialog, logs the answer into
 * logCurrentFolder and re-enables the buttons. Game time is real time minus timeDiffRealAndGame.
 */
package weldelor.client.ui2D;

import weldelor.client.client.client.Client;
import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui.sessionControl.SessionControlMgr;
import weldelor.client.ui.unit.UnitMgrClient;
import weldelor.client.ui2D.frame2D.Frame2D;
import weldelor.client.ui2D.frame2D.InfoPanel;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.client.ui2D.mapPanel2D.MapPointerPositionPanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.osm.OsmMgrClient;
import weldelor.client.ui2D.station.StationMgrClient;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.client.ui2D.vehicle.VehicleMgrClient;
import weldelor.global.assignment.AssignmentData;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.dyrk.PreparednessMoveInfoFrame;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.osm.route.RouteDataStorage;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.smokePosition.PositionArray;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.osm.c3osm.OSMTool;
import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.URLTools;
import weldelor.tools.ui.helpFrames.AboutFrame;
import weldelor.tools.ui.helpFrames.JVMInfoFrame;
import weldelor.tools.ui.helpFrames.LicenseInfoFrame;
import weldelor.tools.ui.progress.ProgressDialogUndecorated;

import java.awt.AlphaComposite;
import java.awt.Button;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.w3c.dom.Element;

/**
 * As a PropertyChangeListener, this class receives game-time strings through propertyChange. Most
 * fields are filled by setters before doInit and then handed to each sub-manager as it is created.
 * Replacing a field after doInit therefore does not reach the references already given out. The
 * exceptions are setSessionControlMgr, setClientTimer and setUnitClientControl, which also forward
 * their value to the map panel manager.
 */
public class UI2DMgr implements PropertyChangeListener {
    private int frameSizeX = 800;
    private int frameSizeY = 600;
    
    public int panelAreaSizeNorth = 0; // Listed area around the map for Manager layouts
    public int panelAreaSizeSouth = 0; // Listed area around the map for Manager layouts
    public int panelAreaSizeEast = 0; // Listed area around the map for Manager layouts
    public int panelAreaSizeWest = 0; // Listed area around the map for Manager layouts
    
    /**
     * Pixel scale used by the log snapshots. Image width and height are cells * mapPosSize * 2 +
     * 1, so a 50 by 60 cell map gives a 1801 by 2161 pixel PNG.
     */
    private int mapPosSize = 18;
    /**
     * Map size in cells, handed to the map panel manager in doInit. It stays 136 by 80 unless the
     * Dyrk module replaces it with mapSizeDyrkX and mapSizeDyrkY.
     */
    private int mapSizeX = 136;
    private int mapSizeY = 80;
    
    /**
     * Dyrk map size in cells, 50 by 60 by default. The constructor switches it to 68 by 40 when
     * the SSP module is on. doInit copies it into mapSizeX and mapSizeY only when the Dyrk module
     * is on.
     */
    public int mapSizeDyrkX = 50;
    public int mapSizeDyrkY = 60;

    
    /**
     * Null until doInit builds it. This is why setSessionControlMgr and setClientTimer forward to
     * it only when it exists; doInit passes their stored values in when it creates the manager.
     */
    private MapPanel2DMgr mapPanel2DMgr;
    

    /**
     * Created by createFrame2DMgr during doInit. addPanel tolerates a null frame, but removePanel
     * and the main-pane getters dereference it directly, so they need doInit to have run.
     */
    private Frame2D frame2D;
    
    public MapPanel2DMgr getMapPanel2DMgr() {
        return mapPanel2DMgr;
    }
    
    public Frame2D getFrame2D() {
        return frame2D;
    }

    
    /**
     * The environment and managers are handed to most objects doInit creates, so both setters must
     * run before doInit. systemObjects_SessionData reaches only the frame and the about frame;
     * everything else gets sessionData.
     */
    private Environment systemObjects_Env;
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }
    
    
    private Managers systemObjects_Mgrs;
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    
    
    private SessionData systemObjects_SessionData;
    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    
    
    /**
    * <p/>
    * client iz a client connected to the server via a connection
    */
    private Client client;
    /**
     * Only passed on to the frame in createFrame2DMgr, so it must be set before doInit.
     */
    public void setClient(Client client) {
        this.client = client;
    }
    
    
    /**
     * Builds the main window. The frame receives the shared system objects, this manager, the UI
     * environment and the client, is registered as the main frame and initialised, then gets a
     * title and an icon. It reads ui2DEnv, sessionData and roleIDNr, so it only works inside
     * doInit after the UI environment has been built.
     */
    private void createFrame2DMgr() {
        
        frame2D = new Frame2D();
        frame2D.systemObjects_SetEnv(systemObjects_Env);
        frame2D.systemObjects_SetManagers(systemObjects_Mgrs);
        frame2D.systemObjects_SetSessionData(systemObjects_SessionData);
        frame2D.ui2DMgr = this;
        frame2D.setUI2DEnv(ui2DEnv);
        frame2D.setClient(client);
        
        // The registration happens before the frame's own doInit, so it is already in place while
        // the frame initialises.
        systemObjects_Env.getUIEnv().setMainFrame(frame2D);
        frame2D.doInit();
        
        // Default prefix. The chain below replaces it for the four listed system types; any other
        // type keeps this one.
        String frameTitle = "C3Conflict - ";
        if (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_FORESTFIRE) {
            frameTitle = "C3Fire - ";
        }
        else if (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT) {
            frameTitle = "C3Conflict - ";
        }
        else if (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE) {
            frameTitle = "C3Rescue - ";
        }
        else if (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME) {
            frameTitle = "C3Game - ";
        }
        // The Dyrk module overrides whatever prefix the system type chose.
        if (sessionData.getModuleData().useModuleDyrk) {
            frameTitle = "C3Rescue - DYRK - ";
        }
        if (sessionData.getModuleData().useModuleTracer) {
        }
        
        // A role ID of -1 means no role, and the title ends in Manager. Otherwise the role's long
        // name is appended to the prefix. The role must exist in the role storage, because its
        // long name is read directly from the lookup result.
        if (roleIDNr > -1) {
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
            frameTitle = frameTitle + roleData.longName;
        }
        else {
            frameTitle = frameTitle + "Manager";
        }
        
        frame2D.setTitle(frameTitle);
        
        URLTools urlTools = new URLTools();
        
        try {
            // The icon path is resolved against the client files path. An exception anywhere in
            // this block is printed and skips setIconImage, so the frame keeps its default icon.
            String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientFilesPath(),"Image/C3Icon/C3IconManager16.png",null);
            
            MediaTracker mediaTracker = new MediaTracker(new Button());
            
            
            Image iconImage = Toolkit.getDefaultToolkit().getImage(pathAndFileName);
            mediaTracker.addImage(iconImage,0);
            frame2D.setIconImage(iconImage);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Closes the about, JVM-info and license frames. Each close method does nothing when its frame
     * is already null, so a second call has no further effect.
     */
    public void closeAllFramesManagedByFrame2DMgr() {
        closeAboutFrame();
        closeJVMInfoFrame();
        closeLicenseInfoFrame();
    }
    
    /**
     * Only handed to the JVM info frame when that frame is opened.
     */
    public ThreadGroup clientThreadGroup;
    public void setClientThreadGroup(ThreadGroup clientThreadGroup) {
        this.clientThreadGroup = clientThreadGroup;
    }

    
    
    
    private InfoPanel infoPanel;
    
    
    private void setInfoPanel(InfoPanel infoPanel) {
        this.infoPanel = infoPanel;
    }
    
    /**
     * Builds the info panel with the environment, UI environment and this manager. If doInit
     * throws, the exception is printed and infoPanel keeps the partly initialised instance,
     * because the field is assigned before doInit runs.
     */
    private void createInfoPanel() {
        try {
            infoPanel = new InfoPanel();
            infoPanel.systemObjects_SetEnv(systemObjects_Env);
            infoPanel.setUI2DEnv(ui2DEnv);
            infoPanel.setUI2DMgr(this);
            infoPanel.doInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Flag used to keep track of if the status of the game: finnished or in progress
     */
    private boolean gameRunning = true;
    
    
    
    
    
    
    /**
     * Created fresh in doInit and handed to the frame, info panel, base panels, map panel manager
     * and module clients, so it must exist before any of them are made.
     */
    private UI2DEnv ui2DEnv;
    
    public UI2DEnv getUI2DEnv(){
        return ui2DEnv;
    }
    
    /**
     * isReplay, isManager and roleIDNr choose which layout configuration element each sub-manager
     * gets. createBasePanelsMgr checks replay, then manager, then role. The module clients check
     * only manager, then role.
     */
    public boolean isManager = false;
    public void setIsManager( boolean isManager ){ this.isManager = isManager; }
    
    public boolean isPlayer = false;
    public void setIsPlayer( boolean isPlayer ){ this.isPlayer = isPlayer; }
    
    public boolean isReplay = false;
    public void setIsReplay(boolean isReplay) {
        this.isReplay = isReplay;
    }
    
    /**
     * doInit reads ExternalSystem_AnnaCommunicationDirectory from this table when the Dyrk module
     * is on, so in that case the table must be set beforehand.
     */
    private Hashtable configHT;
    private Hashtable configUIHT;
    
    public void setConfigHT(Hashtable configHT) {
        this.configHT = configHT;
    }
    
    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }
    
    /**
     * Passed to the UI environment and to each module client in doInit, so it must be set before
     * doInit.
     */
    private URL codeBase;
    public void setCodeBase(URL codeBase) {
        this.codeBase = codeBase;
    }
    
    public URL getCodeBase() { return codeBase;}
    
    
    /**
     * Separate from sessionData.getModuleData(). doInit and gameLoopDo read this copy for the map
     * panel's Dyrk flags, the OSM tick and the resource-module calls, so it must be set before
     * doInit.
     */
    private ModuleData moduleData = null;
    
    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
    }
    
    public ModuleData getModuleData() {return moduleData; }
    
    /**
     * The constructor reads module flags from its own argument but does not keep it; this field is
     * filled only by setSessionData. Nearly every step of doInit reads it.
     */
    private SessionData sessionData;
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }
    
    public SessionData getSessionData() {return sessionData; }
    
    private SessionDataMgr sessionDataMgr;
    public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
        this.sessionDataMgr = sessionDataMgr;
    }
    
    public SessionDataMgr getSessionDataMgr() {return sessionDataMgr; }
    
    
    /**
     * Given to the map panel manager in doInit. parseConfigUI also reads the layout element from
     * it when no role is set, so manager and replay sessions need it before layoutMake.
     */
    public SessionControlMgr sessionControlMgr;
    
    public void setSessionControlMgr(SessionControlMgr sessionControlMgr) {
        this.sessionControlMgr = sessionControlMgr;
        if(mapPanel2DMgr != null) mapPanel2DMgr.setSessionControlMgr(sessionControlMgr);
    }
    
    
    /**
     * Handed to the base panels and each module client as they are created.
     */
    private ConfigCheckInterface configCheckOutput;
    
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }
    
    
    
    /**
     * Null unless the Dyrk module creates it in doInit or the setter fills it. The preparedness,
     * proposal and log methods below use it directly, so they need it set.
     */
    private MapPreparedness mapPreparedness;
    
    public void setMapPreparedness(MapPreparedness mapPreparedness) {
        this.mapPreparedness = mapPreparedness;
    }
    
    public MapPreparedness getMapPreparedness() {
        return mapPreparedness;
    }
    
    
    /**
     * <p/>
     * connection iz a connection to the server
     */
    private ConnectionInterface connection;
    /**
     * Used for every message this class sends. The session-data and map panel managers receive it
     * only once, in doInit.
     */
    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }

    /**
     * this client's ID, use this ID when sending message to the server
     */
    private Integer clientIDNr;
    /**
     * Copied into the session-data and map panel managers during doInit, and used as the sender ID
     * of the button and game-time messages.
     */
    public void setClientIDNr(Integer clientIDNr) {
        this.clientIDNr = clientIDNr;
    }
    
    
    
    /**
     * Boxed role ID where -1 means no role. Comparisons such as roleIDNr > -1 unbox it, so a null
     * value would make them throw.
     */
    private Integer roleIDNr = new Integer(-1);
    private ClientTimer clientTimer;

    private UnitMgrClient unitClientControl;
    
    
    
    /**
     * Copied into the base panels, map panel manager and module clients during doInit, so a later
     * change does not reach them.
     */
    public void setRoleIDNr(Integer roleIDNr)
    {
        this.roleIDNr = roleIDNr;
    }
    
    public int getRoleIDNr() { return this.roleIDNr; }
    
    
    public ClientTimer getClientTimer() {
        return clientTimer;
    }
    /**
     * Stored for the sub-managers created later, and forwarded at once if the map panel manager
     * already exists.
     */
    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
        if (mapPanel2DMgr != null) mapPanel2DMgr.setClientTimer(clientTimer);
    }
    
    
    /**
     * Forwards to the map panel manager without checking for null, so it may only be called after
     * doInit.
     */
    public void setUnitClientControl(UnitMgrClient unitClientControl) {
        this.unitClientControl = unitClientControl;
        mapPanel2DMgr.setUnitClientControl(unitClientControl);
    }
    
    public UnitMgrClient getUnitClientControl() {
        return unitClientControl;
    }
    
    
    /**
     * Handed to the OSM, station, vehicle and tracer clients when they are created.
     */
    private LogClient sessionLog;
    /**
     * Set SessionLog : setc the sessionLog with the LoggMgr
     * @param sessionLog
     */
    public void setSessionLog(LogClient sessionLog) {
        this.sessionLog = sessionLog;
    }
    
    // DYRK
    
    FileTools fileTools;

    
    /**
     * Filled from mapPreparedness during Dyrk initialisation. Every log folder, and the folder
     * where saveMapImage starts, is built beneath it.
     */
    String pathToDyrkFolder = "";
    
    /**
     * Created only with the OSM module and passed to the map panel manager, which otherwise gets
     * null. sspDoGotoCalledBySmoke uses it to turn map cells into pixel coordinates.
     */
    public weldelor.tools.osm.c3osm.OSMTool osmTool;
    
    
    /**
     * The SSP module only changes the Dyrk map size here. The argument is not stored, so
     * setSessionData is still needed before doInit.
     */
    public UI2DMgr(SessionData sessionData) {
        if (sessionData.getModuleData().useModuleSSP) {
            mapSizeDyrkX = 68;
            mapSizeDyrkY = 40;
        }
        
    }
    
    /**
     * Wires the whole UI in dependency order. The UI environment comes before anything that
     * receives it, and the base panels come before the palette that uses their pointer panel. The
     * OSM tool and mapPreparedness come before the map panel manager that receives them, and that
     * manager comes before the panels are added. Module panels are added before doInit_UIReady,
     * and pack comes last. Reordering these steps hands sub-managers null references.
     */
    public void doInit() {
        
        
        // With the Smoke module, game time starts stopped and waits for a Resume time-control
        // message. Otherwise it runs from the start.
        timeRunning = !sessionData.getModuleData().useModuleSmoke;
                
        // The one-second Swing timer starts before any listener exists. Listeners added later join
        // on the next tick.
        createSwingTimer();
        
        fileTools = new FileTools();
        
        // The session-data manager gets sessionData here, not systemObjects_SessionData.
        sessionDataMgr = new SessionDataMgr();
        sessionDataMgr.systemObjects_SetEnv(systemObjects_Env);
        sessionDataMgr.systemObjects_SetManagers(systemObjects_Mgrs);
        sessionDataMgr.systemObjects_SetSessionData(sessionData);
        sessionDataMgr.setConnection(connection);
        sessionDataMgr.setClientIDNr(clientIDNr);
        
        ui2DEnv = new weldelor.client.ui2D.UI2DEnv();
        ui2DEnv.setCodeBase(codeBase);
        
        ui2DEnv.setClientTimer(clientTimer);
        ui2DEnv.doInit();
        // Managers are updated only after the new UI environment has been initialised, so they
        // pick up a ready instance.
        systemObjects_Mgrs.updateManagersWithUI2DEnv();
        
        
        // The base panels must exist first, because the palette below is bound to their map
        // pointer position panel.
        createBasePanelsMgr();
        createMapPaletteData(basePanelsMgr.getMapPointerPositionPanel());
        
        
                        
        // The OSM client and tool are built before the map panel manager, which receives osmTool.
        // The tool is linked back to the map panel manager once that manager exists.
        if (sessionData.getModuleData().useModuleOSM) {
            createOsmMgrClient();
            
            osmTool = new weldelor.tools.osm.c3osm.OSMTool();
            osmTool.setEnv(systemObjects_Env);
            osmTool.setManagers(systemObjects_Mgrs);
            osmTool.setSessionData(sessionData);
            osmTool.setUI2DMgr(this);
            osmTool.parseSessionConfig();
            osmTool.doInit();
            
        }
        
        // Dyrk replaces the map size and clears the west panel area. The tracer module, handled
        // after this, sets the west area to 360 again.
        if (sessionData.getModuleData().useModuleDyrk) {
            mapSizeX = mapSizeDyrkX;
            mapSizeY = mapSizeDyrkY;
            
            panelAreaSizeWest = 0;
            
            mapPreparedness = new MapPreparedness();
            mapPreparedness.setManagers(systemObjects_Mgrs);
            mapPreparedness.setSessionData(sessionData);
            mapPreparedness.setUI2DMgr(this);
            
            mapPreparedness.setMapSize(mapSizeX, mapSizeDyrkY);
            mapPreparedness.setMapSizeDyrk(mapSizeDyrkX, mapSizeDyrkY);
            // Needs configHT to be set. A missing key passes null as the communication directory.
            mapPreparedness.setAnnaCommunicationDirectory((String)configHT.get("ExternalSystem_AnnaCommunicationDirectory"));
            
            mapPreparedness.doInit();
            
            // Read only after mapPreparedness.doInit, which is where the folder path is available
            // from.
            pathToDyrkFolder = mapPreparedness.getPathToDyrkFolder();
            
            mapPreparedness.initAnnaCommunication();
        }
        
        createInfoPanel();
        
        // The frame is built after the info panel and after the Dyrk setup, so the title logic can
        // read the role and module flags.
        createFrame2DMgr();
        
        // The west strip is widened to 360 before the tracer client is created.
        if (sessionData.getModuleData().useModuleTracer) {
            panelAreaSizeWest = 360;
            createTracerMgrClient();
        }
        
        if (sessionData.getModuleData().useModuleVehicle) {
            createVehicleMgrClient();
        }
        
        if (sessionData.getModuleData().useModuleStation) {
            createStationMgrClient();
        }
        
        // Built after the module clients, so it is created with the final map size,
        // mapPreparedness and osmTool. setRoleIDNr is called twice with the same value.
        mapPanel2DMgr = new MapPanel2DMgr();
        mapPanel2DMgr.systemObjects_SetEnv(systemObjects_Env);
        mapPanel2DMgr.systemObjects_SetManagers(systemObjects_Mgrs);
        mapPanel2DMgr.ui2DMgr = this;
        
        
        mapPanel2DMgr.setRoleIDNr(roleIDNr);
        mapPanel2DMgr.setUI2DEnv(ui2DEnv);
        mapPanel2DMgr.setMapPreparedness(mapPreparedness);
        
        mapPanel2DMgr.setSessionDataMgr(sessionDataMgr);
        mapPanel2DMgr.setSessionData(sessionData);
        
        mapPanel2DMgr.setConnection(connection);
        mapPanel2DMgr.setClientIDNr(clientIDNr);
        mapPanel2DMgr.setRoleIDNr(roleIDNr);
        mapPanel2DMgr.setClientTimer(clientTimer);
        mapPanel2DMgr.setMapSize(mapSizeX, mapSizeY);
        mapPanel2DMgr.setOSMTool(osmTool);
        
        mapPanel2DMgr.setSessionControlMgr(sessionControlMgr);
        
        // These two flags come from the moduleData field, while the surrounding checks use
        // sessionData's module data.
        mapPanel2DMgr.useDYRKMapControlPanel = moduleData.useModuleDyrk;
        mapPanel2DMgr.useDYRKMapLayerControlFrame = moduleData.useModuleDyrk;
        
        mapPanel2DMgr.doInit();
        
        if (sessionData.getModuleData().useModuleOSM) {
            osmTool.setMapPanel2DMgr(mapPanel2DMgr);
        }
        
        // Panels are added only after the map panel manager has finished doInit. The base panels
        // manager is then handed to the map panel manager.
        basePanelsMgr.addAllPanels();
        mapPanel2DMgr.setBasePanelsMgr(basePanelsMgr);

        // For a role, the mail and diary clients are created only when the role's layout shows
        // them. Missing values default to visible, so with no layout entries both clients are
        // created.
        if (sessionData.getRoleData() != null) {
            boolean mailPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(sessionData.getRoleData().idName,sessionData.getRoleData().getUserInterfaceLayoutName(), sessionData.getRoleData().getUserInterfaceLayoutConfigElement(),"Mail","Visible",true);
            boolean chatPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(sessionData.getRoleData().idName,sessionData.getRoleData().getUserInterfaceLayoutName(), sessionData.getRoleData().getUserInterfaceLayoutConfigElement(),"Chat","Visible",true);
            boolean diaryPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(sessionData.getRoleData().idName,sessionData.getRoleData().getUserInterfaceLayoutName(), sessionData.getRoleData().getUserInterfaceLayoutConfigElement(),"Diary","Visible",true);
            
            if (mailPanelVisible || chatPanelVisible) {
                systemObjects_Mgrs.createMailMgrClient(sessionData);
            }
            
            if (diaryPanelVisible) {
                systemObjects_Mgrs.createDiaryMgrClient(sessionData);
            }
            
            // link the mail send panel and the diary edit panel to each other
            if (mailPanelVisible && diaryPanelVisible) {
                systemObjects_Mgrs.getDiaryMgrClient().setMailSendPanel(systemObjects_Mgrs.getMailMgrClient().getMailSendPanel());
                systemObjects_Mgrs.getMailMgrClient().setDiaryEditPanel(systemObjects_Mgrs.getDiaryMgrClient().getDiaryEditPanel());
            }
        }
        
        // The system-load top panels are skipped in replay sessions.
        if(systemObjects_Mgrs.getSystemLoadMgr() != null && !isReplay){
            systemObjects_Mgrs.getSystemLoadMgr().topPanel_AddAllPanels();
        }
        
        if (sessionData.getModuleData().useModuleTracer) {
            tracerMgrClient.addAllPanels();
        }
        
        if (sessionData.getModuleData().useModuleOSM) {
            osmMgrClient.addAllPanels();
        }
        
        
        if (sessionData.getModuleData().useModuleVehicle) {
            vehicleMgrClient.addAllPanels();
        }
        
        
        if (sessionData.getModuleData().useModuleStation) {

            stationMgrClient.addAllPanels();
        }

        // Signals the managers that the UI is built, after all module panels have been added.
        systemObjects_Mgrs.doInit_UIReady(moduleData);
        
        basePanelsMgr.doInitAfter2DFrameCrated(); // called before pack(), windows are ready
        
        
        
        // The final panel pass happens after the after-frame initialisation above. pack then sizes
        // the frame to everything added.
        basePanelsMgr.addAllPanelsAfter2DFrameCrated();
        
        frame2D.pack();
       
    }
    
    /**
     * Only the OSM client needs per-session initialisation here. Without the OSM module this does
     * nothing.
     */
    public void initSession() {
        if (sessionData.getModuleData().useModuleOSM) {
            osmMgrClient.initSession();
            
        }
    }
    
    /**
     * Re-reads the panel areas from the layout, lays out the map, then invalidates the frame's
     * panels and flushes the native toolkit so the new layout is drawn.
     */
    public void layoutMake() {
        parseConfigUI();
        mapPanel2DMgr.layoutMake();
        frame2D.invalidateAllPanels();
        frame2D.getToolkit().sync();
        
    }
    
    /**
     * The event's new value is cast to a String. A non-string value throws a ClassCastException,
     * which is caught and printed. Null values are ignored, and the time reaches the tab panel
     * only in Dyrk sessions.
     */
    public void propertyChange (PropertyChangeEvent event) {
        try {
            String time = (String)event.getNewValue();
            if(time != null){
                if(sessionData.getModuleData().useModuleDyrk){
                        mapPanel2DMgr.mapLayerControlTabPanel.setTimeGame(time);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void crateAnnasInData() {
        // The exchange data exists only with the Dyrk module.
        if (mapPreparedness == null) return;
        mapPreparedness.saveRealResourcesToAnnaForPreperdnessCalculations(
                mapPreparedness.createResourcesToAnnaRealType1String(sessionData),  // Req.I1;   Forbands   Resursinformation
                mapPreparedness.createResourcesToAnnaRealType3String(sessionData)); // Req.I3;   C3Data
        
    }
    
    /**
     * The content pane size is passed on directly; layoutPanels subtracts the footer height
     * itself.
     */
    public void frameResized(Dimension contentPaneSize){
        layoutPanels(contentPaneSize.width, contentPaneSize.height);
    }
    
    /** Without a 2D frame (a map view of another tool) the caller places the panel itself. */
    public void addPanel(Component component, String name) {
        if (frame2D != null) frame2D.addPanel(component, name);
    }
    
    /**
     * Unlike addPanel, this dereferences frame2D directly, so it needs the frame to exist.
     */
    public void removePanel(Component component) {
        frame2D.removePanel(component);
    }
    
    public Dimension getFrameMainPaneSize(){
        return frame2D.getFrameMainPaneSize();
    }
    
    public Graphics2D getFrameMainPaneGraphics2D(){
        return frame2D.getFrameMainPaneGraphics2D();
    }
    
    public JPanel getFrameMainPane(){
        return frame2D.getFrameMainPane();
    }
    
    
    /**
     * Lays out the map and, for Dyrk, places the two floating control panels. A negative location
     * counts back from the right or bottom edge. A negative size is measured from that edge: with
     * a content width of 1000, x = -300 becomes 700, and width -10 becomes -10 + (1000 - 700) =
     * 290, reaching 10 pixels short of the right edge.
     */
    public void layoutPanels(int contentPaneSizeX, int contentPaneSizeY){
        try {
            // The main footer panel's height is taken off first, so all later placement is
            // relative to the area above it.
            contentPaneSizeY = contentPaneSizeY - systemObjects_Env.getUIEnv().getMainFootPanel().getHeight();
                        
            if (mapPanel2DMgr != null) {
                mapPanel2DMgr.layoutPanels(contentPaneSizeX, contentPaneSizeY);
            }
            
            // The layer-storage selection panel is placed only when the Dyrk frame option is on
            // and the panel has been created.
            if(mapPanel2DMgr != null && mapPanel2DMgr.useDYRKMapLayerControlFrame && mapPanel2DMgr.mapLayerStorageControlSelectPanel != null) {
                int x = mapPanel2DMgr.mapLayerStorageControlSelectPanelLocation.x;
                int y = mapPanel2DMgr.mapLayerStorageControlSelectPanelLocation.y;
                
                if (x < 0) x = x + contentPaneSizeX;
                if (y < 0) y = y + contentPaneSizeY;
                
                int sizeX = mapPanel2DMgr.mapLayerStorageControlSelectPanelSize.width;
                int sizeY = mapPanel2DMgr.mapLayerStorageControlSelectPanelSize.height;
                
                if (sizeX < 0) sizeX = sizeX + (contentPaneSizeX - x);
                if (sizeY < 0) sizeY = sizeY + (contentPaneSizeY - y);
                
                mapPanel2DMgr.mapLayerStorageControlSelectPanel.setBounds(x,y,sizeX,sizeY);
                
            }
            
            // Same edge-relative rules as above, applied to the map layer control tab panel.
            if(mapPanel2DMgr != null && mapPanel2DMgr.useDYRKMapControlPanel && mapPanel2DMgr.mapLayerControlTabPanel != null) {
                int x = mapPanel2DMgr.mapLayerControlTabPanelLocation.x;
                int y = mapPanel2DMgr.mapLayerControlTabPanelLocation.y;
                
                if (x < 0) x = x + contentPaneSizeX;
                if (y < 0) y = y + contentPaneSizeY;
                
                int sizeX = mapPanel2DMgr.mapLayerControlTabPanelSize.width;
                int sizeY = mapPanel2DMgr.mapLayerControlTabPanelSize.height;
                
                if (sizeX < 0) sizeX = sizeX + (contentPaneSizeX - x);
                if (sizeY < 0) sizeY = sizeY + (contentPaneSizeY - y);
                
                mapPanel2DMgr.mapLayerControlTabPanel.setBounds(x,y,sizeX,sizeY);
                
            }
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        
    }
    
    /**
     * Alternates validate and invalidate three times on the main pane, ending with one more
     * validate, then syncs the pane's toolkit so pending native drawing is flushed.
     */
    public void syncNativeScreen() {
        getFrameMainPane().validate();
        getFrameMainPane().invalidate();
        getFrameMainPane().validate();
        getFrameMainPane().invalidate();
        getFrameMainPane().validate();
        getFrameMainPane().invalidate();
        getFrameMainPane().getToolkit().sync();
    }
    
    //  SwingTimer firing every second to all added listeners
    private ArrayList<ActionListener> swingTimerListners = new ArrayList<ActionListener>();
    private Timer swingTimer;
    /**
     * A javax.swing.Timer fires on the event dispatch thread every 1000 ms. Each tick calls every
     * registered listener in the order they were added.
     */
    private void createSwingTimer() {
        swingTimer = new Timer(1000, new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                //  call all set listners for swingtimer
                for(int i = 0; i < swingTimerListners.size() ; i++){
                    swingTimerListners.get(i).actionPerformed(evt);
                }
            }
        });
        swingTimer.start();
    }
    
    /**
     * Listeners are never removed, and the same listener added twice is called twice per tick.
     */
    public void swingTimer_addActionListener(ActionListener actionListener) {
        swingTimerListners.add(actionListener);
    }
    
    
    /**
     * gameLoop
     *
     * lays out the panels and then calls gameLoopStart
     *
     */
    public void gameLoop(){
        long gameLoopTime = System.currentTimeMillis();
        
        // Lays out the panels for the current pane size before the map loop starts, so the first
        // frame has correct bounds.
        frameResized(getFrameMainPaneSize());
        
        mapPanel2DMgr.gameLoopStart();
        
    }
    
    /**
     * Loop counters. gameLoopDoCount and gameLoopDoCountOSM are reset together every 101 calls.
     * gameLoopDoCountSimulation is only ever incremented.
     */
    private int gameLoopDoCount = 0;
    private int gameLoopDoCountOSM = 0;
    private int gameLoopDoCountSimulation = 0;
    private long gameLoopDo_UIUpdateTime = 0;
    
    /**
     * One loop step. The map, panels and sub-managers tick on every call. Simulation and SSP work
     * waits until the counters pass 10. Every 101st call also handles the slow work: the frame
     * refresh, the Dyrk answer poll and the native screen sync. Any exception is printed and the
     * step ends early.
     */
    public void gameLoopDo() {
        try {
            // Counters are incremented before they are tested. The first call sees 1, and the
            // 101st call sees 101 and triggers the reset block.
            gameLoopDoCount++;
            gameLoopDoCountOSM++;
            gameLoopDoCountSimulation++;

            // Gated by the moduleData field, while the tracer check below uses sessionData's
            // module data.
            if(moduleData.useModuleOSM){
                 osmMgrClient.gameLoopDo();
            }
            mapPanel2DMgr.gameLoopDo();
            basePanelsMgr.gameLoopDo();
            
            //  Do gameLoopDo on all the setted up mgr
            
            if(systemObjects_Mgrs.getUnitMgrClient() != null) systemObjects_Mgrs.getUnitMgrClient().gameLoopDo();
            // Each sub-manager ticks only if the managers object holds one.
            if(systemObjects_Mgrs.getFireMgrClient() != null) systemObjects_Mgrs.getFireMgrClient().gameLoopDo();
            if(systemObjects_Mgrs.getObjectMgrClient() != null) systemObjects_Mgrs.getObjectMgrClient().gameLoopDo();
            
            if (sessionData.getModuleData().useModuleTracer) {
                tracerMgrClient.gameLoopDo();
            }

            // Each resource module needs both its module flag and a non-null manager before its UI
            // event hook runs.
            if (moduleData.useModuleAid && systemObjects_Mgrs.getAidMgr() != null) {
                systemObjects_Mgrs.getAidMgr().gameLoopUIEventClient();
            }
            if (moduleData.useModuleBomb && systemObjects_Mgrs.getBombMgr() != null) {
                systemObjects_Mgrs.getBombMgr().gameLoopUIEventClient();
            }
            if (moduleData.useModuleFuel && systemObjects_Mgrs.getFuelMgr() != null) {
                systemObjects_Mgrs.getFuelMgr().gameLoopUIEventClient();
            }
            if (moduleData.useModuleItem && systemObjects_Mgrs.getItemMgr() != null) {
                systemObjects_Mgrs.getItemMgr().gameLoopUIEventClient();
            }
            if (moduleData.useModuleMoney && systemObjects_Mgrs.getMoneyMgr() != null) {
                systemObjects_Mgrs.getMoneyMgr().gameLoopUIEventClient();
            }
            if (moduleData.useModuleSupply && systemObjects_Mgrs.getSupplyMgr() != null) {
                systemObjects_Mgrs.getSupplyMgr().gameLoopUIEventClient();
            }
            if (moduleData.useModuleTransport && systemObjects_Mgrs.getTransportMgr() != null) {
                systemObjects_Mgrs.getTransportMgr().gameLoopUIEventClient();
            }
            if (moduleData.useModuleWater && systemObjects_Mgrs.getWaterMgr() != null) {
                systemObjects_Mgrs.getWaterMgr().gameLoopUIEventClient();
            }
            
            // vehicleMgrClient exists only when doInit created it for the vehicle module.
            if (vehicleMgrClient != null) {
                vehicleMgrClient.gameLoopDo();
                // Because gameLoopDoCountSimulation is never reset, the simulation calls are
                // skipped for the first ten calls and then run on every call.
                if (gameLoopDoCountSimulation > 10) {
                    vehicleMgrClient.gameLoopDoSimulation();
                    
                    if (moduleData.useModuleAid && systemObjects_Mgrs.getAidMgr() != null) {
                        
                        systemObjects_Mgrs.getAidMgr().gameLoopSimulationClient();
                    }
                    if (moduleData.useModuleBomb && systemObjects_Mgrs.getBombMgr() != null) {
                        systemObjects_Mgrs.getBombMgr().gameLoopSimulationClient();
                    }
                    if (moduleData.useModuleFuel && systemObjects_Mgrs.getFuelMgr() != null) {
                        systemObjects_Mgrs.getFuelMgr().gameLoopSimulationClient();
                    }
                    if (moduleData.useModuleItem && systemObjects_Mgrs.getItemMgr() != null) {
                        systemObjects_Mgrs.getItemMgr().gameLoopSimulationClient();
                    }
                    if (moduleData.useModuleMoney && systemObjects_Mgrs.getMoneyMgr() != null) {
                        systemObjects_Mgrs.getMoneyMgr().gameLoopSimulationClient();
                    }
                    if (moduleData.useModuleSupply && systemObjects_Mgrs.getSupplyMgr() != null) {
                        systemObjects_Mgrs.getSupplyMgr().gameLoopSimulationClient();
                    }
                    if (moduleData.useModuleTransport && systemObjects_Mgrs.getTransportMgr() != null) {
                        systemObjects_Mgrs.getTransportMgr().gameLoopSimulationClient();
                    }
                    if (moduleData.useModuleWater && systemObjects_Mgrs.getWaterMgr() != null) {
                        systemObjects_Mgrs.getWaterMgr().gameLoopSimulationClient();
                    }
                    
                }
            }
            
            // The SSP refresh runs on calls whose count is 11 to 101, which is 91 of every 101
            // calls, matching the OSM check below.
            if(sessionData.getModuleData().useModuleSSP){
                if (gameLoopDoCountOSM > 10) {
                    sspGameLoopDo();
                }
            }
            
            if(sessionData.getModuleData().useModuleOSM){
                if (gameLoopDoCountOSM > 10) {
                    osmGameLoopDo();
                }
            }
            
            
            // Fires once per 101 calls. Both counters go back to 0 here, so the next call counts
            // from 1 again.
            if (gameLoopDoCount > 100) {
                gameLoopDoCount = 0;
                gameLoopDoCountOSM = 0;
                
                // Runs while the frame reports fewer than one updated config tab panel. The count
                // is raised right after, so a later tick repeats this only if the frame's count
                // stays below one.
                if ( getFrame2D().getNrOfUpdatedConfigTabPanel() < 1 ) {
                    getFrame2D().invalidateAllPanelsLoggaPressed();
                    getFrame2D().increseNrOfUpdatedConfigTabPanel();
                }
                
                // get data from anna if updated
                if (sessionData.getModuleData().useModuleDyrk) {
                    // The Dyrk answer files are polled only while the tab panel is in
                    // decision-support or session-manager mode. Other modes leave answers unread
                    // until the mode changes.
                    if ( ( mapPanel2DMgr.mapLayerControlTabPanel.visibleComponentsModeDecisonSupport || mapPanel2DMgr.mapLayerControlTabPanel.visibleComponentsModeSessionManager ) ) {
                        // When a new answer has been loaded, the layers are redrawn and the
                        // last-request flags choose the reaction. PosReal, PosProposal,
                        // PosSuggestion and Logg are tested in that order, so only the first set
                        // flag is handled.
                        if (mapPreparedness.loadAnnasDataIfUpdated()) { // Kontrollera om uppdatering 
                            
                            // update all anna layers
                            updateAllAnnaLayers();
                            
                            // Answer to a current-state request. The answer files are logged, then
                            // every outstanding request dialog is closed rather than only the
                            // matching one.
                            if (mapPreparedness.lastRerquestPreperdnessWasPosReal) {

                                logAnswerRealResourcesToAnnaForPreperdnessCalculations();
                                
                                if (progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations != null) {
                                    progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations.close();
                                    progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations = null;
                                }

                                if (progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations != null) {
                                    progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations.close();
                                    progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations = null;
                                }
                                
                                if (progressDialogUndecoratedSaveRequestResourcesToAnna != null) {
                                    progressDialogUndecoratedSaveRequestResourcesToAnna.close();
                                    progressDialogUndecoratedSaveRequestResourcesToAnna = null;
                                }

                                if (progressDialogUndecoratedsaveRealResourcesToAnnaForLog != null) {
                                    progressDialogUndecoratedsaveRealResourcesToAnnaForLog.close();
                                    progressDialogUndecoratedsaveRealResourcesToAnnaForLog = null;
                                }

                                // Show real preperdness                                
                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The flag is held true while the three checkboxes change
                                        // and reset afterwards. invokeLater runs this on the event
                                        // dispatch thread whatever thread called gameLoopDo. Here
                                        // only the current-state box ends up selected.
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = true;

                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleCurrentStateCheckBox.setSelected(true);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleResourcesMovesCheckBox.setSelected(false);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisiblePreperdnessMovesCheckBox.setSelected(false);

                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = false;
                                    }
                                });
                                // End Show real preperdness
                                
                            } else if (mapPreparedness.lastRerquestPreperdnessWasPosProposal) { 

                                // Answer to a proposal request. The proposal output is logged, all
                                // four request dialogs are closed, and only the preparedness-moves
                                // box ends up selected.
                                logAnswerProposalResourcesToAnnaForPreperdnessCalculations();
                                
                                if (progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations != null) {
                                    progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations.close();
                                    progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations = null;
                                }
                                
                                if (progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations != null) {
                                    progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations.close();
                                    progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations = null;
                                }

                                if (progressDialogUndecoratedSaveRequestResourcesToAnna != null) {
                                    progressDialogUndecoratedSaveRequestResourcesToAnna.close();
                                    progressDialogUndecoratedSaveRequestResourcesToAnna = null;
                                }

                                if (progressDialogUndecoratedsaveRealResourcesToAnnaForLog != null) {
                                    progressDialogUndecoratedsaveRealResourcesToAnnaForLog.close();
                                    progressDialogUndecoratedsaveRealResourcesToAnnaForLog = null;
                                }

                                // Show proposal preperdness
                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = true;
                                        
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleCurrentStateCheckBox.setSelected(false);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleResourcesMovesCheckBox.setSelected(false);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisiblePreperdnessMovesCheckBox.setSelected(true);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = false;
                                    }
                                });
                                // End Show proposal preperdness
                            
                            } else if (mapPreparedness.lastRerquestPreperdnessWasPosSuggestion) {

                                // Answer to a suggestion request. Nothing is logged, all four
                                // dialogs are closed, and only the resources-moves box ends up
                                // selected.
                                if (progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations != null) {
                                    progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations.close();
                                    progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations = null;
                                }

                                if (progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations != null) {
                                    progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations.close();
                                    progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations = null;
                                }

                                if (progressDialogUndecoratedSaveRequestResourcesToAnna != null) {
                                    progressDialogUndecoratedSaveRequestResourcesToAnna.close();
                                    progressDialogUndecoratedSaveRequestResourcesToAnna = null;
                                }

                                if (progressDialogUndecoratedsaveRealResourcesToAnnaForLog != null) {
                                    progressDialogUndecoratedsaveRealResourcesToAnnaForLog.close();
                                    progressDialogUndecoratedsaveRealResourcesToAnnaForLog = null;
                                }

                                // Show resource moves
                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = true;
                                        
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleCurrentStateCheckBox.setSelected(false);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleResourcesMovesCheckBox.setSelected(true);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisiblePreperdnessMovesCheckBox.setSelected(false);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = false;
                                    }
                                });
                                // End Show resource moves
                            
                            } else if (mapPreparedness.lastRerquestPreperdnessWasLogg) {

                                // Answer to a log request. logAnna only copies anything if
                                // commitLogButton or another log-folder step set logDoingNow. The
                                // real-preparedness answer files are then copied too.
                                logAnna();
                                logAnswerRealResourcesToAnnaForPreperdnessCalculations();
                                
                                if (progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations != null) {
                                    progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations.close();
                                    progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations = null;
                                }
                                
                                if (progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations != null) {
                                    progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations.close();
                                    progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations = null;
                                }

                                if (progressDialogUndecoratedSaveRequestResourcesToAnna != null) {
                                    progressDialogUndecoratedSaveRequestResourcesToAnna.close();
                                    progressDialogUndecoratedSaveRequestResourcesToAnna = null;
                                }

                                if (progressDialogUndecoratedsaveRealResourcesToAnnaForLog != null) {
                                    progressDialogUndecoratedsaveRealResourcesToAnnaForLog.close();
                                    progressDialogUndecoratedsaveRealResourcesToAnnaForLog = null;
                                }

                                // Show real preperdness
                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = true;

                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleCurrentStateCheckBox.setSelected(true);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleResourcesMovesCheckBox.setSelected(false);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisiblePreperdnessMovesCheckBox.setSelected(false);
                                        mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = false;
                                    }
                                });
                                // End Show real preperdness
                            }
                            // Buttons are re-enabled after any loaded answer, even if none of the
                            // four flags was set.
                            setUIEnabled(true);
                        }
                        // New moves are handled once: the flag is cleared first. The moves are
                        // logged, drawn as proposals, turned into readiness-point assignments and
                        // sent to the server, and then their dialog is closed.
                        if (mapPreparedness.newMoves) {
                            mapPreparedness.newMoves = false;
                            logAnswerRealResourcesToAnnaForMakePreperdnessMoves();
                            displayOutputMoves();
                            createOutputMovesBeredskapsPunkter();
                            sendOutputMoves();
                            if (progressDialogUndecoratedSaveRealResourcesToAnnaForMakePreperdnessMoves != null) { progressDialogUndecoratedSaveRealResourcesToAnnaForMakePreperdnessMoves.close(); progressDialogUndecoratedSaveRealResourcesToAnnaForMakePreperdnessMoves = null; }
                            setUIEnabled(true);
                        }
                        // A chosen-point answer logs the answer file and opens the resource info
                        // frame. It then closes the request dialog and selects only the
                        // resources-moves box.
                        if (mapPreparedness.newChosenPoint) {
                            mapPreparedness.newChosenPoint = false;
                            displayChosenPoint();
                            if (progressDialogUndecoratedSaveRequestResourcesToAnna != null) { progressDialogUndecoratedSaveRequestResourcesToAnna.close(); progressDialogUndecoratedSaveRequestResourcesToAnna = null; }
                            
                            // Show resource proposal
                            SwingUtilities.invokeLater(new Runnable() {
                                
                                @Override
                                public void run() {
                                    mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = true;
                                    
                                    mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleCurrentStateCheckBox.setSelected(false);
                                    mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleResourcesMovesCheckBox.setSelected(true);
                                    mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisiblePreperdnessMovesCheckBox.setSelected(false);
                                    mapPanel2DMgr.mapLayerControlTabPanel.preperdnessVisibleDoNotUnselectAll = false;
                                }
                            });
                            // End Show resource proposal
                            
                            setUIEnabled(true);
                        }
                    }
                }

                // Runs on every 101st call in Dyrk sessions regardless of the panel mode, keeping
                // the panel's moves indicator in step with mapPreparedness.
                if (sessionData.getModuleData().useModuleDyrk) {
                    mapPanel2DMgr.mapLayerControlTabPanel.setOutputMovesExists(mapPreparedness.outputMovesExists);
                }
                syncNativeScreen();
            }

        }
        catch (Exception e) {
            // Any failure in the step is printed with a marker line, and the next call starts over
            // with the counters as they were left.
            e.printStackTrace();
            System.out.println("ERROR: UI2DMgr.gameLoopDo Error");
        }

    }
    
    /**
     * Initialised at construction, so game time (current millis minus this) starts at 0 and runs
     * with real time until a time-control message changes it.
     */
    public long timeDiffRealAndGame = System.currentTimeMillis();
    
    /**
     * Needs the Dyrk map layer control tab panel; without it this throws.
     */
    public void setUIEnabled(boolean enabled) {
        mapPanel2DMgr.mapLayerControlTabPanel.setAllButtonsEnabled(enabled);
        
    }

    public void uiUpdate_AllButtons() {
        systemObjects_Mgrs.getStationMgr().uiUpdate_AllButtonsForAllStations();
        systemObjects_Mgrs.getVehicleMgr().uiUpdate_AllButtonsForAllVehicles();

        

    }


    /**
     * Drops every proposal. It clears the proposed location and position of each person and
     * vehicle that has one, removes their proposal markers, and tells the server the cleared
     * position (-1,-1). It then removes any proposal markers left in the two draw storages,
     * rebuilds pixel positions, redraws both layers and marks readiness-point assignments with
     * nobody at them.
     */
    public void proposalClearAllButtonPressed() {
        
        mapPanel2DMgr.mapLayerControlTabPanel.setOutputMovesExists(false);
        
        mapPreparedness.outputMovesExists = false;
        
        
        // Clear all personell proposal
        for(int i = 0; i < sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession().length; i++) {
            PersonnelData personnelData = sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[i];
            // A proposal counts as set when either the proposed location ID or the proposed x is
            // above -1.
            if (
                    personnelData.dynamicData.getLocationProposalIDNr() > -1 ||
                    personnelData.dynamicData.getPosProposal().x > -1
            ) {
                personnelData.dynamicData.setLocationProposalIDNr(-1);
                personnelData.dynamicData.setPosProposal(new Point(-1,-1));
                
                sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.remove(personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL);
                // The position sent is the (-1,-1) just set, so the server sees the proposal
                // cleared.
                sessionData.getPersonnelMgr().sendMessageMapClientPutPersonnelPosProposal(personnelData.getIDNr(), personnelData.dynamicData.getPosProposal());
            }
        }
        
        // Clear all mapDrawCoordinateDataStorage personnel
        for (int i = 0; i < sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.size(); i++) {
            // Second pass over the draw storage itself, catching proposal markers whose person no
            // longer has proposal data.
            MapDrawCoordinateData mapDrawCoordinateData = sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.get(i);
            if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL) {
                sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.remove(mapDrawCoordinateData.objectIDNr, MapDrawCoordinateData.POSTYPE_PROPOSAL);
            }
        }
        // Pixel positions are rebuilt from the remaining entries before the layer is marked for
        // redraw.
        sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.createAllDrawPixelPos(null);
        sessionData.getPersonnelMgr().getPersonnelLayer().setUpdateImage(true);
        
        
        // Clear all vehicles proposal
        for(int i = 0; i < sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length; i++) {
            VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
            if (
                    vehicleData.dynamicData.getLocationProposalIDNr() > -1 ||
                    vehicleData.dynamicData.getPosProposal().x > -1
            ) {
                vehicleData.dynamicData.setLocationProposalIDNr(-1);
                vehicleData.dynamicData.setPosProposal(new Point(-1,-1));
                
                systemObjects_Mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL);
                systemObjects_Mgrs.getVehicleMgr().sendMessageMapClientPutVehiclePosProposal(vehicleData.getIDNr(), vehicleData.dynamicData.getPosProposal());
            }
        }
        
        // Clear all mapDrawCoordinateDataStorage vehicles
        for (int i = 0; i < systemObjects_Mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.size(); i++) {
            MapDrawCoordinateData mapDrawCoordinateData = systemObjects_Mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.get(i);
            if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL) {
                systemObjects_Mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove(mapDrawCoordinateData.objectIDNr, MapDrawCoordinateData.POSTYPE_PROPOSAL);
            }
        }
        systemObjects_Mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.createAllDrawPixelPos(null);
        systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
        
        // Run last, so the readiness points are checked against the already-cleared positions.
        removeEmptyOutputMovesCreatedBeredskapsPunkter();

    }
    
    public int lastCreatedBeredskapsPunkt = 0;
    
    
    /**
     * Creates a location and an assignment for each readiness point in the moves answer, unless a
     * station already stands at that position. The ID string array and the position array are
     * parallel and walked with the same index.
     */
    public void createOutputMovesBeredskapsPunkter() {
        int i = 0;
        for (String idSt : mapPreparedness.outputMovesBeredskapsPunktIDStArray) {
            int posNr = mapPreparedness.outputMovesBeredskapsPunktPosArray.get(i);
                 
            // The answer gives cell numbers. The two lookup arrays turn a cell number into map x
            // and y.
            Point posReal = new Point(mapPreparedness.mapCordinateSystemIDToXArray[posNr], mapPreparedness.mapCordinateSystemIDToYArray[posNr]);
            if (!sessionData.getStationDataStorage().existStationAtPos(posReal)) {
                String st = idSt;
                LocationData locationData = new LocationData(-1,st);
                locationData.staticData.setPos(posReal);
                sessionData.getLocationMgr().sendLocationDataStatic(locationData, connection);
                sessionData.getLocationMgr().sendLocationDataDynamic(locationData, connection);
                
                AssignmentData assignmentData = new AssignmentData(-1,st);
                assignmentData.dynamicData.setPosReal(posReal);
                assignmentData.staticData.setType("Beredskapspunkt");
                assignmentData.staticData.setDescription("Beredskapsförslag");
                // Deploy time comes from the client timer's counter cast to int. A value of 0 is
                // raised to 1, and with no timer the deploy time is 1, so 0 is never sent.
                if (clientTimer != null) {
                    assignmentData.dynamicData.setDeployTime((int)clientTimer.getTimeCounter());
                    if (assignmentData.dynamicData.getDeployTime() == 0) assignmentData.dynamicData.setDeployTime(1);
                }
                else
                {
                    assignmentData.dynamicData.setDeployTime(1);
                }
                sessionData.getAssignmentMgr().sendAssignmentCreate(assignmentData, connection);
            }
            i++;
        }
    }
    
    /**
     * For every assignment whose ID name starts with Beredskap- and where no vehicle or person
     * stands at its position under any position type, it sets the real location to -2 and sends
     * the assignment's dynamic data.
     */
    public void removeEmptyOutputMovesCreatedBeredskapsPunkter() {
        for (int i = 0; i < sessionData.getAssignmentDataStorage().size(); i++) {
            AssignmentData assignmentData = sessionData.getAssignmentDataStorage().elementAt(i);
            Point pos = sessionData.getAssignmentMgr().getPosReal(assignmentData, sessionData.getLocationDataStorage());
            if ((assignmentData.staticData.getIDName().startsWith("Beredskap-"))) {
                if ( !systemObjects_Mgrs.getVehicleMgr().existVehicleAtPosAnyPosType(pos) && !sessionData.getPersonnelMgr().existPersonnelAtPosAnyPosType(pos) ) {
                    assignmentData.dynamicData.setLocationRealIDNr(-2);
                    sessionData.getAssignmentMgr().sendAssignmentDataDynamic(assignmentData, connection);
                }
            }
        }
    }
    
    /**
     * Draws the moves answer as proposals. Each of the three ID lists has parallel from and to
     * lists read with the same index. The to cell becomes map x and y through the lookup arrays. A
     * lookup failure for one entry is printed and the loop goes on.
     */
    public void displayOutputMoves() {
        int i = 0;
        for (String idSt : mapPreparedness.outputMovesPersonnelPartimeToStationIDStArray) {
            int from = mapPreparedness.outputMovesPersonnelPartimeToStationFromArray.get(i);
            int to = mapPreparedness.outputMovesPersonnelPartimeToStationToArray.get(i);
            i++;
            int toX = mapPreparedness.mapCordinateSystemIDToXArray[to];
            int toY = mapPreparedness.mapCordinateSystemIDToYArray[to];
            
            try {
                PersonnelData personnelData = sessionData.getPersonnelDataStorage().getPersonnelDataWithName(idSt);
                
                Point pos = new Point(toX,toY);
                
                personnelData.dynamicData.setPosProposal(pos);
                personnelData.dynamicData.setLocationProposalIDNr(-1);
                
                // Part-time personnel also get a proposed mobilising time of 90.
                personnelData.dynamicData.setMobilisingTimeProposal(90);
                
                // The proposal marker is added with its location flag from the just-cleared
                // proposed location, so it is always false here.
                sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.add(
                        personnelData.getIDNr(),
                        personnelData.staticData.getIDName(),
                        MapDrawCoordinateData.POSTYPE_PROPOSAL,
                        sessionData.getPersonnelMgr().getPosProposal(personnelData),
                        personnelData.staticData.getImageC3MapPosSize(),
                        personnelData.staticData.getImageC3MapPosZeroPos(),
                        personnelData.dynamicData.getLocationProposalIDNr() > -1, false
                        );
                sessionData.getPersonnelMgr().getPersonnelLayer().setUpdateImage(true);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        
        i = 0;
        for (String idSt : mapPreparedness.outputMovesPersonnelMovesIDStArray) {
            int from = mapPreparedness.outputMovesPersonnelMovesFromArray.get(i);
            int to = mapPreparedness.outputMovesPersonnelMovesToArray.get(i);
            i++;
            int toX = mapPreparedness.mapCordinateSystemIDToXArray[to];
            int toY = mapPreparedness.mapCordinateSystemIDToYArray[to];
            
            try {
                PersonnelData personnelData = sessionData.getPersonnelDataStorage().getPersonnelDataWithName(idSt);
                
                Point pos = new Point(toX,toY);
                
                personnelData.dynamicData.setPosProposal(pos);
                personnelData.dynamicData.setLocationProposalIDNr(-1);
                
                sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.add(
                        personnelData.getIDNr(),
                        personnelData.staticData.getIDName(),
                        MapDrawCoordinateData.POSTYPE_PROPOSAL,
                        sessionData.getPersonnelMgr().getPosProposal(personnelData),
                        personnelData.staticData.getImageC3MapPosSize(),
                        personnelData.staticData.getImageC3MapPosZeroPos(),
                        personnelData.dynamicData.getLocationProposalIDNr() > -1, false
                        );
                sessionData.getPersonnelMgr().getPersonnelLayer().setUpdateImage(true);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        
        i = 0;
        for (String idSt : mapPreparedness.outputMovesVehicleMovesIDStArray) {
            int from = mapPreparedness.outputMovesVehicleMovesFromArray.get(i);
            int to = mapPreparedness.outputMovesVehicleMovesToArray.get(i);
            i++;
            int toX = mapPreparedness.mapCordinateSystemIDToXArray[to];
            int toY = mapPreparedness.mapCordinateSystemIDToYArray[to];
            
            try {
                // Vehicles are looked up with getVehicleDataWithName2, personnel with
                // getPersonnelDataWithName.
                VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithName2(idSt);
                
                Point pos = new Point(toX,toY);
                
                vehicleData.dynamicData.setPosProposal(pos);
                vehicleData.dynamicData.setLocationProposalIDNr(-1);
                
                systemObjects_Mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.add(
                        vehicleData.getIDNr(),
                        vehicleData.staticData.getIDName(),
                        MapDrawCoordinateData.POSTYPE_PROPOSAL,
                        systemObjects_Mgrs.getVehicleMgr().getPosProposal(vehicleData),
                        vehicleData.uiData.getMapLayerImageRealPos().getSize(),
                        vehicleData.uiData.getMapLayerImageRealPos().getZeroPos(),
                        vehicleData.dynamicData.getLocationProposalIDNr() > -1, true
                        );
                systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        
        // The info frame opens only when the answer's info text is longer than 5 characters.
        if (mapPreparedness.outputMovesBeredskapInfoSt.length() > 5) {
            getMapPanel2DMgr().mapLayerControlTabPanel.openPreparednessMoveInfoFrame();
        }
        
    }
    
    
    /**
     * Sends the moves answer to the server using the same three parallel lists as
     * displayOutputMoves. Part-time personnel send their whole dynamic data with mobilising 90.
     * Moved personnel and vehicles send a proposed position message with the target cell's x and
     * y.
     */
    public void sendOutputMoves() {
        int i = 0;
        for (String idSt : mapPreparedness.outputMovesPersonnelPartimeToStationIDStArray) {
            int from = mapPreparedness.outputMovesPersonnelPartimeToStationFromArray.get(i);
            int to = mapPreparedness.outputMovesPersonnelPartimeToStationToArray.get(i);
            i++;
            int toX = mapPreparedness.mapCordinateSystemIDToXArray[to];
            int toY = mapPreparedness.mapCordinateSystemIDToYArray[to];
            
            try {
                PersonnelData personnelData = sessionData.getPersonnelDataStorage().getPersonnelDataWithName(idSt);
                
                personnelData.dynamicData.setMobilisingTimeProposal(90);
                sessionData.getPersonnelMgr().sendPersonnelDataDynamic(personnelData, connection);
                
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        
        i = 0;
        for (String idSt : mapPreparedness.outputMovesPersonnelMovesIDStArray) {
            int from = mapPreparedness.outputMovesPersonnelMovesFromArray.get(i);
            int to = mapPreparedness.outputMovesPersonnelMovesToArray.get(i);
            i++;
            int toX = mapPreparedness.mapCordinateSystemIDToXArray[to];
            int toY = mapPreparedness.mapCordinateSystemIDToYArray[to];
            
            try {
                PersonnelData personnelData = sessionData.getPersonnelDataStorage().getPersonnelDataWithName(idSt);
                
                personnelData.dynamicData.setMobilisingTimeProposal(90);
                
                Point pos = new Point(toX,toY);
                sessionData.getPersonnelMgr().sendMessageMapClientPutPersonnelPosProposal(personnelData.getIDNr(), pos);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        
        i = 0;
        for (String idSt : mapPreparedness.outputMovesVehicleMovesIDStArray) {
            int from = mapPreparedness.outputMovesVehicleMovesFromArray.get(i);
            int to = mapPreparedness.outputMovesVehicleMovesToArray.get(i);
            i++;
            int toX = mapPreparedness.mapCordinateSystemIDToXArray[to];
            int toY = mapPreparedness.mapCordinateSystemIDToYArray[to];
            
            try {
                VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithName2(idSt);
                
                Point pos = new Point(toX,toY);
                systemObjects_Mgrs.getVehicleMgr().sendMessageMapClientPutVehiclePosProposal(vehicleData.getIDNr(), pos);
                
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    }
    
    /**
     * Copies the chosen-point answer into the log folder before opening the frame that shows it.
     */
    public void displayChosenPoint() {
        logAnswerRequestResourcesToAnna();
        openResourceInfoFrame();
    }

    /**
     * Writes the current map image as PNG to a path chosen in a file chooser. The chooser starts
     * in the Images folder under the Dyrk path, so mapPreparedness must exist. The chosen name is
     * used as typed, with no extension added.
     */
    public void saveMapImage() {
        try {
            FileTools fileTools = new FileTools();
            final JFileChooser chooser = new JFileChooser();
            String dyrkPath = mapPreparedness.getPathToDyrkFolder();
            
            chooser.setCurrentDirectory(new File(fileTools.appendPathAndName(dyrkPath, "Images")));
            chooser.setDialogTitle("Save");
            chooser.setApproveButtonText("Save");
            // An open dialog relabelled Save. Only APPROVE_OPTION writes a file; cancel does
            // nothing.
            int returnVal = chooser.showOpenDialog(frame2D);
            
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                System.out.println("You chose to open this file: " + chooser.getSelectedFile().getName());
                ImageIO.write(mapPanel2DMgr.getMapImage(), "PNG", new File(chooser.getSelectedFile().getAbsolutePath()));
                
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    // Simulation Control
    public void saveRealResourcesToAnnaForLog() {
        
        // Starts a log request. The buttons are disabled, a progress dialog opens, the current
        // resources are written out for calculation, and the flags mark this as the Logg request
        // so gameLoopDo knows how to handle the answer.
        setUIEnabled(false);
        
        progressDialogUndecoratedsaveRealResourcesToAnnaForLog = new ProgressDialogUndecorated("Beslutstöd","Beräknar nuvarande beredskap", frame2D, new Point(800,100));
        
        mapPreparedness.saveRealResourcesToAnnaForPreperdnessCalculations(
                mapPreparedness.createResourcesToAnnaRealType1String(sessionData),  // Req.I1;   Forbands   Resursinformation
                mapPreparedness.createResourcesToAnnaRealType3String(sessionData)); // Req.I3;   C3Data
        
        // Exactly one request flag is true after this, and the first matching branch in gameLoopDo
        // uses it.
        mapPreparedness.lastRerquestPreperdnessWasLogg = true;
        mapPreparedness.lastRerquestPreperdnessWasPosReal = false;
        mapPreparedness.lastRerquestPreperdnessWasPosProposal = false;
        mapPreparedness.lastRerquestPreperdnessWasPosSuggestion = false;
        
        // progressDialogUndecoratedsaveRealResourcesToAnnaForLog is closed in gameLoopDo when anna has answered
    }
    
    // Decision Support
    public void saveRealResourcesToAnnaForPreperdnessCalculations() {
        
        // Starts a current-preparedness calculation. The request's input files are written first,
        // and only then is logSaveRealResourcesToAnnaForPreperdnessCalculations called, so the log
        // copies the files just written. The request flags are not touched in this method.
        setUIEnabled(false);
        
        progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations = new ProgressDialogUndecorated("Beslutstöd","Beräknar nuvarande beredskap", frame2D, new Point(800,100));

        mapPreparedness.saveRealResourcesToAnnaForPreperdnessCalculations(
                mapPreparedness.createResourcesToAnnaRealType1String(sessionData),  // Req.I1;   Forbands   Resursinformation
                mapPreparedness.createResourcesToAnnaRealType3String(sessionData)); // Req.I3;   C3Data
        logSaveRealResourcesToAnnaForPreperdnessCalculations();
        // progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations is closed in gameLoopDo when anna has answered
    }
    
    /**
     * Starts a proposal calculation from the proposed positions instead of the real ones. The
     * request's input file is written first and then logged into a new ProposalPreparedness
     * folder.
     */
    public void saveProposalDataToAnnaForPreperdnessCalculations() {
        
        setUIEnabled(false);
        
        progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations = new ProgressDialogUndecorated("Beslutstöd","Beräknar beredskap för förslagen", frame2D, new Point(800,100));
        
        mapPreparedness.saveProposalResourcesToAnnaForPreperdnessCalculations(
                mapPreparedness.createResourcesToAnnaProposalType3String(sessionData)); // Req.I3;   C3Data
        
        logSaveProposalResourcesToAnnaForPreperdnessCalculations();
        // progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations is closed in gameLoopDo when anna has answered
    }
    
    /**
     * Starts a move-creation request. It marks the request as PosReal, closes the moves info
     * frame, disables the buttons, clears all existing proposals and sends the current state. The
     * answer arrives through mapPreparedness.newMoves in gameLoopDo.
     */
    public void saveRealResourcesToAnnaForMakePreperdnessMoves() {
        mapPreparedness.lastRerquestPreperdnessWasLogg = false;
        mapPreparedness.lastRerquestPreperdnessWasPosReal = true;
        mapPreparedness.lastRerquestPreperdnessWasPosProposal = false;
        mapPreparedness.lastRerquestPreperdnessWasPosSuggestion = false;
        
        mapPanel2DMgr.mapLayerControlTabPanel.closePreparednessMoveInfoFrame();
        
        setUIEnabled(false);
        
        progressDialogUndecoratedSaveRealResourcesToAnnaForMakePreperdnessMoves = new ProgressDialogUndecorated("Beslutstöd","Skapar beredskap förslag", frame2D, new Point(800,100));
        
        try {
            // Old proposals are cleared before the state string is built, so the request reflects
            // no pending proposals. An exception here leaves the buttons disabled and the dialog
            // open.
            proposalClearAllButtonPressed();
            
            String st = mapPreparedness.createResourcesToAnnaRealType3String(sessionData); // Req.I3;   C3Data
            mapPreparedness.saveRealResourcesToAnnaForMakePreperdnessMoves(st);
            logSaveRealResourcesToAnnaForMakePreperdnessMoves();
            // progressDialogUndecoratedSaveRealResourcesToAnnaForMakePreperdnessMoves is closed in gameLoopDo when the moves have arrived
        }
        catch (Exception e) {
            
            e.printStackTrace();
        }
        
    }
    
    /**
     * Loads saved state through mapPreparedness and marks all preparedness layers for redraw.
     */
    public void loadAnnaData() {
        mapPreparedness.loadState();
        updateAllAnnaLayers();
    }
    
    public void loadOldAnnaData() {
        mapPreparedness.loadOldStateFromAnnaSelect();
        updateAllAnnaLayers();
        
    }
    
    /**
     * Does nothing unless mapPreparedness reports that the last current-state output exists;
     * otherwise it reloads it from the communication directory.
     */
    public void loadLastCurrentStateAnnaData() {
        if(mapPreparedness.OutputKoldingLastPosRealExist) {
            String filePathAndNameLast =  fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"OutputKoldingLastPosReal.txt");
            mapPreparedness.loadOldStateFromAnna(filePathAndNameLast);
            updateAllAnnaLayers();
        }
    }
    
    /**
     * Like loadLastCurrentStateAnnaData but with a caller-chosen file name. It is still guarded by
     * the current-state existence flag.
     */
    public void loadLastStateAnnaData(String fileName) {
        if(mapPreparedness.OutputKoldingLastPosRealExist) {
            String filePathAndNameLast =  fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName);
            mapPreparedness.loadOldStateFromAnna(filePathAndNameLast);
            updateAllAnnaLayers();
        }
    }
    
    /**
     * Guarded by the suggestion-output flag; it reloads the last suggestion file.
     */
    public void loadLastResourcesMovesAnnaData() {
        if(mapPreparedness.OutputKoldingLastPosSuggestionExist) {
            String filePathAndNameLast =  fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"OutputKoldingLastPosSuggestion.txt");
            mapPreparedness.loadOldStateFromAnna(filePathAndNameLast);
            updateAllAnnaLayers();
        }
    }
    
    /**
     * Guarded by the proposal-output flag; it reloads the last proposal file.
     */
    public void loadLastPreperdnessMovesAnnaData() {
        if(mapPreparedness.OutputKoldingLastPosProposalExist) {
            String filePathAndNameLast =  fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"OutputKoldingLastPosProposal.txt");
            mapPreparedness.loadOldStateFromAnna(filePathAndNameLast);
            updateAllAnnaLayers();
        }
    }
    
    /**
     * Marks the eleven preparedness, time and resource layers for redraw. All eleven must exist on
     * the map panel manager, so this needs a Dyrk map.
     */
    public void updateAllAnnaLayers() {
        mapPanel2DMgr.statePreparednessFire.setUpdateImage(true);
        mapPanel2DMgr.statePreparednessTraffic.setUpdateImage(true);
        mapPanel2DMgr.statePreparednessFirstResponce.setUpdateImage(true);
        mapPanel2DMgr.statePreparednessFireHiBuilding.setUpdateImage(true);
        mapPanel2DMgr.stateTimeFire.setUpdateImage(true);
        mapPanel2DMgr.stateTimeTraffic.setUpdateImage(true);
        mapPanel2DMgr.stateTimeFireHiBuilding.setUpdateImage(true);
        mapPanel2DMgr.resourcesFire.setUpdateImage(true);
        mapPanel2DMgr.resourcesFireHiBuilding.setUpdateImage(true);
        mapPanel2DMgr.resourcesFirstResponce.setUpdateImage(true);
        mapPanel2DMgr.resourcesTraffic.setUpdateImage(true);
    }
    
    /**
     * The session arrays for locations, vehicles and personnel are rebuilt first. The vehicle and
     * personnel draw coordinates are then recomputed from them.
     */
    public void uppdateDyrkDataAfterLoad() {
        sessionData.getLocationMgr().getLocationDataStorage().setAllLocationDatasInTheSession();
        sessionData.getVehicleDataStorage().setAllVehicleDatasInTheSession();
        sessionData.getPersonnelMgr().getPersonnelDataStorage().setAllPersonnelDatasInTheSession();
        
        systemObjects_Mgrs.getVehicleMgr().updateMapDrawCoordinateDataStorageForAllVehicles();
        sessionData.getPersonnelMgr().updateMapDrawCoordinateDataStorageForAllPersonnels();
        
    }
    
    /**
     * Marks the vehicle, personnel and station layers plus the seven preparedness and time layers
     * for redraw; the four resource layers are not included.
     */
    public void updateAllLayers() {
        mapPanel2DMgr.vehicleLayer.setUpdateImage(true);
        mapPanel2DMgr.personnelLayer.setUpdateImage(true);
        mapPanel2DMgr.stationLayer.setUpdateImage(true);
        mapPanel2DMgr.statePreparednessFire.setUpdateImage(true);
        mapPanel2DMgr.statePreparednessTraffic.setUpdateImage(true);
        mapPanel2DMgr.statePreparednessFirstResponce.setUpdateImage(true);
        mapPanel2DMgr.statePreparednessFireHiBuilding.setUpdateImage(true);
        mapPanel2DMgr.stateTimeFire.setUpdateImage(true);
        mapPanel2DMgr.stateTimeTraffic.setUpdateImage(true);
        mapPanel2DMgr.stateTimeFireHiBuilding.setUpdateImage(true);
    }
    

    public void commitGotoButton() {
        sendClientPressedCommitGotoButton();
    }
    public void commitRequestButton() {
        sendClientPressedCommitRequestButton();
    }
    /**
     * Turns every pending proposal into a committed move. The state is logged before anything
     * changes. Each vehicle and then each person with a proposal gets a goto position, location,
     * assignment and mobilising time, is sent to the server and gets a line in ProposalCommit.txt.
     * Finally the commit button message is sent.
     */
    public void commitProposalButton() {
        mapPanel2DMgr.mapLayerControlTabPanel.setOutputMovesExists(false);
        mapPreparedness.outputMovesExists = false;
        
        // Logged before the loops, so the Pre and Post state files show the proposals as they were
        // before being cleared. This also sets logCurrentFolder, which the ProposalCommit.txt
        // write below uses.
        logCommitProposalButton();
        
        String logCommitProposalSt = "";
        // vehicle moves
        for(int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
            // The loop runs to the storage size but indexes the session array, so both must have
            // the same length.
            VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
            boolean doMove = false;
            int assignmnet = -1;
            int assignmnetType = 1;
            
            
            // With a proposed location, the goto is that location's position and the assignment
            // found at it. An assignment must exist there, because its ID is read directly.
            if ( vehicleData.dynamicData.getLocationProposalIDNr() > -1 ) {
                vehicleData.dynamicData.setLocationGotoIDNr(vehicleData.dynamicData.getLocationProposalIDNr());
                AssignmentData assignmnetData = sessionData.getAssignmentDataStorage().getAssignmentDataAtLocation(vehicleData.dynamicData.getLocationGotoIDNr());
                assignmnet = assignmnetData.getIDNr();
                vehicleData.dynamicData.setPosGoto(sessionData.getLocationDataStorage().getLocationDataWithIDNr(vehicleData.dynamicData.getLocationProposalIDNr()).staticData.getPos());
                doMove = true;
                
                doMove = true;
            }
            // This is not an else: when a proposed position is also set, it replaces the goto
            // position and the assignment chosen above.
            if ( vehicleData.dynamicData.getPosProposal().x > -1 ) {
                    
                    vehicleData.dynamicData.setPosGoto(vehicleData.dynamicData.getPosProposal());
                    AssignmentData assignmnetData = null;
                    StationData stationData = sessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosProposal());
                    // A proposal onto the vehicle's own home station becomes assignment type 2
                    // with the station ID as assignment. smokeBuildMissionString then writes "-"
                    // for the mission.
                    if (stationData != null && vehicleData.dynamicData.getHomeBaseIDNr() == stationData.getIDNr()) {
                        assignmnet = vehicleData.dynamicData.getHomeBaseIDNr();
                        assignmnetType = 2;
                    }
                    else {
                        // Otherwise an assignment at that position wins and supplies the goto
                        // location. Failing that, a location at the position supplies the location
                        // and any assignment there. With neither, the assignment stays -1.
                        assignmnetData = sessionData.getAssignmentDataStorage().getAssignmentDataAtPos(vehicleData.dynamicData.getPosGoto());
                        if (assignmnetData != null) {
                            assignmnet = assignmnetData.getIDNr();
                            vehicleData.dynamicData.setLocationGotoIDNr(assignmnetData.dynamicData.getLocationRealIDNr());
                        }
                        else {
                            LocationData locationData = sessionData.getLocationDataStorage().getLocationDataAtMapPos(vehicleData.dynamicData.getPosGoto());
                            if (locationData != null) {
                                vehicleData.dynamicData.setLocationGotoIDNr(locationData.dynamicData.getIDNr());
                                assignmnetData = sessionData.getAssignmentDataStorage().getAssignmentDataAtLocation(vehicleData.dynamicData.getLocationGotoIDNr());
                                if (assignmnetData != null) assignmnet = assignmnetData.getIDNr();
                            }
                        }
                    
                    }
                    doMove = true;
                    
                    doMove = true;
                }
            if ( doMove ) {
                systemObjects_Mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove( vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL );
                vehicleData.dynamicData.setLocationProposalIDNr( -1 );
                vehicleData.dynamicData.setPosProposal( new Point( -1, -1 ) );
                vehicleData.dynamicData.setMobilisingTime( 90 ); // Set mobiliserings tiden i sekunder.
                // Sets mission when location equals station position
                vehicleData.dynamicData.setAssignmentIDNr( assignmnet );
                vehicleData.dynamicData.setAssignmentType(assignmnetType );
                
                // The vehicle's crew list is rebuilt from scratch. A person joins when their
                // proposed position equals the vehicle's goto and their real position equals the
                // vehicle's real position, and that person's vehicle ID is set.
                vehicleData.dynamicData.removeAllPersonsInPersonnelIDNrArray();
                // set personnels moved together with vehicle if position is the same on proposal and goto
                for(int p = 0; p < sessionData.getPersonnelDataStorage().size(); p++) {
                    PersonnelData personnelData = sessionData.getPersonnelDataStorage().getPersonnelDataAtPosInStorage(p);
                    if( 
                            personnelData.dynamicData.getPosProposal().x == vehicleData.dynamicData.getPosGoto().x &&
                            personnelData.dynamicData.getPosProposal().y == vehicleData.dynamicData.getPosGoto().y &&
                            sessionData.getPersonnelMgr().getPosReal(personnelData).x == systemObjects_Mgrs.getVehicleMgr().getPosReal(vehicleData).x &&
                            sessionData.getPersonnelMgr().getPosReal(personnelData).y == systemObjects_Mgrs.getVehicleMgr().getPosReal(vehicleData).y
                            ){
                        vehicleData.dynamicData.addPersonToPersonnelIDNrArray(personnelData.getIDNr());
                        personnelData.dynamicData.setVehicleIDNr(vehicleData.getIDNr());
                    }
                }
                
                
                
                
                
                Point posFrom = systemObjects_Mgrs.getVehicleMgr().getPosReal(vehicleData);
                Point posTo = systemObjects_Mgrs.getVehicleMgr().getPosGoto(vehicleData);
                
                
                
                
                // Travel time comes from mapPreparedness between the real and goto positions.
                vehicleData.dynamicData.setTimeToPosGoto(mapPreparedness.getMoveTime(posFrom,posTo));
                vehicleData.dynamicData.setAssignmentType( assignmnetType );
                
                // The old mission entry is removed before a new one is added, so the position
                // array holds at most one mission entry.
                vehicleData.dynamicData.getPositionArray().remove("mission");
                Point pos = systemObjects_Mgrs.getVehicleMgr().getPosGoto(vehicleData);
                // The goto position is written as x.y, so goto (12,34) becomes "12.34", the form
                // textToPos reads back.
                vehicleData.dynamicData.getPositionArray().add("mission" , pos.x + "." + pos.y, smokeBuildMissionString(vehicleData),"21");
                // The travel time is multiplied by 1000 and stored as text, so 120 becomes
                // "120000".
                vehicleData.dynamicData.getPositionArray().setTravelTimeGTbyLabel("mission",""+(vehicleData.dynamicData.getTimeToPosGoto()*1000));
                systemObjects_Mgrs.getVehicleMgr().sendMessageCommitProposal(vehicleData, connection);
                
                // One log line per moved vehicle: name, real x,y, real location name, goto x,y,
                // goto location name and travel time, ending in CRLF.
                logCommitProposalSt += vehicleData.staticData.getIDName() + " ";
                logCommitProposalSt += vehicleData.dynamicData.getPosReal().x + "," + vehicleData.dynamicData.getPosReal().y + " ";
                logCommitProposalSt += sessionData.getLocationDataStorage().getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationRealIDNr()) + " ";
                
                logCommitProposalSt += vehicleData.dynamicData.getPosGoto().x + "," + vehicleData.dynamicData.getPosGoto().y + " ";
                logCommitProposalSt += sessionData.getLocationDataStorage().getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationGotoIDNr()) + " ";
                logCommitProposalSt += vehicleData.dynamicData.getTimeToPosGoto() + "\r\n";
                
                

            }
        }
        
        // Redrawn once after all vehicles instead of per vehicle.
        systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
        
        // personnel moves
        for(int i = 0; i < sessionData.getPersonnelDataStorage().size(); i++) {
            PersonnelData personnelData = sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[i];
            boolean doMove = false;
            int assignmnet = -1;
            int assignmnetType = 1;

            
            // For personnel a proposed location takes precedence, and the position proposal is
            // used only when no location is proposed. As with vehicles, an assignment must exist
            // at the proposed location.
            if ( personnelData.dynamicData.getLocationProposalIDNr() > -1 ) {
                personnelData.dynamicData.setLocationGotoIDNr(personnelData.dynamicData.getLocationProposalIDNr());
                
                AssignmentData assignmnetData = sessionData.getAssignmentDataStorage().getAssignmentDataAtLocation(personnelData.dynamicData.getLocationGotoIDNr());
                assignmnet = assignmnetData.getIDNr();
                personnelData.dynamicData.setPosGoto(sessionData.getLocationDataStorage().getLocationDataWithIDNr(personnelData.dynamicData.getLocationProposalIDNr()).staticData.getPos());
                
                
                
                doMove = true;
            }
            else if ( personnelData.dynamicData.getPosProposal().x > -1 ) {
                
                AssignmentData assignmnetData = null;
                
                personnelData.dynamicData.setPosGoto(personnelData.dynamicData.getPosProposal());
                
                StationData stationData = sessionData.getStationDataStorage().getStationDataAtMapPos(personnelData.dynamicData.getPosProposal());
                // Same home-station rule as for vehicles: type 2 with the home base as assignment.
                if (stationData != null && personnelData.dynamicData.getHomeBaseIDNr() == stationData.getIDNr()) {
                    // Sets mission when location equals station position
                    assignmnet = personnelData.dynamicData.getHomeBaseIDNr();
                    assignmnetType = 2;
                }
                else {
                    assignmnetData = sessionData.getAssignmentDataStorage().getAssignmentDataAtPos(personnelData.dynamicData.getPosGoto());
                    if (assignmnetData != null) {
                        assignmnet = assignmnetData.getIDNr();
                        personnelData.dynamicData.setLocationGotoIDNr(assignmnetData.dynamicData.getLocationRealIDNr());
                    }
                    else {
                        LocationData locationData = sessionData.getLocationDataStorage().getLocationDataAtMapPos(personnelData.dynamicData.getPosGoto());
                        if (locationData != null) {
                            personnelData.dynamicData.setLocationGotoIDNr(locationData.dynamicData.getIDNr());
                            assignmnetData = sessionData.getAssignmentDataStorage().getAssignmentDataAtLocation(personnelData.dynamicData.getLocationGotoIDNr());
                            if (assignmnetData != null) assignmnet = assignmnetData.getIDNr();
                        }
                    }
                    
                    
                    
                }
                
                doMove = true;
            }
            // Committed personnel get no travel-time calculation here, so the logged time is
            // whatever their data already held.
            if ( doMove ) {
                sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.remove( personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL );
                personnelData.dynamicData.setLocationProposalIDNr( -1 );
                personnelData.dynamicData.setPosProposal( new Point( -1, -1 ) );
                personnelData.dynamicData.setMobilisingTime( 90 ); // Set mobiliserings tiden i sekunder.
                personnelData.dynamicData.setAssignmentIDNr( assignmnet );
                personnelData.dynamicData.setAssignmentType( assignmnetType );
                sessionData.getPersonnelMgr().sendMessageCommitProposal( personnelData, connection );
                
                logCommitProposalSt += personnelData.staticData.getIDName() + " ";
                logCommitProposalSt += personnelData.dynamicData.getPosReal().x + "," + personnelData.dynamicData.getPosReal().y + " ";
                logCommitProposalSt += sessionData.getLocationDataStorage().getLocationIDNameWithIDNr(personnelData.dynamicData.getLocationRealIDNr()) + " ";
                
                logCommitProposalSt += personnelData.dynamicData.getPosGoto().x + "," + personnelData.dynamicData.getPosGoto().y + " ";
                logCommitProposalSt += sessionData.getLocationDataStorage().getLocationIDNameWithIDNr(personnelData.dynamicData.getLocationGotoIDNr()) + " ";
                logCommitProposalSt += personnelData.dynamicData.getTimeToPosGoto() + "\r\n";
            }
        }
        
        sessionData.getPersonnelMgr().getPersonnelLayer().setUpdateImage(true);

        // Written into the folder that logCommitProposalButton just created. A write failure is
        // printed, and the commit message is still sent.
        String filePathAndNameTo = fileTools.appendPathAndName(logCurrentFolder,"ProposalCommit.txt");
        try {
            fileTools.saveTextFile(logCommitProposalSt,filePathAndNameTo, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        sendClientPressedCommitProposalButton();
    }
    
    /**
     * Builds the mission text sent with a committed vehicle. No assignment (-1) or type 0 gives
     * "-". Types 1 and 4 give the assignment's ID name. Type 2 gives "-" when the assignment is
     * the home base, otherwise the station's ID name. Type 3 gives a fixed text, and any other
     * type prints an error and gives "-".
     */
    public String smokeBuildMissionString(VehicleData vehicleData) {
        int asid = vehicleData.dynamicData.getAssignmentIDNr();
        // Checked before the type, so a vehicle without an assignment gives "-" whatever its type.
        if (asid == -1) {
            System.out.println("MovableMgr.smokeBuildMissonString - no mission assigned:" + vehicleData.staticData.getIDName());
            return "-";
        }
        int assignmnetType = vehicleData.dynamicData.getAssignmentType();
        switch (assignmnetType) {
            case 0: //NO_MISSION;
                System.out.println("MovableMgr.smokeBuildMissonString - no mission assigned:" + vehicleData.staticData.getIDName());
                return "-";
            case 1: //STANDARD_MISSION;
            case 4: //GOTO_MISSION
                String missionSt = sessionData.getAssignmentDataStorage().getAssignmentIDNameWithIDNr(asid);
                return missionSt;
            case 2: //RETURN_HOME_MISSION;
                if (asid == vehicleData.dynamicData.getHomeBaseIDNr()) return "-";
                missionSt = sessionData.getStationDataStorage().getStationIDNameWithIDNr(asid);
                return missionSt;
            case 3: //HANDOVER_MISSION;
                return "Passningsuppdrag";
            default:
                System.err.println("VehicleMgr.smokeBuildMissonString - MISSION BUILD ERROR");
                return "-";
        }
    }
    
    /**
     * Clears only the proposals whose marker is selected on the map. Every person and vehicle with
     * a proposal, selected or not, re-sends its proposed position, so unselected ones send their
     * unchanged proposal. A proposal must have a marker in the draw storage, because its selected
     * field is read directly.
     */
    public void commitClearSelectedProposalButton() {
        // vehicle moves
        for(int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
            VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
            boolean doMove = false;
            if (
                    vehicleData.dynamicData.getLocationProposalIDNr() > -1 
                    ) doMove = true;
            
            if (
                    vehicleData.dynamicData.getPosProposal().x > -1
                    ) doMove = true;
            if (doMove){
                if (systemObjects_Mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.getMapDrawCoordinateData(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL).selected) {
                    
                    systemObjects_Mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL);
                    vehicleData.dynamicData.setLocationProposalIDNr(-1);
                    vehicleData.dynamicData.setPosProposal(new Point(-1,-1));
                }
                // For a cleared entry this sends (-1,-1).
                systemObjects_Mgrs.getVehicleMgr().sendMessageMapClientPutVehiclePosProposal(vehicleData.getIDNr(), vehicleData.dynamicData.getPosProposal());
            }
        }
        
        systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
        
        // personnel moves
        for(int i = 0; i < sessionData.getPersonnelDataStorage().size(); i++) {
            PersonnelData personnelData = sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[i];
            boolean doMove = false;
            if (
                    personnelData.dynamicData.getLocationProposalIDNr() > -1 
                    ) doMove = true;
            
            if (
                    personnelData.dynamicData.getPosProposal().x > -1
                    ) doMove = true;
            if (
                    doMove
                    ) {
                if (sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.getMapDrawCoordinateData(personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL).selected) {
                    sessionData.getPersonnelMgr().mapDrawCoordinateDataStorage.remove( personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL );
                    personnelData.dynamicData.setLocationProposalIDNr( -1 );
                    personnelData.dynamicData.setPosProposal( new Point( -1, -1 ) );
                }
                sessionData.getPersonnelMgr().sendMessageMapClientPutPersonnelPosProposal(personnelData.getIDNr(), personnelData.dynamicData.getPosProposal());
            }
        }
        
        sessionData.getPersonnelMgr().getPersonnelLayer().setUpdateImage(true);
                
        removeEmptyOutputMovesCreatedBeredskapsPunkter();
        
    }
    
    
        
    
    
    
    
    JDialog annaWorkingDialog;
    public JDialog dialog;
    public JLabel label;
    public JProgressBar progressBar;
    
    
    /**
     * One progress dialog per kind of request. Each is created by its save method and closed and
     * set to null in gameLoopDo when the matching answer arrives.
     */
    ProgressDialogUndecorated progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations;
    ProgressDialogUndecorated progressDialogUndecoratedsaveRealResourcesToAnnaForLog;
    ProgressDialogUndecorated progressDialogUndecoratedSaveRequestResourcesToAnna;
    ProgressDialogUndecorated progressDialogUndecoratedSaveProposalDataToAnnaForPreperdnessCalculations;
    ProgressDialogUndecorated progressDialogUndecoratedSaveRealResourcesToAnnaForMakePreperdnessMoves;
    
    
    /**
     * Tells the server the goto button was pressed. The message carries no data beyond its codes.
     */
    public void sendClientPressedCommitGotoButton() {
        try{
            Hashtable messageHT = new Hashtable(20);
            
            connection.putMessageInSendQueueHT(
                    new Message(clientIDNr, MessageInfo.serverIDNr, 8, 846, messageHT)
                    );
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Sent at the end of commitProposalButton, after all moves have been sent.
     */
    public void sendClientPressedCommitProposalButton() {
        try {
            Hashtable messageHT = new Hashtable(20);
            
            connection.putMessageInSendQueueHT(
                    new Message(clientIDNr, MessageInfo.serverIDNr, 8, 861, messageHT)
            );
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parsePressedCommitProposalButton(Message message) {
        if (mapPanel2DMgr.mapLayerControlTabPanel.visibleComponentsModeDecisonSupport) // Decision Support tab selected
        {
            
        }
 
    }
    
    /**
     * Tells the server the request button was pressed, with an empty table.
     */
    public void sendClientPressedCommitRequestButton() {
        try{
            Hashtable messageHT = new Hashtable(20);
            
            connection.putMessageInSendQueueHT(
                    new Message(clientIDNr, MessageInfo.serverIDNr, 8, 847, messageHT)
            );
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    // When client change game time
    public void sendGameTimeToServer(String timeSt) {
        try {
            // The game time travels as text under the Time key, the same key parseGameTime reads.
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("Time", timeSt);
            connection.putMessageInSendQueueHT(
                    new Message(clientIDNr, MessageInfo.serverIDNr, 8, 440, messageHT)
            );
        } catch (Exception e) {
            System.out.println("Error: UI2DMgr.sendGameTimeToServer "+e.toString());
            e.printStackTrace();
        }
    }
    
    /**
     * True while game time runs. doInit sets it from the Smoke module flag, and the pause and
     * resume methods switch it.
     */
    public boolean timeRunning = false;
    
    /**
     * Shows the received Time text on the Dyrk tab panel. A missing tab panel or a bad message is
     * printed together with the message table.
     */
    public void parseGameTime(Message message) {
        try {
            String timeSt = (String) message.ht.get("Time");
            mapPanel2DMgr.mapLayerControlTabPanel.setTimeGame(timeSt);
        } catch (Exception e) {
            System.out.println("UI2DMgr.parseGameTime Error: " + message.ht);
            e.printStackTrace();
        }
    }
    
    /**
     * Time-control event codes carried in the TimeEventType element of a time-control message.
     */
    public static int TimeEventType_Set = 1;
    public static int TimeEventType_Pause = 2;
    public static int TimeEventType_Resume = 3;
    public static int TimeEventType_ExecTo = 4;
    public static int TimeEventType_Goto = 5;
    
    /**
     * Reads a time-control event by searching the xmlst string for element tags rather than
     * parsing it as XML. For
     * "<TimeEventType>1</TimeEventType><TimeEventValue>2.30</TimeEventValue>" the type is 1 and
     * the value is 9000000 ms. A missing tag makes indexOf return -1, and the substring or parse
     * then throws to the caller.
     */
    public void parseSmokeTimeControlMessage(Message message) {
        String xmlSt = (String)message.ht.get("xmlst");
        
        int timeEventType;
        
        // 15 is the length of the opening TimeEventType tag, so the value starts right after it.
        int elementValueStart = xmlSt.indexOf("<TimeEventType>", 0) + 15;
        int elementValueEnd = xmlSt.indexOf("</TimeEventType>", elementValueStart);
        timeEventType = Integer.parseInt(xmlSt.substring(elementValueStart, elementValueEnd));
        // 16 is the length of the closing tag, so the value search starts after it.
        elementValueEnd = elementValueEnd  + 16;
        
        
        String timeValueSt = "0";
        long timeValue = 0;
        // Only Set, ExecTo and Goto carry a value; the other types use 0.
        if (timeEventType == TimeEventType_Set || timeEventType == TimeEventType_ExecTo || timeEventType == TimeEventType_Goto) {
            elementValueStart = xmlSt.indexOf("<TimeEventValue>", elementValueEnd) + 16;
            elementValueEnd = xmlSt.indexOf("</TimeEventValue>", elementValueStart);
            timeValueSt = xmlSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd = elementValueEnd  + 17;
            
            // Parse timeValueSt ("hours.minutes") to milliseconds
            int pointPos = timeValueSt.indexOf(".");
            // The text before the dot is hours and the text after it is minutes. "2.5" means 2
            // hours 5 minutes, not 2.5 hours, and a value without a dot makes substring throw.
            String timeValueStH = timeValueSt.substring(0,pointPos);
            String timeValueStM = timeValueSt.substring(pointPos + 1,timeValueSt.length());
            long timeValueH = Long.parseLong(timeValueStH);
            long timeValueM = Long.parseLong(timeValueStM);
            // 2.30 gives 2*3600000 + 30*60000 = 9000000 ms.
            timeValue = timeValueH*60*60*1000  + timeValueM*60*1000 ;
            
        }
        
        // Only Set, Pause and Resume lead to a call.
        if (timeEventType == TimeEventType_Set) SmokeTimeControlSetTime(timeValue);
        if (timeEventType == TimeEventType_Pause) SmokeTimeControlSetPause();
        if (timeEventType == TimeEventType_Resume) SmokeTimeControlResume();
        
    }
    
    /**
     * Sets game time to the given millis: the display shows it, the offset is moved so game time
     * reads that value now, and it is also kept as the pause value, so a later Resume without a
     * Pause restarts from it.
     */
    public void SmokeTimeControlSetTime(long time) {
        mapPanel2DMgr.mapLayerControlTabPanel.setTimeGame(getTimeStringHH_MM_SS(time));
        // Game time is real time minus this offset. At real 10000 with time 1000, the offset is
        // 9000.
        timeDiffRealAndGame =  System.currentTimeMillis() - time;
        timeSavedWhenPause = time;
    }
    
    /**
     * Game time at the moment of the last pause or set.
     */
    long timeSavedWhenPause = 0;
    
    public void SmokeTimeControlSetPause() {
        timeRunning = false;
        // Captures the current game time. With offset 9000 at real 15000, it stores 6000.
        timeSavedWhenPause = System.currentTimeMillis() - timeDiffRealAndGame;
    }
    
    public void SmokeTimeControlResume() {
        // Moves the offset so game time continues from the paused value. At real 20000 with a
        // saved value of 6000, the offset becomes 14000 and game time reads 6000 again.
        timeDiffRealAndGame = System.currentTimeMillis() - timeSavedWhenPause;
        timeRunning = true;
    }
    
    /**
     * Formats a game time in ms as HH:mm:ss. Copenhagen was UTC+1 at the start of 1970, so taking
     * off one hour makes the formatter print the duration itself. 9000000 gives "02:30:00", and
     * times of 24 hours or more wrap, so 90000000 gives "01:00:00".
     */
    public String getTimeStringHH_MM_SS(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Copenhagen"));
        return simpleDateFormat.format(time - 60*60*1000);
    }
    
    /**
     * Local time as yyMMdd-HHmmss, six digits, a dash, six digits. It is used in log folder names
     * and LogInfo.xml.
     */
    public String getCurrentTimeStringYYYY_MM_DD_HH_MM_SS() {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyMMdd-HHmmss");
        return simpleDate.format(Calendar.getInstance(TimeZone.getDefault()).getTime());
    }
    
    /**
     * Set when a log folder is made and cleared by logAnna, which copies answer files and images
     * only while it is true.
     */
    boolean logDoingNow = false;
    /**
     * Folder that every log method writes into. It is replaced each time a log folder is created,
     * so an answer that arrives after a newer request is copied into the newer folder.
     */
    String logCurrentFolder = "";
    
    
    /**
     * Makes a RealPreparedness folder with the session state, then copies the input file just
     * written for the request into it.
     */
    public void logSaveRealResourcesToAnnaForPreperdnessCalculations() {
        try {
            creteLogFolderAndLogC3FireData("RealPreparedness");
            
            String filePathAndName = fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"InputResources_ToAnna3.txt");
            String filePathAndNameTo =  fileTools.appendPathAndName(logCurrentFolder,"InputResources_ToAnna3.txt");
            
            fileTools.copyFile(filePathAndName, filePathAndNameTo);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The output file must exist and the log folder is made if it is missing; then the four resource
     * outputs and the map snapshot are copied. A failure is printed and shown in a "Log Error" dialog.
     */
    public void logAnswerRealResourcesToAnnaForPreperdnessCalculations() {
        try {
            String fileName = "";
            try {
                File logFolder = new File(logCurrentFolder);
                String fromFilePathAndName;
                String toFilePathAndName;
                
                fileName = "OutputKolding.txt";
                fromFilePathAndName = fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName);
                toFilePathAndName = fileTools.appendPathAndName(logCurrentFolder,fileName);
                File fromFile = new File(fromFilePathAndName);
                // The source is checked before the folder is made, so a missing answer file
                // creates no folder and goes straight to the error dialog.
                if ( !fromFile.exists() ) throw new FileNotFoundException(fromFilePathAndName);
                if ( !logFolder.exists() && !logFolder.mkdirs() ) throw new FileNotFoundException(logCurrentFolder);
                
                fileTools.copyFile(fromFilePathAndName, toFilePathAndName);
                
                fileName = "OutputFireResources.txt";
                fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
                
                fileName = "OutputHighBuildingResources.txt";
                fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
                
                fileName = "OutputFirstResources.txt";
                fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
                
                fileName = "OutputTrafficResources.txt";
                fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
                
                logMapImageCurrentState();
            }
            catch (Exception e) {
                // A failure stops the remaining copies; fileName holds the file that was being
                // handled.
                System.out.println("**********************************************************************************************");
                System.out.println("Error");
                System.out.println("Error UI2DMgr.logAnswerRealResourcesToAnnaForPreperdnessCalculations unable to copy file '" + fileName + "'");
                System.out.println("Error UI2DMgr.logAnswerRealResourcesToAnnaForPreperdnessCalculations unable to copy from '" + mapPreparedness.annaCommunicationDirectory + "'");
                System.out.println("Error UI2DMgr.logAnswerRealResourcesToAnnaForPreperdnessCalculations unable to copy to '" + logCurrentFolder + "'");
                System.out.println("Error");
                System.out.println("**********************************************************************************************");
                e.printStackTrace();
                JOptionPane.showMessageDialog(getFrameMainPane(), "Unable to Write to Log", "Log Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Makes a ProposalCreate folder with the session state and copies the move request's input
     * file into it.
     */
    public void logSaveRealResourcesToAnnaForMakePreperdnessMoves() {
        try {
            creteLogFolderAndLogC3FireData("ProposalCreate");
            
            String filePathAndName = fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"InputResourcesMakeMoves.txt");
            String filePathAndNameTo =  fileTools.appendPathAndName(logCurrentFolder,"InputResourcesMakeMoves.txt");
            
            fileTools.copyFile(filePathAndName, filePathAndNameTo);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies the moves answer into the current folder and adds a map snapshot. The folder must
     * already exist from the request, because nothing here creates it.
     */
    public void logAnswerRealResourcesToAnnaForMakePreperdnessMoves() {
        try {
            String filePathAndName = fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"OutputMoves.txt");
            String filePathAndNameTo =  fileTools.appendPathAndName(logCurrentFolder,"OutputMoves.txt");
            
            fileTools.copyFile(filePathAndName, filePathAndNameTo);
            
            logMapImageCurrentState();
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Makes a ProposalPreparedness folder and copies the proposal request's input file into it.
     */
    public void logSaveProposalResourcesToAnnaForPreperdnessCalculations() {
        try {
            creteLogFolderAndLogC3FireData("ProposalPreparedness");
            String filePathAndName = fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"InputResources_ToAnna3.txt");
            String filePathAndNameTo =  fileTools.appendPathAndName(logCurrentFolder,"InputResources_ToAnna3.txt");
            
            fileTools.copyFile(filePathAndName, filePathAndNameTo);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Makes a ProposalCommit folder and writes two state strings into it, built from real
     * positions and from proposed positions, plus a map snapshot. It is called while proposals are
     * still pending.
     */
    public void logCommitProposalButton() {
        try {
            creteLogFolderAndLogC3FireData("ProposalCommit");
            
            
            // The Pre file is built from real positions and the Post file from proposed positions,
            // so comparing them shows what the commit changes.
            String inputResources_ToAnna3Pre = mapPreparedness.createResourcesToAnnaRealType3String(sessionData);
            String filePathAndNameToPre =  fileTools.appendPathAndName(logCurrentFolder,"InputResources_ToAnna3_Pre.txt");
            fileTools.saveTextFile(inputResources_ToAnna3Pre, filePathAndNameToPre, null);
            
            String inputResources_ToAnna3Post = mapPreparedness.createResourcesToAnnaProposalType3String(sessionData);
            String filePathAndNameToPost =  fileTools.appendPathAndName(logCurrentFolder,"InputResources_ToAnna3_Post.txt");
            fileTools.saveTextFile(inputResources_ToAnna3Post, filePathAndNameToPost, null);
            
            logMapImageCurrentState();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies the five proposal answer files into the current folder and saves a snapshot. It stops
     * at the first failing copy and shows the log error dialog.
     */
    public void logAnswerProposalResourcesToAnnaForPreperdnessCalculations() {
        String fileName = "";
        try {
            fileName = "OutputKolding.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            
            fileName = "OutputFireResources.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            
            fileName = "OutputHighBuildingResources.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            
            fileName = "OutputFirstResources.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            
            fileName = "OutputTrafficResources.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            
            logMapImageCurrentState();
        }
        catch (Exception e) {
            System.out.println("**********************************************************************************************");
            System.out.println("Error");
            System.out.println("Error UI2DMgr.logAnswerProposalResourcesToAnnaForPreperdnessCalculations unable to copy file '" + fileName + "'");
            System.out.println("Error UI2DMgr.logAnswerProposalResourcesToAnnaForPreperdnessCalculations unable to copy from '" + mapPreparedness.annaCommunicationDirectory + "'");
            System.out.println("Error UI2DMgr.logAnswerProposalResourcesToAnnaForPreperdnessCalculations unable to copy to '" + logCurrentFolder + "'");
            System.out.println("Error");
            System.out.println("**********************************************************************************************");
            
            e.printStackTrace();
            JOptionPane.showMessageDialog(getFrameMainPane(), "Unable to Write to Log", "Log Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Makes a RequestResources folder and copies both input files of the resource request into it.
     */
    public void logSaveRequestResourcesToAnna() {
        try {
            creteLogFolderAndLogC3FireData("RequestResources");
            
            String filePathAndName = fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"InputChosenResources.txt");
            String filePathAndNameTo =  fileTools.appendPathAndName(logCurrentFolder,"InputChosenResources.txt");
            
            fileTools.copyFile(filePathAndName, filePathAndNameTo);
            
            filePathAndName = fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"InputResourcesChosenResources.txt");
            filePathAndNameTo =  fileTools.appendPathAndName(logCurrentFolder,"InputResourcesChosenResources.txt");
            
            fileTools.copyFile(filePathAndName, filePathAndNameTo);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies the chosen-point answer into the current folder and adds a map snapshot; a failure is
     * only printed.
     */
    public void logAnswerRequestResourcesToAnna() {
        try {
            String filePathAndName = fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,"OutputFileChosenPoint.txt");
            String filePathAndNameTo =  fileTools.appendPathAndName(logCurrentFolder,"OutputFileChosenPoint.txt");
            
            fileTools.copyFile(filePathAndName, filePathAndNameTo);
            
            logMapImageCurrentState();
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Starts a full log. The log button is disabled until logAnna re-enables it when the answer
     * arrives. The request is sent first, so the input files it writes exist when
     * logC3FireOutDataToAnna copies them.
     */
    public void commitLogButton() {
        mapPanel2DMgr.mapLayerControlTabPanel.logButton.setEnabled(false);
        
        saveRealResourcesToAnnaForLog();
        
        // The folder is pathToDyrkFolder/Log/State-yyMMdd-HHmmss, with '/' separators as the log
        // files' paths get them.
        logCurrentFolder = fileTools.setJavaFileSeparators(fileTools.appendPathAndName(pathToDyrkFolder,"Log\\State-" + getCurrentTimeStringYYYY_MM_DD_HH_MM_SS()));
        try {
            // logDoingNow is set after mkdirs whatever it returns. Only a thrown exception reaches
            // the catch and its dialog.
            File logFolder = new File(logCurrentFolder);
            logFolder.mkdirs();
            logDoingNow = true;
        }
        catch (Exception e) {
            System.out.println("**********************************************************************************************");
            System.out.println("Error");
            System.out.println("Error UI2DMgr.commitLogButton unable to create log folder '" + logCurrentFolder + "'");
            System.out.println("Error");
            System.out.println("**********************************************************************************************");
            
            e.printStackTrace();
            JOptionPane.showMessageDialog(getFrameMainPane(), "Unable to Write to Log", "Log Error", JOptionPane.ERROR_MESSAGE);
        }
        // Session state files go in first, then copies of the two input files.
        logC3FireData();
        
        logC3FireOutDataToAnna();
        
        // LOG wait until Anna returns the answer
        
        
        
    }
    
    /**
     * Makes a fresh folder named after the log type and the current time under
     * pathToDyrkFolder/Log, points logCurrentFolder at it, sets logDoingNow and writes the session
     * state files.
     */
    public void creteLogFolderAndLogC3FireData(String logType) {
        // '/' separators, as the log files' paths get them.
        logCurrentFolder = fileTools.setJavaFileSeparators(fileTools.appendPathAndName(pathToDyrkFolder,"Log\\" + logType + "-" + getCurrentTimeStringYYYY_MM_DD_HH_MM_SS()));
        try {
            File logFolder = new File(logCurrentFolder);
            logFolder.mkdirs();
            logDoingNow = true;
        }
        catch (Exception e) {
            System.out.println("**********************************************************************************************");
            System.out.println("Error");
            System.out.println("Error UI2DMgr.commitLogButton unable to create log folder '" + logCurrentFolder + "'");
            System.out.println("Error");
            System.out.println("**********************************************************************************************");
            
            e.printStackTrace();
            JOptionPane.showMessageDialog(getFrameMainPane(), "Unable to Write to Log", "Log Error", JOptionPane.ERROR_MESSAGE);
        }
        // Runs even when the folder could not be made, in which case its own catch shows a second
        // dialog.
        logC3FireData();
    }
    
    /**
     * Writes four state files into the current folder. They share one try, so a failure skips the
     * files after it and fileName names the one that failed.
     */
    public void logC3FireData() {
        String fileName = "";
        try {
            fileName = "LogInfo.xml";
            fileTools.saveTextFile(logCreateLogInfoSt() , fileTools.appendPathAndName(logCurrentFolder,fileName), null);
            
            fileName = "StateAnna.txt";
            fileTools.saveTextFile(mapPreparedness.createResourcesToAnnaRealTypeAllString(sessionData) , fileTools.appendPathAndName(logCurrentFolder,fileName), null);
            
            fileName = "State.xml";
            fileTools.saveTextFile(sessionDataMgr.createC3fireDyrkState() , fileTools.appendPathAndName(logCurrentFolder,fileName), null);
            
            fileName = "Times.txt";
            fileTools.saveTextFile(createLogMoveTimeString(sessionData) , fileTools.appendPathAndName(logCurrentFolder,fileName), null); 
            
        }
        catch (Exception e) {
            System.out.println("**********************************************************************************************");
            System.out.println("Error");
            System.out.println("Error UI2DMgr.logC3FireData unable to log file '" + fileName + "'");
            System.out.println("Error UI2DMgr.logC3FireData unable to log folder '" + logCurrentFolder + "'");
            System.out.println("Error");
            System.out.println("**********************************************************************************************");
            
            e.printStackTrace();
            JOptionPane.showMessageDialog(getFrameMainPane(), "Unable to Write to Log", "Log Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Builds a single XML element with SessionID, RealTime and GameTime attributes, each line
     * ending in CRLF. GameTime is read from the Dyrk tab panel.
     */
    public String logCreateLogInfoSt() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("<LogInfo\r\n");

        stringBuilder.append("  SessionID = \"" + sessionData.sessionID + "\"\r\n");
        stringBuilder.append("  RealTime = \"" + getCurrentTimeStringYYYY_MM_DD_HH_MM_SS() + "\"\r\n");
        stringBuilder.append("  GameTime = \"" + mapPanel2DMgr.mapLayerControlTabPanel.timeGameSt + "\"\r\n");
        
        stringBuilder.append("/>");

        return stringBuilder.toString();

    }
    
    /**
     * Copies the two input files written for the request; a missing file stops the second copy and
     * shows the dialog.
     */
    public void logC3FireOutDataToAnna() {
        String fileName = "";
        try {
            fileName = "InputResources_ToAnna2.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            fileName = "InputResources_ToAnna3.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
        }
        catch (Exception e) {
            System.out.println("**********************************************************************************************");
            System.out.println("Error");
            System.out.println("Error UI2DMgr.logC3FiresOutDataToAnna unable to copy file '" + fileName + "'");
            System.out.println("Error UI2DMgr.logC3FiresOutDataToAnna unable to copy from '" + mapPreparedness.annaCommunicationDirectory + "'");
            System.out.println("Error UI2DMgr.logC3FiresOutDataToAnna unable to copy to '" + logCurrentFolder + "'");
            System.out.println("Error");
            System.out.println("**********************************************************************************************");
            
            e.printStackTrace();
            JOptionPane.showMessageDialog(getFrameMainPane(), "Unable to Write to Log", "Log Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Runs once per log request: clearing logDoingNow first means a repeated Logg answer copies
     * nothing. The copies and images are made before the log button is enabled again.
     */
    public void logAnna() {
        if (logDoingNow) {
            logDoingNow = false;
            
            logAnnasOutData();
            logSaveAnnaImages();
            
            mapPanel2DMgr.mapLayerControlTabPanel.logButton.setEnabled(true);
        }
    }
    
    /**
     * Copies the five answer files of a current-state calculation into the current folder and
     * stops at the first failure.
     */
    public void logAnnasOutData() {
        String fileName = "";
        try {
            fileName = "OutputKolding.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            fileName = "OutputFireResources.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            fileName = "OutputHighBuildingResources.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            fileName = "OutputFirstResources.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
            fileName = "OutputTrafficResources.txt";
            fileTools.copyFile(fileTools.appendPathAndName(mapPreparedness.annaCommunicationDirectory,fileName) , fileTools.appendPathAndName(logCurrentFolder,fileName));
        }
        catch (Exception e) {
            System.out.println("**********************************************************************************************");
            System.out.println("Error");
            System.out.println("Error UI2DMgr.logAnnasOutData unable to copy file '" + fileName + "'");
            System.out.println("Error UI2DMgr.logAnnasOutData unable to copy from '" + mapPreparedness.annaCommunicationDirectory + "'");
            System.out.println("Error UI2DMgr.logAnnasOutData unable to copy to '" + logCurrentFolder + "'");
            System.out.println("Error");
            System.out.println("**********************************************************************************************");
            
            e.printStackTrace();
            JOptionPane.showMessageDialog(getFrameMainPane(), "Unable to Write to Log", "Log Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Every layer's gameLoopDo is called first, so the images are taken after one more layer
     * update. Then the current-state snapshot and seven overlay images are saved, each pairing a
     * layer ID with a PNG file name.
     */
    public void logSaveAnnaImages() {
        
        for (int i = 0; i < mapPanel2DMgr.getMapLayerStorage().size(); i++) {
            MapLayer mapLayer = (MapLayer) mapPanel2DMgr.getMapLayerStorage().elementAt(i);
            mapLayer.getMapLayerImplementation().gameLoopDo();
        }
        
        logMapImageCurrentState();
        
        logMapImage("PrepFirstResponce","TimeFirstResponce.png");
        logMapImage("TimeTraffic","TimeTraffic.png");
        logMapImage("TimeFire","TimeFire.png");
        logMapImage("TimeFireHiBuilding","TimeFireHiBuilding.png");
        
        logMapImage("PrepTraffic","PreparednessTraffic.png");
        logMapImage("PrepFire","PreparednessFire.png");
        logMapImage("PrepFireHiBuilding","PreparednessFireHiBuilding.png");
        
    }
    
    /**
     * Saves one overlay image: the Map, ArrayLines and Stations layers are drawn opaque, then the
     * named layer on top at half opacity. A missing layer name gives a null layer, which ends up
     * in the catch and the error dialog.
     */
    public void logMapImage(String layerName, String fileName) {
        try {
            fileName = fileTools.appendPathAndName(logCurrentFolder, fileName);

            // Same size rule as the snapshot: cells * mapPosSize * 2 + 1 in each direction, read
            // from the map panel manager's map size.
            BufferedImage image = new BufferedImage(mapPanel2DMgr.getMapSize().width * mapPosSize * 2 + 1, mapPanel2DMgr.getMapSize().height * mapPosSize * 2 + 1, BufferedImage.TYPE_INT_ARGB);
            Graphics2D imageGraphics = (Graphics2D) image.getGraphics();

            Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);

            MapLayer mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName("Map");
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);

            mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName("ArrayLines");
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);
            
            
            mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName("Stations");
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);
            
            mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName(layerName);
            // Half alpha lets the base map show through the overlay.
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);
            
            ImageIO.write(image, "PNG", new File(fileName));

        }
        catch (Exception e) {
            System.out.println("**********************************************************************************************");
            System.out.println("Error");
            System.out.println("Error UI2DMgr.logMapImage unable to copy file '" + fileName + "'");
            System.out.println("Error UI2DMgr.logMapImage unable to copy from '" + mapPreparedness.annaCommunicationDirectory + "'");
            System.out.println("Error UI2DMgr.logMapImage unable to copy to '" + logCurrentFolder + "'");
            System.out.println("Error");
            System.out.println("**********************************************************************************************");
            
            e.printStackTrace();
            JOptionPane.showMessageDialog(getFrameMainPane(), "Unable to Write to Log", "Log Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Saves MapState.png from six layers drawn opaque in a fixed order. Later layers cover earlier
     * ones, so personnel sit on top of vehicles, and vehicles on top of assignments and stations.
     */
    public void logMapImageCurrentState() {
        String fileName = "";
        try {
            fileName = fileTools.appendPathAndName(logCurrentFolder, "MapState.png");

            BufferedImage image = new BufferedImage(mapPanel2DMgr.getMapSize().width * mapPosSize * 2 + 1, mapPanel2DMgr.getMapSize().height * mapPosSize * 2 + 1, BufferedImage.TYPE_INT_ARGB);
            Graphics2D imageGraphics = (Graphics2D) image.getGraphics();

            Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);

            MapLayer mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName("Map");
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);

            mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName("ArrayLines");
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);

            mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName("Stations");
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);

            mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName("Assignments");
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);

            mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName("Vehicles");
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);

            mapLayer = mapPanel2DMgr.getMapLayerStorage().getMapLayerWithIDName("Personnels");
            alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
            imageGraphics.setComposite(alphaComp);
            imageGraphics.drawImage(mapLayer.getImage1(), 0, 0, mapPanel2DMgr.mapCanvas);

            ImageIO.write(image, "PNG", new File(fileName));
            

        }
        catch (Exception e) {
            System.out.println("**********************************************************************************************");
            System.out.println("Error");
            System.out.println("Error UI2DMgr.logMapImage unable to copy file '" + fileName + "'");
            System.out.println("Error UI2DMgr.logMapImage unable to copy from '" + mapPreparedness.annaCommunicationDirectory + "'");
            System.out.println("Error UI2DMgr.logMapImage unable to copy to '" + logCurrentFolder + "'");
            System.out.println("Error");
            System.out.println("**********************************************************************************************");
            
            e.printStackTrace();
            JOptionPane.showMessageDialog(getFrameMainPane(), "Unable to Write to Log", "Log Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    
    
    /**
     * Builds Times.txt with one tab-separated line per vehicle, then one per person. Each line
     * holds: name, free flag, a type or competence code, real location, x, y, cell number,
     * mobilising time, mission, goto location, goto x, goto y, goto cell and total time, ending in
     * CRLF. Text that is empty or fails to look up becomes "_".
     */
    public String createLogMoveTimeString(SessionData sessionData) {
        StringBuilder resourcesStringBuilder = new StringBuilder();
        
        for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++) {
            // id & vagn & plats & x & y & mob.tid & uppdrag & destination & tid
            int x = -1;
            int y = -1;
            
            VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];
            x = systemObjects_Mgrs.getVehicleMgr().getPosReal(vehicleData).x;
            y = systemObjects_Mgrs.getVehicleMgr().getPosReal(vehicleData).y;
            
            
            // id & vagn
            resourcesStringBuilder.append(vehicleData.staticData.getIDName() + "\t" +  vehicleData.dynamicData.getFree());
            
            // Seven type names map to two-letter codes, compared ignoring case. Any other type
            // writes no code column, so its line has one field fewer.
            if (vehicleData.staticData.getType().equalsIgnoreCase("Slackbil")) {
                resourcesStringBuilder.append("\t" + "UB");
            }
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Stegbil")) {
                resourcesStringBuilder.append("\t" + "UL");
            }
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Ledningsbil")) {
                resourcesStringBuilder.append("\t" + "UH");
            }
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Tankbil")) {
                resourcesStringBuilder.append("\t" + "UT");
            }
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Specialenhet")) {
                resourcesStringBuilder.append("\t" + "UE");
            }
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Raddningsbat")) {
                resourcesStringBuilder.append("\t" + "UR");
            }
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Forstainsatsbil")) {
                resourcesStringBuilder.append("\t" + "US");
            }
            
            
            // id & plats
            String location = "_";
            
            try {
                
                // An empty location name is written as "_", and a failed lookup is printed and
                // leaves "_".
                location =  sessionData.getLocationDataStorage().getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationRealIDNr());
                
                if (location.length() == 0) location = "_";
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            resourcesStringBuilder.append("\t" + location);
            
            
            
            // id & plats & x & y
            resourcesStringBuilder.append("\t" + x + "\t" + y + "\t" + mapPreparedness.mapCordinateSystemXYToIDArray[x][y]);
            
            
            // id & plats & x & y & mob.tid
            resourcesStringBuilder.append("\t" + vehicleData.dynamicData.getMobilisingTime());
            
            // id & plats & x & y & mob.tid & uppdrag
            String mission = "_";
            
            
            try {
                
                mission = sessionData.getAssignmentDataStorage().getAssignmentIDNameWithIDNr(vehicleData.dynamicData.getAssignmentIDNr());
                
                
                if (mission.length() == 0) mission = "_";
                
                
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            resourcesStringBuilder.append("\t" + mission);
            
            
            // id & plats & x & y & mob.tid & uppdrag & destination
            String gotoLocation = "_";
            
            try {
                gotoLocation =  sessionData.getLocationDataStorage().getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationGotoIDNr());
                
                if (gotoLocation.length() == 0) gotoLocation = "_";
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            resourcesStringBuilder.append("\t" + gotoLocation);
            
            
            int gotoX = -1;
            int gotoY = -1;
            int gotoS = -1;
            
            
            
            try {
                
                gotoX = systemObjects_Mgrs.getVehicleMgr().getPosGoto(vehicleData).x;
                gotoY = systemObjects_Mgrs.getVehicleMgr().getPosGoto(vehicleData).y;
                // Without a goto (x = -1), the goto cell stays -1 and the time stays 0.
                if (gotoX > -1) gotoS = mapPreparedness.mapCordinateSystemXYToIDArray[gotoX][gotoY];
                
                
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            
            resourcesStringBuilder.append("\t" + gotoX + "\t" + gotoY + "\t" + gotoS);
            
            
            
            
            // id & plats & x & y & mob.tid & uppdrag & destination & tid
            int time = 0;
            
            try {
                // Total time is the move time plus mobilising time; for example, a move time of
                // 300 with mobilising 90 gives 390.
                if(gotoX > -1){
                    time = mapPreparedness.getMoveTime(systemObjects_Mgrs.getVehicleMgr().getPosReal(vehicleData) , systemObjects_Mgrs.getVehicleMgr().getPosGoto(vehicleData)) + vehicleData.dynamicData.getMobilisingTime();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            resourcesStringBuilder.append("\t" + time + "\r\n");
            
        }
        
        
        
        
        // Personnel lines follow the vehicle lines in the same layout, with a competence code
        // instead of a type code.
        for (int p = 0; p < sessionData.getPersonnelDataStorage().size(); p++) {
            // id & plats & x & y
            int x = -1;
            int y = -1;
            PersonnelData personnelData = sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[p];
            x = sessionData.getPersonnelMgr().getPosReal(personnelData).x;
            y = sessionData.getPersonnelMgr().getPosReal(personnelData).y;
            
            
            resourcesStringBuilder.append(personnelData.staticData.getIDName() + "\t" + personnelData.dynamicData.getFree());
            
            // The competence codes are tested in order and the first match wins. Holding both of
            // the first two competences gives PLS before either single code is reached.
            if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0 && personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0) {
                resourcesStringBuilder.append("\t" + "PLS");
            } else if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0) {
                resourcesStringBuilder.append("\t" + "PL");
            } else if (personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0) {
                resourcesStringBuilder.append("\t" + "PS");
            } else if (personnelData.staticData.getCompetenceSt().indexOf("Dagtidspersonal") >= 0) {
                resourcesStringBuilder.append("\t" + "PP");
            } else if (personnelData.staticData.getCompetenceSt().indexOf("Styrkeledare") >= 0) {
                resourcesStringBuilder.append("\t" + "PT");
            } else if (personnelData.staticData.getCompetenceSt().indexOf("Yttrebefal") >= 0) {
                resourcesStringBuilder.append("\t" + "PE");
            } else if (personnelData.staticData.getCompetenceSt().indexOf("Insatschef") >= 0) {
                resourcesStringBuilder.append("\t" + "PH");
            } else if (personnelData.staticData.getCompetenceSt().indexOf("Brandman") >= 0) {
                resourcesStringBuilder.append("\t" + "PB");
            }
            
            // id & plats
            String location = "_";
            try {
                location =  sessionData.getLocationDataStorage().getLocationIDNameWithIDNr(personnelData.dynamicData.getLocationRealIDNr());
                if (location.length() == 0) location = "_";
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            resourcesStringBuilder.append("\t" + location);
            // The real cell number is read from the position-to-cell array with the real x and y.
            resourcesStringBuilder.append("\t" + x + "\t" + y + "\t" + mapPreparedness.mapCordinateSystemXYToIDArray[x][y]);
            
            // id & plats & x & y & mob.tid
            resourcesStringBuilder.append("\t" + personnelData.dynamicData.getMobilisingTime());
            
            // id & plats & x & y & mob.tid & uppdrag
            String mission = "_";
            try {
                mission = sessionData.getAssignmentDataStorage().getAssignmentIDNameWithIDNr(personnelData.dynamicData.getAssignmentIDNr());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            resourcesStringBuilder.append("\t" + mission);
            
            
            // id & plats & x & y & mob.tid & uppdrag & destination
            String gotoLocation = "_";
            
            try {
                gotoLocation =  sessionData.getLocationDataStorage().getLocationIDNameWithIDNr(personnelData.dynamicData.getLocationGotoIDNr());
                if (gotoLocation.length() == 0) gotoLocation = "_";
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            resourcesStringBuilder.append("\t" + gotoLocation);
            
            
            int gotoX = -1;
            int gotoY = -1;
            int gotoS = -1;
            try {
                gotoX = sessionData.getPersonnelMgr().getPosGoto(personnelData).x;
                gotoY = sessionData.getPersonnelMgr().getPosGoto(personnelData).y;
                if (gotoX > -1) gotoS = mapPreparedness.mapCordinateSystemXYToIDArray[gotoX][gotoY];
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            resourcesStringBuilder.append("\t" + gotoX + "\t" + gotoY + "\t" + gotoS);
            
            
            // id & plats & x & y & mob.tid & uppdrag & destination & tid
            int time = 0;
            
            try {
                if(gotoX > -1){
                    time = mapPreparedness.getMoveTime(sessionData.getPersonnelMgr().getPosReal(personnelData) , sessionData.getPersonnelMgr().getPosGoto(personnelData)) + personnelData.dynamicData.getMobilisingTime();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            
            resourcesStringBuilder.append("\t" + time + "\r\n");
        }
        
        
        
        
        
        return resourcesStringBuilder.toString();
    }
    
    private BasePanelsMgr basePanelsMgr;
    public BasePanelsMgr getBasePanelsMgr() {
        return basePanelsMgr;
    }
    public void setBasePanelsMgr(BasePanelsMgr basePanelsMgr) {
        this.basePanelsMgr = basePanelsMgr;
    }
    
    /**
     * Builds the base panels manager and registers it with the managers before its doInit.
     * uiConfigElement is set first, and the checks below replace it for replay, manager or role. A
     * client matching none of these keeps uiConfigElement.
     */
    public void createBasePanelsMgr() {
        basePanelsMgr = new BasePanelsMgr();
        systemObjects_Mgrs.setBasePanelsMgr(basePanelsMgr);
        basePanelsMgr.systemObjects_SetEnv(systemObjects_Env);
        basePanelsMgr.systemObjects_SetManagers(systemObjects_Mgrs);
        basePanelsMgr.systemObjects_SetUI2DEnv(ui2DEnv);
        basePanelsMgr.systemObjects_SetSessionData(sessionData);
        basePanelsMgr.systemObjects_SetRoleIDNr(roleIDNr);
        basePanelsMgr.systemObjects_SetClientTimer(clientTimer);
        basePanelsMgr.systemObjects_SetConfigCheckInterface(configCheckOutput);
        basePanelsMgr.systemObjects_SetUIConfigElement(uiConfigElement);
        
        // Replay is tested first, so a replay client gets the replay layout even when it is also a
        // manager.
        if(isReplay){
            basePanelsMgr.systemObjects_SetUIConfigElement(sessionData.getManagerData().getManagerReplayUILayoutConfigElement());
        }
        else if(isManager){ // Manager
            basePanelsMgr.systemObjects_SetUIConfigElement(sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }
        else if(roleIDNr > -1){ // Role
            basePanelsMgr.systemObjects_SetUIConfigElement(sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr).getUserInterfaceLayoutConfigElement());
        }
        
        basePanelsMgr.doInit();
    } 
    
    private MapPaletteData mapPaletteData;
    public void setMapPaletteData(MapPaletteData mapPaletteData) {
        this.mapPaletteData = mapPaletteData;
    }
    public MapPaletteData getMapPaletteData() {
        return mapPaletteData;
    }
    /**
     * The palette is created even when the pointer panel is null; only the back-link to the panel
     * is skipped.
     */
    public void createMapPaletteData(MapPointerPositionPanel mapPointerPositionPanel) {
        mapPaletteData = new MapPaletteData();
        mapPaletteData.setMapPointerPositionPanel(mapPointerPositionPanel);
        mapPaletteData.doInit();
        if (mapPointerPositionPanel != null) {
            mapPointerPositionPanel.setMapPaletteData(mapPaletteData);
        }
    }
    
    
    
    
    
    
    private OsmMgrClient osmMgrClient;
    public OsmMgrClient getOsmMgrClient() {
        return osmMgrClient;
    }
    public void setOsmMgrClient(OsmMgrClient osmMgrClient) {
        this.osmMgrClient = osmMgrClient;
    }
    /**
     * Builds the OSM client with the same shared objects as the other module clients, registers it
     * and initialises it. The layout element comes from the manager data for managers, from the
     * role for roles, and stays unset otherwise.
     */
    public void createOsmMgrClient() {
        osmMgrClient = new OsmMgrClient();
        osmMgrClient.setManagers(systemObjects_Mgrs);
        osmMgrClient.setEnv(systemObjects_Env);
        osmMgrClient.setCodeBase(codeBase);
        osmMgrClient.setUI2DEnv(ui2DEnv);
        osmMgrClient.setUI2DMgr(this);
        osmMgrClient.setSessionData(sessionData);
        osmMgrClient.setCodeBase(codeBase);
        osmMgrClient.setSessionDataMgr(sessionDataMgr);
        osmMgrClient.setSessionLog(sessionLog);
        osmMgrClient.setRoleIDNr(roleIDNr);
        osmMgrClient.setClientTimer(clientTimer);
        osmMgrClient.setConfigCheckInterface(configCheckOutput);
        osmMgrClient.setUIConfigElement(uiConfigElement);
        if(isManager){ // Manager
            osmMgrClient.setUserInterfaceLayoutConfigElement(sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }
        else if(roleIDNr > -1){ // Role
            osmMgrClient.setUserInterfaceLayoutConfigElement(sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr).getUserInterfaceLayoutConfigElement());
        }
        // Registered before doInit, so the managers already hold it while it initialises.
        systemObjects_Mgrs.setOsmClientMgr(osmMgrClient);
        osmMgrClient.doInit();
    }
    
    
    
    
    
    
    
    private StationMgrClient stationMgrClient;
    public StationMgrClient getStationMgrClient() {
        return stationMgrClient;
    }
    public void setStationMgrClient(StationMgrClient stationMgrClient) {
        this.stationMgrClient = stationMgrClient;
    }
    /**
     * Same wiring as the OSM client. It is registered with the managers and then initialised.
     */
    public void createStationMgrClient() {
        stationMgrClient = new StationMgrClient();
        stationMgrClient.setManagers(systemObjects_Mgrs);
        stationMgrClient.setEnv(systemObjects_Env);
        stationMgrClient.setCodeBase(codeBase);
        stationMgrClient.setUI2DEnv(ui2DEnv);
        stationMgrClient.setUI2DMgr(this);
        stationMgrClient.setSessionData(sessionData);
        stationMgrClient.setCodeBase(codeBase);
        stationMgrClient.setSessionDataMgr(sessionDataMgr);
        stationMgrClient.setSessionLog(sessionLog);
        stationMgrClient.setRoleIDNr(roleIDNr);
        stationMgrClient.setClientTimer(clientTimer);
        stationMgrClient.setConfigCheckInterface(configCheckOutput);
        stationMgrClient.setUIConfigElement(uiConfigElement);
        if(isManager){ // Manager
            stationMgrClient.setUserInterfaceLayoutConfigElement(sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }
        else if(roleIDNr > -1){ // Role
            stationMgrClient.setUserInterfaceLayoutConfigElement(sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr).getUserInterfaceLayoutConfigElement());
        }
        systemObjects_Mgrs.setStationMgrClient(stationMgrClient);
        stationMgrClient.doInit();
    } 
    
    
    
    
    
    
    
    
    
    private VehicleMgrClient vehicleMgrClient;
    public VehicleMgrClient getVehicleMgrClient() {
        return vehicleMgrClient;
    }
    public void setVehicleMgrClient(VehicleMgrClient vehicleMgrClient) {
        this.vehicleMgrClient = vehicleMgrClient;
    }
    /**
     * Same wiring as the other module clients. The vehicle client is also stored in the session
     * data before both registrations and its doInit.
     */
    public void createVehicleMgrClient() {
        vehicleMgrClient = new VehicleMgrClient();
        vehicleMgrClient.setManagers(systemObjects_Mgrs);
        vehicleMgrClient.setEnv(systemObjects_Env);
        vehicleMgrClient.setCodeBase(codeBase);
        vehicleMgrClient.setUI2DEnv(ui2DEnv);
        vehicleMgrClient.setUI2DMgr(this);
        vehicleMgrClient.setSessionData(sessionData);
        vehicleMgrClient.setCodeBase(codeBase);
        vehicleMgrClient.setSessionDataMgr(sessionDataMgr);
        vehicleMgrClient.setSessionLog(sessionLog);
        vehicleMgrClient.setRoleIDNr(roleIDNr);
        vehicleMgrClient.setClientTimer(clientTimer);
        vehicleMgrClient.setConfigCheckInterface(configCheckOutput);
        vehicleMgrClient.setUIConfigElement(uiConfigElement);
        if(isManager){ // Manager
            vehicleMgrClient.setUserInterfaceLayoutConfigElement(sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }
        else if(roleIDNr > -1){ // Role
            vehicleMgrClient.setUserInterfaceLayoutConfigElement(sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr).getUserInterfaceLayoutConfigElement());
        }
        sessionData.setVehicleMgrClient(vehicleMgrClient);
        systemObjects_Mgrs.setVehicleMgrClient(vehicleMgrClient);
        vehicleMgrClient.doInit();
    }
    
    
    
    
    
    
    
    private TracerMgrClient tracerMgrClient;
    public TracerMgrClient getTracerMgrClient() {
        return tracerMgrClient;
    }
    /**
     * Registered with the managers before any setter runs. It gets the session's role data
     * directly instead of a layout element chosen by manager or role.
     */
    public void createTracerMgrClient() {
        tracerMgrClient = new TracerMgrClient();
        systemObjects_Mgrs.setTracerMgrClient(tracerMgrClient);
        tracerMgrClient.setManagers(systemObjects_Mgrs);
        tracerMgrClient.setEnv(systemObjects_Env);
        tracerMgrClient.setCodeBase(codeBase);
        tracerMgrClient.setUI2DEnv(ui2DEnv);
        tracerMgrClient.setUI2DMgr(this);
        tracerMgrClient.setSessionData(sessionData);
        tracerMgrClient.setCodeBase(codeBase);
        tracerMgrClient.setSessionDataMgr(sessionDataMgr);
        tracerMgrClient.setSessionLog(sessionLog);
        tracerMgrClient.setRoleData(sessionData.getRoleData());
        tracerMgrClient.setRoleIDNr(roleIDNr);
        tracerMgrClient.setClientTimer(clientTimer);
        tracerMgrClient.setConfigCheckInterface(configCheckOutput);
        tracerMgrClient.setUIConfigElement(uiConfigElement);
        tracerMgrClient.doInit();
    } 
    
    
    
    /**
     * Default layout element handed to the base panels and module clients unless a manager, replay
     * or role layout replaces it.
     */
    private Element uiConfigElement;
    
    public void setUIConfigElement(Element uiConfigElement) {
        this.uiConfigElement = uiConfigElement;
    }
    /**
     * Plain getter for the element set by setUIConfigElement.
     */
    public Element geUIConfigElement() {
        return uiConfigElement;
    }
    
    
    /**
     * Reads the four panel strips around the map from the layout configuration: the role's own
     * layout for a role, otherwise the manager's SimulationMapLayout in replay or
     * SessionControlLayout in a live session. The last two need sessionControlMgr to be set.
     */
    public void parseConfigUI() {
        if(roleIDNr > -1){ // Role
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
            panelAreaSizeNorth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "AreaNorth",true); // Listed area around the map for Manager layouts
            panelAreaSizeSouth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "AreaSouth",true); // Listed area around the map for Manager layouts
            panelAreaSizeEast = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "AreaEast",true); // Listed area around the map for Manager layouts
            panelAreaSizeWest = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "AreaWest",true); // Listed area around the map for Manager layouts
        }
        else if (sessionData.replay) {
            // The replay test uses sessionData.replay, not the isReplay field.
            panelAreaSizeNorth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt("Manager", "SimulationMapLayout",sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "AreaNorth",true); // Listed area around the map for Manager layouts
            panelAreaSizeSouth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt("Manager", "SimulationMapLayout",sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "AreaSouth",true); // Listed area around the map for Manager layouts
            panelAreaSizeEast = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt("Manager", "SimulationMapLayout",sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "AreaEast",true); // Listed area around the map for Manager layouts
            panelAreaSizeWest = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt("Manager", "SimulationMapLayout",sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "AreaWest",true); // Listed area around the map for Manager layouts
        }
        else {
            panelAreaSizeNorth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt("Manager", "SessionControlLayout",sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "AreaNorth",true); // Listed area around the map for Manager layouts
            panelAreaSizeSouth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt("Manager", "SessionControlLayout",sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "AreaSouth",true); // Listed area around the map for Manager layouts
            panelAreaSizeEast = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt("Manager", "SessionControlLayout",sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "AreaEast",true); // Listed area around the map for Manager layouts
            panelAreaSizeWest = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt("Manager", "SessionControlLayout",sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "AreaWest",true); // Listed area around the map for Manager layouts
        }

    }
    
    
    // SSP
    public void sspDoGotoActivatedByC3FireClient(Message message) {
        
        
    }
    
    // called when data from smoke come
    public void sspDoGotoCalledBySmoke(VehicleData vehicleData) {
        // Places a vehicle from a Smoke update. Nothing happens without a goto. When the vehicle
        // is already at its goto, its real position is set again and redrawn. Otherwise a route is
        // built from its current cell to the goto that lasts until the mission's arrival time.
        if(vehicleData.dynamicData.getPosGoto().x < 0) return;
        if(vehicleData.dynamicData.getPosReal().x == vehicleData.dynamicData.getPosGoto().x && vehicleData.dynamicData.getPosReal().y == vehicleData.dynamicData.getPosGoto().y) { 
            // set real pos
            systemObjects_Mgrs.getVehicleMgr().setVehiclePosReal(vehicleData.getIDNr(),vehicleData.dynamicData.getPosReal(),vehicleData.dynamicData.getLocationRealIDNr());
            
            systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
        }
        else {
            if(mapPreparedness != null){
            }
            String moveToPosName = vehicleData.dynamicData.getPositionArray().getPosNameByLabel("moveto");
            // Set "now" if now exist from Smoke
            if(!vehicleData.dynamicData.getPositionArray().getXYByLabel("now").equalsIgnoreCase("-")){
                // A "now" entry other than "-" replaces the real position, and the real location
                // is cleared to -1 because the vehicle is between places.
                vehicleData.dynamicData.setPosReal(textToPos(vehicleData.dynamicData.getPositionArray().getXYByLabel("now"),'.'));
                vehicleData.dynamicData.setLocationRealIDNr(-1);
            }
            
            
            String arrivaltimeGTSt = vehicleData.dynamicData.getPositionArray().getArrivaltimeGTbyLabel("mission");
            // The arrival time must be numeric text; anything else throws NumberFormatException to
            // the caller.
            long arrivaltimeGT = Long.parseLong(arrivaltimeGTSt);
            
            // Routes are built in pixel coordinates, so both cells are converted through osmTool,
            // which must exist.
            Point posPixelGoto = osmTool.getPixelCoordinateFromMapDyrkCoordinate(vehicleData.dynamicData.getPosGoto().x,vehicleData.dynamicData.getPosGoto().y);
            Point posPixelReal = osmTool.getPixelCoordinateFromMapDyrkCoordinate(vehicleData.dynamicData.getPosReal().x,vehicleData.dynamicData.getPosReal().y);
            // Remaining travel is arrival time minus current game time. Arrival 9000000 at game
            // time 8400000 leaves 600000 ms.
            long currentGameTime = System.currentTimeMillis() - timeDiffRealAndGame;
            long travleTime = arrivaltimeGT-currentGameTime ;
            vehicleData.dynamicData.setRouteDataStorage(sessionData.getOsmMgr().getRouteDataStorageSPP(vehicleData,posPixelReal,posPixelGoto,currentGameTime,travleTime));
            
            // The route's end position and location are kept so
            // sspVehicleAtDestinationPosSendToSmoke can place the vehicle there when the route
            // ends.
            vehicleData.dynamicData.routePosGoto           = vehicleData.dynamicData.getPosGoto();
            vehicleData.dynamicData.routeLocationGoto      = vehicleData.dynamicData.getLocationGotoIDNr();
        }
    }
    
    // called in gameLoopDo
    public void sspGameLoopDo() {
        // Marks the OSM layer for redraw so moving vehicles are redrawn along their routes.
        mapPanel2DMgr.osmLayer.setUpdateImage(true);
    }
    
    // called in gameLoopDo
    public void osmGameLoopDo() {
        
    }
    
    
    public void sendMessageTimeToSmoke(VehicleData vehicleData) {
        try{
            // Unlike the other senders here, this message names the server as sender and
            // NOT_DEFINED as receiver, and carries the vehicle's dynamic data as built by the
            // vehicle manager.
            connection.putMessageInSendQueueHT(
                    new Message(
                    MessageInfo.serverIDNr,
                    ClientDataInterface.NOT_DEFINED,
                    8,
                    856,
                    systemObjects_Mgrs.getVehicleMgr().xmlComCreateMessageVehicleDataDynamic(vehicleData)
                    )
                    );
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    // clears the route and sets the vehicle at its route destination
    public void sspVehicleAtDestinationPosSendToSmoke(VehicleData vehicleData) {
        // The route is replaced by an empty storage, and the real position and location are set
        // from the values sspDoGotoCalledBySmoke stored.
        vehicleData.dynamicData.setRouteDataStorage(new RouteDataStorage());
        systemObjects_Mgrs.getVehicleMgr().setVehiclePosReal(vehicleData.getIDNr(),vehicleData.dynamicData.routePosGoto,vehicleData.dynamicData.routeLocationGoto);
        systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
    }
    
    /**
     * Splits at the first separator: "12.34" with '.' gives (12,34). Without a separator, indexOf
     * is -1 and substring throws; a non-numeric part makes parseInt throw.
     */
    public Point textToPos(String st, char setarator) {
        int separatorPos = st.indexOf(setarator);
        String posX = st.substring(0,separatorPos);
        String posY = st.substring(separatorPos+1,st.length());
        return new Point(Integer.parseInt(posX) , Integer.parseInt(posY));
    }
    
    /**
     * Parses a vehicle update and rebuilds its position array from the string form. Unless the
     * mission is part-time, it sets the goto from the assignment type. A manager client also
     * computes the travel time and sends it back. Any failure is printed and returns null.
     */
    public VehicleData parseVehicleDataDynamicDyrk(Message message) {
        VehicleData vehicleData;
        AssignmentData assignmentData;
        StationData stationData;
        Point pos;
        int assignmentIDNr;
        
        try {
            vehicleData = systemObjects_Mgrs.getVehicleMgr().parseVehicleDataDynamic(message);
            
            // The position array always comes from the string in the message, replacing any
            // earlier array object.
            PositionArray positionArray = new PositionArray(vehicleData.dynamicData.getPositionArrayString()); // parse the string to positionArray
            vehicleData.dynamicData.setPositionArray(positionArray);
            
            // A mission travel time of "-" means none has been sent yet. Only the manager fills
            // it, using the vehicle's current goto, so each update is answered by one client.
            if(vehicleData.dynamicData.getPositionArray().getTraveltimeByLabel("mission").equalsIgnoreCase("-")){ // no mission sent
                if(isManager){
                    // send traveltime for base+mobilisation time to smoke (856)
                    Point posFrom = systemObjects_Mgrs.getVehicleMgr().getPosReal(vehicleData);
                    Point posTo = systemObjects_Mgrs.getVehicleMgr().getPosGoto(vehicleData);
                    
                    vehicleData.dynamicData.setTimeToPosGoto(mapPreparedness.getMoveTime(vehicleData.dynamicData.getPosReal(),vehicleData.dynamicData.getPosGoto()));
                    
                    vehicleData.dynamicData.getPositionArray().setTravelTimeGTbyLabel("mission",""+(vehicleData.dynamicData.getTimeToPosGoto()*1000));
                    sendMessageTimeToSmoke(vehicleData); // Post time back to smoke , called only by manager
                }
            }
            else if(!vehicleData.dynamicData.getPositionArray().getTraveltimeByLabel("mission").equalsIgnoreCase("Deltidsberedskap")){ // not part time
                // Types 1 and 3 take the goto from the assignment's real position, and type 2 from
                // the station's position. Other types keep the goto from the message.
                if(vehicleData.dynamicData.getAssignmentType() == 1){
                    assignmentIDNr = vehicleData.dynamicData.getAssignmentIDNr();
                    assignmentData = sessionData.getAssignmentDataStorage().getAssignmentDataWithIDNr(assignmentIDNr);
                    pos = sessionData.getAssignmentMgr().getPosReal(assignmentData,sessionData.getLocationDataStorage());
                    vehicleData.dynamicData.setPosGoto(pos);
                    // ToDo: set the assignment for the interface
                }
                else if(vehicleData.dynamicData.getAssignmentType() == 2){
                    assignmentIDNr = vehicleData.dynamicData.getAssignmentIDNr();
                    stationData = sessionData.getStationDataStorage().getStationDataWithIDNr(assignmentIDNr);
                    pos = systemObjects_Mgrs.getStationMgr().getPos(stationData);
                    vehicleData.dynamicData.setPosGoto(pos);
                    // ToDo: set the assignment for the interface
                }
                else if(vehicleData.dynamicData.getAssignmentType() == 3){
                    assignmentIDNr = vehicleData.dynamicData.getAssignmentIDNr();
                    assignmentData = sessionData.getAssignmentDataStorage().getAssignmentDataWithIDNr(assignmentIDNr);
                    pos = sessionData.getAssignmentMgr().getPosReal(assignmentData,sessionData.getLocationDataStorage());
                    vehicleData.dynamicData.setPosGoto(pos);
                }
                
                // Every update of types 1 to 3 reaching a manager is answered with a freshly
                // computed travel time.
                if(isManager && ( vehicleData.dynamicData.getAssignmentType() == 1 || vehicleData.dynamicData.getAssignmentType() == 2 || vehicleData.dynamicData.getAssignmentType() == 3)){
                    // send traveltime for base+mobilisation time to smoke (856)
                    Point posFrom = systemObjects_Mgrs.getVehicleMgr().getPosReal(vehicleData);
                    Point posTo = systemObjects_Mgrs.getVehicleMgr().getPosGoto(vehicleData);
                    vehicleData.dynamicData.setTimeToPosGoto(mapPreparedness.getMoveTime(vehicleData.dynamicData.getPosReal(),vehicleData.dynamicData.getPosGoto()));
                    vehicleData.dynamicData.getPositionArray().setTravelTimeGTbyLabel("mission",""+(vehicleData.dynamicData.getTimeToPosGoto()*1000));
                    sendMessageTimeToSmoke(vehicleData); // Post time back to smoke , called only by manager
                }
            }
            
            
            return vehicleData;
            
            
        }
        catch (Exception e) {
            // The error text names the vehicle manager, but the failure happened in this method.
            System.out.println("VehicleMgr.parseVehicleDataDynamic Error: " + message.ht);
            e.printStackTrace();
            return null;
        }
    }
    
    public void parseAssignmentResource(Message message) {
        // Clients without a role use Spelledare as their role name.
        String roleIDName = "Spelledare";
        if(roleIDNr >= 0){
            roleIDName = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr).idName;
        }
        
        if(roleIDName.equalsIgnoreCase("IL")){ // Observera Värdet kan vara olika i olika session ska slagas upp
            AssignmentData assignmentData = sessionData.getAssignmentMgr().parseAssignmentResource(message);
            // The request text is the cell number of the assignment's real position, a newline,
            // then the assignment's resources text.
            String resourceSt =  "" +
                    (mapPreparedness.mapCordinateSystemXYToIDArray[assignmentData.dynamicData.getPosReal().x][assignmentData.dynamicData.getPosReal().y]) +
                    "\n" +
                    assignmentData.dynamicData.getResources();
            
            saveRequestResourcesToAnna(resourceSt);
        }
    }
    
    public void saveRequestResourcesToAnna(String requestResourceSt){
        // Starts a resource request. The buttons are disabled, the dialog opens and the request
        // and state are written. The log copies the two input files after they have been written.
        // The dialog closes in gameLoopDo through newChosenPoint.
        setUIEnabled(false);
        
        progressDialogUndecoratedSaveRequestResourcesToAnna = new ProgressDialogUndecorated("Beslutstöd","Skapar resurs förslag", frame2D, new Point(800,100));
        
        String inputResourcesChosenResources = mapPreparedness.createResourcesToAnnaRealType3String(sessionData); // Resursinformation
        // call anna
        mapPreparedness.saveRequestResourcesToAnna(requestResourceSt, inputResourcesChosenResources);
        // progressDialogUndecoratedSaveRequestResourcesToAnna is closed in gameLoopDo when anna has answered
        
        logSaveRequestResourcesToAnna();
    }
    
    /**
     * Parses the assignment update into the session data through the assignment manager; the
     * returned object is not used further here. A failure is printed with the message table.
     */
    public void parseAssignmentDataDynamicDyrk(Message message) {
        try {
            AssignmentData assignmentData = sessionData.getAssignmentMgr().parseAssignmentDataDynamic(message);
        }
        catch (Exception e) {
            System.out.println("UI2DMgr.parseAssignmentDataDynamicDyrk Error: " + message.ht);
            e.printStackTrace();
        }
    }
    
    /**
     * Info frame for the chosen-point answer; it is replaced each time openResourceInfoFrame runs.
     */
    private PreparednessMoveInfoFrame resourceInfoFrame;
    private boolean resourceInfoFrameVisible = false;
    private AboutFrame aboutFrame;
    
    /**
     * Opens a fresh frame with the chosen-point text. An open frame is only hidden, not disposed,
     * before being replaced. Closing the window disposes it and clears the visible flag.
     */
    public void openResourceInfoFrame() {
        if(resourceInfoFrame != null) {
            resourceInfoFrame.setVisible(false);
            resourceInfoFrame = null;
        }
            
        resourceInfoFrameVisible = true;
        
        resourceInfoFrame = new PreparednessMoveInfoFrame(mapPreparedness.chosenPointFixedSt, "Resursförslag");
        resourceInfoFrame.setUI2DEnv(ui2DEnv);
        
        
        // This listener disposes whatever resourceInfoFrame refers to when the closing event runs.
        resourceInfoFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                resourceInfoFrame.dispose();
                resourceInfoFrameVisible = false;
            }
        });
        
        resourceInfoFrame.doInit();
                    
        resourceInfoFrame.setVisible(true);   
    }
    
    private PropertyChangeListener aboutFramePropertyChangeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent pe) {
            try {
                // The frame reports FRAME_DELETING as an Integer. Any other value type throws,
                // which is caught and printed, and the field keeps its frame.
                if (((Integer) pe.getNewValue()).equals(AboutFrame.FRAME_DELETING)) {
                    aboutFrame = null;
                }
            } catch (Exception e) {
                System.out.println("Error ManagerFrame.propertyChange "+" while processing propertyChange: aboutFrame");
            }
        }
    };
    
    
    
    /**
     * Only one about frame is kept: an open one is closed first. The listener clears the field
     * when the frame deletes itself.
     */
    public void openAboutFrame() {
        
        if(aboutFrame != null) {
            closeAboutFrame();
        }
        
        
            aboutFrame = new AboutFrame();
            aboutFrame.systemObjects_SetEnv(systemObjects_Env);
            aboutFrame.systemObjects_SetManagers(systemObjects_Mgrs);
            aboutFrame.systemObjects_SetSessionData(systemObjects_SessionData);
            aboutFrame.setLicenseInfoHT(systemObjects_Env.getLicenseInfoHT());
            // Listens to FRAME_STATE so aboutFrame is set to null when the frame goes away on its
            // own.
            aboutFrame.addPropertyChangeListener("FRAME_STATE", aboutFramePropertyChangeListener);
            aboutFrame.doInit();
            
            aboutFrame.setVisible(true);
            aboutFrame.toFront();
    }
    
    /**
     * Closes, hides, disposes and forgets the frame, in that order; it does nothing when no frame
     * is open.
     */
    private void closeAboutFrame() {
        if(aboutFrame != null) {
            aboutFrame.close();
            aboutFrame.setVisible(false);
            aboutFrame.dispose();
            aboutFrame = null;
        }
    }
    
    
    private LicenseInfoFrame licenseInfoFrame;
    
    /**
     * Clears licenseInfoFrame when the frame reports FRAME_DELETING. A non-Integer value is caught
     * and printed.
     */
    private PropertyChangeListener licenseInfoFramePropertyChangeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent pe) {
            try {
                if (((Integer) pe.getNewValue()).equals(LicenseInfoFrame.FRAME_DELETING)) {
                    licenseInfoFrame = null;
                }
            } catch (Exception e) {
                System.out.println("Error ManagerFrame "+" while processing propertyChange: licenseInfoFrame");
            }
        }
    };
    
    /**
     * Replaces any open license frame with a new one showing the environment's license table, then
     * brings it to the front and flushes its native drawing.
     */
    public void openLicenseInfoFrame() {
            
        
        
        if(licenseInfoFrame != null) {
            closeLicenseInfoFrame();
        }
        
        licenseInfoFrame = new LicenseInfoFrame();
        licenseInfoFrame.setLicenseInfoHT(systemObjects_Env.getLicenseInfoHT());
        licenseInfoFrame.addPropertyChangeListener("FRAME_STATE", licenseInfoFramePropertyChangeListener);
        licenseInfoFrame.setUIEnv(systemObjects_Env.getUIEnv());
        licenseInfoFrame.systemObjects_SetEnv(systemObjects_Env);
        licenseInfoFrame.doInit();
        licenseInfoFrame.setVisible(true);
        licenseInfoFrame.toFront();
        licenseInfoFrame.validate();
        licenseInfoFrame.syncNativeScreen();
    }
    
    /**
     * Same close sequence as closeAboutFrame.
     */
    private void closeLicenseInfoFrame() {
        if(licenseInfoFrame != null) {
            licenseInfoFrame.close();
            licenseInfoFrame.setVisible(false);
            licenseInfoFrame.dispose();
            licenseInfoFrame = null;
        }
    }
    
    
//--------------------------------LICENSE INFO----------------------------------------------------------------------------
    
//---------------------------------FRAMES---------------------------------------------------------------------------------
    
    private JVMInfoFrame jvmInfoFrame;
    
    /**
     * Clears jvmInfoFrame when that frame reports FRAME_DELETING.
     */
    private PropertyChangeListener jvmInfoFramePropertyChangeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent pe) {
            try {
                if (((Integer) pe.getNewValue()).equals(JVMInfoFrame.FRAME_DELETING)) {
                    jvmInfoFrame = null;
                }
            } catch (Exception e) {
                System.out.println("Error ManagerFrame.propertyChange "+" while processing propertyChange: jvmInfoFrame");
            }
        }
    };
    
    /**
     * Replaces any open JVM info frame with a new one fed the client thread group, system info and
     * timer storage, then shows it and flushes its drawing.
     */
    public void openJVMInfoFrame() {
        if(jvmInfoFrame != null) {
            closeJVMInfoFrame();
        }
        
        
        jvmInfoFrame = new JVMInfoFrame();
        jvmInfoFrame.systemObjects_SetEnv(systemObjects_Env);
        jvmInfoFrame.setUIEnv(systemObjects_Env.getUIEnv());
        // clientThreadGroup must have been set through its setter, or the frame receives null.
        jvmInfoFrame.setClientThreadGroup(clientThreadGroup);
        jvmInfoFrame.setSystemInfo(systemObjects_Env.getSystemInfo());
        jvmInfoFrame.setTimerStorage(systemObjects_Env.getTimerStorage());
        jvmInfoFrame.addPropertyChangeListener("FRAME_STATE", jvmInfoFramePropertyChangeListener);
        jvmInfoFrame.doInit();
        jvmInfoFrame.setVisible(true);
        jvmInfoFrame.toFront();
        jvmInfoFrame.validate();
        jvmInfoFrame.syncNativeScreen();
    }
    
    /**
     * Same close sequence as the other frames; a null frame is skipped.
     */
    private void closeJVMInfoFrame() {
        if(jvmInfoFrame != null) {
            jvmInfoFrame.close();
            jvmInfoFrame.setVisible(false);
            jvmInfoFrame.dispose();
            jvmInfoFrame = null;
        }
    }
    
//--------------------------------FRAMES--------------------------------------------------------------------------------

}
