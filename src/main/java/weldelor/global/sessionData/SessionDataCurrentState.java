package weldelor.global.sessionData;

import weldelor.global.diary.DiaryDataStorage;
import weldelor.global.unit.UnitDataStorage;

import java.awt.Dimension;
import java.util.Vector;
import java.util.logging.Logger;

public class SessionDataCurrentState implements SessionDataInterface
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
  public SessionDataCurrentState()
  {
    // init Loggers 
    initLoggers(); // init all loggers
	}
  

  /**
   * mapSize must be set by setMapSize before this call. Each matrix is width+3 by height+3, and
   * only cells 1..width and 1..height are filled, so index 0 and the last two indices form a zero
   * border. For width 40 the indices run 0..42 with map cells 1..40.
   */
  public void doInit( SessionData sessionData )
  {
        // Interior fire cells start at 1 and border cells stay 0; every start time starts at 0.
        fireMapMatrix = new int[mapSize.width+3][mapSize.height+3];
        fireStartTimeMapMatrix = new long[mapSize.width+3][mapSize.height+3];
        for( int x=1; x<=mapSize.width; x++ )
        {
            for( int y=1; y<=mapSize.height; y++ )
            {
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
            
            // Each init creates a new diary, replacing any previous one.
            diaryStorage = new DiaryDataStorage();
	}


  /**
   * This function is a Destructor . Is called the function that
   * reset all references to <b>null</b>.<br>
	 */
  public void clearSessionDataCurrentState()
  {
          // After clearing, doInit must run again before the matrices are used. doInit does not
          // recreate the two vectors, which stay null.
          diaryStorage = null;
      unitDataStorage = null;
      
      unitPosOnRolesMapVector = null;
      unitIntentionOnRolesMapVector = null;      
      
      fireMapMatrix = null;
      fireStartTimeMapMatrix = null;
      
      objectMapMatrix = null;
      symbolMapMatrix = null;
	}


  public DiaryDataStorage diaryStorage;
    
  public UnitDataStorage unitDataStorage = null;
      
      public String timeSt = "00:00:00";
    public int windDirection = 0;			//Measured in degrees
    public float windSpeed = 0.0f;
    
    public Vector  unitPosOnRolesMapVector = new Vector(); // all roles are represent the units the mean role has no unit then the object is null
    public Vector  unitIntentionOnRolesMapVector = new Vector(); // all roles are represent the units the mean role has no unit then the object is null
    public int[][] fireMapMatrix;
    public long[][] fireStartTimeMapMatrix;
    public int[][] objectMapMatrix;
    public int[][] symbolMapMatrix;
    
    
}
