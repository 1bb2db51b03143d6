package weldelor.server.unit;

import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.server.fire.FireSimulation;
import weldelor.server.sim.EventQueue;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.module.ModuleData;
import java.awt.Point;

// Starts unit activities: refilling aid, ammunition, sandbags and people, mobilizing, fire
// fighting and demobilizing a unit.
public class UnitSimulation implements UnitConstants {
    private SimulationTimer simulationTimer;

    private ModuleData moduleData = null;
    private UnitDataStorage unitDataStorage;
    private FireSimulation fireSimulation;
    private EventQueue eventQueue;

    public void refillAidFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeCounter, String timeString) {
        unitData.setCurrentAidRefillSpeed(refillSpeed);
        unitData.setActivity(17, timeCounter);
        unitData.setAidLevelActivityStartValue(unitData.getAidLevel());
        unitData.setActivityStartTime(timeCounter);

        // Refilling from an object sets activityObject and clears activityUnit to -1. Refilling
        // from a unit does the reverse, so only one of the two is ever set.
        unitData.activityPos = objectPos;
        unitData.activityObject = objectType;
        unitData.activityUnit = -1;
        unitData.activitySpeed = unitData.getCurrentAidRefillSpeed();
        unitData.activityDirection = -1;
        // An end time of -1 leaves the refill without a fixed end here. Direction and radius are
        // unused for refills and are also set to -1.
        unitData.activityEndTime = -1;
        unitData.activityRadie = -1;

        // Each state change is written to the unit log and then sent to roles and managers. Every
        // start method follows this order.
        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    public void refillAidFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        // Both units move stock at the same rate, so the transfer runs at the slower of the two
        // refill speeds. For example, speeds 5 and 3 give 3 on both sides.
        float currentRefillSpeed = Math.min(refillingUnitData.getAidRefillSpeed(), tappingUnitData.getAidRefillSpeed());

        refillingUnitData.setCurrentAidRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentAidRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(17, timeCounter);
        // The aid level at the start of the activity is kept as the reference point for the level
        // reached while the transfer runs.
        refillingUnitData.setAidLevelActivityStartValue(refillingUnitData.getAidLevel());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1;
        refillingUnitData.activityEndTime = -1;
        refillingUnitData.activityRadie = -1;

        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        // The tapping unit gets the mirror image of the refilling unit's state: it points back at
        // the refilling unit, its tap speed equals the shared refill speed, and it takes the
        // paired activity 18.
        tappingUnitData.setCurrentAidRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentAidTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(18, timeCounter);
        tappingUnitData.setAidLevelActivityStartValue(tappingUnitData.getAidLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1;
        tappingUnitData.activityEndTime = -1;
        tappingUnitData.activityRadie = -1;

        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }

    public void tapAidToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        // Tapping is the same transfer seen from the supplying side, so it delegates with the
        // arguments in the same order.
        refillAidFromUnit(refillingUnitData, tappingUnitData, timeCounter, timeString);
    }

    public void refillAmmunitionFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeCounter, String timeString) {
        unitData.setCurrentAmmunitionRefillSpeed(refillSpeed);
        unitData.setActivity(19, timeCounter);
        unitData.setAmmunitionAmountActivityStartValue(unitData.getAmmunitionAmount());
        unitData.setActivityStartTime(timeCounter);

        unitData.activityPos = objectPos;
        unitData.activityObject = objectType;
        unitData.activityUnit = -1;
        unitData.activitySpeed = unitData.getCurrentAmmunitionRefillSpeed();
        unitData.activityDirection = -1;
        unitData.activityEndTime = -1;
        unitData.activityRadie = -1;

        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    public void refillAmmunitionFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        // Uses the same shared-speed rule as aid: both sides transfer ammunition at the slower
        // refill speed.
        float currentRefillSpeed = Math.min(refillingUnitData.getAmmunitionRefillSpeed(), tappingUnitData.getAmmunitionRefillSpeed());

        refillingUnitData.setCurrentAmmunitionRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentAmmunitionRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(19, timeCounter);
        refillingUnitData.setAmmunitionAmountActivityStartValue(refillingUnitData.getAmmunitionAmount());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1;
        refillingUnitData.activityEndTime = -1;
        refillingUnitData.activityRadie = -1;

        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        tappingUnitData.setCurrentAmmunitionRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentAmmunitionTapSpeed(currentRefillSpeed);
        // The tapping unit takes activity 20, paired with the refilling unit's activity 19.
        tappingUnitData.setActivity(20, timeCounter);
        tappingUnitData.setAmmunitionAmountActivityStartValue(tappingUnitData.getAmmunitionAmount());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1;
        tappingUnitData.activityEndTime = -1;
        tappingUnitData.activityRadie = -1;

        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }

    public void tapAmmunitionToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        // Uses the same delegation as tapAidToUnit, for ammunition.
        refillAmmunitionFromUnit(refillingUnitData, tappingUnitData, timeCounter, timeString);
    }

    public void refillSandbagFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeCounter, String timeString) {
        unitData.setCurrentSandbagRefillSpeed(refillSpeed);
        unitData.setActivity(21, timeCounter);
        unitData.setSandbagLevelActivityStartValue(unitData.getSandbagLevel());
        unitData.setActivityStartTime(timeCounter);

        unitData.activityPos = objectPos;
        unitData.activityObject = objectType;
        unitData.activityUnit = -1;
        unitData.activitySpeed = unitData.getCurrentSandbagRefillSpeed();
        unitData.activityDirection = -1;
        unitData.activityEndTime = -1;
        unitData.activityRadie = -1;

        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    public void refillSandbagFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        // Uses the same shared-speed rule as aid: both sides transfer sandbags at the slower
        // refill speed.
        float currentRefillSpeed = Math.min(refillingUnitData.getSandbagRefillSpeed(), tappingUnitData.getSandbagRefillSpeed());

        refillingUnitData.setCurrentSandbagRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentSandbagRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(21, timeCounter);
        refillingUnitData.setSandbagLevelActivityStartValue(refillingUnitData.getSandbagLevel());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1;
        refillingUnitData.activityEndTime = -1;
        refillingUnitData.activityRadie = -1;

        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        tappingUnitData.setCurrentSandbagRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentSandbagTapSpeed(currentRefillSpeed);
        // The tapping unit takes activity 22, paired with the refilling unit's activity 21.
        tappingUnitData.setActivity(22, timeCounter);
        tappingUnitData.setSandbagLevelActivityStartValue(tappingUnitData.getSandbagLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1;
        tappingUnitData.activityEndTime = -1;
        tappingUnitData.activityRadie = -1;

        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }

    public void tapSandbagToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        // Uses the same delegation as tapAidToUnit, for sandbags.
        refillSandbagFromUnit(refillingUnitData, tappingUnitData, timeCounter, timeString);
    }

    public void refillPeopleFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeCounter, String timeString) {
        // For people the value passed in as refillSpeed is stored as an enter time, and
        // activitySpeed below copies that time.
        unitData.setCurrentPeopleTransportEnterTime(refillSpeed);
        unitData.setActivity(23, timeCounter);
        unitData.setPeopleTransportNrOfPeopleActivityStartValue(unitData.getPeopleTransportNrOfPeople());
        unitData.setActivityStartTime(timeCounter);

        unitData.activityPos = objectPos;
        unitData.activityObject = objectType;
        unitData.activityUnit = -1;
        unitData.activitySpeed = unitData.getCurrentPeopleTransportEnterTime();
        unitData.activityDirection = -1;
        unitData.activityEndTime = -1;
        unitData.activityRadie = -1;

        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    public void refillPeopleFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        // Enter/leave times are used instead of speeds here. The smaller of the two times is
        // stored as the enter time on the refilling side and as the leave time on the tapping
        // side.
        float currentRefillSpeed = Math.min(refillingUnitData.getPeopleTransportEnterLeaveTime(), tappingUnitData.getPeopleTransportEnterLeaveTime());

        refillingUnitData.setCurrentPeopleTransportEnterLeaveUnit(tappingUnitData);
        refillingUnitData.setCurrentPeopleTransportEnterTime(currentRefillSpeed);
        refillingUnitData.setActivity(23, timeCounter);
        refillingUnitData.setPeopleTransportNrOfPeopleActivityStartValue(refillingUnitData.getPeopleTransportNrOfPeople());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1;
        refillingUnitData.activityEndTime = -1;
        refillingUnitData.activityRadie = -1;

        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        tappingUnitData.setCurrentPeopleTransportEnterLeaveUnit(refillingUnitData);
        tappingUnitData.setCurrentPeopleTransportLeaveTime(currentRefillSpeed);
        // The tapping unit takes activity 24, paired with the refilling unit's activity 23.
        tappingUnitData.setActivity(24, timeCounter);
        tappingUnitData.setPeopleTransportNrOfPeopleActivityStartValue(tappingUnitData.getPeopleTransportNrOfPeople());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1;
        tappingUnitData.activityEndTime = -1;
        tappingUnitData.activityRadie = -1;

        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }

    public void tapPeopleToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        // Uses the same delegation as tapAidToUnit, for people.
        refillPeopleFromUnit(refillingUnitData, tappingUnitData, timeCounter, timeString);
    }

    public void setUnitMobilize(UnitData unitData) {
        // Starts mobilizing at the simulation timer's current time.
        setUnitMobilize(unitData, simulationTimer.timeCounter, simulationTimer.timeString);
    }

    public void setUnitMobilize(int idNrUnit, long timeCounter, String timeString) {
        // Looks up the unit by its ID number and then applies the same rules as for a UnitData.
        setUnitMobilize(unitDataStorage.getUnitWithIDNr(idNrUnit), timeCounter, timeString);
    }

    private void setUnitMobilize(UnitData unitData, long timeCounter, String timeString) {
        // A unit in activity 11 is never mobilized. Only a unit in activity 1 moves to mobilizing
        // (3). Any other activity leaves the unit unchanged and sends nothing.
        if (unitData.getActivity() != 11) {
            if (unitData.getActivity() == 1) {

                unitData.setActivity(3, timeCounter);
                unitData.activityPos = unitData.getPos();
                unitData.activityObject = -1;
                unitData.activityUnit = -1;
                unitData.activitySpeed = unitData.getSpeedMobilize();
                unitData.activityDirection = -1;
                // Mobilizing ends a fixed time after the start. For example, timeCounter 100 with
                // speedMobilize 30 gives an end time of 130.
                unitData.activityEndTime = timeCounter + unitData.getSpeedMobilize();
                unitData.activityRadie = 0;

                logUnitState(unitData, timeString);

                // An event of type 2 is queued at the same moment as activityEndTime, so the queue
                // drives what happens when mobilization ends.
                eventQueue.insertEvent(timeCounter + unitData.getSpeedMobilize(), 2, unitData.getIDNr(), new Point(0, 0), new Point(0, 0));

                sendStateToRolesAndManagers(unitData, timeString);
            }
        }
    }

    public void setUnitFireFighting(int idNr) {
        // Uses the current simulation time, no forcing, and an end time chosen by the fire
        // simulation.
        setUnitFireFighting(idNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    public void setUnitFireFighting(int idNr, long startTime, String startTimeString, boolean force) {
        // Passes -1 as the end time, so the fire simulation computes when the fire is closed out.
        setUnitFireFighting(idNr, startTime, startTimeString, force, -1);
    }

    public void setUnitFireFighting(int idNr, long startTime, String startTimeString, boolean force, long endTime) {
        UnitData unitData = unitDataStorage.getUnitWithIDNr(idNr);

        // Without force, fire fighting can only follow mobilization (activity 3). With force, it
        // starts from any activity, including 11.
        if (force || unitData.getActivity() == 3) {

            unitData.setActivity(4, startTime);
            // The water start level is recorded only when the water logistics module is in use.
            // moduleData is read here, so it must be set before this branch runs.
            if (moduleData.useModuleLogisticsWater) {
                unitData.setWaterLevelActivityStartValue(unitData.getWaterLevel());
            }
            unitData.activityPos = unitData.getPos();
            unitData.activityObject = -1;
            unitData.activityUnit = -1;
            unitData.activitySpeed = unitData.getSpeedMobilize();
            unitData.activityDirection = -1;
            unitData.activityRadie = 0;

            // An end time of -1 means the fire simulation decides when the fire is closed out
            if (endTime == -1) {
                unitData.activityEndTime = fireSimulation.getClosedOutTime(unitData.getSpeedFighting(), unitData.getPos());
            } else {
                unitData.activityEndTime = endTime;
            }

            logUnitState(unitData, startTimeString);

            // The fire simulation is given the same end time the unit stores, so both see the fire
            // closed out at one moment.
            fireSimulation.startFireFighting(unitData.activityEndTime, unitData.getPos());

            sendStateToRolesAndManagers(unitData, startTimeString);
        }
    }

    public void setUnitDeMobilize(UnitData unitData) {
        // Starts demobilizing at the simulation timer's current time.
        setUnitDeMobilize(unitData, simulationTimer.timeCounter, simulationTimer.timeString);
    }

    public void setUnitDeMobilize(int idNrUnit, long startTime, String startTimeString) {
        setUnitDeMobilize(unitDataStorage.getUnitWithIDNr(idNrUnit), startTime, startTimeString);
    }

    public void setUnitDeMobilize(UnitData unitData, long startTime, String startTimeString) {
        // Demobilizing starts from any activity except 11, so it can interrupt mobilizing, fire
        // fighting or a refill.
        if (unitData.getActivity() != 11) {
            unitData.setActivity(5, startTime);
            unitData.activityPos = unitData.getPos();
            unitData.activityObject = -1;
            unitData.activityUnit = -1;
            unitData.activitySpeed = unitData.getSpeedMobilize();
            unitData.activityDirection = -1;
            // The end time uses the demobilize speed. For example, startTime 200 with
            // speedDeMobilize 45 ends at 245.
            unitData.activityEndTime = startTime + unitData.getSpeedDeMobilize();
            unitData.activityRadie = 0;

            logUnitState(unitData, startTimeString);

            // An event of type 3 fires at the demobilization end time.
            eventQueue.insertEvent(startTime + unitData.getSpeedDeMobilize(), 3, unitData.getIDNr(), new Point(0, 0), new Point(0, 0));

            sendStateToRolesAndManagers(unitData, startTimeString);
        }
    }

    public void setIntention(int idNr, Point intentionPos) {
        // Stamps the intention with the simulation timer's current time.
        setIntention(idNr, intentionPos, simulationTimer.timeCounter, simulationTimer.timeString);
    }
}
