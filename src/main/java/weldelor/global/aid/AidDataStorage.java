package weldelor.global.aid;

import java.io.Serializable;
import java.util.Vector;

/**
 * Stores aids in a Vector where the position equals the aid's IDNr. It keeps arrays of the aids
 * and their names in step for lookups.
 */
public class AidDataStorage implements Serializable {

	//======================================================================

	//======================================================================
	/**
	 * The constructor...
	 */
	public AidDataStorage() {

		// The lookup arrays start empty until the first insert refreshes them.
		aidDataVector = new Vector<AidData>();
		
	}
	//======================================================================
	// constructor helper routines
	//----------------------------------------------------------------------
	/**
	 * Put other initializers here...
	 */
	public void doInit() {
		
	}

	//======================================================================
	// object destructors
	//----------------------------------------------------------------------
	/**
	 * Calls all "disposers" for all existing member objects.
	 */
	@Override
	protected void finalize() {
		
		closeAllGivenObjects();
		closeAllCreatedObjects();
		
	}
	
	//----------------------------------------------------------------------
	/**
	 * Calls all "disposers" for all existing member objects.
	 */
	public void close() {
		
		closeAllGivenObjects();
		closeAllCreatedObjects();

	}
	
	//----------------------------------------------------------------------
	/**
	 * Closes all members, then this storage.
	 */
	public void closeAllMembers() {
		
		// Each member is closed before the storage drops its references.
		closeAllMembersInThisStorage();
		close();

	}

	//----------------------------------------------------------------------
	// close routine helpers
	//----------------------------------------------------------------------
	/**
	 * Disposes all "given" objects.
	 */
	private void closeAllGivenObjects() {

	}
	
	//----------------------------------------------------------------------
	/**
	 * Disposes all created objects.
	 */
	private void closeAllCreatedObjects() {
		
		// After this runs, aidDataVector is null, so every insert, size or lookup throws until a
		// new storage is made.
		try {
			if (aidDataVector != null) {
				while (aidDataVector.size() > 0) {
					aidDataVector.removeElementAt(0);
				}
				aidDataVector = null;
			}
		} catch (Exception ex) {
			// do nothing..
		}
		
		// Clearing both arrays makes name lookups throw after close, not just report nothing
		// found.
		allAidDatasInTheSession = null;
		aidDataIDNamesArray = null;
		
	}
	
	//----------------------------------------------------------------------
	/**
	 * Closes all members in this storage.
	 */
	private void closeAllMembersInThisStorage() {
		
		try {
			if (aidDataVector != null) {
				while (aidDataVector.size() > 0) {
					AidData aidData = (AidData)aidDataVector.firstElement();
					if (aidData != null) {
						aidData.close();
					}
					aidDataVector.removeElementAt(0);
				}
			}
		} catch (Exception ex) {
			// do nothing..
		}
		
	}
	
	//----------------------------------------------------------------------
	/**
	 * Removes all AidDatas from this member.
	 */
	public void removeAllAids() {
		
		// Both lookup arrays are reset here.
		allAidDatasInTheSession = new AidData[0];
		aidDataIDNamesArray = new String[0];
		
		closeAllMembersInThisStorage();
		
	}
	
	//----------------------------------------------------------------------
	/**
	 * Clears/closes the AidDataStorage.
	 */
	public void clearAidDataStorage() {
		
		close();
		
	}
	
	//======================================================================
	// members
	//------------------------------------------------------------
	private transient AidData[] allAidDatasInTheSession = new AidData[0];
	/**
	 * Transient fields skip their initializers on deserialization, so both arrays are null until
	 * setAllAidDatasInTheSession runs again.
	 */
	public transient String[] aidDataIDNamesArray = new String[0];
	// store all existing AidData objects (here) into allAidDatasInTheSession
	public void setAllAidDatasInTheSession() {
		// This rebuilds both arrays from the Vector in order, so entry i lines up with Vector
		// position i. Run it after every change to the Vector.
		allAidDatasInTheSession = new AidData[aidDataVector.size()];
		aidDataIDNamesArray = new String[aidDataVector.size()];
		for (int i = 0; i < aidDataVector.size(); i++) {
			allAidDatasInTheSession[i] = (AidData)aidDataVector.elementAt(i);
			aidDataIDNamesArray[i] = allAidDatasInTheSession[i].getIDName();
		}
	}
	public AidData[] getAllAidDataInTheSession() {
		return allAidDatasInTheSession;
	}
	
	//------------------------------------------------------------
	// the member
	public Vector aidDataVector;
	//------------------------------------------------------------
	public AidData insertNewAidData(int idNr, String idName) {
		
		AidData aidData = null;
		
		// An existing slot only gets renamed. The names array holds copies of the names, so it
		// is refreshed too.
		if (existAidDataWithIDNr(idNr)) {
			aidData = getAidDataWithIDNr(idNr);
			aidData.setIDName(idName);
		} else {
			aidData = new AidData(idNr, idName);
			aidDataVector.addElement(aidData);
		}
  		// write all aidData into allAidDatasInTheSession and aidDataIDNamesArray
		setAllAidDatasInTheSession();
		
		return aidData;

	}
	//------------------------------------------------------------
	public AidData insertNewAidDataWithNoIDNr(AidData aidData) {
		
		// Using the current size as IDNr keeps IDNr equal to the position. With 4 stored aids, the
		// new one gets IDNr 4.
		aidData.setIDNr(aidDataVector.size());
		aidDataVector.addElement(aidData);
  		// write all aidData into allAidDatasInTheSession and aidDataIDNamesArray
		setAllAidDatasInTheSession();
		return aidData;
		
	}
	//------------------------------------------------------------
	public AidData insertNewAidDataWithIDNr(AidData aidData) {
		
		// Gaps are filled with placeholder aids. For IDNr 5 with 3 stored, the aids at 3 and 4 are
		// created first, and the arrays refresh only once, at the end.
		if (aidData.getIDNr() > aidDataVector.size()) {
			// fill up aid objects
			AidData newAidData = new AidData();
			newAidData.setIDNr(aidDataVector.size());
			aidDataVector.addElement(newAidData);
			return insertNewAidDataWithIDNr(aidData);
		} else if (aidData.getIDNr() == aidDataVector.size()) {
			aidDataVector.addElement(aidData);
			// write all aidData into allAidDatasInTheSession and aidDataIDNamesArray
			setAllAidDatasInTheSession();
			return aidData;
		} else {
			// An aid already at this IDNr is replaced, so IDNr and position stay equal.
			aidDataVector.remove(aidData.getIDNr());
			aidDataVector.insertElementAt(aidData, aidData.getIDNr());
			// write all aidData into allAidDatasInTheSession and aidDataIDNamesArray
			setAllAidDatasInTheSession();
			return aidData;
		}
		
	}
	//------------------------------------------------------------
	public boolean existAidDataWithIDNr(int idNr) {
		
		// Any IDNr below the current size counts as existing, whether or not that entry holds real
		// data.
		if (idNr == -1) {
			return false;
		}
		
		if (aidDataVector.size() <= idNr) {
			return false;
		}
		return true;
	}
	//------------------------------------------------------------
	public boolean existAidDataWithName(String idName) {
		
		// Names are compared without case and with no null check. The first match wins.
		for (int i = 0; i < allAidDatasInTheSession.length; i++) {
			if (allAidDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return true;
			}
		}
		return false;
		
	}
	//------------------------------------------------------------
	public int getIDNr(String idName) {
		
		// get the existing AidData
		for (int i = 0; i < allAidDatasInTheSession.length; i++) {
			if (allAidDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return allAidDatasInTheSession[i].getIDNr();
			}
		}
		return -1;
		
	}
	//------------------------------------------------------------
	public AidData getAidDataWithName(String idName) {
		
		// get the existing AidData
		for (int i = 0; i < allAidDatasInTheSession.length; i++) {
			if (allAidDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return allAidDatasInTheSession[i];
			}
		}
		return null;
		
	}
	//------------------------------------------------------------
	public AidData getAidDataWithIDNr(int idNr) {
		
		if (idNr == -1) {
			return null;
		}
		// Asking past the end grows the storage with unnamed aids. Asking for IDNr 7 with 5 stored
		// creates aids 5, 6 and 7.
		while (aidDataVector.size() <= idNr) {
			insertNewAidData(aidDataVector.size(), "");
		}
		// This reads the cached array, not the Vector, so it relies on the last refresh.
		return allAidDatasInTheSession[idNr];
		
	}
	//------------------------------------------------------------
	public String getAidIDNameWithIDNr(int idNr) {
		
		if (idNr == -1) {
			return "";
		}
		// Unlike getAidDataWithIDNr, this does not grow the storage. An IDNr past the array
		// throws.
		return allAidDatasInTheSession[idNr].getIDName();

	}
	//------------------------------------------------------------
	/**
	 * allAidDatasInTheSession must be set before !!!
	 * @param idName
	 * @return
	 */
	public int getAidIDNrForAidWithIDName(String idName) {

		// get the IDNr of the existing AidData
		for (int i = 0; i < allAidDatasInTheSession.length; i++) {
			if (allAidDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return allAidDatasInTheSession[i].getIDNr();
			}
		}
		return -1;
		
	}
	//------------------------------------------------------------
	/**
	 * Returns the number of aids in the vector.
	 * @return
	 */
	public int size() {
		
		return aidDataVector.size();
		
	}
	//------------------------------------------------------------
	public void printVector() {
		
		if (!aidDataVector.isEmpty()) {
			AidData aidData = null;
			for (int i = 0; i < size(); i++) {
				aidData = (AidData)aidDataVector.elementAt(i);
				System.out.println(aidData.getIDName() + " : " + aidData.getIDNr());
				
			}
		}
		
	}
	//------------------------------------------------------------
}
