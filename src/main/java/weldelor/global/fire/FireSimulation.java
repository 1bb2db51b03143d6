/*
 * Computes how fire spreads over a grid map from the configured rates, the wind and a multiplier
 * for each cell taken from its object type. The storages, the FireSimulationData and the map
 * manager are injected through setters, and the grid is sized with one of the setMapSize variants.
 * After that, init fills the distance matrix, copies each cell's object-type fireSpeed into the
 * multiplier grid and derives the wind matrix. startFireDo switches a cell to burning in the
 * shared state grid and works out ignite times for its eight neighbours. getFireIgniteTime,
 * getFireIgniteTimeWithWindInfo and getFireBurnoutTime return one neighbour's ignite time or a
 * cell's burn-out time from the same grids, all in 1-based map coordinates.
 */
package weldelor.global.fire;

import weldelor.global.fireSpreadField.FireSpreadFieldStorage;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapMgr;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.module.ModuleData;

import java.awt.Dimension;
import java.awt.Point;
import java.util.logging.Logger;

public class FireSimulation implements FireConstantsInterface
{

    // **********************
    // Logger <<
    // **********************
    private Logger errorLog;

    private Logger traceLog;

    @SuppressWarnings("unused")
    private Logger infoLog;

    // **********************
    // Logger >>
    // **********************

    // *****************************
    // qui stehen die Standarddaten <<
    // *****************************
    private UnitDataStorage unitDataStorage;

    public void setUnitDataStorage(UnitDataStorage unitDataStorage)
    {
        this.unitDataStorage = unitDataStorage;
    }

    private transient ObjectTypeStorage objectTypeStorage;

    public void setObjectTypeStorage(ObjectTypeStorage objectTypeStorage)
    {
        this.objectTypeStorage = objectTypeStorage;
    }

    public ObjectTypeStorage getObjectTypeStorage()
    {
        return objectTypeStorage;
    }

    private transient ObjectDataStorage objectDataStorage;

    public void setObjectDataStorage(ObjectDataStorage objectDataStorage)
    {
        this.objectDataStorage = objectDataStorage;
    }

    public ObjectDataStorage getObjectDataStorage()
    {
        return objectDataStorage;
    }

    private FireSpreadFieldStorage fireSpreadFieldStorage;

    public void setFireSpreadFieldStorage(FireSpreadFieldStorage fireSpreadFieldStorage)
    {
        this.fireSpreadFieldStorage = fireSpreadFieldStorage;
        // The storage's loggers are initialised as soon as it is injected, so the argument must
        // not be null.
        this.fireSpreadFieldStorage.initLoggers();
    }

    public FireSpreadFieldStorage getFireSpreadFieldStorage()
    {
        return fireSpreadFieldStorage;
    }

    private ModuleData moduleData = null;

    public void setModuleData(ModuleData moduleData)
    {
        this.moduleData = moduleData;
    }

    public ModuleData getModuleData()
    {
        return moduleData;
    }

    // *****************************
    // qui stehen die Standarddaten >>
    // *****************************

    private MapMgr mapMgr;

    public void setMapMgr(MapMgr mapMgr)
    {
        this.mapMgr = mapMgr;
    }

    private SessionLogInterface sessionLog;

    public void setSessionLog(SessionLogInterface sessionLog)
    {
        this.sessionLog = sessionLog;
    }

    private ManagerDataStorage managerDataStorage;

    public void setManagerDataStorage(ManagerDataStorage managerDataStorage)
    {
        this.managerDataStorage = managerDataStorage;
    }

    private RoleDataStorage roleDataStorage;

    public void setRoleDataStorage(RoleDataStorage roleDataStorage)
    {
        this.roleDataStorage = roleDataStorage;
    }

    public RoleDataStorage getRoleDataStorage()
    {
        return roleDataStorage;
    }

    /**
     * Gives the direction in degrees of each neighbour, indexed [dx+1][dy+1] as the weather loops
     * read it. The centre entry only fills a matrix slot that every ignite-time method skips,
     * because they all ignore offset (0, 0).
     */
    public int[][] neigboursAngleMatrix = { { 135, 90, 45 }, { 180, 0, 0 }, { 225, 270, 315 } };

    // Vars for map matrix
    public int[][] fireMapMatrix;

    public long[][] fireClosedOutTimeMatrix;

    /**
     * Holds the current weather's multiplier on igniteTime for each neighbour: the wind value
     * times the distance factor from fireDistributionMatrix. newWeatherUpdate rebuilds it each
     * time the wind speed or direction is set.
     */
    public float[][] fireSpeedWindMatrix = new float[3][3];

    /**
     * Holds the distance factor for each neighbour: 1 for the four orthogonal cells (and the
     * unused centre) and the square root of 2, about 1.414, for the diagonals, so a diagonal
     * neighbour takes longer to catch fire.
     */
    public float[][] fireDistributionMatrix = new float[3][3];

    private FireSimulationData fireSimulationData;

    public FireSimulation()
    {
        // **********************
        // Logger <<
        // **********************
        // --------------------------------------------
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
        // --------------------------------------------
        // **********************
        // Logger >>
        // **********************
    }

    /**
     * Order matters here. The distance matrix must be filled before the wind setters run, because
     * newWeatherUpdate multiplies by it. fireSimulationData, objectTypeStorage and
     * objectDataStorage must be set beforehand, and so must an allocated grid whenever mapSize is
     * non-zero; otherwise a NullPointerException escapes.
     */
    public void init()
    {

        // ------------------------
        // Set all computed values >>
        // ------------------------
        // ------------------------------
        // Init FireDistributionMatrix >>
        // ------------------------------
        initFireDistributionMatrix();
        // ----------------------------
        // Init FireDistributionMatrix
        // << ----------------------------

        // ------------------------------
        // Init FireIgniteTimeMatrix >>
        // ------------------------------
        initMapFireIgniteTimeMatrix();

        // ------------------------------
        // Init FireIgniteTimeMatrix
        // << ------------------------------

        setWindDirection(0);
        setWindSpeed(0);
        // ----------------------
        // Set all computed values
        // << ----------------------

    }

    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * This method has to be called before the object is disposed.<br>
     */
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Remove reference to all passed objects.<br>
     */
    private void disposeAllGivenObjects()
    {
        this.managerDataStorage = null;
        this.mapMgr = null;
        this.roleDataStorage = null;
        this.moduleData = null;
        this.sessionLog = null;
    }

    // Remove all memory references of objects which have been created within this class.<br>
    private void disposeAllCreatedObjects()
    {
        // Also clears mapSize and the angle and wind matrices, so after dispose the object cannot
        // be initialised or used for fire calculations again without NullPointerExceptions.
        this.fireSimulationData = null;
        this.fireClosedOutTimeMatrix = null;
        this.fireDistributionMatrix = null;

        this.fireMapMatrix = null;
        this.fireSpeedWindMatrix = null;
        this.mapSize = null;
        this.neigboursAngleMatrix = null;
        this.mapFireIgniteTimeMatrix = null;

        this.errorLog = null;
        this.infoLog = null;

    }

    private void initFireDistributionMatrix()
    {
        for (int x = 0; x <= 2; x++)
        {
            for (int y = 0; y <= 2; y++)
            {
                // A cell in the middle row or middle column is an orthogonal neighbour; only the
                // four corners are diagonal neighbours.
                if ((x == 1) || (y == 1)) // its a orth nb
                {
                    fireDistributionMatrix[x][y] = 1;
                }
                else
                // its a diagonal nb
                {
                    fireDistributionMatrix[x][y] = (float) Math.sqrt(2);
                }
            }
        }
    }

    public void setFireSimulationData(FireSimulationData fireSimulationData)
    {
        this.fireSimulationData = fireSimulationData;
    }

    public Dimension mapSize = new Dimension(0, 0);

    private float[][] mapFireIgniteTimeMatrix;

    /**
     * The whole grid is reallocated and reset only once both dimensions are positive. Setting the
     * width and then the height therefore allocates once, and changing either one later wipes
     * every cell state.
     */
    public void setMapSizeWidth(int width)
    {
        mapSize.width = width;
        if (mapSize.height > 0)
        {
            setMapSize(mapSize);
        }
    }

    public void setMapSizeHeight(int height)
    {
        mapSize.height = height;
        if (mapSize.width > 0)
        {
            setMapSize(mapSize);
        }
    }

    /**
     * Reads the keys MAPSIZEX and MAPSIZEY (the keys are upper-cased) as integer strings. If
     * either is missing or is not an integer, the exception is caught, a warning is logged, and
     * the old size and grids stay.
     */
    public void setMapSize(java.util.Hashtable ht)
    {
        try
        {
            mapSize = new Dimension(new Integer((String) ht.get(("MapSizeX").toUpperCase())).intValue(),
                    new Integer((String) ht.get(("MapSizeY").toUpperCase())).intValue());
            setMapSize(mapSize);
        }
        catch (Exception e)
        {
            errorLog.warning("Unable to parse attribute 'MapSizeX' OR 'MapSizeY'.");
        }
    }

    /***************************************
     * setMapSize Allocates memory and initiallizes all values
     **************************************/
    public void setMapSize(Dimension size)
    {
        // Stores the given Dimension itself, so later setMapSizeWidth and setMapSizeHeight calls
        // change that same object.
        mapSize = size;
        // The arrays are padded by 3 so that map cells run from 1 to width and from 1 to height;
        // for example, width 10 gives indices 0 to 12. Border cells keep the default 0 and lie
        // outside the range the neighbour checks accept.
        fireMapMatrix = new int[size.width + 3][size.height + 3];
        mapFireIgniteTimeMatrix = new float[size.width + 3][size.height + 3];
        fireClosedOutTimeMatrix = new long[size.width + 3][size.height + 3];

        for (int x = 1; x <= size.width; x++)
        {
            for (int y = 1; y <= size.height; y++)
            {

                // normal
                fireMapMatrix[x][y] = StateNotBurning;
                // default ignite time multiplier
                mapFireIgniteTimeMatrix[x][y] = 1;
                // time at which the pos will be not burning nor kindeld
                fireClosedOutTimeMatrix[x][y] = 0;
            }
        }
    }

    public float windSpeed = 0;

    /**
     * Both wind setters rebuild fireSpeedWindMatrix at once, so fireSimulationData must already be
     * set or the call throws a NullPointerException.
     */
    public void setWindSpeed(float windSpeed)
    {
        this.windSpeed = windSpeed;
        newWeatherUpdate();
    }

    public int windDirection = 0;

    public void setWindDirection(int windDirection)
    {
        this.windDirection = windDirection;
        newWeatherUpdate();
    }

    private void newWeatherUpdate()
    {
        // Computes the wind strength e = windFactor * windSpeed * 0.1. For example, windFactor 2
        // and speed 5 give e = 1; a windFactor or speed of 0 leaves only the distance factors.
        float e = fireSimulationData.windFactor * windSpeed * new Double(0.1).floatValue();

        for (int x = 0; x <= 2; x++)
        {
            for (int y = 0; y <= 2; y++)
            {
                // Converts the difference between the wind direction and this neighbour's
                // direction from degrees to radians.
                float angle = (float) ((windDirection - neigboursAngleMatrix[x][y]) * 2 * Math.PI) / 360;
                // The wind value is 1 - e*cos(angle). With e = 1, a neighbour whose angle equals
                // the wind direction gets 0 and ignites at the current time, one at 90 degrees
                // gets 1, and the opposite one gets 2. Any e above 1 makes the value negative for
                // neighbours near the wind direction.
                float windValue = 1 - e * (new Double(Math.cos(angle))).floatValue();
                fireSpeedWindMatrix[x][y] = windValue * fireDistributionMatrix[x][y];
            }
        }
    }

    public void setFireIgniteTimeForMapPos(float value, Point pos)
    {
        // There is no bounds check here: pos must be a 1-based cell inside the allocated grid,
        // otherwise an ArrayIndexOutOfBoundsException escapes.
        mapFireIgniteTimeMatrix[pos.x][pos.y] = value;
    }

    /**
     * For each map cell, stores the fireSpeed of the object type whose ID sits at the same
     * position in objectDataStorage.objectTypeIDNrMatrix. This overwrites the 1s set by setMapSize
     * and any earlier setFireIgniteTimeForMapPos values. A result of 0 or less means the cell is
     * never given an ignite time.
     */
    public void initMapFireIgniteTimeMatrix()
    {
        // Fill the FireIgniteTime_Matrix

        for (int x = 1; x <= mapSize.width; x++)
        {
            for (int y = 1; y <= mapSize.height; y++)
            {
                /***********************************************************************************************
                 * Erstellt die FireIgniteTimeMatrix aus der ObjektID matrix. Sie enthält für jede Position auf
                 * der Karte ein Multiplikator für die Feuergeschwindigkeit.
                 **********************************************************************************************/

                // Feueranfachungszeit fuer eine Pos in Abhängigkeit zum ObjectType
                mapFireIgniteTimeMatrix[x][y] = objectTypeStorage.getObjectTypeWithIDNr(
                        objectDataStorage.objectTypeIDNrMatrix[x][y]).fireSpeed;
            }
        }

    }

    /**
     * Builds a local wind matrix from the given speed and direction with the same formula as
     * newWeatherUpdate, so the stored wind fields and fireSpeedWindMatrix are left unchanged.
     */
    public void startFire(int posX, int posY, long timeCounter, String timeString, int windDirection, float windSpeed)
    {

        // *************************************************************
        // Generate fireSpeedWindMatrixTemp :
        // *************************************************************

        float[][] fireSpeedWindMatrixTemp = new float[3][3];
        float e = fireSimulationData.windFactor * windSpeed * new Double(0.1).floatValue();

        for (int x = 0; x <= 2; x++)
        {
            for (int y = 0; y <= 2; y++)
            {
                float angle = (float) ((windDirection - neigboursAngleMatrix[x][y]) * 2 * Math.PI) / 360;
                float windValue = 1 - e * (new Double(Math.cos(angle))).floatValue();
                fireSpeedWindMatrixTemp[x][y] = windValue * fireDistributionMatrix[x][y];
            }
        }

        startFireDo(new Point(posX, posY), timeCounter, timeString, fireSpeedWindMatrixTemp);

    }

    /** *********************************************************************************************
     * Marks a not burning position as burning and computes the latest ignite time of its burnable
     * neighbours.
     ********************************************************************************************* */

    public void startFireDo(Point pos, long timeCounter, String timeString, float[][] fireSpeedWindMatrixTemp)
    {
        try
        {
            // The bounds come from the main map's size, not from mapSize, so the grids must have
            // been allocated at least that large. An index outside the grid is caught below like
            // any other exception.
            if ((pos.x > 0) && (pos.x < (mapMgr.getMainMap().getSize().width + 1)) && (pos.y > 0)
                    && (pos.y < (mapMgr.getMainMap().getSize().height + 1)))
            {
                // Only a cell that is not burning is changed; a burning, closed-out, burned-out or
                // fire-break cell makes the call do nothing.
                if (fireMapMatrix[pos.x][pos.y] == StateNotBurning)
                {
                    // The state is set before the neighbour loop, so if the loop throws, the cell
                    // stays burning even though the error is logged.
                    fireMapMatrix[pos.x][pos.y] = StateBurning;

                    // Latest ignite time among the burnable neighbours
                    long maxNeigbourIgniteTime = 0;
                    float thisIgniteTime;

                    // Go through each neighbour
                    for (int x = -1; x <= 1; x++)
                    {
                        for (int y = -1; y <= 1; y++)
                        {
                            if (!((x == 0) && (y == 0)))
                            {
                                // Is neighbour in map and not burning?
                                if ((pos.x + x) > 0 && (pos.x + x) < mapMgr.getMainMap().getSize().width + 1
                                        && (pos.y + y) > 0 && (pos.y + y) < mapMgr.getMainMap().getSize().height + 1)
                                {
                                    // Only neighbours that are inside the map, not burning, and
                                    // have a positive multiplier get an ignite time.
                                    if (fireMapMatrix[pos.x + x][pos.y + y] == StateNotBurning
                                            && mapFireIgniteTimeMatrix[pos.x + x][pos.y + y] > 0)
                                    {
                                        // Computes the base delay for this neighbour. For example,
                                        // igniteTime 10 with a wind value of 1 gives 10 for an
                                        // orthogonal neighbour and about 14.1 for a diagonal one.
                                        thisIgniteTime = fireSpeedWindMatrixTemp[x + 1][y + 1]
                                                * fireSimulationData.igniteTime;

                                        float matrixValue = mapFireIgniteTimeMatrix[pos.x + x][pos.y + y];

                                        // When the fire-spread-field module is on, the cell
                                        // multiplier is combined first with the object field and
                                        // then with the unit field for this burning cell and
                                        // offset, each through getUnionFireSpreadFieldValue.
                                        if (moduleData.useModuleFireSpreadField)
                                        {
                                            // object fire spread field
                                            matrixValue = fireSpreadFieldStorage
                                                    .getUnionFireSpreadFieldValue(matrixValue,
                                                            fireSpreadFieldStorage.getObjectFireSpreadFieldAtPos(
                                                                    pos.x, pos.y, x, y));
                                            // unit fire spread field
                                            matrixValue = fireSpreadFieldStorage.getUnionFireSpreadFieldValue(
                                                    matrixValue,
                                                    fireSpreadFieldStorage.getUnitFireSpreadFieldAtPos(pos.x, pos.y, x,
                                                            y, fireMapMatrix));
                                        }

                                        // Computes the absolute ignite time, truncated to a long.
                                        // For example, timeCounter 100, multiplier 1.5 and delay
                                        // 10 give 115.
                                        long neigbourIgniteTime = (long) (timeCounter
                                                + matrixValue * thisIgniteTime);

                                        if ((mapFireIgniteTimeMatrix[pos.x + x][pos.y + y] != 99)
                                                && (neigbourIgniteTime > maxNeigbourIgniteTime))
                                        {
                                            maxNeigbourIgniteTime = neigbourIgniteTime;
                                        } // if

                                    } // if
                                } // if
                            } // if
                        } // for y
                    } // for x

                    // *******************************************************************************************
                    // STOP FIRE

                    // Set time when burning will stop
                    // (Time in current step + burnOutTime)
                    long burnTime = timeCounter + fireSimulationData.burnOutTime;

                    if (maxNeigbourIgniteTime > burnTime)
                    {
                        burnTime = maxNeigbourIgniteTime + 5;
                    }

                    // *******************************************************************************************

                }
            }
        } // try
        catch (Exception e)
        {
            // Every exception, including one caused by a null mapMgr or moduleData, ends here with
            // only a warning logged.
            errorLog.warning("Error : Unable to start Fire.");
        }
    }

    /**
     * Returns the ignite time of the neighbour at offset (dx, dy) from pos under the stored
     * weather. It returns the MaxIgniteTime sentinel when the offset is (0, 0), the neighbour is
     * off the map, or its multiplier is 0 or less. Unlike startFireDo, it ignores the neighbour's
     * fire state and any fire spread field.
     */
    public long getFireIgniteTime(Point pos, long timeCounter, int dx, int dy)
    {
        long neigbourIgniteTime = MaxIgniteTime;
        float thisIgniteTime;

        // Is neighbour in map?
        if (!((dx == 0) && (dy == 0)))
        {
            if ((pos.x + dx) > 0 && (pos.x + dx) < mapMgr.getMainMap().getSize().width + 1 && (pos.y + dy) > 0
                    && (pos.y + dy) < mapMgr.getMainMap().getSize().height + 1)
            {
                if (mapFireIgniteTimeMatrix[pos.x + dx][pos.y + dy] > 0)
                {
                    thisIgniteTime = fireSpeedWindMatrix[dx + 1][dy + 1] * fireSimulationData.igniteTime;

                    float matrixValue = mapFireIgniteTimeMatrix[pos.x + dx][pos.y + dy];

                    // For example, timeCounter 200, multiplier 2, wind value 0.5 and igniteTime 10
                    // give 200 + 2 * 5 = 210.
                    neigbourIgniteTime = (long) (timeCounter + matrixValue * thisIgniteTime);
                }
            }
        }

        return neigbourIgniteTime;
    }

    /**
     * Gives the same result as getFireIgniteTime but uses a wind matrix built from the given speed
     * and direction, so the stored weather is neither read nor changed.
     */
    public long getFireIgniteTimeWithWindInfo(Point pos, long timeCounter, int dx, int dy, float windSpeed,
            int windDirection)
    {
        float[][] fireSpeedWindMatrixTemp = new float[3][3];
        float e = fireSimulationData.windFactor * windSpeed * new Double(0.1).floatValue();

        for (int x = 0; x <= 2; x++)
        {
            for (int y = 0; y <= 2; y++)
            {
                float angle = (float) ((windDirection - neigboursAngleMatrix[x][y]) * 2 * Math.PI) / 360;
                float windValue = 1 - e * (new Double(Math.cos(angle))).floatValue();
                fireSpeedWindMatrixTemp[x][y] = windValue * fireDistributionMatrix[x][y];
            }
        }

        long neigbourIgniteTime = MaxIgniteTime;
        float thisIgniteTime;

        // Is neighbour in map?
        if (!((dx == 0) && (dy == 0)))
        {
            if ((pos.x + dx) > 0 && (pos.x + dx) < mapMgr.getMainMap().getSize().width + 1 && (pos.y + dy) > 0
                    && (pos.y + dy) < mapMgr.getMainMap().getSize().height + 1)
            {
                if (mapFireIgniteTimeMatrix[pos.x + dx][pos.y + dy] > 0)
                {
                    thisIgniteTime = fireSpeedWindMatrixTemp[dx + 1][dy + 1] * fireSimulationData.igniteTime;

                    float matrixValue = mapFireIgniteTimeMatrix[pos.x + dx][pos.y + dy];

                    neigbourIgniteTime = (long) (timeCounter + matrixValue * thisIgniteTime);
                }
            }
        }

        return neigbourIgniteTime;
    }

    public long getFireBurnoutTime(Point pos, long timeCounter, long maxNeigbourIgniteTime)
    {
        // STOP FIRE

        // Set time when burning will stop
        // (Time in current step + burnOutTime)
        long burnTime = timeCounter + fireSimulationData.burnOutTime;

        // Burn-out is moved to 5 past the latest neighbour ignite time when that time is later,
        // except when it is the sentinel. For example, timeCounter 100 and burnOutTime 30 give
        // 130; a maximum of 140 gives 145; and MaxIgniteTime keeps 130.
        if (maxNeigbourIgniteTime > burnTime && maxNeigbourIgniteTime != MaxIgniteTime)
        {
            burnTime = maxNeigbourIgniteTime + 5;
        }

        return burnTime;
    }

}
