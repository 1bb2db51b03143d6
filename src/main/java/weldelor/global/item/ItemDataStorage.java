/*
 * Keeps a set of items in a Vector whose positions are meant to match each item's IDNr. It mirrors
 * that Vector into two transient arrays, one of items and one of their names, and all name lookups
 * and getItemDataWithIDNr read those arrays. Every insert method rebuilds the arrays through
 * setAllItemDatasInTheSession, so code that edits the public vector directly must call it too. A
 * lookup by IDNr past the end grows the vector with placeholders that have empty names. Closing
 * empties the vector and then drops it.
 */
package weldelor.global.item;

import java.io.Serializable;
import java.util.Vector;

public class ItemDataStorage implements Serializable {


	/**************************************************************************************************************************************
	 * vector for the set of items
	 */
	public Vector itemDataVector;
	
	/**************************************************************************************************************************************/

	public ItemDataStorage() {
		super();
		// Only the vector is created here; the cached arrays start empty from their field
		// initializers. After deserialization the transient arrays are null, so
		// setAllItemDatasInTheSession must run before any name lookup.
		itemDataVector = new Vector();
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
		// Runs the same steps as close, so the items are dropped without being closed; only
		// closeAllMembers closes each ItemData.
		closeAllGivenObjects();
		closeAllCreatedObjects();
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
	private void closeAllCreatedObjects() {
		try {
			if(itemDataVector!=null) {
				// Removes entries from the front one at a time, which empties the vector before
				// the reference is dropped.
				while(itemDataVector.size()>0) {
					itemDataVector.removeElementAt(0);
				}
				// Once the vector is null, every later call that touches it throws
				// NullPointerException, so the storage cannot be used after close.
				itemDataVector = null;
			}
		} catch (Exception e) { }
		allItemDatasInTheSession = null;
	}
	//######################################################################################################################################
	public void closeAllMembers() {
		// Closes each item first and then the storage; in the other order the vector would already
		// be null and no item would be closed.
		closeAllMembersInThisStorage();
		this.close();
	}
	//######################################################################################################################################
	private void closeAllMembersInThisStorage() {
		try {
			if(itemDataVector!=null) {
				ItemData itemData;
				while(itemDataVector.size()>0) {
					// Items are closed in vector order and each is removed only after it is
					// closed. Null entries are skipped but still removed.
					itemData = (ItemData) itemDataVector.firstElement();
					if(itemData!=null) {
						itemData.close(); 
					}
					itemDataVector.removeElementAt(0);
				}
			}
		} catch (Exception e) { }
	}
	//######################################################################################################################################
	public void removeAllItems() {
		// Reaches the same end state as clearItemDataStorage with the steps in the other order:
		// both arrays are emptied, every item is closed and removed, and the vector is kept for
		// reuse.
		allItemDatasInTheSession = new ItemData[0];
		itemDataIDNamesArray = new String[0];
		closeAllMembersInThisStorage();
	}
	//######################################################################################################################################
	public void clearItemDataStorage() {
		closeAllMembersInThisStorage();
		allItemDatasInTheSession = new ItemData[0];
		itemDataIDNamesArray = new String[0];
	}
	/**************************************************************************************************************************************/
	private transient ItemData[] allItemDatasInTheSession = new ItemData[0];
	/**
	 * Runs parallel to allItemDatasInTheSession: entry i is the IDName of item i.
	 */
	public transient String[] itemDataIDNamesArray = new String[0];
	/**
	 * will fill the Arrays with all the ItemDatas in the Storage and their IDNames
	 * should call it if there is something changed
	 */
	//######################################################################################################################################
	public void setAllItemDatasInTheSession() {
		// Both arrays are rebuilt from scratch at the vector's current size, so an array returned
		// earlier by getAllItemDataInTheSession keeps its old contents.
		allItemDatasInTheSession = new ItemData[itemDataVector.size()];
		itemDataIDNamesArray = new String[itemDataVector.size()];
		for(int i=0;i<itemDataVector.size();i++) {
			allItemDatasInTheSession[i] = (ItemData)itemDataVector.elementAt(i);
			itemDataIDNamesArray[i] = allItemDatasInTheSession[i].getIDName();
		}
	}
	//######################################################################################################################################
	/**
	 * will return an Array with all the items in the Storage
	 */
	//######################################################################################################################################
	public ItemData[] getAllItemDataInTheSession() {
		// Returns the cached array itself, not a copy.
		return allItemDatasInTheSession;
	}
	/**************************************************************************************************************************************
	 * handle the new Item Datas
	 */
	//######################################################################################################################################
	public ItemData insertNewItemData(int idNr, String idName) {
		ItemData itemData;
		// existItemDataWithIDNr only checks the range, so any idNr below the size renames the item
		// stored at that index.
		if(existItemDataWithIDNr(idNr)) {
			itemData = getItemDataWithIDNr(idNr);	
			itemData.setIDName(idName);
		} else {			
			// A new item is appended at index size(), so its index equals its IDNr only when idNr
			// equals the current size; for example, with size 2 and idNr 5 the item lands at index
			// 2.
			itemData = new ItemData(idNr, idName);
			itemDataVector.addElement(itemData);
		}
		setAllItemDatasInTheSession();
		return itemData;
	}
	//######################################################################################################################################
	public ItemData insertNewItemDataWithNoIDNr(ItemData itemData) {
		// The new IDNr is the current size, which is also the index the item is appended at. For
		// example, with 3 items the new one gets IDNr 3 at index 3.
		itemData.setIDNr(itemDataVector.size());
		itemDataVector.addElement(itemData);	
		setAllItemDatasInTheSession();
		return itemData;
	}
	//######################################################################################################################################
	public ItemData insertNewItemDataWithIDNr(ItemData itemData) {
		// Pads the gap with unnamed placeholders. For example, with size 2 and IDNr 5, items 2, 3
		// and 4 are added before the new item is appended at 5. The gap is filled in a loop,
		// and the arrays are refreshed only at the final append.
		while(itemData.getIDNr()>itemDataVector.size()) {
			// fill the gap up to the IDNr with empty ItemDatas
			ItemData newItemData =new ItemData(); 
			// Each placeholder takes its index as IDNr and the empty name from the ItemData
			// default constructor.
			newItemData.setIDNr(itemDataVector.size());
			itemDataVector.addElement(newItemData);
		}
		// After padding, an IDNr equal to the size means the item is appended at the end.
		if(itemData.getIDNr()==itemDataVector.size()) {
			itemDataVector.addElement(itemData);
			setAllItemDatasInTheSession();
		} else {
			// When the IDNr is below the size, the item at that index is replaced, and removing
			// then inserting at the same index keeps every other position unchanged. A negative
			// IDNr such as -1 also reaches this branch, and Vector.remove then throws
			// ArrayIndexOutOfBoundsException.
			itemDataVector.remove(itemData.getIDNr());
			itemDataVector.insertElementAt(itemData, itemData.getIDNr());
			setAllItemDatasInTheSession();
		}
		return itemData;
	}
	/**************************************************************************************************************************************
	 * handle the set of the Item Datas with the IDName
	 */
	//######################################################################################################################################
	public boolean existItemDataWithIDNr(int idNr) {
		// Tests only the range: it returns true for any idNr below the size other than -1,
		// including placeholders that have empty names.
		if(idNr==-1) {
			return false;
		}
		if(itemDataVector.size()<=idNr) {
			return false;
		}
		return true;
	}
	//######################################################################################################################################
	public boolean existItemDataWithName(String idName) {
		// Matches names ignoring case and reads the cached array, so an item added to the vector
		// without a refresh is not found.
		for(int i=0;i<allItemDatasInTheSession.length;i++) {
			if(allItemDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return true;
			}
		}
		return false;
	}
	/***************************************************************************************************************************************/
	//######################################################################################################################################
	public int getIDNr(String idName) {
		// Returns the IDNr stored in the first case-insensitive match, or -1 when no name matches;
		// getItemIDNrForItemWithIDName gives the same result.
		for(int i=0;i<allItemDatasInTheSession.length;i++) {
			if(allItemDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return allItemDatasInTheSession[i].getIDNr();
			}
		}
		return -1;
	}
	//######################################################################################################################################
	public ItemData getItemDataWithName(String idName) {
		// Returns null when no name matches.
		for(int i=0;i<allItemDatasInTheSession.length;i++) {
			if(allItemDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return allItemDatasInTheSession[i];
			}
		}
		return null;
	}
	/***************************************************************************************************************************************/
	//######################################################################################################################################
	public ItemData getItemDataWithIDNr(int idNr) {
		if(idNr==-1) {
			return null;
		}
		// Grows the storage on demand. For example, with size 2 and idNr 4, placeholders 2, 3 and
		// 4 are inserted with empty names, each insert rebuilding the arrays, and the placeholder
		// at 4 is returned.
		while(itemDataVector.size()<=idNr) {
			insertNewItemData(itemDataVector.size(), "");
		}
		// Reads the cached array rather than the vector, so a direct change to the vector without
		// a refresh can return a stale item or go out of range.
		return allItemDatasInTheSession[idNr];
	}
	/**************************************************************************************************************************************
	 * handle the set of the Item Datas
	 */
	//######################################################################################################################################
	public String getItemIDNameWithIDNr(int idNr) {
		if(idNr==-1) {
			return "";
		}
		// Unlike getItemDataWithIDNr, this does not grow the storage: an idNr at or past the array
		// length throws ArrayIndexOutOfBoundsException.
		return allItemDatasInTheSession[idNr].getIDName();
	}
	//######################################################################################################################################
	public int getItemIDNrForItemWithIDName(String idName) {
		for(int i=0;i<allItemDatasInTheSession.length;i++) {
			if(allItemDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return allItemDatasInTheSession[i].getIDNr();
			}
		}
		return -1;
	}
	/**************************************************************************************************************************************
	 * count the Itemobjects
	 */
	//######################################################################################################################################
	public int size() {
		// The count includes placeholders, so when positions match IDNrs it is one more than the
		// highest IDNr.
		return itemDataVector.size();
	}
	/**************************************************************************************************************************************
	 * test
	 **************************************************************************************************************************************/
	//######################################################################################################################################
	public void printVector() {
		// Prints one "name : IDNr" line per vector entry to standard output; placeholders print
		// with an empty name.
		ItemData itemData = null;
		if(!itemDataVector.isEmpty()) {
			for(int i=0;i<size();i++) {
				itemData = (ItemData)itemDataVector.elementAt(i);
				System.out.println(itemData.getIDName() + " : " + itemData.getIDNr());
			}
		}
	}
	
}
