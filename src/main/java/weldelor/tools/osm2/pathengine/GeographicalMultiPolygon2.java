package weldelor.tools.osm2.pathengine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An area made of outer rings with inner rings (holes) cut out of it, from an OSM multipolygon
 * relation.
 */
public class GeographicalMultiPolygon2 {
	private GeographicalArea2.GeographicalAreaType areaType;
	private List<List<Position2>> outerWays = new ArrayList<List<Position2>>();
	private List<List<Position2>> innerWays = new ArrayList<List<Position2>>();

	public void setAreaType(GeographicalArea2.GeographicalAreaType areaType) {
		this.areaType = areaType;
	}

	public GeographicalArea2.GeographicalAreaType getAreaType() {
		return areaType;
	}

	public void addOuter(List<Position2> way) {
		outerWays.add(way);
	}

	public void addInner(List<Position2> way) {
		innerWays.add(way);
	}

	public List<List<Position2>> getOuterWays() {
		return outerWays;
	}

	public List<List<Position2>> getInnerWays() {
		return innerWays;
	}

	/**
	 * Joins member ways that continue one another (the end of one is an end of the next) into
	 * rings, since a relation may split one ring over several ways.
	 */
	public void build() {
		outerWays = joinRings(outerWays);
		innerWays = joinRings(innerWays);
	}

	private static List<List<Position2>> joinRings(List<List<Position2>> ways) {
		List<List<Position2>> rings = new ArrayList<List<Position2>>();
		List<List<Position2>> parts = new ArrayList<List<Position2>>(ways);
		while (!parts.isEmpty()) {
			List<Position2> ring = new ArrayList<Position2>(parts.remove(0));
			boolean joined = true;
			while (joined && !ring.get(0).equals(ring.get(ring.size() - 1))) {
				joined = false;
				for (List<Position2> part : parts) {
					List<Position2> next = new ArrayList<Position2>(part);
					if (next.get(next.size() - 1).equals(ring.get(ring.size() - 1))) {
						Collections.reverse(next);
					}
					if (next.get(0).equals(ring.get(ring.size() - 1))) {
						ring.addAll(next.subList(1, next.size()));
						parts.remove(part);
						joined = true;
						break;
					}
				}
			}
			rings.add(ring);
		}
		return rings;
	}
}
