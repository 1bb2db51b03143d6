/*
 * Keeps the vehicle activities of a session in a Vector and mirrors it into two arrays, one of the
 * entries and one of their ID names, which insertNewVehicleActivityData rebuilds after each
 * addition. Name lookups scan the entry array case-insensitively, while
 * getVehicleActivityDataWithIDNr treats an ID number as a position and pads the vector with empty
 * entries to reach it. close drops all entries and sets the vector, arrays and loggers to null, so
 * the storage can't be used afterwards; closeAllMembers also closes each entry first.
 */
package weldelor.global.vehicle.activity;

//*************************************************************
//*            VehicleActivityDataStorage                 *
//*************************************************************

public class VehicleActivityDataStorage implements java.io.Serializable {

  /**
   * Transient, so after deserialization the loggers are null until initLoggers runs again.
   */
  private transient java.util.logging.Logger errorLog;
  private transient java.util.logging.Logger infoLog;

  public void initLoggers() {

    infoLog = java.util.logging.Logger.getLogger( "InfoLog" );
    errorLog = java.util.logging.Logger.getLogger( "ErrorLog" );

  }

  public java.util.Vector vehicleActivityDataVector;

  //----------------------------------------------------------------
  //-                      VehicleActivityDataStorage                  -
  //----------------------------------------------------------------

  public VehicleActivityDataStorage() {
    vehicleActivityDataVector = new java.util.Vector();
    initLoggers();
  }

  //----------------------------------------------------------------
  //-                         doInit                              -
  //----------------------------------------------------------------
  public void doInit() {

  }

  /*
@see java.lang.Object#finalize()
*/
  @Override
  protected void finalize() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  /**
   * Close.
   */
  public void close() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  /**
   * Closing every entry also empties the vector, so the close that follows finds nothing left to
   * remove.
   */
  public void closeAllMembers() {
    closeAllMembersInThisStorage();
    close();
  }

  private void closeAllGivenObjects() {
  }

  /**
   * Removes entries without closing them, and a null entry is logged and removed the same way.
   * Afterwards size, insert and the lookups throw NullPointerException because the vector is null.
   */
  private void closeAllCreatedObjects() {
    VehicleActivityData vehicleActivityData;
    try {
      if (vehicleActivityDataVector != null) {
        while (vehicleActivityDataVector.size() > 0) {
          vehicleActivityData = (VehicleActivityData) vehicleActivityDataVector.firstElement();
          if (vehicleActivityData != null) {
            vehicleActivityDataVector.removeElementAt(0);
          }
          else {
            errorLog.warning("Error");
            vehicleActivityDataVector.removeElementAt(0);
          }
        }
        vehicleActivityDataVector = null;
        vehicleActivityDataIDNamesArray = null;
      }
    }
    catch (Exception ex) {
      errorLog.warning("Error");
    }
    allVehicleActivityDatasInTheSession = null;

    errorLog = null;
    infoLog = null;

  }

  private void closeAllMembersInThisStorage() {
    VehicleActivityData vehicleActivityData;
    try {
      if (vehicleActivityDataVector == null) {
        return;
      }
      // The head is removed on every pass, so the loop ends even when an entry is null.
      while (vehicleActivityDataVector.size() > 0) {
        vehicleActivityData = (VehicleActivityData) vehicleActivityDataVector.firstElement();
        if (vehicleActivityData != null) {
          vehicleActivityData.close();
        }
        else {
          errorLog.warning("Error");
        }
        vehicleActivityDataVector.removeElementAt(0);
      }
    }
    catch (Exception ex) {
      errorLog.warning("Error");
    }
  }

  public void clearVehicleActivityDataStorage() {
    this.close();
  }

  /**
   * Transient, like the name array, so both are null after deserialization until
   * setAllVehicleActivityDatasInTheSession rebuilds them.
   */
  private transient VehicleActivityData[] allVehicleActivityDatasInTheSession = new VehicleActivityData[0];
  public transient String[] vehicleActivityDataIDNamesArray = new String[0];

  /**
   * Rebuilds the session array and the ID name array from the vector.
   */
  public void setAllVehicleActivityDatasInTheSession() {

    // Both arrays are made anew at the vector's size, so a caller holding an older array keeps a
    // stale copy; with 3 entries both get length 3, and names[i] is entry i's ID name.
    allVehicleActivityDatasInTheSession = new VehicleActivityData[vehicleActivityDataVector.size()];
    vehicleActivityDataIDNamesArray = new String[vehicleActivityDataVector.size()];
    for (int i = 0; i < vehicleActivityDataVector.size(); i++) {
      allVehicleActivityDatasInTheSession[i] = (VehicleActivityData) vehicleActivityDataVector.elementAt(i);
      vehicleActivityDataIDNamesArray[i] = allVehicleActivityDatasInTheSession[i].staticData.getIDName();
    }
  }

  public VehicleActivityData[] getAllVehicleActivityDataInTheSession() {
    return allVehicleActivityDatasInTheSession;
  }

  //----------------------------------------------------------------
  //-                      insertNewVehicleActivityData                -
  //----------------------------------------------------------------

  public VehicleActivityData insertNewVehicleActivityData(int idNr, String idName) {
    VehicleActivityData vehicleActivityData = new VehicleActivityData(idNr, idName);
    // The new entry's vector position is the size before the add; getVehicleActivityDataWithIDNr
    // looks entries up by that position, not by the stored idNr.
    vehicleActivityDataVector.addElement(vehicleActivityData);
    setAllVehicleActivityDatasInTheSession();
    return vehicleActivityData;
  }

  //----------------------------------------------------------------
  //-                               getIDNr                       -
  //----------------------------------------------------------------

  public int getIDNr( String idName ) {

    // The first case-insensitive match wins, and -1 comes back when no name matches, including on
    // an empty storage.
    for (int i = 0; i < allVehicleActivityDatasInTheSession.length; i++) {
      if (allVehicleActivityDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)) {
        return allVehicleActivityDatasInTheSession[i].getIDNr();
      }
    }

    return -1;
  }

  public VehicleActivityData getVehicleActivityDataWithName(String idName) {

    for (int i = 0; i < allVehicleActivityDatasInTheSession.length; i++) {
      if (allVehicleActivityDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)) {
        return allVehicleActivityDatasInTheSession[i];
      }
    }

    return null;
  }

  public VehicleActivityData getVehicleActivityDataWithIDNr(int idNr) {
    if (idNr == -1) {
      return null;
    }
    // fill up with empty entries until the requested index exists
    while ( vehicleActivityDataVector.size() <= idNr) {
      insertNewVehicleActivityData(vehicleActivityDataVector.size(), "");
    }
    return allVehicleActivityDatasInTheSession[idNr];
  }

  public String getVehicleActivityIDNameWithIDNr(int idNr) {
    if (idNr == -1) {
      return "";
    }
    // Unlike getVehicleActivityDataWithIDNr this does not pad, so an idNr at or beyond the size
    // throws ArrayIndexOutOfBoundsException.
    return allVehicleActivityDatasInTheSession[idNr].staticData.getIDName();
  }

  public int getVehicleActivityIDNrForVehicleActivityWithIDName(String idName) {

    // Same lookup as getIDNr(String).
    for (int i = 0; i < allVehicleActivityDatasInTheSession.length; i++) {
      if (allVehicleActivityDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)) {
        return allVehicleActivityDatasInTheSession[i].getIDNr();
      }
    }
    return -1;
  }

  //----------------------------------------------------------------
  //-                               size                          -
  //----------------------------------------------------------------
  public int size() {
    return vehicleActivityDataVector.size();
  }

  //----------------------------------------------------------------
  //-                          printVector                        -
  //----------------------------------------------------------------

  public void printVector() {
    // Prints each entry's ID name on its own line, in vector order.
    if (!vehicleActivityDataVector.isEmpty()) {

      VehicleActivityData vehicleActivityData = null;

      for (int i = 0; i < size(); i++) {
        vehicleActivityData = (VehicleActivityData) vehicleActivityDataVector.elementAt(i);
        System.out.println(vehicleActivityData.staticData.getIDName());
      }
    }
  }
}
