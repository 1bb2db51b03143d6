/*
 * Owns the list of BombInstance objects and hands out their IDs. createNewBombInstance raises a
 * counter before assigning it, so IDs start at 1, and nothing in this class lowers the counter,
 * not even removal or clearing. Lookups scan the list for a matching ID. closeAllMembers closes
 * every instance and then close sets the list to null, after which methods that use it no longer
 * work.
 */
package weldelor.global.bomb;

import java.io.Serializable;
import java.util.ArrayList;

public class BombInstanceStorage
extends Object
implements Serializable
{	
	
	//***************************
	//doInit
	//***************************
	public void doInit()
	{
	
	}
		
	//**************************************************************
	//Dispose - Close
	//**************************************************************
			
	protected void finalize()
	{
		// release the given objects we created
		closeAllGivenObjects();
		// release the objects we created
		closeAllCreatedObjects();
		
	}
			
	public void close()
	{
		// release the given objects we created
		closeAllGivenObjects();
		// release the objects we created
		closeAllCreatedObjects();
		
	}
	
	public void closeAllMembers()
	{
		// close the members of this storage
		closeAllMembersInThisStorage();
	
		close();
		
	}
	
	private void closeAllGivenObjects()
	{
		
	}

	private void closeAllCreatedObjects()
	{
		try
		{
    		if(bombInstanceArray != null)
			{
				while(bombInstanceArray.size() > 0)
				{
					// Works from the end of the list so each removal needs no shifting of later
					// elements.
					BombInstance bombInstance = bombInstanceArray.get(bombInstanceArray.size() - 1);
					if(bombInstance != null)
					{
						bombInstance.close();
					}
					bombInstanceArray.remove(bombInstanceArray.size() - 1);
				}
				bombInstanceArray = null;
			}
		}
		catch(Exception e)
		{
			
		}
		
	}

	private void closeAllMembersInThisStorage()
	{
		try
		{
    		if(bombInstanceArray != null)
			{
				while(bombInstanceArray.size() > 0)
				{
					BombInstance bombInstance = bombInstanceArray.get(bombInstanceArray.size() - 1);
					if(bombInstance != null)
					{
						bombInstance.close();
					}
					
					bombInstanceArray.remove(bombInstanceArray.size() - 1);
				}
			}
		}
		catch(Exception e)
		{
			
		}
	}

	//***************************
	//Clear Vars
	//***************************
	public void clearBombInstanceStorage()
	{
		closeAllMembersInThisStorage();
	}

	/**
	 * Same as clearBombInstanceStorage: closes and empties the list but keeps the list object and
	 * the ID counter.
	 */
	public void removeAllBombs()
	{
		closeAllMembersInThisStorage();
	}


	//***************************
	//Global Vars
	//***************************
	int bombInstanceLastNr = 0;
	public ArrayList<BombInstance> bombInstanceArray = new ArrayList<BombInstance>();

	//***************************
	//createNewBombInstance
	//***************************
	public BombInstance createNewBombInstance()
	{
		BombInstance bombInstance = new BombInstance();
		
		// Incremented before use, e.g. the first call gives ID 1 and the second ID 2.
		bombInstanceLastNr++;
		bombInstance.setIDNr(bombInstanceLastNr);
		
		
		bombInstanceArray.add(bombInstance);
		
		return bombInstance;
	}

	//***************************
	//removeBombInstanceWithIDNr
	//***************************
	public void removeBombInstanceWithIDNr(int idNr)
	{
		for(int i = 0; i < bombInstanceArray.size() ; i++)
		{
			if((bombInstanceArray.get(i)).getIDNr() == idNr)
			{
				bombInstanceArray.remove(i);
			}
		}
	}

	//***************************
	//getBombInstanceWithIDNr
	//***************************
	public BombInstance getBombInstanceWithIDNr(int idNr)
	{
		// Returns the first instance with a matching ID, or null if none matches.
		for(int i = 0; i < bombInstanceArray.size() ; i++)
		{
			if((bombInstanceArray.get(i)).getIDNr() == idNr)
			{
				return bombInstanceArray.get(i);
			}
		}
		return null;
	}
	
	public int size()
	{
		return bombInstanceArray.size();
	}

	public void printVector()
	{
		if(!bombInstanceArray.isEmpty())
		{
			BombInstance bombInstance = null;
			for(int i = 0; i < size(); i++)
			{
				bombInstance = bombInstanceArray.get(i);
				
				// Every instance must have a position set, because getPos() is dereferenced for
				// each one.
				System.out.println(bombInstance.getIDNr() + " : " + bombInstance.getPos().x + "," + bombInstance.getPos().y);
			}
		}
		
	}

}
