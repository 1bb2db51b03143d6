/*
 * Keeps VehicleEquipmentData entries in a Vector and mirrors them into a transient array snapshot
 * plus a parallel array of id names, which is rebuilt after every insert. Lookups by name or
 * number read the snapshot, not the vector. Lookup by number indexes the snapshot by position, so
 * an entry's position is expected to equal its idNr, and the storage grows with blank entries when
 * asked for a number past its end. close empties the vector and then sets it, both arrays and the
 * loggers to null, so the storage cannot be used again. closeAllMembers also closes each entry
 * before that.
 */
package weldelor.global.vehicle.equipment;

import java.io.Serializable;
import java.util.Vector;
import java.util.logging.Logger;

public class VehicleEquipmentDataStorage implements Serializable {
        
    //##############################################################
    // logFiles

    private transient Logger errorLog;
    private transient Logger infoLog;
        
    //##############################################################
    // initLoggers
        
    public void initLoggers() {
        // java.util.logging returns the same logger for the same name. Because the fields are
        // transient, this must be called again after deserialization before any error path logs.
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
        
    //##############################################################
    // vehicleEquipmentDataVector
        
    public Vector vehicleEquipmentDataVector;
        
    // constructor
        
    public VehicleEquipmentDataStorage() {
        vehicleEquipmentDataVector = new Vector();
        initLoggers();
    }

    public void doInit() {
        // not used
    }
        
    //##############################################################
    // close

    @Override
    protected void finalize() {  // translate finalize into close
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
        
    /**
     * Removes the entries without closing them. Use closeAllMembers to close each entry as well.
     */
    public void close() {

        closeAllGivenObjects();
        closeAllCreatedObjects();

    }

    public void closeAllMembers() {
        // explicit use to close all the members

        closeAllMembersInThisStorage();
        // Entries are closed and removed first, so close then finds an empty vector and only sets
        // the fields to null.
        close();
    }
        
    private void closeAllGivenObjects() {
        // no given objects to close
    }

    /**
     * Takes the head until the vector is empty. A null element is logged and removed as well, so
     * each pass shrinks the vector and the loop ends. When the vector is already null, as on a
     * second close, only the field resets run.
     */
    private void closeAllCreatedObjects() {
        try {
            // remove all objects
            if (vehicleEquipmentDataVector != null) {
                VehicleEquipmentData vehicleEquipmentData = null;
                while (vehicleEquipmentDataVector.size() > 0) {
                    vehicleEquipmentData = (VehicleEquipmentData) vehicleEquipmentDataVector.firstElement();
                    if (vehicleEquipmentData != null) {
                        // deleting the vehicle equipment data
                        vehicleEquipmentDataVector.removeElementAt(0);
                    }
                    else {
                        errorLog.warning("Error");
                        vehicleEquipmentDataVector.removeElementAt(0);
                    }
                }
                // After this, size, insert and every lookup throw NullPointerException.
                vehicleEquipmentDataVector = null;
            }
        }
        catch(Exception e) {
            errorLog.warning("Error");
        }
            
        // free arrays
        allVehicleEquipmentDatasInTheSession = null;
        vehicleEquipmentDataIDNamesArray = null;
                    
        // logger
        errorLog = null;
        infoLog = null;
    }
        
    /**
     * Each entry is closed, which nulls its static data fields, and then removed. The vector
     * itself stays allocated.
     */
    private void closeAllMembersInThisStorage() {
        try {
            // remove all objects
            if (vehicleEquipmentDataVector != null) {
                VehicleEquipmentData vehicleEquipmentData = null;
                while (vehicleEquipmentDataVector.size() > 0) {
                    vehicleEquipmentData = (VehicleEquipmentData) vehicleEquipmentDataVector.firstElement();
                    if (vehicleEquipmentData != null) {
                        vehicleEquipmentData.close();
                    }
                    else {
                        errorLog.warning("Error");
                    }
                    // deleting the vehicle equipment data
                    vehicleEquipmentDataVector.removeElementAt(0);
                }
            }
        }
        catch(Exception e) {
            errorLog.warning("Error");
        }
    }

    //##############################################################  
    // clearVehicleEquipmentDataStorage

    public void clearVehicleEquipmentDataStorage() {
        // Same effect as close: the vector and both arrays end up null.
        close();
    }
        
    //##############################################################    
    // vehicleEquipmentDataIDNamesArray

    private transient VehicleEquipmentData[] allVehicleEquipmentDatasInTheSession = new VehicleEquipmentData[0];
    public transient String[] vehicleEquipmentDataIDNamesArray = new String[0];

    /**
     * Both arrays are rebuilt from scratch at the vector's size, and slot i of the names array
     * holds the id name of entry i. Running after every insert makes loading n entries cost on the
     * order of n squared. Entries added straight to the public vector stay invisible to lookups
     * until this runs.
     */
    public void setAllVehicleEquipmentDatasInTheSession() { 
        allVehicleEquipmentDatasInTheSession = new VehicleEquipmentData[vehicleEquipmentDataVector.size()];
        vehicleEquipmentDataIDNamesArray = new String[vehicleEquipmentDataVector.size()];
        for (int i = 0; i < vehicleEquipmentDataVector.size(); i++) {
            allVehicleEquipmentDatasInTheSession[i] = (VehicleEquipmentData) vehicleEquipmentDataVector.elementAt(i);
            vehicleEquipmentDataIDNamesArray[i] = allVehicleEquipmentDatasInTheSession[i].staticData.getIDName();
        }
    }

    public VehicleEquipmentData[] getAllVehicleEquipmentDataInTheSession() {
        return allVehicleEquipmentDatasInTheSession;
    }

    //##############################################################
    // insertNewVehicleEquipmentData
        
    public VehicleEquipmentData insertNewVehicleEquipmentData(int idNr, String idName) {        
        VehicleEquipmentData vehicleEquipmentData = new VehicleEquipmentData(idNr, idName);        
        vehicleEquipmentDataVector.addElement(vehicleEquipmentData);
        setAllVehicleEquipmentDatasInTheSession();
        return vehicleEquipmentData;
    }
        
    //##############################################################
    // getIDNr

    public int getIDNr(String idName) {
        // Case-insensitive linear scan of the snapshot in which the first match wins. With entries
        // "V1" then "v1", a search for "v1" returns the first entry's number. No match gives -1.
        for (int i = 0; i < allVehicleEquipmentDatasInTheSession.length; i++) {
            if (allVehicleEquipmentDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)) {
                return allVehicleEquipmentDatasInTheSession[i].getIDNr();
            }
        }
        return -1;
    }
    
    //##############################################################
    // getVehicleEquipmentDataWithName

    public VehicleEquipmentData getVehicleEquipmentDataWithName(String idName) {
        // Same scan as getIDNr, but it returns the entry itself, or null when no name matches.
        for (int i = 0; i < allVehicleEquipmentDatasInTheSession.length; i++) {
            if (allVehicleEquipmentDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)) {
                return allVehicleEquipmentDatasInTheSession[i];
            }
        }
        return null; // not found
    }
        
    //##############################################################
    // getVehicleEquipmentDataWithIDNr

    public VehicleEquipmentData getVehicleEquipmentDataWithIDNr(int idNr) {
        if (idNr == -1) {
            return null; // no vehicle equipment
        }

        // check for new vehicle equipmentData
        while (vehicleEquipmentDataVector.size() <= idNr) {
            insertNewVehicleEquipmentData(vehicleEquipmentDataVector.size(), "");
        }

        return allVehicleEquipmentDatasInTheSession[idNr];
    }

    public String getVehicleEquipmentIDNameWithIDNr(int idNr) {
        if (idNr == -1) {
            // no vehicle equipment
            return ""; // no name
        }

        // No padding here: an idNr at or past the snapshot length throws
        // ArrayIndexOutOfBoundsException.
        return allVehicleEquipmentDatasInTheSession[idNr].staticData.getIDName();
    }

    /**
     * Same scan and result as getIDNr(String).
     */
    public int getVehicleEquipmentIDNrForVehicleEquipmentWithIDName(String idName) {
        for (int i = 0; i < allVehicleEquipmentDatasInTheSession.length; i++) {
            if (allVehicleEquipmentDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)) {
                return allVehicleEquipmentDatasInTheSession[i].getIDNr();
            }
        }
        return -1; // not found
    }
        
    //##############################################################
    // size

    public int size() {
        // Counts the vector, not the snapshot, so the two differ if the vector is changed directly
        // without rebuilding the snapshot.
        return vehicleEquipmentDataVector.size();
    }

    //##############################################################
    // printVector
        
    public void printVector() {
        // Prints each id name on its own line to standard output, in vector order.
        if (!vehicleEquipmentDataVector.isEmpty()) {
            VehicleEquipmentData vehicleEquipmentData = null;
                
            for (int i = 0; i < this.size(); i++) {
                vehicleEquipmentData = (VehicleEquipmentData) vehicleEquipmentDataVector.elementAt(i);
                System.out.println(vehicleEquipmentData.staticData.getIDName());
            }
        }
    }
}
