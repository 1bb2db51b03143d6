/*
 * Holds only an error logger, which close, closeAllMembers and finalize all set to null; apart
 * from that logger it holds no state to release.
 */
package weldelor.global.map.layer;

import java.util.logging.Logger;

public class MapLayerMgr {
    private transient Logger errorLog;


    private void initLoggers() {
        this.errorLog = Logger.getLogger("ErrorLog");
    }

    public MapLayerMgr() {
        initLoggers();
    }

    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    public void closeAllMembers() {
        closeAllMembersInThisStorage();
        close();
    }

    private void closeAllGivenObjects() {
    }

    private void closeAllCreatedObjects() {

        errorLog = null;
    }

    private void closeAllMembersInThisStorage()
    {
    }

}
