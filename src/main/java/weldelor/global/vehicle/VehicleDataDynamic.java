package weldelor.global.vehicle;

import weldelor.global.interaction.InteractionDataStorage;
import weldelor.global.osm.route.RouteDataStorage;
import weldelor.global.smokePosition.PositionArray;
import weldelor.tools.map.LatLonAlt;
import weldelor.tools.map.MapConstants;

import java.awt.Point;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Changing state of one vehicle: assigned ids, screen and map positions, times, speed, crew and
 * route. List fields also convert to and from comma-separated text.
 */
public class VehicleDataDynamic implements Serializable
{
  /**
   * Owner of this state. It is used only to reach its propertyChangeSupport and to pass on to a
   * route storage. Set it before the location or route setters, or their events go nowhere.
   */
  private VehicleData vehicleData;

  /**
   *  @param vehicleDataIn the owning vehicle data
   */
  public void setVehicleData (VehicleData vehicleDataIn)
  {
    vehicleData = vehicleDataIn;
  }


  private int idNr = -1;

  /**
   *  @return the unique id
   */
  public int getIDNr ( ) { return idNr; }
  /**
   *  @param idNr the unique id
   */
  public void setIDNr (int idNr) { this.idNr = idNr; }


  private int assignmentIDNr = -1;

  public int getAssignmentIDNr ( ) { return assignmentIDNr; }
  /**
   *  @param assignmentIDNr id of the assignment
   */
  public void setAssignmentIDNr (int assignmentIDNr) { this.assignmentIDNr = assignmentIDNr; }


  private int assignmentType = 0;

  /**
   *  @param assignmentType
   */
  public void setAssignmentType (int assignmentType)
  {
    this.assignmentType = assignmentType;
  }

  /**
   *  @return assignmentType
   */
  public int getAssignmentType ( ) { return assignmentType; }

  private boolean hovering = false;

  /**
   *  @return hovering
   */
  public boolean isHovering ( ) { return hovering; }

  /**
   *  @return hovering as string
   */
  public String getHoveringSt ( )
  {
    // Capitalised, unlike Boolean.toString, which gives "true" and "false".
    if (hovering) { return "True"; }
    return "False";
  }

  /**
   *  @param hovering
   */
  public void setHovering (boolean hovering) { this.hovering = hovering; }


  private PositionArray positionArray = new PositionArray();

  public PositionArray getPositionArray ( ) { return positionArray; }

  public String getPositionArrayString ( )
  {
    return positionArray.toString();
  }

  /**
   *  @param posArrayIn
   */
  public void setPositionArray (PositionArray posArrayIn) { positionArray = posArrayIn; }

  /**
   *  @param positionArrayString
   */
  public void setPositionArrayString (String positionArrayString)
  {
    // The current array parses the text and its result replaces the field. positionArray must
    // therefore not be null here, for example after setPositionArray(null).
    positionArray = positionArray.setByPositionString (positionArrayString);
  }


  private int locationGotoIDNr = -1;

  public int getLocationGotoIDNr ( ) { return locationGotoIDNr; }
  /**
   *  @param locationGotoIDNr
   */
  public void setLocationGotoIDNr (int locationGotoIDNr) { this.locationGotoIDNr = locationGotoIDNr; }


  private int locationProposalIDNr = -1;

  public int getLocationProposalIDNr ( ) { return locationProposalIDNr; }
  /**
   *  @param locationProposalIDNr
   */
  public void setLocationProposalIDNr (int locationProposalIDNr) { this.locationProposalIDNr = locationProposalIDNr; }


  private int locationRealIDNr = -1;

  public int getLocationRealIDNr ( ) { return locationRealIDNr; }

  /**
   * the location real has changed
   *
   */
  public void setLocationRealIDNr (int newLocationRealIDNr)
  {
    // The field is updated before the event, so listeners that read getLocationRealIDNr see the
    // new id. PropertyChangeSupport sends nothing when the old and new ids are equal.
    int oldLocationRealIDNr = locationRealIDNr;
    locationRealIDNr = newLocationRealIDNr;
    try
    {
      vehicleData.propertyChangeSupport.firePropertyChange (VehicleData.VEHICLE_PROPERTY_CHANGE_LOCATION,
        new Integer (oldLocationRealIDNr), new Integer (newLocationRealIDNr));
    }
    catch (Exception e)
    {
      System.out.println ("Error : RouteDataStorage.setMoving Fire Property Change");
      e.printStackTrace();
    }
  }


  private int locationRequestIDNr = -1;

  public int getLocationRequestIDNr ( ) { return locationRequestIDNr; }
  /**
   *  @param locationRequestIDNr
   */
  public void setLocationRequestIDNr (int locationRequestIDNr) { this.locationRequestIDNr = locationRequestIDNr; }


  private int locationSuggestionIDNr = -1;

  public int getLocationSuggestionIDNr ( ) { return locationSuggestionIDNr; }
  /**
   *  @param locationSuggestionIDNr
   */
  public void setLocationSuggestionIDNr (int locationSuggestionIDNr) { this.locationSuggestionIDNr = locationSuggestionIDNr; }

  private int mobilisingTime = 90;

  /**
   * @return mobilising time
   */
  public int getMobilisingTime() { return mobilisingTime; }
  /**
   * @param mobilisingTime mobilising time
   */
  public void setMobilisingTime(int mobilisingTime) {
    this.mobilisingTime = mobilisingTime;
  }


  public float heading = -1;
  /**
   * @return heading
   */
  public float getHeading() { return heading; }
  /**
   * @param heading heading
   */
  public void setHeading(float heading) {
    this.heading = heading;
  }


  // homeBase
  private volatile int homeBaseIDNr = -1;
  /**
   * @return homeBase
   */
  public int getHomeBaseIDNr() { return homeBaseIDNr; }
  /**
   * @param homeBaseIDNr homeBase
   */
  public void setHomeBaseIDNr(int homeBaseIDNr) {
    this.homeBaseIDNr = homeBaseIDNr;
  }


  // activity
  private volatile int[] activityIDNrArray = new int[0];
  /**
   * @return id nr
   */
  public int[] getActivityIDNrArray() { return activityIDNrArray; }

  /**
   * @param activityIDNrArray id nr
   */
  public void setActivityIDNrArray(int[] activityIDNrArray) {
    this.activityIDNrArray = activityIDNrArray;
  }


  // personnel
  private volatile int[] personnelIDNrArray = new int[0];
  /**
   * @return [] of personnelIDNr
   */
  public int[] getPersonnelIDNrArray() { return personnelIDNrArray; }
  /**
   * @return String of personnelIDNr
   */
  public String getPersonnelIDNrArraySt() {
    // Same format as arrayToText, for example "1,34", and "" when there are no persons.
    return  arrayToText (personnelIDNrArray);
  }
  /**
   * @param personnelIDNrArray [] of personnelIDNr
   */
  public void setPersonnelIDNrArray(int[] personnelIDNrArray) {
    this.personnelIDNrArray = personnelIDNrArray;
  }
  /**
   * @param personnelIDNrArraySt String of personnelIDNr e.g. '1,34'
   */
  public void setPersonnelIDNrArrayString(String personnelIDNrArraySt) {
    // Replaces the whole list. For example, "1, 34" gives [1,34], and null or blank text clears
    // it.
    personnelIDNrArray = textToIntArray (personnelIDNrArraySt);
  }
  /**
   * @param personnelIDNr personnelIDNr
   */
  public int[] addPersonToPersonnelIDNrArray ( int personnelIDNr ) {
    // Appends at the end without checking for duplicates. For example, [1,34] plus 7 gives
    // [1,34,7]. The field gets a new array, so arrays handed out earlier keep their old contents.
    int newPersonnelIDNrArray[] = new int[personnelIDNrArray.length+1];
    for ( int i=0; i<personnelIDNrArray.length; i++ ) {
      newPersonnelIDNrArray[i] = personnelIDNrArray[i];
    }
    newPersonnelIDNrArray[newPersonnelIDNrArray.length-1] = personnelIDNr;
    personnelIDNrArray = newPersonnelIDNrArray;
    return newPersonnelIDNrArray;
  }
  /**
   * @param personnelIDNr personnelIDNr
   */
  public int[] removePersonInPersonnelIDNrArray ( int personnelIDNr ) {
    // When the id is absent, the array is returned unchanged and no copy is made. Setting i to the
    // length ends the search at the first match.
    boolean existInArray = false;
    for ( int i=0; i<personnelIDNrArray.length; i++ ) {
      if ( personnelIDNrArray[i] == personnelIDNr ) {
        existInArray = true;
        i = personnelIDNrArray.length;
      }
    }
    if ( existInArray ) {
      int newPersonnelIDNrArray[] = new int[personnelIDNrArray.length-1];
      int inew = 0;
      for ( int i=0; i<personnelIDNrArray.length; i++ ) {
        if ( personnelIDNrArray[i] != personnelIDNr ) {
          newPersonnelIDNrArray[inew] = personnelIDNrArray[i];
          inew++;
        }
      }
      personnelIDNrArray = Arrays.copyOf (newPersonnelIDNrArray, inew);
    }
    return personnelIDNrArray;
  }

  public void removeAllPersonsInPersonnelIDNrArray ( ) {
    // A fresh empty array, never null, so length checks elsewhere keep working.
    personnelIDNrArray = new int[0];
  }

  /**
   * Duplicates are removed in place, keeping the first occurrence of each id and the order of the
   * rest. After a removal, j steps back so the element that slid into slot j is compared too. For
   * example, [5,5,5] becomes [5,5] at j=1, and j is retried to give [5]. Without the step back,
   * [5,5,5] would end as [5,5].
   */
  public int[] removeDublicatePersonInPersonnelIDNrArray ( ) {
    for ( int i=0; i<personnelIDNrArray.length-1; i++ ) {
      for ( int j=i+1; j<personnelIDNrArray.length; j++ ) {
        if ( personnelIDNrArray[i] == personnelIDNrArray[j] ) {
          // drop only the later occurrence at j, keep the first one
          int newPersonnelIDNrArray[] = new int[personnelIDNrArray.length-1];
          System.arraycopy ( personnelIDNrArray, 0, newPersonnelIDNrArray, 0, j );
          System.arraycopy ( personnelIDNrArray, j+1, newPersonnelIDNrArray, j, personnelIDNrArray.length-j-1 );
          personnelIDNrArray = newPersonnelIDNrArray;
          j--;
        }
      }
    }
    return personnelIDNrArray;
  }


  // location goto
  private Point posGoto = new Point ( -1, -1 );
  /**
   * @return goto position
   */
  public Point getPosGoto() { return posGoto; }
  /**
   * @param posGoto goto position
   */
  public void setPosGoto(Point posGoto) {
// A null is reported on stdout but still stored, so later readers of posGoto can get null.
if ( posGoto == null )
{
System.out.println ( "ERROR ======================================================================================================" );
System.out.println ( "ERROR VehicleDataDynamic.setPosGoto posGoto == null " );
System.out.println ( "ERROR ======================================================================================================" );
}
    this.posGoto = posGoto;
  }

  // location proposal
  private Point posProposal = new Point ( -1, -1 );
  /**
   * @return Position
   */
  public Point getPosProposal ( ) { return posProposal; }
  /**
   * @param posProposal Position
   */
  public void setPosProposal (Point posProposal) {
    this.posProposal = posProposal;
  }


  // location real
  private Point posReal = new Point ( -1, -1 );
  /**
   * @return Real Position
   */
  public Point getPosReal ( ) {
    // Reports a null on stdout but returns it anyway. Callers still have to handle null.
    if ( posReal == null )
    {
System.out.println ( "ERROR ======================================================================================================" );
System.out.println ( "ERROR VehicleDataDynamic.getPosReal posReal == null " );
System.out.println ( "ERROR ======================================================================================================" );
    }
    return posReal;
  }
  /**
   * @param posReal Real Position
   */
  public void setPosReal (Point posReal) {
// As in setPosGoto, a null is logged and then stored.
if ( posReal == null )
{
System.out.println ( "ERROR ======================================================================================================" );
System.out.println ( "ERROR VehicleDataDynamic.setPosReal posReal == null " );
System.out.println ( "ERROR ======================================================================================================" );
}
    this.posReal = posReal;
  }
  private Point posPixelRealZeroAtTop = new Point ( -1, -1 );
  /**
   * @return Real pixel position, zero at top
   */
  public Point getPosPixelRealZeroAtTop ( ) { return posPixelRealZeroAtTop; }
  /**
   * @param posPixelRealZeroAtTop Real pixel position, zero at top
   */
  public void setPosPixelRealZeroAtTop (Point posPixelRealZeroAtTop) {
    this.posPixelRealZeroAtTop = posPixelRealZeroAtTop;
  }


  // location request
  private Point posRequest = new Point ( -1, -1 );
  /**
   * @return Requested position
   */
  public Point getPosRequest ( ) { return posRequest; }
  /**
   * @param posRequest Requested position
   */
  public void setPosRequest (Point posRequest) {
    this.posRequest = posRequest;
  }


  // location suggestion
  private Point posSuggestion = new Point ( -1, -1 );
  /**
   * @return Suggested position
   */
  public Point getPosSuggestion() {
    return posSuggestion;
  }
  /**
   * @param posSuggestion Suggested position
   */
  public void setPosSuggestion (Point posSuggestion) {
    this.posSuggestion = posSuggestion;
  }


  // LatLonAlt goto
  private LatLonAlt latLonAltGoto = MapConstants.LatLonAltNotAssigned;
  /**
   * @return LatLonAlt
   */
  public LatLonAlt getLatLonAltGoto ( ) { return latLonAltGoto; }
  /**
   * @return Latitude
   */
  public double getLatitudeGoto ( ) { return latLonAltGoto.getLatitude(); }
  /**
   * @return Longitude
   */
  public double getLongitudeGoto ( ) { return latLonAltGoto.getLongitude(); }
  /**
   * @return Altitude
   */
  public double getHeightGoto ( ) { return latLonAltGoto.getAltitude(); }
  /**
   * @param latitudeGoto Latitude
   * @param longitudeGoto Longitude
   */
  public void setLatLonGoto (double latitudeGoto, double longitudeGoto) {
    // Replaces the held LatLonAlt rather than changing it in place, as the held one may be the
    // shared MapConstants.LatLonAltNotAssigned. The proposal, real, request and suggestion setters
    // with double arguments work the same way.
    latLonAltGoto = new LatLonAlt (latitudeGoto, longitudeGoto, latLonAltGoto.getAltitude());
  }
  /**
   * @param latitudeGoto Latitude
   * @param longitudeGoto Longitude
   * @param altitudeGoto Altitude
   */
  public void setLatLonGoto (double latitudeGoto, double longitudeGoto, double altitudeGoto) {
    latLonAltGoto = new LatLonAlt (latitudeGoto, longitudeGoto, altitudeGoto);
  }
  /**
   * @param latLonAltGoto Destination position
   */
  public void setLatLonAltGoto (LatLonAlt latLonAltGoto) {
    // Replaces the reference. The double-argument setters replace it again, leaving the object
    // passed here unchanged.
    this.latLonAltGoto = latLonAltGoto;
  }

  // LatLonAlt proposal
  private LatLonAlt latLonAltProposal = MapConstants.LatLonAltNotAssigned;
  /**
   * @return LatLonAlt
   */
  public LatLonAlt getLatLonAltProposal ( ) { return latLonAltProposal; }
  /**
   * @return Latitude
   */
  public double getLatitudeProposal ( ) { return latLonAltProposal.getLatitude(); }
  /**
   * @return Longitude
   */
  public double getLongitudeProposal ( ) { return latLonAltProposal.getLongitude(); }
  /**
   * @return altitude
   */
  public double getAltitudeProposal ( ) { return latLonAltProposal.getAltitude(); }
  /**
   * @param latitudeProposal Latitude
   * @param longitudeProposal Longitude
   */
  public void setLatLonProposal (double latitudeProposal, double longitudeProposal) {
    latLonAltProposal = new LatLonAlt (latitudeProposal, longitudeProposal, latLonAltProposal.getAltitude());
  }
  /**
   * @param latitudeProposal Latitude
   * @param longitudeProposal Longitude
   * @param heightProposal Altitude
   */
  public void setLatLonProposal (double latitudeProposal, double longitudeProposal, double heightProposal) {
    latLonAltProposal = new LatLonAlt (latitudeProposal, longitudeProposal, heightProposal);
  }
  /**
   * @param latLonAltProposal Proposed position
   */
  public void setLatLonAltProposal (LatLonAlt latLonAltProposal) {
    this.latLonAltProposal = latLonAltProposal;
  }


  // LatLonAlt real
  private LatLonAlt latLonAltReal = MapConstants.LatLonAltNotAssigned;
  /**
   * @return LatLonAlt
   */
  public LatLonAlt getLatLonAltReal ( ) { return latLonAltReal; }
  /**
   * @return Latitude
   */
  public double getLatitudeReal ( ) { return latLonAltReal.getLatitude(); }
  /**
   * @return Longitude
   */
  public double getLongitudeReal ( ) { return latLonAltReal.getLongitude(); }
  /**
   * @return Altitude
   */
  public double getHeightReal ( ) { return latLonAltReal.getAltitude(); }
  /**
   * @param latitudeReal Latitude
   * @param longitudeReal Longitude
   */
  public void setLatLonReal (double latitudeReal, double longitudeReal) {
    latLonAltReal = new LatLonAlt (latitudeReal, longitudeReal, latLonAltReal.getAltitude());
  }
  /**
   * @param latitudeReal Latitude
   * @param longitudeReal Longitude
   * @param heightReal Altitude
   */
  public void setLatLonReal (double latitudeReal, double longitudeReal, double heightReal) {
    latLonAltReal = new LatLonAlt (latitudeReal, longitudeReal, heightReal);
  }
  /**
   * @param latLonAltReal Real position
   */
  public void setLatLonAltReal (LatLonAlt latLonAltReal) {
    this.latLonAltReal = latLonAltReal;
  }


  // LatLonAlt request
  private LatLonAlt latLonAltRequest = MapConstants.LatLonAltNotAssigned;
  /**
   * @return LatLonAlt
   */
  public LatLonAlt getLatLonAltRequest ( ) { return latLonAltRequest; }
  /**
   * @return Latitude
   */
  public double getLatitudeRequest ( ) { return latLonAltRequest.getLatitude(); }
  /**
   * @return Longitude
   */
  public double getLongitudeRequest ( ) { return latLonAltRequest.getLongitude(); }
  /**
   * @return Altitude
   */
  public double getAltitudeRequest ( ) { return latLonAltRequest.getAltitude(); }
  /**
   * @param latitudeRequest Latitude
   * @param longitudeRequest Longitude
   */
  public void setLatLonRequest (double latitudeRequest, double longitudeRequest) {
    latLonAltRequest = new LatLonAlt (latitudeRequest, longitudeRequest, latLonAltRequest.getAltitude());
  }
  /**
   * @param latitudeRequest Latitude
   * @param longitudeRequest Longitude
   * @param heightRequest Altitude
   */
  public void setLatLonRequest (double latitudeRequest, double longitudeRequest, double heightRequest) {
    latLonAltRequest = new LatLonAlt (latitudeRequest, longitudeRequest, heightRequest);
  }
  /**
   * @param latLonAltRequest Requested position
   */
  public void setLatLonAltRequest (LatLonAlt latLonAltRequest) {
    this.latLonAltRequest = latLonAltRequest;
  }


  // LatLonAlt suggestion
  private LatLonAlt latLonAltSuggestion = MapConstants.LatLonAltNotAssigned;
  /**
   * @return LatLonAlt
   */
  public LatLonAlt getLatLonAltSuggestion ( ) { return latLonAltSuggestion; }
  /**
   * @return Latitude
   */
  public double getLatitudeSuggestion ( ) { return latLonAltSuggestion.getLatitude(); }
  /**
   * @return Longitude
   */
  public double getLongitudeSuggestion ( ) { return latLonAltSuggestion.getLongitude(); }
  /**
   * @return altitude
   */
  public double getAltitudeSuggestion ( ) { return latLonAltSuggestion.getAltitude(); }
  /**
   * @param latitudeSuggestion Latitude
   * @param longitudeSuggestion Longitude
   */
  public void setLatLonSuggestion (double latitudeSuggestion, double longitudeSuggestion) {
    latLonAltSuggestion = new LatLonAlt (latitudeSuggestion, longitudeSuggestion, latLonAltSuggestion.getAltitude());
  }
  /**
   * @param latitudeSuggestion Latitude
   * @param longitudeSuggestion Longitude
   * @param heightSuggestion Altitude
   */
  public void setLatLonSuggestion (double latitudeSuggestion, double longitudeSuggestion, double heightSuggestion) {
    latLonAltSuggestion = new LatLonAlt (latitudeSuggestion, longitudeSuggestion, heightSuggestion);
  }
  /**
   * @param latLonAltSuggestion Suggested position
   */
  public void setLatLonAltSuggestion (LatLonAlt latLonAltSuggestion) {
    this.latLonAltSuggestion = latLonAltSuggestion;
  }


  // times
  private int timeToPosGoto = 0;
  /**
   * @return time to posGoto
   */
  public int getTimeToPosGoto() { return timeToPosGoto; }
  /**
   * @param timeToPosGoto time to posGoto
   */
  public void setTimeToPosGoto(int timeToPosGoto) { this.timeToPosGoto = timeToPosGoto; }

  private int timeToPosProposal = 0;
  /**
   * @return time to posProposal
   */
  public int getTimeToPosProposal() { return timeToPosProposal; }
  /**
   * @param timeToPosProposal time to posProposal
   */
  public void setTimeToPosProposal(int timeToPosProposal) { this.timeToPosProposal = timeToPosProposal; }

  private int timeToPosRequest = 0;
  /**
   * @return time to posRequest
   */
  public int getTimeToPosRequest() { return timeToPosRequest; }
  /**
   * @param timeToPosRequest time to posRequest
   */
  public void setTimeToPosRequest(int timeToPosRequest) { this.timeToPosRequest = timeToPosRequest; }

  private int timeToPosSuggestion = 0;
  /**
   * @return time to posSuggestion
   */
  public int getTimeToPosSuggestion() { return timeToPosSuggestion; }
  /**
   * @param timeToPosSuggestion time to posSuggestion
   */
  public void setTimeToPosSuggestion(int timeToPosSuggestion) {
    this.timeToPosSuggestion = timeToPosSuggestion;
  }


  // speed
  private float speedCurrent = 0;
  /**
   * @return current speed
   */
  public float getSpeedCurrent() { return speedCurrent; }
  /**
   * @param speedCurrent current speed
   */
  public void setSpeedCurrent(float speedCurrent) { this.speedCurrent = speedCurrent; }


  // free
  private volatile int free = 1;
  /**
   * @return free
   */
  public int getFree() { return free; }
  /**
   * @param free Free
   */
  public void setFree(int free) { this.free = free; }


  // points
  private Double points = 0.0;
  /**
   * @return earned points
   */
  public Double getPoints() { return points; }
  /**
   * @param points earned points
   */
  public void setPoints(Double points) { this.points = points; }


  // selected
  private volatile int selected = 1;

  /**
   *  @return is selected
   */
  public int getSelected() { return selected; }

  /**
   *  @param selected
   */
  public void setSelected(int selected) { this.selected = selected; }

  // routeDataStorage
  private RouteDataStorage routeDataStorage;

  /**
   * @return routeDataStorage
   */
  public RouteDataStorage getRouteDataStorage() {
    return routeDataStorage;
  }
  /**
   * @param newRouteDataStorage routeDataStorage
   */
  public void setRouteDataStorage(RouteDataStorage newRouteDataStorage) {
    // A route event fires only when the presence of a storage changes (null to non-null, or back).
    // Swapping one storage for another fires nothing. The event's old and new values are Booleans
    // for "had a route" and "has a route", not the storages themselves.
    boolean doFireChange = false;
    if ( (newRouteDataStorage != null && routeDataStorage == null) ||
      (newRouteDataStorage == null && routeDataStorage != null) ) {
      doFireChange = true;
    }
    RouteDataStorage oldRouteDataStorage = this.routeDataStorage;
    this.routeDataStorage = newRouteDataStorage;
    // The new storage is linked to the owner before the event fires, so listeners already see it
    // attached.
    if ( routeDataStorage != null) {
      routeDataStorage.setVehicleData ( vehicleData );
    }
    if ( doFireChange )
    {
      try
      {
        vehicleData.propertyChangeSupport.firePropertyChange ( VehicleData.VEHICLE_PROPERTY_CHANGE_ROUTE,
          new Boolean (oldRouteDataStorage!=null), new Boolean (newRouteDataStorage!=null) );
      }
      catch (Exception e)
      {
        System.out.println ("Error : VehicleDataDynamic.setRouteDataStorage Fire Property Change");
        e.printStackTrace();
      }
    }
  }


  public Point routePosGoto;
  public int routeLocationGoto;

  // Constructor
  public VehicleDataDynamic ()
  {
    posReal = new Point (-1, -1);
  }


  public InteractionDataStorage interactionDataStorage;
  public InteractionDataStorage getInteractionDataStorage() {
    return interactionDataStorage;
  }
  public void setInteractionDataStorage(
    InteractionDataStorage interactionDataStorage) {
    this.interactionDataStorage = interactionDataStorage;
  }


  @Override
  protected void finalize ( )
  {
  }

  /**
   * Given objects are released before created ones. Both steps currently only report a null
   * posReal.
   */
  public void dispose ( )
  {
    disposeAllGivenObjects ( );
    disposeAllCreatedObjects ( );
  }

  private void disposeAllGivenObjects ( )
  {
  }

  private void disposeAllCreatedObjects ( )
  {
if ( posReal == null )
{
System.out.println ( "======================================================================================================" );
System.out.println ( "VehicleDataDynamic.disposeAllCreatedObjects posReal == null " );
System.out.println ( "======================================================================================================" );
}
  }

  /**
   * Goes through the same created-object step as dispose.
   */
  public void close ( )
  {
    closeAllGivenObjects ( );
    closeAllCreatedObjects ( );
  }

  private void closeAllGivenObjects ( )
  {
  }

  private void closeAllCreatedObjects ( )
  {
    disposeAllCreatedObjects ( );
  }


  /**
   * @param array
   * @return comma-separated text, empty for null or empty array
   */
  public String arrayToText ( int[] array )
  {
    // For example, [1,34] gives "1,34". Null and empty arrays both give "", and textToIntArray
    // turns "" back into an empty array.
    String retVal = "";
    if ( array != null && array.length != 0 )
    {
      StringBuilder sb = new StringBuilder ();
      for ( int i=0; i<array.length-1; i++ )
      {
        sb.append (array[i] + ",");
      }
      sb.append (array[array.length-1]);
      retVal = sb.toString ();
    }
    return retVal;
  }
  /**
   * @param text comma-separated numbers
   * @return parsed numbers
   */
  public int[] textToIntArray ( String text )
  {
    // Tokens are trimmed first, so "1, 34" gives [1,34]. Null or blank text gives an empty array.
    // A token that is not a number makes new Integer throw NumberFormatException.
    Vector vector = textToVector ( text, "," );
    int[] array = new int[vector.size ()];
    for ( int i=0; i<vector.size (); i++ )
    {
      array[i] = new Integer ((String)vector.elementAt (i)).intValue ();
    }
    return array;
  }
  /**
   * @param textIn
   * @param delim
   * @return trimmed tokens
   */
  public Vector textToVector ( String textIn, String delim )
  {
    Vector vector = new Vector ();
    if (textIn == null) { return vector; }
    StringTokenizer st = new StringTokenizer(textIn, delim);
    while (st.hasMoreTokens())
    {
      vector.addElement(st.nextToken().trim ());
    }
    // StringTokenizer skips empty fields between delimiters, so "1,,34" yields two tokens. A blank
    // input such as " " yields one token that trims to "". Only that lone blank token is dropped
    // here, which gives an empty result.
    if (vector.size () == 1 && ((String)vector.elementAt (0)).length () == 0)
    {
      vector = new Vector ();
    }
    return vector;
  }
  /**
   * @param pos
   * @return "x,y"
   */
  public String posToText ( Point pos )
  {
    // A null pos throws NullPointerException. For example, Point(12,-3) gives "12,-3", which
    // textToPos reads back.
    return "" + pos.x + "," + pos.y;
  }
  /**
   * @param st "x,y"
   * @return point
   */
  public Point textToPos ( String st )
  {
    // Expects exactly "x,y". Without a comma, indexOf gives -1 and substring throws.
    // Integer.parseInt does not trim, so "12, 3" throws NumberFormatException while "12,-3" gives
    // Point(12,-3).
    int sepPos = st.indexOf (",");
    String x = st.substring (0, sepPos);
    String y = st.substring (sepPos + 1, st.length ());
    return new Point (Integer.parseInt (x), Integer.parseInt (y));
  }
}
