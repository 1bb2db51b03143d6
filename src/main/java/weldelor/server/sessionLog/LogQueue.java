package weldelor.server.sessionLog;

import weldelor.global.sessionLog.SessionLogData;

import java.util.LinkedList;

/**
 * First in, first out buffer of the events LogServer.log receives until LogTimer has them
 * written; safe for several threads.
 */
public class LogQueue {

    private LinkedList<SessionLogData> queue = new LinkedList<SessionLogData>();

    public synchronized void insert(SessionLogData logData) {
        if (queue != null) queue.addLast(logData);
    }

    private boolean handedOut = false;

    /**
     * The oldest event, or null when the queue is empty. An event stays in the queue until the
     * next call, so isEmpty tells LogServer.close that every event has been written.
     */
    public synchronized SessionLogData getNext() {
        if (queue == null) return null;
        if (handedOut) queue.removeFirst();
        handedOut = !queue.isEmpty();
        return handedOut ? queue.getFirst() : null;
    }

    public synchronized boolean isEmpty() {
        return queue == null || queue.isEmpty();
    }

    public synchronized void disposeAllMembers() {
        queue = null;
    }
}
