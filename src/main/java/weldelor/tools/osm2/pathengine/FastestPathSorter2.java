package weldelor.tools.osm2.pathengine;

import java.util.Comparator;

/**
 * Sorts Paths by their travel time plus the time to reach another RoadNode in a straight line at
 * the highest allowed speed, so the estimate never exceeds the real remaining time.
 */
class FastestPathSorter2 implements Comparator<Path2> {
    private static final float KMPH_TO_MS_FACTOR = 3.6f;

    private RoadNode2 to;

    public FastestPathSorter2(RoadNode2 to) {
        this.to = to;
    }

    @Override
    public int compare(Path2 pathOne, Path2 pathTwo) {
        float maxSpeedMPerS = Way2.MAX_SPEED / KMPH_TO_MS_FACTOR;
        double heuristicTimeOne = pathOne.getTravelTime() + pathOne.getLastNode().distanceTo(to) / maxSpeedMPerS;
        double heuristicTimeTwo = pathTwo.getTravelTime() + pathTwo.getLastNode().distanceTo(to) / maxSpeedMPerS;

        return Double.compare(heuristicTimeOne, heuristicTimeTwo);
    }
}
