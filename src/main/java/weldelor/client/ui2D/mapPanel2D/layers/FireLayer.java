package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;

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

public class FireLayer  extends MapLayerBase implements MapLayerInterface
{
	//name of the map layer
	private String mapLayerIDName = "Fire";
	private String name = "Fire";
	
	/*--------------------------------------------------------------
	Map layer references
	--------------------------------------------------------------*/
	//The map layer in witch the image is used
	private MapLayer mapLayer;
	
	
	private void setMapLayerName(Hashtable configUIHT)
	{
		//Get the name of the layer.
		try
		{
			mapLayerIDName = (String) configUIHT.get("weldelor.client.ui.map.layers.Fire-MapLayerName");
			if (mapLayerIDName == null)
			{
				mapLayerIDName = "Fire";
			}
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.Fire-MapLayerName' in user interface config file.");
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
		mapLayer.setMapLayerImplementation(this);			
		// Needed so presses reach mousePressed, which is how new fires are placed.
		mapLayer.setIsMouseListener(true);
		
		//create image
		createImage();
		
	}
	
	
	
	/*--------------------------------------------------------------
	Finalize.
	--------------------------------------------------------------*/
	protected void finalize()
	{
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
	 * Clears the image first, then this layer's references, and calls the base class last.
	 */
	protected void disposeObject()
	{
		layoutDelete();
		
		configUIHT = null;
		
		mapLayer = null;
		
		super.disposeObject();
	}
	
	
	
	/*--------------------------------------------------------------
	Update image.
	--------------------------------------------------------------*/
	//indicate if object whould recreate the map matrix image at the next game loop.
	private boolean updateImage = false;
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
		// A rebuild wipes all fires drawn since the last build.
		if (updateImage == true)
		{
			//Do it again
			createImage();
		}
	}
	

	
	/*--------------------------------------------------------------
	Main fire image.
	--------------------------------------------------------------*/
	//The main image
	public BufferedImage image;
	//the main image graphics
	private Graphics imageGraphics;
	
	//create the main fire image
	private void createImage()
	{	
		//don't create it again if it gets called meantime
		updateImage = false;
		
		// The old image is replaced by a new, fully transparent one, so every fire drawn so far
		// disappears on a rebuild. If anything throws, the error is printed and the layer keeps
		// its previous image.
		try
		{	
			//make new buffered image
			image = new BufferedImage(mapSize.width*mapPosSize.intValue()+1, mapSize.height*mapPosSize.intValue()+1, BufferedImage.TYPE_INT_ARGB);
			
			//get the graphics
			imageGraphics = image.getGraphics();
			
			//get the alpha raster
			bufferedImageRaster = image.getAlphaRaster();
			
			// Handing the image to the layer comes last, so any earlier failure leaves the layer's
			// image as it was. doInit must create mapLayer before this runs.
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
		image = null;
		imageGraphics = null;
	}
	
	
	
	
	
	
	
	
	
	
	
	public class DissolveFilter extends RGBImageFilter
	{
		private int alpha;
		private int redTransparentColor;


	   /**
	    * filterRGB never reads x or y, which is what allows the filter to work on a colour map
	    * instead of on pixels.
	    */
	   public DissolveFilter(int redTransparentColor)
		{
			//the filter may also be applied to the color map of indexed images
			canFilterIndexColorModel = true;
			this.redTransparentColor = redTransparentColor;
	   }
	   
	   /**
	    * Pixels that are exactly (redTransparentColor, 0, 0) become fully transparent and all
	    * others fully opaque, and the incoming alpha is ignored. With redTransparentColor 255,
	    * 0x80FF0000 becomes 0x00FF0000 and 0x80FE0000 becomes 0xFFFE0000.
	    */
	   public int filterRGB(int x, int y, int rgb)
		{
			//Get the color model of the image (should be the default one)
			DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();

			//extract alpha channel information
			int a = cm.getAlpha(rgb);
			int r = cm.getRed(rgb);
			int g = cm.getGreen(rgb);
			int b = cm.getBlue(rgb);

			if (b==0 && r==redTransparentColor && g==0)
				a = 0;
			else
				a = 255;

			rgb = a<<24 | r << 16 | g <<8 | b;
			return rgb;
		}
	}
	
	
	
	
	private WritableRaster bufferedImageRaster;

	/*--------------------------------------------------------------
	Mouse pressed.
	--------------------------------------------------------------*/	
	public int mousePressed(MouseEvent event, boolean mouseEventCatched)
	{
		
		// A fire is only requested while the palette has fire status selected. It is queued with
		// the fire manager, not drawn here, and 0 is returned whether or not anything was queued.
		if (mgrs.getUI2DMgr().getMapPaletteData().isFireStatusSelected())
		{
			//map position for new fire
			Point point = mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(event.getPoint());
			//Insert in queue
			mgrs.getFireMgrClient().uiEvent_InsertInQueue_SetFireCalledByClient(mgrs.getUI2DMgr().getMapPaletteData().getSelectedFire(),point);
		}
		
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
		int keyCode = event.getKeyCode();
		int modifiers = event.getModifiers();
	}
	public void keyTyped(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		int modifiers = event.getModifiers();
	}



	/*--------------------------------------------------------------
	Draw fire.
	--------------------------------------------------------------*/	
	public void drawFire(int fireStateIdNr, Point pos)
	{
		//Set the fire on the postion pos of the fireStateIDnr (contains information witch image to select)
		
		Point point = mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(pos.x,pos.y);
		// The returned point is moved left and up by half a position size, then one pixel back.
		// With a position size of 30, a point of (300,150) puts the fire image's corner at
		// (286,136).
		int px = point.x-(mgrs.getMapMgr().getCurrentMap().getPosSize())/2+1;
		int py = point.y-(mgrs.getMapMgr().getCurrentMap().getPosSize())/2+1;

		//clear the transparent area below the new image
		Rectangle imageRectangle = mgrs.getMapMgr().getPixelCoordinateAreaZeroAtTopFromMapCoordinate(pos);
		// The old alpha under this position is wiped first so that transparent pixels in the new
		// fire image do not let the previous fire show through. The far edges are exclusive
		// bounds. This needs createImage to have run; after layoutDelete, imageGraphics is null.
		clearArea(imageRectangle.x, imageRectangle.y, imageRectangle.width+imageRectangle.x, imageRectangle.height+imageRectangle.y);

		//draw the image on the position px and py.
		imageGraphics.drawImage(sessionData.getFireStateTypeStorage().getFireStateWithIDNr(fireStateIdNr).image, px, py, null);
	}
	
	
	
	
	/**
	 * Sets alpha to zero for every pixel with areaX1 <= x < areaX2 and areaY1 <= y < areaY2, and
	 * an empty or inverted range does nothing. The colour bands stay but the pixels become
	 * invisible. The alpha raster has a single band, so array[0] is the alpha value. Coordinates
	 * outside the image make the raster throw.
	 */
	private void clearArea(int areaX1, int areaY1, int areaX2, int areaY2)
	{
		//Clear the alpha of the area x1,y1 to x2,y2
		
		
		double[] array = null;
		
		//the pixed position x
		for (int x = areaX1; x < areaX2; x++)
		{
			//the pixed position y
			for (int y = areaY1; y < areaY2; y++)
			{	
				//Get the pixel alpha value
				array = bufferedImageRaster.getPixel(x, y, array);
				
				//clear the alpha value
				array[0] = array[0] * 0;
				
				//Set the pixel alpha value
				bufferedImageRaster.setPixel(x, y, array);
			}
		}
	}
	

	
	
}
