package weldelor.global.osm.connection;

import weldelor.global.osm.node.NodeDataStorage;

import java.awt.Point;
import java.util.ArrayList;

/**
 * This class holds a list of ConnectionData
 *
 */
public class ConnectionDataStorage {

	// ----------------------------------
	// initialization of this object
	// ----------------------------------
	public ConnectionDataStorage() {
		super();
	}

	public void doInit() {
	}

	// ----------------------------------
	// finalize() section
	// ----------------------------------

	/*
	 * Finalize which will try to close this object by returning all created objects.
	 */
	@Override
	protected void finalize() {
		// ------------------------------------------------------
		// First close all objects from other packages which
		// have been created before beeing given to this object.
		// ------------------------------------------------------
		closeAllGivenObjects();

		// ------------------------------------------------------
		// Second close all objects which have been created
		// from this object.
		// ------------------------------------------------------
		closeAllCreatedObjects();
	}

	/**
	 * Closes this object by returning all given and created objects.
	 */
	public void close() {
		// ------------------------------------------------------
		// First close all objects from other packages which
		// have been created before beeing given to this object.
		// ------------------------------------------------------
		closeAllGivenObjects();

		// ------------------------------------------------------
		// Second close all objects which have been created
		// from this object.
		// ------------------------------------------------------
		closeAllCreatedObjects();
	}

	/**
	 * Removes all members of this storage and then calls this objects' 'close()'-method.
	 */
	public void closeAllMembers() {
		// ------------------------------------------------------
		// First remove all members of this storage.
		// ------------------------------------------------------
		closeAllMembersInThisStorage();

		// ------------------------------------------------------
		// Second close this object.
		// ------------------------------------------------------
		close();
	}

	/*
	 * Closes all objects which have been created by other packages or classes.
	 */
	private void closeAllGivenObjects() {
	}

	private void closeAllCreatedObjects() {
	}

	/*
	 * Removes all members of this storage.
	 */
	private void closeAllMembersInThisStorage() {
		try {
			if (connectionDataArrayList != null) {
				// Always removes index 0 until the list is empty. Any exception ends the loop
				// silently and leaves the remaining entries in the list.
				while (connectionDataArrayList.size() > 0) {
					ConnectionData connectionData = connectionDataArrayList.get(0);
					// ...... close and delete the connectionData object
					connectionDataArrayList.remove(0);
				}
			}
		} catch (Exception e) {
			// ---------------------------------------------------------------------
			// in this case, do not print an exception to the console
			// ---------------------------------------------------------------------
		}
	}

	// ----------------------------------
	// Methods of this object
	// ----------------------------------
	/**
	 * Will hold all connections
	 */
	volatile public ArrayList<ConnectionData> connectionDataArrayList  = new ArrayList<ConnectionData>();

	public void removeAllRoutes()  {
		// clear() empties the list even if the loop above stopped early.
		closeAllMembersInThisStorage();
		connectionDataArrayList.clear();
	}

	/**
	 * The new IDNr is the list index it is added at, which keeps IDNr equal to list position.
	 * getConnectionDataWithIDNr and the export loop rely on that.
	 */
	public ConnectionData createNewConnectionData() {
		ConnectionData connectionData  = new ConnectionData();
		connectionData.setIDNr(connectionDataArrayList.size());
		connectionDataArrayList.add(connectionData);
		return connectionData;
	}

	/**
	 * Removing shifts later entries down one index, so their IDNr is rewritten to match. Example:
	 * deleting 1 from IDs 0,1,2,3 turns the former 2 and 3 into 1 and 2. An index outside the list
	 * throws IndexOutOfBoundsException.
	 */
	public void deleteConnectionData(int deleteIdNr) {
		connectionDataArrayList .remove(deleteIdNr);
		// Now regenerate the IDNr of all ConnectionData objects which are following
		// after the one which was deleted.
		for(int i = deleteIdNr;i < connectionDataArrayList .size();i++) {
			connectionDataArrayList .get(i).setIDNr(i);
		}
	}

	public ConnectionData getConnectionDataWithIDNr(int i) {
		return connectionDataArrayList .get(i);
	}

	public int size() {
		return connectionDataArrayList .size();
	}

	/**
	 * Returns the first connection in list order within 5 pixels of posPixel, or null if there is
	 * none or the list is empty. Node y values are taken with zero at the top, so posPixel must
	 * use the same orientation.
	 */
	public ConnectionData getNodeDataAtPixelPosZeroAtTop(Point posPixel, NodeDataStorage nodeDataStorage) {
		if(connectionDataArrayList  .isEmpty() == false) {
			ConnectionData connectionData = null;
			for (int i = 0; i < size(); i++) {
				connectionData = connectionDataArrayList .get(i);

                int posPixelXNode1 = nodeDataStorage.getNodeDataWithIDNr(connectionData.getNode1DataIDNr()).getPosPixelX();
                int posPixelYNode1 = nodeDataStorage.getNodeDataWithIDNr(connectionData.getNode1DataIDNr()).getPosPixelYZeroAtTop();
                int posPixelXNode2 = nodeDataStorage.getNodeDataWithIDNr(connectionData.getNode2DataIDNr()).getPosPixelX();
                int posPixelYNode2 = nodeDataStorage.getNodeDataWithIDNr(connectionData.getNode2DataIDNr()).getPosPixelYZeroAtTop();

                // The distance test alone measures to the infinite line through both nodes, so the
                // box widened by 5 pixels limits a hit to the segment. All bounds are strict, so a
                // point exactly 5 pixels away does not count.
                if (
						(posPixel.x > Math.min(posPixelXNode1, posPixelXNode2) - 5 ) &&
						(posPixel.x < Math.max(posPixelXNode1, posPixelXNode2) + 5 ) &&
						(posPixel.y > Math.min(posPixelYNode1, posPixelYNode2) - 5 ) &&
						(posPixel.y < Math.max(posPixelYNode1, posPixelYNode2) + 5 ) &&
						(pointToLineDistance(posPixelXNode1,posPixelYNode1,posPixelXNode2,posPixelYNode2,posPixel) < 5)
					) {
					return connectionData;
				}
			}
		}

		return null;
	}

	/**
	 * This is the perpendicular distance from P to the line through A and B: the cross product
	 * divided by the length of AB. Example: A(0,0), B(10,0), P(5,3) gives |5*0 - 3*10| / 10 = 3.
	 * If A equals B the result is NaN, the comparison with 5 fails, and such a connection is never
	 * picked.
	 */
	private double pointToLineDistance(int Ax, int Ay, int Bx, int By, Point P) {
        double normalLength = Math.sqrt((Bx-Ax)*(Bx-Ax)+(By-Ay)*(By-Ay));
        return Math.abs((P.x-Ax)*(By-Ay)-(P.y-Ay)*(Bx-Ax))/normalLength;
    }

	public void printVector() {
		if(connectionDataArrayList  .isEmpty() == false) {
			ConnectionData connectionData = null;
			for (int i = 0; i < size(); i++) {
				connectionData = connectionDataArrayList .get(i);
				System.out.println(connectionData.getIDNr());
			}
		}
	}

}
