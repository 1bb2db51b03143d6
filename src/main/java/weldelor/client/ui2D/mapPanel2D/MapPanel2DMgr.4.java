package weldelor.client.ui2D.mapPanel2D;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.layers.AssignmentLayer;
import weldelor.client.ui2D.mapPanel2D.layers.Background;
import weldelor.client.ui2D.mapPanel2D.layers.FireLayer;
import weldelor.client.ui2D.mapPanel2D.layers.HexagonLayer;
import weldelor.client.ui2D.mapPanel2D.layers.MapIDNrs;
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
import weldelor.tools.osm.c3osm.OSMTool;
import weldelor.tools.osm2.gui.DemoFrame2;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

/**
 * Mouse, wheel, motion and key listener for the 2D map panel. Its layers are built by
 * initMapLayers; which ones exist depends on the session's module flags, the C3 system type and
 * the current map's grid settings, so any layer field may stay null.
 */
public class MapPanel2DMgr implements MouseListener, MouseWheelListener, MouseMotionListener, KeyListener {

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;

    public UI2DMgr ui2DMgr;

    /**
     * mapPosSize, mapSizeX and mapSizeY are copied by value into OSMLayer2, the station manager
     * and the assignment manager during initMapLayers. They must hold their final values before
     * that call, because later changes here do not reach those objects.
     */
    private int mapPosSize = 0;
    private int mapSizeX = 0;
    private int mapSizeY = 0;

    /**
     * useStationLayer is also the use flag for the assignment, vehicle, XPlane and personnel
     * layers, not only the station layer.
     */
    private boolean useStationLayer = true;
    /**
     * Shared by OSMLayer and RoadEditorLayer.
     */
    private boolean useOSMLayer = true;
    private boolean useOSMLayer2 = true;

    // layers
    private Background background;
    private MatrixDyrk matrixDyrk;
    private HexagonLayer hexagonLayer;
    private FireLayer fireLayer;
    private ObjectLayer objectLayer;
    private MissileLayer missileLayer;
    private PersonLayer personLayer;
    private UnitLayer unitLayer;
    private TopLayer topLayer;

    public StatePreparednessFire statePreparednessFire;
    public StatePreparednessTraffic statePreparednessTraffic;
    public StatePreparednessFirstResponce statePreparednessFirstResponce;
    public StatePreparednessFireHiBuilding statePreparednessFireHiBuilding;

    public StateTimeFire stateTimeFire;
    public StateTimeTraffic stateTimeTraffic;
    public StateTimeFireHiBuilding stateTimeFireHiBuilding;

    public RiskFire riskFire;
    public RiskTraffic riskTraffic;
    public RiskFireHiBuilding riskFireHiBuilding;

    public ResourcesFire resourcesFire;
    public ResourcesFireHiBuilding resourcesFireHiBuilding;
    public ResourcesTraffic resourcesTraffic;
    public ResourcesFirstResponce resourcesFirstResponce;

    private MapIDNrs mapIDNrs;

    public OSMLayer osmLayer;
    private OSMLayer2 osmLayer2;

    private DemoFrame2 demoFrame;

    private OSM2DataImport osmMapDataImport;

    public RoadEditorLayer roadEditorLayer;
    public StationLayer stationLayer;
    public AssignmentLayer assignmentLayer;
    public PersonnelLayer personnelLayer;
    public VehicleLayer vehicleLayer;
    public XPlaneLayer xPlaneLayer;

    private UI2DEnv ui2DEnv;

    // [CLIENT_REFERENCES]
    public ClientTimer clientTimer;

    // SessionData
    private SessionData sessionData;

    // MapPreparedness
    private MapPreparedness mapPreparedness;
    /**
     * May be null. Only the calls on osmTool itself are guarded; the OSM, OSM2 and road editor
     * layers receive it as it is, null included.
     */
    public OSMTool osmTool;

    /**
     * Creates, configures and initialises every map layer the session needs. Each layer gets
     * setMapLayerBasicData first, then its own setters, then doInit, and some are then registered
     * with their manager. A layer's setters must run before its doInit, and a manager that needs a
     * layer can only receive it after doInit.
     */
    private void initMapLayers() {

        // [BACKGROUND]
        background = new Background(0, 0);
        // Every layer below follows this same order: basic data, then specific setters, then
        // doInit.
        setMapLayerBasicData(background);
        // The background image comes from the main map, while grid type, grid use and line colours
        // are read from the current map.
        background.setImage(systemObjects_Mgrs.getMapMgr().getMainMap().getBackgroundImage());
        background.doInit();

        // MapLayerGrid: 1 = rectangular grid, 2 = hexagon grid
        if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridUse()) {
            // Grid type 1 builds MatrixDyrk and type 2 builds HexagonLayer. Any other value builds
            // no grid layer in this block.
            if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 1) {

                matrixDyrk = new MatrixDyrk();
                setMapLayerBasicData(matrixDyrk);

                matrixDyrk.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColorSt());
                matrixDyrk.setMapMatrixLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor());
                matrixDyrk.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColor());
                matrixDyrk.setMapMatrixThinLineColor(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineThinColorSt());
                matrixDyrk.setUseMatrix(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridUse());

                matrixDyrk.doInit();
            } else if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 2) {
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

            // Fire and unit layers, and the top layer at the end, exist only for the forest fire
            // system type. Each of the first two is handed to its client manager right after
            // doInit.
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

        if (sessionData.getModuleData().useModuleOSM2) {

            // The frame is attached to the OSM2 data entry with ID 0, so that entry must already
            // exist in the OSM2 data storage when the OSM2 module is on.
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

            // Map geometry is passed in by value here, so it reflects the sizes held at this
            // moment.
            osmLayer2.setMapSizeWidth(mapSizeX);
            osmLayer2.setMapSizeHeight(mapSizeY);
            osmLayer2.setMapPosSize(mapPosSize);
            osmLayer2.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
            osmLayer2.setUseLayer(useOSMLayer2);
            osmLayer2.setOsmRoadEditorMgrClient(ui2DMgr.getOsmMgrClient().getOsmRoadEditorMgrClient());

            // Without an osmTool, OSMLayer2 is still initialised, but the tool is not linked back
            // to the layer or to mapPreparedness.
            if (osmTool != null) {
                osmTool.setOSMLayer2(osmLayer2);
                osmTool.setMapPreparedness(mapPreparedness);
            }
            osmLayer2.setOSMTool(osmTool);
            osmLayer2.doInit();
        }

        // This block runs only when the Dyrk module is on and the grid type is 1, whether or not
        // getGridUse is on. When grid use is also on, matrixDyrk is built a second time here and
        // the field keeps this newer instance.
        if(sessionData.getModuleData().useModuleDyrk &&
                systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 1) {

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
        if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 2) {
            // This block depends on the grid type alone, not on getGridUse. With grid type 2 and
            // grid use on, hexagonLayer is built a second time and the field keeps this instance.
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
            // The zone number layer depends only on the Dyrk module, not on the grid type. It
            // needs mapPreparedness to be set before doInit.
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
            // The station layer is built for either Dyrk or Tracer. The station manager receives
            // the layer and the same map geometry as OSMLayer2.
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
            // The assignment manager from the session receives the layer, the map geometry and
            // this panel manager. It must be non-null whenever the Dyrk module is on.
            assignmentLayer = new AssignmentLayer();
            setMapLayerBasicData(assignmentLayer);

            assignmentLayer.setUseLayer(useStationLayer);
            assignmentLayer.setAssignmentDataStorage(sessionData.getAssignmentDataStorage());
            assignmentLayer.setAssignmentMgr(sessionData.getAssignmentMgr());
            assignmentLayer.setLocationDataStorage(sessionData.getLocationDataStorage());
            assignmentLayer.setClientTimer(clientTimer);
            assignmentLayer.doInit();

            if (sessionData.getAssignmentMgr() == null) {
                System.out.println("ERROR ======================================================================================================");
                System.out.println("ERROR MapPanel2DMgr.initMapLayers sessionData.getAssignmentMgr() == null ");
                System.out.println("ERROR ======================================================================================================");
            }

            sessionData.getAssignmentMgr().setAssignmentLayer(assignmentLayer);

            sessionData.getAssignmentMgr().setMapSizeWidth(mapSizeX);
            sessionData.getAssignmentMgr().setMapSizeHeight(mapSizeY);
            sessionData.getAssignmentMgr().setMapPosSize(mapPosSize);
            sessionData.getAssignmentMgr().setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
            sessionData.getAssignmentMgr().setMapPanel2DMgr(this);

        }

        if (sessionData.getModuleData().useModuleVehicle) {
            // Registered with the vehicle manager after doInit. The XPlane layer below uses the
            // same storages and manager but is not registered anywhere here.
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
            // The personnel manager from the session receives the layer. Like the assignment
            // manager, it must exist whenever Dyrk is on.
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
            // The state time, preparedness, risk and resources layers are all built only with the
            // Dyrk module, and all share the single mapPreparedness instance held by this class.
            // Each one needs it set before its doInit.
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
            // The vehicle and personnel managers get the same mapPreparedness as the layers. The
            // vehicle manager is used here even if the vehicle module is off.
            systemObjects_Mgrs.getVehicleMgr().setMapPreparedness(mapPreparedness);
            sessionData.getPersonnelMgr().setMapPreparedness(mapPreparedness);
        }
        // With no osmTool, the OSM layer is still created and receives a null tool.
        if (sessionData.getModuleData().useModuleOSM) {

            osmLayer = new OSMLayer();
            setMapLayerBasicData(osmLayer);
            osmLayer.setUseLayer(useOSMLayer);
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

            // The road editor layer is decided once, from the panel visibility at this call. Later
            // changes in visibility do not add or remove it here. The useModuleOSM condition means
            // the block above has already run, so osmLayer is set when it is passed to osmTool
            // below.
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

            sessionData.getOsmMgr().setRoadEditorLayer(roadEditorLayer);

        }

        if (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_FORESTFIRE) {
            // Created last among the layers, and only for the forest fire system type.
            topLayer = new TopLayer();
            setMapLayerBasicData(topLayer);
            topLayer.doInit();
        }
    }
}
