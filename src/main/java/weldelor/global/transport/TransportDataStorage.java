/*
 * Keeps the session's transports in a Vector whose positions serve as ID numbers:
 * existTransportDataWithIDNr and getTransportDataWithIDNr treat any index below the size as that
 * ID. Every insert method calls setAllTransportDatasInTheSession afterwards to mirror the Vector
 * into two transient arrays, one of TransportData and one of their names. All lookups by name, and
 * getTransportIDNameWithIDNr, read those arrays rather than the Vector. Clearing closes each
 * member before removing it.
 */
package weldelor.global.transport;

import java.io.Serializable;
import java.util.Vector;

public class TransportDataStorage implements Serializable {

	public TransportDataStorage() {
		// The Vector starts empty and both session arrays start at length zero, so a new storage
		// is consistent before any insert. The Vector is the only field that is serialized.
		transportDataVector = new Vector();

	}

	public void doInit() {

	}

	//*********************************************************************************************************************************************************
	//* Constructors, finalize
	//*********************************************************************************************************************************************************

	//--------------------------------------------------
	// finalize
	//--------------------------------------------------

	protected void finalize() {
		closeAllGivenObjects();
		closeAllCreatedObjects();

	}

	//--------------------------------------------------
	// close
	//--------------------------------------------------

	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();

	}

	/**
	 * Unlike close, this closes each member first. close alone removes the elements without
	 * closing them, then sets the Vector and the TransportData array to null.
	 */
	public void closeAllMembers() {
		closeAllMembersInThisStorage();
		this.close();

	}

	private void closeAllGivenObjects() {

	}

	private void closeAllCreatedObjects() {
		TransportData transportData = null;

		try {
			if (transportDataVector != null) {
				while (transportDataVector.size() > 0) {
					transportData = (TransportData) transportDataVector.firstElement();
					transportDataVector.removeElementAt(0);

				}
				transportDataVector = null;

			}

		} catch (Exception e) {

		}

		allTransportDatasInTheSession = null;

	}

	private void closeAllMembersInThisStorage() {
		TransportData transportData = null;

		try {
			if (transportDataVector != null) {
				while (transportDataVector.size() > 0) {
					transportData = (TransportData) transportDataVector.firstElement();
					// A null entry is skipped but still removed, so each pass shrinks the Vector
					// by one.
					if (transportData != null) {
						transportData.close();

					}
					transportDataVector.removeElementAt(0);

				}

			}

		} catch (Exception e) {

		}

	}

	/**
	 * Gives the same end state as clearTransportDataStorage but resets the arrays before closing
	 * the members instead of after.
	 */
	public void removeAllTransports() {
		allTransportDatasInTheSession = new TransportData[0];
		transportDataIDNamesArray = new String[0];

		closeAllMembersInThisStorage();

	}

	public void clearTransportDataStorage() {
		closeAllMembersInThisStorage();

		allTransportDatasInTheSession = new TransportData[0];
		transportDataIDNamesArray = new String[0];

	}

	//*********************************************************************************************************************************************************
	//* Structure
	//*********************************************************************************************************************************************************

	/*
	 * Invariants: + transportDatas+: seq TransportData \br
	 */

	public Vector transportDataVector;

	// .......................................................................................................
	// transient - Active Transports
	// .......................................................................................................

	private transient TransportData[] allTransportDatasInTheSession = new TransportData[0];

	public transient String[] transportDataIDNamesArray = new String[0];

	/**
	 * Rebuilds both arrays in Vector order, so allTransportDatasInTheSession[i] and
	 * transportDataIDNamesArray[i] describe the same element. It must be rerun after any direct
	 * change to transportDataVector.
	 */
	public void setAllTransportDatasInTheSession() {
		allTransportDatasInTheSession = new TransportData[transportDataVector.size()];
		transportDataIDNamesArray = new String[transportDataVector.size()];

		for (int i = 0; i < transportDataVector.size(); i++) {
			allTransportDatasInTheSession[i] = (TransportData) transportDataVector.elementAt(i);
			transportDataIDNamesArray[i] = allTransportDatasInTheSession[i].getIDName();

		}

	}

	public TransportData[] getAllTransportDataInTheSession() {
		return allTransportDatasInTheSession;

	}

	//-------------------------------------------------------------------------
	// new
	//-------------------------------------------------------------------------

	public TransportData insertNewTransportData(int idNr, String idName) {
		// For an index that already exists, only the name is replaced, and the element's amount
		// and other state are kept. Otherwise a new TransportData is appended at the end whatever
		// idNr is. For example, idNr 5 on an empty Vector lands at index 0, and
		// existTransportDataWithIDNr(5) still returns false.
		TransportData transportData;

		// Look for transport data with idNr
		if (existTransportDataWithIDNr(idNr)) {
			// Only update the idName
			transportData = getTransportDataWithIDNr(idNr);
			transportData.setIDName(idName);

			// Refresh the session arrays
			setAllTransportDatasInTheSession();

		} else {
			transportData = new TransportData(idNr, idName);
			transportDataVector.addElement(transportData);

			// Refresh the session arrays
			setAllTransportDatasInTheSession();

		}

		return transportData;

	}

	public TransportData insertNewTransportDataWithNoIDNr(TransportData transportData) {

		// IDNr becomes the current size, which is the index the element is appended at; for
		// example, 3 for a Vector holding 3.
		transportData.setIDNr(transportDataVector.size());
		transportDataVector.addElement(transportData);

		// Refresh the session arrays
		setAllTransportDatasInTheSession();

		return transportData;

	}

	/*
	 * Places the transport data at its IDNr, padding the vector with empty transport data first if needed.
	 */
	public TransportData insertNewTransportDataWithIDNr(TransportData transportData) {
		TransportData newTransportData;

		// Each recursion appends one placeholder whose IDNr equals its index, until the size
		// reaches the wanted IDNr. For example, IDNr 4 with size 2 adds placeholders 2 and 3, then
		// appends at index 4. The arrays are refreshed in whichever branch finally places the
		// element.
		if (transportData.getIDNr() > transportDataVector.size()) {
			newTransportData = new TransportData();
			newTransportData.setIDNr(transportDataVector.size());
			transportDataVector.addElement(newTransportData);

			return insertNewTransportDataWithIDNr(transportData);

		} else if (transportData.getIDNr() == transportDataVector.size()) {
			transportDataVector.addElement(transportData);

			// Refresh the session arrays
			setAllTransportDatasInTheSession();

		} else {
			// replace this transport data at it's position
			transportDataVector.remove(transportData.getIDNr());
			// The remove above uses the int overload and drops the element at that index, so
			// inserting at the same index puts the new element in its place.
			transportDataVector.insertElementAt(transportData, transportData.getIDNr());

			// Refresh the session arrays
			setAllTransportDatasInTheSession();

		}

		return transportData;

	}

	public boolean existTransportDataWithIDNr(int idNr) {
		// -1 marks a transport with no ID. Any other value counts as present when it is below the
		// Vector size, whatever IDNr the stored element holds.
		if (idNr == -1) {
			return false;

		}
		if (transportDataVector.size() > idNr) {
			return true;

		} else {
			return false;

		}

	}

	public boolean existTransportDataWithName(String idName) {

		// Names are compared ignoring case, so "truck" finds "Truck". The search covers the
		// session array, not the Vector.
		for (int i = 0; i < allTransportDatasInTheSession.length; i++) {
			if (allTransportDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return true;

			}

		}

		return false;

	}

	//-------------------------------------------------------------------------
	// get
	//-------------------------------------------------------------------------

	public int getIDNr(String idName) {

		// Returns the stored IDNr of the first name that matches ignoring case, or -1 when nothing
		// matches. getTransportIDNrForTransportWithIDName gives the same result.
		for (int i = 0; i < allTransportDatasInTheSession.length; i++) {
			if (allTransportDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return allTransportDatasInTheSession[i].getIDNr();

			}

		}

		return -1;

	}

	public TransportData getTransportDataWithName(String idName) {

		for (int i = 0; i < allTransportDatasInTheSession.length; i++) {
			if (allTransportDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return allTransportDatasInTheSession[i];

			}

		}

		return null;

	}

	public TransportData getTransportDataWithIDNr(int idNr) {
		if (idNr == -1) {
			return null;

		}

		// An index past the end grows the storage with unnamed transports up to that index. For
		// example, idNr 2 on an empty storage creates entries 0, 1 and 2 and returns the last one.
		while (transportDataVector.size() <= idNr) {
			insertNewTransportData(transportDataVector.size(), "");

		}

		return allTransportDatasInTheSession[idNr];

	}

	public String getTransportIDNameWithIDNr(int idNr) {
		if (idNr == -1) {
			return "";

		}

		// Unlike getTransportDataWithIDNr, this does not grow the storage, so idNr must be an
		// index within the session array.
		return allTransportDatasInTheSession[idNr].getIDName();

	}

	public int getTransportIDNrForTransportWithIDName(String idName) {

		for (int i = 0; i < allTransportDatasInTheSession.length; i++) {
			if (allTransportDatasInTheSession[i].getIDName().equalsIgnoreCase(idName)) {
				return allTransportDatasInTheSession[i].getIDNr();

			}

		}

		return -1;

	}

	//-------------------------------------------------------------------------
	// Other
	//-------------------------------------------------------------------------

	public int size() {
		// Counts the Vector. This equals the session array length only after
		// setAllTransportDatasInTheSession has run.
		return transportDataVector.size();

	}

	public void printVector() {
		// Prints each element's name and IDNr to standard output, in Vector order.
		if (!transportDataVector.isEmpty()) {
			TransportData transportData = null;
			for (int i = 0; i < this.size(); i++) {
				transportData = (TransportData) transportDataVector.elementAt(i);

				System.out.println(transportData.getIDName() + " : " + transportData.getIDNr());

			}

		}

	}

}
