package weldelor.client.ui.unit.unitInfoDisplay;
import weldelor.global.env.Environment;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineRow;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineStorage;
import weldelor.tools.module.ModuleData;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.event.ListSelectionListener;

/**
 * Holds one PropertyChangeListener type per supply rule. Each listener works on its public
 * unitData field and ignores the event's contents, so any property change fires exactly one step.
 * That step runs only while the matching module flag in moduleData is on. Every listener catches
 * all exceptions and logs a warning, so the source firing the event never sees a failure from
 * them.
 */
public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener {


    private Environment systemObjects_Env;

    /**
     * Starts as null. Until it is assigned, every listener throws at its module check, the outer
     * catch logs a warning, and no level changes.
     */
    private ModuleData moduleData = null;

    /*
     * WaterTap - propertyChange
     *
     * Lowers the unit's water level by its current tap speed.
     */
    class WaterTap implements PropertyChangeListener {
        /**
         * Must be set before the first event arrives. If it is null, the resulting exception is
         * caught and only logged.
         */
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                // The outer try covers the module check, including a null moduleData. The inner
                // try gives failures in the tap itself their own message.
                if (moduleData.useModuleLogisticsWater)  {
                    try {
                        // The cast truncates: a tap speed of 2.9 removes 2, and any speed below 1
                        // removes nothing.
                        int waterTapSpeed = (int) unitData.getCurrentWaterTapSpeed();     // tapping of supplies
                        // The result is written only if it is strictly above zero. A result of
                        // exactly 0 takes the else branch, which writes the same 0. Level 10 with
                        // speed 3 writes 7; with speed 12 it writes 0.
                        if (unitData.getWaterLevel() - waterTapSpeed > 0 && (unitData.getWaterLevel() - waterTapSpeed) <= unitData.getWaterTankSize())    {
                            unitData.setWaterLevel(unitData.getWaterLevel() - waterTapSpeed);
                        } else    {
                            unitData.setWaterLevel(0);
                        }
                    } catch (Exception e)    {
                        systemObjects_Env.getErrorLog().warning("Unable to tap water.");
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: WaterTap");
            }
        }
    }

    /*
     * FuelCountDown - propertyChange
     *
     * Counts the unit's fuel level down, not below zero.
     */
    private Vector fuelCountDownStorage = new Vector();
    class FuelCountDown implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleLogisticsFuel) {
                    // Countdowns keep fractions and do not truncate the speed: level 5.0 minus
                    // speed 0.25 writes 4.75.
                    float newFuelLevel = unitData.getFuelLevel() - unitData.getFuelLevelCountDownSpeed();

                    // Reaching exactly zero takes this branch; anything below zero is clamped to
                    // 0.
                    if (newFuelLevel >= 0) {
                        unitData.setFuelLevel(newFuelLevel);
                    } else {
                        unitData.setFuelLevel(0);
                    }
                }
            } catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: FuelCountDown");
            }
        }
    }

    /*
     * FuelRefill - propertyChange
     *
     * Raises the unit's fuel level by its current refill speed, up to the tank size.
     */
    private Vector fuelRefillStorage = new Vector();
    class FuelRefill implements PropertyChangeListener {

        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleLogisticsFuel)
                {
                    // The cast truncates the refill speed: 1.8 adds 1.
                    int fuelRefillSpeed = (int) unitData.getCurrentFuelRefillSpeed();     // Refill of supplies
                    // Capped at the tank size: level 95, speed 10 and tank size 100 writes 100,
                    // not 105.
                    if ((unitData.getFuelLevel() + fuelRefillSpeed) <= unitData.getFuelTankSize())  {
                        // The int cast drops any fractional part of the sum, so 10.5 plus 3 writes
                        // 13.
                        unitData.setFuelLevel((int) (unitData.getFuelLevel() + fuelRefillSpeed));
                    } else  {
                        unitData.setFuelLevel(unitData.getFuelTankSize());
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: FuelRefill");
            }
        }
    }

    /*
     * FuelTap - propertyChange
     *
     * Lowers the unit's fuel level by its current tap speed.
     */
    private Vector fuelTapStorage = new Vector();

    class FuelTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleLogisticsFuel)
                {
                    try {
                        int fuelTapSpeed = (int) unitData.getCurrentFuelTapSpeed();     // tapping of supplies
                        // Both differences are truncated to int before comparing. A remainder
                        // below 1 therefore counts as empty and is written as 0.
                        if ((int) (unitData.getFuelLevel() - fuelTapSpeed) > 0 && (int) (unitData.getFuelLevel() - fuelTapSpeed) <= unitData.getFuelTankSize())    {
                            unitData.setFuelLevel((int) (unitData.getFuelLevel() - fuelTapSpeed));
                        } else    {
                            unitData.setFuelLevel(0);
                        }
                    } catch (Exception e)    {
                        systemObjects_Env.getErrorLog().warning("Unable to tap fuel.");
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: FuelTap");
            }
        }
    }

    /*
     * PowerCountDown - propertyChange
     *
     * Counts the unit's power level down, not below zero.
     */
    private Vector powerCountDownStorage = new Vector();

    class PowerCountDown implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModulePower) {
                    // Same rule as FuelCountDown: fractions are kept and the floor is 0.
                    float newPowerLevel = unitData.getPowerLevel() - unitData.getPowerCountDownSpeed();

                    if (newPowerLevel >= 0) {
                        unitData.setPowerLevel(newPowerLevel);
                    } else {
                        unitData.setPowerLevel(0);
                    }
                }
            }
            catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PowerCountDown");
            }
        }
    }

    /*
     * PowerRefill - propertyChange
     *
     * Raises the unit's power level by its current refill speed, up to the tank size.
     */
    private Vector powerRefillStorage = new Vector();

    class PowerRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModulePower) {
                    int powerRefillSpeed = (int) unitData.getCurrentPowerRefillSpeed();     // Refill of supplies
                    // Capped at the power tank size, with the speed truncated to int first.
                    if ((unitData.getPowerLevel() + powerRefillSpeed) <= unitData.getPowerTankSize()) {
                        unitData.setPowerLevel((int) (unitData.getPowerLevel() + powerRefillSpeed));
                    } else {
                        unitData.setPowerLevel(unitData.getPowerTankSize());
                    }
                }
            }
            catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PowerRefill");
            }
        }
    }

    /*
     * PowerTap - propertyChange
     *
     * Lowers the unit's power level by its current tap speed.
     */
    private Vector powerTapStorage = new Vector();

    class PowerTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModulePower) {
                    try
                    {
                        int powerTapSpeed = (int) unitData.getCurrentPowerTapSpeed();     // tapping of supplies
                        // Same truncation as FuelTap: a remainder below 1 is written as 0.
                        if ((int) (unitData.getPowerLevel() - powerTapSpeed) > 0 && (int) (unitData.getPowerLevel() - powerTapSpeed) <= unitData.getPowerTankSize()) {
                            unitData.setPowerLevel((int) (unitData.getPowerLevel() - powerTapSpeed));
                        } else {
                            unitData.setPowerLevel(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog().warning("Unable to tap power.");
                    }
                }
            }
            catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PowerTap");
            }
        }
    }

    /*
     * AidCountDown - propertyChange
     *
     * Counts the unit's aid level down, not below zero.
     */
    private Vector aidCountDownStorage = new Vector();

    class AidCountDown implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleAid) {
                    // Same rule as FuelCountDown: fractions are kept and the floor is 0.
                    float newAidLevel = unitData.getAidLevel() - unitData.getAidCountDownSpeed();

                    if (newAidLevel >= 0) {
                        unitData.setAidLevel(newAidLevel);
                    } else {
                        unitData.setAidLevel(0);
                    }
                }
            }
            catch (Exception e){
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AidCountDown");
            }
        }
    }

    private Vector aidRefillStorage = new Vector();

    class AidRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleAid) {
                    int aidRefillSpeed = (int) unitData.getCurrentAidRefillSpeed();     // Refill of supplies
                    // Capped at the aid tank size, with the speed truncated to int first.
                    if ((unitData.getAidLevel() + aidRefillSpeed) <= unitData.getAidTankSize()) {
                        unitData.setAidLevel((int) (unitData.getAidLevel() + aidRefillSpeed));
                    } else {
                        unitData.setAidLevel(unitData.getAidTankSize());
                    }
                }
            }
            catch (Exception e){
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AidRefill");
            }
        }
    }

    /*
     * AidTap - propertyChange
     *
     * Lowers the unit's aid level by its current tap speed.
     */
    private Vector aidTapStorage = new Vector();

    class AidTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleAid) {
                    try
                    {
                        int aidTapSpeed = (int) unitData.getCurrentAidTapSpeed();     // tapping of supplies
                        // Same truncation as FuelTap: a remainder below 1 is written as 0.
                        if ((int) (unitData.getAidLevel() - aidTapSpeed) > 0 && (int) (unitData.getAidLevel() - aidTapSpeed) <= unitData.getAidTankSize()) {
                            unitData.setAidLevel((int) (unitData.getAidLevel() - aidTapSpeed));
                        } else {
                            unitData.setAidLevel(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog().warning("Unable to tap aid.");
                    }
                }
            }
            catch (Exception e){
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AidTap");
            }
        }
    }

    /*
     * ammunition Count Down - propertyChange
     *
     * Counts the unit's ammunition amount down, not below zero.
     */
    private Vector ammunitionCountDownStorage = new Vector();

    class AmmunitionCountDown implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleAmmunition) {
                    // Unlike the other countdowns, the difference is truncated to int. Amount 10
                    // minus speed 0.5 gives 9.5, which is stored as 9.
                    int newAmmunitionAmount = (int) (unitData.getAmmunitionAmount() - unitData.getAmmunitionCountDownSpeed());

                    if (newAmmunitionAmount >= 0) {
                        unitData.setAmmunitionAmount(newAmmunitionAmount);
                    } else {
                        unitData.setAmmunitionAmount(0);
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AmmunitionCountDown");
            }
        }
    }

    /*
     * ammunition Refill - propertyChange
     *
     * Raises the unit's ammunition amount by its current refill speed, up to the bag size.
     */
    private Vector ammunitionRefillStorage = new Vector();

    class AmmunitionRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleAmmunition) {
                    int ammunitionRefillSpeed = (int) unitData.getCurrentAmmunitionRefillSpeed();     // Refill of supplies
                    // Capped at the ammunition bag size: amount 28, speed 5 and bag size 30 writes
                    // 30.
                    if ((unitData.getAmmunitionAmount() + ammunitionRefillSpeed) <= unitData.getAmmunitionBagSize()) {
                        unitData.setAmmunitionAmount((int) (unitData.getAmmunitionAmount() + ammunitionRefillSpeed));
                    } else {
                        unitData.setAmmunitionAmount(unitData.getAmmunitionBagSize());
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AmmunitionRefill");
            }
        }
    }

    /*
     * ammunition Tap - propertyChange
     *
     * Lowers the unit's ammunition amount by its current tap speed.
     */
    private Vector ammunitionTapStorage = new Vector();

    class AmmunitionTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleAmmunition) {
                    try {
                        int ammunitionTapSpeed = (int) unitData.getCurrentAmmunitionTapSpeed();     // tapping of supplies
                        // A result of zero or below empties the ammunition: amount 3 with speed 4
                        // writes 0.
                        if ((unitData.getAmmunitionAmount() - ammunitionTapSpeed) > 0 && (unitData.getAmmunitionAmount() - ammunitionTapSpeed) <= unitData.getAmmunitionBagSize()) {
                            unitData.setAmmunitionAmount((unitData.getAmmunitionAmount() - ammunitionTapSpeed));
                        } else {
                            unitData.setAmmunitionAmount(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog().warning("Unable to tap ammunition.");
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AmmunitionTap");
            }
        }
    }

    /*
     * peopleTransport Enter Time - propertyChange
     *
     * Adds people to the unit's transport, up to its number of places.
     */
    private Vector peopleTransportEnterTimeStorage = new Vector();

    class PeopleTransportEnter implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModulePeople) {
                    // The enter "time" value is used as the number of people added per event. It
                    // is truncated to int, and the total is capped at the number of places.
                    int peopleTransportEnterTime = (int) unitData.getCurrentPeopleTransportEnterTime();     // people entering
                    if ((unitData.getPeopleTransportNrOfPeople() + peopleTransportEnterTime) <= unitData.getPeopleTransportNrOfPlaces()) {
                        unitData.setPeopleTransportNrOfPeople((int) (unitData.getPeopleTransportNrOfPeople() + peopleTransportEnterTime));
                    } else {
                        unitData.setPeopleTransportNrOfPeople(unitData.getPeopleTransportNrOfPlaces());
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PeopleTransportEnterTime");
            }
        }
    }

    /*
     * peopleTransport Leave Time - propertyChange
     *
     * Removes people from the unit's transport, not below zero.
     */
    private Vector peopleTransportLeaveTimeStorage = new Vector();

    class PeopleTransportLeave implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModulePeople) {
                    try {
                        // The leave value is the number of people removed per event, truncated to
                        // int. Places 8, people 5 and value 2 writes 3; value 5 or more writes 0.
                        int peopleTransportLeaveTimeSpeed = (int) unitData.getCurrentPeopleTransportLeaveTime();     // people leaving
                        if ((unitData.getPeopleTransportNrOfPeople() - peopleTransportLeaveTimeSpeed) > 0
                                && (unitData.getPeopleTransportNrOfPeople() - peopleTransportLeaveTimeSpeed) <= unitData.getPeopleTransportNrOfPlaces()) {
                            unitData.setPeopleTransportNrOfPeople((unitData.getPeopleTransportNrOfPeople() - peopleTransportLeaveTimeSpeed));
                        } else {
                            unitData.setPeopleTransportNrOfPeople(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog()
                                .warning("Unable to Transport Leave people.");
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PeopleTap");
            }
        }
    }

    /*
     * Sandbag - propertyChange
     *
     * Raises the unit's sandbag level by its current refill speed, up to the tank size.
     */
    private Vector sandbagRefillStorage = new Vector();

    class SandbagRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleSandbag) {
                    int sandbagRefillSpeed =
                            (int) unitData.getCurrentSandbagRefillSpeed();     // Refill of supplies
                    // Capped at the sandbag tank size, with the speed truncated to int first.
                    if ((unitData.getSandbagLevel() + sandbagRefillSpeed) <= unitData.getSandbagTankSize()) {
                        unitData.setSandbagLevel((int) (unitData.getSandbagLevel() + sandbagRefillSpeed));
                    } else {
                        unitData.setSandbagLevel(unitData.getSandbagTankSize());
                    }
                }
            }
            catch (Exception e){
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: SandbagRefill");
            }
        }
    }

    /*
     * Sandbag Tap - propertyChange
     *
     * Lowers the unit's sandbag level by its current tap speed.
     */
    private Vector sandbagTapStorage = new Vector();

    /**
     * Unit ID names in outline row order. createUnitInfoOutlineNames replaces this list rather
     * than appending to it.
     */
    private Vector unitInfoOutlineNames;

    class SandbagTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleSandbag) {
                    try {
                        int sandbagTapSpeed = (int) unitData.getCurrentSandbagTapSpeed();     // tapping of supplies
                        // Same truncation as FuelTap: a remainder below 1 is written as 0.
                        if ((int) (unitData.getSandbagLevel() - sandbagTapSpeed) > 0 && (int) (unitData.getSandbagLevel() - sandbagTapSpeed) <= unitData.getSandbagTankSize()) {
                            unitData.setSandbagLevel((int) (unitData.getSandbagLevel() - sandbagTapSpeed));
                        } else {
                            unitData.setSandbagLevel(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog().warning("Unable to tap sandbag.");
                    }
                }
            }
            catch (Exception e){
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: SandbagTap");
            }
        }
    }


    /**
     * Writes "Draining Power" into the ACTIVITY column of the unit's row, keyed by the unit's ID
     * name. If the column position cannot be found, a warning is logged and nothing is written.
     */
    public void setPowerDrainingActitivty(UnitData unitData)  {
        int activityColPos = 0;
        boolean activityColPosIsSet = false;
        if (!activityColPosIsSet)  {
            try {
                // Looked up on every call; the position is not kept between calls.
                activityColPos = getColPosIntInUnitInfoOutlinePanel("ACTIVITY");  // get position of ACTIVITY column
                activityColPosIsSet = true;
            } catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Unable to set string 'activityColPos'.");
            }
        }

        String text = "Draining Power";

        // Without this check a failed lookup would write into column 0, because activityColPos
        // keeps its initial value of 0.
        if (activityColPosIsSet)  {
            setNewStringToInfoDisplayOutlineAndDetailPanel(unitData.getIDName(), text, activityColPos, "ACTIVITY");
        }
    }


    /**
     * Rebuilds unitInfoOutlineNames from scratch. Names keep the storage row order and duplicates
     * are kept. A null storage leaves an empty list rather than null.
     */
    private void createUnitInfoOutlineNames(UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage)  {
        unitInfoOutlineNames = new Vector();

        if ( unitInfoDisplayOutlineStorage != null )  {
            // first get the vector from the storage object
            Vector outlineRowVector = unitInfoDisplayOutlineStorage.getUnitInfoDisplayOutlineRowVector();

            // now get each row
            for (int i=0; i < outlineRowVector.size(); i++)  {
                // A ClassCastException is thrown if the vector holds anything other than
                // UnitInfoDisplayOutlineRow, and nothing here catches it.
                UnitInfoDisplayOutlineRow outlineRow = ( UnitInfoDisplayOutlineRow ) outlineRowVector.elementAt(i);
                // get the name from this row object
                String newUnitInfoOutlineName = outlineRow.getUnitIDName();
                // add the name to the outline names vector
                unitInfoOutlineNames.add(newUnitInfoOutlineName);
            }
        }
    }

}
