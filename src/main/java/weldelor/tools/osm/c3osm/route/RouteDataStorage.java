/*
 * Keeps a route's parts in a Vector in creation order; createNewRouteData appends an empty part
 * that the caller fills in afterwards.
 */
package weldelor.tools.osm.c3osm.route;

import java.util.Vector;

/**
 * The parts of one route in travel order.
 */
public class RouteDataStorage {
	private Vector<RouteData> routeDataVector = new Vector<RouteData>();

	public RouteData createNewRouteData() {
		RouteData routeData = new RouteData();
		routeDataVector.add(routeData);
		return routeData;
	}

	public RouteData getRouteDataAt(int i) {
		return routeDataVector.elementAt(i);
	}

	public int size() {
		return routeDataVector.size();
	}
}
