/*
 * Holds a location's id number and type code, both starting at the "none" values of
 * LocationConstants until they are set through the two-argument constructor or the setters.
 */
package weldelor.global.position;

import weldelor.global.itemBasic.ItemBasicConstants;

	public class LocationData {
		
	public LocationData() {
		super();
		
	}
	
	public LocationData(int locationIDNrIn, int locationTypeIn) {
		super();
		
		locationIDNr = locationIDNrIn;
		locationType = locationTypeIn;
	}
	
	private int locationIDNr = LocationConstants.LOCATION_IDNR_NONE;
	public int getLocationIDNr() { return locationIDNr; }
	public void setLocationIDNr(int locationIDNrNew) { locationIDNr = locationIDNrNew; }

	private int locationType = LocationConstants.LOCATION_TYPE_NONE;
	public int getLocationType() { return locationType; }
	/**
	 * The type code is used directly as the array index, so a negative code or one past the
	 * array's end throws ArrayIndexOutOfBoundsException.
	 */
	public String getLocationTypeSt() { return ItemBasicConstants.LOCATION_TYPE_ST_ARRAY[locationType]; }
	public void setLocationType(int locationType) { this.locationType = locationType; }

}
