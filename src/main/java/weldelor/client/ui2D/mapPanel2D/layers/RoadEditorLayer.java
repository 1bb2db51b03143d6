/*
 * Draws an editable overlay of road data (nodes, connections, ways, routes and two route end
 * points) into a transparent ARGB image that is handed to a map layer, and turns mouse and key
 * input into node or connection selection, node dragging and node creation. doInit registers the
 * layer with the map panel manager and renders once, so it must run before any redraw can reach
 * the layer. After that, input handlers either call createImage directly or set the volatile
 * updateImage flag, which gameLoopDo checks on each tick. The selection, drag and route-point
 * fields are shared state: the handlers write them and createImage reads them to decide what to
 * highlight.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.client.ui2D.osm.roadEditor.OsmRoadEditorMgrClient;
import weldelor.global.location.LocationData;
import weldelor.global.map.MapConstants;
import weldelor.global.osm.connection.ConnectionData;
import weldelor.global.osm.node.NodeData;
import weldelor.global.osm.route.RouteData;
import weldelor.global.osm.route.RouteDataStorage;
import weldelor.global.osm.way.WayData;
import weldelor.tools.osm.c3osm.OSMTool;
import com.graphhopper.util.PointList;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

/**
 * Keeps node and connection selection exclusive: whenever one is chosen in mousePressed, the
 * other's ID is reset to -1 and its data to null.
 */
public class RoadEditorLayer extends MapLayerBase implements MapLayerInterface 
{
	/**
	 * Set directly or from the config table; none of this class's drawing or input code reads it.
	 */
	private boolean useLayer;
	public void setUseLayer(boolean in) { useLayer = in; }
	@SuppressWarnings("unused")
	private void setUseLayer(Hashtable ht)
	{
		// Defaults to false first, so a missing key (the cast string is null and equalsIgnoreCase
		// throws NullPointerException, which is swallowed) or any value other than "true" in any
		// letter case leaves the layer off.
		useLayer = false;
		try	
		{			
			if (( (String)ht.get("UseRoadEditorLayer")).equalsIgnoreCase( "true" ) ) useLayer = true;
		}
		catch (Exception e) {  }
	}
    public boolean getUseLayer() { return useLayer; }
	
    /**
     * doInit uses this ID both to remove any existing layer with the same name and to create the
     * new one.
     */
    private String mapLayerIDName = "RoadEditor";
    private String name = "Road Editor";
    
    @SuppressWarnings("unused")
	private void setMapLayerName(Hashtable configUIHT)
    {
    	try	{	mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
    		// A missing key replaces the "RoadEditor" default with "ArrayLines" instead of keeping
    		// the field's initial value.
    		if (mapLayerIDName == null) mapLayerIDName = "ArrayLines"; } 
    	catch (Exception e) { System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file."); }
    }    
    
    public boolean osmRoadEditorPanelVisible = false;
    /**
     * Dereferenced without a null check in mousePressed and on the 'n' key, so it must be set
     * before input arrives.
     */
    private OsmRoadEditorMgrClient osmRoadEditorMgrClient;
    /**
     * Converts pixel x and y to longitude and latitude when a dragged node is dropped and when a
     * node is created.
     */
    public OSMTool osmTool;
       
    public void setOsmRoadEditorMgrClient(OsmRoadEditorMgrClient in) { osmRoadEditorMgrClient = in; }
    public OsmRoadEditorMgrClient getOsmRoadEditorMgrClient() { return osmRoadEditorMgrClient; }
    
	public void setOSMTool(OSMTool in) { this.osmTool = in; }	
	
	public void doInit()
	{	
		// Removing by name first means a second doInit replaces the layer instead of registering a
		// duplicate under the same ID.
		mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
		mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, true);
    	mapLayer.setMapLayerImplementation(this);		
		// Renders once so the layer already holds an image before the first game loop tick; the
		// layer then starts hidden.
		createImage();		
		mapLayer.setVisible(false);		
	}
	
	@Override
	protected void finalize()
	{
		// Finalization and dispose share one path, so layoutDelete always runs before the base
		// class cleanup.
		this.disposeObject();
	}
	
	public void dispose()
	{
		this.disposeObject();
	}
	
	@Override
	protected void disposeObject()
	{
		this.layoutDelete();						
		this.configUIHT = null;
		// Once this is null, any later createImage fails at setImage1, and its catch block prints
		// the error.
		this.mapLayer = null;
		super.disposeObject();
	}
		
    private Font mainFont = null;
    private Color mainBackGroundColor;
    @SuppressWarnings("unused")
	private Color mainForeGroundColor;
    @SuppressWarnings("unused")
	private Color mainPanelLineLightColor;
    @SuppressWarnings("unused")
	private Color mainPanelLineShadowColor;
    
    @SuppressWarnings("unused")
	private void setMainFont(Hashtable configUIHT)
    {		
    	// A missing or non-numeric MainFontSize throws NumberFormatException, which is caught, so
    	// mainFont keeps its previous value (null at first).
    	try	{  mainFont = new Font ((String)configUIHT.get("MainFontName"), Font.PLAIN,  	( new Integer((String)configUIHT.get("MainFontSize") ) ).intValue() );  }     
    	catch (Exception e) {  System.out.println("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'."); }  
    }
    
	@SuppressWarnings("unused")
	private void setMainBackGroundColor(Hashtable configUIHT)
    {    	   	
        // Color.decode reads hex or octal integers such as "#FF8000"; a malformed value hits the
        // first catch, while a missing key makes decode throw NullPointerException, which reaches
        // the second.
        try { this.mainBackGroundColor = Color.decode((String) configUIHT.get("MainBackGroundColor"));  }
        catch(NumberFormatException e)  {   System.out.println("Error : Matrix.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file."); }
        catch (Exception e) { System.out.println("Error : Matrix.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file."); }        
    }
	
	@SuppressWarnings("unused")
	private void setMainForeGroundColor(Hashtable configUIHT)
    {    	   	
        // Same parsing and error split as the background color; a failure leaves the field
        // unchanged.
        try { this.mainForeGroundColor = Color.decode((String) configUIHT.get("MainForeGroundColor"));  }
        catch(NumberFormatException e)  {   System.out.println("Error : Matrix.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file."); }
        catch (Exception e) { System.out.println("Error : Matrix.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file."); }        
    }
	
	@SuppressWarnings("unused")
	private void setMainPanelLineLightColor(Hashtable configUIHT)
    {    	     	
        // Same parsing and error split as the background color; a failure leaves the field
        // unchanged.
        try {  this.mainPanelLineLightColor = Color.decode((String) configUIHT.get("MainPanelLineLightColor"));   }
        catch(NumberFormatException e)  {   System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file."); }
        catch (Exception e) { System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file."); }        
    }
	
	@SuppressWarnings("unused")
	private void setMainPanelLineShadowColor(Hashtable configUIHT)
    {    	   	
        // Same parsing and error split as the background color; a failure leaves the field
        // unchanged.
        try { this.mainPanelLineShadowColor = Color.decode((String) configUIHT.get("MainPanelLineShadowColor"));  }
        catch(NumberFormatException e)  {   System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file."); }
        catch (Exception e) { System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file."); }        
    }    
    
	public int normalLineStepSize = 5;
    private MapLayer mapLayer;
    /**
     * Replaced by a fresh image on every render and nulled by layoutDelete, so outside readers
     * must expect null.
     */
    public BufferedImage image; 
    private Graphics imageGraphics;
    /**
     * Alpha raster of the current image, fetched again each time the image is rebuilt.
     */
    private WritableRaster bufferedImageRaster;    
    /**
     * Volatile so a request set by an input handler on one thread is seen by the thread running
     * gameLoopDo.
     */
    private volatile boolean updateImage = false;
    
    @Override
    public void setUpdateImage(boolean in)
    {        
        this.updateImage = in;
    }
    
    @Override
    public boolean getUpdateImage()
    {        
        return this.updateImage;
    }
    
    public PointList pointList;
    
    
    @Override
	public void gameLoopDo()
	{
		// Rendering is deferred to the next tick only for handlers that set the flag; others call
		// createImage themselves.
		if (updateImage)
		{			
			createImage();
		}
	}

    /**
     * Synchronized because handlers and gameLoopDo can both render. Clearing the flag before
     * drawing means a request that arrives mid-render sets it again and triggers another pass
     * instead of being lost.
     */
    private synchronized void createImage()
    {
    	updateImage = false;
    	try
		{
			// Size is map cells times pixels per cell, plus one so a coordinate lying exactly on
			// the far edge still fits: 100 cells of 16 pixels give 1601 pixels. A new
			// TYPE_INT_ARGB image starts fully transparent, so only the drawn shapes cover the
			// map.
			image = new BufferedImage ( mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB );
			if (image != null) { }
			else { }
			
			
			this.imageGraphics = image.getGraphics();
			this.bufferedImageRaster = image.getAlphaRaster();
			
			//draw nodes
			for (int i=0; i < sessionData.getOsmMgr().getNodeDataStorage().size(); i++) 
			{
				// Looks nodes up by the loop index, so node IDs are expected to run from 0 to
				// size-1.
				NodeData nodeData = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataWithIDNr(i);
				
				this.imageGraphics.setColor( Color.BLUE.brighter() );
				// A 10-pixel square offset by 5 centers on the node: a node at (200,300) fills x
				// 195 to 204 and y 295 to 304.
				this.imageGraphics.fillRect( nodeData.getPosPixelX()-5, nodeData.getPosPixelYZeroAtTop()-5, 10, 10 );
				
				if (i == selectedNodeIDNr) 
				{
					this.imageGraphics.setColor( Color.RED );
					// The red outline is drawn after the blue fill, so the selected node keeps its
					// fill with a red border.
					this.imageGraphics.drawRect( nodeData.getPosPixelX()-5, nodeData.getPosPixelYZeroAtTop()-5, 10, 10 );					
				}				
			}
			
			//draw connections
			for (int i=0; i < sessionData.getOsmMgr().getConnectionDataStorage().size(); i++) 
			{
				ConnectionData connectionData = sessionData.getOsmMgr().getConnectionDataStorage().getConnectionDataWithIDNr(i);
				
				NodeData nodeData1 = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataWithIDNr( connectionData.getNode1DataIDNr() );
				NodeData nodeData2 = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataWithIDNr( connectionData.getNode2DataIDNr() );
				
				this.imageGraphics.setColor( Color.BLUE.brighter() );
				this.imageGraphics.drawLine( nodeData1.getPosPixelX(), nodeData1.getPosPixelYZeroAtTop(), nodeData2.getPosPixelX(), nodeData2.getPosPixelYZeroAtTop() );
				
				if (i == selectedConnectionIDNr) 
				{
					this.imageGraphics.setColor( Color.RED );
					// The selected connection is the same segment drawn again in red over the blue
					// one.
					this.imageGraphics.drawLine( nodeData1.getPosPixelX(), nodeData1.getPosPixelYZeroAtTop(), nodeData2.getPosPixelX(), nodeData2.getPosPixelYZeroAtTop() );
				}
			}
			
			//draw ways
			this.imageGraphics.setColor( Color.RED );
			// Ways draw in red and reuse the color set before the loop.
			for (int i=0; i < sessionData.getOsmMgr().getWayDataStorage().size(); i ++)
			{
				WayData wayData = sessionData.getOsmMgr().getWayDataStorage().getWayDataAt(i);
				
				// Starting at p=1 joins each node to the one before it, so nodes [4,7,9] give the
				// segments 4-7 and 7-9, and a way with zero or one node draws nothing.
				for (int p=1; p < wayData.nodes.size(); p++)
				{
					int nodeIDNr = wayData.nodes.elementAt(p);
					NodeData nodeData1 = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataWithIDNr( wayData.nodes.elementAt(p-1) );
					NodeData nodeData2 = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataWithIDNr( wayData.nodes.elementAt(p) 	);
					
					this.imageGraphics.drawLine( nodeData1.getPosPixelX(), nodeData1.getPosPixelYZeroAtTop(), nodeData2.getPosPixelX(), nodeData2.getPosPixelYZeroAtTop() );
				}
			}
			
			//draw routes
			if (routeDataStorage != null)
			{
				this.imageGraphics.setColor( Color.YELLOW );
				for (int i=0; i < routeDataStorage.size(); i++)
				{
					RouteData routeData = routeDataStorage.getRouteDataAt(i);
					this.imageGraphics.drawLine( routeData.getPos1PixelX(), routeData.getPos1PixelYZeroAtTop(), routeData.getPos2PixelX(), routeData.getPos2PixelYZeroAtTop() );
				}				
			}
			// End points set with the 'a' and 'b' keys are drawn as 10-pixel yellow squares
			// centered on the pointer position taken when the key was pressed.
			if (routeAPos != null) { this.imageGraphics.setColor( Color.YELLOW ); this.imageGraphics.fillRect( routeAPos.x-5, routeAPos.y-5, 10, 10); }
			if (routeBPos != null) { this.imageGraphics.setColor( Color.YELLOW );	this.imageGraphics.fillRect( routeBPos.x-5, routeBPos.y-5, 10, 10); }

			// display moving drag
			if (dragging) 
			{
				// While dragging, the node's stored data has not moved yet, so it still shows at
				// its old spot, and a red outline follows selectedDragPos.
				this.imageGraphics.setColor(Color.RED);
				
				if (selectedNodeIDNr > -1) { 
					this.imageGraphics.drawRect(selectedDragPos.x-5, selectedDragPos.y-5,10,10); }				
			}
			
			if (image != null) { } 
			else { }
			
			// Publishes the finished image. Before doInit or after disposeObject, mapLayer is
			// null, and the resulting exception is caught and printed below.
			mapLayer.setImage1(image);
    	}
    	catch (Exception e) {  System.out.println("Error : RoadEditorLayer.createImage Error");
		  e.printStackTrace(); }    	
    }
    
    //delete current layout, so we can create new
    public void layoutDelete()
    {        
        // Drops references only; the next createImage builds a new image and graphics context, but
        // the colors and font stay null until set again.
        this.mainBackGroundColor = null;
        this.mainFont = null;
        this.mainForeGroundColor = null;
        this.mainPanelLineLightColor = null;
        this.mainPanelLineShadowColor = null;        
        this.image = null;
        this.imageGraphics = null;
    }
    
    
	/**
	 * Per-pixel filter that makes exactly one color fully transparent (red equal to the given
	 * value, with green and blue both 0) and every other color fully opaque, discarding the
	 * original alpha.
	 */
	public class DissolveFilter extends RGBImageFilter 
	{
      private int  alpha;
      private int redTransparentColor;
      public DissolveFilter(int redTransparentColor) 
      {          
    	  // The result depends only on the color, not on x or y, so RGBImageFilter may filter
    	  // palette entries instead of each pixel.
    	  canFilterIndexColorModel = true;
    	  this.redTransparentColor = redTransparentColor;
      }
      
      @Override
      public int filterRGB(int x, int y, int rgb) 
      {
    	  // The default RGB model packs 8-bit alpha, red, green and blue. With redTransparentColor
    	  // 255, 0x80FF0000 becomes 0x00FF0000 and 0x10FF0100 becomes 0xFFFF0100.
    	  DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();    	//screen:sRGB
    	  int alpha = cm.getAlpha(rgb);
    	  int red = cm.getRed(rgb);
    	  int green = cm.getGreen(rgb);    	  
    	  int blue = cm.getBlue(rgb);    	  
    	  
    	  if  (blue == 0 && red == redTransparentColor && green == 0) { alpha = 0; }
    	  else { alpha = 255; }
    	  rgb = (alpha << 24) | (red << 16) | (green << 8) | blue;
    	  	  
    	  return rgb;  //higher values of alpha mean less transparent
      }
	}	
	
	//mouse interaction
	public int selectedNodeIDNr = -1;
	private NodeData selectedNodeData;
	/**
	 * -1 means nothing is selected; selectedNodeIDNr uses the same convention.
	 */
	public int selectedConnectionIDNr = -1;
	private ConnectionData selectedConnectionData;
	/**
	 * Stays null until the first drag; createImage reads it only while dragging, which
	 * mouseDragged sets together with it.
	 */
	private Point selectedDragPos = null;
	private Rectangle selectedRectangle = null;
	public boolean dragging = false;
	public Point routeAPos = null;
	public Point routeBPos = null;
	/**
	 * Assigned from outside this class; while it is null, no routes are drawn.
	 */
	public RouteDataStorage routeDataStorage;
	
	    
    
    //current pixel mouse pointer pos, so that movement key knows where pixelmouse pointer is
	//also used for path finding
	public Point posPixelZeroAtTop;
    
    
	@Override
    public int mousePressed( MouseEvent e , boolean mouseEventCatched) 
    {
    	//also used for path finding
		posPixelZeroAtTop = new Point ( ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX , ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop );
		
        Point point = new Point( e.getPoint().x + mapPanel2DMgr.scrollPosX, e.getPoint().y +  mapPanel2DMgr.scrollPosY);        
        	
        	// Hit test against the stored nodes, using the current map's OSM node size.
        	selectedNodeData = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataAtPixelPosZeroAtTop(this.posPixelZeroAtTop, mgrs.getMapMgr().getCurrentMap().getOSMNodeSize());
        	
        	if (selectedNodeData != null)
        	{
        		// The info panel shows any node hit before the selection logic runs.
        		osmRoadEditorMgrClient.getNodeInfoPanel().displayNodeIDNr( selectedNodeData.getIDNr() );
        	}	    
		
    		// Both branches select a hit node and clear the connection selection, and a miss
    		// clears the node selection. They differ only on a miss: a redraw is requested only
    		// when a node was selected, to remove its red outline.
    		if (selectedNodeIDNr > -1) 
    		{
    			if (selectedNodeData != null) 
    			{
    				selectedNodeIDNr = selectedNodeData.getIDNr();
    				
    				selectedConnectionData = null;
    				selectedConnectionIDNr = -1;
    				updateImage = true;
    			}
    			else
    			{ 
    				selectedNodeIDNr = -1; //deselect node, since another place in world has been clicked
    				updateImage = true;
    			}
    		}
    		else
    		{
    			if (selectedNodeData != null)
    			{    				
    			//TODO proper node selection
    				selectedNodeIDNr = selectedNodeData.getIDNr();
    				
    				selectedConnectionData = null;
    				selectedConnectionIDNr = -1;
    				updateImage = true;
    			}
    			else
    			{
    				selectedNodeIDNr = -1;
    			}
    		}
    		// Connections are tested only when no node ended up selected, so a node wins over a
    		// connection at the same spot; the selection rules below mirror the node branch.
    		if (selectedNodeIDNr == -1)
    		{    			
    			selectedConnectionData = sessionData.getOsmMgr().getConnectionDataStorage().getNodeDataAtPixelPosZeroAtTop( posPixelZeroAtTop, sessionData.getOsmMgr().getNodeDataStorage() );
    			
                if (selectedConnectionData != null) 
                {
                	osmRoadEditorMgrClient.getConnectionInfoPanel().displayConnectionIDNr(selectedConnectionData.getIDNr() );
                }
                
                if (selectedConnectionIDNr > -1) 
        		{
        			if (selectedConnectionData != null) 
        			{
        				selectedConnectionIDNr = selectedConnectionData.getIDNr();
        				
        				selectedNodeData = null;
        				selectedNodeIDNr = -1;
        				updateImage = true;
        			}
        			else
        			{ 
        				selectedConnectionIDNr = -1; //deselect connection, since another place in world has been clicked
        				updateImage = true;
        			}
        		}
        		else
        		{
        			if (selectedConnectionData != null)
        			{    				
        			//TODO proper connection selection
        				selectedConnectionIDNr = selectedConnectionData.getIDNr();
        				
        				selectedNodeData = null;
        				selectedNodeIDNr = -1;
        				updateImage = true;
        			}
        			else
        			{
        				selectedConnectionIDNr = -1;
        			}
        		}
    		}
        
    	return 0;
    }	
		
	@Override
    public void mouseReleased( MouseEvent e ) 
    {    	
    	// Only a drag started on a selected node sets dragging, so a plain click-release changes
    	// nothing.
    	if (dragging) 
    	{
    		dragging = false;
    		
    		//update node after being dragged
            if ( selectedNodeIDNr > -1 ) 
            {        	
                // update position, location and coordinates of the dragged node
            	NodeData nodeData = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataWithIDNr(selectedNodeIDNr);
            	
            	// The pixel fields come from the last drag point, while the map coordinate,
            	// location and latitude/longitude come from the panel manager's current pointer
            	// position.
            	posPixelZeroAtTop = selectedDragPos;
            	
            	Point posMap = ui2DMgr.getMapPanel2DMgr().getMapCoordinateFromPixelCoordinate( ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX, ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop);
            	LocationData locationData = sessionData.getLocationDataStorage().getLocationDataAtMapPos(posMap);
            	String locationSt;
            	int locationIDNr;
            	
            	// With no location at that map position, the node gets an empty name and ID -1.
            	if (locationData == null) { 
            		locationSt = "";
            		locationIDNr = -1; } 
            	else
            	{
            		locationIDNr = locationData.getIDNr();
            		locationSt = locationData.staticData.getIDName();			
            	}
            	double nodeDataLongitude = osmTool.getLongitudeFromMapPointXPixel(ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX);
            	double nodeDataLatitude = osmTool.getLatitudeFromMapPointYPixel(ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop); 
            	
            	nodeData.setLatitude(nodeDataLatitude);
            	nodeData.setLocationIDName(locationSt);
            	nodeData.setLocationIDNr(locationIDNr);
            	nodeData.setLongitude(nodeDataLongitude);
            	nodeData.setPosMap(posMap);            	
            	// Both pixel-y setters first receive the top-origin value; the check below may
            	// then rewrite setPosPixelY.
            	nodeData.setPosPixelX(posPixelZeroAtTop.x);
            	nodeData.setPosPixelY(posPixelZeroAtTop.y);
            	nodeData.setPosPixelYZeroAtTop(posPixelZeroAtTop.y);
            	
            	// For maps with their origin at the bottom left, y is flipped as sizeY - y + 1:
            	// with a size of 1000, y 200 becomes 801.
            	if ( mgrs.getMapMgr().getMainMap().getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM ) { nodeData.setPosPixelY( mgrs.getMapMgr().getMainMap().getPixelMapSizeY() - nodeData.getPosPixelY() + 1); }            			        	
            } 
            // Redraws at once so the node appears at its new place without waiting for a tick.
            createImage();
    	}
    }
	
    @Override
    public int  mouseClicked(MouseEvent e, boolean mouseEventCatched) 
    {
    	// Adds the scroll offset to turn viewport coordinates into image pixels: event (50,40)
    	// with scroll (300,200) gives (350,240).
    	posPixelZeroAtTop = new Point(e.getPoint().x + mapPanel2DMgr.scrollPosX, e.getPoint().y + mapPanel2DMgr.scrollPosY);
    	return 0;
    }
    
     @Override
    public void mouseMoved(MouseEvent e) 
    {
    	// Same conversion as mouseClicked, kept current so the stored position follows the
    	// pointer.
    	posPixelZeroAtTop = new Point(e.getPoint().x + mapPanel2DMgr.scrollPosX, e.getPoint().y + mapPanel2DMgr.scrollPosY);    	
     }				
     
	 @Override
    public int mouseDragged(MouseEvent e, boolean mouseEventCatched) 
    {    	
    	// Without a selected node the event is left alone, and the panel manager's drag (map
    	// scrolling) proceeds.
    	if (selectedNodeIDNr > -1) //accept if node is clicked on
    	{    	
    		selectedDragPos = new Point(e.getPoint().x + mapPanel2DMgr.scrollPosX, e.getPoint().y + mapPanel2DMgr.scrollPosY);
    		dragging = true;
    		//the node is dragged, not the map
    		mapPanel2DMgr.dragging = false;
    		// Redraws on every drag event so the red outline tracks the pointer.
    		createImage();    		
    	}
    	return 0;
    }
    
	 
    @Override
    public void mouseEntered(MouseEvent e) { }
    
    @Override
    public void mouseExited(MouseEvent e)  { }
    
    @Override
	public void keyReleased(KeyEvent e) { 
    }

    @Override
	public void keyPressed(KeyEvent e) 
    {
    	int keyCode = e.getKeyCode();
        int mod = e.getModifiers();
        
    	// The new node takes the same location lookup and latitude/longitude conversion as a
    	// dropped node, then goes to the editor manager, which stores it.
    	if (keyCode == 78) // n, new node
		{
        	posPixelZeroAtTop = new Point ( ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX , ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop );
        	
        	Point posMap = ui2DMgr.getMapPanel2DMgr().getMapCoordinateFromPixelCoordinate( ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX, ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop);
	    	LocationData locationData = sessionData.getLocationDataStorage().getLocationDataAtMapPos(posMap);
	    	String locationSt;
	    	int locationIDNr;
	    	
	    	if (locationData == null) { 
	    		locationSt = "";
	    		locationIDNr = -1; } 
	    	else
	    	{
	    		locationIDNr = locationData.getIDNr();
	    		locationSt = locationData.staticData.getIDName();			
	    	}
	    	double nodeDataLongitude = osmTool.getLongitudeFromMapPointXPixel(ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX);
	    	double nodeDataLatitude = osmTool.getLatitudeFromMapPointYPixel( ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop ); 
	    	
    		osmRoadEditorMgrClient.addNode( locationIDNr, locationSt, posMap, posPixelZeroAtTop, nodeDataLatitude, nodeDataLongitude );	    		    		    	
	    	//TODO node information panel / dialog show	
		}    	
    	else if (keyCode == 65) //a
		{
    		// Pressing 'a' again replaces the stored point, and the image is redrawn at once.
    		routeAPos = new Point( ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX, ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop );
    		createImage();    	
		}
    	else if (keyCode == 66) //b
		{
    		// Same as the 'a' key, for the second route end point.
    		routeBPos = new Point( ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX, ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop );
    		createImage();    		
		}
	}

    @SuppressWarnings("unused")
	@Override
	public void keyTyped(KeyEvent e)
	{
    	int keyCode = e.getKeyCode();
        int mod = e.getModifiers();
         
	}
 
}
