package weldelor.global.osm.node;

import weldelor.global.osm.connection.ConnectionData;
import weldelor.global.osm.connection.ConnectionDataStorage;

import java.awt.Point;
import java.util.ArrayList;

/**
 * Holds all nodes; a node's IDNr equals its index in this list, which getNodeDataWithIDNr relies
 * on.
 */
public class NodeDataStorage  {
    public NodeDataStorage() {
        super();
    }


    public void doInit() {
    }


    @Override
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    public void closeAllMembers() {
        closeAllMembersInThisStorage();
        close();
    }

    //close objects given to this class -
    //but don't close objects created here
    private void closeAllGivenObjects() {
    }

    //do close objects created in this class
    private void closeAllCreatedObjects() {
    }

    // close all members that belong to this storage
    private void closeAllMembersInThisStorage() {
        try {
            if (nodeDataArrayList != null) {
                // Removes from the front until the list is empty; any exception ends the loop
                // without notice.
                while (nodeDataArrayList.size() > 0) {
                    NodeData nodeData = nodeDataArrayList.get(0);

                    nodeDataArrayList.remove(0);
                }
            }//node data list is not null
        } catch (Exception e) {
        }

    }


    //begin members
    public volatile ArrayList<NodeData> nodeDataArrayList = new ArrayList<NodeData>();

    public void removeAllNodes() {
        closeAllMembersInThisStorage();
        nodeDataArrayList.clear();
    }

    //add a nodeData to the storage
    public NodeData createNewNodeData() {
        NodeData nodeData = new NodeData();
        // The ID is the index the node is about to take: with 3 nodes stored, the new one gets
        // IDNr 3.
        nodeData.setIDNr(nodeDataArrayList.size());
        nodeDataArrayList.add(nodeData);
        return nodeData;
    }

    //delete a nodeData from the storage and renumber the following nodes
    public void deleteNodeData(int deleteIdNr) {
        // Removes by index; an index out of range throws IndexOutOfBoundsException.
        nodeDataArrayList.remove(deleteIdNr);

        // Deleting node 2 of five shifts the old 3 and 4 to IDs 2 and 3; only these list entries
        // are renumbered.
        for (int i = deleteIdNr; i < nodeDataArrayList.size(); i++) {
            nodeDataArrayList.get(i).setIDNr(i);
        }

    }


    //obtain nodeData information
    public NodeData getNodeDataWithIDNr(int i) {
        return nodeDataArrayList.get(i);
    }

    public int size() {
        return nodeDataArrayList.size();
    }

    //get the node in the data, that is at a certain x and y
    public NodeData getNodeDataAtPixelPosZeroAtTop(Point posPixel, int nodeSize) {
        if (!nodeDataArrayList.isEmpty()) {
            NodeData nodeData = null;
            for (int i = 0; i < size(); i++) {
                nodeData = nodeDataArrayList.get(i);
                // The hit test is an open square of half-width nodeSize around the node, using the
                // top-origin Y. A node at (100,50) with nodeSize 5 matches x 96..104 and y 46..54.
                // The first match in list order wins.
                if (posPixel.x > nodeData.getPosPixelX() - nodeSize &&
                        posPixel.x < nodeData.getPosPixelX() + nodeSize) { //inside x
                    if (posPixel.y > nodeData.getPosPixelYZeroAtTop() - nodeSize &&
                            posPixel.y < nodeData.getPosPixelYZeroAtTop() + nodeSize) { //also inside y
                        return nodeData;
                    } //also inside y
                } //inside x
            }
            return null;
        } //list not empty
        else { //list empty
            return null;
        }

    }

    //get a list with all neighbors of a node
    public ArrayList<NodeData> getNeighborList(NodeData nodeIn, ConnectionDataStorage connectionDataStorage) {
        ArrayList<NodeData> neighborList = new ArrayList<NodeData>();

        // The node's connections hold connection IDs, looked up in connectionDataStorage, not node
        // IDs.
        for (int c = 0; c < nodeIn.getConnections().size(); c++) {
            int connectionIDNr = nodeIn.getConnections().get(c);
            ConnectionData connectionData = connectionDataStorage.getConnectionDataWithIDNr(connectionIDNr);

            int neighborNodeIDNr = connectionData.getTheOtherNodeIDNr(nodeIn.getIDNr());
            NodeData nodeNeighbour = getNodeDataWithIDNr(neighborNodeIDNr);

            neighborList.add(nodeNeighbour);
        } //for each connection
        return neighborList;
    }

    //print vector for testing
    public void printVector() {
        if (!nodeDataArrayList.isEmpty()) {
            NodeData nodeData = null;
            for (int i = 0; i < size(); i++) {
                nodeData = nodeDataArrayList.get(i);
                System.out.println(nodeData.getIDNr());
            }
        }
    }


}
