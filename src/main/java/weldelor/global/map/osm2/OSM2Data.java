/*
 * Holds the display settings of one OSM2 map: a scale, window segment and adjust factors, an
 * origin and a screen corner, an id number and name, and usage flags. For each kind of map feature
 * it also keeps a Color next to a String form of that color. Every property is a plain field
 * behind a getter and setter with no cross checks. No code in this class turns a String form into
 * its Color, so each pair is set separately. The String color setters turn null into an empty
 * string, while Color fields stay null until set. Both constructors fetch the transient loggers,
 * and dispose, close and finalize all clear the name and loggers.
 */
package weldelor.global.map.osm2;

import weldelor.client.ui2D.osm2.OSM2DataImport;
import weldelor.global.env.Environment;
import weldelor.tools.osm2.gui.DemoFrame2;

import java.awt.Color;
import java.io.Serializable;
import java.net.URL;
import java.util.logging.Logger;

public class OSM2Data implements OSM2Constants,Serializable
{
    /**
     * Transient, so a deserialized instance has null loggers until initLoggers is called again;
     * Java does not run this class's constructors when it reads a Serializable object back.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;
    
    
    /**
     * Looks the loggers up by name through java.util.logging, which hands back the shared Logger
     * for each name. Calling it again therefore restores them after deserialization or close.
     */
    public void initLoggers()
    {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    
    
    
    
    
    
    /**
     * Starts at 0; setblank stores its argument unchanged, with no range check.
     */
    private int blank = 0;
    
    public int getblank(){return blank;}
    public void setblank(int arraySize){blank = arraySize;}    
    
    
    
    
    
    /**
     * Not transient, so serializing an instance also writes this reference. It must be null or of
     * a serializable type, or writing fails with NotSerializableException; the same holds for
     * demoFrame.
     */
    private OSM2DataImport osm2DataImport;
    
    public OSM2DataImport getOSM2DataImport()
    {
        return osm2DataImport;
    }
    
    
    public void setOSM2DataImport(OSM2DataImport osm2DataImport)
    {
        this.osm2DataImport = osm2DataImport;
    }
    
    
    
    /**
     * Kept only as a reference; this class calls no method on it.
     */
    private DemoFrame2 demoFrame;
    
    public DemoFrame2 getDemoFrame()
    {
        return demoFrame;
    }
    
    
    public void setDemoFrame(DemoFrame2 demoFrame)
    {
        this.demoFrame = demoFrame;
    }    
    
    
    
    /**
     * Defaults to 1.0; the setter accepts any value, including zero or a negative number.
     */
    private double scale = 1.0;
    
    public double getScale(){return scale;}
    public void setScale(double scale){this.scale = scale;}
    
    
    
    /**
     * The window segment and adjust factors for each axis default to 1.0 and, like scale, are
     * stored exactly as given.
     */
    private double windowSegmentX = 1.0;
    public double getwindowSegmentX(){return windowSegmentX;}
    public void setwindowSegmentX(double windowSegmentX){this.windowSegmentX = windowSegmentX;}
    
    
    private double windowAdjustX = 1.0;
    public double getwindowAdjustX(){return windowAdjustX;}
    public void setwindowAdjustX(double windowAdjustX){this.windowAdjustX = windowAdjustX;}
    
    
    private double windowSegmentY = 1.0;
    public double getwindowSegmentY(){return windowSegmentY;}
    public void setwindowSegmentY(double windowSegmentY){this.windowSegmentY = windowSegmentY;}
    
    
    private double windowAdjustY = 1.0;
    public double getwindowAdjustY(){return windowAdjustY;}
    public void setwindowAdjustY(double windowAdjustY){this.windowAdjustY = windowAdjustY;}
    
    
    /**
     * The origin coordinates and the screen bottom corner default to 0.0. None of these fields is
     * derived from another, so moving the origin leaves the corner unchanged.
     */
    private double xOrigo = 0.0;
    public double getXOrigo(){return xOrigo;}
    public void setXOrigo(double xOrigo){this.xOrigo = xOrigo;}
    
    
    private double yOrigo = 0.0;
    public double getYOrigo(){return yOrigo;}
    public void setYOrigo(double yOrigo){this.yOrigo = yOrigo;}
    
    
    private double bottomCornerX = 0.0;
    public double getSreenBottomCornerX(){return bottomCornerX;}
    public void setSreenBottomCornerX(double botomCornerX){this.bottomCornerX = botomCornerX;}
    
    
    private double bottomCornerY = 0.0;
    public double getSreenBottomCornerY(){return bottomCornerY;}
    public void setSreenBottomCornerY(double bottomCornerY){this.bottomCornerY = bottomCornerY;}
    
    /**
     * Starts at 0. idName starts as an empty string unless the String constructor sets it, and
     * close or dispose later sets it to null.
     */
    private int idNr = 0;

    public int getIDNr()
    {
            return idNr;
    }

    public void setIDNr(int idNr)
    {
            this.idNr = idNr;
    }

    private String idName = "";

    public String getIDName()
    {
            return idName;
    }

    public void setIDName(String idName)
    {
            this.idName = idName;
    }
    
    /**
     * A String flag kept apart from the boolean useOSM2Layer below; neither setter touches the
     * other. Unlike the color string setters, setUseOSM2Map stores null as given.
     */
    private String useOSM2Map = "";
    public String getUseOSM2Map()
    {
        return useOSM2Map;
    }

    public void setUseOSM2Map(String useOSM2Map)
    {
        this.useOSM2Map = useOSM2Map;
    }
    
    /**
     * Defaults to false until setUseOSM2Layer is called.
     */
    private boolean useOSM2Layer;
    public void setUseOSM2Layer(boolean useOSM2Layer)
    {
        this.useOSM2Layer = useOSM2Layer;
    }
    
    public boolean getUseOSM2Layer()
    {
        return useOSM2Layer;
    }    
    
    
       
    /**
     * Null until setBackgroundColor is called, so readers must handle a missing color;
     * backgroundColorSt is a separate field and is not parsed into it here.
     */
    private Color backgroundColor = null;
    
    public Color getBackgroundColor()
    {
        return backgroundColor;
    }


    
    public void setBackgroundColor(Color backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }
    
    
    private String backgroundColorSt = "";
    
    public void setBackgroundColorSt(String backgroundColorSt)
    {
        // Since the field also starts empty, replacing null with an empty string means
        // getBackgroundColorSt never returns null.
        if (backgroundColorSt==null){backgroundColorSt="";}
        this.backgroundColorSt = backgroundColorSt;
    }
    
    
    public String getBackgroundColorSt()
    {
        return backgroundColorSt;
    }
    
    /**
     * Null until setMotorwayColor is called; setting motorwayColorSt below leaves this field
     * untouched.
     */
    private Color motorwayColor = null;
    
    public Color getMotorwayColor()
    {
        return motorwayColor;
    }


    
    public void setMotorwayColor(Color motorwayColor)
    {
        this.motorwayColor = motorwayColor;
    }
    
    
    private String motorwayColorSt = "";
    
    public void setMotorwayColorSt(String motorwayColorSt)
    {
        // setMotorwayColorSt(null) stores an empty string, so a later getMotorwayColorSt returns
        // empty rather than null.
        if (motorwayColorSt==null){motorwayColorSt="";}
        this.motorwayColorSt = motorwayColorSt;
    }
    
    
    public String getMotorwayColorSt()
    {
        return motorwayColorSt;
    }
    
    
    /**
     * Stays null unless set, and getPrimaryWayColor hands back the stored reference as is.
     */
    private Color primaryWayColor = null;
    
    public Color getPrimaryWayColor()
    {
        return primaryWayColor;
    }
    
    public void setPrimaryWayColor(Color primaryWayColor)
    {
        this.primaryWayColor = primaryWayColor;
    }
    
    
    private String primaryWayColorSt = "";
    
    public void setPrimaryWayColorSt(String primaryWayColorSt)
    {
        if (primaryWayColorSt==null){primaryWayColorSt="";}
        this.primaryWayColorSt = primaryWayColorSt;
    }
    
    
    public String getPrimaryWayColorSt()
    {
        return primaryWayColorSt;
    }
    
    
    /**
     * Independent of secondaryWayColorSt; neither setter updates the other.
     */
    private Color secondaryWayColor = null;
    
    public Color getSecondaryWayColor()
    {
        return secondaryWayColor;
    }
    
    public void setSecondaryWayColor(Color secondaryWayColor)
    {
        this.secondaryWayColor = secondaryWayColor;
    }
    
    
    private String secondaryWayColorSt = "";
    
    public void setSecondaryWayColorSt(String secondaryWayColorSt)
    {
        if (secondaryWayColorSt==null){secondaryWayColorSt="";}
        this.secondaryWayColorSt = secondaryWayColorSt;
    }
    
    
    public String getSecondaryWayColorSt()
    {
        return secondaryWayColorSt;
    }
    
    
    /**
     * Null by default like the other feature colors; any Color passed in is stored as given.
     */
    private Color residentWayColor = null;
    
    public Color getResidentWayColor()
    {
        return residentWayColor;
    }

    
    public void setResidentWayColor(Color residentWayColor)
    {
        this.residentWayColor = residentWayColor;
    }
    
    
    private String residentWayColorSt = "";
    
    public void setResidentWayColorSt(String residentWayColorSt)
    {
        if (residentWayColorSt==null){residentWayColorSt="";}
        this.residentWayColorSt = residentWayColorSt;
    }
    
    
    public String getResidentWayColorSt()
    {
        return residentWayColorSt;
    }
    
    
    /**
     * Set and read on its own; giving tunnelColorSt a value does not produce a Color here.
     */
    private Color tunnelColor = null;
    
    public Color getTunnelColor()
    {
        return tunnelColor;
    }

    
    public void setTunnelColor(Color tunnelColor)
    {
        this.tunnelColor = tunnelColor;
    }
    
    
    private String tunnelColorSt = "";
    
    public void setTunnelColorSt(String tunnelColorSt)
    {
        if (tunnelColorSt==null){tunnelColorSt="";}
        this.tunnelColorSt = tunnelColorSt;
    }
    
    
    public String getTunnelColorSt()
    {
        return tunnelColorSt;
    }
    
    
    private Color railColor = null;
    
    public Color getRailColor()
    {
        return railColor;
    }

    
    public void setRailColor(Color railColor)
    {
        this.railColor = railColor;
    }
    
    
    private String railColorSt = "";
    
    public void setRailColorSt(String railColorSt)
    {
        // A null argument becomes an empty string before assignment, the same rule every color
        // string setter follows.
        if (railColorSt==null){railColorSt="";}
        this.railColorSt = railColorSt;
    }
    
    
    public String getRailColorSt()
    {
        return railColorSt;
    }
    
    
    private Color pierColor = null;
    
    public Color getPierColor()
    {
        return pierColor;
    }

    
    public void setPierColor(Color pierColor)
    {
        this.pierColor = pierColor;
    }
    
    
    private String pierColorSt = "";
    public void setPierColorSt(String pierColorSt)
    {
        if (pierColorSt==null){pierColorSt="";}
        this.pierColorSt = pierColorSt;
    }
    
    public String getPierColorSt()
    {
        return pierColorSt;
    }
    
    
    /**
     * Null until set; pathHighlightColorSt holds its string form separately.
     */
    private Color pathHighlightColor = null;
    
    public Color getPathHighlightColor()
    {
        return pathHighlightColor;
    }

    
    public void setPathHighlightColor(Color pathHighlightColor)
    {
        this.pathHighlightColor = pathHighlightColor;
    }
    
    
    private String pathHighlightColorSt = "";
    
    public void setPathHighlightColorSt(String pathHighlightColorSt)
    {
        if (pathHighlightColorSt==null){pathHighlightColorSt="";}
        this.pathHighlightColorSt = pathHighlightColorSt;
    }
    
    
    public String getPathHighlightColorSt()
    {
        return pathHighlightColorSt;
    }
    
    
    private Color nodeHighlightColor = null;
    
    public Color getNodeHighlightColor()
    {
        return nodeHighlightColor;
    }

    
    public void setNodeHighlightColor(Color nodeHighlightColor)
    {
        this.nodeHighlightColor = nodeHighlightColor;
    }
    
    
    private String nodeHighlightColorSt = "";
    
    public void setNodeHighlightColorSt(String nodeHighlightColorSt)
    {
        if (nodeHighlightColorSt==null){nodeHighlightColorSt="";}
        this.nodeHighlightColorSt = nodeHighlightColorSt;
    }
    
    
    public String getNodeHighlightColorSt()
    {
        return nodeHighlightColorSt;
    }
    
    
    /**
     * Null until setChangedRoadColor is called; changedRoadColorSt is kept apart.
     */
    private Color changedRoadColor = null;
    
    public Color getChangedRoadColor()
    {
        return changedRoadColor;
    }

    
    public void setChangedRoadColor(Color changedRoadColor)
    {
        this.changedRoadColor = changedRoadColor;
    }
    
    
    private String changedRoadColorSt = "";
    
    public void setChangedRoadColorSt(String changedRoadColorSt)
    {
        if (changedRoadColorSt==null){changedRoadColorSt="";}
        this.changedRoadColorSt = changedRoadColorSt;
    }
    
    
    public String getChangedRoadColorSt()
    {
        return changedRoadColorSt;
    }
    
    
    private Color buildingColor = null;
    
    public Color getBuildingColor()
    {
        return buildingColor;
    }

    
    public void setBuildingColor(Color buildingColor)
    {
        this.buildingColor = buildingColor;
    }
    
    
    private String buildingColorSt = "";
    
    public void setBuildingColorSt(String buildingColorSt)
    {
        if (buildingColorSt==null){buildingColorSt="";}
        this.buildingColorSt = buildingColorSt;
    }
    
    
    public String getBuildingColorSt()
    {
        return buildingColorSt;
    }
    
    
    /**
     * Null until set, like the other area colors that follow.
     */
    private Color forestColor = null;
    
    public Color getForestColor()
    {
        return forestColor;
    }

    
    public void setForestColor(Color forestColor)
    {
        this.forestColor = forestColor;
    }
    
    
    private String forestColorSt = "";
    
    public void setForestColorSt(String forestColorSt)
    {
        if (forestColorSt==null){forestColorSt="";}
        this.forestColorSt = forestColorSt;
    }
    
    
    public String getForestColorSt()
    {
        return forestColorSt;
    }
    
    
    private Color waterColor = null;
    
    public Color getWaterColor()
    {
        return waterColor;
    }

    
    public void setWaterColor(Color waterColor)
    {
        this.waterColor = waterColor;
    }
    
    
    private String waterColorSt = "";
    
    public void setWaterColorSt(String waterColorSt)
    {
        // Null becomes an empty string, so getWaterColorSt always returns a non-null String.
        if (waterColorSt==null){waterColorSt="";}
        this.waterColorSt = waterColorSt;
    }
    
    
    public String getWaterColorSt()
    {
        return waterColorSt;
    }
    
    
    private Color farmedAreaColor = null;
    
    public Color getFarmedAreaColor()
    {
        return farmedAreaColor;
    }

    
    public void setFarmedAreaColor(Color farmedAreaColor)
    {
        this.farmedAreaColor = farmedAreaColor;
    }
    
    
    private String farmedAreaColorSt = "";
    
    public void setFarmedAreaColorSt(String farmedAreaColorSt)
    {
        if (farmedAreaColorSt==null){farmedAreaColorSt="";}
        this.farmedAreaColorSt = farmedAreaColorSt;
    }
    
    
    public String getFarmedAreaColorSt()
    {
        return farmedAreaColorSt;
    }
    
    
    private Color cityAreaColor = null;
    
    public Color getCityAreaColor()
    {
        return cityAreaColor;
    }

    
    public void setCityAreaColor(Color cityAreaColor)
    {
        this.cityAreaColor = cityAreaColor;
    }
    
    
    private String cityAreaColorSt = "";
    
    public void setCityAreaColorSt(String cityAreaColorSt)
    {
        if (cityAreaColorSt==null){cityAreaColorSt="";}
        this.cityAreaColorSt = cityAreaColorSt;
    }
    
    
    public String getCityAreaColorSt()
    {
        return cityAreaColorSt;
    }
    
    
    private Color parkColor = null;
    
    public Color getParkColor()
    {
        return parkColor;
    }

    
    public void setParkColor(Color parkColor)
    {
        this.parkColor = parkColor;
    }
    
    
    private String parkColorSt = "";
    
    public void setParkColorSt(String parkColorSt)
    {
        if (parkColorSt==null){parkColorSt="";}
        this.parkColorSt = parkColorSt;
    }
    
    
    public String getParkColorSt()
    {
        return parkColorSt;
    }
    
    
    private Color wetlandColor = null;
    
    public Color getWetlandColor()
    {
        return wetlandColor;
    }

    
    public void setWetlandColor(Color wetlandColor)
    {
        this.wetlandColor = wetlandColor;
    }
    
    
    private String wetlandColorSt = "";
    
    public void setWetlandColorSt(String wetlandColorSt)
    {
        if (wetlandColorSt==null){wetlandColorSt="";}
        this.wetlandColorSt = wetlandColorSt;
    }
    
    
    public String getWetlandColorSt()
    {
        return wetlandColorSt;
    }
    
    
    /**
     * The last Color and String pair follows the same rules: the Color is null until set, and the
     * String never holds null.
     */
    private Color islandColor = null;
    
    public Color getIslandColor()
    {
        return islandColor;
    }

    
    public void setIslandColor(Color islandColor)
    {
        this.islandColor = islandColor;
    }
    
    
    private String islandColorSt = "";
    
    public void setIslandColorSt(String islandColorSt)
    {
        if (islandColorSt==null){islandColorSt="";}
        this.islandColorSt = islandColorSt;
    }
    
    
    public String getIslandColorSt()
    {
        return islandColorSt;
    }
    
    
    
    /**
     * Leaves idName at its initial empty string and fetches the loggers, so a new instance can log
     * at once.
     */
    public OSM2Data(){initLoggers();}
    /**
     * Assigns the name before fetching the loggers; passing null stores null as the name, unlike
     * the color string setters.
     */
    public OSM2Data(String id){this.idName = id;initLoggers();}
    
    
    
    
    
    
    // basic dispose and cleanup methods
    
    
    public void doInit(){}
    
    
    public void doInitMakeObjectsReadyAtServer(URL codeBase,String imageDirectory,Environment env)
    {}
    
    
    public void doInitMakeObjectsReadyAtClient()
    {}
    
    
    
    
    
    
    /**
     * dispose, close and finalize all run the same two steps, so repeating them only sets the same
     * fields to null again; only the second step changes state.
     */
    public void dispose()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    
    /**
     * Runs the same release steps when the garbage collector finalizes the object.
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
        // Only the name and the loggers are cleared. Colors, scale, coordinates and the import and
        // frame references keep their values, and idName stays null until setIDName is called
        // again.
        idName = null;
        errorLog = null;
        infoLog = null;
    }
}
