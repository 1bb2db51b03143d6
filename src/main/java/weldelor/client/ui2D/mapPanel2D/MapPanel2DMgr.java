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

/**
 * Manager of the 2D map panel: holds the map canvases, the coordinate borders,
 * the map layers and the session, size and client settings.
 */
public class MapPanel2DMgr implements MouseListener, MouseWheelListener, MouseMotionListener, KeyListener{
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	/**
	 * The environment and managers are handed in, not created here. doInit reads the managers.
	 */
	public void systemObjects_SetEnv(Environment ei){
		this.systemObjects_Env = ei;
	}
	
	public void systemObjects_SetManagers(Managers mi){
		this.systemObjects_Mgrs = mi;
	}
    
    // anzeige einer umrandung der komponente
    public boolean borderVisble = true;
        
    public UI2DMgr ui2DMgr;
    
    // schrittgroesse
    private int mapPosSize = 0;
    /**
     * Both start at 0 and are not changed by anything in this class.
     */
    private int mapSizeX   = 0;
    private int mapSizeY   = 0;
    /**
     * Default Dyrk step and grid sizes. doInit replaces the X and Y counts only when the SSP
     * module is on.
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
    private boolean useStationLayer   = true;
    private boolean useOSMLayer       = true;
    private boolean useOSMLayer2      = true;
    
    public boolean useDYRKMapLayerControlFrame = true;
    
    public boolean useMapMissionPanel = true;
    
    public Point mapLayerStorageControlSelectPanelLocation = new Point(-345,0);
    public Dimension mapLayerStorageControlSelectPanelSize = new Dimension(330,350);
    
    public boolean useDYRKMapControlPanel       = true;
    public Point mapLayerControlTabPanelLocation = new Point(-345,0);
    public Dimension mapLayerControlTabPanelSize     = new Dimension(335,800);
    
    public MapOverviewCanvas mapOverviewCanvas;
    private BufferStrategy  mapOverviewCanvasBufferStrategy;
    public boolean useMapOverviewCanvas = false;
    public Point mapOverviewCanvasLocation = new Point(-340,-394);
    public Dimension mapOverviewCanvasSize = new Dimension(320,384);
    
    public MapCanvas      mapCanvas;
    private MapScrollBarX  mapScrollBarX;
    private MapScrollBarY  mapScrollBarY;
    
    public MapPosXCanvas  mapPosCanvasNorth;
    public MapPosXCanvas  mapPosCanvasSouth;
    public MapPosYCanvas  mapPosCanvasEast;
    public MapPosYCanvas  mapPosCanvasWest;
    
    public HexagonMapPosXCanvas hexagonMapPosCanvasNorth;
    public HexagonMapPosXCanvas hexagonMapPosCanvasSouth;
    public HexagonMapPosYCanvas hexagonMapPosCanvasEast;
    public HexagonMapPosYCanvas hexagonMapPosCanvasWest;
    
    // buffer strategys
    private BufferStrategy mapCanvasBufferStrategy;
    
    /**
     * Can be null, since the field has no initial value.
     */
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
    
    private Panel cornerPanelNW = null;
    private Panel cornerPanelNE = null;
    private Panel cornerPanelSW = null;
    private Panel cornerPanelSE = null;
    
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
    
    
    
    /**
     * Can be null, since the field has no initial value.
     */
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
    
    
    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
        
        // The timer reaches the assignment layer only if that layer already exists. A layer
        // created later does not get it from here.
        if(assignmentLayer != null) {
            assignmentLayer.setClientTimer(clientTimer);
        }
        
    }
    
    public ClientTimer getClientTimer() {
        return this.clientTimer;
    }

    /**
     * Stores the reference as given. setMapSize(Hashtable) expects String values under upper-case
     * keys.
     */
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

    /**
     * Stored as given. Unlike setClientTimer, this passes nothing on to the layers.
     */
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
    
    
    private Dimension mapSize = new Dimension(0, 0);
    
    public MapLayerStorageControlSelectPanel mapLayerStorageControlSelectPanel;

    public MapLayerControlTabPanel mapLayerControlTabPanel;
    
    private UnitMgrClient unitClientControl;
    
    private MapPreparedness mapPreparedness;
    private StringTools stringTools;

    private  MapLayerStorage mapLayerStorage;

	/**
	 * Writes into the current Dimension in place, which may be the one passed to
	 * setMapSize(Dimension).
	 */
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
	
	/**
	 * Keeps the caller's Dimension itself, not a copy, so the width and height setters and any
	 * later change by the caller act on the same object.
	 */
	public void setMapSize(Dimension mapSize) {
		this.mapSize = mapSize;
	}
	
	/**
	 * Returns the live object, so changing it changes this manager's map size.
	 */
	public Dimension getMapSize() {
		return mapSize;
	}

	// reads the map size from the config table (keys in upper case)
	private void setMapSize(Hashtable ht ) {
		// Each dimension is parsed in its own try, so a bad width does not stop the height from
		// being read. Keys are looked up in upper case, e.g. "MAPSIZEX". A missing key gives null
		// and fails the parse, and a non-String value fails the cast. In either case the stack
		// trace is printed and the old value is kept, which is 0 unless it was set before.
		try {  setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase())));
		} catch (Exception e) {	e.printStackTrace();	}
		try {  setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase())));
		} catch (Exception e) {	e.printStackTrace();	}


	}
	
	public void setUnitClientControl(UnitMgrClient up) {
        unitClientControl = up;
        // mapCanvas must already exist, otherwise this throws a NullPointerException. The
        // reference is stored on the line before, so it is kept even then.
        mapCanvas.setUnitClientControl(up);
    }
	
	public UnitMgrClient getUnitClientControl() { return unitClientControl; }
    


	public void setMapPreparedness(MapPreparedness mapPreparedness) {
		this.mapPreparedness = mapPreparedness;
	}

	/**
	 * Only the string tools are created here. Environment, managers, session data and canvases
	 * come in through the setters and must be set before the methods that use them.
	 */
	public MapPanel2DMgr() {
		stringTools = new StringTools();
		
	}

	/**
	 * Needs sessionData and systemObjects_Mgrs to be set first, otherwise this throws a
	 * NullPointerException. Without the SSP module the Dyrk grid keeps its defaults of 50 x 60.
	 */
	public void doInit(){
		if(sessionData.getModuleData().useModuleSSP) {

			// The Dyrk grid is the main map size divided by 4 with integer division, e.g. a 1000 x
			// 802 map gives 250 x 200 and the remainder is dropped.
			mapSizeXDyrk = (systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width / 4);
			mapSizeYDyrk = (systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height / 4);
			
		}

	}

}
