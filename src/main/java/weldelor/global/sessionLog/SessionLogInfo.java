/*
 * Same shape as SessionLogData: a log type code string and a raw HashMap held by reference, both
 * set to null by dispose or when the object is finalized.
 */
package weldelor.global.sessionLog;

import java.io.Serializable;
import java.util.HashMap;

public class SessionLogInfo implements Serializable {

    public String logTypeIDSt;
    public HashMap hashMap;

    /**
     * Keeps the caller's map, not a copy, so later changes to that map show here.
     */
    public SessionLogInfo(String logTypeIDSt, HashMap hashMap) {
        this.logTypeIDSt = logTypeIDSt;
        this.hashMap = hashMap;
    }

    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }


    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }


    private void disposeAllGivenObjects() {
        hashMap = null;
        logTypeIDSt = null;
    }


    private void disposeAllCreatedObjects() {
    }

}
