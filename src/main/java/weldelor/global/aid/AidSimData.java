package weldelor.global.aid;

/**
 * Records one activity between two aids. It holds the amounts and money on both sides at start and
 * stop. Id fields use -1 to mean unset.
 */
public class AidSimData {

	//======================================================================
	
	private int activityType = -1;	// Int to hold the type of activity

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}
	
	/**
	 * activityType must be set first. The default -1 is not a valid array index and throws here.
	 * The name is read straight from ACTIVITY_ST_ARRAY by index.
	 */
	public String getActivityTypeSt() {
		return AidConstants.ACTIVITY_ST_ARRAY[activityType];
	}

	//======================================================================

	private int fromIDNr = -1;		// the AidSim making the Activity

	public int getFromIDNr() {
		return fromIDNr;
	}

	public void setFromIDNr(int fromIDNr) {
		this.fromIDNr = fromIDNr;
	}

	//======================================================================

	private int toIDNr = -1;		// the AidSim being acted on

	public int getToIDNr() {
		return toIDNr;
	}

	public void setToIDNr(int toIDNr) {
		this.toIDNr = toIDNr;
	}

	//======================================================================

	private long startTime = -1;		// start sim time of activity

	/**
	 * The start and stop times are -1 until set, so check for -1 before treating them as sim
	 * times.
	 */
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	//======================================================================

	private long stopTime = -1;		// stop simTime of activity

	public long getStopTime() {
		return stopTime;
	}

	public void setStopTime(long stopTime) {
		this.stopTime = stopTime;
	}

	//======================================================================

	private double amountStartFrom = 0.;	// Amount of first AidSim
											// at start of Activity
	public double getAmountStartFrom() {
		return amountStartFrom;
	}
	public void setAmountStartFrom(double amountStartFrom) {
		this.amountStartFrom = amountStartFrom;
	}

	//======================================================================

	private double amountStartTo = 0.;	// Amount of second AidSim
										// at start of Activity
	public double getAmountStartTo() {
		return amountStartTo;
	}
	public void setAmountStartTo(double amountStartTo) {
		this.amountStartTo = amountStartTo;
	}

	//======================================================================

	private double amountStopFrom = 0.;	// Amount of first AidSim
										// at end of Activity
	public double getAmountStopFrom() {
		return amountStopFrom;
	}
	public void setAmountStopFrom(double amountStopFrom) {
		this.amountStopFrom = amountStopFrom;
	}

	//======================================================================

	private double amountStopTo = 0.;	// Amount of second AidSim
										// at end of Activity
	public double getAmountStopTo() {
		return amountStopTo;
	}
	public void setAmountStopTo(double amountStopTo) {
		this.amountStopTo = amountStopTo;
	}

	//======================================================================

	private double amountChangeEverySecond = 0.;	// Change per second

	public double getAmountChangeEverySecond() {
		return amountChangeEverySecond;
	}

	public void setAmountChangeEverySecond(double amountChangeEverySecond) {
		this.amountChangeEverySecond = amountChangeEverySecond;
	}

	//======================================================================

	private double moneyAmountStartFrom = 0.;	// Amount of money of first SimEntity
												// at start of Activity

	public double getMoneyAmountStartFrom() {
		return moneyAmountStartFrom;
	}

	public void setMoneyAmountStartFrom(double moneyAmountStartFrom) {
		this.moneyAmountStartFrom = moneyAmountStartFrom;
	}

	//======================================================================

	private double moneyAmountStartTo = 0.;		// Amount of money of second SimEntity
												// at start of Activity

	public double getMoneyAmountStartTo() {
		return moneyAmountStartTo;
	}

	public void setMoneyAmountStartTo(double moneyAmountStartTo) {
		this.moneyAmountStartTo = moneyAmountStartTo;
	}

	//======================================================================

	private int moneyFromIDNr = -1;	// SimEntity losing the money

	/**
	 * The money ids name the entities that pay and receive. They are separate from fromIDNr and
	 * toIDNr, which name the aids.
	 */
	public int getMoneyFromIDNr() {
		return moneyFromIDNr;
	}

	public void setMoneyFromIDNr(int moneyFromIDNr) {
		this.moneyFromIDNr = moneyFromIDNr;
	}

	//======================================================================

	private int moneyToIDNr = -1;	// SimEntity receiving the money

	public int getMoneyToIDNr() {
		return moneyToIDNr;
	}

	public void setMoneyToIDNr(int moneyToIDNr) {
		this.moneyToIDNr = moneyToIDNr;
	}

	//======================================================================

	private double price = 0.;		// Price of Sell or Buy

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	//======================================================================

	private int roleIDNr = -1;

	/**
	 * -1 means no role has been assigned.
	 */
	public int getRoleIDNr() {
		return roleIDNr;
	}

	public void setRoleIDNr(int roleIDNr) {
		this.roleIDNr = roleIDNr;
	}

	//======================================================================

}
