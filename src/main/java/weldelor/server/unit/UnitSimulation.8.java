package weldelor.server.unit;

import weldelor.global.fire.FireState;
import weldelor.global.map.MapObservations;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.object.ObjectData;
import weldelor.global.role.RoleData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.UnitSimulationData;
import weldelor.global.unit.UnitState;
import weldelor.global.unit.command.Command;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import java.awt.Point;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Logger;

public class UnitSimulation
    implements UnitConstants
{

    private Logger errorLog;
    private SimulationTimer simulationTimer;

    /**
     * Stays null until set. The fuel methods dereference it, and their catch blocks then log a
     * warning.
     */
    private ModuleData moduleData = null;
    private UnitDataStorage unitDataStorage;
    private SessionLogInterface sessionLog;

    public void logSendUnitState(UnitData pUnitData, int pReceiverRoleIDNr, String pTimeString)
    {

        try
        {

            HashMap <String, Object> logEvent = new HashMap <String, Object>();                                              //Create log event
            logEvent.put("Time", pTimeString);                                                                              //Add timestamp

            // The ids are narrowed to a byte, so values outside -128..127 wrap, e.g. 200 is logged
            // as -56.
            logEvent.put("SenderUnit", new Byte((byte) pUnitData.getIDNr()));                                               //Add sender unit id nr
            logEvent.put("ReceiverRole", new Byte((byte) pReceiverRoleIDNr));                                               //Add message reveiver role id nr

            logEvent.put("Activity", new Byte((byte) pUnitData.getActivity()));                                             //Add unit state
            logEvent.put("PosX", new Integer(pUnitData.getPos().x));                                                        //Add unit state
            logEvent.put("PosY", new Integer(pUnitData.getPos().y));                                                        //Add unit state
            logEvent.put("IntentionX", new Integer(pUnitData.getIntention().x));                                            //Add unit state
            logEvent.put("IntentionY", new Integer(pUnitData.getIntention().y));                                            //Add unit state

            logEvent.put("WaterLevel", new Integer(pUnitData.getWaterLevel()));                                             //Add unit state
            logEvent.put("WaterRefillSpeed", new Float(pUnitData.getCurrentWaterRefillSpeed()));                            //Add unit state
            logEvent.put("WaterTapSpeed", new Float(pUnitData.getCurrentWaterTapSpeed()));                                  //Add unit state
            logEvent.put("FuelLevel", new Float(pUnitData.getFuelLevel()));                                                 //Add unit state
            logEvent.put("FuelRefillSpeed", new Float(pUnitData.getCurrentFuelRefillSpeed()));                              //Add unit state
            logEvent.put("FuelTapSpeed", new Float(pUnitData.getCurrentFuelTapSpeed()));                                    //Add unit state
            logEvent.put("PowerLevel", new Float(pUnitData.getPowerLevel()));                                               //Add unit state
            logEvent.put("PowerRefillSpeed", new Float(pUnitData.getCurrentPowerRefillSpeed()));                            //Add unit state
            logEvent.put("PowerTapSpeed", new Float(pUnitData.getCurrentPowerTapSpeed()));                                  //Add unit state 
            logEvent.put("PowerDrainSpeed", new Float(pUnitData.getCurrentPowerDrainSpeed()));                              //Add unit state 
            logEvent.put("AidLevel", new Float(pUnitData.getAidLevel()));                                                   //Add unit state
            logEvent.put("AidRefillSpeed", new Float(pUnitData.getCurrentAidRefillSpeed()));                                //Add unit state
            logEvent.put("AidTapSpeed", new Float(pUnitData.getCurrentAidTapSpeed()));                                      //Add unit state       
            logEvent.put("AmmunitionAmount", new Integer(pUnitData.getAmmunitionAmount()));                                 //Add unit state
            logEvent.put("AmmunitionRefillSpeed", new Float(pUnitData.getCurrentAmmunitionRefillSpeed()));                  //Add unit state
            logEvent.put("AmmunitionTapSpeed", new Float(pUnitData.getCurrentAmmunitionTapSpeed()));                        //Add unit state
            logEvent.put("SandbagLevel", new Float(pUnitData.getSandbagLevel()));                                           //Add unit state
            logEvent.put("SandbagRefillSpeed", new Float(pUnitData.getCurrentSandbagRefillSpeed()));                        //Add unit state
            logEvent.put("SandbagTapSpeed", new Float(pUnitData.getCurrentSandbagTapSpeed()));                              //Add unit state
            logEvent.put("PeopleTransportNrOfPeople", new Integer(pUnitData.getPeopleTransportNrOfPeople()));               //Add unit state
            logEvent.put("PeopleTransportEnterTime", new Float(pUnitData.getCurrentPeopleTransportEnterTime()));            //Add unit state
            logEvent.put("PeopleTransportLeaveTime", new Float(pUnitData.getCurrentPeopleTransportLeaveTime()));            //Add unit state

            sessionLog.log(new SessionLogData("13", logEvent));                                                        //Log event
        }
        catch (Exception e)
        {
            // Any failure, including a null unit or position, is only logged. No event is written
            // then.
            errorLog.warning("Error " + e.toString());
        }

    }


    /**
     * Unlike the unit state log, exceptions here propagate to the caller.
     */
    public void logSendObservedObject(UnitData pUnitData, int pReceiverRoleIDNr, Point pPos, int pObject, String pTimeString)
    {

        HashMap <String, Object> logEvent = new HashMap <String, Object>();                                              //Create log event
        logEvent.put("Time", pTimeString);                                                                                //Add timestamp

        logEvent.put("SenderUnit", new Byte((byte) pUnitData.getIDNr()));                                               //Add sender unit id nr
        logEvent.put("ReceiverRole", new Byte((byte) pReceiverRoleIDNr));                                               //Add message reveiver role id nr
        logEvent.put("PosX", new Integer(pPos.x));                                                                      //Add pos
        logEvent.put("PosY", new Integer(pPos.y));                                                                      //Add pos
        logEvent.put("Object", new Byte((byte) pObject));                                                                  //Add object id nr

        sessionLog.log(new SessionLogData("14", logEvent));                    //Log event

    }


    /**
     * Same shape as the object log, with the fire state in place of the object. Exceptions also
     * propagate.
     */
    public void logSendObservedFire(UnitData pUnitData, int pReceiverRoleIDNr, Point pPos, int pFire, String pTimeString)
    {

        HashMap <String, Object> logEvent = new HashMap <String, Object>();                                              //Create log event
        logEvent.put("Time", pTimeString);                                                                                 //Add timestamp

        logEvent.put("SenderUnit", new Byte((byte) pUnitData.getIDNr()));                                               //Add sender unit id nr
        logEvent.put("ReceiverRole", new Byte((byte) pReceiverRoleIDNr));                                               //Add message reveiver role id nr
        logEvent.put("PosX", new Integer(pPos.x));                                                                      //Add pos
        logEvent.put("PosY", new Integer(pPos.y));                                                                      //Add pos
        logEvent.put("Fire", new Byte((byte) pFire));                                                                      //Add fire state

        sessionLog.log(new SessionLogData("15", logEvent));                    //Log event

    }


    private Message createMessageUnitState(UnitState pUnitState)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("UnitState"), pUnitState);

        // No client is addressed in this variant. The receiver stays NOT_DEFINED.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 802, messageHT);

    }


    private Message createMessageMapUnitPos22222222222(UnitState pUnitState, boolean pIsVisible)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("UnitState"), pUnitState);
        // Same payload as the unit state message, plus the visibility flag.
        messageHT.put(new String("IsVisible"), new Boolean(pIsVisible));

        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 8, 705, messageHT);

    }


    private Message createMessageUnitState(ClientData pClientData, UnitState pUnitState)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("UnitState"), pUnitState);

        return new Message(MessageInfo.serverIDNr, pClientData.getIDNr(), 5, 802, messageHT);

    }


    private Message createMessageMapObject(ClientData pClientData, ObjectData pObjectData)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("ObjectData"), pObjectData);

        return new Message(MessageInfo.serverIDNr, pClientData.getIDNr(), 8, 707, messageHT);

    }


    private Message createMessageMapObservations(ClientData pClientData, MapObservations pMapObservations)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("MapObservations"), pMapObservations);

        return new Message(MessageInfo.serverIDNr, pClientData.getIDNr(), 8, 709, messageHT);

    }


    private Message createMessageFireState(ClientData pClientData, FireState pFireState)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("FireState"), pFireState);

        return new Message(MessageInfo.serverIDNr, pClientData.getIDNr(), 8, 708, messageHT);

    }


    //Sends the unit state to the roles if its position is in visible range
    public void informUnitState(UnitData pUnitData, UnitState pUnitState, String pTimeString)
    {

        try
        {

            // Nothing is sent when the position is outside the visible range. Send failures are
            // only logged.
            if (isInVisibleRange(pUnitData, pUnitState.getPos())==true)
            {
                sendObservedUnitPosToRoles(pUnitData, pUnitState, true, pTimeString);
            }


        }
        catch (Exception e)
        {
            //Send error
            errorLog.warning("weldelor.global.unit.UnitData.sendThisUnitPosToAllUnitsRoles: Send error : ");
        }

    }


    private void sendFireStateToRole(RoleData pRoleData, UnitData pUnitData, FireState pFireState, String pTimeString)
    {

        // The role's fire map is written before sending, so it records the fire even if the send
        // fails. A position outside the matrix throws here, before the try, and reaches the
        // caller.
        pRoleData.fireMapMatrix[pFireState.pos.x][pFireState.pos.y] = pFireState.idNr;                                        //Fire map updated
        try
        {
            Message newMessage = createMessageFireState(pRoleData.clientData, pFireState);                               //Send fire message to role
            // Added after creation so the client can tell which role the fire state is for.
            newMessage.ht.put(new String("RoleIDNr"), new Integer(pRoleData.idNr));                                      //Send fire message - role id nr
            pRoleData.clientData.getConnection().putMessageInSendQueueHT(newMessage);                                    //Send fire message
        }
        catch (Exception e)
        {
            errorLog.warning("Error: " + e.toString());
        }

        // Logged whether or not the send succeeded.
        logSendObservedFire(pUnitData, pRoleData.idNr, pFireState.pos, pFireState.idNr, pTimeString);                    //Log

    }



    /**
     * Runs every command whose process time is due, per unit, in queue order, and stops at the
     * first one not yet due. E.g. with times 5, 8 and 12 at time count 10, two run and 12 waits.
     * Any exception ends the whole pass for the remaining units.
     */
    private void processUnitCommandQueue(long pTimeCount)
    {

        try
        {

            UnitData[] allUnits = unitDataStorage.getAllUnitsInTheSession();
            for (int i = 0; i < allUnits.length; i++)
            {
                Command command = allUnits[i].getCommandQueue().getFirstCommand();
                while (command != null)
                {
                    if (command.getProcessTime() <= pTimeCount)
                    {
                        // Log, inform the GUIs and set the intention before removing. If a step
                        // throws, the command stays at the head and is retried on the next pass.
                        logProcessUnitCommandFromQueue(command);                                                                                            //Log
                        sendMessageProcessUnitCommandFromQueue(allUnits[i], command);                                                                       //To Guis
                        executeUnitIntentionEventFromCommandQueue(command.getRoleIDNr(), command.getUnitIDNr(), command.getPos1());                             //Move unit
                        allUnits[i].getCommandQueue().removeFirstCommand();
                        command = allUnits[i].getCommandQueue().getFirstCommand();
                    }
                    else
                    {
                        // No due command left for this unit, so the loop ends.
                        command = null;
                    }

                }

            }

        }
        catch (Exception e)
        {
            errorLog.warning("Error " + e.toString());
        }

    }


    /**
     * The role id is not used. Only the unit id and the point reach the intention.
     */
    public void executeUnitIntentionEventFromCommandQueue(Integer pRoleIDNr, Integer pUnitIDNr, Point pIntention)
    {
        setIntention(pUnitIDNr.intValue(), pIntention);
    }


    private void sendMessageProcessUnitCommandFromQueue(UnitData pUnitData, Command pCommand)
    {


        try
        {

            // The size is read on every pass. A new message is built per role, and the inner catch
            // keeps one failing role from stopping the rest.
            for (int i = 0; i < pUnitData.getSendInfoToRoleArray().size(); i++)                                         //All roles that receive info about the units movements
            {
                try
                {
                    ((RoleData) pUnitData.getSendInfoToRoleArray().get(i)).clientData.getConnection()
                            .putMessageInSendQueueHT(createMessageProcessUnitCommandFromQueue(pCommand));        //Message to gui client

                }
                catch (Exception e)
                {
                    errorLog.warning("Error Role=" + ((RoleData) pUnitData.getSendInfoToRoleArray().get(i)).idNr);
                }

            }

        }
        catch (Exception e)
        {
            errorLog.warning("Error");
        }

    }


    private Message createMessageProcessUnitCommandFromQueue(Command pCommand)
    {

        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("Command"), pCommand);

        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 424, messageHT);

    }


    private void logProcessUnitCommandFromQueue(Command pCommand)
    {

        try
        {
            HashMap <String, Object> logEvent = new HashMap <String, Object>();                                              //Create log event
            // The values are stored as the command returns them, without narrowing.
            logEvent.put("UnitIDNr", pCommand.getUnitIDNr());                                                     //Add unit id nr
            logEvent.put("CommandIDNr", pCommand.getCommandIDNr());                                              //Add command id nr
            sessionLog.log(new SessionLogData("38", logEvent));                                                      //Log event
        }
        catch (Exception e)
        {
            errorLog.warning("Log Error");
        }

    }


    /**
     * Must be set before the near-position fuel searches, which read it without a null check.
     */
    private UnitSimulationData unitSimulationData;
    public void setUnitSimulationData(UnitSimulationData pUnitSimulationData)
    {
        this.unitSimulationData = pUnitSimulationData;
    }


    public UnitSimulationData getUnitSimulationData()
    {
        return unitSimulationData;
    }

    ////////////////////////////////////////////////////////////////
    //  Special Units Logistics  ////////////////////////////
    ////////////////////////////////////////////////////////////////


    //Fuel Tank/////////////////////////////////////////////////////////////////////
    //Decreases the fuel level
    private void fuelCountDown(UnitData unitData)
    {

        try
        {

            // Counts down only with the fuel module on and a positive speed. The level is
            // recomputed from the activity start value, not decremented, so repeated calls give
            // the same result. E.g. start 100, speed 0.5, elapsed 40 gives 80.
            if (moduleData.useModuleLogisticsFuel == true && unitData.getFuelLevelCountDownSpeed() > 0)
            {
                //Count down
                float newFuelLevel = unitData.getFuelLevelActivityStartValue() - unitData.getFuelLevelCountDownSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime());

                //Check if still has fuel
                if (newFuelLevel < 0)
                {
                    // Clamped so the level never goes below 0. Reaching 0 ends the unit's movement
                    // or the unit below.
                    newFuelLevel = 0;
                }

                //Update
                unitData.setFuelLevel(newFuelLevel);                                                                                                                                                          //Fuel level

                //Check if has run out of fuel   
                if (newFuelLevel == 0)
                {
                    // An empty UAV is destroyed. Any other unit gets its intention set to its own
                    // position, so it stays where it is.
                    if (unitData.getUAVUnit() == true)
                    {
                        setUnitDestroyed(unitData.getIDNr(), simulationTimer.timeCounter, simulationTimer.timeString);
                    }
                    else
                    {
                        setIntention(unitData.getIDNr(), unitData.getPos());
                    }
                }

            }

        }
        catch (Exception e)
        {
            errorLog.warning("Unable to count down fuel level.");
        }

    }


    //fuel refill
    private void fuelRefill(UnitData pUnitData)
    {

        try
        {

            // Refilling from a nearby object takes precedence. Only without one is a tank unit
            // used.
            if (getRefillFuelFromObjectSpeed(pUnitData.getPos()) > 0)
            {
                //Calculate new fuel level
                float newFuelLevel = pUnitData.getFuelLevelActivityStartValue() + pUnitData.getCurrentFuelRefillSpeed() * (simulationTimer.timeCounter - pUnitData.getActivityStartTime());

                //Set new fuel level
                if (newFuelLevel < pUnitData.getFuelTankSize())
                {
                    pUnitData.setFuelLevel(newFuelLevel);
                }
                else
                {
                    //Finish refill activity  
                    pUnitData.setFuelLevel(pUnitData.getFuelTankSize());         
                    pUnitData.setCurrentFuelRefillSpeed(0);
                    setUnitUnActive(pUnitData.getIDNr(), simulationTimer.timeString);
                }

            }
            else                                                                                                                    //Refilling from other engine tank unit
            {
                UnitData unitDataTappingFuel = pUnitData.getCurrentFuelRefillUnit();
                if (unitDataTappingFuel != null)
                {
                    float newRefilFuelLevel = pUnitData.getFuelLevelActivityStartValue() + pUnitData.getCurrentFuelRefillSpeed() * (simulationTimer.timeCounter - pUnitData.getActivityStartTime());
                    // Both levels are derived from each unit's activity start value and the
                    // receiver's refill speed and start time, so fuel moves one to one. E.g.
                    // receiver start 30, tank start 10, speed 2, elapsed 8 gives 46 and -6, which
                    // the next step turns into 40 and 0.
                    float newTappingFuelLevel = unitDataTappingFuel.getFuelLevelActivityStartValue() - pUnitData.getCurrentFuelRefillSpeed() * (simulationTimer.timeCounter - pUnitData.getActivityStartTime());

                    //Fix of minus
                    if (newTappingFuelLevel < 0)
                    {
                        newRefilFuelLevel = newRefilFuelLevel + newTappingFuelLevel;
                        newTappingFuelLevel = 0;
                    }

                    //Fix of to much
                    if (newRefilFuelLevel > pUnitData.getFuelTankSize())
                    {
                        newTappingFuelLevel = newTappingFuelLevel + newRefilFuelLevel - pUnitData.getFuelTankSize();
                        newRefilFuelLevel = pUnitData.getFuelTankSize();
                    }

                    //Update unit data
                    pUnitData.setFuelLevel(newRefilFuelLevel);
                    unitDataTappingFuel.setFuelLevel(newTappingFuelLevel);

                    //Finish refill/tapping activity from this tank unit
                    if (pUnitData.getFuelLevel() == pUnitData.getFuelTankSize())                                                               //Tank is full
                    {
                        pUnitData.setCurrentFuelRefillUnit(null);
                        unitDataTappingFuel.setCurrentFuelRefillUnit(null);
                        pUnitData.setCurrentFuelRefillSpeed(0);
                        unitDataTappingFuel.setCurrentFuelTapSpeed(0);
                        setUnitUnActive(pUnitData.getIDNr(), simulationTimer.timeString);
                        setUnitUnActive(unitDataTappingFuel.getIDNr(), simulationTimer.timeString);
                    }
                    else if (unitDataTappingFuel.getFuelLevel() <= 0)                                                                                //Tapping tank is empty
                    {
                        pUnitData.setCurrentFuelRefillUnit(null);
                        unitDataTappingFuel.setCurrentFuelRefillUnit(null);
                        pUnitData.setCurrentFuelRefillSpeed(0);
                        unitDataTappingFuel.setCurrentFuelTapSpeed(0);
                        setUnitUnActive(pUnitData.getIDNr(), simulationTimer.timeString);
                        setUnitUnActive(unitDataTappingFuel.getIDNr(), simulationTimer.timeString);
                    }

                }
            }


        }
        catch (Exception e)
        {
            errorLog.warning("Unable to refill fuel level.");
        }

    }


    /**
     * The current speed is reset to 0 first, so it stays 0 when the fuel module is off.
     */
    private void setFuelRefillSpeed(UnitData pUnitData)
    {

        try
        {

            if (moduleData.useModuleLogisticsFuel == true)
            {

                UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pUnitData.getIDNr());

                pUnitData.setCurrentFuelRefillSpeed(0);
                UnitData unitDataTappingFuel = null;
                //Tap fuel from the first fuel tank unit on the same pos
                for (int i = 0; i < allUnits.length; i++)
                {
                    if (pUnitData.getPos().equals(allUnits[i].getPos()) && allUnits[i].getFuelTankUnit() == true)
                    {

                        unitDataTappingFuel = allUnits[i];

                        //Set fuel refill speed                    
                        float lowestSpeed = Math.min(pUnitData.getFuelRefillSpeed(), unitDataTappingFuel.getFuelRefillSpeed());
                        pUnitData.setCurrentFuelRefillSpeed(lowestSpeed);

                        // Ends the loop, so only the first tank unit on the same position is used.
                        i = allUnits.length;
                    }
                }

                //Not from units, then only if i am near fuel refill objects
                if (unitDataTappingFuel == null)
                {
                    // Without a tank unit, the speed is the lower of the nearby object's rate and
                    // the unit's own rate.
                    float lowestSpeed2 = getRefillFuelFromObjectSpeed(pUnitData.getPos());
                    float lowestSpeed3 = pUnitData.getFuelRefillSpeed();
                    pUnitData.setCurrentFuelRefillSpeed(Math.min(lowestSpeed2, lowestSpeed3));
                }

            }

        }
        catch (Exception e)
        {
            errorLog.warning("Unable to set fuelRefillSpeed.");
        }

    }


    /**
     * Returns the first unit in storage order with activity 1 and a tank not full, or null if
     * there is none. With position type 1 it must share the tank's position. Otherwise it must be
     * on one of the four side neighbours.
     */
    public UnitData getFirstUnitWithNotFullFuelTankNearPos(UnitData pFuelTankUnitData)
    {

        if (unitSimulationData.fuelRefillOnPosType == 1)
        {
            //Units on same pos
            UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pFuelTankUnitData.getIDNr());
            for (int i = 0; i < allUnits.length; i++)
            {
                if (allUnits[i].getPos().equals(pFuelTankUnitData.getPos()) && allUnits[i].getActivity() == 1)         //Found one unit that need refill
                {
                    if (allUnits[i].getFuelLevel() < allUnits[i].getFuelTankSize())
                    {
                        return allUnits[i];
                    }
                }
            }
        }
        else
        {
            //Units on neighbour pos
            UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pFuelTankUnitData.getIDNr());
            for (int i = 0; i < allUnits.length; i++)
            {
                // Side neighbours only. E.g. a tank at (5,5) matches (4,5), (6,5), (5,4) and
                // (5,6), but not (6,6) or (5,5).
                if (
                        (
                        allUnits[i].getActivity() == 1 &&
                        (
                        ((allUnits[i].getPos().getX() - 1) == pFuelTankUnitData.getPos().getX() && allUnits[i].getPos().getY() == pFuelTankUnitData.getPos().getY()) ||
                        ((allUnits[i].getPos().getX() + 1) == pFuelTankUnitData.getPos().getX() && allUnits[i].getPos().getY() == pFuelTankUnitData.getPos().getY()) ||
                        (allUnits[i].getPos().getX() == pFuelTankUnitData.getPos().getX() && (allUnits[i].getPos().getY() - 1) == pFuelTankUnitData.getPos().getY()) ||
                        (allUnits[i].getPos().getX() == pFuelTankUnitData.getPos().getX() && (allUnits[i].getPos().getY() + 1) == pFuelTankUnitData.getPos().getY())
                        )
                        )
                        && allUnits[i].getFuelLevel() < allUnits[i].getFuelTankSize()
                        )                               //Found one unit that need refill            
                {
                    return allUnits[i];
                }
            }
        }

        return null;

    }


    /**
     * Counterpart of the search above: the first fuel tank unit with activity 1 and fuel above 0,
     * on the same position or a side neighbour depending on the position type, or null.
     */
    public UnitData getFirstFuelTankWithFuelNearPos(UnitData pUnitData)
    {

        if (unitSimulationData.fuelRefillOnPosType == 1)
        {
            //Units on same pos
            UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pUnitData.getIDNr());
            for (int i = 0; i < allUnits.length; i++)
            {
                if (allUnits[i].getFuelTankUnit() == true && allUnits[i].getActivity() == 1 &&  //Found one unit that has fuel Refill fuel tank
                        allUnits[i].getPos().equals(pUnitData.getPos()) && allUnits[i].getFuelLevel() > 0)     //Found one unit that has fuel
                {
                    return allUnits[i]; 
                }
            }
        }
        else
        {
            //Units on neighbour pos
            UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pUnitData.getIDNr());
            for (int i = 0; i < allUnits.length; i++)
            {
                if (
                        allUnits[i].getFuelTankUnit() == true &&  //Found one unit that has fuel Refill fuel tank
                        allUnits[i].getActivity() == 1 &&  //Found one unit that has fuel Refill fuel tank
                        (
                        ((allUnits[i].getPos().getX() - 1) == pUnitData.getPos().getX() && allUnits[i].getPos().getY() == pUnitData.getPos().getY()) ||
                        ((allUnits[i].getPos().getX() + 1) == pUnitData.getPos().getX() && allUnits[i].getPos().getY() == pUnitData.getPos().getY()) ||
                        (allUnits[i].getPos().getX() == pUnitData.getPos().getX() && (allUnits[i].getPos().getY() - 1) == pUnitData.getPos().getY()) ||
                        (allUnits[i].getPos().getX() == pUnitData.getPos().getX() && (allUnits[i].getPos().getY() + 1) == pUnitData.getPos().getY())
                        )
                        && allUnits[i].getFuelLevel() > 0
                        )     //Found one unit that has fuel
                {
                    return allUnits[i];
                }
            }
        }

        return null;

    }
    Point refillFuelFromObjectPos = new Point(-1, -1);
    int refillFuelFromObjectType = -1;

}
