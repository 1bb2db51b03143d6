/*
 * Draws placed objects as icons onto a transparent image and hands that image to a map layer that
 * receives mouse events. gameLoopDo rebuilds the whole image on every call. With the OSM2 module
 * on, it draws the stored objects the current role may see, with the selected object last;
 * otherwise it draws every cell of the object-type matrix. drawObject both records the type in the
 * shared objectTypeIDNrMatrix and paints the icon, first clearing the cell by zeroing alpha
 * through the image's alpha raster. A mouse press while the palette has an object selected queues
 * a request to place that object at the clicked map cell.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.map.MapConstants;
import weldelor.global.object.ObjectData;
import weldelor.global.object.ObjectType;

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

//--------------------------------------------------------------------------------------------------------

public class ObjectLayer extends MapLayerBase implements MapLayerInterface
{
	
	//--------------------------------------------------------------------------------------------------------
	//-- setMapLayerName

	private String mapLayerIDName = "Objects";
	private String name = "Objects";

	private void setMapLayerName(Hashtable configUIHT)
	{
		try
		{
			// A missing key falls back to "Objects". The catch covers a value that is not a
			// String.
			mapLayerIDName = (String) configUIHT.get("weldelor.client.ui.map.layers.Object-MapLayerName");

			if (mapLayerIDName == null)
				mapLayerIDName = "Objects";
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.Object-MapLayerName' in user interface config file.");
		}
	}	
	
	//-----------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------
	//-- Init

	public void doInit()
	{
		// remove layer if it exists
		mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);

		// Any existing layer with this ID was removed just before, so calling doInit again
		// replaces the layer.
		mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false,false,false);
		mapLayer.setMapLayerImplementation(this);
		// Turns on mouse delivery for this layer, which is how mousePressed can place objects.
		mapLayer.setIsMouseListener(true);
 		createImage();
	}

	//----------------------------------------------------------------------------------------------------------

	@Override
	protected void finalize()
	{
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
		// Releases the image first. With mapLayer null afterwards, later rebuilds end in
		// createImage's catch block.
		layoutDelete();
		configUIHT = null;
		mapLayer = null;

		super.disposeObject();
	}

	//----------------------------------------------------------------------------------------------------------
	//-- MapLayer

	private MapLayer mapLayer;
	public BufferedImage image;
	private Graphics imageGraphics;
	private WritableRaster bufferedImageRaster;

	/**
	 * Cleared by createImage but never tested in this class: gameLoopDo rebuilds whatever its
	 * value.
	 */
	private boolean updateImage = false;
	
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

	public void gameLoopDo()
	{
		{
			// Runs on every call regardless of updateImage, so each tick allocates and redraws a
			// full-size image.
			createImage();
		}
	}

	//----------------------------------------------------------------------------------------------------------

	private void createImage()
	{
		updateImage = false;
		try
		{
			// A TYPE_INT_ARGB image starts fully transparent, so pixels without an icon stay
			// transparent. Its alpha raster is what clearArea edits. The size is mapSize cells
			// times mapPosSize pixels, plus one.
			image = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);
			imageGraphics = image.getGraphics();
			bufferedImageRaster = image.getAlphaRaster();

			ObjectData obj = null;
			if(sessionData.getModuleData().useModuleOSM2)
			{
				drawAllObjectsThatSomeVehicleSee();
			}
			else
			{
			// The matrix is walked 1-based up to mapSize inclusive, so it must be at least
			// (width+1) by (height+1); index 0 is never drawn.
			for (int x = 1; x <= mapSize.width; x++)
			{
				for (int y = 1; y <= mapSize.height; y++)
				{
					drawObject(sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y], new Point(x, y));
				}
			}
			}
			// Skipped if an exception escapes the drawing above. drawObject catches its own
			// errors, so one failing icon does not stop the rest.
			mapLayer.setImage1(image);
		}
		catch (Exception e)
		{
			System.out.println("Error : Matrix.createMatrixImage Error");
		}
	}

	//----------------------------------------------------------------------------------------------------------

	public void layoutDelete()
	{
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
			canFilterIndexColorModel = true;
			this.redTransparentColor = redTransparentColor;
		}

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
	//-- MouseListener

	@Override
	public int mousePressed(MouseEvent event, boolean mouseEventCatched)
	{
		// Acts only while the palette has an object selected. The pixel is turned into a map cell,
		// a set-object request is queued and 1 is returned, but nothing is drawn here. Otherwise
		// it returns 0.
		if (mgrs.getUI2DMgr().getMapPaletteData().isObjectSelected())
		{
			Point point = mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(event.getPoint());
			mgrs.getObjectMgrClient().uiEvent_InsertInQueue_SetObjectCalledByClient(mgrs.getUI2DMgr().getMapPaletteData().getSelectedObject(), point);
			return 1;
		}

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
		// The key code and modifiers are read but not acted on, here and in keyTyped.
		int keyCode = event.getKeyCode();
		int modifiers = event.getModifiers();
	}

	@Override
	public void keyTyped(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		int modifiers = event.getModifiers();
	}

	//----------------------------------------------------------------------------------------------------------

	public void drawObject(int objectTypeIdNr, Point pos)
	{
		try
		{
			ObjectType objectType = sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(objectTypeIdNr);
			// The type is written into the shared matrix before drawing, so the matrix follows
			// whatever was last drawn, including 0 for an emptied cell.
			sessionData.getObjectDataStorage().objectTypeIDNrMatrix[pos.x][pos.y] = objectTypeIdNr;
			if(sessionData.getModuleData().useModuleOSM2)
			{
				sessionData.getObjectDataStorage().objectTypeIDNrMatrix[pos.x][pos.y] = objectTypeIdNr;
				double x=0;
				double y=0;
				
				// On a square grid the icon is centred on its cell. segment/2*(2*pos-1) equals
				// segment*(pos-0.5), the centre of a 1-based cell, which is then shifted by the
				// window adjust and by half the icon size. For example, segment 20, pos.x 3,
				// adjust 10 and size 16 give 10*5-10-8 = 32.
				if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE)
				{
					double windowSegmentX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentX(); 
					// Pixels for a whole segment
					double windowAdjustX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustX(); 
	    			
					// Where in size to start to draw/pange in pixels
					double windowSegmentY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentY(); 
					// Pixels for a whole segment
					double windowAdjustY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustY(); 						
					// Where in size to start to draw/pange in pixels
	    			x=windowSegmentX/2*(2*pos.x-1)-windowAdjustX-objectType.size/2;
	    			y=windowSegmentY/2*(2*pos.y-1)-windowAdjustY-objectType.size/2;
	    		}
				// No position is computed for a hexagon grid, so x and y stay 0 there.
				if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON)
				{
				
				}
				if (objectTypeIdNr != 0)
				{
					//if user has manually placed an object or not
					if(sessionData.getObjectDataStorage() == null)
					{
						
					}
					try
					{
						// The cell is cleared before drawing, so a replaced icon leaves no
						// remnant; type 0 only clears.
						unDrawObject(pos.x,pos.y);
						imageGraphics.drawImage(objectType.image, (int)x, (int)y, null);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					unDrawObject(pos.x,pos.y);
				}				
			}
			else
			{
				sessionData.getObjectDataStorage().objectTypeIDNrMatrix[pos.x][pos.y] = objectTypeIdNr;
				// Without OSM2 the pixel position comes from the map manager's zero-at-top
				// conversion, again offset by half the icon size to centre it.
				Point point = mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(pos.x, pos.y);
				int x = point.x - objectType.size / 2;
				int y = point.y - objectType.size / 2;

				if (objectTypeIdNr != 0)
				{
					//if user has manually placed an object or not
					if(sessionData.getObjectDataStorage() == null)
					{
						
					}
					try
					{
						unDrawObject(pos.x,pos.y);
						imageGraphics.drawImage(objectType.image, x, y, null);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					unDrawObject(pos.x,pos.y);
				}
			}
		 }	
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//----------------------------------------------------------------------------------------------------------

	public void unDrawObject(Point pos)
	{
		unDrawObject(pos.x, pos.y);
	}
	//----------------------------------------------------------------------------------------------------------

	public void unDrawObject(int x, int y)
	{
		// The cell's pixel rectangle is turned into exclusive end corners. A rectangle at (40,60)
		// of 20 by 20 clears x 40..59 and y 60..79.
		Rectangle imageRectangle = mgrs.getMapMgr().getPixelCoordinateAreaZeroAtTopFromMapCoordinate(x, y);

		clearArea(imageRectangle.x, imageRectangle.y, imageRectangle.width + imageRectangle.x, imageRectangle.height + imageRectangle.y);
	}

	//----------------------------------------------------------------------------------------------------------

	private void clearArea(int areaX1, int areaY1, int areaX2, int areaY2)
	{
		// getAlphaRaster of an ARGB image holds just the alpha band, so array[0] is alpha, and
		// multiplying it by 0 makes the pixel fully transparent while its colour bits stay. The
		// array is passed back in, so every pixel reuses it. A rectangle reaching outside the
		// image throws, and drawObject's catch reports it.
		double array[] = null;
		for (int x = areaX1; x < areaX2; x++)
		{
			for (int y = areaY1; y < areaY2; y++)
			{
				array = bufferedImageRaster.getPixel(x, y, array);

				array[0] *= 0.0d;

				bufferedImageRaster.setPixel(x, y, array);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------

	private void drawAllObjectsThatSomeVehicleSee()
	{
		// Every object except the selected one is drawn first. The selected object is drawn
		// afterwards so it lands on top.
		for(int i=0; i<sessionData.getObjectDataStorage().size(); i++)
		{
			ObjectData objectData = (ObjectData)sessionData.getObjectDataStorage().elementAt(i);
			
			if(objectData != mgrs.getObjectMgrClient().getSelectedObject())
			{
					drawObjectIfSomeVehicleSee(objectData);
						//if some of my vehicle sees them
			}
		}
		// The selected object is drawn only when a vehicle manager exists and a vehicle is
		// selected (index above -1); otherwise it is left out of this pass.
		if(mgrs.getVehicleMoveClientMgr() != null && mgrs.getVehicleMoveClientMgr().getSelectedVehicle() > -1)
		{
			ObjectData objectData = mgrs.getObjectMgrClient().getSelectedObject();
			if(objectData != null)
			{
				drawObjectIfSomeVehicleSee(objectData);
					//if some of my vehicle sees them
			}		
		}
	}
	
	//----------------------------------------------------------------------------------------------------------

	private void drawObjectIfSomeVehicleSee(ObjectData objectData)
	{	
		// With no role data, or with a role that sees all objects, the object is drawn. Otherwise
		// the vehicle manager decides from the object and its type.
		if(sessionData.getRoleData()==null)
		{
			drawObjectOSM(objectData);
		}
		else if(sessionData.getRoleData()!=null && sessionData.getRoleData().getSeeAllObjects()==true)
		{
			drawObjectOSM(objectData);
		}
		else
		{
			ObjectType objectType = sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(objectData.typeIDNr);
				
			if(mgrs.getVehicleMgr().isObjectVisibleForThisRole(objectData, objectType))
			{
				drawObjectOSM(objectData);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------
	
	private void drawObjectOSM(ObjectData objectData)
	{
			// Goes through drawObject, so drawing also writes the object's type into the matrix at
			// its position.
			drawObject(objectData.typeIDNr, objectData.getPos());
	}
	
	//----------------------------------------------------------------------------------------------------------
}
