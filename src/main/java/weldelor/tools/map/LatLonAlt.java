/*
 * Holds one geographic point as latitude, longitude and altitude. Each coordinate starts at a
 * MapConstants sentinel until a constructor or setter assigns it, and the point can be formatted
 * as comma-separated text.
 */
package weldelor.tools.map;

public class LatLonAlt {

    public LatLonAlt () {
    }

    /**
     * Altitude keeps its unassigned sentinel here, and setLatLon likewise leaves it untouched.
     */
    public LatLonAlt (double latitude, double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public LatLonAlt (double latitude, double longitude, double altitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }
    
    private double longitude = MapConstants.LonNotAssigned;
    public double getLongitude () {return longitude;}

    private double latitude = MapConstants.LatNotAssigned;
    public double getLatitude () {return latitude;}

    private double altitude = MapConstants.AltNotAssigned;
    public double getAltitude () {return altitude;}

    public void setLatLon (double latitude, double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
    
    public void setLatLonAlt (double latitude, double longitude, double altitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }
    
    /**
     * Longitude comes first, the reverse of the parameter order: latitude 48.5 and longitude 11.25
     * give "11.25,48.5".
     */
    public String getLatLonSt () {
        return longitude + "," + latitude;
    }
    
    public String getLatLonAltSt () {
        return longitude + "," + latitude + "," + altitude;
    }
}
