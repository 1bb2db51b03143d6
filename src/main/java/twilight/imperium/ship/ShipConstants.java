/*
 * Declares numeric constants that any type implementing or naming this interface can use.
 */
package twilight.imperium.ship;

public interface ShipConstants {

    static final double EARTH_RADIUS = 6378137D;

    static final int OBJECT_BORDER_SIZE = 4;

    static final int DEFAULT_WATERWAY_SCALE = 2;

}
