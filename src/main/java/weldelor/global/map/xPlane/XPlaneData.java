package weldelor.global.map.xPlane;

import weldelor.global.env.Environment;

import java.io.Serializable;
import java.net.URL;
import java.util.logging.Logger;

/**
 * The class XPlaneData.
*/

public class XPlaneData implements XPlaneConstants, Serializable
{
  /**
   * The loggers are transient, so after deserialization they are null until initLoggers runs.
   */
  private transient Logger errorLog;
  private transient Logger infoLog;
  public void initLoggers()
  {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }
  private int blank = 0;
  public int getblank()
  {
    return blank;
  }
  public void setblank(int blank)
  {
      this.blank =blank;
  }
  private int     idNr  = 0;
  public int getIDNr()
  {
    return idNr;
  }
  public void setIDNr(int idNr)
  {
    this.idNr=idNr;
  }


  private String  idName = "";
  /**
   * Gets the name of this object
   * @return String with the Name for this object
   */
  public String getIDName()
   {
     return idName;
   }
   /**
    * Sets the name of this object
    */
   public void setIDName(String idName)
   {
     this.idName = idName;
   }
   
   private String          useXPlaneMap = "";
   private boolean          useXPlaneLayer;
   /**
    * @return The name of a map if one should be used for this object
    * @uml.property  name="useXPlaneMap"
    */
  public String getUseXPlaneMap()
   {
     return useXPlaneMap;
   }

  /**
   * Sets the usingMap
   * @param useXPlaneMap
   * @uml.property  name="useXPlaneMap"
   */
  public void setUseXPlaneMap(String useXPlaneMap)
  {
    this.useXPlaneMap = useXPlaneMap;
  }

  /**
     * Sets whether the X-Plane layer is used
     */
    public void setUseXPlaneLayer(boolean useXPlaneLayer)
    {
        this.useXPlaneLayer = useXPlaneLayer;
    }
    
   /**
    * @return Whether the X-Plane layer is used
    */
   public boolean getUseXPlaneLayer()
   {
     return useXPlaneLayer;
   }

  

  private String  userIDName = null;
  /**
   * @return the userIDName  
   */
  public String getUserIDName()
  {
    return userIDName;
  }
  /**
   * Sets the set of IDname's the user wants the map to show on
   * @param userIDName null shows it all
   * @uml.property  name="userIDName"
   */
  public void setUserIDName(String userIDName)
   {
     this.userIDName = userIDName;
   }
  
  private String  userIDNameSt = "";
  /**
   * Null is stored as "", so getUserIDNameSt never returns null. The other ...St setters do the
   * same.
   */
  public void setUserIDNameSt(String  userIDNameSt)
  {
    if(userIDNameSt==null)
      userIDNameSt = "";
    this.userIDNameSt = userIDNameSt;
  }
  public String getUserIDNameSt()
  {
    return userIDNameSt;
  }

  private String  vehicleIDName = null;
  /**
   * @return the VehicleIDName  
   */
  public String getVehicleIDName()
  {
    return vehicleIDName;
  }
  /**
   * Sets the vehicleIDName
   */
  public void setVehicleIDName(String vehicleIDName)
   {
     this.vehicleIDName = vehicleIDName;
   }
  
  private String vehicleIDNameSt = "";
  public void setVehicleIDNameSt(String  vehicleIDNameSt)
  {
    if(vehicleIDNameSt==null)
      vehicleIDNameSt = "";
    this.vehicleIDNameSt = vehicleIDNameSt;
  } 
  public String getVehicleIDNameSt()
  {
    return vehicleIDNameSt;
  }
  
  /**
   * Stays -1 until set. Parsing throws NumberFormatException for null or non-integer text and
   * leaves the old value.
   */
  private int  xPlaneVehicleID = -1;
  /**
   * @return the ID of the vehicle as defined in XPlane
   */
  public int getXPlaneVehicleID()
  {
    return xPlaneVehicleID;
  }
  public void setXPlaneVehicleID(String  xPlaneVehicleID)
  {
      
    this.xPlaneVehicleID = Integer.parseInt(xPlaneVehicleID);
  }

  private String  xPlaneVehicleIDSt = "";
  public void setXPlaneVehicleIDSt(String  xPlaneVehicleIDSt)
  {
    if(xPlaneVehicleIDSt==null)
      xPlaneVehicleIDSt = "";
    this.xPlaneVehicleIDSt = xPlaneVehicleIDSt;
  } 
  public String getXPlaneVehicleIDSt()
  {
    return xPlaneVehicleIDSt;
  }

  private double  longitude = -1;
   //the coordinates of the vehicle to be controlled
   public double getLongitude() 
   {
    return longitude;
   }
   public void setLongitude(double longitude)
  {
    this.longitude = longitude;
  }
  /**
   * Double.parseDouble throws on null or unparsable text, leaving the field unchanged. longitudeSt
   * is kept separately and is not updated here.
   */
  public void setLongitudeWithString(String longitude) 
  {
    this.longitude = Double.parseDouble(longitude);
  } 
  
  private String          longitudeSt = "";
  /**
   * Sets the longitude text, null becomes an empty string
   * @uml.property   name="longitudeSt"
   */
  public void setLongitudeSt(String  longitudeSt)  
  {
    if(longitudeSt==null)
     longitudeSt = "";
   this.longitudeSt = longitudeSt;
  }
  public String getLongitudeSt()
  {
    return longitudeSt;
  } 
   
   private double  latitude = -1;
   //the coordinates of the vehicle to be controlled
   public double getLatitude() 
   {
    return latitude;
   }
   public void setLatitude(double latitude)
  {
    this.latitude = latitude;
  }
  /**
   * Same rule as setLongitudeWithString: the number and latitudeSt are set independently.
   */
  public void setLatitudeWithString(String latitude) 
  {
    this.latitude = Double.parseDouble(latitude);
  } 
  
  private String          latitudeSt = "";
  /**
   * Sets the latitude text, null becomes an empty string
   * @uml.property   name="latitudeSt"
   */
  public void setLatitudeSt(String  latitudeSt)  
  {
    if(latitudeSt==null)
     latitudeSt = "";
   this.latitudeSt = latitudeSt;
  }
  public String getLatitudeSt()
  {
    return latitudeSt;
  } 
  /**
   * Creates a new XPlaneData
   *  
   */
  public XPlaneData()
  {
    initLoggers();
  }

  /**
   * Creates a new XPlaneData with the given name
   * @param idName The name of this object
   */
  public XPlaneData(String idName)
  {
    // The name is stored as given, even null. The storage replaces a null or empty name with
    // "Map-" plus the index.
    this.idName = idName;
    initLoggers();
  }

  public void doInit()
  {
    
  }

  public void doInitMakeObjectsReadyAtServer
      (URL codeBase,
       String imageDirectory,
       Environment env)
  {
    
  }

  /**
   * Called by the storage on every array rebuild, so it must tolerate repeated calls.
   */
  public void doInitMakeObjectsReadyAtClient()
  {
  }

  /**
   * A hook for finzalize
   */
  public void dispose()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  
  /**
   * May also run during garbage collection, not only through dispose or close.
   */
  protected void finalize()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  public void close()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  private void closeAllGivenObjects()
  {


  }

  private void closeAllCreatedObjects()
  {
    idName = null;
    errorLog = null;
    infoLog = null;
  }

}
