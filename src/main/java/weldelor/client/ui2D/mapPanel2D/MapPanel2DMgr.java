/*
 * Sets up and repaints the client's 2D map view and routes user input on it to the map layers.
 * layoutMake builds the map canvas, optional scroll bars, coordinate strips for a square or
 * hexagon grid, corner filler panels and the layer control panels, then initMapLayers creates the
 * layers each enabled module needs, all sharing one map geometry. layoutPanels recomputes every
 * bound on resize, and gameLoopDo composites the visible layers, in storage order and scrolled by
 * the scroll bars, into double-buffered canvases. Mouse and key events go to the layers flagged as
 * listeners. The environment, managers, session data, ui2DMgr and basePanelsMgr must be set before
 * layoutMake, and layoutMake must run before layers are created or events arrive.
 */
package weldelor.client.ui2D.mapPanel2D;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.sessionControl.SessionControlMgr;
import weldelor.client.ui.unit.UnitMgrClient;
import weldelor.client.ui.unit.UnitOverViewLayer;
import weldelor.client.ui2D.BasePanelsMgr;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerControlTabPanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorage;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorageControlSelectPanel;
import weldelor.client.ui2D.mapPanel2D.layers.AssignmentLayer;
import weldelor.client.ui2D.mapPanel2D.layers.Background;
import weldelor.client.ui2D.mapPanel2D.layers.FireLayer;
import weldelor.client.ui2D.mapPanel2D.layers.HexagonLayer;
import weldelor.client.ui2D.mapPanel2D.layers.MapIDNrs;
import weldelor.client.ui2D.mapPanel2D.layers.Matrix;
import weldelor.client.ui2D.mapPanel2D.layers.MatrixDyrk;
import weldelor.client.ui2D.mapPanel2D.layers.MissileLayer;
import weldelor.client.ui2D.mapPanel2D.layers.OSMLayer;
import weldelor.client.ui2D.mapPanel2D.layers.OSMLayer2;
import weldelor.client.ui2D.mapPanel2D.layers.ObjectLayer;
import weldelor.client.ui2D.mapPanel2D.layers.PersonLayer;
import weldelor.client.ui2D.mapPanel2D.layers.PersonnelLayer;
import weldelor.client.ui2D.mapPanel2D.layers.ResourcesFire;
import weldelor.client.ui2D.mapPanel2D.layers.ResourcesFireHiBuilding;
import weldelor.client.ui2D.mapPanel2D.layers.ResourcesFirstResponce;
import weldelor.client.ui2D.mapPanel2D.layers.ResourcesTraffic;
import weldelor.client.ui2D.mapPanel2D.layers.RiskFire;
import weldelor.client.ui2D.mapPanel2D.layers.RiskFireHiBuilding;
import weldelor.client.ui2D.mapPanel2D.layers.RiskTraffic;
import weldelor.client.ui2D.mapPanel2D.layers.RoadEditorLayer;
import weldelor.client.ui2D.mapPanel2D.layers.StatePreparednessFire;
import weldelor.client.ui2D.mapPanel2D.layers.StatePreparednessFireHiBuilding;
import weldelor.client.ui2D.mapPanel2D.layers.StatePreparednessFirstResponce;
import weldelor.client.ui2D.mapPanel2D.layers.StatePreparednessTraffic;
import weldelor.client.ui2D.mapPanel2D.layers.StateTimeFire;
import weldelor.client.ui2D.mapPanel2D.layers.StateTimeFireHiBuilding;
import weldelor.client.ui2D.mapPanel2D.layers.StateTimeTraffic;
import weldelor.client.ui2D.mapPanel2D.layers.StationLayer;
import weldelor.client.ui2D.mapPanel2D.layers.TopLayer;
import weldelor.client.ui2D.mapPanel2D.layers.UnitLayer;
import weldelor.client.ui2D.mapPanel2D.layers.VehicleLayer;
import weldelor.client.ui2D.mapPanel2D.layers.XPlaneLayer;
import weldelor.client.ui2D.osm2.OSM2DataImport;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapConstants;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.osm2.gui.DemoFrame2;
import weldelor.tools.tools.StringTools;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferStrategy;
import java.util.Hashtable;
import weldelor.tools.osm.c3osm.OSMTool;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerControlPanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerControlSelectPanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import java.awt.Image;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.global.role.RoleData;
import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import weldelor.global.assignment.AssignmentData;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import weldelor.tools.osm2.pathengine.GeographicalBoundary2;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerEditFrame;
import weldelor.tools.tools.FileTools;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Manager of the 2D map panel: holds the map canvases, the coordinate borders,
 * the map layers and the session, size and client settings.
 */
public class MapPanel2DMgr implements MouseListener, MouseWheelListener, MouseMotionListener, KeyListener{
	/**
	 * Environment giving UI settings, the C3 system type and tools. layoutMake, parseConfigUI and
	 * every layer set-up dereference it without a null check, so systemObjects_SetEnv has to be
	 * called before any of them.
	 */
	private Environment systemObjects_Env;
	/**
	 * Manager registry used for almost every lookup here: map, OSM2, station, vehicle, unit and
	 * config tools. It must be set before doInit and layoutMake, which read the main map's size
	 * through it straight away.
	 */
	private Managers systemObjects_Mgrs;
	public void systemObjects_SetEnv(Environment ei){
		this.systemObjects_Env = ei;
	}
	
	public void systemObjects_SetManagers(Managers mi){
		this.systemObjects_Mgrs = mi;
	}
    
    // anzeige einer umrandung der komponente
    public boolean borderVisble = true;
        
    /**
     * Public and assigned directly by the owner. layoutMake only prints a message when it is null
     * and then goes on to use it, so a missing assignment ends in a NullPointerException during
     * layout.
     */
    public UI2DMgr ui2DMgr;
    
    // schrittgroesse
    private int mapPosSize = 0;
    /**
     * Number of grid cells across and down. layoutMake copies them from the main map, or from the
     * Dyrk values when that module is on. They feed mapSizeBit, every layer's map size, and the
     * row flip in the coordinate conversions.
     */
    private int mapSizeX   = 0;
    private int mapSizeY   = 0;
    /**
     * Geometry used instead of the main map's when useModuleDyrk is set: 36-pixel cells, 50 by 60
     * cells, so 1800 by 2160 pixels. doInit replaces the cell counts with a quarter of the main
     * map's size when the SSP module is on.
     */
    private int mapPosSizeDyrk = 36;
    private int mapSizeXDyrk = 50;
    private int mapSizeYDyrk = 60;
    
    // Koordinaten
    public boolean mapCoordinatePanelVisibleNorth = false;
    public boolean mapCoordinatePanelVisibleEast  = false;
    public boolean mapCoordinatePanelVisibleSouth = false;
    public boolean mapCoordinatePanelVisibleWest  = false;
    
    // border panel sizen und textposition
    private int mapCoordinatePanelYWidth   = 30;
    private int mapCoordinatePanelYTextPosX =  5;
    private int mapCoordinatePanelYTextPosY = -6;
    private int mapCoordinatePanelXHeight   = 42;
    private int mapCoordinatePanelXTextPosX = -12;
    private int mapCoordinatePanelXTextPosY =  12;
    
    private Font mapCoordinatePanelFont = new Font("Dialog", Font.PLAIN, 12);
    private Font borderFont = new Font("Dialog", Font.PLAIN, 10);
    
    // anzahl der schritte pro schrittgroesse in zeile bzw spalte => x und y koordinaten der karte
    private Dimension mapSizeBit;
    
    // name des panel
    private String panelTitel = "Map";
    
    // kontroll schalter
    private boolean dyrk              = true;
    /**
     * Passed as setUseLayer to the station, assignment, vehicle, X-Plane and personnel layers, so
     * this one switch covers all five.
     */
    private boolean useStationLayer   = true;
    private boolean useOSMLayer       = true;
    private boolean useOSMLayer2      = true;
    
    /**
     * When true and the tab panel exists, layoutMake creates the storage select panel and adds it
     * as a tab. createMapLayer then refreshes that panel's list for every on/off-group layer, so
     * the panel must exist whenever this is true and such layers are added.
     */
    public boolean useDYRKMapLayerControlFrame = true;
    
    public boolean useMapMissionPanel = true;
    
    /**
     * Placement of the storage select panel. layoutMake takes the magnitude of each negative
     * coordinate and size, so the default (-345,0) places the panel at (345,0).
     */
    public Point mapLayerStorageControlSelectPanelLocation = new Point(-345,0);
    public Dimension mapLayerStorageControlSelectPanelSize = new Dimension(330,350);
    
    /**
     * Controls creation of the tab panel. While true, gameLoopDo pushes real and game time into
     * that panel every frame and setSelectedObject forwards selections to it.
     */
    public boolean useDYRKMapControlPanel       = true;
    public Point mapLayerControlTabPanelLocation = new Point(-345,0);
    public Dimension mapLayerControlTabPanelSize     = new Dimension(335,800);
    
    public MapOverviewCanvas mapOverviewCanvas;
    private BufferStrategy  mapOverviewCanvasBufferStrategy;
    /**
     * Replaced by parseConfigUI. The overview canvas is always created and added, but it gets a
     * buffer strategy and per-frame drawing only when this is true. layoutPanels measures a
     * negative location from the far edge: x = -340 on a 1600-pixel pane gives 1260.
     */
    public boolean useMapOverviewCanvas = false;
    public Point mapOverviewCanvasLocation = new Point(-340,-394);
    public Dimension mapOverviewCanvasSize = new Dimension(320,384);
    
    /**
     * Main drawing surface. layoutMake registers this manager as its key, mouse, wheel and motion
     * listener, and setUnitClientControl forwards into it, so that setter fails if called before
     * layoutMake.
     */
    public MapCanvas      mapCanvas;
    /**
     * Created only when the main map reports scroll bar use. Every later access is guarded by that
     * same check, and gameLoopDo turns their values into the visible window's offset.
     */
    private MapScrollBarX  mapScrollBarX;
    private MapScrollBarY  mapScrollBarY;
    
    public MapPosXCanvas  mapPosCanvasNorth;
    public MapPosXCanvas  mapPosCanvasSouth;
    public MapPosYCanvas  mapPosCanvasEast;
    public MapPosYCanvas  mapPosCanvasWest;
    
    /**
     * Used instead of the MapPos canvases when the grid type is hexagon. Their buffer strategies
     * are stored in the same four strategy fields as the square-grid strips, so gameLoopDo reaches
     * both kinds through those fields.
     */
    public HexagonMapPosXCanvas hexagonMapPosCanvasNorth;
    public HexagonMapPosXCanvas hexagonMapPosCanvasSouth;
    public HexagonMapPosYCanvas hexagonMapPosCanvasEast;
    public HexagonMapPosYCanvas hexagonMapPosCanvasWest;
    
    // buffer strategys
    private BufferStrategy mapCanvasBufferStrategy;
    
    public BufferStrategy getMapCanvasBufferStrategy() {
		return mapCanvasBufferStrategy;
	}

	private BufferStrategy mapPosCanvasNorthBufferStrategy;
    private BufferStrategy mapPosCanvasSouthBufferStrategy;
    private BufferStrategy mapPosCanvasEastBufferStrategy;
    private BufferStrategy mapPosCanvasWestBufferStrategy;
    
    
    // hoehe und breite des koordinaten panel
    private int mapCoordinatePanelEastWestWidth = 0;
    private int mapCoordinatePanelNorthSouthHeight = 0;
        
    // position des ersten bildpunktes bzw die richtung in die gezeichnet wird
    private int mapCanvasPosX1 =  0;
    private int mapCanvasPosY1 =  0;
    
    /**
     * Filler panels at the corners where two strips meet. Each exists only when both adjoining
     * strips are visible, and layoutPanels repositions only the non-null ones.
     */
    private Panel cornerPanelNW = null;
    private Panel cornerPanelNE = null;
    private Panel cornerPanelSW = null;
    private Panel cornerPanelSE = null;
    
    /**
     * Stays 0 unless borderVisble is set, in which case layoutMake uses 11 pixels on every side of
     * the canvas area.
     */
    private int borderSize = 0;
    
    // Kartenlayer
    private Background    background;
    private Matrix        matrix;
    private MatrixDyrk       matrixDyrk;
    private HexagonLayer	hexagonLayer;
    private FireLayer     fireLayer;
    private ObjectLayer   objectLayer;
    private MissileLayer  missileLayer;
    private PersonLayer   personLayer;
    private UnitLayer     unitLayer;
    

	/**
	 * Created only for the forest fire system type, so getTopLayer returns null for the other
	 * types.
	 */
	private TopLayer      topLayer;
    
    // Overlay Layer
    public StatePreparednessFire  statePreparednessFire;
    public StatePreparednessTraffic statePreparednessTraffic;
    public StatePreparednessFirstResponce statePreparednessFirstResponce;
    public StatePreparednessFireHiBuilding statePreparednessFireHiBuilding;
    public StateTimeFire          stateTimeFire;
    public StateTimeTraffic       stateTimeTraffic;
    public StateTimeFireHiBuilding stateTimeFireHiBuilding;
    public RiskFire               riskFire;
    public RiskTraffic            riskTraffic;
    public RiskFireHiBuilding     riskFireHiBuilding;
    public ResourcesFire          resourcesFire;
    public ResourcesFireHiBuilding     resourcesFireHiBuilding;
    public ResourcesTraffic       resourcesTraffic;
    public ResourcesFirstResponce resourcesFirstResponce;
    
	private MapIDNrs mapIDNrs;
    public OSMLayer osmLayer;
    private OSMLayer2 osmLayer2;
    private DemoFrame2 demoFrame;
    private OSM2DataImport osmMapDataImport;
	public  RoadEditorLayer roadEditorLayer;
	public  StationLayer    stationLayer;
	public  AssignmentLayer assignmentLayer;
	public  PersonnelLayer  personnelLayer;
	public  VehicleLayer  vehicleLayer;
	public  XPlaneLayer xPlaneLayer;
    
    private UnitOverViewLayer unitOverViewLayer;
    
    
    
    public TopLayer getTopLayer() {
		return topLayer;
	}

	// farben der koordinatenpanele
    private Color mapCoordinatePanelColorBackground = new Color(200,200,200);
    private Color mapCoordinatePanelColorForeground = new Color(255,255,255);
    
    // spielrolle des clients
    private Integer roleIDNr = new Integer(-1);

    private UI2DEnv ui2DEnv;
    public ClientTimer clientTimer;
    
    // config hashtable ui
    private Hashtable configUIHT;

    // session daten und verwaltung der daten
    private SessionData sessionData;
    private SessionDataMgr sessionDataMgr;
    public SessionControlMgr sessionControlMgr;
    
    private BasePanelsMgr basePanelsMgr;
    
    private ConnectionInterface connection;
    
    private Integer clientIDNr;
    
    
    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }
    
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }
    
    
    /**
     * Also forwards the timer to the assignment layer if that layer already exists. initMapLayers
     * passes the current timer when it creates the layer, so the layer gets a timer whichever of
     * the two runs first.
     */
    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
        
        if(assignmentLayer != null) {
            assignmentLayer.setClientTimer(clientTimer);
        }
        
    }
    
    public ClientTimer getClientTimer() {
        return this.clientTimer;
    }

    public void setConfigUIHT(Hashtable hashTable) {
        this.configUIHT = hashTable;

    }
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }
    
    public SessionData getSessionData() {
    	return sessionData;
    }

    public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
        this.sessionDataMgr = sessionDataMgr;
    }

    
    public SessionDataMgr getSessionDataMgr() {
        return sessionDataMgr;
    }

    public void setSessionControlMgr(SessionControlMgr sessionControlMgr) {
        this.sessionControlMgr = sessionControlMgr;
    }

    public BasePanelsMgr getBasePanelsMgr() { return basePanelsMgr; }
    
    public void setBasePanelsMgr(BasePanelsMgr bpmgr) {
        this.basePanelsMgr = bpmgr;
    }
    
    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }
    
    public void setClientIDNr(Integer clientIDNr) {
        this.clientIDNr = clientIDNr;
    }
    
    
    /**
     * Cell counts used only by getMapImage, which multiplies them by mapPosSize to size the
     * exported image. They are set through the setters, not from mapSizeX and mapSizeY.
     */
    private Dimension mapSize = new Dimension(0, 0);
    
    public MapLayerStorageControlSelectPanel mapLayerStorageControlSelectPanel;

    public MapLayerControlTabPanel mapLayerControlTabPanel;
    
    private UnitMgrClient unitClientControl;
    
    private MapPreparedness mapPreparedness;
    private StringTools stringTools;

    private  MapLayerStorage mapLayerStorage;

	public void setMapSizeWidth(int mapSizeWidth) {
		mapSize.width = mapSizeWidth;
	}
	
	public void setMapSizeHeight(int mapSizeHeight) {
		mapSize.height = mapSizeHeight;
	}
	
	public void setMapSize(int mapSizeWidth, int mapSizeHeight) {
		mapSize.width = mapSizeWidth;
		mapSize.height = mapSizeHeight;
	}
	
	public void setMapSize(Dimension mapSize) {
		this.mapSize = mapSize;
	}
	
	public Dimension getMapSize() {
		return mapSize;
	}

	// reads the map size from the config table (keys in upper case)
	private void setMapSize(Hashtable ht ) {
		try {  setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase())));
		} catch (Exception e) {	e.printStackTrace();	}
		try {  setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase())));
		} catch (Exception e) {	e.printStackTrace();	}


	}
	
	/**
	 * Forwards to mapCanvas at once, so it must be called after layoutMake has created the canvas.
	 * layoutMake also hands the stored value to ui2DMgr.
	 */
	public void setUnitClientControl(UnitMgrClient up) {
        unitClientControl = up;
        mapCanvas.setUnitClientControl(up);
    }
	
	public UnitMgrClient getUnitClientControl() { return unitClientControl; }
    


	public void setMapPreparedness(MapPreparedness mapPreparedness) {
		this.mapPreparedness = mapPreparedness;
	}

	public MapPanel2DMgr() {
		stringTools = new StringTools();
		
	}

	/**
	 * Must run before layoutMake to have any effect. With the SSP module it sets the Dyrk cell
	 * counts to a quarter of the main map's size by integer division: a 203 by 240 map gives 50 by
	 * 60.
	 */
	public void doInit(){
		if(sessionData.getModuleData().useModuleSSP) {

			mapSizeXDyrk = (systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width / 4);
			mapSizeYDyrk = (systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height / 4);
			
		}

	}



  public OSMTool osmTool;

  /**
   * Builds the whole map area. The order matters: the sizes are fixed and parseConfigUI reads
   * strip visibility before any strip is built; the canvas exists before the corners measure it;
   * layoutPanels places everything before the buffer strategies are created on displayed
   * components; and initMapLayers runs last, using the final geometry.
   */
  public void layoutMake()
  {
    // These checks only print; the lines that follow still dereference the same objects.
    if (sessionData == null)
      System.out.println("Error: Client parseMessageCreateSessionMgr sessionData == null");
    if (sessionData.getLocationMgr() == null)
      System.out.println("Error: Client parseMessageCreateSessionMgr sessionData.getLocationMgr() == null");
    if (ui2DMgr == null)
      System.out.println("Error: Client parseMessageCreateSessionMgr ui2DMgr == null");

    // Pixel size of one grid cell, taken from the main map unless the Dyrk module overrides it
    // just below.
    mapPosSize = systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize();
    mapSizeX = systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width;
    mapSizeY = systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height;
    if (sessionData.getModuleData().useModuleDyrk)
    {
      mapPosSize = mapPosSizeDyrk;
      mapSizeX = mapSizeXDyrk;
      mapSizeY = mapSizeYDyrk;
    }
    // Example: 100 by 80 cells of 10 pixels give a 1000 by 800 pixel map, the size of every layer
    // image.
    mapSizeBit = new Dimension(mapSizeX * mapPosSize, mapSizeY * mapPosSize);

    // Must come before the panels are built, because it sets the strip visibility flags, strip
    // sizes, colours and the overview settings used below.
    parseConfigUI();
    // Registers the manager known to ui2DMgr with the location manager. gameLoopStart registers
    // this instance again.
    sessionData.getLocationMgr().setMapPanel2DMgr(ui2DMgr.getMapPanel2DMgr());

    mapCanvasPosX1 = ui2DMgr.panelAreaSizeWest;
    mapCanvasPosY1 = ui2DMgr.panelAreaSizeNorth;

    // A fresh storage on each call. The tab panel and the select panel receive this instance, and
    // createMapLayer, the mouse dispatch and gameLoopDo all read it.
    mapLayerStorage = new MapLayerStorage();

    if (useDYRKMapControlPanel)
    {
      mapLayerControlTabPanel = new MapLayerControlTabPanel();
      mapLayerControlTabPanel.setEnv(systemObjects_Env);
      mapLayerControlTabPanel.setManagers(systemObjects_Mgrs);
      mapLayerControlTabPanel.setRoleIDNr(roleIDNr);
      mapLayerControlTabPanel.setUI2DEnv(ui2DEnv);
      mapLayerControlTabPanel.setUI2DMgr(ui2DMgr);
      mapLayerControlTabPanel.setSessionData(sessionData);
      mapLayerControlTabPanel.setSessionDataMgr(sessionDataMgr);
      mapLayerControlTabPanel.setMapLayerStorage(mapLayerStorage);
      mapLayerControlTabPanel.setMapPreparedness(mapPreparedness);
      mapLayerControlTabPanel.setOSMTool(osmTool);

      mapLayerControlTabPanel.doInit();

      // Negative configured coordinates or sizes are turned into their magnitude, not measured
      // from the far edge as the overview canvas's are: (-345,0) becomes (345,0).
      int x, y, sizeX, sizeY;
      x = mapLayerControlTabPanelLocation.x;
      y = mapLayerControlTabPanelLocation.y;
      if (x < 0)
        x = -x;
      if (y < 0)
        y = -y;
      sizeX = mapLayerControlTabPanelSize.width;
      sizeY = mapLayerControlTabPanelSize.height;
      if (sizeX < 0)
        sizeX = -sizeX;
      if (sizeY < 0)
        sizeY = -sizeY;

      mapLayerControlTabPanel.setBounds(x, y, sizeX, sizeY);

      ui2DMgr.addPanel(mapLayerControlTabPanel, "MapLayerControlTab");
    }

    // The select panel is added as a tab of the tab panel, so it is built only when the tab panel
    // exists.
    if (mapLayerControlTabPanel != null)
    {
      if (useDYRKMapLayerControlFrame)
      {
        mapLayerStorageControlSelectPanel = new MapLayerStorageControlSelectPanel();
        mapLayerStorageControlSelectPanel.systemObjects_SetEnv(systemObjects_Env);
        mapLayerStorageControlSelectPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        mapLayerStorageControlSelectPanel.setMapLayerStorage(mapLayerStorage);
        mapLayerStorageControlSelectPanel.doInit();

        int x, y, sizeX, sizeY;
        x = mapLayerStorageControlSelectPanelLocation.x;
        y = mapLayerStorageControlSelectPanelLocation.y;
        if (x < 0)
          x = -x;
        if (y < 0)
          y = -y;
        sizeX = mapLayerStorageControlSelectPanelSize.width;
        sizeY = mapLayerStorageControlSelectPanelSize.height;
        if (sizeX < 0)
          sizeX = -sizeX;
        if (sizeY < 0)
          sizeY = -sizeY;

        mapLayerStorageControlSelectPanel.setBounds(x, y, sizeX, sizeY);

        mapLayerControlTabPanel.addPanel(MapLayerStorageControlSelectPanel.idName, "KartLager Egenskaper", mapLayerStorageControlSelectPanel, "Kart Lager Egenskaper", null);
      }
    }

    if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
    {
      mapScrollBarX = new MapScrollBarX();
      mapScrollBarY = new MapScrollBarY();

      ui2DMgr.addPanel(mapScrollBarX, "MapScrollBarX");
      ui2DMgr.addPanel(mapScrollBarY, "MapScrollBarY");

      // With OSM2 the scroll bars are still added but disabled; panning and zooming then come from
      // mouseDragged and mouseWheelMoved instead.
      if (sessionData.getModuleData().useModuleOSM2)
      {
        mapScrollBarX.setEnabled(false);
        mapScrollBarY.setEnabled(false);
      }
    }
    mapCanvas = new MapCanvas();
    // Initial canvas size: the pane minus the vertical scroll bar, one strip thickness each way
    // and the side panel areas. Example: 1600 wide, 16-pixel scroll bar, 30-pixel strip and empty
    // areas give 1554. layoutPanels recalculates it later.
    Dimension size;
    if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
      size = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - mapCoordinatePanelYWidth - ui2DMgr.panelAreaSizeWest - ui2DMgr.panelAreaSizeEast,
        ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - mapCoordinatePanelXHeight - ui2DMgr.panelAreaSizeNorth - ui2DMgr.panelAreaSizeSouth);
    else
      size = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapCoordinatePanelYWidth - ui2DMgr.panelAreaSizeWest - ui2DMgr.panelAreaSizeEast,
        ui2DMgr.getFrameMainPaneSize().height - mapCoordinatePanelXHeight - ui2DMgr.panelAreaSizeNorth - ui2DMgr.panelAreaSizeSouth);
    mapCanvas.setSize(size);
    mapCanvas.setPreferredSize(size);
    mapCanvas.addKeyListener(this);
    mapCanvas.addMouseListener(this);
    mapCanvas.addMouseWheelListener(this);
    mapCanvas.addMouseMotionListener(this);
    ui2DMgr.addPanel(mapCanvas, "MapCanvas");

    ui2DMgr.setUnitClientControl(unitClientControl);

    mapOverviewCanvas = new MapOverviewCanvas();
    mapOverviewCanvas.setSize(mapOverviewCanvasSize);
    mapOverviewCanvas.setPreferredSize(mapOverviewCanvasSize);
    ui2DMgr.addPanel(mapOverviewCanvas, "MapOverviewCanvas");

    // The border shifts the canvas start right and down by 11 pixels before any strip offsets are
    // added.
    if (borderVisble)
    {
      borderSize = 11;
      mapCanvasPosX1 += borderSize;
      mapCanvasPosY1 += borderSize;
    }

    // Grid type 1: square grid
    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE)
    {
      // North
      if (mapCoordinatePanelVisibleNorth)
      {
        // Only the north and west strips push the canvas start; the south and east strips are
        // placed after the canvas's far edges.
        mapCanvasPosY1 += mapCoordinatePanelXHeight;
        mapCoordinatePanelNorthSouthHeight += mapCoordinatePanelXHeight;
        mapPosCanvasNorth = new MapPosXCanvas();
        mapPosCanvasNorth.systemObjects_SetEnv(systemObjects_Env);
        if (dyrk)
        {
          mapPosCanvasNorth.setMapPosSize(mapPosSize);
          mapPosCanvasNorth.setMapSize(mapSizeX, mapSizeY);
        }
        else
        {
          mapPosCanvasNorth.setMapPosSize(mapPosSize);
          mapPosCanvasNorth.setMapSize(mapSizeX, mapSizeY);
        }
        mapPosCanvasNorth.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
        int with = mapCoordinatePanelYWidth;
        if (mapCoordinatePanelVisibleSouth)
          with += mapCoordinatePanelYWidth;
        Dimension mapPosXCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - with, mapCoordinatePanelXHeight);
        else
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - with, mapCoordinatePanelXHeight);
        mapPosCanvasNorth.setPanelSize(mapPosXCanvasSize);
        // Strip colours and font are applied only when the look-and-feel is off; otherwise the
        // look-and-feel decides them.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          mapPosCanvasNorth.setColorBackground(mapCoordinatePanelColorBackground);
          mapPosCanvasNorth.setColorForeground(mapCoordinatePanelColorForeground);
          mapPosCanvasNorth.setFont(mapCoordinatePanelFont);
        }
        mapPosCanvasNorth.setCanvasHeight(mapCoordinatePanelXHeight);
        mapPosCanvasNorth.setTextPosX(mapCoordinatePanelXTextPosX);
        mapPosCanvasNorth.setTextPosY(mapCoordinatePanelXTextPosY);
        // doInit runs after all setters, since the strip relies on the map size, index type and
        // text positions given above.
        mapPosCanvasNorth.doInit();
        ui2DMgr.addPanel(mapPosCanvasNorth, "MapPosCanvasNorth");
      }
      // South
      if (mapCoordinatePanelVisibleSouth)
      {
        mapCoordinatePanelNorthSouthHeight += mapCoordinatePanelXHeight;
        mapPosCanvasSouth = new MapPosXCanvas();
        mapPosCanvasSouth.systemObjects_SetEnv(systemObjects_Env);
        mapPosCanvasSouth.setMapPosSize(mapPosSize);
        mapPosCanvasSouth.setMapSize(mapSizeX, mapSizeY);
        mapPosCanvasSouth.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
        int with = mapCoordinatePanelYWidth;
        if (mapCoordinatePanelVisibleNorth)
          with += mapCoordinatePanelYWidth;
        Dimension mapPosXCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - with, mapCoordinatePanelXHeight);
        else
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - with, mapCoordinatePanelXHeight);
        mapPosCanvasSouth.setPanelSize(mapPosXCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          mapPosCanvasSouth.setColorBackground(mapCoordinatePanelColorBackground);
          mapPosCanvasSouth.setColorForeground(mapCoordinatePanelColorForeground);
          mapPosCanvasSouth.setFont(mapCoordinatePanelFont);
        }
        mapPosCanvasSouth.setCanvasHeight(mapCoordinatePanelXHeight);
        mapPosCanvasSouth.setTextPosX(mapCoordinatePanelXTextPosX);
        mapPosCanvasSouth.setTextPosY(mapCoordinatePanelXTextPosY);
        mapPosCanvasSouth.doInit();
        ui2DMgr.addPanel(mapPosCanvasSouth, "MapPosCanvasSouth");
      }

      // East
      if (mapCoordinatePanelVisibleEast)
      {
        mapCoordinatePanelEastWestWidth += mapCoordinatePanelYWidth;
        mapPosCanvasEast = new MapPosYCanvas();
        mapPosCanvasEast.systemObjects_SetEnv(systemObjects_Env);
        mapPosCanvasEast.setMapPosSize(mapPosSize);
        mapPosCanvasEast.setMapSize(mapSizeX, mapSizeY);
        int height = mapCoordinatePanelXHeight;
        if (mapCoordinatePanelVisibleWest)
          height += mapCoordinatePanelXHeight;
        Dimension mapPosYCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - height);
        else
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - height);
        mapPosCanvasEast.setPanelSize(mapPosYCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          mapPosCanvasEast.setColorBackground(mapCoordinatePanelColorBackground);
          mapPosCanvasEast.setColorForeground(mapCoordinatePanelColorForeground);
          mapPosCanvasEast.setFont(mapCoordinatePanelFont);
        }
        mapPosCanvasEast.setCanvasWidth(mapCoordinatePanelYWidth);
        mapPosCanvasEast.setTextPosX(mapCoordinatePanelYTextPosX);
        mapPosCanvasEast.setTextPosY(mapCoordinatePanelYTextPosY);
        // The strip receives the main map's zero corner, the same setting
        // getMapCoordinateFromPixelCoordinate uses to flip row numbers when the origin is
        // bottom-left.
        mapPosCanvasEast.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
        mapPosCanvasEast.doInit();
        ui2DMgr.addPanel(mapPosCanvasEast, "MapPosCanvasEast");
      }
      // West
      if (mapCoordinatePanelVisibleWest)
      {
        mapCanvasPosX1 += mapCoordinatePanelYWidth;
        mapCoordinatePanelEastWestWidth += mapCoordinatePanelYWidth;
        mapPosCanvasWest = new MapPosYCanvas();
        mapPosCanvasWest.systemObjects_SetEnv(systemObjects_Env);
        mapPosCanvasWest.setMapPosSize(mapPosSize);
        mapPosCanvasWest.setMapSize(mapSizeX, mapSizeY);
        int height = mapCoordinatePanelXHeight;
        if (mapCoordinatePanelVisibleEast)
          height += mapCoordinatePanelXHeight;
        Dimension mapPosYCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - height);
        else
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - height);
        mapPosCanvasWest.setPanelSize(mapPosYCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          mapPosCanvasWest.setColorBackground(mapCoordinatePanelColorBackground);
          mapPosCanvasWest.setColorForeground(mapCoordinatePanelColorForeground);
          mapPosCanvasWest.setFont(mapCoordinatePanelFont);
        }
        mapPosCanvasWest.setCanvasWidth(mapCoordinatePanelYWidth);
        mapPosCanvasWest.setTextPosX(mapCoordinatePanelYTextPosX);
        mapPosCanvasWest.setTextPosY(mapCoordinatePanelYTextPosY);
        mapPosCanvasWest.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
        mapPosCanvasWest.doInit();
        ui2DMgr.addPanel(mapPosCanvasWest, "MapPosCanvasWest");
      }
    }
    systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor();

    // Grid type 2: hexagon grid
    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON)
    {
      // North
      if (mapCoordinatePanelVisibleNorth)
      {
        // Same layout rules as the square-grid strips: the north strip moves the canvas down and
        // adds its height to the north-south total.
        mapCanvasPosY1 += mapCoordinatePanelXHeight;
        mapCoordinatePanelNorthSouthHeight += mapCoordinatePanelXHeight;
        hexagonMapPosCanvasNorth = new HexagonMapPosXCanvas();
        if (dyrk)
        {
          hexagonMapPosCanvasNorth.setMapPosSize(mapPosSize);
          hexagonMapPosCanvasNorth.setMapSize(mapSizeX, mapSizeY);
        }
        else
        {
          hexagonMapPosCanvasNorth.setMapPosSize(mapPosSize);
          hexagonMapPosCanvasNorth.setMapSize(mapSizeX, mapSizeY);
        }
        hexagonMapPosCanvasNorth.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
        int with = mapCoordinatePanelYWidth;
        if (mapCoordinatePanelVisibleSouth)
          with += mapCoordinatePanelYWidth;
        Dimension mapPosXCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - with, mapCoordinatePanelXHeight);
        else
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - with, mapCoordinatePanelXHeight);
        hexagonMapPosCanvasNorth.setPanelSize(mapPosXCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          hexagonMapPosCanvasNorth.setColorBackground(mapCoordinatePanelColorBackground);
          hexagonMapPosCanvasNorth.setColorForeground(mapCoordinatePanelColorForeground);
          hexagonMapPosCanvasNorth.setFont(mapCoordinatePanelFont);
        }
        hexagonMapPosCanvasNorth.setCanvasHeight(mapCoordinatePanelXHeight);
        hexagonMapPosCanvasNorth.setTextPosX(mapCoordinatePanelXTextPosX);
        hexagonMapPosCanvasNorth.setTextPosY(mapCoordinatePanelXTextPosY);
        hexagonMapPosCanvasNorth.doInit();
        ui2DMgr.addPanel(hexagonMapPosCanvasNorth, "HexagonMapPosCanvasNorth");
      }
      // South
      if (mapCoordinatePanelVisibleSouth)
      {
        mapCoordinatePanelNorthSouthHeight += mapCoordinatePanelXHeight;
        hexagonMapPosCanvasSouth = new HexagonMapPosXCanvas();
        hexagonMapPosCanvasSouth.setMapPosSize(mapPosSize);
        hexagonMapPosCanvasSouth.setMapSize(mapSizeX, mapSizeY);
        hexagonMapPosCanvasSouth.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
        int with = mapCoordinatePanelYWidth;
        if (mapCoordinatePanelVisibleNorth)
          with += mapCoordinatePanelYWidth;
        Dimension mapPosXCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - with, mapCoordinatePanelXHeight);
        else
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - with, mapCoordinatePanelXHeight);
        hexagonMapPosCanvasSouth.setPanelSize(mapPosXCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          hexagonMapPosCanvasSouth.setColorBackground(mapCoordinatePanelColorBackground);
          hexagonMapPosCanvasSouth.setColorForeground(mapCoordinatePanelColorForeground);
          hexagonMapPosCanvasSouth.setFont(mapCoordinatePanelFont);
        }
        hexagonMapPosCanvasSouth.setCanvasHeight(mapCoordinatePanelXHeight);
        hexagonMapPosCanvasSouth.setTextPosX(mapCoordinatePanelXTextPosX);
        hexagonMapPosCanvasSouth.setTextPosY(mapCoordinatePanelXTextPosY);
        hexagonMapPosCanvasSouth.doInit();
        ui2DMgr.addPanel(hexagonMapPosCanvasSouth, "HexagonMapPosCanvasSouth");
      }

      // East
      if (mapCoordinatePanelVisibleEast)
      {
        mapCoordinatePanelEastWestWidth += mapCoordinatePanelYWidth;
        hexagonMapPosCanvasEast = new HexagonMapPosYCanvas();
        hexagonMapPosCanvasEast.setMapPosSize(mapPosSize);
        hexagonMapPosCanvasEast.setMapSize(mapSizeX, mapSizeY);
        int height = mapCoordinatePanelXHeight;
        if (mapCoordinatePanelVisibleWest)
          height += mapCoordinatePanelXHeight;
        Dimension mapPosYCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - height);
        else
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - height);
        hexagonMapPosCanvasEast.setPanelSize(mapPosYCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          hexagonMapPosCanvasEast.setColorBackground(mapCoordinatePanelColorBackground);
          hexagonMapPosCanvasEast.setColorForeground(mapCoordinatePanelColorForeground);
          hexagonMapPosCanvasEast.setFont(mapCoordinatePanelFont);
        }
        hexagonMapPosCanvasEast.setCanvasWidth(mapCoordinatePanelYWidth);
        hexagonMapPosCanvasEast.setTextPosX(mapCoordinatePanelYTextPosX);
        hexagonMapPosCanvasEast.setTextPosY(mapCoordinatePanelYTextPosY);
        hexagonMapPosCanvasEast.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
        hexagonMapPosCanvasEast.doInit();
        ui2DMgr.addPanel(hexagonMapPosCanvasEast, "HexagonMapPosCanvasEast");
      }
      // West
      if (mapCoordinatePanelVisibleWest)
      {
        mapCanvasPosX1 += mapCoordinatePanelYWidth;
        mapCoordinatePanelEastWestWidth += mapCoordinatePanelYWidth;
        hexagonMapPosCanvasWest = new HexagonMapPosYCanvas();
        hexagonMapPosCanvasWest.setMapPosSize(mapPosSize);
        hexagonMapPosCanvasWest.setMapSize(mapSizeX, mapSizeY);
        int height = mapCoordinatePanelXHeight;
        if (mapCoordinatePanelVisibleEast)
          height += mapCoordinatePanelXHeight;
        Dimension mapPosYCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - height);
        else
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - height);
        hexagonMapPosCanvasWest.setPanelSize(mapPosYCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          hexagonMapPosCanvasWest.setColorBackground(mapCoordinatePanelColorBackground);
          hexagonMapPosCanvasWest.setColorForeground(mapCoordinatePanelColorForeground);
          hexagonMapPosCanvasWest.setFont(mapCoordinatePanelFont);
        }
        hexagonMapPosCanvasWest.setCanvasWidth(mapCoordinatePanelYWidth);
        hexagonMapPosCanvasWest.setTextPosX(mapCoordinatePanelYTextPosX);
        hexagonMapPosCanvasWest.setTextPosY(mapCoordinatePanelYTextPosY);
        hexagonMapPosCanvasWest.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
        hexagonMapPosCanvasWest.doInit();
        ui2DMgr.addPanel(hexagonMapPosCanvasWest, "HexagonMapPosCanvasWest");
      }
    }

    if (mapCoordinatePanelVisibleNorth && mapCoordinatePanelVisibleWest)
    {
      cornerPanelNW = new Panel();
      // The north-west corner is one strip width by one strip height, at the border offset.
      // layoutPanels later adds the side panel areas to this position.
      Dimension CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight);
      cornerPanelNW.setSize(CornerPanelSize);
      cornerPanelNW.setPreferredSize(CornerPanelSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      {
        cornerPanelNW.setBackground(mapCoordinatePanelColorBackground);
        cornerPanelNW.setForeground(mapCoordinatePanelColorForeground);
      }
      cornerPanelNW.setLocation(borderSize, borderSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        cornerPanelNW.setBackground(ui2DEnv.colorMainBackground);
      ui2DMgr.addPanel(cornerPanelNW, "MapCornerNW");
    }

    if (mapCoordinatePanelVisibleNorth && mapCoordinatePanelVisibleEast)
    {
      cornerPanelNE = new Panel();
      Dimension CornerPanelSize;
      // With scroll bars the north-east corner is widened by the vertical bar's preferred width,
      // so it also fills the space above that bar.
      if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth + mapScrollBarY.getPreferredSize().width, mapCoordinatePanelXHeight);
      else
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight);
      cornerPanelNE.setSize(CornerPanelSize);
      cornerPanelNE.setPreferredSize(CornerPanelSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      {
        cornerPanelNE.setBackground(mapCoordinatePanelColorBackground);
        cornerPanelNE.setForeground(mapCoordinatePanelColorForeground);
      }
      // Placed just right of the canvas, using the canvas width from above; layoutPanels moves it
      // again whenever the canvas is resized.
      int CornerPanelNELocationX = mapCanvasPosX1 + mapCanvas.getSize().width;
      cornerPanelNE.setLocation(CornerPanelNELocationX, borderSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        cornerPanelNE.setBackground(ui2DEnv.colorMainBackground);
      ui2DMgr.addPanel(cornerPanelNE, "MapCornerNE");
    }

    if (mapCoordinatePanelVisibleSouth && mapCoordinatePanelVisibleWest)
    {
      cornerPanelSW = new Panel();
      Dimension CornerPanelSize;
      // With scroll bars the south-west corner is made taller by the horizontal bar's preferred
      // height, so it fills the space beside that bar.
      if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight + mapScrollBarX.getPreferredSize().height);
      else
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight);
      cornerPanelSW.setSize(CornerPanelSize);
      cornerPanelSW.setPreferredSize(CornerPanelSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      {
        cornerPanelSW.setBackground(mapCoordinatePanelColorBackground);
        cornerPanelSW.setForeground(mapCoordinatePanelColorForeground);
      }
      int CornerPanelSWLocationY = mapCanvasPosY1 + mapCanvas.getSize().height;
      cornerPanelSW.setLocation(borderSize, CornerPanelSWLocationY);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        cornerPanelSW.setBackground(ui2DEnv.colorMainBackground);
      ui2DMgr.addPanel(cornerPanelSW, "MapCornerSW");
    }

    if (mapCoordinatePanelVisibleSouth && mapCoordinatePanelVisibleEast)
    {
      cornerPanelSE = new Panel();
      Dimension CornerPanelSize;
      if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth + mapScrollBarY.getPreferredSize().width, mapCoordinatePanelXHeight + mapScrollBarX.getPreferredSize().height);
      else
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight);
      cornerPanelSE.setSize(CornerPanelSize);
      cornerPanelSE.setPreferredSize(CornerPanelSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      {
        cornerPanelSE.setBackground(mapCoordinatePanelColorBackground);
        cornerPanelSE.setForeground(mapCoordinatePanelColorForeground);
      }
      int CornerPanelSELocationX = mapCanvasPosX1 + mapCanvas.getSize().width;
      int CornerPanelSELocationY = mapCanvasPosY1 + mapCanvas.getSize().height;
      cornerPanelSE.setLocation(CornerPanelSELocationX, CornerPanelSELocationY);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        cornerPanelSE.setBackground(ui2DEnv.colorMainBackground);
      ui2DMgr.addPanel(cornerPanelSE, "MapCornerSE");
    }

    // Each visible strip paints its background image once here; gameLoopDo later only copies a
    // scrolled window of that image every frame.
    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE)
    {
      if (mapCoordinatePanelVisibleNorth)
      {
        mapPosCanvasNorth.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleSouth)
      {
        mapPosCanvasSouth.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleEast)
      {
        mapPosCanvasEast.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleWest)
      {
        mapPosCanvasWest.drawBackGroundImage();
      }
    }

    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON)
    {
      if (mapCoordinatePanelVisibleNorth)
      {
        hexagonMapPosCanvasNorth.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleSouth)
      {
        hexagonMapPosCanvasSouth.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleEast)
      {
        hexagonMapPosCanvasEast.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleWest)
      {
        hexagonMapPosCanvasWest.drawBackGroundImage();
      }
    }
    // Bounds must be final before the buffer strategies are created, because the buffers are sized
    // from the components as they are then.
    layoutPanels(ui2DMgr.getFrameMainPaneSize().width, ui2DMgr.getFrameMainPaneSize().height);

    // Two buffers: gameLoopDo draws into the back buffer and show() flips it, so a half-drawn
    // frame is never shown.
    mapCanvas.createBufferStrategy(2);
    mapCanvasBufferStrategy = mapCanvas.getBufferStrategy();

    if (useMapOverviewCanvas)
    {
      mapOverviewCanvas.createBufferStrategy(2);
      mapOverviewCanvasBufferStrategy = mapOverviewCanvas.getBufferStrategy();
    }
    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE)
    {
      if (mapCoordinatePanelVisibleSouth)
      {
        mapPosCanvasSouth.createBufferStrategy(2);
        mapPosCanvasSouthBufferStrategy = mapPosCanvasSouth.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleNorth)
      {
        mapPosCanvasNorth.createBufferStrategy(2);
        mapPosCanvasNorthBufferStrategy = mapPosCanvasNorth.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleEast)
      {
        mapPosCanvasEast.createBufferStrategy(2);
        mapPosCanvasEastBufferStrategy = mapPosCanvasEast.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleWest)
      {
        mapPosCanvasWest.createBufferStrategy(2);
        mapPosCanvasWestBufferStrategy = mapPosCanvasWest.getBufferStrategy();
      }
    }

    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON)
    {
      if (mapCoordinatePanelVisibleSouth)
      {
        hexagonMapPosCanvasSouth.createBufferStrategy(2);
        // Hexagon strip strategies go into the same fields as the square-grid ones, which lets
        // gameLoopDo use one set of field names for both grid types.
        mapPosCanvasSouthBufferStrategy = hexagonMapPosCanvasSouth.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleNorth)
      {
        hexagonMapPosCanvasNorth.createBufferStrategy(2);
        mapPosCanvasNorthBufferStrategy = hexagonMapPosCanvasNorth.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleEast)
      {
        hexagonMapPosCanvasEast.createBufferStrategy(2);
        mapPosCanvasEastBufferStrategy = hexagonMapPosCanvasEast.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleWest)
      {
        hexagonMapPosCanvasWest.createBufferStrategy(2);
        mapPosCanvasWestBufferStrategy = hexagonMapPosCanvasWest.getBufferStrategy();
      }
    }

    // Layers are created last so that setMapLayerBasicData passes them the final cell counts, cell
    // size and zero corner.
    initMapLayers();
  }
	
	/**
	 * The footer panel's height is taken off the content pane height before laying out, as
	 * gameLoopStart also does.
	 */
	public void frameResized(Dimension contentPaneSize)
		{
		layoutPanels(contentPaneSize.width, contentPaneSize.height - systemObjects_Env.getUIEnv().getMainFootPanel().getHeight());
		}
	
	/**
	 * Recomputes the canvas size from the given area, caps it at the map's pixel size, then places
	 * the overview, strips, scroll bars and corners around it. Exceptions are printed and the
	 * remaining placement is skipped.
	 */
	public void layoutPanels(int panelSizeX /*getFrameSizeX*/, int panelSizeY /*getFrameSizeY - footpanelsize*/)
		{
		try
			{
			if (mapCanvas != null)
				{
				int mapCanvasWidth;
				int mapCanvasHeight;
	
				if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
					// Example: a 1600-pixel area, border 11 on both sides, 16-pixel scroll bar, 60
					// pixels of strips and empty side areas give 1600 - 22 - 16 - 60 = 1502 for
					// the canvas width.
					mapCanvasWidth = panelSizeX - borderSize - borderSize - mapScrollBarY.getPreferredSize().width - mapCoordinatePanelEastWestWidth - ui2DMgr.panelAreaSizeWest - ui2DMgr.panelAreaSizeEast;
					mapCanvasHeight = panelSizeY - borderSize - borderSize - mapScrollBarX.getPreferredSize().height - mapCoordinatePanelNorthSouthHeight - ui2DMgr.panelAreaSizeNorth - ui2DMgr.panelAreaSizeSouth;
					}
				else
					{
					mapCanvasWidth = panelSizeX - borderSize - borderSize - mapCoordinatePanelEastWestWidth - ui2DMgr.panelAreaSizeWest - ui2DMgr.panelAreaSizeEast;
					mapCanvasHeight = panelSizeY - borderSize - borderSize - mapCoordinatePanelNorthSouthHeight - ui2DMgr.panelAreaSizeNorth - ui2DMgr.panelAreaSizeSouth;
					}
					
				// The canvas never exceeds the map's pixel size. If a 1200-pixel map fits in the
				// 1502 pixels available, the width becomes 1200 and the horizontal scroll bar is
				// hidden because there is nothing to scroll.
				if (mapCanvasWidth > systemObjects_Mgrs.getMapMgr().getMainMap().getPixelMapSizeX())
					{
					mapCanvasWidth = systemObjects_Mgrs.getMapMgr().getMainMap().getPixelMapSizeX();
					if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
						{
						mapScrollBarX.setVisible(false);
						}
					}
				else
					{
					if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
						{
						mapScrollBarX.setVisible(true);
						}
					}		
				if (mapCanvasHeight > systemObjects_Mgrs.getMapMgr().getMainMap().getPixelMapSizeY())
					{
					mapCanvasHeight = systemObjects_Mgrs.getMapMgr().getMainMap().getPixelMapSizeY();
					if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
						{
						mapScrollBarY.setVisible(false);
						}
					}
				else
					{
					if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
						{
						mapScrollBarY.setVisible(true);
						}
					}	
					
				if (mapCanvas != null) mapCanvas.setBounds(mapCanvasPosX1, mapCanvasPosY1, mapCanvasWidth, mapCanvasHeight);
				
				if (useMapOverviewCanvas)
					{
					// A negative location counts back from the far edge of the pane, and a
					// negative size stretches to that edge minus its magnitude. Example on a
					// 1600-pixel pane: x = -340 gives 1260, and size -20 gives -20 + 1600 - 1260 =
					// 320.
					int x = mapOverviewCanvasLocation.x;
					int y = mapOverviewCanvasLocation.y;
					if (x < 0) x = x + ui2DMgr.getFrameMainPaneSize().width;
					if (y < 0) y = y + ui2DMgr.getFrameMainPaneSize().height;
				        int sizeX = mapOverviewCanvasSize.width;
				        int sizeY = mapOverviewCanvasSize.height;
				        if (sizeX < 0) sizeX = sizeX + ui2DMgr.getFrameMainPaneSize().width - x;
				        if (sizeY < 0) sizeY = sizeY + ui2DMgr.getFrameMainPaneSize().height - y;
					mapOverviewCanvas.setBounds(x, y, sizeX, sizeY);  
					}	

				if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE) 
					{
					// Each strip shares the canvas's position and length along its own axis. North
					// sits at the top border, south just below the canvas, west at the left border
					// and east just right of the canvas.
					if (mapCoordinatePanelVisibleNorth) mapPosCanvasNorth.setBounds(mapCanvasPosX1, borderSize + ui2DMgr.panelAreaSizeNorth, mapCanvas.getSize().width, mapCoordinatePanelXHeight);
					if (mapCoordinatePanelVisibleSouth) mapPosCanvasSouth.setBounds(mapCanvasPosX1, mapCanvasPosY1 + mapCanvas.getSize().height, mapCanvas.getSize().width, mapCoordinatePanelXHeight);
					if (mapCoordinatePanelVisibleWest) mapPosCanvasWest.setBounds(borderSize + ui2DMgr.panelAreaSizeWest, mapCanvasPosY1, mapCoordinatePanelYWidth, mapCanvas.getSize().height);
					if (mapCoordinatePanelVisibleEast) mapPosCanvasEast.setBounds(mapCanvasPosX1 + mapCanvas.getSize().width, mapCanvasPosY1, mapCoordinatePanelYWidth, mapCanvas.getSize().height);
					}
				
				if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON) 
					{
					if (mapCoordinatePanelVisibleNorth) hexagonMapPosCanvasNorth.setBounds(mapCanvasPosX1, borderSize + ui2DMgr.panelAreaSizeNorth, mapCanvas.getSize().width, mapCoordinatePanelXHeight);
					if (mapCoordinatePanelVisibleSouth) hexagonMapPosCanvasSouth.setBounds(mapCanvasPosX1, mapCanvasPosY1 + mapCanvas.getSize().height, mapCanvas.getSize().width, mapCoordinatePanelXHeight);
					if (mapCoordinatePanelVisibleWest) hexagonMapPosCanvasWest.setBounds(borderSize + ui2DMgr.panelAreaSizeWest, mapCanvasPosY1, mapCoordinatePanelYWidth, mapCanvas.getSize().height);
					if (mapCoordinatePanelVisibleEast) hexagonMapPosCanvasEast.setBounds(mapCanvasPosX1 + mapCanvas.getSize().width, mapCanvasPosY1, mapCoordinatePanelYWidth, mapCanvas.getSize().height);					
					}
				
				if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
					// The horizontal bar goes below the canvas and any south strip. Its y equals
					// the canvas's start y plus its height plus the south strip height, because
					// the north strip is already part of mapCoordinatePanelNorthSouthHeight.
					mapScrollBarX.setBounds(mapCanvasPosX1, mapCanvas.getSize().height + mapCoordinatePanelNorthSouthHeight + borderSize+ ui2DMgr.panelAreaSizeNorth, mapCanvas.getSize().width, mapScrollBarX.getPreferredSize().height);
					mapScrollBarY.setBounds(mapCanvas.getSize().width + mapCoordinatePanelEastWestWidth + borderSize + ui2DMgr.panelAreaSizeWest, mapCanvasPosY1, mapScrollBarY.getPreferredSize().width, mapCanvas.getSize().height);
					}
			
				// The corner panels are re-placed on every layout so they follow the canvas's new
				// edges.
				if (cornerPanelNW != null) cornerPanelNW.setLocation(ui2DMgr.panelAreaSizeWest + borderSize, ui2DMgr.panelAreaSizeNorth + borderSize);
				if (cornerPanelNE != null)
					{
					int CornerPanelNELocationX = mapCanvasPosX1 + mapCanvas.getSize().width;
					cornerPanelNE.setLocation(CornerPanelNELocationX, ui2DMgr.panelAreaSizeNorth + borderSize);
					}
				if (cornerPanelSW != null)
					{
					int CornerPanelSWLocationY = mapCanvasPosY1 + mapCanvas.getSize().height;
					cornerPanelSW.setLocation(ui2DMgr.panelAreaSizeWest + borderSize, CornerPanelSWLocationY);
					}
				if (cornerPanelSE != null)
					{
					int CornerPanelSELocationX = mapCanvasPosX1 + mapCanvas.getSize().width;
					int CornerPanelSELocationY = mapCanvasPosY1 + mapCanvas.getSize().height;
					cornerPanelSE.setLocation(CornerPanelSELocationX, CornerPanelSELocationY);
					}
					
				// Makes the main pane lay out its children again so the new bounds take effect on
				// screen.
				ui2DMgr.getFrameMainPane().doLayout();
				ui2DMgr.getFrameMainPane().invalidate();
				ui2DMgr.getFrameMainPane().validate();
				ui2DMgr.getFrameMainPane().invalidate();
				ui2DMgr.getFrameMainPane().validate();
				ui2DMgr.getFrameMainPane().invalidate();
				ui2DMgr.getFrameMainPane().validate();
				}		
			}
		catch(Exception e){e.printStackTrace();}
		}
		
	/**
	 * Toolkit.sync flushes pending native drawing so the frames just shown appear at once.
	 */
	public void syncNativeScreen()
		{
		ui2DMgr.getFrameMainPane().getToolkit().sync();
		}
	
	/**
	 * Builds the offscreen image through the main pane; AWT returns null from createImage while
	 * the pane is not displayable.
	 */
	public Image createImage(int mapSizeX, int mapSizeY)
		{
		return ui2DMgr.getFrameMainPane().createImage(mapSizeX, mapSizeY);
		}

	public MapLayerStorage getMapLayerStorage() {return mapLayerStorage;}

//	the mapLayerStorage.lastSelectedLayerName need to be set !!

	private int nrOfTopLayersAdded = 0;
		
	/**
	 * Needs layoutMake done, because it uses mapLayerStorage and mapSizeBit, and needs
	 * basePanelsMgr set. Storage order is drawing order, so later indexes paint over earlier ones.
	 * Top layers are appended; other layers are inserted just before the block of top layers.
	 * Example: 5 entries of which 2 are top layers puts a new ordinary layer at index 3.
	 */
	public MapLayer createMapLayer(String IDName, String NameLong, MapLayerInterface mapLayerParent, boolean topLayer, boolean visibleOnOffGroup, boolean isMouseListener)
		{	
		MapLayer mapLayer = new MapLayer();
		mapLayer.setVisibleOnOffGroup(visibleOnOffGroup);
		mapLayer.setNameLong(NameLong);
		mapLayer.setIDName(IDName);
		mapLayer.setMapLayerParent(mapLayerParent);
		mapLayer.setIsMouseListener(isMouseListener);
		mapLayer.setParentComponent(this);
		mapLayer.setOffscreenImageSize(mapSizeBit);
		mapLayer.doInit();
		
		MapLayerControlPanel mapLayerControlPanel = new MapLayerControlPanel();
		mapLayerControlPanel.systemObjects_SetEnv(systemObjects_Env);
		mapLayerControlPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		
		mapLayerControlPanel.setMapPanel2DMgr(this);
                mapLayerControlPanel.setConfigUIHT(configUIHT);
                
		mapLayerControlPanel.setName(IDName);
		mapLayerControlPanel.setMapLayer(mapLayer);
		mapLayerControlPanel.doInit();
		mapLayer.setMapLayerControlPanel(mapLayerControlPanel);
		
		if (visibleOnOffGroup)
			{
			MapLayerControlSelectPanel mapLayerControlSelectPanel = new MapLayerControlSelectPanel();
			mapLayerControlSelectPanel.systemObjects_SetEnv(systemObjects_Env);
			mapLayerControlSelectPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			mapLayerControlSelectPanel.setMapPanel2DMgr(this);
			
			mapLayerControlSelectPanel.setConfigUIHT(configUIHT);
			
			mapLayerControlSelectPanel.setName(IDName);
			mapLayerControlSelectPanel.setMapLayer(mapLayer);
			mapLayerControlSelectPanel.doInit();
			mapLayer.setMapLayerControlSelectPanel(mapLayerControlSelectPanel);
			// Members of the on/off group start hidden; updateVisibleLayerOnOffGroup decides which
			// of them is shown.
			mapLayer.setVisible(false);
			}
		
		if (topLayer)
			{
			mapLayerStorage.add(mapLayer);
			nrOfTopLayersAdded ++;
			}
		else {mapLayerStorage.add(mapLayerStorage.size() - nrOfTopLayersAdded, mapLayer);}
		// Records the newest layer as the storage's last selected layer; other code reads this
		// name.
		mapLayerStorage.lastSelectedLayerName = mapLayer.getIDName();
		
		if (basePanelsMgr.getMapLayerStorageControlPanel() != null)
			{
			basePanelsMgr.getMapLayerStorageControlPanel().updateMapLayerList();
			}
		if (visibleOnOffGroup && useDYRKMapLayerControlFrame)
			{
			mapLayerStorageControlSelectPanel.updateMapLayerList();
			}
		
		// Rebuilt after every insertion so that a newly added listener layer receives events, in
		// storage order.
		createMapLayerIsMouseLisnerArray();
	
		return mapLayer;
		}

	public MapLayer getMapLayerWithName(String name) {return mapLayerStorage.getMapLayerWithIDName(name);}
	
	public void removeMapLayerWithName(String name) {mapLayerStorage.removeMapLayerWithIDName(name);}
	
	/**
	 * Moves the layer one index higher, which puts it later in drawing order and over its
	 * neighbour. The guard acts only when the index is strictly between 0 and the last position.
	 */
	public void moveMapLayerUp(String name)
		{	
		int currentPos = mapLayerStorage.getMapLayerPos(name);
		if (currentPos < mapLayerStorage.size() - 1 && currentPos > 0)
			{
			moveMapLayer(currentPos, currentPos + 1);
			}
		}
		
	/**
	 * Moves the layer one index lower, under its neighbour; nothing happens at index 0.
	 */
	public void moveMapLayerDown(String name)
		{
		int currentPos = mapLayerStorage.getMapLayerPos(name);
		if (currentPos > 0)
			{
			moveMapLayer(currentPos, currentPos - 1);
			}
		}
	
	/**
	 * Removes and then inserts, so toPos is an index in the list after the removal. Example: with
	 * 5 layers, moving from 1 to 2 leaves 4 entries and then inserts at 2, so the layer ends at
	 * index 2.
	 */
	private void moveMapLayer(int fromPos, int toPos)
		{
		MapLayer mapLayer = mapLayerStorage.getMapLayerAtPos(fromPos);
		mapLayerStorage.removeMapLayerAtPos(fromPos);
		mapLayerStorage.addMapLayerAtPos(toPos, mapLayer);
		}
		
	/**
	 * Passes the target straight on without a range check, so the storage decides what happens
	 * with an index outside its bounds.
	 */
	public void moveMapLayerToPos(String name, int pos)
		{
		int currentPos = mapLayerStorage.getMapLayerPos(name);
		moveMapLayer(currentPos, pos);
		}

	public void updateVisibleLayerOnOffGroup(String visibleLayerName)
		{
		mapLayerStorage.updateVisibleLayerOnOffGroup(visibleLayerName);
		}
	
	public void updateLayersGraphic(){}

    /**
     * Creates the layers the current modules and system type need. Each gets setMapLayerBasicData
     * before its own setters and doInit, so the layer already knows the map geometry and the
     * shared managers when it initialises. Several layers are also handed to their client managers
     * here.
     */
    private void initMapLayers() {

        // [BACKGROUND]
        background = new Background(0, 0);
        setMapLayerBasicData(background);
        // The background layer draws the main map's background image.
        background.setImage(systemObjects_Mgrs.getMapMgr().getMainMap().getBackgroundImage());
        background.doInit();

        // MapLayerGrid: 1 = rectangular grid, 2 = hexagon grid
        if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridUse()) {
            if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE) {

                matrixDyrk = new MatrixDyrk();
                setMapLayerBasicData(matrixDyrk);

                matrixDyrk.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColorSt());
                matrixDyrk.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor());
                matrixDyrk.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColor());
                matrixDyrk.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColorSt());
                matrixDyrk.setUseMatrix(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridUse());

                matrixDyrk.doInit();
            } else if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON) {
                hexagonLayer = new HexagonLayer();
                setMapLayerBasicData(hexagonLayer);
                hexagonLayer.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColorSt());
                hexagonLayer.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor());
                hexagonLayer.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColor());
                hexagonLayer.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColorSt());
                hexagonLayer.setUseMatrix(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridUse());
                hexagonLayer.doInit();
            }
        }

        // [C3-MODULE]
        if (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_FORESTFIRE) {

            // For the forest fire type the fire layer is handed to the fire client manager, which
            // updates it from then on.
            fireLayer = new FireLayer();
            setMapLayerBasicData(fireLayer);
            fireLayer.doInit();
            systemObjects_Mgrs.getFireMgrClient().setFireLayer(fireLayer);
        }

        if (sessionData.getModuleData().useModuleMapObjects) {
            objectLayer = new ObjectLayer();
            setMapLayerBasicData(objectLayer);
            objectLayer.doInit();
            systemObjects_Mgrs.getObjectMgrClient().setObjectLayer(objectLayer);
        }

        if (sessionData.getModuleData().useModuleMissile) {
            missileLayer = new MissileLayer();
            setMapLayerBasicData(missileLayer);
            missileLayer.doInit();
        }

        if (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_FORESTFIRE) {
            unitLayer = new UnitLayer();
            setMapLayerBasicData(unitLayer);
            unitLayer.doInit();
            systemObjects_Mgrs.getUnitMgrClient().setUnitLayer(unitLayer);

        }

        if (sessionData.getModuleData().useModulePeople) {
            personLayer = new PersonLayer();
            setMapLayerBasicData(personLayer);
            personLayer.doInit();
            systemObjects_Mgrs.getPersonClientMgr().setPersonLayer(personLayer);
        }

        // OSM2 needs an OSM2 data entry with ID 0. The demo frame is attached to it here, and
        // updateVariabels, setScale, setXOrigo and setYOrigo all read that same entry.
        if (sessionData.getModuleData().useModuleOSM2) {

            demoFrame = new DemoFrame2("C3 Path Engine", systemObjects_Mgrs);
            demoFrame.systemObjects_SetEnv(systemObjects_Env);
            demoFrame.systemObjects_SetManagers(systemObjects_Mgrs);

            demoFrame.setManagers(systemObjects_Mgrs);
            systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).setDemoFrame(demoFrame);

            osmMapDataImport = new OSM2DataImport();
            osmMapDataImport.setManagers(systemObjects_Mgrs);
            osmMapDataImport.setSessionData(sessionData);

            osmLayer2 = new OSMLayer2();
            setMapLayerBasicData(osmLayer2);
            osmLayer2.setManagers(systemObjects_Mgrs);
            osmLayer2.setSessionData(sessionData);
            osmLayer2.setUI2DEnv(ui2DEnv);
            osmLayer2.setUI2DMgr(ui2DMgr);

            osmLayer2.setMapPanel2DMgr(this);

            osmLayer2.setMapSizeWidth(mapSizeX);
            osmLayer2.setMapSizeHeight(mapSizeY);
            osmLayer2.setMapPosSize(mapPosSize);
            osmLayer2.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
            osmLayer2.setUseLayer(useOSMLayer2);
            // The road editor exists only with the OSM module.
            if (ui2DMgr.getOsmMgrClient() != null) {
                osmLayer2.setOsmRoadEditorMgrClient(ui2DMgr.getOsmMgrClient().getOsmRoadEditorMgrClient());
            }

            // The OSM tool may be null here. setOSMTool later updates only osmLayer, so osmLayer2
            // keeps the tool it was given at this point.
            if (osmTool != null) {
                osmTool.setOSMLayer2(osmLayer2);
                osmTool.setMapPreparedness(mapPreparedness);
            }
            osmLayer2.setOSMTool(osmTool);
            osmLayer2.doInit();
        }

        if(sessionData.getModuleData().useModuleDyrk &&
                systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE) {

            matrixDyrk = new MatrixDyrk();
            setMapLayerBasicData(matrixDyrk);

            matrixDyrk.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColorSt());
            matrixDyrk.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor());
            matrixDyrk.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColor());
            matrixDyrk.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColorSt());
            matrixDyrk.setUseMatrix(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridUse());

            matrixDyrk.doInit();
        }

        // HexagonLayer
        if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON) {
            hexagonLayer = new HexagonLayer();
            setMapLayerBasicData(hexagonLayer);
            hexagonLayer.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColorSt());
            hexagonLayer.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor());
            hexagonLayer.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColor());
            hexagonLayer.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColorSt());
            hexagonLayer.setUseMatrix(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridUse());
            hexagonLayer.doInit();
        }

        // print zoneNrs
        if(sessionData.getModuleData().useModuleDyrk) {
            // Zone number layer for the Dyrk module. It uses the same grid colours and the shared
            // preparedness data.
            mapIDNrs = new MapIDNrs();
            setMapLayerBasicData(mapIDNrs);

            mapIDNrs.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColorSt());
            mapIDNrs.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor());
            mapIDNrs.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColor());
            mapIDNrs.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColorSt());
            mapIDNrs.setMapPreparedness(mapPreparedness);

            mapIDNrs.setUseMatrix(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridUse());
            // init
            mapIDNrs.doInit();
        }

        if(sessionData.getModuleData().useModuleDyrk || sessionData.getModuleData().useModuleTracer) {
            // The station layer exists for either the Dyrk or the Tracer module. The station
            // manager receives the layer and the same map geometry so both can convert positions
            // the same way.
            stationLayer = new StationLayer();
            setMapLayerBasicData(stationLayer);

            stationLayer.setUseLayer(useStationLayer);
            stationLayer.setStationDataStorage(sessionData.getStationDataStorage());
            stationLayer.setStationMgr(systemObjects_Mgrs.getStationMgr());
            stationLayer.doInit();
            systemObjects_Mgrs.getStationMgr().setStationLayer(stationLayer);

            systemObjects_Mgrs.getStationMgr().setMapSizeWidth(mapSizeX);
            systemObjects_Mgrs.getStationMgr().setMapSizeHeight(mapSizeY);
            systemObjects_Mgrs.getStationMgr().setMapPosSize(mapPosSize);
            systemObjects_Mgrs.getStationMgr().setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
        }

        if (sessionData.getModuleData().useModuleDyrk) {
            assignmentLayer = new AssignmentLayer();
            setMapLayerBasicData(assignmentLayer);

            assignmentLayer.setUseLayer(useStationLayer);
            assignmentLayer.setAssignmentDataStorage(sessionData.getAssignmentDataStorage());
            assignmentLayer.setAssignmentMgr(sessionData.getAssignmentMgr());
            assignmentLayer.setLocationDataStorage(sessionData.getLocationDataStorage());
            assignmentLayer.setClientTimer(clientTimer);
            assignmentLayer.doInit();

            // This check only prints; the next line uses the assignment manager regardless.
            if (sessionData.getAssignmentMgr() == null) {
                System.out.println("ERROR ======================================================================================================");
                System.out.println("ERROR MapPanel2DMgr.initMapLayers sessionData.getAssignmentMgr() == null ");
                System.out.println("ERROR ======================================================================================================");
            }

            // The assignment manager receives the layer, the map geometry and this manager.
            // gameLoopStart registers this manager with it again.
            sessionData.getAssignmentMgr().setAssignmentLayer(assignmentLayer);

            sessionData.getAssignmentMgr().setMapSizeWidth(mapSizeX);
            sessionData.getAssignmentMgr().setMapSizeHeight(mapSizeY);
            sessionData.getAssignmentMgr().setMapPosSize(mapPosSize);
            sessionData.getAssignmentMgr().setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
            sessionData.getAssignmentMgr().setMapPanel2DMgr(this);

        }

        if (sessionData.getModuleData().useModuleVehicle) {
            // With the vehicle module, mouseReleased uses this layer's vehicle manager for
            // rubber-band selection, so the layer must exist whenever the module is on.
            vehicleLayer = new VehicleLayer();
            setMapLayerBasicData(vehicleLayer);

            vehicleLayer.setUseLayer(useStationLayer);
            vehicleLayer.setVehicleDataStorage(sessionData.getVehicleDataStorage());
            vehicleLayer.setVehicleMgr(systemObjects_Mgrs.getVehicleMgr());
            vehicleLayer.setUnitDataStorage(sessionData.getUnitDataStorage());
            vehicleLayer.setLocationDataStorage(sessionData.getLocationDataStorage());
            vehicleLayer.doInit();
            systemObjects_Mgrs.getVehicleMgr().setVehicleLayer(vehicleLayer);
        }

        if (sessionData.getModuleData().useModuleXPlane) {
            xPlaneLayer = new XPlaneLayer();
            setMapLayerBasicData(xPlaneLayer);

            xPlaneLayer.setUseLayer(useStationLayer);
            xPlaneLayer.setVehicleDataStorage(sessionData.getVehicleDataStorage());
            xPlaneLayer.setVehicleMgr(systemObjects_Mgrs.getVehicleMgr());
            xPlaneLayer.setUnitDataStorage(sessionData.getUnitDataStorage());
            xPlaneLayer.setLocationDataStorage(sessionData.getLocationDataStorage());
            xPlaneLayer.doInit();

        }

        if (sessionData.getModuleData().useModuleDyrk) {
            // The personnel layer is handed to the personnel manager, which updates it later.
            personnelLayer = new PersonnelLayer();
            setMapLayerBasicData(personnelLayer);

            personnelLayer.setUseLayer(useStationLayer);
            personnelLayer.setSessionData(sessionData);
            personnelLayer.setPersonnelDataStorage(sessionData.getPersonnelDataStorage());
            personnelLayer.setPersonnelMgr(sessionData.getPersonnelMgr());
            personnelLayer.setUnitDataStorage(sessionData.getUnitDataStorage());
            personnelLayer.setLocationDataStorage(sessionData.getLocationDataStorage());
            personnelLayer.doInit();
            sessionData.getPersonnelMgr().setPersonnelLayer(personnelLayer);
        }

        // MapLayer for preparedness - ONLY if module on
        if(sessionData.getModuleData().useModuleDyrk) {
            // Each preparedness overlay reads the shared mapPreparedness. All of them are created
            // only with the Dyrk module, like the pointer-square updates in mouseDragged.
            stateTimeTraffic = new StateTimeTraffic();
            setMapLayerBasicData(stateTimeTraffic);

            stateTimeTraffic.setMapPreparedness(mapPreparedness);

            // init
            stateTimeTraffic.doInit();
        }

        if(sessionData.getModuleData().useModuleDyrk) {
            stateTimeFireHiBuilding = new StateTimeFireHiBuilding();
            setMapLayerBasicData(stateTimeFireHiBuilding);

            stateTimeFireHiBuilding.setMapPreparedness(mapPreparedness);
            // init
            stateTimeFireHiBuilding.doInit();
        }


        if(sessionData.getModuleData().useModuleDyrk) {
            stateTimeFire = new StateTimeFire();
            setMapLayerBasicData(stateTimeFire);

            stateTimeFire.setMapPreparedness(mapPreparedness);
            // init
            stateTimeFire.doInit();
        }


        if(sessionData.getModuleData().useModuleDyrk) {
            statePreparednessTraffic = new StatePreparednessTraffic();
            setMapLayerBasicData(statePreparednessTraffic);

            statePreparednessTraffic.setMapPreparedness(mapPreparedness);
            // init
            statePreparednessTraffic.doInit();
        }

        if(sessionData.getModuleData().useModuleDyrk) {
            statePreparednessFireHiBuilding = new StatePreparednessFireHiBuilding();
            setMapLayerBasicData(statePreparednessFireHiBuilding);

            statePreparednessFireHiBuilding.setMapPreparedness(mapPreparedness);
            // init
            statePreparednessFireHiBuilding.doInit();
        }

        if(sessionData.getModuleData().useModuleDyrk) {
            statePreparednessFire = new StatePreparednessFire();
            setMapLayerBasicData(statePreparednessFire);

            statePreparednessFire.setMapPreparedness(mapPreparedness);
            // init
            statePreparednessFire.doInit();
        }


        if(sessionData.getModuleData().useModuleDyrk) {
            statePreparednessFirstResponce = new StatePreparednessFirstResponce();
            setMapLayerBasicData(statePreparednessFirstResponce);

            statePreparednessFirstResponce.setMapPreparedness(mapPreparedness);
            // init
            statePreparednessFirstResponce.doInit();
        }


        if(sessionData.getModuleData().useModuleDyrk) {
            riskTraffic = new RiskTraffic();
            setMapLayerBasicData(riskTraffic);

            riskTraffic.setMapPreparedness(mapPreparedness);
            // init
            riskTraffic.doInit();
        }

        if(sessionData.getModuleData().useModuleDyrk) {
            riskFire = new RiskFire();
            setMapLayerBasicData(riskFire);

            riskFire.setMapPreparedness(mapPreparedness);
            // init
            riskFire.doInit();
        }

        if(sessionData.getModuleData().useModuleDyrk) {
            riskFireHiBuilding = new RiskFireHiBuilding();
            setMapLayerBasicData(riskFireHiBuilding);

            riskFireHiBuilding.setMapPreparedness(mapPreparedness);
            // init
            riskFireHiBuilding.doInit();
        }


        if(sessionData.getModuleData().useModuleDyrk) {
            resourcesTraffic = new ResourcesTraffic();
            setMapLayerBasicData(resourcesTraffic);

            resourcesTraffic.setMapPreparedness(mapPreparedness);
            // init
            resourcesTraffic.doInit();
        }


        if(sessionData.getModuleData().useModuleDyrk) {
            resourcesFire = new ResourcesFire();
            setMapLayerBasicData(resourcesFire);

            resourcesFire.setMapPreparedness(mapPreparedness);
            // init
            resourcesFire.doInit();
        }


        if(sessionData.getModuleData().useModuleDyrk) {
            resourcesFireHiBuilding = new ResourcesFireHiBuilding();
            setMapLayerBasicData(resourcesFireHiBuilding);

            resourcesFireHiBuilding.setMapPreparedness(mapPreparedness);
            // init
            resourcesFireHiBuilding.doInit();
        }

        if(sessionData.getModuleData().useModuleDyrk) {
            resourcesFirstResponce = new ResourcesFirstResponce();
            setMapLayerBasicData(resourcesFirstResponce);

            resourcesFirstResponce.setMapPreparedness(mapPreparedness);
            // init
            resourcesFirstResponce.doInit();
        }


        // set mapPreparedness for vehicle and personnel managers
        if(sessionData.getModuleData().useModuleDyrk) {
            // The vehicle and personnel managers get the same preparedness data as the overlay
            // layers.
            systemObjects_Mgrs.getVehicleMgr().setMapPreparedness(mapPreparedness);
            sessionData.getPersonnelMgr().setMapPreparedness(mapPreparedness);
        }
        if (sessionData.getModuleData().useModuleOSM) {

            osmLayer = new OSMLayer();
            setMapLayerBasicData(osmLayer);
            osmLayer.setUseLayer(useOSMLayer);
            // Unlike the OSM2 branch, there is no null check here: the OSM module requires ui2DMgr
            // to supply an OSM client.
            osmLayer.setOsmRoadEditorMgrClient(ui2DMgr.getOsmMgrClient().getOsmRoadEditorMgrClient());

            if (osmTool != null) {
                osmTool.setOSMLayer(osmLayer);
                osmTool.setMapPreparedness(mapPreparedness);
            }
            osmLayer.setOSMTool(osmTool);
            osmLayer.doInit();
        }

        // road editor layer, only while the road editor panel is visible
        if (sessionData.getModuleData().useModuleOSM && ui2DMgr.getOsmMgrClient().getOsmRoadEditorPanelVisible()) {

            // Whether the road editor panel is visible is checked only at this moment, so the
            // layer exists only if that panel is visible when layers are created.
            roadEditorLayer = new RoadEditorLayer();
            setMapLayerBasicData(roadEditorLayer);

            roadEditorLayer.setUseLayer(useOSMLayer);

            roadEditorLayer.setOSMTool(osmTool);
            roadEditorLayer.setOsmRoadEditorMgrClient(ui2DMgr.getOsmMgrClient().getOsmRoadEditorMgrClient());

            if (osmTool != null) {
                osmTool.setOSMLayer(osmLayer);
                osmTool.setMapPreparedness(mapPreparedness);
            }
            roadEditorLayer.setOSMTool(osmTool);
            roadEditorLayer.doInit();

            // The session's OSM manager receives the road editor layer.
            sessionData.getOsmMgr().setRoadEditorLayer(roadEditorLayer);

        }

        if (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_FORESTFIRE) {
            // The top layer is created last, for the forest fire type only.
            topLayer = new TopLayer();
            setMapLayerBasicData(topLayer);
            topLayer.doInit();
        }
    }

	/**
	 * Set from the layout configuration by parseConfigUI. The role branch also fills the
	 * MapLayerControl values below; the replay and manager branches leave them as they are.
	 */
	private boolean useMapPointerPositionPanel;
	private Point mapPointerPositionPanelLocation;
	private Dimension mapPointerPositionPanelSize;

	private boolean useOSMRoadManagerPanel;
	private Point mapOSMRoadManagerPanelLocation;
	private Dimension mapOSMRoadManagerPanelSize;

	/**
	 * Common wiring for every layer: the shared objects, this manager, and the grid geometry taken
	 * from layoutMake. Called before layoutMake has set them, it would pass cell counts and a cell
	 * size of 0.
	 */
	public void setMapLayerBasicData (MapLayerBase mapLayerBase)
	{
		mapLayerBase.setEnv (systemObjects_Env);	
		mapLayerBase.setManagers(systemObjects_Mgrs);
		mapLayerBase.setSessionData (sessionData);
		mapLayerBase.setUI2DEnv (ui2DEnv);
		mapLayerBase.setUI2DMgr (ui2DMgr);
		mapLayerBase.setMapPanel2DMgr (this);
		mapLayerBase.setMapSizeWidth (mapSizeX);
		mapLayerBase.setMapSizeHeight (mapSizeY);
		mapLayerBase.setMapPosSize (Integer.valueOf(mapPosSize));
		mapLayerBase.setZeroCornerPos (systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
	}

	/**
	 * Reads strip colours and sizes from the UI configuration, then the overview, pointer-position
	 * and coordinate-strip settings from one of three layout sources: the client's role layout
	 * when a role is set, otherwise the replay layout in replay sessions, otherwise the manager
	 * layout.
	 */
	public void parseConfigUI ()
	{
		mapCoordinatePanelColorBackground = systemObjects_Env.getUIEnv().parseConfigColor("weldelor.client.ui2D.mapPanel2D", "MapCoordinatePanelColorBackground");
		mapCoordinatePanelColorForeground = systemObjects_Env.getUIEnv().parseConfigColor("weldelor.client.ui2D.mapPanel2D", "MapCoordinatePanelColorForeground");

		mapCoordinatePanelYWidth = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelYWidth");
		mapCoordinatePanelYTextPosX = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelYTextPosX");
		mapCoordinatePanelYTextPosY = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelYTextPosY");

		mapCoordinatePanelXHeight = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelXHeight");
		mapCoordinatePanelXTextPosX = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelXTextPosX");
		mapCoordinatePanelXTextPosY = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelXTextPosY");

		if (roleIDNr.intValue() > -1)
		{
			// The role ID must match a stored role; its name, layout name and layout element
			// select the layout entries.
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
			useMapOverviewCanvas = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapOverview", "Visible", true);
			mapOverviewCanvasLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapOverview", "Pos", true);
			mapOverviewCanvasSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapOverview", "Size", true);

			useMapPointerPositionPanel = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Visible", true);
			mapPointerPositionPanelLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Pos", true);
			mapPointerPositionPanelSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Size", true);

			useOSMRoadManagerPanel = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapLayerControl", "Visible", true);
			mapOSMRoadManagerPanelLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapLayerControl", "Pos", true);
			mapOSMRoadManagerPanelSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapLayerControl", "Size", true);

			mapCoordinatePanelVisibleNorth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "IndexNorth", false);
			mapCoordinatePanelVisibleEast  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "IndexEast", false);
			mapCoordinatePanelVisibleSouth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "IndexSouth", false);
			mapCoordinatePanelVisibleWest  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "IndexWest", false);
		}
		else
		{
			if (sessionData.replay)
			{
				// Without a role the layout element comes from sessionControlMgr, which must
				// therefore be set before layoutMake.
				useMapOverviewCanvas = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Visible", true);
				mapOverviewCanvasLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Pos", true);
				mapOverviewCanvasSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Size", true);

				useMapPointerPositionPanel = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Visible", true);
				mapPointerPositionPanelLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Pos", true);
				mapPointerPositionPanelSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Size", true);

				mapCoordinatePanelVisibleNorth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexNorth", false);
				mapCoordinatePanelVisibleEast  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexEast", false);
				mapCoordinatePanelVisibleSouth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexSouth", false);
				mapCoordinatePanelVisibleWest  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexWest", false);
			}
			else
			{
				useMapOverviewCanvas = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Visible", true);
				mapOverviewCanvasLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Pos", true);
				mapOverviewCanvasSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Size", true);

				useMapPointerPositionPanel = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Visible", true);
				mapPointerPositionPanelLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Pos", true);
				mapPointerPositionPanelSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Size", true);

				mapCoordinatePanelVisibleNorth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexNorth", false);
				mapCoordinatePanelVisibleEast  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexEast", false);
				mapCoordinatePanelVisibleSouth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexSouth", false);
				mapCoordinatePanelVisibleWest  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexWest", false);
			}
		}
	}

	/**
	 * Registers this instance with the location and assignment managers, then lays out with the
	 * footer height removed. The assignment manager must exist here; only the first three checks
	 * print anything.
	 */
	public void gameLoopStart()
	{
		if (sessionData == null)
			System.out.println ("Error: MapPanel2DMgr gameLoopStart sessionData == null");
		if (sessionData.getLocationMgr() == null)
			System.out.println ("Error: MapPanel2DMgr gameLoopStart sessionData.getLocationMgr() == null");
		if (ui2DMgr == null)
			System.out.println ("Error: MapPanel2DMgr gameLoopStart ui2DMgr == null");

		sessionData.getLocationMgr().setMapPanel2DMgr(this);
		sessionData.getAssignmentMgr().setMapPanel2DMgr(this);

		int contentPaneSizeY =  ui2DMgr.getFrameMainPaneSize().height - systemObjects_Env.getUIEnv().getMainFootPanel().getHeight();
		layoutPanels (ui2DMgr.getFrameMainPaneSize().width, contentPaneSizeY);
	}
	
	/**
	 * Frame counter, set back to 0 once it passes 20.
	 */
	private int gameLoopCount = 0;
	/**
	 * Map pixel at the canvas's top-left corner, updated every gameLoopDo frame. The mouse
	 * handlers add it to event positions to turn canvas pixels into map pixels.
	 */
	public int scrollPosX = 0;
	public int scrollPosY = 0;

	/**
	 * Flattens every visible layer, in storage order and at full size, into one ARGB image of
	 * mapSize cells times mapPosSize plus one pixel. Example: 100 by 80 cells of 10 pixels give
	 * 1001 by 801. If creating the image throws, the error is printed and null is returned.
	 */
	public BufferedImage getMapImage()
	{
		BufferedImage image  = null;
		
		try
		{
			image = new BufferedImage(mapSize.width*mapPosSize+1, mapSize.height*mapPosSize+1, BufferedImage.TYPE_INT_ARGB);
			Graphics2D imageGraphics = (Graphics2D) image.getGraphics();
			Composite alphaCompMax = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
			// draw every visible layer with its own transparency onto one image
			for (int i = 0; i < mapLayerStorage.size(); i++)
			{
				MapLayer mapLayer;
				mapLayer = (MapLayer)mapLayerStorage.elementAt(i);
				if (mapLayer.getVisible())
				{
					// Fully opaque layers reuse the shared full-alpha composite; any other value
					// gets its own SRC_OVER composite with that alpha.
					if (mapLayer.getTransparanceValue1() == 1.0f)
					{
						imageGraphics.setComposite(alphaCompMax);
						imageGraphics.drawImage(mapLayer.getImage1(),0, 0,mapCanvas);
					}
					else
					{
						Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mapLayer.getTransparanceValue1());
						imageGraphics.setComposite(alphaComp);
						imageGraphics.drawImage(mapLayer.getImage1(),0, 0,mapCanvas);
					}
				}
			}
			image.getAlphaRaster();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println ("Error : StateTimeFire.createImage Error ");
		}
		
		return image;
	}
	
	/**
	 * Rubber-band selection state in canvas pixels, not offset by scrolling. A plain left press
	 * sets the start point and dragging, and a start x of 0 is read as "no selection", so a press
	 * on column 0 never shows a rectangle. draggingDispalyMultiSelect is true only when no layer
	 * claimed the drag.
	 */
	public boolean dragging = false;
	public boolean draggingDispalyMultiSelect = false;
	public int mousePointerDraggedPosEventStartX = 0;
	public int mousePointerDraggedPosEventStartY = 0;
	public int mousePointerDraggedPosEventNowX = 0;
	public int mousePointerDraggedPosEventNowY = 0;
	
	/**
	 * Draws only while the first tab of the 2D frame is selected. Each frame it derives the
	 * visible window from the scroll bars, lets each visible layer update, copies that window of
	 * each layer into the canvas, overlays the selection rectangle, then refreshes the strips, the
	 * overview and the panel clocks.
	 */
	public void gameLoopDo(){
	    if ( this.systemObjects_Mgrs.getUI2DMgr().getFrame2D().getTabbedPanel().getSelectedIndex() == 0 ) {
		try {
			gameLoopCount++;
			Graphics2D g = (Graphics2D) mapCanvasBufferStrategy.getDrawGraphics();			
			int posX1 = 0;
			int poxX2 = 0;
			int posY1 = 0;
			int posY2 = 0;						
			float posX1f = 0f;
			float posY1f = 0f;
			
			if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
			{
				// A scroll value of 90 reaches the far edge. Example: a 2000-pixel map in an
				// 1100-pixel canvas at value 45 gives (2000 - 1100) / 90 * 45 = 450, so the window
				// spans 450 to 1550. Without scroll bars the window starts at 0.
				posX1f = (mapSizeBit.width - (float)mapCanvas.getSize().width) / 90f * (float)mapScrollBarX.getValue();
			}
			else
			{
				posX1f = (mapSizeBit.width - (float)mapCanvas.getSize().width) / 90f * (float)0;
			}
				
			posX1 = (int)posX1f;
			poxX2 = posX1 + mapCanvas.getSize().width;
			
			scrollPosX = posX1;
			
			if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
			{
				posY1f = (mapSizeBit.height - (float)mapCanvas.getSize().height) / 90f * (float)mapScrollBarY.getValue();
			}
			else
			{
				posY1f = (mapSizeBit.height - (float)mapCanvas.getSize().height) / 90f * (float)0;			
			}
				
			posY1 = (int)posY1f;
			posY2 = posY1 + mapCanvas.getSize().height;	
			
			scrollPosY = posY1;
			
			Composite alphaCompMax = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f);
			MapLayer mapLayer;
			for(int i=0; i < mapLayerStorage.size();i++)
			{
				mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
				// Layers whose level data has changed are marked for an image update even when
				// hidden, so they are current when shown again.
				if(mapLayer.getLevelData() != null){
					if(mapLayer.getLevelData().changed){
						mapLayer.getMapLayerImplementation().setUpdateImage(true);
					}
				}
								
				if(mapLayer.getVisible())
				{
					// The layer updates itself before its image is copied, so the frame shows this
					// tick's state.
					mapLayer.getMapLayerImplementation().gameLoopDo();
					if(mapLayer.getTransparanceValue1() == 1f)
					{
						g.setComposite(alphaCompMax);
						
						// Copies the source window posX1..poxX2 by posY1..posY2 onto the whole
						// canvas. Both are the canvas size, so there is no scaling.
						g.drawImage(mapLayer.getImage1(), 0, 0, mapCanvas.getSize().width, mapCanvas.getSize().height, posX1,posY1,poxX2,posY2,  mapCanvas);
						
					}
					else
					{
						Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mapLayer.getTransparanceValue1());
						g.setComposite(alphaComp);
						g.drawImage(mapLayer.getImage1(), 0, 0, mapCanvas.getSize().width, mapCanvas.getSize().height, posX1,posY1,poxX2,posY2, mapCanvas);
					}
				}
			}
			if(mousePointerDraggedPosEventStartX > 0){
				if(dragging){
					if(draggingDispalyMultiSelect){
						int x1 = mousePointerDraggedPosEventStartX;
						int y1 = mousePointerDraggedPosEventStartY;
						int x2 = this.mousePointerDraggedPosEventNowX;
						int y2 = this.mousePointerDraggedPosEventNowY;
						
						// Orders the corners so width and height are positive. Example: start
						// (200,150) and current (120,300) give the rectangle from (120,150), 80
						// wide and 150 high.
						if(mousePointerDraggedPosEventStartX > mousePointerDraggedPosEventNowX){
							x2 = mousePointerDraggedPosEventStartX;
							x1 = mousePointerDraggedPosEventNowX;
						}
						if(mousePointerDraggedPosEventStartY > mousePointerDraggedPosEventNowY){
							y2 = mousePointerDraggedPosEventStartY;
							y1 = mousePointerDraggedPosEventNowY;
						}
						
						g.setColor(Color.YELLOW);
						g.drawRect(x1, y1, x2-x1, y2-y1);
					}
				}
			}
			// The graphics are released before show() so the back buffer is complete when it is
			// flipped.
			g.dispose();
			mapCanvasBufferStrategy.show();
			// The east and west strips scroll only vertically and the north and south strips only
			// horizontally. Each uses the same formula with its own length, so its labels line up
			// with the map canvas.
			if(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE){
				if(mapCoordinatePanelVisibleEast){
					g = (Graphics2D) mapPosCanvasEastBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posY1f = (mapSizeBit.height - (float)mapPosCanvasEast.getSize().height) / 90f * (float)mapScrollBarY.getValue();
					}
					else
					{
						posY1f = (mapSizeBit.height - (float)mapPosCanvasEast.getSize().height) / 90f * (float)0;			
					}
					posY1 = (int)posY1f;
					posY2 = posY1 + mapPosCanvasEast.getSize().height;
					
					g.drawImage(mapPosCanvasEast.backGroundImage, 0, 0, mapPosCanvasEast.getSize().width, mapPosCanvasEast.getSize().height, 0,posY1,mapPosCanvasEast.getSize().width,posY2,mapPosCanvasEast);
					
					g.dispose();
					mapPosCanvasEastBufferStrategy.show();
				}
				if(mapCoordinatePanelVisibleWest){
					g = (Graphics2D) mapPosCanvasWestBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posY1f = (mapSizeBit.height - (float)mapPosCanvasWest.getSize().height) / 90f * (float)mapScrollBarY.getValue();
					}
					else
					{
						posY1f = (mapSizeBit.height - (float)mapPosCanvasWest.getSize().height) / 90f * (float)0;			
					}
								
					posY1 = (int)posY1f;
					posY2 = posY1 + mapPosCanvasWest.getSize().height;
					
					g.drawImage(mapPosCanvasWest.backGroundImage, 0, 0, mapPosCanvasWest.getSize().width, mapPosCanvasWest.getSize().height, 0,posY1,mapPosCanvasWest.getSize().width,posY2, mapPosCanvasWest);
					
					g.dispose();
					mapPosCanvasWestBufferStrategy.show();				
				}
				if(mapCoordinatePanelVisibleSouth){
					g = (Graphics2D) mapPosCanvasSouthBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posX1f = (mapSizeBit.width - (float)mapPosCanvasSouth.getSize().width) / 90f * (float)mapScrollBarX.getValue();
					}
					else
					{
						posX1f = (mapSizeBit.width - (float)mapPosCanvasSouth.getSize().width) / 90f * (float)0;			
					}
								
					posX1 = (int)posX1f;
					poxX2 = posX1 + mapPosCanvasSouth.getSize().width;
					
					
					g.drawImage(mapPosCanvasSouth.backGroundImage, 0, 0, mapPosCanvasSouth.getSize().width, mapPosCanvasSouth.getSize().height, posX1,0,poxX2,mapPosCanvasSouth.getSize().height, mapPosCanvasSouth);
					
					g.dispose();
					mapPosCanvasSouthBufferStrategy.show();					
				}
				if(mapCoordinatePanelVisibleNorth){
					g = (Graphics2D) mapPosCanvasNorthBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posX1f = (mapSizeBit.width - (float)mapPosCanvasNorth.getSize().width) / 90f * (float)mapScrollBarX.getValue();
					}
					else
					{
						posX1f = (mapSizeBit.width - (float)mapPosCanvasNorth.getSize().width) / 90f * (float)0;
					}
					posX1 = (int)posX1f;
					poxX2 = posX1 + mapPosCanvasNorth.getSize().width;								
					
					
					g.drawImage(mapPosCanvasNorth.backGroundImage, 0, 0, mapPosCanvasNorth.getSize().width, mapPosCanvasNorth.getSize().height, posX1,0,poxX2,mapPosCanvasNorth.getSize().height, mapPosCanvasNorth);
					
					
					g.dispose();
					mapPosCanvasNorthBufferStrategy.show();
				}
			}
			
			// The hexagon strips draw through the shared strategy fields, which layoutMake filled
			// from the hexagon canvases.
			if(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON){
				if(mapCoordinatePanelVisibleEast){
					g = (Graphics2D) mapPosCanvasEastBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posY1f = (mapSizeBit.height - (float)hexagonMapPosCanvasEast.getSize().height) / 90f * (float)mapScrollBarY.getValue();
					}
					else
					{
						posY1f = (mapSizeBit.height - (float)hexagonMapPosCanvasEast.getSize().height) / 90f * (float)0;			
					}
					posY1 = (int)posY1f;
					posY2 = posY1 + hexagonMapPosCanvasEast.getSize().height;
					
					g.drawImage(hexagonMapPosCanvasEast.backGroundImage, 0, 0, hexagonMapPosCanvasEast.getSize().width, hexagonMapPosCanvasEast.getSize().height, 0,posY1,hexagonMapPosCanvasEast.getSize().width,posY2,hexagonMapPosCanvasEast);
					
					g.dispose();
					mapPosCanvasEastBufferStrategy.show();
				}
				if(mapCoordinatePanelVisibleWest){
					g = (Graphics2D) mapPosCanvasWestBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posY1f = (mapSizeBit.height - (float)hexagonMapPosCanvasWest.getSize().height) / 90f * (float)mapScrollBarY.getValue();
					}
					else
					{
						posY1f = (mapSizeBit.height - (float)hexagonMapPosCanvasWest.getSize().height) / 90f * (float)0;			
					}
								
					posY1 = (int)posY1f;
					posY2 = posY1 + hexagonMapPosCanvasWest.getSize().height;
					
					g.drawImage(hexagonMapPosCanvasWest.backGroundImage, 0, 0, hexagonMapPosCanvasWest.getSize().width, hexagonMapPosCanvasWest.getSize().height, 0,posY1,hexagonMapPosCanvasWest.getSize().width,posY2, hexagonMapPosCanvasWest);
					
					g.dispose();
					mapPosCanvasWestBufferStrategy.show();				
				}
				if(mapCoordinatePanelVisibleSouth){
					g = (Graphics2D) mapPosCanvasSouthBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posX1f = (mapSizeBit.width - (float)hexagonMapPosCanvasSouth.getSize().width) / 90f * (float)mapScrollBarX.getValue();
					}
					else
					{
						posX1f = (mapSizeBit.width - (float)hexagonMapPosCanvasSouth.getSize().width) / 90f * (float)0;			
					}
								
					posX1 = (int)posX1f;
					poxX2 = posX1 + hexagonMapPosCanvasSouth.getSize().width;
					
					
					g.drawImage(hexagonMapPosCanvasSouth.backGroundImage, 0, 0, hexagonMapPosCanvasSouth.getSize().width, hexagonMapPosCanvasSouth.getSize().height, posX1,0,poxX2,hexagonMapPosCanvasSouth.getSize().height, hexagonMapPosCanvasSouth);
					
					g.dispose();
					mapPosCanvasSouthBufferStrategy.show();					
				}
				if(mapCoordinatePanelVisibleNorth){
					g = (Graphics2D) mapPosCanvasNorthBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posX1f = (mapSizeBit.width - (float)hexagonMapPosCanvasNorth.getSize().width) / 90f * (float)mapScrollBarX.getValue();
					}
					else
					{
						posX1f = (mapSizeBit.width - (float)hexagonMapPosCanvasNorth.getSize().width) / 90f * (float)0;			
					}
					posX1 = (int)posX1f;
					poxX2 = posX1 + hexagonMapPosCanvasNorth.getSize().width;								
					
					
					g.drawImage(hexagonMapPosCanvasNorth.backGroundImage, 0, 0, hexagonMapPosCanvasNorth.getSize().width, hexagonMapPosCanvasNorth.getSize().height, posX1,0,poxX2,hexagonMapPosCanvasNorth.getSize().height, hexagonMapPosCanvasNorth);
					
					
					g.dispose();
					mapPosCanvasNorthBufferStrategy.show();
				}
			}
			if(useMapOverviewCanvas){
				g = (Graphics2D) mapOverviewCanvasBufferStrategy.getDrawGraphics();
				for(int i=0; i < mapLayerStorage.size();i++)
				{
					mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
										
					// The overview skips any layer whose ID is "ArrayLines", compared without
					// regard to case.
					if(mapLayer.getVisible()  && !(mapLayer.getIDName().equalsIgnoreCase("ArrayLines")))
					{
						if(mapLayer.getTransparanceValue1() == 1f)
						{
							g.setComposite(alphaCompMax);
							
							// Scales the whole map image into the configured overview size.
							// Example: 2000 by 1600 map pixels into 320 by 384 gives factors of
							// 0.16 across and 0.24 down.
							g.drawImage(mapLayer.getImage1(), 0, 0, mapOverviewCanvasSize.width, mapOverviewCanvasSize.height, 0,0,mapSizeBit.width,mapSizeBit.height,  mapCanvas);
							
						}
						else
						{
							Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mapLayer.getTransparanceValue1());
							g.setComposite(alphaComp);
							g.drawImage(mapLayer.getImage1(), 0, 0, mapOverviewCanvasSize.width, mapOverviewCanvasSize.height, 0,0,mapSizeBit.width,mapSizeBit.height, mapCanvas);
						}
					}
				}
				g.dispose();
				mapOverviewCanvasBufferStrategy.show();
			}
			if(gameLoopCount > 20){
				gameLoopCount = 0;
			}
			if(useDYRKMapControlPanel){
				mapLayerControlTabPanel.setTimeReal(getCurrentTimeStringYYYY_MM_DD_HH_MM_SS());
				if(ui2DMgr.timeRunning){
					// Game time is the current time minus the offset ui2DMgr keeps between real
					// and game time, shown only while its clock runs.
					mapLayerControlTabPanel.setTimeGame(ui2DMgr.getTimeStringHH_MM_SS(System.currentTimeMillis() - ui2DMgr.timeDiffRealAndGame));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    }
	}
	/**
	 * Formats the current local time in the JVM's default time zone, e.g. "2000-01-31 13:05:09" in
	 * form.
	 */
	public String getCurrentTimeStringYYYY_MM_DD_HH_MM_SS(){
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance(TimeZone.getDefault()).getTime());
	}

	/**
	 * Looks the layers up by ID name. All three must be in storage, or this throws a
	 * NullPointerException.
	 */
	public void updateLayersLocationPosChanged(){
		mapLayerStorage.getMapLayerWithIDName("Stations").mapLayerImplementation.setUpdateImage(true);
		mapLayerStorage.getMapLayerWithIDName("Personnels").mapLayerImplementation.setUpdateImage(true);
		mapLayerStorage.getMapLayerWithIDName("Vehicles").mapLayerImplementation.setUpdateImage(true);
	}
	
	public void updateSelectedObject(){
		mapLayerControlTabPanel.updateSelectedObject();		
	}
	
	/**
	 * Forwards the selection to the tab panel only while useDYRKMapControlPanel is true; otherwise
	 * the call has no effect.
	 */
	public void setSelectedObject(String object, StationData selectedStationData, AssignmentData selectedAssignmentData, VehicleData selectedVehicleData, PersonnelData selectedPersonnelData,  boolean selectedPosGoto, boolean selectedPosProposal, boolean selectedPosReal, boolean selectedPosRequest, boolean selectedPosSuggestion ){
		
		if(useDYRKMapControlPanel){
			mapLayerControlTabPanel.setSelectedObject(object, selectedStationData, selectedVehicleData, selectedPersonnelData,  selectedPosGoto, selectedPosProposal, selectedPosReal, selectedPosRequest, selectedPosSuggestion);
		}
	}
	
	/**
	 * Last position seen in mouseDragged, in canvas pixels.
	 */
	private Point press = new Point(0, 0);
	private MapLayerInterface[] mapLayerIsMouseLisnerArray = null;

    // Collects the parents of all layers that listen to mouse events.
    private void createMapLayerIsMouseLisnerArray() {
        int nrOfMouseLisners = 0;
        for (int i = 0; i < mapLayerStorage.size(); i++) {
            if (((MapLayer) mapLayerStorage.elementAt(i)).getIsMouseListener()) {
                nrOfMouseLisners++;
            }
        }
        // Holds the layers' parent interfaces, not the layers, because event handling goes through
        // MapLayerInterface. Until the first createMapLayer call it is null, and every handler
        // except mouseDragged would then throw.
        mapLayerIsMouseLisnerArray = new MapLayerInterface[nrOfMouseLisners];
        int mouseLisner = 0;
        for (int i = 0; i < mapLayerStorage.size(); i++) {
            if (((MapLayer) mapLayerStorage.elementAt(i)).getIsMouseListener()) {
                mapLayerIsMouseLisnerArray[mouseLisner] = ((MapLayer) mapLayerStorage.elementAt(i)).getMapLayerParent();
                mouseLisner++;
            }
        }
    }

    private int pressX = 0;
    private int pressY = 0;

    /**
     * The exact mask comparison means only the left button with no other button or modifier key
     * starts a selection, so a Shift+left press does not.
     */
    public void mousePressed(MouseEvent e) {
        boolean mouseEventCatched = false;

        if( e.getModifiersEx() == InputEvent.BUTTON1_DOWN_MASK) {
            mousePointerDraggedPosEventStartX = e.getPoint().x;
            mousePointerDraggedPosEventStartY = e.getPoint().y;
            mousePointerDraggedPosEventNowX = e.getPoint().x;
            mousePointerDraggedPosEventNowY = e.getPoint().y;
            dragging = true;
        }

        // Layers are asked from last to first, topmost first. A layer returns 1 to claim the
        // event; the flag tells the ones below that it is taken, but all of them are still called.
        for (int i = mapLayerIsMouseLisnerArray.length - 1; i >= 0; i--) {
            if (mapLayerIsMouseLisnerArray[i].mousePressed(e, mouseEventCatched) == 1) {
                mouseEventCatched = true;
            }
        }
        
        // With OSM2 the press point becomes the pan anchor that mouseDragged measures each move
        // from.
        if (sessionData.getModuleData().useModuleOSM2) {
            pressX = e.getX();
            pressY = e.getY();
        }
    }

    /**
     * Ends a rubber-band selection: with the vehicle module, vehicles inside the normalised
     * rectangle are selected. The drag state is then cleared and the release goes to every
     * listener in storage order.
     */
    public void mouseReleased(MouseEvent e) {
        if( mousePointerDraggedPosEventStartX>0 &&  dragging) {
            int x1=mousePointerDraggedPosEventStartX;
            int y1=mousePointerDraggedPosEventStartY;
            int x2=mousePointerDraggedPosEventNowX;
            int y2=mousePointerDraggedPosEventNowY;

            if( mousePointerDraggedPosEventStartX > mousePointerDraggedPosEventNowX) {
                x2=mousePointerDraggedPosEventStartX;
                x1=mousePointerDraggedPosEventNowX;
            }
            if( mousePointerDraggedPosEventStartY > mousePointerDraggedPosEventNowY) {
                y2=mousePointerDraggedPosEventStartY;
                y1=mousePointerDraggedPosEventNowY;
            }

            if( sessionData.getModuleData().useModuleVehicle) {
                // The rectangle is in canvas pixels as recorded, without the scroll offset.
                vehicleLayer.getVehicleMgr().mapDrawCoordinateDataStorage.selectAllObjectsInsideOfPixelRectangle(new Rectangle(x1, y1, x2 - x1, y2 - y1));
            }
        }

        mousePointerDraggedPosEventStartX = 0;
        mousePointerDraggedPosEventStartY = 0;
        mousePointerDraggedPosEventNowX = 0;
        mousePointerDraggedPosEventNowY = 0;
        this.dragging = false;

        for(int i=0; i<mapLayerIsMouseLisnerArray.length;i++) {
            mapLayerIsMouseLisnerArray[i].mouseReleased(e);
        }
    }

    public void mouseClicked(MouseEvent e) {
        boolean mouseEventCatched = false;

        // Clicks go in storage order, bottom layer first, unlike presses; the claimed flag passes
        // along in the same way.
        for(int i=0; i<mapLayerIsMouseLisnerArray.length;i++) {
            if( mapLayerIsMouseLisnerArray[i].mouseClicked(e, mouseEventCatched) == 1) {
                mouseEventCatched=true;
            }
        }
    }

    /**
     * Last pointer position in map cells, zone square, and scrolled map pixels. mouseMoved writes
     * them for other code to read.
     */
    public int mousePointerPosMapX=0;
    public int mousePointerPosMapY=0;
    public int mousePointerPosMapSquare = 0;
    public int mousePointerPosLongitudeX=0;
    public int mousePointerPosLatitudeY=0;
    public int mousePointerPosPixelX=0;
    public int mousePointerPosPixelYZeroAtTop=0;

    /**
     * Converts the pointer to map pixels by adding the scroll offset. With Dyrk it also finds the
     * grid cell and zone square and sends them to the tab panel. The pointer-position panel is
     * then updated when it is visible.
     */
    public void mouseMoved(MouseEvent e) {
        mousePointerPosPixelX = e.getPoint().x + scrollPosX;
        mousePointerPosPixelYZeroAtTop = e.getPoint().y + scrollPosY;

        if( sessionData.getModuleData().useModuleDyrk) {
            Point posPixel = new Point(e.getPoint().x + scrollPosX, e.getPoint().y + scrollPosY);
            Point posMap = getMapCoordinateFromPixelCoordinate(posPixel.x, posPixel.y);

            mousePointerPosMapX = posMap.x;
            mousePointerPosMapY = posMap.y;

            int square = 0;
            if( !sessionData.getModuleData().useModuleSSP) {
                // The zone lookup indexes the preparedness array with the cell, so the cell must
                // be inside its bounds. With SSP the square stays 0.
                square=mapPreparedness.mapCordinateSystemXYToIDArray[posMap.x][posMap.y];
            }
            mousePointerPosMapSquare = square;

            mapLayerControlTabPanel.setPointerPos(posMap.x, posMap.y, square, posPixel.x, posPixel.y);
        }

        if( basePanelsMgr.mapPointerPositionPanelVisible) {
            Point posPixel = new Point(e.getPoint().x + scrollPosX, e.getPoint().y + scrollPosY);
            getMapCoordinateFromPixelCoordinate(posPixel.x, posPixel.y);

            basePanelsMgr.getMapPointerPositionPanel().setPointerPos(posPixel);
            // With OSM2 the panel ends up with the unscrolled canvas point; otherwise with the
            // scrolled map pixel.
            if (sessionData.getModuleData().useModuleOSM2) {
                Point mousePosPixel = new Point(e.getPoint().x, e.getPoint().y);
                basePanelsMgr.getMapPointerPositionPanel().setPointerPos(mousePosPixel);

            } else {
                basePanelsMgr.getMapPointerPositionPanel().setPointerPos(posPixel);

            }
        }
    }
    public int mousePointerDraggedPosMapX = 0;
    public int mousePointerDraggedPosMapY = 0;
    public int mousePointerDraggedPosMapSquare = 0;
    public int mousePointerDraggedPosPixelX=0;
    public int mousePointerDraggedPosPixelY=0;
    public int mousePointerDraggedPosPixelStartX = 0;
    public int mousePointerDraggedPosPixelStartY = 0;
    public int mousePointerDraggedPosPixelNowX=0;
    public int mousePointerDraggedPosPixelNowY=0;

    /**
     * AWT reports -1 for one notch away from the user and 1 for one notch toward the user. Only
     * exactly these values act, so a fast spin reporting 2 or more in one event is ignored.
     */
    private static final int MOUSE_WHEEL_DIRECTION_UP = -1;
    private static final int MOUSE_WHEEL_DIRECTION_DOWN = 1;

    /**
     * A right-button drag under Dyrk tracks the grid cell; a left-button drag moves the
     * rubber-band end. Every drag goes to the listeners, and with OSM2 it also pans the map.
     */
    public void mouseDragged(MouseEvent e) {
        boolean mouseEventCatched = false;

        press.x = e.getX();
        press.y = e.getY();

        if( e.getModifiersEx() == InputEvent.BUTTON3_DOWN_MASK && sessionData.getModuleData().useModuleDyrk) {
            Point posPixel = new Point(e.getPoint().x + scrollPosX, e.getPoint().y + scrollPosY);
            mousePointerDraggedPosPixelX=posPixel.x;
            mousePointerDraggedPosPixelY=posPixel.y;

            Point posMap=getMapCoordinateFromPixelCoordinate(posPixel.x,posPixel.y);
            int square=mapPreparedness.mapCordinateSystemXYToIDArray[posMap.x][posMap.y];

            // Updates happen only when the cell changes. Example with 36-pixel cells: moving from
            // map pixel x = 100 to 105 stays in cell 3 and sends nothing.
            if( posMap.x!=mousePointerDraggedPosMapX || posMap.y!=mousePointerDraggedPosMapY) {
                mousePointerDraggedPosMapX=posMap.x;
                mousePointerDraggedPosMapY=posMap.y;
                mousePointerDraggedPosMapSquare=square;

                mapLayerControlTabPanel.setPointerPos(posMap.x, posMap.y, square,posPixel.x , posPixel.y );

                resourcesFire.setPointerSquare( posMap.x, posMap.y, square);
                resourcesFireHiBuilding.setPointerSquare( posMap.x, posMap.y, square);
                resourcesTraffic.setPointerSquare( posMap.x, posMap.y, square);
                resourcesFirstResponce.setPointerSquare( posMap.x, posMap.y, square);
            }
        }

        if( e.getModifiersEx() == InputEvent.BUTTON1_DOWN_MASK) {
            mousePointerDraggedPosEventNowX=e.getPoint().x;
            mousePointerDraggedPosEventNowY=e.getPoint().y;
        }

        if( mapLayerIsMouseLisnerArray!=null) {
            for (int i = 0; i < mapLayerIsMouseLisnerArray.length; i++) {
                if (mapLayerIsMouseLisnerArray[i].mouseDragged(e, mouseEventCatched) == 1) {
                    mouseEventCatched = true;
                }
            }
        }

        // The selection rectangle is shown only while no layer has claimed the drag, so dragging
        // an object does not also draw a box.
        if( !mouseEventCatched) {
            draggingDispalyMultiSelect=true;
        } else {
            draggingDispalyMultiSelect=false;
        }

        if( basePanelsMgr.mapPointerPositionPanelVisible) {
            Point posPixel = new Point(e.getPoint().x + scrollPosX, e.getPoint().y + scrollPosY);
            getMapCoordinateFromPixelCoordinate(posPixel.x, posPixel.y);

            basePanelsMgr.getMapPointerPositionPanel().setPointerPos(posPixel);
        }

        if (sessionData.getModuleData().useModuleOSM2) {
            // The pan step is the distance from the previous point. Example: dragging right by 10
            // pixels gives dx = -10. The y change is negated before moveOrigo, and the anchor is
            // moved so the next step is measured from here.
            int dx = pressX - e.getX();
            int dy = pressY - e.getY();
            pressX = e.getX();
            pressY = e.getY();
            basePanelsMgr.getMapScalePanel().moveOrigo(dx, -dy);
            // The new origin is copied from the OSM2 data into this manager, osmLayer2 and
            // basePanelsMgr, the window segments are recomputed, and the layers that depend on it
            // are marked for redraw.
            setXOrigo();
            setYOrigo();
            updateVariabels();
            osmLayer2.setUpdateImage(true);
            // These layers exist only with their own modules (station: Dyrk or Tracer).
            if (stationLayer != null) stationLayer.setUpdateImage(true);
            if (vehicleLayer != null) vehicleLayer.setUpdateImage(true);
            if (objectLayer != null) objectLayer.setUpdateImage(true);
            basePanelsMgr.getMapScalePanel().setPointerPos();

        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        if (sessionData.getModuleData().useModuleOSM2) {
            int direction = e.getWheelRotation();
            int x = e.getPoint().x;
            int y = e.getPoint().y;
            // One notch toward the user adjusts the zoom by -50 at the pointer and one notch away
            // by +100. Scale and origins are then synchronised and the layers redrawn the same way
            // as in a pan.
            if (direction == MOUSE_WHEEL_DIRECTION_DOWN) {
                basePanelsMgr.getMapScalePanel().adjustZoom(-50.0, x, y);
            }
            if (direction == MOUSE_WHEEL_DIRECTION_UP) {
                basePanelsMgr.getMapScalePanel().adjustZoom(100.0, x, y);
            }
            setScale();
            setXOrigo();
            setYOrigo();
            updateVariabels();
            osmLayer2.setUpdateImage(true);
            // These layers exist only with their own modules (station: Dyrk or Tracer).
            if (stationLayer != null) stationLayer.setUpdateImage(true);
            if (vehicleLayer != null) vehicleLayer.setUpdateImage(true);
            if (objectLayer != null) objectLayer.setUpdateImage(true);
            basePanelsMgr.getMapScalePanel().setPointerPos();
        }
    }

    /**
     * Relates the OSM2 map's projected extent to its on-screen extent. scaleX is screen units per
     * projected unit. Example: a 400-unit map over 800 screen units gives 2; a 1000-pixel canvas
     * then covers 500 units, and a 50-column grid gives a segment of 10. The adjusts are the
     * origin's distance from the map corner times the scale.
     */
    public void updateVariabels() {
        //map size in longitude and latitud
        GeographicalBoundary2 mapBoundary = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary();
        double topMapCornerX = systemObjects_Mgrs.getOSM2Mgr().lonToX(mapBoundary.getMinLongitude());
        double topMapCornerY = systemObjects_Mgrs.getOSM2Mgr().latToY(mapBoundary.getMaxLatitude());
        double botMapCornerX = systemObjects_Mgrs.getOSM2Mgr().lonToX(mapBoundary.getMaxLongitude());
        double botMapCornerY = systemObjects_Mgrs.getOSM2Mgr().latToY(mapBoundary.getMinLatitude());
        double sizeMapX = Math.abs(topMapCornerX - botMapCornerX);
        double sizeMapY = Math.abs(topMapCornerY - botMapCornerY);

        //map size on screen in pixel
        double xOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo();
        double yOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo();
        double sreenBottomCornerX = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getSreenBottomCornerX();
        double sreenBottomCornerY = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getSreenBottomCornerY();
        double sizeSreenX = Math.abs(xOrigo - sreenBottomCornerX);
        double sizeSreenY = Math.abs(yOrigo - sreenBottomCornerY);

        //map scale in pixel to longitude and latitud
        double scaleX = sizeSreenX / sizeMapX;
        double scaleY = sizeSreenY / sizeMapY;

        //get windows size
        int windowWidth = systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getWidth();
        int windowHeight = systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getHeight();
        double scale = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale();
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).setwindowSegmentX((windowWidth / scaleX) / systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width);
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).setwindowAdjustX(Math.abs(topMapCornerX - xOrigo) * scale);
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).setwindowSegmentY((windowHeight / scaleY) / systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height);
        // The y adjust compares against -yOrigo, unlike the x adjust, which compares against
        // xOrigo.
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).setwindowAdjustY(Math.abs(topMapCornerY - -yOrigo) * scale);
    }

    /**
     * Key releases go to every listener layer in storage order; the key code and modifiers read
     * here are not used.
     */
    public void keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        int modifiers = e.getModifiers();

        for(int i=0; i<mapLayerIsMouseLisnerArray.length;i++) {
            mapLayerIsMouseLisnerArray[i].keyReleased(e);
        }
    }

    /**
     * Subtracting ALT_MASK and comparing to zero accepts only Alt alone, so Alt+Shift+S does not
     * save. Alt+P opens the layer editor, Alt+S saves, Alt+R and Alt+L rotate, and Alt+H, V, T and
     * U mirror. The key then goes to every listener, and exceptions are printed.
     */
    public void keyPressed(KeyEvent e) {
        try {
            int keyCode = e.getKeyCode();
            int modifiers = e.getModifiers();

            if (keyCode == KeyEvent.VK_P && modifiers - InputEvent.ALT_MASK == 0) {
                //Level Selector
                openLevelSelectorFrame();
            }

            if (keyCode == KeyEvent.VK_S && modifiers - InputEvent.ALT_MASK == 0) {
                // Map editor function save
                mapDataSave();
            }

            if (keyCode == KeyEvent.VK_R && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Roatate Right
                mapDataRotateRight();
            }

            if (keyCode == KeyEvent.VK_L && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Roatate Left
                mapDataRotateLeft();
            }

            if (keyCode == KeyEvent.VK_H && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Mirror Horizontally
                mapDataMirrorHorizontally();
            }

            if (keyCode == KeyEvent.VK_V && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Mirror Vertically
                mapDataMirrorVertically();
            }

            if (keyCode == KeyEvent.VK_T && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Mirror Top Right Bottom Left
                mapDataMirrorTopRightBottomLeft();
            }

            if (keyCode == KeyEvent.VK_U && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Mirror Top Left Bottom Right
                mapDataMirrorTopLeftBottomRight();
            }

            for (int i = 0; i < mapLayerIsMouseLisnerArray.length; i++) {
                mapLayerIsMouseLisnerArray[i].keyPressed(e);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void keyTyped(KeyEvent e) {
        int keyCode = e.getKeyCode();
        int modifiers = e.getModifiers();
    }

    /**
     * For square grids, cells are numbered from 1. Example with 36-pixel cells: pixel (100,40)
     * gives cell (3,2). With a bottom-left origin on a 60-row map, row 2 becomes 60 - 2 + 1 = 59.
     */
    public Point getMapCoordinateFromPixelCoordinate(int x, int y) {
        int x2=0;
        int y2=0;

        // grid type 1: squares
        if( systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==MapConstants.GRID_TYPE_SQUARE) {
            y2 = (y / mapPosSize)+1;
            x2 = (x / mapPosSize)+1;

            if( systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos()==MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM)
            {
                y2=mapSizeY-y2+1;
            }
        }
        // grid type 2: hexagons
        if( systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==MapConstants.GRID_TYPE_HEXAGON) {
            double j,k;
            double mapPosSize = systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize();
            // The hexagon size is the cell size divided by 1.5 and truncated. Example: a cell size
            // of 30 gives 20, a half width of 10, and a half height of (int)sqrt(400 - 100) = 17,
            // so row bands are 34 pixels and column bands 60.
            double hexSize = (int)(mapPosSize/1.5);      // Height to Width ratio, length from corner to middle
            double hexSizeX = hexSize/2;
            int hexSizeY  = (int)(Math.sqrt(hexSize*hexSize - hexSizeX*hexSizeX));

            int positionX = -1;
            int positionY = (int)(systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height * 1.78 +0.5) + 2;
            int xPosition = 0;
            int yPosition = 0;

            // Counts down the row index by 2 for every 34-pixel band above y, and up the column
            // index by 2 for every 60-pixel band left of x. Example: x = 70 passes twice, so
            // positionX goes from -1 to 3.
            for( j=y;j>0;j=j-(hexSizeY*2))
            {
                positionY = positionY - 2;
            }

            for( k=x;k>0;k=(int)(k-(hexSize*3)))
            {
                positionX = positionX + 2;
            }
            // Offsets inside the current band, rounded. Example: x = 70 in a 60-pixel band gives
            // xPosR = 10.
            int yPosR = (int)(y%(hexSizeY*2)+0.5);
            int xPosR = (int)(x%(hexSize*3)+0.5);

            // Points near the sloped hexagon edges are moved to the neighbouring cell by ±1 on
            // each axis. The tests compare against lines of slope sqrt(3) through the band's
            // corners.
            if(xPosR < (hexSize/2) && (int)(-(yPosR-hexSizeY)+0.5) > (int)(Math.sqrt(3)*xPosR+0.5))  //Is it left side and up side?
            {
                xPosition = -1;
                yPosition = 1;
            } else  if(xPosR < (hexSize/2) && (int)(yPosR-hexSizeY+0.5) > (int)(Math.sqrt(3)*xPosR+0.5)) //Is it left side and down side?
            {
                xPosition = -1;
                yPosition = -1;
            } else  if(xPosR > (hexSize*1.5) && xPosR <= (hexSize*2) && (int)(yPosR-hexSizeY+0.5) <  (int)(Math.sqrt(3)*(xPosR - hexSize*2)+0.5))//Is it middle-left side and up side?
            {
                xPosition = 1;
                yPosition = 1;
            } else  if(xPosR > (hexSize*1.5) && xPosR <= (hexSize*2) && (int)(-(yPosR-hexSizeY)+0.5) <  (int)(Math.sqrt(3)*(xPosR - hexSize*2)+0.5))//Is it middle-left side and down side?
            {
                xPosition = 1;
                yPosition = -1;
            }else  if(xPosR > (hexSize*2) && xPosR <= (hexSize*3) && yPosR > hexSizeY)//Is it middle-right side and down side?
            {
                xPosition = 1;
                yPosition = -1;
            } else  if(xPosR > (hexSize*2) && xPosR <=3*hexSize && yPosR <= hexSizeY)//Is it middle-right side and up side?
            {
                xPosition = 1;
                yPosition = 1;
            }
            // A point exactly on a band boundary has offset 0 and is moved one more step, 2
            // indexes, along that axis.
            if(xPosR == 0)
            {
                positionX = positionX + 2;
            }
            if(yPosR == 0)
            {
                positionY = positionY - 2;
            }
            x2 = positionX + xPosition;
            y2 =  positionY + yPosition;

        }

        return new Point(x2, y2);
    }

    /**
     * For square grids this returns the centre pixel of a 1-based cell. Example with 36-pixel
     * cells: column 3 gives 2 * 36 + 18 = 90; row 2 gives 54 with a top origin and (60 - 2) * 36 +
     * 18 = 2106 on a 60-row map with a bottom origin. Every call also prints its inputs.
     */
    public Point getPixelCoordinateFromMapDyrkCoordinate(int x,int y) {
        int newX=0;
        int newY=0;
        if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==MapConstants.GRID_TYPE_SQUARE) {    // rektangulär karta
            newX=(x-1)*mapPosSize+mapPosSize/2;
            newY=0;
            if (systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos()==MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {   // kartan har origo i nedre hörnet
                newY=(mapSizeY-y)*mapPosSize+mapPosSize/2;
            }
            else {  // kartan har origo i övre hörnet
                newY=(y-1)*mapPosSize+mapPosSize/2;
            }
        }
        if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==MapConstants.GRID_TYPE_HEXAGON) {    // hexagonala scenarios karta
            // For hexagons, x is scaled by the cell size divided by 1.5, and y additionally by
            // sqrt(3). With a bottom-left origin, y is subtracted from the row count mapSizeY.
            newX=(int) (x*(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()/1.5));
            newY=0;
            if (systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos()==MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {   // kartan har origo i nedre hörnet
                newY=mapSizeY-(int) (y*Math.sqrt(3)*(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()/1.5));
            }
            else {  // kartan har origo i övre hörnet
                newY=(int) (y*Math.sqrt(3)*(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()/1.5));
            }
        }
        System.out.println("x = "+x+", y = "+y+", mapPosSize = "+systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()/1.5);
        return new Point(newX,newY);
    }

    public void gameTimeSendNewTimeToServer(String timeSt){

        ui2DMgr.sendGameTimeToServer(timeSt);
    }

    /**
     * When osmLayer already exists the tool is linked to it at once, so osmTool must not be null
     * then. A layer created later receives the tool in initMapLayers.
     */
    public void setOSMTool(OSMTool osmTool){
        // set the OSM tool to the OSM layer
        this.osmTool = osmTool;
        if(osmLayer!=null){
            osmTool.setOSMLayer(osmLayer);
            osmLayer.setOSMTool(osmTool);
        }
    }

    /************************************************************************************************
     *
     * OSM2 - metods
     *
     * ********************************************************************************************* */

    double scale = 1;
    /**
     * Copies of the OSM2 scale and origin, refreshed by the setters below and pushed to osmLayer2
     * and basePanelsMgr.
     */
    private double xOrigo = 0;
    private double yOrigo = 0;

    /**
     * Does nothing without OSM2; otherwise copies the scale from OSM2 data entry 0 to osmLayer2
     * and basePanelsMgr.
     */
    public void setScale(){
        if(sessionData.getModuleData().useModuleOSM2){
            scale = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale();

            osmLayer2.setScale(scale);
            basePanelsMgr.setScale(scale);
        }
    }

    public void setXOrigo(){
        if(sessionData.getModuleData().useModuleOSM2){
            xOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo();

            osmLayer2.setXOrigo(xOrigo);
            basePanelsMgr.setXOrigo(xOrigo);
        }
    }

    public void setYOrigo(){
        if(sessionData.getModuleData().useModuleOSM2){
            yOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo();

            osmLayer2.setYOrigo(yOrigo);
            basePanelsMgr.setYOrigo(yOrigo);
        }
    }
    private MapLayerEditFrame mapLayerEditFrame;

    private boolean mapLayerEditFrameVisible=false;
    /**
     * Each call builds a new editor frame and disables the menu entry until that frame is closed,
     * so the menu cannot open a second one.
     */
    public void openLevelSelectorFrame(){
        this.mapLayerEditFrameVisible=true;
        this.ui2DMgr.getFrame2D().getMenuBaren().menuWindowMapLayerControl.setEnabled(false);

        mapLayerEditFrame = new MapLayerEditFrame("Map Layer Control","Map Layer Control");
        mapLayerEditFrame.systemObjects_SetEnv(systemObjects_Env);
        mapLayerEditFrame.setUI2DEnv(ui2DEnv);
        mapLayerEditFrame.setMapLayerStorageControlPanel(ui2DMgr.getBasePanelsMgr().getMapLayerStorageControlPanel());
        // Closing the frame disposes it, clears the visibility flag and enables the menu entry
        // again.
        mapLayerEditFrame.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e){
                mapLayerEditFrame.dispose();
                mapLayerEditFrameVisible=false;
                ui2DMgr.getFrame2D().getMenuBaren().menuWindowMapLayerControl.setEnabled(true);
            }
        });

        mapLayerEditFrame.doInit();
        mapLayerEditFrame.setVisible(true);
    }

    /************************************************************************************************
     *
     * Map Data Metods
     *
     * ********************************************************************************************* */

    private void mapDataSave() {
        // Writes the object grid, twice as Object and as DisplayObject lines, then every fire cell
        // whose state is not 1, then every unit's position, each line ending in "\n\r", into a
        // file named with the current time. Cells run from 1 to the width and height, so the
        // matrices must accept those indexes.
        try {
            String st1="";
            String st2="";
            String unitPos="";
            String fireState="";

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    if(sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y]!=0){
                        // Object type 0 marks an empty cell and writes nothing.
                        st1=st1+"    <Object Type = \""+sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y]).idName+"\" Pos = \""+x+","+y+"\" />\n\r";		// objektGrupp 1
                        st2=st2+"    <DisplayObject Type = \""+sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y]).idName+"\" Pos = \""+x+","+y+"\" />\n\r";		// objektGrupp 2 som visas för spelarna
                    }
                    if(sessionData.getFireMapMatrixClient()[x][y]!=1){
                        fireState=fireState+"    <FireState = \""+sessionData.getFireMapMatrixClient()[x][y]+"\" Pos = \""+x+","+y+"\" />\n\r";		// brandzoner
                    }
                }
            }
            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                unitPos = unitPos+"    <Unit Name = \""+sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDName()+"\" Pos = \""+sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x+","+sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y+"\" />\n\r";		// objektGrupp
            }

            // Failures while writing the file are printed here. Errors while building the text
            // reach the outer catch and are printed.
            try {
                FileTools fileTools = new FileTools();
                // The text order is all Object lines, all DisplayObject lines, the fire states,
                // then the units.
                fileTools.saveTextFile(""+st1+st2+fireState+unitPos,"saved-map-"+systemObjects_Env.getTools().stringTool.getCurrentTimeStringYYYYMMDD_HHMM()+".txt",null);
            }
            catch (Exception e){ e.printStackTrace();}
        }
        catch (Exception e) { e.printStackTrace();}
    }

    /**
     * Rotates left: cell (x,y) moves to (y, H - x + 1). Example on a 4 by 4 map: (1,1) goes to
     * (1,4). The new matrix has 3 extra slots per axis. Every cell is then written back through
     * the object client, and each unit is moved the same way.
     */
    private void mapDataRotateLeft(){
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    newMapObjectMatrix[y][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-x+1]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y;
                int y = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x+1;
                // Each unit keeps its activity and visibility flag; the two trailing flags are
                // passed as false.
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    /**
     * Rotates right: cell (x,y) moves to (W - y + 1, x). Example on a 4 by 4 map: (1,1) goes to
     * (4,1). Units follow the same mapping.
     */
    private void mapDataRotateRight(){
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    newMapObjectMatrix[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width-y+1][x]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y+1;
                int y = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    /**
     *
     * Spegel horisontellt
     *
     */
    private void mapDataMirrorHorizontally(){
        // Mirrors rows: (x,y) moves to (x, H - y + 1). Example on a 4-row map: row 1 becomes row
        // 4. Units follow the same mapping.
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    newMapObjectMatrix[x][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-y+1]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x;
                int y = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y+1;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    private void mapDataMirrorVertically(){
        try{
            // Mirrors columns: (x,y) moves to (W - x + 1, y). Example on a 4-column map: column 1
            // becomes column 4. Units follow the same mapping.
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    newMapObjectMatrix[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width-x+1][y]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {

                int x = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x+1;
                int y = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    /**
     *
     * Spegel top-right - bottom left
     *
     */
    private void mapDataMirrorTopRightBottomLeft(){
        // Reflects across the anti-diagonal: (x,y) moves to (W - y + 1, H - x + 1). Example on a 4
        // by 4 map: (1,2) goes to (3,4). Units follow the same mapping.
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    newMapObjectMatrix[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width-y+1][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-x+1]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y+1;
                int y = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x+1;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    /**
     *
     * Spegel top-left - bottom right
     *
     */
    private void mapDataMirrorTopLeftBottomRight(){
        // Transposes the grid: (x,y) moves to (y,x). Example: (1,3) goes to (3,1). Units swap
        // their coordinates the same way.
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    newMapObjectMatrix[y][x]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y;
                int y = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }
}
