package weldelor.tools.osm2.pathengine;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * The PathEngine can be used to import a road network from a file and search for routes through this network.
 */
public class PathEngine2 {
    /**
     * Stays null until an import returns. Every query below checks it first and throws
     * IllegalStateException.
     */
    private MapData2 mapData;
    
    private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	
	public void systemObjects_SetEnv(
			Environment env
			){
		this.systemObjects_Env = env;
	}
	public void systemObjects_SetManagers(
			Managers mgrs
			){
		this.systemObjects_Mgrs = mgrs;
	}
    
    /**
     * Imports a road network from a file.
     * @param file The File to import from.
     * @param importConfigurations The TagParser configuration to be used for the import. 
     * @param reporter A custom implementation of IProgressReporter to be used for reporting the progress of the import.
     * @throws SAXException Is thrown if an error occurred during parsing.
     * @throws FileNotFoundException Is thrown if the file could not be found.
     */
    public void importFile(File file, final IProgressReporter2 reporter, ImportConfigurations2 importConfigurations)
                            throws SAXException, FileNotFoundException {
        String extension = null;
        String name = file.getName();
        IMapImporter2 importer = null;

        if (!file.exists()) {
            throw new FileNotFoundException("The file " + file + " does not exist!");
        }

        // Takes the text after the last dot, so "a.tar.xml" gives "xml". A name without a dot
        // yields the whole name, because lastIndexOf returns -1.
        extension = name.substring(name.lastIndexOf(".") + 1);

        // Matching is case-insensitive, so "OSM" selects the same importer.
        if (extension.toLowerCase().equals("osm")) {
            importer = new OSMImporter2();
        } else if (extension.toLowerCase().equals("xml")) {
            importer = new C3Importer2();
        } else if (extension.toLowerCase().equals("pe")) {
            importer = new PEImporter2();
        } else {
            throw new RuntimeException("The file extension '" + extension + "' is not known.");
        }

        // Assigned only after the importer returns, so a failed import keeps the previous map. A
        // successful one discards blocked-way settings held by the old map.
        mapData = importer.importMap(file, reporter, importConfigurations);
    }

    /**
     * Exports the currently imported map to a PE file.
     * @param file The File to export to.
     * @param reporter A custom implementation of IProgressReporter to be used for reporting the progress of the
     * export.
     * @throws IOException Is thrown if the file could not be written.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     */
    public void exportMap(File file, IProgressReporter2 reporter) throws IOException {
        if (mapData == null) {
            throw new IllegalStateException("There is no imported data to export!");
        }

        PEExporter2 exporter = new PEExporter2();

        exporter.exportMap(file, mapData, reporter);
    }

    /**
     * Searches for the shortest path between two locations.
     * @param from The starting location of the path.
     * @param to The destination of the path.
     * @return A Path containing the shortest route between location "from" and "to" or null if no route was found.
     * @throws NullPointerException Is thrown if one of the parameters is null.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     */
    public Path2 findShortestPath(Position2 from, Position2 to) {
        // The map check runs before the null check. With no map loaded, a null argument yields
        // IllegalStateException, not NullPointerException.
        if (mapData == null) {
            throw new IllegalStateException("There is no imported data to search!");
        }

        if (from == null || to == null) {
            throw new NullPointerException("Parameters from and to cannot be null.");
        }

        RoadNode2 fromNode = mapData.findClosestNode(from);
        RoadNode2 toNode = mapData.findClosestNode(to);

        // Skips the search when the two nodes lie in disconnected networks. Islands are merged
        // regardless of one-way flags, so a shared island does not guarantee a route that obeys
        // one-way ways.
        if (!mapData.isOnSameIsland(fromNode, toNode)) {
            return null;
        }

        // A new search object is created for every call.
        IntersectionAStarSearch2 aStar = new IntersectionAStarSearch2();
        return aStar.findShortestPath(mapData, fromNode, toNode);
    }

    /**
     * Searches for the fastest path between two locations.
     * @param from The starting location of the path.
     * @param to The destination of the path.
     * @return A Path containing the fastest route between location "from" and "to" or null if no route was found.
     * @throws NullPointerException Is thrown if one of the parameters is null.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     */
    public Path2 findFastestPath(Position2 from, Position2 to) {
        if (mapData == null) {
            throw new IllegalStateException("There is no imported data to search!");
        }

        if (from == null || to == null) {
            throw new NullPointerException("Parameters from and to cannot be null.");
        }

        RoadNode2 fromNode = mapData.findClosestNode(from);
        RoadNode2 toNode = mapData.findClosestNode(to);

        // Same island shortcut as the shortest-path search.
        if (!mapData.isOnSameIsland(fromNode, toNode)) {
            return null;
        }

        IntersectionAStarSearch2 aStar = new IntersectionAStarSearch2();
        return aStar.findFastestPath(mapData, fromNode, toNode);
    }

    /**
     * Finds the closest object from the RoadNetwork to a Position.
     * @param position The Position near the road.
     * @return The RoadNode, either a WayNode or an IntersectionNode that's closest to the Position.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     */
    public RoadNode2 findClosestNode(Position2 position) {
        if (mapData == null) {
            throw new IllegalStateException("There is no imported data to search!");
        }

        return mapData.findClosestNode(position);
    }

    /**
     * Returns the angle at mid between the directions to pos1 and pos2, in radians within [0, π].
     * Latitude and longitude are used as plain planar coordinates.
     */
    private double angleToWay(Position2 mid, Position2 pos1, Position2 pos2) {
        double angleToPos1 = Math.atan2(pos1.getLatitude() - mid.getLatitude(),
                                        pos1.getLongitude() - mid.getLongitude());
        double angleToPos2 = Math.atan2(pos2.getLatitude() - mid.getLatitude(),
                                        pos2.getLongitude() - mid.getLongitude());
        double diffAngle = Math.abs(angleToPos1 - angleToPos2);

        // Folds the wrap-around difference. Example: 2.97 and -2.97 differ by 5.94, which folds to
        // about 0.34.
        if (diffAngle > Math.PI) {
            diffAngle = 2 * Math.PI - diffAngle;
        }

        return diffAngle;
    }

    /**
     * Finds the closest Way from the RoadNetwork to a Position.
     * @param position The Position near the road.
     * @return The Way closest to the Position in a heading match sense.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     */
    public Way2 findClosestWay(Position2 position) {
        // Picks the way whose first segment from the nearest intersection points most nearly
        // toward the position. A nearest WayNode returns its own way without any heading check.
        double currentAngle;
        Way2 currentBestWay;

        if (mapData == null) {
            throw new IllegalStateException("There is no imported data to search!");
        }

        RoadNode2 closestNode = mapData.findClosestNode(position);

        if (closestNode instanceof WayNode2) {
            return ((WayNode2) closestNode).getWay();
        }

        // Any node that is not a WayNode2 is cast here. Another node type throws
        // ClassCastException.
        List<Way2> ways = ((IntersectionNode2) closestNode).getConnectedWays();

        // An intersection that only ends one-way ways lists no ways, since those are registered at
        // their first node only.
        if (ways.isEmpty()) {
            return null;
        }

        currentBestWay = null;
        // 2π exceeds any angle angleToWay returns, so the first way examined is always taken.
        double currentBestAngle = 2 * Math.PI;

        for (Way2 way : ways) {
            // Uses the neighbour next to this intersection along the way. That is index 1 at the
            // start and the second-to-last node at the end, which always exist because a way has
            // at least two nodes.
            if (closestNode == way.getFirstNode()) {
                currentAngle = angleToWay(closestNode, position, way.getNodes().get(1));
            } else {
                currentAngle = angleToWay(closestNode, position, way.getNodes().get(way.getNodes().size() - 2));
            }

            if (currentAngle < currentBestAngle) {
                currentBestAngle = currentAngle;
                currentBestWay = way;
            }
        }

        return currentBestWay;
    }

    /**
     * Get the MapData object. This object contains all the RoadNetworks from the import.
     * @return The imported MapData object.
     */
    public MapData2 getMapData() {
        return mapData;
    }

    /**
     * Sets whether a Way should be traversed one way only. This change remains valid only until the next import or
     * until the Way is altered through this method again.
     * @param way The Way to be modified.
     * @param oneWay Whether the Way should be traversed one way only.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     */
    public void setOneWay(Way2 way, boolean oneWay) {
        if (mapData == null) {
            throw new IllegalStateException("There is no imported data!");
        }

        // Acts on the Way object directly. The map check does not tie the way to the current map.
        way.setOneWay(oneWay);
    }

    /**
     * Reverses the direction of a one-way way.
     * @param way The Way to be modified.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     */
    public void reverseWay(Way2 way) {
        if (mapData == null) {
            throw new IllegalStateException("There is no imported data!");
        }

        way.reverse();
    }

    /**
     * Sets the highest travel speed for a way. Once set the average speed of any vehicle travelling on this way won't
     * exceed the specified speed, however a vehicle might be able to accelerate during this way reaching a higher
     * speed. This change remains valid only until the next import or until the Way is altered through this method.
     * @param way The Way to be modified.
     * @param speedKmPerH The speed in km/h. Only values greater than 0 and up to 180 are valid.
     * @throws IllegalArgumentException Is thrown if the speedKmPerH value is invalid.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     */
    public void setSpeed(Way2 way, int speedKmPerH) {
        if (mapData == null) {
            throw new IllegalStateException("There is no imported data!");
        }

        // The 1..180 km/h range is enforced by Way2.setSpeed, which throws
        // IllegalArgumentException.
        way.setSpeed(speedKmPerH);
    }

    /**
     * Sets whether a Way is blocked. After blocking a way, path searches will no longer use this way until it is
     * unblocked again. Every setting made through this method only remains valid until the next import.
     * @param way The Way to be modified.
     * @param blocked Whether the Way should be blocked.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     * @see #isWayBlocked
     */
    public void setWayBlocked(Way2 way, boolean blocked) {
        if (mapData == null) {
            throw new IllegalStateException("There is no imported data to search!");
        }

        // The state lives in mapData, so it is lost when the next import replaces mapData.
        mapData.setWayAsBlocked(way, blocked);
    }

    /**
     * Gets whether a Way is blocked. Blocked Ways won't be used in path searches until they are unblocked again. Every
     * setting made through this method only remains valid until the next import.
     * @param way The Way to be examined.
     * @throws IllegalStateException Is thrown if no map is currently imported.
     * @see #setWayBlocked
     */
    public boolean isWayBlocked(Way2 way) {
        if (mapData == null) {
            throw new IllegalStateException("There is no imported data to search!");
        }

        // contains uses Way2.equals, so any Way with an equal node list counts as blocked.
        return mapData.getBlockedWays().contains(way);
    }
}
