package weldelor.global.aid;

/**
 * Inherits all aid and item constants, so the LOAD_ON_POS_TYPE values used below come without a
 * prefix.
 */
public class AidGlobalData extends AidConstants {

	//======================================================================

	// constructor helper routines
	//----------------------------------------------------------------------
	/**
	 * Put other initializers here...
	 */
	public void doInit() {

		// empty..
		
	}

	//======================================================================
	// object destructors
	//----------------------------------------------------------------------
	/**
	 * Calls all "disposers" for all existing member objects.
	 */
	@Override
	protected void finalize() {
		
		// Every dispose and close helper in this class is empty, so these calls release nothing.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		
	}
	
	/**
	 * Calls all "disposers" for all existing member objects.
	 */
	public void dispose() {
		
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

	}

	// dispose routine helpers
	//----------------------------------------------------------------------
	/**
	 * Disposes all "given" objects.
	 */
	private void disposeAllGivenObjects() {

		// empty...
		
	}
	
	//----------------------------------------------------------------------
	/**
	 * Disposes all created objects.
	 */
	private void disposeAllCreatedObjects() {
		
		// empty...

	}
	
	//======================================================================
	// closer
	//----------------------------------------------------------------------
	/**
	 * Closes and disposes the AidGlobalData.
	 */
	public void close() {
		
		closeAllGivenObjects();
		closeAllCreatedObjects();
		
	}

	// close routine helpers
	//----------------------------------------------------------------------
	/**
	 * Closes all "given" objects.
	 */
	private void closeAllGivenObjects() {

		// empty...
	}
	
	//----------------------------------------------------------------------
	/**
	 * Closes all created objects.
	 */
	private void closeAllCreatedObjects() {
		
		// empty...
		
	}

	//======================================================================
	// global members
	//----------------------------------------------------------------------
	/**
	 * Clears the AidGlobalData.
	 */
	public void clearAidGlobalData () {
		
		// empty..
	}
	//----------------------------------------------------------------------
	/**
	 * property amountSupplyToMake
	 */
	private double amountSupplyToMake = 0.0;
	public void setAmountSupplyToMake(double amountSupplyToMake) {
		this.amountSupplyToMake = amountSupplyToMake;
	}
	public double getAmountSupplyToMake() {
		return amountSupplyToMake;
	}
	//----------------------------------------------------------------------
	/**
	 * property loadOnPosType
	 */
	private int loadOnPosType = LOAD_ON_POS_TYPE_NESW;
	public int getLoadOnPosType() {
		return loadOnPosType;
	}
	public void setLoadOnPosType(int loadOnPosType) {
		// Any int is accepted, with no check against LOAD_ON_POS_TYPE_ST_ARRAY.
		this.loadOnPosType = loadOnPosType;
	}
	/**
	 * Produces a comma-joined, quoted list such as "'A','B'". An empty array gives "".
	 */
	public String getLoadOnPosTypeAllowedValues() {
		String allowedValues = "";
		if (LOAD_ON_POS_TYPE_ST_ARRAY.length > 0) {
			allowedValues = "'" + LOAD_ON_POS_TYPE_ST_ARRAY[0] +"'"; 
		}
		for (int i = 1; i < LOAD_ON_POS_TYPE_ST_ARRAY.length; i++) {
			allowedValues = allowedValues + "," + "'" +LOAD_ON_POS_TYPE_ST_ARRAY[i] +"'"; 
		}
		return allowedValues;
	}
	//----------------------------------------------------------------------
	/**
	 * property price
	 */
	private double price = 0.0;
	public void setPrice(double price) {
		this.price = price;
	}
	public double getPrice() {
		return price;
	}
	//----------------------------------------------------------------------
	//----------------------------------------------------------------------
	
}
