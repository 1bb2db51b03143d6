package weldelor.global.fuel;

import weldelor.global.itemBasic.ItemBasicData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * <p>
 * Title: Fuel Data
 * </p>
 *
 * <p>
 * Description: Describes one fuel in the game with its amount, activity and
 * property change support.
 * </p>
 */
public class FuelData extends ItemBasicData {

    /**
     * An IDNr of -1 means "no IDNr": FuelDataStorage treats -1 as never existing and returns null
     * or "" for it.
     */
    public FuelData() {
        createFuelData(-1, "");
    }

    public FuelData(int idNr, String idName) {
        createFuelData(idNr, idName);
    }

    /**
     * The support object is created here because it is transient; both constructors must create
     * it, or setAmount and the listener methods would have nothing to use.
     */
    private void createFuelData(int idNr, String idName) {
        setIDNr(idNr);
        setIDName(idName);
        createPropertyChangeSupport();
    }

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
    @Override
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
    @Override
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

    // ******************************************************
    // *                     Amount                         *
    // ******************************************************
    private double amount = 0;

    /**
     * This function will set the amount and fire a property change if it
     * changed.
     */
    public void setAmount(double newAmount) {
        // Firing only on a real change keeps listeners from hearing repeated sets of the same
        // value.
        if (this.amount != newAmount) {
            double oldAmount = this.amount;
            // The new amount is stored before listeners are told, so a listener that calls
            // getAmount sees the new value. A listener that throws is only printed and does not
            // undo the change.
            this.amount = newAmount;
            try {
                propertyChangeSupport
                        .firePropertyChange(FuelConstants.FUEL_PROPERTY_CHANGE_AMOUNT,
                                Double.valueOf(oldAmount), Double.valueOf(newAmount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This function will get the amount
     */
    public double getAmount() {
        return this.amount;
    }

    /**
     * This function will give back the amount as a string.
     */
    public String getAmountSt() {
        return getAmountSt(this.amount);
    }

    /**
     * This function will give back the given amount as a string.
     */
    public static String getAmountSt(double amount) {
        // Whole numbers print without decimals, e.g. 3.0 gives "3". Others are rounded to one
        // decimal, e.g. 2.75 gives "2.8". Values outside the int range fail this check because the
        // cast clamps them, so 3e9 takes the decimal branch.
        if (amount == (int) amount) {
            return String.format("%d", (int) amount);
        } else {
            return String.format("%.1f", amount);
        }
    }

    // ******************************************************
    // *           Activities                               *
    // ******************************************************
    private int activity = FuelConstants.ACTIVITY_IDLE;

    /**
     * This function will set the activity.
     */
    public void setActivity(int activity) {
        this.activity = activity;
    }

    /**
     * This function will get the activity
     */
    public int getActivity() {
        return this.activity;
    }

    /**
     * This function will return all the allowed values for the activity.
     */
    public String getActivityAllowedValues() {
        // Builds a quoted, comma-separated list, e.g. "'Idle','LoadTo',...". An empty array gives
        // "".
        String allowedValues = "";
        if (FuelConstants.ACTIVITY_ST_ARRAY.length > 0) {
            allowedValues = "'" + FuelConstants.ACTIVITY_ST_ARRAY[0] + "'";
        }
        for (int i = 1; i < FuelConstants.ACTIVITY_ST_ARRAY.length; i++) {
            allowedValues = allowedValues + ",'" + FuelConstants.ACTIVITY_ST_ARRAY[i] + "'";
        }
        return allowedValues;
    }

    private long activityStartTimeGameMillis = 0;

    /**
     * This function will set the activity start time.
     */
    @Override
    public void setActivityStartTimeGameMillis(long activityStartTimeGameMillis) {
        this.activityStartTimeGameMillis = activityStartTimeGameMillis;
    }

    /**
     * This function will get the activity start time.
     */
    @Override
    public long getActivityStartTimeGameMillis() {
        return activityStartTimeGameMillis;
    }

    // Activity Start Amount
    private double activityStartAmount = 0;

    /**
     * This function will set the activity start amount.
     */
    @Override
    public void setActivityStartAmount(double activityStartAmount) {
        this.activityStartAmount = activityStartAmount;
    }

    /**
     * This function will get the activity start amount.
     */
    @Override
    public double getActivityStartAmount() {
        return activityStartAmount;
    }

    /**
     * This is a rate per millisecond. FuelSimData keeps its rate per second, so 2.0 per second
     * there is 0.002 here.
     */
    private double activityStartAmountChangeMillis = 0;

    /**
     * This function will set the activity start amount change per millisecond.
     */
    @Override
    public void setActivityStartAmountChangeMillis(double activityStartAmountChangeMillis) {
        this.activityStartAmountChangeMillis = activityStartAmountChangeMillis;
    }

    /**
     * This function will get the activity start amount change per millisecond.
     */
    @Override
    public double getActivityStartAmountChangeMillis() {
        return activityStartAmountChangeMillis;
    }

    // ******************************************************
    // * Moving Count Down                                  *
    // ******************************************************
    private double movingCountDownAmount = 0;

    public void setMovingCountDownAmount(double movingCountDownAmount) {
        this.movingCountDownAmount = movingCountDownAmount;
    }

    public double getMovingCountDownAmount() {
        return movingCountDownAmount;
    }

    // ******************************************************
    // *                Property Change Support             *
    // ******************************************************
    protected transient PropertyChangeSupport propertyChangeSupport;

    /**
     * The support field is transient and is null after deserialization. Callers can check it here
     * and rebuild it with createPropertyChangeSupport before adding listeners.
     */
    @Override
    public boolean existPropertyChangeSupport() {
        return (propertyChangeSupport != null);
    }

    @Override
    public void createPropertyChangeSupport() {
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    /**
     * Any failure of the removal is ignored so that adding always goes ahead.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Remove first so the listener is not registered twice
        try {
            propertyChangeSupport.removePropertyChangeListener(listener);
        } catch (Exception e) {
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Unlike the one-argument variant, this does not remove first, so the same listener can be
     * registered twice for a property.
     */
    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }
}
