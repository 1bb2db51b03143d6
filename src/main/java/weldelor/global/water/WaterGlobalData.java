/*
 * Holds settings shared by all water items: a load-on-position type that starts as
 * ItemBasicConstants.LOAD_ON_POS_TYPE_NESW, and a price that starts at 0. The init, dispose, close
 * and clear methods do no work and change no state.
 */
package weldelor.global.water;

import weldelor.global.itemBasic.ItemBasicConstants;

public class WaterGlobalData extends WaterConstants {
    public WaterGlobalData() {
    }

    public void doInit() {
    }

    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {
    }

    private void disposeAllCreatedObjects() {
    }

    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {
    }

    private void closeAllCreatedObjects() {
    }

    public void clearWaterGlobalData() {

    }

    private int loadOnPosType = ItemBasicConstants.LOAD_ON_POS_TYPE_NESW;

    public int getLoadOnPosType() {
        return loadOnPosType;
    }

    public void setLoadOnPosType(int loadOnPosType) {
        this.loadOnPosType = loadOnPosType;
    }

    /**
     * Joins the entries of LOAD_ON_POS_TYPE_ST_ARRAY, each in single quotes, with commas and no
     * spaces: entries A and B give 'A','B', and an empty array gives an empty string. The first
     * entry is handled separately so that no leading comma appears.
     */
    public String getLoadOnPosTypeAllowedValues() {
        String allowedValues = "";
        if (ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length > 0) {
            allowedValues = "'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[0] + "'";
        }
        for (int i = 1; i < ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length; i++) {
            allowedValues += ",'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[i] + "'";
        }
        return allowedValues;
    }

    private double price = 0;

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
