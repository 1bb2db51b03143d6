/*
 * Keeps a transparent ARGB overlay image for the 2D map panel and paints unit position images,
 * unit intention images and the corner marks of unit view radii onto it. It also forwards mouse
 * input on the layer to the client unit manager. doInit registers the layer with the map panel
 * manager before building the image, and gameLoopDo rebuilds the image after setUpdateImage(true).
 * Drawing uses Graphics.drawImage and drawLine, while undrawing sets the alpha band of pixels to
 * zero through the image's alpha raster. The radius graphics and raster point to the same image as
 * the main ones, so unit images and marks share pixels, and setImage can send all of this drawing
 * to another image.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.map.MapConstants;
import weldelor.global.unit.UnitData;

import java.awt.Color;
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

public class UnitLayer extends MapLayerBase implements  MapLayerInterface
{
 /**
  * Key the layer is registered and removed under in the map panel manager; it stays "Unit" unless
  * the UI config supplies another value.
  */
 private String mapLayerIDName = "Unit";                //default value, if UI config file does not have other value
 private String name = "Unit";

 private MapLayer mapLayer;

 public BufferedImage image;
  private Graphics imageGraphics;
  private WritableRaster bufferedImageRaster;
  /**
   * After createImage or setImage these two radius fields point to the same Graphics and raster as
   * imageGraphics and bufferedImageRaster. Clearing a radius mark therefore also clears any unit
   * image pixels under it.
   */
  public Graphics imageUnitRadiusGraphics;
  private BufferedImage bufferedUnitRadiusImage;
  private WritableRaster bufferedUnitRadiusImageRaster;

 /**
  * Reads the layer ID name from the UI config table and falls back to "Unit" when the key is
  * absent. A failure such as a cast error only prints a message and leaves the previous value in
  * place.
  */
 private void setMapLayerName(Hashtable configUIHT)
 {
  try
  {
   mapLayerIDName =  (String)configUIHT.get("weldelor.client.ui.map.layers.Unit-MapLayerName");  //get data from hash table

   if(mapLayerIDName == null)
   {
    mapLayerIDName = "Unit";
   }
  }
  catch (Exception e)
  {
   System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.Unit-MapLayerName' in user interface config file."); //Output error message to prompt
  }
 }

 public void doInit()
 {
  // Removing any layer that already has this ID name first means that calling doInit again
  // replaces the layer instead of registering a second one.
  mapPanel2DMgr.removeMapLayerWithName(this.mapLayerIDName);
  mapLayer = mapPanel2DMgr.createMapLayer(this.mapLayerIDName, name, this, false, false, false);
  mapLayer.setMapLayerImplementation(this);
  mapLayer.setIsMouseListener(true);

  // Must come after the layer is created, because createImage hands the new image to
  // mapLayer.setImage1.
  createImage();
 }

  protected void finalize()
  {
    disposeObject();
  }

  public void dispose()
  {
    disposeObject();
  }

  /**
   * Drops the image first, then the references to the config and the layer, and then lets the base
   * class release its own state.
   */
  protected void disposeObject()
  {
    layoutDelete(); // removes the layer image
    configUIHT = null;

    mapLayer              = null;

    super.disposeObject();
  }

 private boolean updateImage = false;

 // external calls
 public void setUpdateImage(boolean update)
 {
  updateImage = update;
 }

 public boolean getUpdateImage()
 {
  return updateImage;
 }

 /**
  * Called on each game loop pass. The image is rebuilt only when setUpdateImage(true) was called,
  * and the rebuild replaces everything drawn so far with a fresh, fully transparent image.
  */
 public void gameLoopDo()
 {
  if(updateImage)
  {
   createImage();
  }
 }

 private void createImage()
 {
  // The flag is cleared before the work starts, so a failed rebuild is not retried on the next
  // loop pass unless the flag is set again.
  updateImage = false;
  try
  {
   // get created image to doing drawing stuff
   image = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);
   // The extra pixel in each dimension lets marks be drawn at x2 * mapPosSize when x2 equals the
   // map width. For example, a map 20 cells wide with mapPosSize 10 gives a width of 201, so pixel
   // column 200 exists.
   imageGraphics = image.getGraphics();
   // For TYPE_INT_ARGB this raster holds only the alpha band, so band 0 of a pixel is its alpha
   // value.
   bufferedImageRaster = image.getAlphaRaster();

   // unit radius marks are drawn onto the same image
   imageUnitRadiusGraphics = imageGraphics;
   bufferedUnitRadiusImageRaster =  bufferedImageRaster;

   mapLayer.setImage1(image);
  }
  catch (Exception e)
  {
   System.out.println("Error : Matrix.createMatrixImage Error");
  }
 }

  // a map view of its own (the prediction map) has the layer draw on that view's unit image
  public void setImage(BufferedImage image)
  {
   // Sends later draws, undraws and radius marks to the given image. This layer's mapLayer is not
   // told about the new image.
   this.image = image;
   imageGraphics = imageUnitRadiusGraphics = image.getGraphics();
   bufferedImageRaster = bufferedUnitRadiusImageRaster = image.getAlphaRaster();
  }

  public void layoutDelete()
  {
   // The rasters are not reset here, so clearing methods still work on the old image until
   // createImage or setImage runs.
   image = null;
   imageGraphics = null;
  }




  /**
   * Image filter that keys out one pure red shade. Each pixel whose red equals the chosen value
   * and whose green and blue are zero gets alpha 0, and every other pixel gets alpha 255, which
   * replaces any partial alpha it had before.
   */
  public class DissolveFilter extends RGBImageFilter
  {
   private int alpha;
   private int redTransparentColor;

   // pixels with the given red value and no green or blue become transparent, all others opaque
   public DissolveFilter(int redTransparentColor)
   {
    // Lets the filter run once per palette entry of an indexed image instead of once per pixel.
    // This is valid because the result depends only on the colour and not on x or y.
    canFilterIndexColorModel = true;
    this.redTransparentColor = redTransparentColor;
   }

   public int filterRGB(int x, int y, int rgb)
   {
    ColorModel cm = ColorModel.getRGBdefault();

    DirectColorModel dm = (DirectColorModel)cm;
    int alpha = dm.getAlpha(rgb);
    int red =   dm.getRed(rgb);
    int green =  dm.getGreen(rgb);
    int blue =  dm.getBlue(rgb);

    if(blue == 0 && red == redTransparentColor && green == 0)
    {
     alpha = 0;
    }
    else
    {
     alpha = 255;
    }
    // Example with redTransparentColor 255: 0xFFFF0000 becomes 0x00FF0000, and 0x80FE0000 becomes
    // 0xFFFE0000.
    return (alpha << 24) | (red << 16) | (green << 8) | blue;
   }
  }


 /**
  * Only acts while the pointer tool is chosen in the map palette. It passes the unit manager both
  * the map cell under the mouse and the raw pixel point, and always returns 0.
  */
 public int mousePressed(MouseEvent event, boolean mouseEventCatched)
 {
  if(mgrs.getUI2DMgr().getMapPaletteData().isPointerSelected())
  {
   Point mapCoordinate = mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(event.getPoint());
   mgrs.getUnitMgrClient().mousePressedOnMap(mapCoordinate, event.getPoint());
  }
  
  return 0;
 }

 public void mouseReleased(MouseEvent event)
 {
  mgrs.getUnitMgrClient().mouseReleased(event.getPoint());
 }

 public void mouseClicked(MouseEvent event)
 {
 }

 public int mouseClicked(MouseEvent event, boolean mouseEventCatched)
 {
  return mgrs.getUnitMgrClient().mouseClicked(event, mouseEventCatched);
 }

 public void mouseMoved(MouseEvent event)
 {
 }

 /**
  * While the unit manager is dragging a unit's intention or position, stores the current pixel
  * point for it and returns 1. Otherwise it returns 0 and changes nothing.
  */
 public int mouseDragged(MouseEvent event, boolean mouseEventCatched)
 {
  if(mgrs.getUnitMgrClient().draggingUnitIntention || mgrs.getUnitMgrClient().draggingUnitPosition)
  {
    mgrs.getUnitMgrClient().draggedCoordinate = event.getPoint();
   return 1;
  }
  else
  {
   return 0;
  }
 }


  public void mouseEntered(MouseEvent event)
  {
  }

 public void mouseExited(MouseEvent event)
 {
 }

 public void keyReleased(KeyEvent event)
 {
 }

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


 
    public void drawUnitPosition(UnitData unitData, Point pos)
 {
	 drawUnitPosition(unitData, pos, true, imageGraphics);
 }
 
 public void drawUnitPosition(UnitData unitData, Point pos, boolean updateMap)
 {
	 drawUnitPosition(unitData, pos, updateMap, imageGraphics);
 }
 
 /**
  * The unit manager supplies three rectangles: the full pixel rectangle of the image at pos, the
  * visible part of that rectangle, and the rectangle cut to the map. The visible part must be
  * computed before the full rectangle is replaced by the cut one. drawImage then scales the
  * visible source rectangle into the cut destination rectangle on g.
  */
 public void drawUnitPosition(UnitData unitData, Point pos, boolean updateMap, Graphics g)
 {
  Rectangle imagePixelRectangle;
  Rectangle imageVisablePixelRectangle;

  imagePixelRectangle = mgrs.getUnitMgrClient().getImagePixelRectangleOnMap(pos ,unitData.getPositionImageSize());
  imageVisablePixelRectangle = mgrs.getUnitMgrClient().getVisibleImagePixelRectangleOnMap(imagePixelRectangle);
  imagePixelRectangle = mgrs.getUnitMgrClient().getImagePixelRectangleOnMapCut(imagePixelRectangle);

  
  g.drawImage(unitData.getPositionImage(), imagePixelRectangle.x, imagePixelRectangle.y,
                                                imagePixelRectangle.width+imagePixelRectangle.x, imagePixelRectangle.height + imagePixelRectangle.y,
                                                imageVisablePixelRectangle.x, imageVisablePixelRectangle.y,
                                                imageVisablePixelRectangle.width+imageVisablePixelRectangle.x, imageVisablePixelRectangle.height + imageVisablePixelRectangle.y, null);
 }


    public void drawUnitIntention(UnitData unitData, Point pos)
 {
	 // Unlike the two-argument drawUnitPosition, this overload passes false for updateMap.
	 drawUnitIntention(unitData, pos, false, imageGraphics);
 }
 
 public void drawUnitIntention(UnitData unitData, Point pos, boolean updateMap)
 {
	 drawUnitIntention(unitData, pos, updateMap, imageGraphics);
 }
 
 /**
  * Works the same way as the four-argument drawUnitPosition, but takes the size from the intention
  * image and paints the unit's current intention image.
  */
 public void drawUnitIntention(UnitData unitData, Point pos, boolean updateMap, Graphics g)
 {
  Rectangle imagePixelRectangle;
  Rectangle imageVisablePixelRectangle;

  imagePixelRectangle = mgrs.getUnitMgrClient().getImagePixelRectangleOnMap(pos ,unitData.getIntentionImageSize());
  imageVisablePixelRectangle = mgrs.getUnitMgrClient().getVisibleImagePixelRectangleOnMap(imagePixelRectangle);
  imagePixelRectangle = mgrs.getUnitMgrClient().getImagePixelRectangleOnMapCut(imagePixelRectangle);

  g.drawImage(unitData.getCurrentIntentionImage(), imagePixelRectangle.x, imagePixelRectangle.y,
                                                imagePixelRectangle.width+imagePixelRectangle.x, imagePixelRectangle.height + imagePixelRectangle.y,
                                                imageVisablePixelRectangle.x, imageVisablePixelRectangle.y,
                                                imageVisablePixelRectangle.width+imageVisablePixelRectangle.x, imageVisablePixelRectangle.height + imageVisablePixelRectangle.y, null);
 }


 /**
  * Intentions are drawn before positions, so where the two overlap the position image ends up on
  * top.
  */
 public void drawAllUnits()
 {
  UnitData[] unitDatas = sessionData.getUnitDataStorage().getAllUnitsInTheSession();
  for(int i=0; i<unitDatas.length; i++)
  {
   if(unitDatas[i].getIsIntentionVisibleOnMap())
   {
    drawUnitIntention(unitDatas[i],unitDatas[i].getIntention());
   }
   if(unitDatas[i].getIsPositionVisibleOnMap())
   {
    drawUnitPosition(unitDatas[i],unitDatas[i].getPos());
   }
  }
 }

  public void drawAllUnits(boolean update, boolean doObjectLayerUpdate, boolean doMapLayerUpdate)
  {
   UnitData[] unitDatas = sessionData.getUnitDataStorage().getAllUnitsInTheSession();

   for(int i=0; i<unitDatas.length; i++)
   {
    if(unitDatas[i].getIsIntentionVisibleOnMap())
    {
     drawUnitIntention(unitDatas[i],unitDatas[i].getIntention(), update);
    }
    if(unitDatas[i].getIsPositionVisibleOnMap())
    {
     drawUnitPosition(unitDatas[i],unitDatas[i].getPos(), update);
    }
   }
  }


 /**
  * Clears both the intention and the position area of every unit in the session, whatever its
  * visibility flags. It then removes the view radius marks, which only covers units whose position
  * is visible and whose radius view is on.
  */
 public void undrawAllUnits(boolean update)
 {
  UnitData[] unitDatas = sessionData.getUnitDataStorage().getAllUnitsInTheSession();

  for(int i=0; i<unitDatas.length; i++)
  {
   unDrawUnitIntention(unitDatas[i],unitDatas[i].getIntention(), update);
   unDrawUnitPosition(unitDatas[i],unitDatas[i].getPos(), update);
  }
  undrawAllUnitsVisibleArea(update);
 }



 /**
  * Sets the alpha of the cut pixel rectangle at pos to zero, which also removes any other unit
  * image or mark drawn there.
  */
 public void unDrawUnitPosition(UnitData unitData, Point pos, boolean updateMap)
 {
  Rectangle imagePixelRectangle;
  Rectangle imageVisablePixelRectangle;

  imagePixelRectangle = mgrs.getUnitMgrClient().getImagePixelRectangleOnMap(pos ,unitData.getPositionImageSize());
  imageVisablePixelRectangle = mgrs.getUnitMgrClient().getVisibleImagePixelRectangleOnMap(imagePixelRectangle);
  imagePixelRectangle = mgrs.getUnitMgrClient().getImagePixelRectangleOnMapCut(imagePixelRectangle);

  clearArea(imagePixelRectangle.x, imagePixelRectangle.y,
            imagePixelRectangle.width + imagePixelRectangle.x,
            imagePixelRectangle.height + imagePixelRectangle.y);
  
  if(sessionData.getModuleData().useModuleMapLayers)
  {
   if(!sessionData.getUnitDataStorage().existUnitOnPos(pos)) // test of existence of another unit on this position
   {
   }
  }
 }

 public void unDrawUnitIntention(UnitData unitData, Point pos, boolean updateMap)
 {
  Rectangle imagePixelRectangle;
  Rectangle imageVisablePixelRectangle;

  imagePixelRectangle = mgrs.getUnitMgrClient().getImagePixelRectangleOnMap(pos ,unitData.getIntentionImageSize());
  imageVisablePixelRectangle = mgrs.getUnitMgrClient().getVisibleImagePixelRectangleOnMap(imagePixelRectangle);
  imagePixelRectangle = mgrs.getUnitMgrClient().getImagePixelRectangleOnMapCut(imagePixelRectangle);

  clearArea(imagePixelRectangle.x, imagePixelRectangle.y,
            imagePixelRectangle.width + imagePixelRectangle.x,
            imagePixelRectangle.height + imagePixelRectangle.y);
 }

    public void drawAllUnitsVisibleArea(boolean update)
	{
        UnitData[] units = sessionData.getUnitDataStorage().getAllUnitsInTheSession();
		drawUnitsVisibleArea(units,true,update);
	}
    public void undrawAllUnitsVisibleArea(boolean update)
    {
        UnitData[] units = sessionData.getUnitDataStorage().getAllUnitsInTheSession();
		drawUnitsVisibleArea(units,false,update);
    }

    /**
     * For each unit whose position and radius view are both shown, clamps the square pos ± radius
     * to cells 1 through the map size. For example, pos (3,5) with radius 4 on a 20×20 map gives
     * the area (1,1)-(7,9). It asks storage for the units that see some cell in that area, then
     * draws the unit's marks when visible is true or clears them when it is false.
     */
    public void drawUnitsVisibleArea(UnitData[] units, boolean visible,boolean update)
    {
		for(int i=0;i<units.length;i++)
		{
			if(units[i].getIsPositionVisibleOnMap() && units[i].getWindowRadiusView())
			{
				int extendedX2 = units[i].getPos().x+units[i].getWindowRadius();
				int extendedX1 = units[i].getPos().x-units[i].getWindowRadius();
				int extendedY2 = units[i].getPos().y+units[i].getWindowRadius();
				int extendedY1 = units[i].getPos().y-units[i].getWindowRadius();
				if(extendedX1 < 1)
					extendedX1 = 1;
				if(extendedY1 < 1)
					extendedY1 = 1;
				if(extendedX2 > mapSize.getWidth())
					extendedX2 = (int)mapSize.getWidth();
				if(extendedY2 > mapSize.getHeight())
					extendedY2 = (int)mapSize.getHeight();
				
				UnitData[] unitsThatSeeExtendedArea = sessionData.getUnitDataStorage().getAllUnitsThatSeeSomePosInArea(extendedX1,extendedY1,extendedX2,extendedY2);
				// draw the corner marks of the view radius
				drawUnitVisibleArea(units[i].getIDNr(),units[i].getPos(),units[i].getWindowRadius(),visible,units[i].getWindowRadiusColor(),update,unitsThatSeeExtendedArea);
			}
		}
    }
	
    // whether a unit sees the cell in column x and layer row layerRow (rows from the image top)
    private boolean seen(int x, int layerRow, UnitData[] units)
    {
     // With the zero corner at the left bottom, layer rows count from the image top, so they are
     // turned back into map rows. For example, with a map height of 20, row 3 becomes map y 18.
     // The same formula turns map rows into layer rows, so it is its own inverse.
     int y = mgrs.getUnitMgrClient().getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM ? mapSize.height - layerRow + 1 : layerRow;
     return mgrs.getUnitMgrClient().visibleBySomeUnitThatRadiusIsVisible(new Point(x, y), units);
    }

    // draws (or clears) short corner marks around the view radius of a unit; marks are cleared where another unit sees the position
    public void drawUnitVisibleArea(int unitIDNr,Point pos, int radius, boolean visible, Color color, boolean updateMapContainer, UnitData[] unitsThatSeeExtendedArea)
    {
  try
  {
   // Positions outside cells 1 through the map size are ignored, and no marks are drawn or cleared
   // for them.
   if(pos.x > 0 && pos.x <= mapSize.getWidth() && pos.y > 0 && pos.y <= mapSize.getHeight())
   {
	// ZeroCornerPos LeftBottom: the rows below count from the image top, seen() turns them back
	if(mgrs.getUnitMgrClient().getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) pos = new Point(pos.x, mapSize.height - pos.y + 1);
	int x1,x2,y1,y2;
	// The corner cells are pos - radius and pos + radius - 1. For example, pos (5,5) with radius 2
	// gives x1 = y1 = 3 and x2 = y2 = 6. Each of the four corners gets a horizontal and a vertical
	// mark that is 0.66 of a cell long.
	x1=pos.x - radius; y1=pos.y - radius;
	x2=pos.x + radius - 1; y2=pos.y + radius - 1;
	
	int clearExtra = 0;

   double[] array = null;
   
   // Each mark below is drawn in the unit's colour only when visible is true and the neighbouring
   // cell passed to seen is not seen by any of the given units. Otherwise the mark's pixels get
   // alpha 0.
   if(x1>=0 && y1>=0)
   {
	if(visible && !seen(x1+1,y1,unitsThatSeeExtendedArea))
	{
	 clearExtra = 0;
	 imageUnitRadiusGraphics.setColor(color);
	 imageUnitRadiusGraphics.drawLine(x1 * mapPosSize.intValue(),
									  y1 * mapPosSize.intValue(),
									  (int)((x1 + 0.66)*mapPosSize.intValue()) + clearExtra,
									  y1 * mapPosSize.intValue());
	}
	else
	{
	 clearExtra = 0;
	 // Clears one pixel past the drawn line's end. For example, with x1 = 3 and mapPosSize 10 the
	 // line covers pixels 30 to 36 and the loop clears pixels 30 to 37.
	 for(int x= x1 * mapPosSize.intValue(); x <=(int)((x1 + 0.66)*mapPosSize.intValue()) + clearExtra + 1; x++)
	 {
	  array = bufferedUnitRadiusImageRaster.getPixel(x, y1 * mapPosSize.intValue(), array);

	  array[0] *= 0; // 0 means transparent

	  bufferedUnitRadiusImageRaster.setPixel(x, y1 * mapPosSize.intValue(), array);
	 }
	}
   }
   
   if(x1>=0 && y1>=0)
   {
	if(visible && !seen(x1,y1 + 1,unitsThatSeeExtendedArea))
	{
	 clearExtra = 0;
	 imageUnitRadiusGraphics.setColor(color);
	 imageUnitRadiusGraphics.drawLine(x1 * mapPosSize.intValue(),
									  y1 * mapPosSize.intValue(),
									  x1 * mapPosSize.intValue(),
									  (int)((y1 + 0.66)*mapPosSize.intValue()) + clearExtra);
	}
	else
	{
	 clearExtra = 0;
	 for(int y= y1 * mapPosSize.intValue(); y <=(int)((y1 + 0.66)*mapPosSize.intValue()) + clearExtra + 1; y++)
	 {
	  array = bufferedUnitRadiusImageRaster.getPixel(x1 * mapPosSize.intValue(), y, array);

	  array[0] *= 0; // 0 means transparent

	  bufferedUnitRadiusImageRaster.setPixel(x1 * mapPosSize.intValue(), y, array);
	 }
	}
   }
   
   // Right-side marks end at x2 * mapPosSize. That pixel can equal the image width minus one,
   // which exists only because of the extra pixel added in createImage.
   if(x2<=mapSize.width && y1>=0)
   {
	if(visible && !seen(x2,y1,unitsThatSeeExtendedArea))
	{
	 clearExtra = 0;
	 imageUnitRadiusGraphics.setColor(color);
	 imageUnitRadiusGraphics.drawLine((int)((x2 - 0.66)*mapPosSize.intValue()),
									  y1 * mapPosSize.intValue(),
									  x2 * mapPosSize.intValue() + clearExtra,
									  y1 * mapPosSize.intValue());
	}
	else
	{
	 clearExtra = 0;
	 // Starts at int((x2 - 0.66) * size). For example, x2 = 6 with size 10 gives pixels 53 to 60,
	 // and unlike the left marks there is no extra pixel.
	 for(int x= (int)((x2 - 0.66)*mapPosSize.intValue()); x <= x2 * mapPosSize.intValue() + clearExtra; x++)
	 {
	  array = bufferedUnitRadiusImageRaster.getPixel(x, y1 * mapPosSize.intValue(), array);

	  array[0] *= 0; // 0 means transparent

	  bufferedUnitRadiusImageRaster.setPixel(x, y1 * mapPosSize.intValue(), array);
	 }
	}
   }
   
   if(x2<=mapSize.width && y1>=0)
   {
	if(visible &&  !seen(x2 + 1,y1 + 1,unitsThatSeeExtendedArea))
	{
	 clearExtra = 0;
	 imageUnitRadiusGraphics.setColor(color);
	 imageUnitRadiusGraphics.drawLine(x2 * mapPosSize.intValue(),
									  y1 * mapPosSize.intValue(),
									  x2 * mapPosSize.intValue(),
									  (int)((y1 + 0.66)*mapPosSize.intValue()) + clearExtra);
	}
	else
	{
	 clearExtra = 0;
	 for(int y= y1 * mapPosSize.intValue(); y <=(int)((y1 + 0.66)*mapPosSize.intValue()) + clearExtra + 1; y++)
	 {
	  array = bufferedUnitRadiusImageRaster.getPixel(x2 * mapPosSize.intValue(), y, array);

	  array[0] *= 0; // 0 means transparent

	  bufferedUnitRadiusImageRaster.setPixel(x2 * mapPosSize.intValue(), y, array);
	 }
	}
   }
   
   // Bottom corners are skipped when y2 is below the last map row, just as the right corners are
   // skipped past the last column.
   if(x1>=0 && y2<=mapSize.height)
   {
	if(visible && !seen(x1 + 1,y2 + 1,unitsThatSeeExtendedArea))
	{
	 clearExtra = 0;
	 imageUnitRadiusGraphics.setColor(color);
	 imageUnitRadiusGraphics.drawLine(x1 * mapPosSize.intValue(),
									  y2 * mapPosSize.intValue(),
									  (int)((x1 + 0.66)*mapPosSize.intValue()) + clearExtra,
									  y2 * mapPosSize.intValue());
	}
	else
	{
	 clearExtra = 0;
	 for(int x= x1 * mapPosSize.intValue(); x <=(int)((x1 + 0.66)*mapPosSize.intValue()) + clearExtra + 1; x++)
	 {
	  array = bufferedUnitRadiusImageRaster.getPixel(x, y2 * mapPosSize.intValue(), array);

	  array[0] *= 0; // 0 means transparent

	  bufferedUnitRadiusImageRaster.setPixel(x, y2 * mapPosSize.intValue(), array);
	 }
	}
   }
   
   if(x1>=0 && y2<=mapSize.height)
   {
	if(visible && !seen(x1,y2,unitsThatSeeExtendedArea))
	{
	 clearExtra = 0;
	 imageUnitRadiusGraphics.setColor(color);
	 imageUnitRadiusGraphics.drawLine(x1 * mapPosSize.intValue(),
									  (int)((y2 - 0.66)*mapPosSize.intValue()),
									  x1 * mapPosSize.intValue(),
									  y2 * mapPosSize.intValue() + clearExtra);
	}
	else
	{
	 clearExtra = 0;
	 for(int y= (int)((y2 - 0.66)*mapPosSize.intValue()); y <= y2 * mapPosSize.intValue() + clearExtra; y++)
	 {
	  array = bufferedUnitRadiusImageRaster.getPixel(x1 * mapPosSize.intValue(), y, array);

	  array[0] *= 0; // 0 means transparent

	  bufferedUnitRadiusImageRaster.setPixel(x1 * mapPosSize.intValue(), y, array);
	 }
	}
   }

   if(x2<=mapSize.width && y2<=mapSize.height)
   {
	if(visible && !seen(x2,y2 + 1,unitsThatSeeExtendedArea))
	{
	 clearExtra = 0;
	 imageUnitRadiusGraphics.setColor(color);
	 imageUnitRadiusGraphics.drawLine((int)((x2 - 0.66)*mapPosSize.intValue()),
									  y2 * mapPosSize.intValue(),
									  x2 * mapPosSize.intValue() + clearExtra,
									  y2 * mapPosSize.intValue());
	}
	else
	{
	 clearExtra = 0;
	 for(int x= (int)((x2 - 0.66)*mapPosSize.intValue()); x <= x2 * mapPosSize.intValue() + clearExtra; x++)
	 {
	  array = bufferedUnitRadiusImageRaster.getPixel(x, y2 * mapPosSize.intValue(), array);

	  array[0] *= 0; // 0 means transparent

	  bufferedUnitRadiusImageRaster.setPixel(x, y2 * mapPosSize.intValue(), array);
	 }
	}
   }
   
   if(x2<=mapSize.width && y2<=mapSize.height)
   {
	if(visible && !seen(x2 + 1,y2,unitsThatSeeExtendedArea))
	{
	 clearExtra = 0;
	 imageUnitRadiusGraphics.setColor(color);
	 imageUnitRadiusGraphics.drawLine(x2 * mapPosSize.intValue(),
									  (int)((y2 - 0.66)*mapPosSize.intValue()),
									  x2 * mapPosSize.intValue(),
									  y2 * mapPosSize.intValue() + clearExtra);
	}
	else
	{
	 clearExtra = 0;
	 for(int y= (int)((y2 - 0.66)*mapPosSize.intValue()); y <= y2 * mapPosSize.intValue() + clearExtra; y++)
	 {
	  array = bufferedUnitRadiusImageRaster.getPixel(x2 * mapPosSize.intValue(), y, array);

	  array[0] *= 0; // 0 means transparent

	  bufferedUnitRadiusImageRaster.setPixel(x2 * mapPosSize.intValue(), y, array);
	 }
	}
   }
  }
  }
  catch (Exception e)
  {
   // Any failure in the whole mark pass, for example a raster index outside the image, is logged
   // as a warning and ends the pass, so later corners are left unchanged.
   env.getErrorLog().warning("Error: " + e.toString());
  }
 }

 /**
  * Sets alpha to zero over the half-open pixel range [areaX1, areaX2) × [areaY1, areaY2). Nothing
  * is cleared when a second coordinate is not greater than the first.
  */
 private void clearArea(int areaX1, int areaY1, int areaX2, int areaY2)
 {
  double[] array = null;

  for(int x= areaX1; x < areaX2; x++)
  {
   for(int y= areaY1; y < areaY2; y++)
   {
    array = bufferedImageRaster.getPixel(x, y, array);

    array[0] *= 0; // 0 means transparent

    bufferedImageRaster.setPixel(x, y, array);
   }
  }
 }

 /**
  * Does the same as clearArea, but on the radius raster. That raster points to the same alpha
  * raster unless one of the fields is replaced separately.
  */
 private void clearUnitRadiusArea(int areaX1, int areaY1, int areaX2, int areaY2)
 {
  double[] array = null;

  for(int x= areaX1; x < areaX2; x++)
  {
   for(int y= areaY1; y < areaY2; y++)
   {
    array = bufferedUnitRadiusImageRaster.getPixel(x, y, array);

    array[0] *= 0; // 0 means transparent

    bufferedUnitRadiusImageRaster.setPixel(x, y, array);
   }
  }
 }

 private void clearDragArea(int areaX1, int areaY1, int areaX2, int areaY2)
 {
  double[] array = null;

  for(int x= areaX1; x < areaX2; x++)
  {
   for(int y= areaY1; y < areaY2; y++)
   {
   }
  }
 }
}
