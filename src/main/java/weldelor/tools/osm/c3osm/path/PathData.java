package weldelor.tools.osm.c3osm.path;

/**
 * One recorded point of a route path: the location, its map cell, its pixel and its position.
 */
public class PathData {
	public int locationIDNr;
	public String locationIDName;
	public int posX;
	public int posY;
	public int posPixelX;
	public int posPixelY;
	public double latitude;
	public double longitude;
}
