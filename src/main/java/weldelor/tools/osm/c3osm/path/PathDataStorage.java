package weldelor.tools.osm.c3osm.path;

import java.util.Vector;

/**
 * The points of one route path in order.
 */
public class PathDataStorage {
	private Vector<PathData> pathDataVector = new Vector<PathData>();

	public PathData createNewPathData() {
		PathData pathData = new PathData();
		pathDataVector.add(pathData);
		return pathData;
	}

	public void addPathData(PathData pathData) {
		pathDataVector.add(pathData);
	}

	public PathData getPathDataAt(int i) {
		return pathDataVector.elementAt(i);
	}

	public int size() {
		return pathDataVector.size();
	}
}
