/*
 * Draws a map layer that places the map image of the vehicle behind the first draw-coordinate
 * entry at the position reported by an X-Plane connection, together with drag outlines and vehicle
 * route paths. It also turns mouse drags and the Delete key into vehicle position messages. The
 * constructor opens the connection and fills posi. doInit registers the layer and builds the first
 * image, and each gameLoopDo call rebuilds a fresh transparent image through createImage, which
 * also polls the next X-Plane position. mousePressed picks a marker and records a modifier-based
 * drag type, mouseDragged tracks the drag inside the vehicle's allowed zones, and mouseReleased
 * sends the new position for each selected marker.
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
import weldelor.tools.xPlane.XPlaneConnect;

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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * An vehicle image layer to mapPanel2D<br>
 * <br>
 */
public class XPlaneLayer extends MapLayerBase implements MapLayerInterface
{
	/**
	 * Connection opened in the constructor and closed in disposeObject; it is set to null whenever
	 * it is closed, so null here means there is no connection to poll.
	 */
	private XPlaneConnect xpc;
	/**
	 * This is set in the constructor and in createImage, and cleared when the connection is
	 * closed. If the connection cannot be
	 * constructed, posi stays null and the X-Plane drawing is skipped. Whenever posi is non-null,
	 * xpc is non-null too.
	 */
	private float[]posi;
	private boolean showImage = false;
	
	/**
	 * Outline colours used by createImage while dragging; a real-position marker takes its colour
	 * from draggingType, and every other marker takes it from its own position type.
	 */
	private Color COLOR_SELECTED 	= Color.RED;
	private Color COLOR_REAL_DRAGGING 	= Color.RED;
	private Color COLOR_GOTO     	= Color.GREEN;
	private Color COLOR_PROPOSAL     	= Color.YELLOW;
	private Color COLOR_SUGGESTION     	= Color.CYAN;
	private Color COLOR_REQUEST     		= Color.BLUE;
	
	/**
	 * Drag kinds that mousePressed chooses from the held modifier keys and that createImage reads
	 * back to pick the outline colour.
	 */
	private int DRAGGING_TYPE_NONE = 0;
	private int DRAGGING_TYPE_SHIFT = 1;
	private int DRAGGING_TYPE_CTRL = 2;
	private int DRAGGING_TYPE_ALT = 3;
	private int DRAGGING_TYPE_ALTGR = 4;
	private int DRAGGING_TYPE_SHIFT_CTRL = 5;
	
	/**
	 * Bit masks tested against getModifiersEx; 64, 128 and 512 are the InputEvent shift, ctrl and
	 * alt down masks, so KEY_ALTGR means ctrl and alt held together and KEY_SHIFT_CTRL means shift
	 * and ctrl held together.
	 */
	private int KEY_SHIFT = 64;
	private int KEY_CTRL = 128;
	private int KEY_ALT = 512;
	private int KEY_ALTGR = 512 + 128;
	private int KEY_SHIFT_CTRL = 64 + 128;
	
  /**
   * These four references must be set through their setters before doInit, because
   * initXPlaneImages and createImage dereference them without a null check.
   */
  private VehicleDataStorage vehicleDataStorage;
	private UnitDataStorage unitDataStorage;
	private VehicleMgr vehicleMgr;
	private LocationDataStorage locationDataStorage;
	/**
	 * Constructor
	 */
	public XPlaneLayer()
	{
    // A socket or I/O failure ends construction here, and posi keeps whatever was assigned before
    // the failure; createImage tests it for null before use. While posi is still null nothing
    // uses the connection, so it is closed. The three pauses make construction
    // block for at least 1.5 seconds.
    try{
      // Demostrerar att man kan koppla upp sig mot XPlane
      xpc = new XPlaneConnect();

      try
      {
        Thread.sleep(500);	
      }
      catch (InterruptedException e) {}
      		
      // First exchange with X-Plane; an IOException from this read ends construction while posi is
      // still null, so the catch below closes the connection.
      xpc.getDREF("sim/test/test_float");
      										
      try
      {
        Thread.sleep(500);	
      }
      catch (InterruptedException e) {}
      	
      // createImage reads index 0 as latitude and index 1 as longitude; if the getPOSI call below
      // throws, these starting values stay in posi and are what gets drawn.
      posi = new float[]{57.783f, 16.5205f, 2500, 0, 0, 0, 1};
      try
      {
        Thread.sleep(500);	
      }
      catch (InterruptedException e) {}
        		
  		// Set some table values
  		System.out.println("Setting rates");
  		float[][] data = new float[3][9];
  		for(float[] row: data)
  			Arrays.fill(row, -998);
  		data[0][0]=18; data[0][1]=0; data[0][3]=0	;
  		data[1][0]=3;	data[1][1]=130;data[1][2]=130;data[1][3]=130;data[1][4]=130;
  		data[2][0]=16;data[2][1]=0; data[2][2]=0; data[2][3]=0	;

  		System.out.println("Setting controls");

  		// Construct control array
      float ctrl[] = new float[4];
  			ctrl[3]=0.8f;
  		// Replaces the starting values with the position of aircraft 0; createImage keeps
  		// refreshing posi the same way on every frame that draws.
  		posi = xpc.getPOSI(0);
    } 
    catch (IOException ex) 
    {
      // A failure after posi already holds values leaves the connection open so createImage can
      // keep polling it; only an early failure, with nothing to poll, releases the socket.
      if (posi == null && xpc != null)
      {
        xpc.close();
        xpc = null;
      }
    }    
}
	
	public void setVehicleDataStorage(VehicleDataStorage vehicleDataStorage)
	{
		this.vehicleDataStorage = vehicleDataStorage;
	}
	public VehicleDataStorage getVehicleDataStorage()
	{ 
		return this.vehicleDataStorage; 
	}
	
	public void setUnitDataStorage(UnitDataStorage unitDataStorage)
	{
		this.unitDataStorage = unitDataStorage;
	}
	public UnitDataStorage getUnitDataStorage()
	{ 
		return this.unitDataStorage; 
	}
	
	public void setVehicleMgr(VehicleMgr vehicleMgr)
	{
		this.vehicleMgr = vehicleMgr;
	}
	public VehicleMgr getVehicleMgr()
	{ 
		return this.vehicleMgr; 
	}
	public void setLocationDataStorage(LocationDataStorage locationDataStorage)
	{
		this.locationDataStorage = locationDataStorage;
	}
	public LocationDataStorage getLocationDataStorage()
	{ 
		return this.locationDataStorage; 
	}
	
	
	/**
	 * A layer can be used but not visible, or not being used
	 */
	private boolean useLayer;
	/**
	 * Sets the flag directly, unlike the Hashtable overload below, which derives it from the
	 * config.
	 */
	public void setUseLayer(  boolean useLayer )
	{
		this.useLayer = useLayer;
	}
	private void setUseLayer( Hashtable configUIHT )
	{
		// Starts from false so a missing or non-string value leaves the layer unused; a null value
		// throws inside the try and is swallowed, and the test ignores case, so "TRUE" and "true"
		// both turn the layer on.
		useLayer = false;
		try
		{
			if( ((String)configUIHT.get("UseXPlaneLayer")).equalsIgnoreCase("true") )
				useLayer = true;
		}
		catch(Exception e)
		{
		}
	}
	public boolean getUseLayer()
	{
		return useLayer;
	}
	
	/**
	 * The name for the map layer
	 */
	private String mapLayerIDName = "XPlane";
	private String name = "XPlane";
	private void setMapLayerName( Hashtable configUIHT )
	{
		try
		{
			// A non-string value throws before the assignment, leaving the previous name in place,
			// while a missing key yields null and falls back to the default below.
			mapLayerIDName = 
			(String)configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
			if( mapLayerIDName == null )
			{
				mapLayerIDName = "ArrayLines";
			}
		}
		catch(Exception e)
		{
			env.getTraceLog().finer( 
				"Error : Matrix.setMapLayerName " +
				"Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file."); 
		}
	}

  boolean xPlaneconected = false;
  
	/**
   * Init the map layer
   */
  public void doInit()
	{
    // Removing any earlier layer with the same name first keeps a repeated doInit from registering
    // the layer twice.
    mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
		mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, true, true);
		mapLayer.setMapLayerImplementation(this);	
    // Runs before createImage because createImage reads vehicleMgr.mapDrawCoordinateDataStorage,
    // which initXPlaneImages passes the current map size, cell size and zero corner to.
    initXPlaneImages();
    createImage();
	}
  /**
   * Finalize
   */
  @Override
  protected void finalize()
  {
    // May run after dispose has already run; the xpc null check in disposeObject keeps the second
    // pass from closing the connection again.
    disposeObject();
  }
  public void dispose()
  {
    disposeObject();
  }
  @Override
  protected void disposeObject()
  {
    layoutDelete();
    super.disposeObject();
    mapLayer = null;
    // posi is cleared before the connection is closed, so createImage's posi check stops any poll
    // on a connection that is being shut.
    posi = null;
    if (xpc != null) xpc.close();
    xpc = null;
  }
  /**
   * Layout variables
   */
  private Font mainFont = null; 
  
  private Color mainBackGroundColor; 
  private Color mainForeGroundColor; 
  private Color mainPanelLineLightColor; 
  private Color mainPanelLineShadowColor; 
	
  
	/**
   * Set the variable for the font from the config file
   *
   * @param configUIHT the config file in a hashTable 
   */
  private void setMainFont(Hashtable configUIHT)
  {
    try
    {
      // A missing MainFontSize makes the Integer parse throw, and the catch leaves mainFont
      // unchanged; a missing font name still builds a font, because Font accepts a null name.
      mainFont = new Font(
        (String)configUIHT.get("MainFontName"),  
        Font.PLAIN,
        (new Integer((String)configUIHT.get("MainFontSize"))).intValue());
    }
    catch(Exception e)
    {
      env.getTraceLog().finer( "Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'."); 
    } 
  }  
  
  /**
   * Set the variable for the color from the config file
   *
   * @param configUIHT the config file in a hashTable 
   */
  private void setMainBackGroundColor(Hashtable configUIHT)
  {
    try
    {
      // Color.decode takes strings such as "#FF0000" or "0xFF0000"; a malformed string lands in
      // the NumberFormatException branch, while a missing key makes decode throw on null and lands
      // in the general branch.
      mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
    }
    catch(NumberFormatException e)
    { 
      env.getTraceLog().finer( 
        "Error : Matrix.setMainBackGroundColor " +
        "Unable to decode valuepair 'MainBackGroundColor' in user interface config file."); 
    }
    catch(Exception e)
    { 
      env.getTraceLog().finer( 
        "Error : Matrix.setMainBackGroundColor " +
        "Unable to get variable 'MainBackGroundColor' in user interface config file."); 
    } 
  }
  
  /**
   * Set the variable for the color from the config file
   *
   * @param configUIHT the config file in a hashTable 
   */
  private void setMainForeGroundColor(Hashtable configUIHT)
  {
    try
    {
      // Same decode and error split as the background colour: a malformed value is logged as
      // undecodable, a missing one as not found.
      mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
    }
    catch(NumberFormatException e)
    { 
      env.getTraceLog().finer( 
        "Error : Matrix.setMainForeGroundColor " +
        "Unable to decode valuepair 'MainForeGroundColor' in user interface config file."); 
    }
    catch(Exception e)
    { 
      env.getTraceLog().finer( 
        "Error : Matrix.setMainForeGroundColor " + 
        "Unable to get variable 'MainForeGroundColor' in user interface config file."); 
    }  
  }  
  
  /**
   * Set the variable for the color from the config file
   *
   * @param configUIHT the config file in a hashTable 
   */
  private void setMainPanelLineLightColor(Hashtable configUIHT)
  {
    try
    {
      // Same decode and error split as the other colour settings; the field keeps its previous
      // value when decoding fails.
      mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor"));
    }
    catch(NumberFormatException e)
    { 
      env.getTraceLog().finer( 
        "Error : Matrix.setMainPanelLineLightColor " +
        "Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file."); 
    }
    catch(Exception e)
    { 
      env.getTraceLog().finer( 
        "Error : Matrix.setMainPanelLineLightColor " +
        "Unable to get variable 'MainPanelLineLightColor' in user interface config file."); 
    }  
  }  
  
  /**
   * Set the variable for the color from the config file
   *
   * @param configUIHT the config file in a hashTable 
   */
  private void setMainPanelLineShadowColor(Hashtable configUIHT)
  {
    try
    {
      // Same decode and error split as the other colour settings; the field keeps its previous
      // value when decoding fails.
      mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));
    }
    catch(NumberFormatException e)
    { 
      env.getTraceLog().finer( 
        "Error : Matrix.setMainPanelLineShadowColor " +
        "Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file."); 
    }
    catch(Exception e)
    { 
      env.getTraceLog().finer( 
        "Error : Matrix.setMainPanelLineShadowColor " +
        "Unable to get variable 'MainPanelLineShadowColor' in user interface config file."); 
    }  
  }  
  

  public int normalLineStepSize = 5;

  private MapLayer mapLayer;
  /**
   * Rebuilt from scratch on every createImage call that passes its first guard, so anything drawn
   * here lasts only until the next frame.
   */
  public BufferedImage image;
  private Graphics imageGraphics;
  private WritableRaster bufferedImageRaster;
	
	/**
	 * Mouse and key handlers set this to true after they change what should be drawn; createImage
	 * clears it at the start of each rebuild.
	 */
	private boolean updateImage = false;
	@Override
	public void setUpdateImage( boolean  bool)
	{
		updateImage = bool;
	}
	@Override
	public boolean getUpdateImage()
	{
		return updateImage;
	}
  
  
   int doe = 0;
  /** 
	 * Game loop do
	 */
	@Override
	public void gameLoopDo()
	{
    doe++;
    // The image is rebuilt on every game-loop tick, whether or not updateImage was set.
    createImage();
  }
  private void initXPlaneImages()
  { 
		if( showImage )
		{
			// The branch only adds an extra initialisation when the first session vehicle has no
			// real-position image yet; with no vehicles in the session it adds nothing.
			if(vehicleDataStorage.getAllVehicleDataInTheSession().length > 0)
      {
        if(vehicleDataStorage.getAllVehicleDataInTheSession()[0].uiData.getMapLayerImageRealPos().getImage() == null)
        {
          vehicleMgr.initMapDrawCoordinateDataStorage( mapPosSize, mapSize, zeroCornerPos, locationDataStorage );
        }
      }      
		}
		else
		{
      if(vehicleDataStorage.getAllVehicleDataInTheSession().length > 0)
      {
        if(vehicleDataStorage.getAllVehicleDataInTheSession()[0].uiData.getMapLayerImageRealPos().getImage() == null)
        {
          vehicleMgr.initMapDrawCoordinateDataStorage( mapPosSize, mapSize, zeroCornerPos, locationDataStorage );
        }
      }      
		}
		// This unconditional call means the storage is initialised with the current map size on
		// every run, whatever showImage is.
		vehicleMgr.initMapDrawCoordinateDataStorage( mapPosSize, mapSize, zeroCornerPos, locationDataStorage );
	}
    boolean osmMapLoaded = false;
	private void createImage()
	{
    // Cleared before any exception can occur, so a frame that fails still does not leave a pending
    // redraw request.
    updateImage = false;
    try
		{
			setUpdateImage(false);
			// If any link in the OSM chain is null, this test throws and the outer catch ends the
			// frame, so no new image is made until the OSM data exists.
			if(
      	!vehicleMgr.mapDrawCoordinateDataStorage.calculating && 
				mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary() != null
      )
			{ 
				// One pixel per map cell times the cell size plus one; for example, a 100 by 80
				// map with cells of 10 pixels gives a 1001 by 801 image. ARGB starts fully
				// transparent, so only the shapes drawn below cover the map underneath.
				image = new BufferedImage(
					(mapSize.width * mapPosSize.intValue() + 1),
					(mapSize.height * mapPosSize.intValue() + 1),
					BufferedImage.TYPE_INT_ARGB
					);
				if( image != null )
				{
				}
				imageGraphics = image.getGraphics();
				bufferedImageRaster = image.getAlphaRaster();

				vehicleMgr.mapDrawCoordinateDataStorage.createAllDrawPixelPos(null);
        // Latch: once the OSM map boundary has been seen, the flag stays true and the null-checked
        // chain is not walked again.
        if(
          !osmMapLoaded &&
          mgrs.getOSM2Mgr() != null &&
          mgrs.getOSM2Mgr().getOSM2DataStorage() != null &&
          mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0) != null &&
          mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame() != null &&
          mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2() != null &&
          mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary() != null
          )
        {
          osmMapLoaded = true;
        }
        // posi is checked rather than xpc because a non-null posi already implies an open
        // connection.
        if(           
          sessionData.getModuleData().useModuleXPlane &&
          osmMapLoaded &&
          posi != null
          )
				{
					if(
						vehicleDataStorage.getAllVehicleDataInTheSession().length > 0
						)
					{
						// Only entry 0 of the draw-coordinate storage is drawn at the X-Plane
						// position; its objectIDNr chooses the vehicle.
						MapDrawCoordinateData mapDrawCoordinateData = vehicleMgr.mapDrawCoordinateDataStorage.get(0);
						VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(mapDrawCoordinateData.objectIDNr);
						// The X-Plane image and drag outlines are skipped while the Tracer module
						// is on and the vehicle has a non-empty route, and also while the SSP
						// module is on, the vehicle has a route and the OSM nodes checkbox is
						// ticked.
						if( 
							( !sessionData.getModuleData().useModuleSSP ||
              vehicleData.dynamicData.getRouteDataStorage() == null ||
							vehicleData.dynamicData.getRouteDataStorage().size() <= 0 ||
							!ui2DMgr.getMapPanel2DMgr().mapLayerControlTabPanel.osmNodesVisibleCheckBox.isSelected()
							) &&
							( !sessionData.getModuleData().useModuleTracer ||
							vehicleData.dynamicData.getRouteDataStorage() == null ||
							vehicleData.dynamicData.getRouteDataStorage().size() <= 0	
							)
              )
						{
            
							// Fixes the pos pixel from zero pos corner
							java.awt.Point pos = vehicleMgr.getPosReal(vehicleData);
							// Stores the vehicle's pixel position counted from the top edge;
							// drawVehicleWithRoutePath later places the vehicle image and the
							// first route segment from this value.
							vehicleData.dynamicData.setPosPixelRealZeroAtTop(
								mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(
									pos,
									mgrs.getMapMgr().getMainMap()
									)
	    					);
							
							if(       
                (
                  vehicleData.localData.getControlThisVehicle() ||
                  mgrs.getVehicleMgr().isVisibleForThisRole(vehicleData)
                ) &&
                vehicleData.uiData.getMapLayerImageRealPos().getImage() != null
							)
							{        
								int x =
									( pos.x - 1 ) * mapPosSize.intValue() + (mapPosSize.intValue() / 2) -
									vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().x;
								int y = 0;
								if ( zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM )
								{
									y =
										( mapSize.height - pos.y ) * mapPosSize.intValue() + (mapPosSize.intValue() / 2) -
										vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y;
								}
								else
								{
									y =
										( pos.y - 1 ) * mapPosSize.intValue() + (mapPosSize.intValue() / 2) -
										vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y;
								}
								
									Point mapPosReal =
										vehicleMgr.getPosReal(vehicleData);
									Point mapPosGoto =
										vehicleMgr.getPosGoto(vehicleData);
									// A goto with a negative x means no goto is set, the value the
									// Delete key sends. For example, real (5,5) with goto (-1,-1)
									// is not moving, while real (5,5) with goto (6,5) is moving.
									boolean moving = false;
									if( 
										mapPosGoto.x >= 0 && 
										( mapPosGoto.x != mapPosReal.x || mapPosGoto.y != mapPosReal.y )
										)
									{
										moving = true;
									}

									// A negative real x marks an entry whose vehicle is not on the
									// map; such entries are never drawn.
									boolean onTheMap = (mapDrawCoordinateData.realPos.x >= 0 );
									
									// Without the Dyrk module every on-map entry is drawn. With
									// it, a real marker is drawn only while the vehicle stands
									// still, a goto marker only while it moves, and proposal,
									// request and suggestion markers are always drawn.
									if( 
										onTheMap && 
										(!sessionData.getModuleData().useModuleDyrk ||
										(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REAL && !moving )
										||
										(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO && moving)
										||
										mapDrawCoordinateData.posType == 
										MapDrawCoordinateData.POSTYPE_PROPOSAL
										||
										mapDrawCoordinateData.posType == 
										MapDrawCoordinateData.POSTYPE_REQUEST
										||
										mapDrawCoordinateData.posType == 
										MapDrawCoordinateData.POSTYPE_SUGGESTION											
										)
										)
									{
										x = 
											mapDrawCoordinateData.realPixelPos.x - 
											mapDrawCoordinateData.drawPixelPos.x;
										y = 
											mapDrawCoordinateData.realPixelPos.y - 
											mapDrawCoordinateData.drawPixelPos.y;
                  
                    // xpaint is (lonToX(longitude) minus the x origin) times scale, truncated
                    // toward zero; for example, lonToX 1000, origin 990 and scale 2 give 20.
                    double oSM2XOrigo = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo();
                    double oSM2YOrigo = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo();
                    double scale = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale();
                    
                    // Paint position from the X-Plane longitude and latitude
                      int xpaint = (int)(mgrs.getOSM2Mgr().lonToX(posi[1])* scale - (oSM2XOrigo * scale));
										// Unlike x, the y origin is added before scaling; with
										// latToY 300, y origin -250 and scale 2, ypaint is 100.
										int ypaint = (int)(mgrs.getOSM2Mgr().latToY(posi[0])* scale + (oSM2YOrigo * scale));
                    
                    // Polled after the paint position is computed, so each frame draws the
                    // position fetched on the previous frame; if this read throws, posi keeps the
                    // old values, and the outer catch skips the drawImage and setImage1 calls for
                    // this frame.
                    posi = xpc.getPOSI(0);
                    
                  // xpaint and ypaint are used as the image's top-left corner, without subtracting
                  // the image's zero position.
                  imageGraphics.drawImage(vehicleData.uiData.getMapLayerImageRealPos().getImage(), xpaint, ypaint, null);
										
									}
							}
							// The same selection list drives the drag outlines below.
							ArrayList<MapDrawCoordinateData> selectedObjectArray = vehicleMgr.mapDrawCoordinateDataStorage.getSelectedObjects();
              
              int edvinfix = 1;
              for(MapDrawCoordinateData selectedObject : selectedObjectArray)
              {
                if( edvinfix == 2 )
                {
                  imageGraphics.setColor(COLOR_SELECTED);
                  imageGraphics.drawRect(
                    selectedObject.drawPixelRectangle.x - 2,
                    selectedObject.drawPixelRectangle.y - 2,
                    selectedObject.drawPixelRectangle.width + 4, 
                    selectedObject.drawPixelRectangle.height + 4
                    );
                }
              }
							// dragging is set only by mouseDragged and cleared in mouseReleased,
							// so the outlines exist only between the first in-zone drag event and
							// the release.
							if( dragging )
							{
								for(MapDrawCoordinateData selectedObject : selectedObjectArray)
								{
									if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REAL)
									{
										// For a real marker the colour follows the modifier held
										// at press time: AltGr red, Shift+Ctrl cyan, Ctrl yellow,
										// Alt blue, and anything else, Shift alone included,
										// green.
										if( draggingType == DRAGGING_TYPE_ALTGR )
										{
											imageGraphics.setColor(COLOR_REAL_DRAGGING);
										}
										else if( draggingType == DRAGGING_TYPE_SHIFT_CTRL )
										{
											imageGraphics.setColor(COLOR_SUGGESTION);
										}
										else if( draggingType == DRAGGING_TYPE_CTRL )
										{
											imageGraphics.setColor(COLOR_PROPOSAL);
										}
										else if( draggingType == DRAGGING_TYPE_ALT )
										{
											imageGraphics.setColor(COLOR_REQUEST);
										}
										else
										{
											imageGraphics.setColor(COLOR_GOTO);
										}
									}
									else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_GOTO)
									{
										imageGraphics.setColor(COLOR_GOTO);
									}
									else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL)
									{
										imageGraphics.setColor(COLOR_PROPOSAL);
									}
									else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REQUEST)
									{
										imageGraphics.setColor(COLOR_REQUEST);
									}
									else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION)
									{
										imageGraphics.setColor(COLOR_SUGGESTION);
									}
									// The outline's top-left corner is the drag point minus the
									// marker's image zero position, so the outline sits where the
									// image would land if dropped there.
									imageGraphics.drawRect(
										draggingPos.x - selectedObject.imageZeroPos.x,
										draggingPos.y - selectedObject.imageZeroPos.y,
										selectedObject.drawPixelRectangle.width, 
										selectedObject.drawPixelRectangle.height
										);				
								}
							}
						}
						if( image != null )
						{
						} 
						
						// Only reached when the session has at least one vehicle; otherwise the
						// layer keeps its previous image.
						mapLayer.setImage1(image);
					}
					// Route paths belong to the vehicle move control, which only a player's window has.
					if (mgrs.getVehicleMoveClientMgr() != null) drawAllVehiclesWithRoutePath();
				}
			}
		}
		catch(Exception e)
		{
			// Any failure while building the frame, such as a missing OSM link or a failed X-Plane
			// read, ends this frame's drawing and is printed and logged; the next game-loop tick
			// tries again.
			e.printStackTrace();
			env.getTraceLog().finer( 
				"Error : VehicleLayer.createImage " + 
				"Error" );
		}
	}
	
	private void drawAllVehiclesWithRoutePath()
	{
		// Walks indexes up to size() but reads from the session array, so the two are expected to
		// agree in length. The selected vehicle is skipped here and drawn after the loop so it
		// lands on top of the others.
		for(int i=0; i<vehicleDataStorage.size(); i++)
		{
			VehicleData vehicleData = vehicleDataStorage.getAllVehicleDataInTheSession()[i];
			if(
				vehicleData.dynamicData.getRouteDataStorage() != null &&
				vehicleData.getIDNr() != mgrs.getVehicleMoveClientMgr().getSelectedVehicle()
				)
			{
				drawVehicleWithRoutePath(vehicleData);
			}
		}
		// -1 means no vehicle is selected in the move manager.
		if(
			mgrs.getVehicleMoveClientMgr().getSelectedVehicle() > -1
			)
		{
			VehicleData vehicleData = 
				vehicleDataStorage.getVehicleDataWithIDNr(
					mgrs.getVehicleMoveClientMgr().getSelectedVehicle()
					);
			if(
				vehicleData.dynamicData.getRouteDataStorage() != null
				)
			{
				drawVehicleWithRoutePath(vehicleData);
			}
		}
	}
	
	private	void drawVehicleWithRoutePath(VehicleData vehicleData)
	{
		// A route is drawn only for a vehicle this client controls and only when the route is not
		// empty, which drawRoutePath relies on; the caller has already checked that the route
		// storage is not null.
		if(
			vehicleData.localData.getControlThisVehicle() &&
			vehicleData.dynamicData.getRouteDataStorage().size() > 0
			)
		{
			drawRoutePath(vehicleData);				
		}
		if( 
			vehicleData.localData.getControlThisVehicle() ||
			mgrs.getVehicleMgr().isVisibleForThisRole(vehicleData)
			)
		{
			// Subtracting the image's zero position places that anchor pixel exactly on the
			// vehicle's pixel position; other roles see the vehicle only when isVisibleForThisRole
			// allows it.
			imageGraphics.drawImage(
				vehicleData.staticData.getImageDataStorage().getImageDataWithIDName("MapReal").getImage(),
				vehicleData.dynamicData.getPosPixelRealZeroAtTop().x -
				vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().x, 
				vehicleData.dynamicData.getPosPixelRealZeroAtTop().y -
				vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y, 
				null
				);
		}				
	}
	private void drawRoutePath( VehicleData vehicleData )
	{
		imageGraphics.setColor(vehicleData.staticData.getRoadPathColor());
		RouteData routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(0);
		// The first line runs from the vehicle's current pixel to the end of route segment 0, so
		// the part of that segment already behind the vehicle is not drawn.
		imageGraphics.drawLine(
			vehicleData.dynamicData.getPosPixelRealZeroAtTop().x, 
			vehicleData.dynamicData.getPosPixelRealZeroAtTop().y, 
			routeData.getPos2PixelX(), 
			routeData.getPos2PixelYZeroAtTop()
			);
		// The remaining segments, from index 1 on, are drawn from their own start to their own
		// end.
		for( int r=1; r<vehicleData.dynamicData.getRouteDataStorage().size(); r++ )
		{
			routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(r);
			imageGraphics.drawLine(
				routeData.getPos1PixelX(), 
				routeData.getPos1PixelYZeroAtTop(), 
				routeData.getPos2PixelX(), 
				routeData.getPos2PixelYZeroAtTop()
				);
		}
		routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(vehicleData.dynamicData.getRouteDataStorage().size()-1);
		// A 5 by 5 square centred on the route's final end point; for an end at (100,50) it covers
		// x 98 to 102 and y 48 to 52.
		imageGraphics.fillRect(routeData.getPos2PixelX()-2, routeData.getPos2PixelYZeroAtTop()-2,5,5);
	}
	
		/**
   * Called when a layout is deleted or the implementation is deleted
   */
  public void layoutDelete()
  {
    // Drops the image and its Graphics; the next createImage call creates both again.
    mainBackGroundColor = null;
    mainFont = null;
    mainForeGroundColor = null;
    mainPanelLineLightColor = null;
    mainPanelLineShadowColor = null;
    image = null;
    imageGraphics = null;		
  }
	
  /**
   * A dissolve filter for images
   */
  public class DissolveFilter 
		extends
			RGBImageFilter 
  {
    private int alpha;
    private int redTransparentColor;
		
    /**
     * Turns pixels whose colour is exactly (redTransparentColor, 0, 0) transparent and makes every
     * other pixel fully opaque.
     */
    public DissolveFilter(int redTransparentColor) 
    {
      // Tells RGBImageFilter it may filter a colour table instead of each pixel, which is valid
      // because filterRGB ignores x and y.
      canFilterIndexColorModel = true;
      this.redTransparentColor = redTransparentColor;
    }

    @Override
    public int filterRGB(int x, int y, int rgb) 
    {

      // The default RGB model reads rgb as 0xAARRGGBB.
      DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();
       
      int alpha = cm.getAlpha(rgb); 
      int red = cm.getRed(rgb);
      int green = cm.getGreen(rgb);
      int blue = cm.getBlue(rgb);

			// Only an exact key colour matches; with a key of 255, 0xFFFF0000 becomes 0x00FF0000,
			// while 0xFFFE0000 stays opaque.
			if( blue == 0 && red == redTransparentColor && green == 0 )
			{
				alpha = 0;
			}
			else
			{
				alpha = 255;
			}
	

      // The original alpha is discarded; for example, 0x80112233 comes out as 0xFF112233.
      return (alpha << 24) | (red << 16) | (green << 8) | blue;
    } 
    
  }
	/**
	 * Current drag point in map pixels, set by mouseDragged and used by createImage to place the
	 * outline.
	 */
	private Point draggingPos = null;
	public boolean dragging = false;
	public int draggingType = 0;
	/**
	 * Vehicle picked by the last successful mousePressed; mouseDragged and mouseReleased use its
	 * allowed zones.
	 */
	private VehicleData selectedVehicleData;
	/**
	 * Last drag point that was inside the vehicle's allowed zones; mouseReleased falls back to it
	 * when the button is released outside them.
	 */
	Point lastZonePos;
	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 * @param mouseEventCatched true or false
	 */
	@Override
	public int mousePressed(
		MouseEvent event,
		boolean mouseEventCatched
		)
  {
    // Mouse input only acts while the client clock runs; otherwise the press is ignored and 0 is
    // returned.
    if(ui2DEnv.clientTimer.getTimeRunning())
    {
  		// Adding the scroll offsets turns a view point into a pixel on the full map image.
  		Point pos =
  			new Point(
  				event.getPoint().x + mapPanel2DMgr.scrollPosX,
  				event.getPoint().y + mapPanel2DMgr.scrollPosY
  				);
  		MapDrawCoordinateData mapDrawCoordinateData = 
  			vehicleMgr.mapDrawCoordinateDataStorage.getObjectAtDrawPixelPos(pos);

  		
  		// Combined masks are tested first because they also contain the single bits; for example,
  		// Ctrl+Alt gives 128|512 = 640, which matches KEY_ALTGR before the Ctrl or Alt tests are
  		// reached.
  		if( ( event.getModifiersEx() & (KEY_SHIFT_CTRL) ) == KEY_SHIFT_CTRL )
  		{
  			draggingType = this.DRAGGING_TYPE_SHIFT_CTRL;
  		}
  		else if( ( event.getModifiersEx() & (KEY_ALTGR) ) == KEY_ALTGR )
  		{
  			draggingType = this.DRAGGING_TYPE_ALTGR;
  		}
  		else if( ( event.getModifiersEx() & (KEY_SHIFT) ) == KEY_SHIFT )
  		{
  			draggingType = this.DRAGGING_TYPE_SHIFT;
  		}
  		else if( ( event.getModifiersEx() & (KEY_CTRL) ) == KEY_CTRL )
  		{
  			draggingType = this.DRAGGING_TYPE_CTRL;
  		}
  		else if( ( event.getModifiersEx() & (KEY_ALT) ) == KEY_ALT )
  		{
  			draggingType = this.DRAGGING_TYPE_ALT;
  		}
  		else
  		{
  			draggingType = this.DRAGGING_TYPE_NONE;
  		}
  		// Nu har vi klickat snett bredvid och skal isa bort allt
  		if( 
  			mapDrawCoordinateData == null || 
  			mouseEventCatched 
  			)
  		{
  			// A miss, or a press another layer already handled, clears every selection; the
  			// panel's selected object is reset only when no other layer has taken the event.
  			vehicleMgr.mapDrawCoordinateDataStorage.removeAllSelections();
  			if( !mouseEventCatched )
  			{
  				mapPanel2DMgr.setSelectedObject( " ", null, null, null, null, false, false, false, false, false);
  			}
  			updateImage = true;
  			return 0;
  		}
  		// Om vi klickat pA ett fordon
  		else 
  		{
  			VehicleData vehicleData = 
  				vehicleDataStorage.getVehicleDataWithIDNr( mapDrawCoordinateData.objectIDNr );
  			// A hit on a vehicle that cannot start moving, or that this client does not control,
  			// changes nothing and falls through to return 0.
  			if( 
  				mgrs.getVehicleMgr().canStartMove(vehicleData) &&
  				vehicleData.localData.getControlThisVehicle()
  				)
  			{
  				selectedVehicleData = vehicleData;
  				
  				// The modifier set must match exactly, so Shift+Ctrl with button 1 fails this test
  				// and the Ctrl test below and ends in the plain-select branch.
  				if( event.getModifiersEx() == ( InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK ) )
  				{
  					if( !mapDrawCoordinateData.selected )
  					{
  						mapDrawCoordinateData.selected = true;
  					}
  					else
  					{
  						mapDrawCoordinateData.selected = false;
  					}
  				
  					updateImage = true;
  					return 1;
  				}
  				else if( event.getModifiersEx() == ( InputEvent.BUTTON1_DOWN_MASK | InputEvent.CTRL_DOWN_MASK ) )
  				{
  					//One thing at a time
  					vehicleMgr.mapDrawCoordinateDataStorage.removeAllSelections();
  					// Ctrl+click selects just this marker but, unlike a plain click, does not
  					// update the panel's selected object.
  					mapDrawCoordinateData.selected = true;
  				
  					updateImage = true;
  					return 1;
  				}
  				else
  				{
  					//One thing at a time
  					vehicleMgr.mapDrawCoordinateDataStorage.removeAllSelections();
  					mapDrawCoordinateData.selected = true;
  					// Each boolean tells the panel which kind of marker was clicked; exactly one
  					// is true for a known position type.
  					mapPanel2DMgr.setSelectedObject( 
  						"Fordon " + vehicleData.staticData.getIDName(), 
  						null,
  						null,
  						vehicleData,
  						null,
  						mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO,
  						mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL,
  						mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REAL,
  					    mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST,
  					    mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION
  						);
  				
  					updateImage = true;
  					return 1;
  				
  				}				
  			}
  		}
    }
		return 0;	
	}

	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 */
	@Override
	public void mouseReleased(
		MouseEvent event		)
  {
    if(ui2DEnv.clientTimer.getTimeRunning())
    {
  		if( dragging )
  		{
  			// Ends the drag before messages are sent, so the next createImage draws no outline.
  			dragging = false;
  			 mapPanel2DMgr.setSelectedObject(
          " ", 
           null,
           null,
           null,
           null,
           false,
           false,
           false,
           false,
					 false
           );
  			Point pos =
  				new Point(
  					event.getPoint().x + mapPanel2DMgr.scrollPosX,
  					event.getPoint().y + mapPanel2DMgr.scrollPosY
  					);
  			// A release outside the vehicle's allowed zones is replaced by the last in-zone drag
  			// point; a vehicle with no zone list may go anywhere. selectedVehicleData is non-null
  			// here because mouseDragged only starts a drag when it is set.
  			if( 
  				selectedVehicleData.staticData.getZoneCanGoToIDNrArray() != null &&
  				selectedVehicleData.staticData.getZoneCanGoToIDNrArray().length != 0 &&
  				!mgrs.getZoneMgr().isPosInZoneArrayOrSubZonePixelPosZeroAtTop(pos, selectedVehicleData.staticData.getZoneCanGoToIDNrArray(), mgrs.getMapMgr().getCurrentMapIDNr())
  				)
  			{
  				pos = lastZonePos;
  			}
  	
  			ArrayList<MapDrawCoordinateData> selectedObjectArray = vehicleMgr.mapDrawCoordinateDataStorage.getSelectedObjects();
  			for(MapDrawCoordinateData selectedObject : selectedObjectArray)
  			{
  				// For a real marker the modifier held at release, not the drag type stored at
  				// press, decides which message is sent, tested in the same order as in
  				// mousePressed.
  				if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REAL)
  				{
  					if( ( event.getModifiersEx() & (KEY_ALTGR) ) == KEY_ALTGR )
  					{
  						vehicleMgr.sendMessageMapClientPutVehiclePosReal(
  							selectedObject.objectIDNr,
  							mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y)
  							);		
  					}
  					else if( ( event.getModifiersEx() & (KEY_SHIFT_CTRL) ) == KEY_SHIFT_CTRL )
  					{
  						vehicleMgr.sendMessageMapClientPutVehiclePosSuggestion(
  							selectedObject.objectIDNr,
  							mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y)
  							);	
  					}
  					else if( ( event.getModifiersEx() & (KEY_CTRL) ) == KEY_CTRL )
  					{
  						vehicleMgr.sendMessageMapClientPutVehiclePosProposal(
  							selectedObject.objectIDNr,
  							mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y)
  							);	
  					}
  					else if( ( event.getModifiersEx() & (KEY_ALT) ) == KEY_ALT )
  					{
  						vehicleMgr.sendMessageMapClientPutVehiclePosRequest(
  							selectedObject.objectIDNr,
  							mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y)
  							);	
  					}
  					else
  					{
  						// With the Tracer module the goto is queued as a pixel point; otherwise it
  						// is converted to a map coordinate and sent as a message.
  						if( sessionData.getModuleData().useModuleTracer )
  						{
                mgrs.getVehicleMoveClientMgr().insertUIEventInQueue_PlayerPutPosPixelGoto(
  								selectedObject.objectIDNr,
  								pos
  								 );
  						}
  						else
  						{
  							vehicleMgr.sendMessageMapClientPutVehiclePosGoto(
  								selectedObject.objectIDNr,
  								mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y)
  								);
  						}
  					}
  				}
  				else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_GOTO)
  				{
  					// A dragged goto marker moves the goto itself, queued or sent the same way as
  					// a plain drag of the real marker.
  					if( sessionData.getModuleData().useModuleTracer )
  					{
  						mgrs.getVehicleMoveClientMgr().insertUIEventInQueue_PlayerPutPosPixelGoto(
  							selectedObject.objectIDNr,
  							pos
  							 );
  					}
  					else
  					{
  						vehicleMgr.sendMessageMapClientPutVehiclePosGoto(
  							selectedObject.objectIDNr,
  							mapPanel2DMgr.getMapCoordinateFromPixelCoordinate( pos.x, pos.y)
  							);
  					}
  				}
  				else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL)
  				{
  					vehicleMgr.sendMessageMapClientPutVehiclePosProposal(
  						selectedObject.objectIDNr,
  						mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y)  
  						);
  				}
  				else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REQUEST)
  				{
  					vehicleMgr.sendMessageMapClientPutVehiclePosRequest(
  						selectedObject.objectIDNr,
  						mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y)  
  						);
  				}
  				else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION)
  				{
  					vehicleMgr.sendMessageMapClientPutVehiclePosSuggestion(
							selectedObject.objectIDNr,
							mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y)  
							);
  				}
  		
  			}
  			// Requests a redraw so the markers appear at their new positions.
  			updateImage = true;
  		}
  		else
  		{
  			Point pos =
  				new Point(
  					event.getPoint().x + mapPanel2DMgr.scrollPosX,
  					event.getPoint().y + mapPanel2DMgr.scrollPosY
  					);
  			// A plain release without a drag, only under Tracer: it requires a picked vehicle, a
  			// point inside that vehicle's zones and none of the four modifier combinations.
  			if( 
  				selectedVehicleData != null &&
  				(
  					selectedVehicleData.staticData.getZoneCanGoToIDNrArray() == null ||
  					selectedVehicleData.staticData.getZoneCanGoToIDNrArray().length == 0 ||
  					mgrs.getZoneMgr().isPosInZoneArrayOrSubZonePixelPosZeroAtTop(pos, selectedVehicleData.staticData.getZoneCanGoToIDNrArray(), mgrs.getMapMgr().getCurrentMapIDNr())
  					) &&
  				( event.getModifiersEx() & (KEY_ALTGR) ) != KEY_ALTGR &&
  				( event.getModifiersEx() & (KEY_SHIFT_CTRL) ) != KEY_SHIFT_CTRL &&
  				( event.getModifiersEx() & (KEY_CTRL) ) != KEY_CTRL &&
  				( event.getModifiersEx() & (KEY_ALT) ) != KEY_ALT &&
  				sessionData.getModuleData().useModuleTracer
  				)
  			{
  				// The goto goes to the vehicle selected in the move manager, which can differ from
  				// selectedVehicleData.
  				int selectedVehicle = mgrs.getVehicleMoveClientMgr().getSelectedVehicle();
  				if( selectedVehicle > -1 )
  				{
  					mgrs.getVehicleMoveClientMgr().insertUIEventInQueue_PlayerPutPosPixelGoto(
  						selectedVehicle,
  						pos
  						);
  				}
  			}
  		}
    }
	}

	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 * @param mouseEventCatched true or false
	 */
	@Override
	public int mouseClicked(
		MouseEvent event,
		boolean mouseEventCatched
		)
  {
		return 0;	
	}

	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 */
	@Override
	public void mouseMoved(
		MouseEvent event		)
  {
	}

	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 * @param mouseEventCatched true or false
	 */
	@Override
	public int mouseDragged(
		MouseEvent event,
		boolean mouseEventCatched     
		)
  {
    if(ui2DEnv.clientTimer.getTimeRunning())
    {
  		Point newPos = new Point(
  			event.getPoint().x + mapPanel2DMgr.scrollPosX,
  			event.getPoint().y + mapPanel2DMgr.scrollPosY
  			);
  		// A drag only counts once a vehicle has been picked and a marker is selected; points
  		// outside the allowed zones are ignored, so draggingPos and lastZonePos stay at the last
  		// point that was inside them.
  		if( 
  			selectedVehicleData != null &&
  			!vehicleMgr.mapDrawCoordinateDataStorage.getSelectedObjects().isEmpty() &&
  			(
  				selectedVehicleData.staticData.getZoneCanGoToIDNrArray() == null ||
  				selectedVehicleData.staticData.getZoneCanGoToIDNrArray().length == 0 ||
  				mgrs.getZoneMgr().isPosInZoneArrayOrSubZonePixelPosZeroAtTop(newPos, selectedVehicleData.staticData.getZoneCanGoToIDNrArray(), mgrs.getMapMgr().getCurrentMapIDNr())
  				)
  			)
  		{
  			// Both points are updated together, so lastZonePos always holds a point that passed
  			// the zone test.
  			lastZonePos = newPos;
  			draggingPos = newPos;
  			dragging = true;
  			// Stops the map itself from being dragged
  			mapPanel2DMgr.dragging = false;
  			updateImage = true;
  		}
    }
		return 0;
	}

	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 */
	@Override
	public void mouseEntered(
		MouseEvent event		)
  {
	}

	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 */
	@Override
	public void mouseExited(
		MouseEvent event		)
  {
	}

	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 */
	@Override
	public void keyReleased(
		KeyEvent event		)
  {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_DELETE) 
		{
			// Real-position markers are never removed; proposal, request and suggestion markers
			// are checked here but left unchanged.
			for( int i=0; i<vehicleMgr.mapDrawCoordinateDataStorage.size(); i++ )
			{
				MapDrawCoordinateData mapDrawCoordinateData = vehicleMgr.mapDrawCoordinateDataStorage.get(i);
				if(
					mapDrawCoordinateData.selected && 
					mapDrawCoordinateData.posType != MapDrawCoordinateData.POSTYPE_REAL
					)
				{
					VehicleData vehicleData = 
						vehicleDataStorage.getVehicleDataWithIDNr(mapDrawCoordinateData.objectIDNr);
					// Only a selected goto marker acts here, and it cancels the goto by sending
					// a goto of (-1, -1).
					if ( mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO )
					{
						if( sessionData.getModuleData().useModuleTracer )
						{
							mgrs.getVehicleMoveClientMgr().insertUIEventInQueue_PlayerPutPosPixelGoto(
								vehicleData.getIDNr(),
								 new Point(-1, -1)
								 );
						}
						else
						{        
							vehicleMgr.sendMessageMapClientPutVehiclePosGoto(
								vehicleData.getIDNr(),
								new Point(-1, -1)  
								);
						}					
					}
				}	
			}
		}
	}

	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 */
	@Override
	public void keyPressed(
		KeyEvent event		)
  {
		int keyCode = event.getKeyCode();
			int keyModifiers = event.getModifiers();
	}

	/**
	 * Methods from VehicleLayer
	 * @param event the event
	 */
	@Override
	public void keyTyped(
		KeyEvent event		)
  {
		int keyCode = event.getKeyCode();
		int keyModifiers = event.getModifiers();
	}

}
