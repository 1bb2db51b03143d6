/*
 * Shared numeric settings for the map code. The fields of an interface are implicitly public,
 * static and final, and implementing classes such as XPlaneData can use these names unqualified.
 */
package weldelor.global.map.xPlane;

public interface XPlaneConstants
{

  static final double EARTH_RADIUS = 6378137;

  static final int OBJECT_BORDER_SIZE = 4;

  static final int  DEFAULT_WATERWAY_SCALE = 2,
                    CHANGED_WAY_SCALE_FACTOR = 30,
                    MAX_SIZE_CHANGED_WAY_SYMBOL = 170,
                    MOUSE_WHEEL_DIRECTION_UP = -1,
                    MOUSE_WHEEL_DIRECTION_DOWN = 1,
                    MOVE_INCREMENT = 30,
                    ZOOM_INCREMENT = 10,
                    ZOOM_SCROLL_INCREMENT = 5,
                    ZOOM_MINIMUM=50;


}
