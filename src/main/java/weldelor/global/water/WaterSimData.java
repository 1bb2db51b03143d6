/*
 * Holds the fields of one water activity record, each with a getter and a setter. Setters store
 * values unchecked and nothing is derived, except that getActivityTypeSt maps the type number to
 * its text.
 */
package weldelor.global.water;

public class WaterSimData {
    public WaterSimData() {
    }

    /**
     * Starts at -1, as do the ID numbers and times below; amounts and price start at 0.
     */
    private int activityType = -1;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * Indexes WaterConstants.ACTIVITY_ST_ARRAY directly, so the default -1, or any type at or
     * beyond the array length, throws ArrayIndexOutOfBoundsException; set a valid type before
     * calling.
     */
    public String getActivityTypeSt() {
        return WaterConstants.ACTIVITY_ST_ARRAY[activityType];
    }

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
     * Start and stop times are plain longs kept as given; nothing here relates them or requires
     * stop to follow start.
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
     * The start and stop amounts each come as a from and to pair stored independently; nothing
     * orders the two values of a pair.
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

    /**
     * Stored as a plain double; no amount is computed from it in this class.
     */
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
     * The money ID numbers are separate from fromIDNr and toIDNr and also default to -1.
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
