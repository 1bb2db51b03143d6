/*
 * Records one supply activity as independent values: its type code, the source and target id
 * numbers, start and stop times, and the amounts on both sides at start and stop. It also holds a
 * per-second change rate, money amounts and their id numbers, a price and a role id. Setters store
 * values without validation, and no field here is derived from another. Ids, times and the type
 * code default to -1, and amounts and price default to 0.
 */
package weldelor.global.supply;

public class SupplySimData {
	
	private int activityType = -1;

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}
	
	/**
	 * Looks the code up in ACTIVITY_ST_ARRAY, so it needs a code from 0 to 15. Type 12 gives
	 * "Sell", while the default -1 throws ArrayIndexOutOfBoundsException.
	 */
	public String getActivityTypeSt() {
		return SupplyConstants.ACTIVITY_ST_ARRAY[activityType];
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

	private double amountStopTo  = 0;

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
	
	
	
	/**
	 * The money fields mirror the goods fields, with moneyFromIDNr and moneyToIDNr defaulting to
	 * -1. There are only start amounts for money, with no stop amounts.
	 */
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
