/*
 * Holds bomb settings used elsewhere in the program: an amount to supply, a load-on-position type,
 * a price and a plant-task price, each with a plain getter and setter. It extends BombConstants,
 * and its init, clear, dispose, close and finalize hooks do nothing.
 */
package weldelor.global.bomb;

import weldelor.global.itemBasic.ItemBasicConstants;

public class BombGlobalData
extends BombConstants
{
	
	//****************************
	//Constructor
	//****************************
			
	public BombGlobalData()
	{
			
	}
	
	//****************************
	//Do Init
	//****************************
			
	public void doInit()
	{
	
	}



	//**************************************************************
	//Dispose - Close
	//**************************************************************
			
	protected void finalize()
	{
		// release the given objects we created
		disposeAllGivenObjects();
		// release the objects we created
		disposeAllCreatedObjects();
		
	}
			
	public void dispose()
	{
		// release the given objects we created
		disposeAllGivenObjects();
		// release the objects we created
		disposeAllCreatedObjects();
		
	}
	
	private void disposeAllGivenObjects()
	{
		
	}

	private void disposeAllCreatedObjects()
	{
	}

	public void close()
	{
		// release the given objects we created
		closeAllGivenObjects();
		// release the objects we created
		closeAllCreatedObjects();
		
	}

	private void closeAllGivenObjects()
	{
		
	}

	private void closeAllCreatedObjects()
	{
	}


			
	//******************************************************************************
	//
	// Clear Vars
	//
	//*****************************************************************************
	public void clearBombGlobalData()
	{
		
	}

	//****************************
	//amountSupplyToMake
	//****************************
	private double amountSupplyToMake = 0;
	
	/**
	 * The amount, the price and the plant-task price all start at 0 until set.
	 */
	public void setAmountSupplyToMake(double amountSupplyToMake)
	{
		this.amountSupplyToMake = amountSupplyToMake;
	}
	
	public double getAmountSupplyToMake()
	{
		return amountSupplyToMake;
	}
	
	//****************************
	//loadOnPosType
	//****************************
	private int loadOnPosType = ItemBasicConstants.LOAD_ON_POS_TYPE_NESW;
	
	/**
	 * Starts as ItemBasicConstants.LOAD_ON_POS_TYPE_NESW until set.
	 */
	public int getLoadOnPosType()
	{
		return loadOnPosType;
	}
	
	/**
	 * Stores the value as given; nothing checks it against the types listed by
	 * getLoadOnPosTypeAllowedValues.
	 */
	public void setLoadOnPosType(int loadOnPosType)
	{
		this.loadOnPosType = loadOnPosType;
	}
	
	/**
	 * Builds a comma-separated list with each entry of LOAD_ON_POS_TYPE_ST_ARRAY in single quotes,
	 * e.g. entries A and B give 'A','B'. An empty array gives an empty string.
	 */
	public String getLoadOnPosTypeAllowedValues()
	{
		String allowedValues = "";
				
		// The first entry is written without a leading comma, so the loop below starts at index 1.
		if(ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length > 0)
		{
			allowedValues = "'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[0] + "'";
		}
		for(int i = 1; i < ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length; i++)
		{
			allowedValues = allowedValues + ",'" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[i] + "'";
		}
		return allowedValues;
	}

	//****************************
	//price
	//****************************
	private double price = 0;
	
	public void setPrice(double price)
	{
		this.price = price;
	}
	
	public double getPrice()
	{
		return price;
	}
	
	//****************************
	//pricePlantTask
	//****************************
	private double pricePlantTask = 0;
	
	public void setPricePlantTask(double pricePlantTask)
	{
		this.pricePlantTask = pricePlantTask;
	}
	
	public double getPricePlantTask()
	{
		return pricePlantTask;
	}
	
}
