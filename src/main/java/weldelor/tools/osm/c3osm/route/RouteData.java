package weldelor.tools.osm.c3osm.route;

/**
 * One straight part of a route: its end pixels, pixel length, times at both ends and the move
 * per time unit.
 */
public class RouteData {
	public int posPixelX1;
	public int posPixelY1;
	public int posPixelX2;
	public int posPixelY2;
	public double length;
	public long time;
	public long timePos1;
	public long timePos2;
	public float moveDX;
	public float moveDY;
}
