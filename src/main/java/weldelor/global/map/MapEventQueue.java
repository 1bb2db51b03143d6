/*
 * A first-in, first-out buffer of MapEvent objects backed by a Vector: insert appends at the end
 * and getNext removes from the front. The loggers stay null until initLoggers is called, and only
 * the disposal paths use them.
 */
package weldelor.global.map;

import java.util.Vector;
import java.util.logging.Logger;

/** queue for buffering MapEvent objects.<br>
 *
 */
public class MapEventQueue {

    private Logger errorLog;
    private Logger infoLog;

    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    private Vector queue = new Vector();

    /** insert an event into the queue.<br>
     * @param event MapEvent
     */
    public void insert(MapEvent event) {
        // A null event can be queued, and getNext then returns null, the same value it returns for
        // an empty queue.
        queue.addElement(event);
    }

    /** get next MapEvent in queue.<br>
     * @return MapEvent - next event, or null if the queue is empty
     */
    public MapEvent getNext() {
        MapEvent event = null;
        // Taking from the front keeps insertion order: after inserting A then B, getNext returns
        // A, then B, then null.
        if (queue.size()>0) {
            event = (MapEvent) queue.firstElement();
            queue.removeElementAt(0);
        }
        return event;
    }

    /** finalize.<br>
     */
    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /** dispose.<br>
     */
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /** disposeAllMembers.<br>
     */
    public void disposeAllMembers() {
        disposeAllMembersInThisStorage();
        dispose();
    }

    private void disposeAllGivenObjects() {
    }

    private void disposeAllCreatedObjects() {
        try {
            if (queue!=null) {
                MapEvent mapEvent;
                while (queue.size()>0) {
                    mapEvent = (MapEvent)queue.firstElement();
                    if (mapEvent!=null) {
                        queue.removeElementAt(0);
                    } else {
                        errorLog.warning("Error");
                        queue.removeElementAt(0);
                    }

                }
                // After dispose the queue is null, so insert and getNext must not be called again.
                queue = null;
            }
        } catch (Exception e) {
            errorLog.warning("Error");
        }
        errorLog = null;
        infoLog = null;
    }

    private void disposeAllMembersInThisStorage() {
        try {
            if (queue!=null) {
                MapEvent mapEvent;
                while (queue.size()>0) {
                    mapEvent = (MapEvent)queue.firstElement();
                    if (mapEvent!=null) {
                        // Each event is closed, which clears its fields, before it is removed; the
                        // queue stays usable unless dispose follows, as it does in
                        // disposeAllMembers.
                        mapEvent.close();
                    } else {
                        errorLog.warning("Error");
                    }
                    queue.removeElementAt(0);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

}
