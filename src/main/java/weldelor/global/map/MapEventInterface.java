/*
 * Numeric codes for map event types, stored as Integer objects so they fit a MapEvent's Integer
 * typeIDNr field. The codes run from 0 to 21 without gaps and are grouped by fire state, objects,
 * units, vehicles, personnel, stations and assignments. Because new Integer creates a distinct
 * object, these constants must be compared with equals or intValue rather than with ==.
 */
package weldelor.global.map;

/** Administration of all eventIDNr's for the event classes of the map.
 * <br>
 */
public interface MapEventInterface {


    //event type consts
    public final static Integer NOT_DEFINED = new Integer(0);
    public final static Integer FIRE_STATE = new Integer(1);
    public final static Integer OBJECT = new Integer(2);
    public final static Integer UNIT_POS = new Integer(3);
    public final static Integer UNIT_INTENTION = new Integer(4);
    public final static Integer UNIT_ACTIVITY_FIRE_BREAK = new Integer(5);
    /**
     * Vehicles, personnel and assignments each have the same five variants, in the order goto,
     * proposal, real, request, suggestion.
     */
    public final static Integer VEHICLE_POS_GOTO = new Integer(6);
    public final static Integer VEHICLE_POS_PROPOSAL = new Integer(7);
    public final static Integer VEHICLE_POS_REAL = new Integer(8);
    public final static Integer VEHICLE_POS_REQUEST = new Integer(9);
    public final static Integer VEHICLE_POS_SUGGESTION = new Integer(10);
    public final static Integer PERSONNEL_POS_GOTO = new Integer(11);
    public final static Integer PERSONNEL_POS_PROPOSAL = new Integer(12);
    public final static Integer PERSONNEL_POS_REAL = new Integer(13);
    public final static Integer PERSONNEL_POS_REQUEST = new Integer(14);
    public final static Integer PERSONNEL_POS_SUGGESTION = new Integer(15);

    /**
     * Stations have only a real-position code.
     */
    public final static Integer STATION_POS_REAL = new Integer(16);

    public final static Integer ASSIGNMENT_POS_GOTO = new Integer(17);
    public final static Integer ASSIGNMENT_POS_PROPOSAL = new Integer(18);
    public final static Integer ASSIGNMENT_POS_REAL = new Integer(19);
    public final static Integer ASSIGNMENT_POS_REQUEST = new Integer(20);
    public final static Integer ASSIGNMENT_POS_SUGGESTION = new Integer(21);

}
