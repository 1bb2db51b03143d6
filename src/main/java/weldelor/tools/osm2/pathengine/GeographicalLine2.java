package weldelor.tools.osm2.pathengine;

import java.util.List;

/**
 * An open line of the map, such as a river or a railway. The type names are written to PE files.
 */
public class GeographicalLine2 {
	public enum GeographicalLineType {
		RIVER, STREAM, CANAL, RAIL, PIER
	}

	private List<Position2> points;
	private GeographicalLineType lineType;

	public GeographicalLine2(List<Position2> points, GeographicalLineType lineType) {
		this.points = points;
		this.lineType = lineType;
	}

	public List<Position2> getPoints() {
		return points;
	}

	public GeographicalLineType getLineType() {
		return lineType;
	}
}
