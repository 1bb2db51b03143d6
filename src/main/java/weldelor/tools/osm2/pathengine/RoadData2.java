package weldelor.tools.osm2.pathengine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains all RoadNetworks from the current import.
 */
class RoadData2 {
    /**
     * Every RoadNode goes into this tree. It is balanced once, in initialize().
     */
    private KDTree2 tree = new KDTree2(true);
    private List<Way2> ways = new ArrayList<>();
    private List<Way2> blockedWays = new ArrayList<>();
    /**
     * Two phases: nodes and ways are added first, then initialize() enables queries and rejects
     * further additions.
     */
    private boolean initialized = false;

    public RoadData2() {
    }

    /**
     * Initialize the RoadData structure. After this method call, RoadNodes and Ways may no longer be added.
     */
    protected void initialize() {
        // Balances before setting the flag, so queries never see an unbalanced tree.
        tree.balance();
        initialized = true;
    }

    /**
     * Adds a RoadNode to the RoadData.
     * @param node The RoadNode to add.
     * @throws IllegalStateException Is thrown if the RoadData is already initialized.
     */
    protected void addRoadNode(RoadNode2 node) {
        if (initialized) {
            throw new IllegalStateException("The RoadData structure is already initialized and "
                    + "can't add more RoadNodes.");
        }

        tree.addNode(node);
    }

    /**
     * Adds a Way to the RoadData.
     * @param way The Way to add.
     * @throws IllegalStateException Is thrown if the RoadData is already initialized.
     */
    protected void addWay(Way2 way) {
        if (initialized) {
            throw new IllegalStateException("The RoadData structure is already initialized and "
                    + "can't add more Ways.");
        }

        ways.add(way);
    }

    /**
     * Sets the blocking state of a Way. A blocked way can't be used to find routes.
     * @param way The Way to set the blocking state for.
     * @param blocked Whether the Way should be blocked or not.
     */
    protected void setWayAsBlocked(Way2 way, boolean blocked) {
        // Keeps the list free of duplicates. Because of that, a single remove() is enough to
        // unblock. Both contains and remove use Way2.equals.
        if (blocked && !blockedWays.contains(way)) {
            blockedWays.add(way);
        } else if (!blocked) {
            blockedWays.remove(way);
        }
    }

    /**
     * Finds the RoadNode, either a WayNode or an IntersectionNode, closest to a Position.
     * @param position The Position near the RoadNode.
     * @return The RoadNode closest to the Position.
     * @throws IllegalStateException Is thrown if the RoadData was not initialized.
     */
    protected RoadNode2 findClosestNode(Position2 position) {
        // Queries are refused until the tree has been balanced.
        if (!initialized) {
            throw new IllegalStateException("The RoadData structure is not initialized.");
        }

        return tree.findClosestNode(position);
    }

    /**
     * Checks whether two RoadNodes are connected to the same RoadNetwork.
     * @param node1 A RoadNode to be checked.
     * @param node2 A RoadNode to be checked.
     * @return Whether node1 and node2 are on the same RoadNetwork.
     */
    protected boolean isOnSameIsland(RoadNode2 node1, RoadNode2 node2) {
        // Compares island roots by identity. The lookups also compress both chains.
        return node1.findIsland() == node2.findIsland();
    }

    /**
     * Gets all Ways that were imported.
     * @return A readonly List containing all imported Ways.
     */
    public List<Way2> getAllImportedWays() {
        // A read-only view that still reflects ways added later.
        return Collections.unmodifiableList(ways);
    }

    /**
     * Gets all RoadNodes that were imported.
     * @return A List containing all imported RoadNodes.
     */
    public List<RoadNode2> getAllImportedRoadNodes() {
        return tree.getNodes();
    }

    /**
     * Gets all Ways that are currently set to be blocked.
     * @return A readonly List containing all blocked Ways.
     */
    public List<Way2> getBlockedWays() {
        return Collections.unmodifiableList(blockedWays);
    }
}
