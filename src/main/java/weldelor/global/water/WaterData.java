package weldelor.global.water;

import weldelor.global.itemBasic.ItemBasicData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Contains the basic data for a water.
 */
public class WaterData extends ItemBasicData
{

    /**
     * Uses idNr -1 and an empty idName. Both constructors go through createWaterData, so
     * propertyChangeSupport exists once construction finishes.
     */
    public WaterData()
    {
        createWaterData(-1, "");
    }

    /**
     * Creates a WaterData with the given data.
     *
     * @param idName a name which discribes the waterData
     */
    public WaterData
    (
        int idNr,
        String idName
    )
    {
        createWaterData(idNr, idName);
    }

    /**
     *  Private create method to create a WaterData instance.
     *
     * @param idName a name which discribes the waterData
     */
    private void createWaterData
    (
        int idNr,
        String idName
    )
    {
        this.setIDNr(idNr);
        this.setIDName(idName);

        // Must run on every construction path, because setAmount and the listener methods use
        // propertyChangeSupport without a null check. The field is transient, so after
        // deserialization it stays null until createPropertyChangeSupport is called again.
        createPropertyChangeSupport();
    }

    /**
     * initiatate the parameters.
     * Must be called manually and not automatic in the constructor(s)
     */
    public void doInit()
    {
        // do nothing
    }

    /**
     * Catches the call of garbage collector.
     */
    @Override
    protected void finalize()
    {
        // Runs the same steps as dispose. Both helpers are empty, so finalization releases nothing
        // here.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /*
        Common methods for dispose and close
    */
    @Override
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects()
    {

    }

    private void disposeAllCreatedObjects()
    {

    }

    @Override
    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects()
    {

    }

    private void closeAllCreatedObjects()
    {

    }



    /** The amount of water
     *
     */
    private double amount = 0;

    /**
     * Sets the amount of the water (the current amount)
     *
     * @param newAmount
     */
    public void setAmount
    (
        double  newAmount
    )
    {
        // Uses exact comparison. Setting the same value fires no event, while any other value,
        // however close, is stored and announced.
        if(amount != newAmount)
        {
            // The old value is captured before assignment so listeners receive both, for example
            // 5.0 and then 7.5.
            double oldAmount = amount;
            amount = newAmount;

            // The amount is already updated at this point and is not rolled back if a listener
            // throws. PropertyChangeSupport notifies listeners in turn, so any listener after the
            // failing one is skipped. The exception is only printed.
            try
            {
                propertyChangeSupport.firePropertyChange(WaterConstants.WATER_PROPERTY_CHANGE_AMOUNT, oldAmount, newAmount);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Returns the current amount of water
     */
    public double getAmount()
    {
        return amount;
    }


    /**
     * Returns the amount as String
     */
    public String getAmountSt()
    {
        return getAmountSt(amount);
    }

    /**
     * Whole values print without decimals, others with six places from %f. For example, 3.0 gives
     * "3" and 2.5 gives "2.500000". Values outside the int range fail the (int) test and also
     * print with %f. %f uses the default locale, so the decimal separator may be a comma.
     */
    public static String getAmountSt(double amount)
    {
        // converts into an int
        if (amount == (int)amount)
        {
            return String.format("%d",(int)amount);
        }
        else
        {
            return String.format("%f",amount);
        }
    }

    /**
     * The state for water
     */
    private int activity = 0;

    /**
     * Sets the (next) activity of the water
     *
     * @param activity sets the activity
     */
    public void setActivity
    (
        int    activity
    )
    {
        // No check against WaterConstants is made, so any int is stored.
        this.activity= activity;
    }

    /**
     * Returns the current activity of the water
     *
     */
    public int getActivity()
    {
        return activity;
    }

    /**
     * Returns all allowed values for the activity as
     * String which is put into apostrophes and separated with commas.
     */
    public String getActivityAllowedValues()
    {
        // Produces a list such as 'Idle','LoadTo',... and gives an empty string when the array is
        // empty.
        String allowedValues = "";

        if(WaterConstants.ACTIVITY_ST_ARRAY.length > 0)
        {
            allowedValues = "'" + WaterConstants.ACTIVITY_ST_ARRAY[0] + "'";
        }

        // Starts at 1 because the first entry was already added without a leading comma.
        for (int i = 1; i < WaterConstants.ACTIVITY_ST_ARRAY.length; i++)
        {
            allowedValues = allowedValues + ",'" + WaterConstants.ACTIVITY_ST_ARRAY[i] + "'";
        }

        return allowedValues;
    }

    /**
     * For the current activity
     * the game millis of the start time
     * The value is measured in game millis
     */
    private long activityStartTimeGameMillis = 0;

    /**
     * Sets the activity start time in game millis
     *
     */
    @Override
    public void setActivityStartTimeGameMillis
    (
         long activityStartTimeGameMillis
    )
    {
        this.activityStartTimeGameMillis = activityStartTimeGameMillis;
    }

    /**
     * Returs the activity start time in game millis
     *
     */
    @Override
    public long getActivityStartTimeGameMillis()
    {
        return  activityStartTimeGameMillis;
    }

    /**
     * The amount at the start of the current activity.
     */
    private double activityStartAmount = 0;

    @Override
    public void setActivityStartAmount
    (
        double  activityStartAmount
    )
    {
        this.activityStartAmount = activityStartAmount;
    }

    @Override
    public double getActivityStartAmount()
    {
        return activityStartAmount;
    }

    /**
     * If an amount shall be changed (decreased) within a period of time then the change value is stored
     */
    private double activityStartAmountChangeMillis = 0.0;

    @Override
    public void setActivityStartAmountChangeMillis
    (
         double activityStartAmountChangeMillis
    )
    {
        this.activityStartAmountChangeMillis = activityStartAmountChangeMillis;
    }

    @Override
    public double getActivityStartAmountChangeMillis()
    {
        return activityStartAmountChangeMillis;
    }

    /**
     * Counts the amount down which is available to fight fire.
     */
    private double fireFightingCountDownAmount = 0;

    public void setFireFightingCountDownAmount
    (
        double fireFightingCountDownAmount
    )
    {
        this.fireFightingCountDownAmount = fireFightingCountDownAmount;
    }

    public double getFireFightingCountDownAmount()
    {
        return fireFightingCountDownAmount;
    }

    /**
     *  PropertyChangeSupport to handle immediately
     */
    protected transient PropertyChangeSupport propertyChangeSupport;

    @Override
    public boolean existPropertyChangeSupport()
    {
        return propertyChangeSupport != null;
    }


    @Override
    public void createPropertyChangeSupport()
    {
        this.propertyChangeSupport =  new PropertyChangeSupport(this);
    }


    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // Removing the listener first means a repeated add registers it only once. Without this
        // step, PropertyChangeSupport would notify a twice-added listener twice per event. The
        // named-property overload below skips this step and can register duplicates.
        try
        {
            this.propertyChangeSupport.removePropertyChangeListener(listener);
        }
        catch (Exception ex){}

        this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        this.propertyChangeSupport.addPropertyChangeListener(propertyName,listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        this.propertyChangeSupport.removePropertyChangeListener(propertyName,listener);
    }


}
