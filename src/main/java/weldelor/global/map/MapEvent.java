package weldelor.global.map;

import java.awt.Point;
import java.io.Serializable;

/** This class stores all data needed to describe a event on the map, caused by a manager.
 *  All these events must be tracked and synchronized with all managers during the simulation.<br>
 */
public class MapEvent  implements Serializable, MapEventInterface {

    /**
     * Fields are public and mutable. time is never set by the constructors and stays null unless
     * assigned.
     */
    public Integer roleIDNr;
    public Integer typeIDNr;
    public Integer object;
    public Point pos;
    public String time;    //Zeit als String

    /**
     * Marks an event used for internal synchronization. The four-argument constructor always
     * leaves it false.
     */
    public boolean control = false;

    /** Standard constructor.<br><br>
     * @param roleIDNr Integer - roleIDNr of sender
     * @param typeIDNr Integer - event ID-nr
     * @param object Integer
     * @param pos Point - position on map
     */
    public MapEvent(Integer roleIDNr, Integer typeIDNr, Integer object, Point pos) {
        this.roleIDNr = roleIDNr;
        this.typeIDNr = typeIDNr;
        this.pos = pos;
        this.object = object;
        control = false;
    }


    /** Standard constructor, that uses an extra boolean to mark an event as control event
     *  for inner sync.<br><br>
     * @param roleIDNr Integer - roleIDNr of sender
     * @param typeIDNr Integer - event ID-nr
     * @param object Integer
     * @param pos Point - position on map
     * @param control boolean - control as boolean
     */
    public MapEvent(Integer roleIDNr, Integer typeIDNr, Integer object, Point pos, boolean control) {
        this.roleIDNr = roleIDNr;
        this.typeIDNr = typeIDNr;
        this.pos = pos;
        this.object = object;
        this.control = control;
    }

    /** finalize.<br>
     */
    @Override
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /** close.<br>
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {
    }

    /**
     * Nulls every reference field while control keeps its value. The event's data is gone after
     * close.
     */
    private void closeAllCreatedObjects() {
        object= null;
        pos = null;
        roleIDNr = null;
        time = null;
        typeIDNr= null;
    }

}
