/*
 * Builds and runs the manager's map view for a session. createUI reads layout and visibility
 * settings from the manager config hashtable and sizes the frame. It then creates the session
 * control manager, the roles panel and a local MapMgr, wires that map to the session's unit,
 * object, fire, symbol and layer storages, and adds the resulting panels to the 2D UI manager.
 * Collaborators arrive through setters and must be set first, and doInit must run before createUI
 * so the map panel size is parsed. parseMessageOLD moves sessionData.sessionState between ready,
 * running, paused and stopped and drives clientTimer, while the button methods queue numbered
 * requests to the server. Config problems go to configCheckOutput and the error log rather than
 * being thrown.
 */
package weldelor.client.manager.managerMapView;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sequence.SequenceClientMgr;
import weldelor.client.ui.fire.ui.FirePalettePanel;
import weldelor.client.ui.map.MapMgr;
import weldelor.client.ui.role.RolesInfoPanel;
import weldelor.client.ui.sessionControl.SessionControlMgr;
import weldelor.client.ui.sessionControl.SessionControlPanel;
import weldelor.client.ui.symbol.ui.SymbolPalettePanel;
import weldelor.client.ui.unit.unitInfoDisplay.UnitInfoDisplayDetailUpdateInterface;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlineV4Panel;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireState;
import weldelor.global.fire.FireStateParser;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionConfigTool;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitState;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements the detail-updater interface so the local map manager can call back into this object,
 * and ActionListener so the roles panel can send it events.
 */
public class ManagerMapViewMgr implements UnitInfoDisplayDetailUpdateInterface, ActionListener {


    /**
     * Environment used for the error log in every catch block and for configCheckOutput reports;
     * it must be set before any parse or message method runs, because those methods call it even
     * while handling a failure.
     */
    private Environment systemObjects_Env;
    /**
     * Managers registry; its main map supplies the size, grid, background, index types and layer
     * storages that createUI copies into the local map manager.
     */
    private Managers systemObjects_Mgrs;
    private URL codeBase;
    private Hashtable configHT;
    /**
     * UI config table handed on to the roles panel and the session control manager; the layout
     * parsers in this class read the manager config table from session data instead.
     */
    private Hashtable configUIHT;

    public void systemObjects_SetEnv(Environment env) {
        systemObjects_Env = env;
    }

    public void systemObjects_SetManagers(Managers mgrs) {
        systemObjects_Mgrs = mgrs;
    }

    public void setCodeBase(URL code) {
        codeBase = code;
    }

    public void setConfigHT(Hashtable ht) {
        configHT = ht;
    }

    public void setConfigUIHT(Hashtable ht) {
        configUIHT = ht;
    }

    /**
     * Module flags; createUI may switch useModuleMapLayers off, and useModuleMapObjects gates both
     * object creation and object control.
     */
    private ModuleData moduleData = null;
    private UI2DMgr ui2DMgr;
    private SessionData sessionData;
    /**
     * Its connection carries every outgoing request built here, and its ID number is the sender of
     * each Message.
     */
    public ClientData clientData;

    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
    }

    public ModuleData getModuleData() {
        return this.moduleData;
    }

    public void setUI2DMgr(UI2DMgr ui2DMgr) {
        this.ui2DMgr = ui2DMgr;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public void setClientData(ClientData clientData) {
        this.clientData = clientData;
    }


    // ------------------------------------------------------------------------------------------------------
    private Dimension unitInfoDisplaySplitPanelSize = new Dimension(500, 500);

    public void setUnitInfoDisplaySplitPanelSize(Dimension dimension) {
        unitInfoDisplaySplitPanelSize = dimension;
    }

    public Dimension getUnitInfoDisplaySplitPanelSize() {
        return unitInfoDisplaySplitPanelSize;
    }

    /**
     * Looks up the split panel size under its full key as given, without upper-casing, unlike the
     * SessionControlLayout keys. The value is "width,height": for "640,480" the comma is at index
     * 3, giving 640 and 480. A missing key, or a value with no comma, throws inside the try and is
     * logged, and the 500x500 default stays.
     */
    private void parseUnitInfoDisplaySplitPanelSize(Hashtable configUIHT) {
        String dimensionX = "";
        String dimensionY = "";
        try {
            String sizeSt = (String) configUIHT.get("weldelor.client.manager.managerMapView.managerMapViewMgr.UnitInfoDisplayPanel-PanelSize");
            // find "," using indexOf
            int separatorPos = sizeSt.indexOf(",");
            dimensionX = sizeSt.substring(0, separatorPos);
            dimensionY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            unitInfoDisplaySplitPanelSize = new Dimension((new Integer(dimensionX)).intValue(), (new Integer(dimensionY)).intValue());
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.manager.managerMapView.managerMapViewMgr.UnitInfoDisplayPanel-PanelSize', dimensionX='" + dimensionX + "', dimensionY='" + dimensionY + "'");
        }
    }

    /**
     * Must run after setSequenceClientMgr and setSessionData and before createUI. It marks the
     * sequence manager as a manager-type client and parses the map panel size that createUI later
     * passes to the new MapMgr.
     */
    public void doInit() {
        sequenceClientMgr.setManagerType(SequenceClientMgr.MANAGER_TYPE_MANAGER);
        parseMapPanelSize(sessionData.getManagerData().getManagerConfigHT());
    }

    /**
     * Uses the same release path as dispose when the object is garbage collected; mapMgr is
     * already null by then if dispose or close ran first, so the close step is skipped.
     */
    @Override
    protected void finalize() {
        disposeAllObjects();
    }

    public void dispose() {
        disposeAllObjects();
    }

    /**
     * Closes the map manager inside its own try, so a close failure is logged and the remaining
     * references are still cleared. Afterwards, methods that use mapMgr, clientTimer or
     * sessionData cannot run until the setters and createUI are called again. The exception is
     * displayFireEvents, which checks mapMgr for null.
     */
    private void disposeAllObjects() {
        try{
            if (mapMgr != null) { try { mapMgr.close(); } catch(Exception ex) {ex.printStackTrace(); systemObjects_Env.getErrorLog().severe("Error: unable dispose  mapMgr " + ex.toString());}; }
            mapMgr = null;
            clientData = null;
            clientTimer = null;
            codeBase = null;
            configHT = null;
            configUIHT = null;
            systemObjects_Env = null;
            mapPanelSize = null;
            mapSize = null;
            mapVisibleSize = null;
            moduleData = null;
            sessionData = null;
            
        }catch(Exception ex) {ex.printStackTrace(); systemObjects_Env.getErrorLog().severe("Error: unable reset player " + ex.toString());};
    }
    /**
     * close, dispose and finalize share one body, so calling more than one of them only clears the
     * fields again; the second pass finds mapMgr null.
     */
    public void close(){
        disposeAllObjects();
    }

    // ------------------------------------------------------------------------------------------------------
    private MapMgr mapMgr = null;

    /**
     * createUI builds its own MapMgr and overwrites whatever this setter stored.
     */
    public void setMapMgr(MapMgr mapMgr) {
        this.mapMgr = mapMgr;
    }

    public MapMgr getMapMgr() {
        return mapMgr;
    }

    // ------------------------------------------------------------------------------------------------------
    private ClientTimer clientTimer;

    public ClientTimer getClientTimer() {
        return clientTimer;
    }

    /**
     * The same timer is handed to the local map manager and to the session control manager, and
     * the latter listens to it for running-state changes.
     */
    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
    }

    private Dimension mapSize = new Dimension(0, 0);
    private Dimension mapVisibleSize;
    private RolesInfoPanel rolesInfoPanel;
    /**
     * doInit, startSession, stopSession, exitButtonPressed and the player-ready handler all use
     * this without null checks, so it must be set before any of them.
     */
    private SequenceClientMgr sequenceClientMgr;

    /**
     * Builds the whole view in a fixed order: frame size, visibility flags, session control and
     * roles panels, then the local MapMgr. The MapMgr is configured entirely through setters
     * before its doInit. Only after that are background, grid, objects, fires, units, symbols and
     * layer controls created, and panels taken from the map manager at the end exist only after
     * those create calls. Any exception inside the try is logged and rethrown.
     */
    public void createUI() throws Exception {
        parseFrameSize(sessionData.getManagerData().getManagerConfigHT());
        //frame
        ui2DMgr.getFrame2D().setSize(managerFrameSize);

        // Reads every visibility flag that the rest of this method branches on. It runs before the
        // layer check below, so the quick-select flag is parsed while useModuleMapLayers still has
        // its incoming value.
        parseVisiblePanels();

        // When the main map has no layers, the module-wide layer flag is forced off. That later
        // skips the layer storages, quick-select parsing and createMapLayerClientControl.
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getUseLayers() == false) {
            //layers are not in use
            moduleData.useModuleMapLayers = false;

        }

        try {


            if (loggaVisible) {
            }
            if (sessionIDPanelVisible) {
            }
            if (timePanelVisible && sessionData.getModuleData().useModuleDyrk == false && sessionData.getModuleData().useModuleTracer == false) {
            }
            // The session control manager needs clientTimer already set, because it registers a
            // listener on it. Its manager goes to ui2DMgr and its panel is added to the UI just
            // after.
            this.createSessionControlMgr();
            if (ui2DMgr != null) {
                ui2DMgr.setSessionControlMgr(sessionControlMgr);
            }
            this.setSessionControlPanel(sessionControlMgr.getSessionControlPanel());

            createRolesInfoPanel();
            //create mapMgr
            mapMgr = new MapMgr();
            mapMgr.systemObjects_SetEnv(systemObjects_Env);
            mapMgr.systemObjects_SetManagers(systemObjects_Mgrs);
            mapMgr.systemObjects_SetSessionData(sessionData);
            // The manager view sees the whole map and all objects, has no role ID and no
            // connection, and runs as a local map. All of these settings are given before
            // mapMgr.doInit further down.
            mapMgr.setSeeAllMap(true);
            mapMgr.setSeeAllObjects(true);
            mapMgr.setRoleIDNr(null);
            mapMgr.setConnection(null);
            mapMgr.setClientTimer(clientTimer);
            mapMgr.setIsLocalMap(true);
            mapMgr.setModuleData(sessionData.getModuleData());
            mapMgr.setMapSize(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
            mapMgr.setMapPosSize(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize());
            mapMgr.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
            // The scroll start is the centre of the main map, found by integer halving: a
            // 2000x1001 map starts at (1000, 500).
            mapMgr.setMapStartCenterScrollPos(new Point(systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width / 2, systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height / 2));
            mapMgr.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
            mapMgr.setMapYIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexYType());
            mapMgr.setMapPanelSize(mapPanelSize);
            mapMgr.setUseLayers(systemObjects_Mgrs.getMapMgr().getMainMap().getUseLayers());
            mapMgr.setDisplayPointerPositionPanel(true);
            mapMgr.setBackgroundImage(systemObjects_Mgrs.getMapMgr().getMainMap().getBackgroundImage());
            mapMgr.setGridUse(systemObjects_Mgrs.getMapMgr().getMainMap().getGridUse());
            mapMgr.setGridLineBoldColor(systemObjects_Mgrs.getMapMgr().getMainMap().getGridLineBoldColor());
            mapMgr.setGridLineThinColor(systemObjects_Mgrs.getMapMgr().getMainMap().getGridLineThinColor());
            mapMgr.setSymbolTypeStorage(sessionData.getSymbolTypeStorage());
            // Every symbol type is offered in the palette, using the string the symbol type
            // storage builds for that purpose.
            mapMgr.setVisibleSymbolsInPalette(sessionData.getSymbolTypeStorage().createAllSymbolsVisibleInPaletteString());

            mapMgr.setUseSymbolPalette(symbolPalettePanelVisible);
            mapMgr.setControlSymbol(false);
            mapMgr.setUseObjectPalette(objectPalettePanelVisible);
            mapMgr.setVisibleObjectsInPalette(visibleObjectsInPalette);
            mapMgr.setObjectTypeStorage(sessionData.getObjectTypeStorage());
            mapMgr.setObjectDataStorage(sessionData.getObjectDataStorage());
            //------------------------------------------------------------------------------
            //create all for manager roles
            UnitData[] unitDatas =  sessionData.getUnitDataStorage().getAllUnitsInTheSession();
            // Each unit in the session is flagged as position-visible on the map before the unit
            // storage is handed to the map manager.
            for (int i = 0 ; i < unitDatas.length; i++) {
                unitDatas[i].setIsPositionVisibleOnMap(true);
            }
            mapMgr.setUnitDataStorage(sessionData.getUnitDataStorage());
            mapMgr.setUseUnitPalette(unitPalettePanelVisible);
            mapMgr.setControlUnit(false);
            mapMgr.setMarkIntentions(true);
            // The same comma-joined list of all unit ID names selects the units for the activity
            // panel and, below, for the position and intention palettes.
            mapMgr.setVisibleUnitsInActivityPanel(sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));
            //------------------------------------------------------------------------------
            //---createPropertyChangeSupportForAllUnits         pos & int
            sessionData.getUnitDataStorage().createPropertyChangeSupportForAllUnits();

            //---all units displayed in the position palette
            sessionData.getUnitDataStorage().setAllUnitsDisplayedInPositionPaletteVariable(sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));
            //---all units displayed in the intention palette
            sessionData.getUnitDataStorage().setAllUnitsDisplayedInIntentionPaletteVariable(sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));
            //------------------------------------------------------------------------------
            if (unitInfoOutlinePanelVisible) {
                // Outline and detail panels are enabled in the map manager only when their layout
                // flags are true; the same flags decide at the end of createUI whether those
                // panels are fetched and added.
                mapMgr.setUseUnitInfoDisplayOutline(true);
            }
            if (unitDetailMainPanelVisible) {
                mapMgr.setUseUnitDetailMainPanel(true);
            }

            //-----
            if (sessionData.getUnitInfoDisplayStorage() != null) {

                // The unit info display storage receives the main map, the config check output and
                // the system objects before the map manager gets it; this block is skipped when
                // the session has no such storage.
                sessionData.getUnitInfoDisplayStorage().setMapData(systemObjects_Mgrs.getMapMgr().getMainMap());
                sessionData.getUnitInfoDisplayStorage().setConfigCheckInterface(systemObjects_Env.configCheckOutput);
                sessionData.getUnitInfoDisplayStorage().systemObjects_SetEnv(systemObjects_Env);
                sessionData.getUnitInfoDisplayStorage().systemObjects_SetManagers(systemObjects_Mgrs);
                mapMgr.setUnitInfoDisplayStorage(sessionData.getUnitInfoDisplayStorage());

            }
            // The manager data names which outline storage to use. An empty or missing name is
            // reported to configCheckOutput, and so is a name with no matching storage. In the
            // second case no outline storage is given to the map manager.
            String unitInfoDisplayName = sessionData.getManagerData().getUseUnitInfoDisplay();
            if (unitInfoDisplayName == null || unitInfoDisplayName.length() == 0) {
                //Error no value
                systemObjects_Env.configCheckOutput.setFootText("No value defined in ManagerConfig - SessionControlLayout - UnitInfoOutline - UnitInfoOutline", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            //Get outline storage
            if (sessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayOutlineStorage(unitInfoDisplayName) != null) {
                mapMgr.setUnitInfoDisplayOutlineStorage(sessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayOutlineStorage(unitInfoDisplayName));
            } else {
                //Error, did not find the sorage
                systemObjects_Env.configCheckOutput.setFootText("Unable to find a UnitInfoDisplayOutlineStorage named according to attribute SessionControlLayout-UnitInfoOutline-UnitInfoOutline of element ManagerConfig.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            if (sessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayDetailStorage() != null) {
                mapMgr.setUnitInfoDisplayDetailStorage(sessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayDetailStorage());
            }
            // Map manager callbacks about detail panels come back to this object, whose three
            // interface methods below leave them unhandled.
            mapMgr.setUnitInfoDisplayDetailUpdater(this);
            //------------------------------------------------------------------------------
            //                      F I R E M G R
            //------------------------------------------------------------------------------
            mapMgr.setFireStateTypeStorage(sessionData.getFireStateTypeStorage());
            // Fire palette visibility and the list of fire types come from parseVisiblePanels;
            // fires are shown here with control set to false.
            mapMgr.setUseFirePalette(firePalettePanelVisible);
            mapMgr.setVisibleFiresInPalette(visibleFiresInPalette);
            mapMgr.setControlFire(false);

            //------------------------------------------------------------------------------
            //                  M A P  L A Y E R  M G R
            //------------------------------------------------------------------------------
            //layers use
            mapMgr.setUseMapLayer(moduleData.useModuleMapLayers);
            if (moduleData.useModuleMapLayers) {
                mapMgr.setMapImageLayerStorage(systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage());
                mapMgr.setMapLayerQuickSelectStorage(systemObjects_Mgrs.getMapMgr().getMainMap().getMapLayerQuickSelectStorage());
            }

            //------------------------------------------------------------------------------
            //init mgr
            mapMgr.doInit();
            // Creation starts only after the map manager's doInit: background first, then the grid
            // (only when the main map uses one), objects (only with the objects module), fires,
            // units and symbols.
            mapMgr.createBackground();
            if (moduleData.useModuleMapLayers) {
                systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage().getMapImageLayerArray();
            }
            //---grid
            if (systemObjects_Mgrs.getMapMgr().getMainMap().getGridUse()) {
                mapMgr.createGrid();
            }
            //---Objects
            if (moduleData.useModuleMapObjects) {
                mapMgr.createObjectMgrClient();
            }
            //---Fires
            mapMgr.createFireMgrClient();
            //---Units
            mapMgr.createUnitMgrClient();
            //---Symbols
            mapMgr.createSymbolClientControl();
            //---object control
            if (moduleData.useModuleMapObjects) {
                // With the objects module on, the shared object client manager is switched to
                // control mode. Symbols, units and fires were all set non-controlling above.
                systemObjects_Mgrs.getObjectMgrClient().setControlObject(true);
            }
            //---Layer quick select
            if (moduleData.useModuleMapLayers) {
                // Quick-select settings are read only when layers are in use. Position, size and
                // button grid are parsed only for a visible panel; otherwise their defaults,
                // (-1,-1), 0x0 and null, go to createMapLayerClientControl.
                parseMapLayerQuickSelectStartLayer(sessionData.getManagerData().getManagerConfigHT());
                if (mapLayerQuickSelectPanelVisible) {
                    parseMapLayerQuickSelectPanelPos(sessionData.getManagerData().getManagerConfigHT());
                    parseMapLayerQuickSelectPanelSize(sessionData.getManagerData().getManagerConfigHT());
                    parseMapLayerQuickSelectButtonGridLayout(sessionData.getManagerData().getManagerConfigHT());
                }
                mapMgr.createMapLayerClientControl(mapLayerQuickSelectPanelVisible,
                        mapLayerQuickSelectPanelPos,
                        mapLayerQuickSelectPanelSize,
                        mapLayerQuickSelectButtonGridLayout);
            }
            //---SymbolPalette
            if (symbolPalettePanelVisible) {
                // Palette and unit panels come from the map manager's client controls, which exist
                // only after the create calls above; each setter then adds its panel to the UI.
                this.setSymbolPalettePanel(mapMgr.getSymbolClientControl().getSymbolPalettePanel());
            }
            //---FirePalette
            if (firePalettePanelVisible) {
            }
            if (objectPalettePanelVisible) {
            }
            if (unitPalettePanelVisible) {
            }
            if (unitInfoOutlinePanelVisible) {
                this.setUnitInfoOutlineV4Panel(mapMgr.getUnitClientControl().getUnitInfoDisplayOutlineV4Panel());
            }
            if(unitDetailMainPanelVisible) {
                this.setUnitDetailMainPanel(mapMgr.getUnitClientControl().getUnitDetailMainPanel());
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error : Unable to show fire map : " + e.toString());
            throw e;
        }
        // Reached only when nothing escaped the try above, since its catch rethrows.
        mapMgr.updateBackgroundImage();

    }

    /**
     * Redraws every unit on the map manager's unit layer; failures are logged and rethrown to the
     * caller.
     */
    public void updateAllUnitsPosAndIntentionOnRoleMap() throws Exception {
        try {
            mapMgr.getUnitClientControl().getUnitLayer().drawAllUnits(true, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error : Unable update All Units Pos And Intention On Role Map : " + e.toString());
            throw e;
        }
    }

    /**
     * Reads the whole file as bytes, turns them into a String with the platform default charset,
     * parses that as a non-XML fire event list and displays the result. Any failure on the way is
     * logged as severe and nothing is shown.
     */
    public void parseFireLog(String fireLogFilePathAndName) {
        FireStateParser fireStateParser = new FireStateParser();
        fireStateParser.doInit();
        try {
            String fireLogSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(fireLogFilePathAndName));
            Vector fireVector = fireStateParser.createFireEventVectorFromFireEventListStringNoXML(fireLogSt);
            displayFireEvents(fireVector);
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
        }
    }

    /**
     * Clears the fire layer first, so each call replaces what is shown instead of adding to it.
     * Every element must be a SessionLogEventObjectValue, or the cast throws to the caller.
     * Nothing happens while mapMgr is null, that is, before createUI or after dispose.
     */
    public void displayFireEvents(Vector fireVector) {
        if (mapMgr != null) {
            mapMgr.getFireClientControl().clearFireLayer();
            for (int i = 0; i < fireVector.size(); i++) {
                mapMgr.insertFireEvent((SessionLogEventObjectValue) fireVector.get(i));
            }
        }
    }

    // -------------------------------------------------------------------------------------------------
    public void setRolesInfoPanel(RolesInfoPanel rolesInfoPanel) {
        this.rolesInfoPanel = rolesInfoPanel;
    }

    /**
     * The roles panel gets this object as its action listener and is added to the UI under
     * "RolesInfo". Its position and size are set after addPanel, from the panel's own getPanelPos
     * and getPanelSize.
     */
    private void createRolesInfoPanel() {
        rolesInfoPanel = new RolesInfoPanel();
        rolesInfoPanel.systemObjects_SetEnv(systemObjects_Env);
        rolesInfoPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        rolesInfoPanel.systemObjects_SetSessionData(sessionData);
        rolesInfoPanel.setConfigUIHT(configUIHT);
        rolesInfoPanel.setActionListener(this);
        rolesInfoPanel.setRoleDataStorage(sessionData.getRoleDataStorage());
        rolesInfoPanel.showIsOperationalTextField(true);
        rolesInfoPanel.setManagers(systemObjects_Mgrs);
        rolesInfoPanel.doInit();
        rolesInfoPanel.layoutMake();
        rolesInfoPanel.setVisible(true);

        ui2DMgr.addPanel(rolesInfoPanel, "RolesInfo");
        rolesInfoPanel.setLocation(rolesInfoPanel.getPanelPos());
        rolesInfoPanel.setSize(rolesInfoPanel.getPanelSize());
    }

    private void createAllSimulationObjects() {

    }

    /**
     * Handles type 406: every unit is moved to (0,0), the state becomes READY and clientTimer is
     * started. The timer's running flag is switched on separately, in startSession.
     */
    private void setSessionReady() {
        try {
            UnitData[] units = sessionData.getUnitDataStorage().getAllUnitsInTheSession();
            for (int i = 0; i < units.length; i++) {
                units[i].setPos(new Point(0, 0));
            }
            this.sessionData.sessionState = SessionData.STATE_READY;
            //create object for client
            this.createAllSimulationObjects();
            //start client
            clientTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
        }
    }

    /**
     * Handles type 407, with the start time taken from the message's "Time" entry. All steps share
     * one try, so a failure partway leaves the later steps undone, for example the session ID
     * never reaching the sequence manager.
     */
    private void startSession(String time) {
        try {
            this.sessionData.sessionState = SessionData.STATE_RUNNING;
            clientTimer.setTime(time);
            clientTimer.setTimeRunning(true);
            this.sessionControlMgr.setSessionRunning(true);
            this.sequenceClientMgr.setSessionID(this.sessionData.sessionID);
            systemObjects_Mgrs.getSessionConfigUIMgrClient().setSessionStarted();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error :" + e.toString());
        }
    }

    /**
     * Only the state and the timer's running flag change here; the session control manager follows
     * through the timer listener registered in createSessionControlMgr.
     */
    private void pauseSession() {
        this.sessionData.sessionState = SessionData.STATE_PAUSED;
        this.clientTimer.setTimeRunning(false);
    }

    /**
     * After stopping the clock, an active sequence manager is given session state 3. If auto exit
     * is also on, the view exits at once through exitButtonPressed, which also hides the frame.
     */
    private void stopSession() {
        this.sessionData.sessionState = SessionData.STATE_STOPPED;
        this.clientTimer.setTimeRunning(false);

        //Exit the session
        if (sequenceClientMgr.getIsSequenceManagerActive()) {
            sequenceClientMgr.setCurrentSessionState(3);
            if (sequenceClientMgr.isSessionAutoExitActive()) {
            	exitButtonPressed();
            }
        }
    }

    /**
     * Dispatches on messageTypeIDNr and silently drops unmatched types. Handlers that read
     * message.ht expect particular keys, such as "Time" for type 407.
     */
    public void parseMessageOLD(Message message) {
        // messages for module 8 are ignored; the rest are dispatched on their type number
        if (message.receiverModuleIDNr != 8) {
            if (message.messageTypeIDNr == 802) {
                parseMessageUnitSetState(message);
            } else if (message.messageTypeIDNr == 220) {
                parseMessageGateRoleIsOperational(message);
            } else if (message.messageTypeIDNr == 419) {
                parseMessageSessionPlayerReadyOLD(message);
            } else if (message.messageTypeIDNr == 406) {
                setSessionReady();
            } else if (message.messageTypeIDNr == 407) {
                startSession((String) message.ht.get("Time"));
            } else if (message.messageTypeIDNr == 408) {
                pauseSession();
            } else if (message.messageTypeIDNr == 409) {
                stopSession();
            } else if (message.messageTypeIDNr == 412) {
                parseMessageSessionSetTime(message);
            } else if (message.messageTypeIDNr == 414) {
                parseMessageSessionTimeSync(message);
            } else if (message.messageTypeIDNr == 413) {
                parseMessageSessionSetWind(message);
            }
        }
    }

    /**
     * Sets a role's operational flag from "RoleIDNr" (Integer) and "IsOperational" (Boolean); a
     * missing key or a wrong type is caught and the message table is logged.
     */
    private void parseMessageGateRoleIsOperational(Message message) {
        try {
            sessionData.getRoleDataStorage().setIsOperational((Integer) message.ht.get("RoleIDNr"), (Boolean) message.ht.get("IsOperational"));
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * setIsPlayerReady returns whether the ready flag was stored. Only then, and only with an
     * active sequence manager in auto-start mode, is a start request queued. Local state changes
     * later, when a type 407 message reaches startSession.
     */
    private void parseMessageSessionPlayerReadyOLD(Message message) {
        try {
            if (sessionData.getRoleDataStorage().setIsPlayerReady((Integer) message.ht.get("RoleIDNr"), (Boolean) message.ht.get("PlayerReady"))) {
                //The setting of the 'Ready' status was a successful one
                if (sequenceClientMgr.getIsSequenceManagerActive() && sequenceClientMgr.isSessionAutoStartActive()) {
                	startButtonPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * Sets the clock from the message's "Time" entry, then queues a type 414 message through
     * sendMessageSessionTimeSync.
     */
    private void parseMessageSessionSetTime(Message message) {
        try {
            clientTimer.setTime((String) message.ht.get("Time"));
            sendMessageSessionTimeSync();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * An incoming type 414 is answered with an outgoing type 414 built by
     * sendMessageSessionTimeSync.
     */
    private void parseMessageSessionTimeSync(Message message) {
        try {
            sendMessageSessionTimeSync();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * Passes "Direction" as an Integer and "Speed" as a Float to the wind panel; any other boxed
     * type fails the cast and is only logged.
     */
    private void parseMessageSessionSetWind(Message message) {
        try {
            systemObjects_Mgrs.getBasePanelsMgr().getWindPanel().setWindData((Integer) message.ht.get("Direction"), (Float) message.ht.get("Speed"));
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * Keeps the activity start time tied to real changes. When the incoming activity differs
     * (compared with !=) from the stored one, the start time becomes the current timer counter;
     * otherwise the stored start time is passed back. For example, a change at counter 120 records
     * 120, and later states with the same activity keep 120.
     */
    private void parseMessageUnitSetState(Message message) {
        try {
            //get unit
            UnitState unitState = (UnitState) message.ht.get("UnitState");
            UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDNr(unitState.getIDNr());
            if (unitData.getPos().x == unitState.getPos().x && unitData.getPos().y != unitState.getPos().y) {
            }
            if (unitData.getIntention().x == unitState.getIntention().x && unitData.getIntention().y != unitState.getIntention().y) {
            }
            if (unitData.getActivity() != unitState.getActivity()) {
                //set new start time
                sessionData.getUnitDataStorage().setUnitState(unitState, clientTimer.getTimeCounter());
            } else {
                //the activity has not changed, keep its start time
                sessionData.getUnitDataStorage().setUnitState(unitState, sessionData.getUnitDataStorage().getUnitWithIDNr(unitState.getIDNr()).getActivityStartTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
        }
    }

    /**
     * Queues an empty table from this client's ID to the server ID, with 4 and type 414. The
     * button methods below build the same message with types 402 to 405, and all of them only log
     * a failure.
     */
    public void sendMessageSessionTimeSync() {
        try {
            Hashtable messageHT = new Hashtable(5);
            clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(),
            			MessageInfo.serverIDNr ,
                        4,
                        414,
                        messageHT));
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    /**
     * Only queues the request; no local state changes here.
     */
    public void startButtonPressed() {
        try {
            Hashtable messageHT = new Hashtable(20);
            clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(),
            			MessageInfo.serverIDNr ,
                        4,
                        402,
                        messageHT));
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    public void pauseButtonPressed() {
        try {
            Hashtable messageHT = new Hashtable(20);
            clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(),
            			MessageInfo.serverIDNr ,
                        4,
                        403,
                        messageHT));
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    public void stopButtonPressed() {
        try {
            Hashtable messageHT = new Hashtable(20);
            clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(),
            			MessageInfo.serverIDNr ,
                        4,
                        404,
                        messageHT));
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    public void saveButtonPressed() {
    }

    /**
     * When the sequence manager is active its UI is re-enabled. The method then queues type 405
     * and hides the main frame, but the frame is hidden only if queuing did not throw.
     */
    public void exitButtonPressed() {
        try {
            //do things before exit
        	if (sequenceClientMgr.getIsSequenceManagerActive()) {
        		sequenceClientMgr.setUIEnabled(true);
        	}
            //Send exit message to client session
            Hashtable messageHT = new Hashtable(5);
            clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(),
            			MessageInfo.serverIDNr ,
                        4,
                        405,
                        messageHT));
            systemObjects_Mgrs.getUI2DMgr().getFrame2D().setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    public void setSequenceClientMgr(SequenceClientMgr sequenceClientMgr) {
        this.sequenceClientMgr = sequenceClientMgr;
    }

    /**
     * Receives events from the roles panel, which uses this object as its listener.
     */
    @Override
    public void actionPerformed(ActionEvent event) {

    }

    @Override
    public void addUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel) {
        //No windows created in map mgr manager module
    }

    @Override
    public void removeUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel) {
        //No windows created in map mgr manager module
    }

    @Override
    public void updatePanelsLayout() {
        //No windows created in map mgr manager module
    }

    /**
     * Synchronized so that concurrent callers reach the fire client control one at a time; it
     * forwards the fire's ID and position as a fire set by the server.
     */
    public synchronized void updateFireState(FireState fireState) {
        try {

            mapMgr.getFireClientControl().setFireCalledByServer(fireState.idNr, fireState.pos);
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Unit detail and outline flags come from the session config tool and default to true. The
     * other flags come from the manager config hashtable and stay false when their key is absent.
     * The quick-select flag is read only when the layers module is on.
     */
    private void parseVisiblePanels() {
        unitDetailMainPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager","SessionControlLayout", sessionData.getManagerData().getManagerInterfaceLayoutConfigElement(),"UnitInfoDetail","Visible", true);
        unitInfoOutlinePanelVisible  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager","SessionControlLayout", sessionData.getManagerData().getManagerInterfaceLayoutConfigElement(),"UnitInfoOutline","Visible", true);
        parseFirePalettePanelVisible(sessionData.getManagerData().getManagerConfigHT());
        parseVisibleFiresInPalette(sessionData.getManagerData().getManagerConfigHT());
        parseMapPanelVisible(sessionData.getManagerData().getManagerConfigHT());
        parseSymbolPalettePanelVisible(sessionData.getManagerData().getManagerConfigHT());
        parseObjectPalettePanelVisible(sessionData.getManagerData().getManagerConfigHT());
        parseVisibleObjectsInPalette(sessionData.getManagerData().getManagerConfigHT());
        parsePointerPositionPanelVisible(sessionData.getManagerData().getManagerConfigHT());
        parseSessionIDPanelVisible(sessionData.getManagerData().getManagerConfigHT());
        parseTimePanelVisible(sessionData.getManagerData().getManagerConfigHT());
        parseUnitPalettePanelVisible(sessionData.getManagerData().getManagerConfigHT());
        parseWindPanelVisible(sessionData.getManagerData().getManagerConfigHT());
        //
        parseLoggaVisible(sessionData.getManagerData().getManagerConfigHT());
        //
        if (moduleData.useModuleMapLayers) {
            this.parseMapLayerQuickSelectPanelVisible(sessionData.getManagerData().getManagerConfigHT());
        }
    }

    /**
     * Read by createUI, where it is combined with the Dyrk and Tracer module flags.
     */
    public boolean timePanelVisible = false;

    /**
     * Keys are looked up upper-cased, so this entry is found only as
     * "SESSIONCONTROLLAYOUT-TIME-VISIBLE". "True" and "False" match in any case, and any other
     * text sets false and reports the value to configCheckOutput. A missing key throws on the
     * equalsIgnoreCase call, is logged, and leaves the flag unchanged.
     */
    public void parseTimePanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-Time-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                timePanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                timePanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                timePanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object Time.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"Time\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseTimePanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-Map-Visible'.");
        }
    }

    public boolean windPanelVisible = false;

    /**
     * Same True/False scheme as parseTimePanelVisible, for the wind panel flag.
     */
    public void parseWindPanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-Wind-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                windPanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                windPanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                windPanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object Wind.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"Wind\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseWindPanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-Map-Visible'.");
        }
    }

    public boolean mapPanelVisible = false;

    /**
     * Same True/False scheme, for the map panel flag.
     */
    public void parseMapPanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-Map-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                mapPanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                mapPanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                mapPanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object Map.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"Map\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseMapPanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-Map-Visible'.");
        }
    }

    public boolean pointerPositionPanelVisible = false;

    /**
     * Same True/False scheme, for the pointer position panel flag.
     */
    public void parsePointerPositionPanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-PointerPosition-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                pointerPositionPanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                pointerPositionPanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                pointerPositionPanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object PointerPosition.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"PointerPosition\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parsePointerPositionPanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-PointerPosition-Visible'.");
        }
    }

    //----------------------------------------------------------------------------------
    public boolean unitPalettePanelVisible = false;

    /**
     * Same scheme; createUI passes the flag to setUseUnitPalette.
     */
    public void parseUnitPalettePanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-UnitPalette-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                unitPalettePanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                unitPalettePanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                unitPalettePanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object UnitPalette.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"UnitPalette\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseUnitPalettePanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-PointerPosition-Visible'.");
        }
    }

    //----------------------------------------------------------------------------------

    public boolean objectPalettePanelVisible = false;

    /**
     * Same scheme; createUI passes the flag to setUseObjectPalette.
     */
    public void parseObjectPalettePanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-ObjectPalette-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                objectPalettePanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                objectPalettePanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                objectPalettePanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object ObjectPalette.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"ObjectPalette\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseObjectPalettePanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-ObjectPalette-Visible'.");
        }
    }
    //--------------------------------------------------------------------------------------------
    //visibleObjects
    public String visibleObjectsInPalette = "";

    /**
     * A missing list becomes "" before the type check; an empty list skips the check entirely.
     */
    public void parseVisibleObjectsInPalette(Hashtable ht) {
        String st = "";
        try {
            visibleObjectsInPalette = (String) ht.get("SessionControlLayout-ObjectPalette-VisibleObjects".toUpperCase());
            if (visibleObjectsInPalette == null) {
                visibleObjectsInPalette = "";
            }
            checkVisibleObjectsInPalette();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-ObjectPalette-VisibleObjects'.");
        }
    }

    /**
     * Splits the list on commas and asks the object type storage for each name's ID, where -1
     * marks an unknown type. Unknown names are gathered with a trailing comma and reported once:
     * "A,Q" with Q unknown gives "'Q',". The list itself is kept unchanged.
     */
    public void checkVisibleObjectsInPalette() {
        try {
            if (visibleObjectsInPalette.length() > 0) {
                String[] visibleObjectsInPaletteArray = systemObjects_Env.getTools().stringTool.textToArray(visibleObjectsInPalette, ",");
                String unAllowedObjectTypes = "";
                for (int i = 0; i < visibleObjectsInPaletteArray.length; i++) {
                    if (sessionData.getObjectTypeStorage().getIDNr(visibleObjectsInPaletteArray[i]) == -1) {
                        unAllowedObjectTypes = unAllowedObjectTypes + "'" + visibleObjectsInPaletteArray[i] + "',";
                    }
                }
                if (unAllowedObjectTypes.length() > 0) {
                    //Error
                    String ste = "Error while parsing attribute 'VisibleObjects' for Manager's SessionControlLayout object ObjectPalette.\r\n"
                            + "Object types " + unAllowedObjectTypes + " Not allowed.\r\n"
                            + "<ManagerConfig>...\r\n"
                            + "    <SessionControlLayout>\r\n"
                            + "        <Object Name=\"ObjectPalette\"\r\n"
                            + "        VisibleObjects = \"" + visibleObjectsInPalette + "\"\r\n"
                            + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseObjectPalettePanelVisible.\r\n";
                    systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-ObjectPalette-VisibleObjects'.");
        }
    }

    //--------------------------------------------------------------------------------------------
    //            F I R E   P A L E T T E
    //--------------------------------------------------------------------------------------------
    public String visibleFiresInPalette = "";

    /**
     * A missing fire list becomes "" before the fire type check; an empty list skips it.
     */
    public void parseVisibleFiresInPalette(Hashtable ht) {
        String st = "";
        try {
            visibleFiresInPalette = (String) ht.get("SessionControlLayout-FirePalette-VisibleFires".toUpperCase());
            if (visibleFiresInPalette == null) {
                visibleFiresInPalette = "";
            }
            checkVisibleFiresInPalette();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-FirePalette-VisibleFires'.");
        }
    }

    /**
     * Same check as checkVisibleObjectsInPalette, made against the fire state type storage.
     */
    public void checkVisibleFiresInPalette() {
        try {
            if (visibleFiresInPalette.length() > 0) {
                String[] visibleObjectsInPaletteArray = systemObjects_Env.getTools().stringTool.textToArray(visibleFiresInPalette, ",");
                String unAllowedFireTypes = "";
                for (int i = 0; i < visibleObjectsInPaletteArray.length; i++) {
                    if (sessionData.getFireStateTypeStorage().getIDNr(visibleObjectsInPaletteArray[i]) == -1) {
                        unAllowedFireTypes = unAllowedFireTypes + "'" + visibleObjectsInPaletteArray[i] + "',";
                    }
                }
                if (unAllowedFireTypes.length() > 0) {
                    //Error
                    String ste = "Error while parsing attribute 'VisibleFires' for Manager's SessionControlLayout object FirePalette.\r\n"
                            + "Fire types " + unAllowedFireTypes + " Not allowed.\r\n"
                            + "<ManagerConfig>...\r\n"
                            + "    <SessionControlLayout>\r\n"
                            + "        <Object Name=\"FirePalette\"\r\n"
                            + "        VisibleFires = \"" + visibleFiresInPalette + "\"\r\n"
                            + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseFirePalettePanelVisible.\r\n";
                    systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-FirePalette-VisibleFires'.");
        }
    }

    public boolean firePalettePanelVisible = false;

    /**
     * Same scheme; createUI passes the flag to setUseFirePalette.
     */
    public void parseFirePalettePanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-FirePalette-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                firePalettePanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                firePalettePanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                firePalettePanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object FirePalette.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"FirePalette\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseFirePalettePanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-PointerPosition-Visible'.");
        }
    }


    public boolean symbolPalettePanelVisible = false;

    /**
     * Same scheme; when true, createUI both enables the palette in the map manager and adds its
     * panel to the UI.
     */
    public void parseSymbolPalettePanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-SymbolPalette-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                symbolPalettePanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                symbolPalettePanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                symbolPalettePanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object SymbolPalette.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"SymbolPalette\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseSymbolPalettePanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-PointerPosition-Visible'.");
        }
    }

    /**
     * Stays 0x0 until doInit parses it; createUI passes this same object to the map manager.
     */
    private Dimension mapPanelSize = new Dimension(0, 0);

    public Dimension getMapPanelSize() {
        return mapPanelSize;
    }

    /**
     * doInit passes the manager config hashtable here. The value splits at the first comma:
     * "800,600" has it at index 3, giving "800" and "600". Integer parsing does not trim, so "800,
     * 600" fails. A failure keeps the previous size, and a zero width or height, including the
     * untouched default, is reported to configCheckOutput.
     */
    private void parseMapPanelSize(Hashtable configUIHT) {
        String sizeX = "",
                sizeY = "",
                sizeSt = "";
        try {
            sizeSt = (String) configUIHT.get("SessionControlLayout-Map-Size".toUpperCase());
            // find "," using indexOf
            int separatorPos = sizeSt.indexOf(",");
            sizeX = sizeSt.substring(0, separatorPos);
            sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            mapPanelSize = new Dimension((new Integer(sizeX)).intValue(), (new Integer(sizeY)).intValue());
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse 'SessionControlLayout-Map-Size', sizeX='" + sizeX + "', sizeY='" + sizeY + "'");
        }
        if (mapPanelSize.width == 0 || mapPanelSize.height == 0) {
            //Error, write to config check info
            String st = "Error while parsing attribute Map size in manager's UserInterfaceLayout.\r\n"
                    + "<ManagerConfig>\r\n"
                    + "    <SessionControlLayout ...\r\n"
                    + "        <Object Name = \"Map\" ...\r\n"
                    + "            Size = \"" + sizeSt + "\"\r\n"
                    + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseMapPanelSize.\r\n";
            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }


    //----------------------------------------------------------------------------------
    public boolean loggaVisible = false;

    /**
     * Same True/False scheme, for the Logga flag.
     */
    public void parseLoggaVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-Logga-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                loggaVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                loggaVisible = false;
            } else if (st != null) {
                //some other value that True or False
                loggaVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object SessionID.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout ...\r\n"
                        + "        <Object Name=\"Logga\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error generated b y weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseLoggaVisible\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-Logga-Visible'.");
        }
    }

    public boolean sessionIDPanelVisible = false;

    /**
     * Reads the SessionID key and, only when that is absent, the SessionNr key. If both are
     * missing, the equalsIgnoreCase call throws and the flag keeps its value.
     */
    public void parseSessionIDPanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-SessionID-Visible".toUpperCase());
            if (st == null) {
                st = (String) ht.get("SessionControlLayout-SessionNr-Visible".toUpperCase());
            }
            if (st.equalsIgnoreCase("True")) {
                sessionIDPanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                sessionIDPanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                sessionIDPanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object SessionID.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"SessionID\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseSessionIDPanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-PointerPosition-Visible'.");
        }
    }

    //----------------------------------------------------------------------------------------------------
    //
    //             L A Y E R   S T U F F
    //
    //----------------------------------------------------------------------------------------------------
    public void reconstructMapLayoutStructure() {
        // Delegates to the map manager, so it works only between createUI and dispose.
        mapMgr.reconstructMapLayoutStructure();
    }

    //---layerQuickSelectBox
    public boolean mapLayerQuickSelectPanelVisible = false;

    /**
     * Read only when the layers module is on; it decides whether position, size and button grid
     * are parsed and whether the quick-select panel is shown.
     */
    public void parseMapLayerQuickSelectPanelVisible(Hashtable ht) {
        String st = "";
        try {
            st = (String) ht.get("SessionControlLayout-MapLayerQuickSelect-Visible".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                mapLayerQuickSelectPanelVisible = true;
            } else if (st.equalsIgnoreCase("False")) {
                mapLayerQuickSelectPanelVisible = false;
            } else if (st != null) {
                //some other value that True or False
                mapLayerQuickSelectPanelVisible = false;
                String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object MapLayerQuickSelect.\r\n"
                        + "<ManagerConfig>...\r\n"
                        + "    <SessionControlLayout>\r\n"
                        + "        <Object Name=\"MapLayerQuickSelect\"\r\n"
                        + "        Visible = \"" + st + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseMapLayerQuickSelectPanelVisible.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-MapLayerQuickSelect-Visible'.");
        }
    }

    /**
     * -1 marks an unparsed position, so any coordinate of -1 is reported even when written on
     * purpose, while (0,0) is accepted.
     */
    private Point mapLayerQuickSelectPanelPos = new Point(-1, -1);

    public Point getMapLayerQuickSelectPanelPos() {
        return mapLayerQuickSelectPanelPos;
    }

    /**
     * Parses "x,y" the same way as the sizes; on any failure the (-1,-1) default survives and
     * triggers the config report.
     */
    private void parseMapLayerQuickSelectPanelPos(Hashtable configUIHT) {
        String locationX = "",
                locationY = "",
                sizeSt = "";
        try {
            sizeSt = (String) configUIHT.get("SessionControlLayout-MapLayerQuickSelect-Pos".toUpperCase());
            // find "," using indexOf
            int separatorPos = sizeSt.indexOf(",");
            locationX = sizeSt.substring(0, separatorPos);
            locationY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            mapLayerQuickSelectPanelPos = new Point((new Integer(locationX)).intValue(), (new Integer(locationY)).intValue());
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse 'mapLayerQuickSelectPanel', locationX='" + locationX + "', locationY='" + locationY + "'");
        }
        if (mapLayerQuickSelectPanelPos.x == -1 || mapLayerQuickSelectPanelPos.y == -1) {
            //Error, write to config check info
            String st = "Error while parsing attribute mapLayerQuickSelectPanel Pos in manager's UserInterfaceLayout.\r\n"
                    + "<ManagerConfig>\r\n"
                    + "    <SessionControlLayout ...\r\n"
                    + "        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n"
                    + "            Pos = \"" + sizeSt + "\"\r\n"
                    + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseMapLayerQuickSelectPanelPos.\r\n";
            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    private Dimension mapLayerQuickSelectPanelSize = new Dimension(0, 0);

    public Dimension getMapLayerQuickSelectPanelSize() {
        return mapLayerQuickSelectPanelSize;
    }

    /**
     * The key's lower-case "mapLayerQuickSelect" becomes the same string as the capitalised form
     * once upper-cased. A zero width or height, including the default after a failure, is
     * reported.
     */
    private void parseMapLayerQuickSelectPanelSize(Hashtable configUIHT) {
        String sizeX = "",
                sizeY = "",
                sizeSt = "";
        try {
            sizeSt = (String) configUIHT.get("SessionControlLayout-mapLayerQuickSelect-Size".toUpperCase());
            // find "," using indexOf
            int separatorPos = sizeSt.indexOf(",");
            sizeX = sizeSt.substring(0, separatorPos);
            sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            mapLayerQuickSelectPanelSize = new Dimension((new Integer(sizeX)).intValue(), (new Integer(sizeY)).intValue());
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse 'SessionControlLayout-mapLayerQuickSelectPanel-Size', sizeX='" + sizeX + "', sizeY='" + sizeY + "'");
        }
        if (mapLayerQuickSelectPanelSize.width == 0 || mapLayerQuickSelectPanelSize.height == 0) {
            //Error, write to config check info
            String st = "Error while parsing attribute mapLayerQuickSelectPanel Size in manager's UserInterfaceLayout.\r\n"
                    + "<ManagerConfig>\r\n"
                    + "    <SessionControlLayout ...\r\n"
                    + "        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n"
                    + "            Size = \"" + sizeSt + "\"\r\n"
                    + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseMapLayerQuickSelectPanelSize.\r\n";
            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Null until parsed; createUI passes null to createMapLayerClientControl when the quick-select
     * panel is hidden.
     */
    private Dimension mapLayerQuickSelectButtonGridLayout = null;

    public void setMapLayerQuickSelectButtonGridLayout(Dimension mapLayerQuickSelectButtonGridLayout) {
        // column , row
        this.mapLayerQuickSelectButtonGridLayout = mapLayerQuickSelectButtonGridLayout;
    }

    public Dimension getMapLayerQuickSelectButtonGridLayout() {
        return mapLayerQuickSelectButtonGridLayout;
    }

    /**
     * "3,2" gives 3 columns and 2 rows. A parse failure sets 0x0. Only when both values are zero
     * is an error reported and the value replaced by 0 columns and 1 row, so a single zero such as
     * "0,4" passes unchanged.
     */
    private void parseMapLayerQuickSelectButtonGridLayout(Hashtable configUIHT) {
        // column , row
        String value1 = "",
                value2 = "",
                valueSt = "";
        try {
            valueSt = (String) configUIHT.get("SessionControlLayout-mapLayerQuickSelect-ButtonGridLayout".toUpperCase());
            // find "," using indexOf
            int separatorPos = valueSt.indexOf(",");
            value1 = valueSt.substring(0, separatorPos);
            value2 = valueSt.substring(separatorPos + 1, valueSt.length());
            mapLayerQuickSelectButtonGridLayout = new Dimension((new Integer(value1)).intValue(), (new Integer(value2)).intValue());
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse 'SessionControlLayout-mapLayerQuickSelectPanel-ButtonGridLayout', sizeX='" + value1 + "', sizeY='" + value2 + "'");
            mapLayerQuickSelectButtonGridLayout = new Dimension(0, 0);
        }
        if (mapLayerQuickSelectButtonGridLayout.width == 0 && mapLayerQuickSelectButtonGridLayout.height == 0) {
            //Error, write to config check info
            String st = "Error while parsing attribute ButtonGridLayout in manager's UserInterfaceLayout.\r\n"
                    + "<ManagerConfig>\r\n"
                    + "    <SessionControlLayout ...\r\n"
                    + "        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n"
                    + "            ButtonGridLayout = \"" + valueSt + "\"\r\n"
                    + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseMapLayerQuickSelectButtonGridLayout.\r\n";
            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            //Set default value

            mapLayerQuickSelectButtonGridLayout = new Dimension(0, 1);
        }
    }

    //mapLayerQuickSelectStartLayer
    private String mapLayerQuickSelectStartLayer = "";

    /**
     * This String overload stores the quick-select start layer, the same field that
     * parseMapLayerQuickSelectStartLayer fills, not a grid layout.
     */
    public void setMapLayerQuickSelectButtonGridLayout(String mapLayerQuickSelectStartLayer) {

        this.mapLayerQuickSelectStartLayer = mapLayerQuickSelectStartLayer;
    }

    public String getMapLayerQuickSelectStartLayer() {
        return mapLayerQuickSelectStartLayer;
    }

    /**
     * An absent key becomes "". A non-empty name must match a layer ID name in the main map's
     * layer storage; otherwise it is reported and cleared, so an unknown layer behaves like no
     * start layer.
     */
    private void parseMapLayerQuickSelectStartLayer(Hashtable configUIHT) {
        try {
            mapLayerQuickSelectStartLayer = (String) configUIHT.get("SessionControlLayout-mapLayerQuickSelect-StartLayer".toUpperCase());
            if (mapLayerQuickSelectStartLayer == null) {
                mapLayerQuickSelectStartLayer = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse 'SessionControlLayout-mapLayerQuickSelectPanel-StartLayer', Layer='" + mapLayerQuickSelectStartLayer + "'");
            mapLayerQuickSelectStartLayer = "";
        }
        if (mapLayerQuickSelectStartLayer.length() > 0) {
            if (systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage().getMapImageLayerWithIDName(mapLayerQuickSelectStartLayer) == null) {
                //Error, write to config check info
                String st = "Error while parsing attribute StartLayer in manager's UserInterfaceLayout.\r\n"
                        + "Map Layer does not exist.\r\n"
                        + "<ManagerConfig>\r\n"
                        + "    <SessionControlLayout ...\r\n"
                        + "        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n"
                        + "            StartLayer = \"" + mapLayerQuickSelectStartLayer + "\"\r\n"
                        + "Error report generated by weldelor.client.manager.managerMapView.ManagerMapViewMgr.parseMapLayerQuickSelectStartLayer.\r\n";
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                //Set default value

                mapLayerQuickSelectStartLayer = "";
            }
        }
    }

    //----------------------------------------------------------------------------------------------------
    //
    //             G E T   A N D    S E T   M E T H O D S   for   P A N E L    LAYOUT
    //
    //----------------------------------------------------------------------------------------------------
    //                          F I R E
    //----------------------------------------------------------------------------------------------------
    private FirePalettePanel firePalettePanel;

    public FirePalettePanel getFirePalettePanel() {
        return firePalettePanel;
    }

    // Position
    private Point firePalettePanelPos = new Point(-1, -1);

    public Point getFirePalettePanelPos() {
        return firePalettePanelPos;
    }

    /**
     * Parses "x,y" like the other positions but only prints the stack trace on failure; the
     * (-1,-1) default then triggers the config report.
     */
    private void parseFirePalettePanelPos(Hashtable configUIHT) {
        String locationX = "",
                locationY = "",
                sizeSt = "";
        try {
            sizeSt = (String) configUIHT.get("SessionControlLayout-FirePalette-Pos".toUpperCase());
            // find "," using indexOf
            int separatorPos = sizeSt.indexOf(",");
            locationX = sizeSt.substring(0, separatorPos);
            locationY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            firePalettePanelPos = new Point((new Integer(locationX)).intValue(), (new Integer(locationY)).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firePalettePanelPos.x == -1 || firePalettePanelPos.y == -1) {
            //Error, write to config check info
            String st = "Error while parsing attribute FirePalette Pos in Manager's UserInterfaceLayout.\r\n"
                    + "<ManagerConfig>\r\n"
                    + "    <SessionControlLayout ...\r\n"
                    + "        <Object Name = \"FirePalette\" ...\r\n"
                    + "            Pos = \"" + sizeSt + "\"\r\n"
                    + "Error report generated by weldelor.client.manager.managerMapView.ui.ManagerMapViewPanel.parseFirePalettePanelPos.\r\n";
            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    // Size
    private Dimension firePalettePanelSize = new Dimension(0, 0);

    public Dimension getFirePalettePanelSize() {
        return firePalettePanelSize;
    }

    /**
     * Parses "width,height" like the map size but only prints the stack trace on failure; a zero
     * width or height is reported.
     */
    private void parseFirePalettePanelSize(Hashtable configUIHT) {
        String sizeX = "",
                sizeY = "",
                sizeSt = "";
        try {
            sizeSt = (String) configUIHT.get("SessionControlLayout-FirePalette-Size".toUpperCase());
            // find "," using indexOf
            int separatorPos = sizeSt.indexOf(",");
            sizeX = sizeSt.substring(0, separatorPos);
            sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            firePalettePanelSize = new Dimension((new Integer(sizeX)).intValue(), (new Integer(sizeY)).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firePalettePanelSize.width == 0 || firePalettePanelSize.height == 0) {
            //Error, write to config check info
            String st = "Error while parsing attribute FirePalette size in manager's UserInterfaceLayout.\r\n"
                    + "<ManagerConfig>\r\n"
                    + "    <SessionControlLayout ...\r\n"
                    + "        <Object Name = \"FirePalette\" ...\r\n"
                    + "            Size = \"" + sizeSt + "\"\r\n"
                    + "Error report generated by weldelor.client.manager.managerMapView.ui.ManagerMapViewPanel.parseFirePalettePanelSize.\r\n";
            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    //----------------------------------------------------------------------------------------------------
    //                          U N I T
    //----------------------------------------------------------------------------------------------------

    //---------------------------------U N I T   I N F O   P A N E L-----------------------
    public boolean unitInfoOutlinePanelVisible = false;
    /**
     * setUnitInfoOutlinePanel and setUnitInfoOutlineV4Panel both add their panel under the name
     * "UnitInfoOutline"; createUI uses the V4 panel.
     */
    private UnitInfoDisplayOutlinePanel unitInfoOutlinePanel;
    private UnitInfoDisplayOutlineV4Panel unitInfoOutlineV4Panel;

    public UnitInfoDisplayOutlinePanel getUnitInfoOutlinePanel() {
        return unitInfoOutlinePanel;
    }

    /**
     * The panel is added to ui2DMgr before it is placed, so ui2DMgr must already be set; its
     * bounds come from the panel's own getPanelPos and getPanelSize.
     */
    public void setUnitInfoOutlinePanel(UnitInfoDisplayOutlinePanel unitInfoOutlinePanel) {
        this.unitInfoOutlinePanel = unitInfoOutlinePanel;
        ui2DMgr.addPanel(unitInfoOutlinePanel, "UnitInfoOutline");
        unitInfoOutlinePanel.setLocation(unitInfoOutlinePanel.getPanelPos());
        unitInfoOutlinePanel.setSize(unitInfoOutlinePanel.getPanelSize());
    }

    public UnitInfoDisplayOutlineV4Panel getUnitInfoOutlineV4Panel() {
        return unitInfoOutlineV4Panel;
    }

    /**
     * Same add-then-place pattern, for the V4 outline panel that createUI takes from the unit
     * client control.
     */
    public void setUnitInfoOutlineV4Panel(UnitInfoDisplayOutlineV4Panel unitInfoOutlineV4Panel) {
        this.unitInfoOutlineV4Panel = unitInfoOutlineV4Panel;
        ui2DMgr.addPanel(unitInfoOutlineV4Panel, "UnitInfoOutline");
        unitInfoOutlineV4Panel.setLocation(unitInfoOutlineV4Panel.getPanelPos());
        unitInfoOutlineV4Panel.setSize(unitInfoOutlineV4Panel.getPanelSize());
    }

    //---------------------------------UNIT DETAIL PANEL   PANEL-----------------------
    public boolean unitDetailMainPanelVisible = false;
    private UnitDetailMainPanel unitDetailMainPanel;

    public UnitDetailMainPanel getUnitInfoDisplayDetailPanel() {
        return unitDetailMainPanel;
    }
    /**
     * Same add-then-place pattern under "UnitDetailMain".
     */
    public void setUnitDetailMainPanel(UnitDetailMainPanel unitDetailMainPanel) {
        this.unitDetailMainPanel = unitDetailMainPanel;
        ui2DMgr.addPanel(unitDetailMainPanel, "UnitDetailMain");
        unitDetailMainPanel.setLocation(unitDetailMainPanel.getPanelPos());
        unitDetailMainPanel.setSize(unitDetailMainPanel.getPanelSize());
    }
    
    //----------------------------------------------------------------------------------------------------
    //                          S Y M B O L
    //----------------------------------------------------------------------------------------------------
    private SymbolPalettePanel symbolPalettePanel;

    public SymbolPalettePanel getSymbolPalettePanel() {
        return symbolPalettePanel;
    }

    /**
     * Same add-then-place pattern under "symbolPalette".
     */
    public void setSymbolPalettePanel(SymbolPalettePanel panel) {
        this.symbolPalettePanel = panel;
        ui2DMgr.addPanel(symbolPalettePanel, "symbolPalette");
        symbolPalettePanel.setLocation(symbolPalettePanel.getPanelPos());
        symbolPalettePanel.setSize(symbolPalettePanel.getPanelSize());
    }



    //SessionControlLayout
    private SessionControlPanel sessionControlPanel = null;
    public SessionControlMgr sessionControlMgr;

    /**
     * Same add-then-place pattern under "SessionControl"; createUI calls it with the panel of the
     * session control manager it has just built.
     */
    public void setSessionControlPanel(SessionControlPanel panel) {
        this.sessionControlPanel = panel;
        ui2DMgr.addPanel(sessionControlPanel, "SessionControl");
        sessionControlPanel.setLocation(sessionControlPanel.getPanelPos());
        sessionControlPanel.setSize(sessionControlPanel.getPanelSize());
    }
    public void setSessionControlMgr(SessionControlMgr mgr){
        sessionControlMgr = mgr;
    }
    public SessionControlMgr getSessionControlMgr(){
        return sessionControlMgr;
    }

    /**
     * Builds the session control manager from this object's references, so clientData,
     * clientTimer, configUIHT and codeBase must be set first. Its layout element comes from the
     * manager's session config document. After its doInit, a listener is added on the timer's
     * time-running property, so each setTimeRunning call in start, pause and stop reaches
     * setSessionRunning; each call of this method adds one more listener.
     */
    public void createSessionControlMgr() {
        sessionControlMgr = new SessionControlMgr();
        sessionControlMgr.systemObjects_SetEnv(systemObjects_Env);
        sessionControlMgr.systemObjects_SetManagers(systemObjects_Mgrs);
        sessionControlMgr.systemObjects_SetSessionData(sessionData);
        sessionControlMgr.setClientData(clientData);
        sessionControlMgr.setClientTimer(clientTimer);
        sessionControlMgr.setConfigUIHT(configUIHT);
        SessionConfigTool sessionConfigTool = new SessionConfigTool();
        sessionControlMgr.setUserInterfaceLayoutConfigElement(sessionConfigTool.getManagerConfigSessionControlLayout(sessionData.getManagerData().sessionConfigDoc));
        sessionControlMgr.setRoleIDName("sessionControlMgr");
        sessionControlMgr.setUserInterfaceLayoutName("sessionControlMgr");
        sessionControlMgr.setSessionLog(null);
        sessionControlMgr.setMailConfigHT(sessionData.getMailConfigHT());
        sessionControlMgr.setCodeBase(codeBase);

        sessionControlMgr.doInit();
        
        //detect timing change
        clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, new PropertyChangeListener(){
        	@Override
        	public void propertyChange(PropertyChangeEvent event) {
        		try {
		        	// The event's new value must be a Boolean; anything else fails the cast and is
		        	// logged.
		        	boolean on = ((Boolean)event.getNewValue()).booleanValue();
	        		sessionControlMgr.setSessionRunning(on);
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			systemObjects_Env.getErrorLog().warning("Error while processing propertyChange : SessionControlMgr.Timer");
        		}
        	}  
        });
        

    }

    private Dimension managerFrameSize = new Dimension(0, 0);

    public Dimension getFrameSize() {
        return managerFrameSize;
    }

    /**
     * Reads "WINDOWSIZE" as "width,height", so "1024,768" sizes the frame to 1024x768. Parse
     * failures print to standard output rather than the error log, and a zero width or height is
     * reported to configCheckOutput.
     */
    public void parseFrameSize(Hashtable configUIHT) {
        String dimensionX = "";
        String dimensionY = "";
        String sizeSt = "";
        try {
            sizeSt = (String) configUIHT.get("WindowSize".toUpperCase());
            // find "," using indexOf
            int separatorPos = sizeSt.indexOf(",");
            dimensionX = sizeSt.substring(0, separatorPos);
            dimensionY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            managerFrameSize = new Dimension((new Integer(dimensionX)).intValue(), (new Integer(dimensionY)).intValue());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error ManagerFrame.parseFrameSize Unable to parse 'WindowSize', dimensionX='" + dimensionX + "', dimensionY='" + dimensionY + "'");
        }
        if (managerFrameSize.width == 0 || managerFrameSize.height == 0) {
            String st = "Error while parsing attribute WindowSize size in manager's UserInterfaceLayout.\r\n"
                    + "<ManagerConfig>\r\n"
                    + "            WindowSize = \"" + sizeSt + "\"\r\n";
            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }


}
