/*
 * Mutable float point; distance returns the straight-line length, so (0, 0) to (3, 4) gives 5.
 */
package weldelor.tools.osm2.pathengine.javafx.geom;

/**
 * A point in float precision.
 */
public class Point2D {
	public float x;
	public float y;

	public Point2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float distance(Point2D other) {
		float dx = other.x - x;
		float dy = other.y - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
