package weldelor.server.unit;
import weldelor.global.fire.FireState;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapMgr;
import weldelor.global.map.MapObservations;
import weldelor.global.object.ObjectData;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.person.PersonConstants;
import weldelor.global.role.RoleData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.UnitState;
import weldelor.server.fire.FireSimulation;
import weldelor.server.sim.SimulationTimer;
import java.awt.Point;
import java.util.HashMap;
import java.util.logging.Logger;

public class UnitSimulation implements UnitConstants{
    /**
     * The Logger to log Error messages to
     */
    private Logger errorLog;
    
    /**
     * The Simulation timer
     */
    private SimulationTimer simulationTimer;

    /**
     * Pointer to the MapMgr class, contains and manages the map
     */
    private MapMgr mapMgr;
    
    /**
     * Pointer to the ManagerDataStorage, which contains and manages the managers
     */
    private transient ManagerDataStorage managerDataStorage;
    
    /**
     * Pointer to the UnitDataStorage, which contains and manages the units
     */
    private UnitDataStorage unitDataStorage;
    
    /**
     * Pointer to the ObjectDataStorage, which contains and manages the state of the map objects
     */
    private transient ObjectDataStorage objectDataStorage;
    
    /**
     * Pointer to the FireSimulation, which contains and manages the fire state of the different map squares
     */
    private FireSimulation fireSimulation;
    
    /**
     * To log Session events
     */
    private SessionLogInterface sessionLog;
    
    /**
     * Send the state of the UnitData to all the Roles in its send-info list
     * @param unitData the unit whose state is sent
     */
    private void sendStateToRoles(UnitData unitData, String timeString){
        try{
            for(int roleIndex=0; roleIndex<unitData.getSendInfoToRoleArray().size();roleIndex++){
                // Position and intention are cloned, so the queued state does not share the unit's
                // own Point objects. The per-role try lets one failing connection be logged
                // without stopping the sends to the remaining roles.
                try{
                    ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).clientData.getConnection().putMessageInSendQueueHT(createMessageUnitState(((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).clientData,new UnitState(unitData.getIDNr(), (Point) unitData.getPos().clone(),(Point) unitData.getIntention().clone(),unitData.getActivity(),unitData.getWaterLevel(),unitData.getCurrentWaterRefillSpeed(),unitData.getCurrentWaterTapSpeed(),unitData.getFuelLevel(),unitData.getCurrentFuelRefillSpeed(),unitData.getCurrentFuelTapSpeed(),unitData.getPowerLevel(),unitData.getCurrentPowerRefillSpeed(),unitData.getCurrentPowerTapSpeed(),unitData.getCurrentPowerDrainSpeed(),unitData.getAidLevel(),unitData.getCurrentAidRefillSpeed(),unitData.getCurrentAidTapSpeed(),unitData.getAmmunitionAmount(),unitData.getCurrentAmmunitionRefillSpeed(),unitData.getCurrentAmmunitionTapSpeed(),unitData.getSandbagLevel(),unitData.getCurrentSandbagRefillSpeed(),unitData.getCurrentSandbagTapSpeed(),unitData.getPeopleTransportNrOfPeople(),unitData.getCurrentPeopleTransportEnterTime(),unitData.getCurrentPeopleTransportLeaveTime())));
                    // The send is logged only after the message was queued without an exception.
                    logSendUnitState(unitData,((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).idNr,timeString);
                }catch(Exception e){
                    // The role is fetched from the list again here. If that fetch is what failed,
                    // this line throws as well, and the outer catch ends the loop for all
                    // remaining roles.
                    errorLog.warning("Error Role=" + ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).idNr + ", " + e.toString());
                }
            }
        }catch(Exception e){
            // This is reached when the loop itself fails, for example on a failing list access.
            // Roles after the failing index receive nothing on this call.
            errorLog.warning("Error UnitSimulation.sendStateToRoles " + e.toString());
            e.printStackTrace();
        }
    }
    
    /**
     * Send the state of the unit to the Role
     * @param roleData the role to send it to
     * @param unitData the unit whose state is sent
     */
    private void sendStateToRole(RoleData roleData, UnitData unitData, String timeString){
        try{
            roleData.clientData.getConnection().putMessageInSendQueueHT(createMessageUnitState(roleData.clientData,new UnitState(unitData.getIDNr(), (Point) unitData.getPos().clone(),(Point) unitData.getIntention().clone(),unitData.getActivity(),unitData.getWaterLevel(),unitData.getCurrentWaterRefillSpeed(),unitData.getCurrentWaterTapSpeed(),unitData.getFuelLevel(),unitData.getCurrentFuelRefillSpeed(),unitData.getCurrentFuelTapSpeed(),unitData.getPowerLevel(),unitData.getCurrentPowerRefillSpeed(),unitData.getCurrentPowerTapSpeed(),unitData.getCurrentPowerDrainSpeed(),unitData.getAidLevel(),unitData.getCurrentAidRefillSpeed(),unitData.getCurrentAidTapSpeed(),unitData.getAmmunitionAmount(),unitData.getCurrentAmmunitionRefillSpeed(),unitData.getCurrentAmmunitionTapSpeed(),unitData.getSandbagLevel(),unitData.getCurrentSandbagRefillSpeed(),unitData.getCurrentSandbagTapSpeed(),unitData.getPeopleTransportNrOfPeople(),unitData.getCurrentPeopleTransportEnterTime(),unitData.getCurrentPeopleTransportLeaveTime())));
            // This is skipped if queueing threw, so the log records only states that were queued.
            logSendUnitState(unitData,roleData.idNr,timeString);
        }catch(Exception e){
            // A failure is logged with the role ID and not rethrown, so the caller continues.
            errorLog.warning("Error Role=" + roleData.idNr + ", " + e.toString());
        }
    }
   
    
    /**
     * Send the state of the unit to all the managers
     * @param unitData the unit whose state is sent
     */
    public void sendStateToManagers(UnitData unitData){
        try{
            // Only the position is cloned here; the intention Point is passed as the unit holds
            // it.
            managerDataStorage.sendMessageToAllManagers(createMessageUnitState(new UnitState(unitData.getIDNr(), (Point) unitData.getPos().clone(),unitData.getIntention(),unitData.getActivity(),unitData.getWaterLevel(),unitData.getCurrentWaterRefillSpeed(),unitData.getCurrentWaterTapSpeed(),unitData.getFuelLevel(),unitData.getCurrentFuelRefillSpeed(),unitData.getCurrentFuelTapSpeed(),unitData.getPowerLevel(),unitData.getCurrentPowerRefillSpeed(),unitData.getCurrentPowerTapSpeed(),unitData.getCurrentPowerDrainSpeed(),unitData.getAidLevel(),unitData.getCurrentAidRefillSpeed(),unitData.getCurrentAidTapSpeed(),unitData.getAmmunitionAmount(),unitData.getCurrentAmmunitionRefillSpeed(),unitData.getCurrentAmmunitionTapSpeed(),unitData.getSandbagLevel(),unitData.getCurrentSandbagRefillSpeed(),unitData.getCurrentSandbagTapSpeed(),unitData.getPeopleTransportNrOfPeople(),unitData.getCurrentPeopleTransportEnterTime(),unitData.getCurrentPeopleTransportLeaveTime())));
        }catch(Exception e){
            errorLog.warning("Error: UnitSimulation.sendStateToManagers");
            e.printStackTrace();
        }
    }
    
    /**
     * Send observations of the map to the Roles
     * @param unitData  the position of the unit used to calculate the seen part of the map
     */
    public void sendObservationsToRoles2(UnitData unitData){
        try{
            // The window is 2*radius-1 squares on each side and centred on the unit. For example,
            // radius 3 gives a 5x5 window. Cells that fall outside the map keep whatever
            // MapObservations starts them with.
            MapObservations mapObservations = new MapObservations(unitData.getPos().x, unitData.getPos().y, unitData.getWindowRadius()*2-1, unitData.getWindowRadius()*2-1);
            for (int x=0;x<unitData.getWindowRadius()*2-1;x++){
                for (int y=0;y<unitData.getWindowRadius()*2-1;y++){
                    // Map squares are addressed from 1 to width and 1 to height, so index 0 and
                    // anything past the size are skipped. Window cell (x,y) maps to pos + (x,y) -
                    // (radius-1). With radius 3 and pos (10,10), cell (0,0) is square (8,8) and
                    // cell (4,4) is square (12,12).
                    if (unitData.getPos().x+x-(unitData.getWindowRadius()-1)>0 && unitData.getPos().y+y-(unitData.getWindowRadius()-1)>0 && unitData.getPos().x+x-(unitData.getWindowRadius()-1)<=mapMgr.getMainMap().getSize().width && unitData.getPos().y+y-(unitData.getWindowRadius()-1)<=mapMgr.getMainMap().getSize().height){
                        mapObservations.fire[x][y] = fireSimulation.fireMapMatrix[unitData.getPos().x+x-(unitData.getWindowRadius()-1)][unitData.getPos().y+y-(unitData.getWindowRadius()-1)];
                        mapObservations.objects[x][y] = objectDataStorage.objectTypeIDNrMatrix[unitData.getPos().x+x-(unitData.getWindowRadius()-1)][unitData.getPos().y+y-(unitData.getWindowRadius()-1)];
                        for(int roleIndex=0; roleIndex<unitData.getSendInfoToRoleArray().size();roleIndex++){
                        }
                    }
                }
            }
            // One MapObservations object is built once and the same object is queued for every
            // role in the send-info list.
            for(int roleIndex=0; roleIndex<unitData.getSendInfoToRoleArray().size();roleIndex++){
                try{
                    ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).clientData.getConnection().putMessageInSendQueueHT(createMessageMapObservations(((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).clientData,mapObservations));
                }catch(Exception e){
                    errorLog.warning("Send Error: " + e.toString());
                }
            }
        }catch(Exception e){
            // An exception while building the window ends the call before anything is queued to
            // any role.
            errorLog.warning("Error: " + e.toString());
        }
    }
    
    /**
     * Send observations of the map to the Roles, here every square is sent separately
     * @param unitData  the position of the unit used to calculate the seen part of the map
     */
    public void sendObservationsToRoles3(UnitData unitData, String timeString){
        try{
            // This scans the same (2*radius-1)-sided window as sendObservationsToRoles2, but in
            // map coordinates: from pos-(radius-1) to pos+(radius-1) inclusive.
            for (int x=unitData.getPos().x-unitData.getWindowRadius()+1;x<=unitData.getPos().x+unitData.getWindowRadius()-1;x++){
                for (int y=unitData.getPos().y-unitData.getWindowRadius()+1;y<=unitData.getPos().y+unitData.getWindowRadius()-1;y++){
                    if (x>0 && x<=mapMgr.getMainMap().getSize().width && y>0 && y<=mapMgr.getMainMap().getSize().height){
                        for(int roleIndex=0; roleIndex<unitData.getSendInfoToRoleArray().size();roleIndex++){
                            // Each role keeps its own copy of the object matrix. Only squares
                            // whose value differs from the live matrix are sent, which keeps
                            // repeated passes from resending unchanged squares.
                            if( ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).objectMapMatrix[x][y] != objectDataStorage.objectTypeIDNrMatrix[x][y] ) {
                                ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).objectMapMatrix[x][y] = objectDataStorage.objectTypeIDNrMatrix[x][y];
                                try{
                                    ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).clientData.getConnection().putMessageInSendQueueHT(createMessageMapObject(((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).clientData,new ObjectData(objectDataStorage.objectTypeIDNrMatrix[x][y],new Point(x,y))));
                                }catch(Exception e){
                                    errorLog.warning("Error: " + e.toString());
                                }
                                // This log entry is written whether or not the queueing above
                                // succeeded.
                                logSendObservedObject(unitData, ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).idNr, new Point(x,y), objectDataStorage.objectTypeIDNrMatrix[x][y],timeString);
                            }
                            // The fire difference is checked per role. Whatever updates the role's
                            // fire matrix happens inside sendFireStateToRole.
                            if( ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).fireMapMatrix[x][y] != fireSimulation.fireMapMatrix[x][y] ) {
                                sendFireStateToRole((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex),unitData,new FireState(fireSimulation.fireMapMatrix[x][y], new Point(x,y)),timeString);
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            // An exception at any square stops the scan. Squares after it are not compared or sent
            // on this call.
            errorLog.warning("Error: " + e.toString());
        }
    }
    
    /**
     * Send observations of the map to the Role, here every square is sent separately
     * @param roleData the roleData to send the changes to
     * @param unitData  the position of the unit used to calculate the seen part of the map
     */
    public void sendObservationsToRole(RoleData roleData, UnitData unitData, String timeString){
        try{
            for (int x=unitData.getPos().x-unitData.getWindowRadius()+1;x<=unitData.getPos().x+unitData.getWindowRadius()-1;x++){
                for (int y=unitData.getPos().y-unitData.getWindowRadius()+1;y<=unitData.getPos().y+unitData.getWindowRadius()-1;y++){
                    if (x>0 && x<=mapMgr.getMainMap().getSize().width && y>0 && y<=mapMgr.getMainMap().getSize().height){
                        // This is the single-role form of sendObservationsToRoles3 and has the
                        // same update-then-send order. The role's copy changes even if queueing
                        // throws.
                        if( roleData.objectMapMatrix[x][y] != objectDataStorage.objectTypeIDNrMatrix[x][y] ) {
                            roleData.objectMapMatrix[x][y] = objectDataStorage.objectTypeIDNrMatrix[x][y];
                            try{
                                roleData.clientData.getConnection().putMessageInSendQueueHT(createMessageMapObject(roleData.clientData,new ObjectData(objectDataStorage.objectTypeIDNrMatrix[x][y],new Point(x,y))));
                            }catch(Exception e){
                                errorLog.warning("Error: " + e.toString());
                            }
                            logSendObservedObject(unitData, roleData.idNr, new Point(x,y), objectDataStorage.objectTypeIDNrMatrix[x][y],timeString);
                        }
                        if( roleData.fireMapMatrix[x][y] != fireSimulation.fireMapMatrix[x][y] ) {
                            sendFireStateToRole(roleData, unitData, new FireState(fireSimulation.fireMapMatrix[x][y], new Point(x,y)),timeString);
                        }
                    }
                }
            }
        }catch(Exception e){
            errorLog.warning("Error: " + e.toString());
        }
    }
    
    /**
     * Send fire state 1 for the indicated area to the roleData, for every square where the role
     * has another fire state and no other unit reporting to the role can see the square
     * @param roleData the roleData to send the changes to
     * @param unitData the unit to leave out of the visibility check
     * @param x1 x position of the first corner of the area
     * @param y1 y position of the first corner of the area
     * @param x2 x position of the second corner of the area
     * @param y2 y position of the second corner of the area
     */
    private void sendClearFireInArea(RoleData roleData, UnitData unitData, int x1, int y1, int x2, int y2) {
        for (int x=x1; x<=x2; x++){
            for (int y=y1; y<=y2; y++){
                Point pos = new Point(x,y);
                // Square (x,y) gets fire state 1 only if the role holds a different value and no
                // other unit reporting to this role can still see it. The given unit is excluded,
                // so its own window does not block the update. There is no bounds check here, so
                // callers must pass corners that index inside the role's fire matrix. If x1 > x2
                // or y1 > y2, nothing is sent.
                if(roleData.fireMapMatrix[x][y] != 1 && !unitDataStorage.isInVisibleRangeForSomeUnitExcept(roleData.getUnitsThatSendInfoToThisRoleArray(), pos, unitData)) { // the roleData still has another fire state on this position, update it
                    // This uses the timer's current time string, because no time is passed in.
                    sendFireStateToRole(roleData,unitData,new FireState(1, pos), simulationTimer.timeString);
                }
            }
        }
    }
    
    /**
     * Log the full state of the unit to the session log
     * @param unitData the unit to log
     * @param timeString timeString to log with event
     */
    public void logUnitState(UnitData unitData,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        // The unit ID and activity are narrowed to a byte, so values outside -128..127 wrap. For
        // example, 200 is logged as -56.
        logEvent.put("Unit", new Byte((byte)unitData.getIDNr()));
        logEvent.put("Activity", new Byte((byte)unitData.getActivity()));
        logEvent.put("PosX", new Integer(unitData.getPos().x));
        logEvent.put("PosY", new Integer(unitData.getPos().y));
        logEvent.put("IntentionX", new Integer(unitData.getIntention().x));
        logEvent.put("IntentionY", new Integer(unitData.getIntention().y));
        // Water level and ammunition are logged as Integer, while the other levels are logged as
        // Float. Readers of event "12" must expect these value types.
        logEvent.put("WaterLevel", new Integer(unitData.getWaterLevel()));
        logEvent.put("WaterRefillSpeed", new Float(unitData.getCurrentWaterRefillSpeed()));
        logEvent.put("WaterTapSpeed", new Float(unitData.getCurrentWaterTapSpeed()));
        logEvent.put("FuelLevel", new Float(unitData.getFuelLevel()));
        logEvent.put("FuelRefillSpeed", new Float(unitData.getCurrentFuelRefillSpeed()));
        logEvent.put("FuelTapSpeed", new Float(unitData.getCurrentFuelTapSpeed()));
        logEvent.put("PowerLevel", new Float(unitData.getPowerLevel()));
        logEvent.put("PowerRefillSpeed", new Float(unitData.getCurrentPowerRefillSpeed()));
        logEvent.put("PowerTapSpeed", new Float(unitData.getCurrentPowerTapSpeed()));
        logEvent.put("PowerDrainSpeed", new Float(unitData.getCurrentPowerDrainSpeed()));
        logEvent.put("AidLevel", new Float(unitData.getAidLevel()));
        logEvent.put("AidRefillSpeed", new Float(unitData.getCurrentAidRefillSpeed()));
        logEvent.put("AidTapSpeed", new Float(unitData.getCurrentAidTapSpeed()));
        logEvent.put("AmmunitionAmount", new Integer(unitData.getAmmunitionAmount()));
        logEvent.put("AmmunitionRefillSpeed", new Float(unitData.getCurrentAmmunitionRefillSpeed()));
        logEvent.put("AmmunitionTapSpeed", new Float(unitData.getCurrentAmmunitionTapSpeed()));
        logEvent.put("SandbagLevel", new Float(unitData.getSandbagLevel()));
        logEvent.put("SandbagRefillSpeed", new Float(unitData.getCurrentSandbagRefillSpeed()));
        logEvent.put("SandbagTapSpeed", new Float(unitData.getCurrentSandbagTapSpeed()));
        logEvent.put("PeopleTransportNrOfPeople", new Integer(unitData.getPeopleTransportNrOfPeople()));
        logEvent.put("PeopleTransportEnterTime", new Float(unitData.getCurrentPeopleTransportEnterTime()));
        logEvent.put("PeopleTransportLeaveTime", new Float(unitData.getCurrentPeopleTransportLeaveTime()));
        // The fields from here on are read directly from UnitData, not through getters.
        logEvent.put("Heading", new Float(unitData.heading));
        logEvent.put("Group", new Integer(unitData.groupIDNr));
        logEvent.put("ActivityPosX", new Integer(unitData.activityPos.x));
        logEvent.put("ActivityPosY", new Integer(unitData.activityPos.y));
        logEvent.put("ActivityRadie", new Float(unitData.activityRadie));
        logEvent.put("ActivityDirection", new Float(unitData.activityDirection));
        logEvent.put("ActivityUnit", new Integer(unitData.activityUnit));
        logEvent.put("ActivityObject", new Integer(unitData.activityObject));
        logEvent.put("ActivitySpeed", new Float(unitData.activitySpeed));
        logEvent.put("ActivityEndTime", new Long(unitData.activityEndTime));
        logEvent.put("CostLevelMaterial", new Float(unitData.costLevelMaterial));
        logEvent.put("CostLevelEmotional", new Float(unitData.costLevelEmotional));
        // The string code tags the event type in the session log. Each log method here uses a
        // fixed code.
        sessionLog.log(new SessionLogData("12",logEvent));
    }
    
    public void logRoleStartCreateFireBreak(int roleIDNr,int unitIDNr,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        // Both IDs are narrowed to a byte, as in logUnitState. The person-transport events below
        // keep them as Integer.
        logEvent.put("RoleIDNr", new Byte((byte)roleIDNr));
        logEvent.put("UnitIDNr", new Byte((byte)unitIDNr));
        sessionLog.log(new SessionLogData("47",logEvent));
    }
    
    public void logRoleStartLoadPerson(int roleIDNr,int unitIDNr,Point pos,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("RoleIDNr", new Integer(roleIDNr));
        logEvent.put("UnitIDNr", new Integer(unitIDNr));
        // The Point is stored as given, not cloned.
        logEvent.put("Pos", pos);
        // The three person-transport events share code "50" and are told apart only by this
        // command value.
        logEvent.put("PersonTransporatRoleCommand",PersonConstants.PERSON_TRANSPORT_ROLE_COMMAND_START_LOAD_INTEGER);
        sessionLog.log(new SessionLogData("50",logEvent));
    }
    
    public void logRoleStartUnLoadPerson(int roleIDNr,int unitIDNr,Point pos,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("RoleIDNr", new Integer(roleIDNr));
        logEvent.put("UnitIDNr", new Integer(unitIDNr));
        logEvent.put("Pos", pos);
        logEvent.put("PersonTransporatRoleCommand",PersonConstants.PERSON_TRANSPORT_ROLE_COMMAND_START_UNLOAD_INTEGER);
        sessionLog.log(new SessionLogData("50",logEvent));
    }
    
    public void logRoleStopLoadUnLoadPerson(int roleIDNr,int unitIDNr,Point pos,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("RoleIDNr", new Integer(roleIDNr));
        logEvent.put("UnitIDNr", new Integer(unitIDNr));
        logEvent.put("Pos", pos);
        logEvent.put("PersonTransporatRoleCommand",PersonConstants.PERSON_TRANSPORT_ROLE_COMMAND_STOP_LOADUNLOAD_INTEGER);
        sessionLog.log(new SessionLogData("50",logEvent));
    }
    
    /**
     * The IDs are stored as passed. HashMap accepts null values, so a null ID is logged as null
     * rather than rejected.
     */
    public void logRoleStartCreateFire(Integer roleIDNr,Integer unitIDNr,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("RoleIDNr", roleIDNr);
        logEvent.put("UnitIDNr", unitIDNr);
        sessionLog.log(new SessionLogData("48",logEvent));
    }
}
