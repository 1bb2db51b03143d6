package weldelor.global.map.MapDrawCoordinate;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Contains data to visualise on the screen where an object is.
 * Stores values are used from MapDrawCoordinateDataStorage data object later
 * and that has calculated the needed values for the current display situation.
 * That values then are stored in this data object for visualising.
 */
public class MapDrawCoordinateData {

	/**
	 * Empty name and -1 values mean "not set yet"; add() in the storage fills them in.
	 */
	public String objectIDName = "";
	public int objectIDNr = -1;
	/**
	 * Together with objectIDNr this is the key the storage uses, so one object can appear once per
	 * position type.
	 */
	public int posType = -1;
	
	public static int OBJECTTYPE_VEHICLE = 1;
	public static int OBJECTTYPE_PERSONNEL = 2;
	public static int OBJECTTYPE_ASSIGNMENT = 3;
	public int objectType = -1; // according to OBJECTTYPE_... above
	
	public static int POSTYPE_GOTO = 1;
	public static int POSTYPE_PROPOSAL = 2;
	public static int POSTYPE_REAL = 3;
	public static int POSTYPE_REQUEST = 4;
	public static int POSTYPE_SUGGESTION = 5;	
		
	public boolean displayInRealPosIfOnlyOneObjectThere = true;
	public Dimension imageSize = new Dimension(0, 0);
	public Point imageZeroPos = new Point(-1, -1);

	public boolean ready = false;
	public boolean selected = false;
	public boolean onLocation = false;

	// value that will be calculated future for internal usage
	public Point realPos = new Point(-1, -1);
	public Point realPixelPos = new Point(-1, -1);
	
	// values that will be calculated for internal usage
	// and then retrieved from the user interface for drawing
	public Point drawPixelPos = new Point(-1, -1); // saves the same value as drawPixelRectangle .x, .y but this in a Point
	public Rectangle drawPixelRectangle = new Rectangle(-1, -1, -1, -1);

	/**
	 * dispose() and close() both run the same empty helpers; no resources are held by this object.
	 */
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

	/**
	 * Call this constructor to create an empty object without owns values.
	 */	
	public MapDrawCoordinateData() {
		// Values have already been added above
	}

	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();		
	}
	
	private void closeAllGivenObjects() {
	}

	private void closeAllCreatedObjects() {
	}

}
