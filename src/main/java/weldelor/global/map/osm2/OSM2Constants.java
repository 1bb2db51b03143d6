/*
 * Numeric constants for the OSM2 map code, shared as interface fields; OSM2Data implements this
 * interface so it can use them without qualification.
 */
package weldelor.global.map.osm2;

public interface OSM2Constants
{
    /**
     * The equatorial radius of the WGS84 ellipsoid is 6378137 meters.
     */
    final public static double EARTH_RADIUS = 6378137.0; // in meters
    
    final public static int OBJECT_BORDER_SIZE = 4;
    
    
    final public static int DEFAULT_WATERWAY_SCALE = 2;
    final public static int CHANGED_WAY_SCALE_FACTOR = 30;
    final public static int MAX_SIZE_CHANGED_WAY_SYMBOL = 170;

    
    /**
     * Negative means up and positive means down, the sign convention of
     * MouseWheelEvent.getWheelRotation.
     */
    public static final int MOUSE_WHEEL_DIRECTION_UP = -1;
    public static final int MOUSE_WHEEL_DIRECTION_DOWN = 1;    
    
    
    public static final int MOVE_INCREMENT = 30;
    
    public static final int ZOOM_INCREMENT = 10;
    public static final int ZOOM_SCROLL_INCREMENT = 5;
    public static final int ZOOM_MINIMUM = 50;
}
