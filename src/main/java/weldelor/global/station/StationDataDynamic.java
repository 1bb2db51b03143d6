/*
 * Holds the changing state of one station: its ID, interaction data, points, a selection value and
 * the ID numbers of personnel and vehicles currently at it. Disposing or closing sets both ID
 * arrays to null, so their getters return null afterwards.
 */
package weldelor.global.station;

import weldelor.global.interaction.InteractionDataStorage;

import java.io.Serializable;

public class StationDataDynamic implements Serializable
{

	private int idNr = -1;
	public int getIDNr(){return idNr;}
	public void setIDNr(int aValue){idNr=aValue;}
	
	public InteractionDataStorage interactionDataStorage;
	public InteractionDataStorage getInteractionDataStorage(){return interactionDataStorage;}
	public void setInteractionDataStorage(InteractionDataStorage aValue){interactionDataStorage = aValue;}
	
	
	private Double points = 0.0;
	public Double getPoints(){return points;}
	public void setPoints(Double aValue){points = aValue;}
	
	private volatile int selected = 1;
	public int getSelected(){return selected;}
	public void setSelected(int aValue){selected = aValue;}
	
	/**
	 * volatile covers only the array reference, not writes into its elements. The getter hands out
	 * the stored array itself, so replace the whole array through the setter for other threads to
	 * see a change.
	 */
	private volatile int[] personnelAtStationIDNrArray = new int[0];
	public int[] getPersonnelAtStationIDNrArray(){return personnelAtStationIDNrArray;}
	public void setPersonnelAtStationIDNrArray(int[] aValue){personnelAtStationIDNrArray=aValue;}
	
	private volatile int[] vehicleAtStationIDNrArray = new int[0];
	public int[] getVehicleAtStationIDNrArray(){return vehicleAtStationIDNrArray;}
	public void setVehicleAtStationIDNrArray(int[] aValue){vehicleAtStationIDNrArray=aValue;}
	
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

		personnelAtStationIDNrArray = null;
		vehicleAtStationIDNrArray = null;
	}
	
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects()
	{
		
	}
	
	/**
	 * Closing clears the same arrays as dispose.
	 */
	private void closeAllCreatedObjects()
	{
		disposeAllCreatedObjects();
	}

}
