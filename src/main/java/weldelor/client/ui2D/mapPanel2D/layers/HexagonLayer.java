/*
 * Draws a hexagon grid onto a transparent ARGB image the size of the map and hands that image to a
 * map layer made through the panel manager. doInit removes any layer with the same id, creates and
 * registers a new one, then calls createImage. gameLoopDo runs createImage again whenever the
 * updateImage flag is set, and createImage clears that flag first. The line-color fields only
 * decide whether the grid is drawn; the stroke color comes from the current map's bold grid color.
 * The mouse and key handlers take no action on their events.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public class HexagonLayer extends MapLayerBase implements MapLayerInterface
{
	
	//The map matrix line color
	private Color mapMatrixLineColor = Color.white;
	/**
	 * Stores the color as given; passing null makes createImage skip the bold branch and fall
	 * through to the thin-line check.
	 */
	public void setMapMatrixLineColor(Color mapMatrixLineColor)
	{
		this.mapMatrixLineColor = mapMatrixLineColor;
	}
	/**
	 * Color.decode accepts decimal, "0x"/"#" hex or leading-zero octal text; a null or malformed
	 * string throws, the exception is swallowed and the previous color stays.
	 */
	public void setMapMatrixLineColor(String colorSt)
	{
		try
		{	
			mapMatrixLineColor = Color.decode(colorSt);
		}
		catch (Exception e)
		{
			
		}
	}
	/**
	 * A missing key yields null, which the String overload rejects silently, so the color is left
	 * unchanged.
	 */
	public void setMatrixLineColor(Hashtable ht)
	{
		try
		{	
			setMapMatrixLineColor((String) ht.get("MatrixLineColor"));
		}
		catch (Exception e)
		{
			
		}
	}
	public Color getMapMatrixLineColor()
	{
		return mapMatrixLineColor;
	}
	//The map matrix thin line color
	private Color mapMatrixThinLineColor;

	public void setMapMatrixThinLineColor(Color mapMatrixThinLineColor)
	{
		this.mapMatrixThinLineColor = mapMatrixThinLineColor;
	}
	/**
	 * The cast to String is what picks the decoding overload; Hashtable.get returns Object, which
	 * neither overload accepts.
	 */
	public void setMatrixThinLineColor(Hashtable ht)
	{
		try
		{	
			setMapMatrixThinLineColor((String) ht.get("MatrixThinLineColor"));
		}
		catch (Exception e)
		{
			
		}
	}
	public void setMapMatrixThinLineColor(String colorSt)
	{
		try
		{	
			mapMatrixThinLineColor = Color.decode(colorSt);
		}
		catch (Exception e)
		{
			
		}
	}
	public Color getMapMatrixThinLineColor()
	{
		return mapMatrixThinLineColor;
	}
	
	
	
	//indicate if a matrix has to be drawn
	private boolean useMatrix;
	public void setUseMatrix(boolean useMatrix)
	{
		this.useMatrix = useMatrix;
	}
	/**
	 * Starts from false so a missing key (null, whose equalsIgnoreCase call throws and is caught)
	 * or any text other than "true" in any case leaves the flag off.
	 */
	private void setUseMatrix(Hashtable ht)
	{
		useMatrix= false;
		try
		{	
			if (((String) ht.get("UseMatrix")).equalsIgnoreCase("true"))
			{
				useMatrix= true;
			}
		}
		catch (Exception e)
		{
			
		}
	}
	public boolean getUseMatrix()
	{
		return useMatrix;
	}
	
	
	
	
	
	//name of the map layer
	private String mapLayerIDName = "HexagonGrid";
	private String name = "HexagonGrid";
	
	
	/**
	 * A missing key falls back to "ArrayLines", not to the field's initial "HexagonGrid"; a
	 * non-String value throws ClassCastException, which only prints a message and leaves the
	 * earlier name.
	 */
	private void setMapLayerName(Hashtable configUIHT)
	{
		//Get the name of the layer.
		try
		{
			mapLayerIDName = (String) configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
			if (mapLayerIDName == null)
			{
				mapLayerIDName = "ArrayLines";
			}
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
		}
	}

	
	
	
	/*--------------------------------------------------------------
	Init.
	--------------------------------------------------------------*/
	public void doInit()
	{
		//if one exist remove it
		mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
		
		//Create a map layer
		//Make the map layer.
		mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, (MapLayerInterface) this, false, false, false);
		// The layer must exist before createImage runs, because createImage ends by calling
		// mapLayer.setImage1; with mapLayer still null that call would throw and only print the
		// error message.
		mapLayer.setMapLayerImplementation(this);			
		
		//create image
		createImage();
		
	}
	
	
	
	/*--------------------------------------------------------------
	Finalize.
	--------------------------------------------------------------*/
	protected void finalize()
	{
		// Routes to the same cleanup as dispose, so the cleanup can run twice for one object; each
		// step only nulls references, so repeating it does no harm.
		disposeObject();
	}
	
	
	
	/*--------------------------------------------------------------
	Dispose.
	--------------------------------------------------------------*/
	public void dispose()
	{
		disposeObject();
	} 
	
	/**
	 * Clears this class's image, graphics and color references first, then drops the config table
	 * and layer references, and calls the superclass cleanup last.
	 */
	protected void disposeObject()
	{
		layoutDelete();
		
		configUIHT = null;
		
		mapLayer = null;
		
		super.disposeObject();
	}
	
	
	/*--------------------------------------------------------------
	Properties
	--------------------------------------------------------------*/
	private Font mainFont = null;
	private Color mainBackGroundColor;
	private Color mainForeGroundColor;
	private Color mainPanelLineLightColor;
	private Color mainPanelLineShadowColor;
	
	
	private void setMainFont(Hashtable configUIHT)
	{
		//Set the main font of the ui.
		try
		{
			// A missing or non-numeric "MainFontSize" throws NumberFormatException while parsing
			// the size, which is caught, so mainFont keeps its earlier value.
			mainFont = new Font((String) configUIHT.get("MainFontName"), Font.PLAIN, new Integer((String) configUIHT.get("MainFontSize")).intValue());
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'.");
		}
	}
	private void setMainBackGroundColor(Hashtable configUIHT)
	{
		//Get the main background color.
		try
		{
			// A malformed value throws NumberFormatException and reaches the first catch; a
			// missing key passes null to Color.decode, whose NullPointerException reaches the
			// second catch. In both cases the field keeps its value.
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
	private void setMainForeGroundColor(Hashtable configUIHT)
	{
		//Get the main foreground color.
		try
		{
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
	private void setMainPanelLineLightColor(Hashtable configUIHT)
	{
		//Get the main panel line light color.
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
	private void setMainPanelLineShadowColor(Hashtable configUIHT)
	{
		//Get the main panel line shadow color.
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
	
	/*--------------------------------------------------------------
	Construct size data.
	--------------------------------------------------------------*/
	public int normalLineStepSize = 5;
	
	
	/*--------------------------------------------------------------
	Map layer references
	--------------------------------------------------------------*/
	//The map layer in witch the image is used
	private MapLayer mapLayer;
	
	
	
	
	/*--------------------------------------------------------------
	Update image.
	--------------------------------------------------------------*/
	//indicate if object whould recreate the map matrix image at the next game loop.
	private boolean updateImage = false;
	/**
	 * Only sets a flag; the image is rebuilt on the next gameLoopDo call, not here.
	 */
	public void setUpdateImage(boolean updateImage)
	{
		this.updateImage = updateImage;
	}
	public boolean getUpdateImage()
	{
		return updateImage;
	}
	
	
	
	/*--------------------------------------------------------------
	Game loop do.
	--------------------------------------------------------------*/
	public void gameLoopDo()
	{
		// Checked once per game loop; createImage resets the flag, so one request gives one
		// rebuild.
		if (updateImage == true)
		{
			//Do it again
			createImage();
		}
	}
	
	

	/*--------------------------------------------------------------
	Main matrix image.
	--------------------------------------------------------------*/
	//The main image
	public BufferedImage image;
	//the main image graphics
	private Graphics imageGraphics;
	
	//create the main matrix image
	private void createImage()
	{	
		//don't create it again if it gets called meantime
		updateImage = false;
		
		// The image is one pixel wider and taller than positions times pixel size, e.g. 20
		// positions of 30 px give 601 px, so lines on the far edge still land inside it. Any
		// exception in the block only prints a message.
		try
		{	
			//make new buffered image
			image = new BufferedImage(mapSize.width*mapPosSize.intValue()+1, mapSize.height*mapPosSize.intValue()+1, BufferedImage.TYPE_INT_ARGB);
			if (image != null) {};
			
			//get the graphics
			imageGraphics = image.getGraphics();
			
			//get the alpha raster
			bufferedImageRaster = image.getAlphaRaster();
			
			
			if (mapMatrixLineColor != null) {};
			if (mapMatrixThinLineColor != null) {};

			
			//--------------------------------------------------------
			//------------------- Create the layout ------------------
			//--------------------------------------------------------

			int y, x;
			
						int x1,x2,x3,x4,x5,x6,x7,y1,y2,y3,y4,y5,y6,y7;
						
						// Worked example with a position size of 30: hexSize = (int)(30 / 1.5) =
						// 20, the side length of a regular hexagon.
						int hexSize = 	(int)(mapPosSize.intValue() / 1.5);
						// Half the side, 10 in the example, is the horizontal offset of each
						// slanted edge.
						int hexSizeX =	hexSize/2;
						// Height of a slanted edge, sqrt(20*20 - 10*10) = 17.32, truncated to 17;
						// two of these make one hexagon's full height, 34.
						int hexSizeY =	(int)Math.sqrt(hexSize*hexSize-hexSizeX*hexSizeX);
						
						mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor();
	
						
						//set bold color
						imageGraphics.setColor(mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor());
						
				    	
							
						
				 //Bold map matrix lines.
				if(mapMatrixLineColor!=null)
				{	
					// Rows step down by a full hexagon height (34 in the example) and cover the
					// current map's height in pixels.
					for (y=0; y<(mgrs.getMapMgr().getCurrentMap().getSize().height*mapPosSize.intValue()); y=y+(hexSizeY*2))
					{
					   
				        // Columns step by 10+10+20+20 = 60 in the example: one hexagon's full
				        // width plus the side length of the gap hexagon formed between two
				        // neighbours.
				        for(x=0; x<(mgrs.getMapMgr().getCurrentMap().getSize().width*mapPosSize.intValue()); x=x+hexSizeX+hexSizeX+hexSize+hexSize)
						{
						   	// Vertices of one hexagon for x=0, y=0 in the example: top edge
						   	// (10,0)-(30,0), left vertex (0,17), right vertex (40,17), bottom edge
						   	// (10,34)-(30,34), and x7 = 60, the left vertex of the next column's
						   	// hexagon.
						   	x1 = x + (hexSizeX);    y1=y;
						   	x2 = x1 + (hexSize);    y2=y1;
						   	x3 = x1 - (hexSizeX);   y3=y1+(hexSizeY);
						   	x4 = x2 + (hexSizeX);   y4=y1+(hexSizeY);
						   	x5 = x3 + (hexSizeX);   y5=y3+(hexSizeY);
						   	x6 = x4 - (hexSizeX);   y6=y4+(hexSizeY);
						   	x7 = x4 + (hexSize);    y7=y4;
		
						   	// Six edges close the hexagon: top, upper-left, upper-right,
						   	// lower-left, lower-right, then bottom.
						   	imageGraphics.drawLine(x1, y1, x2, y2);
						   	imageGraphics.drawLine(x1, y1, x3, y3);
						   	imageGraphics.drawLine(x2, y2, x4, y4);
						   	imageGraphics.drawLine(x3, y3, x5, y5);
						   	imageGraphics.drawLine(x4, y4, x6, y6);
						   	imageGraphics.drawLine(x5, y5, x6, y6);
						   	// Horizontal segment from this hexagon's right vertex (40,17) to the
						   	// next one's left vertex (60,17); it becomes the shared edge of the
						   	// hexagon that fills the gap between them.
						   	imageGraphics.drawLine(x4, y4, x7, y7);
				
				
						}
					} 
			    }
			    
			    
			    
			    else if(mapMatrixThinLineColor!=null)
				{	
					// Same outline as the bold branch, reached only when the bold color is null
					// and the thin color is set.
					for (y=0; y<(mgrs.getMapMgr().getCurrentMap().getSize().height*mapPosSize.intValue()); y=y+(hexSizeY*2))
					{
					   
				        for(x=0; x<(mgrs.getMapMgr().getCurrentMap().getSize().width*mapPosSize.intValue()); x=x+hexSizeX+hexSizeX+hexSize+hexSize)
						{
						   	x1 = x + (hexSizeX);    y1=y;
						   	x2 = x1 + (hexSize);    y2=y1;
						   	x3 = x1 - (hexSizeX);   y3=y1+(hexSizeY);
						   	x4 = x2 + (hexSizeX);   y4=y1+(hexSizeY);
						   	x5 = x3 + (hexSizeX);   y5=y3+(hexSizeY);
						   	x6 = x4 - (hexSizeX);   y6=y4+(hexSizeY);
						   	x7 = x4 + (hexSize);    y7=y4;
		
						   	imageGraphics.drawLine(x1, y1, x2, y2);
						   	imageGraphics.drawLine(x1, y1, x3, y3);
						   	imageGraphics.drawLine(x2, y2, x4, y4);
						   	imageGraphics.drawLine(x3, y3, x5, y5);
						   	imageGraphics.drawLine(x4, y4, x6, y6);
						   	imageGraphics.drawLine(x5, y5, x6, y6);
						   	imageGraphics.drawLine(x4, y4, x7, y7);
				
				
						}
					} 
			    }
			// End Thin Array Lines...
			imageGraphics.dispose();
			if (image != null) {};
			// The finished image goes to the layer only after drawing; if anything above threw,
			// this call is skipped and the layer keeps its earlier image.
			mapLayer.setImage1(image);
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.createMatrixImage Error");
		}
	}
	
	
	
	/*--------------------------------------------------------------
	Delete used layout items used in the screen
	--------------------------------------------------------------*/
	public void layoutDelete()
	{
		
		// Drops the font and the colors read from config as well as the image, so the setMain*
		// readers must run again before these fields hold values.
		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;
		mainPanelLineLightColor = null;
		mainPanelLineShadowColor = null;
		
		image = null;
		imageGraphics = null;
	}
	
	
	/**
	 * RGB filter that makes every pixel whose color is exactly red = redTransparentColor, green 0,
	 * blue 0 fully transparent and all other pixels fully opaque, keeping their color channels.
	 */
	public class DissolveFilter extends RGBImageFilter
	{
		private int alpha;
		private int redTransparentColor;


	   /**
	    * canFilterIndexColorModel lets the filter run once over an indexed image's palette instead
	    * of per pixel; that gives the same result because filterRGB does not depend on x or y.
	    */
	   public DissolveFilter(int redTransparentColor)
		{
			//the filter may also be applied to the color map of indexed images
			canFilterIndexColorModel = true;
			this.redTransparentColor = redTransparentColor;
	   }
	   
	   public int filterRGB(int x, int y, int rgb)
		{
			//Get the color model of the image (should be the default one)
			DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();

			//extract alpha channel information
			int a = cm.getAlpha(rgb);
			int r = cm.getRed(rgb);
			int g = cm.getGreen(rgb);
			int b = cm.getBlue(rgb);

			// With redTransparentColor 255, the pixel 0xFFFF0000 matches and becomes 0x00FF0000,
			// while 0x80102030 does not match and becomes 0xFF102030.
			if (b==0 && r==redTransparentColor && g==0)
				a = 0;
			else
				a = 255;

			// a<<24 with a = 255 sets the sign bit, giving a negative int, which is the normal
			// packed ARGB form.
			rgb = a<<24 | r << 16 | g <<8 | b;
			return rgb;
		}
	}
	
	
	/**
	 * Alpha channel of the current image, replaced each time createImage builds a new image.
	 */
	private WritableRaster bufferedImageRaster;
	
	
	/*--------------------------------------------------------------
	Mouse pressed.
	--------------------------------------------------------------*/	
	public int mousePressed(MouseEvent event, boolean mouseEventCatched)
	{
		
		// The press is not handled; 0 is returned whatever mouseEventCatched is.
		return 0;
	}
	/*--------------------------------------------------------------
	Mouse released.
	--------------------------------------------------------------*/	
	public void mouseReleased(MouseEvent event)
	{
	}
	/*--------------------------------------------------------------
	Mouse clicked.
	--------------------------------------------------------------*/	
	public int mouseClicked(MouseEvent event, boolean mouseEventCatched)
	{
		return 0;
	}
	/*--------------------------------------------------------------
	Mouse moved.
	--------------------------------------------------------------*/	
	public void mouseMoved(MouseEvent event)
	{
	}
	/*--------------------------------------------------------------
	Mouse dragged.
	--------------------------------------------------------------*/	
	public int mouseDragged(MouseEvent event, boolean mouseEventCatched)
	{
		return 0;
	}
	/*--------------------------------------------------------------
	Mouse entered.
	--------------------------------------------------------------*/	
	public void mouseEntered(MouseEvent event)
	{
	}
	/*--------------------------------------------------------------
	Mouse exited.
	--------------------------------------------------------------*/	
	public void mouseExited(MouseEvent event)
	{
	}

	/*--------------------------------------------------------------
	Key released
	--------------------------------------------------------------*/	
	public void keyReleased(KeyEvent event)
	{
	}
	/*--------------------------------------------------------------
	Key pressed.
	--------------------------------------------------------------*/	
	public void keyPressed(KeyEvent event)
	{
		// The key code and modifiers are read into locals, but no action follows.
		int keyCode = event.getKeyCode();
		int modifiers = event.getModifiers();

	}
	/**
	 * For key-typed events getKeyCode returns VK_UNDEFINED, so keyCode here does not name the key.
	 */
	public void keyTyped(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		int modifiers = event.getModifiers();
	}
	
}
