package weldelor.global.fire;

import java.awt.Dimension;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * The event queue of the fire prediction, kept in time order, and the current state of every cell
 * (1-based, 1..width and 1..height; 1 = clear) with the prediction that set it.
 */
public class FireStatePredictionStorage
{
    private Vector eventQueue = new Vector();
    private Dimension mapSize = new Dimension(0, 0);

    public int[][] fireCurrentStateMatrix = new int[1][1];
    public FireStatePrediction[][] currentFireStatePredictionMatrix = new FireStatePrediction[1][1];

    /**
     * Creates both matrices for the map, every cell clear.
     */
    public void setMapSize(Dimension mapSize)
    {
        this.mapSize = mapSize;
        fireCurrentStateMatrix = new int[mapSize.width + 1][mapSize.height + 1];
        currentFireStatePredictionMatrix = new FireStatePrediction[mapSize.width + 1][mapSize.height + 1];
        for (int x = 0; x <= mapSize.width; x++)
            for (int y = 0; y <= mapSize.height; y++)
                fireCurrentStateMatrix[x][y] = 1;
    }

    /**
     * Queues a predicted event after all events of the same or an earlier time. Returns its index,
     * or -1 (not queued) for a position outside the map.
     */
    public synchronized int insertToEventQueue(FireStatePrediction fireStatePrediction)
    {
        if (!isOnMap(fireStatePrediction)) return -1;
        int index = eventQueue.size();
        while (index > 0 && ((FireStatePrediction) eventQueue.elementAt(index - 1)).time > fireStatePrediction.time) index--;
        eventQueue.insertElementAt(fireStatePrediction, index);
        return index;
    }

    /**
     * Queues a real event (it has already happened) before the other events of its time. Returns
     * its index, or -1 (not queued) for a position outside the map.
     */
    public synchronized int insertToEventQueueRealState(FireStatePrediction fireStatePrediction)
    {
        if (!isOnMap(fireStatePrediction)) return -1;
        int index = eventQueue.size();
        while (index > 0 && ((FireStatePrediction) eventQueue.elementAt(index - 1)).time >= fireStatePrediction.time) index--;
        eventQueue.insertElementAt(fireStatePrediction, index);
        return index;
    }

    private boolean isOnMap(FireStatePrediction p)
    {
        return p.pos.x >= 1 && p.pos.y >= 1 && p.pos.x <= mapSize.width && p.pos.y <= mapSize.height;
    }

    public void setCurrentFireState(int state, int x, int y, FireStatePrediction fireStatePrediction)
    {
        fireCurrentStateMatrix[x][y] = state;
        currentFireStatePredictionMatrix[x][y] = fireStatePrediction;
    }

    public synchronized FireStatePrediction[] getAllFireStatePredictionInArrayForTime(long time)
    {
        Vector found = new Vector();
        for (int i = 0; i < eventQueue.size(); i++)
            if (((FireStatePrediction) eventQueue.elementAt(i)).time == time) found.addElement(eventQueue.elementAt(i));
        return (FireStatePrediction[]) found.toArray(new FireStatePrediction[found.size()]);
    }

    public synchronized void removeFireStatePrediction(FireStatePrediction fireStatePrediction)
    {
        eventQueue.removeElement(fireStatePrediction);
    }

    public int size()
    {
        return eventQueue.size();
    }

    public FireStatePrediction elementAt(int index)
    {
        return (FireStatePrediction) eventQueue.elementAt(index);
    }

    /**
     * Empties the queue; the caller resets the matrices.
     */
    public synchronized void clearFireStatePredicition()
    {
        eventQueue.removeAllElements();
    }

    /**
     * Writes the queue to the trace log, one line per event: index, time, state, position, done.
     */
    public synchronized void traceLogVector()
    {
        Logger traceLog = Logger.getLogger("TraceLog");
        if (!traceLog.isLoggable(java.util.logging.Level.FINE)) return;
        StringBuilder sb = new StringBuilder("FireStatePrediction queue, size=" + eventQueue.size());
        for (int i = 0; i < eventQueue.size(); i++) {
            FireStatePrediction p = (FireStatePrediction) eventQueue.elementAt(i);
            sb.append("\n").append(i).append(" time=").append(p.time).append(" state=").append(p.currentState)
              .append(" pos=").append(p.pos.x).append(",").append(p.pos.y).append(" done=").append(p.stateDone);
        }
        traceLog.fine(sb.toString());
    }
}
