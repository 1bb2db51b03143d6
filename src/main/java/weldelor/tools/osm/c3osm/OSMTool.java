/*
 * Converts between main-map pixels and latitude/longitude using corner coordinates from the
 * session config, and between pixels and 1-based map cells. Vehicle routes become RouteDataStorage
 * segments with start and end times: either one straight segment, or one segment per step of a
 * preloaded path whose ends match the vehicle's real and goto positions, with travel time shared
 * out by length. Paths are read from RoutePath XML files, each kept forward and reversed, and the
 * same format can be written point by point. A GraphHopper car graph built from the configured OSM
 * file routes between pixel points for an OSM layer.
 */
package weldelor.tools.osm.c3osm;

import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.client.ui2D.mapPanel2D.layers.OSMLayer;
import weldelor.client.ui2D.mapPanel2D.layers.OSMLayer2;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.osm.c3osm.path.PathData;
import weldelor.tools.osm.c3osm.path.PathDataStorage;
import weldelor.tools.osm.c3osm.route.RouteData;
import weldelor.tools.osm.c3osm.route.RouteDataStorage;
import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.routing.util.EncodingManager;
import com.graphhopper.storage.GraphStorage;
import com.graphhopper.util.shapes.GHPlace;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Collaborators come through setters, not the constructor. mgrs and sessionData must be set, and
 * parseSessionConfig called, before the conversions give meaningful results.
 */
public class OSMTool {
	private Environment env;
	private Managers mgrs;
	private SessionData sessionData;
	public  UI2DMgr ui2DMgr;
	private MapPanel2DMgr mapPanel2DMgr;
	private OSMLayer osmLayer;
	private OSMLayer2 osmLayer2;
	private MapPreparedness mapPreparedness;
	
	public OSMTool() {
	}
	
	public void setEnv(Environment env) {
		this.env = env;
	}
	
	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;
	}
	
	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}
	
	public SessionData getSessionData() {
		return sessionData;
	}
	
	public void setUI2DMgr(UI2DMgr ui2DMgr) {
		this.ui2DMgr = ui2DMgr;
	}
	
	public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr) {
		this.mapPanel2DMgr = mapPanel2DMgr;
	}
	
	
	public void setOSMLayer(OSMLayer osmLayer) {
		this.osmLayer = osmLayer;
	}
	
	public void setOSMLayer2(OSMLayer2 osmLayer2) {
		this.osmLayer2 = osmLayer2;
	}
	
	public void setMapPreparedness(MapPreparedness mapPreparedness) {
		this.mapPreparedness = mapPreparedness;
	}
	
	public MapPreparedness getMapPreparedness() {
		return mapPreparedness;
	}
	
	
	/**
	 * Does nothing while sessionData is null. With the corner fields still at zero, the
	 * pixel-to-degree factors come out 0 and the reverse factors come out infinite.
	 */
	public void doInit() {
		createPixelToOSMPointDelta();
	}
	
	
	//from session config
	public double  mapCornerSWLatitude = 0;
	/**
	 * Corner coordinates are in degrees and stay zero until parseSessionConfig reads them. omsFile
	 * is the OSM path that loadOSMFile hands to GraphHopper.
	 */
	public double  mapCornerSWLongitude = 0;
	public double  mapCornerNELatitude = 0;
	public double  mapCornerNELongitude = 0;
	public String omsFile = "";
	
	/**
	 * Reads every value from the OSMConfig section and then recomputes the conversion factors, so
	 * changed corners take effect at once.
	 */
	public void parseSessionConfig() {
		 mapCornerSWLatitude =  mgrs.getSessionConfigTool().parseSessionConfigDouble("OSMConfig", "MapCornerSWLatitude");
		 mapCornerSWLongitude =  mgrs.getSessionConfigTool().parseSessionConfigDouble("OSMConfig", "MapCornerSWLongitude");
		 mapCornerNELatitude =  mgrs.getSessionConfigTool().parseSessionConfigDouble("OSMConfig", "MapCornerNELatitude");
		 mapCornerNELongitude =  mgrs.getSessionConfigTool().parseSessionConfigDouble("OSMConfig", "MapCornerNELongitude");
		 omsFile =  mgrs.getSessionConfigTool().parseSessionConfigString("OSMConfig", "OSMFile");
		 
		 createPixelToOSMPointDelta();
	}
	
	

	

	  /**
	   * Derives degrees-per-pixel factors and their reciprocals from the corner span and the main
	   * map's pixel size. The longitude span is NE minus SW, while the latitude span is SW minus
	   * NE, so it is negative when NE lies north. Example: longitudes 15.0 to 16.0 over 1000
	   * pixels give 0.001 degrees per pixel and 1000 pixels per degree.
	   */
	  private void createPixelToOSMPointDelta() {
			if (sessionData != null) {
				double xSizeOSM = mapCornerNELongitude -mapCornerSWLongitude;
				double ySizeOSM = mapCornerSWLatitude - mapCornerNELatitude;
				
				//direct
				
				xd_PixelToLongitude = xSizeOSM/mgrs.getMapMgr().getMainMap().getPixelMapSizeX();
				yd_PixelToLatitude = ySizeOSM/mgrs.getMapMgr().getMainMap().getPixelMapSizeY();
				
				//revers
				xd_LongitudeToPixel = mgrs.getMapMgr().getMainMap().getPixelMapSizeX()/xSizeOSM;
				yd_LatitudeToPixel = mgrs.getMapMgr().getMainMap().getPixelMapSizeY()/ySizeOSM;
				
			} //if (sessionData != null)
		 } //private void createPixelToOSMPointDelta()
	  
	  
	    /**
	     * These stay 0 until createPixelToOSMPointDelta runs with sessionData set. Until then,
	     * every conversion returns the SW corner value or pixel 0.
	     */
	    double xd_PixelToLongitude = 0;
	    double yd_PixelToLatitude = 0;
	    double xd_LongitudeToPixel = 0;
	    double yd_LatitudeToPixel = 0;

	    /**
	     * Linear from the left edge, so pixel 0 is the SW longitude. Example: SW 15.0 with factor
	     * 0.001 turns pixel 250 into 15.25.
	     */
	    public double getLongitudeFromMapPointXPixel( int xPixel ){
	    	return mapCornerSWLongitude+  xPixel*xd_PixelToLongitude;
	    }
	    
	    /**
	     * Pixel y counts down from the top, so it is first turned into a distance from the bottom
	     * edge. Because the factor is negative when NE is north, subtracting moves north. Example:
	     * SW 58.0 and NE 59.0 over 1000 pixels give factor -0.001, so pixel 200 becomes 800 and
	     * then latitude 58.8.
	     */
	    public double getLatitudeFromMapPointYPixel( int yPixel ){
	    	int y = (mgrs.getMapMgr().getMainMap().getPixelMapSizeY()-yPixel);
	    	return mapCornerSWLatitude-  y*yd_PixelToLatitude;
	    }
	    
	    /**
	     * Inverse of getLongitudeFromMapPointXPixel. The int cast truncates toward zero, so
	     * 15.2505 at 1000 pixels per degree gives 250.
	     */
	    public int getMapPointXPixelFromLongitude( double longitude ){
	    	return (int)(xd_LongitudeToPixel*(longitude-mapCornerSWLongitude));
	    }
	    
	    /**
	     * Measured from the NE latitude, so the top edge is pixel 0. Example: NE 59.0 with factor
	     * -1000 turns latitude 58.8 into pixel 200, matching the getLatitudeFromMapPointYPixel
	     * example.
	     */
	    public int getMapPointYPixelFromLatitude( double latitude ){
	    	return (int)(yd_LatitudeToPixel*(latitude-mapCornerNELatitude));
	    }

	    
	    
		/**
		 * Null until loadOSMFile runs. doRoutForVehicle loads it on demand, but getNodes does not.
		 */
		private GraphHopper graphHopper;
	    private static final String ghLoc = "./ghosm";
	    private static final String testOsm = "./rimforsa.osm";
	    
		/**
		 * Needs omsFile set by parseSessionConfig. If a graph is already stored at ghLoc,
		 * importOrLoad loads that graph instead of importing omsFile.
		 */
		public void loadOSMFile() {
		    graphHopper = new GraphHopper().setInMemory(true, true).setEncodingManager(new EncodingManager("CAR"))
		    		.setGraphHopperLocation(ghLoc).setOSMFile(omsFile);  
		    graphHopper.importOrLoad();
		    
		    GraphStorage graphStorage = (GraphStorage) graphHopper.getGraph();
		    
		    for (int i = 0; i < graphStorage.getNodes(); i++) {
			}
		    
		}
		
		
		
		/**
		 * graphHopper must already be loaded here, unlike in doRoutForVehicle.
		 */
		public GraphStorage getNodes() {
		    return (GraphStorage) graphHopper.getGraph();
		}
		
		/**
		 * Requires setOSMLayer; the graph is loaded on first use. Routes with Dijkstra between the
		 * given pixel points and hands the resulting points to the OSM layer, setting its update flag.
		 */
		public void doRoutForVehicle(VehicleData vehicleData, Point posPixelReal, Point posPixelGoto) {
			if (graphHopper == null)
				loadOSMFile();
			
			// Both pixel points pass through the session-config factors. GHPlace then takes
			// latitude before longitude.
			double RealLongitude = getLongitudeFromMapPointXPixel(posPixelReal.x);
			double RealLatitude = getLatitudeFromMapPointYPixel(posPixelReal.y);
			double GotoLongitude = getLongitudeFromMapPointXPixel(posPixelGoto.x);
			double GotoLatitude = getLatitudeFromMapPointYPixel(posPixelGoto.y);
			
			GHPlace ghPlaceFrom = new GHPlace(RealLatitude, RealLongitude);
			GHPlace ghPlaceTo = new GHPlace(GotoLatitude, GotoLongitude);
			
			GHRequest ghRequest =  new GHRequest(ghPlaceFrom, ghPlaceTo);
			ghRequest.setAlgorithm("dijkstra");
			
			  GHResponse ghResponse = graphHopper.route(ghRequest);
			    for (int i = 0; i < ghResponse.getPoints().getSize(); i++) {
				}
			    
			    long seconds = ghResponse.getTime();
			    long minutes = seconds/60;
			    long houers = minutes/60;
			    
			    osmLayer.pointList = ghResponse.getPoints();
			    osmLayer.setUpdateImage(true);
		}
		
		
		/**
		 * Vehicles whose static ID name starts with "HK" get one straight segment between the
		 * given pixel points. All other vehicles go through sspGetRouteRoad, which ignores
		 * posPixelReal and posPixelGoto and uses the vehicle manager's real and goto positions
		 * instead.
		 */
		public RouteDataStorage getRouteDataStorageSPP(VehicleData vehicleData, Point posPixelReal, Point posPixelGoto, long currentGameTime, long travleTime) {
			RouteDataStorage routeDataStorage = new RouteDataStorage();
			
			if (vehicleData.staticData.getIDName().startsWith("HK")) {
				// all fly
				RouteData routeData = routeDataStorage.createNewRouteData();
				updateRouteDataAllFlying(routeData, vehicleData, posPixelReal, posPixelGoto, currentGameTime, travleTime);
			}else {
				
				
				routeDataStorage = sspGetRouteRoad(vehicleData, currentGameTime, travleTime);
				
			}
			
			return routeDataStorage;
		} //public RouteDataStorage getRouteDataStorageSPP(VehicleData vehicleData, Point posPixelReal, Point posPixelGoto, long currentGameTime, long travleTime)
		
		
		/**
		 * Looks for the first loaded path whose first point's PosX/PosY equals the vehicle's real
		 * position and whose last point equals its goto position; these are map coordinates, not
		 * pixels. Each file is stored forward and reversed, so a trip in either direction can
		 * match. With no match it falls back to one straight segment. pathDataStorageArray must be
		 * loaded beforehand.
		 */
		public RouteDataStorage sspGetRouteRoad(VehicleData vehicleData, long currentGameTime, long travleTime) {
			RouteDataStorage routeDataStorage = null;
			boolean found = false;
			for (int i = 0; i < pathDataStorageArray.size(); i++) {
				// The size check keeps getPathDataAt(0) and size()-1 off an empty path, which
				// xmlRoutePathParse can return.
				if (pathDataStorageArray.get(i).size() > 0 &&
					pathDataStorageArray.get(i).getPathDataAt(0).posX == mgrs.getVehicleMgr().getPosReal(vehicleData).x && 
					pathDataStorageArray.get(i).getPathDataAt(0).posY == mgrs.getVehicleMgr().getPosReal(vehicleData).y &&
					pathDataStorageArray.get(i).getPathDataAt(pathDataStorageArray.get(i).size()-1).posX == mgrs.getVehicleMgr().getPosGoto(vehicleData).x && 
					pathDataStorageArray.get(i).getPathDataAt(pathDataStorageArray.get(i).size()-1).posY == mgrs.getVehicleMgr().getPosGoto(vehicleData).y
					) {
					
						routeDataStorage = sspGetRouteRoad2(vehicleData, pathDataStorageArray.get(i), currentGameTime, travleTime);
						// Setting i to the size ends the loop, so the first match wins.
						i= pathDataStorageArray.size();
						found = true;
				}
			}
			if (!found) { //if the path data is not registred.
				routeDataStorage = new RouteDataStorage();
				RouteData routeData = routeDataStorage.createNewRouteData();
				// The map positions are turned into pixel centres because updateRouteDataAllFlying
				// works in pixels.
				Point posPixelReal = getPixelCoordinateFromMapDyrkCoordinate(mgrs.getVehicleMgr().getPosReal(vehicleData));
				Point posPixelGoto = getPixelCoordinateFromMapDyrkCoordinate(mgrs.getVehicleMgr().getPosGoto(vehicleData));
				updateRouteDataAllFlying(routeData, vehicleData, posPixelReal, posPixelGoto, currentGameTime, travleTime);
				
			}
			
			return routeDataStorage;
			
		} //public RouteDataStorage sspGetRouteRoad(VehicleData vehicleData, long currentGameTime, long travleTime)
		
		
		
		/**
		 * Builds one segment per consecutive pair of path points from their stored pixel
		 * positions, so n points give n-1 segments and a single point gives none. Segment lengths
		 * are set first because timing needs the total route length.
		 */
		public RouteDataStorage sspGetRouteRoad2(VehicleData vehicleData, PathDataStorage pathDataStorage, long currentGameTime, long travleTime) {
			double routLength = 0;
			
			RouteDataStorage routeDataStorage = new RouteDataStorage();
			for (int i = 0; i < pathDataStorage.size()-1; i++) {
				RouteData routeData = routeDataStorage.createNewRouteData();
				updateRouteDataLength(routeData, vehicleData, 
						pathDataStorage.getPathDataAt(i).posPixelX, pathDataStorage.getPathDataAt(i).posPixelY, 
						pathDataStorage.getPathDataAt(i+1).posPixelX, pathDataStorage.getPathDataAt(i+1).posPixelY);
				
			} //for (int i = 0; i < pathDataStorage.size()-1; i++) {
			
			// updateRouteDataTime divides each segment's length by this total.
			for (int i = 0; i < routeDataStorage.size(); i++) {
				routLength = routLength+routeDataStorage.getRouteDataAt(i).length;
			}
			
			long timeAtPos1 = currentGameTime;
			// Each segment starts when the previous one ends, chained from currentGameTime.
			// Example: lengths 30 and 10 with travleTime 400 and start 1000 give 1000–1300 and
			// 1300–1400.
			for (int i = 0; i < routeDataStorage.size(); i++) {
				updateRouteDataTime(routeDataStorage.getRouteDataAt(i), vehicleData, routLength, travleTime, timeAtPos1);
				timeAtPos1 = routeDataStorage.getRouteDataAt(i).timePos2;
			}
			
			
			return routeDataStorage;
			
		} //public RouteDataStorage sspGetRouteRoad2(VehicleData vehicleData, PathDataStorage pathDataStorage, long currentGameTime, long travleTime)
		
		
		/**
		 * Fills one straight segment from real to goto in pixels. Its time always equals
		 * travleTime, because arivalTime minus currentGameTime cancels out. moveDX/moveDY are
		 * start minus goal per time unit: (0,0) to (30,40) with travleTime 10 gives length 50 and
		 * moves of -3 and -4. A travleTime of 0 makes them infinite, or NaN where the difference
		 * is 0.
		 */
		public RouteData updateRouteDataAllFlying(RouteData routeData, VehicleData vehicleData, Point posPixelReal, Point posPixelGoto, long currentGameTime, long travleTime) {
			routeData.posPixelX1 = posPixelReal.x;
			routeData.posPixelY1 = posPixelReal.y;
			
			routeData.posPixelX2 = posPixelGoto.x;
			routeData.posPixelY2 = posPixelGoto.y;
			
			long arivalTime = currentGameTime + travleTime;
			
			// length
			int diffX = routeData.posPixelX1 - routeData.posPixelX2;
			int diffY = routeData.posPixelY1 - routeData.posPixelY2;
			routeData.length = Math.sqrt(diffX * diffX + diffY * diffY);
			
			getMapCoordinateFromPixelCoordinate(routeData.posPixelX1, routeData.posPixelY1);
			getMapCoordinateFromPixelCoordinate(routeData.posPixelX2, routeData.posPixelY2);
			
			//the time stuff
			routeData.time = arivalTime - currentGameTime;

			routeData.moveDX = (float)(diffX) / (float)routeData.time;
			routeData.moveDY = (float)(diffY) / (float)routeData.time;
			
			routeData.timePos1 = currentGameTime;
			routeData.timePos2 = routeData.timePos1 + routeData.time;
			return routeData;
		}
		
		/**
		 * Sets only the endpoints and the Euclidean pixel length. The time fields wait for
		 * updateRouteDataTime, which needs every segment's length first.
		 */
		public void updateRouteDataLength(RouteData routeData, VehicleData vehicleData, int x1, int y1, int x2, int y2) {
			routeData.posPixelX1 = x1;
			routeData.posPixelY1 = y1;
			
			routeData.posPixelX2 = x2;
			routeData.posPixelY2 = y2;
			
			// length
			int diffX = routeData.posPixelX1 - routeData.posPixelX2;
			int diffY = routeData.posPixelY1 - routeData.posPixelY2;
			routeData.length = Math.sqrt(diffX * diffX + diffY * diffY);
			
			getMapCoordinateFromPixelCoordinate(routeData.posPixelX1, routeData.posPixelY1);
			getMapCoordinateFromPixelCoordinate(routeData.posPixelX2, routeData.posPixelY2);
		}
		
		
		
		
		/**
		 * Gives the segment the share of travleTime that its length is of routeLength, truncated
		 * by the long cast. Example: length 30 of 40 with travleTime 401 gives 300 rather than
		 * 300.75, so chained end times can fall short of the start plus travleTime. A routeLength
		 * of 0 gives NaN, which casts to 0.
		 */
		public RouteData updateRouteDataTime(RouteData routeData, VehicleData vehicleData, double routeLength, long travleTime, long timeAtPos1) {
			
			
			routeData.timePos1 = timeAtPos1;
			 
			routeData.timePos2 = routeData.timePos1 + (long)((routeData.length/routeLength)*travleTime);
			
			//the time stuff
			routeData.time = routeData.timePos2 - routeData.timePos1;

			int diffX = routeData.posPixelX1 - routeData.posPixelX2;
			int diffY = routeData.posPixelY1 - routeData.posPixelY2;
			
			routeData.moveDX = (float)(diffX) / (float)(routeData.time);
			routeData.moveDY = (float)(diffY) / (float)(routeData.time);
			
			return routeData;
		}
		
		
		
		
		
		
		
		/**
		 * Integer division by the map's position size gives a 1-based cell index: with posSize 10,
		 * pixel x 25 becomes column 3. When getZeroCornerPos returns 1, the row is mirrored
		 * against the map height, so height 50 turns row 3 into row 48.
		 */
		public Point getMapCoordinateFromPixelCoordinate(int x, int y) {
			 
			int y2 = (y/mgrs.getMapMgr().getMainMap().getPosSize()) +1;
			int x2 = (x/mgrs.getMapMgr().getMainMap().getPosSize()) +1;
			
			if (mgrs.getMapMgr().getMainMap().getZeroCornerPos() == 1) { //top				
				y2 = (mgrs.getMapMgr().getMainMap().getSize().height-y2)+1;
			}
			
			return new Point(x2, y2);
		} //getMapCoordinateFromPixelCoordinate(int x, int y)
		 

		
		public Point getPixelCoordinateFromMapDyrkCoordinate(Point pos) {
			return getPixelCoordinateFromMapDyrkCoordinate(pos.x,  pos.y);
		}
		
		/**
		 * Each cell spans two position sizes, and the result is offset by one more to reach its
		 * centre. Example: posSize 10 and x 3 give 2*20+10 = 50. newY is computed only when the
		 * zero corner is 1, counting down from the top with height minus 2y; any other setting
		 * leaves it 0.
		 */
		public Point getPixelCoordinateFromMapDyrkCoordinate(int x, int y) {
		    int newX = ((x-1) * mgrs.getMapMgr().getMainMap().getPosSize() * 2)+ mgrs.getMapMgr().getMainMap().getPosSize();
		    int newY = 0;
		    
			if (mgrs.getMapMgr().getMainMap().getZeroCornerPos() == 1) { //top
				
				
				newY = ((mgrs.getMapMgr().getMainMap().getSize().height-(y*2)) * mgrs.getMapMgr().getMainMap().getPosSize()) + mgrs.getMapMgr().getMainMap().getPosSize();
			}
			
			
			return new Point(newX, newY);
		}
		
		
		//xml stuff
		public String routePathSt = "";
		/**
		 * Null until xmlRoutePathLoadAllInFolder runs. After that it holds each loaded path
		 * immediately followed by its reverse.
		 */
		public ArrayList <PathDataStorage> pathDataStorageArray;
		/**
		 * Starting a path resets routePathSt. Points are then appended with xmlRoutePathAddPoint,
		 * and xmlRoutePathCreateEnd closes the element, all with CRLF line breaks.
		 */
		public void xmlRoutePathCreateStart() {
			routePathSt = "  <RoutePath>\r\n";
		}
		
		public void xmlRoutePathCreateEnd() {
			routePathSt += "  </RoutePath>";
		}
		
		public void xmlRoutePathAddPoint(int locationIDNr, String locationSt, Point pos, Point posPixel, double latitude, double longitude) {
			routePathSt += xmlRoutePathCreatePoint(locationIDNr, locationSt, pos, posPixel, latitude, longitude)+"\r\n";
		}
		
		
		/**
		 * Attribute names match those that xmlRoutePathParse reads. Numbers use Java's default
		 * string form, so parseInt and parseDouble can read them back. A null locationSt is
		 * written as the text null.
		 */
		public String xmlRoutePathCreatePoint(int locationIDNr, String locationSt, Point pos, Point posPixel, double latitude, double longitude) {
			StringBuilder builder = new StringBuilder();
			builder.append("  <RoutePathPoint\r\n");
			builder.append("    LocationIDNr = \""+locationIDNr+"\"\r\n");
			builder.append("    LocationIDName = \""+xmlEscapeAttribute(locationSt)+"\"\r\n");
			builder.append("    PosX = \""+pos.x+"\"\r\n");
			builder.append("    PosY = \""+pos.y+"\"\r\n");
			builder.append("    PosPixelX = \""+posPixel.x+"\"\r\n");
			builder.append("    PosPixelY = \""+posPixel.y+"\"\r\n");
			builder.append("    Latitude = \""+latitude+"\"\r\n");
			builder.append("    Longitude = \""+longitude+"\"/>\r\n");
			

			return builder.toString();
		}
		
		// escapes characters that would break a double-quoted XML attribute value
		private static String xmlEscapeAttribute(String value) {
			if (value == null) {
				return null;
			}
			// The ampersand is replaced first; otherwise the ampersands of the entities added
			// after it would be escaped again.
			return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		}
		
		
		/**
		 * Replaces any previously loaded paths. Every entry in the folder is passed to
		 * xmlRoutePathLoad, whatever its name. listFiles returns null when the path is not a
		 * readable directory, and no paths are loaded then.
		 */
		public void xmlRoutePathLoadAllInFolder(String folderPath) {
			pathDataStorageArray = new ArrayList<>();
		    File folder = new File(folderPath);
		    // listFiles gives no guaranteed order, so the file system decides the order of paths
		    // and thus which match sspGetRouteRoad finds first.
		    File[] files = folder.listFiles();
		    if (files == null) {
		    	return;
		    }

			for (int i = 0; i < files.length; i++) {
				xmlRoutePathLoad(files[i]);
			}
		}
		
		public void xmlRoutePathLoad(File file) {
			
			try {
				// Any failure while reading or parsing is caught and the file is skipped. The
				// reverse is built from the entry just added, so the list stays in forward/reverse
				// pairs.
				String fileSt = env.getTools().fileTool.loadTextFile(file.getAbsolutePath(), null);
				pathDataStorageArray.add(xmlRoutePathParse(fileSt));
				pathDataStorageArray.add(xmlRoutePathCreateReverse(pathDataStorageArray.get(pathDataStorageArray.size() -1)));
			}catch(Exception e){
			}
			
		}
		
		
		/**
		 * Points are read in document order. A bad or missing numeric attribute stops the loop but
		 * keeps the points read so far. The failing point, which was created before its fields
		 * were filled, is dropped. A missing attribute reads as an empty string and fails parseInt.
		 * Errors before the loop propagate to the caller.
		 */
		public PathDataStorage xmlRoutePathParse(String st) {
			PathDataStorage pathDataStorage = new PathDataStorage(); 
			Document doc;
			Element documentElement = null;
			Element routePathElement = null;
			
            // getElementsByTagName below searches all descendants, so RoutePathPoint elements are
            // found at any depth.
            doc = env.getTools().xmlTool.getDocument(st, false);
            documentElement = doc.getDocumentElement();
            try {
	            NodeList routePathNodeList = documentElement.getElementsByTagName("RoutePathPoint");
	            
	            for (int i = 0; i < routePathNodeList.getLength(); i++) {
	            	PathData pathData = pathDataStorage.createNewPathData();
	            	
	        		routePathElement = (Element) routePathNodeList.item(i);
	        		
	        		pathData.locationIDNr = Integer.parseInt(routePathElement.getAttribute("LocationIDNr"));
	        		pathData.locationIDName = routePathElement.getAttribute("LocationIDName");
	        		pathData.posX = Integer.parseInt(routePathElement.getAttribute("PosX"));
	        		pathData.posY = Integer.parseInt(routePathElement.getAttribute("PosY"));
	        		pathData.posPixelX = Integer.parseInt(routePathElement.getAttribute("PosPixelX"));
	        		pathData.posPixelY = Integer.parseInt(routePathElement.getAttribute("PosPixelY"));
	        		pathData.latitude = Double.parseDouble(routePathElement.getAttribute("Latitude"));
	        		pathData.longitude = Double.parseDouble(routePathElement.getAttribute("Longitude"));
	        		
	            }
            }catch(Exception e ) {
            	pathDataStorage.removeLastPathData();
            }
			
			
			return pathDataStorage;
		}
		
		/**
		 * Adds the stored points from last to first, so the reversed path starts at the original
		 * goal and sspGetRouteRoad can match the trip in the opposite direction.
		 */
		public PathDataStorage xmlRoutePathCreateReverse(PathDataStorage pathDataStorage) {
			PathDataStorage pathDataStorageReversed = new PathDataStorage();
			
			for (int i = pathDataStorage.size()-1; i >= 0; i--) {
				
				pathDataStorageReversed.addPathData(pathDataStorage.getPathDataAt(i));
				
			}
			
			return pathDataStorageReversed;
		}
		
}
