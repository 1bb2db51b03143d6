/*
 * Holds shared vehicle constants: the names of property change events, and "nowhere" markers for
 * both the goto target and the current location. The latitude, longitude and altitude markers come
 * from MapConstants' not-assigned values, while locations use -1 and positions use (-1,-1) points.
 * The fields are static and not final, and each Point is one shared mutable instance, so any
 * change is seen by every user. VehicleData inherits them all.
 */
package weldelor.global.vehicle;

import weldelor.tools.map.LatLonAlt;
import weldelor.tools.map.MapConstants;

import java.awt.Point;

public class VehicleConstants {

	/**
	 * Property change names
	 */
	public static String VEHICLE_PROPERTY_CHANGE_LOCATION = new String("VPC_Location");
	/**
	 * These strings can be passed as the property name to
	 * VehicleData.addPropertyChangeListener(String, listener).
	 */
	public static String VEHICLE_PROPERTY_CHANGE_MOVING = new String("VPC_Moving");
	public static String VEHICLE_PROPERTY_CHANGE_ROUTE = new String("VPC_Route");
	public static String VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING = new String("VPC_SEC_Moving");
	public static String VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_HOVERING = new String("VPC_SEC_Hovering");


	// Lat Lon Goto Nowhere
	public static double VEHICLE_LATITUDE_GOTO_NOWHERE = MapConstants.LatNotAssigned;
	public static double VEHICLE_LONGITUDE_GOTO_NOWHERE = MapConstants.LonNotAssigned;
	public static double VEHICLE_ALTITUDE_GOTO_NOWHERE = MapConstants.AltNotAssigned;
	public static LatLonAlt VEHICLE_LATLONALT_GOTO_NOWHERE = MapConstants.LatLonAltNotAssigned;
	// Location / Pos Goto Nowhere
	public static int VEHICLE_LOCATION_GOTO_NOWHERE = -1;
	/**
	 * Goto position marker; it uses the same (-1,-1) value as the current-position marker below,
	 * but as a separate object.
	 */
	public static Point VEHICLE_POS_GOTO_NOWHERE = new Point(-1, -1);


	// Location / Pos / Pos Pixel Nowhere
	public static int VEHICLE_LOCATION_NOWHERE = -1;
	public static Point VEHICLE_POS_NOWHERE = new Point(-1, -1);
	/**
	 * Pixel position marker, also (-1,-1).
	 */
	public static Point VEHICLE_POS_PIXEL_NOWHERE = new Point(-1, -1);
	// Lat Lon Nowhere
	public static double VEHICLE_LATITUDE_NOWHERE = MapConstants.LatNotAssigned;
	public static double VEHICLE_LONGITUDE_NOWHERE = MapConstants.LonNotAssigned;
	public static double VEHICLE_ALTITUDE_NOWHERE = MapConstants.AltNotAssigned;
	public static LatLonAlt VEHICLE_LATLONALT_NOWHERE = MapConstants.LatLonAltNotAssigned;
	

}
