package weldelor.global.map.zone;

import java.awt.Point;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds every ZoneData of all maps in one flat list. A zone is identified by its IDNr together
 * with its mapIDNr.
 */
public class ZoneDataStorage {

    // all polygon details are inside the ZoneData
    // Methods starting with get/find get information from zoneDataArrayList, but they dont make any changes
    // to any data inside this Storage or single ZoneData
    // get/find methods never return a List - when something is not found they return null for Objects (zoneData)
    // or -1 for position/IDNr
    // Methods doing something else are bool or void

    public volatile ArrayList<ZoneData> zoneDataArrayList = new ArrayList<>();


    public void doInit() {

    }

    @Override
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }


    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    public void closeAllMembers() {
        closeAllMembersInThisStorage(); // do it first
        close();
    }

    private void closeAllGivenObjects() {
        //nothing
    }

    private void closeAllCreatedObjects() {
        //nothing?
    }

    /**
     * Empties the list from the front. Any exception is ignored, so this never throws.
     */
    private void closeAllMembersInThisStorage() {
        try {
            if (zoneDataArrayList != null) {
                ZoneData zoneData;
                while (zoneDataArrayList.size() > 0) {
                    zoneData = zoneDataArrayList.get(0);
                    //just work down the list by getting and deleting alway first entries
                    //TODO maybe there is a better way
                    zoneDataArrayList.remove(0);
                }
            }
        } catch (Exception ex) {
        }
    }


    public void removeAllNodes() {
        closeAllMembersInThisStorage();
        zoneDataArrayList.clear();
    }

    public void clearZoneDataStorage() {
        closeAllMembersInThisStorage();
        zoneDataArrayList.clear();
    }

    /**
     * The new IDNr is the list size at creation, e.g. 3 for the fourth zone created, raised above
     * any IDNr already in the list, so after a delete a new zone does not repeat an existing IDNr.
     */
    public ZoneData createNewZoneData() {
        ZoneData zoneData = new ZoneData();
        int newIDNr = zoneDataArrayList.size();
        for (ZoneData existing : zoneDataArrayList) {
            if (existing.getIDNr() >= newIDNr) {
                newIDNr = existing.getIDNr() + 1;
            }
        }
        zoneData.setIDNr(newIDNr);
        zoneData.setMapIDNr(1); // default map 1
        zoneDataArrayList.add(zoneData);
        return zoneData;
    }

    /**
     * Only the first zone matching both numbers is removed. Setting i to the size ends the loop.
     */
    public void deleteZoneData(int zoneIdNr, int mapIDNr) {
        for (int i = 0; i < zoneDataArrayList.size(); i++) {
            if (zoneDataArrayList.get(i).getIDNr() == zoneIdNr &&
                    zoneDataArrayList.get(i).getMapIDNr() == mapIDNr) {
                zoneDataArrayList.remove(i);
                i = zoneDataArrayList.size(); // done
            }
        }
    }

    /**
     * Removes every zone with this IDNr, whatever map it is in.
     */
    public void deleteZoneDataForAllMaps(int zoneIdNr) { // find any zoneIdNr for any mapIdNr ==> doesn't need to know mapIdNr
        for (int i = 0; i < zoneDataArrayList.size(); i++) {
            if (zoneDataArrayList.get(i).getIDNr() == zoneIdNr) {
                zoneDataArrayList.remove(i);
                i--; // recheck the entry that moved into this position
            }
        }
    }

    public void deleteAllZoneDataInMap(int mapIdNr) { // delete all zones for a specific map = all with mapIdNR inside ZoneData
        for (int i = 0; i < zoneDataArrayList.size(); i++) {
            if (zoneDataArrayList.get(i).getMapIDNr() == mapIdNr) {
                zoneDataArrayList.remove(i);
                i--; // recheck the entry that moved into this position
            }
        }
    }

    /**
     * Returns the first match in list order.
     */
    public ZoneData getZoneDataWithIDNr(int zoneIdNr, int mapIDNr) {
        for (int i = 0; i < zoneDataArrayList.size(); i++) {
            if (zoneDataArrayList.get(i).getIDNr() == zoneIdNr &&
                    zoneDataArrayList.get(i).getMapIDNr() == mapIDNr) {
                return zoneDataArrayList.get(i);
            }
        }
        return null;
    }

    /**
     * The name match ignores case.
     */
    public ZoneData getZoneDataWithIDName(String zoneIdName, int mapIDNr) {
        for (int i = 0; i < zoneDataArrayList.size(); i++) {
            if (zoneDataArrayList.get(i).getIDName().equalsIgnoreCase(zoneIdName) &&
                    zoneDataArrayList.get(i).getMapIDNr() == mapIDNr) {
                return zoneDataArrayList.get(i);
            }
        }
        return null;
    }

    public int getZoneIDNrWithIDName(String zoneIdName, int mapIDNr) {
        for (int i = 0; i < zoneDataArrayList.size(); i++) {
            if (zoneDataArrayList.get(i).getIDName().equalsIgnoreCase(zoneIdName) &&
                    zoneDataArrayList.get(i).getMapIDNr() == mapIDNr) {
                return zoneDataArrayList.get(i).getIDNr();
            }
        }
        return -1;
    }

    /**
     * An index out of range gives null instead of throwing.
     */
    public ZoneData get(int i) {
        if (i >= 0 && i < zoneDataArrayList.size()) {
            return zoneDataArrayList.get(i);
        } else {
            return null;
        }
    }

    public int size() {
        return zoneDataArrayList.size();
    }

    /**
     * The zone must exist in this map, because its polygon is tested without a null check. Sub
     * zones are followed recursively, so sub zone pairs must not lead back to a zone already on
     * the path, or the recursion never ends.
     */
    public boolean isPosInZoneOrSubZonePixelPosZeroAtTop(Point pixelPosZeroAtTop, int zoneIDNr, int mapIDNr) {

        boolean inside = false;

        ZoneData zoneData = getZoneDataWithIDNr(zoneIDNr, mapIDNr);

        // the zone's own polygon test is done by zoneData
        inside = zoneData.isPosInZonePixelPosZeroAtTopNoSubZoneTest(pixelPosZeroAtTop);


        if (inside) { // if has already been found there is no need to continue to search
            return true;
        } else {
            // check included sub elements
            if (zoneData.getSubZonesIDPairs() != null) {
                for (int i = 0; i < zoneData.getSubZonesIDPairs().size(); i++) { // all Sub Coordinates/Zones
                    if (isPosInZoneOrSubZonePixelPosZeroAtTop(pixelPosZeroAtTop, zoneData.getSubZonesIDPairs().get(i))) {
                        return true;
                    }
                }
            }
        }

        return false; // otherwise not found
    }

    public boolean isPosInZoneOrSubZonePixelPosZeroAtTop(Point pixelPosZeroAtTop, Point zoneDataIDPair) {

        return isPosInZoneOrSubZonePixelPosZeroAtTop(pixelPosZeroAtTop, zoneDataIDPair.x, zoneDataIDPair.y);
    }

    /**
     * Names are looked up in map 1 only. An unknown name keeps its position as -1, e.g. "cell1, x"
     * with cell1 at IDNr 4 gives {4, -1}.
     */
    public int[] getZoneIDNrArrayFromZonesSt(String zonesSt) {
        Vector vectorSt = textToVector(zonesSt, ",");
        Vector vectorIDNr = new Vector();
        for (int i = 0; i < vectorSt.size(); i++) {
            String st = (String) vectorSt.get(i);
            int idNr = getZoneIDNrWithIDName(st, 1); //default map
            vectorIDNr.add(new Integer(idNr));
        }
        int[] zoneIDNrArray = new int[vectorIDNr.size()];
        for (int i = 0; i < vectorIDNr.size(); i++) {
            zoneIDNrArray[i] = ((Integer) vectorIDNr.get(i)).intValue();
        }

        return zoneIDNrArray;
    }

    public void printVector() {
        ZoneData zoneData = null;
        if (!zoneDataArrayList.isEmpty()) {
            for (int i = 0; i < this.size(); i++) {
                zoneData = zoneDataArrayList.get(i);
                System.out.println(zoneData.getIDNr() + ", " + zoneData.getMapIDNr() + ", " + zoneData.getIDName());
            }
        }
    }

    /**
     * Tokens are trimmed, and empty tokens between delimiters are dropped. For example, "a,,b "
     * gives [a, b]. A null text gives an empty Vector.
     */
    public Vector textToVector(String text, String delim) {
        Vector vector = new Vector();

        if (text == null) {
            return vector;
        }

        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);

        while (stringTokenizer.hasMoreTokens()) {
            vector.addElement(stringTokenizer.nextToken().trim());
        }

        // in case of some misunderstanding return vector with 0 elements
        if (vector.size() == 1 && ((String) vector.elementAt(0)).length() == 0) {
            // Reached for text like " ", which yields one token that is blank after trimming.
            vector = new Vector();
        }

        return vector;
    }

}
