/*
 * Orders candidate paths by an A*-style estimate: the length already travelled plus the
 * straight-line distance from the path's end to the fixed target node. Smaller estimates come
 * first, so a collection ordered by this comparator puts the most promising path at its head.
 */
package weldelor.tools.osm2.pathengine;

import java.util.Comparator;

/**
 * Sorts Paths based on the sum of their length and the distance of their last node to another RoadNode.
 */
class ShortestPathSorter2 implements Comparator<Path2> {
    private RoadNode2 to;
    
    public ShortestPathSorter2(RoadNode2 to) {
        System.out.println("pathengine.ShortestPathSorter.ShortestPathSorter: Start");
        this.to = to;
        System.out.println("pathengine.ShortestPathSorter.ShortestPathSorter: End");
    }
    
    @Override
    public int compare(Path2 pathOne, Path2 pathTwo) {
        System.out.println("pathengine.ShortestPathSorter.compare: Start");
        // For example, a 500 m path ending 300 m from the target scores 800 and sorts before a 200
        // m path ending 700 m away, which scores 900.
        double heuristicLengthOne = pathOne.getLength() + pathOne.getLastNode().distanceTo(to);
        double heuristicLengthTwo = pathTwo.getLength() + pathTwo.getLastNode().distanceTo(to);
        
        // Explicit comparisons keep the sign correct even when the two estimates differ by less
        // than one meter.
        if (heuristicLengthOne > heuristicLengthTwo) {
            System.out.println("pathengine.ShortestPathSorter.compare: End");
            return 1;
        } else if (heuristicLengthOne < heuristicLengthTwo) {
            System.out.println("pathengine.ShortestPathSorter.compare: End");
            return -1;
        } else {
            System.out.println("pathengine.ShortestPathSorter.compare: End");
            return 0;
        }
    }
    
}
