/*
 * Server-side handling of vehicle movement messages for receiver module 15, plus a per-tick fuel
 * check for moving or hovering vehicles. The setters inject the managers, timer and session data,
 * and doInit then registers this object with the message manager. parseMessage picks a handler by
 * message type ID. Each handler parses the XML into a scratch VehicleData, looks up the stored
 * vehicle with the same ID, updates its route, position, speed, hover and fuel state, and
 * broadcasts an XML message with the same type ID to clients. gameLoopDoSimulation runs the fuel
 * check, which ends movement or hovering once the fuel burned since the activity started exceeds
 * the stored amount.
 */
package weldelor.server.vehicle;

import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.sessionData.SessionData;
import weldelor.global.vehicle.VehicleData;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.net.message.Message;


/**
 * Implements MessageParserInterface so that, after doInit registers it, the message manager hands
 * every module-15 message to parseMessage.
 */
public class VehicleMoveServerMgr implements MessageParserInterface {


//===================================================================
// Environment Values
//===================================================================

    private Environment env;
    /**
     * Source of the message, route, map, fuel, session and vehicle-move managers used by every
     * handler; it must be set before doInit, which dereferences it.
     */
    private Managers mgrs;
    /**
     * Game clock for the fuel check and for out-of-fuel positions. Fuel start times are taken from
     * mgrs.getSessionMgr().getSimulationTimer(), so both must report the same clock for elapsed
     * fuel time to be right.
     */
    private SimulationTimer simulationTimer;
    /**
     * Holds the vehicle and location storages that every handler and the fuel check read, so it
     * must be set before messages or ticks arrive.
     */
    private SessionData sessionData;

    public void setEnv(Environment setEnv)
    {
        env = setEnv;
    }

    public void setManagers(Managers setMgrs)
    {
        mgrs = setMgrs;
    }

    public Managers getManagers()
    {
        return mgrs;
    }

    public void setSimulationTimer(SimulationTimer setSimulationTimer)
    {
        simulationTimer = setSimulationTimer;
    }

    public void setSessionData(SessionData setSessionData)
    {
        sessionData = setSessionData;
    }

    public SessionData getSessionData()
    {
        return sessionData;
    }


//===================================================================
// weldelor/server/vehicle Values
//===================================================================

    private VehicleServerMgr vehicleServerMgr = null;

    public void setVehicleServerMgr(VehicleServerMgr setVehicleServerMgr)
    {
        vehicleServerMgr = setVehicleServerMgr;
    }

    public VehicleServerMgr getVehicleServerMgr()
    {
        return vehicleServerMgr;
    }


//===================================================================
// Con- Destructor
//===================================================================

    public VehicleMoveServerMgr() {
    }

    /**
     * After this call, the message manager routes module-15 messages to parseMessage.
     */
    public void doInit() {
        // Register as parser for receiver module 15
        mgrs.getMessageMgr().addMessageParser(15, MessageMgr.receiverModuleNameArray[15], this);
    }

    /**
     * Runs the same cleanup sequence as dispose when the object is garbage collected.
     */
    @Override
    protected void finalize () {
        this.disposeAllGivenObjects();
        this.disposeAllCreatedObjects();
    }

    //do not call this method unless you are absolutly sure this object is no longer needed!!
    public void dispose()
    {
        this.disposeAllGivenObjects();
        this.disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {}

    private void disposeAllCreatedObjects() {

    }

    //do not call this method unless you are absolutly sure this object is no longer needed!!
    public void close()
    {
        this.closeAllGivenObjects();
        this.closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {}

    private void closeAllCreatedObjects() {

    }


//===================================================================
// Methods
//===================================================================

    public void initSession()
    {
    }

    public void gameLoopDo()
    {
    }

    /**
     * Simulation-step hook; fuel is checked only here, and gameLoopDo does no work.
     */
    public void gameLoopDoSimulation()
    {
        updateAllVehicles();
    }


    /**
     * Fuel check over every vehicle in the session array. A vehicle is charged only when it is
     * hovering or its route is moving, and only when its fuel is active. The burn is the
     * per-second countdown amount times whole seconds since the activity start, compared against
     * the stored amount. This loop never lowers the amount itself; only the out-of-fuel handlers
     * write it, setting it to zero.
     */
    private void updateAllVehicles()
    {
        for (int v = 0; v < this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length; ++v)
        {
            // This guard makes the next check safe: if the vehicle is not hovering, the route
            // storage here is non-null, so getMoving can be called.
            if (this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].dynamicData.getRouteDataStorage() != null || this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].dynamicData.isHovering())
            {
                if (this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].dynamicData.isHovering() || this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].dynamicData.getRouteDataStorage().getMoving())
                {
                    if (this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].getFuelData().getActive())
                    {
                        // Elapsed game milliseconds since the fuel activity start, which
                        // executeRouteGotoStart or executeHoveringStartServerSimulation set.
                        long MoveTime = simulationTimer.getCurrentGameTimeMillis() - this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].getFuelData().getActivityStartTimeGameMillis();

                        // The int cast applies before the division, and integer division drops the
                        // remainder, so 2,750 ms gives 2 seconds.
                        int seconds = (int)MoveTime / 1000;

                        // For example, a countdown of 0.5 per second over 2 seconds gives a burn
                        // of 1.0.
                        double fuelCountDown = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].getFuelData().getMovingCountDownAmount() * seconds;

                        // With the burn of 1.0, a stored amount of 0.8 triggers out-of-fuel
                        // handling, while 1.0 or more does not.
                        if (this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].getFuelData().getAmount() < fuelCountDown)
                        {
                            // Hovering vehicles take the hover path, which keeps the stored
                            // position instead of deriving one from the route.
                            if (this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].dynamicData.isHovering())
                            {
                                this.executeOutOfFuelHovering(this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v]);
                            }
                            else
                            {
                                this.executeOutOfFuel(this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v]);

                            }
                        }
                    }
                }
            }
        }
    }



//***************************************************************
//* parseMessage() - Method
//***************************************************************

    @Override
    public void parseMessage(ClientData clientData, Message message)
    {
        // Exceptions from any handler are caught here and logged with the message type name, so a
        // failing message does not propagate back to the message manager.
        try
        {
            // Type IDs 866 to 871 each map to one handler; any other ID is ignored. Each handler
            // broadcasts under the same ID it received.
            if (message.messageTypeIDNr == 866) { this.executeRouteGotoCreate(clientData, message.xmlSt); }
            else if (message.messageTypeIDNr == 867) { this.executeRouteGotoPause(clientData, message.xmlSt); }
            else if (message.messageTypeIDNr == 868) { this.executeRouteGotoStart(clientData, message.xmlSt); }
            else if (message.messageTypeIDNr == 869) { this.executeRouteGotoStop(clientData, message.xmlSt); }
            else if (message.messageTypeIDNr == 870) { this.executeRouteGotoAtEnd(clientData, message.xmlSt); }
            else if (message.messageTypeIDNr == 871) { this.executeHoveringStartActivatedByPlayer(clientData, message.xmlSt); }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("Error vehicleMoveClientMgr.parseMessage Error : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());

        }
    }

    /**
     * Copies only the goto target and the route storage from the parsed message onto the stored
     * vehicle. Movement itself begins with a separate start message (868).
     */
    private void executeRouteGotoCreate(ClientData clientData, String xmlSt)
    {
        VehicleData newVehicleData = new VehicleData();
        mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoCreate(xmlSt, newVehicleData);


        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(newVehicleData.getIDNr());

        vehicleData.dynamicData.setLatLonAltGoto(newVehicleData.dynamicData.getLatLonAltGoto());

        vehicleData.dynamicData.setRouteDataStorage(newVehicleData.dynamicData.getRouteDataStorage());

        // The broadcast is rebuilt from the stored vehicle, so clients receive the server's copy
        // of the route and target.
        String newXmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoCreate(vehicleData, vehicleData.dynamicData.getLongitudeGoto(), vehicleData.dynamicData.getLatitudeGoto(), vehicleData.dynamicData.getRouteDataStorage());

        // Wraps the body in a header addressed from the server to clients for module 15.
        newXmlSt = mgrs.getMessageMgr().createXmlComMessageHead(newXmlSt, "C3Server", "C3Clents", 15);

        mgrs.getMessageMgr().sendToC3Clients(newXmlSt, 15, 866);

    }

    /**
     * Acts only when the vehicle has a route that is moving. It adopts the client's reported
     * position and fuel amount, clears the goto target and speed, and stops the route while
     * keeping it attached so a later start can resume it. The hover decision at the end runs in
     * every case.
     */
    private void executeRouteGotoPause(ClientData clientData, String xmlSt)
    {
        VehicleData newVehicleData = new VehicleData();
        mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoPause(xmlSt, newVehicleData);

        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(newVehicleData.getIDNr());

        if (vehicleData.dynamicData.getRouteDataStorage() != null)
        {
            if (vehicleData.dynamicData.getRouteDataStorage().getMoving())
            {
                // Re-bases the route on the client's reported pixel position before that position
                // is copied into the stored vehicle.
                mgrs.getRouteMgr().setCurrentPosToBeStart(vehicleData.dynamicData.getRouteDataStorage(), newVehicleData.dynamicData.getPosPixelRealZeroAtTop().x, newVehicleData.dynamicData.getPosPixelRealZeroAtTop().y);

                vehicleData.dynamicData.setLocationRealIDNr(newVehicleData.dynamicData.getLocationRealIDNr());
                vehicleData.dynamicData.setLatLonAltReal(newVehicleData.dynamicData.getLatLonAltReal());
                vehicleData.dynamicData.setPosPixelRealZeroAtTop(newVehicleData.dynamicData.getPosPixelRealZeroAtTop());
                vehicleData.dynamicData.setPosReal(newVehicleData.dynamicData.getPosReal());

                if (vehicleData.getFuelData().getActive())
                {
                    vehicleData.getFuelData().setAmount(newVehicleData.getFuelData().getAmount());
                }

                vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_GOTO_NOWHERE);
                vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_GOTO_NOWHERE);
                vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_GOTO_NOWHERE);

                vehicleData.dynamicData.setSpeedCurrent(0f);

                vehicleData.dynamicData.getRouteDataStorage().setMoving(false);

                // Called once the route is no longer moving, using the route's start time.
                mgrs.getRouteMgr().setCurrentPosToBeStart(vehicleData, vehicleData.dynamicData.getRouteDataStorage().getTimeStartGameMillis());

                String newXmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoPause(vehicleData);

                // Unlike the other broadcasts, this header also carries the route's start game
                // time.
                newXmlSt = mgrs.getMessageMgr().createXmlComMessageHead(newXmlSt, "C3Server", "C3Clents", 15, vehicleData.dynamicData.getRouteDataStorage().getTimeStartGameMillis());

                mgrs.getMessageMgr().sendToC3Clients(newXmlSt, 15, 867);

            }
        }
        // Also runs when there was no route or it was not moving. A flying vehicle that cannot
        // land at its current location starts hovering, which restarts its fuel window; otherwise
        // the hover flag is cleared.
        if (vehicleData.staticData.getMoveFlying() && !vehicleData.staticData.canLandOnLocation(vehicleData.dynamicData.getLocationRealIDNr()))
        {
            this.executeHoveringStartServerSimulation(vehicleData);
            this.executeHoveringStartSendToClients(vehicleData);
        }
        else
        {
            vehicleData.dynamicData.setHovering(false);
        }
    }

    /**
     * Requires route storage already attached, as executeRouteGotoCreate sets it, because it is
     * dereferenced directly. This start time drives both the node timing and the fuel window.
     */
    private void executeRouteGotoStart(ClientData clientData, String xmlSt)
    {
        VehicleData newVehicleData = new VehicleData();
        mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoStart(xmlSt, newVehicleData);

        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(newVehicleData.getIDNr());

        vehicleData.dynamicData.getRouteDataStorage().setTimeStartGameMillis(mgrs.getSessionMgr().getSimulationTimer().getCurrentGameTimeMillis());

        // The speed resets to the vehicle's normal speed on every start, including after a pause.
        vehicleData.dynamicData.setSpeedCurrent(vehicleData.staticData.getMovingSpeedNormal());

        // Correct the speed so it fits to the current meter/pixel setting
        double speed_PixelPerMilliSeconds = (vehicleData.dynamicData.getSpeedCurrent()) / (mgrs.getMapMgr().getCurrentMap().getMovingTime() * 1000.0);

        // Time it takes to move between all nodes
        sessionData.getOsmMgr().getRouteMgr().updateTimeItTakesToMoveBetweenAllNodes(vehicleData.dynamicData.getRouteDataStorage(), speed_PixelPerMilliSeconds);

        // Time that the movement is at a node
        sessionData.getOsmMgr().getRouteMgr().updateTimeWhenMoverIsAtAllNodes(vehicleData.dynamicData.getRouteDataStorage(), mgrs.getSessionMgr().getSimulationTimer().getCurrentGameTimeMillis());


        // Setting moving makes updateAllVehicles charge fuel for this vehicle on the following
        // simulation steps.
        vehicleData.dynamicData.getRouteDataStorage().setMoving(true);

        // While moving, the vehicle belongs to no location; stop, pause and arrival set it again.
        vehicleData.dynamicData.setLocationRealIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);

        // Any hover ends when movement starts, so the fuel check follows the route instead.
        vehicleData.dynamicData.setHovering(false);

        // The start amount is recorded only when fuel is active, but the start time below is set
        // either way.
        if (vehicleData.getFuelData().getActive())
        {
            vehicleData.getFuelData().setActivityStartAmount(vehicleData.getFuelData().getAmount());
        }

        // Aligns the fuel window with the route start, so the burn counts from the moment movement
        // began.
        vehicleData.getFuelData().setActivityStartTimeGameMillis(vehicleData.dynamicData.getRouteDataStorage().getTimeStartGameMillis());


//...........................................................
// Send to all Clients
//...........................................................
        String newXmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoStart(vehicleData);

        newXmlSt = mgrs.getMessageMgr().createXmlComMessageHead(newXmlSt, "C3Server", "C3Clents", 15);

        mgrs.getMessageMgr().sendToC3Clients(newXmlSt, 15, 868);
    }

    /**
     * A player-requested hover runs the same two steps that pause, stop and arrival use for a
     * flying vehicle that cannot land.
     */
    private void executeHoveringStartActivatedByPlayer(ClientData clientData, String xmlSt)
    {
        VehicleData newVehicleData = new VehicleData();
        mgrs.getVehicleMoveMgr().xmlComParseMessageHoveringStart(xmlSt, newVehicleData);

        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(newVehicleData.getIDNr());

        this.executeHoveringStartServerSimulation(vehicleData);
        this.executeHoveringStartSendToClients(vehicleData);
    }


    /**
     * Sets the hover flag and, when fuel is active, restarts the fuel window from the current
     * amount and game time. This means burn is measured from the hover start, not from earlier
     * movement.
     */
    private void executeHoveringStartServerSimulation(VehicleData vehicleData)
    {
        vehicleData.dynamicData.setHovering(true);

        if (vehicleData.getFuelData().getActive())
        {
            vehicleData.getFuelData().setActivityStartAmount(vehicleData.getFuelData().getAmount());
            vehicleData.getFuelData().setActivityStartTimeGameMillis(mgrs.getSessionMgr().getSimulationTimer().getCurrentGameTimeMillis());
        }
    }

    /**
     * Broadcasts the hover start under type 871, the same ID as the player request.
     */
    private void executeHoveringStartSendToClients(VehicleData vehicleData)
    {
        String newXmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageHoveringStart(vehicleData);

        newXmlSt = mgrs.getMessageMgr().createXmlComMessageHead(newXmlSt, "C3Server", "C3Clents", 15);

        mgrs.getMessageMgr().sendToC3Clients(newXmlSt, 15, 871);

    }

    /**
     * Like pause, but it also detaches the route, so the vehicle cannot resume it. The hover
     * decision afterwards uses the location recomputed here.
     */
    private void executeRouteGotoStop(ClientData clientData, String xmlSt)
    {
        VehicleData newVehicleData = new VehicleData();
        mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoStop(xmlSt, newVehicleData);

        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(newVehicleData.getIDNr());

        if (vehicleData.dynamicData.getRouteDataStorage() != null)
        {
            vehicleData.dynamicData.setLocationRealIDNr(newVehicleData.dynamicData.getLocationRealIDNr());
            vehicleData.dynamicData.setLatLonAltReal(newVehicleData.dynamicData.getLatLonAltReal());
            vehicleData.dynamicData.setPosPixelRealZeroAtTop(newVehicleData.dynamicData.getPosPixelRealZeroAtTop());
            vehicleData.dynamicData.setPosReal(newVehicleData.dynamicData.getPosReal());

            // Replaces the client's location ID, copied three lines up, with the one found at the
            // stored map position.
            vehicleData.dynamicData.setLocationRealIDNr(sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(vehicleData.dynamicData.getPosReal()));

            if (vehicleData.getFuelData().getActive())
            {
                vehicleData.getFuelData().setAmount(newVehicleData.getFuelData().getAmount());
            }

            vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_GOTO_NOWHERE);
            vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_GOTO_NOWHERE);
            vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_GOTO_NOWHERE);

            vehicleData.dynamicData.setSpeedCurrent(0f);

            vehicleData.dynamicData.getRouteDataStorage().setMoving(false);
            // The route is marked not moving before it is detached. Afterwards updateAllVehicles
            // skips this vehicle unless it is hovering.
            vehicleData.dynamicData.setRouteDataStorage(null);

            String newXmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoStop(vehicleData);

            newXmlSt = mgrs.getMessageMgr().createXmlComMessageHead(newXmlSt, "C3Server", "C3Clents", 15);

            mgrs.getMessageMgr().sendToC3Clients(newXmlSt, 15, 869);

        }
        if (vehicleData.staticData.getMoveFlying() && !vehicleData.staticData.canLandOnLocation(vehicleData.dynamicData.getLocationRealIDNr()))
        {
            this.executeHoveringStartServerSimulation(vehicleData);
            this.executeHoveringStartSendToClients(vehicleData);
        }
        else
        {
            vehicleData.dynamicData.setHovering(false);
        }
    }

    /**
     * Handles arrival the same way as a stop, but only for a route that is still moving, so a late
     * arrival after a stop or pause changes nothing but the hover decision.
     */
    private void executeRouteGotoAtEnd(ClientData clientData, String xmlSt)
    {
        VehicleData newVehicleData = new VehicleData();
        mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoAtEnd(xmlSt, newVehicleData);

        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(newVehicleData.getIDNr());

        if (vehicleData.dynamicData.getRouteDataStorage() != null)
        {
            if (vehicleData.dynamicData.getRouteDataStorage().getMoving())
            {
                vehicleData.dynamicData.setLocationRealIDNr(newVehicleData.dynamicData.getLocationRealIDNr());
                vehicleData.dynamicData.setLatLonAltReal(newVehicleData.dynamicData.getLatLonAltReal());
                vehicleData.dynamicData.setPosPixelRealZeroAtTop(newVehicleData.dynamicData.getPosPixelRealZeroAtTop());
                vehicleData.dynamicData.setPosReal(newVehicleData.dynamicData.getPosReal());

                // As in the stop handler, the location comes from the stored map position rather
                // than the client's ID.
                vehicleData.dynamicData.setLocationRealIDNr(sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(vehicleData.dynamicData.getPosReal()));

                if (vehicleData.getFuelData().getActive())
                {
                    vehicleData.getFuelData().setAmount(newVehicleData.getFuelData().getAmount());
                }

                vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_GOTO_NOWHERE);
                vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_GOTO_NOWHERE);
                vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_GOTO_NOWHERE);

                vehicleData.dynamicData.getRouteDataStorage().setMoving(false);

                vehicleData.dynamicData.setSpeedCurrent(0f);

                vehicleData.dynamicData.setRouteDataStorage(null);

                String newXmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoAtEnd(vehicleData);

                newXmlSt = mgrs.getMessageMgr().createXmlComMessageHead(newXmlSt, "C3Server", "C3Clents", 15);

                mgrs.getMessageMgr().sendToC3Clients(newXmlSt, 15, 870);

            }
        }
        // The hover decision also runs when no route was moving, using whatever location the
        // vehicle already holds.
        if (vehicleData.staticData.getMoveFlying() && !vehicleData.staticData.canLandOnLocation(vehicleData.dynamicData.getLocationRealIDNr()))
        {
            this.executeHoveringStartServerSimulation(vehicleData);
            this.executeHoveringStartSendToClients(vehicleData);
        }
        else
        {
            vehicleData.dynamicData.setHovering(false);
        }
    }

    /**
     * Out of fuel while on a route: no client has reported a position, so the server derives it
     * from the route at the current game time. It detaches the route and announces a stop.
     */
    private void executeOutOfFuel(VehicleData vehicleData)
    {
        vehicleData.getFuelData().setAmount(0);
        vehicleData.dynamicData.setSpeedCurrent(0f);
        vehicleData.dynamicData.setHovering(false);

        vehicleData.dynamicData.setPosPixelRealZeroAtTop(mgrs.getRouteMgr().getPixelPosFromCurrentTime(vehicleData, simulationTimer.getCurrentGameTimeMillis()));
        // The same pixel position is converted to lat/lon/alt and to map coordinates on the main
        // map, so all three position fields agree.
        vehicleData.dynamicData.setLatLonAltReal(mgrs.getMapMgr().getLatLonAltFromPosPixel(vehicleData.dynamicData.getPosPixelRealZeroAtTop(), mgrs.getMapMgr().getMainMap()));
        vehicleData.dynamicData.setPosReal(mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(vehicleData.dynamicData.getPosPixelRealZeroAtTop(), mgrs.getMapMgr().getMainMap()));

        vehicleData.dynamicData.setLocationRealIDNr(sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(vehicleData.dynamicData.getPosReal()));

        vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_GOTO_NOWHERE);
        vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_GOTO_NOWHERE);

        vehicleData.dynamicData.setRouteDataStorage(null);

        // Reuses the stop message (869), so clients handle running out of fuel like a stop.
        String newXmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoStop(vehicleData);

        newXmlSt = mgrs.getMessageMgr().createXmlComMessageHead(newXmlSt, "C3Server", "C3Clents", 15);

        mgrs.getMessageMgr().sendToC3Clients(newXmlSt, 15, 869);


        // The fuel manager is notified only after the stop has been broadcast.
        mgrs.getFuelMgr().simEventServer_VehicleOutOfAmount(vehicleData);
    }

    /**
     * Out of fuel while hovering: the position is left as stored, and only the location is
     * recomputed from it. A stop message is sent only when a route is still attached; the fuel
     * manager is notified either way.
     */
    private void executeOutOfFuelHovering(VehicleData vehicleData)
    {
        vehicleData.getFuelData().setAmount(0);
        vehicleData.dynamicData.setSpeedCurrent(0f);
        vehicleData.dynamicData.setHovering(false);

        // Hovering does not change the position, so the location is looked up from the stored map
        // position.
        vehicleData.dynamicData.setLocationRealIDNr(sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(vehicleData.dynamicData.getPosReal()));

        vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_GOTO_NOWHERE);
        vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_GOTO_NOWHERE);

        if (vehicleData.dynamicData.getRouteDataStorage() != null)
        {
            vehicleData.dynamicData.setRouteDataStorage(null);

            String newXmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoStop(vehicleData);

            newXmlSt = mgrs.getMessageMgr().createXmlComMessageHead(newXmlSt, "C3Server", "C3Clents", 15);

            mgrs.getMessageMgr().sendToC3Clients(newXmlSt, 15, 869);
        }

        mgrs.getFuelMgr().simEventServer_VehicleOutOfAmount(vehicleData);
    }

    /**
     * Delegates map removal to the vehicle-move manager; this class keeps no state for it.
     */
    public void executeRemoveFromMap(VehicleData vehicleData)
    {
        mgrs.getVehicleMoveMgr().removeFromMap(vehicleData);
    }

    /**
     * Delegates the return to the home base to the vehicle-move manager unchanged.
     */
    public void executeMoveToHomeBase(VehicleData vehicleData)
    {
        mgrs.getVehicleMoveMgr().moveToHomeBase(vehicleData);
    }

}
