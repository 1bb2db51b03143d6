/*
 * Draws a map overlay for one selected map square: a dot at the square and a black line from it to
 * each of six resource positions, each labelled with a boxed name and an integer time. doInit
 * registers the layer with the inherited mapPanel2DMgr and draws the first picture.
 * setPointerSquare redraws at once, and setUpdateImage defers a redraw to the next gameLoopDo.
 * createImage reads row pointerSquare of mapPreparedness.resourcesFire and resourcesFireTime. It
 * counts how many resources share each pixel, then asks getInfoTextPos for label positions so that
 * labels at a shared endpoint stack 17 pixels apart instead of overlapping.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.dyrk.LevelData;
import weldelor.global.dyrk.MapPreparedness;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.Hashtable;


public class ResourcesFire extends MapLayerBase implements MapLayerInterface
{
/**
 * Must be set before a pointer square other than -1 is drawn; createImage dereferences it only in
 * that case.
 */
private MapPreparedness mapPreparedness = null;
public void setMapPreparedness(MapPreparedness mapPreparedness)
{
	this.mapPreparedness = mapPreparedness;
}

/**
 * Layer ID used to remove any earlier layer of the same name, to create the new one and to load
 * level defaults.
 */
private String mapLayerIDName = "ResourcesFire";
private String name = "Resurser Brand";
private LevelData levelData;
private MapLayer mapLayer;
/**
 * Both images are recreated on every redraw and handed to mapLayer; only image1 is drawn on here,
 * so image2 stays fully transparent.
 */
public BufferedImage image1;
public BufferedImage image2;
private Graphics image1Graphics;
private Graphics image2Graphics;
private WritableRaster bufferedImage1Raster;
private WritableRaster bufferedImage2Raster;



/**
 * Reads the layer ID from the UI config table, falling back to "PrepFire" when the key is absent;
 * any exception is only logged and leaves the previous ID in place.
 */
private void setMapLayerName(Hashtable configUIHT)
{
	try
	{
		mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
		if (mapLayerIDName == null)
			mapLayerIDName = "PrepFire";
	}
	catch(Exception e)
	{
		System.out.println("Error : Resources.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
	}	
}


public void doInit()
{
	// Level thresholds rise by 3 from 6 to 18 while the greys darken by 20 per step; these are set
	// before LoadDefault is called with the layer ID.
	levelData = new LevelData();
	levelData.level1 = 6;
	levelData.level2 = 9;
	levelData.level3 = 12;
	levelData.level4 = 15;
	levelData.level5 = 18;
	
	
	levelData.color1 = new Color(200,200,200);
	levelData.color2 = new Color(180,180,180);
	levelData.color3 = new Color(160,160,160);
	levelData.color4 = new Color(140,140,140);
	levelData.color5 = new Color(120,120,120);
	
	levelData.transparanceValue = 0.5f;
	levelData.valueVisible = false; 
	levelData.LoadDefault(mapLayerIDName);
	
	//Remove old layer with the same name from mapPanel2DMgr
	mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
	
	// The implementation passed here and set again below is this object, so the manager calls back
	// into this layer.
	mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, false);

	mapLayer.setMapLayerImplementation(this);
	
	mapLayer.setLevelData(levelData);
	
	// The layer starts hidden, but its image is still drawn below so a picture exists when it is
	// shown.
	mapLayer.setVisible(false);
   
	// pointerSquare is still -1 here, so the first picture holds only the dot at pointer position
	// (0,0).
	createImage();
}

/**
 * finalize and dispose both lead to disposeObject, so cleanup runs whether it is called explicitly
 * or at collection.
 */
protected void finalize()
{
	disposeObject();
}

public void dispose()
{
	disposeObject();
}

/**
 * Drops this layer's own references before the base class cleans up.
 */
protected void disposeObject()
{

	layoutDelete();
	
	configUIHT = null;
	
	mapLayer = null;
	
	
	super.disposeObject();
}

/**
 * Replaces the object whose changed flag createImage clears; it does not trigger a redraw.
 */
public void setLevelData(LevelData levelData)
{
	this.levelData = levelData;
}	
	
//Image creation

//updateImage 
private boolean updateImage = false;
/**
 * Marks a redraw to be done on the next gameLoopDo call rather than immediately.
 */
public void setUpdateImage(boolean updateImage)
{	
	this.updateImage = updateImage;
}

public boolean getUpdateImage()
{
	return updateImage;
}

/**
 * Row index into mapPreparedness.resourcesFire; -1 means no square is selected, and only the dot
 * is drawn.
 */
private int pointerSquare = -1;
private int pointerPosX = 0;
private int pointerPosY = 0;
/**
 * Redraws immediately on the calling thread; the synchronized createImage keeps this from
 * interleaving with a redraw started by gameLoopDo.
 */
public void setPointerSquare(int pointerPosX, int pointerPosY, int pointerSquare)
{
	this.pointerSquare = pointerSquare;
	this.pointerPosX = pointerPosX;
	this.pointerPosY = pointerPosY;
	createImage();

}

/**
 * Does nothing unless setUpdateImage(true) was called since the last redraw.
 */
public void gameLoopDo()
{
	if (updateImage)
		createImage();
}


/**
 * Builds fresh images sized to the map in pixels, draws the overlay and hands the images to
 * mapLayer. Any exception is printed, and levelData.changed is still cleared afterwards.
 */
private synchronized void createImage()
{		
	// Cleared first, so a request made while this redraw runs is not lost; it triggers the next
	// gameLoopDo redraw.
	updateImage = false;
	int object = 0;
	try
	{
		// One extra pixel in each direction; for example, a 10 by 8 map with 20-pixel squares
		// gives a 201 by 161 image.
		image1 = new BufferedImage(mapSize.width*mapPosSize.intValue()+1,mapSize.height*mapPosSize.intValue()+1, BufferedImage.TYPE_INT_ARGB);
		image2 = new BufferedImage(mapSize.width*mapPosSize.intValue()+1,mapSize.height*mapPosSize.intValue()+1, BufferedImage.TYPE_INT_ARGB);
		if(image1!=null);
        // Graphics of the previous images are released before new ones replace them.
        if (image1Graphics != null)
            image1Graphics.dispose();
        if (image2Graphics != null)
            image2Graphics.dispose();
        image1Graphics = image1.getGraphics();
        image2Graphics = image2.getGraphics();
        bufferedImage1Raster = image1.getAlphaRaster();
        bufferedImage2Raster = image2.getAlphaRaster();
        
 		// The position tables persist between redraws, so they are rebuilt empty here; otherwise
 		// the stacking counts from the previous square would carry over.
 		numberOfObjectsFromPosArrayPos = new Point[6];
 		numberOfObjectsFromPosArrayNr = new int[6];
		objectPosPointerArray = new Point[6];
		objectPosPointerCountArray = new int[6];
		for (int i =0; i < 6; i++)
		{
			objectPosPointerArray[i] = new Point(0,0);
			objectPosPointerCountArray[i] = 0;
			numberOfObjectsFromPosArrayPos[i] = new Point(0,0);
			numberOfObjectsFromPosArrayNr[i] = 0;
		
		}
		//Draw Line
		//Draw pointerSquare
		Point pixelPosPointer = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate (pointerPosX, pointerPosY);		
		// 10-pixel dot centred on the selected square's pixel position.
		image1Graphics.setColor(Color.BLACK);
		image1Graphics.fillOval(pixelPosPointer.x-5, pixelPosPointer.y-5, 10,10);
		
		
		
		if (pointerSquare != -1)
		{
			// pointerSquare starts at -1, so the redraw from doInit reads no resources. Once a
			// square is set, a missing mapPreparedness or resource array throws, and the
			// exception is caught below and only logged.
			int squareTeamLeader = mapPreparedness.resourcesFire[pointerSquare][0];
			// A zero square ID in column 0 means there are no resources for this square, so no
			// lines or labels are drawn.
			if (squareTeamLeader != 0)
			{
				int timeTeamLeader = (int)mapPreparedness.resourcesFireTime[pointerSquare][0];
				Point pixelPosTeamLeader = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate (mapPreparedness.mapCordinateSystemIDToXArray[squareTeamLeader], mapPreparedness.mapCordinateSystemIDToYArray[squareTeamLeader]);
				addNumberOfObjectsFromPosArray (pixelPosTeamLeader);
			
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pixelPosTeamLeader.x, pixelPosTeamLeader.y);
				
				
				// Columns 1 to 5 are read as square IDs without a zero check; every ID is turned
				// into pixels through the two coordinate lookup arrays.
				int squareSmoke = mapPreparedness.resourcesFire[pointerSquare][1];
				int timeSmoke = (int)mapPreparedness.resourcesFireTime[pointerSquare][1];
				Point pisxelPosSmoke = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate (mapPreparedness.mapCordinateSystemIDToXArray[squareSmoke], mapPreparedness.mapCordinateSystemIDToYArray[squareSmoke]);			
				addNumberOfObjectsFromPosArray (pisxelPosSmoke);
				
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosSmoke.x, pisxelPosSmoke.y);
			
				int squareBasic1 = mapPreparedness.resourcesFire[pointerSquare][2];
				int timeBasic1 = (int)mapPreparedness.resourcesFireTime[pointerSquare][2];
				Point pisxelPosBasic1 = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate (mapPreparedness.mapCordinateSystemIDToXArray[squareBasic1], mapPreparedness.mapCordinateSystemIDToYArray[squareBasic1]);
				addNumberOfObjectsFromPosArray (pisxelPosBasic1);
			
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic1.x, pisxelPosBasic1.y);
			
			
				int squareBasic2 = mapPreparedness.resourcesFire[pointerSquare][3];
				int timeBasic2 = (int)mapPreparedness.resourcesFireTime[pointerSquare][3];
				Point pisxelPosBasic2 = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate (mapPreparedness.mapCordinateSystemIDToXArray[squareBasic2], mapPreparedness.mapCordinateSystemIDToYArray[squareBasic2]);
				addNumberOfObjectsFromPosArray (pisxelPosBasic2);
		
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic2.x, pisxelPosBasic2.y);

				int squareBasic3 = mapPreparedness.resourcesFire[pointerSquare][4];
				int timeBasic3 = (int)mapPreparedness.resourcesFireTime[pointerSquare][4];
				Point pisxelPosBasic3 = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate (mapPreparedness.mapCordinateSystemIDToXArray[squareBasic3], mapPreparedness.mapCordinateSystemIDToYArray[squareBasic3]);
				addNumberOfObjectsFromPosArray (pisxelPosBasic3);
		
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic3.x, pisxelPosBasic3.y);
				
				int squareBaseUnit = mapPreparedness.resourcesFire[pointerSquare][5];
				int timeBaseUnit = (int)mapPreparedness.resourcesFireTime[pointerSquare][5];
				Point pisxelPosBaseUnit = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate (mapPreparedness.mapCordinateSystemIDToXArray[squareBaseUnit], mapPreparedness.mapCordinateSystemIDToYArray[squareBaseUnit]);
				addNumberOfObjectsFromPosArray (pisxelPosBaseUnit);
			
				
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBaseUnit.x, pisxelPosBaseUnit.y);
				

				
				//Draw Texts
				Point infoTextPos;
				// Labels are placed only after all six endpoints were added, so
				// getNumberOfObjectsFromPosArray sees the final count of resources sharing each
				// pixel.
				infoTextPos = getInfoTextPos(pixelPosPointer, pixelPosTeamLeader);
				image1Graphics.setColor(Color.yellow.brighter().brighter());
				// Each label is a 100 by 15 box centred horizontally on the returned x, with the
				// name at the left and the time 32 pixels right of centre.
				image1Graphics.fillRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.drawString("Styrkeledare", infoTextPos.x-46, infoTextPos.y+12);
				image1Graphics.drawString(""+timeTeamLeader, infoTextPos.x+32, infoTextPos.y+12);

				infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosSmoke);
				image1Graphics.setColor(Color.GRAY.brighter());
				image1Graphics.fillRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.drawString("Rökdykledare", infoTextPos.x-46, infoTextPos.y+12);
				image1Graphics.drawString(""+timeSmoke, infoTextPos.x+32, infoTextPos.y+12);
				
				
				infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic1);
				image1Graphics.setColor(Color.WHITE.brighter().brighter());
				image1Graphics.fillRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.drawString("Brandman", infoTextPos.x-46, infoTextPos.y+12);
				image1Graphics.drawString(""+timeBasic1, infoTextPos.x+32, infoTextPos.y+12);
				
				infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic2);
				image1Graphics.setColor(Color.WHITE.brighter().brighter());
				image1Graphics.fillRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.drawString("Brandman", infoTextPos.x-46, infoTextPos.y+12);				
				image1Graphics.drawString(""+timeBasic2, infoTextPos.x+32, infoTextPos.y+12);

				infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic3);
				image1Graphics.setColor(Color.WHITE.brighter().brighter());
				image1Graphics.fillRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.drawString("Brandman", infoTextPos.x-46, infoTextPos.y+12);				
				image1Graphics.drawString(""+timeBasic3, infoTextPos.x+32, infoTextPos.y+12);
				
				infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBaseUnit);
				image1Graphics.setColor(Color.red.brighter().brighter());
				image1Graphics.fillRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.setColor(Color.BLACK);
				image1Graphics.drawRect(infoTextPos.x-50, infoTextPos.y, 100, 15);
				image1Graphics.drawString("Släckbil", infoTextPos.x-46, infoTextPos.y+12);				
				image1Graphics.drawString(""+timeBaseUnit, infoTextPos.x+32, infoTextPos.y+12);
				
			}
		}
		
		// Only image1 carries the drawing and is shown fully opaque.
		mapLayer.setTransparanceValue1(1.0f);
		mapLayer.setImage1(image1);
		mapLayer.setImage2(image2);
	}
	catch(Exception e)
	{
		System.out.println("Error : ResourcesFire.createImage Error " + object);
		e.printStackTrace();
	}
	if (levelData != null)
		levelData.changed = false;
}


/**
 * Per-redraw table of distinct label endpoints and how many labels have been placed at each so
 * far; a slot whose x is 0 counts as free.
 */
private Point[] objectPosPointerArray = null;
private int[] objectPosPointerCountArray = null;
/**
 * Returns the top-centre of a label box for the line from the pointer to one resource. The call
 * registers the endpoint, so the Nth call for the same pixel gets running count N and is pushed 17
 * pixels further down. The branch is chosen by the signs of the pixel differences and by their
 * clamped ratio.
 */
private Point getInfoTextPos(Point pixelPosPointer, Point objectPosPointer)
{
	//Add objectPos to the objectPosPointerArray to be able to decide the length of the other lines
	int step = 17;
	// Slot of this endpoint in objectPosPointerArray; the six slots are enough because createImage
	// places exactly six labels per redraw.
	int objectPosNr = -1;
	
	// Setting i to 6 ends the loop once the endpoint is found or stored.
	for (int i =0; i < 6; i++)
	{
		if (objectPosPointerArray[i].x == 0)
		{
			objectPosPointerArray[i] = objectPosPointer;
			objectPosPointerCountArray[i] = 1;
			objectPosNr = i;
			i = 6;
		}
		else if ((objectPosPointerArray[i].x == objectPosPointer.x) && (objectPosPointerArray[i].y == objectPosPointer.y))
		{
			objectPosNr = i;
			objectPosPointerCountArray[i] = objectPosPointerCountArray[i] + 1;
			i = 6;
		}
		
	}
	
	int xr = 1;
	if (pixelPosPointer.x > objectPosPointer.x)
		xr = -1;
	int yr = 1;
	if (pixelPosPointer.y > objectPosPointer.y)
		yr = -1;
	
	
	// Positive xd means the resource lies left of the pointer; positive yd means it lies above it
	// in screen coordinates.
	int xd = pixelPosPointer.x - objectPosPointer.x;
	int yd = pixelPosPointer.y - objectPosPointer.y;
	int length = (int)Math.sqrt(xd * xd + yd * yd);
	int lengthX = Math.abs(xd);
	int lengthY = Math.abs(yd);
	
	// x over y ratio, clamped to the range -3 to 3; with yd 0 it stays 1, but the yd == 0 branch
	// below does not use it.
	double xy = 1;
	if (yd != 0)
		xy = (double)xd/(double)yd;
	if (xy < -3)
		xy = -3;
	if (xy > 3)
		xy = 3;
	
	int x = 0;
	int y = 0;
// Resource above and to the left. A ratio under 2 places the label along the line, shifted by the
// stack size; steeper ratios place it 60 pixels left of the pointer.
if (xd > 0 && yd > 0)
{
	// Example: pointer (100,100) and one resource at (70,40) give xd 30, yd 60 and ratio 0.5, so
	// lenghtFixY 20 and lenghtFixX 10, giving x 100-8-10 = 82 and y 100-17-20 = 63.
	if (xy < 2)
	{
		int lenghtFixY = 0;
		if (lengthY > getNumberOfObjectsFromPosArray (objectPosPointer) * step)
			lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray (objectPosPointer) - 1) * step)/3;
		int lenghtFixX = (int)(lenghtFixY * xy);
		int yFixTotalSize = getNumberOfObjectsFromPosArray (objectPosPointer) * step;
		int xFixTotalSize = (int)((getNumberOfObjectsFromPosArray (objectPosPointer) * step) * xy);
		x = pixelPosPointer.x - xFixTotalSize - lenghtFixX + (int)(step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
		y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + (step * (objectPosPointerCountArray[objectPosNr] - 1));
	}
	else
	{
			// Example: pointer (100,100) and resource (40,70) give ratio 2, so lenghtFixX is
			// (60-100)/3 = -13 and lenghtFixY is 10, giving the label at (53,90).
			int lenghtFixX = (lengthX - 100)/3;
			
			int lenghtFixY = lengthY/3;
			int yFixTotalSizeHalf = (getNumberOfObjectsFromPosArray (objectPosPointer)/2) * step;
			x = pixelPosPointer.x - 60 - lenghtFixX;
			y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY + (step * (objectPosPointerCountArray[objectPosNr] - 1));
	}
}
else if (xd < 0 && yd < 0)
{
	if (xy < 2)
	{
		int lenghtFixX = lengthX / 3;
		int lenghtFixY = 0;
		if (lengthY > getNumberOfObjectsFromPosArray (objectPosPointer) * step)
			lenghtFixY = (lengthY - getNumberOfObjectsFromPosArray (objectPosPointer) * step)/3;
		int yFixTotalSize = 0;
		int xFixTotalSize = (int)((getNumberOfObjectsFromPosArray (objectPosPointer) * step) * xy);
		x = pixelPosPointer.x + lenghtFixX + (int)(step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
		y = pixelPosPointer.y + yFixTotalSize + lenghtFixY + (step * (objectPosPointerCountArray[objectPosNr] - 1));
	}
	else
	{
			int lenghtFixX = (lengthX - 100)/3;
			
			int lenghtFixY = (int)(lenghtFixX / (-xy));
			int yFixTotalSizeHalf = (getNumberOfObjectsFromPosArray (objectPosPointer)/2) * step;
			x = pixelPosPointer.x + 55 + lenghtFixX;
			y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY + (step * (objectPosPointerCountArray[objectPosNr] - 1));
	}
}
else if (xd < 0 && yd > 0)
{
	if (xy > -2)
	{
		int lenghtFixY = 0;
		if (lengthY > getNumberOfObjectsFromPosArray (objectPosPointer) * step)
			lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray (objectPosPointer) - 1) * step)/3;
		int lenghtFixX = (int)(lenghtFixY * (-xy));
		int yFixTotalSize = getNumberOfObjectsFromPosArray (objectPosPointer) * step;
		int xFixTotalSize = (int)((getNumberOfObjectsFromPosArray (objectPosPointer) * step) * (-xy));
		x = pixelPosPointer.x + xFixTotalSize + lenghtFixX + (int)(step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
		y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + (step * (objectPosPointerCountArray[objectPosNr] - 1));
	}
	else
	{
			int lenghtFixX = (lengthX - 100)/3;
			
			int lenghtFixY = lengthY/3;
			int yFixTotalSizeHalf = (getNumberOfObjectsFromPosArray (objectPosPointer)/2) * step;
			x = pixelPosPointer.x + 50 + lenghtFixX;
			y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY + (step * (objectPosPointerCountArray[objectPosNr] - 1));
	}
}
else if (xd == 0)
{
	if (yd < 0)
	{
		// lenghtFix goes negative when the line is shorter than the stacked labels, which pulls
		// the label back toward the pointer.
		int lenghtFix = (lengthY - (step * getNumberOfObjectsFromPosArray (objectPosPointer)))/3;
		x = pixelPosPointer.x;
		y = pixelPosPointer.y + ((step * objectPosPointerCountArray[objectPosNr]) + lenghtFix);
	}
	else
	{
		int lenghtFixY = 0;
		if (lengthY > getNumberOfObjectsFromPosArray (objectPosPointer) * step)
			lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray (objectPosPointer) - 1) * step)/3;
		int yFixTotalSize = getNumberOfObjectsFromPosArray (objectPosPointer) * step;
		x = pixelPosPointer.x;
		y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + (step * (objectPosPointerCountArray[objectPosNr] - 1));
	}
}
else if (yd == 0)
{
	if (xd < 0)
	{
		int lenghtFix = (lengthX - 100) / 3;
		x = pixelPosPointer.x + 55 + lenghtFix;
		y = pixelPosPointer.y + step * (objectPosPointerCountArray[objectPosNr] -1 - (getNumberOfObjectsFromPosArray (objectPosPointer)/2));
	}
	else
	{
		int lenghtFix = (lengthX - 100) / 3;
		x = pixelPosPointer.x - 65 - lenghtFix;
		y = pixelPosPointer.y + step * (objectPosPointerCountArray[objectPosNr] -1 - (getNumberOfObjectsFromPosArray (objectPosPointer)/2));
	}
}
else if (xy > -2)
{
	int lenghtFixX = lengthX / 3;
	int lenghtFixY = 0;
	if (lengthY > getNumberOfObjectsFromPosArray (objectPosPointer) * step)
		lenghtFixY = (lengthY - getNumberOfObjectsFromPosArray (objectPosPointer) * step)/3;
	int yFixTotalSize = 0;
	int xFixTotalSize = (int)((getNumberOfObjectsFromPosArray (objectPosPointer) * step) * xy);
	x = pixelPosPointer.x - lenghtFixX + (int)(step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
	y = pixelPosPointer.y + yFixTotalSize + lenghtFixY + (step * (objectPosPointerCountArray[objectPosNr] - 1));
}
else
{
	int lenghtFix = (length - 100)/3;
	x = pixelPosPointer.x - 60 - lenghtFix;
	y = pixelPosPointer.y + step * (objectPosPointerCountArray[objectPosNr] - (getNumberOfObjectsFromPosArray (objectPosPointer))/2);
}

return new Point (x,y);
}	

private Point[] numberOfObjectsFromPosArrayPos = null;
private int[] numberOfObjectsFromPosArrayNr = null;
/**
 * Counts the resources ending at each pixel; createImage calls it for all six endpoints before any
 * label is placed.
 */
private void addNumberOfObjectsFromPosArray (Point objectPosPointer)
{
	for (int i =0; i < 6; i++)
	{
		if (numberOfObjectsFromPosArrayPos[i].x == 0)
		{
			numberOfObjectsFromPosArrayPos[i] = objectPosPointer;
			numberOfObjectsFromPosArrayNr[i] = 1;
			i = 6;
		}
		else if ((numberOfObjectsFromPosArrayPos[i].x == objectPosPointer.x) && (numberOfObjectsFromPosArrayPos[i].y == objectPosPointer.y))
		{
			numberOfObjectsFromPosArrayNr[i] = numberOfObjectsFromPosArrayNr[i] + 1;
			i = 6;
		}
		
	}
}

/**
 * Returns the total number of resources at that pixel, or -1 when the pixel was never added.
 */
private int getNumberOfObjectsFromPosArray  (Point objectPosPointer)
{
	for (int i =0; i < 6; i++)
	{
		if ((numberOfObjectsFromPosArrayPos[i].x == objectPosPointer.x) && (numberOfObjectsFromPosArrayPos[i].y == objectPosPointer.y))
		{
			return numberOfObjectsFromPosArrayNr[i];
		}
		
	}
	return -1;
}



/**
 * Drops image1 and its graphics; image2 and the rasters stay referenced until the next createImage
 * call.
 */
public void layoutDelete()
{
	image1 = null;
	image1Graphics = null;
}

/**
 * Input hooks ignore their events and return 0, so the picture changes only through
 * setPointerSquare or setUpdateImage followed by gameLoopDo.
 */
public int mousePressed(MouseEvent event, boolean mouseEventCatched)
{
	return 0;
}
public void mouseReleased(MouseEvent event)
{
}	

public int mouseClicked(MouseEvent event, boolean mouseEventCatched)
{
	return 0;
}	

public void mouseMoved(MouseEvent event)
{
}

public int mouseDragged(MouseEvent event, boolean mouseEventCatched)
{
	return 0;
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

/**
 * The key code and modifiers are read but nothing acts on them.
 */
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
}
