/*
 * Simulates fire spreading across a grid map on the server, one state per cell held in
 * fireMapMatrix. Igniting a cell schedules ignition events on the shared EventQueue for each of
 * its eight neighbours that can still burn. Each time is scaled by the neighbour's ignite value, a
 * wind-weighted distance factor and, optionally, fire spread fields. A burn-out event follows the
 * last of these. Every state change is pushed to the object, unit and optional person simulations,
 * broadcast to managers and roles, and written to the session log. Collaborators arrive through
 * setters and must all be set before init and before any state change.
 */
package weldelor.server.fire;

import weldelor.global.fire.FireConstantsInterface;
import weldelor.global.fire.FireSimulationData;
import weldelor.global.fire.FireState;
import weldelor.global.fireSpreadField.FireSpreadFieldStorage;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapData;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitDataStorage;
import weldelor.server.object.ObjectSimulation;
import weldelor.server.person.PersonSimulation;
import weldelor.server.server.Server;
import weldelor.server.sim.EventQueue;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.unit.UnitSimulation;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;

import java.awt.Dimension;
import java.awt.Point;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Logger;

public class FireSimulation implements FireConstantsInterface {
   private Logger errorLog, infoLog;
   private UnitDataStorage unitDataStorage;
   private transient ObjectTypeStorage objectTypeStorage;
   private transient ObjectDataStorage objectDataStorage;
   private transient ObjectSimulation objectSimulation;
   private FireSpreadFieldStorage fireSpreadFieldStorage;
   
   public void setUnitDataStorage(UnitDataStorage unitDataStorage) {
   		this.unitDataStorage = unitDataStorage;
   }

   public void setObjectTypeStorage(ObjectTypeStorage objectTypeStorage) {
      this.objectTypeStorage = objectTypeStorage;
   }
   
   public ObjectTypeStorage getObjectTypeStorage() {
      return objectTypeStorage;
   }

   public void setObjectDataStorage(ObjectDataStorage objectDataStorage) {
      this.objectDataStorage = objectDataStorage;
   }
   
   public ObjectDataStorage getObjectDataStorage() {
      return objectDataStorage;
   }

   public void setObjectSimulation(ObjectSimulation  objectSimulation) {
      this.objectSimulation = objectSimulation;
   }
   
   public ObjectSimulation getObjectSimulation() {
      return objectSimulation;
   }

	/**
	 * Calls initLoggers on the given storage, so a null argument throws here instead of later.
	 */
	public void setFireSpreadFieldStorage(FireSpreadFieldStorage fireSpreadFieldStorage) {
		this.fireSpreadFieldStorage = fireSpreadFieldStorage;
		fireSpreadFieldStorage.initLoggers();
	}
	
	public FireSpreadFieldStorage getFireSpreadFieldStorage() {
		return fireSpreadFieldStorage;
	}
 
// -----------------------------------------------------------------------------
// Pointers to given objects
// -----------------------------------------------------------------------------
   private ModuleData moduleData                = null;
   private MapData mapData;
   private SessionLogInterface sessionLog;
   private Server server;
   private ManagerDataStorage managerDataStorage;
   private RoleDataStorage roleDataStorage;
   private EventQueue eventQueue;
   public SimulationTimer simulationTimer;
  
   public void setModuleData(ModuleData moduleData) {
       this.moduleData = moduleData;
   }
   
   public ModuleData getModuleData() {
	   return moduleData;
   }
   
   public void setMapData(MapData mapData) {
      this.mapData = mapData;
   }
    
   public void setSessionLog(SessionLogInterface sessionLog) {
      this.sessionLog = sessionLog;
   }

   public void setServer(Server server) {
      this.server = server;
   }

   public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
      this.managerDataStorage = managerDataStorage;
   }

   public void setRoleDataStorage(RoleDataStorage roleDataStorage) {
      this.roleDataStorage = roleDataStorage;
   }

   public RoleDataStorage getRoleDataStorage() {
      return roleDataStorage;
   }

   public void setEventQueue(EventQueue eventQueue) {
      this.eventQueue = eventQueue;
   }
   public void setSimulationTimer(SimulationTimer simulationTimer) {
      this.simulationTimer = simulationTimer;
   }
   
   /**
    * Indexed as [dx+1][dy+1] for a neighbour at offset (dx, dy). The value is the angle in degrees
    * that the wind direction is compared with; the centre entry is never used for spreading.
    */
   public int[][] neigboursAngleMatrix = {
      { 135, 90, 45    },
      { 180,  0,  0    },
      { 225,270, 315  }
   };
   

   /**
    * Holds the current fire state of each cell, indexed [x][y] with valid cells 1..width and
    * 1..height; all three per-cell matrices are rebuilt together by setMapSize.
    */
   public int[][] fireMapMatrix;
   /**
    * Holds the simulation time from which a burning cell may be closed out; 0 means no
    * firefighting time is recorded, which also satisfies the timing check in closedOut.
    */
   public long[][] fireClosedOutTimeMatrix;
   /**
    * Holds one multiplier per neighbour direction, the wind factor times the distance factor,
    * which scales igniteTime when fire jumps to that neighbour; newWeatherUpdate recomputes it.
    */
   public float[][] fireSpeedWindMatrix = new float[3][3];
   public float[][] fireDistributionMatrix = new float[3][3];
   private FireSimulationData fireSimulationData;
   /**
    * Only the loggers are created here; all matrices except the two 3x3 ones stay null until
    * setMapSize runs.
    */
   public FireSimulation() {     
      this.infoLog  = Logger.getLogger("InfoLog");
      this.errorLog = Logger.getLogger("ErrorLog");
   }
   
   /**
    * The distribution matrix must be filled before any wind setter runs, because newWeatherUpdate
    * multiplies by it; until the scenario sets wind, calm (speed 0) applies. The ignite-time pass
    * needs the map size and both object storages set first.
    * It overwrites values given earlier through setFireIgniteTimeForMapPos.
    */
   public void init() {
      initFireDistributionMatrix();
      initMapFireIgniteTimeMatrix();  
      // Besides filling fireSpeedWindMatrix, this broadcasts the wind to all roles and managers,
      // so both storages and fireSimulationData must already be set.
      newWeatherUpdate();
   }
   

   protected void finalize() {
      disposeAllGivenObjects(); 
      disposeAllCreatedObjects(); 
   }
   /**
    * Drops references to collaborators and matrices; afterwards any method that reads them throws
    * a NullPointerException.
    */
   public void dispose() {
      disposeAllGivenObjects(); 
      disposeAllCreatedObjects(); 
   }
   private void disposeAllGivenObjects() {
      simulationTimer = null;
      unitSimulation = null;
      eventQueue = null;
      managerDataStorage = null;
      mapData = null;
      roleDataStorage = null;
      server = null;
      moduleData = null;
      sessionLog = null;  
   }
   private void disposeAllCreatedObjects() {
      fireSimulationData = null;
      fireClosedOutTimeMatrix  = null;
      fireDistributionMatrix  = null;
      fireMapMatrix  = null;
      fireSpeedWindMatrix  = null;
      mapSize = null;
      neigboursAngleMatrix  = null;
      mapFireIgniteTimeMatrix  = null;
      errorLog = null;
      infoLog = null;      
   }
   private void initFireDistributionMatrix() {
      //Init the fireDistributionMatrix: diagonal neighbours are sqrt(2) away
      for (int x = 0; x <= 2; x++) {
         for (int y = 0; y <= 2; y++) {
            // Cells with an index of 1 in either dimension are the orthogonal neighbours (and the
            // unused centre), so they get distance 1.
            if (x == 1 || y == 1) {
               fireDistributionMatrix[x][y] = 1;
            } else {
               fireDistributionMatrix[x][y] = (float) Math.sqrt(2);
            }
         }
      }
   }
// -----------------------------------------------------------------------------
// FireSimulationData
// -----------------------------------------------------------------------------
   public void setFireSimulationData(FireSimulationData fireSimulationData) {
      this.fireSimulationData = fireSimulationData;
   }
// -----------------------------------------------------------------------------
// Mapfire data
// -----------------------------------------------------------------------------
   public Dimension mapSize = new Dimension(0, 0);

   /**
    * Holds each cell's ignite multiplier: only cells with a value above 0 can be ignited by a
    * neighbour, and the value 99 suppresses scheduling entirely (see startFireDo).
    */
   private float[][] mapFireIgniteTimeMatrix; 

   /**
    * mapSize is mutated in place and then passed back to setMapSize, so every positive value
    * rebuilds all matrices and discards earlier cell states; with height still 0 the arrays are
    * (width+3) by 3.
    */
   public void setMapSizeWidth(int width) {
      mapSize.width = width;
      if (mapSize.width > 0) {
         setMapSize(mapSize);
      }
   }
   public void setMapSizeHeight(int height) {
      mapSize.height = height;
      if (mapSize.height > 0) {
         setMapSize(mapSize);
      }
   }


   /**
    * Keys are looked up in upper case, and the values must be Strings holding integers. A missing
    * key or a non-numeric value throws inside the constructor, so mapSize keeps its old value and
    * only a warning is logged.
    */
   public void setMapSize(Hashtable ht) {
      try {
         mapSize = new Dimension( ( new Integer((String) ht.get("MapSizeX".toUpperCase())) ).intValue(), ( new Integer((String) ht.get("MapSizeY".toUpperCase())) ).intValue());
         setMapSize(mapSize);
      } catch (Exception e) {
         errorLog.warning("Unable to parse attribute 'MapSizeX' OR 'MapSizeY'.");
      }
   }
   /**
    * Arrays get three extra rows and columns. Only indices 1..width and 1..height are filled with
    * StateNotBurning, an ignite value of 1 and no closed-out time; index 0 and the outer padding
    * keep Java's default zeros.
    */
   public void setMapSize(Dimension size) {
      mapSize = size;
      fireMapMatrix = new int[size.width + 3][size.height + 3];
      mapFireIgniteTimeMatrix = new float[size.width + 3][size.height + 3];
      fireClosedOutTimeMatrix = new long[size.width + 3][size.height + 3];
      for (int x = 1; x <= size.width; x++) {
         for (int y = 1; y <= size.height; y++) {
            fireMapMatrix[x][y]             = StateNotBurning;
            mapFireIgniteTimeMatrix[x][y]   = 1;
            fireClosedOutTimeMatrix[x][y]   = 0;
         }
      }
   }
   /**
    * No bounds check: a position outside the allocated arrays throws
    * ArrayIndexOutOfBoundsException, and a later init overwrites the value.
    */
   public void setFireIgniteTimeForMapPos(float value, Point pos) {
      mapFireIgniteTimeMatrix[pos.x][pos.y] = value;   
   }
   public void initMapFireIgniteTimeMatrix() {
      for (int x = 1; x <= mapSize.width; x++) {
         for (int y = 1; y <= mapSize.height; y++) {
            // Copies the fireSpeed of each cell's object type, found through the type ID stored
            // for that cell in objectDataStorage, so both storages must cover the full map.
            mapFireIgniteTimeMatrix[x][y] = objectTypeStorage.getObjectTypeWithIDNr( objectDataStorage.objectTypeIDNrMatrix[x][y] ).fireSpeed;
         }
      }
   }
// -----------------------------------------------------------------------------
// Windspeed and winddirection
// -----------------------------------------------------------------------------
   private float windSpeed = 0;
   /**
    * Each wind setter immediately recomputes the neighbour matrix and broadcasts the new wind, so
    * setting speed and direction separately sends two messages.
    */
   public void setWindSpeed(float windSpeed) {
      this.windSpeed = windSpeed;
      newWeatherUpdate();
      
   }
   private int windDirection = 0;

   private transient PersonSimulation personSimulation;

   public UnitSimulation unitSimulation;

   public void setWindDirection(int windDirection) {
      this.windDirection = windDirection;
      newWeatherUpdate();
   }
   /**
    * Needs fireSimulationData already set; otherwise the windFactor read throws.
    */
   private void newWeatherUpdate() {
      float windVektor = 1;
      // The wind strength e is windFactor * windSpeed * 0.1, so every neighbour factor lies
      // between 1 - e and 1 + e before distance weighting.
      float e = fireSimulationData.windFactor * windSpeed * (new Double(0.1)).floatValue();
      for (int x = 0; x <= 2; x++) {
         for (int y = 0; y <= 2; y++) {
            // Converts the difference between the wind direction and the neighbour's angle from
            // degrees to radians.
            float angle = (float) ((windDirection - neigboursAngleMatrix[x][y]) * 2 * Math.PI) / 360;
            // A neighbour whose angle equals the wind direction gets 1 - e; the opposite one gets
            // 1 + e. Example: windFactor 1 and windSpeed 5 give e = 0.5; with direction 90, cell
            // [0][1] (angle 90) gets 0.5 and cell [2][1] (angle 270) gets 1.5.
            windVektor = 1 - (e * (new Double( Math.cos( angle ) )).floatValue() );
            // Because this product later multiplies the ignite time, a smaller value means the
            // neighbour catches fire sooner.
            fireSpeedWindMatrix[x][y] = windVektor * fireDistributionMatrix[x][y];
         }
      }
      sendWindDataToClients(windDirection,windSpeed);
   }

// -----------------------------------------------------------------------------
// Map data
// -----------------------------------------------------------------------------

   public void setFireState(int state, Point pos, boolean forceState) {
      // Uses the timer's current time; the timer must be set before this overload is called.
      setFireState( state, pos, forceState, simulationTimer.timeCounter, simulationTimer.timeString);
   } 
   public void setFireState(int state, Point pos, boolean forceState, long timeCounter, String timeString) {
      // StateBurning ignores forceState and the given time arguments, because startFire(pos) reads
      // the timer and the current wind. Any state not matched below, such as StateNotBurning, is
      // silently ignored.
      if (state == StateBurning)          startFire(pos);
      else if (state == StateClosedOut)    closedOut(pos, forceState, timeCounter, timeString);
      else if (state == StateBurnedOut)    burnedOut(pos, forceState, timeCounter, timeString);
      else if (state == StateFireBreak)    fireBreak(pos, forceState, timeCounter, timeString);   
   }

   /**
    * Applies the state to a square of side 2*radie-1 centred on pos, clamped to the map. Example:
    * radie 3 at (2,2) gives x from 0 to 4, clamped to 1..4. A radie of 1 covers only pos, and 0 or
    * less covers no cell.
    */
   public void setFireStateInArea(int state, Point pos, int radie, boolean forceState) {
   		int x1 = pos.x - radie + 1;
   		int x2 = pos.x + radie - 1;
   		int y1 = pos.y - radie + 1;
   		int y2 = pos.y + radie - 1;
   		if (x1 < 1) { x1 = 1; }
   		if (x2 > mapData.getSize().width) { x2 = mapData.getSize().width; }
   		if (y1 < 1) { y1 = 1; }
   		if (y2 > mapData.getSize().height) { y2 = mapData.getSize().height; }
		
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				setFireState(state, new Point(x,y), forceState);
			}   	
   		}
   }
   /**
    * Spreads with the shared fireSpeedWindMatrix, so the result depends on the last wind set
    * through the setters.
    */
   public void startFire(Point pos) {
   		startFireDo(pos, simulationTimer.timeCounter, simulationTimer.timeString, fireSpeedWindMatrix);
   }
   /**
    * Builds a private wind matrix from the given direction and speed with the same formula as
    * newWeatherUpdate. The shared matrix stays unchanged and no wind message is sent, so a fire
    * can spread under wind other than the session's.
    */
   public void startFire(int posX, int posY, long timeCounter, String timeString, int windDirection, float windSpeed) {
   		// compute wind matrix
   		float[][] fireSpeedWindMatrixTemp = new float[3][3];

   		float e = fireSimulationData.windFactor * windSpeed * (new Double(0.1)).floatValue();
      	for (int x = 0; x <= 2; x++) {
         for (int y = 0; y <= 2; y++) {
            float angle = (float) ((windDirection - neigboursAngleMatrix[x][y]) * 2 * Math.PI) / 360;
            float windVektor = 1 - (e * (new Double( Math.cos( angle ) )).floatValue() );
            fireSpeedWindMatrixTemp[x][y] = windVektor * fireDistributionMatrix[x][y];
         }
      }
   		startFireDo(new Point(posX,posY), timeCounter, timeString, fireSpeedWindMatrixTemp);
   }
   //Start fire at given position
   public void startFireDo(Point pos, long timeCounter, String timeString, float[][] fireSpeedWindMatrixTemp) {
      // Any exception in the body is caught and only logged; if it happens after the cell is
      // marked burning, the cell stays burning with some events possibly missing.
      try {
         // Valid cells run from 1 to the width and height reported by mapData; any other position
         // is ignored.
         if ( pos.x > 0 && pos.x < mapData.getSize().width + 1 && pos.y > 0 && pos.y < mapData.getSize().height + 1) {
            // A cell is ignited only once. Several burning neighbours may schedule ignition events
            // for the same cell, and every call after the first returns without effect because of
            // this check.
            if (fireMapMatrix[pos.x][pos.y] == StateNotBurning) {               
                // The cell is marked before the neighbour scan, so the spread-field lookups below
                // already see it as burning.
                fireMapMatrix[pos.x][pos.y] = StateBurning;
                long neigbourIgniteTime;
                long maxNeigbourIgniteTime = 0;
                float thisIgniteTime = 0;
                
                float matrixValue;
                
                // Offsets dx and dy run over -1..1, and each index into the 3x3 wind matrix is the
                // offset plus one.
                for (int x = -1; x <= 1; x++) {
                  for (int y = -1; y <= 1; y++) {
                     if (! ((x == 0) && (y == 0)) ) {   
                        if ( ( (pos.x + x) > 0 ) && ( (pos.x + x) < (mapData.getSize().width + 1) ) && ( (pos.y + y) > 0 ) && ( (pos.y + y) < (mapData.getSize().height + 1) )) {
                           // Only neighbours that are still unburnt and have a positive ignite
                           // value are scheduled; cells already burning, closed out, burned out or
                           // turned into a fire break are skipped.
                           if (   (fireMapMatrix[pos.x + x][pos.y + y] == StateNotBurning) && (mapFireIgniteTimeMatrix[pos.x + x][pos.y + y] > 0)  ) {
                              //Calculate next intensity
                              thisIgniteTime      = fireSpeedWindMatrixTemp[x+1][y+1] * fireSimulationData.igniteTime; 
                              // The neighbour's own ignite value is the base multiplier, before
                              // any spread-field values are merged in.
                              matrixValue = mapFireIgniteTimeMatrix[pos.x + x][pos.y + y];
                              // When the spread-field module is on, the base value is merged in
                              // turn with the object field and then the unit field for this
                              // direction; the unit lookup also receives the fire state map.
                              if (moduleData.useModuleFireSpreadField) {                     
					               matrixValue = fireSpreadFieldStorage.getUnionFireSpreadFieldValue(matrixValue, fireSpreadFieldStorage.getObjectFireSpreadFieldAtPos(pos.x,pos.y,x,y));
					               matrixValue = fireSpreadFieldStorage.getUnionFireSpreadFieldValue(matrixValue, fireSpreadFieldStorage.getUnitFireSpreadFieldAtPos(pos.x,pos.y,x,y,fireMapMatrix));	 	                
								}
                              // Example: timeCounter 1000, igniteTime 60, wind factor 0.5 and
                              // matrixValue 2 give 1000 + 2 * (0.5 * 60) = 1060. The result is
                              // truncated to a long.
                              neigbourIgniteTime  = (long) (timeCounter +  matrixValue * thisIgniteTime ); 
                              // Cells whose stored ignite value is exactly 99 get no ignition
                              // event and do not extend the burn-out time.
                              if (mapFireIgniteTimeMatrix[pos.x + x][pos.y + y] != 99) { 
                              	//Insert event in EventQueue
                              	eventQueue.insertEvent(neigbourIgniteTime, 4, 0, new Point(pos.x + x, pos.y + y), pos);
                                 // The latest scheduled neighbour ignition is kept so the burn-out
                                 // can be pushed past it.
                                 if (neigbourIgniteTime > maxNeigbourIgniteTime) {
                                    maxNeigbourIgniteTime = neigbourIgniteTime; 
                                 }
                              }
                              
                           }
                        }
                     }
                  }
               }
             
               //Burnedout this fire
               long burnTime= timeCounter + fireSimulationData.burnOutTime;
               // Burn-out is moved to 5 past the latest neighbour ignition when that is later.
               // Example: timeCounter 1000 and burnOutTime 100 give 1100; if the latest neighbour
               // ignition is 1150, burn-out becomes 1155.
               if ( maxNeigbourIgniteTime > burnTime ) {
                  //set Burntime to last burntime in neigbour + 5
                  burnTime = maxNeigbourIgniteTime +5;
               }
               eventQueue.insertEvent(burnTime, 6, 0, pos, new Point(0, 0));
               
               // Log Event
               logFireEvent(StateBurning, pos, timeString);
               // The object and unit simulations are always notified; the person simulation only
               // when its module is enabled, and it must then be set.
               objectSimulation.fireStart(pos);
				unitSimulation.fireStart(pos,timeString);
				if (moduleData.useModulePeople) {
					personSimulation.fireStart(pos,timeString);
				}              
            }
         }
      } catch (Exception e) {
         errorLog.warning("Error : Unable to start Fire.");
      }
   }
   /**
    * Forces a close-out only on a cell that is burning right now. The position is not
    * bounds-checked, so it must lie inside the allocated arrays.
    */
   public void closeOutBurnigPos(Point pos, long timeCounter, String timeString) {
      	if (fireMapMatrix[pos.x][pos.y] == StateBurning) {
      		closedOut(pos,true,timeCounter,timeString);
      	}
   }
   
   /**
    * Without forceState, a burning cell closes out only once its recorded closed-out time has been
    * reached. An unset time of 0 always passes this check.
    */
   public void closedOut(Point pos, boolean forceState, long timeCounter, String timeString) {
      if (     (              pos.x > 0               && 
                              pos.x < mapData.getSize().width + 1    && 
                              pos.y > 0               && 
                              pos.y < mapData.getSize().height + 1      )    &&  
               (forceState || (fireMapMatrix[pos.x][pos.y] == StateBurning && fireClosedOutTimeMatrix[pos.x][pos.y] <= timeCounter))
      ) {
			if (moduleData.useModuleLogisticsWater) {
				// With the water logistics module, an unforced close-out also needs a firefighting
				// unit with water at the cell; otherwise nothing changes and nothing is logged.
				if (forceState || unitSimulation.existAnyFireFighterUnitWithWaterAtPos(pos, fireClosedOutTimeMatrix[pos.x][pos.y]) ) {
      				fireMapMatrix[pos.x][pos.y] = StateClosedOut;
         			logFireEvent(StateClosedOut, pos, timeString);
         			objectSimulation.fireClosedOut(pos);
					unitSimulation.fireClosedOut(pos, timeString);
					if (moduleData.useModulePeople) {
						personSimulation.fireClosedOut(pos, timeString);
					}
      			}
      		// if Logisticswater is not used then do not take care about local water
			} else {
				// Here the person simulation is notified before the log and before the object and
				// unit simulations, the reverse of the water branch.
				fireMapMatrix[pos.x][pos.y] = StateClosedOut;
				if (moduleData.useModulePeople) {
					personSimulation.fireClosedOut(pos, timeString);
				}				
	            logFireEvent(StateClosedOut, pos, timeString);
	            objectSimulation.fireClosedOut(pos);
        		unitSimulation.fireClosedOut(pos, timeString);
			}
      }
     
   }

   public void burnedOut(Point pos, boolean forceState, long timeCounter, String timeString) {
      // With forceState any current state, including closed out or fire break, is overwritten with
      // burned out.
      if (     (              pos.x > 0               && 
                              pos.x < mapData.getSize().width + 1    && 
                              pos.y > 0               && 
                              pos.y < mapData.getSize().height + 1      )    &&  
               (forceState || fireMapMatrix[pos.x][pos.y] == StateBurning)
                     ) {
         // Unlike the other transitions, units are notified before objects here.
         fireMapMatrix[pos.x][pos.y] = StateBurnedOut;                        
         logFireEvent(StateBurnedOut, pos,timeString);
			unitSimulation.fireBurnedOut(pos,timeString);
			objectSimulation.fireBurnedOut(pos);
			if (moduleData.useModulePeople) {
				personSimulation.fireBurnedOut(pos, timeString);
			}      
      }    
   }

   public void fireBreak(Point pos, boolean forceState, long timeCounter, String timeString) {
      if (     (              pos.x > 0               && 
                              pos.x < mapData.getSize().width + 1    && 
                              pos.y > 0               && 
                              pos.y < mapData.getSize().height + 1      )      ) {
      
      
         // Operator precedence makes this forceState OR (unburnt AND a unit is building a fire
         // break here); a forced call converts even a burning cell.
         if ( forceState || (fireMapMatrix[pos.x][pos.y] == StateNotBurning) && (unitSimulation.existAnyUnitThatAreCreatingFireBreakAtPos(pos)) ) {         
                           
                              fireMapMatrix[pos.x][pos.y] = StateFireBreak;   
                              logFireEvent(StateFireBreak, pos, timeString);
                              objectSimulation.fireBreak(pos);
          					  unitSimulation.fireFireBreak(pos,timeString);
							  if (moduleData.useModulePeople) {
								  personSimulation.fireBreak(pos, timeString);
							  }         							
         } else {
            // The unit simulation is notified even when the cell does not change, so units get
            // feedback on a fire-break attempt that had no effect.
            unitSimulation.fireFireBreak(pos,timeString);
         }
         

      }    
   }
   /**
    * Positions outside the map do nothing at all; neither branch runs.
    */
   public void sabotageStartFire(Point pos, boolean forceState, long timeCounter, String timeString) {
   		if (     (              pos.x > 0               && 
                              pos.x < mapData.getSize().width + 1    && 
                              pos.y > 0               && 
                              pos.y < mapData.getSize().height + 1      )      ) {
   			// An unforced sabotage succeeds only on an unburnt cell where some unit is sabotaging;
   			// otherwise units get only a fire-break notification.
   			if ( 
		   			(!forceState) 
		   			&& ((fireMapMatrix[pos.x][pos.y] != StateNotBurning) 
		   			|| (!unitSimulation.existAnyUnitThatAreSabotageStartFireAtPos(pos)))
   			   ) {
   				unitSimulation.fireFireBreak(pos,timeString);				
   			} else {
   				// Uses the current timer time and shared wind. A forced call on a cell that is not
   				// unburnt does not ignite it, but units are still told of the sabotage.
   				startFire(pos);
   				unitSimulation.sabotageStartFire(pos,timeString);
   			}
   		}
   		
   }
   
// -----------------------------------------------------------------------------
// Extingush Fires
// -----------------------------------------------------------------------------
   public long getClosedOutTime(int speedFighting,  Point pos) {
      // Out-of-map positions return 0 without changing anything. This method only records the
      // time; scheduling the close-out event is done by startFireFighting.
      if (     (              pos.x > 0               && 
                              pos.x < mapData.getSize().width + 1    && 
                              pos.y > 0               && 
                              pos.y < mapData.getSize().height + 1      )      ) {
         // Type 1 keeps the earliest finish time. Example: now 100, nothing stored and
         // speedFighting 50 give 150; a later call at now 110 with speed 30 gives 140, which
         // replaces it.
         if (fireSimulationData.fireFightingLocalAreaCoordinationType == 1) {
            if (fireClosedOutTimeMatrix[pos.x][pos.y] == 0) {
               fireClosedOutTimeMatrix[pos.x][pos.y] = simulationTimer.timeCounter + speedFighting;
            } else if (fireClosedOutTimeMatrix[pos.x][pos.y] > (simulationTimer.timeCounter + speedFighting)) {
               fireClosedOutTimeMatrix[pos.x][pos.y] = simulationTimer.timeCounter + speedFighting;
            }
         } else if (fireSimulationData.fireFightingLocalAreaCoordinationType == 3) {
            // Type 3 starts like type 1, but every further fighter adds the coordination delay. An
            // earlier candidate replaces the stored time plus the delay; otherwise the stored time
            // is pushed back by the delay.
            if (fireClosedOutTimeMatrix[pos.x][pos.y] == 0) {
               fireClosedOutTimeMatrix[pos.x][pos.y] = simulationTimer.timeCounter + speedFighting;
            } else if (fireClosedOutTimeMatrix[pos.x][pos.y] > (simulationTimer.timeCounter + speedFighting)) {
               fireClosedOutTimeMatrix[pos.x][pos.y] = simulationTimer.timeCounter + speedFighting + fireSimulationData.fireFightingLocalAreaCoordinationDelayTime;
            } else {
               fireClosedOutTimeMatrix[pos.x][pos.y] = fireClosedOutTimeMatrix[pos.x][pos.y] + fireSimulationData.fireFightingLocalAreaCoordinationDelayTime;
            }
         } else if (fireSimulationData.fireFightingLocalAreaCoordinationType == 2) {
		
            // Type 2 halves the shorter of the remaining stored time and the new speed. Example:
            // now 100, stored 160 and speedFighting 40 give 100 + min(60, 40) / 2 = 120. Other
            // coordination types leave the stored value unchanged.
            if (fireClosedOutTimeMatrix[pos.x][pos.y] == 0) {               
               fireClosedOutTimeMatrix[pos.x][pos.y] = simulationTimer.timeCounter + speedFighting;
            } else {
               //Take better time: Time to closedOut divided by 2
               fireClosedOutTimeMatrix[pos.x][pos.y] = simulationTimer.timeCounter + (Math.min(fireClosedOutTimeMatrix[pos.x][pos.y] - simulationTimer.timeCounter, speedFighting) / 2);
            }
         }
      	 // The stored time is returned even when no branch matched, so it may be 0 or an earlier
      	 // value.
      	 return fireClosedOutTimeMatrix[pos.x][pos.y];
      }
	  return 0;
   }
   /**
    * Overwrites any earlier time for the cell unconditionally and queues an event at that time;
    * out-of-map positions are ignored.
    */
   private void setClosedOutTime(long fireClosedOutTime, Point pos) {   
      if (     (              pos.x > 0               && 
                              pos.x < mapData.getSize().width + 1    && 
                              pos.y > 0               && 
                              pos.y < mapData.getSize().height + 1      )      ) {
         fireClosedOutTimeMatrix[pos.x][pos.y] = fireClosedOutTime;   
         //Insert event in EventQueue    
         eventQueue.insertEvent(fireClosedOutTimeMatrix[pos.x][pos.y], 5, 0, pos, new Point(0, 0));
		 
         
      }
   }
// -----------------------------------------------------------------------------
// Logfiles
// -----------------------------------------------------------------------------

   private void logFireEvent(int state, Point pos, String timeString) {
      // Clients are notified before the session log entry is written; a failed send is caught
      // inside and does not stop the logging.
      sendFireEventToManagerAndRolesThatSeeAllFire(state,pos);
      HashMap logEvent = new HashMap();
      logEvent.put("Time", timeString);
      // The state is narrowed to a byte for the log record.
      logEvent.put("State", new Byte((byte)state));
      logEvent.put("PosX", new Integer(pos.x));
      logEvent.put("PosY", new Integer(pos.y));
      // Requires sessionLog to be set; a null log throws here after clients have already been
      // notified.
      sessionLog.log(new SessionLogData("11",logEvent));
   }
// -----------------------------------------------------------------------------
// Send mesages
// -----------------------------------------------------------------------------
   public void sendFireEventToManagerAndRolesThatSeeAllFire(int state, Point pos) {
      try {
         Message message = createMessageMapFireState( new FireState(state, pos));
         // Managers are sent to first; if that throws, roles are not reached, and only a generic
         // warning is logged.
         managerDataStorage.sendMessageToAllManagers(message);
         // The state and position are passed along so the role storage can pick which roles
         // receive the message.
         roleDataStorage.sendMessageToAllRolesThatSeeAllFire(message, state, pos);
      } catch (Exception e) {
         errorLog.warning("Error");
      }
   }
   private Message createMessageMapFireState( FireState fireState) {
      Hashtable messageHT = new Hashtable(20);
      messageHT.put("FireState", fireState);
      // Stamps the timer's current time string, not the timeString of the event being reported.
      messageHT.put("Time", simulationTimer.timeString);
      return new Message(
            MessageInfo.serverIDNr, 
            ClientData.NOT_DEFINED,                // ID NUMBER
            8,                                     // TARGET TYPE
            708,                                   // OPTION
            messageHT
         );
   }  

   public void sendWindDataToClients(int direction,float speed) {
      try {
         Message message = createMessageSessionSetWind( direction, speed);
         // Roles are sent to before managers, the reverse of the fire-state broadcast; an
         // exception in either is only logged.
         roleDataStorage.sendMessageToAllRoles(message);
         managerDataStorage.sendMessageToAllManagers(message);
      } catch (Exception e) {
         errorLog.warning("Error");
      }
   }
   private Message createMessageSessionSetWind( int direction,float speed) {
      Hashtable messageHT = new Hashtable(20);
      messageHT.put("Direction", new Integer(direction));
      messageHT.put("Speed", new Float(speed));
      return new Message(
            MessageInfo.serverIDNr, 
            ClientData.NOT_DEFINED,                 // ID NUMBER
            4,                                      // TARGET TYPE
            413,                                    // OPTION
            messageHT
         );
   }  
   public void setPersonSimulation(PersonSimulation personSimulation) {
   		this.personSimulation = personSimulation;
   }
   public PersonSimulation getPersonSimulation() {
   		return this.personSimulation;
   }
   public void setUnitSimulation(UnitSimulation unitSimulation) {
   		this.unitSimulation = unitSimulation;
   }
   /**
    * The caller supplies a closed-out time, typically one combined by getClosedOutTime, and this
    * stores it and queues the close-out event for it.
    */
   public void startFireFighting(long fireClosedOutTime, Point pos) {
   		setClosedOutTime(fireClosedOutTime, pos);
   }
}
