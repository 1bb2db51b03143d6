/*
 * Builds and drives the replay's map view. It reads layout flags, sizes and positions from
 * upper-cased configuration tables, then creates the ReplayMapViewPanel, a local MapMgr copied
 * from the main map's settings, a SessionControlMgr and the time control panels. It then pushes
 * unit and fire state onto that map. Dependencies arrive through setters. doInit, which needs the
 * session data and the config-check output, parses the map panel size and builds the view panel.
 * createUI then needs that panel, the UI2DMgr and the ClientTimer. The parse methods write shared
 * visibility flags and sizes that createUI reads. Most configuration problems are reported through
 * a ConfigCheckInterface and the error log rather than thrown.
 */
package weldelor.client.replay.replayMapView;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.replay.ReplayMgr;
import weldelor.client.replay.replayMapView.ui.GotoTimeControlPanel;
import weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel;
import weldelor.client.replay.replayMapView.ui.ReportControlPanel;
import weldelor.client.replay.ui.ReplayFrame;
import weldelor.client.replay.ui.ReplayInfoPanel;
import weldelor.client.ui.map.MapMgr;
import weldelor.client.ui.map.layer.MapLayerQuickSelectlPanel;
import weldelor.client.ui.sessionControl.SessionControlMgr;
import weldelor.client.ui.unit.unitInfoDisplay.UnitInfoDisplayDetailUpdateInterface;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlineV4Panel;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireStateParser;
import weldelor.global.sessionData.SessionConfigTool;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;
import weldelor.global.unit.UnitData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Acts as the detail-update callback for the local MapMgr, which receives this object in createUI.
 * Of the callback methods, only updatePanelsLayout does work, refreshing the view panel; adding
 * and removing detail panels are left empty.
 */
public class ReplayMapViewMgr extends Object implements UnitInfoDisplayDetailUpdateInterface{
  
  /**
   * Supplies the error log, the tools used for file loading and string splitting, and a second
   * config-check output. Some checks below write to that output instead of the configCheckOutput
   * field.
   */
  private Environment systemObjects_Env;
  /**
   * Gives access to the main map, whose geometry, grid, background and layer storages the local
   * MapMgr copies, and to the base-panels and UI2D managers.
   */
  private Managers systemObjects_Mgrs;
  private URL codeBase;
  private Hashtable configHT;
  /**
   * Handed to the SessionControlMgr and the ReplayInfoPanel. close sets it to null, so panels
   * created after close receive null.
   */
  private Hashtable configUIHT;
  private ClientData clientData;
  
  
  public ReplayMapViewMgr() {
    super();
  }
  
  public void systemObjects_SetEnv(Environment env) {
    systemObjects_Env = env;
  }
  
  public void systemObjects_SetManagers(Managers mgrs) {
    this.systemObjects_Mgrs = mgrs;
  }
  
  public void setCodeBase(URL codeBase) {
    this.codeBase = codeBase;
  }
  
  public void setConfigHT(Hashtable configHT) {
    this.configHT = configHT;
  }
  
  public void setConfigUIHT(Hashtable configUIHT) {
    this.configUIHT = configUIHT;
  }
  
  public void setClientData(ClientData clientData) {
    this.clientData = clientData;
  }
  
  public ReplayMgr replayMgr = null;
  public void setReplayMgr(ReplayMgr replayMgr) {
    this.replayMgr = replayMgr;
  }
  
  private ReplayFrame replayFrame;
  public void setReplayFrame(ReplayFrame replayFrame) {
    this.replayFrame = replayFrame;
  }
  
  /**
   * Source of nearly all configuration: manager data with the replay and manager config tables,
   * module flags, and the type and data storages handed to the map. doInit reads it at once, so it
   * must be set before that call.
   */
  private SessionData sessionData;
  public void setSessionData(SessionData sessionData) {
    this.sessionData = sessionData;
  }
  
  /**
   * Receives most configuration error reports. parseMapPanelSize can write to it during doInit, so
   * it must be set before doInit.
   */
  protected ConfigCheckInterface configCheckOutput;
  public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
    this.configCheckOutput = configCheckOutput;
  }
  
  private ReplayMapViewPanel replayMapViewPanel;
  public void setReplayMapViewPanel(ReplayMapViewPanel replayMapViewPanel) {
    this.replayMapViewPanel = replayMapViewPanel;
  }
  
  public ReplayMapViewPanel getReplayMapViewPanel() {
    return replayMapViewPanel;
  }
  
  /**
   * Wires the new panel with the environment, managers, session data, config-check output and a
   * back-reference to this manager before initializing it. Failures are printed and logged as
   * severe, not thrown.
   */
  private void createReplayMapViewPanel() {
    try {
      replayMapViewPanel = new ReplayMapViewPanel();
      replayMapViewPanel.systemObjects_SetEnv(systemObjects_Env);
      replayMapViewPanel.systemObjects_SetManagers(systemObjects_Mgrs);
      replayMapViewPanel.systemObjects_SetSessionData(sessionData);
      replayMapViewPanel.setConfigCheckInterface(configCheckOutput);
      replayMapViewPanel.setReplayMapViewMgr(this);
      // Runs only after every dependency and the back-reference are in place. If it throws, the
      // field still holds the new, partly initialized panel, because the assignment happened
      // first.
      replayMapViewPanel.doInit();
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
    }
  }
  
  /**
   * Owns the 2D frame: createUI resizes its frame and hands it the SessionControlMgr, and the unit
   * detail and outline setters add their panels to it. The goto-time, report and quick-select
   * setters use the managers' UI2DMgr instead.
   */
  private UI2DMgr ui2DMgr;
  public void setUI2DMgr(UI2DMgr ui2DMgr) {
    this.ui2DMgr = ui2DMgr;
  }
  
  /**
   * Must run before createUI. It sets mapPanelSize, which the local MapMgr receives, and creates
   * replayMapViewPanel, which createUI uses without a null check. A bad or missing Map-Size entry
   * is only reported: the size stays 0x0 and the panel is still created.
   */
  public void doInit() {
    parseMapPanelSize(sessionData.getManagerData().getReplayConfigHT());
    createReplayMapViewPanel();
  }
  
  /**
   * Needs replayMapViewPanel to be non-null, so doInit must have run. Only the view panel, the
   * code base and the UI table are released; mapMgr, sessionControlMgr and the timer listener
   * added in createSessionControlMgr stay in place.
   */
  public void close() {
    replayMapViewPanel.close();
    replayMapViewPanel = null;
    codeBase = null;
    configUIHT = null;
  }

  public MapMgr mapMgr = null;
  public void setMapMgr(MapMgr mapMgr) {
    this.mapMgr = mapMgr;
  }
  
  /**
   * Must be set before createUI. createSessionControlMgr registers a running-state listener on it,
   * and both the local MapMgr and the SessionControlMgr receive it.
   */
  private ClientTimer clientTimer;
  public ClientTimer getClientTimer() {
    return clientTimer;
  }
  public void setClientTimer(ClientTimer clientTimer) {
    this.clientTimer = clientTimer;
  }
  
  // Replay Frame Dimension
  private Dimension replayFrameSize = new Dimension(0,0);
  /**
   * Returns the field itself, and Dimension is mutable, so a caller that changes the result
   * changes this manager's frame size too.
   */
  public Dimension getFrameSize() {
    return replayFrameSize;
  }
  /**
   * Reads the WindowSize entry and splits it at the first comma into width and height; "800,600"
   * has its comma at index 3, giving "800" and "600" and an 800x600 frame. A missing entry, a
   * missing comma, or text that new Integer cannot parse (it does not trim spaces) lands in the
   * catch, which prints to standard output and keeps the previous size. Any zero side afterwards,
   * including the initial 0x0, is reported through the environment's config-check output.
   */
  public void parseFrameSize(Hashtable configUIHT) {
    String dimensionX = "";
    String dimensionY = "";
    String sizeSt = "";
    try {
      // Keys are looked up upper-cased, here WINDOWSIZE. Hashtable.get matches exactly, so the
      // tables must store their keys in upper case; every lookup in this class follows this rule.
      sizeSt = (String) configUIHT.get("WindowSize".toUpperCase());
      // extract dimension from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = sizeSt.indexOf(",");
      dimensionX = sizeSt.substring(0,separatorPos);
      dimensionY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      // Finished with the point creation!
      replayFrameSize = new Dimension(new Integer(dimensionX).intValue(), new Integer(dimensionY).intValue());
    }catch(Exception e) {
      System.out.println("Error ManagerFrame.parseFrameSize Unable to parse 'WindowSize', dimensionX='" + dimensionX + "', dimensionY='" + dimensionY + "'" );
    }
    if(replayFrameSize.width == 0 || replayFrameSize.height == 0) {
      String st = "Error while parsing attribute WindowSize size in manager's UserInterfaceLayout.\r\n"
          + "<ManagerConfig>\r\n";
      st = st + "            WindowSize = \"" + sizeSt + "\"\r\n";
      systemObjects_Env.configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  
  // Map Panel Dimension
  private Dimension mapSize = new Dimension(0,0);
  private Dimension mapVisibleSize;
  
  /**
   * Public, and replaced on each createSessionControlMgr call. The timer listener reads this field
   * each time it fires.
   */
  public SessionControlMgr sessionControlMgr; 
  

  /**
   * Builds the whole map view in a fixed order: frame size and visibility flags first, then
   * control panels and the session control manager, then a fresh MapMgr configured from the main
   * map, then its layers, and finally the optional side panels. Any exception inside the try is
   * logged and rethrown, and whatever was built before it stays in place.
   */
  public void createUI() throws Exception {
    // start create User Interface
    parseFrameSize(sessionData.getManagerData().getManagerConfigHT());
    // Uses the ui2DMgr field directly, so setUI2DMgr must have been called before createUI.
    ui2DMgr.getFrame2D().setSize(replayFrameSize);
    // This first pass runs before useModuleMapLayers may be cleared below, so it can still read
    // the quick-select visibility. The pass inside the try repeats every parse after that point.
    parseVisiblePanels();
    // A main map without layers forces the module's map-layer flag off. That flag gates every
    // layer step later in this method and in parseVisiblePanels.
    if(!systemObjects_Mgrs.getMapMgr().getMainMap().getUseLayers()) {
      sessionData.getModuleData().useModuleMapLayers = false;
    }
    
    try {
      // get the visible Panels from the managerInterfaceLayout
      parseVisiblePanels();
      // replayMapViewPanel comes from doInit; if it is missing, this call throws and createUI
      // rethrows.
      replayMapViewPanel.parseManagerData();
      if(loggaVisible) {
        // Logga, no panel for Replay
      }
      
      /* create a Replay Control panel */
      systemObjects_Mgrs.getBasePanelsMgr().createReplayControlPanel();
      /* create a Time Control panel with the additional buttons to jump between the time at least you like to play */
      systemObjects_Mgrs.getBasePanelsMgr().createTimeControlPanel();
      /* create a Time Goto Control panel with goto buttons in the time scale around the control */
      createGotoTimeControlPanel();
      
      /* the sessionID panel */
      if(sessionIDPanelVisible) {
      }
      
      // Created before the MapMgr so the UI2DMgr can be handed its session control manager. This
      // call also registers the timer listener, so clientTimer must already be set.
      createSessionControlMgr();
      if(ui2DMgr != null) {
        ui2DMgr.setSessionControlMgr(sessionControlMgr);
      }
      
      // create the map panel with it's size
      mapMgr = new MapMgr();
      // A new local MapMgr replaces whatever setMapMgr stored. It sees the whole map and all
      // objects, has no role and no connection, and is marked local. The zero corner, size,
      // position size and index types that follow are copied from the main map, so both use the
      // same geometry.
      mapMgr.systemObjects_SetEnv(systemObjects_Env);
      mapMgr.systemObjects_SetManagers(systemObjects_Mgrs);
      mapMgr.systemObjects_SetSessionData(sessionData);
      mapMgr.setSeeAllMap(true);
      mapMgr.setSeeAllObjects(true);
      mapMgr.setRoleIDNr(null);
      mapMgr.setConnection(null);
      mapMgr.setClientTimer(clientTimer);
      
      mapMgr.setIsLocalMap(true);
      mapMgr.setModuleData(sessionData.getModuleData());
      mapMgr.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
      mapMgr.setMapSize(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
      mapMgr.setMapPosSize(Integer.valueOf(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()));
      // Starts scrolled to the main map's center: a 1000x800 map gives the point (500,400), and
      // integer division drops any odd half.
      mapMgr.setMapStartCenterScrollPos(new Point(systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width / 2, systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height / 2));
      mapMgr.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
      mapMgr.setMapYIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexYType());
      // mapPanelSize was parsed in doInit; if parsing failed, it is still 0x0 here.
      mapMgr.setMapPanelSize(mapPanelSize);
      mapMgr.setUseLayers(systemObjects_Mgrs.getMapMgr().getMainMap().getUseLayers());
      mapMgr.setDisplayPointerPositionPanel(pointerPositionPanelVisible);
      mapMgr.setBackgroundImage(systemObjects_Mgrs.getMapMgr().getMainMap().getBackgroundImage());
      mapMgr.setGridUse(systemObjects_Mgrs.getMapMgr().getMainMap().getGridUse());
      mapMgr.setGridLineBoldColor(systemObjects_Mgrs.getMapMgr().getMainMap().getGridLineBoldColor());
      mapMgr.setGridLineThinColor(systemObjects_Mgrs.getMapMgr().getMainMap().getGridLineThinColor());
      mapMgr.setSymbolTypeStorage(sessionData.getSymbolTypeStorage());
      // Every symbol type is offered in the palette. The object and fire palettes, by contrast,
      // get the configured lists parsed earlier.
      mapMgr.setVisibleSymbolsInPalette(sessionData.getSymbolTypeStorage().createAllSymbolsVisibleInPaletteString());
      mapMgr.setUseSymbolPalette(symbolPalettePanelVisible);
      mapMgr.setControlSymbol(false);
      mapMgr.setUseObjectPalette(objectPalettePanelVisible);
      mapMgr.setVisibleObjectsInPalette(visibleObjectsInPalette);
      mapMgr.setObjectTypeStorage(sessionData.getObjectTypeStorage());
      mapMgr.setObjectDataStorage(sessionData.getObjectDataStorage());
      // make the positions of all units visible on the map
      UnitData[] unitDatas = sessionData.getUnitDataStorage().getAllUnitsInTheSession();
      // Flags every unit of the session as visible on the map before the unit storage is handed to
      // the MapMgr.
      for(int i=0; i<unitDatas.length; i++) {
        unitDatas[i].setIsPositionVisibleOnMap(true);
      }
      mapMgr.setUnitDataStorage(sessionData.getUnitDataStorage());
      mapMgr.setUseUnitPalette(unitPalettePanelVisible);
      mapMgr.setControlUnit(false);
      mapMgr.setMarkIntentions(true);
      // The comma-joined list of all unit ID names is used three times: for the activity panel and
      // as the position and intention palette lists, so every unit is named in each.
      mapMgr.setVisibleUnitsInActivityPanel(sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));
      sessionData.getUnitDataStorage().createPropertyChangeSupportForAllUnits();
      sessionData.getUnitDataStorage().setAllUnitsDisplayedInPositionPaletteVariable(sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));
      sessionData.getUnitDataStorage().setAllUnitsDisplayedInIntentionPaletteVariable(sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));
      // Unit Info Display Panel's
      if(unitInfoOutlinePanelVisible) {
        mapMgr.setUseUnitInfoDisplayOutline(true);
      }
      if(unitDetailMainPanelVisible) {
        mapMgr.setUseUnitDetailMainPanel(true);
      }
      // find the correct UnitInfoDisplayOutline
      String unitInfoDisplayName = sessionData.getManagerData().getUseUnitInfoDisplay();
      if(unitInfoDisplayName == null || unitInfoDisplayName.length() == 0) {
        configCheckOutput.setFootText("No value defined in ManagerConfig - SimulationMapLayout - UnitInfoOutline - UnitInfoOutline"
        ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      // take Unit Info Display Name and find according UnitInfoDisplayOutlineStorage
      if(sessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayOutlineStorage(unitInfoDisplayName) != null) {
        mapMgr.setUnitInfoDisplayOutlineStorage(sessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayOutlineStorage(unitInfoDisplayName));
      }else {
        configCheckOutput.setFootText("Unable to find a UnitInfoDisplayOutlineStorage named according to attribute SimulationMapLayout-UnitInfoOutline-UnitInfoOutline of element ManagerConfig."
            ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      mapMgr.setUseUnitControlDisplayPanel(false);
      // The display storage is given the main map, the config-check output, the environment and
      // the managers before the MapMgr receives it.
      if(sessionData.getUnitInfoDisplayStorage() != null) {
        // add map data
        sessionData.getUnitInfoDisplayStorage().setMapData(systemObjects_Mgrs.getMapMgr().getMainMap());
        // add configCheckInterface
        sessionData.getUnitInfoDisplayStorage().setConfigCheckInterface(configCheckOutput);
        // take UnitInfoDisplayStorage and set environment
        sessionData.getUnitInfoDisplayStorage().systemObjects_SetEnv(systemObjects_Env);
        // take UnitInfoDisplayStorage and set managers
        sessionData.getUnitInfoDisplayStorage().systemObjects_SetManagers(systemObjects_Mgrs);
        // take unitInfoDisplayStorage and give it to mapMgr
        mapMgr.setUnitInfoDisplayStorage(sessionData.getUnitInfoDisplayStorage());
      }
      if(sessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayDetailStorage() != null) {
        mapMgr.setUnitInfoDisplayDetailStorage(sessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayDetailStorage());
      }
      // Registers this manager with the MapMgr as its UnitInfoDisplayDetailUpdateInterface.
      mapMgr.setUnitInfoDisplayDetailUpdater(this);
      mapMgr.setUseAfterActionReview(true);
      // Fire
      mapMgr.setFireStateTypeStorage(sessionData.getFireStateTypeStorage());
      // The palette flags and visible-fire list come from parseVisiblePanels. Fire control is
      // switched off here, as unit and symbol control are above.
      mapMgr.setUseFirePalette(firePalettePanelVisible);
      mapMgr.setVisibleFiresInPalette(visibleFiresInPalette);
      mapMgr.setControlFire(false);
      mapMgr.setUseMapLayer(sessionData.getModuleData().useModuleMapLayers);
      // Layer storages are copied from the main map only when module layers are still on;
      // otherwise they are not passed.
      if(sessionData.getModuleData().useModuleMapLayers) {
        mapMgr.setMapImageLayerStorage(systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage());
        mapMgr.setMapLayerQuickSelectStorage(systemObjects_Mgrs.getMapMgr().getMainMap().getMapLayerQuickSelectStorage());
      }
      // Called only after every setter above. The component create calls follow it.
      mapMgr.doInit();
      // If chosen to display the PointerPositionPanel
      if(pointerPositionPanelVisible) {
        // The pointer position panel is fetched from the MapMgr after its doInit and placed into
        // the view panel.
        replayMapViewPanel.setMapPointerPositionPanel(mapMgr.getMapPointerPositionPanel());
      }
      
      // now the components
      mapMgr.createBackground();
      // This step and the later layer steps all depend on the flag that may have been cleared at
      // the start of this method.
      if(sessionData.getModuleData().useModuleMapLayers) {
        systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage().getMapImageLayerArray();
      }
      // Grid lines are built only when the main map uses a grid, matching the grid colors copied
      // earlier.
      if(systemObjects_Mgrs.getMapMgr().getMainMap().getGridUse()) {
        mapMgr.createGrid();
      }
      
      // Fires
      mapMgr.createFireMgrClient();
      //create the object layer if objects are used
      if(sessionData.getModuleData().useModuleMapObjects) {
        // Objects get their own client only when the module uses map objects. Fires, units,
        // symbols and the after-action review are created on every build.
        mapMgr.createObjectMgrClient();
      }
      mapMgr.createUnitMgrClient();
      mapMgr.createSymbolClientControl();
      mapMgr.createAfterActionReview();
      
      // if Layer used create Panel else do not
      if(sessionData.getModuleData().useModuleMapLayers) {
        // The start layer is checked against the main map's layer storage; an unknown name is
        // reported and replaced by an empty string.
        parseMapLayerQuickSelectStartLayer(sessionData.getManagerData().getReplayConfigHT());
        
        // Position, size and button grid are parsed only for a visible quick-select panel.
        // Otherwise createMapLayerClientControl receives their current values, which are initially
        // (-1,-1), 0x0 and null.
        if(mapLayerQuickSelectPanelVisible) {
          parseMapLayerQuickSelectPanelPos(sessionData.getManagerData().getReplayConfigHT());
          parseMapLayerQuickSelectPanelSize(sessionData.getManagerData().getReplayConfigHT());
          parseMapLayerQuickSelectButtonGridLayout(sessionData.getManagerData().getReplayConfigHT());
        }
        // Map Layers
        mapMgr.createMapLayerClientControl(
            mapLayerQuickSelectPanelVisible
            , mapLayerQuickSelectPanelPos
            , mapLayerQuickSelectPanelSize
            , mapLayerQuickSelectButtonGridLayout
            );
      }
      
      // Create this for the Replayer to add to the ReplayMapPanel
      if(sessionData.getModuleData().useModuleMapLayers &&
          mapLayerQuickSelectPanelVisible == true) {
        // The quick-select panel is taken only when layers are used and the panel is visible. The
        // setter also adds it to the managers' UI2DMgr.
        setMapLayerQuickSelectPanel(mapMgr.getMapLayerClientControl().getMapLayerQuickSelectPanel());
      }
      //set the propertyPanels
      if(symbolPalettePanelVisible) {
      }
      if(objectPalettePanelVisible) {
      }
      if(unitPalettePanelVisible) {
      }
      if(firePalettePanelVisible) {
      }
      if(unitInfoOutlinePanelVisible) {
        // Takes the V4 outline panel from the unit client control. The setter adds it to ui2DMgr
        // and places it using the panel's own position and size.
        setUnitInfoOutlineV4Panel(mapMgr.getUnitClientControl().getUnitInfoDisplayOutlineV4Panel());
      }
      if(unitDetailMainPanelVisible) {
        setUnitDetailMainPanel(mapMgr.getUnitClientControl().getUnitDetailMainPanel());
      }
      // Layout is refreshed after all side panels are set, and the map background image is updated
      // last.
      replayMapViewPanel.layoutUpdate();
      mapMgr.updateBackgroundImage();
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Error : Unable to show fire map : " + e.toString());
      throw e;
    }
  }
  
  // Session methods
  
  public void updateAllUnitsPosAndIntentionOnRoleMap() throws Exception {
    try {
      UnitData[] unitDatas = sessionData.getUnitDataStorage().getAllUnitsInTheSession();
      for(int i=0; i<unitDatas.length; i++) {
          mapMgr.getUnitClientControl().setUnitIntentionOnMap(unitDatas[i].getIDNr(), unitDatas[i].getIntention());
          mapMgr.getUnitClientControl().setUnitPositionOnMap(unitDatas[i].getIDNr(),
            unitDatas[i].getPos(),
            unitDatas[i].getActivity(),
            unitDatas[i].getIsPositionVisibleOnMap(), 
            true,
            false);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Error : Unable update All Units Pos And Intention On Role Map : " + e.toString());
      throw e;
    }
  }
  
  public void setSessionControlMgr(SessionControlMgr sessionControlMgr) {
    this.sessionControlMgr = sessionControlMgr;
  }
  
  public SessionControlMgr getSessionControlMgr() {
    return sessionControlMgr;
  }
  
  /**
   * Builds a fresh SessionControlMgr wired to the same environment, session data, timer, UI table
   * and replay frame. Its layout comes from the replay config's simulation map layout, and its
   * role and layout name are both the fixed text sessionControlMgr. No session log is given. Its
   * doInit runs only after all these settings, and each call adds one more listener to
   * clientTimer.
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
    sessionControlMgr.setUserInterfaceLayoutConfigElement(sessionConfigTool.getReplayConfigSimulationMapLayout(sessionData.getManagerData().sessionConfigDoc));
    sessionControlMgr.setRoleIDName("sessionControlMgr");
    sessionControlMgr.setUserInterfaceLayoutName("sessionControlMgr");
    sessionControlMgr.setSessionLog(null);
    sessionControlMgr.setMailConfigHT(sessionData.getMailConfigHT());
    sessionControlMgr.setCodeBase(codeBase);
    sessionControlMgr.setMainFrame(replayFrame);
    sessionControlMgr.setReplayFrame(replayFrame);
    sessionControlMgr.doInit();
    
    // create an event listener for the start or stop of the SessionControl's timer
    clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
          // The listener reads the sessionControlMgr field when an event arrives. Every listener
          // registered so far therefore forwards to the latest manager.
          try {
            // The new value is cast to Boolean and unboxed. A null or non-Boolean value throws,
            // and the catch logs a warning without changing the running state.
            boolean on = (Boolean)propertyChangeEvent.getNewValue();
            sessionControlMgr.setSessionRunning(on);
        }catch(Exception e) {
          systemObjects_Env.getErrorLog().warning("Error while processing propertyChange : SessionControlMgr.Timer");
        }
      }
    });
  }
  
  /**
   * Loads the whole log file as bytes, turns them into a String with the platform default charset,
   * parses it as a plain, non-XML fire event list and redraws the fires. A read or parse failure
   * happens before display, so it is logged as severe and the fire layer is not touched.
   */
  public void parseFireLog(String fireLogFilePathAndName) {
    FireStateParser fireStateParser = new FireStateParser();
    fireStateParser.doInit();
    try {
      String fireLogSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(fireLogFilePathAndName));
      Vector fireVector = fireStateParser.createFireEventVectorFromFireEventListStringNoXML(fireLogSt);
      displayFireEvents(fireVector);
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
    }    
  }
  
  /**
   * Does nothing while mapMgr is null. Otherwise it clears the fire layer first, so an empty
   * vector just removes all fires, then inserts each element in vector order. Each element must be
   * a SessionLogEventObjectValue; otherwise the cast throws, after the earlier elements were
   * already inserted.
   */
  public void displayFireEvents(Vector fireVector) {
    if(mapMgr != null) {
      mapMgr.getFireClientControl().clearFireLayer();
      for(int i=0; i<fireVector.size(); i++) {
        mapMgr.insertFireEvent((SessionLogEventObjectValue) fireVector.get(i));
      }
    }
  }
  

  // ************** Visible Panel's *******************
  // Visible Panel's
  public boolean unitDetailMainPanelVisible = false;
  /**
   * Both unit-info flags come from the session config tool with a default of true. The palette
   * flags below start false and change only when their table entry is read.
   */
  public boolean unitInfoOutlinePanelVisible = false;
  /**
   * Reads the visibility flags and palette lists. The first two come from the manager interface
   * layout element, the rest from the replay config table. The visible-object and visible-fire
   * lists are checked against the type storages as they are read, and the quick-select flag is
   * read only while module layers are on.
   */
  private void parseVisiblePanels() {
    unitDetailMainPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
        "Replay"
        , "SimulationMapLayout"
        , sessionData.getManagerData().getManagerInterfaceLayoutConfigElement()
        , "UnitInfoDetail"
        , "Visible", true);
    unitInfoOutlinePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
        "Replay"
        , "SimulationMapLayout"
        , sessionData.getManagerData().getManagerInterfaceLayoutConfigElement()
        , "UnitInfoOutline"
        , "Visible"
        , true);
      
    // parse all used Panels
    parseFirePalettePanelVisible(sessionData.getManagerData().getReplayConfigHT());    
    parseVisibleFiresInPalette(sessionData.getManagerData().getReplayConfigHT());     
    parseMapPanelVisible(sessionData.getManagerData().getReplayConfigHT());
    parseSymbolPalettePanelVisible(sessionData.getManagerData().getReplayConfigHT());
    parseObjectPalettePanelVisible(sessionData.getManagerData().getReplayConfigHT());
    parseVisibleObjectsInPalette(sessionData.getManagerData().getReplayConfigHT());
    parsePointerPositionPanelVisible(sessionData.getManagerData().getReplayConfigHT());
    parseSessionIDPanelVisible(sessionData.getManagerData().getReplayConfigHT());
    parseTimePanelVisible(sessionData.getManagerData().getReplayConfigHT());
    parseUnitPalettePanelVisible(sessionData.getManagerData().getReplayConfigHT());
    parseWindPanelVisible(sessionData.getManagerData().getReplayConfigHT());
    parseLoggaVisible(sessionData.getManagerData().getReplayConfigHT());
    // Map Layers
    if(sessionData.getModuleData().useModuleMapLayers) {
      parseMapLayerQuickSelectPanelVisible(sessionData.getManagerData().getReplayConfigHT());           
    }
  }
  
  public boolean timePanelVisible = false;
  /**
   * Pattern shared by every Visible parser here: "true" or "false", in any letter case, sets the
   * flag, and any other text sets it false and reports the value. When the key is absent, st is
   * null and the first equalsIgnoreCase throws; the catch then logs a warning and the flag keeps
   * its previous value, which is false the first time.
   */
  public void parseTimePanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-Time-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        timePanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        timePanelVisible = false;  
      }else if(st != null) {
        timePanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object Time.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"Time\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseTimePanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-Map-Visible'.");
    }
  }
  
  public boolean windPanelVisible = false;
  /**
   * Same rules as parseTimePanelVisible, for the Wind entry.
   */
  public void parseWindPanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-Wind-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        windPanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        windPanelVisible = false;  
      }else if(st != null) {
        windPanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object Wind.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"Wind\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseWindPanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-Map-Visible'.");
    }
  }
  
  public boolean mapPanelVisible = false;
  /**
   * Same rules, for the Map entry.
   */
  public void parseMapPanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-Map-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        mapPanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        mapPanelVisible = false;  
      }else if(st != null) {
        mapPanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object Map.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"Map\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseMapPanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-Map-Visible'.");
    }
  }
  
  public boolean pointerPositionPanelVisible = false;
  /**
   * Same rules. The flag sets the MapMgr's pointer position option and decides whether createUI
   * moves that panel into the view panel.
   */
  public void parsePointerPositionPanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-PointerPosition-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        pointerPositionPanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        pointerPositionPanelVisible = false;  
      }else if(st != null) {
        pointerPositionPanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object PointerPosition.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"PointerPosition\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parsePointerPositionPanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-PointerPosition-Visible'.");
    }
  }
  
  public boolean unitPropertyPanelVisible = false;
  /**
   * Same rules, keyed on UnitInfoDetail-Visible. It writes unitPropertyPanelVisible, which is
   * separate from the unitDetailMainPanelVisible flag that parseVisiblePanels fills for the same
   * object name.
   */
  public void parseUnitPropertyPanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-UnitInfoDetail-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        unitPropertyPanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        unitPropertyPanelVisible = false;  
      }else if(st != null) {
        unitPropertyPanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object UnitInfoDetail.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"UnitInfoDetail\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseUnitPropertyPanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-PointerPosition-Visible'.");
    }
  }
  
  public boolean unitPalettePanelVisible = false;
  /**
   * Same rules; the flag decides whether the MapMgr is told to use a unit palette.
   */
  public void parseUnitPalettePanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-UnitPalette-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        unitPalettePanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        unitPalettePanelVisible = false;  
      }else if(st != null) {
        unitPalettePanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object UnitPalette.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"UnitPalette\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseUnitPalettePanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-PointerPosition-Visible'.");
    }
  }
  
  public boolean objectPalettePanelVisible = false;
  /**
   * Same rules; the flag decides whether the MapMgr is told to use an object palette, whose
   * contents come from parseVisibleObjectsInPalette.
   */
  public void parseObjectPalettePanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-ObjectPalette-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        objectPalettePanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        objectPalettePanelVisible = false;  
      }else if(st != null) {
        objectPalettePanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object ObjectPalette.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"ObjectPalette\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseObjectPalettePanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-PointerPosition-Visible'.");
    }
  }
  
  public String visibleObjectsInPalette = "";
  /**
   * A missing entry becomes an empty list rather than null before the check runs.
   */
  public void parseVisibleObjectsInPalette(Hashtable ht) {
    try {
      visibleObjectsInPalette = (String) ht.get("SimulationMapLayout-ObjectPalette-VisibleObjects".toUpperCase());
      if(visibleObjectsInPalette == null) {
        visibleObjectsInPalette = "";
      }
      checkVisibleObjectsInPalette();
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-PointerPosition-Visible'.");
    }
  }
  
  /**
   * Splits the list at commas and looks up each name in the object type storage, where -1 means
   * unknown. Unknown names are collected quoted, each followed by a comma: for "A,B,C" with B and
   * C unknown, the text is 'B','C', and one error naming them and the whole list goes to the
   * environment's config-check output. An empty list is not checked, and the list is kept
   * unchanged even when it holds unknown names.
   */
  public void checkVisibleObjectsInPalette() {
    try {
      if(visibleObjectsInPalette.length() > 0) {
        String[] visibleObjectsInPaletteArray = systemObjects_Env.getTools().stringTool.textToArray(visibleObjectsInPalette, ",");
        String unAllowedObjectTypes = "";
        for(int i=0; i<visibleObjectsInPaletteArray.length; i++) {
          if(sessionData.getObjectTypeStorage().getIDNr(visibleObjectsInPaletteArray[i]) == -1) {
            unAllowedObjectTypes = unAllowedObjectTypes + "'" + visibleObjectsInPaletteArray[i] + "',";
          }
        }
        if(unAllowedObjectTypes.length() > 0) {
          String ste = "Error while parsing attribute 'VisibleObjects' for Replayer's SessionControlLayout object ObjectPalette.\r\nObject types " + unAllowedObjectTypes + " Not allowed.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"ObjectPalette\"\r\n        VisibleObjects = \"" + visibleObjectsInPalette + "\"\r\n"
              + "Error report generated by weldelor.client.replay.replayMapView.parseObjectPalettePanelVisible.\r\n";
          systemObjects_Env.configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-ObjectPalette-VisibleObjects'.");
    }
  }
  
  public String visibleFiresInPalette = "";
  /**
   * Same handling as the object list: an absent entry becomes empty, then each name is checked.
   */
  public void parseVisibleFiresInPalette(Hashtable ht) {
    try {
      visibleFiresInPalette = (String) ht.get("SimulationMapLayout-FirePalette-VisibleFires".toUpperCase());
      if(visibleFiresInPalette == null) {
        visibleFiresInPalette = "";
      }
      checkVisibleFiresInPalette();
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-PointerPosition-Visible'.");
    }
  }
  
  /**
   * Checks each fire name against the fire state type storage, the same way as the object check,
   * and reports all unknown names together in one error.
   */
  public void checkVisibleFiresInPalette() {
    try {
      if(visibleFiresInPalette.length() > 0) {
        String[] visibleObjectsInPaletteArray = systemObjects_Env.getTools().stringTool.textToArray(visibleFiresInPalette, ",");
        String unAllowedFireTypes = "";
        for(int i=0; i<visibleObjectsInPaletteArray.length; i++) {
          if(sessionData.getFireStateTypeStorage().getIDNr(visibleObjectsInPaletteArray[i]) == -1) {
            unAllowedFireTypes = unAllowedFireTypes + "'" + visibleObjectsInPaletteArray[i] + "',";
          }
        }
        if(unAllowedFireTypes.length() > 0) {
          String ste = "Error while parsing attribute 'VisibleFires' for Replayer's SimulationMapLayout object FirePalette.\r\nFire types " + unAllowedFireTypes + " Not allowed.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"FirePalette\"\r\n        VisibleFires = \"" + visibleFiresInPalette + "\"\r\n"
              + "Error report generated by weldelor.client.replay.replayMapView.parseFirePalettePanelVisible.\r\n";
          systemObjects_Env.configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SessionControlLayout-FirePalette-VisibleFires'.");
    }
  }
  
  public boolean firePalettePanelVisible = false;
  /**
   * Same rules; the flag decides whether the MapMgr is told to use a fire palette.
   */
  public void parseFirePalettePanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-FirePalette-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        firePalettePanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        firePalettePanelVisible = false;  
      }else if(st != null) {
        firePalettePanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object FirePalette.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"FirePalette\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseFirePalettePanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-PointerPosition-Visible'.");
    }
  }
  
  public boolean symbolPalettePanelVisible = false;
  /**
   * Same rules; the flag decides whether the MapMgr is told to use a symbol palette.
   */
  public void parseSymbolPalettePanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-SymbolPalette-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        symbolPalettePanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        symbolPalettePanelVisible = false;  
      }else if(st != null) {
        symbolPalettePanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object SymbolPalette.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"SymbolPalette\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseSymbolPalettePanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-PointerPosition-Visible'.");
    }
  }
  
  
  
  
  // Map Panel Size
  private Dimension mapPanelSize = new Dimension(0,0);
  /**
   * Returns the same Dimension object that createUI passes to the MapMgr.
   */
  public Dimension getMapPanelSize() {
    return mapPanelSize;
  }
  /**
   * Reads the Map-Size entry from the replay config and splits it at the first comma: "640,480"
   * gives index 3, then "640" and "480", so the panel is 640x480. A leading space, as in " 480",
   * makes new Integer fail. On any failure the old size stays, 0x0 at first, and the zero check
   * reports it through the configCheckOutput field.
   */
  private void parseMapPanelSize(Hashtable configUIHT) {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    try {
      // get the dimension from the replay configuration
      sizeSt = (String) configUIHT.get("SimulationMapLayout-Map-Size".toUpperCase());
      // extract dimension from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0,separatorPos);
      sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      // Finished with the point creation!
      mapPanelSize = new Dimension(new Integer(sizeX).intValue(), new Integer(sizeY).intValue());
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout-Map-Size', sizeX='" + sizeX + "', sizeY='" + sizeY + "'"  );
    }
    if(mapPanelSize.width == 0 || mapPanelSize.height == 0) {
      String st = "Error while parsing attribute Map size in manager's UserInterfaceLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"Map\" ...\r\n"
          + "            Size = \"" + sizeSt + "\"\r\n"
          + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseMapPanelSize.\r\n";
      configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  
  // Session Control Panel Dimension
  private Dimension sessionControlPanelSize = new Dimension(0,0);
  public Dimension getSessionControlPanelSize() {
    return sessionControlPanelSize;
  }
  /**
   * Same parsing as the map size, for the SessionControl-Size entry. A failure keeps the old
   * value, and a zero side is reported.
   */
  private void parseSessionControlPanelSize(Hashtable configUIHT) {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    try {
      // get the dimension from the replay configuration
      sizeSt = (String) configUIHT.get("SimulationMapLayout-SessionControl-Size".toUpperCase());
      // extract dimension from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0,separatorPos);
      sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      // Finished with the point creation!
      sessionControlPanelSize = new Dimension(new Integer(sizeX).intValue(), new Integer(sizeY).intValue());
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout-SessionControl-Size', sizeX='" + sizeX + "', sizeY='" + sizeY + "'"  );
    }
    if(sessionControlPanelSize.width == 0 || sessionControlPanelSize.height == 0) {
      String st = "Error while parsing attribute SessionControl size in manager's UserInterfaceLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"SessionControl\" ...\r\n"
          + "            Size = \"" + sizeSt + "\"\r\n"
          + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseSessionControlPanelSize.\r\n";
      configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  
  public boolean loggaVisible = false;
  /**
   * Same Visible rules, for the Logga entry, except that a failure is only logged, without a stack
   * trace.
   */
  public void parseLoggaVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-Logga-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        loggaVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        loggaVisible = false;
      }else if(st != null) {
        loggaVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SessionControlLayout object SessionID.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout ...\r\n        <Object Name=\"Logga\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseLoggaVisible\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-Logga-Visible'."  );
    }
  }
  
  public boolean sessionIDPanelVisible = false;
  /**
   * Same rules, for the SessionID entry.
   */
  public void parseSessionIDPanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-SessionID-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        sessionIDPanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        sessionIDPanelVisible = false;  
      }else if(st != null) {
        sessionIDPanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Manager's SimulationMapLayout object SessionID.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"SessionID\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseSessionIDPanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-PointerPosition-Visible'.");
    }
  }
  
  // GotoTimeControl
  private GotoTimeControlPanel gotoTimeControlPanel = null;
  /**
   * Removes the previous panel from the managers' UI2DMgr before storing the new one; it does not
   * add the new panel itself.
   */
  public void setGotoTimeControlPanel(GotoTimeControlPanel gotoTimeControlPanel) {
    if(this.gotoTimeControlPanel != null) {
      systemObjects_Mgrs.getUI2DMgr().removePanel(this.gotoTimeControlPanel);
    }
    this.gotoTimeControlPanel = gotoTimeControlPanel;
  }
  /**
   * The panel receives the environment and this manager, then doInit and layoutMake run before it
   * is stored. createUI calls this method on every build.
   */
  public void createGotoTimeControlPanel() {
    GotoTimeControlPanel gotoTimeControlPanel = new GotoTimeControlPanel();
    gotoTimeControlPanel.setEnv(this.systemObjects_Env);
    gotoTimeControlPanel.setReplayMapViewMgr(this);
    gotoTimeControlPanel.doInit();
    gotoTimeControlPanel.layoutMake();
    setGotoTimeControlPanel(gotoTimeControlPanel);
  }
  // GotoTimeControl Position
  private Point gotoTimeControlPanelPos = new Point(-1,-1);
  /**
   * Returns (-1,-1) until parseGotoTimeControlPanelPos succeeds.
   */
  public Point getGotoTimeControlPanelPos() {
    return gotoTimeControlPanelPos;
  }
  /**
   * Parses the GotoTimeControl-Pos entry as x,y split at the first comma; "10,20" gives (10,20).
   * -1 marks an unparsed coordinate, so a failed parse keeps the old point and an error is
   * reported if either side is still -1. A configured -1 is reported the same way.
   */
  private void parseGotoTimeControlPanelPos(Hashtable configUIHT) {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";
    try {
      sizeSt = (String) configUIHT.get("SimulationMapLayout-GotoTimeControl-Pos".toUpperCase());
      // extract point from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0,separatorPos);
      locationY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      // Finished with the point creation!
      gotoTimeControlPanelPos = new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
    }catch(Exception e) {
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout-GotoTimeControl-Pos', locationX='" + locationX + "', locationY='" + locationY + "'"  );
    }
    if(gotoTimeControlPanelPos.x == -1 || gotoTimeControlPanelPos.y == -1) {
      String st = "Error while parsing attribute GotoTimeControl Pos in Replay UserInterfaceLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"GotoTimeControl\" ...\r\n"
          + "            Pos = \"" + sizeSt + "\"\r\n"
          + "Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseGotoTimeControlPanelPos.\r\n";
      configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }

  // GotoTimeControl Size
  private Dimension gotoTimeControlPanelSize = new Dimension(0,0);
  public Dimension getGotoTimeControlPanelSize() {
    return gotoTimeControlPanelSize;
  }
  /**
   * Same parsing for the GotoTimeControl-Size entry, with 0 as the unparsed marker for either
   * side.
   */
  private void parseGotoTimeControlPanelSize(Hashtable configUIHT) {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    try {
      sizeSt = (String) configUIHT.get("SimulationMapLayout-GotoTimeControl-Size".toUpperCase());
      // extract dimension from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0,separatorPos);
      sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      // Finished with the point creation!
      gotoTimeControlPanelSize = new Dimension(new Integer(sizeX).intValue(), new Integer(sizeY).intValue());
    }catch(Exception e) {
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout-GotoTimeControl-Size', sizeX='" + sizeX + "', sizeY='" + sizeY + "'"  );
    }
    if(gotoTimeControlPanelSize.width == 0 || gotoTimeControlPanelSize.height == 0) {
      String st = "Error while parsing attribute GotoTimeControl size in Replay UserInterfaceLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"GotoTimeControl\" ...\r\n"
          + "            Size = \"" + sizeSt + "\"\r\n"
          + "Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseGotoTimeControlPanelSize.\r\n";
      configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  
  
  
  
  // ReportControl
  private ReportControlPanel reportControlPanel = null;
  /**
   * Removes the previous panel from the managers' UI2DMgr before storing the new one; it does not
   * add the new one.
   */
  public void setReportControlPanel(ReportControlPanel reportControlPanel) {
    if(this.reportControlPanel != null) {
      systemObjects_Mgrs.getUI2DMgr().removePanel(this.reportControlPanel);
    }
    this.reportControlPanel = reportControlPanel;
  }
  /**
   * Builds and initializes a report control panel for this manager, in the same order of steps as
   * the goto-time panel.
   */
  public void createReportControlPanel() {
    reportControlPanel = new ReportControlPanel();
    reportControlPanel.setEnv(this.systemObjects_Env);
    reportControlPanel.setReplayMapViewMgr(this);
    reportControlPanel.doInit();
    reportControlPanel.layoutMake();
    setReportControlPanel(reportControlPanel);
  }
  // ReportControl Position
  private Point reportControlPanelPos = new Point(-1,-1);
  public Point getReportControlPanelPos() {
    return reportControlPanelPos;
  }
  /**
   * Same x,y parsing for the ReportControl-Pos entry, with -1 as the unparsed marker.
   */
  private void parseReportControlPanelPos(Hashtable configUIHT) {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";
    try {
      sizeSt = (String) configUIHT.get("SimulationMapLayout-ReportControl-Pos".toUpperCase());
      // extract point from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0,separatorPos);
      locationY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      // Finished with the point creation!
      reportControlPanelPos = new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
    }catch(Exception e) {
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout-ReportControl-Pos', locationX='" + locationX + "', locationY='" + locationY + "'"  );
    }
    if(reportControlPanelPos.x == -1 || reportControlPanelPos.y == -1) {
      String st = "Error while parsing attribute ReportControl Pos in Replay UserInterfaceLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"ReportControl\" ...\r\n"
          + "            Pos = \"" + sizeSt + "\"\r\n"
          + "Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseReportControlPanelPos.\r\n";
      configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }

  // ReportControl Size
  private Dimension reportControlPanelSize = new Dimension(0,0);
  public Dimension getReportControlPanelSize() {
    return reportControlPanelSize;
  }
  /**
   * Same width,height parsing for the ReportControl-Size entry, with 0 as the unparsed marker.
   */
  private void parseReportControlPanelSize(Hashtable configUIHT) {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    try {
      sizeSt = (String) configUIHT.get("SimulationMapLayout-ReportControl-Size".toUpperCase());
      // extract dimension from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0,separatorPos);
      sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      // Finished with the point creation!
      reportControlPanelSize = new Dimension(new Integer(sizeX).intValue(), new Integer(sizeY).intValue());
    }catch(Exception e) {
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout-ReportControl-Size', sizeX='" + sizeX + "', sizeY='" + sizeY + "'"  );
    }
    if(reportControlPanelSize.width == 0 || reportControlPanelSize.height == 0) {
      String st = "Error while parsing attribute ReportControl size in Replay UserInterfaceLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"ReportControl\" ...\r\n"
          + "            Size = \"" + sizeSt + "\"\r\n"
          + "Error report generated by weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel.parseReportControlPanelSize.\r\n";
      configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }

  
  
  // ReplayInfoPanel
  private ReplayInfoPanel replayInfoPanel;
  private void setReplayInfoPanel(ReplayInfoPanel replayInfoPanel) {
    this.replayInfoPanel = replayInfoPanel;
  }
  /**
   * Any failure is only logged. The field keeps the new panel even if its doInit threw, because
   * the assignment happens first.
   */
  public void createReplayInfoPanel() {
    try {
      replayInfoPanel = new ReplayInfoPanel();
      replayInfoPanel.setConfigUIHT(configUIHT);
      replayInfoPanel.doInit();
    }catch(Exception e) {
      systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
    }
  }
  
  
  private MapLayerQuickSelectlPanel mapLayerQuickSelectPanel;
  /**
   * Removes the old panel from the managers' UI2DMgr, then stores the new one and adds it there
   * under the name MapLayerQuickSelect.
   */
  public void setMapLayerQuickSelectPanel(MapLayerQuickSelectlPanel mapLayerQuickSelectPanel) {
    if(this.mapLayerQuickSelectPanel != null) {
      systemObjects_Mgrs.getUI2DMgr().removePanel(this.mapLayerQuickSelectPanel);
    }
    this.mapLayerQuickSelectPanel = mapLayerQuickSelectPanel;
    systemObjects_Mgrs.getUI2DMgr().addPanel(mapLayerQuickSelectPanel,"MapLayerQuickSelect");
  }
  

  /**
   * Part of the detail-update interface: asks the view panel to refresh its UI, so
   * replayMapViewPanel must exist whenever this is called.
   */
  @Override
  public void updatePanelsLayout() {
    replayMapViewPanel.updateUI();
    
  }

  // LayerQuickSelect panel class
  public boolean mapLayerQuickSelectPanelVisible = false;
  /**
   * Same Visible rules. It is read only when module map layers are on, and it decides whether the
   * quick-select panel's position, size and grid are parsed and whether the panel is added.
   */
  public void parseMapLayerQuickSelectPanelVisible(Hashtable ht) {
    String st = "";
    try {
      st = (String) ht.get("SimulationMapLayout-MapLayerQuickSelect-Visible".toUpperCase());
      if(st.equalsIgnoreCase("True")) {
        mapLayerQuickSelectPanelVisible = true;
      }else if(st.equalsIgnoreCase("False")) {
        mapLayerQuickSelectPanelVisible = false;  
      }else if(st != null) {
        mapLayerQuickSelectPanelVisible = false;
        String ste = "Error while parsing attribute 'Visible' for Replay's SimulationMapLayout object MapLayerQuickSelect.\r\n<ReplayConfig>...\r\n    <SimulationMapLayout>\r\n        <Object Name=\"MapLayerQuickSelect\"\r\n        Visible = \"" + st + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseMapLayerQuickSelectPanelVisible.\r\n";
        configCheckOutput.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SimulationMapLayout-MapLayerQuickSelect-Visible'.");
    }
  }

  
  /**
   * (-1,-1) marks an unparsed position and is what createMapLayerClientControl receives while this
   * has not been parsed.
   */
  private Point mapLayerQuickSelectPanelPos = new Point(-1,-1);
  public Point getMapLayerQuickSelectPanelPos() {
    return mapLayerQuickSelectPanelPos;
  }
  /**
   * Parses x,y at the first comma like the other position parsers. Here a failure resets the point
   * to (-1,-1), so a bad entry ends in the error report below instead of keeping an older value.
   */
  private void parseMapLayerQuickSelectPanelPos(Hashtable configUIHT) {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";
    try {
      sizeSt = (String) configUIHT.get("SimulationMapLayout-MapLayerQuickSelect-Pos".toUpperCase());
      // extract point from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0,separatorPos);
      locationY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      // Finished with the point creation!
      mapLayerQuickSelectPanelPos = new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout', locationX='" + locationX + "', locationY='" + locationY + "'"  );
      mapLayerQuickSelectPanelPos = new Point(-1,-1);
    }
    if(mapLayerQuickSelectPanelPos.x == -1 || mapLayerQuickSelectPanelPos.y == -1) {
      String st = "Error while parsing attribute mapLayerQuickSelectPanel Pos in Replay's SimulationMapLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n"
          + "            Pos = \"" + sizeSt + "\"\r\n"
          + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseMapLayerQuickSelectPanelPos.\r\n";
      configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  
  private Dimension mapLayerQuickSelectPanelSize = new Dimension(0,0);
  public Dimension getMapLayerQuickSelectPanelSize() {
    return mapLayerQuickSelectPanelSize;
  }
  /**
   * The mixed-case key is upper-cased before lookup, so the lowercase start of mapLayerQuickSelect
   * does not matter. A failure resets the size to 0x0, so the zero check reports it.
   */
  private void parseMapLayerQuickSelectPanelSize(Hashtable configUIHT) {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    try {
      sizeSt = (String) configUIHT.get("SimulationMapLayout-mapLayerQuickSelect-Size".toUpperCase());
      // extract dimension from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0,separatorPos);
      sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      // Finished with the point creation!
      mapLayerQuickSelectPanelSize = new Dimension(new Integer(sizeX).intValue(), new Integer(sizeY).intValue());
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout-mapLayerQuickSelectPanel-Size', sizeX='" + sizeX + "', sizeY='" + sizeY + "'"  );
      mapLayerQuickSelectPanelSize = new Dimension(0,0);
    }
    if(mapLayerQuickSelectPanelSize.width == 0 || mapLayerQuickSelectPanelSize.height == 0) {
      String st = "Error while parsing attribute mapLayerQuickSelectPanel Size in Replay's SimulationMapLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n"
          + "            Size = \"" + sizeSt + "\"\r\n"
          + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseMapLayerQuickSelectPanelSize.\r\n";
      configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  
  /**
   * Stays null until parsed or set, and null is what the map layer control receives when the
   * quick-select panel is hidden on the first build.
   */
  private Dimension mapLayerQuickSelectButtonGridLayout = null;
  public void setMapLayerQuickSelectButtonGridLayout(Dimension mapLayerQuickSelectButtonGridLayout) {
    this.mapLayerQuickSelectButtonGridLayout = mapLayerQuickSelectButtonGridLayout;
  }
  public Dimension getMapLayerQuickSelectButtonGridLayout() {
    return mapLayerQuickSelectButtonGridLayout;
  }
  /**
   * Parses two integers at the first comma into width and height; "2,5" gives 2x5. A failure
   * resets the value to 0x0. An error is reported only when both parts are zero, after which the
   * value becomes 0x1; a single zero, as in "3,0", is kept.
   */
  private void parseMapLayerQuickSelectButtonGridLayout(Hashtable configUIHT) {
    String value1 = "";
    String value2 = "";
    String valueSt = "";
    try {
      valueSt = (String) configUIHT.get("SimulationMapLayout-mapLayerQuickSelect-ButtonGridLayout".toUpperCase());
      // extract dimension from text, format: lptPos = "200, 100" (new Point)
      int separatorPos = valueSt.indexOf(",");
      value1 = valueSt.substring(0,separatorPos);
      value2 = valueSt.substring(separatorPos + 1, valueSt.length());
      // Finished with the point creation!
      mapLayerQuickSelectButtonGridLayout = new Dimension(new Integer(value1).intValue(), new Integer(value2).intValue());
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout-mapLayerQuickSelectPanel-ButtonGridLayout', Layout =" + mapLayerQuickSelectButtonGridLayout );
      mapLayerQuickSelectButtonGridLayout = new Dimension(0,0);
    }
    if(mapLayerQuickSelectButtonGridLayout.width == 0 && mapLayerQuickSelectButtonGridLayout.height ==0) {
      String st = "Error while parsing attribute ButtonGridLayout in Replay's SimulationMapLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n"
          + "            ButtonGridLayout = \"" + valueSt + "\"\r\n"
          + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseMapLayerQuickSelectButtonGridLayout.\r\n";
      configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      mapLayerQuickSelectButtonGridLayout = new Dimension(0,1);
    }
  }
  
  private String mapLayerQuickSelectStartLayer = "";
  /**
   * This String overload stores the start layer name, not a grid layout.
   */
  public void setMapLayerQuickSelectButtonGridLayout(String mapLayerQuickSelectStartLayer) {
    this.mapLayerQuickSelectStartLayer = mapLayerQuickSelectStartLayer;
  }
  public String getMapLayerQuickSelectStartLayer() {
    return mapLayerQuickSelectStartLayer;
  }
  /**
   * A missing entry becomes an empty name, which is kept without checking. A non-empty name is
   * looked up in the main map's image layer storage; if no layer matches, it is reported and
   * cleared to empty.
   */
  private void parseMapLayerQuickSelectStartLayer(Hashtable configUIHT) {
    try {
      mapLayerQuickSelectStartLayer = (String) configUIHT.get("SimulationMapLayout-mapLayerQuickSelect-StartLayer".toUpperCase());
    }catch(Exception e) {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse 'SimulationMapLayout-mapLayerQuickSelectPanel-StartLayer', Layer='" + mapLayerQuickSelectStartLayer + "'" );
      mapLayerQuickSelectStartLayer = "";
    }
    if(mapLayerQuickSelectStartLayer == null) {
      mapLayerQuickSelectStartLayer = "";
    }
    if(mapLayerQuickSelectStartLayer.length() > 0) {
      if(systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage().getMapImageLayerWithIDName(mapLayerQuickSelectStartLayer) == null) {
        String st = "Error while parsing attribute StartLayer in Replay's SimulationMapLayout.\r\n"
            + "Map Layer does not exist.\r\n"
            + "<ReplayConfig>\r\n"
            + "    <SimulationMapLayout ...\r\n"
            + "        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n"
            + "            StartLayer = \"" + mapLayerQuickSelectStartLayer + "\"\r\n"
            + "Error report generated by weldelor.client.replay.replayMapView.ReplayMapViewMgr.parseMapLayerQuickSelectStartLayer.\r\n";
        configCheckOutput.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        mapLayerQuickSelectStartLayer = "";
      }
    }
  }
  
  /**
   * Left empty: detail panels offered through this callback are not added to the replay view.
   */
  @Override
  public void addUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel) {
    
  }

  /**
   * Left empty as well, so removal requests have no effect here.
   */
  @Override
  public void removeUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel) {
    
  }
  
  private UnitDetailMainPanel unitDetailMainPanel;
  /**
   * Returns the panel stored by setUnitDetailMainPanel. It is null until createUI sets it, which
   * happens only when that panel is visible.
   */
  public UnitDetailMainPanel getUnitInfoDisplayDetailPanel() {
    return unitDetailMainPanel;
  }
  /**
   * Stores the panel and adds it to the ui2DMgr field under UnitDetailMain, then places it at the
   * position and size the panel itself reports. A previous panel is not removed first.
   */
  public void setUnitDetailMainPanel(UnitDetailMainPanel unitDetailMainPanel) {
    this.unitDetailMainPanel = unitDetailMainPanel;
    ui2DMgr.addPanel(unitDetailMainPanel, "UnitDetailMain");
    unitDetailMainPanel.setLocation(unitDetailMainPanel.getPanelPos());
    unitDetailMainPanel.setSize(unitDetailMainPanel.getPanelSize());
  }

  private UnitInfoDisplayOutlinePanel unitInfoOutlinePanel;
  public UnitInfoDisplayOutlinePanel getUnitInfoOutlinePanel() {
    return unitInfoOutlinePanel;
  }
  /**
   * Same steps as the detail setter, under the name UnitInfoOutline.
   */
  public void setUnitInfoOutlinePanel(UnitInfoDisplayOutlinePanel unitInfoOutlinePanel) {
    this.unitInfoOutlinePanel = unitInfoOutlinePanel;
    ui2DMgr.addPanel(unitInfoOutlinePanel, "UnitInfoOutline");
    unitInfoOutlinePanel.setLocation(unitInfoOutlinePanel.getPanelPos());
    unitInfoOutlinePanel.setSize(unitInfoOutlinePanel.getPanelSize());
  }
  
  private UnitInfoDisplayOutlineV4Panel unitInfoOutlineV4Panel;
  public UnitInfoDisplayOutlineV4Panel getUnitInfoOutlineV4Panel() {
    return unitInfoOutlineV4Panel;
  }
  /**
   * Adds the V4 outline panel to ui2DMgr under UnitInfoOutline, the same name the other outline
   * setter uses, and places it by the panel's own position and size. createUI calls this setter,
   * not the other one.
   */
  public void setUnitInfoOutlineV4Panel(UnitInfoDisplayOutlineV4Panel unitInfoOutlineV4Panel) {
    this.unitInfoOutlineV4Panel = unitInfoOutlineV4Panel;
    ui2DMgr.addPanel(unitInfoOutlineV4Panel, "UnitInfoOutline");
    unitInfoOutlineV4Panel.setLocation(unitInfoOutlineV4Panel.getPanelPos());
    unitInfoOutlineV4Panel.setSize(unitInfoOutlineV4Panel.getPanelSize());
  }

}
