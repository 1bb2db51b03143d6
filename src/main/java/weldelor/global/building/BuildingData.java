/*
 * Bundles one building's record as a static part, a dynamic part and an item store, and keeps the
 * ID number of both parts in step with its own. Both constructors use one setup method. dispose,
 * close and finalize each run the local hooks and then pass the same call on to both parts,
 * leaving the item store alone.
 */
package weldelor.global.building;

import weldelor.global.item.object.ItemObjectStorage;

import java.io.Serializable;

/**
 * This class represents the building in the system.
 */
public class BuildingData implements Serializable
{
	private int idNr = -1;
	public int getIDNr()
	{
		return idNr;
	}
	/**
	 * Copies the number into both parts, so they must exist before this runs.
	 */
	public void setIDNr(int inIDNr)
	{
		idNr = inIDNr;

		staticData.setIDNr(idNr);
		dynamicData.setIDNr(idNr);
	}
	
	public BuildingDataStatic staticData;

	public BuildingDataDynamic dynamicData;

	public transient ItemObjectStorage itemObjectStorage;

	public BuildingData()
	{
		createBuildingData(-1, "");
	}

	public BuildingData(int inIDNr, String inIDName)
	{
		createBuildingData(inIDNr, inIDName);
	}

	private void createBuildingData(int inIDNr, String inIDName)
	{
		itemObjectStorage = new ItemObjectStorage();

		// Both parts are built before setIDNr below, because it writes into them.
		staticData = new BuildingDataStatic();
		dynamicData = new BuildingDataDynamic();
		
		setIDNr(inIDNr);
		staticData.setIDName(inIDName);
	}

	@Override
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		
		staticData.finalize();
		dynamicData.finalize();
	}

	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		
		staticData.dispose();
		dynamicData.dispose();
	}

	private void disposeAllGivenObjects()
	{
		
	}
	
	private void disposeAllCreatedObjects()
	{
		
	}

	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
		
		staticData.close();
		dynamicData.close();
	}

	private void closeAllGivenObjects()
	{
		
	}
	
	private void closeAllCreatedObjects()
	{
		
	}

}
