package weldelor.global.osm.routing;

import weldelor.global.osm.node.NodeData;

import java.util.ArrayList;

/**
 * Ordered list of nodes. getLength counts waypoints, not distance.
 */
public class Path {

	/** The list of waypoints making up this path */
	private ArrayList<NodeData> waypoints = new ArrayList<NodeData>();
	
	/**
	 * Get the length of this path
	 * 
	 * @return The length of this path
	 */
	public int getLength() {
		return waypoints.size();
	}
	
	/**
	 * Get the waypoint at a given index in this path
	 * 
	 * @param index
	 *            The index of the waypoint to retrieve
	 * @return The waypoint at the given index
	 */
	public NodeData getWayPoint(int index) {
		return waypoints.get(index);
	}

	/**
	 * Append a waypoint to this path 
	 * 
	 * @param n
	 *            The new waypoint
	 */
	public void appendWayPoint(NodeData n) {
		waypoints.add(n);
	}
	
	/**
	 * Prepend a waypoint to this path
	 * 
	 * @param n
	 *            The new waypoint
	 */
	public void prependWayPoint(NodeData n) {
		// Prepending shifts every existing element, so the cost grows with path length.
		waypoints.add(0,n);
	}	
}
