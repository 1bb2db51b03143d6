/*
 * Holds two plain settings: a load-on position type code, which starts as
 * ItemBasicConstants.LOAD_ON_POS_TYPE_NESW, and a price, which starts at 0. Because it extends
 * TransportConstants, the activity codes can be reached through it. Its finalize, dispose, close
 * and clear methods call only empty helpers and release nothing.
 */
package weldelor.global.transport;

import weldelor.global.itemBasic.ItemBasicConstants;

public class TransportGlobalData extends TransportConstants {

	public void doInit() {

	}

	//*********************************************************************************************************************************************************
	//* Constructors, finalize
	//*********************************************************************************************************************************************************

	//--------------------------------------------------
	// finalize
	//--------------------------------------------------

	protected void finalize() {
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

	public void clearTransportGlobalData() {

	}

	//------------------------------------------------------------------------------------------------------------
	// Values
	//------------------------------------------------------------------------------------------------------------

	private int loadOnPosType = ItemBasicConstants.LOAD_ON_POS_TYPE_NESW;

	public int getLoadOnPosType() {
		return loadOnPosType;

	}

	public void setLoadOnPosType(int loadOnPosType) {
		// Any int is stored; it is not checked against the LOAD_ON_POS_TYPE codes.
		this.loadOnPosType = loadOnPosType;

	}

	/**
	 * Uses the same quoting as TransportData.getActivityAllowedValues, applied to
	 * LOAD_ON_POS_TYPE_ST_ARRAY. An empty array gives an empty string, and the first name is added
	 * on its own so there is no leading comma.
	 */
	public String getLoadOnPosTypeAllowedValues() {
		String allowedValues = "";

		if (ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length > 0) {
			allowedValues = "'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[0] + "'";

		}

		for (int i = 1; i < ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length; i++) {
			allowedValues += ",'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[i] + "'";

		}

		return allowedValues;

	}

	//------------------------------------------------------------------------------------------------------------
	// Price
	//------------------------------------------------------------------------------------------------------------

	private double price = 0;

	/**
	 * Stored as given, with no range or sign check.
	 */
	public void setPrice(double price) {
		this.price = price;

	}

	public double getPrice() {
		return price;

	}

}
