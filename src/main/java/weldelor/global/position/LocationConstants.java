/*
 * Defines the integer codes for the kinds of holder a location can be, from 0 (none) to 7
 * (vehicle), each with a matching display name, plus LOCATION_TYPE_ST_ARRAY, whose index equals
 * the code.
 */
package weldelor.global.position;

public class LocationConstants {

	/**
	 * Id 0 means no location is assigned; LocationData starts with this value.
	 */
	public static int LOCATION_IDNR_NONE           = 0;
	
	public static int LOCATION_TYPE_NONE           =   0;
	public static String LOCATION_TYPE_NONE_ST     = new String("None");

	public static int LOCATION_TYPE_BUILDING           =   1;
	public static String LOCATION_TYPE_BUILDING_ST     = new String("Building");
	
	public static int LOCATION_TYPE_MAIN_STORAGE           =   2;
	public static String LOCATION_TYPE_MAIN_STORAGE_ST     = new String("MainStorage");
	
	public static int LOCATION_TYPE_MAP_LOCATION           =   3;
	public static String LOCATION_TYPE_MAP_LOCATION_ST     = new String("MapLocation");
	
	public static int LOCATION_TYPE_PERSON           =   4;
	public static String LOCATION_TYPE_PERSON_ST     = new String("Person");
	
	public static int LOCATION_TYPE_PERSONNEL           =   5;
	public static String LOCATION_TYPE_PERSONNEL_ST     = new String("Personnel");
        
        public static int LOCATION_TYPE_STATION           =   6;
	public static String LOCATION_TYPE_STATION_ST     = new String("Station");
        
        public static int LOCATION_TYPE_VEHICLE           =   7;
	public static String LOCATION_TYPE_VEHICLE_ST     = new String("Vehicle");
	
    
	/**
	 * The position of a name in this array must equal its type code: LOCATION_TYPE_STATION is 6
	 * and entry 6 is "Station", so a new type belongs at the end with the next code.
	 */
	public static String [] LOCATION_TYPE_ST_ARRAY = {"None", 
	    "Building", 
	    "MainStorage", 
	    "MapLocation", 
	    "Person",
            "Personnel", 
            "Station",
            "Vehicle"};
}
