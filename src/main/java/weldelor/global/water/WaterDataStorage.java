/*
 * Keeps a session's water items in a Vector whose index serves as each item's ID number, plus two
 * transient arrays of the items and their names that every insert rebuilds through
 * setAllWaterDatasInTheSession. Lookups by ID number index the Vector or the item array, while
 * lookups by name scan the item array case-insensitively. close drops the Vector without closing
 * the items, closeAllMembers closes them first, and removeAllWaters empties the storage but keeps
 * it usable.
 */
package weldelor.global.water;

import java.io.Serializable;
import java.util.Vector;

public class WaterDataStorage implements Serializable {

    public WaterDataStorage() {
        waterDataVector = new Vector();
    }

    public void doInit() {
    }

    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * Items are closed first because close sets waterDataVector to null, after which they could no
     * longer be reached.
     */
    public void closeAllMembers() {
        closeAllMembersInThisStorage();
        close();
    }

    private void closeAllGivenObjects() {
    }

    /**
     * Drops the items without calling their close and nulls the Vector and the item array, so
     * size, the inserts and name lookups then throw a NullPointerException.
     */
    private void closeAllCreatedObjects() {
        try {
            if (waterDataVector != null) {
                while (waterDataVector.size() > 0) {
                    waterDataVector.removeElementAt(0);
                }
                waterDataVector = null;
            }
        } catch (Exception ex) {
        }
        allWaterDatasInTheSession = null;
    }

    /**
     * Closes and removes items from the front until the Vector is empty; an exception from a close
     * or a non-WaterData element silently ends the loop and leaves the remaining items in place.
     */
    private void closeAllMembersInThisStorage() {
        try {
            if (waterDataVector != null) {
                while (waterDataVector.size() > 0) {
                    WaterData waterData = (WaterData) waterDataVector.firstElement();
                    if (waterData != null) {
                        waterData.close();
                    }
                    waterDataVector.removeElementAt(0);
                }
            }
        } catch (Exception ex) {
        }
    }

    public void removeAllWaters() {
        // Reset the snapshot before emptying the Vector so name lookups find nothing.
        // waterDataIDNamesArray is emptied as well.
        allWaterDatasInTheSession = new WaterData[0];
        waterDataIDNamesArray = new String[0];
        // Unlike close, the Vector object is kept, so inserts work again right after this call.
        closeAllMembersInThisStorage();
    }

    public void clearWaterDataStorage() {
        allWaterDatasInTheSession = new WaterData[0];
        waterDataIDNamesArray = new String[0];
        closeAllMembersInThisStorage();
    }

    public Vector waterDataVector;
    /**
     * Transient, so after deserialization both arrays are null rather than empty, and name lookups
     * throw a NullPointerException until setAllWaterDatasInTheSession runs.
     */
    private transient WaterData allWaterDatasInTheSession[] = new WaterData[0];
    public transient String waterDataIDNamesArray[] = new String[0];

    public void setAllWaterDatasInTheSession() {
        allWaterDatasInTheSession = new WaterData[waterDataVector.size()];
        waterDataIDNamesArray = new String[waterDataVector.size()];
        for (int i = 0; i < waterDataVector.size(); i++) {
            allWaterDatasInTheSession[i] = (WaterData) waterDataVector.elementAt(i);
            waterDataIDNamesArray[i] = allWaterDatasInTheSession[i].getIDName();
        }
    }

    /**
     * Returns the array itself; a caller holding it keeps the old contents after the next insert,
     * since rebuilding swaps in a new array.
     */
    public WaterData[] getAllWaterDataInTheSession() {
        return allWaterDatasInTheSession;
    }

    /**
     * An ID number below the Vector size only renames the item at that index; any other number,
     * including -1, creates an item that is appended at the end whatever its number.
     */
    public WaterData insertNewWaterData(int idNr, String idName) {
        WaterData waterData;
        if (existWaterDataWithIDNr(idNr)) { // we have waterData -> use this
            waterData = getWaterDataWithIDNr(idNr);
            waterData.setIDName(idName);            // update name
            setAllWaterDatasInTheSession();
        } else {                    // new waterData -> create it
            waterData = new WaterData(idNr, idName);
            waterDataVector.addElement(waterData);      // add it to the vector
            setAllWaterDatasInTheSession();
        }

        return waterData;
    }

    public WaterData insertNewWaterDataWithNoIDNr(WaterData waterData) {

        waterData.setIDNr(waterDataVector.size());
        waterDataVector.addElement(waterData);      // add it to the vector
        setAllWaterDatasInTheSession();
        return waterData;
    }

    /**
     * Puts the item at the index equal to its ID number. A higher number pads with fresh items
     * numbered by index and recurses, so with two items and ID number 4, items 2 and 3 are added
     * and the call then appends at 4. An equal number appends, and a lower one replaces the old
     * item without closing it.
     */
    public WaterData insertNewWaterDataWithIDNr(WaterData waterData) {

        if (waterData.getIDNr() > waterDataVector.size()) {
            WaterData newWaterData = new WaterData();
            newWaterData.setIDNr(waterDataVector.size());
            waterDataVector.addElement(newWaterData);
            return insertNewWaterDataWithIDNr(waterData);
        } else if (waterData.getIDNr() == waterDataVector.size()) {
            waterDataVector.addElement(waterData);
            setAllWaterDatasInTheSession();
            return waterData;
        } else {
            waterDataVector.remove(waterData.getIDNr());
            waterDataVector.insertElementAt(waterData, waterData.getIDNr());
            setAllWaterDatasInTheSession();
            return waterData;
        }

    }

    public boolean existWaterDataWithIDNr(int idNr) {
        if (idNr == -1)
            return false;

        if (waterDataVector.size() <= idNr)
            return false;

        return true;
    }

    /**
     * Scans the item array, not the Vector, so it sees the items as of the last rebuild; the other
     * name lookups below use the same first-match scan.
     */
    public boolean existWaterDataWithName(String idName) {
        for (int i = 0; i < allWaterDatasInTheSession.length; i++) {
            if (allWaterDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
                return true;
            }
        }
        return false;
    }

    public int getIDNr(String idName) {
        for (int i = 0; i < allWaterDatasInTheSession.length; i++) {
            if (allWaterDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
                return allWaterDatasInTheSession[i].getIDNr();
            }
        }
        return -1;
    }

    public WaterData getWaterDataWithName(String idName) {
        for (int i = 0; i < allWaterDatasInTheSession.length; i++) {
            if (allWaterDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
                return allWaterDatasInTheSession[i];
            }
        }
        return null;
    }

    /**
     * Grows the storage instead of failing: with two items and idNr 4, insertNewWaterData runs for
     * 2, 3 and 4, each call appending an unnamed item and rebuilding the arrays, before index 4 is
     * returned.
     */
    public WaterData getWaterDataWithIDNr(int idNr) {
        if (idNr == -1) return null;
        while (waterDataVector.size() <= idNr) { // fill up with empty water data up to idNr
            insertNewWaterData(waterDataVector.size(), "");
        }
        return allWaterDatasInTheSession[idNr];
    }

    public String getWaterIDNameWithIDNr(int idNr) {
        if (idNr == -1) return "";
        // Does not pad, so an ID number at or beyond the array length throws
        // ArrayIndexOutOfBoundsException.
        return allWaterDatasInTheSession[idNr].getIDName();
    }

    public int getWaterIDNrForWaterWithIDName(String idName) {
        for (int i = 0; i < allWaterDatasInTheSession.length; i++) {
            if (allWaterDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
                return allWaterDatasInTheSession[i].getIDNr();
            }
        }
        return -1;
    }

    public int size() {
        return waterDataVector.size();
    }

    public void printVector() {
        if (!waterDataVector.isEmpty()) {
            WaterData waterData = null;
            for (int i = 0; i < size(); i++) {
                waterData = (WaterData) waterDataVector.elementAt(i);
                System.out.println(waterData.getIDName() + " : " + waterData.getIDNr());
            }
        }
    }
}
