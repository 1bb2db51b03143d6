package weldelor.server.unit;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.UnitState;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.tracer.TracerServerMgr;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import java.awt.Point;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Server-side unit logic for fire events, visibility updates to roles, and the per-tick resource
 * countdowns. Activity codes are compared as raw integers throughout.
 */
public class UnitSimulation implements UnitConstants {
    private Logger errorLog;
    private SimulationTimer simulationTimer;

    private ModuleData moduleData = null;
    private UnitDataStorage unitDataStorage;
    private SessionLogInterface sessionLog;
    public TracerServerMgr tracerServerMgr;

    /**
     * Observers are informed first, then units at pos are checked for destruction. Last, units
     * waiting at pos are mobilized, so units destroyed in the second step are handled before
     * mobilization.
     */
    public void fireStart(Point pos, String timeString ) {
        informAllUnitsThatFireStatusChangedAtPos(pos, timeString);
        UnitData[] units = unitDataStorage.getAllUnitsInPos(pos.x, pos.y);
        for (int i = 0; i < units.length; i++) {
            // getAllUnitsInPos may return null slots; they are skipped.
            if(units[i]!=null){
                if (units[i].fireSpreadFieldActive) {
                }
                if (units[i].destroyEffectActive) {
                    checkUnitDestroyByFire(units[i], pos);
                }
            }
        }
        checkAllUnitsIfTheyAreWaitingForFireAtPos(pos);
    }

    public void fireClosedOut(Point pos, String timeString ) {
        informAllUnitsThatFireStatusChangedAtPos(pos, timeString);
        checkAllUnitsIfTheyAreFightingFireAtPos(pos);
        checkAllUnitsIfTheyAreCreatingFireBreakAtPos(pos);
    }

    public void fireBurnedOut(Point pos, String timeString ) {
        informAllUnitsThatFireStatusChangedAtPos(pos, timeString);
        checkAllUnitsIfTheyAreFightingFireAtPos(pos);
        checkAllUnitsIfTheyAreCreatingFireBreakAtPos(pos);
    }

    public void fireFireBreak(Point pos, String timeString ) {
        informAllUnitsThatFireStatusChangedAtPos(pos, timeString);
        checkAllUnitsIfTheyAreFightingFireAtPos(pos);
        checkAllUnitsIfTheyAreCreatingFireBreakAtPos(pos);
    }

    public void sabotageStartFire(Point pos, String timeString ) {
        checkAllUnitsIfTheyAreSabotageStartFireAtPos(pos);
    }

    /**
     * Mobilizes fire fighter units standing on pos whose intention is also pos. With the water
     * module on, they must still have water above zero.
     */
    private void checkAllUnitsIfTheyAreWaitingForFireAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (unitArray[unitIndex].getFireFighterUnit() && (!moduleData.useModuleLogisticsWater || (unitArray[unitIndex].getWaterLevel() > 0))) {
                if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                    if (unitArray[unitIndex].getIntention().x == pos.x && unitArray[unitIndex].getIntention().y == pos.y) {
                        if (moduleData.useModuleLogisticsWater) {
                            if (unitArray[unitIndex].getWaterLevel() > 0) {
                                setUnitMobilize(unitArray[unitIndex]);
                            }
                        } else {
                            setUnitMobilize(unitArray[unitIndex]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Units in activity 10 at pos are set inactive using the simulation timer's time, not the
     * event's time string.
     */
    private void checkAllUnitsIfTheyAreCreatingFireBreakAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                if (unitArray[unitIndex].getActivity() == 10) {
                    setUnitUnActive(unitArray[unitIndex].getIDNr(), simulationTimer.timeString);
                }
            }
        }
    }

    private void checkAllUnitsIfTheyAreSabotageStartFireAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                if (unitArray[unitIndex].getActivity() == 16) {
                    setUnitUnActive(unitArray[unitIndex].getIDNr(), simulationTimer.timeString);
                }
            }
        }
    }

    /**
     * Units in activity 3 or 4 at pos are demobilized, since the fire there is no longer active.
     */
    private void checkAllUnitsIfTheyAreFightingFireAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                if ((unitArray[unitIndex].getActivity() == 4) ||
                        (unitArray[unitIndex].getActivity() == 3)) {
                    setUnitDeMobilize(unitArray[unitIndex]);
                }
            }
        }
    }

    /**
     * Always false when the water logistics module is off. A unit whose water ran out on exactly
     * this time count still counts, so the tick it empties still has effect.
     */
    public boolean existAnyFireFighterUnitWithWaterAtPos(Point pos, long time) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        if (moduleData.useModuleLogisticsWater) {
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                    if (unitArray[unitIndex].getFireFighterUnit()) {
                        if (((unitArray[unitIndex].getActivity() == 4) && (unitArray[unitIndex].getWaterLevel() > 0)) ||
                                (unitArray[unitIndex].timeWhenWaterLevelEqualsToZero == time)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Always false when the fire break module is off. Otherwise true if any unit at pos is in
     * activity 10.
     */
    public boolean existAnyUnitThatAreCreatingFireBreakAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        if (moduleData.useModuleFireBreak) {
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                    if (unitArray[unitIndex].getActivity() == 10)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Always false when the sabotage module is off. Otherwise true if any unit at pos is in
     * activity 16.
     */
    public boolean existAnyUnitThatAreSabotageStartFireAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        if (moduleData.useModuleSabotage) {
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                    if (unitArray[unitIndex].getActivity() == 16)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Every unit whose window covers pos resends its observations, except units in activity 11.
     */
    private void informAllUnitsThatFireStatusChangedAtPos(Point pos, String timeString ) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (isInVisibleRange(unitArray[unitIndex], pos)) {
                if (unitArray[unitIndex].getActivity() != 11) {
                    sendObservationsToRoles3(unitArray[unitIndex], timeString);
                }
            }
        }
    }

    /**
     * Inclusive rectangle; expects x1 <= x2 and y1 <= y2, otherwise no unit matches.
     */
    private boolean isUnitInArea(UnitData unitData, int x1, int y1, int x2, int y2) {
        return unitData.getPos().x >= x1 && unitData.getPos().x <= x2 && unitData.getPos().y >= y1 && unitData.getPos().y <= y2;
    }

    private Vector getUnitsInArea(int x1, int y1, int x2, int y2) {
        Vector units = new Vector();
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (isUnitInArea(unitArray[unitIndex], x1, y1, x2, y2)) {
                units.add(unitArray[unitIndex]);
            }
        }
        return units;
    }

    /**
     * True if any unit reporting to this role, and not in activity 11, has pos inside its window.
     * Activity-11 units are treated as not observing.
     */
    public boolean posVisibleBySomeUnitThatSendsMapInfoToThisRole(int roleIDNr, Point pos) {
        UnitData[] unitDatas = unitDataStorage.getAllUnitsInTheSession();
        for (int unitNr = 0; unitNr < unitDatas.length; unitNr++) {
            for (int roleNr = 0; roleNr < unitDatas[unitNr].getSendInfoToRoleArray().size(); roleNr++) {
                if (roleIDNr == ((RoleData) unitDatas[unitNr].getSendInfoToRoleArray().get(roleNr)).idNr) {
                    if (isInVisibleRange(unitDatas[unitNr], pos)) {
                        if (unitDatas[unitNr].getActivity() != 11) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Keeps only units whose position no reporting unit, outside activity 11, sees for this role.
     */
    private Vector getUnitsNotVisibleByRole(RoleData roleData, Vector units) {
        Vector newUnits = new Vector();
        for (int i = 0; i < units.size(); i++) {
            UnitData unitData = (UnitData) units.elementAt(i);
            if (!posVisibleBySomeUnitThatSendsMapInfoToThisRole(roleData.idNr, unitData.getPos())) {
                newUnits.add(unitData);
            }
        }
        return newUnits;
    }

    /**
     * The role's own map is marked hidden before the message is queued. The message carries
     * RoleIDNr so the receiver knows which role it is for.
     */
    private void sendUnitNotVisibleToRole(UnitData observingUnitData, RoleData roleData, UnitData unitData) {
        UnitState unitState = new UnitState(unitData.getIDNr(), unitData.getPos(), unitData.getIntention(), unitData.getActivity());
        roleData.updateUnitPos(unitState.getIDNr(), unitState.getPos(), false);
        Message message = createMessageMapUnitPos(unitState, false);
        message.ht.put(new String("RoleIDNr"), new Integer(roleData.idNr));
        roleData.clientData.getConnection().putMessageInSendQueueHT(message);
        logSendObservedUnit(observingUnitData, roleData.idNr, unitState, false, simulationTimer.timeString);
    }

    private Message createMessageMapUnitPos(UnitState unitState, boolean isVisible) {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("UnitState"), unitState);
        messageHT.put(new String("IsVisible"), new Boolean(isVisible));
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 8, 705, messageHT);
    }

    /**
     * IDs are narrowed to byte, so only -128..127 round-trip. An ID of 200 is logged as -56.
     */
    public void logSendObservedUnit(UnitData observingUnitData, int receiverRoleIDNr, UnitState unitState, boolean isVisible, String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("SenderUnit", new Byte((byte) observingUnitData.getIDNr()));
        logEvent.put("ReceiverRole", new Byte((byte) receiverRoleIDNr));
        logEvent.put("PosX", new Integer(unitState.getPos().x));
        logEvent.put("PosY", new Integer(unitState.getPos().y));
        logEvent.put("Unit", new Byte((byte) unitState.getIDNr()));
        logEvent.put("IsVisible", new Boolean(isVisible));
        sessionLog.log(new SessionLogData("16", logEvent));
    }

    /**
     * For each unit that could see oldPos but cannot see newPos, roles that do not remember unit
     * positions are told the moved unit is hidden. This only happens if no other unit (outside
     * activity 11) reporting to that role sees newPos. Roles that remember positions keep the last
     * known spot.
     */
    private void sendUnitNotVisibleToAllRolesThatShouldNotSeeThisUnitAnyMore(UnitData movedUnitData, Point oldPos, Point newPos) {
        Vector units = getUnitsThatThePosMovedOutOfVisibleArea(oldPos, newPos);
        for (int i = 0; i < units.size(); i++) {
            UnitData unitData = (UnitData) units.elementAt(i);
            for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++) {
                if (!((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).getRemeberUnitPosOnMap()) {
                    if (!posVisibleBySomeUnitThatSendsMapInfoToThisRole(((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).idNr, newPos)) {
                        sendUnitNotVisibleToRole(unitData, (RoleData) unitData.getSendInfoToRoleArray().get(roleIndex), movedUnitData);
                    }
                }
            }
        }
    }

    /**
     * Each stage has its own try, so an exception in the command queue or the resource loop still
     * lets the later stages run. An exception inside the loop skips the remaining units for this
     * tick.
     */
    public void timeStep(long timeCount) {
        try {
            if (moduleData.useModuleUnitCommandDelay) {
                processUnitCommandQueue(timeCount);
            }
        } catch (Exception e) {
            System.out.println("Error timeStep");
        }
        try {
            int j = 1;
            int k = 1;
            UnitData units[] = unitDataStorage.getAllUnitsInTheSession();
            for (int i = 0; i < units.length; i++) {
                // Activity 2 burns fuel and power. Activity 4 uses water and power per time count.
                // Activities 6, 7 and 13 refill water, fuel and power respectively.
                if (units[i].getActivity() == 2) {
                    fuelCountDown(units[i]);
                    powerCountDown(units[i]);
                }
                if (units[i].getActivity() == 4) {
                    waterCountDown(units[i], timeCount);
                    powerCountDown(units[i], timeCount);
                }
                if (units[i].getActivity() == 6) {
                    waterRefill(units[i]);
                }
                if (units[i].getActivity() == 7) {
                    fuelRefill(units[i]);
                }
                if (units[i].getActivity() == 13) {
                    powerRefill(units[i]);
                }
            }
        } catch (Exception e) {
            System.out.println("Error timeStep");
        }
        try {
            if (moduleData.useModulePower)
                checkIfSomeUnitCanDrainSomeUnit();
        } catch (Exception e) {
            System.out.println("Error timeStep");
        }
    }

    public void executeUnitIntentionEvent(ClientData clientData, Integer roleIDNr, Integer unitIDNr, Point intention, boolean control) {
    }

    /**
     * Sends this unit's full state to the roles of every other unit whose window covers its
     * position. An exception stops the remaining units.
     */
    public void sendThisUnitStateToAllUnits(UnitData unitData, String timeString) {
        try {
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (isInVisibleRange(unitArray[unitIndex], unitData.getPos())) {
                    sendObservedUnitPosToRoles(unitArray[unitIndex],
                            new UnitState(
                                    unitData.getIDNr(),
                                    unitData.getPos(),
                                    unitData.getIntention(),
                                    unitData.getActivity(),
                                    unitData.getWaterLevel(),
                                    unitData.getCurrentWaterRefillSpeed(),
                                    unitData.getCurrentWaterTapSpeed(),
                                    unitData.getFuelLevel(),
                                    unitData.getCurrentFuelRefillSpeed(),
                                    unitData.getCurrentFuelTapSpeed(),
                                    unitData.getPowerLevel(),
                                    unitData.getCurrentPowerRefillSpeed(),
                                    unitData.getCurrentPowerTapSpeed(),
                                    unitData.getCurrentPowerDrainSpeed(),
                                    unitData.getAidLevel(),
                                    unitData.getCurrentAidRefillSpeed(),
                                    unitData.getCurrentAidTapSpeed(),
                                    unitData.getAmmunitionAmount(),
                                    unitData.getCurrentAmmunitionRefillSpeed(),
                                    unitData.getCurrentAmmunitionTapSpeed(),
                                    unitData.getSandbagLevel(),
                                    unitData.getCurrentSandbagRefillSpeed(),
                                    unitData.getCurrentSandbagTapSpeed(),
                                    unitData.getPeopleTransportNrOfPeople(),
                                    unitData.getCurrentPeopleTransportEnterTime(),
                                    unitData.getCurrentPeopleTransportLeaveTime()),
                            true, timeString);
                }
            }
        } catch (Exception e) {
            errorLog.warning("weldelor.global.unit.UnitData.sendThisUnitPosToAllUnitsRoles: Send error : ");
        }
    }

    public void sendObservedUnitsToRoles(UnitData unitData, String timeString) {
        try {
            UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                // Skips the entry whose array index equals this unit's ID number, then reports
                // each unit inside this unit's window with a reduced state.
                if (unitIndex != unitData.getIDNr() && isInVisibleRange(unitData, unitArray[unitIndex].getPos())) {
                    sendObservedUnitPosToRoles(unitData, new UnitState(unitArray[unitIndex].getIDNr(), unitArray[unitIndex].getPos(), unitArray[unitIndex].getIntention(), unitArray[unitIndex].getActivity()), true, timeString);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Send error");
        }
    }

    public void sendObservedUnitsToRole(RoleData roleData, UnitData unitData, String timeString) {
        try {
            UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitIndex != unitData.getIDNr() && isInVisibleRange(unitData, unitArray[unitIndex].getPos())) {
                    sendObservedUnitPosToRoles(unitData, new UnitState(unitArray[unitIndex].getIDNr(), unitArray[unitIndex].getPos(), unitArray[unitIndex].getIntention(), unitArray[unitIndex].getActivity()), true, timeString);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Send error");
        }
    }

    /**
     * A message goes out only when the role's map update reports a change, so repeated identical
     * states are not resent. A hidden state is sent only while some unit reporting to that role
     * still has the position in its window.
     */
    public void sendObservedUnitPosToRoles(UnitData unitData, UnitState unitState, boolean isVisible, String timeString) {
        try {
            for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++) {
                // The try is per role, so a failing connection for one role does not stop delivery
                // to the rest.
                try {
                    // Update map with unit action:
                    if (((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).updateUnitPos(unitState.getIDNr(), unitState.getPos(), isVisible)) {
                        if (isVisible || (!isVisible && visibleBySomeUnitThatSendsMapInfoToThisRole(((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).idNr, unitState.getPos()))) {
                            ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).clientData.getConnection().putMessageInSendQueueHT(createMessageMapUnitPos(unitState, isVisible));
                            logSendObservedUnit(unitData, ((RoleData) unitData.getSendInfoToRoleArray().get(roleIndex)).idNr, unitState, isVisible, timeString);
                        }
                    }
                } catch (Exception e) {
                    errorLog.warning("Send error");
                }
            }
        } catch (Exception e) {
            errorLog.warning("Send error");
        }
    }

    /**
     * True only when oldPos was inside the window and newPos is outside. Moving into view, or
     * staying in or out of view, gives false.
     */
    public boolean posMovedOutOfVisibleArea(UnitData unitData, Point oldPos, Point newPos) {
        if (isInVisibleRange(unitData, oldPos)) {
            if (!isInVisibleRange(unitData, newPos)) {
                return true;
            }
        }
        return false;
    }

    private Vector getUnitsThatThePosMovedOutOfVisibleArea(Point oldPos, Point newPos) {
        Vector units = new Vector();
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (posMovedOutOfVisibleArea(unitArray[unitIndex], oldPos, newPos)) {
                units.add(unitArray[unitIndex]);
            }
        }
        return units;
    }

    /**
     * Unlike posVisibleBySomeUnitThatSendsMapInfoToThisRole, this also counts units in activity
     * 11.
     */
    public boolean visibleBySomeUnitThatSendsMapInfoToThisRole(int roleIDNr, Point pos) {
        UnitData[] unitDatas = unitDataStorage.getAllUnitsInTheSession();
        for (int unitNr = 0; unitNr < unitDatas.length; unitNr++) {
            for (int roleNr = 0; roleNr < unitDatas[unitNr].getSendInfoToRoleArray().size(); roleNr++) {
                if (roleIDNr == ((RoleData) unitDatas[unitNr].getSendInfoToRoleArray().get(roleNr)).idNr) {
                    if (isInVisibleRange(unitDatas[unitNr], pos)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Visibility is a square window, not a circle, inclusive at both ends, spanning radius-1 cells
     * each way. With pos (10,10) and radius 3, x and y must lie in 8..12. Radius 1 covers only the
     * unit's own cell. Radius 0 or less makes the lower bound exceed the upper, so nothing is
     * visible.
     */
    public boolean isInVisibleRange(UnitData unitData, Point testPos) {
        return ((unitData.getPos().x - unitData.getWindowRadius() + 1) <= testPos.x) && ((unitData.getPos().x + unitData.getWindowRadius() - 1) >= testPos.x) &&
                ((unitData.getPos().y - unitData.getWindowRadius() + 1) <= testPos.y) && ((unitData.getPos().y + unitData.getWindowRadius() - 1) >= testPos.y);
    }

    /**
     * Managers receive the state before roles; the tracer is optional and skipped when null.
     */
    public void sendStateToRolesAndManagers( UnitData unitData, String timeString ) {
        sendStateToManagers(unitData);
        sendStateToRoles(unitData, timeString);
        if ( tracerServerMgr != null )
            tracerServerMgr.processUnitState( unitData, timeString );
   }
}
