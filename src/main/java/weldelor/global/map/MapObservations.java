package weldelor.global.map;

import java.io.Serializable;

/** This class stores the observed fire and object states of a rectangular area of the map.<br>
 */
public class MapObservations  implements Serializable {

    /**
     * fire and objects are indexed [x][y] over a sizeX by sizeY area. A 10 by 5 area has its last
     * cell at fire[9][4]. A negative size makes the constructor throw.
     */
    public int posX = 0;
    public int posY = 0;
    public int sizeX = 0;
    public int sizeY = 0;

    public int[][] fire;
    public int[][] objects;

    /** Standard constructor.<br><br>
     * @param posX int
     * @param posY int
     * @param sizeX int
     * @param sizeY int
     */
    public MapObservations(int posX, int posY, int sizeX, int sizeY) {
        this.posX = posX;
        this.posY = posY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;

        fire = new int[sizeX][sizeY];
        objects = new int[sizeX][sizeY];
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
     * Only the grids are released. The position and size values remain.
     */
    private void closeAllCreatedObjects() {
        fire= null;
        objects = null;
    }

}
