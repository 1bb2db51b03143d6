/*
 * Keeps every building of a session in a serializable Vector and mirrors it in a transient array,
 * which all name, position and number lookups read. setAllBuildingDatasInTheSession rebuilds that
 * array and a parallel array of ID names. insertNewBuildingData calls it after each append, and
 * any other change to the Vector must call it too. Asking for a number past the end grows the
 * store with empty-named buildings. The close methods either drop the entries or close each
 * building first.
 */
package weldelor.global.building;

import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class represents the storage of building in the system.
 */
public class BuildingDataStorage implements Serializable
{
	/**
	 * A raw Vector of BuildingData, cast on each read. Position in the Vector is the index that
	 * number lookups use.
	 */
	public Vector buildingDataVector; // This Vector holds the BuildingData objects

	public BuildingDataStorage() 
	{
		buildingDataVector = new Vector();
	}
	
	public void doInit()
	{
	}

	@Override
	protected void finalize()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	public void closeAllMembers()
	{
		closeAllMembersInThisStorage();

		close();
	}

	private void closeAllGivenObjects()
	{
		
	}
	
	/**
	 * Removes the entries without closing them, then drops the Vector and the array, so size() and
	 * every lookup fail afterwards. Any exception is caught and ignored.
	 */
	private void closeAllCreatedObjects()
	{
		try
		{
			if(buildingDataVector != null)
			{
				while(buildingDataVector.size() > 0)
				{
					buildingDataVector.removeElementAt(0);
				}
				
				buildingDataVector = null;
			}
		}
		catch(Exception e)
		{
			
		}
		
		allBuildingDatasInTheSession = null;
	}

	/**
	 * Closes each building before removing it from the front, so every building ends with nulled
	 * parts. The cached array still holds them until it is rebuilt or replaced.
	 */
	private void closeAllMembersInThisStorage()
	{
		try
		{
			if(buildingDataVector != null)
			{
				BuildingData buildingData = null;
				while(buildingDataVector.size() > 0)
				{
					buildingData = (BuildingData)buildingDataVector.firstElement();
					if(buildingData != null)
					{
						buildingData.close();
						buildingData = null;
					}
					buildingDataVector.removeElementAt(0);
				}
			}
		}
		catch(Exception e)
		{
			
		}
	}

	/**
	 * Ends in the same state as clearBuildingDataStorage; only the order of the two steps differs.
	 */
	public void removeAllBuildings()
	{
		allBuildingDatasInTheSession = new BuildingData[0];
		
		closeAllMembersInThisStorage();
	}

	/**
	 * This method closes and removes every BuildingData in this storage
	 */
	public void clearBuildingDataStorage()
	{
		closeAllMembersInThisStorage();

		allBuildingDatasInTheSession = new BuildingData[0];
	}


	/**
	 * Transient, so after deserialization this is null, not empty; call
	 * setAllBuildingDatasInTheSession before any lookup.
	 */
	private transient BuildingData allBuildingDatasInTheSession[] = new BuildingData[0];
	public transient String[] buildingDataIDNamesArray = new String[0];

	public void setAllBuildingDatasInTheSession()
	{
		// Both arrays are reallocated to the current size and filled in Vector order, so index i
		// matches Vector position i.
		allBuildingDatasInTheSession = new BuildingData[buildingDataVector.size()];
		buildingDataIDNamesArray = new String[buildingDataVector.size()];

		for(int i = 0 ; i < buildingDataVector.size() ; i ++)
		{
			allBuildingDatasInTheSession[i] = (BuildingData)buildingDataVector.elementAt(i);
			buildingDataIDNamesArray[i] = allBuildingDatasInTheSession[i].staticData.getIDName();
		}
	}

	public BuildingData[] getAllBuildingDataInTheSession()
	{
		return allBuildingDatasInTheSession;
	}

	public BuildingData insertNewBuildingData(int inBuildingDataIDNr, String inBuildingDataIDName)
	{
		BuildingData buildingData;

		// The existence check only tests that the number is below the Vector size, so a known
		// number gets its name overwritten instead of a second entry.
		if(existBuildingDataWithIDNr(inBuildingDataIDNr))
		{
			buildingData = getBuildingDataWithIDNr(inBuildingDataIDNr);
			buildingData.staticData.setIDName(inBuildingDataIDName);
		}
		else
		{
			// The new building is appended at position size-1, and lookups by number use that
			// position.
			buildingData = new BuildingData(inBuildingDataIDNr, inBuildingDataIDName);
			
			buildingDataVector.addElement(buildingData);

			setAllBuildingDatasInTheSession();
		}
		
		return buildingData;
	}

	public boolean existBuildingDataWithIDNr(int inIDNr)
	{
		// Example: with 3 entries, 2 gives true and 3 gives false.
		if(inIDNr == -1) return false;
		
		if(buildingDataVector.size() <= inIDNr)
		{
			return false;
		}
		
		return true;
	}

	public boolean existBuildingDataWithName(String buildingDataIDName)
	{
		for(int i = 0 ; i < allBuildingDatasInTheSession.length ; i ++)
		{
			if(allBuildingDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(buildingDataIDName))
			{
				return true;
			}
		}
		
		return false;
	}

	public boolean existBuildingAtPos(Point inPoint)
	{
		for(int i = 0 ; i < allBuildingDatasInTheSession.length ; i ++)
		{
			if(allBuildingDatasInTheSession[i].staticData.getPos().x == inPoint.x && allBuildingDatasInTheSession[i].staticData.getPos().y == inPoint.y)
			{
				return true;
			}
		}
		
		return false;
	}

	public BuildingData getBuildingDataAtMapPos(Point mapPos)
	{
		for(int i = 0 ; i < allBuildingDatasInTheSession.length ; i ++)
		{
			if(allBuildingDatasInTheSession[i].staticData.getPos().x == mapPos.x && allBuildingDatasInTheSession[i].staticData.getPos().y == mapPos.y)
			{
				return allBuildingDatasInTheSession[i];
			}
		}
		
		return null;
	}

	public int getIDNr(String buildingDataIDName)
	{
		for(int i = 0 ; i < allBuildingDatasInTheSession.length ; i ++)
		{
			if(allBuildingDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(buildingDataIDName))
			{
				return allBuildingDatasInTheSession[i].getIDNr();
			}
		}
		
		return -1;
	}

	public BuildingData getBuildingDataWithName(String buildingDataIDName)
	{
		for(int i = 0 ; i < allBuildingDatasInTheSession.length ; i ++)
		{
			if(allBuildingDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(buildingDataIDName))
			{
				return allBuildingDatasInTheSession[i];
			}			
		}

		return null;
	}

	public BuildingData getBuildingDataWithIDNr(int buildingDataIDNr)
	{
		if(buildingDataIDNr == -1) return null;
		
		// Fill up the storage with empty entries until the requested number exists
		while(buildingDataVector.size() <= buildingDataIDNr)
		{
			// Example: with size 1, asking for 3 inserts empty-named buildings numbered 1, 2 and
			// 3, each append rebuilding the array, then returns array entry 3.
			insertNewBuildingData(buildingDataVector.size(), "");
		}

		return allBuildingDatasInTheSession[buildingDataIDNr];
	}

	public String getBuildingIDNameWithIDNr(int inBuildingIDNr)
	{
		if(inBuildingIDNr == -1) return "";
		
		// Reads the array without padding, so a number at or past its length throws
		// ArrayIndexOutOfBoundsException.
		return allBuildingDatasInTheSession[inBuildingIDNr].staticData.getIDName();
	}

	/**
	 * Same search as getIDNr: case-insensitive, first match, -1 when none.
	 */
	public int getBuildingIDNrForBuildingWithIDName(String buildingIDName)
	{
		for(int i = 0 ; i < allBuildingDatasInTheSession.length ; i ++)
		{
			if(allBuildingDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(buildingIDName))
			{
				return allBuildingDatasInTheSession[i].getIDNr();
			}
		}
		
		return -1;
	}

	/**
	 * Returns the size of the buildingDataVector.
	 * 
	 * @return size
	 */
	public int size()
	{
		return buildingDataVector.size();
	}

	public void printVector()
	{
		BuildingData buildingData = null;

		if(!buildingDataVector.isEmpty())
		{
			for(int i = 0 ; i < size() ; i ++)
			{
				buildingData = (BuildingData)buildingDataVector.elementAt(i);
				
				System.out.println(buildingData.staticData.getIDName());
			}
		}
	}

}
