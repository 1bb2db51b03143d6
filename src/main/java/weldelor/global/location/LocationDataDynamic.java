package weldelor.global.location;

import java.io.Serializable;

/**
 * Per-location lists stored as arrays of id numbers; both start as empty arrays, not null.
 */
public class LocationDataDynamic implements Serializable {
	
    
    
    // Variables
    // id of location ... this is used as main id for doing all operations etc ...
    private int idNr = -1;
    
    
    public int getIDNr() {
        return idNr;
    } // end getIDNr()
    
    /**
     * Set through LocationData.setIDNr so it matches the static part.
     */
    public void setIDNr(int idNr) {
        this.idNr = idNr;
    } // end setIDNr()
    
    
	
    // array of id nrs of available personnel at this location
    private volatile int[] personnelAtLocationIDNrArray = new int[0];

    /**
     * Returns the stored array itself, so writes into it change this location's list. The volatile
     * field makes a replaced array visible to other threads, not changes to its elements.
     */
    public int[] getPersonnelAtLocationIDNrArray() {
        return personnelAtLocationIDNrArray;
    } // end getPersonnelAtLocationIDNrArray()
    
    /**
     * Stores the given array as is; null is accepted and is then returned by the getter.
     */
    public void setPersonnelAtLocationIDNrArray(int[] personnelAtLocationIDNrArray) {
        this.personnelAtLocationIDNrArray = personnelAtLocationIDNrArray;
    } // end setPersonnelAtLocationIDNrArray()
    
    
    // array of id nrs of available vehicles at this location
    private volatile int[] vehicleAtLocationIDNrArray = new int[0];

    public int[] getVehicleAtLocationIDNrArray() {
        return vehicleAtLocationIDNrArray;
    } // end getVehicleAtLocationIDNrArray()
    
    public void setVehicleAtLocationIDNrArray(int[] vehicleAtLocationIDNrArray) {
        this.vehicleAtLocationIDNrArray = vehicleAtLocationIDNrArray;
    } // end setVehicleAtLocationIDNrArray()
    
    
        
    /**
     * default constructor
     */
    public LocationDataDynamic() {

    } // end LocationDataDynamic()
    
    
    
    /**
     * finalize / dispose / close data ...
     */
    @Override
    protected void finalize() {
        
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        
    } // end finalize( )
    
    
    /**
     * dispose object ...
     */
    public void dispose() {
        
        
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        
        
    } // end dispose()
    
    
    /**
     * dispose all given objects
     * from outer classes
     */
    private void disposeAllGivenObjects() {
        
    } // end disposeAllGivenObjects()
    
    
    /**
     * dispose all created objects
     * from this class
     */
    private void disposeAllCreatedObjects() {
        
        this.personnelAtLocationIDNrArray = null;
        this.vehicleAtLocationIDNrArray = null;
        
    } // end disposeAllCreatedObjects()
    
    
    
    /**
     * close object ...
     */
    public void close() {
        
        
        closeAllGivenObjects();
        closeAllCreatedObjects();

        
    } // end close()
    
    
    
    /**
     * close all given objects (from outer classes)
     */
    private void closeAllGivenObjects() {
        
    } // end closeAllGivenObject()
    
    
    
    /**
     * close all objects created in this class that
     * should be closed (make reset) and not 
     * disposed (make dispose/ set to null)
     */
    private void closeAllCreatedObjects() {
        
        // Closing clears the lists the same way disposing does: both arrays become null, not
        // empty.
        disposeAllCreatedObjects();
        
        
    } // end closeAllCreatedObjects()
    
    
} // end class LocationDataDynamic
