/*
 * Keeps an in-memory list of AssignmentData entries and finds them by ID number, name, location
 * number or map position. Each search is a linear scan that returns the first match. New entries
 * get ID numbers from a counter that climbs past any number already in the list.
 * insertNewAssignmentData either appends an entry or renames the one already holding that number,
 * and records the result as the last created. Two shutdown paths exist: one closes every member
 * before removing it, the other only removes members and then drops the list itself, which all
 * lookups need to still exist.
 */
package weldelor.global.assignment;

import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;

/** Storage for assignments.
 */

public class AssignmentDataStorage implements Serializable {

    /**
     * Holds the AssignmentData objects in insertion order; every method below casts elements to
     * AssignmentData, so nothing else may be added.
     */
    private Vector assignmentDataVector;       // all assignments

    public void initLoggers() {
    }


    public AssignmentDataStorage() {
        assignmentDataVector = new Vector();
        initLoggers();
    } // constructor


    public void doInit() {
    } // doInit

    /**
     * Runs the same release steps as close if the garbage collector finalizes this object.
     */
    @Override
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    } // finalize


    /**
     * Removes all entries without calling close on them and then sets the list to null.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    } // close


    /**
     * Members are closed first because close would otherwise discard them before they could be
     * closed; afterwards the list is dropped as well.
     */
    public void closeAllMembers() {
        closeAllMembersInThisStorage();
        close();
    } // closeAllMembers


    private void closeAllGivenObjects() {
        // for objects that are filled from outside
    } // closeAllGivenObjects


    /**
     * Removes entries from the front one at a time without closing them; a null entry is reported
     * and removed like any other.
     */
    private void closeAllCreatedObjects() {
        try {
            if (assignmentDataVector != null) {
                AssignmentData assignmentData = null;

                while (assignmentDataVector.size() > 0) {
                    assignmentData = (AssignmentData) assignmentDataVector.firstElement();
                    if (assignmentData != null) {
                        assignmentDataVector.removeElementAt(0);
                    } else {
                        System.out.println("Error AssignmentDataStorage.closeAllCreatedObjects");
                        assignmentDataVector.removeElementAt(0);
                    } // if else
                } // while (assignmentDataVector.size() > 0)
                // Leaves the storage without a list; every method below that reads the list
                // requires that this has not happened yet.
                assignmentDataVector = null;
            } // if assignmentDataVector != null
        } catch (Exception e) {
            // An exception here ends the loop, so the list may be left partly emptied and not set
            // to null.
            System.out.println("Error AssignmentDataStorage.closeAllCreatedObjects");
        } // try
    } // closeAllCreatedObjects


    /**
     * Calls close on each member and removes it from the front, leaving an empty list that can
     * still take new entries.
     */
    private void closeAllMembersInThisStorage() {
        AssignmentData assignmentData;
        try {
            if (assignmentDataVector != null) {
                while (assignmentDataVector.size() > 0) {
                    assignmentData = (AssignmentData) assignmentDataVector.firstElement();
                    if (assignmentData != null) {
                        assignmentData.close();
                    } else {
                        System.out.println("Error AssignmentDataStorage.closeAllMembersInThisStorage");
                    } // if else
                    // Removal follows the null check in both branches, so null entries are dropped
                    // too and the loop always shrinks the list, unless close throws and the catch
                    // below ends it.
                    assignmentDataVector.removeElementAt(0);
                } // while (assignmentDataVector.size() > 0)
            } // if assignmentDataVector != null
        } catch (Exception e) {
            System.out.println("Error AssignmentDataStorage.closeAllMembersInThisStorage");
        } // try
    } // closeAllMembersInThisStorage


    /**
     * Same effect as close: entries are removed without being closed and the list is dropped.
     */
    public void clearAssignmentDataStorage() {
        close();
    } // clearAssignmentDataStorage


    /**
     * -1 returns null at once; otherwise the first entry whose static ID number matches is removed
     * and returned, or null comes back with the list unchanged.
     */
    public AssignmentData removeAssignmentDataWithIDNr(int assignmentIDNr) {
        if (assignmentIDNr == -1) {
            return null;
        } // if ...

        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.staticData.getIDNr() == assignmentIDNr) {
                assignmentDataVector.removeElementAt(counter);
                return assignmentData;
            } // if ...
        } // for counter
        return null;
    } // removeAssignmentDataWithIDNr


    /**
     * Unlike clearAssignmentDataStorage, this closes each entry and keeps the list, so new
     * assignments can be inserted afterwards.
     */
    public void removeAllAssignments() {
        closeAllMembersInThisStorage();
    } // removeAllAssignments


    /**
     * Only ever grows; ID numbers passed explicitly to insertNewAssignmentData do not move it, and
     * a number already passed is not handed out again even after its entry is removed.
     */
    private int lastUsedIDNr = 0;  // 0 means no ID-Nr used so far

    /**
     * Advances lastUsedIDNr until no entry holds that number. Example: with the counter at 0 and
     * entries 1 and 2 present, it tries 1, then 2, both taken, and returns 3; the counter stays at
     * 3 for the next call.
     */
    private int getNewIDNr() {
        boolean foundNewValidIDNr = false;
        boolean existIDNr = false;
        AssignmentData assignmentData;
        while (!foundNewValidIDNr) {
            lastUsedIDNr++;
            existIDNr = false;
            // test if already used
            for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
                assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
                if (assignmentData.staticData.getIDNr() == lastUsedIDNr) {
                    existIDNr = true;
                    // Jumps the counter to the end so the scan stops at the first match.
                    counter = assignmentDataVector.size();
                } // if ...
            } // for counter
            if (!existIDNr) {
                foundNewValidIDNr = true;
            } // if ...
        } // while
        return lastUsedIDNr;
    } // getNewIDNr


    /**
     * -1 is never reported as present; any other number is compared with getIDNr of each entry.
     */
    public boolean existAssignmentDataWithIDNr(int assignmentIDNr) {
        if (assignmentIDNr == -1) {
            return false;
        } // if ...
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.getIDNr() == assignmentIDNr) {
                return true;
            } // if ...
        } // for counter
        return false;
    } // existAssignmentDataWithIDNr


    private AssignmentData lastCreatedAssignmentData = null;

    /**
     * Draws a fresh number from getNewIDNr before delegating, so this overload always appends a
     * new entry rather than renaming one.
     */
    public AssignmentData insertNewAssignmentData(String assignmentIDName) {
        return insertNewAssignmentData(getNewIDNr(), assignmentIDName);
    } // insertNewAssignmentData


    /**
     * Any number from 0 up is used as given: an existing entry with that number keeps its object
     * and only takes the new name, otherwise a new entry is appended. Negative numbers fall back
     * to the overload that draws a fresh number. Example: inserting (5, "A") and then (5, "B")
     * leaves one entry, number 5, named B.
     */
    public AssignmentData insertNewAssignmentData(int assignmentIDNr, String assignmentIDName) {
        AssignmentData assignmentData;
        if (assignmentIDNr > -1) {
            if (existAssignmentDataWithIDNr(assignmentIDNr)) {
                assignmentData = getAssignmentDataWithIDNr(assignmentIDNr);
                assignmentData.staticData.setIDName(assignmentIDName);
            } else {
                assignmentData = new AssignmentData(assignmentIDNr, assignmentIDName);
                assignmentDataVector.addElement(assignmentData);
            } // if ...
        } else {
            assignmentData = insertNewAssignmentData(assignmentIDName);
        } // if ...
        // Recorded in both branches, so a renamed existing entry also counts as last created.
        lastCreatedAssignmentData = assignmentData;
        return assignmentData;
    } // insertNewAssignmentData


    public AssignmentData getAssignmentDataLastCreated() {
        return lastCreatedAssignmentData;
    } // getAssignmentDataLastCreated


    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for positions outside 0 to size()-1.
     */
    public AssignmentData elementAt(final int counter) {
        return (AssignmentData) assignmentDataVector.elementAt(counter);
    } // elementAt


    /**
     * Case-insensitive name match where the first hit wins, -1 when none matches; unlike
     * getAssignmentIDNrForAssignmentWithIDName, the argument is not trimmed.
     */
    public int getIDNr(String assignmentIDName) {
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.staticData.getIDName().equalsIgnoreCase(assignmentIDName)) {
                return assignmentData.getIDNr();
            } // if ...
        } // for counter
        return -1;
    } // getIDNr


    public AssignmentData getAssignmentDataWithName(String assignmentIDName) {
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.staticData.getIDName().equalsIgnoreCase(assignmentIDName)) {
                return assignmentData;
            } // if ...
        } // for counter
        return null;
    } // getAssignmentDataWithName


    /**
     * Returns the first entry whose dynamic location number equals the argument, or null.
     */
    public AssignmentData getAssignmentDataAtLocation(final int locationRealIDNr) {
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.dynamicData.getLocationRealIDNr() == locationRealIDNr) {
                return assignmentData;
            } // if ...
        } // for counter
        return null;
    } // getAssignmentDataAtLocation


    /**
     * Both the location number and a case-sensitive name prefix must match; an empty prefix
     * matches every name.
     */
    public AssignmentData getAssignmentDataAtLocationThatIDNameStartsWith(final int locationRealIDNr, final String idNameBeginsWith) {
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.dynamicData.getLocationRealIDNr() == locationRealIDNr && assignmentData.staticData.getIDName().startsWith(idNameBeginsWith)) {
                return assignmentData;
            } // if ...
        } // for counter
        return null;
    } // getAssignmentDataAtLocationThatIDNameStartsWith


    /**
     * Compares x and y of each entry's real position with the given point and returns the first
     * match or null.
     */
    public AssignmentData getAssignmentDataAtPos(final Point posInMap) {
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.dynamicData.getPosReal().x == posInMap.x &&
                    assignmentData.dynamicData.getPosReal().y == posInMap.y) {
                return assignmentData;
            } // if ...
        } // for counter
        return null;
    } // getAssignmentDataAtPos


    /**
     * Position must match exactly and the name must start with the prefix, compared
     * case-sensitively.
     */
    public AssignmentData getAssignmentDataAtPosThatIDNameStartsWith(final Point posInMap, final String idNameBeginsWith) {
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.dynamicData.getPosReal().x == posInMap.x &&
                    assignmentData.dynamicData.getPosReal().y == posInMap.y &&
                    assignmentData.staticData.getIDName().startsWith(idNameBeginsWith)) {
                return assignmentData;
            } // if ...
        } // for counter
        return null;
    } // getAssignmentDataAtPosThatIDNameStartsWith


    /**
     * Only -1 is rejected up front; other negative numbers are searched for like any other value.
     */
    public AssignmentData getAssignmentDataWithIDNr(int assignmentIDNr) {
        if (assignmentIDNr == -1) {
            return null;
        } // if ...
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.staticData.getIDNr() == assignmentIDNr) {
                return assignmentData;
            } // if ...
        } // for counter
        return null;
    } // getAssignmentDataWithIDNr


    /**
     * Returns an empty string both for any negative number and when no entry matches, so callers
     * cannot tell the two cases apart.
     */
    public String getAssignmentIDNameWithIDNr(int assignmentIDNr) {
        if (assignmentIDNr < 0) {
            return "";
        } // if ...
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.staticData.getIDNr() == assignmentIDNr) {
                return assignmentData.staticData.getIDName();
            } // if ...
        } // for counter
        return "";
    } // getAssignmentIDNameWithIDNr


    /**
     * Trims surrounding whitespace first, so " alpha " finds an entry named ALPHA; the argument
     * must not be null because trim is called on it.
     */
    public int getAssignmentIDNrForAssignmentWithIDName(String assignmentIDName) {
        assignmentIDName = assignmentIDName.trim();
        AssignmentData assignmentData;
        for (int counter = 0; counter < assignmentDataVector.size(); counter++) {
            assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
            if (assignmentData.staticData.getIDName().equalsIgnoreCase(assignmentIDName)) {
                return assignmentData.getIDNr();
            } // if ...
        } // for counter
        return -1;
    } // getAssignmentIDNrForAssignmentWithIDName


    public int size() {
        return assignmentDataVector.size();
    } // size


    /**
     * Prints one line per entry as index:ID:name between a header, which also shows the count, and
     * a footer.
     */
    public void printVector() {
        System.out.println("AssignmentDataStorage.Print: Start-------------" + size());
        if (!assignmentDataVector.isEmpty()) {
            AssignmentData assignmentData = null;

            for (int counter = 0; counter < size(); counter++) {
                assignmentData = (AssignmentData) assignmentDataVector.elementAt(counter);
                System.out.println(counter + ":" + assignmentData.getIDNr() + ":" + assignmentData.staticData.getIDName());
            } // for counter
        } // if not empty

        System.out.println("AssignmentDataStorage.Print: End---------------");
    } // printVector


} // class
