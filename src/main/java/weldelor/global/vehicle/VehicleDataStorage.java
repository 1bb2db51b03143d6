/*
 * Keeps every VehicleData of a session in a shared Vector and, next to it, rebuilt array snapshots
 * of the vehicles and their id names used by the name lookups. Looking up an id number past the
 * end grows the Vector with empty-named entries, and each append rebuilds the snapshots through
 * setAllVehicleDatasInTheSession. Close, clear and remove operations close the members and empty
 * the Vector. The snapshots are transient, so a deserialized storage holds null there until
 * setAllVehicleDatasInTheSession rebuilds them.
 */
package weldelor.global.vehicle;

public class VehicleDataStorage implements java.io.Serializable
{

	public java.lang.String test = "Rego";

	/**
	 * Position in this Vector doubles as the vehicle's id number for existVehicleDataWithIDNr and
	 * getVehicleDataWithIDNr.
	 */
	public volatile java.util.Vector vehicleDataVector; // with this vehicle data can be insert, and removed.

	public VehicleDataStorage(){
		vehicleDataVector = new java.util.Vector();
	}

  public void doInit() { }
  
  @Override
  protected void finalize()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  public void close()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();    
  }  
  /**
   * Members are closed first, because close() afterwards sets the Vector to null.
   */
  public void closeAllMembers()
  {
    closeAllMembersInThisStorage();
    close();
  }
  private void closeAllGivenObjects() {
    //closed von aussen
  }
  private void closeAllCreatedObjects() {
    // wenn er sich gerade schliesst.
    try{
      // Removing from the front one by one empties the Vector without closing the elements;
      // exceptions are swallowed.
      if( vehicleDataVector != null ){
        while( vehicleDataVector.size() > 0 ){
          vehicleDataVector.removeElementAt( 0 );
        }
        vehicleDataVector = null;
      }
    }
    catch(Exception e){ // kann passieren wenns scho geschlossen ward.
      
    }
    
  // Only the vehicle snapshot is nulled here; vehicleDataIDNamesArray keeps its last contents.
  allVehicleDatasInTheSession=null;
  }
  private void closeAllMembersInThisStorage()
  {
    try{
      if( vehicleDataVector != null ){
    //alle members schliessen
        while( vehicleDataVector.size() > 0 ){
          // Each member is closed before it is removed, and the Vector itself stays usable
          // afterwards.
          VehicleData obs1 = (VehicleData)vehicleDataVector.firstElement();
          if( obs1 != null ) {
            obs1.close();
          }
          vehicleDataVector.removeElementAt( 0 );
        }
      }
    }
    catch(Exception e){ // kann passieren wenns scho geschlossen ward.
      
    }
  }
  
  /**
   * Resets both snapshots to empty arrays, then closes and removes every member, leaving an empty
   * but reusable storage.
   */
  public void removeAllVehicles() {
    allVehicleDatasInTheSession = new VehicleData[0];
    vehicleDataIDNamesArray = new java.lang.String[0];
    closeAllMembersInThisStorage();
  }

  /**
   * Same steps as removeAllVehicles.
   */
  public void clearVehicleDataStorage() {
    allVehicleDatasInTheSession = new VehicleData[0];
    vehicleDataIDNamesArray = new java.lang.String[0];
    closeAllMembersInThisStorage();
  }
  
  public void setAllVehiclesControlVariable( java.util.ArrayList controlUnits ) {
    for( int i=0; i<allVehicleDatasInTheSession.length; i++ ) {
      // Each vehicle is first set to uncontrolled, then set to controlled if its id name matches
      // any entry of the list ignoring case; the list entries are cast to String.
      allVehicleDatasInTheSession[i].localData.setControlThisVehicle( false );
      for( int j=0;j<controlUnits.size(); j++ ) {
        if( allVehicleDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase( (java.lang.String)controlUnits.get(j) ) ) {
          allVehicleDatasInTheSession[i].localData.setControlThisVehicle( true );
        }
      }
    }
  }
  public void setAllVehiclesControlVariable( java.lang.String[] controlUnits ) {
    for( int i=0; i<allVehicleDatasInTheSession.length; i++ ) {
      allVehicleDatasInTheSession[i].localData.setControlThisVehicle( false );
      for( int j=0;j<controlUnits.length; j++ ) {
        if( allVehicleDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase( controlUnits[j] ) ) {
          allVehicleDatasInTheSession[i].localData.setControlThisVehicle( true );
        }
      }
    }
  }
  
    /**
     * Not serialized; after deserialization these hold null, not the empty arrays given here.
     */
    private transient volatile VehicleData allVehicleDatasInTheSession[] = new VehicleData[0];
    public  transient volatile java.lang.String vehicleDataIDNamesArray[] = new java.lang.String[0];
  
  
    /**
     * Rebuilds both arrays from the Vector, in the same order, so index i of each refers to the
     * same vehicle.
     */
    public void setAllVehicleDatasInTheSession() {
      allVehicleDatasInTheSession = new VehicleData[vehicleDataVector.size()];
      vehicleDataIDNamesArray = new java.lang.String[vehicleDataVector.size()];
      for ( int i = 0; i < vehicleDataVector.size(); i++ ) {
        allVehicleDatasInTheSession[i] = (VehicleData)vehicleDataVector.elementAt( i );
        vehicleDataIDNamesArray[i] = allVehicleDatasInTheSession[i].staticData.getIDName();
      }
    }
    public VehicleData[] getAllVehicleDataInTheSession(){ return allVehicleDatasInTheSession; }
    
  public VehicleData insertNewVehicleData( int idNr, java.lang.String idName ) {
    VehicleData vehicleData = null;
    // For an existing id only the name is replaced; the snapshots are not rebuilt, so
    // vehicleDataIDNamesArray keeps the old name.
    if( existVehicleDataWithIDNr( idNr ) == true ) {
      vehicleData = getVehicleDataWithIDNr( idNr ); 
      vehicleData.staticData.setIDName( idName );
    }
    else {
      vehicleData = new VehicleData( idNr, idName );
      // Appended at the end, so its position equals idNr only when idNr equals the current size,
      // as getVehicleDataWithIDNr arranges.
      vehicleDataVector.addElement( vehicleData );
      setAllVehicleDatasInTheSession();
    }

    return vehicleData;
  }
  
  public boolean existVehicleDataWithIDNr( int idNr ) {
    if( idNr == -1 ) return false;
    // An id counts as existing when it is below the Vector size; no stored entry is checked.
    if( vehicleDataVector.size() <= idNr ) return false;
    return true;
  }

  public int getIDNr( java.lang.String idName ) {
    // Case-insensitive linear search over the snapshot; returns -1 when no name matches.
    for( int i=0; i<allVehicleDatasInTheSession.length; i++ ) {
      if( allVehicleDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase( idName ) ) {
        return allVehicleDatasInTheSession[i].getIDNr();  
      }
    }
    return -1;
  }
  
  public VehicleData getVehicleDataWithName( java.lang.String idName ) {
    for( int i=0; i<allVehicleDatasInTheSession.length; i++ ) {
      if( allVehicleDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase( idName ) ) {
        return allVehicleDatasInTheSession[i];
      }
    }
    return null;
  }
  public VehicleData getVehicleDataWithName2( java.lang.String idName ) {
    for( int i=0; i<vehicleDataVector.size(); i++ ) {
      if( ((VehicleData)vehicleDataVector.elementAt(i)).staticData.getIDName().equalsIgnoreCase( idName ) ) {
        return allVehicleDatasInTheSession[i];
      }
    }
    return null;
  }
  
  public VehicleData getVehicleDataWithIDNr( int idNr ){
    if( idNr == -1 ) return null;

    // missing entries up to idNr are created with an empty name
    while( vehicleDataVector.size() <= idNr ) {
      insertNewVehicleData( vehicleDataVector.size(), "" );
    }
    return (VehicleData)vehicleDataVector.elementAt( idNr );
  }
  public java.lang.String getVehicleIDNameWithIDNr( int idNr ) {
    if( idNr == -1 ) return "";
    // Indexes the snapshot directly, so idNr must lie within the last rebuilt array.
    return allVehicleDatasInTheSession[idNr].staticData.getIDName();
  }
  

  public int getVehicleIDNrForVehicleWithIDName( java.lang.String idName ) {
    // Searches the Vector itself, not the snapshot, and returns the number stored in the matching
    // vehicle's static data.
    for( int i=0; i<vehicleDataVector.size(); i++ ) {
      if( ((VehicleData)vehicleDataVector.elementAt(i)).staticData.getIDName().equalsIgnoreCase( idName ) ) {
        return ((VehicleData)vehicleDataVector.elementAt(i)).staticData.getIDNr();
      }
    }
    return -1;
  }  
  public int size() {
    return vehicleDataVector.size();
  }
  public void printVector() {
    // Prints one id name per line in Vector order; nothing is printed for an empty storage.
    if ( !vehicleDataVector.isEmpty() ) {
      VehicleData vd = null;
      for ( int i = 0; i < size(); i++ ) {
        vd = (VehicleData)vehicleDataVector.elementAt( i );
        System.out.println( vd.staticData.getIDName() );
      }
    }
  }

    
}
