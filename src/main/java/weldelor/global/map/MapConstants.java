/*
 * Fixed integer codes for map settings. Each group is numbered from 0 and has a text array indexed
 * by those codes, so GRID_TYPE_TEXT[GRID_TYPE_HEXAGON] is "HEXAGON".
 */
package weldelor.global.map;

/** Interface to administrate all constants needed by the classes in package
 * weldelor.global.map.<br>
 */
public interface MapConstants {

    public final static int MAP_INDEX_TYPE_NONE  = 0;
    public final static int MAP_INDEX_TYPE_NUMERIC     = 1;
    public final static int MAP_INDEX_TYPE_ALPHA      = 2;
    public final static String[] MAP_INDEX_TYPE_TEXT = {"NONE", "NUMERIC", "ALPHA"};

    public final static int ZERO_CORNER_POS_LEFT_TOP        = 0;
    public final static int ZERO_CORNER_POS_LEFT_BOTTOM     = 1;
    public final static String[] ZERO_CORNER_POS_TEXT = {"LEFT_TOP", "LEFT_BOTTOM"};

    public final static int GRID_TYPE_NONE          = 0;
    public final static int GRID_TYPE_SQUARE        = 1; 
    public final static int GRID_TYPE_HEXAGON       = 2;
    public final static String[] GRID_TYPE_TEXT = {"NONE", "SQUARE", "HEXAGON"};


    
    /**
     * These alias the GRID_TYPE codes, so both sets compare equal, and their text array has the
     * same entries.
     */
    public final static int MAP_GRID_TYPE_NONE          = GRID_TYPE_NONE;
    public final static int MAP_GRID_TYPE_SQUARE        = GRID_TYPE_SQUARE;
    public final static int MAP_GRID_TYPE_HEXAGON       = GRID_TYPE_HEXAGON;
    public final static String[] MAP_GRID_TYPE_TEXT = {"NONE", "SQUARE", "HEXAGON"};

    


} //MapConstants
