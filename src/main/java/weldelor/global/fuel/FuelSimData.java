/*
 * Holds the record of one fuel movement as plain get and set fields: an activity code from
 * FuelConstants, the IDNr the fuel moves from and to, start and stop times, the amounts on each
 * side at start and stop, the rate of change, the money side of the movement, the price and a role
 * IDNr. Nothing is checked or derived here. Integer ids and both times start at -1, meaning not
 * set, and the amounts and price start at 0.
 */
package weldelor.global.fuel;

/**
 * <p>
 * Title: Fuel Simulation class
 * </p>
 *
 * <p>
 * Description: Describes one fuel movement: the activity type, the fromIDNr
 * and toIDNr, the start and stop time, the amounts at start and stop, the
 * amount change every second, the money movement, the price and the role.
 * </p>
 */
public class FuelSimData {

    // The activity type of the fuel movement
    private int activityType = -1;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * Looks the code up by index in FuelConstants.ACTIVITY_ST_ARRAY, so activity 12 gives "Sell".
     * While activityType is still -1, or for any code outside 0 to 15, the array access throws
     * ArrayIndexOutOfBoundsException, so set the activity first.
     */
    public String getActivityTypeSt() {
        return FuelConstants.ACTIVITY_ST_ARRAY[activityType];
    }

    // *****************************************************
    // *   fuel moving in the system                        *
    // *****************************************************
    // The fuel is moving from the fromIDNr to the toIDNr.
    private int fromIDNr = -1;

    public int getFromIDNr() {
        return fromIDNr;
    }

    public void setFromIDNr(int fromIDNr) {
        this.fromIDNr = fromIDNr;
    }

    private int toIDNr = -1;

    public int getToIDNr() {
        return toIDNr;
    }

    public void setToIDNr(int toIDNr) {
        this.toIDNr = toIDNr;
    }

    /**
     * Start and stop times are stored as given, with no ordering between them enforced, and each
     * stays -1 until its setter is called.
     */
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

    /**
     * The four amount fields are stored independently. Nothing here computes the stop amounts from
     * the start amounts, amountChangeEverySecond and the two times, so whoever fills in the record
     * must keep them consistent.
     */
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

    private double moneyAmountStartFrom = 0;

    public double getMoneyAmountStartFrom() {
        return moneyAmountStartFrom;
    }

    public void setMoneyAmountStartFrom(double moneyAmountStartFrom) {
        this.moneyAmountStartFrom = moneyAmountStartFrom;
    }

    private double moneyAmountStartTo = 0;

    public double getMoneyAmountStartTo() {
        return moneyAmountStartTo;
    }

    public void setMoneyAmountStartTo(double moneyAmountStartTo) {
        this.moneyAmountStartTo = moneyAmountStartTo;
    }

    /**
     * The money side has its own from and to IDNr, separate from fromIDNr and toIDNr, and both
     * stay -1 until set.
     */
    private int moneyFromIDNr = -1;

    public int getMoneyFromIDNr() {
        return moneyFromIDNr;
    }

    public void setMoneyFromIDNr(int moneyFromIDNr) {
        this.moneyFromIDNr = moneyFromIDNr;
    }

    private int moneyToIDNr = -1;

    public int getMoneyToIDNr() {
        return moneyToIDNr;
    }

    public void setMoneyToIDNr(int moneyToIDNr) {
        this.moneyToIDNr = moneyToIDNr;
    }

    private double price = 0;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    private int roleIDNr = -1;

    public int getRoleIDNr() {
        return roleIDNr;
    }

    public void setRoleIDNr(int roleIDNr) {
        this.roleIDNr = roleIDNr;
    }
}
