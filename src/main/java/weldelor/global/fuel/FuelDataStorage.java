package weldelor.global.fuel;

import java.io.Serializable;
import java.util.Vector;

/**
 * <p>
 * Title: Fuel Data Storage
 * </p>
 *
 * <p>
 * Description: This class contains all fuel in the session. Each fuel has one
 * fuel IDNr, which is its index in the storage. If a fuel with a requested
 * IDNr does not exist in the session it will be created.
 * </p>
 */
public class FuelDataStorage implements Serializable {

    // All the fuel in one vector storage:
    public Vector fuelDataVector;

    /**
     * Each stored fuel's IDNr equals its index in fuelDataVector. The insert methods keep this by
     * appending at size() or replacing at the IDNr.
     */
    public FuelDataStorage() {
        fuelDataVector = new Vector();
    }

    public void doInit() {
    }

    /**
     * This method will be done when the Garbage Collector has found out that
     * this object is not used any more.
     */
    @Override
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * This method will close all the objects created inside this class and all
     * objects given to this class which are created by others.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * This method will close all the stored fuel and then close this storage.
     */
    public void closeAllMembers() {
        closeAllMembersInThisStorage();
        close();
    }

    /**
     * This method will close all the objects given to this class which are
     * created by others.
     */
    private void closeAllGivenObjects() {
    }

    /**
     * This method will remove all the stored fuel and release the storage.
     */
    private void closeAllCreatedObjects() {
        // Entries are removed here without being closed; closeAllMembers closes them first. After
        // this, fuelDataVector is null, so insert and size calls on this storage will throw.
        try {
            if (fuelDataVector != null) {
                while (fuelDataVector.size() > 0) {
                    fuelDataVector.removeElementAt(0);
                }
                fuelDataVector = null;
            }
        } catch (Exception e) {
        }
        allFuelDatasInTheSession = null;
    }

    /**
     * Each fuel is closed before removal. Null entries are removed as well, so the loop ends with
     * an empty vector.
     */
    private void closeAllMembersInThisStorage() {
        try {
            if (fuelDataVector != null) {
                while (fuelDataVector.size() > 0) {
                    FuelData fuelData = (FuelData) fuelDataVector.firstElement();
                    if (fuelData != null) {
                        fuelData.close();
                    }
                    fuelDataVector.removeElementAt(0);
                }
            }
        } catch (Exception e) {
        }
    }

    public void removeAllFuels() {
        // Both removeAllFuels and clearFuelDataStorage leave an empty lookup cache and an empty
        // vector; only the order differs.
        allFuelDatasInTheSession = new FuelData[0];
        fuelDataIDNamesArray = new String[0];
        closeAllMembersInThisStorage();
    }

    public void clearFuelDataStorage() {
        closeAllMembersInThisStorage();
        allFuelDatasInTheSession = new FuelData[0];
        fuelDataIDNamesArray = new String[0];
    }

    // All Fuels transient:
    private transient FuelData[] allFuelDatasInTheSession = new FuelData[0];
    public transient String[] fuelDataIDNamesArray = new String[0];

    /**
     * The name lookups read these arrays, not the vector, so every change to the vector must be
     * followed by this call. They are transient and are not restored by deserialization, so call
     * this after loading.
     */
    public void setAllFuelDatasInTheSession() {
        allFuelDatasInTheSession = new FuelData[fuelDataVector.size()];
        fuelDataIDNamesArray = new String[fuelDataVector.size()];
        for (int i = 0; i < fuelDataVector.size(); i++) {
            allFuelDatasInTheSession[i] = (FuelData) fuelDataVector.elementAt(i);
            fuelDataIDNamesArray[i] = allFuelDatasInTheSession[i].getIDName();
        }
    }

    public FuelData[] getAllFuelDataInTheSession() {
        return allFuelDatasInTheSession;
    }

    // ******************************************************
    // *                      Fuel                           *
    // ******************************************************
    // *****************Insert, Get, Set Functions*************
    public FuelData insertNewFuelData(int idNr, String idName) {
        FuelData fuelData = null;
        // An existing fuel keeps its object and only gets the new name. Any entry within range
        // counts as existing, including filler entries.
        if (existFuelDataWithIDNr(idNr)) {
            fuelData = getFuelDataWithIDNr(idNr);
            fuelData.setIDName(idName);
        } else {
            fuelData = new FuelData(idNr, idName);
            fuelDataVector.addElement(fuelData);
        }
        setAllFuelDatasInTheSession();
        return fuelData;
    }

    public FuelData insertNewFuelDataWithNoIDNr(FuelData fuelData) {
        fuelData.setIDNr(fuelDataVector.size());
        fuelDataVector.addElement(fuelData);
        setAllFuelDatasInTheSession();
        return fuelData;
    }

    public FuelData insertNewFuelDataWithIDNr(FuelData fuelData) {
        // Each call appends one filler with an empty name, then recurses. Example: size 2 and IDNr
        // 5 adds fillers 2, 3 and 4, then appends at 5. The cache is rebuilt only at that final
        // append.
        if (fuelData.getIDNr() > fuelDataVector.size()) {
            // Fill the gap with empty fuel until the IDNr is reached
            FuelData newFuelData = new FuelData();
            newFuelData.setIDNr(fuelDataVector.size());
            fuelDataVector.addElement(newFuelData);
            return insertNewFuelDataWithIDNr(fuelData);
        } else if (fuelData.getIDNr() == fuelDataVector.size()) {
            fuelDataVector.addElement(fuelData);
            setAllFuelDatasInTheSession();
            return fuelData;
        } else {
            // An IDNr below size replaces the entry at that index, keeping the index equal to the
            // IDNr.
            fuelDataVector.remove(fuelData.getIDNr());
            fuelDataVector.insertElementAt(fuelData, fuelData.getIDNr());
            setAllFuelDatasInTheSession();
            return fuelData;
        }
    }

    public boolean existFuelDataWithIDNr(int idNr) {
        if (idNr == -1) {
            return false;
        }
        if (fuelDataVector.size() <= idNr) {
            return false;
        }
        return true;
    }

    public boolean existFuelDataWithName(String idName) {
        // Names match case-insensitively and the first match wins; no match gives false, -1 or
        // null in the lookups below.
        for (int i = 0; i < allFuelDatasInTheSession.length; i++) {
            if (allFuelDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
                return true;
            }
        }
        return false;
    }

    public int getIDNr(String idName) {
        for (int i = 0; i < allFuelDatasInTheSession.length; i++) {
            if (allFuelDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
                return allFuelDatasInTheSession[i].getIDNr();
            }
        }
        return -1;
    }

    public FuelData getFuelDataWithName(String idName) {
        for (int i = 0; i < allFuelDatasInTheSession.length; i++) {
            if (allFuelDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
                return allFuelDatasInTheSession[i];
            }
        }
        return null;
    }

    public FuelData getFuelDataWithIDNr(int idNr) {
        if (idNr == -1) {
            return null;
        }
        // Create empty fuel up to the requested IDNr
        while (fuelDataVector.size() <= idNr) {
            insertNewFuelData(fuelDataVector.size(), "");
        }
        return allFuelDatasInTheSession[idNr];
    }

    public String getFuelIDNameWithIDNr(int idNr) {
        // Unlike getFuelDataWithIDNr, this never creates fuel; the IDNr must already be in the
        // cache.
        if (idNr == -1) {
            return "";
        }
        return allFuelDatasInTheSession[idNr].getIDName();
    }

    /**
     * Same lookup as getIDNr.
     */
    public int getFuelIDNrForFuelWithIDName(String idName) {
        for (int i = 0; i < allFuelDatasInTheSession.length; i++) {
            if (allFuelDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
                return allFuelDatasInTheSession[i].getIDNr();
            }
        }
        return -1;
    }

    public int size() {
        return fuelDataVector.size();
    }

    public void printVector() {
        if (!fuelDataVector.isEmpty()) {
            FuelData fuelData = null;
            for (int i = 0; i < size(); i++) {
                fuelData = (FuelData) fuelDataVector.elementAt(i);
                System.out.println(fuelData.getIDName() + " : " + fuelData.getIDNr());
            }
        }
    }
}
