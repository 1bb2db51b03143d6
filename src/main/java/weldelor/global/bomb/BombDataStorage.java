/*
 * Keeps a Serializable, ordered registry of BombData records where each record's vector index is
 * meant to equal its ID number. It also keeps a transient array cache of the same records and
 * their ID names. Every insert path changes bombDataVector and then calls
 * setAllBombDatasInTheSession, and the name lookups and getBombDataWithIDNr read only that cache.
 * closeAllMembers closes each record before close drops the vector and cache, after which methods
 * that read them no longer work.
 */
package weldelor.global.bomb;

import java.io.Serializable;
import java.util.Vector;

public class BombDataStorage 
extends Object
implements Serializable
{
	/**
	 * Public, so code that edits it directly must call setAllBombDatasInTheSession afterwards to
	 * bring the cached arrays back in line.
	 */
	public Vector bombDataVector = new Vector();
	
	public BombDataStorage()
	{
		
	}
	
	public void doInit()
	{
	
	}
			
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

	/**
	 * Removes entries without calling their close, then nulls both the vector and the cache;
	 * exceptions are swallowed.
	 */
	private void closeAllCreatedObjects()
	{
		try
		{
    		if(bombDataVector != null)
			{
				while(bombDataVector.size() > 0)
				{
					bombDataVector.removeElementAt(0);
				}
				bombDataVector = null;
			}
		}
		catch(Exception e)
		{
			
		}
		allBombDatasInTheSession = null;
	}

	/**
	 * Closes and removes entries from the front until empty; an exception ends the loop silently.
	 */
	private void closeAllMembersInThisStorage()
	{
		try
		{
    		if(bombDataVector != null)
			{
				while(bombDataVector.size() > 0)
				{
					BombData bombData = (BombData)bombDataVector.firstElement();
					if(bombData != null)
					{
						bombData.close();
					}
					bombDataVector.removeElementAt(0);
				}
			}
		}
		catch(Exception e)
		{
			
		}
	}

	public void clearBombDataStorage()
	{
		allBombDatasInTheSession = new BombData[0];
		closeAllMembersInThisStorage();
	}
	public void removeAllBombs()
	{
		allBombDatasInTheSession = new BombData[0];
		closeAllMembersInThisStorage();
	}

	/**
	 * Transient, so after deserialization this and bombDataIDNamesArray are null until
	 * setAllBombDatasInTheSession rebuilds them in vector order.
	 */
	private transient BombData[] allBombDatasInTheSession = new BombData[0];
	public transient String[] bombDataIDNamesArray = new String[0];
	
	public void setAllBombDatasInTheSession()
	{
		allBombDatasInTheSession = new BombData[bombDataVector.size()];
		bombDataIDNamesArray =  new String[bombDataVector.size()];
		for(int i = 0; i < bombDataVector.size(); i++)
		{
			allBombDatasInTheSession[i] = (BombData)bombDataVector.elementAt(i);
			bombDataIDNamesArray[i] = allBombDatasInTheSession[i].getIDName();
		}
	}
	public BombData[] getAllBombDataInTheSession()
	{
		return allBombDatasInTheSession;
	}
	
	public BombData insertNewBombData(int idNr, String idName)
	{
		BombData bombData;
		// An ID below the current size renames the record already there; otherwise a new record is
		// appended, e.g. with size 3, idNr 1 renames and idNr 3 appends.
		if(existBombDataWithIDNr(idNr))
		{
			bombData = getBombDataWithIDNr(idNr);
			bombData.setIDName(idName);
		}
		else
		{
			bombData = new BombData(idNr, idName);
			bombDataVector.addElement(bombData);
		}
		setAllBombDatasInTheSession();
		return bombData;
	}
	
	public BombData insertNewBombDataWithNoIDNr(BombData bombData)
	{
		// The new ID is the current size, e.g. three stored records give the new one ID 3.
		double idNr = bombDataVector.size();
		bombData.setIDNr( (int) idNr);
		bombDataVector.addElement(bombData);
		setAllBombDatasInTheSession();
		
		return bombData;
	}
	
	public BombData insertNewBombDataWithIDNr(BombData bombData)
	{
		// For an ID past the end, each recursive call appends one blank placeholder numbered by
		// its position until the size reaches the ID. For example, size 2 and ID 4 add
		// placeholders 2 and 3, then append at index 4, while an ID inside the range replaces the
		// record at that index.
		if(bombData.getIDNr() > bombDataVector.size())
		{
			BombData newBombData = new BombData();
			newBombData.setIDNr(bombDataVector.size());
			bombDataVector.addElement(newBombData);			
			return insertNewBombDataWithIDNr(bombData);
		}
		else if(bombData.getIDNr() == bombDataVector.size())
		{
			bombDataVector.addElement(bombData);
			setAllBombDatasInTheSession();
			return bombData;
		}
		else
		{
			bombDataVector.remove(bombData.getIDNr());
			bombDataVector.insertElementAt(bombData, bombData.getIDNr());
			setAllBombDatasInTheSession();
			
			return bombData;
		}
	}
	
	
	public boolean existBombDataWithIDNr(int idNr)
	{
		if(idNr == -1)
			return false;
		else if(bombDataVector.size() <= idNr)
			return false;
		else
			return true;
	}	

	/**
	 * Name lookups scan the cache, not the vector, compare case-insensitively, and stop at the
	 * first match.
	 */
	public boolean existBombDataWithName(String idName)
	{
		for(int i = 0; i < allBombDatasInTheSession.length; i++)
		{
			if((allBombDatasInTheSession[i].getIDName()).equalsIgnoreCase(idName))
			{
				return true;
			}
		}
			return false;
	}	

	
	public int getIDNr(String idName)
	{
		for(int i = 0; i < allBombDatasInTheSession.length; i++)
		{
			if((allBombDatasInTheSession[i].getIDName()).equalsIgnoreCase(idName))
			{
				return allBombDatasInTheSession[i].getIDNr();
			}
		}
			return -1;
	}
	
	public BombData getBombDataWithName(String idName)
	{
		for(int i = 0; i < allBombDatasInTheSession.length; i++)
		{
			if((allBombDatasInTheSession[i].getIDName()).equalsIgnoreCase(idName))
			{
				return allBombDatasInTheSession[i];
			}
		}
			return null;
	}
	
	public BombData getBombDataWithIDNr(int idNr)
	{
		if(idNr == -1)
			return null;
		else
		{
			// Grows the storage with blank-named records until idNr is a valid index, e.g. size 2
			// and idNr 4 inserts IDs 2, 3 and 4; each insert refreshes the cache read next.
			while(bombDataVector.size() <= idNr)
			{
				insertNewBombData(bombDataVector.size(),"");
			}
			return allBombDatasInTheSession[idNr];
		}
	}
	
	public String getBombIDNameWithIDNr(int idNr)
	{
		// -1 yields an empty name; any other value must be an index inside the cache.
		if(idNr == -1)
			return "";
		else
			return allBombDatasInTheSession[idNr].getIDName();
	}
	
	public int getBombIDNrForBombWithIDName(String idName)
	{
		for(int i = 0; i < allBombDatasInTheSession.length; i++)
		{
			if((allBombDatasInTheSession[i].getIDName()).equalsIgnoreCase(idName))
			{
				return allBombDatasInTheSession[i].getIDNr();
			}
		}
			return -1;
	}

	public int size()
	{
		return bombDataVector.size();
	}

	public void printVector()
	{
		if(!bombDataVector.isEmpty())
		{
			BombData bombData = null;
			for(int i = 0; i < size(); i++)
			{
				bombData = (BombData)bombDataVector.elementAt(i);
				
				System.out.println(bombData.getIDName() + " : " + bombData.getIDNr());
			}
		}
	}

}
