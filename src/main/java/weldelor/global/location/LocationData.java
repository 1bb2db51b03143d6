package weldelor.global.location;

import java.io.Serializable;

public class LocationData implements Serializable {
    
    
    // Variables
    // id of location ... this is used as main id for doing all operations etc ...
    private int idNr = -1;
    
    
    public int getIDNr() {
        return idNr;
    } // end getIDNr()
    
    /**
     * Keeps one id in three places: this object and both data parts. Both parts must already
     * exist, so this cannot run before createLocationData has built them.
     */
    public void setIDNr(int idNr) {
    
    	// save id nr
        this.idNr = idNr;
        
        // set id nr in static and dynamic data as well ...
        this.staticData.setIDNr(idNr);
        this.dynamicData.setIDNr(idNr);

        
    } // end setIDNr()
    
    
    
    // static data belonging to the object
    public LocationDataStatic staticData;
    
    // dynamic data belonging to the object
    public LocationDataDynamic dynamicData;
    
    
    
        
    /**
     * default constructor
     */
    public LocationData() { // creates location without id nr and name
    
        // Starts with id -1 and an empty id name; the storage's id lookups treat -1 as no
        // location.
        createLocationData(-1,"");
    
    } // end LocationData()
    
    
    
    /**
     * constructor for creating an LocationData
     */
    public LocationData(int idNr, String idName) {
    
        createLocationData(idNr,idName);
    
    } // end LocationData()
    
    
    
    /**
     * creates location data
     */
    private void createLocationData(int idNr, String idName) {
        
        // creates static and dynamic location data
        staticData = new LocationDataStatic();
        // Both parts are created before setIDNr below, which writes the id into them.
        dynamicData = new LocationDataDynamic();
        
        // set id nr in static and dynamic data as well ...
        setIDNr(idNr);
        
        // set id name
        staticData.setIDName(idName);
        
        
    } // end createLocationData( )
    
    
    
    /**
     * finalize / dispose / close data ...
     */
    @Override
    protected void finalize() {
        
        // Runs the same steps as dispose, and also finalizes the parts directly.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        
        // need to dispose data classes as well ...
        staticData.finalize();
        dynamicData.finalize();
        
    } // end finalize()
    
    
    /**
     * dispose object ...
     */
    public void dispose() {
        
        
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        
        // need to dispose data classes as well ...
        staticData.dispose();
        dynamicData.dispose();
        
        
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
        
    } // end disposeAllCreatedObjects()
    
    
    
    /**
     * close object ...
     */
    public void close() {
        
        
        // Close differs from dispose only in the parts' methods called. After either, the parts'
        // reference fields are null, while the id numbers keep their values.
        closeAllGivenObjects();
        closeAllCreatedObjects();
        
        // need to close data classes as well ...
        staticData.close();
        dynamicData.close();
        
        
    } // end close()
    
    
    
    /**
     * close all given objects (from outer classes)
     */
    private void closeAllGivenObjects() {
        
    } // end closeAllGivenObjects()
    
    
    /**
     * close all objects created in this class that
     * should be closed (make reset) and not 
     * disposed (make dispose/ set to null)
     */
    private void closeAllCreatedObjects() {
        
    } // end closeAllCreatedObjects()
    
    
} // end class LocationData;
