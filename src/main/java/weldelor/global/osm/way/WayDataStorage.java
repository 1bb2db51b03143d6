/*
 * Keeps WayData records in a Vector, where createNewWayData gives each new record the current size
 * as its number before appending it. While the vector changes only through these methods, a
 * record's number equals its index. Records are read back by index or printed by number, and
 * removeAllWays or closeAllMembers empty the vector. The close and finalize paths otherwise run
 * only empty helpers.
 */
package weldelor.global.osm.way;

import java.util.Vector;

public class WayDataStorage {
  public volatile Vector<WayData> wayDataVector = new Vector<WayData>();

  public WayDataStorage() {
  } // KONSTRUKTOR

  public void doInit() {
  } // DOINIT


  protected void finalize() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  } // FINALIZE

  
 
 
  public void close() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  } // CLOSE

  
  public void closeAllMembers() {
    closeAllMembersInThisStorage();
    close();
  } // CLOSEALLMEMBERS


  private void closeAllGivenObjects() {
  } // CLOSEALLGIVENOBJECTS


  private void closeAllCreatedObjects() {
  } // CLOSEALLCREATEDOBJECTS


  private void closeAllMembersInThisStorage() {
    try {
      WayData wayData = null;
      if (wayDataVector != null) {
        // Drains the vector from the front one element at a time; an exception is swallowed and
        // leaves the remaining elements in place.
        while (wayDataVector.size() > 0) {
          wayData = wayDataVector.firstElement();
          wayDataVector.removeElementAt(0);
        } // WHILE
      } // IF
    } catch (Exception e) {
    } // TRYCATCH
  } // CLOSEALLMEMBERSINTHISSTORAGE 




  public void removeAllWays() {
    closeAllMembersInThisStorage();
    wayDataVector.removeAllElements();
  }  // REMOVEALLWAYS



  public WayData createNewWayData() {
    WayData wayData = new WayData();
    // With 3 records stored, the new record is numbered 3 and lands at index 3.
    wayData.wayNr = wayDataVector.size();
    wayDataVector.add(wayData);
    return wayData;
  } // CREATENEWWAYDATA


  public WayData getWayDataAt(int i) {
    // An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
    return wayDataVector.elementAt(i);
  } // GETWAYDATAAT


  public int size() {
    return wayDataVector.size();
  } // SIZE

  
  
  public void printVector() {
    if (!wayDataVector.isEmpty()) {
      WayData wayData = null;
      for (int i = 0; i < size(); i++) {
        wayData = wayDataVector.elementAt(i);
        System.out.println(wayData.wayNr);
      } // FOR 
    } // IF
  } // PRINTVECTOR 


} // CLASS WAYDATASTORAGE
