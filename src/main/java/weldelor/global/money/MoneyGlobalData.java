package weldelor.global.money;

import weldelor.global.itemBasic.ItemBasicConstants;

/**
 * Money Global Data Template Class
 */
public class MoneyGlobalData extends MoneyConstants {
	
	/**
	 * Extends MoneyConstants, so the ACTIVITY constants are also reachable through this class.
	 */
	public MoneyGlobalData() {

	}// end public MoneyGlobalData()
	
	public void doInit() {

	}// end public void doInit()
	
	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}// end protected void finalize()
	
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}// end public void dispose()
	
	private void disposeAllGivenObjects() {

		
	}// end private void disposeAllGivenObjects()
	
	private void disposeAllCreatedObjects() {

		
	}// end private void disposeAllCreatedObjects()
	
	
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}// end public void close()
	
	private void closeAllGivenObjects() {

		
	}// end private void closeAllGivenObjects()
	
	private void closeAllCreatedObjects() {

		
	}// end private void closeAllCreatedObjects()

	/**
	 * Leaves amountSupplyToMake and loadOnPosType unchanged.
	 */
	public void clearMoneyGlobalData() {
	
	}// end public void clearMoneyGlobalData()
	
	
	private double amountSupplyToMake = 0.0;
	public void setAmountSupplyToMake ( double amountSupplyToMake ) { this.amountSupplyToMake = amountSupplyToMake; }
    public double getAmountSupplyToMake() { return amountSupplyToMake; }

	
	/**
	 * Starts as the NESW load position type from ItemBasicConstants.
	 */
	private int loadOnPosType = ItemBasicConstants.LOAD_ON_POS_TYPE_NESW;
    public int getLoadOnPosType() { return loadOnPosType; }
    public void setLoadOnPosType ( int loadOnPosType ) { this.loadOnPosType = loadOnPosType; }
    /**
     * Builds a quoted, comma-separated list of the load position type names for messages. An empty
     * name array gives an empty string.
     */
    public String getLoadOnPosTypeAllowedValues() {
        String allowedValues = "";
        if ( ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length > 0 ) {
            allowedValues = "'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[0] + "'";
        }// end if ( ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length > 0 )
        for ( int i = 1; i < ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length; i++ ) {
            allowedValues += ",'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[i] + "'";
        }// end for ( int i = 1; i < ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length; i++ )
        return allowedValues;
    }// end public String getLoadOnPosTypeAllowedValues()
	
	
}// end public class MoneyGlobalData
