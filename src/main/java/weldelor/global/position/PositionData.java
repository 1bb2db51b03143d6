/*
 * Holds one map position in several forms: a LocationData record, a square and a pixel point with
 * y counted from the north, and a latitude/longitude/altitude. Replacing the record, square or
 * pixel is announced through a PropertyChangeSupport that starts null, so
 * createPropertyChangeSupport must run before listeners are added. A setter called earlier still
 * stores the value, and the NullPointerException from firing is caught and printed. South-counted
 * views are computed on demand from the north value and the map height, and latitude, longitude
 * and altitude change without events.
 */
package weldelor.global.position;

import weldelor.global.env.Environment;
import weldelor.global.map.MapData;
import weldelor.tools.map.LatLonAlt;
import weldelor.tools.map.MapConstants;

import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

	public class PositionData {
		
	private Environment env;
	
	public void setEnv(Environment envNew) {
		env = envNew;
	}
	
	public void doInit() {
		
	}
	
	// ***********************************************************************************
	// disposing / closing
	// ***********************************************************************************
	
	protected void finalize() {
	      disposeAllGivenObjects();
	      disposeAllCreatedObjects();
	   }
	
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects() {
	}
	
	private void disposeAllCreatedObjects() {
	}
	
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects() {
	}
	
	private void closeAllCreatedObjects() {
	}

	// ***********************************************************************************
	// location / square / pixel
	// ***********************************************************************************

	private LocationData locationData = new LocationData();
	public LocationData getLocationData() { return locationData; }
	/**
	 * A null argument only prints an error and keeps the current record, and passing the same
	 * object again does nothing. Otherwise the field is replaced before the event fires, so
	 * listeners that call getLocationData see the new record.
	 */
	public void setLocationData(LocationData locationDataNew) { 
		if (locationDataNew == null) {
			System.out.println("ERROR ======================================================================================================");
			System.out.println("ERROR setLocationData == null ");
			System.out.println("ERROR ======================================================================================================");
		} else {
			if (locationData != locationDataNew) {
				LocationData locationDataOld = locationData;
				locationData = locationDataNew; 
				
				try {
					propertyChangeSupport.firePropertyChange(PositionConstants.POSITION_PROPERTY_CHANGE_LOCATION, locationDataOld, locationDataNew);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	private Point posSquareZeroAtNorth = PositionConstants.POS_SQUARE_NOT_DEFINED;
	public Point getPosSquareZeroAtNorth() { return posSquareZeroAtNorth; }
	public String getPosSquareZeroAtNorthSt() { return posSquareZeroAtNorth.x + "," + posSquareZeroAtNorth.y; }
	
	/**
	 * The y is mirrored against the height from mapData.getSize() as height - y + 1 while x stays
	 * the same. With a height of 100, a north y of 1 becomes 100 and 100 becomes 1, and the
	 * undefined (-1,-1) comes out as (-1,102) rather than as the marker. mapData must not be null.
	 */
	public Point getPosSquareZeroAtSouth(MapData mapData) { 
		// transform SquareA_OP_G_OnMapPanel relative to North
		// into a SquareB_OP_G_OnMapPanel which is relative to South.
		
		int pixelYNew  = mapData.getSize().height - posSquareZeroAtNorth.y + 1;
				
		return (new Point(posSquareZeroAtNorth.x, pixelYNew)); 
	}
	/**
	 * Formats x and the south y as "x,y" with no space, e.g. "5,96" for a north square (5,5) on a
	 * map of height 100.
	 */
	public String getPosSquareZeroAtSouthSt(MapData mapData)  {

		return posSquareZeroAtNorth.x + "," + getPosSquareZeroAtSouth(mapData).y; 
	}
	
	/**
	 * Points are compared here by reference, but PropertyChangeSupport skips the event when old
	 * and new are equal by value, so replacing (3,4) with a new Point(3,4) stores the new object
	 * and notifies nobody. The caller's own Point is stored, so later changes to its x or y bypass
	 * this setter and fire nothing.
	 */
	public void setPosSquareZeroAtNorth(Point posSquareZeroAtNorthNew) { 
		if (posSquareZeroAtNorthNew == null) {
			System.out.println("ERROR ======================================================================================================");
			System.out.println("ERROR setPosSquareZeroAtNorth == null ");
			System.out.println("ERROR ======================================================================================================");
		} else {
			if (posSquareZeroAtNorth != posSquareZeroAtNorthNew) {
				Point posSquareZeroAtNorthOld = posSquareZeroAtNorth;
				posSquareZeroAtNorth = posSquareZeroAtNorthNew;
				
				try {
					propertyChangeSupport.firePropertyChange(PositionConstants.POSITION_PROPERTY_CHANGE_SQUARE, posSquareZeroAtNorthOld, posSquareZeroAtNorthNew);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	private Point posPixelZeroAtNorth = PositionConstants.POS_PIXEL_NOT_DEFINED;
	public Point getPosPixelZeroAtNorth() { return posPixelZeroAtNorth; }
	public String getPosPixelZeroAtNorthSt() { return posPixelZeroAtNorth.x + "," + posPixelZeroAtNorth.y; }
	
	/**
	 * Uses the same mirroring as the square, height - y + 1, so a north pixel y of 10 on a map 480
	 * high gives 471.
	 */
	public Point getPosPixelZeroAtSouth(MapData mapData) { 
		// transform PixelA_OP_G_OnMapPanel relative to North
		// into a PixelB_OP_G_OnMapPanel which is relative to South.
		
		int pixelYNew  = mapData.getSize().height - posPixelZeroAtNorth.y + 1;
				
		return (new Point(posPixelZeroAtNorth.x, pixelYNew)); 
	}
	public String getPosPixelZeroAtSouthSt(MapData mapData)  {
		return posPixelZeroAtNorth.x + "," + getPosPixelZeroAtSouth(mapData).y; 
	}
	
	/**
	 * Follows the same null, identity and equal-value rules as setPosSquareZeroAtNorth, under the
	 * pixel property name.
	 */
	public void setPosPixelZeroAtNorth(Point posPixelZeroAtNorthNew) { 
		if (posPixelZeroAtNorthNew == null) {
			System.out.println("ERROR ======================================================================================================");
			System.out.println("ERROR setPosPixelZeroAtNorth == null ");
			System.out.println("ERROR ======================================================================================================");
		} else {
			if (posPixelZeroAtNorth != posPixelZeroAtNorthNew) {
				Point posPixelZeroAtNorthOld = posPixelZeroAtNorth;
				posPixelZeroAtNorth = posPixelZeroAtNorthNew;
				
				try {
					propertyChangeSupport.firePropertyChange(PositionConstants.POSITION_PROPERTY_CHANGE_PIXEL, posPixelZeroAtNorthOld, posPixelZeroAtNorthNew);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	// ***********************************************************************************
	// latLonAlt
	// ***********************************************************************************
	
	private LatLonAlt latLonAlt = MapConstants.LatLonAltNotAssigned;
	/**
	 * Starts as MapConstants.LatLonAltNotAssigned. The three getters below read through whatever
	 * object is held, so they throw NullPointerException after setLatLonAlt(null).
	 */
	public LatLonAlt getLatLonAlt() { return latLonAlt; }
	public double getLatitude()  { return latLonAlt.getLatitude(); }
	public double getLongitude() { return latLonAlt.getLongitude(); }
	public double getHeight()    { return latLonAlt.getAltitude(); }

	/**
	 * Replaces the held LatLonAlt, which may be the shared MapConstants.LatLonAltNotAssigned,
	 * rather than changing it in place. No event is fired.
	 */
	public void setLatLon(double latitude, double longitude) {
	    latLonAlt = new LatLonAlt(latitude, longitude, latLonAlt.getAltitude());
	}

	/**
	 * Builds a new LatLonAlt from all three values, so the previously held object, shared or not,
	 * is left untouched.
	 */
	public void setLatLon(double latitude, double longitude, double altitude) {
	    latLonAlt = new LatLonAlt(latitude, longitude, altitude);
	}
	
	public void setLatLonAlt(LatLonAlt latLonAlt) {
	    this.latLonAlt = latLonAlt;
	}
	
	//***********************************************************************************
	// Property Change
	//***********************************************************************************

	protected transient PropertyChangeSupport propertyChangeSupport;  
	
	/**
	 * Lets callers check that the support exists before using the listener methods, which
	 * dereference it directly.
	 */
	public boolean existPropertyChangeSupport() {
		return (propertyChangeSupport != null); 
	}
	
	/**
	 * Each call makes a fresh support, which drops every listener registered on the previous one.
	 */
	public void createPropertyChangeSupport() {
		propertyChangeSupport = new PropertyChangeSupport(this);
	}
	
	/**
	 * Removing first means that adding the same listener twice leaves one registration, not two.
	 * The catch only covers the removal, so the add still throws NullPointerException if no
	 * support was created.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) { 
		try {
			propertyChangeSupport.removePropertyChangeListener(listener);
		} catch (Exception ex) {}
		propertyChangeSupport.addPropertyChangeListener(listener);	
	}
	
	/**
	 * The listener is not removed first here, so adding it twice for one name makes it be notified
	 * twice for each change of that property.
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}
}
