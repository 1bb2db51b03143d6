/*
 * Keeps an ordered list of RouteData segments together with values for the whole route: total
 * travel time, start time, a moving flag, a goto point and a length. The createNewRouteData
 * methods add an empty segment at the end or the front and return it for the caller to fill.
 * AStar.reconstructPath walks back from the goal, using the front insert, so the list ends up in
 * start-to-goal order. setMoving also reports the change through an attached VehicleData, so
 * setVehicleData must be called first for that report to happen.
 */
package weldelor.global.osm.route;

import weldelor.global.vehicle.VehicleData;

import java.awt.Point;
import java.util.Vector;

public class RouteDataStorage {


	/**
	 * Public, so other code can read and change the list directly. Vector synchronizes each call
	 * on its own, but a pair such as size() followed by elementAt() is not atomic as a whole.
	 */
	public volatile Vector<RouteData> routeDataVector;

	
	//========================================================================================
	public RouteDataStorage() {
		super();
		routeDataVector = new Vector<RouteData>();
	}
	


	//========================================================================================
	public void doInit() {
		
	}
	
	//========================================================================================
	protected void finalize() {

		
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	//========================================================================================
	public void close() {

		
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	//========================================================================================
	public void closeAllMembers() {
		
		// Empties the segment list before running the close steps.
		closeAllMembersInThisStorage();
		close();		
	}
	
	//========================================================================================
	private void closeAllGivenObjects() {

	}
	
	//========================================================================================
	private void closeAllCreatedObjects() {

	}
	
	//========================================================================================
	private void closeAllMembersInThisStorage() {

		try {
			// The field is public and could have been set to null, so the check guards the loop
			// below.
			if (routeDataVector != null) {

				// Takes elements off the front one by one until the list is empty.
				while (routeDataVector.size() > 0) {
					RouteData routeData = routeDataVector.firstElement();
					routeDataVector.removeElementAt(0);
				}
			}
		} catch (Exception e) {

		}
	}	
	
	//========================================================================================
	public void removeAllRoutes() {
		closeAllMembersInThisStorage();
		routeDataVector.removeAllElements();		
	}
	
	
	
	
    //================ lengthPixel ================
	private int lengthPixel = 0;
    public void setLengthPixel(int p_lengthPixel) {
 
    	lengthPixel = p_lengthPixel;
    }
    public int getLengthPixel() {
 
    	return lengthPixel;
    }
    
    
    //================ timeTotalTravle ================
	private long timeTotalTravle = 0;
    public void setTimeTotalTravle(long time) {
 
    	timeTotalTravle = time;
    }
    public long getTimeTotalTravle() {
 
    	return timeTotalTravle;
    }


    //================ timeStartGame ================
	private long timeStartGameMillis = 0;
    public void setTimeStartGameMillis(long p_timeStartGameMillis) {
 
    	timeStartGameMillis = p_timeStartGameMillis;
    }
    public long getTimeStartGameMillis() {
 
    	return timeStartGameMillis;
    }
    

    //================ moving ================
	private boolean moving = false;
    public void setMoving(boolean p_move) {
 
    	// The old value is kept so that the event can carry both the old and the new state.
    	boolean oldMoving = moving;
    	moving = p_move;
    	
    	// Without an attached VehicleData, only the flag changes and no event is sent.
    	if (vehicleData != null) {
    		try {
        		vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_MOVING, 	// propertyName
        				new Boolean(oldMoving), 		// oldValue 
        				new Boolean(p_move));  		// newValue 
            	
        	}
        	catch (Exception e) {
        		// The flag has already been updated, so a failing listener is only printed and
        		// does not undo the change.
        		System.out.println("Error : RouteDataStorage.setMoving Fire Property Change");
        		e.printStackTrace();
        	}
    	}
    }
    
    public boolean getMoving() {
 
    	return moving;
    }

    //================ posPixelZeroAtTopGoto ================
    private Point posPixelZeroAtTopGoto = new Point(-1,-1);
		
		/**
		 * Returns the stored Point itself, so a caller changing it changes the stored goto
		 * position. It is (-1,-1) until set.
		 */
		public Point getPosPixelZeroAtTopGoto() {
			return posPixelZeroAtTopGoto;
		}

		public void setPosPixelZeroAtTopGoto(Point posPixelZeroAtTopGoto) {
			// Keeps the caller's Point reference rather than a copy.
			this.posPixelZeroAtTopGoto = posPixelZeroAtTopGoto;
		}
		

		//================ vehicleData ================
		private VehicleData vehicleData;
			
	    public void setVehicleData(VehicleData p_vehicleData) {
			vehicleData = p_vehicleData;
		}
    
    //========================================================================================
	public RouteData createNewRouteData() {

		RouteData newRouteData = new RouteData();

		// wayNr is the count before the add, so when every segment is appended it equals the
		// segment's index.
		newRouteData.setWayNr(routeDataVector.size());
			
		routeDataVector.add(newRouteData);
		return newRouteData;
	}

	//========================================================================================
	public RouteData createNewRouteDataLast() {

		RouteData newRouteData = new RouteData();

		newRouteData.setWayNr(routeDataVector.size());
			
		// Adding at index size() appends, so this matches createNewRouteData.
		routeDataVector.add(routeDataVector.size(), newRouteData);
		return newRouteData;
	}

	//========================================================================================
	public RouteData createNewRouteDataFirst() {

		RouteData newRouteData = new RouteData();

		// The segment goes to index 0 while wayNr still takes the old count. After three front
		// inserts, indices 0, 1 and 2 hold wayNr 2, 1 and 0.
		newRouteData.setWayNr(routeDataVector.size());
			
		routeDataVector.add(0, newRouteData);
		return newRouteData;
	}
	
    //========================================================================================
	public void removeRouteDataAt(int index) {
		// Later segments shift down one place, and their wayNr values are not renumbered.
		routeDataVector.remove(index);
	}
	
    //========================================================================================
	public void removeFirstRouteData() {
		routeDataVector.remove(0);
	}
	
    //========================================================================================
	public void removeLastRouteData() {
		// On an empty list the index is -1, and Vector throws ArrayIndexOutOfBoundsException.
		routeDataVector.remove(routeDataVector.size()-1);
	}
	
	//========================================================================================
	public RouteData getRouteDataAt(int index) {
		return routeDataVector.elementAt(index);
	}

	//========================================================================================
	public RouteData getFirstRouteData() {

		// Throws ArrayIndexOutOfBoundsException when the list is empty, and so does
		// getLastRouteData.
		return routeDataVector.elementAt(0);
	}

	//========================================================================================
	public RouteData getLastRouteData() {

		return routeDataVector.elementAt(routeDataVector.size()-1);
	}

	//========================================================================================
	public int size() {
		return routeDataVector.size();
	}
	
    //========================================================================================
	public void printVector() {
		
		if (!routeDataVector.isEmpty()) {

			RouteData ii = null;
			for (int i = 0; i<size();i++) {
				ii = routeDataVector.elementAt(i);
				// Prints wayNr rather than the index, so after front inserts the printed numbers
				// run downward.
				System.out.println(ii.getWayNr());
			}
		}
	}
	
    //========================================================================================
	public String getRouteDataStorageForPrinting() {

		StringBuilder textBuf = new StringBuilder();
		// Each line begins with CRLF, so the text starts with a line break, and the route-wide
		// times come before the segments.
		textBuf.append("\r\ntimeStartGame =   " + timeStartGameMillis);
		textBuf.append("\r\ntimeTotalTravle = " + timeTotalTravle);
		
		if (!routeDataVector.isEmpty()) {



			RouteData ii = null;
			for (int i = 0; i<size();i++) {
				ii = routeDataVector.elementAt(i);

				// Both the list index and wayNr are printed, since the two can differ.
				textBuf.append("\r\nRouteData Nr =     " + i);
				textBuf.append("\r\nWayNr =            " + ii.getWayNr());
				textBuf.append("\r\nNode1Nr =          " + ii.getNode1Nr());
				textBuf.append("\r\nNode2Nr =          " + ii.getNode2Nr());
				textBuf.append("\r\nPos1 =             " + ii.getPos1PixelX() + "," + ii.getPos1PixelYZeroAtTop());
				textBuf.append("\r\nPos2 =             " + ii.getPos2PixelX() + "," + ii.getPos2PixelYZeroAtTop());
			}
			// The closing blank lines are added only when there are segments.
			textBuf.append("\r\n\r\n");
		}

		return textBuf.toString();
	}



}
