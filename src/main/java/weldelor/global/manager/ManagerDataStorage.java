/*
 * Keeps an ordered Vector of ManagerData records, each numbered by its position when added, and
 * remembers the most recently added one in theManagerData. createNewManager and addClientData
 * append a record and then rebuild managerDataArray and managerConnectionArray, two snapshot
 * arrays that callers read for fast indexed access. Sending messages, clearing time-sync flags and
 * the all-synced check act on theManagerData alone rather than walking the Vector. Teardown comes
 * in three strengths: dropping references only, calling dispose on each record first, or calling
 * disposeAll on each record first.
 */
package weldelor.global.manager;

import weldelor.global.clientData.ClientData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/** The ManagerDataStorage administrates the storage of the managerData and
 * the connections of the attached clientData.<br>
 */
public class ManagerDataStorage {

    /**
     * Named loggers from java.util.logging, fetched in the constructor and set to null by
     * disposal.
     */
    private Logger errorLog;
    private Logger infoLog;

    /**
     * Holds records in creation order, and a record's index equals its idNr, because each new
     * record takes the current size as its number and removal happens only during disposal.
     */
    private Vector managerVector;
    /**
     * Last record appended by createNewManager or addClientData; the send and time-sync methods do
     * nothing while it is null.
     */
    public ManagerData theManagerData ;

    /** standard constructor.<br>
     */
    public ManagerDataStorage() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");

        managerVector = new Vector();
    }

    /** finalize.<br>
     */
    @Override
    protected void finalize() {
        // Runs the same teardown as dispose when the garbage collector reclaims the object.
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
        // Calls dispose on every record before dispose drops the Vector and the loggers.
        disposeAllMembersInThisStorage();
        dispose();
    }

    /** disposeAllMembersObjects.<br>
     */
    public void disposeAllMembersObjects() {
        // Same as disposeAllMembers, except that disposeAll is called on every record.
        disposeAllMembersObjectsInThisStorage();
        dispose();
    }

    private void disposeAllGivenObjects() {
    }

    private void disposeAllCreatedObjects() {
        try {
            if (managerVector!=null) {
                ManagerData managerData;
                // Empties the Vector from the front; null entries are logged but removed like any
                // other, so the loop always ends.
                while (managerVector.size()>0) {
                    managerData = (ManagerData)managerVector.firstElement();
                    if (managerData!=null) {
                        managerVector.removeElementAt(0);
                    } else {
                        errorLog.warning("Error");
                        managerVector.removeElementAt(0);
                    }

                }
                // With the Vector null, later calls to createNewManager, addClientData or getSize
                // cannot work, so dispose must be the last call on this storage.
                managerVector = null;
            }
        } catch (Exception e) {
            errorLog.warning("Error");
        }
        // The loggers are cleared only after the try block, so they can still report failures
        // inside it.
        errorLog = null;
        infoLog = null;
    }

    private void disposeAllMembersInThisStorage() {
        try {
            if (managerVector!=null) {
                ManagerData managerData;
                while (managerVector.size()>0) {
                    managerData = (ManagerData)managerVector.firstElement();
                    if (managerData!=null) {
                        // Each record is disposed before removal; the Vector stays non-null and
                        // empty afterwards, and the snapshot arrays are not rebuilt here.
                        managerData.dispose();
                    } else {
                        errorLog.warning("Error");
                    }
                    managerVector.removeElementAt(0);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

    private void disposeAllMembersObjectsInThisStorage() {
        try {
            if (managerVector!=null) {
                ManagerData managerData;
                while (managerVector.size()>0) {
                    managerData = (ManagerData)managerVector.firstElement();
                    if (managerData!=null) {
                        // Uses disposeAll instead of dispose on each record; removal and logging
                        // are otherwise the same.
                        managerData.disposeAll();
                    } else {
                        errorLog.warning("Error");
                    }
                    managerVector.removeElementAt(0);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

    /** createNewManager.<br>
     * @param idName String
     * @return ManagerData
     */
    public ManagerData createNewManager(String idName) {
        // The new record's ID number is the current size, so with two records stored the next one
        // gets 2 and sits at index 2.
        ManagerData managerData = new ManagerData(managerVector.size(), idName);
        managerVector.addElement(managerData);
        theManagerData = managerData;
        // Both snapshot arrays are rebuilt after every addition so readers see the new record; the
        // connection array reads each record's clientData connection.
        createManagerDataArray();
        createManagerConnectionArray();
        return managerData;
    }

    /**
     * Wraps a client in a new record with an empty ID name and links the two both ways, so each
     * can reach the other; numbering and array rebuilding follow createNewManager.
     */
    public ManagerData addClientData(ClientData newClientData) {
        
        ManagerData managerData = new ManagerData(managerVector.size(), "");
        managerData.setClientData(newClientData);
        newClientData.setManagerData(managerData);
        managerVector.addElement(managerData);
        theManagerData = managerData;
        createManagerDataArray();
        createManagerConnectionArray();
        return managerData;
    }
    
    /** getIDNrforManagerWithIDName.<br>
     * @param idName String
     * @return int ID number
     */
    private int getIDNrforManagerWithIDName(String idName) {
        // Case-insensitive linear search. Because i is incremented once more after the match, i-1
        // is the matching index: a match at index 2 leaves i at 3 and returns 2.
        if (managerVector.isEmpty()) return -1;
        ManagerData managerData = null;
        int i = 0;
        boolean found = false;
        while ((i<managerVector.size())&&(!found)) {
            managerData = (ManagerData)managerVector.elementAt(i);
            if (managerData.idName.equalsIgnoreCase(idName)) found = true;
            i++;
        }
        if (!found) return -1;
        return i-1;
    }
    
    /** getManagerWithIDNr.<br>
     * @param idNr int
     * @return ManagerData
     */
    private ManagerData getManagerWithIDNr(int idNr) {
        // Once found is set, the loop keeps running but no longer overwrites managerData, so the
        // first record with that number is returned.
        if (managerVector.isEmpty()) return null;
        ManagerData managerData  = null;
        boolean found = false;
        for (int i=0; i<managerVector.size(); i++) {
            if (!found) {
                managerData = (ManagerData)managerVector.elementAt(i);
                if (managerData.idNr==idNr) found = true;
            }
        }
        if (!found) return null;
        return managerData;
    }

    /** getManagerWithIDName.<br>
     * @param idName String
     * @return ManagerData
     */
    private ManagerData getManagerWithIDName(String idName) {
        // Same pattern as the ID-number search, matching names case-insensitively.
        if (managerVector.isEmpty()) return null;
        ManagerData managerData  = null;
        boolean found = false;
        for (int i=0; i<managerVector.size(); i++) {
            if (!found) {
                managerData = (ManagerData) managerVector.elementAt(i);
                if (managerData.idName.equalsIgnoreCase(idName)) found = true;
            }
        }
        if (!found) return null;
        return managerData;
    }

    /** getIDNrsFromIDNames.<br>
     * @param idNames String
     * @return int[]
     */
    private int[] getIDNrsFromIDNames(String idNames) {
        // Names are upper-cased and split on spaces and commas, and unknown names are dropped. For
        // "alpha, bogus beta" with alpha at 0 and beta at 3, the result is {0, 3}.
        StringTokenizer tokens = new StringTokenizer(idNames.toUpperCase(), " ,");
        int nrOfTokens = tokens.countTokens();
        int[] foundIdNrs = new int[nrOfTokens];
        int count = 0;
        String token;
        int idNr;
        for (int i=0; i<nrOfTokens; i++) {
            token = tokens.nextToken();
            idNr = getIDNrforManagerWithIDName(token);
            if (idNr>-1) {
                foundIdNrs[count] = idNr;
                count++ ;
            }
        }
        // Copies only the matched numbers into an array of exactly that length.
        int[] idNrs = new int[count];
        for (count=0; count<idNrs.length; count++) {
            idNrs[count] = foundIdNrs[count];
        }
        return idNrs;
    }

    /**
     * Each hashtable becomes a new record, appended with the current size as its ID number; the
     * snapshot arrays are not rebuilt here.
     */
    private void parseVectorContainingManagerDataHashtables(Vector vector) {
        ManagerData managerData;
        for (int i=0; i<vector.size(); i++) {
            managerData = new ManagerData();
            managerData.setManagerData(managerVector.size(), (Hashtable) vector.elementAt(i));
            managerVector.addElement(managerData);
        }
    }

    /** getAllManagerDatas.<br>
     * @return ManagerData[]
     */
    private ManagerData[] getAllManagerDatas() {
        try {
            ManagerData managerData;
            ManagerData[] managerDataArray;
            // Copying while holding the Vector's lock gives a consistent snapshot against other
            // code that also locks it; any exception yields an empty array.
            synchronized (managerVector) {
                managerDataArray = new ManagerData[managerVector.size()];
                for (int i=0; i<managerVector.size(); i++) {
                    managerData = (ManagerData) managerVector.elementAt(i);
                    managerDataArray[i] = managerData;
                }
            }
            return managerDataArray;
        } catch (Exception e) {
            errorLog.warning("Error:\n"+e);
            return new ManagerData[0];
        }
    }

    /** sendMessageToAllManagers.<br>
     * <br>
     * @param message Message - Message to send
     */
    public void sendMessageToAllManagers(Message message) {
        try {

            if (theManagerData!=null) {
                // Builds a copy of the message that keeps its sender, module and type, uses the
                // current client's ID number as receiver and carries a clone of the hashtable, so
                // later changes to the caller's table don't reach the queued copy.
                theManagerData.clientData.getConnection().putMessageInSendQueueHT(new Message(message.senderIDNr, theManagerData.clientData.getIDNr(), message.receiverModuleIDNr, message.messageTypeIDNr, (Hashtable) message.ht.clone()));
            }

        } catch (Exception e) {
            errorLog.warning("Error");
            e.printStackTrace();
        }
    }

    public void sendMessageXMLToAllManagers(Message message) {
        try {

            if (theManagerData!=null) {
                // The caller's Message object is queued as it is, with no copy and no new
                // receiver.
                theManagerData.clientData.getConnection().putMessageInSendQueueHT(message);
            }

        } catch (Exception e) {
            errorLog.warning("Error");
            e.printStackTrace();
        }
    }

    /**
     * Only the current record's flag is cleared.
     */
    public void setAllManagersTimeSyncFalse() {
        if (theManagerData!=null) {
            theManagerData.timeSync = false;
        }
    }

    /** isAllManagersTimeSync.<br>
     * @return boolean - false if there is no manager or an operational manager is not time synchronized
     */
    public boolean isAllManagersTimeSync() {
        // Returns false only when there is no current record, or when that record is operational
        // but not synced. A record that is not operational counts as synced.
        if (theManagerData!=null) {
            if (theManagerData.isOperational&&!theManagerData.timeSync) {
                return false;
            } else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts all stored records, including any added from hashtables.
     */
    public int getSize() {return managerVector.size();}

    //*******************************************
    //fast data access

    public transient ManagerData[] managerDataArray = new ManagerData[0];

    /**
     * Replaces the array with a fresh copy rather than changing it in place, so a reader still
     * holding the old array sees unchanged contents.
     */
    public void createManagerDataArray() {
        managerDataArray = new ManagerData[managerVector.size()];
        for (int i=0; i<managerVector.size(); i++) {
            managerDataArray[i] = (ManagerData) managerVector.elementAt(i);
        }
    }

        //*******************************************
    //fast data access

    public transient ConnectionInterface[] managerConnectionArray = new ConnectionInterface[0];

    /**
     * One connection per record, at the same index as in managerDataArray.
     */
    public void createManagerConnectionArray() {
        managerConnectionArray = new ConnectionInterface[managerVector.size()];
        for (int i=0; i<managerVector.size(); i++) {
            managerConnectionArray[i] = ((ManagerData) managerVector.elementAt(i)).clientData.getConnection();
        }
    }

}
