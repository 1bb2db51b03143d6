package weldelor.global.osm.connection;

import weldelor.global.osm.node.NodeData;
import weldelor.global.osm.node.NodeDataStorage;

/**
 * This class holds data from OpenStreetMap connections
 *
 */
public class ConnectionData {

	/**
	 * IDNr of this connection
	 */
	private int IDNr;

	/**
	 * New connections start with IDNr and wayNr at -1 to mean "not set". The two node IDs keep the
	 * int default 0, so until they are set, both ends refer to node 0 and connectedToNode(0)
	 * answers true.
	 */
	public ConnectionData() {
		super();
		this.IDNr = -1;
		this.wayNr = -1;

		this.moveDX = 0;
		this.moveDY = 0;
		this.length = 0;
		this.spead = 0;
	}

	public void setIDNr(int IDNr ) {
		this.IDNr	= IDNr;
	}

	public int getIDNr()  {
		return	IDNr ;
	}

	/**
	 * from which way this connection has been created
	 */
	private int wayNr;

	public void setWayNr(int wayNr) {
		this.wayNr = wayNr;
	}

	public int getWayNr()  {
		return	wayNr ;
	}

	/**
	 * first node of this connection
	 */
	private int node1DataIDNr;

	/**
	 * With a null storage only the ID is stored. With a storage, length and moves are recomputed
	 * from both nodes, and if node 2 is not set yet, node 0 is used for that end.
	 */
	public void setNode1DataIDNr(int node1DataIDNr, NodeDataStorage nodeDataStorage) {
		this.node1DataIDNr = node1DataIDNr;

		updateConnectionData(nodeDataStorage);
	}

	public int getNode1DataIDNr()  {
		return	node1DataIDNr ;
	}

	/**
	 * Second node of this connection
	 */
	private int node2DataIDNr;

	public void setNode2DataIDNr(int node2DataIDNr, NodeDataStorage nodeDataStorage) {
		this.node2DataIDNr = node2DataIDNr;

		updateConnectionData(nodeDataStorage);
	}

	public int getNode2DataIDNr()  {
		return	node2DataIDNr ;
	}

	public int getTheOtherNodeIDNr(int nodeIDNr) {
		if(node2DataIDNr == nodeIDNr) {
			return node1DataIDNr;
		}
		// If 'NodeIDNr' is not equal to one of the two nodes simply return "node2DataIDNr".
		// It is assumed that 'NodeIDNr' is matching one of the connected nodes when calling this
		// method.
		return node2DataIDNr;
	}

	/**
	 * When moving along this vector, how much to move in x direction per step
	 */
	public double moveDX;

	public void setMoveDX(double moveDX) {
		this.moveDX = moveDX;
	}

	public double getMoveDX() {
		return this.moveDX;
	}

	/**
	 * When moving along this vector, how much to move in y direction per step
	 */
	public double moveDY;

	public void setMoveDY(double moveDY) {
		this.moveDY = moveDY;
	}

	public double getMoveDY() {
		return this.moveDY;
	}

	/**
	 * length of this connection
	 */
	private double length;

	public void setLength(double length) {
		this.length  = length;
	}

	public double getLength() {
		return this.length ;
	}

	/**
	 * the spead given to this connection
	 */
	private double spead;

	public void setSpead(double spead) {
		this.spead  = spead;
	}

	public double getSpead() {
		return this.spead ;
	}

   // Methods

	/**
	 * returns 'true' if 'nodeIDNr' is connected to this connection
	 */
	public boolean connectedToNode(int nodeIDNr) {
		if(nodeIDNr == node1DataIDNr) {
			return true;
		}
		if(nodeIDNr == node2DataIDNr) {
			return true;
		}
		return false;
	}

	/**
	 * With a null storage nothing changes, so a caller can set both node IDs first and compute
	 * once afterwards. The values come from the nodes' current pixel positions, so call this again
	 * after a node moves.
	 */
	public void updateConnectionData(NodeDataStorage nodeDataStorage) {
		if(nodeDataStorage != null) {
			NodeData node1 = nodeDataStorage.getNodeDataWithIDNr(node1DataIDNr);
			NodeData node2 = nodeDataStorage.getNodeDataWithIDNr(node2DataIDNr);

			double dx = (node2.getPosPixelX() - node1.getPosPixelX());
			double dy = (node2.getPosPixelY() - node1.getPosPixelY());
			double length = Math.sqrt((dx * dx) + (dy * dy));

			setLength(length);
			double moveDX = (node2.getPosPixelX() - node1.getPosPixelX())/length;
			setMoveDX(moveDX);
			double moveDY = (node2.getPosPixelY() - node1.getPosPixelY())/length;
			setMoveDY(moveDY);
		}
	}

}
