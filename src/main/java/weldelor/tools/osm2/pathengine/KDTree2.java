/*
 * Looks up the nearest road node using an implicit 2-d tree stored in a single list. Nodes are
 * added first. balance then sorts the list and each half in turn, alternating between longitude
 * and latitude, so the middle element of every sublist is that level's split node. After that no
 * more nodes can be added, and findClosestNode may be called. Balancing runs either on the calling
 * thread or as tasks on a fixed thread pool.
 */
package weldelor.tools.osm2.pathengine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class KDTree2 {
    /**
     * Sublists smaller than this are balanced on the current task rather than split into new
     * tasks.
     */
    private static final int LOWER_PARALLELLIZATION_LIMIT = 42;
    private List<RoadNode2> tree = new ArrayList<RoadNode2>();
    /**
     * Set by balance; addNode requires false and findClosestNode requires true.
     */
    private boolean balanced = false;
    private boolean multiThreading = false;

    private class LongitudeComparator implements Comparator<RoadNode2> {
        @Override
        public int compare(RoadNode2 o1, RoadNode2 o2) {
            // signum maps the float difference to -1, 0 or 1; casting the raw difference would
            // truncate a gap such as 0.3 to 0 and treat distinct values as equal.
            return (int) Math.signum(o1.getLongitude() - o2.getLongitude());
        }
    }

    private class LatitudeComparator implements Comparator<RoadNode2> {
        @Override
        public int compare(RoadNode2 o1, RoadNode2 o2) {
            return (int) Math.signum(o1.getLatitude() - o2.getLatitude());
        }
    }

    public KDTree2() {

    }

    public KDTree2(boolean useMultiThreading) {
        this.multiThreading = useMultiThreading;
    }

    public void addNode(RoadNode2 node) {
        if (this.balanced) {
            throw new IllegalStateException("The KDTree is already balanced.");
        }
        this.tree.add(node);
    }

    /**
     * The tree root serves as the first best guess, so the recursion always has a non-null node to
     * compare against.
     */
    public RoadNode2 findClosestNode(final Position2 position) {
        if (!this.balanced) {
            throw new IllegalStateException("The KDTree is not balanced yet.");
        }
        if (this.tree.isEmpty()) {
            return null;
        }
        return findClosestNodeRecursive(position, this.tree, true, getRoot(tree));
    }

    /**
     * Descends into the half that holds the position and then tests the split node. It visits the
     * other half only if the split line is closer than the best distance so far, since only then
     * could that half hold a nearer node.
     */
    private RoadNode2 findClosestNodeRecursive(final Position2 position,
            List<RoadNode2> list, boolean splitOnLongitude,
            RoadNode2 currentClosestNode) {
        final RoadNode2 root = getRoot(list);
        if (list.isEmpty()) {
            return currentClosestNode;
        } else if (list.size() == 1) {
            double closestDistance = currentClosestNode.distanceTo(position);
            double thisDistance = root.distanceTo(position);
            if (thisDistance < closestDistance) {
                return root;
            }
            return currentClosestNode;
        } else {
            boolean traverseRightBranch;
            if (splitOnLongitude) {
                traverseRightBranch = (position.getLongitude() > root
                        .getLongitude());
            } else {
                traverseRightBranch = (position.getLatitude() > root
                        .getLatitude());
            }

            if (traverseRightBranch) {
                currentClosestNode = findClosestNodeRecursive(position,
                        getRightBranch(list), !splitOnLongitude,
                        currentClosestNode);
            } else {
                currentClosestNode = findClosestNodeRecursive(position,
                        getLeftBranch(list), !splitOnLongitude,
                        currentClosestNode);
            }

            double distanceToCurrentClosestNode = currentClosestNode.distanceTo(position);
            double distanceToRoot = root.distanceTo(position);
            if (distanceToRoot < distanceToCurrentClosestNode) {
                currentClosestNode = root;
                distanceToCurrentClosestNode = currentClosestNode.distanceTo(position);
            }

            // The distance to the split line is the distance from the position to the same point
            // moved onto the split node's longitude or latitude.
            double distanceToSplit = getDistanceToSplit(position, root,
                    splitOnLongitude);
            if (distanceToSplit < distanceToCurrentClosestNode) {
                if (traverseRightBranch) {
                    currentClosestNode = findClosestNodeRecursive(position,
                            getLeftBranch(list), !splitOnLongitude,
                            currentClosestNode);
                } else {
                    currentClosestNode = findClosestNodeRecursive(position,
                            getRightBranch(list), !splitOnLongitude,
                            currentClosestNode);
                }
            }
            return currentClosestNode;
        }
    }

    /**
     * The middle index is size/2: for size 5 this is index 2, with left branch 0..1 and right
     * branch 3..4; for size 4 it is index 2, with left 0..1 and right 3.
     */
    private RoadNode2 getRoot(final List<RoadNode2> list) {
        if (list.isEmpty()) {
            return null;
        }
        return list.get(list.size() / 2);
    }

    private List<RoadNode2> getRightBranch(final List<RoadNode2> list) {
        int middleIndex = list.size() / 2;
        // subList returns views, so sorting a branch rearranges that range of the backing list in
        // place.
        return list.subList(middleIndex + 1, list.size());
    }

    private List<RoadNode2> getLeftBranch(final List<RoadNode2> list) {
        int middleIndex = list.size() / 2;
        return list.subList(0, middleIndex);
    }

    private double getDistanceToSplit(Position2 position, RoadNode2 node,
            boolean splitOnLongitude) {
        Position2 referencePosition;
        if (splitOnLongitude) {
            referencePosition = new Position2(position.getLatitude(),
                    node.getLongitude());
        } else {
            referencePosition = new Position2(node.getLatitude(),
                    position.getLongitude());
        }
        return referencePosition.distanceTo(position);
    }

    public void balance() {
        if (this.multiThreading) {
            this.balanceMultithreaded(this.tree, true);
        } else {
            this.balanceRecursive(this.tree, true);
        }
        this.balanced = true;
    }

    /**
     * Sorting the whole range on one axis puts the median at the middle; each half is then sorted
     * on the other axis while the middle element stays put.
     */
    private void balanceRecursive(List<RoadNode2> tree, final boolean sortByLongitude) {
        if (tree.size() <= 1) {
            return;
        }
        if (sortByLongitude) {
            Collections.sort(tree, new LongitudeComparator());
        } else {
            Collections.sort(tree, new LatitudeComparator());
        }
        balanceRecursive(this.getLeftBranch(tree), !sortByLongitude);
        balanceRecursive(this.getRightBranch(tree), !sortByLongitude);
    }

    /**
     * A read-only view of the backing list, in tree order once it is balanced.
     */
    public List<RoadNode2> getNodes() {
        return Collections.unmodifiableList(this.tree);
    }

    /**
     * One balancing step for a sublist; large sublists hand their halves to the pool as new tasks
     * and record the futures in the shared queue.
     */
    private class BalanceWork implements Runnable {
        private ExecutorService threadPool;
        private Queue<Future<?>> futureList;
        public List<RoadNode2> tree;
        public boolean sortByLongitude;

        public BalanceWork(ExecutorService threadPool,
                Queue<Future<?>> futureList, List<RoadNode2> tree,
                boolean sortByLongitude) {
            this.threadPool = threadPool;
            this.futureList = futureList;
            this.tree = tree;
            this.sortByLongitude = sortByLongitude;
        }

        @Override
        public void run() {
            if (tree.size() <= 1) {
                return;
            }

            if (this.sortByLongitude) {
                Collections.sort(this.tree, new LongitudeComparator());
            } else {
                Collections.sort(this.tree, new LatitudeComparator());
            }

            if (this.tree.size() < LOWER_PARALLELLIZATION_LIMIT) {
                balanceRecursive(getLeftBranch(tree), !this.sortByLongitude);
                balanceRecursive(getRightBranch(tree), !this.sortByLongitude);
            } else {
                BalanceWork left = new BalanceWork(this.threadPool,
                        this.futureList, getLeftBranch(this.tree),
                        !this.sortByLongitude);
                BalanceWork right = new BalanceWork(this.threadPool,
                        this.futureList, getRightBranch(this.tree),
                        !this.sortByLongitude);
                // The children's futures are queued before this task ends, so the waiting loop
                // finds them once get returns for this task.
                this.futureList.add(this.threadPool.submit(left));
                this.futureList.add(this.threadPool.submit(right));
            }
        }

    }

    /**
     * Waits on the futures one by one until the queue is empty. Each task queues its children
     * before it finishes, so the queue never runs empty while work remains. Errors from tasks are
     * printed and the wait goes on.
     */
    private void balanceMultithreaded(List<RoadNode2> tree,
            boolean sortByLongitude) {
        int numberOfThreads = Runtime.getRuntime().availableProcessors();
        ExecutorService threadPool = Executors.newFixedThreadPool(numberOfThreads);
        Queue<Future<?>> futureList = new ConcurrentLinkedQueue<Future<?>>();
        BalanceWork rootWork = new BalanceWork(threadPool, futureList, tree,
                sortByLongitude);
        Future<?> rootFuture = threadPool.submit(rootWork);
        futureList.add(rootFuture);
        while (!futureList.isEmpty()) {
            try {
                Future<?> topFuture = futureList.poll();
                topFuture.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        // The pool is shut down only after the last future is done, letting its threads end.
        threadPool.shutdown();
    }
}
