/*
 * Shared constants for equipment data. The string keys name the property-change events that
 * EquipmentData fires when an item's placement changes. The int codes 0 to 5 number the equipment
 * groups, and each code has a matching display string.
 */
package weldelor.global.equipment;

public class EquipmentConstants {

	/**
	 * EquipmentData's setters pass these keys as the property name, so a listener registered for
	 * one key gets only that key's events.
	 */
	public static String EQUIPMENT_PROPERTY_CHANGE_IN_BUILDING = new String("EQPCIB");
	public static String EQUIPMENT_PROPERTY_CHANGE_IN_PERSON = new String("EQPCIP");
	public static String EQUIPMENT_PROPERTY_CHANGE_IN_PERSONELL = new String("EQPCIPL");
	public static String EQUIPMENT_PROPERTY_CHANGE_IN_STATION = new String("EQPCIS");
	public static String EQUIPMENT_PROPERTY_CHANGE_IN_VEHICLE = new String("EQPCIV");
	public static String EQUIPMENT_PROPERTY_CHANGE_POS_ON_MAP_LOCATION = new String("EQPCPL");
	public static String EQUIPMENT_PROPERTY_CHANGE_POS_ON_MAP_LATLONALT = new String("EQPCPLA");
	public static String EQUIPMENT_PROPERTY_CHANGE_POS_ON_MAP_PIXEL = new String("EQPCPP");
	public static String EQUIPMENT_PROPERTY_CHANGE_POS_ON_MAP_SQUARE = new String("EQPCPS");
	public static int EQUIPMENT_GROUP_STORAGE = 0;
	public static String EQUIPMENT_GROUP_STORAGE_ST = new String("Stroage");
	public static String EQUIPMENT_GROUP_ENGIN_ST = new String("Engin");
	public static int EQUIPMENT_GROUP_ENGIN = 1;
	public static int EQUIPMENT_GROUP_FIREFIGHTING = 2;
	public static String EQUIPMENT_GROUP_FIREFIGHTING_ST = new String("FireFighting");
	public static int EQUIPMENT_GROUP_ATTACK = 3;
	public static String EQUIPMENT_GROUP_ATTACK_ST = new String("Attack");
	public static int EQUIPMENT_GROUP_DEFENCE = 4;
	public static String EQUIPMENT_GROUP_DEFENCE_ST = new String("Defence");
	public static int EQUIPMENT_GROUP_INFORMATION_SYSTEM = 5;
	public static String EQUIPMENT_GROUP_INFORMATION_SYSTEM_ST = new String("InformationSystem");
	/**
	 * Each entry's index equals its group's int code, for example EQUIPMENT_GROUP_DEFENCE = 4
	 * selects "Defence".
	 */
	public static String[] EQUIPMENT_GROUP_ST_ARRAY = {
					"Stroage",
					"Engin", 
					"FireFighting",
					"Attack",
					"Defence",
					"InformationSystem"
					};	
	
}
