/*
 * Holds one way's number, name, length, speed and time, plus the ordered ids of its nodes,
 * appended one at a time by addWayNode.
 */
package weldelor.global.osm.way;

import java.util.Vector;

public class WayData {
  public int wayNr = 0;
  public String wayName = "";
  public double length = 0.0d;
  public double speed = 0.0; 
  public long time = 0;
  public Vector<Integer> nodes = new Vector<Integer>();

  public WayData() {
  } // KONSTRUCTOR

  public void addWayNode(int nodeIdNr) {
    nodes.add(new Integer(nodeIdNr));
  }
}
