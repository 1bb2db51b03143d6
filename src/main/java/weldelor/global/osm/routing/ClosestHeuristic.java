/*
 * Estimates the remaining distance as the squared pixel distance between two nodes. The int
 * overload looks both nodes up in the storage given by setMapNodeDataStorage, so that setter must
 * be called first. The NodeData overload, which AStar calls, uses the nodes directly.
 */
package weldelor.global.osm.routing;

import weldelor.global.osm.node.NodeData;
import weldelor.global.osm.node.NodeDataStorage;

/**
 * A heuristic that estimates the distance to the goal as the
 * squared pixel distance between two nodes.
 * 
 *
 */
public class ClosestHeuristic implements AStarHeuristicInterface {
	


	//================ mapNodeDataStorage ================
	private NodeDataStorage mapNodeDataStorage;
	public void setMapNodeDataStorage(NodeDataStorage p_mapNodeDataStorage) {
		 mapNodeDataStorage = p_mapNodeDataStorage;
	}

	
	@Override
	public float getEstimatedDistanceToGoal(int startNodeIDNr, int goalNodeIDNr) {
	
		NodeData nodeStart = mapNodeDataStorage.getNodeDataWithIDNr(startNodeIDNr);
		NodeData nodeGoal = mapNodeDataStorage.getNodeDataWithIDNr(goalNodeIDNr);

		
		// The differences are taken in int and then widened to float.
		float dx = (nodeGoal.getPosPixelX() - nodeStart.getPosPixelX());
		float dy = (nodeGoal.getPosPixelY() - nodeStart.getPosPixelY());
		
		// Squared and not rooted: dx 3 and dy 4 give 25, not 5.
		return dx * dx + dy * dy;
		
	}
	
	
	
	@Override
	public double getEstimatedDistanceToGoal(NodeData nodeStart, NodeData nodeGoal) {

		
		float dx = (nodeGoal.getPosPixelX() - nodeStart.getPosPixelX());
		float dy = (nodeGoal.getPosPixelY() - nodeStart.getPosPixelY());
		
		// Each product is formed in float, and only the result is cast to double.
		return (double) (dx * dx) + dy * dy;
	}

	
}
