/*
 * Holds the settings of one money activity: an activity type code, source and target ID numbers, a
 * start and stop time, start and stop amounts for each side, an amount that changes every second
 * and a role ID. ID numbers, times and the type start at -1 and amounts at 0 until a setter is
 * called. The accessors only store and return values, except getActivityTypeSt, which maps the
 * type code to its text through MoneyConstants.ACTIVITY_ST_ARRAY.
 */
package weldelor.global.money;

public class MoneySimData {

    private int activityType = -1;

    public int getActivityType() { return activityType; }
    public void setActivityType(int activityType) {this.activityType = activityType;}
    /**
     * Indexes the constant array directly, so with the initial activityType of -1 this throws
     * ArrayIndexOutOfBoundsException; call setActivityType with a valid index first.
     */
    public String getActivityTypeSt() { return MoneyConstants.ACTIVITY_ST_ARRAY[activityType]; }

    private int fromIDNr = -1;
    public int getFromIDNr() { return fromIDNr; }
    public void setFromIDNr(int fromIDNr) {this.fromIDNr = fromIDNr;}

    private int toIDNr = -1;
    public int getToIDNr() { return toIDNr; }
    public void setToIDNr(int toIDNr) {this.toIDNr = toIDNr;}

    private long startTime = -1;

    public long getStartTime() {
        return startTime;
    }


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private long stopTime = -1;

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    private double amountStartFrom = 0;
    public double getAmountStartFrom() {
        return amountStartFrom;
    }

    public void setAmountStartFrom(double amountStartFrom) {
        this.amountStartFrom = amountStartFrom;
    }

    private double amountStartTo = 0;
    public double getAmountStartTo() {
        return amountStartTo;
    }

    public void setAmountStartTo(double amountStartTo) {
        this.amountStartTo = amountStartTo;
    }

    private double amountStopFrom = 0;

    public double getAmountStopFrom() {
        return amountStopFrom;
    }

    public void setAmountStopFrom(double amountStopFrom) {
        this.amountStopFrom = amountStopFrom;
    }

    private double amountStopTo = 0;

    public double getAmountStopTo() {
        return amountStopTo;
    }

    public void setAmountStopTo(double amountStopTo) {
        this.amountStopTo = amountStopTo;
    }

    private double amountChangeEverySecond = 0;

    public double getAmountChangeEverySecond() {
        return amountChangeEverySecond;
    }

    public void setAmountChangeEverySecond(double amountChangeEverySecond) {
        this.amountChangeEverySecond = amountChangeEverySecond;
    }

    private int roleIDNr = -1;

    public int getRoleIDNr() {
        return roleIDNr;
    }

    public void setRoleIDNr(int roleIDNr) {
        this.roleIDNr = roleIDNr;
    }
}
