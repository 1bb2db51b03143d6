/*
 * Holds one bomb's settings and state on top of the ID number and name handled by ItemBasicData:
 * amount, activity code, explosion effect and timing, fuze, defuze and plant speeds, score points
 * and visibility from the air. Both constructors set ID and name and create the
 * PropertyChangeSupport. Only amount changes are announced to listeners, under
 * BombConstants.BOMB_PROPERTY_CHANGE_AMOUNT. Activity and explosion effect are integer codes from
 * BombConstants; the effect is kept inside the bounds of its name array, which lets
 * getExplodedEffectSt index that array directly.
 */
package weldelor.global.bomb;

import weldelor.global.itemBasic.ItemBasicData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class BombData extends ItemBasicData {

    /**
     * Starts with ID -1 and an empty name.
     */
    public BombData() {
        createBombData(-1,"");
    } // constructor


    public BombData(int newIDNr, String newIDName) {
        createBombData(newIDNr, newIDName);
    } // constructor


    private void createBombData(int newIDNr, String newIDName) {
        setIDNr(newIDNr);
        setIDName(newIDName);

        // Must happen during construction because setAmount and every listener method use
        // propertyChangeSupport directly.
        createPropertyChangeSupport();
    } // createBombData


    public void doInit() {
    } // doInit


    /**
     * All release hooks in this class are empty, so finalize, dispose and close change no state
     * here.
     */
    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    } // finalize


    @Override
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    } // dispose


    private void disposeAllGivenObjects() {
        // for objects that are filled from outside
    } // disposeAllGivenObjects


    private void disposeAllCreatedObjects() {
        // for objects that are created from in here
    } // disposeAllCreatedObjects


    @Override
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    } // close


    private void closeAllGivenObjects() {
        // for objects that are filled from outside
    } // closeAllGivenObjects


    private void closeAllCreatedObjects() {
    } // closeAllCreatedObjects


    private double amount = 0.00;

    /**
     * Only a differing value is stored and announced, with old and new amounts. The field is set
     * before firing, so if a listener throws, the stack trace is printed and the new amount stays.
     */
    public void setAmount(double newAmount) {
        if (amount != newAmount) {
            double oldAmount = amount;
            amount = newAmount;

            try {
                propertyChangeSupport.firePropertyChange(BombConstants.BOMB_PROPERTY_CHANGE_AMOUNT,
                        oldAmount,
                        newAmount);
            } catch (Exception e) {
                e.printStackTrace();
            } // try catch
        } // if
    } // setAmount


    public double getAmount() {
        return amount;
    } // getAmount


    public String getAmountSt() {
        return getAmountSt(amount);
    } // getAmountSt


    /**
     * Whole numbers print without decimals and others with two: 3.0 gives "3", 2.5 gives "2.50".
     * Values beyond the int range cast to a different int and so take the two-decimal form. The
     * decimal separator follows the default locale.
     */
    public static String getAmountSt(double inputAmount) {
        if (inputAmount == (int) inputAmount) {
            return String.format("%d",(int) inputAmount);
        } else {
            return String.format("%.2f",inputAmount);
        } // if else
    } // getAmountSt


    /**
     * Holds a BombConstants ACTIVITY code; setActivity stores any int as given, with no range
     * check.
     */
    private int activity = BombConstants.ACTIVITY_IDLE;

    public void setActivity(int newActivity) {
        activity = newActivity;
    } // setActivity


    public int getActivity() {
        return activity;
    } // getActivity


    /**
     * Lists every activity name quoted and comma-separated, as 'Idle','LoadTo', and so on up to
     * 'TakeFrom'; an empty array would give an empty string.
     */
    public String getActivityAllowedValues() {
        String outputValues = "";
        if (BombConstants.ACTIVITY_ST_ARRAY.length > 0) {
            outputValues = "'" + BombConstants.ACTIVITY_ST_ARRAY[0] + "'";
        } // if ...
        for (int counter = 1; counter < BombConstants.ACTIVITY_ST_ARRAY.length; counter++) {
            outputValues = outputValues + "," + "'" + BombConstants.ACTIVITY_ST_ARRAY[counter] + "'";
        } // for counter
        return outputValues;
    } // getActivityAllowedValues


    /**
     * This field and the two activity-start amount fields below implement ItemBasicData accessors
     * and are only stored and returned here.
     */
    private long activityStartTimeGameMillis = 0;

    @Override
    public void setActivityStartTimeGameMillis(long newActivityStartTimeGameMillis) {
        activityStartTimeGameMillis = newActivityStartTimeGameMillis;
    } // setActivityStartTimeGameMillis


    @Override
    public long getActivityStartTimeGameMillis() {
        return activityStartTimeGameMillis;
    } // getActivityStartTimeGameMillis


    private double activityStartAmount = 0.00;

    @Override
    public void setActivityStartAmount(double newActivityStartAmount) {
        activityStartAmount = newActivityStartAmount;
    } // setActivityStartAmount


    @Override
    public double getActivityStartAmount() {
        return activityStartAmount;
    } // getActivityStartAmount


    private double activityStartAmountChangeMillis = 0.00;

    @Override
    public void setActivityStartAmountChangeMillis(double newActivityStartAmountChangeMillis) {
        activityStartAmountChangeMillis = newActivityStartAmountChangeMillis;
    } // setActivityStartAmountChangeMillis


    @Override
    public double getActivityStartAmountChangeMillis() {
        return activityStartAmountChangeMillis;
    } // getActivityStartAmountChangeMillis


    private int explodedEffect = BombConstants.EXPLODED_EFFECT_NOTHING;

    public int getExplodedEffect() {
        return explodedEffect;
    } // getExplodedEffect


    /**
     * Values outside 0 to 2 are ignored, so 3 or -1 keep the current effect.
     */
    public void setExplodedEffect(int newExplodedEffect) {
        if (newExplodedEffect > -1 && newExplodedEffect < BombConstants.EXPLODED_EFFECT_ST_ARRAY.length) {
            explodedEffect = newExplodedEffect;
        } // if ...
    } // setExplodedEffect


    /**
     * Indexing needs explodedEffect to lie within the array, which the starting value and both
     * setters ensure.
     */
    public String getExplodedEffectSt() {
        return BombConstants.EXPLODED_EFFECT_ST_ARRAY[explodedEffect];
    } // getExplodedEffectSt


    /**
     * Matches names case-insensitively, so "destroy" sets 1 and returns true; an unknown name
     * returns false and leaves the effect unchanged.
     */
    public boolean setExplodedEffect(String newExplodedEffectSt) {
        for (int counter = 0; counter < BombConstants.EXPLODED_EFFECT_ST_ARRAY.length; counter++) {
            if (newExplodedEffectSt.equalsIgnoreCase(BombConstants.EXPLODED_EFFECT_ST_ARRAY[counter])) {
                explodedEffect = counter;
                return true;
            } // if ...
        } // for counter
        return false;
    } // setExplodedEffect


    /**
     * Produces 'None','Destroy','Homebase' from the current array contents.
     */
    public String getExplodedEffectAllowedValues() {
        String outputValues = "";
        if (BombConstants.EXPLODED_EFFECT_ST_ARRAY.length > 0) {
            outputValues = "'" + BombConstants.EXPLODED_EFFECT_ST_ARRAY[0] + "'";
        } // if ...
        for (int counter = 1; counter < BombConstants.EXPLODED_EFFECT_ST_ARRAY.length; counter++) {
            outputValues = outputValues + "," + "'" + BombConstants.EXPLODED_EFFECT_ST_ARRAY[counter] + "'";
        } // for counter
        return outputValues;
    } // getExplodedEffectAllowedValues


    private int explodedEffectTimeSeconds = 0;

    public void setExplodedEffectTimeSeconds(int newExplodedEffectTimeSeconds) {
        explodedEffectTimeSeconds = newExplodedEffectTimeSeconds;
    } // setExplodedEffectTimeSeconds


    public int getExplodedEffectTimeSeconds() {
        return explodedEffectTimeSeconds;
    } // getExplodedEffectTimeSeconds


    /**
     * Both time fields are plain seconds stored as given; nothing in this class counts them down.
     */
    private int explosionDelayTimeSeconds = 0;

    public void setExplosionDelayTimeSeconds(int newExplosionDelayTimeSeconds) {
        explosionDelayTimeSeconds = newExplosionDelayTimeSeconds;
    } // setExplosionDelayTimeSeconds


    public int getExplosionDelayTimeSeconds() {
        return explosionDelayTimeSeconds;
    } // getExplosionDelayTimeSeconds


    /**
     * Speeds are amounts per second, stored with no check on sign or size.
     */
    private double fuzeSpeedAmountPerSecond = 0.00;

    public void setFuzeSpeedAmountPerSecond(double newFuzeSpeedAmountPerSecond) {
        fuzeSpeedAmountPerSecond = newFuzeSpeedAmountPerSecond;
    } // setFuzeSpeedAmountPerSecond


    public double getFuzeSpeedAmountPerSecond() {
        return fuzeSpeedAmountPerSecond;
    } // getFuzeSpeedAmountPerSecond


    private double defuzeSpeedAmountPerSecond = 0.00;

    public void setDefuzeSpeedAmountPerSecond(double newDefuzeSpeedAmountPerSecond) {
        defuzeSpeedAmountPerSecond = newDefuzeSpeedAmountPerSecond;
    } // setDefuzeSpeedAmountPerSecond


    public double getDefuzeSpeedAmountPerSecond() {
        return defuzeSpeedAmountPerSecond;
    } // getDefuzeSpeedAmountPerSecond


    private double plantScorePoints = 0.00;

    public void setPlantScorePoints(double newPlantScorePoints) {
        plantScorePoints = newPlantScorePoints;
    } // setPlantScorePoints

    public double getPlantScorePoints() {
        return plantScorePoints;
    } // getPlantScorePoints


    /**
     * Separate explosion scores are kept for the planter and for the trigger, each set
     * independently.
     */
    private double explodedScorePointsPlanter = 0.00;

    public void setExplodedScorePointsPlanter(double newExplodedScorePoints) {
        explodedScorePointsPlanter = newExplodedScorePoints;
    } // setExplodedScorePointsPlanter

    public double getExplodedScorePointsPlanter() {
        return explodedScorePointsPlanter;
    } // getExplodedScorePointsPlanter


    private double explodedScorePointsTrigger = 0.00;

    public void setExplodedScorePointsTrigger(double newExplodedScorePoints) {
        explodedScorePointsTrigger = newExplodedScorePoints;
    } // setExplodedScorePointsTrigger

    public double getExplodedScorePointsTrigger() {
        return explodedScorePointsTrigger;
    } // getExplodedScorePointsTrigger


    private double plantSpeedAmountPerSecond = 0.00;

    public void setPlantSpeedAmountPerSecond(double newPlantSpeedAmountPerSecond) {
        plantSpeedAmountPerSecond = newPlantSpeedAmountPerSecond;
    } // setPlantSpeedAmountPerSecond


    public double getPlantSpeedAmountPerSecond() {
        return plantSpeedAmountPerSecond;
    } // getPlantSpeedAmountPerSecond


    private boolean visibleFromAirWhenHaveBomb = true;

    public boolean getVisibleFromAirWhenHaveBomb() {
        return visibleFromAirWhenHaveBomb;
    } // getVisibleFromAirWhenHaveBomb


    /**
     * Returns the capitalized words True or False, not the lowercase form of Boolean.toString.
     */
    public String getVisibleFromAirWhenHaveBombSt() {
        if (visibleFromAirWhenHaveBomb) {
            return "True";
        } // if
        return "False";
    } // getVisibleFromAirWhenHaveBombSt


    public void setVisibleFromAirWhenHaveBomb(boolean newVisibleFromAirWhenHaveBomb) {
        visibleFromAirWhenHaveBomb = newVisibleFromAirWhenHaveBomb;
    } // setVisibleFromAirWhenHaveBomb


    // Returns whether the property change support has been created
    @Override
    public boolean existPropertyChangeSupport() {
        return propertyChangeSupport != null;
    } // existPropertyChangeSupport


    /**
     * Transient, so Java serialization skips it; if the object is deserialized, the field stays
     * null until createPropertyChangeSupport runs, which existPropertyChangeSupport lets callers
     * check.
     */
    protected transient PropertyChangeSupport propertyChangeSupport;


    // Must only call once
    @Override
    public void createPropertyChangeSupport() {
        // Replaces any existing support object, so listeners already registered on the old one
        // stop being notified.
        propertyChangeSupport = new PropertyChangeSupport(this);
    } // createPropertyChangeSupport


    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Removing first keeps the listener from being registered twice, since
        // PropertyChangeSupport would otherwise notify a duplicate twice; any exception from the
        // removal is ignored.
        try {
            propertyChangeSupport.removePropertyChangeListener(listener);
        } catch (Exception e) {
        } // try catch
        propertyChangeSupport.addPropertyChangeListener(listener);
    } // addPropertyChangeListener


    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        // This named variant adds without removing first, so repeated calls register the listener
        // more than once for that property.
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    } // addPropertyChangeListener


    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    } // removePropertyChangeListener


    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    } // removePropertyChangeListener


} // class
