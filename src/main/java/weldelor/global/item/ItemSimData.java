/*
 * Holds the parameters of one activity between a from side and a to side. These are the activity
 * code, the two side IDNrs, start and stop times, each side's amount at start and at stop, a
 * per-second change, start money amounts with their own side IDNrs, a price and a role IDNr. Every
 * field is a plain value with a getter and a setter and no checks, and nothing here derives one
 * field from another. IDNr fields, times and the activity code start at -1; amounts and the price
 * start at 0.
 */
package weldelor.global.item;

import weldelor.global.supply.SupplyConstants;

public class ItemSimData {

	/**
	 * -1 means no activity has been set, and getActivityTypeSt cannot map that value.
	 */
	private int activityType = -1;

	public int getActivityType() {
		return activityType;
	}
	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}
	public String getActivityTypeSt() {
		// Indexes SupplyConstants.ACTIVITY_ST_ARRAY, not ItemConstants.ACTIVITY_ST_ARRAY. The
		// default -1, or any value outside that array, throws ArrayIndexOutOfBoundsException, so
		// setActivityType must first be given a valid code.
		return SupplyConstants.ACTIVITY_ST_ARRAY[activityType];
	}
	
	/**
	 * -1 is the same not-defined IDNr for which ItemDataStorage returns null or false.
	 */
	private int fromIDNr = -1;
	//######################################################################################################################################
	public int getFromIDNr() {
		return fromIDNr;
	}
	//######################################################################################################################################
	public void setFromIDNr(int fromIDNr) {
		this.fromIDNr = fromIDNr;
	}
	
	/**
	 * Like fromIDNr, this stays -1 until it is set.
	 */
	private int toIDNr = -1;
	//######################################################################################################################################
	public int getToIDNr() {
		return toIDNr;
	}
	//######################################################################################################################################
	public void setToIDNr(int toIDNr) {
		this.toIDNr = toIDNr;
	}
	
	/**
	 * -1 marks an unset time; nothing here checks that stopTime falls after startTime.
	 */
	private long startTime = -1;
	//######################################################################################################################################
	public long getStartTime() {
		return startTime;
	}
	//######################################################################################################################################
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	private long stopTime = -1;
	//######################################################################################################################################
	public long getStopTime() {
		return stopTime;
	}
	//######################################################################################################################################
	public void setStopTime(long stopTime) {
		this.stopTime = stopTime;
	}
	
	/**
	 * Start and stop amounts are kept separately for each side, so the change on a side is its
	 * stop amount minus its start amount, and no method here computes that difference.
	 */
	private double amountStartFrom = 0;
	//######################################################################################################################################
	public double getAmountStartFrom() {
		return amountStartFrom;
	}
	//######################################################################################################################################
	public void setAmountStartFrom(double amountStartFrom) {
		this.amountStartFrom = amountStartFrom;
	}
	
	private double amountStartTo = 0;
	//######################################################################################################################################
	public double getAmountStartTo() {
		return amountStartTo;
	}
	//######################################################################################################################################
	public void setAmountStartTo(double amountStartTo) {
		this.amountStartTo = amountStartTo;
	}
	
	private double amountStopFrom = 0;
	//######################################################################################################################################
	public double getAmountStopFrom() {
		return amountStopFrom;
	}
	//######################################################################################################################################
	public void setAmountStopFrom(double amountStopFrom) {
		this.amountStopFrom = amountStopFrom;
	}
	
	private double amountStopTo = 0;
	//######################################################################################################################################
	public double getAmountStopTo() {
		return amountStopTo;
	}
	//######################################################################################################################################
	public void setAmountStopTo(double amountStopTo) {
		this.amountStopTo = amountStopTo;
	}
	
	/**
	 * The rate is only stored; no method here applies it to the amounts or to the times.
	 */
	private double amountChangeEverySecond = 0;
	//######################################################################################################################################
	public double getAmountChangeEverySecond() {
		return amountChangeEverySecond;
	}
	//######################################################################################################################################
	public void setAmountChangeEverySecond(double amountChangeEverySecond) {
		this.amountChangeEverySecond = amountChangeEverySecond;
	}
	
	/**
	 * The money fields mirror the amount fields and have their own side IDNrs, but there are no
	 * stop values for money.
	 */
	private double moneyAmountStartFrom = 0;
	//######################################################################################################################################
	public double getMoneyAmountStartFrom() {
		return moneyAmountStartFrom;
	}
	//######################################################################################################################################
	public void setMoneyAmountStartFrom(double moneyAmountStartFrom) {
		this.moneyAmountStartFrom = moneyAmountStartFrom;
	}
	
	private double moneyAmountStartTo = 0;
	//######################################################################################################################################
	public double getMoneyAmountStartTo() {
		return moneyAmountStartTo;
	}
	//######################################################################################################################################
	public void setMoneyAmountStartTo(double moneyAmountStartTo) {
		this.moneyAmountStartTo = moneyAmountStartTo;
	}
	
	private int moneyFromIDNr = -1;
	//######################################################################################################################################
	public int getMoneyFromIDNr() {
		return moneyFromIDNr;
	}
	//######################################################################################################################################
	public void setMoneyFromIDNr(int moneyFromIDNr) {
		this.moneyFromIDNr = moneyFromIDNr;
	}
	
	private int moneyToIDNr = -1;
	//######################################################################################################################################
	public int getMoneyToIDNr() {
		return moneyToIDNr;
	}
	//######################################################################################################################################
	public void setMoneyToIDNr(int moneyToIDNr) {
		this.moneyToIDNr = moneyToIDNr;
	}
	
	/**
	 * The price is stored as given and is independent of the amount and money fields; nothing here
	 * multiplies it by an amount.
	 */
	private double price = 0;
	//######################################################################################################################################
	public double getPrice() {
		return price;
	}
	//######################################################################################################################################
	public void setPrice(double price) {
		this.price = price;
	}	
	
	/**
	 * -1 marks that no role has been set.
	 */
	private int roleIDNr = -1;
	//######################################################################################################################################
	public int getRoleIDNr() {
		return roleIDNr;
	}
	//######################################################################################################################################
	public void setRoleIDNr(int roleIDNr) {
		this.roleIDNr = roleIDNr;
	}
	
}
