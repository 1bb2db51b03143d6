/*
 * Holds one route segment between two nodes: the node numbers, the pixel end points with y counted
 * from the top, times, and values derived from them. Setters fill the node numbers, end points and
 * time, then updateRouteData computes lengthPixel and the two per-millisecond step values from
 * those fields. The derived values are not refreshed by the setters, so updateRouteData must run
 * again after any end point or time change. The two membership tests compare node numbers against
 * both ends.
 */
package weldelor.global.osm.route;

public class RouteData {

	//================ lengthPixel ================
	private int lengthPixel = 0;
	public void setLengthPixel(int p_lengthPixel) {
		lengthPixel = p_lengthPixel;
	}
	public int getLengthPixel() {
		return lengthPixel;
	}

	//================ moveLengthEveryMillisDX ================
	private double moveLengthEveryMillisDX = 0.0;
	public void setMoveLengthEveryMillisDX(double p_moveLengthEveryMillisDX) {
		moveLengthEveryMillisDX = p_moveLengthEveryMillisDX;
	}
	public double getMoveLengthEveryMillisDX() {
		return moveLengthEveryMillisDX;
	}

	//================ moveLengthEveryMillisDY ================
	private double moveLengthEveryMillisDY = 0.0;

	public void setMoveLengthEveryMillisDY(double p_moveLengthEveryMillisDY) {
		moveLengthEveryMillisDY = p_moveLengthEveryMillisDY;
	}
	public double getMoveLengthEveryMillisDY() {
		return moveLengthEveryMillisDY;
	}

	//================ node1Nr ================
	private int node1Nr = 0;
	public void setNode1Nr(int p_node1Nr) {
		node1Nr = p_node1Nr;
	}
	public int getNode1Nr() {
		return node1Nr;
	}

	//================ node2Nr ================
	private int node2Nr = 0;
	public void setNode2Nr(int p_node2Nr) {
		node2Nr = p_node2Nr;
	}
	public int getNode2Nr() {
		return node2Nr;
	}

	//================ pos1PixelX ================
	private int pos1PixelX = 0;
	public void setPos1PixelX(int p_pos1PixelX) {
		pos1PixelX = p_pos1PixelX;
	}
	public int getPos1PixelX() {
		return pos1PixelX;
	}

	//================ pos1PixelYZeroAtTop ================
	private int pos1PixelYZeroAtTop = 0;
	public void setPos1PixelYZeroAtTop(int p_pos1PixelYZeroAtTop) {
		pos1PixelYZeroAtTop = p_pos1PixelYZeroAtTop;
	}
	public int getPos1PixelYZeroAtTop() {
		return pos1PixelYZeroAtTop;
	}

	//================ pos2PixelX ================
	private int pos2PixelX = 0;
	public void setPos2PixelX(int p_pos2PixelX) {
		pos2PixelX = p_pos2PixelX;
	}
	public int getPos2PixelX() {
		return pos2PixelX;
	}

	//================ pos2PixelYZeroAtTop ================
	private int pos2PixelYZeroAtTop = 0;
	public void setPos2PixelYZeroAtTop(int p_pos2PixelYZeroAtTop) {
		pos2PixelYZeroAtTop = p_pos2PixelYZeroAtTop;
	}
	public int getPos2PixelYZeroAtTop() {
		return pos2PixelYZeroAtTop;
	}

	//================ time ================
	private long time = 0;
	/**
	 * Used by updateRouteData as the divisor for both step values, and a time of zero sets both
	 * step values to zero.
	 */
	public void setTime(long p_time) {
		time = p_time;
	}
	public long getTime() {
		return time;
	}

	//================ timeAtPos1 ================
	private long timeAtPos1 = 0;
	public void setTimeAtPos1(long p_timeAtPos1) {
		timeAtPos1 = p_timeAtPos1;
	}
	public long getTimeAtPos1() {
		return timeAtPos1;
	}

	//================ timeAtPos2 ================
	private long timeAtPos2 = 0;
	public void setTimeAtPos2(long p_timeAtPos2) {
		timeAtPos2 = p_timeAtPos2;
	}
	public long getTimeAtPos2() {
		return timeAtPos2;
	}

	//================ wayNr ================
	private int wayNr = 0;
	public void setWayNr(int p_wayNr) {
		wayNr = p_wayNr;
	}
	public int getWayNr() {
		return wayNr;
	}

	//========================================================================================
	public void updateRouteData() {


		int lengthX;
		int lengthY;
		lengthX = pos2PixelX - pos1PixelX;
		lengthY = pos2PixelYZeroAtTop - pos1PixelYZeroAtTop;
		// Euclidean length, truncated by the int cast: (10,20) to (13,24) gives 3 and 4, so
		// sqrt(25) = 5, while (0,0) to (1,1) gives sqrt(2) = 1.41, stored as 1.
		lengthPixel = (int)Math.sqrt((double)(lengthX*lengthX) + lengthY*lengthY);

		// This is the offset from pos2 back to pos1 divided by the segment time, or zero when the
		// time is zero; callers subtract it from pos1. For pos1 (10,20), pos2 (13,24) and time 2 it
		// gives -1.5 and -2.
		moveLengthEveryMillisDX = (time == 0) ? 0.0 : (double)(pos1PixelX - pos2PixelX) / time;
		moveLengthEveryMillisDY = (time == 0) ? 0.0 : (double)(pos1PixelYZeroAtTop - pos2PixelYZeroAtTop) / time;
	}
	
	public boolean isNodeInRoute(int nodeNr) {
		
		// Matches either end, so the direction of the segment does not matter.
		if ( nodeNr == node1Nr || nodeNr == node2Nr ) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isAllNodesInRoute(int nodeANr, int nodeBNr) {
		
		// Each number must match one of the two ends, in either order. With node1 5 and node2 7,
		// the pairs (7,5) and (5,5) give true and (5,9) gives false.
		if ( (nodeANr == node1Nr || nodeANr == node2Nr) &&  (nodeBNr == node1Nr || nodeBNr == node2Nr) ) {
			return true;
		} else {
			return false;
		}
	}
	
}
