/*
 * Holds items in a vector and mirrors it into an array that the lookups by ID read. Each insert
 * and each successful remove rebuilds the array with setArray, so both list the same items in the
 * same order. getObjectWithIDNr and getObjectIDNameWithIDNr use the ID as an array index, so they
 * expect each item's ID to equal its position, while the name lookup returns a position. Errors
 * are printed to standard output rather than thrown.
 */
package weldelor.global.item.object;

import weldelor.global.item.ItemConstants;

import java.util.Vector;

public class ItemObjectStorage extends ItemConstants
{
	// vector
	private Vector vector;

	// constructor
	public ItemObjectStorage()
	{
		this.vector = new Vector();
		// Starts the array as an empty array rather than null, so getSize returns 0 right away.
		this.setArray();
	}

	public void doInit()
	{
	}

	// dispose
	protected void finalize()
	{
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}

	public void dispose()
	{
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}

	public void disposeAllMembers()
	{
		this.disposeAllMembersInThisStorage();
		this.dispose();
	}

	private void disposeAllGivenObjects()
	{
	}

	private void disposeAllCreatedObjects()
	{
		try
		{
			if(this.vector != null)
			{
				// Items are removed from the front without calling their dispose.
				// disposeAllMembers disposes them first.
				while(this.vector.size() > 0)
				{
					ItemObject memberObject = (ItemObject) this.vector.firstElement();
					if(memberObject == null)
					{
						System.out.print("ItemObjectStorage.disposeAllCreatedObjects Error");
					}
					this.vector.removeElementAt(0);
				}
				this.vector = null;
			}
		} catch(Exception ex)
		{
			System.out.print("ItemObjectStorage.disposeAllCreatedObjects Error: " + ex);
		}

		// After this, both the vector and the array are null.
		this.array = null;
	}

	private void disposeAllMembersInThisStorage()
	{
		try
		{
			if(this.vector != null)
			{
				while(this.vector.size() > 0)
				{
					ItemObject memberObject = (ItemObject) this.vector.firstElement();
					if(memberObject != null)
					{
						// Each item's own dispose runs before it is removed, which leaves an empty
						// vector.
						memberObject.dispose();
					} else
					{
						System.out.print("ItemObjectStorage.disposeAllMembersInThisStorage Error");
					}
					this.vector.removeElementAt(0);
				}
			}
		} catch(Exception ex)
		{
			System.out.print("ItemObjectStorage.disposeAllMembersInThisStorage Error: " + ex);
		}
	}

	// array
	private ItemObject[] array = null;

	public ItemObject[] getArray()
	{
		return this.array;
	}

	public void setArray()
	{
		try
		{
			// Builds a fresh array each time, so arrays handed out earlier by getArray keep their
			// old contents.
			ItemObject[] itemArray = new ItemObject[this.vector.size()];
			ItemObject itemObject;

			for(int i = 0; i < this.vector.size(); i++)
			{
				itemObject = (ItemObject) this.vector.elementAt(i);
				itemArray[i] = itemObject;
			}

			this.array = itemArray;
		} catch(Exception ex)
		{
			ex.printStackTrace();
			System.out.print("ItemObjectStorage.setArray Error");
		}
	}

	public int getSize()
	{
		// Counts the array, which equals the vector size after every insert or remove.
		return this.array.length;
	}

	// insert Object
	public ItemObject insertNewObject(int idNr, String idName)
	{
		ItemObject itemObject = null;
		try
		{
			// The ID is stored as given, so for the ID lookups to find the item it must match the
			// item's position. For example, the first item inserted needs ID 0.
			itemObject = new ItemObject(idNr, idName);

			this.vector.addElement(itemObject);
			this.setArray();
		} catch(Exception ex)
		{
			System.out.print("ItemObjectStorage.insertNewObject Error: " + ex);
			ex.printStackTrace();
		}
		return itemObject;
	}

	public void insertNewObject(ItemObject itemObject)
	{
		try
		{
			this.vector.addElement(itemObject);
			this.setArray();
		} catch(Exception ex)
		{
			System.out.print("ItemObjectStorage.insertNewObject Error");
			ex.printStackTrace();
		}
	}

	// remove Object
	public void removeObject(ItemObject itemObject)
	{
		try
		{
			ItemObject founditemObject;
			boolean ok = false;

			for(int i = 0; i < vector.size(); i++)
			{
				founditemObject = (ItemObject) this.vector.elementAt(i);
				// Matches by ID, not by identity. The first match is removed, and setting i to the
				// size ends the loop. Later items move down one position.
				if(founditemObject.getIDNr() == itemObject.getIDNr())
				{
					this.vector.remove(i);
					i = this.vector.size();
					ok = true;
				}
			}

			if(ok == true)
			{
				this.setArray();
			} else
			{
				// When no item has that ID, nothing changes and the array is not rebuilt.
				System.out.print("ItemObjectStorage.removeObject Error : Object not found, ID=" + itemObject.getIDNr());
			}
		} catch(Exception ex)
		{
			System.out.print("ItemObjectStorage.removeObject Error");
			ex.printStackTrace();
		}
	}

	// get Object With IDNr
	public ItemObject getObjectWithIDNr(int idNr)
	{
		// -1 is the ID of an unset item, so it maps to no object instead of being used as an
		// index.
		if(idNr == -1)
		{
			return null;
		}

		return this.array[idNr];
	}

	// get IDName of Object With IDNr
	public String getObjectIDNameWithIDNr(int idNr)
	{
		if(idNr == -1)
		{
			// Same -1 rule, answered with an empty name.
			return "";
		}

		return this.array[idNr].staticData.getIDName();
	}

	// get IDNr Object With IDName
	public int getIDNrForObjectWithIDName(String idName)
	{
		// NOT_DEFINED_ID from ItemConstants is returned for an empty storage and when no name
		// matches.
		int idNr = NOT_DEFINED_ID;

		if(this.vector.isEmpty())
		{
			return idNr;
		}
		int iterator = 0;
		ItemObject itemObject;
		boolean found = false;

		while((iterator < this.vector.size()) && (!found))
		{
			itemObject = (ItemObject) this.vector.elementAt(iterator);
			// Matching ignores case, the first match wins and its position is returned. For
			// example, names "a","b" with idName "B" give 1.
			if(itemObject.staticData.getIDName().equalsIgnoreCase(idName))
			{
				found = true;
			}

			iterator++;

		}
		if(!found)
		{
			return idNr;
		}
		return iterator - 1;

	}

}
