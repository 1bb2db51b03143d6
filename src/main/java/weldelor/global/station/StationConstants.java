/*
 * Shared named values: a control-source tag, a property name for location changes, and a (-1,-1)
 * position.
 */
package weldelor.global.station;

import java.awt.Point;

public class StationConstants 
{
	public static String 	STATION_CONTROLED_BY_AUTOC3BASIC = new String("AutoC3Basic");

	public static String 	STATION_PROPERTY_CHANGE_LOCATION = new String("VPC_Location");
	
	public static Point 	VEHICLE_POS_GOTO_NOWHERE = new Point(-1,-1);

}
