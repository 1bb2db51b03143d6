/*
 * Holds a latitude and longitude in degrees and computes the great-circle distance in meters with
 * the haversine formula on a sphere with a fixed radius. Equality is an exact float comparison of
 * both coordinates.
 */
package weldelor.tools.osm2.pathengine;

/**
 * A geographic position given by latitude and longitude.
 */
public class Position2 {
    private float latitude;
    private float longitude;
    
    public Position2(final float latitude, final float longitude){
    	this.latitude = latitude;
    	this.longitude = longitude;
    }
    
    /**
     * Calculates the direct distance to a Position with respect to the earth curvature.
     * @param other The other Position.
     * @return The distance in meters.
     */
    public float distanceTo(Position2 other) {
        double EARTH_RADIUS = 6372797.560856;
        double radLatThis = Math.toRadians(latitude);
        double radLonThis = Math.toRadians(longitude);
        double radLatOther = Math.toRadians(other.latitude);
        double radLonOther = Math.toRadians(other.longitude);

        double radLatDiff = radLatThis - radLatOther;
        double radLonDiff = radLonThis - radLonOther;

        // hav = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2), with all angles in radians.
        double hav = Math.pow(Math.sin(radLatDiff / 2), 2) + (Math.cos(radLatThis) * Math.cos(radLatOther) *
                                Math.pow(Math.sin(radLonDiff / 2), 2));

        // Distance = 2R·asin(√hav). For two points one degree of latitude apart on the same
        // meridian this gives R·π/180, about 111.2 km.
        return (float)(EARTH_RADIUS * 2 * Math.asin(Math.sqrt(hav)));
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Position2) {
            Position2 other = (Position2)obj;

            if (longitude == other.getLongitude() &&
                    latitude == other.getLatitude()) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public String toString() {
        return "(" + latitude + ", " + longitude + ")";
    }
}
