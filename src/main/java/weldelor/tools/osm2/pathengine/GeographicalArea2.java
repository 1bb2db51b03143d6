package weldelor.tools.osm2.pathengine;

import java.util.List;

/**
 * A closed area of the map, such as a lake or a building. The type names are written to PE files.
 */
public class GeographicalArea2 {
	public enum GeographicalAreaType {
		WATER, ISLAND, FOREST, PARK, WETLAND, FARMED_AREA, CITY, BUILDING
	}

	private List<Position2> points;
	private GeographicalAreaType areaType;

	public GeographicalArea2(List<Position2> points, GeographicalAreaType areaType) {
		this.points = points;
		this.areaType = areaType;
	}

	public List<Position2> getPoints() {
		return points;
	}

	public GeographicalAreaType getAreaType() {
		return areaType;
	}
}
