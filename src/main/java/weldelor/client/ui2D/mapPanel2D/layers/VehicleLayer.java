/*
 * Builds the vehicle overlay of the 2D map as one transparent image, and turns mouse and key input
 * on that overlay into vehicle position messages. doInit registers the layer with the map panel
 * manager and draws the first image. After that, each gameLoopDo call rebuilds the image from the
 * marker entries in vehicleMgr.mapDrawCoordinateDataStorage: real, goto, proposal, request and
 * suggestion markers, then selection and drag frames, and last the route paths. The mouse handlers
 * share the drag fields: mousePressed picks a marker and records the modifier keys, mouseDragged
 * moves a preview inside the vehicle's allowed zones, and mouseReleased sends the new position for
 * every selected marker.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapConstants;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.osm.route.RouteData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.global.vehicle.VehicleMgr;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.Hashtable;

public class VehicleLayer extends MapLayerBase implements MapLayerInterface {
    /**
     * Read only by initVehicleImages to choose one of its two branches; it starts false.
     */
    private boolean showImage = false;

    /**
     * Outline colours for the marker kinds. Red marks both the selection frame and the drag
     * preview of a real-position marker moved with Ctrl and Alt held. Green, yellow, blue and cyan
     * stand for goto, proposal, request and suggestion, both in drawn markers and in drag
     * previews.
     */
    private Color COLOR_SELECTED = Color.RED;
    private Color COLOR_REAL_DRAGGING = Color.RED;
    private Color COLOR_GOTO = Color.GREEN;
    private Color COLOR_PROPOSAL = Color.YELLOW;
    private Color COLOR_SUGGESTION = Color.CYAN;
    private Color COLOR_REQUEST = Color.BLUE;

    /**
     * Drag modes that mousePressed records from the modifier keys and createImage reads to colour
     * the preview frame of a dragged real-position marker. DRAGGING_TYPE_SHIFT has no colour
     * branch of its own, so a Shift drag previews in the goto colour, like an unmodified drag.
     */
    private int DRAGGING_TYPE_NONE = 0;
    private int DRAGGING_TYPE_SHIFT = 1;
    private int DRAGGING_TYPE_CTRL = 2;
    private int DRAGGING_TYPE_ALT = 3;
    private int DRAGGING_TYPE_ALTGR = 4;
    private int DRAGGING_TYPE_SHIFT_CTRL = 5;

    /**
     * Masks tested against MouseEvent.getModifiersEx(), using the InputEvent extended mask values:
     * 64 is SHIFT_DOWN_MASK, 128 is CTRL_DOWN_MASK and 512 is ALT_DOWN_MASK. 192 is Shift plus
     * Ctrl, and 640 is Ctrl plus Alt, so KEY_ALTGR tests for Ctrl and Alt held together. Every
     * test is a subset test ((m & mask) == mask), so a combined mask must be checked before the
     * single keys it contains.
     */
    private int KEY_SHIFT = 64;
    private int KEY_CTRL = 128;
    private int KEY_ALT = 512;
    private int KEY_ALTGR = 640;
    private int KEY_SHIFT_CTRL = 192;

    private VehicleDataStorage vehicleDataStorage;  // vehicle data storage all vehicles
    private UnitDataStorage unitDataStorage;        // unit data storage all units

    /**
     * Owns mapDrawCoordinateDataStorage, the list of marker entries that drawing, hit testing,
     * selection and the Delete key all work on. Entries are found by vehicle id and position type,
     * as getMapDrawCoordinateData shows.
     */
    private VehicleMgr vehicleMgr;
    /**
     * Only passed on to initMapDrawCoordinateDataStorage when the marker entries are built.
     */
    private LocationDataStorage locationDataStorage;

    /**
     * The storages and managers set through these accessors must be in place before doInit,
     * because initVehicleImages and createImage call into them directly.
     */
    public void setVehicleDataStorage(VehicleDataStorage vehicleDataStorage){
        this.vehicleDataStorage = vehicleDataStorage;
    }

    public VehicleDataStorage getVehicleDataStorage(){
        return this.vehicleDataStorage;
    }


    public void setUnitDataStorage(UnitDataStorage unitDataStorage){
        this.unitDataStorage = unitDataStorage;
    }

    public UnitDataStorage getUnitDataStorage(){
        return this.unitDataStorage;
    }

    public void setVehicleMgr(VehicleMgr vehicleMgr){
        this.vehicleMgr = vehicleMgr;
    }

    public VehicleMgr getVehicleMgr(){
        return this.vehicleMgr;
    }


    public void setLocationDataStorage(LocationDataStorage locationDataStorage) {
        this.locationDataStorage = locationDataStorage;
    }

    public LocationDataStorage getLocationDataStorage() {
        return locationDataStorage;
    }


    ////////////////////////////
    //
    // configuration
    //
    ////////////////////////////


  private boolean useLayer;

    /**
     * Sets the flag directly, without the configuration lookup done by the private overload below.
     */
    public void setUseLayer(boolean useLayer){
        this.useLayer = useLayer;
    }

    /**
     * Reads 'UseVehicleLayer' from the UI configuration. Only the text 'true', in any letter case,
     * turns the layer on, so 'TRUE' enables it while 'yes' or '1' leave it off.
     */
    private void setUseLayer(Hashtable configUIHT) {
        useLayer = false;

        try {
            String aValue = (String) configUIHT.get("UseVehicleLayer");
            if (aValue.equalsIgnoreCase("true")) {
                useLayer = true;
            }
        } catch (Exception ex) {
            // missing value pair leaves useLayer false
        }
    }

    public boolean getUseLayer(){
        return this.useLayer;
    }


  /**
   * mapLayerIDName is the key that doInit uses to remove and recreate the layer in the map panel
   * manager; name is the display name passed along with it.
   */
  private String mapLayerIDName = "Vehicles";
  private String name = "Vehicles";

  /**
   * Replaces the id name with the configured value and falls back to 'ArrayLines' when the key is
   * absent. Once this has run without the key, doInit registers the layer under 'ArrayLines'
   * rather than the 'Vehicles' default.
   */
  private void setMapLayerName(Hashtable configUIHT) {
        try {
            mapLayerIDName = (String) configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
            if (mapLayerIDName == null) {
                mapLayerIDName = "ArrayLines";
            }
        } catch (Exception ex) {
            env.getTraceLog().finer("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");

        }
  }

    /**
     * First removes any layer already registered under mapLayerIDName, so repeated initialisation
     * still leaves one layer under that id. The new layer gets this object as its implementation.
     * initVehicleImages runs before createImage because createImage draws from the marker entries
     * that initMapDrawCoordinateDataStorage sets up.
     */
    public void doInit() {
        mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
        mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name,this,false,false,true);
        mapLayer.setMapLayerImplementation(this);
        initVehicleImages();
        createImage();
    }

    /////////////////////////////////////////////////
    //
    // finalize
    //
    /////////////////////////////////////////////////

    @Override
    protected void finalize() {
        // Runs the same cleanup as dispose when the object is collected, so cleanup can happen
        // twice. This class's own part, layoutDelete, only sets fields to null, so running it
        // again does no harm.
        disposeObject();
    }

    public void dispose() {
        disposeObject();
    }

    @Override
    protected void disposeObject() {
        // Clears this class's drawing state first, then runs the base class cleanup, and drops the
        // layer reference last.
        layoutDelete();
        super.disposeObject();
        mapLayer = null;
    }

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Components on canvas
  //
  ////////////////////////////////////////////////////////////////////////////////

  // font
  private Font mainFont = null;

  private Color mainBackGroundColor;      // background color on canvas
  private Color mainForeGroundColor;      // text on canvas
  private Color mainPanelLineLightColor;
  private Color mainPanelLineShadowColor;

  /**
   * Builds a plain font from the 'MainFontName' text and the whole number in 'MainFontSize'. If
   * the size is missing or not an integer, the error is only traced and mainFont keeps its
   * previous value, which is null at first.
   */
  private void setMainFont(Hashtable configUIHT) {
    try{
      mainFont = new Font((String)configUIHT.get("MainFontName"),Font.PLAIN,new Integer((String)configUIHT.get("MainFontSize")).intValue());
    }catch(Exception ex){
        env.getTraceLog().finer("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'.");
    }
  }

  /**
   * Color.decode reads decimal, '0x', '#' or leading-zero octal text, so '#FF0000' and '0xFF0000'
   * give the same red. Text that does not parse as a number is traced by the first catch, any
   * other failure by the second, and in both cases the colour keeps its previous value. The three
   * setters below follow the same pattern for their own keys.
   */
  private void setMainBackGroundColor(Hashtable configUIHT) {
    try{
      String aTmpValue = (String) configUIHT.get("MainBackGroundColor");
      mainBackGroundColor = Color.decode(aTmpValue);
    } catch(NumberFormatException ex1) {
        env.getTraceLog().finer("Error : Matrix.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
    }catch(Exception ex){
        env.getTraceLog().finer("Error : Matrix.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file.");
    }
  }

  private void setMainForeGroundColor(Hashtable configUIHT) {
    try{
      String aTmpValue = (String) configUIHT.get("MainForeGroundColor");
      mainForeGroundColor = Color.decode(aTmpValue);
    } catch(NumberFormatException ex1) {
        env.getTraceLog().finer("Error : Matrix.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
    }catch(Exception ex){
        env.getTraceLog().finer("Error : Matrix.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file.");
    }
  }

  private void setMainPanelLineLightColor(Hashtable configUIHT) {
    try{
      String aTmpValue = (String) configUIHT.get("MainPanelLineLightColor");
      mainPanelLineLightColor = Color.decode(aTmpValue);
    } catch(NumberFormatException ex1) {
        env.getTraceLog().finer("Error : Matrix.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
    }catch(Exception ex){
        env.getTraceLog().finer("Error : Matrix.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
    }
  }

  private void setMainPanelLineShadowColor(Hashtable configUIHT) {
      try {
          String aTmpValue = (String) configUIHT.get("MainPanelLineShadowColor");
          mainPanelLineShadowColor = Color.decode(aTmpValue);
      } catch (NumberFormatException ex1) {
        env.getTraceLog().finer("Error : Matrix.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
      } catch (Exception ex) {
        env.getTraceLog().finer("Error : Matrix.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
      }
  }

  //////////////////////////////////////////////
  //
  // Variables for drawing on device
  //
  //////////////////////////////////////////////

  public int normalLineStepSize = 5;
  /**
   * The map panel layer created in doInit; createImage hands each finished image to it with
   * setImage1.
   */
  private MapLayer mapLayer = null;

  /**
   * Overlay image created new on every createImage call that is not skipped. It is public, so
   * other code can read the latest frame.
   */
  public BufferedImage image = null;
  /**
   * Graphics of the current image. All drawing in createImage and in the route helpers goes
   * through it, so it always belongs to the image most recently created.
   */
  private Graphics imageGraphics = null;
  /**
   * Alpha raster of the current image, taken again each time a new image is created.
   */
  private WritableRaster bufferedImageRaster = null;
    /**
     * The mouse handlers set this to true whenever selection or drag state changes, and
     * createImage sets it back to false when it starts; other code reads it through
     * getUpdateImage.
     */
    private boolean updateImage = false;

  @Override
  public void setUpdateImage(boolean updateImage){
      this.updateImage = updateImage;
  }

  @Override
  public boolean getUpdateImage(){
      return this.updateImage;
  }


  /**
   * Counts gameLoopDo calls between X-Plane position updates; it goes up to 20 and then returns to
   * 0.
   */
  int doe = 0;
  /**
   * Equatorial radius of the WGS 84 ellipsoid in metres, used by the spherical Mercator helpers
   * below.
   */
  private static final double EARTH_RADIUS = 6.378137E06;

  ///////////////////////////////////////////////////////////
  //
  // public void gameLoopDo()
  //
  // Do in each gamelop run
  //
  ///////////////////////////////////////////////////////////

  @Override
  public void gameLoopDo(){

    // The image is rebuilt on every call, but the X-Plane update only when the counter reaches 20.
    // If the counter is 19 before this call, it becomes 20, the update runs and the counter
    // restarts at 0. Calls 1 to 19 after that do nothing extra.
    doe++;

    createImage();

    // update the X-Plane position every 20th run
    if(doe == 20){
      doe = 0;

      // A role id of -1 means no role is chosen in the 2D UI. Only when a role is chosen and the
      // X-Plane module is on does the X-Plane manager get the id name of that role.
      if(mgrs.getUI2DMgr().getRoleIDNr() != -1 && sessionData.getModuleData().useModuleXPlane){
          mgrs.getXPlaneMgr().updateXPlanePosition(sessionData.getRoleDataStorage().getRoleWithIDNr(mgrs.getUI2DMgr().getRoleIDNr()).idName);
      }
    }
  }

  ///////////////////////////////////////////////////////////
  //
  // private void initVehicleImages()
  //
  ///////////////////////////////////////////////////////////

  private void initVehicleImages(){

        if (showImage) {
            if (vehicleDataStorage.getAllVehicleDataInTheSession().length > 0) {
                if (vehicleDataStorage.getAllVehicleDataInTheSession()[0].uiData.getMapLayerImageRealPos().getImage() == null) {
                    vehicleMgr.initMapDrawCoordinateDataStorage(mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
                }
            }
        } else {
            if (vehicleDataStorage.getAllVehicleDataInTheSession().length > 0) {
                if (vehicleDataStorage.getAllVehicleDataInTheSession()[0].uiData.getMapLayerImageRealPos().getImage() == null) {
                    vehicleMgr.initMapDrawCoordinateDataStorage(mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
                }
            }
        }

   // This call runs whatever the tests above decide. Every initVehicleImages call therefore
   // rebuilds the marker entries from the current map position size, map size and zero corner,
   // even when the session has no vehicles.
   vehicleMgr.initMapDrawCoordinateDataStorage(mapPosSize, mapSize, zeroCornerPos, locationDataStorage);

  }

/**
   * Get latitude from y
   *
   */
  private static double yToLat(double aY) {
    // Inverse spherical Mercator: latitude = 2·atan(e^(y/R)) − 90°. Converting aY to degrees and
    // then back to radians leaves it unchanged. For aY = 0 this gives 2·atan(1) − π/2 = 0, the
    // equator.
    double latitude = Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(Math
        .toDegrees(aY) / EARTH_RADIUS))) - Math.PI / 2);
    return latitude;
  }

  /**
   * Get y from latitude
   *
   */
  private static int latToY(double aLat) {
    // Spherical Mercator y, scaled by the earth radius and negated, so northern latitudes give
    // negative values; the result is truncated to int. At latitude 0, tan(π/4) = 1 and log 1 = 0,
    // so y is 0.
    return ((int)(-EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4.0 +
        Math.toRadians(aLat) / 2.0))));
  }

  /**
   * Get longitude from x
   *
   */
  private static double xToLon(double aX) {
    // Longitude is arc length divided by the radius, giving x / R radians, then converted to
    // degrees. For x = 6378137 that is 1 radian, about 57.3°.
    return Math.toDegrees(aX / EARTH_RADIUS);
  }

  /**
   * Get x from longitude
   *
   */
  private static int lonToX(double aLong) {
    // Arc length along the equator in metres, truncated to int. Longitude 180 gives π·R, which is
    // about 20037508.
    return ((int)(Math.toRadians(aLong) * EARTH_RADIUS));
  }

    /**
     * createImage sets this to true once the whole OSM2 chain, down to the map boundary, exists.
     * Nothing in this class sets it back to false, so after that the chain is not checked again.
     */
    boolean osmMapLoaded = false;

    ///////////////////////////////////////////////////////////
  //
  // private void createImage()
  //
  ///////////////////////////////////////////////////////////

  private void createImage(){
      updateImage = false;

    try {
        // set update to 'false' at first in 'createImage()',
        // even if an error occurs later on
      setUpdateImage(false);

      // The picture is rebuilt only while the marker storage is not recalculating. Otherwise the
      // layer keeps the previous image, and only the update flag has been cleared.
      if (!vehicleMgr.mapDrawCoordinateDataStorage.calculating){

          // Sized as cells times position size plus one pixel. A 100 × 80 map with a position size
          // of 10 gives 1001 × 801 pixels. The image is ARGB, so a new image is fully transparent
          // and only what is drawn below shows.
          image = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1,
                                mapSize.height * mapPosSize.intValue() + 1,
                                BufferedImage.TYPE_INT_ARGB);

          if (image != null){
          }

          imageGraphics = image.getGraphics();
          bufferedImageRaster = image.getAlphaRaster();

          // Runs before the loops below read drawPixelPos, realPixelPos and drawPixelRectangle
          // from the entries; the null argument is passed on unchanged.
          vehicleMgr.mapDrawCoordinateDataStorage.createAllDrawPixelPos(null);


          // Each link of the OSM2 chain is tested for null in turn. If any link is missing,
          // osmMapLoaded stays false and this frame uses the grid drawing in the else branch
          // further down.
          if (sessionData.getModuleData().useModuleOSM2) {
              if (osmMapLoaded == false) {
                  if (mgrs.getOSM2Mgr() != null) {
                      if (mgrs.getOSM2Mgr().getOSM2DataStorage() != null) {
                          if (mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0) != null) {
                              if (mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame() != null) {
                                  if (mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2() != null) {
                                      if (mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary() != null) {
                                        osmMapLoaded = true;
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }

          // Chooses between two drawing paths. With OSM2 on and its map loaded, positions come
          // from the OSM2 window segments or, for X-Plane vehicles, from their latitude and
          // longitude. Otherwise markers go straight to their drawPixelPos.
          if (sessionData.getModuleData().useModuleOSM2 && osmMapLoaded == true) {

              if (vehicleDataStorage.getAllVehicleDataInTheSession().length > 0) {
                  // Loops over marker entries rather than vehicles, so a vehicle with both a real
                  // and a goto marker is visited twice. Its vehicle data is looked up from the
                  // entry's objectIDNr on each visit.
                  for (int i = 0; i < vehicleMgr.mapDrawCoordinateDataStorage.size(); i++) {
                      MapDrawCoordinateData mapDrawCoordinateData = vehicleMgr.mapDrawCoordinateDataStorage.get(i);
                      VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(mapDrawCoordinateData.objectIDNr);

                      // A vehicle counts as an X-Plane vehicle when its id name matches, ignoring
                      // case, the vehicle id name of any X-Plane data entry. The loop carries on
                      // after a match, which does not change the result.
                      boolean xPlaneVehicle = false;
                      if (sessionData.getModuleData().useModuleXPlane) {

                          for (int xp = 0; xp < mgrs.getXPlaneMgr().getXPlaneDataStorage().getSize(); xp++){
                              if (vehicleData.staticData.getIDName().equalsIgnoreCase(mgrs.getXPlaneMgr().getXPlaneDataStorage().getXPlaneDataWithIDNr(xp).getVehicleIDName())) {
                                  xPlaneVehicle = true;
                              }
                          }
                      }

                      if (xPlaneVehicle) {
                          // The negated tests leave out the same vehicles that the other paths
                          // skip with continue: those with a non-empty route while SSP is on and
                          // OSM nodes are shown, or while Tracer is on.
                          // drawAllVehiclesWithRoutePath draws those vehicles afterwards.
                          if (!((sessionData.getModuleData().useModuleSSP) && (vehicleData.dynamicData.getRouteDataStorage() != null) && (vehicleData.dynamicData.getRouteDataStorage().size() > 0) && (ui2DMgr.getMapPanel2DMgr().mapLayerControlTabPanel.osmNodesVisibleCheckBox.isSelected()))
                                  && !((sessionData.getModuleData().useModuleTracer) && (vehicleData.dynamicData.getRouteDataStorage() != null) && (vehicleData.dynamicData.getRouteDataStorage().size() > 0))) {

                              Point pos = vehicleMgr.getPosReal(vehicleData);
                              // Stores the vehicle's real position as a pixel position on the main
                              // map with zero at the top. drawVehicleWithRoutePath later draws
                              // from this stored value.
                              vehicleData.dynamicData.setPosPixelRealZeroAtTop(mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(pos, mgrs.getMapMgr().getMainMap()));

                              // Only vehicles that this client controls or that the current role
                              // may see are drawn. Other vehicles still get their pixel position
                              // stored above.
                              if ((vehicleData.localData.getControlThisVehicle()) || (mgrs.getVehicleMgr().isVisibleForThisRole(vehicleData))) {
                                  if (vehicleData.uiData.getMapLayerImageRealPos().getImage() != null) {

                                      int x = ((pos.x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().x);
                                      int y = 0;
                                      if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                                          y = ((mapSize.height - pos.y) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y);
                                      } else {
                                          y = ((pos.y - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y);
                                      }

                                      Point mapPosReal = vehicleMgr.getPosReal(vehicleData);
                                      Point mapPosGoto = vehicleMgr.getPosGoto(vehicleData);


                                      boolean moving = false;
                                      // A goto x below 0 means there is no goto target; Delete
                                      // sends (-1,-1) for exactly this. With real (5,5) and goto
                                      // (7,5) the vehicle counts as moving; with goto (5,5) or
                                      // (-1,-1) it does not.
                                      if ((mapPosGoto.x >= 0) && ((mapPosGoto.x != mapPosReal.x) || (mapPosGoto.y != mapPosReal.y))) {
                                          moving = true;
                                      }
                                      boolean onTheMap = false;
                                      // Entries whose real x is negative are off the map, and none
                                      // of the three paths draws them.
                                      if (mapDrawCoordinateData.realPos.x >= 0) {
                                          onTheMap = true;
                                      }

                                      // Without Dyrk, every entry on the map is drawn. With Dyrk,
                                      // the real marker shows only while the vehicle stands still
                                      // and the goto marker only while it moves, so just one of
                                      // the two appears at a time. Proposal, request and
                                      // suggestion markers always show.
                                      if (onTheMap && (!sessionData.getModuleData().useModuleDyrk
                                              || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REAL && !moving)
                                              || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO && moving)
                                              || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL)
                                              || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST)
                                              || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION))) {
                                          // Uses the origin and scale of OSM2 entry 0: xpaint =
                                          // lonToX(longitude)·scale − xOrigo·scale, and ypaint =
                                          // latToY(latitude)·scale + yOrigo·scale. For example,
                                          // scale 0.01, a projected x of 1000 and xOrigo 400 give
                                          // xpaint = 10 − 4 = 6.
                                          double osm2XOrigo = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo();
                                          double osm2YOrigo = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo();
                                          double scale = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale();

                                          // position taken from the X-Plane data of this vehicle
                                          int xpaint = (int) ((mgrs.getOSM2Mgr().lonToX(mgrs.getXPlaneMgr().getXPlaneDataStorage().getXPlaneDataWithVehicleIDName(vehicleData.staticData.getIDName()).getLongitude()) * scale) - (osm2XOrigo * scale));
                                          int ypaint = (int) ((mgrs.getOSM2Mgr().latToY(mgrs.getXPlaneMgr().getXPlaneDataStorage().getXPlaneDataWithVehicleIDName(vehicleData.staticData.getIDName()).getLatitude()) * scale) + (osm2YOrigo * scale));


                                          // Places the image's top-left corner on the projected
                                          // point, without the image zero offset that the other
                                          // paths subtract.
                                          imageGraphics.drawImage(vehicleData.uiData.getMapLayerImageRealPos().getImage(), xpaint, ypaint, null);
                                      }
                                  }
                              }
                              ArrayList<MapDrawCoordinateData> selectedObjectArray = vehicleMgr.mapDrawCoordinateDataStorage.getSelectedObjects();
                              int edvinfix = 1;
                              for (MapDrawCoordinateData selectedObject : selectedObjectArray){
                                if(edvinfix == 2){
                                  imageGraphics.setColor(COLOR_SELECTED);
                                  imageGraphics.drawRect(selectedObject.drawPixelRectangle.x -2, selectedObject.drawPixelRectangle.y-2, selectedObject.drawPixelRectangle.width+4, selectedObject.drawPixelRectangle.height+4);
                                }
                              }

                              // Drag preview frames, coloured by the same rules as in the grid
                              // path further down.
                              if(dragging){
                                for (MapDrawCoordinateData selectedObject : selectedObjectArray){
                                  if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REAL){
                                    if(draggingType == DRAGGING_TYPE_ALTGR){
                                      imageGraphics.setColor(COLOR_REAL_DRAGGING);
                                    }else if(draggingType == DRAGGING_TYPE_SHIFT_CTRL){
                                      imageGraphics.setColor(COLOR_SUGGESTION);
                                    }else if(draggingType == DRAGGING_TYPE_CTRL){
                                      imageGraphics.setColor(COLOR_PROPOSAL);
                                    }else if(draggingType == DRAGGING_TYPE_ALT){
                                      imageGraphics.setColor(COLOR_REQUEST);
                                    }else{
                                      imageGraphics.setColor(COLOR_GOTO);
                                    }
                                  } else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_GOTO){
                                    imageGraphics.setColor(COLOR_GOTO);
                                  }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL){
                                    imageGraphics.setColor(COLOR_PROPOSAL);
                                  }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REQUEST){
                                    imageGraphics.setColor(COLOR_REQUEST);
                                  }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION){
                                    imageGraphics.setColor(COLOR_SUGGESTION);
                                  }
                                  imageGraphics.drawRect(draggingPos.x - selectedObject.imageZeroPos.x, draggingPos.y - selectedObject.imageZeroPos.y, selectedObject.drawPixelRectangle.width, selectedObject.drawPixelRectangle.height);
                                }
                              }
                          }
                          if (image != null){
                          }

                          mapLayer.setImage1(image);
                      } else {
                          // Skips vehicles that drawAllVehiclesWithRoutePath draws with their
                          // route afterwards. These are vehicles with a non-empty route while SSP
                          // is on and the OSM nodes checkbox is ticked, or while Tracer is on.
                          if ((sessionData.getModuleData().useModuleSSP) && (vehicleData.dynamicData.getRouteDataStorage() != null) && (vehicleData.dynamicData.getRouteDataStorage().size() > 0) && (ui2DMgr.getMapPanel2DMgr().mapLayerControlTabPanel.osmNodesVisibleCheckBox.isSelected())) {
                              continue;
                          } else if ((sessionData.getModuleData().useModuleTracer) && (vehicleData.dynamicData.getRouteDataStorage() != null) && (vehicleData.dynamicData.getRouteDataStorage().size() > 0)) {
                              continue;
                          }

                          Point pos = vehicleMgr.getPosReal(vehicleData);
                          vehicleData.dynamicData.setPosPixelRealZeroAtTop(mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(pos, mgrs.getMapMgr().getMainMap()));

                          if ((vehicleData.localData.getControlThisVehicle()) || (mgrs.getVehicleMgr().isVisibleForThisRole(vehicleData))) {
                              if (vehicleData.uiData.getMapLayerImageRealPos().getImage() != null) {

                                  int x = ((pos.x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().x);
                                  int y = 0;
                                  if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                                      y = ((mapSize.height - pos.y) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y);
                                  } else {
                                      y = ((pos.y - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y);
                                  }

                                  Point mapPosReal = vehicleMgr.getPosReal(vehicleData);
                                  Point mapPosGoto = vehicleMgr.getPosGoto(vehicleData);


                                  boolean moving = false;
                                  if ((mapPosGoto.x >= 0) && ((mapPosGoto.x != mapPosReal.x) || (mapPosGoto.y != mapPosReal.y))) {
                                      moving = true;
                                  }
                                  boolean onTheMap = false;
                                  if (mapDrawCoordinateData.realPos.x >= 0) {
                                      onTheMap = true;
                                  }

                                  if (onTheMap && (!sessionData.getModuleData().useModuleDyrk
                                          || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REAL && !moving)
                                          || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO && moving)
                                          || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL)
                                          || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST)
                                          || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION))) {

                                      // Each map cell spans windowSegment pixels. The centre of a
                                      // 1-based cell c is segment/2·(2c−1) − adjust. With
                                      // windowSegmentX 20, windowAdjustX 5 and realPos.x 3, that
                                      // is 10·5 − 5 = 45.
                                      double windowSegmentX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentX();
                                      double windowAdjustX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustX();
                                      double windowSegmentY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentY();
                                      double windowAdjustY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustY();

                                      // x and y now hold how far the real pixel position lies from
                                      // the drawn one. Subtracting them from a cell centre moves
                                      // that centre by the same amount the marker has been moved.
                                      x = mapDrawCoordinateData.realPixelPos.x - mapDrawCoordinateData.drawPixelPos.x;
                                      y = mapDrawCoordinateData.realPixelPos.y - mapDrawCoordinateData.drawPixelPos.y;

                                      // A marker drawn away from its real position gets a black
                                      // line from its shifted point to the cell centre. When the
                                      // two positions match, no line is drawn.
                                      if (mapDrawCoordinateData.drawPixelPos.x != mapDrawCoordinateData.realPixelPos.x ||
                                              mapDrawCoordinateData.drawPixelPos.y != mapDrawCoordinateData.realPixelPos.y) {
                                          imageGraphics.setColor(Color.BLACK);

                                          imageGraphics.drawLine((int) (windowSegmentX / 2.0 * (2 * mapDrawCoordinateData.realPos.x - 1) - windowAdjustX) - x,
                                                  (int) (windowSegmentY / 2.0 * (2 * mapDrawCoordinateData.realPos.y - 1) - windowAdjustY) - y,
                                                  (int) (windowSegmentX / 2.0 * (2 * mapDrawCoordinateData.realPos.x - 1) - windowAdjustX),
                                                  (int) (windowSegmentY / 2.0 * (2 * mapDrawCoordinateData.realPos.y - 1) - windowAdjustY));
                                      }


                                      // Markers other than real ones get a double frame in their
                                      // kind's colour, as explained at the matching block of the
                                      // grid path.
                                      if (mapDrawCoordinateData.posType != MapDrawCoordinateData.POSTYPE_REAL){
                                          if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO){
                                              imageGraphics.setColor(COLOR_GOTO);
                                          } else if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL){
                                              imageGraphics.setColor(Color.RED);
                                              MapDrawCoordinateData mapDrawCoordinateDataPosReal = vehicleMgr.mapDrawCoordinateDataStorage.getMapDrawCoordinateData(mapDrawCoordinateData.objectIDNr, MapDrawCoordinateData.POSTYPE_REAL);
                                              imageGraphics.drawLine(mapDrawCoordinateData.drawPixelPos.x + mapDrawCoordinateData.imageZeroPos.x, mapDrawCoordinateData.drawPixelPos.y + mapDrawCoordinateData.imageZeroPos.y, mapDrawCoordinateDataPosReal.realPixelPos.x + mapDrawCoordinateDataPosReal.imageZeroPos.x, mapDrawCoordinateDataPosReal.realPixelPos.y + mapDrawCoordinateDataPosReal.imageZeroPos.y);
                                              imageGraphics.setColor(COLOR_PROPOSAL);
                                          } else if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST){
                                              imageGraphics.setColor(COLOR_REQUEST);
                                          } else if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION){
                                              imageGraphics.setColor(COLOR_SUGGESTION);
                                              MapDrawCoordinateData mapDrawCoordinateDataPosReal = vehicleMgr.mapDrawCoordinateDataStorage.getMapDrawCoordinateData(mapDrawCoordinateData.objectIDNr, MapDrawCoordinateData.POSTYPE_REAL);
                                              // The suggestion line runs from the centre of the
                                              // marker's image to the real marker's anchor point.
                                              imageGraphics.drawLine(mapDrawCoordinateData.drawPixelPos.x+mapDrawCoordinateData.imageSize.width/2, mapDrawCoordinateData.drawPixelPos.y+mapDrawCoordinateData.imageSize.height/2, mapDrawCoordinateDataPosReal.realPixelPos.x + mapDrawCoordinateDataPosReal.imageZeroPos.x, mapDrawCoordinateDataPosReal.realPixelPos.y + mapDrawCoordinateDataPosReal.imageZeroPos.y);
                                          }
                                          imageGraphics.drawRect(mapDrawCoordinateData.drawPixelRectangle.x, mapDrawCoordinateData.drawPixelRectangle.y, mapDrawCoordinateData.drawPixelRectangle.width, mapDrawCoordinateData.drawPixelRectangle.height);
                                          imageGraphics.drawRect(mapDrawCoordinateData.drawPixelRectangle.x - 1, mapDrawCoordinateData.drawPixelRectangle.y - 1, mapDrawCoordinateData.drawPixelRectangle.width + 2, mapDrawCoordinateData.drawPixelRectangle.height + 2);
                                      }

                                      // Subtracting the image zero offset puts the image's anchor
                                      // point on the shifted cell centre.
                                      imageGraphics.drawImage(vehicleData.uiData.getMapLayerImageRealPos().getImage(),
                                                              (int) ((windowSegmentX / 2.0) * (2 * mapDrawCoordinateData.realPos.x - 1) - windowAdjustX) - x - mapDrawCoordinateData.imageZeroPos.x,
                                                              (int) ((windowSegmentY / 2.0) * (2 * mapDrawCoordinateData.realPos.y - 1) - windowAdjustY) - y - mapDrawCoordinateData.imageZeroPos.y,
                                                              null);
                                  }
                              }
                          }
                          ArrayList<MapDrawCoordinateData> selectedObjectArray = vehicleMgr.mapDrawCoordinateDataStorage.getSelectedObjects();
                          int edvinfix = 1;
                          for (MapDrawCoordinateData selectedObject : selectedObjectArray){
                            if(edvinfix == 2){
                              imageGraphics.setColor(COLOR_SELECTED);
                              imageGraphics.drawRect(selectedObject.drawPixelRectangle.x -2, selectedObject.drawPixelRectangle.y-2, selectedObject.drawPixelRectangle.width+4, selectedObject.drawPixelRectangle.height+4);
                            }
                          }

                          // Drag preview frames, coloured by the same rules as in the grid path
                          // below.
                          if(dragging){
                            for (MapDrawCoordinateData selectedObject : selectedObjectArray){
                              if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REAL){
                                if(draggingType == DRAGGING_TYPE_ALTGR){
                                  imageGraphics.setColor(COLOR_REAL_DRAGGING);
                                }else if(draggingType == DRAGGING_TYPE_SHIFT_CTRL){
                                  imageGraphics.setColor(COLOR_SUGGESTION);
                                }else if(draggingType == DRAGGING_TYPE_CTRL){
                                  imageGraphics.setColor(COLOR_PROPOSAL);
                                }else if(draggingType == DRAGGING_TYPE_ALT){
                                  imageGraphics.setColor(COLOR_REQUEST);
                                }else{
                                  imageGraphics.setColor(COLOR_GOTO);
                                }
                              } else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_GOTO){
                                imageGraphics.setColor(COLOR_GOTO);
                              }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL){
                                imageGraphics.setColor(COLOR_PROPOSAL);
                              }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REQUEST){
                                imageGraphics.setColor(COLOR_REQUEST);
                              }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION){
                                imageGraphics.setColor(COLOR_SUGGESTION);
                              }
                              imageGraphics.drawRect(draggingPos.x - selectedObject.imageZeroPos.x, draggingPos.y - selectedObject.imageZeroPos.y, selectedObject.drawPixelRectangle.width, selectedObject.drawPixelRectangle.height);
                            }
                          }
                      }
                  }
                  if (image != null){
                  }

                      mapLayer.setImage1(image);

              }
          } else {

          // Grid path, also used while OSM2 is on but its map is not yet loaded. Markers are drawn
          // at the drawPixelPos that createAllDrawPixelPos produced.
          if (vehicleDataStorage.getAllVehicleDataInTheSession().length > 0) {
            for (int i = 0; i < vehicleMgr.mapDrawCoordinateDataStorage.size(); i++) {
              MapDrawCoordinateData mapDrawCoordinateData = vehicleMgr.mapDrawCoordinateDataStorage.get(i);
                VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(mapDrawCoordinateData.objectIDNr);

                // Vehicles with a non-empty route are left out here when SSP is on and OSM nodes
                // are shown, or when Tracer is on. drawAllVehiclesWithRoutePath draws them, with
                // their route, after this loop. Their pixel position is not stored by this loop.
                if ((sessionData.getModuleData().useModuleSSP) && (vehicleData.dynamicData.getRouteDataStorage() != null) && (vehicleData.dynamicData.getRouteDataStorage().size() > 0) && (ui2DMgr.getMapPanel2DMgr().mapLayerControlTabPanel.osmNodesVisibleCheckBox.isSelected())) {
                    continue;
                } else if ((sessionData.getModuleData().useModuleTracer) && (vehicleData.dynamicData.getRouteDataStorage() != null) && (vehicleData.dynamicData.getRouteDataStorage().size() > 0)) {
                    continue;
                }

                Point pos = vehicleMgr.getPosReal(vehicleData);
                vehicleData.dynamicData.setPosPixelRealZeroAtTop(mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(pos, mgrs.getMapMgr().getMainMap()));

                if ((vehicleData.localData.getControlThisVehicle()) || (mgrs.getVehicleMgr().isVisibleForThisRole(vehicleData))) {
                  if (vehicleData.uiData.getMapLayerImageRealPos().getImage() != null) {

                    // Centre of the vehicle's grid cell minus its image zero offset, with rows
                    // counted from the bottom when the zero corner is bottom-left. For pos.x 3,
                    // position size 10 and zero x 4: (3−1)·10 + 5 − 4 = 21.
                    int x = ((pos.x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().x);
                    int y = 0;
                    if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                      y = ((mapSize.height - pos.y) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y);
                    } else {
                      y = ((pos.y - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y);
                    }

                    Point mapPosReal = vehicleMgr.getPosReal(vehicleData);
                    Point mapPosGoto = vehicleMgr.getPosGoto(vehicleData);


                    boolean moving = false;
                    // Same moving test as above: a goto x of −1 means no target, so the vehicle
                    // only counts as moving when a goto exists and differs from the real position.
                    if ((mapPosGoto.x >= 0) && ((mapPosGoto.x != mapPosReal.x) || (mapPosGoto.y != mapPosReal.y))) {
                      moving = true;
                    }
                    boolean onTheMap = false;
                    if(mapDrawCoordinateData.realPos.x >= 0) {onTheMap = true;}

                    if(	onTheMap && (!sessionData.getModuleData().useModuleDyrk ||
                            (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REAL && !moving) ||
                            (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO  && moving) ||
                            (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL) ||
                            (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST) ||
                            (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION))){

                          // Joins the marker's anchor (drawPixelPos plus imageZeroPos) to where
                          // that anchor would sit at the real pixel position, showing how far the
                          // marker was moved. With drawPixelPos (100,50), realPixelPos (90,50) and
                          // imageZeroPos (8,8), the line runs from (108,58) to (98,58).
                          if (mapDrawCoordinateData.drawPixelPos.x != mapDrawCoordinateData.realPixelPos.x ||
                                  mapDrawCoordinateData.drawPixelPos.y != mapDrawCoordinateData.realPixelPos.y) {
                              imageGraphics.setColor(Color.BLACK);

                              imageGraphics.drawLine(mapDrawCoordinateData.drawPixelPos.x + mapDrawCoordinateData.imageZeroPos.x, mapDrawCoordinateData.drawPixelPos.y + mapDrawCoordinateData.imageZeroPos.y,
                                                   mapDrawCoordinateData.realPixelPos.x + mapDrawCoordinateData.imageZeroPos.x, mapDrawCoordinateData.realPixelPos.y + mapDrawCoordinateData.imageZeroPos.y);
                          }

                          // Markers other than real ones get two frames: drawPixelRectangle itself
                          // and one pixel larger all round, giving a border two pixels thick. A
                          // proposal first gets a red line to the same vehicle's real marker and
                          // is then framed in the proposal colour. A suggestion gets its line in
                          // the suggestion colour. Goto and request markers get only the frame.
                          if (mapDrawCoordinateData.posType != MapDrawCoordinateData.POSTYPE_REAL) {
                              if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO) {
                                  imageGraphics.setColor(COLOR_GOTO);
                              } else if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL) {
                                  imageGraphics.setColor(Color.RED);
                                  // Finds the same vehicle's real-position entry; the line ends at
                                  // its real pixel position plus its image zero offset.
                                  MapDrawCoordinateData mapDrawCoordinateDataPosReal = vehicleMgr.mapDrawCoordinateDataStorage.getMapDrawCoordinateData(mapDrawCoordinateData.objectIDNr, MapDrawCoordinateData.POSTYPE_REAL);
                                  imageGraphics.drawLine(mapDrawCoordinateData.drawPixelPos.x + mapDrawCoordinateData.imageZeroPos.x, mapDrawCoordinateData.drawPixelPos.y + mapDrawCoordinateData.imageZeroPos.y, mapDrawCoordinateDataPosReal.realPixelPos.x + mapDrawCoordinateDataPosReal.imageZeroPos.x, mapDrawCoordinateDataPosReal.realPixelPos.y + mapDrawCoordinateDataPosReal.imageZeroPos.y);
                                  imageGraphics.setColor(COLOR_PROPOSAL);
                              } else if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST) {
                                  imageGraphics.setColor(COLOR_REQUEST);
                              } else if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION) {
                                  imageGraphics.setColor(COLOR_SUGGESTION);
                                  MapDrawCoordinateData mapDrawCoordinateDataPosReal = vehicleMgr.mapDrawCoordinateDataStorage.getMapDrawCoordinateData(mapDrawCoordinateData.objectIDNr, MapDrawCoordinateData.POSTYPE_REAL);
                                  imageGraphics.drawLine(mapDrawCoordinateData.drawPixelPos.x + mapDrawCoordinateData.imageSize.width / 2, mapDrawCoordinateData.drawPixelPos.y + mapDrawCoordinateData.imageSize.height / 2, mapDrawCoordinateDataPosReal.realPixelPos.x + mapDrawCoordinateDataPosReal.imageZeroPos.x, mapDrawCoordinateDataPosReal.realPixelPos.y + mapDrawCoordinateDataPosReal.imageZeroPos.y);
                              }
                              imageGraphics.drawRect(mapDrawCoordinateData.drawPixelRectangle.x, mapDrawCoordinateData.drawPixelRectangle.y, mapDrawCoordinateData.drawPixelRectangle.width, mapDrawCoordinateData.drawPixelRectangle.height);
                              imageGraphics.drawRect(mapDrawCoordinateData.drawPixelRectangle.x - 1, mapDrawCoordinateData.drawPixelRectangle.y - 1, mapDrawCoordinateData.drawPixelRectangle.width + 2, mapDrawCoordinateData.drawPixelRectangle.height + 2);
                          }

                          // Drawn after the line and frames, so the vehicle image covers them
                          // where they overlap.
                          imageGraphics.drawImage(vehicleData.uiData.getMapLayerImageRealPos().getImage(), mapDrawCoordinateData.drawPixelPos.x , mapDrawCoordinateData.drawPixelPos.y, null);

                    }
                  }
                }
                // Selection frames lie two pixels outside drawPixelRectangle. A 20 × 10 rectangle
                // at (100,50) gets a frame at (98,48) of size 24 × 14.
                ArrayList<MapDrawCoordinateData> selectedObjectArray = vehicleMgr.mapDrawCoordinateDataStorage.getSelectedObjects();

                // draw red square around selected object pos
                for (MapDrawCoordinateData selectedObject : selectedObjectArray){
                    imageGraphics.setColor(COLOR_SELECTED);
                    imageGraphics.drawRect(selectedObject.drawPixelRectangle.x -2, selectedObject.drawPixelRectangle.y-2, selectedObject.drawPixelRectangle.width+4, selectedObject.drawPixelRectangle.height+4);
                }

                // During a drag, each selected marker gets a frame at draggingPos minus its image
                // zero offset, the size of its drawPixelRectangle. For a real marker, the colour
                // shows which message a release with the same keys sends: Ctrl+Alt red for a new
                // real position, Shift+Ctrl suggestion, Ctrl proposal, Alt request, anything else
                // goto. Other markers keep their own kind's colour.
                if(dragging){
                  for (MapDrawCoordinateData selectedObject : selectedObjectArray){
                    if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REAL){
                      if(draggingType == DRAGGING_TYPE_ALTGR){
                        imageGraphics.setColor(COLOR_REAL_DRAGGING);
                      }else if(draggingType == DRAGGING_TYPE_SHIFT_CTRL){
                        imageGraphics.setColor(COLOR_SUGGESTION);
                      }else if(draggingType == DRAGGING_TYPE_CTRL){
                        imageGraphics.setColor(COLOR_PROPOSAL);
                      }else if(draggingType == DRAGGING_TYPE_ALT){
                        imageGraphics.setColor(COLOR_REQUEST);
                      }else{
                        imageGraphics.setColor(COLOR_GOTO);
                      }
                    } else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_GOTO){
                      imageGraphics.setColor(COLOR_GOTO);
                    }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL){
                      imageGraphics.setColor(COLOR_PROPOSAL);
                    }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REQUEST){
                      imageGraphics.setColor(COLOR_REQUEST);
                    }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION){
                      imageGraphics.setColor(COLOR_SUGGESTION);
                    }
                    imageGraphics.drawRect(draggingPos.x - selectedObject.imageZeroPos.x, draggingPos.y - selectedObject.imageZeroPos.y, selectedObject.drawPixelRectangle.width, selectedObject.drawPixelRectangle.height);
                  }
                }
            }

          if (image != null){
          }

              mapLayer.setImage1(image);

          }
          }
          // Route paths and route vehicles are drawn into the same image after all marker entries,
          // so they lie on top of them. This runs even when the session has no vehicles.
          drawAllVehiclesWithRoutePath();

      }

    } catch(Exception ex) {
      // Any exception ends this frame's drawing where it happened. The next gameLoopDo call builds
      // a new image.
      ex.printStackTrace();
        env.getTraceLog().finer("Error : VehicleLayer.createImage Error");
    }
  }

    ///////////////////////////////////////////////////////////
    //
    // private void drawAllVehiclesWithRoutePath()
    //
    ///////////////////////////////////////////////////////////

    private void drawAllVehiclesWithRoutePath() {

        VehicleData vehicleData = null;

        // Indexes getAllVehicleDataInTheSession() up to size(), so the array and size() must
        // describe the same vehicles. Vehicles without route storage are left out, and the
        // selected vehicle is held back for the second step.
        for (int i = 0; i < vehicleDataStorage.size(); i++) {

            vehicleData = vehicleDataStorage.getAllVehicleDataInTheSession()[i];

            if (vehicleData.dynamicData.getRouteDataStorage() != null) {

                if (vehicleData.getIDNr() != mgrs.getVehicleMoveClientMgr().getSelectedVehicle()) {

                    this.drawVehicleWithRoutePath(vehicleData);
                }
            }
        }


        // the selected vehicle is drawn last, on top of the others
        if (mgrs.getVehicleMoveClientMgr() != null) {
            // A selected vehicle id below 0 means no vehicle is selected, so nothing is drawn
            // last.
            if (mgrs.getVehicleMoveClientMgr().getSelectedVehicle() > -1) {

                vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(mgrs.getVehicleMoveClientMgr().getSelectedVehicle());

                if (vehicleData.dynamicData.getRouteDataStorage() != null) {

                    this.drawVehicleWithRoutePath(vehicleData);
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////
    //
    // private void drawVehicleWithRoutePath(VehicleData vehicleData)
    //
    ///////////////////////////////////////////////////////////

    private void drawVehicleWithRoutePath(VehicleData vehicleData) {

        // The route is drawn only for vehicles this client controls, and only when it has
        // segments. drawRoutePath needs this because it reads the first and last segment.
        if (vehicleData.localData.getControlThisVehicle() && vehicleData.dynamicData.getRouteDataStorage().size() > 0) {

            // draw route path
            this.drawRoutePath(vehicleData);
        }


        // The image comes from the vehicle's static 'MapReal' image, but the anchor offset comes
        // from the real-position layer image. It is placed at the pixel position last stored in
        // dynamicData minus that offset.
        if ((vehicleData.localData.getControlThisVehicle()) || (mgrs.getVehicleMgr().isVisibleForThisRole(vehicleData))) {
            imageGraphics.drawImage(vehicleData.staticData.getImageDataStorage().getImageDataWithIDName("MapReal").getImage(),
                    vehicleData.dynamicData.getPosPixelRealZeroAtTop().x - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().x,
                    vehicleData.dynamicData.getPosPixelRealZeroAtTop().y - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y,
                    null);
        }
    }

    ///////////////////////////////////////////////////////////
    //
    // private void drawRoutePath(VehicleData vehicleData)
    //
    ///////////////////////////////////////////////////////////

    private void drawRoutePath(VehicleData vehicleData) {

        // The route uses the vehicle's static road path colour. Segment 0 is drawn from the
        // vehicle's current pixel position instead of from its own start. With three segments the
        // lines run vehicle → end of 0, start of 1 → end of 1, start of 2 → end of 2, and a square
        // marks the end of 2.
        imageGraphics.setColor(vehicleData.staticData.getRoadPathColor());


        // line from pos real to start
        RouteData routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(0);
        imageGraphics.drawLine(vehicleData.dynamicData.getPosPixelRealZeroAtTop().x, vehicleData.dynamicData.getPosPixelRealZeroAtTop().y, routeData.getPos2PixelX(), routeData.getPos2PixelYZeroAtTop());

        // line from start to end
        for (int r = 1; r < vehicleData.dynamicData.getRouteDataStorage().size(); r++) {
            routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(r);
            imageGraphics.drawLine(routeData.getPos1PixelX(), routeData.getPos1PixelYZeroAtTop(), routeData.getPos2PixelX(), routeData.getPos2PixelYZeroAtTop());
        }


        // draw rectangle at end
        routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(vehicleData.dynamicData.getRouteDataStorage().size()-1);
        // Fills a 5 × 5 square centred on the route's end. An end at (200,100) covers x 198 to 202
        // and y 98 to 102.
        imageGraphics.fillRect(routeData.getPos2PixelX() - 2 , routeData.getPos2PixelYZeroAtTop() - 2, 5,5);

    }

  /**
   * Drops the configured look and the image objects. createImage makes a new image and graphics on
   * its next run, while the font and colours stay null until their setters run again.
   */
  public void layoutDelete(){
    mainBackGroundColor = null;
    mainFont = null;
    mainForeGroundColor = null;
    mainPanelLineLightColor = null;
    mainPanelLineShadowColor = null;

    image = null;
    imageGraphics = null;
  }

  /**
   * A filter for dissolving an image, makes pixels with exactly the given red value (and no green or blue) transparent
   */
  public class DissolveFilter extends RGBImageFilter
  {
      private int alpha;
      private int redTransparentColor;

      public DissolveFilter(int redTransparentColor)
      {
          // Lets RGBImageFilter filter the colour table of indexed images instead of every pixel.
          // This is valid because the result depends only on rgb, not on x or y.
          canFilterIndexColorModel = true;
          this.redTransparentColor = redTransparentColor;
      }

      @Override
      public int filterRGB(int x, int y, int rgb)
      {
          //get the pixels color components
          DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
          // The pixel arrives in the default ARGB model, so the components are read with that
          // model.
          int alpha = cm.getAlpha(rgb);
          int red = cm.getRed(rgb);
          int green = cm.getGreen(rgb);
          int blue = cm.getBlue(rgb);

          //If the pixel is exactly the transparent color, make it transparent
          if(blue == 0 && red == redTransparentColor && green == 0)
          {
              // With redTransparentColor 200, 0xFFC80000 becomes 0x00C80000. A pixel such as
              // 0x80C80100, whose green is not 0, becomes 0xFFC80100, so every other pixel loses
              // any partial transparency it had.
              alpha = 0;
          } else
          {
              //otherwise, make the pixel completely opaque
              alpha = 255;
          }

          //return pixel color value
          return (alpha << 24) | (red << 16) | (green << 8) | blue;
      }
  }

  /**
   * Current preview point of a drag in image pixels; only mouseDragged sets it.
   */
  private Point draggingPos = null;
  /**
   * True from the first accepted mouseDragged until mouseReleased; createImage draws preview
   * frames while it is set.
   */
  public boolean dragging = false;
  /**
   * Drag mode taken from the modifier keys in mousePressed.
   */
  public int draggingType = DRAGGING_TYPE_NONE;
  /**
   * The controllable vehicle hit by the last press, or null. mouseDragged acts only when it is
   * set, and checks that vehicle's zones.
   */
  private VehicleData selectedVehicleData;
  /**
   * Last drag point that passed the zone test. mouseReleased falls back to it when the release
   * point lies outside the allowed zones.
   */
  Point lastZonePos;

  @Override
  public int mousePressed(MouseEvent event, boolean mouseEventCatched){
    if(ui2DEnv.clientTimer.getTimeRunning()){
      // Adds the panel's scroll offsets to the event point, giving image pixel coordinates, the
      // same space as drawPixelPos.
      Point pos = new Point(event.getPoint().x+mapPanel2DMgr.scrollPosX, event.getPoint().y+mapPanel2DMgr.scrollPosY);
      MapDrawCoordinateData mapDrawCoordinateData = vehicleMgr.mapDrawCoordinateDataStorage.getObjectAtDrawPixelPos(pos);

      // The combined masks are tested first. With Ctrl and Alt held the modifiers contain 640,
      // which also passes both the Ctrl test and the Alt test, so testing KEY_CTRL first would
      // record a Ctrl drag. Shift+Ctrl likewise comes before Shift and Ctrl.
      if((event.getModifiersEx() & KEY_SHIFT_CTRL) == KEY_SHIFT_CTRL){
        draggingType = DRAGGING_TYPE_SHIFT_CTRL;
      }else if((event.getModifiersEx() & KEY_ALTGR) == KEY_ALTGR){
        draggingType = DRAGGING_TYPE_ALTGR;
      }else if((event.getModifiersEx() & KEY_SHIFT) == KEY_SHIFT){
        draggingType = DRAGGING_TYPE_SHIFT;
      }else if((event.getModifiersEx() & KEY_CTRL) == KEY_CTRL){
        draggingType = DRAGGING_TYPE_CTRL;
      }else if((event.getModifiersEx() & KEY_ALT) == KEY_ALT){
        draggingType = DRAGGING_TYPE_ALT;
      }else{
        draggingType = DRAGGING_TYPE_NONE;
      }

//    Check if an object was hit

      selectedVehicleData = null;
      // A hit is ignored when another layer has already handled the event. A hit on a vehicle that
      // cannot start a move, or is not controlled here, changes nothing: the method returns 0 at
      // the bottom and the current selection stays as it is.
      if(mapDrawCoordinateData != null && !mouseEventCatched){
        VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(mapDrawCoordinateData.objectIDNr);

        if ((mgrs.getVehicleMgr().canStartMove(vehicleData)) && (vehicleData.localData.getControlThisVehicle())){
          selectedVehicleData = vehicleData;

// only 'SHIFT' key pressed, multiple select
          if(event.getModifiersEx() == InputEvent.SHIFT_DOWN_MASK + InputEvent.BUTTON1_DOWN_MASK){
            if(mapDrawCoordinateData.selected == false){
              mapDrawCoordinateData.selected = true;
            }else{
              mapDrawCoordinateData.selected = false;
            }
            updateImage = true;
            return 1;
          }else
// only 'CTRL' key pressed, single select
          if(event.getModifiersEx() == InputEvent.CTRL_DOWN_MASK + InputEvent.BUTTON1_DOWN_MASK){
            vehicleMgr.mapDrawCoordinateDataStorage.removeAllSelections();
            mapDrawCoordinateData.selected = true;
            updateImage = true;
            return 1;
          }else{ // drag and drop object normal
            // Any other combination selects only this marker and publishes it as the panel's
            // selected object, with one flag per position kind set for the marker that was hit.
            // mouseDragged and mouseReleased continue from selectedVehicleData.
            vehicleMgr.mapDrawCoordinateDataStorage.removeAllSelections();
            mapDrawCoordinateData.selected = true;
            mapPanel2DMgr.setSelectedObject("Fordon "+vehicleData.staticData.getIDName(), null, null, vehicleData, null, mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO, mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL, mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REAL, mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST, mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION);
            updateImage = true;

            return 1;
          }               }
      }else{
        // A miss, or a hit that another layer already handled, clears all marker selections. The
        // panel's selected object is reset only when no other layer handled the event.
        vehicleMgr.mapDrawCoordinateDataStorage.removeAllSelections();
        if(!mouseEventCatched){
          mapPanel2DMgr.setSelectedObject(" ", null, null, null, null, false, false, false, false, false);
        }
        updateImage = true;
        return 0;
      }
    }
    // Also returned while the client timer is stopped, when this layer handles no input at all.
    return 0;
  }

  @Override
  public void mouseReleased(MouseEvent event){
    // Like the other mouse handlers, release handling acts only while the client timer runs.
    if(ui2DEnv.clientTimer.getTimeRunning()){
      if(dragging){
        dragging = false;
        mapPanel2DMgr.setSelectedObject(" ", null, null, null, null, false, false, false, false, false);

        Point pos = new Point(event.getPoint().x+mapPanel2DMgr.scrollPosX, event.getPoint().y+mapPanel2DMgr.scrollPosY);

        // outside the allowed zones the last valid position is used
        if ((selectedVehicleData.staticData.getZoneCanGoToIDNrArray() != null) && (selectedVehicleData.staticData.getZoneCanGoToIDNrArray().length != 0)) {
            if (!mgrs.getZoneMgr().isPosInZoneArrayOrSubZonePixelPosZeroAtTop(pos, selectedVehicleData.staticData.getZoneCanGoToIDNrArray(), mgrs.getMapMgr().getCurrentMapIDNr())) {
                pos = lastZonePos;
            }
        }

        // Every selected marker gets the new position, not only the one that was pressed. For a
        // real marker, the modifiers at release pick the message: Ctrl+Alt moves the real
        // position, Shift+Ctrl sends a suggestion, Ctrl a proposal, Alt a request, and anything
        // else a goto. Other markers always send their own kind.
        ArrayList<MapDrawCoordinateData> selectedObjectArray = vehicleMgr.mapDrawCoordinateDataStorage.getSelectedObjects();
        for (MapDrawCoordinateData selectedObject : selectedObjectArray){
          if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REAL){
            if((event.getModifiersEx() & KEY_ALTGR) == KEY_ALTGR){
              vehicleMgr.sendMessageMapClientPutVehiclePosReal(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
            }else if((event.getModifiersEx() & KEY_SHIFT_CTRL) == KEY_SHIFT_CTRL){
              vehicleMgr.sendMessageMapClientPutVehiclePosSuggestion(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
            }else if((event.getModifiersEx() & KEY_CTRL) == KEY_CTRL){
              vehicleMgr.sendMessageMapClientPutVehiclePosProposal(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
            }else if((event.getModifiersEx() & KEY_ALT) == KEY_ALT){
              vehicleMgr.sendMessageMapClientPutVehiclePosRequest(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
            }else{
              // Under Tracer the goto goes into the move client's UI event queue as a pixel point.
              // Otherwise it is converted to a map coordinate and sent as a message.
              if (sessionData.getModuleData().useModuleTracer) {
                  mgrs.getVehicleMoveClientMgr().insertUIEventInQueue_PlayerPutPosPixelGoto(selectedObject.objectIDNr, pos);
              } else {
                  vehicleMgr.sendMessageMapClientPutVehiclePosGoto(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
              }
            }
          } else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_GOTO){

            if (sessionData.getModuleData().useModuleTracer) {
                mgrs.getVehicleMoveClientMgr().insertUIEventInQueue_PlayerPutPosPixelGoto(selectedObject.objectIDNr, pos);
            } else {
                vehicleMgr.sendMessageMapClientPutVehiclePosGoto(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
            }
          }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL){
            vehicleMgr.sendMessageMapClientPutVehiclePosProposal(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
          }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REQUEST){
            vehicleMgr.sendMessageMapClientPutVehiclePosRequest(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
          }else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION){
            vehicleMgr.sendMessageMapClientPutVehiclePosSuggestion(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
          }
        }
        updateImage = true;
      } else {

          // a plain click on the map (no modifier keys) sends the selected vehicle there

          Point pos = new Point(event.getPoint().x+mapPanel2DMgr.scrollPosX, event.getPoint().y+mapPanel2DMgr.scrollPosY);
           // Under Tracer with a vehicle selected in the move client manager, selectedVehicleData
           // is overwritten with that vehicle until the next press resets it.
           if (sessionData.getModuleData().useModuleTracer && mgrs.getVehicleMoveClientMgr().getSelectedVehicle() > -1) selectedVehicleData = vehicleDataStorage.getVehicleDataWithIDNr(mgrs.getVehicleMoveClientMgr().getSelectedVehicle());

           if (selectedVehicleData != null) {

               // A plain click passes when the vehicle has no zone restriction or the point lies
               // inside one of its zones. A click outside them is dropped, whereas a drag falls
               // back to lastZonePos.
               if (((selectedVehicleData.staticData.getZoneCanGoToIDNrArray() == null) || (selectedVehicleData.staticData.getZoneCanGoToIDNrArray().length == 0)) || (mgrs.getZoneMgr().isPosInZoneArrayOrSubZonePixelPosZeroAtTop(pos, selectedVehicleData.staticData.getZoneCanGoToIDNrArray(), mgrs.getMapMgr().getCurrentMapIDNr()))) {
                   // Shift is not among the excluded keys, so Shift+click still sends the vehicle;
                   // Ctrl, Alt or their combinations do not. Only the Tracer module acts on this
                   // click. It moves the vehicle selected in the move client manager, whose zones
                   // the test above uses.
                   if (!((event.getModifiersEx() & KEY_ALTGR) == KEY_ALTGR) && !((event.getModifiersEx() & KEY_SHIFT_CTRL) == KEY_SHIFT_CTRL) && !((event.getModifiersEx() & KEY_CTRL) == KEY_CTRL) && !((event.getModifiersEx() & KEY_ALT) == KEY_ALT)) {
                       if (sessionData.getModuleData().useModuleTracer) {

                           int selectedVehicle = mgrs.getVehicleMoveClientMgr().getSelectedVehicle();

                           if (selectedVehicle > -1) {
                               mgrs.getVehicleMoveClientMgr().insertUIEventInQueue_PlayerPutPosPixelGoto(selectedVehicle, pos);
                           }
                       }
                   }
              }
          }

      }
    }
  }

  @Override
  public int mouseClicked(MouseEvent event, boolean mouseEventCatched) {
      // Clicks are handled through press and release instead, so this always reports 0.
      return 0;
  }

  @Override
  public void mouseMoved(MouseEvent event){
  }

  @Override
  public int mouseDragged(MouseEvent event, boolean mouseEventCatched) {
    if(ui2DEnv.clientTimer.getTimeRunning()){

      Point newPos = new Point(event.getPoint().x+mapPanel2DMgr.scrollPosX, event.getPoint().y+mapPanel2DMgr.scrollPosY);

      if (selectedVehicleData != null) {
          // Points outside the vehicle's zones are ignored. The preview stays at the last allowed
          // point, and lastZonePos keeps that point for mouseReleased.
          if (((selectedVehicleData.staticData.getZoneCanGoToIDNrArray() == null) || (selectedVehicleData.staticData.getZoneCanGoToIDNrArray().length == 0)) || (mgrs.getZoneMgr().isPosInZoneArrayOrSubZonePixelPosZeroAtTop(newPos, selectedVehicleData.staticData.getZoneCanGoToIDNrArray(), mgrs.getMapMgr().getCurrentMapIDNr()))) {
              lastZonePos = newPos;
              draggingPos = newPos;
              dragging = true;
              mapPanel2DMgr.dragging = false;
              updateImage = true;
          }
      }
    }
    // Returns 0 even when a vehicle drag used the event.
    return 0;
  }

  @Override
  public void mouseEntered(MouseEvent event){
  }

  @Override
  public void mouseExited(MouseEvent event){
  }

  @Override
  public void keyReleased(KeyEvent event) {
    int keyCode = event.getKeyCode();
    // Looks at every marker entry in turn. Nothing here clears the selection flags. Under Tracer
    // the cancelling goto is queued as a pixel point; otherwise it is sent as a message, in the
    // same way as on release.
    if(keyCode == KeyEvent.VK_DELETE){
      for (int i = 0; i < vehicleMgr.mapDrawCoordinateDataStorage.size(); i++) {
        MapDrawCoordinateData mapDrawCoordinateData = vehicleMgr.mapDrawCoordinateDataStorage.get(i);
          if(mapDrawCoordinateData.selected && mapDrawCoordinateData.posType != MapDrawCoordinateData.POSTYPE_REAL){
            VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(mapDrawCoordinateData.objectIDNr);

            // Real-position markers are never touched by Delete. Only a selected goto marker
            // acts here, and it cancels the goto by sending a goto of (-1,-1).
            if(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO) {
                if (sessionData.getModuleData().useModuleTracer) {
                    mgrs.getVehicleMoveClientMgr().insertUIEventInQueue_PlayerPutPosPixelGoto(vehicleData.getIDNr(), new Point(-1, -1));
                } else {
                    vehicleMgr.sendMessageMapClientPutVehiclePosGoto(vehicleData.getIDNr(), new Point(-1, -1));
                }
            }
          }
      }
    }
  }

  @Override
  public void keyPressed(KeyEvent event) {
    // Reads the key code and modifiers but does nothing with them; of the key events, this layer
    // acts only on Delete in keyReleased.
    int keyCode = event.getKeyCode();
    int keyModifier = event.getModifiers();
  }

  @Override
  public void keyTyped(KeyEvent event) {
    // Like keyPressed, reads the values and takes no action.
    int keyCode = event.getKeyCode();
    int keyModifier = event.getModifiers();
  }
}
