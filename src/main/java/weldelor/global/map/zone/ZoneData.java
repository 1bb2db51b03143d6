/*
 * ZoneData is a java.awt.Polygon that also carries an integer ID, a name, a map number and a list
 * of (zone ID, map ID) pairs stored as Points. The point and rectangle tests pass straight to
 * Polygon's contains and intersects, so they look only at this polygon and never at the listed
 * pairs. The pair list starts null and is never created here, so setSubZonesIDPairs must run
 * before exist, add or delete, or they throw NullPointerException.
 */
package weldelor.global.map.zone;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public class ZoneData extends Polygon {

    /**
     * Stays -1 until setIDNr is called.
     */
    private int IDNr = -1;

    public void setIDNr(int IDNr) {
        this.IDNr = IDNr;
    }

    public int getIDNr() {
        return this.IDNr;
    }

    private String idName = "";

    public String getIDName() {
        return this.idName;
    }

    public void setIDName(String idName) {
        this.idName = idName;
    }


    // data is split into different maps...
    // therefore idName ='cell1' can appear several times but only once in one map in arrayList
    private int mapIDNr = -1;

    /**
     * Holds the caller's list by reference, so adds and deletes made here also show in that list.
     */
    private ArrayList<Point> subZonesIDPairs; //x = zoneIDNr y = mapIDNr being the real info


    public ZoneData() {
        super();
    }

    public void setMapIDNr(int mapIDNr) {
        this.mapIDNr = mapIDNr;
    }

    public int getMapIDNr() {
        return this.mapIDNr;
    }


    public void addPoint(Point point) {
        addPoint(point.x, point.y);
    }

    public ArrayList<Point> getSubZonesIDPairs() {
        return subZonesIDPairs;
    }

    public void setSubZonesIDPairs(ArrayList<Point> subZonesIDPairs) {
        this.subZonesIDPairs = subZonesIDPairs;
    }

    /**
     * Linear scan that matches on both fields, so the same zone ID on another map does not count.
     */
    public boolean existSubZoneIDPairs(int idNr, int mapIDNr) {              //bool
        // x = zoneIDNr y = mapIDNr
        for (int i = 0; i < this.subZonesIDPairs.size(); i++) {
            if (this.subZonesIDPairs.get(i).x == idNr &&
                    this.subZonesIDPairs.get(i).y == mapIDNr) {
                return true;
            }
        }
        return false;
    }

    //internal
    private int getSubZoneIDPairsPosInArrayList(int idNr, int mapIDNr) {
        // x = zoneIDNr y = mapIDNr
        for (int i = 0; i < this.subZonesIDPairs.size(); i++) {
            if (this.subZonesIDPairs.get(i).x == idNr &&
                    this.subZonesIDPairs.get(i).y == mapIDNr) {
                return i;
            }
        }
        return -1;
    }

    public void addSubZoneIDPair(Point subZoneIDPair) {                           //void
        // A pair equal in both fields is overwritten rather than appended, so a pair added only
        // through this method appears at most once. The stored object becomes the caller's Point
        // instance.
        int pos = getSubZoneIDPairsPosInArrayList(subZoneIDPair.x, subZoneIDPair.y);
        // x = zoneIDNr y = mapIDNr
        if (pos == -1) {
            this.subZonesIDPairs.add(subZoneIDPair);
        } else {
            this.subZonesIDPairs.set(pos, subZoneIDPair);
        }
    }

    public void addSubZoneIDPair(int idNr, int mapIDNr) {                         //void
        addSubZoneIDPair(new Point(idNr, mapIDNr));
    }

    public void deleteSubZoneIDPair(int idNr, int mapIDNr) {                    //void
        // x = zoneIDNr y = mapIDNr
        for (int i = 0; i < this.subZonesIDPairs.size(); i++) {
            if (this.subZonesIDPairs.get(i).x == idNr &&
                    this.subZonesIDPairs.get(i).y == mapIDNr) {
                this.subZonesIDPairs.remove(i);
                // Steps back so the entry that shifted into slot i is checked too. This removes
                // every duplicate, which can be there if the list was passed in with repeats.
                i--;
            }
        }
    }


    public int getZoneIDNrFromSubZoneIDPair(Point zoneDataIDPair) {              // uses Point just as a double Integers Value (eye candy)
        return zoneDataIDPair.x;
    }

    public void setZoneIDNrFromSubZoneIDPair(Point zoneDataIDPair, int zoneIDNr) {
        // Changes the Point in place, so if it is an element of the pair list, the stored pair
        // changes too.
        zoneDataIDPair.setLocation(zoneIDNr, zoneDataIDPair.y);
    }

    public int getMapIDNrFromSubZoneIDPair(Point zoneDataIDPair) {              // uses Point just as a double Integers Value (eye candy)
        return zoneDataIDPair.y;
    }

    public void setMapIDNrFromSubZoneIDPair(Point zoneDataIDPair, int mapIDNr) {
        zoneDataIDPair.setLocation(zoneDataIDPair.x, mapIDNr);
    }


    public boolean isPosInZonePixelPosZeroAtTopNoSubZoneTest(Point pixelPosZeroAtTop) {
        return contains(pixelPosZeroAtTop);
    }

    public boolean isRectangleEntirelyInZonePixelPosZeroAtTopNoSubZoneTest(Rectangle2D rectanglePixelZeroAtTop) {
        return this.contains(rectanglePixelZeroAtTop);
    }


    public boolean isRectangleEntirelyInZonePixelPosZeroAtTopNoSubZoneTest(int x1, int y1, int x2, int y2) {
        // Turns any two opposite corners into a top-left corner plus width and height. For example
        // (10,20,4,5) becomes x=4, y=5, w=6, h=15.
        return this.contains(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public boolean isRectanglePartlyInZonePixelPosZeroAtTopNoSubZoneTest(Rectangle2D rectanglePixelZeroAtTop) {
        // True on any overlap, while the contains variants need the whole rectangle inside.
        return this.intersects(rectanglePixelZeroAtTop);
    }

    public boolean isRectanglePartlyInZonePixelPosZeroAtTopNoSubZoneTest(int x1, int y1, int x2, int y2) {
        return this.intersects(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void printZonePoints() {
        // Only the first npoints entries are valid, because Polygon's coordinate arrays can be
        // longer.
        for (int i = 0; i < this.npoints; i++) {
            System.out.println("Zone Point" + this.xpoints[i] + "," + this.ypoints[i]);
        }
    }

}
