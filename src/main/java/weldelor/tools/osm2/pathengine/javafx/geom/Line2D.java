package weldelor.tools.osm2.pathengine.javafx.geom;

/**
 * A line through two points in float precision.
 */
public class Line2D {
	private float x1;
	private float y1;
	private float x2;
	private float y2;

	public Line2D(Point2D p1, Point2D p2) {
		this.x1 = p1.x;
		this.y1 = p1.y;
		this.x2 = p2.x;
		this.y2 = p2.y;
	}

	/**
	 * Distance from the point to the segment between both end points.
	 */
	public float ptSegDist(Point2D point) {
		return (float) java.awt.geom.Line2D.ptSegDist(x1, y1, x2, y2, point.x, point.y);
	}
}
