package weldelor.server.server;

import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.server.ammunition.AmmunitionSimulation;
import weldelor.server.diary.DiaryMgr;
import weldelor.server.fire.FireSimulation;
import weldelor.server.mail.MailMgr;
import weldelor.server.map.MapMgr;
import weldelor.server.object.ObjectSimulation;
import weldelor.server.osm.OsmServerMgr;
import weldelor.server.person.PersonSimulation;
import weldelor.server.scenario.ScenarioParser;
import weldelor.server.sessionLog.LogServer;
import weldelor.server.sim.EventQueue;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.smoke.SmokeMgr;
import weldelor.server.symbol.SymbolServerMgr;
import weldelor.server.tracer.TracerServerMgr;
import weldelor.server.unit.UnitSimulation;
import weldelor.server.unit.uav.UAVMgr;
import weldelor.server.vehicle.VehicleServerMgr;
import weldelor.server.xmlCom.XmlComMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionMgrInterface;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Owns one session's simulation objects and wires them together. As the connection manager it also
 * creates, initialises and drops clients.
 */
public class SessionMgr implements ConnectionMgrInterface {

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private ClientDataStorage clientDataStorage;
    private ClientDataStorage xmlClientDataStorage;
    public XmlComMgr xmlComMgr;
    private ManagerDataStorage managerDataStorage;
    private SessionData sessionData;
    private Server server;
    private ScenarioParser scenarioParser;

    private ModuleData moduleData = null;
    private SimulationTimer simulationTimer;

    public SmokeMgr smokeMgr;

    private MailMgr mailMgr;
    private DiaryMgr diaryMgr;
    private MapMgr mapMgr;
    private SymbolServerMgr symbolServerMgr;

    private EventQueue eventQueue;
    private UnitSimulation unitSimulation;
    public FireSimulation fireSimulation;
    public ObjectSimulation objectSimulation;
    public UAVMgr uavMgr;
    public VehicleServerMgr vehicleServerMgr;

    public PersonSimulation personSimulation;
    public AmmunitionSimulation ammunitionSimulation;

    public TracerServerMgr tracerServerMgr;
    public OsmServerMgr osmServerMgr;

    private LogServer sessionLog;

    /**
     * initialises the PersonSimulation
     *
     * must be done after all needed simulation object are created
     */
    private void initPersonSimulation() {
        personSimulation.setEnv(systemObjects_Env);
        personSimulation.setManagers(systemObjects_Mgrs);
        personSimulation.setSessionData(sessionData);
        personSimulation.setPersonSimulationData(sessionData.getPersonSimulationData());
        personSimulation.setPersonDataStorage(sessionData.getPersonDataStorage());
        personSimulation.setPersonTypeStorage(sessionData.getPersonTypeStorage());
        personSimulation.setManagerDataStorage(managerDataStorage);
        personSimulation.setRoleDataStorage(sessionData.getRoleDataStorage());
        personSimulation.setEventQueue(eventQueue);
        personSimulation.setFireSimulation(fireSimulation);
        personSimulation.setUnitSimulation(unitSimulation);
        personSimulation.setSessionLog(sessionLog);
        personSimulation.setTimer(simulationTimer);
        personSimulation.setModuleData(sessionData.getModuleData());
        personSimulation.setMailMgr(mailMgr);
        personSimulation.setDiaryMgr(diaryMgr);
        // doInit runs after every setter, so all references are in place when it starts.
        personSimulation.doInit();
    }

    /**
     * initialises the AmmunitionSimulation
     *
     * must be done after all needed simulation object are created
     */
    private void initAmmunitionSimulation() {
        ammunitionSimulation.setEnv(systemObjects_Env);
        ammunitionSimulation.setManagers(systemObjects_Mgrs);
        ammunitionSimulation.setSessionData(sessionData);
        ammunitionSimulation.setManagerDataStorage(managerDataStorage);
        ammunitionSimulation.setRoleDataStorage(sessionData.getRoleDataStorage());
        ammunitionSimulation.setEventQueue(eventQueue);
        ammunitionSimulation.setFireSimulation(fireSimulation);
        ammunitionSimulation.setUnitSimulation(unitSimulation);
        ammunitionSimulation.setSessionLog(sessionLog);
        ammunitionSimulation.setTimer(simulationTimer);
        ammunitionSimulation.setModuleData(sessionData.getModuleData());
        ammunitionSimulation.setMailMgr(mailMgr);
        ammunitionSimulation.setDiaryMgr(diaryMgr);
        // doInit runs after every setter, so all references are in place when it starts.
        ammunitionSimulation.doInit();
    }

    /**
     * creates the TracerServerMgr and initialises it
     */
    public void createTracerServerMgr() {
        tracerServerMgr = new TracerServerMgr();
        tracerServerMgr.setEnv(systemObjects_Env);
        tracerServerMgr.setManagers(systemObjects_Mgrs);
        tracerServerMgr.setSessionData(sessionData);
        tracerServerMgr.doInit();
    }

    /**
     * creates the OsmServerMgr and initialises it
     */
    public void createOsmServerMgr() {
        osmServerMgr = new OsmServerMgr();
        osmServerMgr.setEnv(systemObjects_Env);
        osmServerMgr.setManagers(systemObjects_Mgrs);
        osmServerMgr.setSessionData(sessionData);
        osmServerMgr.doInit();
        // The manager is registered in systemObjects_Mgrs only after doInit has returned.
        systemObjects_Mgrs.setOsmServerMgr(osmServerMgr);
    }

    /**
     * creates all session simulation objects and initialises them
     *
     * this have to be done in the right order
     *
     */
    private void createAllSimulationObjects() {

        // create private simulation log
        createSessionLog();

        // Every object is constructed first and only then wired. The setters below pass references
        // to each other, for example eventQueue gets fireSimulation and unitSimulation gets
        // eventQueue. So every reference has to exist before any setup block runs.
        scenarioParser = new ScenarioParser();

        // create Event Queue
        eventQueue = new EventQueue();

        // create Unit Simulation
        unitSimulation = new UnitSimulation();
        unitSimulation.systemObjects_SetEnv(systemObjects_Env);
        unitSimulation.systemObjects_SetManagers(systemObjects_Mgrs);
        unitSimulation.systemObjects_SetSessionData(sessionData);

        fireSimulation = new FireSimulation();

        // create mailMgr, diaryMgr, mapMgr
        mailMgr = new MailMgr();
        diaryMgr = new DiaryMgr();
        mapMgr = new MapMgr();
        symbolServerMgr = new SymbolServerMgr();

        objectSimulation = new ObjectSimulation();

        // moduleData starts out null and must be set before this method runs. Each module flag is
        // read several times here. If a flag changed between the creation and wiring steps, a null
        // simulation could be wired in.
        if (moduleData.useModulePeople) {
            // When the people module is off, personSimulation stays null. Every later use of it is
            // guarded by the same flag.
            personSimulation = new PersonSimulation();
        }

        if (moduleData.useModuleAmmunition) {
            ammunitionSimulation = new AmmunitionSimulation();
        }

        // The UAV manager is always created, whatever the module flags say.
        uavMgr = new UAVMgr();

        // setup simulationTimer
        simulationTimer.setRoleDataStorage(sessionData.getRoleDataStorage());
        simulationTimer.setManagerDataStorage(managerDataStorage);
        simulationTimer.setServer(null);
        simulationTimer.setSessionLog(null);
        simulationTimer.setSessionData(sessionData);
        simulationTimer.setScenarioParse(scenarioParser);
        simulationTimer.setEventQueue(eventQueue);
        simulationTimer.setSymbolServerMgr(symbolServerMgr);
        simulationTimer.setTime("00:00:00");

        // The listener reads the unitSimulation field each time an event fires, not when it is
        // registered. Any exception in timeStep is caught, including a ClassCastException when the
        // new value is not a Long, and a null unitSimulation after deleteAllSimulationObjects. It
        // is logged as a warning, so one failed step does not reach the timer.
        simulationTimer.addPropertyChangeListener(SimulationTimer.SIMULATION_TIMER_PROPERTY_CHANGE_TIME, new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                try {
                    unitSimulation.timeStep((Long) event.getNewValue());
                } catch (Exception e) {
                    systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: unitSimulation.timeStep Long");
                }
            }
        });

        // setup mailMgr
        mailMgr.systemObjects_SetEnv(systemObjects_Env);
        mailMgr.systemObjects_SetManagers(systemObjects_Mgrs);
        mailMgr.setRoleDataStorage(sessionData.getRoleDataStorage());
        mailMgr.setUnitDataStorage(sessionData.getUnitDataStorage());
        mailMgr.setMailGroupStorage(sessionData.getMailGroupStorage());
        mailMgr.setSessionLog(sessionLog);
        mailMgr.setSimulationTimer(simulationTimer);
        mailMgr.doInit();

        // setup diaryMgr
        diaryMgr.systemObjects_SetEnv(systemObjects_Env);
        diaryMgr.systemObjects_SetManagers(systemObjects_Mgrs);
        diaryMgr.setRoleDataStorage(sessionData.getRoleDataStorage());
        diaryMgr.setSessionLog(sessionLog);
        diaryMgr.setSimulationTimer(simulationTimer);
        diaryMgr.doInit();

        // setup mapMgr
        mapMgr.setRoleDataStorage(sessionData.getRoleDataStorage());
        mapMgr.setSessionLog(sessionLog);
        mapMgr.setUnitDataStorage(sessionData.getUnitDataStorage());
        mapMgr.setUnitSimulation(unitSimulation);
        mapMgr.setSimulationTimer(simulationTimer);

        mapMgr.setModuleData(moduleData);
        mapMgr.setSymbolServerMgr(symbolServerMgr);
        mapMgr.setSymbolRuleStorage(sessionData.getSymbolRuleStorage());

        mapMgr.doInit();

        // setup symbolMgr
        symbolServerMgr.setSimulationTimer(simulationTimer);
        symbolServerMgr.setSymbolTypeStorage(sessionData.getSymbolTypeStorage());
        symbolServerMgr.setSymbolRuleStorage(sessionData.getSymbolRuleStorage());
        symbolServerMgr.setRoleDataStorage(sessionData.getRoleDataStorage());
        symbolServerMgr.setManagerDataStorage(managerDataStorage);
        symbolServerMgr.setSessionLog(sessionLog);
        symbolServerMgr.doinit();

        // setup Event Queue
        eventQueue.setSimulationTimer(simulationTimer);
        eventQueue.setFireSimulation(fireSimulation);
        eventQueue.setUnitSimulation(unitSimulation);
        eventQueue.setObjectSimulation(objectSimulation);
        if (moduleData.useModulePeople) {
            eventQueue.setPersonSimulation(personSimulation);
        }
        eventQueue.doInit();

        // setup unit Simulation
        unitSimulation.setEventQueue(eventQueue);
        unitSimulation.setFireSimulation(fireSimulation);
        // This is the MapMgr held by systemObjects_Mgrs, not the local mapMgr built above. The
        // same holds for the main map passed to fireSimulation below, which must be non-null
        // there.
        unitSimulation.setMapMgr(systemObjects_Mgrs.getMapMgr());
        unitSimulation.setRoleDataStorage(sessionData.getRoleDataStorage());
        unitSimulation.setSessionLog(sessionLog);
        unitSimulation.setModuleData(sessionData.getModuleData());
        unitSimulation.setUnitSimulationData(sessionData.getUnitSimulationData());
        unitSimulation.setSimulationTimer(simulationTimer);
        unitSimulation.setUnitDataStorage(sessionData.getUnitDataStorage());
        unitSimulation.setObjectDataStorage(sessionData.getObjectDataStorage());
        unitSimulation.setObjectTypeStorage(sessionData.getObjectTypeStorage());
        if (moduleData.useModulePeople) {
            unitSimulation.setPersonSimulation(personSimulation);
            unitSimulation.setPersonDataStorage(sessionData.getPersonDataStorage());
            unitSimulation.setPersonTypeStorage(sessionData.getPersonTypeStorage());
        }
        unitSimulation.setDestroyEffectStorage(sessionData.getDestroyEffectStorage());
        unitSimulation.setFireSpreadFieldStorage(sessionData.getFireSpreadFieldStorage());
        unitSimulation.setManagerDataStorage(managerDataStorage);
        unitSimulation.setUAVMgr(uavMgr);
        // smokeMgr and tracerServerMgr are public fields assigned outside this method. Whatever
        // they hold now is passed in, so createTracerServerMgr must already have run for the
        // tracer manager to be non-null.
        unitSimulation.setSmokeSender(smokeMgr);
        unitSimulation.setTracerServerMgr(tracerServerMgr);
        unitSimulation.doInit();

        // setup UAV Mgr
        uavMgr.setSessionLog(sessionLog);
        uavMgr.setUnitDataStorage(sessionData.getUnitDataStorage());
        uavMgr.setUnitSimulation(unitSimulation);
        uavMgr.setFireSimulation(fireSimulation);
        uavMgr.setSimulationTimer(simulationTimer);
        uavMgr.setManagerDataStorage(managerDataStorage);
        uavMgr.setEnv(systemObjects_Env);
        uavMgr.setManagers(systemObjects_Mgrs);
        uavMgr.setSessionData(sessionData);
        uavMgr.doInit();

        // setup Fire Simulation
        fireSimulation.setEventQueue(eventQueue);
        fireSimulation.setManagerDataStorage(managerDataStorage);
        fireSimulation.setRoleDataStorage(sessionData.getRoleDataStorage());
        fireSimulation.setMapData(systemObjects_Mgrs.getMapMgr().getMainMap());
        fireSimulation.setSessionLog(sessionLog);
        fireSimulation.setSimulationTimer(simulationTimer);
        fireSimulation.setUnitSimulation(unitSimulation);
        fireSimulation.setMapSize(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
        fireSimulation.setFireSimulationData(sessionData.getFireSimulationData());
        fireSimulation.setObjectTypeStorage(sessionData.getObjectTypeStorage());
        fireSimulation.setObjectDataStorage(sessionData.getObjectDataStorage());
        if (moduleData.useModulePeople) {
            fireSimulation.setPersonSimulation(personSimulation);
        }

        fireSimulation.setUnitDataStorage(sessionData.getUnitDataStorage());
        fireSimulation.setFireSpreadFieldStorage(sessionData.getFireSpreadFieldStorage());
        fireSimulation.setModuleData(sessionData.getModuleData());
        fireSimulation.setObjectSimulation(objectSimulation);
        fireSimulation.init();

        // setup ComUI
		if (moduleData.useModuleComUI) {
			systemObjects_Mgrs.getComUIMgr().setSessionLog(sessionLog);
		}

        // setup X-Plane
		if (moduleData.useModuleXPlane) {
            systemObjects_Mgrs.getXPlaneMgr().setSessionLog(sessionLog);
		}

        // setup scenarioParser
        scenarioParser.setFireSimulation(fireSimulation);
        scenarioParser.systemObjects_SetEnv(systemObjects_Env);
        scenarioParser.systemObjects_SetManagers(systemObjects_Mgrs);
        scenarioParser.systemObjects_SetSessionData(sessionData);
        scenarioParser.setRoleDataStorage(sessionData.getRoleDataStorage());
        scenarioParser.setServer(server);
        scenarioParser.setSessionLog(sessionLog);
        scenarioParser.setSessionScenario(sessionData.scenarioFileSt);
        scenarioParser.setTimer(simulationTimer);
        scenarioParser.setSessionMgr(this);
        scenarioParser.setMailMgr(mailMgr);
        scenarioParser.doInit();

        // Placed after scenarioParser.doInit(), so it applies to the units present in
        // unitDataStorage at that point.
        sessionData.getUnitDataStorage().setAllUnitsSendRoleDatas(sessionData.getRoleDataStorage());

        objectSimulation.setObjectDataStorage(sessionData.getObjectDataStorage());
        objectSimulation.setObjectTypeStorage(sessionData.getObjectTypeStorage());
        objectSimulation.setDestroyEffectStorage(sessionData.getDestroyEffectStorage());
        objectSimulation.setFireSpreadFieldStorage(sessionData.getFireSpreadFieldStorage());
        objectSimulation.setEventQueue(eventQueue);
        objectSimulation.setFireSimulation(fireSimulation);
        objectSimulation.setUnitSimulation(unitSimulation);
        objectSimulation.setSessionLog(sessionLog);
        objectSimulation.setTimer(simulationTimer);
        objectSimulation.setModuleData(sessionData.getModuleData());
        objectSimulation.doInit();

        // Person and ammunition simulations are initialised last. They take fire, unit, event
        // queue, mail and diary references that are already set up by this point.
        if (moduleData.useModulePeople) {
            initPersonSimulation();
        }

        if (moduleData.useModuleAmmunition) {
            initAmmunitionSimulation();
        }

        if (moduleData.useModuleVehicle) {
	        // This method never creates vehicleServerMgr. It is wired only if it was assigned
	        // beforehand and the vehicle module is on.
	        if (vehicleServerMgr != null) {
		        vehicleServerMgr.setMapMgr(mapMgr);
            }
        }

        systemObjects_Env.getInfoLog().info("Session initialised");
    }

    /**
     * Delete all created simulation objects.
     */
    private void deleteAllSimulationObjects() {

        // --- Close private simulation log

        if ((sessionLog) != null) {
            // The log is closed before the reference is dropped. Its users still hold the closed
            // instance.
            sessionLog.close();
            sessionLog = null;
        }

        // --- ScenarioParser

        if ((scenarioParser) != null) {
            scenarioParser = null;
        }

        // --- Event Queue

        if ((eventQueue) != null) {
            eventQueue = null;
        }

        // --- Unit Simulation

        if ((unitSimulation) != null) {
            unitSimulation = null;
        }

        // --- Object Simulation

        if ((objectSimulation) != null) {
            objectSimulation = null;
        }

        // --- Person Simulation

        if ((personSimulation) != null) {
            personSimulation = null;
        }

        // --- Fire Simulation

        if ((fireSimulation) != null) {
            fireSimulation = null;
        }

        // --- Timer

        if ((simulationTimer) != null) {
            // Busy-waits with no sleep and no timeout until the timer thread has ended. The
            // reference is dropped only after that. Nothing else clears simulationTimer, and
            // createAllSimulationObjects never creates one, so a timer must be assigned again
            // before a new session is built.
            simulationTimer.kill();
            while (simulationTimer.isAlive()) {
                // wait
            }
            simulationTimer = null;
        }

        // mailMgr
        if ((mailMgr) != null) {
            mailMgr = null;
        }

        // diaryMgr
        if ((diaryMgr) != null) {
            diaryMgr = null;
        }

        // mapMgr
        if ((mapMgr) != null) {
            mapMgr = null;
        }

        if ((symbolServerMgr) != null) {
            symbolServerMgr = null;
        }
    }

    /**
     * Handles a client leaving. A null clientData skips the release and goes straight to the
     * logging and the manager connection test. Any exception is logged and not rethrown.
     */
    public void clientPressedExit(ClientData clientData) {
        try {
            if (clientData != null) {
                if (clientData.getRoleData() != null) {
                    systemObjects_Env.getInfoLog().info("Lost conection to role " + clientData.getRoleData().idName);
                    // The role is released before the managers are told it is no longer
                    // operational.
                    sessionData.getRoleDataStorage().releaseRole(clientData.getRoleData(), clientData);

                    // send lost role to managers
                    managerDataStorage.sendMessageToAllManagers(createMessageGateRoleIsOperational(clientData, new Integer(clientData.getRoleData().idNr), new Boolean(false), 4));
                }

                if (clientData.getManagerData() != null) {
                    systemObjects_Env.getInfoLog().info("Lost conection to manager");
                    // restartServer is set before exitSession runs.
                    server.restartServer = true;
                    exitSession();
                }
            }

            if (managerDataStorage.theManagerData != null) {
                systemObjects_Env.getTraceLog().finer("theManagerData != null");
            } else {
                systemObjects_Env.getTraceLog().finer("theManagerData == null");
            }

            systemObjects_Env.getTraceLog().finer("Nr of active roles = " + sessionData.getRoleDataStorage().getSize());

            // Runs for every exit, including a null clientData and a client with no role and no
            // manager.
            testConnectionToManager();
            systemObjects_Env.getTraceLog().finer("------------------------------------------------------------------");

        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: Unable to process client lost.");
        }
    }

    /**
     * create a client
     *
     * add client to client storage
     *
     * @return clientData
     */
    @Override
    public ClientDataInterface clientCreate() {

        // Every new client is first stored in clientDataStorage, before its connection type is
        // acted on. clientInit moves type 2 clients out again.
        systemObjects_Env.processTextInsertTextAddSystemState("Create Client\n\r");
        ClientData clientData = new ClientData();
        clientDataStorage.addClientData(clientData);
        updateSystemStateConnectedClients();
        return clientData;
    }

    /**
     * initialise a client
     *
     * Send welcome message to client Send licence info Send server data to client
     *
     */
    @Override
    public void clientInit(ClientDataInterface clientData) {
        // send welcome message

        if (clientData.getConnectionType() == 1) {
            clientData.getConnection().putMessageInSendQueueHT(createMessageWelcome(MessageInfo.serverIDNr, clientData.getIDNr(), 2));
        } else if (clientData.getConnectionType() == 2) {
            // XML clients are moved out of clientDataStorage into xmlClientDataStorage. They are
            // added before they are deleted, so the client is never outside both storages. The
            // cast requires the ClientData type that clientCreate produces.
            xmlClientDataStorage.addClientData((ClientData) clientData);
            clientDataStorage.deleteClientData(clientData);

            // The XML storage is passed in, and the client is already in it at this point.
            xmlComMgr.sendWelcomeMessage(clientData, xmlClientDataStorage);
            // send HttpServerData to client
            xmlComMgr.sendHttpServerData(server.configHT, clientData);

            if (sessionData.isSessionInitialised) {
            }



        }

        // send licence info
        if (clientData.getConnectionType() == 1) {
            clientData.getConnection().putMessageInSendQueueHT(createMessageLicenseInfo(MessageInfo.serverIDNr, clientData.getIDNr(), 2));
        } else if (clientData.getConnectionType() == 2) {
        }

        // send server data
        if (clientData.getConnectionType() == 1) {
            clientData.getConnection().putMessageInSendQueueHT(createMessageGateModuleDataXML((ClientData) clientData));

        } else if (clientData.getConnectionType() == 2) {
        }

        // send sequence active info
        if (clientData.getConnectionType() == 1) {
            // The sequence-active message is sent only while a manager is connected.
            if (managerDataStorage.theManagerData != null) {
                clientData.getConnection().putMessageInSendQueueHT(server.getSequenceServerMgr().createMessageSequenceActive());
            }
        } else if (clientData.getConnectionType() == 2) {
        }

        if (server.getSequenceServerMgr() != null) {
        }
    }

}
