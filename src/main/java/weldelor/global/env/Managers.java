/*
 * Acts as the central registry that builds, wires and holds every subsystem manager of a client or
 * server session. Managers built here get the shared Environment and this registry, and most also
 * get the SessionData. Others are built elsewhere and handed in through setters. Setup runs in
 * phases that must be called in order: createAllIndependentMgrs, then createAllModuleDependentMgrs
 * (ModuleData flags decide which optional managers exist), then the session-data, map-data and
 * all-objects-created steps, and finally doInit_UIReady. Each later phase dereferences managers
 * made by an earlier one, so skipping or reordering a phase leaves fields null when they are used.
 */
package weldelor.global.env;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.cloud.CloudServerMgrClient;
import weldelor.client.manager.ManagerMgr;
import weldelor.client.player.PlayerMgr;
import weldelor.client.replay.ReplayMgr;
import weldelor.client.ui.diary.DiaryMgr;
import weldelor.client.ui.fire.FireMgrClient;
import weldelor.client.ui.object.ObjectMgrClient;
import weldelor.client.ui.unit.UnitMgrClient;
import weldelor.client.ui.unit.person.PersonClientMgr;
import weldelor.client.ui2D.BasePanelsMgr;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.osm.OsmMgrClient;
import weldelor.client.ui2D.sessionConfigUI.SessionConfigUIMgrClient;
import weldelor.client.ui2D.sessionConfigUI.agile.scenario.ScenarioEditorClientMgr;
import weldelor.client.ui2D.station.StationMgrClient;
import weldelor.client.ui2D.station.stationActivity.StationActivityControlClientMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.client.ui2D.tracer.mail.MailMgr;
import weldelor.client.ui2D.tracer.physicalInteraction.PhysicalInteractionMgrClient;
import weldelor.client.ui2D.vehicle.VehicleMgrClient;
import weldelor.client.ui2D.vehicle.vehicleActivity.VehicleActivityControlClientMgr;
import weldelor.client.ui2D.vehicle.vehicleMove.VehicleMoveClientMgr;
import weldelor.global.aid.AidMgr;
import weldelor.global.bomb.BombMgr;
import weldelor.global.building.BuildingMgr;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.equipment.EquipmentTypeMgr;
import weldelor.global.fuel.FuelMgr;
import weldelor.global.image.ImageMgr;
import weldelor.global.interaction.InteractionMgr;
import weldelor.global.item.ItemMgr;
import weldelor.global.location.LocationMgr;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapMgr;
import weldelor.global.map.comUI.ComUIMgr;
import weldelor.global.map.osm2.OSM2Mgr;
import weldelor.global.map.xPlane.XPlaneMgr;
import weldelor.global.map.zone.ZoneMgr;
import weldelor.global.missile.missileData.MissileDataMgr;
import weldelor.global.missile.missileType.MissileTypeMgr;
import weldelor.global.money.MoneyMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.osm.OsmMgr;
import weldelor.global.osm.connection.ConnectionMgr;
import weldelor.global.osm.node.NodeMgr;
import weldelor.global.osm.route.RouteMgr;
import weldelor.global.role.RoleMgr;
import weldelor.global.score.ScoreMgr;
import weldelor.global.sessionData.SessionConfigTool;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.LogFileTools;
import weldelor.global.station.StationActivityControlMgr;
import weldelor.global.station.StationMgr;
import weldelor.global.station.ui.StationUIMgr;
import weldelor.global.supply.SupplyMgr;
import weldelor.global.team.TeamMgr;
import weldelor.global.text.TextMgr;
import weldelor.global.tracer.TracerMgr;
import weldelor.global.transport.TransportMgr;
import weldelor.global.uiObject.UIObjectMgr;
import weldelor.global.unit.UnitMgr;
import weldelor.global.unit.uav.UAVMgr;
import weldelor.global.vehicle.VehicleActivityControlMgr;
import weldelor.global.vehicle.VehicleMgr;
import weldelor.global.vehicle.VehicleMoveMgr;
import weldelor.global.vehicle.ui.VehicleUIMgr;
import weldelor.global.water.WaterMgr;
import weldelor.server.osm.OsmServerMgr;
import weldelor.server.scenario.ScenarioServerMgr;
import weldelor.server.server.SessionMgr;
import weldelor.server.sessionConfigUI.MailGroupMgrServer;
import weldelor.server.sessionConfigUI.SessionConfigUIMgrServer;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.vehicle.VehicleMoveServerMgr;
import weldelor.server.vehicle.VehicleServerMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.LoggingMgr;
import weldelor.tools.logging.systemLoad.SystemLoadMgr;
import weldelor.tools.module.ModuleData;
import weldelor.tools.xml.xmlParse.XMLParse;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

/**
 * Every manager field stays null until its create method or setter runs, so a getter for a module
 * whose ModuleData flag is off returns null. A create method called again overwrites the field;
 * only the close-first managers shut down the previous instance before doing so.
 */
public class Managers {

    /**
     * Read when the diary and mail client managers are built, so it must be set before
     * createDiaryMgrClient or createMailMgrClient. updateAllMgrsAfterCreateUI and the parse
     * methods take their own parameter instead of this field.
     */
    private ConfigCheckInterface configCheckOutput;

    public void setConfigCheckOutput(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }

    /**
     * Runs the UI-ready hook of each enabled optional manager. The vehicle branch also checks for
     * null because that client manager only arrives through its setter and may be unset even when
     * the module is on. The other branches have no null check, so they rely on
     * createAllModuleDependentMgrs having run with the same ModuleData. For example, useModuleAid
     * true with no aid manager created throws a NullPointerException here.
     */
    public void doInit_UIReady(ModuleData moduleData) {

        if (moduleData.useModuleVehicle
                && vehicleActivityControlClientMgr != null) {

            vehicleActivityControlClientMgr.doInit_UIReady();
        }

        if (moduleData.useModuleAid)
            aidMgr.doInit_UIReady();
        if (moduleData.useModuleBomb)
            bombMgr.doInit_UIReady();
        if (moduleData.useModuleFuel)
            fuelMgr.doInit_UIReady();
        if (moduleData.useModuleItem)
            itemMgr.doInit_UIReady();
        if (moduleData.useModuleMoney)
            moneyMgr.doInit_UIReady();
        if (moduleData.useModuleSupply)
            supplyMgr.doInit_UIReady();
        if (moduleData.useModuleTransport)
            transportMgr.doInit_UIReady();
        if (moduleData.useModuleWater)
            waterMgr.doInit_UIReady();

    }

    /**
     * Shared by nearly every manager through setEnv or systemObjects_SetEnv. It must be set before
     * any create call, because most of them log a progress line through it and hand it on.
     */
    protected Environment env;

    public void setEnv(Environment env) {
        this.env = env;
    }

    private AidMgr aidMgr;

    public AidMgr getAidMgr() {
        return aidMgr;
    }

    /**
     * Closes any earlier instance first, then passes env, session data and this registry to the
     * new one, and only then calls doInit, so the manager's own setup can already see all three.
     * The same close, wire, init order is used by the bomb, fuel, item, money, supply, transport
     * and water managers below.
     */
    private void createAidMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Aid Manager\n\r");

        closeAidMgr();

        aidMgr = new AidMgr();
        aidMgr.systemObjects_SetEnv(env);
        aidMgr.systemObjects_SetSessionData(sessionData);
        aidMgr.systemObjects_SetManagers(this);
        aidMgr.doInit();
    }

    /**
     * The null check covers the first creation, when no earlier instance exists. The field is not
     * cleared after doClose; the caller replaces it right away.
     */
    private void closeAidMgr() {
        if (aidMgr != null) {
            aidMgr.doClose();
        }
    }

    /**
     * Second-stage setup: hands in the ready SessionData and runs doInit_SessionDataReady. It
     * needs createAidMgr to have run first, because there is no null check here.
     */
    private void updateAidMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Aid Manager With Session Data\n\r");

        aidMgr.systemObjects_SetSessionData(sessionData);
        aidMgr.doInit_SessionDataReady();

    }

    /**
     * Set from outside; nothing in this class reads it.
     */
    private BasePanelsMgr basePanelsMgr;

    public BasePanelsMgr getBasePanelsMgr() {
        return basePanelsMgr;
    }

    public void setBasePanelsMgr(BasePanelsMgr basePanelsMgr) {
        this.basePanelsMgr = basePanelsMgr;
    }

    /**
     * Created only when useModuleBomb is set, so it is null otherwise.
     */
    private BombMgr bombMgr;

    public BombMgr getBombMgr() {
        return bombMgr;
    }

    /**
     * Uses the same close-then-rebuild sequence as the aid manager, so calling it twice shuts the
     * first bomb manager down before the second one starts.
     */
    private void createBombMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Bomb Manager\n\r");

        closeBombMgr();

        bombMgr = new BombMgr();
        bombMgr.systemObjects_SetEnv(env);
        bombMgr.systemObjects_SetSessionData(sessionData);
        bombMgr.systemObjects_SetManagers(this);
        bombMgr.doInit();
    }

    /**
     * Needs createBombMgr to have run; it swaps in the ready session data and then runs the
     * manager's session-data-ready step.
     */
    private void updateBombMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Bomb Manager With Session Data\n\r");

        bombMgr.systemObjects_SetSessionData(sessionData);
        bombMgr.doInit_SessionDataReady();

    }

    private void closeBombMgr() {
        if (bombMgr != null) {
            bombMgr.doClose();
        }
    }

    private BuildingMgr buildingMgr;

    public BuildingMgr getBuildingMgr() {
        return buildingMgr;
    }

    /**
     * Takes only env and calls doInit at once. No session data is passed and no later phase
     * touches it, so all of its setup happens here.
     */
    private void createBuildingMgr() {

        env.processTextInsertTextAddSystemState("Create Building Manager\n\r");

        buildingMgr = new BuildingMgr();
        buildingMgr.setEnv(env);
        buildingMgr.doInit();
    }

    /**
     * Used by the diary and mail client managers to register running-state listeners, so it must
     * be set before either is created, or addPropertyChangeListener fails on null.
     */
    private ClientTimer clientTimer;

    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
    }

    public ClientTimer getClientTimer() {
        return clientTimer;
    }

    private CloudServerMgrClient cloudServerMgrClient;

    public void setCloudServerMgrClient(CloudServerMgrClient cloudServerMgrClient) {
        this.cloudServerMgrClient = cloudServerMgrClient;
    }

    public CloudServerMgrClient getCloudServerMgrClient() {
        return cloudServerMgrClient;
    }

    private ConnectionMgr connectionMgr;

    public void setConnectionMgr(ConnectionMgr connectionMgr) {
        this.connectionMgr = connectionMgr;
    }

    public ConnectionMgr getConnectionMgr() {
        return connectionMgr;
    }

    /**
     * Null when the role's layout hides the diary panel, or before createDiaryMgrClient runs.
     */
    private DiaryMgr diaryMgrClient;

    public DiaryMgr getDiaryMgrClient() {
        return diaryMgrClient;
    }

    /**
     * Looks up the Diary/Visible layout value for the current role, using its id, layout name and
     * layout config element. If that value is false, no diary manager is built and the field keeps
     * its earlier value. The manager receives timer, config-check output, role data, log client,
     * diary config, code base and UI config before doInit. Its panels are cross-linked with the
     * mail manager only if the mail manager already exists, so createMailMgrClient has to run
     * first for the link to be made.
     */
    public void createDiaryMgrClient(SessionData sessionData) {

        boolean DiaryPanelVisible = sessionConfigTool.getUILayoutValueBoolean(sessionData.getRoleData().idName,
                sessionData.getRoleData().getUserInterfaceLayoutName(),
                sessionData.getRoleData().getUserInterfaceLayoutConfigElement(),
                "Diary", "Visible", true);

        if (DiaryPanelVisible) {

            diaryMgrClient = new DiaryMgr();
            diaryMgrClient.setClientTimer(clientTimer);
            diaryMgrClient.setConfigCheckInterface(configCheckOutput);
            diaryMgrClient.setRoleData(sessionData.getRoleData());
            diaryMgrClient.setRoleDataStorage(sessionData.getRoleDataStorage());
            diaryMgrClient.setSessionLog(sessionLogClientMgr);
            diaryMgrClient.setDiaryConfigHT(sessionData.getDiaryConfigHT());
            diaryMgrClient.setCodeBase(env.getUIEnv().getCodeBase());
            diaryMgrClient.setConfigUIHT(env.getUIEnv().getConfigUIHT());
            diaryMgrClient.systemObjects_SetEnv(env);
            diaryMgrClient.systemObjects_SetManagers(this);
            diaryMgrClient.doInit();

            // Enables or disables the diary while the client timer reports running. Each call to
            // this method adds one more listener. The listener reads the field, so after a rebuild
            // it acts on the newest diary manager.
            clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {

                    try {

                        // Unboxing a null or non-Boolean new value throws. The catch below turns
                        // that into a logged warning, and the diary's enabled state stays
                        // unchanged.
                        boolean on = (Boolean) event.getNewValue();
                        diaryMgrClient.setEnabled(on);

                    } catch (Exception e) {
                        env.getErrorLog().warning("Error while processing propertyChange: diaryMgr.setEnabled");

                    }
                }
            });

            // Links the mail send panel and the diary edit panel in both directions.
            // createMailMgrClient never makes this link itself, so it only happens here.
            if (mailMgrClient != null) {
                diaryMgrClient.setMailSendPanel(mailMgrClient.getMailSendPanel());
                mailMgrClient.setDiaryEditPanel(diaryMgrClient.getDiaryEditPanel());
            }
        }

    }

    /**
     * Created only when useModuleEquipment is set. It is not initialised until the session-data
     * step runs.
     */
    private EquipmentTypeMgr equipmentTypeMgr;

    public EquipmentTypeMgr getEquipmentTypeMgr() {
        return equipmentTypeMgr;
    }

    /**
     * Wires env, registry and session data but calls no doInit. Its first initialisation is
     * doInit_SessionDataReady in the update step, so reading it between these phases gives an
     * uninitialised manager.
     */
    private void createEquipmentTypeMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Equipment Type Manager\n\r");

        equipmentTypeMgr = new EquipmentTypeMgr();
        equipmentTypeMgr.setEnv(env);
        equipmentTypeMgr.setManagers(this);
        equipmentTypeMgr.setSessionData(sessionData);
    }

    /**
     * Replaces the session data given at creation with the ready one before the manager's first
     * init call runs.
     */
    private void updateEquipmentTypeMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Equipment Manager With Session Data\n\r");

        equipmentTypeMgr.setSessionData(sessionData);
        equipmentTypeMgr.doInit_SessionDataReady();
    }

    private FireMgrClient fireMgrClient;

    public void setFireMgrClient(FireMgrClient fireMgrClient) {
        this.fireMgrClient = fireMgrClient;
    }

    public FireMgrClient getFireMgrClient() {
        return fireMgrClient;
    }

    private FuelMgr fuelMgr;

    public FuelMgr getFuelMgr() {
        return fuelMgr;
    }

    /**
     * Built only when useModuleFuel is set, using the same close, wire and doInit order as the aid
     * manager.
     */
    private void createFuelMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Fuel Manager\n\r");

        closeFuelMgr();

        fuelMgr = new FuelMgr();
        fuelMgr.systemObjects_SetEnv(env);
        fuelMgr.systemObjects_SetSessionData(sessionData);
        fuelMgr.systemObjects_SetManagers(this);
        fuelMgr.doInit();
    }

    /**
     * Needs createFuelMgr first. It sets the ready session data and runs the session-data-ready
     * step.
     */
    private void updateFuelMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Fuel Manager With Session Data\n\r");

        fuelMgr.systemObjects_SetSessionData(sessionData);
        fuelMgr.doInit_SessionDataReady();

    }

    private void closeFuelMgr() {
        if (fuelMgr != null) {
            fuelMgr.doClose();
        }
    }

    private ImageMgr imageMgr;

    public ImageMgr getImageMgr() {
        return imageMgr;
    }

    /**
     * Sets env and registry only; no init call is made here or anywhere in this class.
     */
    private void createImageMgr() {

        env.processTextInsertTextAddSystemState("Create Image Manager\n\r");

        imageMgr = new ImageMgr();
        imageMgr.setEnv(env);
        imageMgr.setManagers(this);
    }

    private InteractionMgr interactionMgr;

    public InteractionMgr getInteractionMgr() {
        return interactionMgr;
    }

    /**
     * Like the image manager, this one is wired with env and registry and gets no init call from
     * this class.
     */
    private void createInteractionMgr() {

        env.processTextInsertTextAddSystemState("Create Interaction Manager\n\r");

        interactionMgr = new InteractionMgr();
        interactionMgr.setEnv(env);
        interactionMgr.setManagers(this);
    }

    private ItemMgr itemMgr;

    public ItemMgr getItemMgr() {
        return itemMgr;
    }

    /**
     * Built only when useModuleItem is set. An earlier item manager is closed before it is
     * replaced.
     */
    private void createItemMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Item Manager\n\r");

        closeItemMgr();

        itemMgr = new ItemMgr();
        itemMgr.systemObjects_SetEnv(env);
        itemMgr.systemObjects_SetSessionData(sessionData);
        itemMgr.systemObjects_SetManagers(this);
        itemMgr.doInit();
    }

    /**
     * Requires createItemMgr to have run; there is no null guard.
     */
    private void updateItemMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Item Manager With Session Data\n\r");

        itemMgr.systemObjects_SetSessionData(sessionData);
        itemMgr.doInit_SessionDataReady();

    }

    private void closeItemMgr() {
        if (itemMgr != null) {
            itemMgr.doClose();
        }
    }

    /**
     * Created in the independent phase. updateAllMgrsModuleData, updateAllMgrsAfterCreateUI and
     * updateAllServerMgrsAfterCreateUI dereference it without a check, so createAllIndependentMgrs
     * must run before any of them.
     */
    protected LogFileTools logFileTools = null;

    public LogFileTools getSessionLogFileTools() {
        return logFileTools;
    }

    /**
     * Unlike most create methods, this one writes no progress line; it wires env and registry and
     * then runs doInit.
     */
    private void createSessionLogFileTools() {

        logFileTools = new LogFileTools();
        logFileTools.setEnv(env);
        logFileTools.setManagers(this);
        logFileTools.doInit();
    }

    /**
     * Created unconditionally in the module-dependent phase, whatever the module flags are.
     */
    private LocationMgr locationMgr;

    public LocationMgr getLocationMgr() {
        return locationMgr;
    }

    /**
     * Wires env and registry only. Both of the manager's init steps wait for
     * updateLocationMgrWithSessionDataReady.
     */
    public void createLocationMgr() {

        env.processTextInsertTextAddSystemState("Create Location Manager\n\r");

        locationMgr = new LocationMgr();
        locationMgr.setEnv(env);
        locationMgr.setManagers(this);
    }

    /**
     * Runs doInit and then doInit_SessionDataReady back to back, because creation skipped doInit.
     * This step is the manager's whole setup.
     */
    private void updateLocationMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Location Manager With Session Data\n\r");

        locationMgr.setSessionData(sessionData);
        locationMgr.doInit();
        locationMgr.doInit_SessionDataReady();

    }

    /**
     * Null when both the mail and the chat panel are hidden for the role.
     */
    private MailMgr mailMgrClient;

    public MailMgr getMailMgrClient() {
        return mailMgrClient;
    }

    /**
     * Builds the manager when either panel is visible. For example, Mail/Visible false and
     * Chat/Visible true still creates it, because of the OR. It needs sessionConfigTool,
     * clientTimer and, to pass a non-null log client, sessionLogClientMgr to exist beforehand.
     */
    public void createMailMgrClient(SessionData sessionData) {

        boolean mailPanelVisible = sessionConfigTool.getUILayoutValueBoolean(sessionData.getRoleData().idName,
                sessionData.getRoleData().getUserInterfaceLayoutName(),
                sessionData.getRoleData().getUserInterfaceLayoutConfigElement(),
                "Mail", "Visible", true);

        boolean chatPanelVisible = sessionConfigTool.getUILayoutValueBoolean(sessionData.getRoleData().idName,
                sessionData.getRoleData().getUserInterfaceLayoutName(),
                sessionData.getRoleData().getUserInterfaceLayoutConfigElement(),
                "Chat", "Visible", true);

        if (mailPanelVisible || chatPanelVisible) {

            mailMgrClient = new MailMgr();
            mailMgrClient.systemObjects_SetEnv(env);
            mailMgrClient.systemObjects_SetManagers(this);
            mailMgrClient.setSessionData(sessionData);
            mailMgrClient.setClientTimer(clientTimer);
            mailMgrClient.setRoleData(sessionData.getRoleData());
            mailMgrClient.setRoleDataStorage(sessionData.getRoleDataStorage());
            mailMgrClient.setSessionLog(sessionLogClientMgr);
            mailMgrClient.setCodeBase(env.getUIEnv().getCodeBase());
            mailMgrClient.setConfigCheckInterface(configCheckOutput);
            mailMgrClient.doInit();

            // Enables or disables mail with the client timer's running state. Unlike the diary
            // listener, this one checks the field for null before use.
            clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {

                    try {

                        boolean on = (Boolean) event.getNewValue();

                        if (mailMgrClient != null) {
                            mailMgrClient.setEnabled(on);
                        }

                    } catch (Exception e) {
                        // Both prints the stack trace and writes a warning to the environment's
                        // error log.
                        e.printStackTrace();
                        env.getErrorLog().warning("Error while processing propertyChange : mailMgr.setEnabled");
                    }
                }
            });

        }

    }

    /**
     * Set from outside; not used by the create methods here.
     */
    private ManagerMgr managerMgr = null;

    public void setManagerMgr(ManagerMgr managerMgr) {
        this.managerMgr = managerMgr;
    }

    public ManagerMgr getManagerMgr() {
        return managerMgr;
    }

    private MapMgr mapMgr;

    /**
     * Wires env and registry only. doInit follows in updateMapMgrWithModuleData, which
     * createAllModuleDependentMgrs calls right after this.
     */
    public void createMapMgr() {

        env.processTextInsertTextAddSystemState("Create Map Manager\n\r");

        mapMgr = new MapMgr();
        mapMgr.systemObjects_SetEnv(env);
        mapMgr.systemObjects_SetManagers(this);
    }

    /**
     * Gives the map manager its session data and runs doInit. It is reached only through
     * updateAllMgrsModuleData.
     */
    private void updateMapMgrWithModuleData(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Map Manager With Session Data\n\r");

        mapMgr.systemObjects_SetSessionData(sessionData);
        mapMgr.doInit();

    }

    public MapMgr getMapMgr() {
        return mapMgr;
    }

    private MessageMgr messageMgr = null;

    public MessageMgr getMessageMgr() {
        return messageMgr;
    }

    /**
     * A bare construction: no env, registry or init call.
     */
    private void createMessageMgr() {

        env.processTextInsertTextAddSystemState("Create Message Manager\n\r");

        messageMgr = new MessageMgr();
    }

    private MissileDataMgr missileDataMgr;

    /**
     * Created together with the missile type manager, data first, only when useModuleMissile is
     * set.
     */
    public void createMissileDataMgr() {

        env.processTextInsertTextAddSystemState("Create MissileData Manager\n\r");

        missileDataMgr = new MissileDataMgr();
        missileDataMgr.systemObjects_SetEnv(env);
        missileDataMgr.systemObjects_SetManagers(this);
        missileDataMgr.doInit();
    }

    public MissileDataMgr getMissileDataMgr() {
        return missileDataMgr;
    }

    private MissileTypeMgr missileTypeMgr;

    /**
     * Wired the same way as the missile data manager and initialised right away, without session
     * data.
     */
    public void createMissileTypeMgr() {

        env.processTextInsertTextAddSystemState("Create MissileType Manager\n\r");

        missileTypeMgr = new MissileTypeMgr();
        missileTypeMgr.systemObjects_SetEnv(env);
        missileTypeMgr.systemObjects_SetManagers(this);
        missileTypeMgr.doInit();
    }

    public MissileTypeMgr getMissileTypeMgr() {
        return missileTypeMgr;
    }

    private MoneyMgr moneyMgr;

    public MoneyMgr getMoneyMgr() {
        return moneyMgr;
    }

    /**
     * Built only when useModuleMoney is set, following the same close, wire, init order as the aid
     * manager.
     */
    private void createMoneyMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Money Manager\n\r");

        closeMoneyMgr();

        moneyMgr = new MoneyMgr();
        moneyMgr.systemObjects_SetEnv(env);
        moneyMgr.systemObjects_SetSessionData(sessionData);
        moneyMgr.systemObjects_SetManagers(this);
        moneyMgr.doInit();
    }

    /**
     * Needs createMoneyMgr first; it sets the ready session data and runs the second-stage init.
     */
    private void updateMoneyMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Money Manager With Session Data\n\r");

        moneyMgr.systemObjects_SetSessionData(sessionData);
        moneyMgr.doInit_SessionDataReady();
    }

    private void closeMoneyMgr() {
        if (moneyMgr != null) {
            moneyMgr.doClose();
        }
    }

    private NodeMgr nodeMgr;

    public void setNodeMgr(NodeMgr nodeMgr) {
        this.nodeMgr = nodeMgr;
    }

    public NodeMgr getNodeMgr() {
        return nodeMgr;
    }

    /**
     * Stored under this field name, but exposed through setObjectMgrClient and getObjectMgrClient.
     */
    private ObjectMgrClient objectClientControl;

    public void setObjectMgrClient(ObjectMgrClient objectClientControl) {
        this.objectClientControl = objectClientControl;
    }

    public ObjectMgrClient getObjectMgrClient() {
        return objectClientControl;
    }

    /**
     * Set from outside; this class only stores and returns it.
     */
    private OsmMgr osmMgr;

    public OsmMgr getOsmMgr() {
        return osmMgr;
    }

    public void setOsmMgr(OsmMgr osmMgr) {
        this.osmMgr = osmMgr;
    }

    private OsmMgrClient osmClientMgr;

    public OsmMgrClient getOsmClientMgr() {
        return osmClientMgr;
    }

    public void setOsmClientMgr(OsmMgrClient osmClientMgr) {
        this.osmClientMgr = osmClientMgr;
    }

    private OsmServerMgr osmServerMgr;

    public OsmServerMgr getOsmServerMgr() {
        return osmServerMgr;
    }

    public void setOsmServerMgr(OsmServerMgr osmServerMgr) {
        this.osmServerMgr = osmServerMgr;
    }

    private OSM2Mgr osm2Mgr;

    /**
     * Built only when useModuleOSM2 is set and initialised immediately, without session data.
     */
    public void createOSM2Mgr() {

        env.processTextInsertTextAddSystemState("Create OSM2 Manager\n\r");

        osm2Mgr = new OSM2Mgr();
        osm2Mgr.setEnv(env);
        osm2Mgr.setManagers(this);
        osm2Mgr.doInit();
    }

    public OSM2Mgr getOSM2Mgr() {
        return osm2Mgr;
    }

    private ReplayMgr replayMgr = null;

    public void setReplayMgr(ReplayMgr replayMgr) {
        this.replayMgr = replayMgr;
    }

    public ReplayMgr getReplayMgr() {
        return replayMgr;
    }

    private ComUIMgr comUIMgr;

    /**
     * Passes the log client that exists at call time. If createSessionLogClientMgr has not run
     * yet, the value handed over is null.
     */
    public void createComUIMgr() {

        env.processTextInsertTextAddSystemState("Create comUIMgr Manager\n\r");

        comUIMgr = new ComUIMgr();
        comUIMgr.setEnv(env);
        comUIMgr.setManagers(this);
        comUIMgr.setSessionLog(sessionLogClientMgr);
        comUIMgr.doInit();
    }

    public ComUIMgr getComUIMgr() {
        return comUIMgr;
    }

    private XPlaneMgr xPlaneMgr;

    /**
     * Built only when useModuleXPlane is set. Session data is handed over later in
     * updateAllMgrsSessionDataReady, and no second init call follows it.
     */
    public void createXPlaneMgr() {

        env.processTextInsertTextAddSystemState("Create xPlaneMgr Manager\n\r");

        xPlaneMgr = new XPlaneMgr();
        xPlaneMgr.systemObjects_SetEnv(env);
        xPlaneMgr.systemObjects_SetManagers(this);
        xPlaneMgr.doInit();

    }

    public XPlaneMgr getXPlaneMgr() {
        return xPlaneMgr;
    }

    private PersonClientMgr personClientMgr;

    public void setPersonClientMgr(PersonClientMgr personClientMgr) {
        this.personClientMgr = personClientMgr;
    }

    public PersonClientMgr getPersonClientMgr() {
        return this.personClientMgr;
    }

    private PhysicalInteractionMgrClient physicalInteractionMgrClient;

    public PhysicalInteractionMgrClient getPhysicalInteractionMgrClient() {
        return physicalInteractionMgrClient;
    }

    public void setPhysicalInteractionMgrClient(PhysicalInteractionMgrClient physicalInteractionMgrClient) {
        this.physicalInteractionMgrClient = physicalInteractionMgrClient;
    }

    private RoleMgr roleMgr;

    public RoleMgr getRoleMgr() {
        return roleMgr;
    }

    /**
     * Runs unconditionally in the module-dependent phase and is initialised at once with the
     * session data available then.
     */
    public void createRoleMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Role Manager\n\r");

        roleMgr = new RoleMgr();
        roleMgr.systemObjects_SetEnv(env);
        roleMgr.systemObjects_SetManagers(this);
        roleMgr.systemObjects_SetSessionData(sessionData);
        roleMgr.doInit();
    }

    private PlayerMgr playerMgr = null;

    public void setPlayerMgr(PlayerMgr playerMgr) {
        this.playerMgr = playerMgr;
    }

    public PlayerMgr getPlayerMgr() {
        return playerMgr;
    }

    private RouteMgr routeMgr;

    public void setRouteMgr(RouteMgr routeMgr) {
        this.routeMgr = routeMgr;
    }

    public RouteMgr getRouteMgr() {
        return routeMgr;
    }

    private ScenarioEditorClientMgr scenarioEditorClientMgr;

    public ScenarioEditorClientMgr getScenarioEditorClientMgr() {
        return scenarioEditorClientMgr;
    }

    /**
     * Called from createMgrsWithSessionDataReadyAfterPlayUICreated, once the play UI exists. It
     * writes no progress line and runs doInit at once.
     */
    public void createScenarioEditorClientMgr(ModuleData moduleData, SessionData sessionData) {

        scenarioEditorClientMgr = new ScenarioEditorClientMgr();
        scenarioEditorClientMgr.systemObjects_SetEnv(env);
        scenarioEditorClientMgr.systemObjects_SetManagers(this);
        scenarioEditorClientMgr.systemObjects_SetSessionData(sessionData);
        scenarioEditorClientMgr.doInit();
    }

    private ScenarioServerMgr scenarioServerMgr;

    public ScenarioServerMgr getScenarioServerMgr() {
        return scenarioServerMgr;
    }

    /**
     * Not called from within this class; a server-side caller builds it directly.
     */
    public void createScenarioServerMgr(ModuleData moduleData, SessionData sessionData) {

        scenarioServerMgr = new ScenarioServerMgr();
        scenarioServerMgr.systemObjects_SetEnv(env);
        scenarioServerMgr.systemObjects_SetManagers(this);
        scenarioServerMgr.systemObjects_SetSessionData(sessionData);
        scenarioServerMgr.doInit();
    }

    private ScoreMgr scoreMgr;

    public ScoreMgr getScoreMgr() {
        return scoreMgr;
    }

    public void setScoreMgr(ScoreMgr scoreMgr) {
        this.scoreMgr = scoreMgr;
    }

    /**
     * Built in the independent phase, before any session data exists. Its setup then runs in two
     * later stages: doInit with session data, then one of the all-objects-created steps.
     */
    private void createScoreMgr() {

        scoreMgr = new ScoreMgr();
        scoreMgr.setEnv(env);
        scoreMgr.setManagers(this);
    }

    /**
     * Sets the session data and runs doInit. This is the first of the score manager's two setup
     * stages.
     */
    public void updateScoreMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Score Manager With Session Data\n\r");

        scoreMgr.setSessionData(sessionData);
        scoreMgr.doInit();
    }

    /**
     * Second stage, run only after every object in the session data exists.
     */
    private void updateScoreMgrWithAllObjectsInSessionDataCreated() {
        scoreMgr.doInit_SessionDataReadyAll();
    }

    /**
     * Alternative second stage used by the config auto-update path instead of the plain one.
     */
    private void updateScoreMgrWithAllObjectsInSessionDataCreatedForConfigAutoUpdate() {
        scoreMgr.doInit_SessionDataReadyAllForConfigAutoUpdate();
    }

    /**
     * Built in the independent phase. createDiaryMgrClient and createMailMgrClient read layout
     * values through it, so it must exist before them.
     */
    private SessionConfigTool sessionConfigTool;

    public SessionConfigTool getSessionConfigTool() {
        return sessionConfigTool;
    }

    public void createSessionConfigTool() {

        sessionConfigTool = new SessionConfigTool();
        sessionConfigTool.setEnv(env);
        sessionConfigTool.setManagers(this);
    }

    private SessionConfigUIMgrClient sessionConfigUIMgrClient;

    public SessionConfigUIMgrClient getSessionConfigUIMgrClient() {
        return sessionConfigUIMgrClient;
    }

    /**
     * Takes the connection from the environment's client data at call time, so that connection
     * must already exist.
     */
    public void createSessionConfigUIMgrClient(ModuleData moduleData,
                                               SessionData sessionData) {

        sessionConfigUIMgrClient = new SessionConfigUIMgrClient();
        sessionConfigUIMgrClient.systemObjects_SetEnv(env);
        sessionConfigUIMgrClient.systemObjects_SetManagers(this);
        sessionConfigUIMgrClient.systemObjects_SetSessionData(sessionData);
        sessionConfigUIMgrClient.systemObjects_SetConnection(env.getClientData().getConnection());
        sessionConfigUIMgrClient.doInit();
    }

    private SessionConfigUIMgrServer sessionConfigUIMgrServer;

    public SessionConfigUIMgrServer getSessionConfigUIMgrServer() {
        return sessionConfigUIMgrServer;
    }

    /**
     * Hands over the SessionMgr stored at call time, so setSessionMgr must come first, or the
     * server manager receives null.
     */
    public void createSessionConfigUIMgrServer(ModuleData moduleData, SessionData sessionData) {

        sessionConfigUIMgrServer = new SessionConfigUIMgrServer();
        sessionConfigUIMgrServer.systemObjects_SetEnv(env);
        sessionConfigUIMgrServer.systemObjects_SetManagers(this);
        sessionConfigUIMgrServer.systemObjects_SetSessionData(sessionData);
        sessionConfigUIMgrServer.setSessionMgr(sessionMgr);
        sessionConfigUIMgrServer.doInit();

    }

    private MailGroupMgrServer mailGroupMgrServer;

    public MailGroupMgrServer getMailGroupMgrServer() {
        return mailGroupMgrServer;
    }

    /**
     * Like the session-config server manager, it depends on setSessionMgr having run beforehand.
     */
    public void createMailGroupMgrServer(ModuleData moduleData, SessionData sessionData) {

        mailGroupMgrServer = new MailGroupMgrServer();
        mailGroupMgrServer.systemObjects_SetEnv(env);
        mailGroupMgrServer.systemObjects_SetManagers(this);
        mailGroupMgrServer.systemObjects_SetSessionData(sessionData);
        mailGroupMgrServer.setSessionMgr(sessionMgr);
        mailGroupMgrServer.doInit();

    }

    private SessionMgr sessionMgr;

    public SessionMgr getSessionMgr() {
        return sessionMgr;
    }

    public void setSessionMgr(SessionMgr sessionMgr) {
        this.sessionMgr = sessionMgr;
    }

    private SimulationTimer simulationTimer;

    public void setSimulationTimer(SimulationTimer simulationTimer) {
        this.simulationTimer = simulationTimer;
    }

    public SimulationTimer getSimulationTimer() {
        return simulationTimer;
    }

    private StationMgr stationMgr;

    public StationMgr getStationMgr() {
        return stationMgr;
    }

    /**
     * Created unconditionally. Both doInit and the session-data-ready step wait for
     * updateStationMgrWithSessionDataReady.
     */
    public void createStationMgr() {

        env.processTextInsertTextAddSystemState("Create Station Manager\n\r");

        stationMgr = new StationMgr();
        stationMgr.setEnv(env);
        stationMgr.setManagers(this);
    }

    private StationMgrClient stationMgrClient;

    public StationMgrClient getStationMgrClient() {
        return stationMgrClient;
    }

    public void setStationMgrClient(StationMgrClient stationMgrClient) {
        this.stationMgrClient = stationMgrClient;
    }

    /**
     * Runs doInit and then the session-data-ready step together, since creation performed no init.
     */
    private void updateStationMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Station Manager With Session Data\n\r");

        stationMgr.setSessionData(sessionData);
        stationMgr.doInit();
        stationMgr.doInit_SessionDataReady();
    }

    private StationActivityControlMgr stationActivityControlMgr;

    /**
     * Receives session data and the registry but not env, and runs doInit at once during the
     * module-dependent phase.
     */
    private void createStationActivityControlMgr(SessionData sessionData) {
        stationActivityControlMgr = new StationActivityControlMgr();
        stationActivityControlMgr.setSessionData(sessionData);
        stationActivityControlMgr.setManagers(this);
        stationActivityControlMgr.doInit();
    }

    public StationActivityControlMgr getStationActivityControlMgr() {
        return stationActivityControlMgr;
    }

    private StationActivityControlClientMgr stationActivityControlClientMgr;

    public void setStationActivityControlClientMgr(StationActivityControlClientMgr stationActivityControlClientMgr) {
        this.stationActivityControlClientMgr = stationActivityControlClientMgr;
    }

    public StationActivityControlClientMgr getStationActivityControlClientMgr() {
        return stationActivityControlClientMgr;
    }

    private StationUIMgr stationUIMgr;

    /**
     * A bare construction with no wiring; it is created next to the station manager.
     */
    private void createStationUIMgr() {
        stationUIMgr = new StationUIMgr();
    }

    public StationUIMgr getStationUIMgr() {
        return stationUIMgr;
    }

    private SupplyMgr supplyMgr;

    public SupplyMgr getSupplyMgr() {
        return supplyMgr;
    }

    private void createSupplyMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Supply Manager\n\r");

        closeSupplyMgr();

        supplyMgr = new SupplyMgr();
        supplyMgr.systemObjects_SetEnv(env);
        supplyMgr.systemObjects_SetSessionData(sessionData);
        supplyMgr.systemObjects_SetManagers(this);
        supplyMgr.doInit();
    }

    private void updateSupplyMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Supply Manager With Session Data\n\r");

        supplyMgr.systemObjects_SetSessionData(sessionData);
        supplyMgr.doInit_SessionDataReady();

    }

    private void closeSupplyMgr() {
        if (supplyMgr != null) {
            supplyMgr.doClose();
        }
    }

    /**
     * Built in the independent phase. Its own init runs only once all session objects exist.
     */
    private TeamMgr teamMgr;

    public TeamMgr getTeamMgr() {
        return teamMgr;
    }

    /**
     * Wires env and registry only, in the independent phase, before session data is available.
     */
    private void createTeamMgr() {

        env.processTextInsertTextAddSystemState("Create Text Manager\n\r");

        teamMgr = new TeamMgr();
        teamMgr.setEnv(env);
        teamMgr.setManagers(this);
    }

    /**
     * Only stores the session data; no init call is made here. The team manager's init runs later,
     * in updateTeamMgrWithAllObjectsInSessionDataCreated.
     */
    private void updateTeamMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Team Manager With Session Data\n\r");

        teamMgr.setSessionData(sessionData);
    }

    private void updateTeamMgrWithAllObjectsInSessionDataCreated() {
        teamMgr.doInit_SessionDataReadyAll();
    }

    private void updateTeamMgrWithAllObjectsInSessionDataCreatedForConfigAutoUpdate() {
        teamMgr.doInit_SessionDataReadyAllForConfigAutoUpdate();
    }

    private TextMgr textMgr;

    public TextMgr getTextMgr() {
        return textMgr;
    }

    private void createTextMgr() {

        env.processTextInsertTextAddSystemState("Create Text Manager\n\r");

        textMgr = new TextMgr();
        textMgr.setEnv(env);
        textMgr.setManagers(this);
    }

    private TracerMgr tracerMgr;

    public TracerMgr getTracerMgr() {
        return tracerMgr;
    }

    /**
     * Built only when useModuleTracer is set, and initialised immediately with the session data
     * given.
     */
    public void createTracerMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Tracer Manager\n\r");

        tracerMgr = new TracerMgr();
        tracerMgr.setEnv(env);
        tracerMgr.setManagers(this);
        tracerMgr.setSessionData(sessionData);
        tracerMgr.doInit();
    }

    private TracerMgrClient tracerMgrClient;

    public TracerMgrClient getTracerMgrClient() {
        return tracerMgrClient;
    }

    public void setTracerMgrClient(TracerMgrClient tracerMgrClient) {
        this.tracerMgrClient = tracerMgrClient;
    }

    private TransportMgr transportMgr;

    public TransportMgr getTransportMgr() {
        return transportMgr;
    }

    /**
     * Built only when useModuleTransport is set. An earlier transport manager is closed before it
     * is replaced.
     */
    private void createTransportMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Transport Manager\n\r");

        closeTransportMgr();

        transportMgr = new TransportMgr();
        transportMgr.systemObjects_SetEnv(env);
        transportMgr.systemObjects_SetSessionData(sessionData);
        transportMgr.systemObjects_SetManagers(this);
        transportMgr.doInit();
    }

    /**
     * Needs createTransportMgr first; it sets the ready session data and runs the second-stage
     * init.
     */
    private void updateTransportMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Transport Manager With Session Data\n\r");

        transportMgr.systemObjects_SetSessionData(sessionData);
        transportMgr.doInit_SessionDataReady();

    }

    private void closeTransportMgr() {
        if (transportMgr != null) {
            transportMgr.doClose();
        }
    }

    private UI2DMgr ui2DMgr;

    public UI2DMgr getUI2DMgr() {
        return ui2DMgr;
    }

    /**
     * Stores the UI manager and then runs the per-manager UI hook. The UI2D environment reaches
     * the system load manager only through updateManagersWithUI2DEnv.
     */
    public void setUI2DMgr(UI2DMgr ui2dMgr) {
        ui2DMgr = ui2dMgr;
        updateManagersWithUI2DMgr();
    }

    private void updateManagersWithUI2DMgr() {

    }

    /**
     * Does nothing unless both the system load manager and the UI manager exist. Call it after
     * createSystemLoadMgr and setUI2DMgr so the environment is actually passed on.
     */
    public void updateManagersWithUI2DEnv() {

        if (systemLoadMgr != null && ui2DMgr != null) {
            systemLoadMgr.systemObjects_SetUI2DEnv(ui2DMgr.getUI2DEnv());
        }

    }

    /**
     * Handed to the diary, mail and ComUI managers when they are created. Those that are built
     * before this field is set keep null.
     */
    private LogClient sessionLogClientMgr;

    /**
     * Gets only the role data. It is called from
     * createAllNonModuleDependentMgrsWithSessionDataReady, so role data must already be present in
     * the session data.
     */
    public void createSessionLogClientMgr(SessionData sessionData) {
        sessionLogClientMgr = new LogClient();
        sessionLogClientMgr.setRoleData(sessionData.getRoleData());
    }

    public LogClient getSessionLogClientMgr() {
        return sessionLogClientMgr;
    }

    private LoggingMgr loggingMgr = null;

    public LoggingMgr getLoggingMgr() {
        return loggingMgr;
    }

    /**
     * Built in the independent phase and initialised at once. Session data and the role id number
     * follow in updateLoggingMgrWithSessionDataReady.
     */
    public void createLoggingMgr() {

        env.processTextInsertTextAddSystemState("Create Logging Mgr\n\r");

        loggingMgr = new LoggingMgr();
        loggingMgr.setEnv(env);
        loggingMgr.setManagers(this);
        loggingMgr.doInit();
    }

    /**
     * Sets the session data and the role id number taken from it, then runs the session-data-ready
     * step.
     */
    private void updateLoggingMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Logging Manager With Session Data\n\r");

        loggingMgr.setSessionData(sessionData);
        loggingMgr.setRoleIDNr(sessionData.getRoleIDNr());
        loggingMgr.doInit_SessionDataReady();

    }

    /**
     * Reads the server-load flag and its step length from the given table, then runs the combined
     * consistency check, so the check sees both parsed values. The logging manager must already
     * exist.
     */
    public void parseLoggingDataConfigurationServer(Hashtable ht) {

        loggingMgr.parseWriteServerLoad(ht);
        loggingMgr.parseWriteServerLoadStepLength(ht);
        loggingMgr.checkWriteLoadConfiguration();
    }

    /**
     * The client counterpart: it parses client-load settings in the same order and then runs the
     * same shared check.
     */
    public void parseLoggingDataConfigurationClient(Hashtable ht) {

        loggingMgr.parseWriteClientLoad(ht);
        loggingMgr.parseWriteClientLoadStepLength(ht);
        loggingMgr.checkWriteLoadConfiguration();
    }

    private SystemLoadMgr systemLoadMgr = null;

    public SystemLoadMgr getSystemLoadMgr() {
        return systemLoadMgr;
    }

    /**
     * The isServer flag is passed straight into the manager's doInit, so one class serves both
     * sides.
     */
    public void createSystemLoadMgr(boolean isServer) {

        env.processTextInsertTextAddSystemState("Create SystemLoad Mgr\n\r");

        systemLoadMgr = new SystemLoadMgr();
        systemLoadMgr.systemObjects_SetEnv(env);
        systemLoadMgr.systemObjects_SetManagers(this);
        systemLoadMgr.doInit(isServer);
    }

    /**
     * Guarded by a null check because this method is public and may be called before
     * createSystemLoadMgr. In that case nothing happens.
     */
    public void updateSystemLoadMgrWithSessionDataReady(SessionData sessionData) {

        if (systemLoadMgr != null) {

            env.processTextInsertTextAddSystemState("Update SystemLoad Manager With Session Data\n\r");

            systemLoadMgr.systemObjects_SetSessionData(sessionData);
            systemLoadMgr.systemObjects_SetRoleIDNr(sessionData.getRoleIDNr());
            systemLoadMgr.doInit_SessionDataReady();

        }

    }

    /**
     * Hands three storage objects to the system load manager. It silently does nothing if that
     * manager does not exist yet.
     */
    public void updateSystemLoadMgrWithConnections(ClientDataStorage clientDataStorage,
                                                   ClientDataStorage xmlClientDataStorage,
                                                   ManagerDataStorage managerDataStorage) {

        if (systemLoadMgr != null) {
            systemLoadMgr.systemObjects_SetClientDataStorage(clientDataStorage);
            systemLoadMgr.systemObjects_SetManagerDataStorage(managerDataStorage);
            systemLoadMgr.systemObjects_SetXmlClientDataStorage(xmlClientDataStorage);
        }

    }

    /**
     * Unlike the update methods above, this has no null guard, so the system load manager must
     * exist before it is called.
     */
    public void parseSystemLoadDataConfigurationServer(Hashtable ht, ConfigCheckInterface configCheckOutput) {

        systemLoadMgr.config_ParseConfigurationServer(ht, configCheckOutput);

    }

    public void parseSystemLoadDataConfigurationClient(Hashtable ht, ConfigCheckInterface configCheckOutput) {

        systemLoadMgr.config_ParseConfigurationClient(ht, configCheckOutput);

    }

    private UAVMgr uavMgr;

    public UAVMgr getUAVMgr() {
        return uavMgr;
    }

    /**
     * Wired with env, registry and session data and initialised immediately, only when
     * useModuleUAV is set.
     */
    public void createUAVMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Unit Manager\n\r");

        uavMgr = new UAVMgr();
        uavMgr.systemObjects_SetEnv(env);
        uavMgr.systemObjects_SetManagers(this);
        uavMgr.systemObjects_SetSessionData(sessionData);
        uavMgr.doInit();
    }

    private UIObjectMgr uiObjectMgr = null;

    public UIObjectMgr getUIObjectMgr() {
        return uiObjectMgr;
    }

    public void createUIObjectMgr() {

        env.processTextInsertTextAddSystemState("Create UIObject Manager\n\r");

        uiObjectMgr = new UIObjectMgr();
        uiObjectMgr.setEnv(env);
        uiObjectMgr.setManagers(this);
        uiObjectMgr.doInit();
    }

    private UnitMgr unitMgr;

    public UnitMgr getUnitMgr() {
        return unitMgr;
    }

    /**
     * Built only when useModuleUnit is set and initialised at once with the session data available
     * then.
     */
    public void createUnitMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Unit Manager\n\r");

        unitMgr = new UnitMgr();
        unitMgr.systemObjects_SetEnv(env);
        unitMgr.systemObjects_SetManagers(this);
        unitMgr.systemObjects_SetSessionData(sessionData);
        unitMgr.doInit();
    }

    private UnitMgrClient unitMgrClient;

    public void setUnitMgrClient(UnitMgrClient unitMgrClient) {
        this.unitMgrClient = unitMgrClient;
    }

    public UnitMgrClient getUnitMgrClient() {
        return unitMgrClient;
    }

    private VehicleMgr vehicleMgr;

    public VehicleMgr getVehicleMgr() {
        return vehicleMgr;
    }

    /**
     * Wires env and registry only. The vehicle manager is set up in stages: doInit and
     * session-data-ready in updateVehicleMgrWithSessionDataReady, then doInit_ZoneDataReady, then
     * a server-only all-objects step.
     */
    public void createVehicleMgr() {

        env.processTextInsertTextAddSystemState("Create Vehicle Manager\n\r");

        vehicleMgr = new VehicleMgr();
        vehicleMgr.setEnv(env);
        vehicleMgr.setManagers(this);
    }

    /**
     * Runs doInit and the session-data-ready step together, since creation made no init call.
     */
    public void updateVehicleMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Vehicle Manager With Session Data\n\r");

        vehicleMgr.setSessionData(sessionData);
        vehicleMgr.doInit();
        vehicleMgr.doInit_SessionDataReady();
    }

    /**
     * Reached only when env reports a server run, or when the server method is called directly.
     */
    private void updateVehicleMgrWithAllObjectsInSessionDataCreatedServer() {
        vehicleMgr.doInit_SessionDataReadyAllServer();
    }

    private VehicleMgrClient vehicleMgrClient;

    public VehicleMgrClient getVehicleMgrClient() {
        return vehicleMgrClient;
    }

    public void setVehicleMgrClient(VehicleMgrClient vehicleMgrClient) {
        this.vehicleMgrClient = vehicleMgrClient;
    }

    private VehicleActivityControlMgr vehicleActivityControlMgr;

    /**
     * Created with the vehicle manager when useModuleVehicle is set. It gets session data and the
     * registry but not env.
     */
    private void createVehicleActivityControlMgr(SessionData sessionData) {
        vehicleActivityControlMgr = new VehicleActivityControlMgr();
        vehicleActivityControlMgr.setSessionData(sessionData);
        vehicleActivityControlMgr.setManagers(this);
        vehicleActivityControlMgr.doInit();
    }

    public VehicleActivityControlMgr getVehicleActivityControlMgr() {
        return vehicleActivityControlMgr;
    }

    private VehicleActivityControlClientMgr vehicleActivityControlClientMgr;

    public void setVehicleActivityControlClientMgr(VehicleActivityControlClientMgr vehicleActivityControlClientMgr) {
        this.vehicleActivityControlClientMgr = vehicleActivityControlClientMgr;
    }

    public VehicleActivityControlClientMgr getVehicleActivityControlClientMgr() {
        return vehicleActivityControlClientMgr;
    }

    private VehicleMoveMgr vehicleMoveMgr;

    /**
     * Part of the vehicle group; it gets env, session data and registry and initialises at once.
     */
    private void createVehicleMoveMgr(SessionData sessionData) {
        vehicleMoveMgr = new VehicleMoveMgr();
        vehicleMoveMgr.setEnv(env);
        vehicleMoveMgr.setSessionData(sessionData);
        vehicleMoveMgr.setManagers(this);
        vehicleMoveMgr.doInit();
    }

    public VehicleMoveMgr getVehicleMoveMgr() {
        return vehicleMoveMgr;
    }

    private VehicleMoveClientMgr vehicleMoveClientMgr;

    public void setVehicleMoveClientMgr(VehicleMoveClientMgr vehicleMoveClientMgr) {
        this.vehicleMoveClientMgr = vehicleMoveClientMgr;
    }

    public VehicleMoveClientMgr getVehicleMoveClientMgr() {
        return vehicleMoveClientMgr;
    }

    private VehicleMoveServerMgr vehicleMoveServerMgr;

    public VehicleMoveServerMgr getVehicleMoveServerMgr() {
        return vehicleMoveServerMgr;
    }

    public void setVehicleMoveServerMgr(VehicleMoveServerMgr vehicleMoveServerMgr) {
        this.vehicleMoveServerMgr = vehicleMoveServerMgr;
    }

    private VehicleServerMgr vehicleServerMgr;

    public VehicleServerMgr getVehicleServerMgr() {
        return vehicleServerMgr;
    }

    public void setVehicleServerMgr(VehicleServerMgr vehicleServerMgr) {
        this.vehicleServerMgr = vehicleServerMgr;
    }

    private VehicleUIMgr vehicleUIMgr;

    /**
     * A bare construction, created only with the vehicle module.
     */
    private void createVehicleUIMgr() {
        vehicleUIMgr = new VehicleUIMgr();
    }

    public VehicleUIMgr getVehicleUIMgr() {
        return vehicleUIMgr;
    }

    private WaterMgr waterMgr;

    public WaterMgr getWaterMgr() {
        return waterMgr;
    }

    /**
     * Built only when useModuleWater is set. An earlier water manager is closed before it is
     * replaced.
     */
    private void createWaterMgr(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create Water Manager\n\r");

        closeWaterMgr();

        waterMgr = new WaterMgr();
        waterMgr.systemObjects_SetEnv(env);
        waterMgr.systemObjects_SetSessionData(sessionData);
        waterMgr.systemObjects_SetManagers(this);
        waterMgr.doInit();
    }

    /**
     * Needs createWaterMgr first; it sets the ready session data and runs the second-stage init.
     */
    private void updateWaterMgrWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Update Water Manager With Session Data\n\r");

        waterMgr.systemObjects_SetSessionData(sessionData);
        waterMgr.doInit_SessionDataReady();
    }

    private void closeWaterMgr() {
        if (waterMgr != null) {
            waterMgr.doClose();
        }
    }

    private XMLParse xmlParse;

    public XMLParse getXMLParse() {
        return xmlParse;
    }

    /**
     * The first manager created in the independent phase.
     */
    private void createXMLParse() {

        env.processTextInsertTextAddSystemState("Create xml Parse\n\r");

        xmlParse = new XMLParse();
    }

    private ZoneMgr zoneMgr;

    public ZoneMgr getZoneMgr() {
        return zoneMgr;
    }

    public void setZoneMgr(ZoneMgr zoneMgr) {
        this.zoneMgr = zoneMgr;
    }

    /**
     * Created in the independent phase without session data or init. Its doInit waits for the
     * map-data-ready phase.
     */
    private void createZoneMgr() {

        zoneMgr = new ZoneMgr();
        zoneMgr.setEnv(env);
        zoneMgr.setManagers(this);
    }

    /**
     * Sets the session data and runs doInit. It is called from the map-data-ready phase, ahead of
     * the vehicle manager's zone step.
     */
    public void updateZoneMgrWithSessionDataReady(SessionData sessionData) {
        env.processTextInsertTextAddSystemState("Update Zone Manager With Session Data\n\r");
        zoneMgr.setSessionData(sessionData);
        zoneMgr.doInit();
    }

    /**
     * First setup phase. It builds the managers that need neither module flags nor session data.
     * Team and score are made here without session data and are finished in later phases, and the
     * system load manager gets the client-or-server flag.
     */
    public void createAllIndependentMgrs(boolean isServer) {

        env.processTextInsertTextAddSystemState("Create All Independent Managers\n\r");

        createXMLParse();

        createImageMgr();
        createInteractionMgr();
        createMessageMgr();
        createTeamMgr();
        createTextMgr();
        createLoggingMgr();

        createSystemLoadMgr(isServer);

        createUIObjectMgr();

        createSessionConfigTool();
        createSessionLogFileTools();
        createZoneMgr();
        createScoreMgr();

    }

    /**
     * Only builds the session log client. It should run before the mail, diary and ComUI managers
     * are created, so they receive a non-null log client.
     */
    public void createAllNonModuleDependentMgrsWithSessionDataReady(SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create All Non Module Dependent Managers With Session Data\n\r");

        createSessionLogClientMgr(sessionData);
    }

    /**
     * Logs the phase but builds nothing.
     */
    public void createAllNonModuleDependentMgrsWithRoleDataReady(SessionData sessionData) {
        env.processTextInsertTextAddSystemState("Create All Non Module Dependent Managers With Role Data ready in sessionData\n\r");

    }

    /**
     * Delegates to updateAllMgrsSessionDataReady. Most of its steps dereference managers without
     * checks, so createAllModuleDependentMgrs must have run with the same ModuleData first.
     */
    public void createAllModuleDependentMgrsWithSessionDataReady(ModuleData moduleData, SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create All Module Dependent Managers With Session Data\n\r");

        updateAllMgrsSessionDataReady(moduleData, sessionData);


    }

    /**
     * Builds the client-side session-config UI and scenario editor managers once the play UI
     * exists. Both take the current session data.
     */
    public void createMgrsWithSessionDataReadyAfterPlayUICreated(ModuleData moduleData, SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create All Module Dependent Managers With Session Data\n\r");

        createSessionConfigUIMgrClient(moduleData, sessionData);
        createScenarioEditorClientMgr(moduleData, sessionData);


    }

    /**
     * Runs the zone setup and then the zone-dependent steps of other managers.
     */
    public void createAllModuleDependentMgrsWithMapDataReady(ModuleData moduleData, SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create All Module Dependent Managers With Map Data\n\r");

        updateAllMgrsMapDataReady(moduleData, sessionData);
    }

    /**
     * Builds the managers selected by ModuleData. The map manager is created and initialised first
     * through updateAllMgrsModuleData, which also needs logFileTools from the independent phase.
     * Role, location, station, station UI and station activity managers are always created. The
     * vehicle flag creates four managers together. For example, useModuleVehicle false leaves
     * vehicleMgr null, so updateAllMgrsZoneDataReady skips it later.
     */
    public void createAllModuleDependentMgrs(ModuleData moduleData, SessionData sessionData) {

        env.processTextInsertTextAddSystemState("Create All Module Dependent Managers\n\r");

        createMapMgr();

        updateAllMgrsModuleData(moduleData, sessionData);

        createRoleMgr(sessionData);

        if (moduleData.useModuleEquipment)
            createEquipmentTypeMgr(sessionData);

        if (moduleData.useModuleUnit)
            createUnitMgr(sessionData);

        if (moduleData.useModuleUAV)
            createUAVMgr(sessionData);

        if (moduleData.useModuleAid)
            createAidMgr(sessionData);

        if (moduleData.useModuleBomb)
            createBombMgr(sessionData);

        if (moduleData.useModuleBuilding)
            createBuildingMgr();

        if (moduleData.useModuleFuel)
            createFuelMgr(sessionData);

        if (moduleData.useModuleItem)
            createItemMgr(sessionData);

        if (moduleData.useModuleMissile) {
            createMissileDataMgr();
            createMissileTypeMgr();
        }

        createLocationMgr();

        if (moduleData.useModuleMoney)
            createMoneyMgr(sessionData);

        createStationMgr();
        createStationUIMgr();
        createStationActivityControlMgr(sessionData);

        if (moduleData.useModuleOSM2)
            createOSM2Mgr();

        if (moduleData.useModuleComUI)
            createComUIMgr();

        if (moduleData.useModuleXPlane)
            createXPlaneMgr();

        if (moduleData.useModuleSupply)
            createSupplyMgr(sessionData);

        if (moduleData.useModuleTracer)
            createTracerMgr(sessionData);

        if (moduleData.useModuleTransport)
            createTransportMgr(sessionData);

        if (moduleData.useModuleVehicle) {
            createVehicleMgr();
            createVehicleUIMgr();
            createVehicleActivityControlMgr(sessionData);
            createVehicleMoveMgr(sessionData);
        }

        if (moduleData.useModuleWater)
            createWaterMgr(sessionData);

    }

    /**
     * Passes the UI's config-check output to the log file tools, which must already exist.
     */
    public void updateAllMgrsAfterCreateUI(ConfigCheckInterface configCheckOutput) {

        logFileTools.setConfigCheckInterface(configCheckOutput);
    }

    /**
     * Gives the module flags to the log file tools before the map manager's doInit runs.
     */
    private void updateAllMgrsModuleData(ModuleData moduleData, SessionData sessionData) {

        logFileTools.setModuleData(moduleData);

        updateMapMgrWithModuleData(sessionData);
    }

    public void updateAllMgrsWhenConfigCheckOutputReady(ConfigCheckInterface configCheckOutput) {

    }

    /**
     * Session-data step. Location, station, score, team and logging are updated unconditionally.
     * Optional managers are updated only when their flag is set. The XPlane manager only receives
     * the session data, and the system load manager receives it only when it exists. Team and
     * score are not fully initialised here; that waits for the all-objects-created step.
     */
    private void updateAllMgrsSessionDataReady(ModuleData moduleData, SessionData sessionData) {

        updateLocationMgrWithSessionDataReady(sessionData);
        updateStationMgrWithSessionDataReady(sessionData);
        updateScoreMgrWithSessionDataReady(sessionData);
        updateTeamMgrWithSessionDataReady(sessionData);

        updateLoggingMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleVehicle)
            updateVehicleMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleAid)
            updateAidMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleBomb)
            updateBombMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleEquipment)
            updateEquipmentTypeMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleFuel)
            updateFuelMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleItem)
            updateItemMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleMoney)
            updateMoneyMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleSupply)
            updateSupplyMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleTransport)
            updateTransportMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleWater)
            updateWaterMgrWithSessionDataReady(sessionData);

        if (moduleData.useModuleXPlane)
            xPlaneMgr.systemObjects_SetSessionData(sessionData);

        if (systemLoadMgr != null) {
            systemLoadMgr.systemObjects_SetSessionData(sessionData);
        }
    }

    /**
     * Final init step for team and score, once all objects in the session data are built. The
     * server-only vehicle step is added when env reports a server.
     */
    public void updateAllMgrsWithAllObjectsInSessionDataCreated(ModuleData moduleData) {
        updateTeamMgrWithAllObjectsInSessionDataCreated();
        updateScoreMgrWithAllObjectsInSessionDataCreated();

        if (env.getIsServer()) {
            updateAllMgrsWithAllObjectsInSessionDataCreatedServer(moduleData);
        }

    }

    /**
     * Public, so a server caller can run the vehicle step directly. It still requires the vehicle
     * manager to exist when the flag is set.
     */
    public void updateAllMgrsWithAllObjectsInSessionDataCreatedServer(ModuleData moduleData) {

        if (moduleData.useModuleVehicle)
            updateVehicleMgrWithAllObjectsInSessionDataCreatedServer();
    }

    /**
     * Config auto-update path. It runs the same team and score steps through their auto-update
     * variants and does not call the server vehicle step.
     */
    public void updateAllMgrsWithAllObjectsInSessionDataCreatedForConfigAutoUpdate() {
        updateTeamMgrWithAllObjectsInSessionDataCreatedForConfigAutoUpdate();
        updateScoreMgrWithAllObjectsInSessionDataCreatedForConfigAutoUpdate();
    }

    /**
     * The zone manager's doInit runs first, so the zone-dependent steps that follow come after
     * zones are initialised.
     */
    private void updateAllMgrsMapDataReady(ModuleData moduleData, SessionData sessionData) {

        updateZoneMgrWithSessionDataReady(sessionData);

        updateAllMgrsZoneDataReady(moduleData);

    }

    /**
     * Only the vehicle manager has a zone-data step. It is skipped when the vehicle module is off,
     * since vehicleMgr is then null.
     */
    private void updateAllMgrsZoneDataReady(ModuleData moduleData) {

        if (moduleData.useModuleVehicle) {
            vehicleMgr.doInit_ZoneDataReady();
        }
    }

    /**
     * Server-side counterpart of updateAllMgrsAfterCreateUI with the same body. It also requires
     * the log file tools from the independent phase.
     */
    public void updateAllServerMgrsAfterCreateUI(ConfigCheckInterface configCheckOutput) {
        logFileTools.setConfigCheckInterface(configCheckOutput);
    }

}
