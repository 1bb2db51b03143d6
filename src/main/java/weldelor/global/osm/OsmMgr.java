/*
 * Keeps the road network, node and connection storages with their managers, a route manager and an
 * A* search, and converts between pixels, map grid positions and latitude/longitude. doInit reads
 * the managers registry, so setManagers must come first; it builds the storages before NodeMgr,
 * ConnectionMgr and AStar so all three share them, then loads the road XML when a main map exists.
 * getRoute snaps start and stop onto nearby road segments, handles short cases directly, otherwise
 * runs A* and adds the off-road legs. Editing methods renumber nodes and connections after
 * deletions, since loops fetch them by number from 0 to size-1.
 */
package weldelor.global.osm;

import weldelor.client.ui2D.mapPanel2D.layers.RoadEditorLayer;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationData;
import weldelor.global.map.MapConstants;
import weldelor.global.osm.connection.ConnectionData;
import weldelor.global.osm.connection.ConnectionDataStorage;
import weldelor.global.osm.connection.ConnectionMgr;
import weldelor.global.osm.node.NodeData;
import weldelor.global.osm.node.NodeDataStorage;
import weldelor.global.osm.node.NodeMgr;
import weldelor.global.osm.route.RouteData;
import weldelor.global.osm.route.RouteDataStorage;
import weldelor.global.osm.route.RouteMgr;
import weldelor.global.osm.routing.AStar;
import weldelor.global.osm.routing.ClosestHeuristic;
import weldelor.global.osm.way.WayDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.osm.c3osm.path.PathData;
import weldelor.tools.osm.c3osm.path.PathDataStorage;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * The OsmMgr manages all roads entities
 * 
 */
public class OsmMgr
{
	/**
	 * Registry shared with the rest of the program. This class reads the map manager and vehicle
	 * manager through it, and createNodeMgr, createConnectionMgr and createRouteMgr register their
	 * new managers in it. doInit dereferences it at once, so setManagers must be called before
	 * doInit.
	 */
	private Managers mgrs;
	private Environment env;
    private SessionData sessionData;
    /**
     * Each editing method (addNode, insertNodeInConnection, deleteNodeAndFixConnections,
     * deleteConnectionAndFixNodes) calls setUpdateImage(true) on this layer to get the road image
     * redrawn, so it has to be set before any edit runs.
     */
    private RoadEditorLayer roadEditorLayer;
    
    /**
     * Handed by reference to NodeMgr and AStar when they are created. setNodeDataStorage later
     * replaces only this field, so those objects keep the instance they were given. dispose sets
     * it to null, and getRoute then takes its straight-line branch.
     */
    private NodeDataStorage nodeDataStorage;
    private NodeMgr nodeMgr;
    /**
     * Shared the same way as the node storage: ConnectionMgr and AStar receive this instance at
     * creation. The renumbering loops further down treat connection numbers as positions 0 to
     * size-1.
     */
    private ConnectionDataStorage connectionDataStorage;
    private ConnectionMgr connectionMgr;

    /**
     * Here it is used for updateTotalLength, which is called only after all segments of a route
     * are in place.
     */
    private RouteMgr routeMgr;

    private WayDataStorage wayDataStorage;
    
    /**
     * Built once by createAStar over the two storages as they are at that moment; getRoute calls
     * calcShortestPath on it with node numbers.
     */
    private AStar aStar;
    
    public void setManagers(Managers mgrs)
    { this.mgrs = mgrs; }
    public Managers getManagers()
    { return mgrs; }
  
	public void setEnv(Environment env)
	{ this.env = env; }
    
    /**
     * createNodeMgr, createConnectionMgr and createRouteMgr pass this on when doInit runs, and
     * createPixelToOSMPointDelta computes nothing while it is null, so it should be set before
     * doInit.
     */
    public void setSessionData( SessionData sessionData)
    { this.sessionData = sessionData; }
    public SessionData getSessionData()
    { return sessionData; }

    public void setRoadEditorLayer( RoadEditorLayer roadEditorLayer)
    { this.roadEditorLayer = roadEditorLayer; }
    public RoadEditorLayer getRoadEditorLayer()
    { return roadEditorLayer; }
    
    //************************************************************************  
    public void doInit()
    {
        // The storages are created before createAStar and the manager factories because those read
        // the fields at call time; reordering would hand them null references.
        nodeDataStorage = new NodeDataStorage();
        connectionDataStorage = new ConnectionDataStorage();
        
        wayDataStorage = new WayDataStorage();
        createAStar();
        
        createNodeMgr();
        createConnectionMgr();
        createRouteMgr();
        
        // Without a main map nothing is loaded, and the bounds and scale factors keep their
        // initial 0 until initSession is called later.
        if (mgrs.getMapMgr().getMainMap() != null)
            initSession();
    }
    
    public void initSession()
    {
        // The four bounds and the file name are copied into public fields;
        // createPixelToOSMPointDelta reads them, so they must be set before it runs.
        mapLatitudeSouth = mgrs.getMapMgr().getMainMap().getLatitudeSouth(); 
        mapLongitudeWest = mgrs.getMapMgr().getMainMap().getLongitudeWest();
        mapLatitudeNorth = mgrs.getMapMgr().getMainMap().getLatitudeNorth(); 
        mapLongitudeEast = mgrs.getMapMgr().getMainMap().getLongitudeEast(); 
        omsFile = mgrs.getMapMgr().getMainMap().getOSMFileName();
        createPixelToOSMPointDelta();
        
        loadOSMData("\\");
    }
    
    //********************************************************************** 
    protected void finalize() throws Throwable
    {
        // Same release as dispose; runs only if the garbage collector finalizes this object.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }
    
    public void dispose()
    {
        // Drops the references to both storages, the way storage and the loaded recorded paths.
        // Managers created earlier still hold their own references. Afterwards getRoute falls back
        // to straight lines, and the recorded-path lookup needs xmlRoutePathLoadAllInFolder again
        // before use.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    private void disposeAllGivenObjects()
    {
        connectionDataStorage = null;
        nodeDataStorage = null;

        pathDataStorageArray = null;
        wayDataStorage = null;
    }
    private void disposeAllCreatedObjects()
    {
    }
    public void clearOsmData()
    { dispose(); }
    
    //************************************************************************
    public boolean configurationAutoUpdateUI( NodeList objectList, Element layoutElement, Document doc )
    {
        env.getTraceLog().finer("Begin");
        boolean autoUpdateModulesDone = false;
        
     // auto config fixes A
        try
        {
            for (int object=0; object<objectList.getLength(); object++)
            {
                Element objectElement = (Element) objectList.item(object);
                
                // getAttribute returns an empty string for a missing Name, so unnamed objects
                // never match either comparison.
                String objectName = objectElement.getAttribute("Name");
                if( objectName.equalsIgnoreCase("PointerPosition"))
                {
                    // Example: an existing PointerPosition with only LonLatVisible="False" keeps
                    // that value and gains PixelVisible="False" and SquareVisible="True", and the
                    // method then returns true.
                    if (objectElement.hasAttribute("LonLatVisible") == false)
                    {
                       objectElement.setAttribute("LonLatVisible", "True");
                       autoUpdateModulesDone = true;
                    }
                    if (objectElement.hasAttribute("PixelVisible") == false)
                    {
                       objectElement.setAttribute("PixelVisible", "False");
                       autoUpdateModulesDone = true;
                    }
                    if (objectElement.hasAttribute("SquareVisible") == false)
                    {
                       objectElement.setAttribute("SquareVisible", "True");
                       autoUpdateModulesDone = true;
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            env.getErrorLog().warning("OsmMgr.configurationAutoUpdateUILayout Error : unable to fix OSM RoadEditor");
        }

        try
        {
            boolean foundObject = false;
            for (int object=0; object<objectList.getLength(); object++)
            {
                Element objectElement = (Element) objectList.item(object);
                
                String objectName = objectElement.getAttribute("Name");
                // foundObject is set for each matching element, so several RoadEditor objects are
                // each completed and no new one is added.
                if( objectName.equalsIgnoreCase("RoadEditor"))
                {
                   if (objectElement.hasAttribute("Pos") == false)
                   {
                       objectElement.setAttribute("Pos", "0,0");
                       autoUpdateModulesDone = true;
                   }
                   if (objectElement.hasAttribute("Size") == false)
                   {
                       objectElement.setAttribute("Size", "130,285");
                       autoUpdateModulesDone = true;
                   }
                   if (objectElement.hasAttribute("Visible") == false)
                   {
                       objectElement.setAttribute("Visible", "False");
                       autoUpdateModulesDone = true;
                   }
                   foundObject = true;
                }
            }
            if (foundObject == false)
            {
                // The new element is created from doc and appended to layoutElement, so
                // layoutElement must belong to doc; DOM does not allow inserting nodes created by
                // another document. A newly added RoadEditor is made visible, while an existing
                // one that lacks Visible gets False.
                Element objectElement = doc.createElement("Object");
                layoutElement.appendChild(objectElement);
                
                objectElement.setAttribute("Name", "RoadEditor");
                objectElement.setAttribute("Pos", "0,0");
                objectElement.setAttribute("Size", "130,285");
                objectElement.setAttribute("Visible", "True");
                autoUpdateModulesDone = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            env.getErrorLog().warning("OsmMgr.configurationAutoUpdateUILayout Error : unable to fix OSM RoadEditor");
        }
        
        env.getTraceLog().finer("OsmMgr.configurationAutoUpdateUILayout End");
        return autoUpdateModulesDone;
    }
    
    //********************************************************************** 
    public void setNodeDataStorage(NodeDataStorage nodeDataStorage)
    { this.nodeDataStorage = nodeDataStorage; }
    public NodeDataStorage getNodeDataStorage()
    { return nodeDataStorage; }
    
    //********************************************************************** 
    public void setNodeMgr(NodeMgr nodeMgr)
    { this.nodeMgr = nodeMgr; }
    public NodeMgr getNodeMgr()
    { return nodeMgr; }
    /**
     * The node storage and session data are passed before doInit so they are in place when it
     * runs. Registering in mgrs makes this instance the one getRoute reaches through
     * mgrs.getNodeMgr(), while other calls here use the field.
     */
    public void createNodeMgr()
    {
        nodeMgr = new NodeMgr();
        nodeMgr.setNodeDataStorage(nodeDataStorage);
        nodeMgr.setSessionData(sessionData);
        mgrs.setNodeMgr(nodeMgr);
        nodeMgr.doInit();
    }
    
    public void setConnectionDataStorage(ConnectionDataStorage connectionDataStorage)
    { this.connectionDataStorage = connectionDataStorage; }
    public ConnectionDataStorage getConnectionDataStorage()
    { return connectionDataStorage; }
    
    //********************************************************************** 
    public void setConnectionMgr( ConnectionMgr connectionMgr)
    { this.connectionMgr = connectionMgr; }
    public ConnectionMgr getConnectionMgr()
    { return connectionMgr; }
    /**
     * Same pattern as createNodeMgr, for connections; loadOSMData later parses connections through
     * this manager.
     */
    public void createConnectionMgr()
    {
        connectionMgr = new ConnectionMgr();
        connectionMgr.setConnectionDataStorage(connectionDataStorage);
        connectionMgr.setSessionData(sessionData);
        mgrs.setConnectionMgr(connectionMgr);
        connectionMgr.doInit();
    }
    
    //********************************************************************** 
    public void setRouteMgr( RouteMgr routeMgr)
    { this.routeMgr = routeMgr; }
    public RouteMgr getRouteMgr()
    { return routeMgr; }
    /**
     * Unlike the node and connection managers it gets no storage, only the environment, session
     * data and the registry.
     */
    public void createRouteMgr()
    {
        routeMgr = new RouteMgr();
        routeMgr.setEnv(env);
        routeMgr.setSessionData(sessionData);
        mgrs.setRouteMgr(routeMgr);
        routeMgr.setManagers(mgrs);
        routeMgr.doInit();
    }
    
    //********************************************************************** 
    public void setWayDataStorage(WayDataStorage wayDataStorage)
    { this.wayDataStorage = wayDataStorage; }
    public WayDataStorage getWayDataStorage()
    { return wayDataStorage; }
    
    //********************************************************************** 
    public void setAStar(AStar aStar)
    { this.aStar = aStar; }
    public AStar getAStar()
    { return aStar; }
    /**
     * Captures the storage references at call time, so it must run after both storages exist;
     * replacing a storage through its setter later does not reach this AStar.
     */
    public void createAStar()
    { aStar = new AStar(nodeDataStorage, connectionDataStorage, new ClosestHeuristic()); }
    //********************************************************************** 
    public String configurationCreateOSMData()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<C3OSM>\r\n\r\n");
        
        // node data
        builder.append(nodeMgr.configurationCreateNodeConfigForAllNodes(nodeDataStorage));
     // connection data
        builder.append(connectionMgr.configurationCreateConnectionConfigForAllConnections(connectionDataStorage));
        builder.append("</C3OSM>\r\n\r\n");
        return builder.toString();
    }
    
    /**
     * Each of the three stages, path, text and DOM, sets error on an exception, and the later
     * stages are then skipped. A missing or malformed file therefore leaves the storages untouched
     * and writes no log entry.
     */
    public void loadOSMData( String directory ) 
    {
        // general data
        String filePathAndName = "";
        boolean error = false;
        
        try
        {
            // The file is read from the client files path under Map/, named by the main map's OSM
            // file, where the road editor saves it.
            filePathAndName = env.getTools().fileTool.appendPathAndName( env.getClientData().getClientFilesPath() + "/Map/", mgrs.getMapMgr().getMainMap().getOSMFileName(), env.getTools().fileTool.fileSeparator);
        }
        catch (Exception e) 
        { error = true; }
        
        String osmFileSt = "";
        Document osmDoc = null;
        try
        {
            osmFileSt = env.getTools().fileTool.loadTextFile( filePathAndName, null);
        }
        catch (Exception e)
        { error = true; }
        
        if( error == false )
        {
            try
            { osmDoc = env.getTools().xmlTool.getDocument(osmFileSt); }
            catch (Exception e)
            { error = true; }
        }
        
        if (error == false)
        {
            // node data
            nodeMgr.configurationParseNodes( osmDoc, null, null );
         
         // connection data
            connectionMgr.configurationParseConnections( nodeMgr.getNodeDataStorage(), osmDoc, null, null ); 
        }
        
    }
    //********************************************************************** 
    public void saveOSMData(String directory)
    {
    	// Unlike loadOSMData, the location comes from the directory argument plus "Map/", so
    	// directory needs its trailing separator. A failed write only prints the stack trace and
    	// does not reach the caller.
    	String configSt = configurationCreateOSMData();
    	
        String filePathAndName = env.getTools().fileTool.appendPathAndName(directory+"Map/", mgrs.getMapMgr().getMainMap().getOSMFileName(), env.getTools().fileTool.fileSeparator);
        try
        { env.getTools().fileTool.saveTextFile(configSt, filePathAndName, null); }
        catch (Exception e)
        { e.printStackTrace(); }
        
    }
    
    //********************************************************************** 
    public double mapLatitudeSouth  = 0;
    /**
     * Bounds of the main map, copied by initSession; they stay 0 when no main map was present
     * during doInit.
     */
    public double mapLongitudeWest  = 0;
    public double mapLatitudeNorth  = 0;
    public double mapLongitudeEast  = 0;
    public String omsFile = "";
    
    /**
     * Derives the four scale factors from the bounds and the pixel size of the main map. Example:
     * west 10, east 11 and width 1000 pixels give 0.001 longitude per pixel and 1000 pixels per
     * longitude. South 50, north 51 and height 500 give -0.002 and -500, negative because ySizeOSM
     * is south minus north. While sessionData is null nothing is computed and the factors stay 0.
     */
    private void createPixelToOSMPointDelta()
    {
        if (sessionData != null)
        {
         // longitude and latitude
            double xSizeOSM = mapLongitudeEast  - mapLongitudeWest;
            double ySizeOSM = mapLatitudeSouth - mapLatitudeNorth;
            
            xd_PixelToLongitude = xSizeOSM/mgrs.getMapMgr().getMainMap().getPixelMapSizeX();
            yd_PixelToLatitude  = ySizeOSM/mgrs.getMapMgr().getMainMap().getPixelMapSizeY();
            
            xd_LongitudeToPixel = mgrs.getMapMgr().getMainMap().getPixelMapSizeX()/xSizeOSM;
            yd_LatitudeToPixel  = mgrs.getMapMgr().getMainMap().getPixelMapSizeY()/ySizeOSM;
        }
        
    }
    
    /**
     * Package-private scale factors set only by createPixelToOSMPointDelta. The latitude pair is
     * negative whenever north is larger than south, and the conversions below use that sign
     * directly instead of flipping it.
     */
    double xd_PixelToLongitude = 0;
    double yd_PixelToLatitude  = 0;
    
    double xd_LongitudeToPixel = 0;
    double yd_LatitudeToPixel  = 0;
    
    // PosPixelX -> Longitude
    public double getLongitudeFromMapPointXPixel( int xPixel )
    {
        // With the example factors, pixel 250 maps to 10 + 250 × 0.001 = 10.25.
        return mapLongitudeWest + (xPixel)*xd_PixelToLongitude;
    }
    
    // PosPixelY -> Latitude
    public double getLatitudeFromMapPointYPixel( int yPixel)
    {
    	//  PosPixelY -> PosPixelY Zero at top
        int y = mgrs.getMapMgr().getMainMap().getPixelMapSizeY() - yPixel;
        
    	// The pixel is first measured from the bottom, then the negative factor moves north from
    	// the south bound. Example with height 500: pixel 100 gives y 400 and 50 − 400 × (−0.002)
    	// = 50.8, while pixel 0 gives the north bound 51.
    	return mapLatitudeSouth - (y)*yd_PixelToLatitude;	
    }
    
    // Longitude -> PosPixelX
    public int getMapPointXPixelFromLongitude( double longitude )
    {
        // The cast truncates toward zero, and longitudes west of the bound give negative pixels.
        // Example: 10.25 gives 250.
        return (int)(xd_LongitudeToPixel*(longitude - mapLongitudeWest));
    }
    
    // Latitude -> PosPixelY
    public int getMapPointYPixelFromLatitude( double latitude )
    {
        // Measured from the north bound, so row 0 is the top. Example: 50.8 gives about −500 ×
        // −0.2 = 100. Because the cast truncates a floating-point product, a round trip through
        // the latitude conversion can come back one pixel off.
        return (int)(yd_LatitudeToPixel*(latitude - mapLatitudeNorth));
    }
    //**********************************************************************
    public RouteDataStorage getRouteDataStorageSPP( VehicleData vehicleData, Point posPixelReal, Point posPixelGoto, long currentGameTime, long travleTime )
    {
        RouteDataStorage routeDataStorage = new RouteDataStorage();
        
        if (vehicleData.staticData.getIDName().startsWith("HK"))
        {
            // still only a straight line from the SPP start
            RouteData routeData = routeDataStorage.createNewRouteData();
            updateRouteDataAllFlyingSPP(routeData, vehicleData, posPixelReal, posPixelGoto, currentGameTime, travleTime);
        }
        else
        {
            routeDataStorage = sspGetRouteRoad(vehicleData, currentGameTime, travleTime);
        }
        
        return routeDataStorage;
    }

    /**
     * Fills one segment for straight travel: endpoints, length as the truncated Euclidean
     * distance, a duration equal to travleTime, start and end times, and per-millisecond movement.
     * The per-millisecond values carry the sign of pos1 minus pos2. Example: (0,0) to (30,40) over
     * 1000 ms gives length 50 and −0.03, −0.04 per millisecond.
     */
    public RouteData updateRouteDataAllFlyingSPP( RouteData routeData, VehicleData vehicleData, Point posPixelReal, Point posPixelGoto, long currentGameTime, long travleTime )
    {
        routeData.setPos1PixelX(posPixelReal.x);
        routeData.setPos1PixelYZeroAtTop(posPixelReal.y);
        routeData.setPos2PixelX(posPixelGoto.x);
        routeData.setPos2PixelYZeroAtTop(posPixelGoto.y);
        long arivalTime = currentGameTime + travleTime;
        
        int diffX = routeData.getPos1PixelX() - routeData.getPos2PixelX();
        int diffY = routeData.getPos1PixelYZeroAtTop() - routeData.getPos2PixelYZeroAtTop();
        routeData.setLengthPixel( (int)Math.sqrt(diffX*diffX + diffY*diffY) );
        
        getMapCoordinateFromPixelCoordinate( routeData.getPos1PixelX(), routeData.getPos1PixelYZeroAtTop());
        getMapCoordinateFromPixelCoordinate( routeData.getPos2PixelX(), routeData.getPos2PixelYZeroAtTop());
     
     // update time
        routeData.setTime( arivalTime - currentGameTime );
        routeData.setMoveLengthEveryMillisDX( (float)diffX / routeData.getTime() );
        routeData.setMoveLengthEveryMillisDY( (float)diffY / routeData.getTime() );
     // update time old
        routeData.setTimeAtPos1(currentGameTime);
        routeData.setTimeAtPos2( routeData.getTimeAtPos1() + routeData.getTime() );
        
        return routeData;
    }
    
    /**
     * Sets only endpoints and length. Times and per-millisecond movement are filled afterwards by
     * updateRouteDataTimeSPP, once the total route length is known.
     */
    public void updateRouteDataLengthSPP( RouteData routeData, VehicleData vehicleData, int x1, int y1, int x2, int y2 )
    {
        routeData.setPos1PixelX(x1);
        routeData.setPos1PixelYZeroAtTop(y1);
        routeData.setPos2PixelX(x2);
        routeData.setPos2PixelYZeroAtTop(y2);

     // update length
        int diffX = routeData.getPos1PixelX() - routeData.getPos2PixelX();
        int diffY = routeData.getPos1PixelYZeroAtTop() - routeData.getPos2PixelYZeroAtTop();
        int length = (int) Math.sqrt(diffX*diffX + diffY*diffY);
        routeData.setLengthPixel( length );
        
        Point mapPos1 = getMapCoordinateFromPixelCoordinate( routeData.getPos1PixelX(), routeData.getPos1PixelYZeroAtTop());
        Point mapPos2 = getMapCoordinateFromPixelCoordinate( routeData.getPos2PixelX(), routeData.getPos2PixelYZeroAtTop());
    }
    
    /**
     * Gives this segment the share of travleTime that its length has of routeLength, starting at
     * timeAtPos1. Example: a 30-pixel segment of a 120-pixel route with travleTime 1200 lasts 300
     * ms. The cast to long truncates, so segment times can add up to slightly less than
     * travleTime. When every segment has length 0, 0/0.0 is NaN, the cast yields 0, and each
     * segment gets time 0.
     */
    public RouteData updateRouteDataTimeSPP( RouteData routeData, VehicleData vehicleData, double routeLength, long travleTime, long timeAtPos1 )
    {
        routeData.setTimeAtPos1(timeAtPos1);
        routeData.setTimeAtPos2( routeData.getTimeAtPos1() + (long)( (routeData.getLengthPixel()/routeLength) * travleTime ));
        routeData.setTime( routeData.getTimeAtPos2() - routeData.getTimeAtPos1() );

        int diffX = routeData.getPos1PixelX() - routeData.getPos2PixelX();
        int diffY = routeData.getPos1PixelYZeroAtTop() - routeData.getPos2PixelYZeroAtTop();
        routeData.setMoveLengthEveryMillisDX( (float)diffX / routeData.getTime() );
        routeData.setMoveLengthEveryMillisDY( (float)diffY / routeData.getTime() );

        return routeData;
    }
    
    /**
     * Looks for the first recorded path whose first point has the vehicle's real grid position and
     * whose last point has its goto position; the comparisons use posX and posY, not pixels. Each
     * file is stored forwards and reversed, so a path recorded in one direction also matches the
     * trip back. pathDataStorageArray must have been loaded by xmlRoutePathLoadAllInFolder.
     */
    public RouteDataStorage sspGetRouteRoad(VehicleData vehicleData, long currentGameTime, long travleTime)
    {
        RouteDataStorage routeDataStorage = null;
        boolean found = false;
        
        for(int i=0; i<pathDataStorageArray.size(); i++)
        {
            if (pathDataStorageArray.get(i).size() > 0 &&
                pathDataStorageArray.get(i).getPathDataAt(0).posX == mgrs.getVehicleMgr().getPosReal(vehicleData).x && 
                pathDataStorageArray.get(i).getPathDataAt(0).posY == mgrs.getVehicleMgr().getPosReal(vehicleData).y && 
                pathDataStorageArray.get(i).getPathDataAt(pathDataStorageArray.get(i).size()-1).posX == mgrs.getVehicleMgr().getPosGoto(vehicleData).x && 
                pathDataStorageArray.get(i).getPathDataAt(pathDataStorageArray.get(i).size()-1).posY == mgrs.getVehicleMgr().getPosGoto(vehicleData).y)
            {
                routeDataStorage = sspGetRouteRoad2( vehicleData, pathDataStorageArray.get(i), currentGameTime, travleTime);
                // Setting i to the size ends the loop after the first match, so earlier entries
                // win over later ones.
                i = pathDataStorageArray.size();
                found = true;
            }
        }
     
        // Without a recorded path, a straight segment joins the two grid positions converted to
        // pixels.
        if (found == false)
        { 
            routeDataStorage = new RouteDataStorage();
            RouteData routeData = routeDataStorage.createNewRouteData();
            Point posPixelReal = getPixelCoordinateFromMapDyrkCoordinateSPP( mgrs.getVehicleMgr().getPosReal(vehicleData));
            Point posPixelGoto = getPixelCoordinateFromMapDyrkCoordinateSPP( mgrs.getVehicleMgr().getPosGoto(vehicleData));
            updateRouteDataAllFlyingSPP(routeData, vehicleData, posPixelReal, posPixelGoto, currentGameTime, travleTime);
        }
        
        return routeDataStorage;
    }
    
    /**
     * Works in three passes. It builds one segment per pair of neighbouring points from their
     * pixel positions, sums their lengths, and then times each segment by its length share. Timing
     * needs the total, so it cannot happen in the first pass. A path with n points yields n−1
     * segments, and a single-point path yields an empty storage.
     */
    public RouteDataStorage sspGetRouteRoad2( VehicleData vehicleData, PathDataStorage pathDataStorage, long currentGameTime, long travleTime )
    {
        RouteDataStorage routeDataStorage = new RouteDataStorage();
        
        for( int i=0; i<pathDataStorage.size()-1; i++)
        {
            RouteData routeData = routeDataStorage.createNewRouteData();
            updateRouteDataLengthSPP( routeData, vehicleData, pathDataStorage.getPathDataAt(i).posPixelX, pathDataStorage.getPathDataAt(i).posPixelY,  
                                                              pathDataStorage.getPathDataAt(i+1).posPixelX,  pathDataStorage.getPathDataAt(i+1).posPixelY );
        }
        
        double routLength = 0;
        for( int i=0; i<routeDataStorage.size(); i++)
            routLength = routLength + routeDataStorage.getRouteDataAt(i).getLengthPixel();
            
      // update the time of all route parts
        long timeAtPos1= currentGameTime;
        for( int i=0; i<routeDataStorage.size(); i++)
        {
            updateRouteDataTimeSPP(routeDataStorage.getRouteDataAt(i), vehicleData, routLength, travleTime, timeAtPos1);
            // Chaining timeAtPos1 makes each segment start when the previous one ends. Example:
            // lengths 30 and 90, travleTime 1200 and start 0 give 0–300 and 300–1200.
            timeAtPos1 = routeDataStorage.getRouteDataAt(i).getTimeAtPos2();
        }

        return routeDataStorage;
    }
    
    public Point getPixelCoordinateFromMapDyrkCoordinateSPP( Point pos )
    {
        return getPixelCoordinateFromMapDyrkCoordinateSPP( pos.x, pos.y );
    }
    /**
     * x positions are 1-based: with posSize 10, x 3 gives (3−1) × 20 + 10 = 50. On maps whose zero
     * corner is left-bottom, y is measured down from the map height: height 100, y 3 and posSize
     * 10 give (100 − 6) × 10 + 10 = 950.
     */
    public Point getPixelCoordinateFromMapDyrkCoordinateSPP( int x, int y )
    {
        // each map position spans two posSize units; the centre pixel is returned
        int newX = (x-1) * mgrs.getMapMgr().getMainMap().getPosSize() * 2 + mgrs.getMapMgr().getMainMap().getPosSize();
        
        int newY = 0;
        if( mgrs.getMapMgr().getMainMap().getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM)
            newY = ((mgrs.getMapMgr().getMainMap().getSize().height - y * 2) * mgrs.getMapMgr().getMainMap().getPosSize()) + mgrs.getMapMgr().getMainMap().getPosSize();
        
        return new Point(newX, newY);
    }

    
    /**
     * Text built by xmlRoutePathCreateStart, repeated xmlRoutePathAddPoint calls and
     * xmlRoutePathCreateEnd, in that order; the start call overwrites whatever was built before.
     */
    public String routePathSt = "";
    /**
     * Null until xmlRoutePathLoadAllInFolder runs. After that it holds, for each loaded file, its
     * parsed path followed by the reversed copy.
     */
    public ArrayList<PathDataStorage> pathDataStorageArray;
    
    public void xmlRoutePathCreateStart()
    { routePathSt = "  <RoutePath>\r\n"; }
    public void xmlRoutePathCreateEnd()
    { routePathSt = routePathSt + "  </RoutePath>"; }
    
    public void xmlRoutePathAddPoint(int locationIDNr, String locationSt, Point pos, Point posPixel, double latitude, double longitude)
    { routePathSt = routePathSt + xmlRoutePathCreatePoint(locationIDNr, locationSt, pos, posPixel, latitude, longitude)+"\r\n"; }
    
    /**
     * The attribute names match those xmlRoutePathParse reads, so points written here can be
     * loaded back as recorded paths. Doubles are written in Java's default text form.
     */
    public String xmlRoutePathCreatePoint(int locationIDNr, String locationSt, Point pos, Point posPixel, double latitude, double longitude)
    {
        StringBuilder builder = new StringBuilder();
        
        builder.append("  <RoutePathPoint"+"\r\n");
        builder.append("    LocationIDNr = \""+ locationIDNr +"\""+"\r\n");
        builder.append("    LocationIDName = \""+ locationSt +"\""+"\r\n");
        builder.append("    PosX = \""+ pos.x +"\""+"\r\n");
        builder.append("    PosY = \""+ pos.y +"\""+"\r\n");
        builder.append("    PosPixelX = \""+ posPixel.x +"\""+"\r\n");
        builder.append("    PosPixelY = \""+ posPixel.y +"\""+"\r\n");
        builder.append("    Latitude = \""+ latitude +"\""+"\r\n");
        builder.append("    Longitude = \""+ longitude +"\""+"/>"+"\r\n");
        
        return builder.toString();
    }
    
    /**
     * Replaces the list on each call, so paths from an earlier folder are discarded.
     */
    public void xmlRoutePathLoadAllInFolder( String folderPath)
    {
        pathDataStorageArray = new ArrayList<PathDataStorage>();
        
        File folder = new File(folderPath);
        // listFiles returns null when folderPath is not a readable directory, and no paths are
        // loaded then. Files load in the order listFiles gives, and that order decides which path
        // sspGetRouteRoad matches first.
        File[] files = folder.listFiles();
        if (files == null)
            return;
        for(  int i=0;i<files.length;i++)
            xmlRoutePathLoad(files[i]);
    }
    
    /**
     * Exceptions from reading or parsing are swallowed, and a failure before the first add leaves
     * the list unchanged. Otherwise the list grows by two entries: the path, then its reverse,
     * which xmlRoutePathCreateReverse builds from the entry just added.
     */
    public void xmlRoutePathLoad( File file )
    {
        try
        {
            String fileSt = env.getTools().fileTool.loadTextFile( file.getAbsolutePath(), null);
            pathDataStorageArray.add( xmlRoutePathParse(fileSt)); // normal
            pathDataStorageArray.add( xmlRoutePathCreateReverse(pathDataStorageArray.get(pathDataStorageArray.size()-1))); // reversed "mirror effect"
          }
        catch(Exception e)
        {}
    }

    public PathDataStorage xmlRoutePathParse( String st )
    {
        PathDataStorage pathDataStorage = new PathDataStorage();
        
        // The document is built outside the try, so malformed XML throws to the caller, where
        // xmlRoutePathLoad catches it.
        Document doc = env.getTools().xmlTool.getDocument(st, false);
        Element documentElement = doc.getDocumentElement();
        
        PathData pathData;
        Element routePathElement = null;
        NodeList routePathNodeList;
        try
        {
            routePathNodeList = documentElement.getElementsByTagName("RoutePathPoint");
            for(int i=0; i<routePathNodeList.getLength(); i++ )
            {
                pathData = pathDataStorage.createNewPathData();
                
                routePathElement = (Element)routePathNodeList.item(i);
                // A missing attribute reads as "", and parseInt throws on it. That ends the loop,
                // and the failing point, already added by createNewPathData, is dropped.
                pathData.locationIDNr = Integer.parseInt(routePathElement.getAttribute("LocationIDNr"));
                pathData.locationIDName = routePathElement.getAttribute("LocationIDName");
                pathData.posX = Integer.parseInt(routePathElement.getAttribute("PosX"));
                pathData.posY = Integer.parseInt(routePathElement.getAttribute("PosY"));
                pathData.posPixelX = Integer.parseInt(routePathElement.getAttribute("PosPixelX"));
                pathData.posPixelY = Integer.parseInt(routePathElement.getAttribute("PosPixelY"));
                pathData.latitude = Double.parseDouble(routePathElement.getAttribute("Latitude"));
                pathData.longitude = Double.parseDouble(routePathElement.getAttribute("Longitude"));
            }
        }
        catch(Exception e)
        {
            // Runs once, on the first failing point, so points after it are never read and the
            // result holds only the points before it.
            pathDataStorage.removeLastPathData();
        }
        
        return pathDataStorage;
    }
    
    public PathDataStorage xmlRoutePathCreateReverse( PathDataStorage pathDataStorage )
    {
        PathDataStorage pathDataStorageReversed = new PathDataStorage();

        // Walks from the last point to the first; an empty path gives an empty result.
        for( int i=pathDataStorage.size()-1; i>=0; i--)
            pathDataStorageReversed.addPathData(pathDataStorage.getPathDataAt(i));
        
        return pathDataStorageReversed;
    }


    /**
     * A single straight segment from start to stop. updateRouteData fills the segment from its
     * endpoints, and the route manager then updates the storage's total length.
     */
    public RouteDataStorage getRouteFlying( Point startPosPixelZeroAtTop, Point stopPosPixelZeroAtTop, float vehicleSpeed)
    {
        RouteDataStorage routeDataStorage = new RouteDataStorage();
        
        RouteData routeData = routeDataStorage.createNewRouteDataFirst();
        routeData.setPos1PixelX(startPosPixelZeroAtTop.x);
        routeData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
        routeData.setPos2PixelX(stopPosPixelZeroAtTop.x);
        routeData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
        routeData.updateRouteData();
        routeMgr.updateTotalLength( routeDataStorage);
    
        return routeDataStorage;
    }
    
    /**
     * Builds a road route between two pixel positions. Each stage runs only while routeCreated is
     * false, so a later stage can assume no earlier case applied. Start and stop either sit on a
     * node or are snapped onto their nearest connection. Short cases that share a connection or a
     * node are answered with a few segments, and the rest use A* between nodes with the off-road
     * legs added at both ends. Every result passes the final length check.
     */
    public RouteDataStorage getRoute( Point startPosPixelZeroAtTop, Point stopPosPixelZeroAtTop, float vehicleSpeed)
    {
        boolean routeCreated = false;
        
        RouteDataStorage routeDataStorage = new RouteDataStorage();
        NodeData startNode = null;
        ConnectionData startConnection = null;
        NodeData startNode1 = null;
        NodeData startNode2 = null;
        Point startIntersectionPoint = null;
        boolean startPosAtNode = false;
        
        NodeData stopNode = null;
        ConnectionData stopConnection = null;
        NodeData stopNode1 = null;
        NodeData stopNode2 = null;
        Point stopIntersectionPoint = null;
        boolean stopPosAtNode = false;
        
        // With no nodes there is nothing to snap to, so the route is a single straight segment.
        if (nodeDataStorage == null || nodeDataStorage.size() == 0)
        {
            RouteData routeData = routeDataStorage.createNewRouteDataFirst();
            routeData.setPos1PixelX(startPosPixelZeroAtTop.x);
            routeData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
            routeData.setPos2PixelX(stopPosPixelZeroAtTop.x);
            routeData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
            routeData.updateRouteData();
            routeCreated = true;
        }
    
     // find start and stop nodes
        if (!routeCreated )
        {
            // The node radius for "at a node" comes from the current map, while the coordinate
            // conversions use the main map.
            startNode = nodeDataStorage.getNodeDataAtPixelPosZeroAtTop( startPosPixelZeroAtTop, mgrs.getMapMgr().getCurrentMap().getOSMNodeSize());
            if (startNode != null)
            { startPosAtNode = true; }
            else
            {
                // Off a node, the start is snapped. The closest connected node bounds the
                // connection search, the connection's nearer endpoint becomes startNode for A*,
                // and startIntersectionPoint is the start's projection clamped onto that
                // connection.
                startConnection = getClosesConnection( startPosPixelZeroAtTop, getClosesNode( startPosPixelZeroAtTop ));
                startNode1 = nodeDataStorage.getNodeDataWithIDNr(startConnection.getNode1DataIDNr());
                startNode2 = nodeDataStorage.getNodeDataWithIDNr(startConnection.getNode2DataIDNr());
                startNode = mgrs.getNodeMgr().getClosestNodeToPos( startPosPixelZeroAtTop, startNode1, startNode2);
                startIntersectionPoint = getClosesRoadIntersection( startNode1.getPosPixelX(), startNode1.getPosPixelYZeroAtTop(), startNode2.getPosPixelX(), startNode2.getPosPixelYZeroAtTop(), startPosPixelZeroAtTop.x, startPosPixelZeroAtTop.y);
            }
        }
        if (!routeCreated)
        {
            // Mirrors the start handling for the stop position.
            stopNode = nodeDataStorage.getNodeDataAtPixelPosZeroAtTop(stopPosPixelZeroAtTop, mgrs.getMapMgr().getCurrentMap().getOSMNodeSize());
            if (stopNode != null)
                stopPosAtNode = true;
            else
            {
                stopConnection = getClosesConnection(stopPosPixelZeroAtTop, getClosesNode( stopPosPixelZeroAtTop ));
                stopNode1 = nodeDataStorage.getNodeDataWithIDNr(stopConnection.getNode1DataIDNr());
                stopNode2 = nodeDataStorage.getNodeDataWithIDNr(stopConnection.getNode2DataIDNr());
                stopNode = mgrs.getNodeMgr().getClosestNodeToPos( stopPosPixelZeroAtTop, stopNode1, stopNode2);
                stopIntersectionPoint = getClosesRoadIntersection( stopNode1.getPosPixelX(), stopNode1.getPosPixelYZeroAtTop(), stopNode2.getPosPixelX(), stopNode2.getPosPixelYZeroAtTop(), stopPosPixelZeroAtTop.x, stopPosPixelZeroAtTop.y);
            }
        }

        // Special case
        if (!routeCreated && startPosAtNode && !stopPosAtNode && stopConnection.connectedToNode(startNode.getIDNr()))
        {
            // The start sits on a node and the stop's connection ends at that node. The route runs
            // along the connection to the stop's projection and then off-road to the stop, two
            // segments in total.
            RouteData startRouteData = routeDataStorage.createNewRouteDataFirst();
            startRouteData.setPos1PixelX(startPosPixelZeroAtTop.x);
            startRouteData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
            startRouteData.setPos2PixelX(stopIntersectionPoint.x);
            startRouteData.setPos2PixelYZeroAtTop(stopIntersectionPoint.y);
            startRouteData.updateRouteData();

            RouteData stopRouteData = routeDataStorage.createNewRouteDataLast();
            stopRouteData.setPos1PixelX(stopIntersectionPoint.x);
            stopRouteData.setPos1PixelYZeroAtTop(stopIntersectionPoint.y);
            stopRouteData.setPos2PixelX(stopPosPixelZeroAtTop.x);
            stopRouteData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
            stopRouteData.updateRouteData();
            
            routeCreated = true;
       }

        // Special case
        if (!routeCreated && !startPosAtNode && stopPosAtNode && startConnection.connectedToNode(stopNode.getIDNr()))
        {
            // Mirror case: the stop sits on a node at an end of the start's connection, so the
            // route goes start, start projection, stop.
            RouteData startRouteData = routeDataStorage.createNewRouteDataFirst();
            startRouteData.setPos1PixelX(startPosPixelZeroAtTop.x);
            startRouteData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
            startRouteData.setPos2PixelX(startIntersectionPoint.x);
            startRouteData.setPos2PixelYZeroAtTop(startIntersectionPoint.y);
            startRouteData.updateRouteData();

            RouteData stopRouteData = routeDataStorage.createNewRouteDataLast();
            stopRouteData.setPos1PixelX(startIntersectionPoint.x);
            stopRouteData.setPos1PixelYZeroAtTop(startIntersectionPoint.y);
            stopRouteData.setPos2PixelX(stopPosPixelZeroAtTop.x);
            stopRouteData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
            stopRouteData.updateRouteData();
            
            routeCreated = true;
        }
    
        // Special case: all positions on the same line
        if (!routeCreated && startConnection != null && stopConnection != null)
        {
            // Both points snap to the same connection. Leaving and rejoining the road is used only
            // if the two off-road legs together are shorter than the road part between the
            // projections. Example: legs of 5 and 5 with 100 between the projections give three
            // segments; legs of 60 and 60 with 100 between give 120, which is not less, so a
            // straight line is used.
            if (startConnection.getIDNr() == stopConnection.getIDNr())
            {
                // Distances are truncated to int before the comparison, so a leg of 4.9 pixels
                // counts as 4.
                int lengthStartToStartIntersection = (int)getDistance(startPosPixelZeroAtTop, startIntersectionPoint);
                int lengthStopIntersectionToStop = (int)getDistance(stopIntersectionPoint, stopPosPixelZeroAtTop);
                int lengthStartIntersectionToStopIntersection = (int)getDistance(startIntersectionPoint, stopIntersectionPoint);
                
                if (lengthStartToStartIntersection + lengthStopIntersectionToStop < lengthStartIntersectionToStopIntersection)
                {
                    RouteData startRouteData = routeDataStorage.createNewRouteDataFirst();
                    startRouteData.setPos1PixelX(startPosPixelZeroAtTop.x);
                    startRouteData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
                    startRouteData.setPos2PixelX(startIntersectionPoint.x);
                    startRouteData.setPos2PixelYZeroAtTop(startIntersectionPoint.y);
                    startRouteData.updateRouteData();
                    
                    RouteData roadRouteData = routeDataStorage.createNewRouteDataLast();
                    roadRouteData.setPos1PixelX(startIntersectionPoint.x);
                    roadRouteData.setPos1PixelYZeroAtTop(startIntersectionPoint.y);
                    roadRouteData.setPos2PixelX(stopIntersectionPoint.x);
                    roadRouteData.setPos2PixelYZeroAtTop(stopIntersectionPoint.y);
                    roadRouteData.updateRouteData();
                    
                    RouteData stopRouteData = routeDataStorage.createNewRouteDataLast();
                    stopRouteData.setPos1PixelX(stopIntersectionPoint.x);
                    stopRouteData.setPos1PixelYZeroAtTop(stopIntersectionPoint.y);
                    stopRouteData.setPos2PixelX(stopPosPixelZeroAtTop.x);
                    stopRouteData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
                    stopRouteData.updateRouteData();
                }
                else
                {
                    RouteData routeData = routeDataStorage.createNewRouteDataFirst();
                    routeData.setPos1PixelX(startPosPixelZeroAtTop.x);
                    routeData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
                    routeData.setPos2PixelX(stopPosPixelZeroAtTop.x);
                    routeData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
                    routeData.updateRouteData();
                }

                routeCreated = true;
            }
        }
        
        // Special case
        if (!routeCreated && startPosAtNode && !stopPosAtNode)
        {
            // The start is on a node, and the stop is on a connection with an endpoint that
            // NodeMgr reports as connected to the start node; stopNode1 is preferred when both
            // are. The route runs start, that endpoint, stop projection, stop.
            if (nodeMgr.isNodeConnectedToNode(startNode, stopNode1) || nodeMgr.isNodeConnectedToNode(startNode, stopNode2))
            {
                NodeData intersectionNode;
                if (nodeMgr.isNodeConnectedToNode(startNode, stopNode1))
                    intersectionNode = stopNode1;
                else
                    intersectionNode = stopNode2;
                
                RouteData startRouteData = routeDataStorage.createNewRouteDataFirst();
                startRouteData.setPos1PixelX(startPosPixelZeroAtTop.x);
                startRouteData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
                startRouteData.setPos2PixelX(intersectionNode.getPosPixelX());
                startRouteData.setPos2PixelYZeroAtTop(intersectionNode.getPosPixelYZeroAtTop());
                startRouteData.updateRouteData();

                RouteData midRouteData = routeDataStorage.createNewRouteDataLast();
                midRouteData.setPos1PixelX(intersectionNode.getPosPixelX());
                midRouteData.setPos1PixelYZeroAtTop(intersectionNode.getPosPixelYZeroAtTop());
                midRouteData.setPos2PixelX(stopIntersectionPoint.x);
                midRouteData.setPos2PixelYZeroAtTop(stopIntersectionPoint.y);
                midRouteData.updateRouteData();

                RouteData stopRouteData = routeDataStorage.createNewRouteDataLast();
                stopRouteData.setPos1PixelX(stopIntersectionPoint.x);
                stopRouteData.setPos1PixelYZeroAtTop(stopIntersectionPoint.y);
                stopRouteData.setPos2PixelX(stopPosPixelZeroAtTop.x);
                stopRouteData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
                stopRouteData.updateRouteData();

                routeCreated = true;
            }
        }

        // Special case
        if (!routeCreated && stopPosAtNode && !startPosAtNode)
        {
            // Mirror case: the start is on a connection, and the stop is on a node that NodeMgr
            // reports as connected to one of the start connection's endpoints, with startNode1
            // preferred.
            if (nodeMgr.isNodeConnectedToNode(stopNode, startNode1) || nodeMgr.isNodeConnectedToNode(stopNode, startNode2))
            {
                NodeData intersectionNode;
                if (nodeMgr.isNodeConnectedToNode(stopNode, startNode1))
                    intersectionNode = startNode1;
                else
                    intersectionNode = startNode2;
                
                RouteData startRouteData = routeDataStorage.createNewRouteDataFirst();
                startRouteData.setPos1PixelX(startPosPixelZeroAtTop.x);
                startRouteData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
                startRouteData.setPos2PixelX(startIntersectionPoint.x);
                startRouteData.setPos2PixelYZeroAtTop(startIntersectionPoint.y);
                startRouteData.updateRouteData();

                RouteData midRouteData = routeDataStorage.createNewRouteDataLast();
                midRouteData.setPos1PixelX(startIntersectionPoint.x);
                midRouteData.setPos1PixelYZeroAtTop(startIntersectionPoint.y);
                midRouteData.setPos2PixelX(intersectionNode.getPosPixelX());
                midRouteData.setPos2PixelYZeroAtTop(intersectionNode.getPosPixelYZeroAtTop());
                midRouteData.updateRouteData();

                RouteData stopRouteData = routeDataStorage.createNewRouteDataLast();
                stopRouteData.setPos1PixelX(intersectionNode.getPosPixelX());
                stopRouteData.setPos1PixelYZeroAtTop(intersectionNode.getPosPixelYZeroAtTop());
                stopRouteData.setPos2PixelX(stopPosPixelZeroAtTop.x);
                stopRouteData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
                stopRouteData.updateRouteData();

                routeCreated = true;
            }
        }

        // Special case
        if (!routeCreated && startNode1 != null && startNode2 != null && stopNode1 != null && stopNode2 != null )
        {
            // The two snapped connections share an endpoint. The shared node is looked up again
            // from the storage by number, and the last branch covers the two remaining matches,
            // which both involve startNode2.
            if (startNode1.getIDNr() == stopNode1.getIDNr() || startNode1.getIDNr() == stopNode2.getIDNr() ||
                    startNode2.getIDNr() == stopNode1.getIDNr() || startNode2.getIDNr() == stopNode2.getIDNr())
            {
                NodeData intersectionNode;
                if( startNode1.getIDNr() == stopNode1.getIDNr())
                    intersectionNode = nodeDataStorage.getNodeDataWithIDNr(startNode1.getIDNr());
                else if( startNode1.getIDNr() == stopNode2.getIDNr())
                    intersectionNode = nodeDataStorage.getNodeDataWithIDNr(startNode1.getIDNr());
                else
                    intersectionNode = nodeDataStorage.getNodeDataWithIDNr(startNode2.getIDNr());
                
                int lengthStartToStop = (int)getDistance(startPosPixelZeroAtTop, stopPosPixelZeroAtTop);
                int lengthStartToStartIntersection = (int)getDistance(startPosPixelZeroAtTop, startIntersectionPoint);
                int lengthStopIntersectionToStop = (int)getDistance(stopIntersectionPoint, stopPosPixelZeroAtTop);
                int lengthStartIntersectionToIntersectionNode = (int)getDistance(startIntersectionPoint.x, startIntersectionPoint.y, intersectionNode.getPosPixelX(), intersectionNode.getPosPixelYZeroAtTop());
                int lengthIntersectionNodeToStopIntersection = (int)getDistance(stopIntersectionPoint.x, stopIntersectionPoint.y, intersectionNode.getPosPixelX(), intersectionNode.getPosPixelYZeroAtTop());
                int lengthStartIntersectionToStopIntersection = lengthStartIntersectionToIntersectionNode + lengthIntersectionNodeToStopIntersection;
                
                // Same rule as the same-connection case, with the road part measured through the
                // shared node. The four segments are used only when the off-road legs sum to less
                // than that road distance; otherwise the route is a straight line.
                if (lengthStartToStartIntersection + lengthStopIntersectionToStop < lengthStartIntersectionToStopIntersection )
                {
                    RouteData startRouteData = routeDataStorage.createNewRouteDataFirst();
                    startRouteData.setPos1PixelX(startPosPixelZeroAtTop.x);
                    startRouteData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
                    startRouteData.setPos2PixelX(startIntersectionPoint.x);
                    startRouteData.setPos2PixelYZeroAtTop(startIntersectionPoint.y);
                    startRouteData.updateRouteData();
                    
                    RouteData road1RouteData = routeDataStorage.createNewRouteDataLast();
                    road1RouteData.setPos1PixelX(startIntersectionPoint.x);
                    road1RouteData.setPos1PixelYZeroAtTop(startIntersectionPoint.y);
                    road1RouteData.setPos2PixelX(intersectionNode.getPosPixelX());
                    road1RouteData.setPos2PixelYZeroAtTop(intersectionNode.getPosPixelYZeroAtTop());
                    road1RouteData.updateRouteData();
                    
                    RouteData road2RouteData = routeDataStorage.createNewRouteDataLast();
                    road2RouteData.setPos1PixelX(intersectionNode.getPosPixelX());
                    road2RouteData.setPos1PixelYZeroAtTop(intersectionNode.getPosPixelYZeroAtTop());
                    road2RouteData.setPos2PixelX(stopIntersectionPoint.x);
                    road2RouteData.setPos2PixelYZeroAtTop(stopIntersectionPoint.y);
                    road2RouteData.updateRouteData();

                    RouteData stopRouteData = routeDataStorage.createNewRouteDataLast();
                    stopRouteData.setPos1PixelX(stopIntersectionPoint.x);
                    stopRouteData.setPos1PixelYZeroAtTop(stopIntersectionPoint.y);
                    stopRouteData.setPos2PixelX(stopPosPixelZeroAtTop.x);
                    stopRouteData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
                    stopRouteData.updateRouteData();
                }
                else
                {
                    RouteData routeData = routeDataStorage.createNewRouteDataFirst();
                    routeData.setPos1PixelX(startPosPixelZeroAtTop.x);
                    routeData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
                    routeData.setPos2PixelX(stopPosPixelZeroAtTop.x);
                    routeData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
                    routeData.updateRouteData();
                }
                 routeCreated = true;
            }
        }

        // make routes
        if (!routeCreated)
        {
            // A* runs between the snapped nodes: the nearer endpoint of each connection, or the
            // node the point sits on.
            routeDataStorage = aStar.calcShortestPath(startNode.getIDNr(), stopNode.getIDNr());
            int stopHere = 1;
        }
      
        // Special case
        if (!routeCreated && routeDataStorage.size() == 0)
        {
            // A* found no path, so the route is a straight line.
            RouteData routeData = routeDataStorage.createNewRouteDataFirst();
            routeData.setPos1PixelX(startPosPixelZeroAtTop.x);
            routeData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
            routeData.setPos2PixelX(stopPosPixelZeroAtTop.x);
            routeData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
            routeData.updateRouteData();
            
            routeCreated = true;
        }
        
        // Stitches the A* result to the real start and stop positions.
        if( !routeCreated)
        {
            // add start
            if (!startPosAtNode)
            {
                // If the first A* segment lies on the start connection itself, as
                // isAllNodesInRoute reports for its two nodes, it is removed. The route then joins
                // that connection at the projection instead of running to its far end.
                if (routeDataStorage.getFirstRouteData().isAllNodesInRoute(startNode1.getIDNr(), startNode2.getIDNr()))
                    routeDataStorage.removeFirstRouteData();
            }

            if (!startPosAtNode)
            {
                RouteData routeData = routeDataStorage.getFirstRouteData();

                NodeData intersectionNode;
                // Picks the end of the start connection that the first remaining segment touches:
                // startNode1 if it is either node of that segment, otherwise startNode2.
                if (startNode1.getIDNr() == routeData.getNode1Nr())
                    intersectionNode = nodeDataStorage.getNodeDataWithIDNr(startNode1.getIDNr());
                else if (startNode1.getIDNr() == routeData.getNode2Nr())
                    intersectionNode = nodeDataStorage.getNodeDataWithIDNr(startNode1.getIDNr());
                else
                    intersectionNode = nodeDataStorage.getNodeDataWithIDNr(startNode2.getIDNr());

                // Both segments are added with createNewRouteDataFirst, so the one added second
                // ends up first. The order becomes start, projection, connection end, then the A*
                // route.
                RouteData firstRouteData = routeDataStorage.createNewRouteDataFirst();
                firstRouteData.setPos1PixelX(startIntersectionPoint.x);
                firstRouteData.setPos1PixelYZeroAtTop(startIntersectionPoint.y);
                firstRouteData.setPos2PixelX(intersectionNode.getPosPixelX());
                firstRouteData.setPos2PixelYZeroAtTop(intersectionNode.getPosPixelYZeroAtTop());
                firstRouteData.updateRouteData();

                RouteData startRouteData = routeDataStorage.createNewRouteDataFirst();
                startRouteData.setPos1PixelX(startPosPixelZeroAtTop.x);
                startRouteData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
                startRouteData.setPos2PixelX(startIntersectionPoint.x);
                startRouteData.setPos2PixelYZeroAtTop(startIntersectionPoint.y);
                startRouteData.updateRouteData();
            }

            if (!stopPosAtNode && !routeCreated )
            {
                // Same trimming at the end: a last segment along the stop connection is removed,
                // so the route leaves that connection at the stop projection.
                if (routeDataStorage.getLastRouteData().isAllNodesInRoute(stopNode1.getIDNr(), stopNode2.getIDNr()))
                    routeDataStorage.removeLastRouteData();
            }

            // add end
            if (!stopPosAtNode)
            {
                RouteData routeData = routeDataStorage.getLastRouteData();

                NodeData intersectionNode;
                if (stopNode1.getIDNr() == routeData.getNode1Nr())
                    intersectionNode = nodeDataStorage.getNodeDataWithIDNr(stopNode1.getIDNr());
                else if (stopNode1.getIDNr() == routeData.getNode2Nr())
                    intersectionNode = nodeDataStorage.getNodeDataWithIDNr(stopNode1.getIDNr());
                else
                    intersectionNode = nodeDataStorage.getNodeDataWithIDNr(stopNode2.getIDNr());

                // Appended in travel order with createNewRouteDataLast: connection end, stop
                // projection, stop.
                RouteData lastRouteData = routeDataStorage.createNewRouteDataLast();
                lastRouteData.setPos1PixelX(intersectionNode.getPosPixelX());
                lastRouteData.setPos1PixelYZeroAtTop(intersectionNode.getPosPixelYZeroAtTop());
                lastRouteData.setPos2PixelX(stopIntersectionPoint.x);
                lastRouteData.setPos2PixelYZeroAtTop(stopIntersectionPoint.y);
                lastRouteData.updateRouteData();
                
                RouteData stopRouteData = routeDataStorage.createNewRouteDataLast();
                stopRouteData.setPos1PixelX(stopIntersectionPoint.x);
                stopRouteData.setPos1PixelYZeroAtTop(stopIntersectionPoint.y);
                stopRouteData.setPos2PixelX(stopPosPixelZeroAtTop.x);
                stopRouteData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
                stopRouteData.updateRouteData();
            }
             routeCreated = true;
        }

     // update route length
        routeMgr.updateTotalLength( routeDataStorage);
        
        // Special case: road route more than 8x the straight distance, use a straight line instead
        int lengthStartToStop = (int)getDistance(startPosPixelZeroAtTop, stopPosPixelZeroAtTop);
        // Example: a straight distance of 100 and a road length of 850 give 800 < 850, so the road
        // route is replaced by one straight segment. When start and stop coincide, any route
        // longer than 0 is replaced.
        if (lengthStartToStop * 8 < routeDataStorage.getLengthPixel())
        {
            routeDataStorage.removeAllRoutes();
            
            RouteData routeData = routeDataStorage.createNewRouteDataFirst();
            routeData.setPos1PixelX(startPosPixelZeroAtTop.x);
            routeData.setPos1PixelYZeroAtTop(startPosPixelZeroAtTop.y);
            routeData.setPos2PixelX(stopPosPixelZeroAtTop.x);
            routeData.setPos2PixelYZeroAtTop(stopPosPixelZeroAtTop.y);
            routeData.updateRouteData();
            routeMgr.updateTotalLength( routeDataStorage);
        }
        
        return routeDataStorage;
    }
    
    /**
     * Starts from node 0 and scans the rest. Nodes without connections count as 99999999 away, so
     * any connected node nearer than that wins; if no node is connected, node 0 is returned. Ties
     * keep the earlier node. Requires at least one node, which getRoute checks first.
     */
    private NodeData getClosesNode(Point posPixelZeroAtTop )
    {
        // pick the closest node that has connections
        NodeData newNodeData;
        double newDistance;
        
        // Node numbers are used as positions here, so nodes 0 to size−1 are visited.
        NodeData closesNodeData = nodeDataStorage.getNodeDataWithIDNr(0);
        double closesDistance = getDistance(posPixelZeroAtTop.x, posPixelZeroAtTop.y, closesNodeData.getPosPixelX(), closesNodeData.getPosPixelYZeroAtTop());
        if (closesNodeData.getConnections() == null || closesNodeData.getConnections().size() == 0)
            closesDistance = 99999999;

        for(int i=1; i<nodeDataStorage.size(); i++)
        {
            newNodeData = nodeDataStorage.getNodeDataWithIDNr(i);
            
            newDistance = getDistance(posPixelZeroAtTop.x, posPixelZeroAtTop.y, newNodeData.getPosPixelX(), newNodeData.getPosPixelYZeroAtTop());
            if (newNodeData.getConnections() == null || newNodeData.getConnections().size() == 0)
                newDistance = 99999999;
            if (newDistance < closesDistance)
            {
                closesDistance = newDistance;
                closesNodeData = newNodeData;
            }
        }
        
        return closesNodeData;
    }
    
    /**
     * Among the connections at the given node, returns the one whose clamped projection of the
     * position is nearest. The node must have at least one connection, and ties keep the earlier
     * one.
     */
    private ConnectionData getClosesConnectionFromConnectionsConnectedToThisNode( Point posPixelZeroAtTop, NodeData closesNodeData )
    {
        double newDistance;
        
     // get node position
        ArrayList<Integer> connections = closesNodeData.getConnections();
        // The first connection at the node is the starting candidate; its projection is measured
        // on the segment from this node to the connection's other end.
        ConnectionData nextConnectionData = connectionDataStorage.getConnectionDataWithIDNr(connections.get(0));
        NodeData nextNodeData = getTheOtherNodeInConnection(nextConnectionData, closesNodeData);
        Point nextIntersectionPoint = getClosesRoadIntersection( closesNodeData.getPosPixelX(), closesNodeData.getPosPixelYZeroAtTop(), nextNodeData.getPosPixelX(), nextNodeData.getPosPixelYZeroAtTop(), posPixelZeroAtTop.x, posPixelZeroAtTop.y);
        double nextDistance = getDistance(posPixelZeroAtTop, nextIntersectionPoint);

        // check all connections
        for(int i=1; i<connections.size(); i++)
        {
            ConnectionData newConnectionData = connectionDataStorage.getConnectionDataWithIDNr(connections.get(i));
            NodeData newNodeData = getTheOtherNodeInConnection(newConnectionData, closesNodeData);
            Point newIntersectionPoint = getClosesRoadIntersection( closesNodeData.getPosPixelX(), closesNodeData.getPosPixelYZeroAtTop(), newNodeData.getPosPixelX(), newNodeData.getPosPixelYZeroAtTop(), posPixelZeroAtTop.x, posPixelZeroAtTop.y);
            newDistance = getDistance(posPixelZeroAtTop, newIntersectionPoint);
            if (newDistance < nextDistance)
            {
                nextDistance = newDistance;
                nextConnectionData = newConnectionData;
            }
        }
        
        return nextConnectionData;
    }
    
    /**
     * The search box is centred on the position, with half-widths equal to the x and y distance to
     * the given node. Example: position (100,100) and node (110,95) give x 90 to 110 and y 95 to
     * 105. Connection 0 is the starting candidate whether or not it is near, so at least one
     * connection must exist.
     */
    private ConnectionData getClosesConnection(Point posPixelZeroAtTop, NodeData closesStartNodeData )
    {
        // The box and the distances below both use getPosPixelYZeroAtTop.
        int xdMin = (posPixelZeroAtTop.x - Math.abs(closesStartNodeData.getPosPixelX() - posPixelZeroAtTop.x));
        int ydMin = (posPixelZeroAtTop.y - Math.abs(closesStartNodeData.getPosPixelYZeroAtTop() - posPixelZeroAtTop.y));
        int xdMax = (posPixelZeroAtTop.x + Math.abs(closesStartNodeData.getPosPixelX() - posPixelZeroAtTop.x));
        int ydMax = (posPixelZeroAtTop.y + Math.abs(closesStartNodeData.getPosPixelYZeroAtTop() - posPixelZeroAtTop.y));
        
        ArrayList<ConnectionData> connections = connectionDataStorage.connectionDataArrayList;
        // The storage's list is read directly, so connections are checked in storage order and the
        // earlier one wins on equal distance.
        ConnectionData bestConnectionData = connections.get(0);
        NodeData bestNode1Data = nodeDataStorage.getNodeDataWithIDNr( bestConnectionData.getNode1DataIDNr());
        NodeData bestNode2Data = nodeDataStorage.getNodeDataWithIDNr( bestConnectionData.getNode2DataIDNr());
        Point bestIntersectionPoint = getClosesRoadIntersection(bestNode1Data.getPosPixelX(), bestNode1Data.getPosPixelYZeroAtTop(), bestNode2Data.getPosPixelX(), bestNode2Data.getPosPixelYZeroAtTop(), posPixelZeroAtTop.x, posPixelZeroAtTop.y);
        double bestDistance = getDistance(posPixelZeroAtTop, bestIntersectionPoint);

        // check position so the connection is "nearby" the given position
        for(int i=1; i<connections.size(); i++)
        {
            ConnectionData testConnectionData = connections.get(i);
            NodeData testNode1Data = nodeDataStorage.getNodeDataWithIDNr(testConnectionData.getNode1DataIDNr());
            NodeData testNode2Data = nodeDataStorage.getNodeDataWithIDNr(testConnectionData.getNode2DataIDNr());

            // Each of the four bounds needs only one endpoint on its side, so a connection
            // crossing the box with both ends outside it still qualifies. For example, ends at x
            // 50 and 150 pass the x test for 90 to 110.
            if (((testNode1Data.getPosPixelX() >= xdMin ) || (testNode2Data.getPosPixelX() >= xdMin)) && 
                ((testNode1Data.getPosPixelYZeroAtTop() >= ydMin ) || (testNode2Data.getPosPixelYZeroAtTop() >= ydMin)) &&
                ((testNode1Data.getPosPixelX() <= xdMax ) || (testNode2Data.getPosPixelX() <= xdMax)) && 
                ((testNode1Data.getPosPixelYZeroAtTop() <= ydMax ) || (testNode2Data.getPosPixelYZeroAtTop() <= ydMax)))
            {
                Point testIntersectionPoint = getClosesRoadIntersection( testNode1Data.getPosPixelX(), testNode1Data.getPosPixelYZeroAtTop(), testNode2Data.getPosPixelX(), testNode2Data.getPosPixelYZeroAtTop(), posPixelZeroAtTop.x, posPixelZeroAtTop.y);
                double testDistance = getDistance(posPixelZeroAtTop, testIntersectionPoint);
                if (testDistance < bestDistance)
                {
                    bestDistance = testDistance;
                    bestConnectionData = testConnectionData;
                }
            }
        }
        
        return bestConnectionData;
    }
    
    /**
     * Returns node 1 unless it is the given node, in which case node 2 is returned; if the given
     * node is on neither end, node 1 is returned.
     */
    private NodeData getTheOtherNodeInConnection(ConnectionData connectionData, NodeData nodeData )
    {
        NodeData nextNodeData = nodeDataStorage.getNodeDataWithIDNr(connectionData.getNode1DataIDNr());
        if (nodeData.getIDNr() != nextNodeData.getIDNr())
            return nextNodeData;
        else
            return nodeDataStorage.getNodeDataWithIDNr(connectionData.getNode2DataIDNr());
    }
    
    /**
     * Projects P onto the line through A and B, then clamps the result to the segment, first by x
     * and then by y, returning the endpoint on the side the projection overshoots. Example: A
     * (0,0), B (10,0) and P (15,5) project to (15,0), which is clamped to B; P (4,7) gives (4,0).
     * The y check handles vertical segments, where x alone cannot tell.
     */
    public Point getClosesRoadIntersection(int Ax, int Ay, int Bx, int By, int Px, int Py)
    {
        Point intersectionPoint = getIntersection(Ax, Ay, Bx, By, Px, Py);
        
        // check x axis
        if (Ax < Bx)
        {
            if (intersectionPoint.x < Ax)
                return new Point(Ax, Ay);
            else if (intersectionPoint.x > Bx)
                return new Point(Bx, By);
         // else intersection = ok
        }
        else
        {
            if (intersectionPoint.x < Bx)
                return new Point(Bx, By);
            else if (intersectionPoint.x > Ax)
                return new Point(Ax, Ay);
         // else intersection = ok
        }
     // check y axis
        if (Ay < By)
        {
            if ( intersectionPoint.y < Ay)
                return new Point(Ax, Ay);
            else if (intersectionPoint.y > By)
                return new Point(Bx, By);
        }
        else
        {
            if ( intersectionPoint.y < By)
                return new Point(Bx, By);
            else if (intersectionPoint.y > Ay)
                return new Point(Ax, Ay);
         // else intersection = ok
        }
        // else intersection = ok
        
        return intersectionPoint;
    }
    
    /**
     * Appends a new node with no connections. posPixelYZeroAtTop keeps the given y. On left-bottom
     * maps posPixelY is flipped to height − y + 1; for example, height 500 and y 100 give 401.
     */
    public NodeData addNode(int locationIDNr, String locationIDName, Point posMap, Point posPixelZeroAtTop, double latitude, double longitude)
    {
        NodeData nodeData =null;
        
        nodeData = nodeDataStorage.createNewNodeData();
        nodeData.setPosPixelX(posPixelZeroAtTop.x);
        nodeData.setPosPixelY(posPixelZeroAtTop.y);
        nodeData.setPosPixelYZeroAtTop(posPixelZeroAtTop.y);
        // posPixelY was set to the given y just before, so the flip starts from that value.
        if( mgrs.getMapMgr().getMainMap().getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM)
            nodeData.setPosPixelY( mgrs.getMapMgr().getMainMap().getPixelMapSizeY() - (nodeData.getPosPixelY()) + 1 );
        nodeData.setPosMap( new Point(posMap.x, posMap.y));
        nodeData.setLatitude(latitude);
        nodeData.setLongitude(longitude);
        
        nodeData.setLocationIDNr(locationIDNr);
        nodeData.setLocationIDName(locationIDName);

        roadEditorLayer.setUpdateImage(true);
        
        return nodeData;
    }
    
    /**
     * Appends a new connection between two node numbers and stores its speed and way number; only
     * the second endpoint setter is given the node storage.
     */
    public ConnectionData addConnection(int node1IDNr, int node2IDNr, int wayNr, double roadSpeed)
    {
        ConnectionData connectionData =connectionDataStorage. createNewConnectionData();

        nodeDataStorage.getNodeDataWithIDNr(node1IDNr);
        nodeDataStorage.getNodeDataWithIDNr(node2IDNr);
        
        connectionData.setNode1DataIDNr(node1IDNr, null);
        connectionData.setNode2DataIDNr(node2IDNr, nodeDataStorage);
        
        connectionData.setSpead(roadSpeed);
        connectionData.setWayNr(wayNr);
        
        return connectionData;
    }
    
    /**
     * Splits connection A–B at its midpoint with a new node N: the existing connection becomes A–N
     * and a new one becomes N–B. N lists both connections, B swaps the old number for the new one,
     * and A keeps the old number, which still reaches it.
     */
    public void insertNodeInConnection( int connectionIDNr )
    {
        ConnectionData connectionData = connectionDataStorage.getConnectionDataWithIDNr(connectionIDNr);
        NodeData nodeData1 = nodeDataStorage.getNodeDataWithIDNr(connectionData.getNode1DataIDNr());
        NodeData nodeData2 = nodeDataStorage.getNodeDataWithIDNr(connectionData.getNode2DataIDNr());
        
        NodeData newNodeData = nodeDataStorage.createNewNodeData();
        ConnectionData newConnectionData = connectionDataStorage.createNewConnectionData();

        // The midpoint uses the zero-at-top y values, and updateNodeData then derives the new
        // node's map position, location and coordinates from it.
        Point point = getConnectionMiddlePoint(nodeData1.getPosPixelX(), nodeData1.getPosPixelYZeroAtTop(), nodeData2.getPosPixelX(), nodeData2.getPosPixelYZeroAtTop());
        updateNodeData( newNodeData, point.x, point.y);
        newNodeData.addConnection(connectionIDNr);
        newNodeData.addConnection(newConnectionData.getIDNr());

        nodeData2.deleteConnection(connectionIDNr);
        nodeData2.addConnection(newConnectionData.getIDNr());
        
        connectionData.setNode2DataIDNr(newNodeData.getIDNr(), nodeDataStorage);
        
        newConnectionData.setNode1DataIDNr(newNodeData.getIDNr(), null);
        newConnectionData.setNode2DataIDNr(nodeData2.getIDNr(), nodeDataStorage);
        
        roadEditorLayer.setUpdateImage(true);
    }
    
    /**
     * Derives every field from the pixel position: the grid position, the location at that grid
     * cell (number −1 and an empty name when there is none), latitude and longitude, and the
     * flipped posPixelY on left-bottom maps as in addNode.
     */
    public void updateNodeData(NodeData nodeData, int posPixelX, int posPixelYZeroAtTop )
    {
        Point posMap = getMapCoordinateFromPixelCoordinate(posPixelX, posPixelYZeroAtTop);
        LocationData locationData = sessionData.getLocationDataStorage().getLocationDataAtMapPos(posMap);
        String locationSt = "";
        int locationIDNr = -1;
        if (locationData != null)
        {
            locationIDNr = locationData.getIDNr();
            locationSt = locationData.staticData.getIDName();
        }
        
        double longitude = getLongitudeFromMapPointXPixel(posPixelX);
        double latitude = getLatitudeFromMapPointYPixel(posPixelYZeroAtTop);
        
        nodeData.setPosPixelX(posPixelX);
        nodeData.setPosPixelY(posPixelYZeroAtTop);
        nodeData.setPosPixelYZeroAtTop(posPixelYZeroAtTop);
        if( mgrs.getMapMgr().getMainMap().getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM)
            nodeData.setPosPixelY( mgrs.getMapMgr().getMainMap().getPixelMapSizeY() - (nodeData.getPosPixelY()) + 1 );
        nodeData.setLatitude(latitude);
        nodeData.setLocationIDName(locationSt);
        nodeData.setLocationIDNr(locationIDNr);
        nodeData.setLongitude(longitude);
        nodeData.setPosMap(posMap);

    }
    
    /**
     * Integer division truncates toward zero, so the result depends on argument order: A (0,0), B
     * (5,3) gives (2,1), while A (5,3), B (0,0) gives (3,2).
     */
    public Point getConnectionMiddlePoint( int Ax, int Ay, int Bx, int By)
    {
        int x = Ax - ( Ax - Bx)/2;
        int y = Ay - ( Ay - By)/2;
        return new Point(x, y);
    }
    
    /**
     * Removes a node and patches the connection lists. With one connection, that connection is
     * deleted; with two, the first is stretched over the node to join the two neighbours and the
     * second is deleted; with none or more than two, all its connections are deleted. The node
     * itself is deleted afterwards, and node numbers in connections above it shift down by one.
     */
    public void deleteNodeAndFixConnections( int deleteNodeNr )
    {
        NodeData nodeData = nodeDataStorage.getNodeDataWithIDNr(deleteNodeNr);
        ArrayList<Integer> connections = nodeData.getConnections();
        
        // One connection: it is deleted, and each node's list drops it and shifts higher numbers
        // down, the same steps deleteConnection takes.
        if (connections.size() == 1)
        {
            connectionDataStorage.deleteConnectionData( connections.get(0));
            fixConnectionsInAllNodesWhenConnectionIsDeleted( connections.get(0));
        }
        else if (connections.size() == 2)
        {
            ConnectionData connectionData1 = connectionDataStorage.getConnectionDataWithIDNr(connections.get(0));
            ConnectionData connectionData2 = connectionDataStorage.getConnectionDataWithIDNr(connections.get(1));

            int node1 = -1;
            int node2 = -1;
            // Each neighbour is the end of its connection that is not the deleted node.
            if( connectionData1.getNode1DataIDNr() == deleteNodeNr)
                node1 = connectionData1.getNode2DataIDNr();
            else
                node1 = connectionData1.getNode1DataIDNr();
            
            if( connectionData2.getNode1DataIDNr() == deleteNodeNr)
                node2 = connectionData2.getNode2DataIDNr();
            else
                node2 = connectionData2.getNode1DataIDNr();
            
            // The first connection now joins the two neighbours directly; both neighbours then
            // drop the second connection's number and list the first.
            connectionData1.setNode1DataIDNr(node1, nodeDataStorage);
            connectionData1.setNode2DataIDNr(node2, nodeDataStorage);
            
            NodeData nodeData1 = nodeDataStorage.getNodeDataWithIDNr(node1);
            nodeData1.deleteConnection(connections.get(1));
            nodeData1.addConnection(connections.get(0));
            
            NodeData nodeData2 = nodeDataStorage.getNodeDataWithIDNr(node2);
            nodeData2.deleteConnection(connections.get(1));
            nodeData2.addConnection(connections.get(0));
            
            deleteConnection( connections.get(1));
        }
        else 
        {
            // Walks the node's list from its end.
            for (int j=connections.size()-1; j>=0; j--)
                deleteConnection(connections.get(j));
        }
        
        nodeDataStorage.deleteNodeData( deleteNodeNr );
        fixNodesInAllConnectiosWhenNodeIsDeleted( deleteNodeNr );
        roadEditorLayer.setUpdateImage(true);
    }
    
    public void deleteConnectionAndFixNodes( int deleteConnectionNr)
    {
        deleteConnection(deleteConnectionNr);
        roadEditorLayer.setUpdateImage(true);
    }
    private void deleteConnection( int deleteConnectionNr )
    {
        connectionDataStorage.deleteConnectionData( deleteConnectionNr);
        
        // remove the connection from all nodes and shift higher connection numbers down by one
        fixConnectionsInAllNodesWhenConnectionIsDeleted( deleteConnectionNr);
    }

    //**********************************************************************
    private void fixConnectionsInAllNodesWhenConnectionIsDeleted( int deletedConnectionNr )
    {
        NodeData nodeData;
        ArrayList<Integer> connections;
        
        for(int i=0; i<nodeDataStorage.size(); i++)
        {
            nodeData =  nodeDataStorage.getNodeDataWithIDNr(i);
            nodeData.deleteConnection( deletedConnectionNr);
            
            connections = nodeData.getConnections();
            for(int j=0; j<connections.size(); j++)
            {
                // Numbers above the deleted one drop by one, and setConnections writes back the
                // list that getConnections returned.
                if (connections.get(j) > deletedConnectionNr)
                {
                    connections.set(j, connections.get(j)-1);
                    nodeData.setConnections(connections);
                }
            }

        }
    }
    
    /**
     * Connection endpoints above the deleted node shift down by one: a connection 3–8 becomes 3–7
     * when node 4 is deleted.
     */
    private void fixNodesInAllConnectiosWhenNodeIsDeleted( int deletedNodeNr )
    {
        ConnectionData connectionData;
        
        for(int i=0; i<connectionDataStorage.size(); i++)
        {
            connectionData =  connectionDataStorage.getConnectionDataWithIDNr(i);
            if (connectionData.getNode1DataIDNr() > deletedNodeNr)
                connectionData.setNode1DataIDNr(connectionData.getNode1DataIDNr()-1,null);
            if (connectionData.getNode2DataIDNr() > deletedNodeNr)
                connectionData.setNode2DataIDNr(connectionData.getNode2DataIDNr()-1, null);
        }
    }
    //**********************************************************************
    public Point getMapCoordinateFromPixelCoordinate(int x, int y )
    {
        int y2 = y /mgrs.getMapMgr().getMainMap().getPosSize() + 1;
        int x2 = x /mgrs.getMapMgr().getMainMap().getPosSize() + 1;

        if( mgrs.getMapMgr().getMainMap().getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM)
            y2 = mgrs.getMapMgr().getMainMap().getPixelMapSizeY() - y2  + 1;

        return new Point(x2, y2);
    }
    
    /**
     * Heron's formula on the triangle point–A–B, with the A–B length supplied by the caller.
     * Example: sides 3, 4 and 5 give s = 6 and area √(6·3·2·1) = 6. For collinear points the
     * product can round below zero, and Math.sqrt then returns NaN.
     */
    public double getTringleArea( Point point, Point nodeA, Point nodeB, double lengthAB )
    {
        double lengthPA    = Math.sqrt( (nodeA.x-point.x)*(nodeA.x-point.x) + (nodeA.y-point.y)*(nodeA.y-point.y) );
        double lengthPB    = Math.sqrt( (nodeB.x-point.x)*(nodeB.x-point.x) + (nodeB.y-point.y)*(nodeB.y-point.y) );
        
        // semiperimeter
        double s = (lengthPA+lengthPB+lengthAB) / 2;
        return Math.sqrt( s*(s-lengthPA)*(s-lengthPB)*(s-lengthAB) );
    }
    
    /**
     * The squares are computed in int, so a coordinate difference above 46340 overflows before the
     * square root is taken.
     */
    public double getDistance( Point point1, Point point2)
    {
        return Math.sqrt( (point1.x-point2.x)*(point1.x-point2.x) + (point1.y-point2.y)*(point1.y-point2.y) );
    }

    public double getDistance( int Ax, int Ay, int Bx, int By)
    {
        return Math.sqrt( (Bx-Ax)*(Bx-Ax) + (By-Ay)*(By-Ay) );
    }
    
    /**
     * Distance from P to the infinite line through A and B, the cross product divided by the
     * length of AB, so a point past either end is measured to the extended line. Example: A (0,0),
     * B (10,0), P (4,7) gives |4·0 − 7·10| / 10 = 7.
     */
    private double pointToLineDistanceOBSPaLinjenEjMellanPunkterna(int Ax, int Ay, int Bx, int By, int Px, int Py)
    {
        double normalLength = Math.sqrt((Bx-Ax)*(Bx-Ax) + (By-Ay)*(By-Ay));
        return Math.abs((Px - Ax)*(By - Ay) - (Py - Ay)*(Bx - Ax))/normalLength;
    }
    
    private double pointToLineDistanceOBSPaLinjenEjMellanPunkterna( int Ax, int Ay, int Bx, int By, Point P)
    {
        double normalLength = Math.sqrt((Bx-Ax)*(Bx-Ax) + (By-Ay)*(By-Ay));
        return Math.abs((P.x - Ax)*(By - Ay) - (P.y - Ay)*(Bx - Ax))/normalLength;
    }

    /**
     * Both Point overloads convert to Vect2 and truncate the result toward zero.
     */
    private Point getIntersection( int Ax, int Ay, int Bx, int By, int Px, int Py)
    {
     Vect2 intersectionVect = getIntersection( new Vect2(Ax, Ay), new Vect2(Bx, By), new Vect2(Px, Py));
     return new Point((int)intersectionVect.x, (int)intersectionVect.y);
    }
    
    private Point getIntersection( Point A, Point B, Point P)
    {
     Vect2 intersectionVect = getIntersection( new Vect2(A.x, A.y), new Vect2(B.x, B.y), new Vect2(P.x, P.y));
     return new Point((int)intersectionVect.x, (int)intersectionVect.y);
    }
    
    // projection of P onto the line through A and B
    private Vect2 getIntersection( Vect2 A, Vect2 B, Vect2 P)
    {
     Vect2 abDir = B.minus(A);
     Vect2 perpDir = new Vect2(-abDir.y, abDir.x );
     Vect2 apDir = P.minus(A);
     // s works out to the dot product of AB and AP over the squared length of AB. Example: A
     // (0,0), B (10,0), P (4,7) give s = 40 / 100 = 0.4 and the point (4,0).
     double s = (perpDir.y*apDir.x -  perpDir.x*apDir.y) / (abDir.x*perpDir.y - abDir.y*perpDir.x);
     
     return A.plus( abDir.scale(s) );
    }

    /**
     * Immutable 2D vector; each operation returns a new instance.
     */
    private class Vect2
    {
        final double x;
        final double y;
        Vect2( double x, double y)
        { this.x = x; this.y = y; }
        
        Vect2 scale( double k )
        { return new Vect2( k*x, k*y); }
        
        Vect2 plus( Vect2 that )
        { return new Vect2( this.x+that.x, this.y+that.y); }
        
        /**
         * Subtraction as adding the other vector scaled by −1.
         */
        Vect2 minus( Vect2 that )
        { return plus(that.scale(-1)); }
    }
}
