package weldelor.global.osm.routing;

import weldelor.global.osm.node.NodeData;

/**
 * A heuristic that must be used to tell the A* path finder
 * which way to search.
 *
 */
public interface AStarHeuristicInterface {
	/**
	 * Get the additional heuristic cost of the given node. This controls the
	 * order in which nodes are searched from the A* algorithm. From the
	 * A* path finding articles, this is the 'H' value.
	 *
	 * @param startNodeIDNr The start node for the path being searched
	 * @param goalNodeIDNr The goal node for the path being searched
	 * @return The cost of the given node for this heuristic
	 */
	float getEstimatedDistanceToGoal(int startNodeIDNr, int goalNodeIDNr);
	/**
	 * Node-based overload, which AStar calls. The ID-based overload returns float instead of
	 * double.
	 */
	double getEstimatedDistanceToGoal(NodeData nodeStart, NodeData nodeGoal);
	
}
