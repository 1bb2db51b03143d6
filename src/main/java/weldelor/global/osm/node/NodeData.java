package weldelor.global.osm.node;

import java.awt.Point;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Node of the map graph. IDNr and locationIDNr stay -1 until set, and the storage sets IDNr to the
 * node's list index.
 */
public class NodeData {
    public NodeData() {
        super();
        connections = new ArrayList<Integer>();
    }

    private int IDNr = -1;

    public void setIDNr(int IDNr) {
        this.IDNr = IDNr;
    }


    public int getIDNr() {
        return IDNr;
    }


    private int locationIDNr = -1;

    public void setLocationIDNr(int locationIDNr) {
        this.locationIDNr = locationIDNr;
    }


    public int getLocationIDNr() {
        return locationIDNr;
    }


    private String locationIDName = "";

    public void setLocationIDName(String locationIDName) {
        this.locationIDName = locationIDName;
    }


    public String getLocationIDName() {
        return locationIDName;
    }


    private Point posMap = null;

    public void setPosMap(Point posMap) {
        this.posMap = posMap;
    }


    public Point getPosMap() {
        return posMap;
    }


    private int posPixelX = 0;

    public void setPosPixelX(int posPixelX) {
        this.posPixelX = posPixelX;
    }


    public int getPosPixelX() {
        return posPixelX;
    }


    private int posPixelY = 0;

    public void setPosPixelY(int posPixelY) {
        this.posPixelY = posPixelY;
    }


    public int getPosPixelY() {
        return posPixelY;
    }


    private int posPixelYZeroAtTop = 0;

    public void setPosPixelYZeroAtTop(int posPixelYZeroAtTop) {
        this.posPixelYZeroAtTop = posPixelYZeroAtTop;
    }


    public int getPosPixelYZeroAtTop() {
        return posPixelYZeroAtTop;
    }


    private double latitude = 0D;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    public double getLatitude() {
        return latitude;
    }


    private double longitude = 0D;

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public double getLongitude() {
        return longitude;
    }


    //connections with other nodes
    private ArrayList<Integer> connections;

    //add connections with other nodes
    public void addConnection(int connectionIDNr) {
        if (!existConnection(connectionIDNr)) {
            // Keeps the list ascending with no duplicates: adding 7 to [2,5,9] inserts it at index
            // 2, giving [2,5,7,9].
            for (int i = 0; i < connections.size(); i++) { //order them
                if (connections.get(i) > connectionIDNr) { //add them there
                    connections.add(i, connectionIDNr);
                    return; //already added in order

                }//order them
            }//order them

            // Reached when the list is empty or every entry is smaller than the new one.
            connections.add(connectionIDNr); //or at the end

        }//connection does not exist
    }

    //check if connection to other node already exists
    public boolean existConnection(int connectionIDNr) {
        for (int i = 0; i < connections.size(); i++) {
            // The Integer is unboxed here, so this compares values, not references.
            if (connections.get(i) == connectionIDNr) {
                return true;
            }
        }
        return false;
    }


    //delete connection with other node
    public void deleteConnection(int connectionIDNr) {
        for (int i = 0; i < connections.size(); i++) {
            if (connections.get(i) == connectionIDNr) {
                // remove(int) drops the entry by position, not by value.
                connections.remove(i);
            }
        }
    }


    public ArrayList<Integer> getConnections() {
        // Returns the live list, so changes made by callers affect this node.
        return connections;
    }

    public String getConnectionsSt() {
        return arrayToText(connections);
    }

    public void setConnections(ArrayList<Integer> connections) {
        // The given list is used as is; sorting and uniqueness hold only for entries added through
        // addConnection.
        this.connections = connections;
    }


    //begin algorithm attributes
    public double distanceFromStart; //the distance from the start node to this node

    /**
     * -1 means no predecessor has been recorded.
     */
    public int previousNode = -1; //the ID number of the previous node

    public double heuristicDistanceFromGoal; //estimated distance from this node to the goal

    //end algorithms



    //For converting array to and from text, and pos to and from text
    //convert arraylist to a text
    public String arrayToText(ArrayList<Integer> array) {
        // Null or empty gives ""; [3,7,12] gives "3,7,12" with no trailing comma.
        if (array == null || array.size() == 0)
            return "";

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < array.size() - 1; i++) {
            stringBuilder.append(array.get(i) + ",");
        }
        stringBuilder.append(array.get(array.size() - 1));

        return stringBuilder.toString();
    }

    //convert String to a arraylist
    public ArrayList<Integer> textToArray(String text, String delim) {
        ArrayList<Integer> array = new ArrayList<Integer>();
        if (text == null)
            return array;

        // StringTokenizer skips empty tokens, so "3, 7,,12" with "," gives [3,7,12]; a non-integer
        // token throws NumberFormatException.
        StringTokenizer parser = new StringTokenizer(text, delim);
        while (parser.hasMoreTokens()) {
            array.add(Integer.parseInt(parser.nextToken().trim()));
        }
        return array;
    }

    //convert a Point to a Text
    public String posToText(Point pos) {
        int x = pos.x;
        int y = pos.y;
        // Point(10,-4) becomes "10,-4", the form textToPos reads back.
        return "" + x + "," + y;
    }

    //convert a String to a Point
    public Point textToPos(String st) {
        // Splits at the first comma; without one, indexOf returns -1 and substring throws. The
        // parts are not trimmed, so "10, -4" fails to parse.
        int separatorPos = st.indexOf(",");
        String posX = st.substring(0, separatorPos);
        String posY = st.substring(separatorPos + 1, st.length());
        return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
    }

}
