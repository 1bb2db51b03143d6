/*
 * Finds a route between two road nodes with a best-first search over intersections, ordering
 * partial paths by a comparator that is built with the target node. The two public entry points
 * differ only in that comparator, ShortestPathSorter2 or FastestPathSorter2. findPath first
 * handles the trivial and blocked cases and seeds the queue from the start node's place on its
 * way. It then keeps expanding the best path along every unblocked way of its last intersection.
 * The object also acts as its own timer: run sleeps for the time limit and then sets a volatile
 * flag that stops the loop, and findPath interrupts that thread when it returns.
 */
package weldelor.tools.osm2.pathengine;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.TreeSet;

class IntersectionAStarSearch2 implements Runnable
{
    private static final int INITIAL_SIZE = 10;
    /**
     * Ten seconds, after which run raises the stop flag.
     */
    private static final int MAX_COMPUTATION_TIME_MS = (1000 * 10);

    /**
     * Written by the timer thread and read by the search loop, hence volatile; nothing in the
     * class sets it back to false.
     */
    private volatile boolean computationTimeExceeded = false;

    public Path2 findShortestPath(RoadData2 data, RoadNode2 from, RoadNode2 to)
    {
        System.out.println("pathengine.IntersectionAStarSearch.findShortestPath: Start");
        System.out.println("pathengine.IntersectionAStarSearch.findShortestPath: End");
        return findPath(data, new ShortestPathSorter2(to), from, to );
    }

    public Path2 findFastestPath(RoadData2 data, RoadNode2 from, RoadNode2 to)
    {
        System.out.println("pathengine.IntersectionAStarSearch.findFastestPath: Start");
        System.out.println("pathengine.IntersectionAStarSearch.findFastestPath: End");
        return findPath(data, new FastestPathSorter2(to), from, to );
    }

    private Path2 findPath(RoadData2 data, Comparator<Path2> sorter, RoadNode2 from, RoadNode2 to )
    {
        System.out.println("pathengine.IntersectionAStarSearch.findPath: Start");
        // Holds the intersections whose paths have been taken off the queue; the TreeSet has no
        // comparator, so RoadNode2 must be Comparable.
        final TreeSet<RoadNode2> visited = new TreeSet<RoadNode2>();
        final PriorityQueue<Path2> queue = new PriorityQueue<Path2>(INITIAL_SIZE, sorter);
        Thread timer = new Thread(this);
        // Stays null unless the target is a way node; it then marks the one way whose expansion
        // must stop partway, at the target.
        Way2 goalWay = null;
        final Collection<Way2> blockedWays = data.getBlockedWays();

        //Check basic invalid cases
        if( from == to )
        {
            System.out.println("pathengine.IntersectionAStarSearch.findPath: End");
            return new Path2(from);
        }

        // A start or target inside a blocked way has no route, so null is returned before the
        // timer is started.
        if( from instanceof WayNode2 && blockedWays.contains( ((WayNode2)from).getWay() ) )
        {
            System.out.println("pathengine.IntersectionAStarSearch.findPath: End");
            return null;
        }

        if( to instanceof WayNode2 )
        {
            goalWay = ((WayNode2)to).getWay();
            if( blockedWays.contains( goalWay) )
            {
                System.out.println("pathengine.IntersectionAStarSearch.findPath: End");
                return null;
            }
        }

        // The timer starts only after every early exit, so each started thread is interrupted by
        // one of the two later returns.
        timer.start();
        initalizePriorityQueue( from, to, queue );

        // Ends on timeout or when no path is left; either way null is returned below.
        while( !computationTimeExceeded && !queue.isEmpty() )
        {
            Path2 currentPath = queue.poll();
            RoadNode2 currentNode = currentPath.getLastNode();
            visited.add(currentNode);

            if( currentNode.equals(to) )
            {
                timer.interrupt();
                System.out.println("pathengine.IntersectionAStarSearch.findPath: End");
                return currentPath;
            }

            // A polled path that does not end at the target ends at a way's end node, because
            // seeded and extended paths run to a way's end; the cast relies on that node being an
            // intersection.
            final IntersectionNode2 currentIntersection = (IntersectionNode2)currentNode;

            for( Way2 neighbour : currentIntersection.getConnectedWays() )
            {
                if( blockedWays.contains( neighbour ) )
                {
                    continue;
                }

                // The goal way is cut off at the target instead of being followed to its far end.
                if( neighbour == goalWay )
                {
                    Path2 newPath = currentPath.copy();
                    addPartOfWayToPath(newPath, (WayNode2)to );
                    // If nothing could be added (the intersection is at neither end, or only at
                    // the end of a one-way way), the path still ends here and is dropped.
                    if( newPath.getLastNode() != currentIntersection )
                    {
                        queue.add(newPath);
                    }
                }
                else if( !visited.contains( neighbour.getOppositeIntersectionNode( currentIntersection ) ) )
                {
                    // Ways whose far intersection was already expanded are skipped, which keeps
                    // loops out of the queue.
                    Path2 newPath = currentPath.copy();
                    newPath.addWay( neighbour );
                    queue.add(newPath);
                }
            }
        }

        timer.interrupt();
        System.out.println("pathengine.IntersectionAStarSearch.findPath: End");
        return null;
    }

    /**
     * Appends the goal way's nodes from the path's end intersection up to the target. Example:
     * with nodes [A,B,C,D] and target C, starting from A it adds B then C; starting from D on a
     * two-way way it adds only C. Nothing is added from any other node, or from D on a one-way
     * way.
     */
    private void addPartOfWayToPath(Path2 path, WayNode2 to)
    {
        System.out.println("pathengine.IntersectionAStarSearch.addPartOfWayToPath: Start");
        Way2 way = to.getWay();
        List<RoadNode2> wayNodes = way.getNodes();

        IntersectionNode2 fromNode = (IntersectionNode2)path.getLastNode();

        if( wayNodes.get(0) == fromNode )
        {
            for( int i = 1; i <= wayNodes.indexOf(to); i++ )
            {
                path.addNode( wayNodes.get(i), way.getSpeed() );
            }
        }
        //Attempt to go backward on the way
        else if( wayNodes.get( wayNodes.size()-1 ) == fromNode && !to.getWay().isOneWay() )
        {
            for( int i = wayNodes.size()-2; i >= wayNodes.indexOf(to); i-- )
            {
                path.addNode( wayNodes.get(i), way.getSpeed() );
            }
        }

        System.out.println("pathengine.IntersectionAStarSearch.addPartOfWayToPath: End");
    }

    /**
     * A way-node start gets a direct path when the target lies on the same way, plus paths to that
     * way's ends; an intersection start gets a one-node path. Any other node type leaves the queue
     * empty, so findPath returns null.
     */
    private void initalizePriorityQueue( RoadNode2 from, RoadNode2 to, PriorityQueue<Path2> queue )
    {
        System.out.println("pathengine.IntersectionAStarSearch.initalizePriorityQueue: Start");
        if( from instanceof WayNode2  )
        {
            if( to instanceof WayNode2 )
            {
                createPathInWay((WayNode2)from, (WayNode2)to, queue);
            }
            createPathFromWay((WayNode2)from, queue);
        }
        else if( from instanceof IntersectionNode2 )
        {
            Path2 path = new Path2(from);
            queue.add( path );
        }
        System.out.println("pathengine.IntersectionAStarSearch.initalizePriorityQueue: End");
    }

    /**
     * Builds a path from the start to the way's last node and, for a two-way way, another to its
     * first node, so the search begins at the intersections on either side of the start.
     */
    private void createPathFromWay(WayNode2 from, PriorityQueue<Path2> queue)
    {
        System.out.println("pathengine.IntersectionAStarSearch.createPathFromWay: Start");
        Way2 way = from.getWay();
        List<RoadNode2> wayNodes = way.getNodes();
        int indexFrom = wayNodes.indexOf(from);

        //Forward path creation
        Path2 pathForward = new Path2(from);
        for(int i = indexFrom+1; i < wayNodes.size(); i++)
        {
            pathForward.addNode( wayNodes.get(i), way.getSpeed() );
        }
        queue.add(pathForward);

        if( !from.getWay().isOneWay() )
        {
            //Backward Path creation
            Path2 pathReverse = new Path2(from);
            for(int i = indexFrom-1; i >= 0; i--)
            {
                pathReverse.addNode( wayNodes.get(i), way.getSpeed() );
            }
            queue.add(pathReverse);
        }
        System.out.println("pathengine.IntersectionAStarSearch.createPathFromWay: End");
    }

    /**
     * Adds a direct path only when both nodes share a way: forward when the target's index is
     * greater, otherwise backward if the way is two-way. Example: going from index 3 to index 1
     * adds node 2, then node 1.
     */
    private void createPathInWay(WayNode2 from, WayNode2 to, PriorityQueue<Path2> queue)
    {
        System.out.println("pathengine.IntersectionAStarSearch.createPathInWay: Start");
        Way2 way = from.getWay();
        List<RoadNode2> wayNodes = way.getNodes();

        if( way == to.getWay() )
        {
            Path2 path = new Path2(from);

            int fromIndex = wayNodes.indexOf(from);
            int toIndex = wayNodes.indexOf(to);

            if( fromIndex < toIndex )
            {
                for(int i = fromIndex+1; i <= toIndex; i++)
                {
                    path.addNode( wayNodes.get(i), way.getSpeed() );
                }
                queue.add(path);
            }
            //Going backwards on a way
            else if( !way.isOneWay() )
            {
                for(int i = fromIndex-1; i >= toIndex; i--)
                {
                    path.addNode( wayNodes.get(i), way.getSpeed() );
                }
                queue.add(path);
            }
        }
        System.out.println("pathengine.IntersectionAStarSearch.createPathInWay: End");
    }

    /**
     * An interrupt from findPath ends the sleep early, and the flag is then not set.
     */
    @Override
    public void run() {
        System.out.println("pathengine.IntersectionAStarSearch.run: Start");
        try
        {
            Thread.sleep( MAX_COMPUTATION_TIME_MS );
            computationTimeExceeded = true;
        }
        catch (InterruptedException e) {}

        System.out.println("pathengine.IntersectionAStarSearch.run: End");
    }

}
