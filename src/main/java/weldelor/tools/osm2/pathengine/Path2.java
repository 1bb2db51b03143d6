/*
 * Records a route as an ordered list that starts with a start node and then takes nodes and ways
 * in travel order, while keeping running totals of length in meters and travel time in seconds. It
 * also tracks the current end node. addNode and addWay both extend the route from that end node,
 * and addWay chooses its direction from whichever end of the way matches. Iteration turns the
 * mixed list into a flat sequence of nodes through PathIterator. copy gives a separate list, so
 * one branch can be extended without changing another.
 */
package weldelor.tools.osm2.pathengine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The result of a route search through the RoadNetwork. Contains all RoadNodes and Ways between the start and end
 * positions of the route search.
 */
public class Path2 implements Iterable<RoadNode2> {
    /**
     * Builds the whole node sequence once, in the constructor, so entries appended to the path
     * later are not seen by an iterator that already exists.
     */
    private class PathIterator implements Iterator<RoadNode2> {
        private ArrayList<RoadNode2> nodeList = new ArrayList<>();
        private Iterator<RoadNode2> nodeListIterator;

        /**
         * A node entry is added as it is, and a way entry adds every node except the one it shares
         * with the previous entry. For example, start node A followed by way A-B-C yields A, B, C.
         */
        public PathIterator(List<Object> nodes) {
            System.out.println("pathengine.Path.PathIterator.PathIterator: Start");
            for (Object object : nodes) {
                if (object instanceof RoadNode2) {
                    nodeList.add((RoadNode2) object);
                } else if (object instanceof Way2) {
                    addWay((Way2) object);
                }
            }

            nodeListIterator = nodeList.iterator();
            System.out.println("pathengine.Path.PathIterator.PathIterator: End");
        }

        private void addWay(Way2 way) {
            System.out.println("pathengine.Path.PathIterator.addWay: Start");
            List<RoadNode2> wayNodes = way.getNodes();

            // Direction is decided by comparing object identity with the last node collected so
            // far, so the list must already hold a node; a way as the very first entry would make
            // get fail on an empty list.
            if (way.getFirstNode() == nodeList.get(nodeList.size() - 1)) {
                //Go forwards
                for (int i = 1; i < wayNodes.size(); i++) {
                    nodeList.add(wayNodes.get(i));
                }
            } else {
                // Walking backwards from the second-to-last index skips the shared end node. For a
                // way C-B-A reached at A, i runs 1 then 0 and adds B then C.
                for (int i = wayNodes.size() - 2; i >= 0; i--) {
                    nodeList.add(wayNodes.get(i));
                }
            }
            System.out.println("pathengine.Path.PathIterator.addWay: End");
        }

        @Override
        public boolean hasNext() {
            System.out.println("pathengine.Path.PathIterator.hasNext: Start");
            System.out.println("pathengine.Path.PathIterator.hasNext: End");
            return nodeListIterator.hasNext();
        }

        @Override
        public RoadNode2 next() {
            System.out.println("pathengine.Path.PathIterator.next: Start");
            System.out.println("pathengine.Path.PathIterator.next: End");
            return nodeListIterator.next();
        }

        @Override
        public void remove() throws UnsupportedOperationException {
            System.out.println("pathengine.Path.PathIterator.remove: Start");
            System.out.println("pathengine.Path.PathIterator.remove: End");
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Holds RoadNode2 and Way2 entries mixed together in travel order; getFirstNode relies on
     * entry 0 being the start node.
     */
    private List<Object> objectList = new ArrayList<>();
    /**
     * Current end of the route. After a way is added this is the end opposite the one the path
     * entered from, which is not always way.getLastNode.
     */
    private RoadNode2 lastNode;
    private float length = 0;
    private float travelTime = 0;

    public Path2(RoadNode2 startNode) {
        System.out.println("pathengine.Path.Path: Start");
        objectList.add(startNode);
        lastNode = startNode;
        System.out.println("pathengine.Path.Path: End");
    }

    /**
     * Used only by copy, which fills in every field itself.
     */
    private Path2() {
        System.out.println("pathengine.Path.Path: Start");
        System.out.println("pathengine.Path.Path: End");
    }

    /**
     * @return The length of this path in meters.
     */
    public float getLength() {
        System.out.println("pathengine.Path.getLength: Start");
        System.out.println("pathengine.Path.getLength: End");
        return length;
    }

    /**
     * @return The travel time of this path in seconds.
     */
    public float getTravelTime() {
        System.out.println("pathengine.Path.getTravelTime: Start");
        System.out.println("pathengine.Path.getTravelTime: End");
        return travelTime;
    }

    /**
     * Adds a RoadNode to the end of the path.
     * @param node The RoadNode to add to the end of the path.
     */
    public void addNode(RoadNode2 node, float speedMPerS) {
        System.out.println("pathengine.Path.addNode: Start");
        // Adds the straight-line distance to length, and adds distance divided by speed to travel
        // time; for example, 100 m at 10 m/s adds 10 s.
        double newLength = getLastNode().distanceTo(node);
        length += newLength;
        travelTime += newLength / speedMPerS;
        objectList.add(node);
        lastNode = node;
        System.out.println("pathengine.Path.addNode: End");
    }

    /**
     * Adds a Way at the end of the path.
     * @param way A Way to be added at the end of the path.
     */
    public void addWay(Way2 way) {
        System.out.println("pathengine.Path.addWay: Start");
        // A one-way way may only be entered at its first node, so reaching it from its last node
        // throws before anything is changed.
        if (way.isOneWay() && getLastNode() == way.getLastNode()) {
            throw new RuntimeException("The way is one-way in the opposite direction of the path");
        }

        // Connection is checked by identity, not equals, and the whole length and travel time of
        // the way are added whichever direction it is travelled in.
        if (getLastNode() == way.getFirstNode()) {
            objectList.add(way);
            length += way.getLength();
            travelTime += way.getTravelTime();
            lastNode = way.getLastNode();
        } else if (getLastNode() == way.getLastNode()) {
            objectList.add(way);
            length += way.getLength();
            travelTime += way.getTravelTime();
            lastNode = way.getFirstNode();
        } else {
            throw new RuntimeException("Path and Way are not connected");
        }
        System.out.println("pathengine.Path.addWay: End");
    }

    public Path2 copy() {
        System.out.println("pathengine.Path.copy: Start");
        Path2 pathCopy = new Path2();
        // The new list lets the copy grow on its own, but the node and way objects themselves stay
        // shared.
        pathCopy.objectList = new ArrayList<>(objectList);
        pathCopy.lastNode = lastNode;
        pathCopy.length = length;
        pathCopy.travelTime = travelTime;
        System.out.println("pathengine.Path.copy: End");
        return pathCopy;
    }

    /**
     * @return The last RoadNode in the path.
     */
    public RoadNode2 getLastNode() {
        System.out.println("pathengine.Path.getLastNode: Start");
        System.out.println("pathengine.Path.getLastNode: End");
        return lastNode;
    }

    /**
     * @return The first RoadNode in the path.
     */
    public RoadNode2 getFirstNode() {
        System.out.println("pathengine.Path.getFirstNode: Start");
        System.out.println("pathengine.Path.getFirstNode: End");
        return (RoadNode2) objectList.get(0);
    }

    public int getNumberOfNodes() {
        System.out.println("pathengine.Path.getNumberOfNodes: Start");
        int nodeCount = 0;
        for (Object object : objectList) {
            if (object instanceof RoadNode2) {
                nodeCount++;
            } else if (object instanceof Way2) {
                // Counts the same way the iterator does: each way adds its node count minus the
                // one shared endpoint, so a start node plus a 4-node way gives 1 + 3 = 4.
                nodeCount += ((Way2) object).getNodes().size() - 1;
            }
        }
        System.out.println("pathengine.Path.getNumberOfNodes: End");
        return nodeCount;
    }

    @Override
    public boolean equals(final Object obj) {
        System.out.println("pathengine.Path.equals: Start");
        if(obj instanceof Path2){
        	// Compares entries element by element and ignores length and travel time.
        	return objectList.equals(((Path2) obj).objectList);
        }
        System.out.println("pathengine.Path.equals: End");
        return false;
    }

    @Override
    public String toString() {
        System.out.println("pathengine.Path.toString: Start");
        String out = "PATH: ";
        for (Object element : objectList) {
            if (element instanceof RoadNode2) {
                out += element + " ";
            } else if (element instanceof Way2) {
                Way2 way = (Way2) element;
                out += "Way[" + way.getFirstNode() + " - " + way.getLastNode() + "] ";
            }
        }
        System.out.println("pathengine.Path.toString: End");
        return out;
    }

    @Override
    public Iterator<RoadNode2> iterator() {
        System.out.println("pathengine.Path.iterator: Start");
        System.out.println("pathengine.Path.iterator: End");
        // Every call builds a fresh snapshot of the nodes.
        return new PathIterator(objectList);
    }
}
