package weldelor.global.sessionData;

import weldelor.global.unit.UnitDataStorage;

import java.awt.Dimension;
import java.util.logging.Logger;

public class SessionRoleDataCurrentState implements SessionDataInterface
{
    // Loggers
    private transient Logger infoLog;
    private transient Logger errorLog;

    // **************************************************************************
    /**
    * this function initialize all loggers.<br>
    */
    public void initLoggers()
    {
        // init Loggers
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }



    private Dimension mapSize = null;

    public void setMapSize( Dimension mapSize ){
        this.mapSize = mapSize;
    }



    // **************************************************************************
    /**
    * The constructor initializes the loggers.<br>
    */
    public SessionRoleDataCurrentState()
    {
        // init Loggers
        initLoggers(); // init all loggers
    }



    /**
     * Requires setMapSize first. It uses the same layout as SessionDataCurrentState: width+3 by
     * height+3 arrays with a zero border around cells 1..width and 1..height. Unlike that class,
     * it creates no fire start times and no diary.
     */
    public void doInit( SessionData sessionData )
    {
        fireMapMatrix = new int[mapSize.width+3][mapSize.height+3];
        for( int x=1; x<=mapSize.width; x++ )
        {
            for( int y=1; y<=mapSize.height; y++ )
            {
                // Interior cells start at 1; border cells keep the default 0.
                fireMapMatrix[x][y] = 1;
            }
        }

        objectMapMatrix = new int[mapSize.width+3][mapSize.height+3];
        for( int x=1; x<=mapSize.width; x++ )
        {
            for( int y=1; y<=mapSize.height; y++ )
            {
                objectMapMatrix[x][y] = 0; // 0 := ist free, other ist Tree, Fire, ...
            }
        }

        symbolMapMatrix = new int[mapSize.width+3][mapSize.height+3];
        for( int x=1; x<=mapSize.width; x++ )
        {
            for( int y=1; y<=mapSize.height; y++ )
            {
                symbolMapMatrix[x][y] = 0; // 0 := ist free, other ist Tree, Fire, ...
            }
        }

        // copy UnitDataStorage
        unitDataStorage = sessionData.getUnitDataStorage().copyUnitDataStorage();
    }




    public UnitDataStorage unitDataStorage = null;

    public int selectedQuickMapLayer = 0;
    public int[][] fireMapMatrix;      // speichert den Brand auf der Karte ab 0 := field with no Tree , 1 := field with Tree , 2 := field with Fire ,  3 := field with no Tree and on this field was Trees and Fire and now the charvcoal and ashes glows , 4 := field with extinguished Cinders
    public int[][] objectMapMatrix;    // speichert alle besonderen Objecte
    public int[][] symbolMapMatrix;    // speichert alle symbole
}
