package weldelor.server.unit;

import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.server.fire.FireSimulation;
import weldelor.server.unit.uav.UAVMgr;
import weldelor.tools.module.ModuleData;
import java.awt.Point;

/**
 * Starts and ends unit activities on the server. It is mainly about idle handling and the refill
 * and tap transfers of supplies between units and map objects.
 */
public class UnitSimulation implements UnitConstants
{
    //set ModuleData:
    private ModuleData moduleData = null;

    private UnitDataStorage unitDataStorage;
    private FireSimulation fireSimulation;
    private UAVMgr uavMgr;

    //refill from object related:
    Point refillFuelFromObjectPos = new Point(-1,-1);
    int refillFuelFromObjectType = -1;

    Point refillPowerFromObjectPos = new Point(-1,-1);
    int refillPowerFromObjectType = -1;

    Point refillWaterFromObjectPos = new Point(-1,-1);
    int refillWaterFromObjectType = -1;

    Point refillAidFromObjectPos = new Point(-1,-1);
    int refillAidFromObjectType = -1;

    Point refillAmmunitionFromObjectPos = new Point(-1,-1);
    int refillAmmunitionFromObjectType = -1;

    Point refillSandbagFromObjectPos = new Point(-1,-1);
    int refillSandbagFromObjectType = -1;

    Point refillPeopleFromObjectPos = new Point(-1,-1);
    int refillPeopleFromObjectType = -1;

    public void setUnitUnActive(int idNr, long timeSeconds, String timeString)
    {
        UnitData unitData = unitDataStorage.getUnitWithIDNr(idNr);

        // A unit whose activity is 11 is left as it is: nothing is changed, logged or sent for it.
        if(unitData.getActivity() != 11)
        {
            // From here on each step runs only while the activity is still 1, so the first step
            // that sets another activity keeps all later steps from starting. The order of the
            // blocks below is therefore the priority: moving, mobilizing, then water, fuel, power,
            // aid, ammunition, sandbag and people, and last hovering.
            unitData.setActivity(1, timeSeconds);

            // Only UAV units get their moving intention handled by the UAV manager before the
            // position check below.
            if(unitData.getUAVUnit())
            {
                uavMgr.doMovingIntention(unitData);
            }

            //set the postion of the unit to it's next wanted position if they differ:
            if(unitData.getPos().x != unitData.getIntention().x || unitData.getPos().y != unitData.getIntention().y)
            {
                // This runs after doMovingIntention, so for a UAV the comparison uses any
                // intention that call has set.
                setIntention(unitData.getIDNr(), unitData.getIntention(), timeSeconds, timeString);
            }

            //set the default for mobilizing firefightingunits:
            if((unitData.getActivity() == 1 && unitData.getFireFighterUnit() && !unitData.getUAVUnit()) && (fireSimulation.fireMapMatrix[unitData.getPos().x][unitData.getPos().y] == 2))
            {
                // With water logistics on, a firefighting unit is only mobilized if it carries
                // water. With it off, the water level is ignored.
                if(moduleData.useModuleLogisticsWater)
                {
                    //it has water:
                    if(unitData.getWaterLevel() > 0)
                    {
                        setUnitMobilize(unitData, timeSeconds, timeString);
                    }
                }
                else
                {
                    //use as is:
                    setUnitMobilize(unitData, timeSeconds, timeString);
                }
            }

            //refill water when it can:
            if((unitData.getActivity() == 1 && moduleData.useModuleLogisticsWater && !unitData.getUAVUnit()) && (getRefillWaterFromObjectSpeed(unitData.getPos()) > 0 && unitData.getWaterTankSize() > unitData.getWaterLevel()))
            {
                setWaterRefillSpeed(unitData);
                // The object position and type come from fields shared by all units. They start at
                // -1 and keep whatever value was last stored in them, so they are read right after
                // the speed check for this unit's position.
                refillWaterFromObject(unitData, unitData.getCurrentWaterRefillSpeed(), refillWaterFromObjectPos, refillWaterFromObjectType, timeSeconds, timeString);
            }
            // This runs only if the object refill above did not start, because that refill changes
            // the activity to 6. Refilling from an object therefore comes before refilling from a
            // tank unit.
            if((unitData.getActivity() == 1 && moduleData.useModuleLogisticsWater && !unitData.getUAVUnit()) && (unitData.getWaterTankSize() > unitData.getWaterLevel()))
            {
                UnitData waterTankUnitData = getFirstWaterTankWithWaterNearPos(unitData);
                if(waterTankUnitData != null)
                {
                    refillWaterFromUnit(unitData, waterTankUnitData, timeSeconds, timeString);
                }
            }
            // Tapping to others is tried only when the unit did not start refilling itself above.
            // Note the argument order: the unit being filled comes first and this tank unit
            // second.
            if((unitData.getActivity() == 1 && moduleData.useModuleLogisticsWater && !unitData.getUAVUnit()) && (unitData.getWaterTankUnit() && unitData.getWaterLevel() > 0))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullWaterTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapWaterToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill fuel when it can:
            if((unitData.getActivity() == 1 && moduleData.useModuleLogisticsFuel && !unitData.getUAVUnit()) && (getRefillFuelFromObjectSpeed(unitData.getPos()) > 0 && unitData.getFuelTankSize() > unitData.getFuelLevel()))
            {
                setFuelRefillSpeed(unitData);
                refillFuelFromObject(unitData, unitData.getCurrentFuelRefillSpeed(), refillFuelFromObjectPos, refillFuelFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == 1 && moduleData.useModuleLogisticsFuel && !unitData.getUAVUnit()) && (unitData.getFuelTankSize() > unitData.getFuelLevel()))
            {
                UnitData fuelTankUnitData = getFirstFuelTankWithFuelNearPos(unitData);
                if(fuelTankUnitData != null)
                {
                    refillFuelFromUnit(unitData, fuelTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == 1 && moduleData.useModuleLogisticsFuel && !unitData.getUAVUnit()) && (unitData.getFuelTankUnit() && unitData.getFuelLevel() > 0.0f))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullFuelTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapFuelToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill power when it can:
            if((unitData.getActivity() == 1 && moduleData.useModulePower && !unitData.getUAVUnit()) && (getRefillPowerFromObjectSpeed(unitData.getPos()) > 0 && unitData.getPowerTankSize() > unitData.getPowerLevel()))
            {
                setPowerRefillSpeed(unitData);
                refillPowerFromObject(unitData, unitData.getCurrentPowerRefillSpeed(), refillPowerFromObjectPos, refillPowerFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == 1 && moduleData.useModulePower && !unitData.getUAVUnit()) && (unitData.getPowerTankSize() > unitData.getPowerLevel()))
            {
                UnitData powerTankUnitData = getFirstPowerTankWithPowerNearPos(unitData);
                if(powerTankUnitData != null)
                {
                    refillPowerFromUnit(unitData, powerTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == 1 && moduleData.useModulePower && !unitData.getUAVUnit()) && (unitData.getPowerTankUnit() && unitData.getPowerLevel() > 0.0f))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullPowerTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapPowerToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill aid when it can:
            if((unitData.getActivity() == 1 && moduleData.useModuleAid && !unitData.getUAVUnit()) && (getRefillAidFromObjectSpeed(unitData.getPos()) > 0 && unitData.getAidTankSize() > unitData.getAidLevel()))
            {
                setAidRefillSpeed(unitData);
                refillAidFromObject(unitData, unitData.getCurrentAidRefillSpeed(), refillAidFromObjectPos, refillAidFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == 1 && moduleData.useModuleAid && !unitData.getUAVUnit()) && (unitData.getAidTankSize() > unitData.getAidLevel()))
            {
                UnitData aidTankUnitData = getFirstAidTankWithAidNearPos(unitData);
                if(aidTankUnitData != null)
                {
                    refillAidFromUnit(unitData, aidTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == 1 && moduleData.useModuleAid && !unitData.getUAVUnit()) && (unitData.getAidTankUnit() && unitData.getAidLevel() > 0.0f))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullAidTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapAidToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill ammunition when it can:
            if((unitData.getActivity() == 1 && moduleData.useModuleAmmunition && !unitData.getUAVUnit()) && (getRefillAmmunitionFromObjectSpeed(unitData.getPos()) > 0 && unitData.getAmmunitionBagSize() > unitData.getAmmunitionAmount()))
            {
                setAmmunitionRefillSpeed(unitData);
                refillAmmunitionFromObject(unitData, unitData.getCurrentAmmunitionRefillSpeed(), refillAmmunitionFromObjectPos, refillAmmunitionFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == 1 && moduleData.useModuleAmmunition && !unitData.getUAVUnit()) && (unitData.getAmmunitionBagSize() > unitData.getAmmunitionAmount()))
            {
                UnitData ammunitionTransportUnitData = getFirstAmmunitionTankWithAmmunitionNearPos(unitData);
                if(ammunitionTransportUnitData != null)
                {
                    refillAmmunitionFromUnit(unitData, ammunitionTransportUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == 1 && moduleData.useModuleAmmunition && !unitData.getUAVUnit()) && (unitData.getAmmunitionTransportUnit() && unitData.getAmmunitionAmount() > 0))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullAmmunitionTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapAmmunitionToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill sandbag when it can:
            if((unitData.getActivity() == 1 && moduleData.useModuleSandbag && !unitData.getUAVUnit()) && (getRefillSandbagFromObjectSpeed(unitData.getPos()) > 0 && unitData.getSandbagTankSize() > unitData.getSandbagLevel()))
            {
                setSandbagRefillSpeed(unitData);
                refillSandbagFromObject(unitData, unitData.getCurrentSandbagRefillSpeed(), refillSandbagFromObjectPos, refillSandbagFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == 1 && moduleData.useModuleSandbag && !unitData.getUAVUnit()) && (unitData.getSandbagTankSize() > unitData.getSandbagLevel()))
            {
                UnitData sandbagTankUnitData = getFirstSandbagTankWithSandbagNearPos(unitData);
                if(sandbagTankUnitData != null)
                {
                    refillSandbagFromUnit(unitData, sandbagTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == 1 && moduleData.useModuleSandbag && !unitData.getUAVUnit()) && (unitData.getSandbagTankUnit() && unitData.getSandbagLevel() > 0))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullSandbagTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapSandbagToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill people when it can:
            if((unitData.getActivity() == 1 && moduleData.useModulePeople && !unitData.getUAVUnit()) && (getRefillPeopleFromObjectSpeed(unitData.getPos()) > 0 && unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()))
            {
                // People use an enter time in place of a refill speed. It is set just before being
                // passed on.
                setPeopleTransportEnterLeaveTime(unitData);
                refillPeopleFromObject(unitData, unitData.getCurrentPeopleTransportEnterTime(), refillPeopleFromObjectPos, refillPeopleFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == 1 && moduleData.useModulePeople && !unitData.getUAVUnit()) && (unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()))
            {
                UnitData peopleTankUnitData = getFirstPeopleTankWithPeopleNearPos(unitData);
                if(peopleTankUnitData != null)
                {
                    refillPeopleFromUnit(unitData, peopleTankUnitData, timeSeconds, timeString);
                }
            }
            // A transport carrying anyone hands people to the first nearby unit that has free
            // places.
            if((unitData.getActivity() == 1 && moduleData.useModulePeople && !unitData.getUAVUnit()) && (unitData.getPeopleTransportUnit() && unitData.getPeopleTransportNrOfPeople() > 0))
            {
                UnitData unitData2 = getFirstUnitWithNotFullPeopleTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapPeopleToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //let an idle UAV hover when it is not at its home base:
            if(unitData.getUAVUnit() && (unitData.getActivity() == 1 && (unitData.getPos().x != unitData.getUAVData().getHomeBasePos().x || unitData.getPos().y != unitData.getUAVData().getHomeBasePos().y)))
            {
                setUnitHover(unitData.getIDNr(), timeString);
            }

            //reset the activity data when no other activity was started:
            if(unitData.getActivity() == 1)
            {
                unitData.activityPos = new Point(-1,-1);
                unitData.activityUnit = -1;
                unitData.activityObject = -1;
                unitData.activitySpeed = 0.0f;
                unitData.activityDirection = -1.0f;
                unitData.activityEndTime = -1;
                unitData.activityRadie = -1.0f;

                //send the units being inactive:
                logUnitState(unitData, timeString);
                sendStateToRolesAndManagers(unitData, timeString);

                // UAVs are also reported idle to the UAV manager, after the common log and send.
                if(unitData.getUAVUnit())
                {
                    uavMgr.setUnitUnActive(unitData);
                }
            }

        }
    }

    /**
     * Starts a water refill from a map object with activity 6. activityObject holds the object
     * type and activityUnit is -1, which is the opposite of a refill from a unit.
     */
    public void refillWaterFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeSeconds, String timeString)
    {
        unitData.setCurrentWaterRefillSpeed(refillSpeed);
        unitData.setActivity(6, timeSeconds);

        //save the volumeLevel at which the refill starts:
        unitData.setWaterLevelActivityStartValue(unitData.getWaterLevel());

        unitData.setActivityStartTime(timeSeconds);

        // The Point is stored by reference, not copied. When the caller passes one of the shared
        // refill fields, the unit holds the same object as that field.
        unitData.activityPos = objectPos;
        unitData.activityUnit = -1;
        unitData.activityObject = objectType;
        unitData.activitySpeed = unitData.getCurrentWaterRefillSpeed();
        unitData.activityDirection = -1.0f;
        unitData.activityRadie = -1.0f;
        // No end time is fixed; the refill has no preset duration.
        unitData.activityEndTime = -1;

        //send the new state:
        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }
    /**
     * Starts a paired transfer. The refilling unit gets activity 6 and the tapping unit gets
     * activity 8, and each one records the other as its refill unit and activityUnit.
     */
    public void refillWaterFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //set the start of the refill activity to leading element:
        float currentRefillSpeed = Math.min(refillingUnitData.getWaterRefillSpeed(), tappingUnitData.getWaterRefillSpeed());
        refillingUnitData.setCurrentWaterRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentWaterRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(6, timeSeconds);

        //save the volumeLevel at which the refill starts:
        refillingUnitData.setWaterLevelActivityStartValue(refillingUnitData.getWaterLevel());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        // A unit-to-unit refill has no object, so only activityUnit identifies the partner.
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1.0f;
        refillingUnitData.activityRadie = -1.0f;
        refillingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        //set the start of the tap activity:
        tappingUnitData.setCurrentWaterRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentWaterTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(8, timeSeconds);

        //save the volumeLevel at which the refill starts:
        tappingUnitData.setWaterLevelActivityStartValue(tappingUnitData.getWaterLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1.0f;
        tappingUnitData.activityRadie = -1.0f;
        tappingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }
    /**
     * Tapping is the same paired start as refilling, seen from the tank unit. The argument order
     * stays (unit being filled, tapping unit).
     */
    public void tapWaterToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //do a similar refill method as to be refilled:
        refillWaterFromUnit(refillingUnitData, tappingUnitData, timeSeconds, timeString);
    }

    /**
     * Fuel counterpart of the water refill from an object, with activity 7.
     */
    public void refillFuelFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeSeconds, String timeString)
    {
        unitData.setCurrentFuelRefillSpeed(refillSpeed);
        unitData.setActivity(7, timeSeconds);

        //save the volumeLevel at which the refill starts:
        unitData.setFuelLevelActivityStartValue(unitData.getFuelLevel());

        unitData.setActivityStartTime(timeSeconds);

        unitData.activityPos = objectPos;
        unitData.activityUnit = -1;
        unitData.activityObject = objectType;
        unitData.activitySpeed = unitData.getCurrentFuelRefillSpeed();
        unitData.activityDirection = -1.0f;
        unitData.activityRadie = -1.0f;
        unitData.activityEndTime = -1;

        //send the new state:
        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }
    /**
     * Same pairing as for water, with fuel activities: 7 for the unit being filled and 9 for the
     * tapping unit.
     */
    public void refillFuelFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //set the start of the refill activity to leading element:
        float currentRefillSpeed = Math.min(refillingUnitData.getFuelRefillSpeed(), tappingUnitData.getFuelRefillSpeed());
        refillingUnitData.setCurrentFuelRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentFuelRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(7, timeSeconds);

        //save the volumeLevel at which the refill starts:
        refillingUnitData.setFuelLevelActivityStartValue(refillingUnitData.getFuelLevel());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1.0f;
        refillingUnitData.activityRadie = -1.0f;
        refillingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        //set the start of the tap activity:
        tappingUnitData.setCurrentFuelRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentFuelTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(9, timeSeconds);

        //save the volumeLevel at which the refill starts:
        tappingUnitData.setFuelLevelActivityStartValue(tappingUnitData.getFuelLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1.0f;
        tappingUnitData.activityRadie = -1.0f;
        tappingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }
    public void tapFuelToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //do a similar refill method as to be refilled:
        refillFuelFromUnit(refillingUnitData, tappingUnitData, timeSeconds, timeString);
    }

    /**
     * Power counterpart of the water refill from an object, with activity 13.
     */
    public void refillPowerFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeSeconds, String timeString)
    {
        unitData.setCurrentPowerRefillSpeed(refillSpeed);
        unitData.setActivity(13, timeSeconds);

        //save the volumeLevel at which the refill starts:
        unitData.setPowerLevelActivityStartValue(unitData.getPowerLevel());

        unitData.setActivityStartTime(timeSeconds);

        unitData.activityPos = objectPos;
        unitData.activityUnit = -1;
        unitData.activityObject = objectType;
        unitData.activitySpeed = unitData.getCurrentPowerRefillSpeed();
        unitData.activityDirection = -1.0f;
        unitData.activityRadie = -1.0f;
        unitData.activityEndTime = -1;

        //send the new state:
        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }
    /**
     * Same pairing as for water, with power activities: 13 for the unit being filled and 14 for
     * the tapping unit.
     */
    public void refillPowerFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //set the start of the refill activity to leading element:
        float currentRefillSpeed = Math.min(refillingUnitData.getPowerRefillSpeed(), tappingUnitData.getPowerRefillSpeed());
        refillingUnitData.setCurrentPowerRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentPowerRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(13, timeSeconds);

        //save the volumeLevel at which the refill starts:
        refillingUnitData.setPowerLevelActivityStartValue(refillingUnitData.getPowerLevel());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1.0f;
        refillingUnitData.activityRadie = -1.0f;
        refillingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        //set the start of the tap activity:
        tappingUnitData.setCurrentPowerRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentPowerTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(14, timeSeconds);

        //save the volumeLevel at which the refill starts:
        tappingUnitData.setPowerLevelActivityStartValue(tappingUnitData.getPowerLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1.0f;
        tappingUnitData.activityRadie = -1.0f;
        tappingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }
    public void tapPowerToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //do a similar refill method as to be refilled:
        refillPowerFromUnit(refillingUnitData, tappingUnitData, timeSeconds, timeString);
    }
}
