/*
 * Holds the fixed, per-vehicle configuration (identity, names, movement, landing, seats,
 * equipment, tasks, zones and start values) as a serializable bean of mostly plain getter/setter
 * pairs. A few setters derive extra state: setNameListSt also fills a trimmed name array through
 * textToArray/textToVector, and the landing-location array feeds canLandOnLocation and two
 * comma-joined string views. The constructor creates its own image and text storages. dispose and
 * close both clear the same set of string and array fields to null, so getters for those fields
 * return null afterwards.
 */
package weldelor.global.vehicle;

import weldelor.global.image.ImageDataStorage;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.text.TextDataStorage;

public class VehicleDataStatic implements java.io.Serializable
{
  // basic
  private int idNr = -1;
  /**
   * Defaults to -1 until a real number is assigned; the same -1 marker is used by teamIDNr and
   * driveCompetenceIDNr.
   */
  public int getIDNr(){ return idNr; }
  public void setIDNr(int idNr){ this.idNr = idNr; }
  
  private String idName = "";
  public String getIDName(){ return idName; }
  public void setIDName(String idName){ this.idName = idName; }
  
  private int teamIDNr = -1;
  public int getTeamIDNr(){ return teamIDNr; }

  public void setTeamIDNr(int teamIDNr){ this.teamIDNr = teamIDNr; }
  
  private String unitIDName = "";
  public String getUnitIDName() { return unitIDName; }
  public void setUnitIDName(String unitIDName) { this.unitIDName = unitIDName; }

  /**
   * Unlike the other identity numbers, this one starts at 0 rather than -1.
   */
  private int unitIDNr = 0;
  
  public int getUnitIDNr() {return unitIDNr;}
  public void setUnitIDNr( int unitIDNr ) {this.unitIDNr = unitIDNr;}
  
  //name
  private String nameShort = "";
  public String getNameShort(){ return nameShort; }
  public void setNameShort(String nameShort){ this.nameShort = nameShort; }
  
  /**
   * Stays null until setNameListSt runs for the first time; from then on it always holds an array,
   * empty when the list text has no entries.
   */
  private java.lang.String nameListArray[] = null;
  public java.lang.String[] getNameListArray(){ return nameListArray; }
  /**
   * Private so the array can only change together with nameListSt, keeping the two consistent.
   */
  private void setNameListArray(java.lang.String[] nameListArray){ this.nameListArray = nameListArray; }

  private java.lang.String nameListSt = "";
  public java.lang.String getNameListSt(){ return nameListSt; }
  /**
   * Stores the raw text and then rebuilds the array: "a, b,,c" gives {"a","b","c"} because empty
   * pieces are skipped and each piece is trimmed; null or blank text gives an empty array.
   */
  public void setNameListSt(java.lang.String nameListSt){ this.nameListSt = nameListSt; setNameListArray( textToArray( nameListSt, "," )  ); }
  
  private String nameLong = "";
  public String getNameLong(){ return nameLong; }
  public void setNameLong(String nameLong){ this.nameLong = nameLong; }
  
  private String description = "";
  public String getDescription(){ return description; }
  public void setDescription(String description){ this.description = description; }

  //log interval
  private int logInterval = -1;
  public int getLogInterval(){ return logInterval; }
  public void setLogInterval( int logInterval ){this.logInterval = logInterval; }
  
  
  /**
   * Kept separately from description, so the plain and HTML texts can differ.
   */
  private String descriptionHTML = "";
  public String getDescriptionHTML(){ return descriptionHTML; }
  public void setDescriptionHTML(String descriptionHTML){ this.descriptionHTML = descriptionHTML; }
  
  private String type = "";
  public String getType(){ return type; }
  public void setType(String type){ this.type = type; }
  
  /**
   * Replaced by the setter; the constructor's own instance is then no longer referenced here.
   */
  private ImageDataStorage imageDataStorage;
  public void setImageDataStorage(ImageDataStorage vehicleDataStorage) {this.imageDataStorage = vehicleDataStorage;}
  public ImageDataStorage getImageDataStorage(){return this.imageDataStorage;}
  
  private TextDataStorage textDataStorage;
  public void setTextDataStorage(TextDataStorage vehicleDataStorage) {this.textDataStorage = vehicleDataStorage;}
  public TextDataStorage getTextDataStorage(){return this.textDataStorage;}
  
  private float interactionDistance = 1.0f; 
  //the maximum length between click and unit for possible selection
  public float getInteractionDistance(){ return interactionDistance; }
  public void setInteractionDistance( float interactionDistance )  { this.interactionDistance = interactionDistance; }
  
  private int interactionDistancePixel = 100; //the maximum length between click and unit for possible selection, in pixels
  public int getInteractionDistancePixel(){ return interactionDistancePixel; }
  public void setInteractionDistancePixel( int interactionDistancePixel )  { this.interactionDistancePixel = interactionDistancePixel; }

  /**
   * Same float/pixel pairing as the interaction distances, each with its own default.
   */
  private float viewDistance = 1.0f;
  public float getViewDistance(){ return viewDistance; }
  public void setViewDistance( float viewDistance )  { this.viewDistance = viewDistance; }
  
  private int viewDistancePixel = 100;
  public int getViewDistancePixel(){ return viewDistancePixel; }
  public void setViewDistancePixel( int viewDistancePixel )  { this.viewDistancePixel = viewDistancePixel; }
    
  //visibleFromAir
  private boolean visibleFromAir = true;
  public boolean getVisibleFromAir(){ return visibleFromAir; }
  /**
   * Returns capitalised "True"/"False", not the lowercase form Boolean.toString would give.
   */
  public java.lang.String getVisibleFromAirSt() {
    if( visibleFromAir ) return "True";
    else                 return "False";
  }
  public void setVisibleFromAir( boolean visibleFromAir ){this.visibleFromAir = visibleFromAir; }
  
 //move flying or only landing  
  private boolean moveFlying = false;
  public boolean getMoveFlying(){ return moveFlying; }
  /**
   * Same capitalised "True"/"False" format as getVisibleFromAirSt.
   */
  public java.lang.String getMoveFlyingSt() {
    if( moveFlying ) return "True";
    else             return "False";
  }  

  public void setMoveFlying( boolean moveFlying ) {this.moveFlying = moveFlying; }
//Landeplaetze
  private java.lang.String moveFlyingLandingLocationsConfigSt = "";
  public void setMoveFlyingLandingLocationsConfigSt( java.lang.String moveFlyingLandingLocationsConfigSt ){
    // Logs every value it is given to standard output before storing it.
    System.out.println( "VehicleDataStatic.setMoveFlyingLandingLocationsSt moveFlyingLandingLocationsSt = '" + moveFlyingLandingLocationsConfigSt + "'" );
    this.moveFlyingLandingLocationsConfigSt = moveFlyingLandingLocationsConfigSt; 
  }
  public java.lang.String getMoveFlyingLandingLocationsConfigSt(){ 
    return moveFlyingLandingLocationsConfigSt; 
  }
  
  /**
   * Starts empty rather than null, so the loops below and canLandOnLocation work before any setter
   * call.
   */
  private int moveFlyingLandingLocations[] = new int[0];
  public int[] getMoveFlyingLandingLocations(){ return moveFlyingLandingLocations; }
  /**
   * Resolves each landing id to its name through the given storage and joins them with commas and
   * no trailing comma; an empty array yields "".
   */
  public java.lang.String getMoveFlyingLandingLocationsSt( LocationDataStorage locationDataStorage ){
    StringBuilder sb = new StringBuilder();
    if( moveFlyingLandingLocations.length > 0 )sb.append( locationDataStorage.getLocationIDNameWithIDNr( moveFlyingLandingLocations[0] ) );
    for( int i=1; i<moveFlyingLandingLocations.length; i++ ){
      sb.append( "," + locationDataStorage.getLocationIDNameWithIDNr( moveFlyingLandingLocations[i] ) );
    }
    return sb.toString();
  }
  
  /**
   * Joins the raw ids instead of names, e.g. {3, 7} becomes "3,7"; an empty array yields "".
   */
  public java.lang.String getMoveFlyingLandingLocationsIDNrArraySt(){
    StringBuilder sb = new StringBuilder();
    if( moveFlyingLandingLocations.length > 0 )sb.append( moveFlyingLandingLocations[0] );
    for( int i=1; i<moveFlyingLandingLocations.length; i++ ){
      sb.append( "," + moveFlyingLandingLocations[i] );
    }
    return sb.toString();
  }
  /**
   * Stores the caller's array reference itself, so later changes by the caller show up here.
   */
  public void setMoveFlyingLandingLocations( int moveFlyingLandingLocations[] ) { this.moveFlyingLandingLocations = moveFlyingLandingLocations; }
  // expects the landing locations in ascending order
  public boolean canLandOnLocation( int locationIDNr ) {
    // Stops early once an entry larger than the wanted id is reached. With {2, 5, 9}: asking for 4
    // checks 2, then sees 5 > 4 and returns false; asking for 9 reaches index 2 and returns true.
    // An unsorted array can therefore give false for an id it contains.
    for( int i=0; i<moveFlyingLandingLocations.length; i++ ){
      if( locationIDNr == moveFlyingLandingLocations[i] ) return true;
      else if( locationIDNr < moveFlyingLandingLocations[i] ) return false;
    }
    return false;
  }
  
//moving spped
  private float movingSpeedNormal = 1.0f;
  public float getMovingSpeedNormal(){ return movingSpeedNormal; }
  public void setMovingSpeedNormal( float movingSpeedNormal )  { this.movingSpeedNormal = movingSpeedNormal; }
  
  private float movingSpeedMax = 1.0f;
  public float getMovingSpeedMax(){ return movingSpeedMax; }
  public void setMovingSpeedMax( float movingSpeedMax )  { this.movingSpeedMax = movingSpeedMax; }
  
  // travel around used color
  private java.awt.Color roadPathColor;
  public void setRoadPathColor(java.awt.Color roadPathColor){this.roadPathColor = roadPathColor;}
  public java.awt.Color getRoadPathColor(){return roadPathColor;}

  /**
   * Unlike most string fields, starts as null rather than "".
   */
  private java.lang.String roadPathColorSt;
  public void setRoadPathColorSt(java.lang.String roadPathColorSt){this.roadPathColorSt = roadPathColorSt; }
  public java.lang.String getRoadPathColorSt(){ return roadPathColorSt; }


  //Sitze Fahrzeug
  private int seatAmount = 2; // default
  public int getSeatAmount(){ return seatAmount; }
  public void setSeatAmount(int seatAmount){ this.seatAmount = seatAmount; }
  
  //fuehrerscheinnr
  private int driveCompetenceIDNr = -1;
  public int getDriveCompetenceIDNr(){ return driveCompetenceIDNr; }
  public void setDriveCompetenceIDNr( int driveCompetenceIDNr ){ this.driveCompetenceIDNr = driveCompetenceIDNr; }
  
  //fuehrrerschein
    private java.lang.String driveCompetenceSt = "";
    public java.lang.String getDriveCompetenceSt(){ return driveCompetenceSt; }
    public void setDriveCompetenceSt( java.lang.String driveCompetenceSt ){this.driveCompetenceSt = driveCompetenceSt; }
    
  
  private java.lang.String equipmentSt = "";
  public java.lang.String getEquipmentSt(){ return equipmentSt; }
  public void setEquipmentSt(java.lang.String equipmentSt){this.equipmentSt = equipmentSt;}
  
  /**
   * Id array kept next to equipmentSt; the two setters are independent, so callers must keep them
   * matching.
   */
  private int equipmentIDNrArray[] = new int[0];
  public int[] getEquipmentIDNrArray(){ return equipmentIDNrArray; }
  public void setEquipmentIDNrArray( int equipmentIDNrArray[] ){ this.equipmentIDNrArray = equipmentIDNrArray; }
  
  private int taskIDNrArray[] = new int[0];
  public int[] getTaskIDNrArray(){ return taskIDNrArray; }
  public void setTaskIDNrArray( int taskIDNrArray[] ){ this.taskIDNrArray = taskIDNrArray; }
  
  /**
   * Text counterpart to taskIDNrArray, set separately.
   */
  private java.lang.String taskSt = "";
  public java.lang.String getTaskSt(){ return taskSt; }
  public void setTaskSt( java.lang.String taskSt ){this.taskSt = taskSt; }
    
  //einsatzgebiet wohin kann man fahren
  private int zoneCanGoToIDNrArray[] = new int[]{};
  public int[] getZoneCanGoToIDNrArray(){ return zoneCanGoToIDNrArray; }
  public void setZoneCanGoToIDNrArray( int zoneCanGoToIDNrArray[] ){ this.zoneCanGoToIDNrArray = zoneCanGoToIDNrArray; }

  private java.lang.String zoneCanGoToSt = "";
  public java.lang.String getZoneCanGoToSt(){ return zoneCanGoToSt; }
  public void setZoneCanGoToSt( java.lang.String zoneCanGoToSt ){this.zoneCanGoToSt = zoneCanGoToSt; }
  
// Start values 

  private java.lang.String activityStart = "";
  public java.lang.String getActivityStart(){ return activityStart; }
  public void setActivityStart(java.lang.String activityStart){this.activityStart = activityStart;}
  
  private java.lang.String assignmentStart = "";
  public java.lang.String getAssignmentStart(){ return assignmentStart; }
  public void setAssignmentStart(java.lang.String assignmentStart){this.assignmentStart = assignmentStart;}
  
  /**
   * The location start values are volatile, so a value written by one thread is seen by others
   * without further locking.
   */
  private volatile java.lang.String locationGotoStart = "";
  public java.lang.String getLocationGotoStart(){ return locationGotoStart; }
  public void setLocationGotoStart(java.lang.String locationGotoStart){this.locationGotoStart = locationGotoStart;}
  
  private volatile java.lang.String locationProposalStart = "";
  public java.lang.String getLocationProposalStart(){ return locationProposalStart; }
  public void setLocationProposalStart(java.lang.String locationProposalStart){this.locationProposalStart = locationProposalStart;}
  
  private volatile java.lang.String locationRealStart = "";
  public java.lang.String getLocationRealStart(){ return locationRealStart; }
  public void setLocationRealStart(java.lang.String locationRealStart){this.locationRealStart = locationRealStart;}
  
  private volatile java.lang.String locationRequestStart = "";
  public java.lang.String getLocationRequestStart(){ return locationRequestStart; }
  public void setLocationRequestStart(java.lang.String locationRequestStart){this.locationRequestStart = locationRequestStart;}
  
  private volatile java.lang.String locationSuggestionStart = "";
  public java.lang.String getLocationSuggestionStart(){ return locationSuggestionStart; }
  public void setLocationSuggestionStart(java.lang.String locationSuggestionStart){this.locationSuggestionStart = locationSuggestionStart;}
  
  private java.lang.String homeBaseStart = "";
  public java.lang.String getHomeBaseStart(){ return homeBaseStart; }
  public void setHomeBaseStart(java.lang.String homeBaseStart){this.homeBaseStart = homeBaseStart;}
  
  private java.lang.String latLonAltGotoStart = "";
  public java.lang.String getLatLonAltGotoStart(){ return latLonAltGotoStart; }
  public void setLatLonAltGotoStart(java.lang.String latLonAltGotoStart){this.latLonAltGotoStart = latLonAltGotoStart;}
  
  private java.lang.String latLonAltProposalStart = "";
  public java.lang.String getLatLonAltProposalStart(){ return latLonAltProposalStart; }
  public void setLatLonAltProposalStart(java.lang.String latLonAltProposalStart){this.latLonAltProposalStart = latLonAltProposalStart;}
  
  private java.lang.String latLonAltRealStart = "";
  public java.lang.String getLatLonAltRealStart(){ return latLonAltRealStart; }
  public void setLatLonAltRealStart(java.lang.String latLonAltRealStart){this.latLonAltRealStart = latLonAltRealStart;}
  
  private java.lang.String latLonAltRequestStart = "";
  public java.lang.String getLatLonAltRequestStart(){ return latLonAltRequestStart; }
  public void setLatLonAltRequestStart(java.lang.String latLonAltRequestStart){this.latLonAltRequestStart = latLonAltRequestStart;}

  private java.lang.String latLonAltSuggestionStart = "";
  public java.lang.String getLatLonAltSuggestionStart(){ return latLonAltSuggestionStart; }
  public void setLatLonAltSuggestionStart(java.lang.String latLonAltSuggestionStart){this.latLonAltSuggestionStart = latLonAltSuggestionStart;}
  
  private java.lang.String posGotoStart = "";
  public java.lang.String getPosGotoStart(){ return posGotoStart; }
  public void setPosGotoStart(java.lang.String posGotoStart){this.posGotoStart = posGotoStart;}
  
  private java.lang.String posProposalStart = "";
  public java.lang.String getPosProposalStart(){ return posProposalStart; }
  public void setPosProposalStart(java.lang.String posProposalStart){this.posProposalStart = posProposalStart;}
  
  private java.lang.String posRealStart = "";
  public java.lang.String getPosRealStart(){ return posRealStart; }
  public void setPosRealStart(java.lang.String posRealStart){this.posRealStart = posRealStart;}
  
  private java.lang.String posRequestStart = "";
  public java.lang.String getPosRequestStart(){ return posRequestStart; }
  public void setPosRequestStart(java.lang.String posRequestStart){this.posRequestStart = posRequestStart;}
  
  private java.lang.String posSuggestionStart = "";
  public java.lang.String getPosSuggestionStart(){ return posSuggestionStart; }
  public void setPosSuggestionStart(java.lang.String posSuggestionStart){this.posSuggestionStart = posSuggestionStart;}

  
  /**
   * Each instance gets fresh image and text storages, so getters never return null for them unless
   * a null is set.
   */
  public VehicleDataStatic(){
    imageDataStorage = new ImageDataStorage();
    textDataStorage = new TextDataStorage();
  }  
	@Override
	protected void finalize()
	{
		// Runs the same clean-up as dispose when the object is collected.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
  public void dispose()
  {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }
  /**
   * Does nothing: nothing here is received from outside and needs releasing.
   */
  private void disposeAllGivenObjects() {
//sollten nicht gesetzt werden. 
  }
  /**
   * Nulls most string and array fields; nameListSt, nameListArray, the latLonAlt start values, the
   * landing locations, the zone and road colour fields and both storages keep their values.
   */
  private void disposeAllCreatedObjects() {
    activityStart = null;
    description = null;
    descriptionHTML = null;
    driveCompetenceSt = null;
    equipmentIDNrArray = null;
    equipmentSt = null;
    homeBaseStart = null;
    idName = null;
    posGotoStart = null;
    posProposalStart = null;
    posRealStart = null;
    posRequestStart = null;
    posSuggestionStart = null;
    locationGotoStart = null;
    locationProposalStart = null;
    locationRealStart = null;
    locationRequestStart = null;
    locationSuggestionStart = null;
    nameShort = null;
    nameLong = null;
    taskIDNrArray = null;
    taskSt = null;
    type = null;
    unitIDName = null;
  }

  /**
   * Same effect as dispose, reached through closeAllCreatedObjects.
   */
  public void close()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  private void closeAllGivenObjects() {
// wird nicht gesetzt., nur get, deswegen wird es uach nicht geschlossen
  }
  private void closeAllCreatedObjects() {
    disposeAllCreatedObjects();
  }  
  private java.lang.String[] textToArray(java.lang.String st, java.lang.String trenner)
  {
    // Copies the vector from textToVector into a String array of the same size.
    java.util.Vector vector = textToVector( st, trenner );
    java.lang.String outArray[] = new java.lang.String[vector.size()];
    for ( int i = 0; i < vector.size(); i++ ) {
      outArray[i] = (java.lang.String) vector.elementAt(i);
    }
    return outArray;
  }  
  private java.util.Vector textToVector( java.lang.String temp, String trenner )
  {
    java.util.Vector vector = new java.util.Vector();
    if ( temp == null ) {
      return vector;
    }
    // StringTokenizer treats each character of trenner as a separator and never returns empty
    // tokens, so ",a,,b," gives just "a" and "b".
    java.util.StringTokenizer stringTokenizer = new java.util.StringTokenizer( temp, trenner );
    while ( stringTokenizer.hasMoreTokens() ) {
      vector.addElement( ( stringTokenizer.nextToken() ).trim() );
    }

    // pruefen ob nurn ein element enthalten ist und das dann leer.
    if ( vector.size() == 1 ) {
      // A single token made only of spaces is trimmed to "", so input like " " becomes an empty
      // list instead of one blank entry.
      if ( ( (java.lang.String)vector.elementAt(0)).length() == 0 ) {
        vector = new java.util.Vector();
      }
    }

    return vector;
  }    

}
