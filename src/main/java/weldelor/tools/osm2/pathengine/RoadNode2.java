package weldelor.tools.osm2.pathengine;

/**
 * A RoadNode represents a physical location on a road network.
 */
public abstract class RoadNode2 extends Position2 implements Comparable<RoadNode2> {
    private long id;
    /**
     * Union-find parent. A null value means this node is the root of its island.
     */
    private RoadNode2 islandNode = null;

    public RoadNode2(final long id, final float latitude, final float longitude) {
    	super(latitude, longitude);
        this.id = id;
    }

    /**
     * Unifies the islands of this RoadNode and another RoadNode, meaning that both RoadNodes are connected to the same
     * RoadNetwork.
     * @param node A RoadNode of which the island is to be unified with the island of this RoadNode.
     */
    protected void unionWithIsland(RoadNode2 node) {
        // Hangs this set's root under the other root, without ranking. Chains may grow, but
        // findIsland shortens them.
        RoadNode2 islandSetRoot = findIsland();
        RoadNode2 otherRoot = node.findIsland();

        if (islandSetRoot != otherRoot) {
            islandSetRoot.islandNode = otherRoot;
        }
    }

    /**
     * Finds the root RoadNode of the RoadNetwork that this RoadNode is on using the path compression strategy.
     * @return The root RoadNode of the RoadNetwork that this RoadNode is on.
     */
    protected RoadNode2 findIsland() {
        //Use path compression for islands
        if (islandNode == null) {
            return this;
        }

        // Recursion depth equals the current chain length. Afterwards this node points straight at
        // the root.
        RoadNode2 islandSetRoot = islandNode.findIsland();

        islandNode = islandSetRoot;

        return islandSetRoot;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof RoadNode2) {
            // Equality depends on the id only. Unlike Position2.equals, coordinates are ignored.
            return this.id == ((RoadNode2)other).id;
        } else {
            return false;
        }
    }

    @Override
    public int compareTo(RoadNode2 other) {
        // The order is reversed, so higher ids sort first. Example: comparing id 5 with id 9
        // returns 1.
        if (id < other.id) {
            return 1;
        } else if (id > other.id) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "(" + id + ")";
    }
    
    public long getId() {
        return id;
    }
}
