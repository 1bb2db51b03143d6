package weldelor.global.osm.routing;

import weldelor.global.osm.connection.ConnectionDataStorage;
import weldelor.global.osm.node.NodeData;
import weldelor.global.osm.node.NodeDataStorage;
import weldelor.global.osm.route.RouteData;
import weldelor.global.osm.route.RouteDataStorage;

import java.util.ArrayList;

/**
 * A path finder implementation that uses the AStar heuristic based algorithm
 * to determine a path. 
 *
 */
public class AStar {

	//================ nodeDataStorage ================
	private NodeDataStorage nodeDataStorage;
	
	//================ connectionDataStorage ================
	private ConnectionDataStorage connectionDataStorage;
	/** The heuristic used to determine the search order of the map */
	private AStarHeuristicInterface heuristic;
	/** The list of nodes that have been searched */
	private ArrayList<NodeData> closedList;
	/** The list of nodes that we might still consider */
	private SortedNodeList openList;
	
	/**
	 * These fields hold the state of the latest search, and each call overwrites them. An instance
	 * serves one search at a time.
	 */
	int startNodeIDNr;
	int stopNodeIDNr;
	NodeData startNodeData;
	NodeData stopNodeData;
	
	/** The shortest path between two ways */
	private Path shortestPath;


	/** Writer that the search algorithm can use to send debug information to */
	Logger log = new Logger();

	
	/**
	 * Create a path finder 
	 * 
	 * @param heuristic The heuristic used to determine the search order of the map
	 */
	public AStar(NodeDataStorage p_nodeDataStorage, ConnectionDataStorage p_connectionDataStorage, AStarHeuristicInterface heuristic) {

		nodeDataStorage = p_nodeDataStorage;
		connectionDataStorage = p_connectionDataStorage;
		this.heuristic = heuristic;
	}

	/**
	 * Find a path between two nodes using the AStar heuristic based search algorithm.
	 * 
	 * @param p_startNodeIDNr
	 * @param p_stopNodeIDNr
	 * 
	 * @return The route, or null if no path was found
	 */
	
	public RouteDataStorage calcShortestPath(int p_startNodeIDNr, int p_stopNodeIDNr) { 

		// initialize algorithm:
		openList = new SortedNodeList();
		startNodeIDNr = p_startNodeIDNr;
		stopNodeIDNr = p_stopNodeIDNr;
		startNodeData = nodeDataStorage.getNodeDataWithIDNr(startNodeIDNr);
		// Search values live on shared NodeData objects. Only the start and stop nodes are reset
		// here; other nodes keep values from earlier searches.
		startNodeData.distanceFromStart 			= 0;
		startNodeData.heuristicDistanceFromGoal 	= 0;
		startNodeData.previousNode 					= -1;

		
		openList.add(nodeDataStorage.getNodeDataWithIDNr(startNodeIDNr));

		closedList = new ArrayList<NodeData>();
		
		this.startNodeIDNr = startNodeIDNr;
		this.stopNodeIDNr = stopNodeIDNr;
		stopNodeData = nodeDataStorage.getNodeDataWithIDNr(stopNodeIDNr);
		stopNodeData.distanceFromStart 			= 0;
		stopNodeData.heuristicDistanceFromGoal 	= 0;
		stopNodeData.previousNode 				= -1;

		NodeData currentNode;
		
		// An empty open list means the goal cannot be reached, and the method returns null.
		while (openList.size() != 0) {
			currentNode = openList.getFirst();
			boolean returnValue = false;
			// The goal is recognised when it is taken from the open list, not when it is first
			// seen as a neighbour.
			if (currentNode.getIDNr() == stopNodeIDNr) {
				returnValue = true;
			}
			
			if (returnValue) {
				return reconstructPath(currentNode);
			}
			
			openList.remove(currentNode);
			closedList.add(currentNode);
			
			ArrayList<NodeData> neighbors = nodeDataStorage.getNeighborList(currentNode, connectionDataStorage);
			
			for (int n = 0; n < neighbors.size(); n++) {
				// one neighbor per connection of the current node, in the same order
				NodeData neighbor = neighbors.get(n);

				// closedList is an ArrayList, so each check is a linear scan using NodeData
				// equality.
				if (closedList.contains(neighbor)) {
					continue;	// ignore nodes already processed
				}
				
				// distance from the start node through the current node
				double neighborDistanceFromStart = currentNode.distanceFromStart
						+ connectionDataStorage.getConnectionDataWithIDNr(currentNode.getConnections().get(n)).getLength();
				boolean neighborIsBetter;

				if (!openList.contains(neighbor)) {
					neighborIsBetter = true;
				}
				else if (neighborDistanceFromStart < neighbor.distanceFromStart) {
					neighborIsBetter = true;
				} else {
					neighborIsBetter = false;
				}
				
				if (neighborIsBetter) {
					
					// These previousNode links are what reconstructPath follows. The heuristic
					// value is stored, but openList orders by distanceFromStart.
					neighbor.previousNode = currentNode.getIDNr();
					neighbor.distanceFromStart = neighborDistanceFromStart;
					neighbor.heuristicDistanceFromGoal = heuristic.getEstimatedDistanceToGoal(neighbor, stopNodeData);
					// take the neighbor out, if it is in already, and add it, so that it is sorted by its new distance
					openList.remove(neighbor);
					openList.add(neighbor);

				}
			}
		}
		
		return null;
	}

	/**
	 * Reconstruct the path by working reverse
	 * 
	 * @param p2_stopNodeData The last node reached during the search that builds up the path
	 */
	private RouteDataStorage reconstructPath(NodeData p2_stopNodeData) { 
		NodeData stopNodeData = p2_stopNodeData;

		RouteDataStorage routeDataStorage = new RouteDataStorage();
		
		// Follows previousNode links back to the start, which is marked -1. Each segment is
		// prepended, so the storage runs from start to goal. If start equals goal, the storage is
		// empty.
		while (stopNodeData.previousNode > -1) {
			NodeData previousNodeData = nodeDataStorage.getNodeDataWithIDNr(stopNodeData.previousNode);

			RouteData currentRouteData = routeDataStorage.createNewRouteDataFirst();
			currentRouteData.setNode1Nr(previousNodeData.getIDNr());
			currentRouteData.setPos1PixelX(previousNodeData.getPosPixelX());
			currentRouteData.setPos1PixelYZeroAtTop(previousNodeData.getPosPixelYZeroAtTop());
			
			currentRouteData.setNode2Nr(stopNodeData.getIDNr());
			currentRouteData.setPos2PixelX(stopNodeData.getPosPixelX());
			currentRouteData.setPos2PixelYZeroAtTop(stopNodeData.getPosPixelYZeroAtTop());
			
			// Both ends are set at this point, so the length can be derived.
			currentRouteData.updateRouteData();

			stopNodeData = previousNodeData;
		}
		
		return routeDataStorage;
	}
	
	/**
	 * A simple sorted list
	 * 
	 */
	private class SortedNodeList {
		/** The list of elements */
		private ArrayList<NodeData> list = new ArrayList<NodeData>();
		
		/**
		 * Retrieve the first element from the list
		 *  
		 * @return The first element from the list
		 */
		public NodeData getFirst() {
			// Throws on an empty list, so callers check size() first.
			return list.get(0);
		}
		
		/**
		 * Empty the list
		 */
		public void clear() {
			list.clear();
		}
		
		/**
		 * Add an element to the list - causes sorting
		 * 
		 * @param n The element to add
		 */
		public void add(NodeData n) {
			
			boolean inserted = false;
			// A node is inserted before the first element with a strictly larger distance, so ties
			// keep insertion order. Setting i to size() ends the loop.
			for (int i=0; i<list.size(); i++ ) {

				if (n.distanceFromStart < list.get(i).distanceFromStart) {
					
					list.add(i,n);
					i = list.size();
					inserted = true;
				} 
			}

			// the new node has highest cost, add it at the end of the list
			if (!inserted) {
				list.add(n);
			}
		}

		/**
		 * Remove an element from the list
		 * 
		 * @param n The element to remove
		 */
		public void remove(NodeData n) {
			list.remove(n);
		}

		/**
		 * Get the number of elements in the list
		 * 
		 * @return The number of element in the list
		 */
		public int size() {
			return list.size();
		}

		/**
		 * Check if an element is in the list
		 * 
		 * @param n The element to search for
		 * @return True if the element is in the list
		 */
		public boolean contains(NodeData n) {
			return list.contains(n);
		}
	}
}
