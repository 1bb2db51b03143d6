/*
 * Declares an empty class that holds no fields or methods.
 */
package weldelor.global.map.MapDrawCoordinate;

public class MapDrawCoordinateMgr {

}
