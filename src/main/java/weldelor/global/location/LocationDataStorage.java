package weldelor.global.location;

import java.awt.Point;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Owns all LocationData objects in locationDataVector and keeps a transient array copy of them
 * that every lookup reads. The copy and the loggers are not serialized; after reading back, call
 * initLoggers and setAllLocationDatasInTheSession before lookups or logging.
 */
public class LocationDataStorage implements Serializable {
	

    
    // Variables
    // loggers are not serializable
    private transient Logger errorLog;
    private transient Logger infoLog;
    
    // vector that contains all the locations (locations at all ...)
    public Vector locationDataVector;

	

    /**
     * default constructor
     */
    public LocationDataStorage() {	
        
        
        // create location vector
        locationDataVector = new Vector<Object>();
        
        
        
        // init loggers etc. ...
        initLoggers();
        
        
    } // end LocationDataStorage()

    
    

    /**
     * initialize loger
     */
    public void initLoggers() {
        
        // init loggers ...
        infoLog = Logger.getLogger("InfoLog");
        // Loggers are looked up by name, so every instance shares the same two loggers.
        errorLog = Logger.getLogger("ErrorLog");

        
    } // end initLoggers()
    
    
    
    /**
     * create all dependant objects etc. ...
     */
    public void doInit() {
        
    } // end doInit()
    
    
    

    /**
     * finalize / dispose objects ...
     */
    @Override
    protected void finalize() {
        
        // Same steps as close: elements are removed from the vector without being closed.
        closeAllGivenObjects();
        closeAllCreatedObjects();
        
    } // end finalize()
    
    
    
    
    /**
     * close all objects created by this class
     */
    public void close() {
        
        closeAllGivenObjects();
        closeAllCreatedObjects();
        
        
    } // end close()
    
    
    
    /**
     * close all objects ...
     */
    public void closeAllMembers() {
        
        // Members are closed first, because close only removes them from the vector without
        // closing them.
        closeAllMembersInThisStorage();
        
        
        close(); // closes all given objects and all objects created by this storage
        
        
    } // end closeAllMembers()
    
    
    
    
    /**
     * close all given objects
     */
    private void closeAllGivenObjects() {
        
    } // end closeAllGivenObjects()
    
    
    /**
     * close all created objects ...
     */
    private void closeAllCreatedObjects() {
        
        // Any exception is logged and swallowed; the fields below are cleared either way.
        try {
        
	        if (locationDataVector != null) {
	            while (locationDataVector.size() > 0) {
	                LocationData locationData = (LocationData)locationDataVector.firstElement();
	                if (locationData != null) {
	                    
	                    locationDataVector.removeElementAt(0);
	                    
	                } else {
	                    // ... error ...
	                    errorLog.warning("Error");
	                    locationDataVector.removeElementAt(0);
	                    
	                } // end if
	            } // end while
	            
	            // remove data ...
	            locationDataVector = null;
	            
	        } // end if
        
        } catch (Exception e) {
            
            // ... error ...
            errorLog.warning("Error");            
            
        } // end try ... catch
        
        
        // After this the vector, session array and loggers are null, so the storage must not be
        // used again.
        allLocationDatasInTheSession = null;        
        errorLog = null;
        infoLog = null;

        
    } // end closeAllCreatedObjects()

    
    
    /**
     * close all objects created by this storage class
     */
    private void closeAllMembersInThisStorage() {
        
        // Each element is closed if not null, then removed, so the vector ends empty but still
        // exists. The session array is not rebuilt here.
        try {
        
	        if (locationDataVector != null) {
	            while (locationDataVector.size() > 0) {
	                LocationData locationData = (LocationData)locationDataVector.firstElement();
	                if (locationData != null) {
	                    
	                    locationData.close();
	                    
	                } else {
	                    // ... error ...
	                    errorLog.warning("Error");
	                    
	                } // end if
	                locationDataVector.removeElementAt(0);
	                
	            } // end while
	            
	        } // end if
        
        } catch (Exception e) {
            
            // ... error ...
            errorLog.warning("Error");            
            
        } // end try ... catch
        
        
    } // end closeAllMembersInThisStorage()
    
    
    
    /**
     * remove all locations
     */
    public void removeAllLocations() {
        
        // remove everything
        allLocationDatasInTheSession = new LocationData[0];
        locationDataIDNamesArray = new String[0];
        
        // The session array is emptied first so lookups report no locations; then every location
        // is closed and removed.
        closeAllMembersInThisStorage();

        
    } // end removeAllLocations()
    
    
    

    /**
     * clear location data storage
     */
    public void clearLocationDataStorage() {
                
        // remove everything
        allLocationDatasInTheSession = new LocationData[0];
        locationDataIDNamesArray = new String[0];
        
        // Same steps as removeAllLocations.
        closeAllMembersInThisStorage();
        
        
    } // end clearLocationDataStorage()
    
    
    
    
    // data stored for all locationdata in the session
    // ... not stored in data files - only for speeding up the process	
    
    private transient LocationData[] allLocationDatasInTheSession = new LocationData[0];
    public transient String[] locationDataIDNamesArray = new String[0];
    
    /**
     * set locationdatas in the session array
     */
    public void setAllLocationDatasInTheSession() {	
    	
    	// Rebuilds both arrays from the vector in its order, so index i of each refers to the same
    	// location. Must run after any change to the vector, since all lookups read these arrays.
    	allLocationDatasInTheSession = new LocationData[locationDataVector.size()];
    	locationDataIDNamesArray = new String[locationDataVector.size()];
		for (int i = 0; i < locationDataVector.size(); i++) {
						
			allLocationDatasInTheSession[i] = (LocationData)locationDataVector.elementAt(i);
			
			// add idName in extra array ...
			locationDataIDNamesArray[i] = allLocationDatasInTheSession[i].staticData.getIDName();
			
		} // end for ...
		
	} // end setAllLocationDatasInTheSession()
	
	
    
	/**
	 * returns array of all location data, that are generated by the session
	 */
	public LocationData[] getAllLocationDataInTheSession() {
		return allLocationDatasInTheSession;
	} // end getAllLocationDataInTheSession()
    
	
	
    /**
     * get next unused data ID ...
     */
    private int lastUsedIDNr = 0; // last id nr given to a location
    /**
     * Counts up from the last given id and skips ids already in the vector, so freed lower ids are
     * not reused. Example: lastUsedIDNr 0 with ids 1, 2 and 4 present gives 3, then 5 on the next
     * call. Checks the vector, not the session array.
     */
    private int getNewIDNr() {

    	boolean found = false;
    	while (!found) {
    		lastUsedIDNr++;
    		
    		// check if already exist
    		boolean exist = false;   		    
    		for (int i = 0; i < locationDataVector.size(); i++) {
    			
    			LocationData locationData = (LocationData)locationDataVector.elementAt(i);
    			if (locationData.staticData.getIDNr() == lastUsedIDNr) {
    				exist = true;
    				i = locationDataVector.size(); // stop loop
    			}
    			
    		}
    		
    		// check if found an unused value
       		if (!exist) {
    			found = true;
    		}
    		
    	}
    	
    	return lastUsedIDNr;
    	
    } // end getNewIDNr()
    
    
    
    
    /**
	 * saves the last location data that was created
	 */
	private LocationData lastCreatedLocationData = null;
    
    
	
	
    /**
     * creates new data container for location data
     */
    public LocationData insertNewLocationData(String newLocationDataName) {
    	    	
    	return insertNewLocationData(getNewIDNr(), newLocationDataName);

    	
    } // End insertNewLocationData( )
    
    

    
    
    /**
     * creates new data container for a location
     */
    public LocationData insertNewLocationData(int newLocationDataIDNr, String newLocationDataName) {
    	    	
    	LocationData locationData = null;
    	
    	// Any negative id gets a fresh one from getNewIDNr; 0 and above are used as given.
    	if (newLocationDataIDNr > -1) {
    	        
	    	// check if exist ...ID already used ... ?
	    	if (existLocationDataWithIDNr(newLocationDataIDNr)) {
	    		    		
	    		// get location
	    		locationData = getLocationDataWithIDNr(newLocationDataIDNr);
	    		
	 	    	// set given values to data
	    		locationData.staticData.setIDName(newLocationDataName);
	    		
	    	} else {
	    	
		    	// create new location
		        locationData = new LocationData(newLocationDataIDNr,newLocationDataName);    
		        locationDataVector.addElement(locationData);
		    	
	    	} // end if
	    	
	    	// The session array is rebuilt at once so the new or renamed location is visible to lookups.
	    	setAllLocationDatasInTheSession();
    	
    	} else {
    		
    		// The nested call records its result as last created too; the assignment below sets
    		// the same object again.
    		locationData = insertNewLocationData(newLocationDataName);
    		
    	} // end if
		
	    // saves the last created location data
    	lastCreatedLocationData = locationData;
    	
    	// The returned object is recorded as last created even when an existing location was only
    	// renamed.
    	return locationData;
    	
    } // End insertNewLocationData( )
    
    
    
    
    /**
     * returns the last created location data
     */
    public LocationData getLocationDataLastCreated() {	
        
    	// Null until the first insert.
    	return lastCreatedLocationData;
    	
    } // end getLocationDataLastCreated()
    
    
    
    /**
     * check if a location with the given id nr exists
     */
    public boolean existLocationDataWithIDNr(int newLocationDataIDNr) {
        
    	// -1 means no location; other negative ids are searched like any other id.
    	if (newLocationDataIDNr == -1) {
    		
    		return false;
    		
    	}
    	    	
        for (int i = 0; i < allLocationDatasInTheSession.length; i++) {
            if ((allLocationDatasInTheSession[i].getIDNr() == newLocationDataIDNr)) {
                return true;
            } // end if
        } // end for ...
        
        return false;
        
    } // end existLocationDataWithIDNr(ind)
    
    
    
    /**
     * check if the location with given name already exist
     */
    public boolean existLocationDataWithName(String newLocationDataName) {
        
    	// Case is ignored, so names differing only in case count as the same. A null argument
    	// never matches.
    	for (int i = 0; i < allLocationDatasInTheSession.length; i++) {
            if (allLocationDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(newLocationDataName)) {
                return true;
            } // end if
        } // end for ...
        
        return false;
        
    } // end existLocationDataWithName(name)
    
    
    /**
     * Returns true if location exist at given mappos ...
     */
	public boolean existLocationtAtPos(Point pos) {
        
		// Matches on both coordinates; pos must not be null.
		for (int i = 0; i < allLocationDatasInTheSession.length; i++) {
            if ((allLocationDatasInTheSession[i].staticData.getPos().x == pos.x) && (allLocationDatasInTheSession[i].staticData.getPos().y == pos.y)) {
                return true;
            } // end if
        } // end for ...
		
        return false;
        
	} // end existLocationtAtPos( ... )
	
	
	
    /**
     * returns the id nr of the location with given id name
     */
    public int getIDNr(String idName) {
     	
		// The first case-insensitive match in vector order wins; -1 when not found. Gives the same
		// result as getLocationIDNrForLocationWithIDName.
		for (int i = 0; i < allLocationDatasInTheSession.length; i++) {
			
			if (allLocationDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)) {
    		
    			return allLocationDatasInTheSession[i].getIDNr();
    			
    		} // end if
    		
    	} // end for ...
		
    	// if we reach this, the given location was not found ...
    	return -1; // error id .... location was not found...
    	
    } // End getIDNr(String idName)
    
    
    
    /**
     * searches for the given location that has given name
     */
    public LocationData getLocationDataWithName(String idName) {
     	
		// Returns the first match ignoring case, or null.
		for (int i = 0; i < allLocationDatasInTheSession.length; i++) {
			
			if (allLocationDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)) {
    		
    			return allLocationDatasInTheSession[i];
    			
    		} // end if
    		
    	} // end for ...
		
    	// if we reach this, the given location was not found ...
    	return null; // location was not found...
    	
    } // End getLocationDataWithName(String idName)
    
	
    
    /**
     * get locationIDNr at given mapView position !!!
     */
    public int getLocationIdNrAtMapPos(Point mapPos) {
    	
    	LocationData locationData = getLocationDataAtMapPos(mapPos);
    	if (locationData != null) {
    		
    		return locationData.getIDNr();
    		
    	} // end if
    	
    	return -1;
    	
    } // end getLocationIdNrAtMapPos(mapPos)
    
    
    
    /**
     * get locationdata at given mapView position !!!
     */
    public LocationData getLocationDataAtMapPos(Point mapPos) {
    	
    	LocationData locationData = null;
        
        // Keeps the first location at mapPos in vector order; null if none.
        for (int i = 0; i < allLocationDatasInTheSession.length; i++) {
            
        	if (allLocationDatasInTheSession[i].staticData.getPos().x == mapPos.x && allLocationDatasInTheSession[i].staticData.getPos().y == mapPos.y) {
                
                // get location ...
                locationData = allLocationDatasInTheSession[i];
                
                i = allLocationDatasInTheSession.length; // stop loop
                
            } // end if
            
        } // end for ...
        
        return locationData;
        
    } // end getLocationDataAtMapPos(point)
    
	
	
    /**
     * returns the location with given id nr
     */    
    public LocationData getLocationDataWithIDNr(int locationIDNr) {
        
    	// -1 always gives null without searching.
    	if (locationIDNr == -1) {
    		
    		return null;
    		
    	}
    	
    	
        for (int i = 0; i < allLocationDatasInTheSession.length; i++) {
            if (allLocationDatasInTheSession[i].getIDNr() == locationIDNr) {
                return allLocationDatasInTheSession[i];
            } // end if
        } // end for ...

        return null; // not found ...
        
    } // end getLocationDataWithIDNr( ... )
    
    
    
    
    /**
     * get id name for location with given id nr
     */
    public String getLocationIDNameWithIDNr(int locationIDNr) {	
        
    	if (locationIDNr == -1) {
    		
    		return "";
    		
    	}
    	    	
        for (int i = 0; i < allLocationDatasInTheSession.length; i++) {
            if ((allLocationDatasInTheSession[i].getIDNr() == locationIDNr)) {
                return allLocationDatasInTheSession[i].staticData.getIDName();
            } // end if
        } // end for ...
        
        return ""; // location not found ... 
        
    } // end getLocationIDNameWithIDNr(ind)
    
    
    
    /**
     * get id nr for given location id name
     */
    public int getLocationIDNrForLocationWithIDName(String locationIDName) {	
        
        for (int i = 0; i < allLocationDatasInTheSession.length; i++) {
        	
            if ((allLocationDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(locationIDName))) {
                return allLocationDatasInTheSession[i].getIDNr();
            } // end if
        } // end for ...
        
        return -1; // location not found ... 
        
    } // end getLocationIDNrForLocationWithIDName(ind)
    
    
    
    
    /**
     * Returns list of locations to locationidnrs
     * 
     * @param locationsSt comma separated string of location id names
     * @return array of locationidnrs (-1 for unknown names)
     */
    public int[] getLocationIDNrArrayFromLocationsSt(String locationsSt) {
    	
    	// Example: with id 3 for A and 7 for B, "a, B ,Z" gives 3, 7 and -1. Empty items between
    	// commas are dropped by the tokenizer, so ",A,,B," gives two entries.
    	Vector vectorSt = textToVector(locationsSt, ",");
    	Vector vectorIDNr = new Vector<Object>();
    	for (int i = 0; i < vectorSt.size(); i++) {
    		
    		String st = (String)vectorSt.get(i);
    		int idNr = getLocationIDNrForLocationWithIDName(st);
    		vectorIDNr.add(new Integer(idNr));
    		
    	}
    	
    	int[] locationIDNrArray = new int[vectorIDNr.size()];
    	for (int i = 0; i < vectorIDNr.size(); i++) {
    		locationIDNrArray[i] = ((Integer)vectorIDNr.get(i)).intValue();
    	}
    	
    	return locationIDNrArray;
    	
    } // end getLocationIDNrArrayFromLocationsSt()
    
    
    
    
    // location methods ...
    /**
     * returns the number of locations in the location data storage
     */
    public int size() {
    
    	// Counts the vector, which can differ from the session array until that array is rebuilt.
    	return locationDataVector.size();
    	
    } // end size()
    
    
    
    /**
     * System debug method: iterates the location data
     */
    public void printVector() {
        
    	if (!locationDataVector.isEmpty()) {
            
    		LocationData locationData = null;
            
            for (int i = 0; i < size(); i++) {
                
            	locationData = (LocationData)locationDataVector.elementAt(i);
                
            } // end for ...
            
        } // end if
            
    } // end printVector( )
    
    
    
    
    /**
     * Convert text entered to vector, using specified delimiter ...
     */
    public Vector textToVector(String text, String delim) {
        
    	Vector vector = new Vector<Object>();
        
    	// Null text gives an empty vector.
    	if (text == null) {
        	
        	return vector;
        	
        }
    	
        
    	// StringTokenizer skips empty tokens, so consecutive delimiters add nothing; each token is
    	// trimmed.
    	StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
        while (stringTokenizer.hasMoreTokens()) {
            
        	vector.addElement(stringTokenizer.nextToken().trim());
            
        } // end while
        
        // A lone token of blanks trims to empty and is dropped, so " " gives no entries. Blank
        // tokens among others are kept: "a, ,b" gives a, an empty string and b.
        if ((vector.size() == 1) && (((String)vector.elementAt(0)).length() == 0)) {
            
        	// error: only one element with no length ...
        	vector = new Vector<Object>();
            
        } // end if
           
        return vector;
        
    } // end textToVector(text)
    
	
    
} // end class LocationDataStorage
