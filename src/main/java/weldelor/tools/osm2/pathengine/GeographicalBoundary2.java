/*
 * Immutable latitude/longitude rectangle: the four limits are set once in the constructor and only
 * read afterwards.
 */
package weldelor.tools.osm2.pathengine;

/**
 * The latitude/longitude rectangle a map covers.
 */
public class GeographicalBoundary2 {
	private float minLatitude;
	private float minLongitude;
	private float maxLatitude;
	private float maxLongitude;

	public GeographicalBoundary2(float minLat, float minLon, float maxLat, float maxLon) {
		this.minLatitude = minLat;
		this.minLongitude = minLon;
		this.maxLatitude = maxLat;
		this.maxLongitude = maxLon;
	}

	public float getMinLatitude() {
		return minLatitude;
	}

	public float getMinLongitude() {
		return minLongitude;
	}

	public float getMaxLatitude() {
		return maxLatitude;
	}

	public float getMaxLongitude() {
		return maxLongitude;
	}

	/**
	 * Edges count as inside.
	 */
	public boolean isInsideBoundary(Position2 position) {
		// Both limits are inclusive: with latitudes 50 to 51 and longitudes 6 to 7, (51, 6.5) is
		// inside and (51.01, 6.5) is not.
		return position.getLatitude() >= minLatitude && position.getLatitude() <= maxLatitude
				&& position.getLongitude() >= minLongitude && position.getLongitude() <= maxLongitude;
	}
}
