/*
 * Serializable record pairing a log type code string with a raw HashMap of logged values; it is
 * what SessionLogInterface.log receives, and dispose or finalization drops both references.
 */
package weldelor.global.sessionLog;

import java.io.Serializable;
import java.util.HashMap;

public class SessionLogData implements Serializable
{

    // id of the log type as String
    public String logTypeIDSt;
    /**
     * Held by reference; serializing this record works only if every key and value in the map is
     * serializable too.
     */
    public HashMap hashMap;

    public SessionLogData(String logTypeIDSt, HashMap hashMap)
    {
        this.logTypeIDSt = logTypeIDSt;
        this.hashMap = hashMap;
    }

    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }


    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }


    private void disposeAllGivenObjects()
    {
        hashMap = null;
        logTypeIDSt = null;
    }


    private void disposeAllCreatedObjects()
    {
    }

}
