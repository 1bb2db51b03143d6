package weldelor.server.unit;

import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.UnitSimulationData;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.module.ModuleData;
import java.awt.Point;
import java.util.logging.Logger;

/***
*** CLASS: UnitSimulation
***/
public class UnitSimulation implements UnitConstants {

    /**
     * Every caught failure in this class is reported here as a warning, and the simulation
     * continues.
     */
    private Logger errorLog;
    /**
     * timeCounter minus a unit's activity start time is the elapsed time used in every refill
     * amount. timeString is passed when a unit is set inactive.
     */
    private SimulationTimer simulationTimer;

        /**
         * Stays null until assigned. Both refill speed methods read it inside their try blocks, so
         * a null here only produces a logged warning.
         */
        private ModuleData moduleData = null;
    private UnitDataStorage unitDataStorage;
    private transient ObjectDataStorage objectDataStorage;
    private transient ObjectTypeStorage objectTypeStorage;

    private UnitSimulationData unitSimulationData;

        private void ammunitionRefill(UnitData unitData){

                try{
                        // A positive object speed at the position takes this branch even when a
                        // tapping unit is linked. In that case only this unit's amount changes.
                        if(getRefillAmmunitionFromObjectSpeed(unitData.getPos()) > 0){

                                //units from bunkers, trains etc.
                                int newAmmunitionAmount = (int)(unitData.getAmmunitionAmountActivityStartValue() + unitData.getCurrentAmmunitionRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                                
                                // The amount is recomputed each call from the value at activity
                                // start plus speed times elapsed time, not added to the current
                                // amount, so repeated calls do not pile up rounding. The int cast
                                // drops the fraction: start 10, speed 1.5, 3 time units gives
                                // 14.5, stored as 14.
                                if (newAmmunitionAmount < unitData.getAmmunitionBagSize()){
                                        unitData.setAmmunitionAmount(newAmmunitionAmount);
                                        
                                }else{
                                        unitData.setAmmunitionAmount(unitData.getAmmunitionBagSize());
                                        unitData.setCurrentAmmunitionRefillSpeed(0);
                                        //This unit is done and is set unactive.
                                                setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                }//else for if (newAmmunitionAmount < unitData.getAmmunitionBagSize())

                        }else{
                        
                                UnitData unitDataTappingAmmunition = unitData.getCurrentAmmunitionRefillUnit();
                                
                                if(unitDataTappingAmmunition != null){
                                        
                                        int newRefilAmmunitionAmount = (int)(unitData.getAmmunitionAmountActivityStartValue() + unitData.getCurrentAmmunitionRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                                        // Both amounts move by the same quantity: the refilled
                                        // unit's speed times the time since the refilled unit's
                                        // activity start, so their total is unchanged. Example:
                                        // refill start 10, tapper start 50, speed 2, 5 elapsed
                                        // gives refill 20 and tapper 40.
                                        int newTappingAmmunitionAmount = (int)(unitDataTappingAmmunition.getAmmunitionAmountActivityStartValue() - unitData.getCurrentAmmunitionRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime())); //currentAmmunitionRefillSpeed is refill amount per second and we use the same value for tapping
                                        
                                        //Clamp both amounts: the tapping unit cannot go below zero,
                                        //and overflow of the refilled unit goes back to the tapping unit
                                        if(newTappingAmmunitionAmount < 0){
                                                // A negative tapper amount is the part it could not
                                                // supply, so it is taken back from the refilled
                                                // unit. Example: refill start 10, tapper start 4,
                                                // speed 2, 5 elapsed gives 20 and -6, which become
                                                // 14 and 0.
                                                newRefilAmmunitionAmount += newTappingAmmunitionAmount;
                                                newTappingAmmunitionAmount = 0;
                                        }//if(newTappingAmmunitionAmount < 0)
                                        
                                        if(newRefilAmmunitionAmount > unitData.getAmmunitionBagSize()){
                                                // Anything above the bag size goes back to the
                                                // tapper. This runs after the zero clamp, so the
                                                // tapper can end above zero again. Example: bag size
                                                // 15 and refill 20 give 5 back to the tapper and
                                                // leave the refill at 15.
                                                newTappingAmmunitionAmount = newTappingAmmunitionAmount + newRefilAmmunitionAmount - unitData.getAmmunitionBagSize();
                                                newRefilAmmunitionAmount = unitData.getAmmunitionBagSize();
                                        }//if(newRefilAmmunitionAmount > unitData.getAmmunitionBagSize())
                                        
                                        unitData.setAmmunitionAmount(newRefilAmmunitionAmount);
                                        unitDataTappingAmmunition.setAmmunitionAmount(newTappingAmmunitionAmount);
                                        
                                        // The clamp above stores the bag size itself, so this
                                        // equality holds once the refilled unit is full. Both
                                        // links and speeds are then cleared and both units set
                                        // inactive. The refilled unit loses its refill speed and
                                        // the tapper its tap speed.
                                        if (unitData.getAmmunitionAmount() == unitData.getAmmunitionBagSize()){
                                                
                                                unitData.setCurrentAmmunitionRefillUnit(null);
                                                unitDataTappingAmmunition.setCurrentAmmunitionRefillUnit(null);
                                                unitData.setCurrentAmmunitionRefillSpeed(0);
                                                unitDataTappingAmmunition.setCurrentAmmunitionTapSpeed(0);
                                                setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                                setUnitUnActive(unitDataTappingAmmunition.getIDNr(), simulationTimer.timeString);
                                                
                                        }else{
                                        
                                                // Checked only when the refilled unit is not full.
                                                // An empty tapper ends the transfer with the same
                                                // reset as a full bag.
                                                if (unitDataTappingAmmunition.getAmmunitionAmount() <= 0 ){
                                                        
                                                        unitData.setCurrentAmmunitionRefillUnit(null);
                                                        unitDataTappingAmmunition.setCurrentAmmunitionRefillUnit(null);
                                                        unitData.setCurrentAmmunitionRefillSpeed(0);
                                                        unitDataTappingAmmunition.setCurrentAmmunitionTapSpeed(0);
                                                        setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                                        setUnitUnActive(unitDataTappingAmmunition.getIDNr(), simulationTimer.timeString);
                                                        
                                                }//if (unitDataTappingAmmunition.getAmmunitionAmount() <= 0 )
                                                
                                        }//else
                                        
                                }//if(unitDataTappingAmmunition != null)
                                
                        }//else
                        
                }catch(Exception e){
                
                        // Exceptions are only logged, so setters that already ran stay applied.
                        // For example, the refilled unit may be updated while the tapper is not.
                        errorLog.warning("Unable to refill ammunition level.");
                        
                }//catch(Exception e)
                
        }//ammunitionRefill(UnitData unitData)

        /**
         * Only when useModuleAmmunition is set. The speed is reset to 0 first, so a unit with no
         * supplier ends at 0. A transport unit on the exact same position takes priority over any
         * object, whatever ammunitionRefillOnPosType is. Any failure, including a null moduleData,
         * is only logged.
         */
        private void setAmmunitionRefillSpeed(UnitData unitData){

                try{

                        if(moduleData.useModuleAmmunition == true){

                                UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                                unitData.setCurrentAmmunitionRefillSpeed(0);
                                UnitData unitDataTappingAmmunition = null;
                                
                                
                                //Ammunition refill/tap unit
                                for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                        
                                        // Only the position and the transport flag are tested. The
                                        // transport unit's activity and ammunition are not checked
                                        // here.
                                        if ((unitData.getPos().equals(unitArray[unitIndex].getPos())) && (unitArray[unitIndex].getAmmunitionTransportUnit() == true) ){

                                                unitDataTappingAmmunition = unitArray[unitIndex];
                                                // The slower side limits the transfer. Example: unit
                                                // speed 3 and transport speed 5 give 3. Setting the
                                                // index to the length stops at the first match in
                                                // storage order.
                                                unitData.setCurrentAmmunitionRefillSpeed(Math.min(unitData.getAmmunitionRefillSpeed(),unitDataTappingAmmunition.getAmmunitionRefillSpeed()));
                                                //ends the loop after the first match
                                                unitIndex = unitArray.length;

                                        }//if
                                        
                                }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                                
                                if (unitDataTappingAmmunition == null){
                                        
                                        // This call also updates refillAmmunitionFromObjectPos and
                                        // refillAmmunitionFromObjectType. An object speed of 0
                                        // leaves the current speed at 0.
                                        float speed1 = getRefillAmmunitionFromObjectSpeed(unitData.getPos());
                                        float speed2 = unitData.getAmmunitionRefillSpeed();
                                        unitData.setCurrentAmmunitionRefillSpeed(Math.min(speed1, speed2));
                                        
                                }//if (unitDataTappingAmmunition == null)
                                
                        }//if(moduleData.useModuleAmmunition == true)
                        
                }catch(Exception e){

                        errorLog.warning("Unable to set ammunitionRefillSpeed.");

                }//catch

        }//setAmmunitionRefillSpeed

        /**
         * Returns the first unit in storage order, other than the transport unit itself, that has
         * activity 1 and less ammunition than its bag size. Returns null if there is none. With
         * ammunitionRefillOnPosType 1 the unit must share the position. Otherwise it must be one
         * of the four orthogonal neighbours, and the same tile does not count.
         */
        public UnitData getFirstUnitWithNotFullAmmunitionTankNearPos(UnitData ammunitionTransportUnitData){

                if(unitSimulationData.ammunitionRefillOnPosType == 1){//if units must be on same position
                        
                        //Checks if there are other units without full ammunition in the unit's position
                        UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(ammunitionTransportUnitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){

                                if(unitArray[unitIndex].getPos().equals(ammunitionTransportUnitData.getPos()) == true && unitArray[unitIndex].getActivity() == 1 &&
                                   unitArray[unitIndex].getAmmunitionAmount() < unitArray[unitIndex].getAmmunitionBagSize())
                                        return unitArray[unitIndex];

                        }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                        
                }else{
                
                        UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(ammunitionTransportUnitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                                
                                // Example: a transport unit at (4,7) matches units at (3,7),
                                // (5,7), (4,6) and (4,8), but not (4,7) or diagonal cells such as
                                // (5,8).
                                if(
                                   unitArray[unitIndex].getActivity() == 1
                                   && (
                                        (unitArray[unitIndex].getPos().getX()-1 == ammunitionTransportUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == ammunitionTransportUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX()+1 == ammunitionTransportUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == ammunitionTransportUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == ammunitionTransportUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()-1 == ammunitionTransportUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == ammunitionTransportUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()+1 == ammunitionTransportUnitData.getPos().getY())
                                        )
                                   && unitArray[unitIndex].getAmmunitionAmount() < unitArray[unitIndex].getAmmunitionBagSize()
                                   ){
                                          
                                        return unitArray[unitIndex];
                                        
                                }//if

                        }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                                        
                }//else
                
                return null;

        }//getFirstUnitWithNotFullAmmunitionTankNearPos
        
        /**
         * Mirror search: the first other unit that is an ammunition transport unit, has activity 1
         * and holds more than 0 ammunition, on the same tile or on an orthogonal neighbour,
         * depending on ammunitionRefillOnPosType. Returns null if there is none.
         */
        public UnitData getFirstAmmunitionTankWithAmmunitionNearPos(UnitData unitData){
        
                if(unitSimulationData.ammunitionRefillOnPosType == 1){//if units must be on same position
                
                        //Checks if there are other ammunition transport units with ammunition in the unit's position
                        UnitData[] unitArray=unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                
                                if(
                                   unitArray[unitIndex].getAmmunitionTransportUnit() == true
                                   && unitArray[unitIndex].getActivity() == 1
                                   && unitArray[unitIndex].getPos().equals(unitData.getPos()) == true
                                   && unitArray[unitIndex].getAmmunitionAmount() > 0
                                   ){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for
                        
                }else{
                
                        UnitData[] unitArray=unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                
                                if(
                                   unitArray[unitIndex].getAmmunitionTransportUnit() == true
                                   && unitArray[unitIndex].getActivity() == 1
                                   && (
                                        (unitArray[unitIndex].getPos().getX()-1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX()+1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY()-1 == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY()+1 == unitData.getPos().getY())
                                        )
                                   && unitArray[unitIndex].getAmmunitionAmount() > 0
                                   ){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for
                                        
                }//else
                
                return null;

        }//getFirstAmmunitionTankWithAmmunitionNearPos
        
        /**
         * These fields record the object that supplied the last refill speed found. They hold
         * (-1,-1) and -1 until the first object is found.
         */
        Point refillAmmunitionFromObjectPos = new Point(-1, -1);
        int refillAmmunitionFromObjectType = -1;
        /**
         * Returns the ammunitionRefillSpeed of an object's type, or 0 when no usable object is
         * found. With ammunitionRefillOnPosType 1 only the object on pos counts. Otherwise only
         * the four orthogonal neighbours count, and pos must be at least one cell inside both
         * matrices. The two refillAmmunitionFromObject fields are set as a side effect and keep
         * their old values when nothing is found.
         */
        public float getRefillAmmunitionFromObjectSpeed(Point pos){

                if (unitSimulationData.ammunitionRefillOnPosType == 1){ //if refill ammunition only in same position

                        // A null or destroyed object gives speed 0. The speed comes from the type
                        // in objectTypeIDNrMatrix, while the recorded type comes from the object's
                        // own typeIDNr.
                        if ((objectDataStorage.objectDataMatrix[pos.x][pos.y] != null) && (objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed == false) ){

                                // This stores the caller's Point object itself, so later changes
                                // to pos also show in this field. The neighbour branch stores new
                                // Points instead.
                                refillAmmunitionFromObjectPos = pos;
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y].typeIDNr;
                                return objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]).ammunitionRefillSpeed;
                                
                        }else{
                        
                                return 0;
                        
                        }//else
                        
                }else{

                        // Starting at 0 means no usable neighbour returns 0, and a neighbour whose
                        // speed is 0 or less is never chosen.
                        float fastestRefill = 0;
                        float testSpeed = 0;

                        if ((objectDataStorage.objectDataMatrix[pos.x-1][pos.y] != null) && (objectDataStorage.objectDataMatrix[pos.x-1][pos.y].destroyed == false) ){
                                
                                fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x-1][pos.y]).ammunitionRefillSpeed;
                                refillAmmunitionFromObjectPos = new Point(pos.x-1,pos.y);
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x-1][pos.y].typeIDNr;
                                
                        }//if
                        
                        if ((objectDataStorage.objectDataMatrix[pos.x+1][pos.y] != null) && (objectDataStorage.objectDataMatrix[pos.x+1][pos.y].destroyed == false) ){
                                
                                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x+1][pos.y]).ammunitionRefillSpeed;
                                
                        }//if
                        
                        // A strict greater-than keeps the earlier neighbour on a tie. Neighbours
                        // are checked in the order x-1, x+1, y+1, y-1.
                        if (testSpeed > fastestRefill){
                                
                                fastestRefill = testSpeed;
                                refillAmmunitionFromObjectPos = new Point(pos.x+1,pos.y);
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x+1][pos.y].typeIDNr;
                                
                        }// if (testSpeed > fastestRefill)
                        
                        if ((objectDataStorage.objectDataMatrix[pos.x][pos.y+1] != null) && (objectDataStorage.objectDataMatrix[pos.x][pos.y+1].destroyed == false) ){

                                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y+1]).ammunitionRefillSpeed;
                                
                        }//if
                        
                        if (testSpeed > fastestRefill){
                                
                                fastestRefill = testSpeed;
                                refillAmmunitionFromObjectPos = new Point(pos.x,pos.y+1);
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y+1].typeIDNr;
                                
                        }// if (testSpeed > fastestRefill)
                        
                        if ((objectDataStorage.objectDataMatrix[pos.x][pos.y-1] != null) && (objectDataStorage.objectDataMatrix[pos.x][pos.y-1].destroyed == false) ){
                                
                                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y-1]).ammunitionRefillSpeed;
                                
                        }//if
                        
                        if (testSpeed > fastestRefill){
                                
                                fastestRefill = testSpeed;
                                refillAmmunitionFromObjectPos = new Point(pos.x,pos.y-1);
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y-1].typeIDNr;
                                
                        }// if (testSpeed > fastestRefill)
                        
                        return fastestRefill;
                        
                }//else
                
        }//getRefillAmmunitionFromObjectSpeed

        /**
         * Same scheme as ammunitionRefill, but levels stay float and use the sandbag tank size.
         * Any exception is logged and leaves whatever setters already ran in effect.
         */
        private void sandbagRefill(UnitData unitData){

                try{
                        if(getRefillSandbagFromObjectSpeed(unitData.getPos()) > 0){

                                //units from bunkers, trains etc.
                                float newSandbagLevel = unitData.getSandbagLevelActivityStartValue() + unitData.getCurrentSandbagRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime());
                                
                                // Recomputed from the start value and the elapsed time on each
                                // call, not added to the current level.
                                if(newSandbagLevel < unitData.getSandbagTankSize()){
                                        unitData.setSandbagLevel(newSandbagLevel);
                                        
                                }else{
                                        unitData.setSandbagLevel(unitData.getSandbagTankSize());
                                        unitData.setCurrentSandbagRefillSpeed(0);
                                        //This unit is done and is set unactive.
                                                setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                        
                                }//else for if (newSandbagLevel < unitData.getSandbagTankSize())

                        }else{
                        
                                UnitData unitDataTappingSandbag = unitData.getCurrentSandbagRefillUnit();
                                
                                if(unitDataTappingSandbag != null){
                                
                                        float newRefilSandbagLevel = unitData.getSandbagLevelActivityStartValue() + unitData.getCurrentSandbagRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime());
                                        // Same transfer as ammunition but in float with no
                                        // truncation. Example: refill start 2.5, tapper start 6,
                                        // speed 0.5, 4 elapsed gives 4.5 and 4.
                                        float newTappingSandbagLevel = unitDataTappingSandbag.getSandbagLevelActivityStartValue() - unitData.getCurrentSandbagRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()); //currentSandbagRefillSpeed is refill amount per second and we use the same value for tapping
                                        
                                        //Clamp both levels: the tapping unit cannot go below zero,
                                        //and overflow of the refilled unit goes back to the tapping unit
                                        if(newTappingSandbagLevel < 0){
                                                // A negative tapper level is the part it could not
                                                // supply, so the refilled unit gains only what the
                                                // tapper held. Example: start levels 1 and 1.5 with
                                                // 2 moved give 3 and -0.5, which become 2.5 and 0.
                                                newRefilSandbagLevel += newTappingSandbagLevel;
                                                newTappingSandbagLevel = 0;
                                                
                                        }//if(newTappingSandbagLevel < 0)
                                        
                                        if(newRefilSandbagLevel > unitData.getSandbagTankSize()) {
                                                // The excess over the tank size goes back to the
                                                // tapper. This runs after the zero clamp, so the
                                                // tapper can end above zero again.
                                                newTappingSandbagLevel = newTappingSandbagLevel + newRefilSandbagLevel - unitData.getSandbagTankSize();
                                                newRefilSandbagLevel = unitData.getSandbagTankSize();
                                                
                                        }//if(newRefilSandbagLevel > unitData.getSandbagTankSize())
                                        
                                        unitData.setSandbagLevel(newRefilSandbagLevel);
                                        unitDataTappingSandbag.setSandbagLevel(newTappingSandbagLevel);
                                                        
                                        // The clamp above stores the tank size itself, so this
                                        // comparison holds once the unit is full. Both units are
                                        // then unlinked, their speeds zeroed and both set
                                        // inactive.
                                        if (unitData.getSandbagLevel() == unitData.getSandbagTankSize() ){
        
                                                unitData.setCurrentSandbagRefillUnit(null);
                                                unitDataTappingSandbag.setCurrentSandbagRefillUnit(null);
                                                unitData.setCurrentSandbagRefillSpeed(0);
                                                unitDataTappingSandbag.setCurrentSandbagTapSpeed(0);
                                                setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                                setUnitUnActive(unitDataTappingSandbag.getIDNr(), simulationTimer.timeString);
                                                
                                        }else{
                                                
                                                // Checked only when the refilled unit is not full.
                                                // An empty tapper ends the transfer the same way.
                                                if (unitDataTappingSandbag.getSandbagLevel() <= 0 ){
                                                        
                                                        unitData.setCurrentSandbagRefillUnit(null);
                                                        unitDataTappingSandbag.setCurrentSandbagRefillUnit(null);
                                                        unitData.setCurrentSandbagRefillSpeed(0);
                                                        unitDataTappingSandbag.setCurrentSandbagTapSpeed(0);
                                                        setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                                        setUnitUnActive(unitDataTappingSandbag.getIDNr(), simulationTimer.timeString);
                                                        
                                                }//if (unitDataTappingSandbag.getSandbagLevel() <= 0 )
                                                
                                        }//else
                                        
                                }//if(unitDataTappingSandbag != null)
                                
                        }//else
                        
                }catch(Exception e){
                
                        errorLog.warning("Unable to refill sandbag level.");
                        
                }//catch(Exception e)

        }//sandbagRefill(UnitData unitData)

        /**
         * Mirrors setAmmunitionRefillSpeed: reset to 0, then the first sandbag tank unit on the
         * exact same position, otherwise the object speed, always capped by the unit's own refill
         * speed.
         */
        private void setSandbagRefillSpeed(UnitData unitData){

                try{

                        if( moduleData.useModuleSandbag == true ){

                                UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                                unitData.setCurrentSandbagRefillSpeed(0);
                                UnitData unitDataTappingSandbag = null;
                                
                                //Sandbag refill/tap unit
                                for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){

                                        if ( (unitData.getPos().equals(unitArray[unitIndex].getPos())) && (unitArray[unitIndex].getSandbagTankUnit() == true) ){

                                                unitDataTappingSandbag = unitArray[unitIndex];
                                                // The slower of the two units limits the transfer,
                                                // and the loop ends at the first match in storage
                                                // order.
                                                unitData.setCurrentSandbagRefillSpeed(Math.min(unitData.getSandbagRefillSpeed(),unitDataTappingSandbag.getSandbagRefillSpeed()));
                                                //ends the loop after the first match
                                                unitIndex = unitArray.length;

                                        }//if
                                        
                                }//for
                                
                                // When no sandbag tank unit shares the position, the object speed
                                // decides, and 0 from the object leaves the speed at 0.
                                if (unitDataTappingSandbag == null){
                                        
                                        float speed1 = getRefillSandbagFromObjectSpeed(unitData.getPos());
                                        float speed2 = unitData.getSandbagRefillSpeed();
                                        unitData.setCurrentSandbagRefillSpeed(Math.min(speed1, speed2));
                                        
                                }//if (unitDataTappingSandbag == null)
                                
                        }//if(moduleData.useModuleSandbag == true)
                        
                }catch(Exception e){

                        errorLog.warning("Unable to set sandbagRefillSpeed.");

                }//catch

        }//setSandbagRefillSpeed

        /**
         * Returns the first other unit with activity 1 whose sandbag level is below its tank size,
         * on the same tile or on an orthogonal neighbour depending on sandbagRefillOnPosType.
         * Returns null if there is none.
         */
        public UnitData getFirstUnitWithNotFullSandbagTankNearPos(UnitData sandbagTankUnitData){

                if(unitSimulationData.sandbagRefillOnPosType == 1){//if units must be on same position
                        
                        //Checks if there are other units without full sandbag tank in the unit's position
                        UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(sandbagTankUnitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){

                                if(unitArray[unitIndex].getPos().equals(sandbagTankUnitData.getPos()) == true && unitArray[unitIndex].getActivity() == 1 &&
                                   unitArray[unitIndex].getSandbagLevel() < unitArray[unitIndex].getSandbagTankSize()){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                        
                }else{
                
                        UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(sandbagTankUnitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                                
                                if(
                                   unitArray[unitIndex].getActivity() == 1
                                   && (
                                        (unitArray[unitIndex].getPos().getX()-1 == sandbagTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == sandbagTankUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX()+1 == sandbagTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == sandbagTankUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == sandbagTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()-1 == sandbagTankUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == sandbagTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()+1 == sandbagTankUnitData.getPos().getY())
                                        )
                                   && unitArray[unitIndex].getSandbagLevel() < unitArray[unitIndex].getSandbagTankSize()
                                   ){
                                          
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                        
                }//else
                
                return null;

        }//getFirstUnitWithNotFullSandbagTankNearPos

        /**
         * Returns the first other sandbag tank unit with activity 1 and a level above 0, on the
         * same tile or an orthogonal neighbour depending on sandbagRefillOnPosType. Returns null
         * if there is none.
         */
        public UnitData getFirstSandbagTankWithSandbagNearPos(UnitData unitData){

                if(unitSimulationData.sandbagRefillOnPosType == 1){//if units must be on same position
                
                        UnitData[] unitArray=unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                
                                if(
                                   unitArray[unitIndex].getSandbagTankUnit()
                                   && unitArray[unitIndex].getActivity() == 1
                                   && unitArray[unitIndex].getPos().equals(unitData.getPos())
                                   && unitArray[unitIndex].getSandbagLevel() > 0
                                   ){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for
                        
                }else{
                
                        UnitData[] unitArray=unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                
                                if(
                                   unitArray[unitIndex].getSandbagTankUnit() == true
                                   && unitArray[unitIndex].getActivity() == 1
                                   && (
                                        (unitArray[unitIndex].getPos().getX()-1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX()+1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY()-1 == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY()+1 == unitData.getPos().getY())
                                        )
                                   && unitArray[unitIndex].getSandbagLevel() > 0
                                   ){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for
                                        
                }//else
                
                return null;

        }//getFirstSandbagTankWithSandbagNearPos

        /////////////Sandbag

        Point refillSandbagFromObjectPos = new Point(-1, -1);
        /**
         * Sandbag counterparts of the ammunition object fields, holding (-1,-1) and -1 until an
         * object is found.
         */
        int refillSandbagFromObjectType = -1;

} //end UnitSimulation
