/*
 * Keeps an ordered list of Position entries identified by label, such as "cur", "mission" and
 * "moveto", with lookups and updates keyed by that label. Lookups use the first case-insensitive
 * match and give "-" (or -2 for a coordinate) when none exists, and most label setters update that
 * match or else append a new entry. The list round-trips through toString and setByPositionString
 * as bracketed, comma-joined Position strings. getNextEvt scans entry times to choose the earliest
 * undecided event below a bound.
 */
package weldelor.global.smokePosition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class PositionArray implements Serializable {

    /**
     * Raw list that holds only Position objects, cast back through Iterator<Position>; duplicate
     * labels can occur, but label lookups only ever see the first.
     */
    private ArrayList position;


    /**
     * Fills "cur", "mission" and "moveto" from the parameter map only when cur has no place name
     * yet, building xy as posx + "." + posy. After that, a moveto entry whose place name is "-" is
     * removed whether or not cur was filled.
     */
    public void repairArray(TreeMap<String, String> parameters) {
        if (getPosNameByLabel("cur").equalsIgnoreCase("-")) {
            if (parameters.containsKey("position")) {
                setByLabel_noID("cur", parameters.get("posx") + "." + parameters.get("posy"), parameters.get("position"));
            }
            if (parameters.containsKey("mission") && !parameters.get("mission").equalsIgnoreCase("-")) {
                setPosNameByLabel_noID("mission", parameters.get("mission"));
            }

            // A moveto value of "-" only sets that entry's name to "-", which the check below then
            // removes.
            if (parameters.containsKey("moveto")) {
                if (!parameters.get("moveto").equalsIgnoreCase("-")) {
                    if (parameters.containsKey("movetox")) {
                        setByLabel_noID("moveto", parameters.get("movetox") + "." + parameters.get("movetoy"), parameters.get("moveto"));
                    }
                } else {
                    setPosNameByLabel_noID("moveto", parameters.get("moveto"));
                }
                
            }
            if (getPosNameByLabel("moveto").equalsIgnoreCase("-")) {
                remove("moveto");
            }
        }
        
        // Runs outside the branch so a blank moveto is dropped even when cur was already set.
        if (getPosNameByLabel("moveto").equalsIgnoreCase("-")) {
                remove("moveto");
            }

    }

    /**
     * Starts with one blank "cur" entry so lookups on cur find an entry from the outset.
     */
    public PositionArray() {
        position = new ArrayList();
        position.add(new Position("cur", "-", "-", "-"));
    }

    /**
     * Copies each entry through Position(Position), which keeps label and location but resets the
     * times to "0".
     */
    public PositionArray(PositionArray par) {
        position = new ArrayList();

        Iterator<Position> pt = par.position.iterator();


        while (pt.hasNext()) {
            position.add(new Position(pt.next()));
        }
    }

    /**
     * The cur entry added first is discarded, since setByPositionString builds a new list.
     */
    public PositionArray(String connection_string) {
        position = new ArrayList();
        position.add(new Position("cur", "-", "-", "-"));
        setByPositionString(connection_string);

    }
// Copies a PosArray from its String Rep

    public PositionArray setByPositionString(String connection_string) {
        String[] connects;
        // Replaces the list outright, so any earlier entries are dropped.
        position = new ArrayList();

        // Strips all brackets and then splits on commas, so no field value may contain a comma.
        // Example: "[(cur/...),(moveto/...)]" gives two entry strings, and "" gives none.
        connection_string = connection_string.replace("[", "");
        connection_string = connection_string.replace("]", "");

        if (connection_string.contains(",")) {
            connects = connection_string.split(",");
        } else {
            if (!connection_string.equals("")) {
                connects = new String[1];
                connects[0] = connection_string;
            } else {
                connects = new String[0];
            }
        }

        // If this is an agent with no location position
        if (connects.length == 0) {
            position.add(new Position("cur", "-", "-", "-"));
        } else {
            for (int i = 0; i < connects.length; i++) {
                position.add(new Position(connects[i]));
            }
        }
        return this;
    }

    /**
     * Appends without checking for an existing label; the new entry has default times.
     */
    public Position add(String label, String xy, String pos_name, String id) {
        Position add_pos = new Position(label, xy, pos_name, id);
        position.add(add_pos);
        return add_pos;
    }
    
    /**
     * Like add, but the new entry also takes the six time fields from time.
     */
    private Position addWTime(String label, String xy, String pos_name, String id, Position time){
        Position add_pos = new Position(label, xy, pos_name, id);
        add_pos.copyTime(time);
        position.add(add_pos);
        return add_pos;
    }

    /**
     * Linear scan returning the first case-insensitive label match, or null when there is none.
     */
    public Position getByLabel(String label) {
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                return p_work;
            }
        }

        return toReturn;

    }

    /**
     * This and the byLabel getters below return "-" when no entry has the label.
     */
    public String getXYByLabel(String label) {
        Position toreturn = getByLabel(label);
        if (toreturn == null) {
            return "-";
        } else {
            return toreturn.getXY();
        }
    }
    
    public String getArrivaltimeGTbyLabel(String label) {
        Position toreturn = getByLabel(label);
        if (toreturn == null) {
            return "-";
        } else {
            return toreturn.getArrivaltimeGT();
        }
    }
    public String getArrivaltimeRTbyLabel(String label) {
        Position toreturn = getByLabel(label);
        if (toreturn == null) {
            return "-";
        } else {
            return toreturn.getArrivaltimeRT();
        }
    }
    public String getDecisiontimeGTbyLabel(String label) {
        Position toreturn = getByLabel(label);
        if (toreturn == null) {
            return "-";
        } else {
            return toreturn.getDecisiontimeGT();
        }
    }
    public String getDecisiontimeRTbyLabel(String label) {
        Position toreturn = getByLabel(label);
        if (toreturn == null) {
            return "-";
        } else {
            return toreturn.getDecisiontimeRT();
        }
    }
    public String getTraveltimeByLabel(String label) {
        Position toreturn = getByLabel(label);
        if (toreturn == null) {
            return "-";
        } else {
            return toreturn.getTraveltime();
        }
    }

    /**
     * Removes only the first entry with the label and reports whether one was found.
     */
    public boolean remove(String label) {
        Position toRemove = getByLabel(label);

        if(toRemove != null){
            position.remove(toRemove);
            return true;
        }
        return false;
    }

    /**
     * Copies location and times from the source entry into the target entry, creating a target
     * with only its label when absent; the target keeps its own label. A missing source only
     * prints a message and changes nothing.
     */
    public void copy(String from, String to) {
        Position copyFrom = getByLabel(from);
        Position copyTo = getByLabel(to);
        if (copyFrom != null) {
            if (copyTo == null) {
                copyTo = new Position(to, true);
                position.add(copyTo);
            }
            copyTo.copyData(getByLabel(from));
        } else {
            System.out.println("****** POSARRAY ERROR:"+ from + " " + to);
        }
    }

    /**
     * Adds copyFrom itself to the list as well as copying its data into the entry labelled to, so
     * both objects end up in the list and later changes to copyFrom show here.
     */
    public void copyAdd(Position copyFrom, String to) {
        Position copyTo = getByLabel(to);
        if (copyFrom != null) {
            if (copyTo == null) {
                copyTo = new Position(to, true);
                position.add(copyTo);
            }
            position.add(copyFrom);
            copyTo.copyData(copyFrom);
        } else {
            System.out.println("****** POSARRAY ERROR ********:"+ to);
        }
    }

/**
 * Like copy, but the source is a Position object that is not added to the list.
 */
public void copyOverOrNew(Position copyFrom, String newLabel) {
        Position copyTo = getByLabel(newLabel);
        if (copyFrom != null) {
            if (copyTo == null) {
                copyTo = new Position(newLabel, true);
                position.add(copyTo);
            }
            copyTo.copyData(copyFrom);
        } else {
            System.out.println("****** POSARRAY ERROR ********:"+ newLabel);
        }
    }

    /**
     * Stores the given object itself, not a copy.
     */
    public void add(Position copyFrom) {
        position.add(copyFrom);
    }


    /**
     * Rebuilds "X.Y" keeping the current Y; if Y cannot be read it is written as -2, so X 5 gives
     * "5.-2".
     */
    public void setXbyLabel_noID(String label, int X) {
        int Y = getYByLabel(label);
        setXYByLabel_noID(label, X + "." + Y);
    }

    public void setYbyLabel_noID(String label, int Y) {
        int X = getXByLabel(label);
        setXYByLabel_noID(label, X + "." + Y);
    }

    // Parses the X part of an "X.Y" coordinate string, -2 if unavailable
    public int getXByLabel(String label) {
        String work = getXYByLabel(label);
        if (work == null || work.equalsIgnoreCase("-")) {
            return -2;
        }

        // Example: "12.7" gives 12, while "12" (no dot) or ".7" (empty X) gives -2.
        if (work.trim().indexOf(".") == -1) {
            return -2;
        }

        work = work.trim().substring(0, work.trim().indexOf(".")).trim();
        if (work.equalsIgnoreCase("")) {
            return -2;
        }

        try {
            return Integer.parseInt(work);
        } catch (java.lang.NumberFormatException nfe) {
            return -2;
        }
    }

    // Parses the Y part of an "X.Y" coordinate string, -2 if unavailable
    public int getYByLabel(String label) {
        String work = getXYByLabel(label);
        if (work == null || work.equalsIgnoreCase("-")) {
            return -2;
        }

        if (work.trim().indexOf(".") == -1) {
            return -2;
        }

        // Takes everything after the first dot, so "3.4" gives 4 and "3.4.5" gives "4.5", which
        // fails to parse and returns -2.
        work = work.trim().substring(work.trim().indexOf(".") + 1, work.trim().length()).trim();
        if (work.equalsIgnoreCase("")) {
            return -2;
        }
        try {
            return Integer.parseInt(work);
        } catch (java.lang.NumberFormatException nfe) {
            return -2;
        }
    }

    public String getIDByLabel(String label) {

        Position toreturn = getByLabel(label);
        if (toreturn == null) {
            return "-";
        } else {
            return toreturn.getID();
        }

    }

    public String getPosNameByLabel(String label) {
        Position toreturn = getByLabel(label);
        if (toreturn == null) {
            return "-";
        } else {
            return toreturn.getPosName();
        }
    }

    /**
     * Iterates the live list, so removing through this iterator changes the array.
     */
    public Iterator<Position> getArrayIterator() {
        return position.iterator();
    }

    /**
     * Updates the first entry with the label, or appends a new one; either way returns the entry
     * that now holds the values.
     */
    public Position setByLabel(String label, String xy, String pos_name, String id) {
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                return p_work.setByLabel(xy, pos_name, id);
            }
        }
        return add(label, xy, pos_name, id);
    }

        /**
         * When no entry has the label, appends one with only the label and place name set.
         */
        public Position setPosNameByLabel(String label, String pos_name, String id) {
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                return p_work.setPosNameByLabel(pos_name, id);
            }
        }
        return add(label, "-", pos_name, "-");
    }

        /**
         * Unlike the other setters, copies time into every entry labelled mission, not just the
         * first, and returns the last one updated or null; it never adds an entry.
         */
        public Position setTimeByMission(Position time) {
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel("mission")) {
                p_work.copyTime(time);
                toReturn = p_work;
            }
        }
        return toReturn;
    }
          /**
           * When absent, appends an entry with label, xy and id, and "-" as place name.
           */
          public Position setXYByLabel(String label, String xy, String id) {
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                return p_work.setXYByLabel(xy, id);
            }
        }
        return add(label, xy, "-", id);
    }

        /**
         * An existing entry keeps its id; a new entry gets id "-".
         */
        public Position setByLabel_noID(String label, String xy, String pos_name) {
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                return p_work.setByLabel_noID(xy, pos_name);
            }
        }
        return add(label, xy, pos_name, "-");
    }

        public Position setPosNameByLabel_noID(String label, String pos_name) {
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                return p_work.setPosNameByLabel_noID(pos_name);
            }
        }
        return add(label, "-", pos_name, "-");
    }


    
    /**
     * An existing entry keeps its place name and id; a new entry gets "-" for both.
     */
    public Position setXYByLabel_noID(String label, String xy) {
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                return p_work.setXYByLabel_noID(xy);
            }
        }
        return add(label, xy, "-", "-");
    }

    

/**
 * Sets traveltime, the value getNextEvt compares, on the first match only; returns false and adds
 * nothing when the label is absent.
 */
public boolean setTravelTimeGTbyLabel(String label, String time){
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                p_work.setTraveltime(time);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Changes only arrivaltimeGT of the first match; returns false when the label is absent.
     */
    public boolean setArrivalTimeGTbyLabel(String label, String time){
        Position toReturn = null;
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                p_work.setArrivalTimeGT(time);
                return true;
            }
        }
        return false;
    }
    
/**
 * Keeps traveltime while resetting decision and arrival times, so the entry counts as undecided
 * again in getNextEvt.
 */
public boolean clearDecisionTimeByLabel(String label){

        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                p_work.clearDecisionTime();
                return true;
            }
        }
    return false;
}
    
/**
 * Resets every time field, traveltime included, on the first match.
 */
public boolean clearTravelDatayLabel(String label){

        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.hasLabel(label)) {
                p_work.clearTravelData();
                return true;
            }
        }
    return false;
}
    
// Allows introspection to see where we are...
    @Override
    public String toString() {
        // Produces the bracketed, comma-joined form that setByPositionString reads back.
        String position_array = "[";
        if (position == null) {
            return "[null]";
        }
        Position p_work;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            position_array = position_array.concat(p_work.toString());

            if (pt.hasNext()) {
                position_array = position_array.concat(",");
            }
        }

        position_array = position_array.concat("]");
        return position_array;
    }

    /**
     * Returns the undecided entry (decisiontimeGT "0") with the smallest traveltime strictly below
     * floor, skipping "cur"; an "All done" entry is never returned, and once decided it makes the
     * result null even if a candidate was already found. On equal times a later entry replaces the
     * held one unless the held one is named death. Example with floor 100: mission at 40 and death
     * at 40 give death in either order, and an entry at 100 is never chosen.
     */
    public Position getNextEvt(long floor) {
        if (position == null || position.isEmpty()) {
            return null;
        }

        Position p_work;
        Position toReturn = null;
        Iterator<Position> pt = position.iterator();
        while (pt.hasNext()) {
            p_work = pt.next();
            if (p_work.getLabel().equalsIgnoreCase("cur")) {
                continue;
            } else if (p_work.getLabel().equalsIgnoreCase("All done")) {
                if (!p_work.getDecisiontimeGT().equalsIgnoreCase("0")) {
                    return null;
                }
            } else if (!p_work.getDecisiontimeGT().equalsIgnoreCase("0")) {
                // already decided
            } else if (Long.parseLong( p_work.getTraveltime()) >= floor) {
                //Only want evts that happen before this floor
            } else if (toReturn == null) {
                toReturn = p_work;
            } else if (Long.parseLong( toReturn.getTraveltime()) == Long.parseLong( p_work.getTraveltime())) {
                /* On equal times keep a death event */
                if (!toReturn.getPosName().equalsIgnoreCase("death")) {
                    toReturn = p_work;
                }
            } else if (Long.parseLong( toReturn.getTraveltime()) > Long.parseLong( p_work.getTraveltime())) {
                toReturn = p_work;
            } else {
                //alow the lowest_evt to pass
            }
        }
        return toReturn;
    }
}
