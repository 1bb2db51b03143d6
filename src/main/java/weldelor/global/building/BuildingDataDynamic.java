/*
 * Holds a building's changing state: a selection value that starts at 1 and the ID numbers of
 * personnel and vehicles currently at the building. Each field is volatile, so an array that one
 * thread sets is seen by the others, though writes into an existing array are not covered.
 * dispose, close and finalize all null both arrays, after which those getters return null.
 */
package weldelor.global.building;

import java.io.Serializable;

/**
 * This class represents the building dynamic data in the system.
 */
public class BuildingDataDynamic implements Serializable
{
	private int idNr = -1;
	public int getIDNr()
	{
		return idNr;
	}
	public void setIDNr(int inIDNr)
	{
		idNr = inIDNr;
	}

	private volatile int selected = 1;
	public int getSelected()
	{
		return selected;
	}
	public void setSelected(int selected)
	{
		this.selected = selected;
	}

	/**
	 * Starts empty rather than null, so callers can read its length before anything is set.
	 */
	private volatile int[] personnelAtBuildingIDNrArray = new int[0];
	public int[] getPersonnelAtBuildingIDNrArray()
	{
		return personnelAtBuildingIDNrArray;
	}
	public void setPersonnelAtBuildingIDNrArray(int[] personnelAtBuildingIDNrArray)
	{
		this.personnelAtBuildingIDNrArray = personnelAtBuildingIDNrArray;
	}

	private volatile int[] vehicleAtBuildingIDNrArray = new int[0];
	public int[] getVehicleAtBuildingIDNrArray()
	{
		return vehicleAtBuildingIDNrArray;
	}
	public void setVehicleAtBuildingIDNrArray(int[] vehicleAtBuildingIDNrArray)
	{
		this.vehicleAtBuildingIDNrArray = vehicleAtBuildingIDNrArray;
	}

	public BuildingDataDynamic() 
	{
		
	}
	
	@Override
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	private void disposeAllGivenObjects()
	{
		
	}
	
	private void disposeAllCreatedObjects()
	{
		personnelAtBuildingIDNrArray = null;

		vehicleAtBuildingIDNrArray = null;
	}

	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	private void closeAllGivenObjects()
	{
		
	}
	
	private void closeAllCreatedObjects()
	{
		disposeAllCreatedObjects();
	}

}
