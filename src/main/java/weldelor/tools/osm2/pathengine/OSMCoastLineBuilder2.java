package weldelor.tools.osm2.pathengine;

import weldelor.tools.osm2.pathengine.javafx.geom.Line2D;
import weldelor.tools.osm2.pathengine.javafx.geom.Point2D;

import java.util.ArrayList;
import java.util.List;

class OSMCoastLineBuilder2 {

	/**
	 * How many sides in the boundary
	 */
	private static final int NO_OF_BOUNDARY_SIDES = 4;

	/**
	 * A class used to keep track of coast line parts that is about to be transformed into ocean areas.
	 */
	class CoastLine {
		/**
		 * The parts is a consecutive list of geographical positions.
		 */
		private List<Position2> line;

		/**
		 * Instantiates a new coast line.
		 *
		 * @param line
		 *            the line
		 */
		public CoastLine(List<Position2> line) {
			// The list is stored, not copied, so merging and trimming change the caller's list.
			this.line = line;
		}

		/**
		 * Returns the first position of the coast line
		 *
		 * @return the geographical position
		 */
		public Position2 getFirstPosition() {
			return line.get(0);
		}

		/**
		 * Returns the last position if the coast line
		 *
		 * @return the geographical position
		 */
		public Position2 getLastPosition() {
			return line.get(line.size() - 1);
		}

		/**
		 * Is this coast line circular. That is the beginning point is the same as the end point.
		 *
		 * @return true, if is circular
		 */
		public boolean isCircular() {
			return getLastPosition().equals(getFirstPosition());
		}

		/**
		 * Removes the last point from the line.
		 */
		public void removeLast() {
			line.remove(line.size() - 1);
		}

		/**
		 * Adds all points from another coast line.
		 *
		 * @param other
		 *            the other coast line
		 */
		public void addAll(CoastLine other) {
			line.addAll(other.line);
		}

		/**
		 * Add a new point to the coast line.
		 *
		 * @param position
		 *            the geographical position
		 */
		public void add(Position2 position) {
			line.add(position);
		}

		/**
		 * Since some part of the coast line is outside of the boundary the coast line need to be trimmed. Any point outside of
		 * the boundary is removed.
		 *
		 * @param boundary
		 *            the geographical boundary
		 */
		public void trimToBoundary(GeographicalBoundary2 boundary) {
			// Trim first part
			while (!boundary.isInsideBoundary(line.get(1)) && line.size() > 2) {
				// Drops the first point while the second is outside. One outside point stays ahead
				// of the first inside point, so the line still reaches past the edge. The size
				// check stops at two points.
				line.remove(0);
			}
			// Trim last part
			for (int i = line.size() - 2; !boundary.isInsideBoundary(line.get(i)) && i > 0; i--) {
				// Same rule at the end. i always points at the second-to-last point because each
				// removal shrinks the line by one.
				removeLast();
			}
		}
	}

	/**
	 * Each coast line as a list of OSM nodes.
	 */
	private List<CoastLine> lineParts = new ArrayList<CoastLine>();

	/**
	 * Iles are coast line parts that forms a circle. Therefor the first node is the same as the last node.
	 */
	private List<CoastLine> islands = new ArrayList<CoastLine>();

	/**
	 * Boundary setting of the map.
	 */
	private GeographicalBoundary2 boundary;

	/**
	 * Instantiates a new coast line builder.
	 */
	public OSMCoastLineBuilder2() {
	}

	/**
	 * Adds a new part for the coast line. The order of the nodes is not important.
	 *
	 * @param line
	 *            the line
	 */
	protected void addCoastLinePart(List<Position2> line) {
		// A part needs two nodes so it has distinct first and last positions to join on.
		if (line.size() < 2) {
			throw new IllegalArgumentException("A Coast Line part must have at least 2 nodes!");
		}

		addCoastLinePart(new CoastLine(line));
	}

	/**
	 * This method will try to combine coast lines and iles into longer lines. Two lines are combined if the last node of one
	 * line is the same as the first node of the other.
	 *
	 * @param line
	 *            the line
	 */
	private void addCoastLinePart(CoastLine line) {
		// A merge can close a line on itself, so every merged result passes through this check
		// again and may become an island.
		if (line.isCircular()) {
			// Its an ile...
			islands.add(line);
		} else {
			// Its not an island. Try to combine with existing coast line parts.
			for (CoastLine coastLinePart : lineParts) {
				if (coastLinePart.getLastPosition().equals(line.getFirstPosition())) {
					// Last node of coast line part equals this lines first node.
					// The order is correct. Append the lines and recursive call
					// this function again to see if longer lines can be formed.
					coastLinePart.removeLast();
					coastLinePart.addAll(line);
					// The loop returns right after this removal, so lineParts is never iterated
					// after being changed.
					lineParts.remove(coastLinePart);
					addCoastLinePart(coastLinePart);
					return;
				} else if (coastLinePart.getFirstPosition().equals(line.getLastPosition())) {
					// First node of coast line part equals this lines last node.
					// The order is not correct. Append this line to coast line
					// part and recursive call this function again to see if longer
					// lines can be formed.
					line.removeLast();
					// Example: line X-A and part A-B give X-A-B.
					line.addAll(coastLinePart);
					lineParts.remove(coastLinePart);
					addCoastLinePart(line);
					return;
				}
			}

			// No combination can be made. Add the line as is.
			lineParts.add(line);
		}
	}

	/**
	 * Verifies if any ocean exists on the map.
	 *
	 * @return true, if successful
	 */
	public boolean oceansExistsOnMap() {
		return (!lineParts.isEmpty() || !islands.isEmpty());
	}

	/**
	 * Gets the islands.
	 *
	 * @return list of geographical areas that are of type island
	 */
	public List<GeographicalArea2> getIslands() {
		List<GeographicalArea2> islandAreaList = new ArrayList<GeographicalArea2>();
		for (CoastLine island : islands) {
			// Island lists still repeat their first point as their last.
			islandAreaList.add(new GeographicalArea2(island.line, GeographicalArea2.GeographicalAreaType.ISLAND));
		}
		return islandAreaList;
	}

	/**
	 * Coast lines are first trimmed to the boundary of the map.
	 */
	private void trimCoastLines() {
		for (CoastLine coastLine : lineParts) {
			coastLine.trimToBoundary(boundary);
		}
	}

	/**
	 * Method to calculates which of the boundaries sides a point is closest to.
	 *
	 * @param point
	 *            the origin
	 * @param lines
	 *            the four boundary lines
	 * @return the closest boundary index
	 */
	private int getClosestBoundaryIndex(Point2D point, Line2D[] lines) {
		int closestLineIndex = 0;
		float closestDist = Float.MAX_VALUE;
		for (int i = 0; i < lines.length; i++) {
			float dist = lines[i].ptSegDist(point);
			// Strict comparison sends a tie, such as a point on a corner, to the lower index in
			// the order left, upper, right, lower.
			if (dist < closestDist) {
				closestLineIndex = i;
				closestDist = dist;
			}
		}

		return closestLineIndex;
	}

	/**
	 * Convert geographical position to point.
	 *
	 * @param pos
	 *            the geographical position
	 * @return the point
	 */
	private Point2D convertPositionToPoint(Position2 pos) {
		return new Point2D(pos.getLongitude(), pos.getLatitude());
	}

	/**
	 * Will try to find the next coast line along the current boundary, starting between the current end point and the next
	 * boundary corner, as close as possible to the current end point. The chosen coast line is removed from the lists.
	 *
	 * @param currentCoastLineEndPoint
	 *            the position of the last point on the current coast line part that is being closed.
	 * @param nextBoundaryCorner
	 *            the position at the next boundary corner.
	 * @param boundarySideCoastLines
	 *            the list of coast lines that starts along this boundary side.
	 * @return the coast line
	 */
	private CoastLine findNextCoastLine(Point2D currentCoastLineEndPoint, Point2D nextBoundaryCorner, List<CoastLine> boundarySideCoastLines) {
		if (boundarySideCoastLines.isEmpty()) {
			return null;
		}

		// Make sure that the continuing coast line is closer to this corner than the ending point of the current coast line part.
		float maxDistanceFromCorner = currentCoastLineEndPoint.distance(nextBoundaryCorner);
		float currentBestDist = 0;
		CoastLine currentClosest = null;

		/*
		 * Find the coast line that starts farthest from this corner while still closer than the current end point
		 */
		for (CoastLine line : boundarySideCoastLines) {
			Point2D firstNode = convertPositionToPoint(line.getFirstPosition());
			float dist = firstNode.distance(nextBoundaryCorner);

			// Picks, among starts strictly nearer the corner than the current end, the one
			// farthest from it. That is the next start met walking clockwise. Example: end 5 from
			// the corner, starts at 3 and 1, picks 3. A start exactly on the corner (distance 0)
			// is never picked.
			if (dist < maxDistanceFromCorner && dist > currentBestDist) {
				currentBestDist = dist;
				currentClosest = line;
			}
		}

		// When nothing qualifies, currentClosest is null and neither list holds null, so nothing
		// is removed.
		boundarySideCoastLines.remove(currentClosest);
		lineParts.remove(currentClosest);

		return currentClosest;
	}

	/**
	 * If the map contains coast line parts, it is necessary to create ocean/lake areas. An ocean area starts at the first node
	 * on one coast line. Then closes the polygon by traversing relevant boundary corners clockwise until the polygon connects
	 * to another coast line.
	 *
	 * @return the list of ocean/lake areas.
	 */
	private List<GeographicalArea2> createOceanAreas() {
		List<GeographicalArea2> oceanAreas = new ArrayList<GeographicalArea2>();

		// Map Boundary corners.
		Point2D boundaryCorner0 = new Point2D(boundary.getMinLongitude(), boundary.getMaxLatitude());
		Point2D boundaryCorner1 = new Point2D(boundary.getMaxLongitude(), boundary.getMaxLatitude());
		Point2D boundaryCorner2 = new Point2D(boundary.getMaxLongitude(), boundary.getMinLatitude());
		Point2D boundaryCorner3 = new Point2D(boundary.getMinLongitude(), boundary.getMinLatitude());

		Point2D[] boundaryCorners = new Point2D[] { boundaryCorner0, boundaryCorner1, boundaryCorner2, boundaryCorner3 };

		// Map Boundary lines.
		Line2D upperBoundary = new Line2D(boundaryCorner0, boundaryCorner1);
		Line2D rightBoundary = new Line2D(boundaryCorner1, boundaryCorner2);
		Line2D lowerBoundary = new Line2D(boundaryCorner2, boundaryCorner3);
		Line2D leftBoundary = new Line2D(boundaryCorner3, boundaryCorner0);

		// boundaryCorners[i] is the corner that ends side i walking clockwise: left ends at
		// corner0, upper at corner1, right at corner2, lower at corner3. This array,
		// boundaryCorners and the side lists must keep this order.
		Line2D[] boundaryLineList = new Line2D[] { leftBoundary, upperBoundary, rightBoundary, lowerBoundary };

		// Coast line lists
		List<CoastLine> upperBoundaryCoastLines = new ArrayList<CoastLine>();
		List<CoastLine> rightBoundaryCoastLines = new ArrayList<CoastLine>();
		List<CoastLine> lowerBoundaryCoastLines = new ArrayList<CoastLine>();
		List<CoastLine> leftBoundaryCoastLines = new ArrayList<CoastLine>();

		List<List<CoastLine>> boundarySideCoastLineLists = new ArrayList<List<CoastLine>>();
		boundarySideCoastLineLists.add(leftBoundaryCoastLines);
		boundarySideCoastLineLists.add(upperBoundaryCoastLines);
		boundarySideCoastLineLists.add(rightBoundaryCoastLines);
		boundarySideCoastLineLists.add(lowerBoundaryCoastLines);

		// Map each coastline to a boundary
		for (CoastLine coastLine : lineParts) {
			Point2D firstNode = convertPositionToPoint(coastLine.getFirstPosition());
			int index = getClosestBoundaryIndex(firstNode, boundaryLineList);
			boundarySideCoastLineLists.get(index).add(coastLine);
		}

		// Start to create coastlines...

		/*
		 * While there are still any coastlines left.
		 */
		while (!lineParts.isEmpty()) {
			// The line stays in its side list. Finding it there again means the polygon is closed.
			CoastLine currentCoastLine = lineParts.remove(0);
			Point2D currentEndPoint = convertPositionToPoint(currentCoastLine.getLastPosition());
			int currentEndBoundarySideIndex = getClosestBoundaryIndex(currentEndPoint, boundaryLineList);

			/*
			 * Close the oceans polygon.
			 */
			while (true) {
				// Each pass either appends a line or moves to the next corner. The loop ends only
				// when the current line's own start is found.
				CoastLine next = findNextCoastLine(currentEndPoint, boundaryCorners[currentEndBoundarySideIndex],
						boundarySideCoastLineLists.get(currentEndBoundarySideIndex));

				if (next != null) {
					if (next == currentCoastLine) {
						// reached the end!
						oceanAreas.add(new GeographicalArea2(currentCoastLine.line, GeographicalArea2.GeographicalAreaType.WATER));
						break;
					} else {
						// Combine coastlines.
						currentCoastLine.addAll(next);
						currentEndPoint = convertPositionToPoint(currentCoastLine.getLastPosition());
						currentEndBoundarySideIndex = getClosestBoundaryIndex(currentEndPoint, boundaryLineList);
					}
				} else {
					Point2D corner = boundaryCorners[currentEndBoundarySideIndex];
					//when converting for the pathengine, need to swap the lon, lat (x,y) with (y,x) order
					currentCoastLine.add(new Position2(corner.y, corner.x));
					// The walk continues along the next side clockwise, and index 3 wraps to 0.
					currentEndPoint = corner;
					/*
					 * Traverse to relevant boundary.
					 */
					currentEndBoundarySideIndex++;
					if (currentEndBoundarySideIndex >= NO_OF_BOUNDARY_SIDES) {
						currentEndBoundarySideIndex = 0;
					}
				}
			}
		}

		return oceanAreas;
	}

	/**
	 * Returns a list of geographical areas created from coast line parts and islands. If no coast lines exist, the algorithm
	 * assumes that the map only contains islands. Therefore an ocean that includes any islands are created and returned.
	 *
	 * @return the ocean areas
	 */
	public List<GeographicalArea2> getOceanAreas() {
		List<GeographicalArea2> coastLineAreas = new ArrayList<GeographicalArea2>();

		// With neither coast lines nor islands, the else branch returns an empty list, but it
		// still reads boundary, so setBoundary must come first.
		if (lineParts.isEmpty() && !islands.isEmpty()) {
			// Only Islands: Create Ocean going clockwise around the map.
			List<Position2> completeOcean = new ArrayList<Position2>();
			// The rectangle runs clockwise from the top-right corner, with latitude first in
			// Position2. The first corner is not repeated at the end.
			completeOcean.add(new Position2(boundary.getMaxLatitude(), boundary.getMaxLongitude()));
			completeOcean.add(new Position2(boundary.getMinLatitude(), boundary.getMaxLongitude()));
			completeOcean.add(new Position2(boundary.getMinLatitude(), boundary.getMinLongitude()));
			completeOcean.add(new Position2(boundary.getMaxLatitude(), boundary.getMinLongitude()));

			coastLineAreas.add(new GeographicalArea2(completeOcean, GeographicalArea2.GeographicalAreaType.WATER));
		} else {
			// Trim Coast line to boundary and create Ocean Areas.
			trimCoastLines();
			// createOceanAreas empties lineParts, so a second getOceanAreas call gives a different
			// result.
			for (GeographicalArea2 oceanArea : createOceanAreas()) {
				coastLineAreas.add(oceanArea);
			}
		}

		return coastLineAreas;
	}

	/**
	 * Sets the boundary.
	 *
	 * @param boundary
	 *            the new boundary
	 */
	public void setBoundary(GeographicalBoundary2 boundary) {
		this.boundary = boundary;
	}
}
