/*
 * Holds one labelled entry of a position list: a location (coordinate string, place name, ID) plus
 * travel, decision and arrival times, all kept as strings. Location fields default to "-" and time
 * fields to "0", and the label-aware setters and four-argument constructor turn null or blank
 * input into "-". toString writes the ten fields in a parenthesised, slash-separated form that the
 * single-string constructor parses back, so both must keep the same field order. PositionArray
 * creates, finds and changes these entries by their label.
 */
package weldelor.global.smokePosition;

import java.io.Serializable;

public class Position implements Serializable {

    /**
     * Key matched case-insensitively by hasLabel; PositionArray finds entries only through it.
     */
    private String label = "-";
    private String xy = "-";
    private String pos_name = "-";
    private String id = "-";
    /**
     * Time fields hold whole-number strings; setMargin and PositionArray.getNextEvt parse
     * traveltime with Long.parseLong, so it must stay numeric.
     */
    private String traveltime = "0";
    private String decisiontimeRT = "0";
    private String decisiontimeGT = "0";
    private String arrivaltimeRT = "0";
    private String arrivaltimeGT = "0";
    private String decisiontimeGameOffset = "0";
    
    public Position() {

    }

    /**
     * The boolean is never read; it only separates this label-only constructor from the
     * string-parsing one, and every other field keeps its default.
     */
    public Position(String label, boolean placeholder) {
        this.label = label;
    }

    // Basic constructor for a time position (location fields stay "-")
    public Position(String tt, String dRT, String dGT, String aRT, String aGT, String dGO) {
        traveltime = tt;
        decisiontimeRT = dRT;
        decisiontimeGT = dGT;
        arrivaltimeRT = aRT;
        arrivaltimeGT = aGT;
        decisiontimeGameOffset = dGO;
    }

    /**
     * Copies only the six time fields; label and location are left as they are.
     */
    public void copyTime(Position p) {
        this.traveltime = p.traveltime;
        this.decisiontimeRT = p.decisiontimeRT;
        this.decisiontimeGT = p.decisiontimeGT;
        this.arrivaltimeRT = p.arrivaltimeRT;
        this.arrivaltimeGT = p.arrivaltimeGT;
        this.decisiontimeGameOffset = p.decisiontimeGameOffset;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores traveltime minus (st_millis - baseline) as the offset. Example: traveltime 5000,
     * st_millis 12000, baseline 10000 gives 5000 - 2000 = 3000. A non-numeric traveltime throws
     * NumberFormatException.
     */
    public void setMargin(long st_millis, long baseline){
        long baseline_computed = st_millis - baseline;
        long margin = Long.parseLong(traveltime) - baseline_computed;
        decisiontimeGameOffset = margin + "";
    }
    
    /**
     * Copies location and all times but keeps this entry's own label, so a copy made under a new
     * label is still found by that label.
     */
    public void copyData(Position p) {
        this.xy = p.xy;
        this.pos_name = p.pos_name;
        this.id = p.id;
        this.traveltime = p.traveltime;
        this.decisiontimeRT = p.decisiontimeRT;
        this.decisiontimeGT = p.decisiontimeGT;
        this.arrivaltimeRT = p.arrivaltimeRT;
        this.arrivaltimeGT = p.arrivaltimeGT;
        this.decisiontimeGameOffset = p.decisiontimeGameOffset;
    }
    
    /**
     * Null, empty or whitespace-only arguments are stored as "-"; time fields keep "0".
     */
    public Position(String label, String xy, String pos_name, String id) {


        if (id != null && !id.trim().equalsIgnoreCase("")) {
            this.id = id;
        } else {
            this.id = "-";
        }

        if (xy != null && !xy.trim().equalsIgnoreCase("")) {
            this.xy = xy;
        } else {
            this.xy = "-";
        }

        if (pos_name != null && !pos_name.trim().equalsIgnoreCase("")) {
            this.pos_name = pos_name;
        } else {
            this.pos_name = "-";
        }

        if (label != null && !label.trim().equalsIgnoreCase("")) {
            this.label = label;
        } else {
            this.label = "-";
        }
    }

    /**
     * Copies label and location only; the time fields start again at "0" rather than coming from
     * pos.
     */
    public Position(Position pos) {
        this.label = pos.label;
        this.xy = pos.xy;
        this.pos_name = pos.pos_name;
        this.id = pos.id;
    }
    
    /**
     * Parses the toString form. Example: "(cur/3.4/home/7/10/0/0/0/0/0)" gives label cur, xy 3.4,
     * pos_name home, id 7, traveltime 10 and the other times 0, while "-" or blank input gives an
     * all-"-" location.
     */
    public Position(String by_string) {
        String partial_string = by_string;
        
            // Every parenthesis is removed, not only the outer pair, so field values cannot keep
            // them.
            partial_string = partial_string.replace("(", "");
            partial_string = partial_string.replace(")", "");
        
        if (partial_string == null || partial_string.equalsIgnoreCase("-") || partial_string.trim().equalsIgnoreCase("")) {
            this.label = "-";
            this.xy = "-";
            this.pos_name = "-";
            this.id = "-";
        } else {
            // Each step cuts the text up to the next slash and drops it with the slash; the input
            // needs at least nine slashes, otherwise indexOf returns -1 and substring throws.
            label = partial_string.substring(0, partial_string.indexOf("/"));
            partial_string = partial_string.substring(partial_string.indexOf("/") + 1);

            xy = partial_string.substring(0, partial_string.indexOf("/"));
            partial_string = partial_string.substring(partial_string.indexOf("/") + 1);
            
            pos_name = partial_string.substring(0, partial_string.indexOf("/"));
            partial_string = partial_string.substring(partial_string.indexOf("/") + 1);
            
            id = partial_string.substring(0, partial_string.indexOf("/"));
            partial_string = partial_string.substring(partial_string.indexOf("/") + 1);
            
            traveltime = partial_string.substring(0, partial_string.indexOf("/"));
            partial_string = partial_string.substring(partial_string.indexOf("/") + 1);

            decisiontimeRT = partial_string.substring(0, partial_string.indexOf("/"));
            partial_string = partial_string.substring(partial_string.indexOf("/") + 1);

            decisiontimeGT = partial_string.substring(0, partial_string.indexOf("/"));
            partial_string = partial_string.substring(partial_string.indexOf("/") + 1);

            arrivaltimeRT = partial_string.substring(0, partial_string.indexOf("/"));
            partial_string = partial_string.substring(partial_string.indexOf("/") + 1);

            arrivaltimeGT = partial_string.substring(0, partial_string.indexOf("/"));
            partial_string = partial_string.substring(partial_string.indexOf("/") + 1);

            // Everything after the ninth slash becomes the offset, so this last field may itself
            // contain slashes.
            decisiontimeGameOffset = partial_string;
        }
    }

    /**
     * Case-insensitive comparison; a null argument gives false.
     */
    public boolean hasLabel(String label) {
        if (this.label.equalsIgnoreCase(label)) {
            return true;
        }
        return false;
    }
        
    /**
     * Updates location fields only, leaving label and times alone; returns this so PositionArray
     * can hand back the updated entry.
     */
    public Position setByLabel(String xy, String pos_name, String id) {


        if (id != null && !id.trim().equalsIgnoreCase("")) {
            this.id = id;
        } else {
            this.id = "-";
        }

        if (xy != null && !xy.trim().equalsIgnoreCase("")) {
            this.xy = xy;
        } else {
            this.xy = "-";
        }

        if (pos_name != null && !pos_name.trim().equalsIgnoreCase("")) {
            this.pos_name = pos_name;
        } else {
            this.pos_name = "-";
        }
        
        return this;
    }

        public Position setXYByLabel(String xy, String id) {


        if (xy != null && !xy.trim().equalsIgnoreCase("")) {
            this.xy = xy;
        } else {
            this.xy = "-";
        }

        if (id != null && !id.trim().equalsIgnoreCase("")) {
            this.id = id;
        } else {
            this.id = "-";
        }
        
        return this;
    }
        
public Position setPosNameByLabel(String pos_name, String id) {


        if (id != null && !id.trim().equalsIgnoreCase("")) {
            this.id = id;
        } else {
            this.id = "-";
        }

        if (pos_name != null && !pos_name.trim().equalsIgnoreCase("")) {
            this.pos_name = pos_name;
        } else {
            this.pos_name = "-";
        }
        return this;
    }

public Position setPosNameByLabel_noID(String pos_name) {

        if (pos_name != null && !pos_name.trim().equalsIgnoreCase("")) {
            this.pos_name = pos_name;
        } else {
            this.pos_name = "-";
        }
        return this;
    }

public Position setByLabel_noID(String xy, String pos_name) {


        if (xy != null && !xy.trim().equalsIgnoreCase("")) {
            this.xy = xy;
        } else {
            this.xy = "-";
        }

        if (pos_name != null && !pos_name.trim().equalsIgnoreCase("")) {
            this.pos_name = pos_name;
        } else {
            this.pos_name = "-";
        }
        
        return this;
    }


public Position setXYByLabel_noID(String xy) {


        if (xy != null && !xy.trim().equalsIgnoreCase("")) {
            this.xy = xy;
        } else {
            this.xy = "-";
        }

        return this;
}

/**
 * Same as setPosNameByLabel_noID, so a blank name becomes "-".
 */
public Position setPosName(String pos_name) {

        return setPosNameByLabel_noID(pos_name);
}

    public String getXY() {
        return xy;
    }

    public String getID() {
        return id;
    }
    
    /**
     * Unlike the label-aware setters, stores id as given with no blank-to-"-" mapping.
     */
    public void setID(String id) {
        this.id = id;
    }
    
    public String getTraveltime() {
        return traveltime;
    }
    
    /**
     * Resets all six time fields, traveltime included, to "0".
     */
    public void clearTravelData(){
        this.traveltime = "0";
        this.decisiontimeRT = "0";
        this.decisiontimeGT = "0";
        this.arrivaltimeRT = "0";
        this.arrivaltimeGT = "0";
        this.decisiontimeGameOffset = "0";
    }
    /**
     * Resets every time field except traveltime; a decisiontimeGT of "0" is what getNextEvt treats
     * as still undecided.
     */
    public void clearDecisionTime() {
        this.decisiontimeGT = "0";
        this.decisiontimeRT = "0";
        this.arrivaltimeRT = "0";
        this.arrivaltimeGT = "0";
        this.decisiontimeGameOffset = "0";
    }
    
    public void setTraveltime(String traveltime){
        this.traveltime = traveltime;
    }
    
    public String getLabel() {
        return label;
    }

    public String getPosName() {
        return pos_name;
    }
    
    public String getDecisiontimeGT() {
        return decisiontimeGT;
    }
    
    public void setDecisiontimeGT(String decisiontimeGT){
        this.decisiontimeGT = decisiontimeGT;
    }
    public String getDecisiontimeRT(){
        return decisiontimeRT;
    }

    public String getArrivaltimeGT() {
        return arrivaltimeGT;
    }
    
    public String getDecisionTimeGameOffset(){
        return decisiontimeGameOffset;
    }

    public String getArrivaltimeRT() {
        return arrivaltimeRT;
    }

    public void setDecisionTimeGameOffset(String in) {
        this.decisiontimeGameOffset = in;
    }

    public void setArrivalTimeGT(String in) {
        this.arrivaltimeGT = in;
    }

    @Override
    public String toString() {
        // Field order must match the order the single-string constructor reads.
        return "(" + label + "/" + xy + "/" + pos_name + "/" + id + "/" + traveltime + "/" + decisiontimeRT + "/" + decisiontimeGT + "/" + arrivaltimeRT + "/" + arrivaltimeGT + "/" + decisiontimeGameOffset + ")";
    }
}
