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

	/**
	 * Drops the last point, if there is one.
	 */
	public void removeLastPathData() {
		if (!pathDataVector.isEmpty()) {
			pathDataVector.removeElementAt(pathDataVector.size() - 1);
		}
	}

	public int size() {
		return pathDataVector.size();
	}
}
