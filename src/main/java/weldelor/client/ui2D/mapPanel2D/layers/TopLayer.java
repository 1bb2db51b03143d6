/*
 * Registers a top map layer with the panel manager and backs it with a transparent ARGB image
 * sized to the map grid. doInit creates the layer with this object as its implementation, then
 * allocates the image and hands it to the layer, so the layer must exist before createImage runs.
 * The unit-radius graphics and raster share the main image's objects rather than owning their own.
 * A nested filter turns one exact red into full transparency. Mouse handlers return 0 or do
 * nothing.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public class TopLayer extends MapLayerBase implements MapLayerInterface
{

	private String mapLayerIDName = "Top";
	private String name = "Top";

	private MapLayer mapLayer;

	public BufferedImage image;
	public Graphics imageGraphics;
	private WritableRaster bufferedImageRaster;
	public Graphics imageUnitRadiusGraphics;
	private BufferedImage bufferedUnitRadiusImage;
	private WritableRaster bufferedUnitRadiusImageRaster;



	// Access
	private void setMapLayerName(Hashtable configUIHT)
	{
		try
		{
			// A null lookup falls back to "Top"; an exception prints a message and keeps the
			// previous value.
			mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.Fire-MapLayerName");
			if(mapLayerIDName == null)
			{
				mapLayerIDName = "Top";
			}
		}catch(Exception e)
		{
			System.out.println("Error : Matrix.setMapLayerName Unable to get variable \'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName\' in user interface config file.");
		}
	}

	// do

	public void doInit()
	{


		// Any layer already under this ID name is removed before the new one is created.
		mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
		mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, false);
		mapLayer.setMapLayerImplementation( this);
		mapLayer.setIsMouseListener(true);
		// createImage passes the image to mapLayer, so it has to follow the layer's creation.
		createImage();
	}

	/**
	 * Both finalization and dispose run disposeObject, so it can run twice for one object.
	 */
	protected void finalize()
	{
		this.disposeObject();
	}

	public void dispose()
	{
		this.disposeObject();
	}

	protected void disposeObject()
	{
		this.layoutDelete();
		configUIHT = null;
		mapLayer = null;
		super.disposeObject();
	}

	/**
	 * Set by callers and cleared by each createImage; this class only stores and returns it.
	 */
	private boolean updateImage = false;
	public void setUpdateImage(boolean b)
	{
		updateImage = b;
	}

	public boolean getUpdateImage()
	{
		return updateImage;
	}

	public void gameLoopDo()
	{
	}





	public void createImage()
	{
		updateImage = false;
		try
		{
			// One pixel per position unit per cell, plus one; 40 cells of 16 units gives 641
			// pixels. A new TYPE_INT_ARGB image starts fully transparent.
			image = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1 , mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);
			imageGraphics = image.getGraphics();
			bufferedImageRaster = image.getAlphaRaster();
			// These aliases mean drawing through the unit-radius graphics lands on the same image.
			imageUnitRadiusGraphics = imageGraphics;
			bufferedUnitRadiusImageRaster = bufferedImageRaster;
			mapLayer.setImage1(image);
		}catch(Exception e)
		{
			System.out.println("Error : Matrix.createMatrixImage Error");
		}
	}

	// delete

	public void layoutDelete()
	{

		// Only image and imageGraphics are cleared; the raster and alias fields keep their
		// references.
		image = null;
		imageGraphics = null;

	}

	public class DissolveFilter extends RGBImageFilter
	{
		private int alpha;
		private int redTransparentColor;

		public DissolveFilter(int redTransparentColor)
		{
			// Indexed palettes can be filtered because the result depends only on the colour, not
			// on x or y.
			canFilterIndexColorModel = true;
			this.redTransparentColor = redTransparentColor;
		}

		public int filterRGB(int x, int y, int rgb)
		{
			DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();
			int alpha = cm.getAlpha(rgb);

			int red = cm.getRed(rgb);
			int green = cm.getGreen(rgb);
			int blue = cm.getBlue(rgb);

			// Pixels of exactly the transparent red become fully transparent, all others opaque
			if(blue == 0 && red == redTransparentColor && green == 0)
			{
				alpha = 0;
			}else
			{
				alpha = 255;

			}
			// With redTransparentColor 255, 0x80FF0000 becomes 0x00FF0000, while 0x40FF0100 has
			// green 1 and becomes 0xFFFF0100.
			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}
	}



	// interface events

	public int mousePressed(java.awt.event.MouseEvent event, boolean mouseEventCatched)
	{
		return 0;
	}

	public void mouseReleased(java.awt.event.MouseEvent event)
	{
	}


	public void mouseClicked(java.awt.event.MouseEvent event)
	{
	}

	public int mouseClicked(java.awt.event.MouseEvent event, boolean mouseEventCatched)
	{
		return 0;

	}

	public void mouseMoved(java.awt.event.MouseEvent event)
	{


	}


	public int mouseDragged(java.awt.event.MouseEvent event, boolean mouseEventCatched)
	{
		return 0;

	}


	public void mouseEntered(java.awt.event.MouseEvent event)
	{
	}

	public void mouseExited(java.awt.event.MouseEvent event)
	{


	}

	public void keyReleased(java.awt.event.KeyEvent event)
	{
	}

	public void keyPressed(java.awt.event.KeyEvent event)
	{
		int k = event.getKeyCode();
		int m = event.getModifiers();

	}

	public void keyTyped(java.awt.event.KeyEvent event)
	{

		int k = event.getKeyCode();
		int m = event.getModifiers();

	}

}
