/*
 * Applies fire events to the objects on a grid map and carries out their destruction effects. Each
 * fire-state method takes a map position, looks up the object and its type in the object data and
 * type storages, and sets the object's state code. It also drops the object from the fire spread
 * field list when its type has that flag. Destruction happens either at once or through a type 9
 * event queued for a later simulation time, which comes back in through
 * setObjectDestroyedCalledByEventQueue. Destroying an object may then start fire or destroy units
 * around it through the fire and unit simulations, so all collaborators must be set before any
 * fire method is called.
 */
package weldelor.server.object;

import weldelor.global.destroyEffect.DestroyEffect;
import weldelor.global.destroyEffect.DestroyEffectStorage;
import weldelor.global.fireSpreadField.FireSpreadFieldStorage;
import weldelor.global.fire.FireConstantsInterface;
import weldelor.global.object.ObjectData;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectType;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.server.fire.FireSimulation;
import weldelor.server.sim.EventQueue;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.unit.UnitSimulation;
import weldelor.tools.module.ModuleData;

import java.awt.Point;
import java.util.logging.Logger;

public class ObjectSimulation {
	private Logger errorLog;
	private Logger infoLog;


	//server only
	public SimulationTimer timer;
	public void setTimer( SimulationTimer timer ){ this.timer = timer; }
	
	//server only
	private EventQueue eventQueue;
	public void setEventQueue( EventQueue eventQueue ){ this.eventQueue = eventQueue; }
	
	//server only
	private SessionLogInterface sessionLog;
	public void setSessionLog( SessionLogInterface sessionLog ){ this.sessionLog = sessionLog; }
	
	private ModuleData moduleData = null;
	public void setModuleData( ModuleData moduleData ){ this.moduleData = moduleData; }
	public ModuleData getModuleData(){ return this.moduleData; }
	
	//server only
	private UnitSimulation unitSimulation;
	public void setUnitSimulation( UnitSimulation unitSimulation ){ this.unitSimulation = unitSimulation; }
	
	//server only
	private FireSimulation fireSimulation;
	public void setFireSimulation( FireSimulation fireSimulation ){ this.fireSimulation = fireSimulation; }
	
	private FireSpreadFieldStorage fireSpreadFieldStorage;
	public void setFireSpreadFieldStorage( FireSpreadFieldStorage fireSpreadFieldStorage ){ 
		this.fireSpreadFieldStorage = fireSpreadFieldStorage; 
		this.fireSpreadFieldStorage.initLoggers(); //do not use doInit()
	}
	public FireSpreadFieldStorage getFireSpreadFieldStorage(){ return this.fireSpreadFieldStorage; }

	//server only
	private transient ObjectTypeStorage objectTypeStorage;
	public void setObjectTypeStorage( ObjectTypeStorage objectTypeStorage ){ this.objectTypeStorage = objectTypeStorage; }
	public ObjectTypeStorage getObjectTypeStorage(){ return this.objectTypeStorage; }
	
	//server only
	private transient ObjectDataStorage objectDataStorage;
	public void setObjectDataStorage( ObjectDataStorage objectDataStorage ){ this.objectDataStorage = objectDataStorage; }
	public ObjectDataStorage getObjectDataStorage(){ return this.objectDataStorage; }
	
	//server only
	private DestroyEffectStorage destroyEffectStorage;
	public void setDestroyEffectStorage( DestroyEffectStorage destroyEffectStorage ){ 
		this.destroyEffectStorage = destroyEffectStorage; 
		this.destroyEffectStorage.initLoggers(); //do not use doInit()
	}
	public DestroyEffectStorage getDestroyEffectStorage(){ return this.destroyEffectStorage; }
	
	
	
	

	/********************************************************************************************
	 * Initialisierungen
	 ********************************************************************************************/
	
	// Initialisation
	public ObjectSimulation(){
		// Loggers are looked up by name, so these are the same instances that other code gets for
		// "InfoLog" and "ErrorLog".
		this.infoLog = Logger.getLogger("InfoLog");
		this.errorLog = Logger.getLogger("ErrorLog");
	}
	
	// Initialisation
	public void doInit(){
	}
	
	

	/********************************************************************************************
	 * dispose
	 ********************************************************************************************/
	public void dispose(){
		this.closeAllGivenObjects();
	    this.closeAllCreatedObjects();
	}
	
	@Override
	protected void finalize() {
		this.closeAllGivenObjects();
	    this.closeAllCreatedObjects();
	}
	
	public void close() {
		this.closeAllGivenObjects();
	    this.closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects(){
	}
	
	private void closeAllCreatedObjects(){
	}
	
	

	/**
	 * Marks the object at pos as on fire, and ignores positions without an object. pos must lie
	 * inside the matrix, and the object's type must be found, because the type is used without a
	 * null check. If the type's destroy effect applies while burning, a destroyTime of 0 destroys
	 * the object now; otherwise a type 9 event is queued. Example: timeCounter 100 and destroyTime
	 * 30 give an event at 130.
	 */
	public void fireStart(Point pos){
		
		if(this.objectDataStorage.objectDataMatrix[pos.x][pos.y] != null){
			
			// state 2: on fire
			this.objectDataStorage.objectDataMatrix[pos.x][pos.y].setState(2);
			ObjectType objType = this.objectTypeStorage.getObjectTypeWithIDNr(this.objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]);

			if(objType.fireSpreadFieldActive){
				this.objectDataStorage.removeOjectDataWithFireSpreadFildArray(this.objectDataStorage.objectDataMatrix[pos.x][pos.y]);
			}
			
			if(objType.destroyEffectActive){
				DestroyEffect touchEffect = this.destroyEffectStorage.getDestroyEffectWithIDNr(objType.destroyEffectIDNr);
				if(touchEffect.getWhenInFire() == true){
					if(touchEffect.destroyTime == 0){
						this.objectDestroyed(pos);
					}else{
						// The cast to long when queueing drops any fraction of the summed time.
						float timeCount = this.timer.timeCounter + touchEffect.destroyTime;
						// event type 9: object destroyed
						this.eventQueue.insertEvent((long)timeCount, 9, 0, pos, new Point(0, 0));
					}
				}
			}
		}
	}
	
	/**
	 * Marks the object burned out. Unlike fireStart, an effect that applies when burned out
	 * destroys the object at once, with no delay from destroyTime.
	 */
	public void fireBurnedOut(Point pos){
		if(this.objectDataStorage.objectDataMatrix[pos.x][pos.y] != null){
			// state 4: burned out
			this.objectDataStorage.objectDataMatrix[pos.x][pos.y].setState(4);

			ObjectType objType = this.objectTypeStorage.getObjectTypeWithIDNr(this.objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]);

			if(objType.fireSpreadFieldActive){
				this.objectDataStorage.removeOjectDataWithFireSpreadFildArray(this.objectDataStorage.objectDataMatrix[pos.x][pos.y]);
			}

			if(objType.destroyEffectActive){
				DestroyEffect touchEffect = this.destroyEffectStorage.getDestroyEffectWithIDNr(objType.destroyEffectIDNr);
				if(touchEffect.getWhenFireBurnedOut() == true){
					this.objectDestroyed(pos);
				}
			}
		}
	}
	
	/**
	 * A closed out object only changes state and may leave the spread list; no destroy effect is
	 * checked here, and the type is found through the object's own typeIDNr.
	 */
	public void fireClosedOut(Point pos){
		if(this.objectDataStorage.objectDataMatrix[pos.x][pos.y] != null){
			// state 3: closed out
			this.objectDataStorage.objectDataMatrix[pos.x][pos.y].setState(3);
			if(this.objectTypeStorage.getObjectTypeWithIDNr(this.objectDataStorage.objectDataMatrix[pos.x][pos.y].typeIDNr).fireSpreadFieldActive){
				this.objectDataStorage.removeOjectDataWithFireSpreadFildArray(this.objectDataStorage.objectDataMatrix[pos.x][pos.y]);
			}
		}
	}
	
	/**
	 * A fire break sets state 5 and, as with a closed out fire, triggers no destroy effect.
	 */
	public void fireBreak(Point fireBreakPos){
		if(this.objectDataStorage.objectDataMatrix[fireBreakPos.x][fireBreakPos.y] != null){
			// state 5: fire break
			this.objectDataStorage.objectDataMatrix[fireBreakPos.x][fireBreakPos.y].setState(5);
			if(this.objectTypeStorage.getObjectTypeWithIDNr(this.objectDataStorage.objectDataMatrix[fireBreakPos.x][fireBreakPos.y].typeIDNr).fireSpreadFieldActive){
				this.objectDataStorage.removeOjectDataWithFireSpreadFildArray(this.objectDataStorage.objectDataMatrix[fireBreakPos.x][fireBreakPos.y]);
			}
		}
	}
	
	/**
	 * Target of the queued type 9 event. The object is destroyed only if its cell is still in the
	 * burning state in the fire map at that time, so a cell that has left that state by then
	 * leaves the object intact.
	 */
	public void setObjectDestroyedCalledByEventQueue(Point pos){
		// fire map state 2: on fire
		if(this.fireSimulation.fireMapMatrix[pos.x][pos.y] == FireConstantsInterface.StateBurning){
			this.objectDestroyed(pos);
		}
	}
	
	/**
	 * Flags the object destroyed and removes it from the spread list whatever its type's flag
	 * says. The destroy effect then applies: a fireTypeNr above 0 sets fire of that type around
	 * pos within fireRadie, and unitTypeIDNr 1 destroys units within the same radius. A missing
	 * object, type or effect ends the method without further action.
	 */
	public void objectDestroyed(Point pos){
		ObjectData obj = this.objectDataStorage.objectDataMatrix[pos.x][pos.y];
		if(obj != null){
			obj.destroyed = true;
			this.objectDataStorage.removeOjectDataWithFireSpreadFildArray(obj);
			ObjectType objType = this.objectTypeStorage.getObjectTypeWithIDNr(this.objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]);
			if(objType != null){
				DestroyEffect touchEffect;
				touchEffect = this.destroyEffectStorage.getDestroyEffectWithIDNr(objType.destroyEffectIDNr);
				if(touchEffect != null){
				
					if(touchEffect.fireTypeNr > 0){
						this.fireSimulation.setFireStateInArea(touchEffect.fireTypeNr, pos, touchEffect.fireRadie, true);
					}
				
					if(touchEffect.unitTypeIDNr == 1){
						this.unitSimulation.setUnitDestroyedInArea(pos, touchEffect.fireRadie);
					}
				}
			}
		}
	}

}
