/*
 * Stores two values for an item: a load-on-position type code, which defaults to
 * LOAD_ON_POS_TYPE_NESW, and a price, which defaults to 0. Both setters store whatever they are
 * given. The names allowed for the load type come from ItemBasicConstants and are listed as one
 * quoted string. The lifecycle methods and clearItemGlobalData leave both fields unchanged,
 * because their helpers and bodies contain no statements.
 */
package weldelor.global.item;

import weldelor.global.itemBasic.ItemBasicConstants;

/**
 * all the static datas for an Item
 */
public class ItemGlobalData {

	
	/**
	 * Both fields get their defaults from their initializers; neither the constructor nor doInit
	 * sets anything further.
	 */
	public ItemGlobalData() {
		super();
		
		
	}
	
	public void doInit() {
		
	}
	/**************************************************************************************************************************************
	 * dispose and close
	 * handle allocated memory
	 */
	//######################################################################################################################################
	@Override
	protected void finalize() {
		// finalize and dispose run the same two helpers, and both helpers contain no statements.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	//######################################################################################################################################
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	//######################################################################################################################################
	private void  disposeAllGivenObjects() {
		
	}
	//######################################################################################################################################
	private void  disposeAllCreatedObjects() {
		
	}
	/**************************************************************************************************************************************/
	//######################################################################################################################################
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	//######################################################################################################################################
	private void  closeAllGivenObjects() {
		
	}
	//######################################################################################################################################
	private void  closeAllCreatedObjects() {
		
	}
	/**************************************************************************************************************************************/
	//######################################################################################################################################
	public void clearItemGlobalData() {
	}
	/*****************************************************************************************
	 * loadOnPosType
	 *****************************************************************************************/
	private int loadOnPosType = ItemBasicConstants.LOAD_ON_POS_TYPE_NESW;
	//######################################################################################################################################
	public int getLoadOnPosType() {
		return loadOnPosType;
	}
	//######################################################################################################################################
	public void setLoadOnPosType(int loadOnPosType) {
		// Any int is stored; the value is not checked against the codes in ItemBasicConstants.
		this.loadOnPosType = loadOnPosType;
	}
	//######################################################################################################################################

	public String getLoadOnPosTypeAllowedValues() {
		// Builds a quoted, comma-separated list of the LOAD_ON_POS_TYPE_ST_ARRAY entries in array
		// order; two entries A and B give "'A','B'", and an empty array gives "".
		String allowedValues = "";
		if(ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length>0) {
			allowedValues = "'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[0] + "'";
		}
		for(int i=1;i<ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length;i++) {
			allowedValues += ",'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[i] + "'" ;
		}
		return allowedValues;
	}

	
	/**************************************************************************************************************************************
	 * Price
	 */
	private double price = 0;
	//######################################################################################################################################
	public void setPrice(double price) {
		// The value is stored as given, with no check for negative or NaN values.
		this.price = price;
	}
	//######################################################################################################################################
	public double getPrice() {
		return price;
	}
}
