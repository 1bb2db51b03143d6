package weldelor.tools.osm2.pathengine;

/**
 * Represents a RoadNode inside a Way that is not an intersection. Usually they exist to define the shape of a Way.
 */
public class WayNode2 extends RoadNode2 {
    /**
     * Set by the Way2 constructor for every inner node. Null until then.
     */
    private Way2 parentWay;

    public WayNode2(final long id, final float latitude, final float longitude) {
        super(id, latitude, longitude);
    }

    /**
     * Gets the Way that this WayNode is part of.
     * @return The way that this WayNode connects two intersection nodes on.
     */
    public Way2 getWay() {
        // Null when this node has not been placed inside a way.
        return parentWay;
    }

    /**
     * Sets the Way that this WayNode is part of.
     * @param way The Way which this WayNodes is connected to.
     */
    protected void setWay(Way2 way) {
        parentWay = way;
    }
}
