/*
 * Sentinel values mark unassigned coordinates, and a point and a string built from them stand for
 * a fully unassigned location.
 */
package weldelor.tools.map;

public class MapConstants {

    public static double LonNotAssigned = 999.0d;
    public static double LatNotAssigned = 999.0d;
    public static double AltNotAssigned = 9999.0d;
    
    public static LatLonAlt LatLonAltNotAssigned = new LatLonAlt (LatNotAssigned,LonNotAssigned,AltNotAssigned);
    public static String LatLonAltNotAssignedSt = "999,999,9999";
    
}
