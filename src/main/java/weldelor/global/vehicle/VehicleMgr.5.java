package weldelor.global.vehicle;

import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateDataStorage;
import weldelor.global.sessionData.SessionData;
import java.awt.Point;

/**
 * Handles position bookkeeping and configuration export for the vehicles of the current session.
 */
public class VehicleMgr {
  
  private Managers mgrs;
  private SessionData sessionData;
  
  public MapDrawCoordinateDataStorage mapDrawCoordinateDataStorage;
  
  /**
   * Builds the <Vehicle> configuration block for one vehicle, with one attribute per line using
   * CRLF endings, followed by the nested blocks. Location IDs are written as location ID names,
   * and positions as "x,y".
   */
  public String configurationCreateVehicleConfigForVehicleDataFromCurrentState(VehicleData vehicleData, LocationDataStorage locationDataStorage, VehicleDataStorage vehicleDataStorage) { 
    StringBuilder sb = new StringBuilder();
    sb.append("  <Vehicle\r\n");
    sb.append("    IDName = \"" + vehicleData.staticData.getIDName() + "\"\r\n");
    // Activity and HomeBase are written from their start values in staticData, not from
    // dynamicData.
    sb.append("    Activity = \"" + vehicleData.staticData.getActivityStart() + "\"\r\n");
    sb.append("    Assignment = \"" + this.sessionData.getAssignmentDataStorage().getAssignmentIDNameWithIDNr(vehicleData.dynamicData.getAssignmentIDNr()) + "\"\r\n");
    sb.append("    Description = \"" + vehicleData.staticData.getDescription() + "\"\r\n");
    sb.append("    LogInterval = \"" + vehicleData.staticData.getLogInterval() + "\"\r\n");    
    sb.append("    DescriptionHTML = \"" + vehicleData.staticData.getDescriptionHTML() + "\"\r\n");
    sb.append("    DriveCompetence = \"" + vehicleData.staticData.getDriveCompetenceSt() + "\"\r\n");
    sb.append("    Equipment = \"" + vehicleData.staticData.getEquipmentSt() + "\"\r\n");
    sb.append("    Free = \"" + vehicleData.dynamicData.getFree() + "\"\r\n");
    sb.append("    InteractionDistance = \"" + vehicleData.staticData.getInteractionDistance() + "\"\r\n");    
    sb.append("    Location = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationRealIDNr()) + "\"\r\n");
    sb.append("    LocationGoto = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationGotoIDNr()) + "\"\r\n");
    sb.append("    LocationProposal = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationProposalIDNr()) + "\"\r\n");
    sb.append("    LocationRequest = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationRequestIDNr()) + "\"\r\n");
    sb.append("    LocationSuggestion = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationSuggestionIDNr()) + "\"\r\n");    
    sb.append("    LatLonAlt = \"" + vehicleData.dynamicData.getLatLonAltReal().getLatLonAltSt() + "\"\r\n");
    sb.append("    LatLonAltGoto = \"" + vehicleData.dynamicData.getLatLonAltGoto().getLatLonAltSt() + "\"\r\n");
    sb.append("    LatLonAltProposal = \"" + vehicleData.dynamicData.getLatLonAltProposal().getLatLonAltSt() + "\"\r\n");
    sb.append("    LatLonAltRequest = \"" + vehicleData.dynamicData.getLatLonAltRequest().getLatLonAltSt() + "\"\r\n");
    sb.append("    LatLonAltSuggestion = \"" + vehicleData.dynamicData.getLatLonAltSuggestion().getLatLonAltSt() + "\"\r\n");    
    sb.append("    MapZoneCanGoTo = \"" + vehicleData.staticData.getZoneCanGoToSt() + "\"\r\n");
    sb.append("    HomeBase = \"" + vehicleData.staticData.getHomeBaseStart() + "\"\r\n");
    sb.append("    MoveFlying = \"" + vehicleData.staticData.getMoveFlyingSt() + "\"\r\n");
    sb.append("    MoveFlyingIsHovering = \"" + vehicleData.dynamicData.getHoveringSt() + "\"\r\n");
    // The landing locations are resolved through the session's location storage, not through the
    // locationDataStorage argument.
    sb.append("    MoveFlyingLandingLocations = \"" + vehicleData.staticData.getMoveFlyingLandingLocationsSt(this.sessionData.getLocationDataStorage()) + "\"\r\n");    
    sb.append("    MobilisingTime = \"" + vehicleData.dynamicData.getMobilisingTime() + "\"\r\n");
    sb.append("    MovingSpeedMax = \"" + vehicleData.staticData.getMovingSpeedMax() + "\"\r\n");
    sb.append("    MovingSpeedNormal = \"" + vehicleData.staticData.getMovingSpeedNormal() + "\"\r\n");    
    sb.append("    NameList = \"" + vehicleData.staticData.getNameListSt() + "\"\r\n");
    sb.append("    NameLong = \"" + vehicleData.staticData.getNameLong() + "\"\r\n");
    sb.append("    NameShort = \"" + vehicleData.staticData.getNameShort() + "\"\r\n");
    sb.append("    Points = \"" + vehicleData.dynamicData.getPoints() + "\"\r\n");
    sb.append("    Pos = \"" + vehicleData.dynamicData.getPosReal().x + "," + vehicleData.dynamicData.getPosReal().y + "\"\r\n");
    sb.append("    PosGoto = \"" + vehicleData.dynamicData.getPosGoto().x + "," + vehicleData.dynamicData.getPosGoto().y + "\"\r\n");
    sb.append("    PosProposal = \"" + vehicleData.dynamicData.getPosProposal().x + "," + vehicleData.dynamicData.getPosProposal().y + "\"\r\n");
    sb.append("    PosRequest = \"" + vehicleData.dynamicData.getPosRequest().x + "," + vehicleData.dynamicData.getPosRequest().y + "\"\r\n");
    sb.append("    PosSuggestion = \"" + vehicleData.dynamicData.getPosSuggestion().x + "," + vehicleData.dynamicData.getPosSuggestion().y + "\"\r\n");    
    sb.append("    RoadPathColor = \"" + vehicleData.staticData.getRoadPathColorSt() + "\"\r\n");
    sb.append("    SeatAmount = \"" + vehicleData.staticData.getSeatAmount() + "\"\r\n");
    sb.append("    Task = \"" + vehicleData.staticData.getTaskSt() + "\"\r\n");
    sb.append("    Type = \"" + vehicleData.staticData.getType() + "\"\r\n");
    sb.append("    UnitID = \"" + vehicleData.staticData.getUnitIDName() + "\"\r\n");
    // The last attribute closes the start tag with ">" and adds a blank line before the nested
    // blocks.
    sb.append("    ViewDistance = \"" + vehicleData.staticData.getViewDistance() + "\">\r\n\r\n");
    /** Extra configuration of images, texts, aid, fuel, supply etc */
    sb.append(mgrs.getImageMgr().configurationCreateImageConfigForAllImageFromCurrentState(vehicleData.staticData.getImageDataStorage()));
    sb.append(mgrs.getTextMgr().configurationCreateTextConfigForAllTextFromCurrentState(vehicleData.staticData.getTextDataStorage()));
    // Each module block is appended only when that module is enabled in the session's module data.
    // A disabled module leaves nothing in the output.
    if (this.sessionData.getModuleData().useModuleAid) {
      sb.append(mgrs.getAidMgr().configurationCreate(vehicleData.getAidData(), true, false, false, false, true));
    }
    if (this.sessionData.getModuleData().useModuleBomb) {
      sb.append(mgrs.getBombMgr().configurationCreate(vehicleData.getBombData(), true, false, false, false, true));
    }    
    if (this.sessionData.getModuleData().useModuleFuel) {
      sb.append(mgrs.getFuelMgr().configurationCreate(vehicleData.getFuelData(), true, false, false, false, true));
    }
    if (this.sessionData.getModuleData().useModuleItem) {
      sb.append(mgrs.getItemMgr().configurationCreate(vehicleData.getItemData(), true, false, false, false, true));
    }
    if (this.sessionData.getModuleData().useModuleMoney) {
      sb.append(mgrs.getMoneyMgr().configurationCreate(vehicleData.getMoneyData(), true, false, false, false, true));
    }    
    if (this.sessionData.getModuleData().useModuleSupply) {
      sb.append(mgrs.getSupplyMgr().configurationCreate(vehicleData.getSupplyData(), true, false, false, false, true));
    }    
    if (this.sessionData.getModuleData().useModuleTransport) {
      sb.append(mgrs.getTransportMgr().configurationCreate(vehicleData.getTransportData(), true, false, false, false, true));
    } 
    if (this.sessionData.getModuleData().useModuleWater) {
      sb.append(mgrs.getWaterMgr().configurationCreate(vehicleData.getWaterData(), true, false, false, false, true));
    }
    // Closes the element and adds a trailing blank line, so consecutive vehicle blocks stay
    // separated.
    sb.append("\r\n  </Vehicle>\r\n\r\n"); 
    return sb.toString(); 
  } 
  
  /**
   * Resolves the goto target to a map point. A location ID above -1 takes precedence over the raw
   * position, and the raw position counts as set by its x alone. With neither set, a new (-1,-1)
   * is returned, so callers test x against -1.
   */
  public Point getPosGoto(VehicleData vd) {
    if (vd.dynamicData.getLocationGotoIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationGotoIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosGoto().x > -1) {
      return vd.dynamicData.getPosGoto();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Same precedence as getPosGoto, applied to the proposal target; (-1,-1) when unset.
   */
  public Point getPosProposal(VehicleData vd) {
    if (vd.dynamicData.getLocationProposalIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationProposalIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosProposal().x > -1) {
      return vd.dynamicData.getPosProposal();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Same precedence as getPosGoto, applied to the real position; (-1,-1) when unset.
   */
  public Point getPosReal(VehicleData vd) {
    if (vd.dynamicData.getLocationRealIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationRealIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosReal().x > -1) {
      return vd.dynamicData.getPosReal();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Settles a consistent real position. A map position that is already set (x != -1) wins, and the
   * location ID is derived from it. Otherwise a set location gives the position, and failing that
   * the home base station's location does. With none of these the vehicle is placed at map point
   * (1,1).
   */
  public void setPosReal(VehicleData vehicleData) {
    if (vehicleData.dynamicData.getPosReal().x == -1) {
      if (vehicleData.dynamicData.getLocationRealIDNr() == -1) {
        if (vehicleData.dynamicData.getHomeBaseIDNr() == -1) {
          vehicleData.dynamicData.setPosReal(new Point(1, 1));
        } else {
          // The location ID must be stored first, because the next statement reads it back to look
          // up the position.
          vehicleData.dynamicData.setLocationRealIDNr(this.sessionData.getStationDataStorage().getStationDataWithIDNr(
            vehicleData.dynamicData.getHomeBaseIDNr()).staticData.getLocationIDNr());
          vehicleData.dynamicData.setPosReal(this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
            vehicleData.dynamicData.getLocationRealIDNr()).staticData.getPos());         
        }
      } else {
        vehicleData.dynamicData.setPosReal(this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
          vehicleData.dynamicData.getLocationRealIDNr()).staticData.getPos());      
      }  
    } else {
      vehicleData.dynamicData.setLocationRealIDNr(this.sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(
        vehicleData.dynamicData.getPosReal()));
    }
    // Runs after the branches above, so the pixel position comes from the final map position. A
    // pixel position that is already set (x != -1) is kept as is, even if the map position just
    // changed.
    if (vehicleData.dynamicData.getPosPixelRealZeroAtTop().x == -1) {
      vehicleData.dynamicData.setPosPixelRealZeroAtTop(
        mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(vehicleData.dynamicData.getPosReal(), 
        mgrs.getMapMgr().getMainMap()));
    }
  }
  
  /**
   * The pixel position is the source here. The map position, lat/lon and location ID are all
   * derived from it, never the other way round.
   */
  public void setPosRealBasedOnPosPixel(VehicleData vehicleData, Point posPixelZeroAtTop) {
    vehicleData.dynamicData.setPosPixelRealZeroAtTop(posPixelZeroAtTop);
    // Must run before the location lookup at the end of this method, which reads the map position
    // set here.
    vehicleData.dynamicData.setPosReal(
      mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(posPixelZeroAtTop, mgrs.getMapMgr().getMainMap()));
    vehicleData.dynamicData.setLatLonReal(
      mgrs.getMapMgr().getLongitudeFromPixelCoordinate(posPixelZeroAtTop.x, mgrs.getMapMgr().getMainMap()), 
      mgrs.getMapMgr().getLatitudeFromPixelCoordinate(posPixelZeroAtTop.y, mgrs.getMapMgr().getMainMap())); 
    // locationRealId    
    vehicleData.dynamicData.setLocationRealIDNr(this.sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(
      vehicleData.dynamicData.getPosReal()));    
  }
  
  /**
   * Same precedence as getPosGoto, applied to the request target; (-1,-1) when unset.
   */
  public Point getPosRequest(VehicleData vd) {
    if (vd.dynamicData.getLocationRequestIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationRequestIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosRequest().x > -1) {
      return vd.dynamicData.getPosRequest();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Same precedence as getPosGoto, applied to the suggestion target; (-1,-1) when unset.
   */
  public Point getPosSuggestion(VehicleData vd) {
    if (vd.dynamicData.getLocationSuggestionIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationSuggestionIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosSuggestion().x > -1) {
      return vd.dynamicData.getPosSuggestion();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Resets every location ID, map position, pixel position and lat/lon to the NOWHERE constants.
   * It also drops the draw entries for all five position types and clears the route.
   */
  public void clearAllPosData(VehicleData vehicleData) {
    // locationIDNr
    vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    vehicleData.dynamicData.setLocationProposalIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    vehicleData.dynamicData.setLocationRealIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    vehicleData.dynamicData.setLocationRequestIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    vehicleData.dynamicData.setLocationSuggestionIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    // pos
    vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_NOWHERE);
    vehicleData.dynamicData.setPosProposal(VehicleData.VEHICLE_POS_NOWHERE);
    vehicleData.dynamicData.setPosReal(VehicleData.VEHICLE_POS_NOWHERE);
    vehicleData.dynamicData.setPosRequest(VehicleData.VEHICLE_POS_NOWHERE);
    vehicleData.dynamicData.setPosSuggestion(VehicleData.VEHICLE_POS_NOWHERE);
    // pos pixel
    vehicleData.dynamicData.setPosPixelRealZeroAtTop(VehicleData.VEHICLE_POS_PIXEL_NOWHERE);
    // latLonAlt
    vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    vehicleData.dynamicData.setLatLonAltProposal(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    vehicleData.dynamicData.setLatLonAltReal(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    vehicleData.dynamicData.setLatLonAltRequest(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    vehicleData.dynamicData.setLatLonAltSuggestion(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    
    // Removes this vehicle's stored draw coordinates, one call per position type.
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_GOTO);
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL);
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_REAL);
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_REQUEST);
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_SUGGESTION);
       
    // other data
    vehicleData.dynamicData.setRouteDataStorage(null);
    // The old value true and the new value false differ, so PropertyChangeSupport delivers this
    // event to the moving-property listeners.
    vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING,
      new Boolean(true), new Boolean(false));
  }
  
  /**
   * A vehicle matches when its resolved goto point, location first and then raw position, equals
   * pos. Asking for (-1,-1) returns true whenever any vehicle has no goto target.
   */
  public boolean existVehicleAtPosGoto(Point pos) {
    // The loop is bounded by size() but indexes the array from getAllVehicleDataInTheSession,
    // which is fetched again on each pass. That array must hold at least size() entries.
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      Point posGoto = this.getPosGoto(vd);
      if (posGoto.x == pos.x && posGoto.y == pos.y) {
        return true;
      }
    }
    return false;
  } 
  
  /**
   * Same test, but the vehicle whose ID equals exceptionVdIdNr is skipped, so a vehicle does not
   * find its own target.
   */
  public boolean existVehicleAtPosGoto(Point pos, int exceptionVdIdNr) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      if (vd.getIDNr() != exceptionVdIdNr) {
        Point posGoto = this.getPosGoto(vd);
        if (posGoto.x == pos.x && posGoto.y == pos.y) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Same matching as existVehicleAtPosGoto, on resolved proposal points.
   */
  public boolean existVehicleAtPosProposal(Point pos) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      Point posProposal = this.getPosProposal(vd);
      if (posProposal.x == pos.x && posProposal.y == pos.y) {
        return true;
      }
    }
    return false;
  }  
  
  /**
   * Proposal test that skips the vehicle with ID exceptionVdIdNr.
   */
  public boolean existVehicleAtPosProposal(Point pos, int exceptionVdIdNr) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      if (vd.getIDNr() != exceptionVdIdNr) {
        Point posProposal = this.getPosProposal(vd);
        if (posProposal.x == pos.x && posProposal.y == pos.y) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Same matching as existVehicleAtPosGoto, on resolved real positions.
   */
  public boolean existVehicleAtPosReal(Point pos) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      Point posReal = this.getPosReal(vd);
      if (posReal.x == pos.x && posReal.y == pos.y) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Real-position test that skips the vehicle with ID exceptionVdIdNr.
   */
  public boolean existVehicleAtPosReal(Point pos, int exceptionVdIdNr) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      if (vd.getIDNr() != exceptionVdIdNr) {
        Point posReal = this.getPosReal(vd);
        if (posReal.x == pos.x && posReal.y == pos.y) {
          return true;
        }
      }
    }
    return false;
  }  
}
