/*
 * Holds two tracer settings as doubles that start at 0: the amount of supply needed to make one
 * bomb and the price of one supply. TracerMgr fills them from the first <Tracer> element of the
 * configuration or from a message string, and reads them back when writing either form. The
 * finalize, dispose, close and clear entry points call only empty helpers, so an instance holds
 * nothing that needs releasing.
 */
package weldelor.global.tracer;

public class TracerData extends TracerConstants {

	public TracerData() {

	}

	public void doInit() {

	}

	//*********************************************************************************************************************************************************
	//* Constructors, finalize
	//*********************************************************************************************************************************************************

	//--------------------------------------------------
	// finalize
	//--------------------------------------------------

	protected void finalize() {
		// finalize and dispose run the same two steps, and both helpers are empty, so neither call
		// releases anything.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

	}

	//--------------------------------------------------
	// dispose
	//--------------------------------------------------

	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

	}

	private void disposeAllGivenObjects() {

	}

	private void disposeAllCreatedObjects() {

	}

	//--------------------------------------------------
	// close
	//--------------------------------------------------

	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();

	}

	private void closeAllGivenObjects() {

	}

	private void closeAllCreatedObjects() {

	}

	//--------------------------------------------------
	// clear
	//--------------------------------------------------

	public void clearTracerData() {

	}

	//------------------------------------------------------------------------------------------------------------
	// AmountSupplyToMakeOneBomb
	//------------------------------------------------------------------------------------------------------------

	private double amountSupplyToMakeOneBomb = 0;

	/**
	 * Accepts any double, including negative values or NaN, with no range check.
	 * configurationParse stores 10.0 here when the attribute text cannot be parsed.
	 */
	public void setAmountSupplyToMakeOneBomb(double amountSupplyToMakeOneBomb) {
		this.amountSupplyToMakeOneBomb = amountSupplyToMakeOneBomb;

	}

	public double getAmountSupplyToMakeOneBomb() {
		return amountSupplyToMakeOneBomb;

	}

	//------------------------------------------------------------------------------------------------------------
	// PriceOfOneSupply
	//------------------------------------------------------------------------------------------------------------

	private double priceOfOneSupply = 0;

	/**
	 * Stored unchecked, like the bomb amount. configurationParse stores 1.0 here when the
	 * attribute text cannot be parsed.
	 */
	public void setPriceOfOneSupply(double priceOfOneSupply) {
		this.priceOfOneSupply = priceOfOneSupply;

	}

	public double getPriceOfOneSupply() {
		return priceOfOneSupply;

	}

}
