package weldelor.tools.osm2.pathengine;

import java.util.Collections;
import java.util.List;

/**
 * Represents a part of a road without any branching roads.
 */
public class Way2 {
    /**
     * Upper bound in km/h accepted by setSpeed.
     */
    public static final int MAX_SPEED = 180;

    /**
     * 1 m/s equals 3.6 km/h.
     */
    private static final float MS_TO_KPH_FACTOR = 3.6f;

    /**
     * Held by reference, not copied. reverse() reorders this list in place, so the list passed to
     * the constructor changes too.
     */
    private List<RoadNode2> nodes;
    private boolean isOneWay;
    private float length;
    private float travelTime;
    private RoadType2 type;

    public Way2(List<RoadNode2> nodes, boolean oneWay, int speedKmPerH, RoadType2 type) {
        this.nodes = nodes;

        // Checked before getFirstNode and getLastNode are used below.
        if (nodes.size() < 2) {
            throw new IllegalArgumentException("A Way must contain 2 or more nodes");
        }

        if (!(getFirstNode() instanceof IntersectionNode2) || !(getLastNode() instanceof IntersectionNode2)) {
            throw new IllegalArgumentException("A Way must begin and end with IntersectionNodes");
        }

        // length must be set before setSpeed, which divides it by the speed.
        this.isOneWay = oneWay;
        this.type = type;
        this.length = calculateLength();
        setSpeed(speedKmPerH);
        initializeNodes();
    }

    /**
     * The first node always lists this way. The last node lists it only when two-way, so a node's
     * list holds the ways that can be left from it. Inner nodes must be WayNode2, or the cast
     * throws. Each inner node is joined with its successor, and the ends are joined together, so
     * the whole way forms one island.
     */
    private void initializeNodes() {
        //Initialize IntersectionNodes
        ((IntersectionNode2)getFirstNode()).addWay(this);

        // Islands are still merged for one-way ways, so islands ignore direction.
        if (!isOneWay) {
            ((IntersectionNode2)getLastNode()).addWay(this);
        }

        //Initialize WayNodes
        for (int i = 1; i < nodes.size() - 1; i++) {
            ((WayNode2) nodes.get(i)).setWay(this);

            //Union island with Way node
            nodes.get(i).unionWithIsland(nodes.get(i + 1));
        }

        //Union islands of end nodes
        getFirstNode().unionWithIsland(getLastNode());
    }

    /**
     * Sum of great-circle segment lengths. Example: segments of 100 m and 50 m give 150 m.
     */
    private float calculateLength() {
        float result = 0;
        RoadNode2 from = null;

        for (RoadNode2 to : nodes) {
            if (from != null) {
                result += from.distanceTo(to);
            }

            from = to;
        }

        return result;
    }

    /**
     * Sets the highest travel speed for this Way. Once set the average speed of any vehicle travelling on this way
     * won't exceed the specified speed, however a vehicle might be able to accelerate during this way reaching a
     * higher speed.
     * @param speedKmPerH The speed in km/h. Only values greater than 0 and up to 180 are valid.
     * @throws IllegalArgumentException Is thrown if the speedKmPerH value is invalid.
     */
    public void setSpeed(int speedKmPerH) throws IllegalArgumentException {
        // Valid range is 1..180 km/h.
        if (speedKmPerH <= 0 || speedKmPerH > MAX_SPEED) {
            throw new IllegalArgumentException("Invalid speed value");
        }

        // Example: 90 km/h is 25 m/s, so a 1000 m way takes 40 s.
        float speedMPerS = speedKmPerH / MS_TO_KPH_FACTOR;
        travelTime = length / speedMPerS;
    }

    /**
     * Changes whether the Way is one-way or bidirectional.
     * @param oneWay Whether the Way should be one-way only.
     */
    public void setOneWay(boolean oneWay) {
        // Returning early keeps the last node from listing this way twice.
        if (isOneWay == oneWay) {
            return;
        }

        // Only the last node's list changes. The first node always keeps the way.
        IntersectionNode2 lastNode = (IntersectionNode2) getLastNode();

        if (oneWay) {
            lastNode.getConnectedWays().remove(this);
        } else {
            lastNode.getConnectedWays().add(this);
        }

        isOneWay = oneWay;
    }

    /**
     * Reverses the direction of a one-way Way.
     */
    public void reverse() {
        //Reversing a non one-way Way would not be useful
        if (!isOneWay) {
            // A two-way way is already listed at both ends.
            return;
        }

        // Order matters: the way is removed from the old first node before the list is reversed,
        // then added to the new first node. Length and travel time stay the same.
        IntersectionNode2 firstNode = (IntersectionNode2) getFirstNode();

        //Remove way from first node
        firstNode.getConnectedWays().remove(this);

        //Reverse nodes
        Collections.reverse(nodes);

        //Add way to new first node
        firstNode = (IntersectionNode2) getFirstNode();
        firstNode.getConnectedWays().add(this);
    }

    /**
     * Gets all nodes in this Way as an unmodifiable list.
     * @return The nodes that this Way consists of.
     */
    public List<RoadNode2> getNodes() {
        return Collections.unmodifiableList(nodes);
    }

    /**
     * @return The way-travel time based in the speed limit in seconds.
     */
    public float getTravelTime() {
        return travelTime;
    }

    /**
     * @return The length of the way in meters.
     */
    public float getLength() {
        return length;
    }

    /**
     * @return The speed limit in m/s.
     */
    public float getSpeed() {
        // A way of zero length gives 0/0, which is NaN, and MAX_SPEED in m/s is returned in that case.
        float speed = getLength() / getTravelTime();
        if(Float.isNaN(speed)) {
        	return MAX_SPEED / MS_TO_KPH_FACTOR;
        }
        return speed;
    }

    /**
     * @return The speed limit in km/h.
     */
    public int getSpeedKmPerH() {
        // Example: 1000 m in 40 s gives 3.6 × 1000 / 40 = 90.
        return Math.round((MS_TO_KPH_FACTOR*getLength()) / getTravelTime());
    }

    /**
     * Checks whether the Way is one-way or bidirectional.
     * @return Whether the Way is one-way.
     */
    public boolean isOneWay() {
        return isOneWay;
    }

    /**
     * @return The RoadType of the Way.
     */
    public RoadType2 getRoadType() {
        return type;
    }

    /**
     * Gets the first node of the Way's Nodes.
     * @return The first node of the Way.
     */
    public RoadNode2 getFirstNode() {
        return nodes.get(0);
    }

    /**
     * Gets the last node of the Way's Nodes.
     * @return The last node of the Way.
     */
    public RoadNode2 getLastNode() {
        return nodes.get(nodes.size() - 1);
    }

    /**
     * Finds the other intersection node which the Way is connected to, given one end.
     * @param node Any one of the end intersection nodes.
     * @return The other end intersection node.
     */
    public IntersectionNode2 getOppositeIntersectionNode(IntersectionNode2 node) {
        // Identity comparison against the current ends, which reverse() may have swapped.
        if (node == getFirstNode()) {
            return (IntersectionNode2)getLastNode();
        } else if(node == getLastNode()) {
            return (IntersectionNode2)getFirstNode();
        }

        throw new IllegalArgumentException("Node must be one of the end IntersectionNodes of this Way.");
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Way2) {
            // Equal node lists, compared by node id, decide equality. Direction flag, speed and
            // type are ignored, and a reversed node order is not equal.
            return nodes.equals(((Way2)other).nodes);
        }
        return false;
    }
}
