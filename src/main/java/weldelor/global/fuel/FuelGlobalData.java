package weldelor.global.fuel;

import weldelor.global.itemBasic.ItemBasicConstants;

/**
 * <p>
 * Title: Fuel Global Data
 * </p>
 *
 * <p>
 * Description: Contains the global fuel settings like the load on position
 * type and the price.
 * </p>
 */
public class FuelGlobalData extends FuelConstants {

    /**
     * This and the close and dispose methods below are empty, so calling them has no effect on the
     * settings.
     */
    public void doInit() {
    }

    /**
     * This method will be done when the Garbage Collector has found out that
     * this object is not used any more.
     */
    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * This method will set the pointers to the objects given to null.
     */
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {
    }

    private void disposeAllCreatedObjects() {
    }

    /**
     * This method will close all the objects created inside this class and all
     * objects given to this class which are created by others.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * This method will close all the objects given to this class which are
     * created by others.
     */
    private void closeAllGivenObjects() {
    }

    /**
     * This method will close all the objects created inside this class.
     */
    private void closeAllCreatedObjects() {
    }

    public void clearFuelGlobalData() {
    }

    // ******************************************************
    // *                   Load On Position                 *
    // ******************************************************
    private int loadOnPosType = ItemBasicConstants.LOAD_ON_POS_TYPE_NESW;

    public int getLoadOnPosType() {
        return loadOnPosType;
    }

    public void setLoadOnPosType(int loadOnPosType) {
        this.loadOnPosType = loadOnPosType;
    }

    /**
     * Same quoted, comma-separated format as FuelData.getActivityAllowedValues, built from the
     * load-on-position type texts. An empty array gives "".
     */
    public String getLoadOnPosTypeAllowedValues() {
        String allowedValues = "";
        if (ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length > 0) {
            allowedValues = "'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[0] + "'";
        }
        for (int i = 1; i < ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length; i++) {
            allowedValues = allowedValues + ",'"
                    + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[i] + "'";
        }
        return allowedValues;
    }

    // *****************************************************
    // *                    Price                           *
    // *****************************************************
    private double price = 0;

    /**
     * The setter accepts any value, including negatives.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
