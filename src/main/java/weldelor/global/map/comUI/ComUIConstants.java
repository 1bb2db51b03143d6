package weldelor.global.map.comUI;

/**
 * 
 * 
 *   **Description**
 *   Intarface for the map2D.
 * 
 * 
 */

public interface ComUIConstants {
    

    /**
     * Radius of the earth in meter
     */
	public static final double EARTH_RADIUS = 6378137.0;
    /**
     * Border of an Object in pixel
     */
    public static final int OBJECT_BORDER_SIZE = 4;
    /**
     * Default number for change the size of the way
     */
    public static final int DEFAULT_WATERWAY_SCALE = 2;
    /**
     * Scale Factor for Changed "Way" Symbol
     */
    public static final int CHANGED_WAY_SCALE_FACTOR = 30;
    /**
     * Maximum Size for the Changed "Way" Symbol
     */
    public static final int MAX_SIZE_CHANGED_WAY_SYMBOL = 170;
    /**
     * Direction of the Mousewheel
     */
    public static final int MOUSE_WHEEL_DIRECTION_UP = -1;
    /**
     * Direction of the Mousewheel
     */
    public static final int MOUSE_WHEEL_DIRECTION_DOWN = 1;
    
    /**
     * MoveIncrement in Pixels
     */
    public static final int MOVE_INCREMENT = 30;

    /**
     * ZoomIncrement in Percent
     */
    public static final int ZOOM_INCREMENT = 10;

    /**
     * ZoomIncrement in Percent
     */
    public static final int ZOOM_SCROLL_INCREMENT = 5;

    /**
     * ZoomMinimal in Percent
     */
    public static final int ZOOM_MINIMUM = 50;
}
