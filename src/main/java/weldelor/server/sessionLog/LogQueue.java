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

    /** The oldest event, or null when the queue is empty. */
    public synchronized SessionLogData getNext() {
        return (queue == null || queue.isEmpty()) ? null : queue.removeFirst();
    }

    public synchronized boolean isEmpty() {
        return queue == null || queue.isEmpty();
    }

    public synchronized void disposeAllMembers() {
        queue = null;
    }
}
