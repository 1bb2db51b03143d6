/*
 * Renders the vector street map held by the first OSM2 data entry into one opaque image and hands
 * that image to a layer of the 2D map panel. doInit replaces any layer with the same ID and builds
 * the first image. gameLoopDo is then called repeatedly: it fits the view once, as soon as the
 * vector map reports a nonzero X origin, and rebuilds the image whenever updateImage is set. All
 * mouse and key handlers are empty, so the layer only draws. The private config readers take a
 * flag, a font and colours from a Hashtable of UI settings and leave a field unchanged when its
 * key is missing or cannot be parsed.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.client.ui2D.osm.roadEditor.OsmRoadEditorMgrClient;
import weldelor.tools.osm.c3osm.OSMTool;
import com.graphhopper.util.PointList;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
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

//--------------------------------------------------------------------------------------------------------

public class OSMLayer2 extends MapLayerBase implements MapLayerInterface
{
	/**
	 * Stored by setScale and returned by getScale. createImage scales by the OSM2 data's own
	 * scale, not by this field.
	 */
	double scale = 1.0;
	//----------------------------------------------------------------------------------------------------

	private boolean useLayer;

	//--------------------------------------------------------------------------------------------------------

	public void setUseLayer(boolean useLayer)
	{
		this.useLayer = useLayer;
	}

	//--------------------------------------------------------------------------------------------------------

	private void setUseLayer(Hashtable configUIHT)
	{
		// Starts false and is set true only for a case-insensitive "true". A missing key (a null
		// string, so a NullPointerException) or a value of the wrong type is swallowed by the
		// empty catch and leaves the layer off.
		this.useLayer = false;

		try
		{
			if (((String) configUIHT.get("UseOSMLayer2")).equalsIgnoreCase("true"))
			{
				this.useLayer = true;
			}
		}
		catch (Exception e)
		{

		}
	}

	//--------------------------------------------------------------------------------------------------------

	public boolean getUseLayer()
	{
		return this.useLayer;
	}
	
	//--------------------------------------------------------------------------------------------------------

	private String mapLayerIDName = "OSM2";
	private String name = "OSM2";

	//--------------------------------------------------------------------------------------------------------
	//-- setMapLayerName

	private void setMapLayerName(Hashtable configUIHT)
	{
		try
		{
			// Reads the layer ID from the config. A missing key falls back to "ArrayLines", not to
			// the field's initial "OSM2".
			mapLayerIDName = (String) configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");

			if (mapLayerIDName == null)
				mapLayerIDName = "ArrayLines";
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
		}
	}

	//--------------------------------------------------------------------------------------------------------
	public boolean osmRoadEditorPanelVisible = false;

	//--------------------------------------------------------------------------------------------------------
	//-- osmRoadEditorMgrClient

	private OsmRoadEditorMgrClient osmRoadEditorMgrClient;

	public void setOsmRoadEditorMgrClient(OsmRoadEditorMgrClient osmRoadEditorMgrClient)
	{
		this.osmRoadEditorMgrClient = osmRoadEditorMgrClient;
	}

	public OsmRoadEditorMgrClient getOsmRoadEditorMgrClient()
	{
		return this.osmRoadEditorMgrClient;
	}
	
	//----------------------------------------------------------------------------------------------------------
	//-- OSMTool
	
	public OSMTool osmTool;
	
	public void setOSMTool(OSMTool osmTool)
	{
		this.osmTool = osmTool;
	}

	//-----------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------
	//-- Init

	public void doInit()
	{
		// remove layer if it exists
		mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);

		// Created after the removal above, so calling doInit again replaces the layer instead of
		// adding a second one. This object is passed both as the layer's owner argument and as its
		// implementation.
		mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, true);
		mapLayer.setMapLayerImplementation(this);
		
		// The image is built before setVisible, so the layer has content from its first frame.
		// createImage needs mapLayer to be set already, because it hands the result to it.
		createImage();
		mapLayer.setVisible(true);
	}

	//----------------------------------------------------------------------------------------------------------

	@Override
	protected void finalize()
	{
		// finalize and dispose both go through disposeObject, so cleanup also runs for an object
		// whose dispose was never called.
		disposeObject();
	}

	//----------------------------------------------------------------------------------------------------------
	public void dispose()
	{
		disposeObject();
	}

	//----------------------------------------------------------------------------------------------------------

	@Override
	protected void disposeObject()
	{
		// Drops the image and style references first, then the config and the layer. After this, a
		// createImage call fails at mapLayer.setImage1 and ends in its catch block with only a
		// printed message.
		layoutDelete();
		configUIHT = null;
		mapLayer = null;

		super.disposeObject();
	}

	//----------------------------------------------------------------------------------------------------------
	//-- Layout

	private Font mainFont = null;
	private Color mainBackGroundColor;
	private Color mainForeGroundColor;
	private Color mainPanelLineLightColor;
	private Color mainPanelLineShadowColor;

	//----------------------------------------------------------------------------------------------------------
	//-- setMainFont

	private void setMainFont(Hashtable configUIHT)
	{
		try
		{
			// new Font accepts a null name, so only a missing or non-numeric MainFontSize throws
			// here. When it does, mainFont keeps its previous value, which is null by default.
			mainFont = new Font((String) configUIHT.get("MainFontName"), Font.PLAIN, (new Integer((String) configUIHT.get("MainFontSize"))).intValue());
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'.");
		}
	}

	//----------------------------------------------------------------------------------------------------------
	//-- setMainBackGroundColor

	private void setMainBackGroundColor(Hashtable configUIHT)
	{
		try
		{
			// Color.decode accepts forms such as "#RRGGBB", "0xRRGGBB" or a decimal number. An
			// unparsable string goes to the NumberFormatException branch, and a missing key (null)
			// throws a NullPointerException that lands in the general branch. Either way the
			// colour field keeps its previous value.
			mainBackGroundColor = Color.decode((String) configUIHT.get("MainBackGroundColor"));
		}
		catch (NumberFormatException e)
		{
			System.out.println("Error : Matrix.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file.");
		}
	}

	//----------------------------------------------------------------------------------------------------------
	//-- setMainForeGroundColor

	private void setMainForeGroundColor(Hashtable configUIHT)
	{
		try
		{
			// Follows the same parsing and failure rules as the background colour, and so do the
			// two line-colour readers below.
			mainForeGroundColor = Color.decode((String) configUIHT.get("MainForeGroundColor"));
		}
		catch (NumberFormatException e)
		{
			System.out.println("Error : Matrix.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file.");
		}
	}

	//----------------------------------------------------------------------------------------------------------
	//-- setMainPanelLineLightColor

	private void setMainPanelLineLightColor(Hashtable configUIHT)
	{
		try
		{
			mainPanelLineLightColor = Color.decode((String) configUIHT.get("MainPanelLineLightColor"));
		}
		catch (NumberFormatException e)
		{
			System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
		}
	}

	//----------------------------------------------------------------------------------------------------------
	//-- setMainPanelLineShadowColor

	private void setMainPanelLineShadowColor(Hashtable configUIHT)
	{
		try
		{
			mainPanelLineShadowColor = Color.decode((String) configUIHT.get("MainPanelLineShadowColor"));
		}
		catch (NumberFormatException e)
		{
			System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
		}
	}

	//----------------------------------------------------------------------------------------------------------
	//-- Mode

	public int normalLineStepSize = 5;
	//----------------------------------------------------------------------------------------------------------
	//-- MapLayer
	private MapLayer mapLayer;
	/**
	 * Replaced by a new image on each createImage call. The image and imageGraphics references are
	 * released by layoutDelete.
	 */
	public BufferedImage image;
	private Graphics imageGraphics;
	private WritableRaster bufferedImageRaster;
	/**
	 * Set by setUpdateImage or by the one-time view fit, and cleared at the start of createImage.
	 * One request therefore leads to at most one rebuild.
	 */
	private boolean updateImage = false;
	public PointList pointList;

	//----------------------------------------------------------------------------------------------------------
	//-- setUpdateImage

	public void setUpdateImage(boolean updateImage)
	{
		this.updateImage = updateImage;
	}

	//----------------------------------------------------------------------------------------------------------
	//-- getUpdateImage

	public boolean getUpdateImage()
	{
		return this.updateImage;
	}

	//----------------------------------------------------------------------------------------------------------

	private boolean viewFitted = false;
	public void gameLoopDo()
	{
		// Once the vector map has loaded (its own view is set last), the view is fitted to the map
		// canvas and drawn.
		if (!viewFitted && mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getXOrigo() != 0)
		{
			// Set before the fit, so the fit runs once per layer object even though the origin
			// check keeps passing afterwards.
			viewFitted = true;
			// Resets the scale panel to the current canvas width and height with its origin at
			// 0,0. It then calls the panel manager's scale, X-origin, Y-origin and update methods
			// in that order. Setting updateImage makes the rebuild below happen in this same call.
			ui2DMgr.getBasePanelsMgr().getMapScalePanel().resetView(mapPanel2DMgr.mapCanvas.getWidth(), mapPanel2DMgr.mapCanvas.getHeight());
			ui2DMgr.getBasePanelsMgr().getMapScalePanel().moveOrigo(0, 0);
			mapPanel2DMgr.setScale();
			mapPanel2DMgr.setXOrigo();
			mapPanel2DMgr.setYOrigo();
			mapPanel2DMgr.updateVariabels();
			updateImage = true;
		}
		if (updateImage == true)
		{
			createImage();
		}
	}

	//----------------------------------------------------------------------------------------------------------
	public void createImage()
	{
		// Cleared before the work, so a rebuild that throws is not retried until the flag is set
		// again.
		updateImage = false;
		try
		{
			// Sized from the base class's grid: mapSize cells times mapPosSize pixels per cell,
			// plus one pixel, e.g. 40 cells of 16 pixels give 641. TYPE_INT_RGB has no alpha
			// channel, so getAlphaRaster returns null here and the image is opaque.
			image = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_RGB);
			imageGraphics = image.getGraphics();
			bufferedImageRaster = image.getAlphaRaster();
			
			Graphics2D g = (Graphics2D) imageGraphics;
			// Scale is applied before translate, so the translation is in map units. A map x lands
			// at scale*(x - xOrigo) and a map y at scale*(y + yOrigo). For example, scale 2,
			// xOrigo 100 and x 150 give pixel 100.
			g.scale(mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale(), mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale());
        	g.translate(-mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo(), mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo());
            Color back = new Color(240,237,229); // Color: F0EDE5
            g.setBackground(back);
            // Each half-extent is the sum of the absolute minimum and maximum, so a rectangle from
            // -clear to +clear always contains both bounds. For example, min -30 and max 50 give
            // clearX 80, and x is cleared from -80 to 80 in map units.
            int clearX=Math.abs(mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMinLongitudeXValue())+Math.abs(mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMaxLongitudeXValue());
            int clearY=Math.abs(mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMinLatitudeYValue())+Math.abs(mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMaxLatitudeYValue());
            g.clearRect(-clearX,-clearY,clearX*2,clearY*2);
            // Paint order sets stacking: map objects first, then waterways, roads, rails and
            // piers. Changed ways, the path and blocked ways are drawn last, over everything else.
            mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().paintMapObjects(g);
            mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().paintWaterways(g);
            mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().paintRoadSegments(g);
            mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().paintRails(g);
            mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().paintPiers(g);
            mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().paintChangedWays(g);
            mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().paintPath(g);
            mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().paintBlockedWays(g);
			// Reached only if every paint call succeeded. On any exception the layer is not handed
			// the new image, and only a message is printed.
			mapLayer.setImage1(image);
		}
		catch (Exception e)
		{
			System.out.println("Error : OSMLayer.createImage Error");
		}

	}

	//----------------------------------------------------------------------------------------------------------

	public void layoutDelete()
	{
		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;
		mainPanelLineLightColor = null;
		mainPanelLineShadowColor = null;
		image = null;
		imageGraphics = null;
	}

	//----------------------------------------------------------------------------------------------------------

	public class DissolveFilter extends RGBImageFilter
	{

		private int alpha;
		private int redTransparentColor;

		public DissolveFilter(int redTransparentColor)
		{
			// The result depends only on the colour, never on x or y, so RGBImageFilter may filter
			// an indexed image's palette entries instead of each pixel.
			canFilterIndexColorModel = true;
			this.redTransparentColor = redTransparentColor;
		}

		/**
		 * Makes only the exact colour (redTransparentColor, 0, 0) fully transparent and forces
		 * every other pixel opaque, ignoring the incoming alpha. With redTransparentColor 255,
		 * 0x80FF0000 becomes 0x00FF0000 and 0x80FF0001 becomes 0xFFFF0001.
		 */
		public int filterRGB(int x, int y, int rgb)
		{
			DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
			int alpha = cm.getAlpha(rgb);
			int red = cm.getRed(rgb);
			int green = cm.getGreen(rgb);
			int blue = cm.getBlue(rgb);

			if (blue == 0 && red == redTransparentColor && green == 0)
			{
				alpha = 0;
			}
			else
			{
				alpha = 255;
			}

			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}
	}

	//----------------------------------------------------------------------------------------------------------
	private Rectangle selectedRectangle = null;
	public int selectedOSMIDNr = -1;
	private Point selectedOSMDragPos = null;
	public boolean dragging = false;

	//----------------------------------------------------------------------------------------------------------
	//-- MouseListener

	@Override
	public int mousePressed(MouseEvent event, boolean mouseEventCatched)
	{
		// This handler and every other mouse and key handler in this layer do nothing, and the
		// int-returning ones always report 0.
		return 0;
	}

	@Override
	public void mouseReleased(MouseEvent event)
	{

	}

	@Override
	public int mouseClicked(MouseEvent event, boolean mouseEventCatched)
	{
		return 0;
	}

	@Override
	public void mouseMoved(MouseEvent event)
	{

	}

	@Override
	public int mouseDragged(MouseEvent event, boolean mouseEventCatched)
	{
		return 0;
	}

	@Override
	public void mouseEntered(MouseEvent event)
	{

	}

	@Override
	public void mouseExited(MouseEvent event)
	{

	}

	//----------------------------------------------------------------------------------------------------------
	//-- keyListener

	@Override
	public void keyReleased(KeyEvent event)
	{

	}

	@Override
	public void keyPressed(KeyEvent event)
	{

	}

	@Override
	public void keyTyped(KeyEvent event)
	{

	}

	//--------------------------------------------------------------------------------------------------------
	
    public void setScale(double value)
    {
    	// Only stores the value. None of these setters triggers a redraw or changes what
    	// createImage uses.
    	this.scale=value;
    }

	//----------------------------------------------------------------------------------------------------------
	
    private double xOrigo=0;
    private double yOrigo=0;
    
    public void setXOrigo(double value)
    {
    	this.xOrigo=value;
    }
    
    public void setYOrigo(double value)
    {
    	this.yOrigo=value;
    }

	//----------------------------------------------------------------------------------------------------------
    public double getScale() 
    {
		return scale;
	}    
	//----------------------------------------------------------------------------------------------------------
}
