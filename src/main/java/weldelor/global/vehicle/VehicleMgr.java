package weldelor.global.vehicle;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.layers.VehicleLayer;
import weldelor.global.aid.AidUI;
import weldelor.global.bomb.BombUI;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fuel.FuelUI;
import weldelor.global.item.ItemUI;
import weldelor.global.map.MapData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateDataStorage;
import weldelor.global.money.MoneyUI;
import weldelor.global.sessionData.SessionData;
import weldelor.global.supply.SupplyUI;
import weldelor.global.transport.TransportUI;
import weldelor.global.water.WaterUI;
import weldelor.tools.net.ConnectionInterface;

/**
 * Sets up vehicles for a session and builds their per-vehicle UI panels. The setters must run
 * before doInit, which reads sessionData straight away.
 */
public class VehicleMgr {

    public void setEnv(Environment env) {
        this.env = env;
    }

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    private Environment env;

    private Managers mgrs;

    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }


    public void setClientIDNr(Integer clientIDNr) {
        this.clientIDNr = clientIDNr;
    }


    private ConnectionInterface connection;

    private Integer clientIDNr;

    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }

    /**
     * Stays -1 until setRoleIDNr is called.
     */
    private Integer roleIDNr = new Integer(-1);

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    private SessionData sessionData;

    public void setMapPreparedness(MapPreparedness mapPreparedness) {
        this.mapPreparedness = mapPreparedness;
    }

    private MapPreparedness mapPreparedness;

    /**
     * Returns a new, already initialised storage on every call. The manager does not keep it.
     */
    public VehicleDataStorage createVehicleDataStorage() {
        VehicleDataStorage vehicleDataStorage = new VehicleDataStorage();
        vehicleDataStorage.doInit();

        return vehicleDataStorage;
    }

    public MapDrawCoordinateDataStorage mapDrawCoordinateDataStorage;

    public void setVehicleLayer(VehicleLayer vehicleLayer) {
        this.vehicleLayer = vehicleLayer;
    }

    public VehicleLayer getVehicleLayer(){
        return vehicleLayer;
    }

    private VehicleLayer vehicleLayer;


    /**
     * The setters run before doInit so the panel is fully wired when it initialises, and it is
     * attached to vehicleData.uiData only afterwards. env comes from the argument, not this
     * manager's field, while mgrs is the field. The other create methods follow the same pattern.
     */
    public AidUI createAidUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        AidUI aidUI = new AidUI();

        aidUI.setEnv(env);
        aidUI.setManagers(mgrs);
        aidUI.setUI2DEnv(ui2DEnv);

        aidUI.setVehicleData(vehicleData);
        aidUI.doInit();
        vehicleData.uiData.setAidUI(aidUI);
        return aidUI;
    }

    public BombUI createBombUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        BombUI bombUI = new BombUI();

        bombUI.setEnv(env);
        bombUI.setManagers(mgrs);
        bombUI.setUI2DEnv(ui2DEnv);

        bombUI.setVehicleData(vehicleData);
        bombUI.doInit();
        vehicleData.uiData.setBombUI(bombUI);
        return bombUI;
    }

    public FuelUI createFuelUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        FuelUI fuelUI = new FuelUI();

        fuelUI.setUI2DEnv(ui2DEnv);

        fuelUI.setEnv(env);
        fuelUI.setManagers(mgrs);

        fuelUI.setVehicleData(vehicleData);
        fuelUI.doInit();
        vehicleData.uiData.setFuelUI(fuelUI);
        return fuelUI;
    }

    public ItemUI createItemUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        ItemUI itemUI = new ItemUI();

        itemUI.setEnv(env);
        itemUI.setManagers(mgrs);
        itemUI.setUI2DEnv(ui2DEnv);

        itemUI.setVehicleData(vehicleData);
        itemUI.doInit();
        vehicleData.uiData.setItemUI(itemUI);
        return itemUI;
    }


    public MoneyUI createMoneyUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        MoneyUI moneyUI = new MoneyUI();

        moneyUI.setEnv(env);
        moneyUI.setManagers(mgrs);
        moneyUI.setUI2DEnv(ui2DEnv);

        moneyUI.setVehicleData(vehicleData);
        moneyUI.doInit();
        vehicleData.uiData.setMoneyUI(moneyUI);
        return moneyUI;
    }

    public SupplyUI createSupplyUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        SupplyUI supplyUI = new SupplyUI();

        supplyUI.setEnv(env);
        supplyUI.setManagers(mgrs);
        supplyUI.setUI2DEnv(ui2DEnv);

        supplyUI.setVehicleData(vehicleData);
        supplyUI.doInit();
        vehicleData.uiData.setSupplyUI(supplyUI);
        return supplyUI;
    }


    public TransportUI createTransportUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        TransportUI transportUI = new TransportUI();

        transportUI.setEnv(env);
        transportUI.setManagers(mgrs);
        transportUI.setUI2DEnv(ui2DEnv);

        transportUI.setVehicleData(vehicleData);
        transportUI.doInit();
        vehicleData.uiData.setTransportUI(transportUI);
        return transportUI;
    }

    public WaterUI createWaterUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        WaterUI waterUI = new WaterUI();

        waterUI.setEnv(env);
        waterUI.setManagers(mgrs);
        waterUI.setUI2DEnv(ui2DEnv);

        waterUI.setVehicleData(vehicleData);
        waterUI.doInit();
        vehicleData.uiData.setWaterUI(waterUI);
        return waterUI;
    }


    /**
     * The default is 40, and doInit lowers it to 25 when the SSP module is enabled.
     */
    int minimumRadie = 40;

    /**
     * sessionData must already be set, or the module check throws a NullPointerException.
     */
    public void doInit() {
        if(this.sessionData.getModuleData().useModuleSSP == true){
            this.minimumRadie = 25;
        }

        if (mapDrawCoordinateDataStorage == null) {
            this.creatMapDrawCoordinateDataStorage();
        }
        creatMapDrawCoordinateDataStorage();
    }

    public void doInit_SessionDataReady() {
        // With no vehicle storage, positions are skipped, but map distances may still be derived
        // below.
        if (sessionData.getVehicleDataStorage() != null) {
            for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                setPosReal(vehicleData);

            }
        }
        if (mgrs != null && mgrs.getMapMgr() != null) {
            // -1 means no current map, so pixel distances are derived only once a map is loaded.
            if (mgrs.getMapMgr().getCurrentMapIDNr() != -1 && mgrs.getMapMgr().getCurrentMap() != null) {
                doUpdateWhenMapChanged(mgrs.getMapMgr().getCurrentMap());
            }
        }
    }

    public void doInit_SessionDataReadyAllServer() {
        if (sessionData.getVehicleDataStorage() != null) {
            for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                // This needs the location storage to be loaded. Unlike the zone step, an exception
                // here is not caught.
                vehicleData.staticData.setMoveFlyingLandingLocations(
                        sessionData.getLocationDataStorage().getLocationIDNrArrayFromLocationsSt(vehicleData.staticData.getMoveFlyingLandingLocationsConfigSt())
                );
            }
        }
    }


    public void doInit_ZoneDataReady() {
        // An exception anywhere in the loop is only printed. Vehicles after the failing one keep
        // their earlier zone arrays.
        try {
            if (sessionData.getVehicleDataStorage() != null) {
                for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                    vehicleData.staticData.setZoneCanGoToIDNrArray(
                            sessionData.getZoneDataStorage().getZoneIDNrArrayFromZonesSt(vehicleData.staticData.getZoneCanGoToSt())
                    );
                }
            }
        }
        catch (Exception e) {
            System.out.println("Unable to find ZoneData File");
        }
    }

    /**
     * This must run again after every map switch, because pixel distances depend on the map's base
     * values.
     */
    public void doUpdateWhenMapChanged(MapData mapData) {
        if (sessionData.getVehicleDataStorage() != null) {
            for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                // Pixel distance is the map base times the vehicle factor, truncated toward zero
                // by the int cast. For example, a base of 12.5 times a factor of 3 gives 37.5,
                // which becomes 37.
                vehicleData.staticData.setInteractionDistancePixel((int) (mapData.getInteractionDistanceBase() * vehicleData.staticData.getInteractionDistance()));
                vehicleData.staticData.setViewDistancePixel((int) (mapData.getViewDistanceBase() * vehicleData.staticData.getViewDistance()));
            }
        }
    }

}
