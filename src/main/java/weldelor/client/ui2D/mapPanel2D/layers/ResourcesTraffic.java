/*
 * Draws a map overlay for one selected square: a black dot at the pointer position, a black line
 * from it to each of the six squares listed for that square in MapPreparedness.resourcesTraffic,
 * and a coloured label box on each line showing the matching truncated time from
 * resourcesTrafficTime. doInit builds the level data, registers the layer hidden and draws once,
 * and setMapPreparedness must be called before a pointer square other than -1 is set. Each redraw
 * runs through createImage, either at once from setPointerSquare or on the next gameLoopDo after
 * setUpdateImage(true). Inside a redraw, addNumberOfObjectsFromPosArray first counts how many
 * lines end at each pixel endpoint, and getInfoTextPos then uses that total plus a running count
 * to stack the labels of shared endpoints.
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

public class ResourcesTraffic extends MapLayerBase implements MapLayerInterface
{
	/**
	 * Source of the six resource square IDs per square, their times and the square ID to map
	 * coordinate lookups; while it is null, a redraw with a selected square throws and ends in
	 * createImage's catch block.
	 */
	private MapPreparedness mapPreparedness;

	public void setMapPreparedness(MapPreparedness mapPreparedness)
	{
		this.mapPreparedness = mapPreparedness;
	}

	/**
	 * Key for the layer in the map panel manager and for LevelData.LoadDefault, so two layers with
	 * the same ID replace each other in doInit.
	 */
	private String mapLayerIDName = "ResourcesTraffic";
    private String name = "Resurser Trafik";

    //
    // Variables
    //
	private LevelData levelData;
	private MapLayer mapLayer;

	public BufferedImage image1;
	public BufferedImage image2;

	private Graphics image1Graphics;
	private Graphics image2Graphics;

	private WritableRaster bufferedImage1Raster;
	private WritableRaster bufferedImage2Raster;

    //
	// Init
	//


    /**
    *  Set map layer name from config file
    */
	private void setMapLayerName(Hashtable configUIHT)
    {
        // A non-String value makes the cast throw, and the catch only prints, so the name keeps
        // its previous value.
        try
        {
            mapLayerIDName = (String) configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
            if (mapLayerIDName == null)
            {
                mapLayerIDName = "PrepFire";
            }
        }
        catch(Exception e)
        {
            System.out.println("Error : Resources.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
        }
    }

    /**
    *  Set map layers Name etc
    */
	public void doInit()
    {
        // A fresh LevelData is built on every call, so calling doInit again discards any level
        // data passed in through setLevelData.
        levelData = new LevelData();

        // Prep Level Data
        levelData.level1 = 6.0f;
        // Thresholds rise in steps of 3 from 6 to 18 while the greys darken from 200 to 120;
        // LoadDefault runs after these assignments, keyed by the layer ID.
        levelData.level2 = 9.0f;
        levelData.level3 = 12.0f;
        levelData.level4 = 15.0f;
        levelData.level5 = 18.0f;
        levelData.color1 = new Color(200,200,200);
        levelData.color2 = new Color(180,180,180);
        levelData.color3 = new Color(160,160,160);
        levelData.color4 = new Color(140,140,140);
        levelData.color5 = new Color(120,120,120);
        levelData.transparanceValue = 0.5f;
        levelData.valueVisible = false;
        levelData.LoadDefault(mapLayerIDName);


        // Removing any layer with the same ID first keeps a repeated doInit from registering a
        // second layer under one name.
        mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
        mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, false);

        mapLayer.setMapLayerImplementation(this);
        mapLayer.setLevelData(levelData);
        // The layer starts hidden, but its images are still built right away by the createImage
        // call below.
        mapLayer.setVisible(false);

        // Set map layer start image
        createImage();
	}

    /**
    *  Default finalize
    */
    @Override
    protected void finalize()
    {
        // Runs when the garbage collector reclaims the object and takes the same disposal path as
        // dispose().
        disposeObject();
    }

    /**
    *  Interface for calling disposeObject
    */
    public void dispose()
    {
        disposeObject();
    }

    /**
    *  Dispose, garbage object etc for proper cleanup
    */
    @Override
    protected void disposeObject()
    {
        // Remove things from memorys etc
        layoutDelete();

        // configUIHT is inherited and is dropped here along with the layer reference.
        configUIHT = null;

        // With mapLayer null, a later createImage fails at setTransparanceValue1 and ends in the
        // catch block, so nothing reaches the panel after disposal.
        mapLayer = null;

        super.disposeObject();
	}

	/**
	*  Interface for changing level data
    */
    public void setLevelData(LevelData levelData)
    {
        // Only this object's reference changes; the LevelData given to mapLayer in doInit is not
        // replaced here.
        this.levelData = levelData;
    }

	/**
	*  Request that the image is recreated in the next game loop
    */
	private boolean updateImage = false;
    /**
     * gameLoopDo reads this flag, and createImage clears it as its first step.
     */
    @Override
    public void setUpdateImage(boolean updateImage)
    {
        this.updateImage = updateImage;
	}

    /**
	*  Whether the image is waiting to be recreated
    */
    @Override
    public boolean getUpdateImage()
    {
        return this.updateImage;
	}


	/**
	 * -1 means no square is selected, so only the pointer dot is drawn; any other value is a row
	 * index into resourcesTraffic and resourcesTrafficTime.
	 */
	private int pointerSquare = -1;
	private int pointerPosX = 0;
	private int pointerPosY = 0;

	/**
	 * Redraws at once on the calling thread; createImage is synchronized, so this serialises with
	 * a redraw started by gameLoopDo.
	 */
	public void setPointerSquare(int pointerPosX, int pointerPosY, int pointerSquare)
	{
		this.pointerSquare = pointerSquare;
		this.pointerPosX = pointerPosX;
		this.pointerPosY = pointerPosY;

		createImage();
	}

    //
    // Game loop
    //

    /**
    *  Recreate the image when an update is requested
    */
	@Override
	public void gameLoopDo()
	{
        // If map changed or something other update case
        if(updateImage)
        {
            createImage();
        }
	}



	/**
	*  Create level image
	*/
	private synchronized void createImage()
	{
        // Cleared before drawing, not after, so a setUpdateImage(true) arriving during the draw
        // stays set and triggers one more redraw on the next loop.
        updateImage = false;

		int errorCode = 0;
		try
        {
			// create the image
			image1 = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);
	        // Both images are one pixel larger than the map in each direction, e.g. width 100
	        // squares of 8 pixels gives 801 pixels; image2 gets no drawing here, so it stays fully
	        // transparent.
	        image2 = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);

	        if(image1 != null)
	        {
			}
			image1Graphics = image1.getGraphics();
			image2Graphics = image2.getGraphics();

	        bufferedImage1Raster = image1.getAlphaRaster();
	        bufferedImage2Raster = image2.getAlphaRaster();


			// Six slots per table, one per resource column 0 to 5; both tables are reset on every
			// redraw, and a slot whose point has x of 0 counts as free.
			objectPosPointerArray = new Point[6];
			objectPosPointerCountArray = new int[6];

			numberOfObjectsFromPosArrayPos = new Point[6];
			numberOfObjectsFromPosArrayNr = new int[6];


			for(int i = 0; i < 6; i++)
			{
				objectPosPointerArray[i] = new Point(0,0);
				objectPosPointerCountArray[i] = 0;

				numberOfObjectsFromPosArrayPos[i] = new Point(0,0);
				numberOfObjectsFromPosArrayNr[i] = 0;
			}



			// The pointer dot is a 10 by 10 pixel circle centred on the pixel position.
			Point pixelPosPointer = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(pointerPosX, pointerPosY);
			image1Graphics.setColor(Color.BLACK);
			image1Graphics.fillOval(pixelPosPointer.x - 5 , pixelPosPointer.y - 5, 10, 10);

			// The pointer dot is drawn either way; lines and labels need a selected square.
			if(pointerSquare != -1)
			{
				// Draw resource goto lines
				int squareTeamLeader = mapPreparedness.resourcesTraffic[pointerSquare][0];
				int timeTeamLeader = (int)mapPreparedness.resourcesTrafficTime[pointerSquare][0];
				// A team leader square ID of 0 skips all six lines and labels, not only the first;
				// columns 1 to 5 are looked up without this check.
				if(squareTeamLeader != 0)
				{
					Point pixelPosTeamLeader = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(mapPreparedness.mapCordinateSystemIDToXArray[squareTeamLeader],
							mapPreparedness.mapCordinateSystemIDToYArray[squareTeamLeader]);

					// Every endpoint is counted before the first getInfoTextPos call, because
					// label placement needs the total number of lines ending at each endpoint.
					addNumberOfObjectsFromPosArray(pixelPosTeamLeader);

					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pixelPosTeamLeader.x, pixelPosTeamLeader.y);


					// Columns 1 to 4 are the four "Brandman" entries and column 5 is the vehicle;
					// each gets the same lookup, count and black line as column 0.
					int squareBasic1 = mapPreparedness.resourcesTraffic[pointerSquare][1];
					int timeBasic1 = (int)mapPreparedness.resourcesTrafficTime[pointerSquare][1];
					Point pisxelPosBasic1 = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(mapPreparedness.mapCordinateSystemIDToXArray[squareBasic1],
							mapPreparedness.mapCordinateSystemIDToYArray[squareBasic1]);

					addNumberOfObjectsFromPosArray(pisxelPosBasic1);

					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic1.x, pisxelPosBasic1.y);



					int squareBasic2 = mapPreparedness.resourcesTraffic[pointerSquare][2];
					int timeBasic2 = (int)mapPreparedness.resourcesTrafficTime[pointerSquare][2];
					Point pisxelPosBasic2 = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(mapPreparedness.mapCordinateSystemIDToXArray[squareBasic2],
							mapPreparedness.mapCordinateSystemIDToYArray[squareBasic2]);

					addNumberOfObjectsFromPosArray(pisxelPosBasic2);

					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic2.x, pisxelPosBasic2.y);


					int squareBasic3 = mapPreparedness.resourcesTraffic[pointerSquare][3];
					int timeBasic3 = (int)mapPreparedness.resourcesTrafficTime[pointerSquare][3];
					Point pisxelPosBasic3 = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(mapPreparedness.mapCordinateSystemIDToXArray[squareBasic3],
							mapPreparedness.mapCordinateSystemIDToYArray[squareBasic3]);

					addNumberOfObjectsFromPosArray(pisxelPosBasic3);

					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic3.x, pisxelPosBasic3.y);


					int squareBasic4 = mapPreparedness.resourcesTraffic[pointerSquare][4];
					int timeBasic4 = (int)mapPreparedness.resourcesTrafficTime[pointerSquare][4];
					Point pisxelPosBasic4 = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(mapPreparedness.mapCordinateSystemIDToXArray[squareBasic4],
							mapPreparedness.mapCordinateSystemIDToYArray[squareBasic4]);

					addNumberOfObjectsFromPosArray(pisxelPosBasic4);

					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic4.x, pisxelPosBasic4.y);


					int squareBaseUnit = mapPreparedness.resourcesTraffic[pointerSquare][5];
					int timeBaseUnit = (int)mapPreparedness.resourcesTrafficTime[pointerSquare][5];
					Point pisxelPosBaseUnit = mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(mapPreparedness.mapCordinateSystemIDToXArray[squareBaseUnit],
							mapPreparedness.mapCordinateSystemIDToYArray[squareBaseUnit]);

					addNumberOfObjectsFromPosArray(pisxelPosBaseUnit);

					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBaseUnit.x, pisxelPosBaseUnit.y);


					// Draw text
					Point infoTextPos = getInfoTextPos(pixelPosPointer, pixelPosTeamLeader);
					// Each label is a 100 by 15 box centred horizontally on the returned x with
					// its top at the returned y; the role text starts 46 pixels left of centre and
					// the time 32 pixels right, both on baseline y + 12.
					image1Graphics.setColor(Color.yellow.brighter().brighter());
					image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.drawString("Styrkeledare", infoTextPos.x - 46, infoTextPos.y + 12);
					image1Graphics.drawString(""+timeTeamLeader, infoTextPos.x + 32, infoTextPos.y + 12);


					// Each getInfoTextPos call also records its endpoint, so a second label for
					// the same endpoint gets rank 2 and lands one step lower.
					infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic1);
					image1Graphics.setColor(Color.WHITE.brighter().brighter());
					image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.drawString("Brandman", infoTextPos.x - 46, infoTextPos.y + 12);
					image1Graphics.drawString(""+timeBasic1, infoTextPos.x + 32, infoTextPos.y + 12);

					infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic2);
					image1Graphics.setColor(Color.WHITE.brighter().brighter());
					image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.drawString("Brandman", infoTextPos.x - 46, infoTextPos.y + 12);
					image1Graphics.drawString(""+timeBasic2, infoTextPos.x + 32, infoTextPos.y + 12);

					infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic3);
					image1Graphics.setColor(Color.WHITE.brighter().brighter());
					image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.drawString("Brandman ", infoTextPos.x - 46, infoTextPos.y + 12);
					image1Graphics.drawString(""+timeBasic3, infoTextPos.x + 32, infoTextPos.y + 12);

					infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic4);
					image1Graphics.setColor(Color.WHITE.brighter().brighter());
					image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.drawString("Brandman ", infoTextPos.x - 46, infoTextPos.y + 12);
					image1Graphics.drawString(""+timeBasic4, infoTextPos.x + 32, infoTextPos.y + 12);

					infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBaseUnit);
					// Colour marks the role: yellow for column 0, white for columns 1 to 4 and red
					// for column 5.
					image1Graphics.setColor(Color.red.brighter().brighter());
					image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.setColor(Color.BLACK);
					image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y , 100, 15);
					image1Graphics.drawString("Sl\u00e4ckbil", infoTextPos.x - 46, infoTextPos.y + 12);
					image1Graphics.drawString(""+timeBaseUnit, infoTextPos.x + 32, infoTextPos.y + 12);
				}


			}


			// image1 is handed over fully opaque; it and the empty image2 are passed to the layer
			// on each redraw.
			mapLayer.setTransparanceValue1(1.0f);
			mapLayer.setImage1(image1);
			mapLayer.setImage2(image2);


		}
		catch(Exception e)
		{
			System.out.println("Error : ResourcesTraffic.createImage Error " + errorCode);
			e.printStackTrace();
		}

		// The changed flag is cleared even when drawing failed and was caught above.
		if(levelData != null)
		{
			levelData.changed = false;
		}
	}

	/**
	 * Endpoints met by getInfoTextPos in the current redraw, with how many labels have been placed
	 * at each so far; the numberOfObjects tables hold the totals instead.
	 */
	private Point[] objectPosPointerArray = null;
	private int[] objectPosPointerCountArray;

	/**
	 * Finds or claims this endpoint's slot and bumps its count, giving the label's 1-based rank
	 * among labels sharing the endpoint. Then it picks a case by the sign of xd and yd (pointer
	 * minus endpoint, screen y growing downward) and by the slope xd / yd. Most cases start from
	 * the pointer, move about a third of the line length toward the endpoint, and offset by rank
	 * in steps of 17 pixels, the 15 pixel box plus a 2 pixel gap.
	 */
	private Point getInfoTextPos(Point pixelPosPointer, Point objectPosPointer)
	{
		int step = 17;
		int objectPosNr = -1;

		for(int i = 0; i < 6; i++)
		{
			if(objectPosPointerArray[i].x == 0)
			{
				objectPosPointerArray[i] = objectPosPointer;
				objectPosPointerCountArray[i] = 1;
				objectPosNr = i;
				// Setting i to 6 ends the loop after the first free or matching slot.
				i = 6;
			}
			else if(objectPosPointerArray[i].x == objectPosPointer.x && objectPosPointerArray[i].y == objectPosPointer.y)
			{
				objectPosNr = i;
				objectPosPointerCountArray[i] ++;
				i = 6;
			}
		}


		int xr = 1;
		if(pixelPosPointer.x > objectPosPointer.x)
		{
			xr = -1;
		}
		int yr = 1;
		if(pixelPosPointer.y > objectPosPointer.y)
		{
			yr = -1;
		}

		int xd = pixelPosPointer.x - objectPosPointer.x;
		int yd = pixelPosPointer.y - objectPosPointer.y;

		// Calculate lenght between objects
		int length =  (int)Math.sqrt(xd * xd + yd * yd);
		int lengthX =   Math.abs(xd);
		int lengthY =   Math.abs(yd);


		double xy = 1.0;
		if(yd != 0)
		{
			// Example: pointer (300,200), endpoint (200,150) gives xd 100, yd 50 and xy 2.0; xd
			// 400 with yd 50 would give 8, clamped to 3 below. A horizontal line keeps the default
			// 1.0.
			xy = (double)xd / (double)yd;
		}
		if(xy < -3.0)
		{
			xy = -3.0;
		}
		if(xy > 3.0)
		{
			xy = 3.0;
		}

		int x = 0;
		int y = 0;

		// Combinations
		if(xd > 0 && yd > 0)		// .xy
		{
			// Example: pointer (300,300), endpoint (240,180), one label there: xy 0.5, lenghtFixY
			// 40, lenghtFixX 20, xFixTotalSize 8, so the box's top centre is (272,243).
			if(xy < 2)
			{
				int lenghtFixY = 0;

				if(lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step)
				{
					lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray(objectPosPointer) - 1) * step) / 3;
				}
				int lenghtFixX = (int)(lenghtFixY * xy);


				int yFixTotalSize = getNumberOfObjectsFromPosArray(objectPosPointer) * step;
				int xFixTotalSize =  (int)(getNumberOfObjectsFromPosArray(objectPosPointer) * step * xy);
				x = pixelPosPointer.x - xFixTotalSize - lenghtFixX + (int)(step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
				y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + step * (objectPosPointerCountArray[objectPosNr] - 1);
			}
			else
			{
				// Mostly horizontal line: 100 is taken off lengthX for the box width, and the box
				// sits left of the pointer.
				int lenghtFixX = (lengthX - 100) / 3;
				int lenghtFixY = lengthY / 3;
				int yFixTotalSizeHalf = getNumberOfObjectsFromPosArray(objectPosPointer) / 2 * step;

				x = pixelPosPointer.x - 60 - lenghtFixX;
				y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY + step * (objectPosPointerCountArray[objectPosNr] - 1);
			}
		}
		else
		if(xd < 0 && yd < 0)		// xy.
		{
			if(xy < 2)
			{
				int lenghtFixX = (lengthX) / 3;
				int lenghtFixY = 0;

				if(lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step)
				{
					lenghtFixY = (lengthY - getNumberOfObjectsFromPosArray(objectPosPointer) * step) / 3;
				}

				int yFixTotalSize = 0;
				int xFixTotalSize =  (int)(getNumberOfObjectsFromPosArray(objectPosPointer) * step * xy);
				x = pixelPosPointer.x + lenghtFixX + (int)(step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
				y = pixelPosPointer.y + yFixTotalSize + lenghtFixY + step * (objectPosPointerCountArray[objectPosNr] - 1);
			}
			else
			{
				int lenghtFixX = (lengthX - 100) / 3;
				// For this case xy is positive, so lenghtFixY is the negated x shift scaled by the
				// slope.
				int lenghtFixY = (int)(lenghtFixX / -xy);
				int yFixTotalSizeHalf = getNumberOfObjectsFromPosArray(objectPosPointer) / 2 * step;
				x = pixelPosPointer.x + 55 + lenghtFixX;
				y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY + step * (objectPosPointerCountArray[objectPosNr] - 1);
			}
		}
		else
		if(xd < 0 && yd > 0)		// x.y
		{
			if(xy > -2)
			{
				int lenghtFixY = 0;

				if(lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step)
				{
					lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray(objectPosPointer) - 1) * step) / 3;
				}
				int lenghtFixX = (int)(lenghtFixY * -xy);

				int yFixTotalSize = getNumberOfObjectsFromPosArray(objectPosPointer) * step;
				int xFixTotalSize =  (int)(getNumberOfObjectsFromPosArray(objectPosPointer) * step * -xy);
				x = pixelPosPointer.x + xFixTotalSize + lenghtFixX + (int)(step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
				y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + step * (objectPosPointerCountArray[objectPosNr] - 1);
			}
			else
			{
				int lenghtFixX = (lengthX - 100) / 3;
				int lenghtFixY = lengthY / 3;
				int yFixTotalSizeHalf = getNumberOfObjectsFromPosArray(objectPosPointer) / 2 * step;

				x = pixelPosPointer.x + 50 + lenghtFixX;
				y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY + step * (objectPosPointerCountArray[objectPosNr] - 1);
			}
		}
		else
		if(xd == 0)		//  y
		{
			if(yd < 0)
			{
				// Endpoint below: labels start one step below the pointer, rank 1 at +17, and
				// stack downward.
				int lenghtFix = (lengthY - step * getNumberOfObjectsFromPosArray(objectPosPointer)) / 3;
				x = pixelPosPointer.x;
				y = pixelPosPointer.y + step * (objectPosPointerCountArray[objectPosNr]) + lenghtFix;
			}
			else
			{
				int lenghtFixY = 0;

				if(lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step)
				{
					lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray(objectPosPointer) - 1) * step) / 3;
				}
				int yFixTotalSize = getNumberOfObjectsFromPosArray(objectPosPointer) * step;
				x = pixelPosPointer.x;
				y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + step * (objectPosPointerCountArray[objectPosNr] - 1);
			}
		}
		else
		if(yd == 0)				//  x
		{
			if(xd < 0)
			{
				int lenghtFix = (lengthX - 100) / 3;
				x = pixelPosPointer.x + 55 + lenghtFix;
				y = pixelPosPointer.y + step * (objectPosPointerCountArray[objectPosNr] - 1 - getNumberOfObjectsFromPosArray(objectPosPointer) / 2);
			}
			else
			{
				int lenghtFix = (lengthX - 100) / 3;
				x = pixelPosPointer.x - 65 - lenghtFix;
				y = pixelPosPointer.y + step * (objectPosPointerCountArray[objectPosNr] - 1 - getNumberOfObjectsFromPosArray(objectPosPointer) / 2);
			}
		}
		else
		{
			// xd > 0 && yd < 0
			if(xy > -2)
			{
				int lenghtFixX = lengthX / 3;
				int lenghtFixY = 0;

				if(lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step)
				{
					lenghtFixY = (lengthY - getNumberOfObjectsFromPosArray(objectPosPointer) * step) / 3;
				}

				int yFixTotalSize = 0;
				int xFixTotalSize =  (int)(getNumberOfObjectsFromPosArray(objectPosPointer) * step * xy);
				x = pixelPosPointer.x - lenghtFixX + (int)(step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
				y = pixelPosPointer.y + yFixTotalSize + lenghtFixY + step * (objectPosPointerCountArray[objectPosNr] - 1);
			}
			else
			{
				// Only this branch uses the straight-line length.
				int lenghtFix = (length - 100) / 3;
				x = pixelPosPointer.x - 60 - lenghtFix;
				y = pixelPosPointer.y + step * (objectPosPointerCountArray[objectPosNr] - getNumberOfObjectsFromPosArray(objectPosPointer) / 2);
			}
		}


		return new Point(x, y);
	}

	/**
	 * Total number of lines ending at each endpoint in this redraw, filled before any label is
	 * placed.
	 */
	private Point[] numberOfObjectsFromPosArrayPos = null;
	private int[] numberOfObjectsFromPosArrayNr;

	/**
	 * Same slot scheme as getInfoTextPos: the first free slot claims the point with count 1, and a
	 * matching slot increments, so two resources on one square give a count of 2.
	 */
	private void addNumberOfObjectsFromPosArray(Point objectPosPointer)
	{
		for(int i = 0; i < 6; i++)
		{
			if(numberOfObjectsFromPosArrayPos[i].x == 0)
			{
				numberOfObjectsFromPosArrayPos[i] = objectPosPointer;
				numberOfObjectsFromPosArrayNr[i] = 1;
				i = 6;
			}
			else if(numberOfObjectsFromPosArrayPos[i].x == objectPosPointer.x && numberOfObjectsFromPosArrayPos[i].y == objectPosPointer.y)
			{
				numberOfObjectsFromPosArrayNr[i] ++;
				i = 6;
			}
		}
	}

	/**
	 * Returns -1 for a point that was never added; createImage adds every endpoint before asking,
	 * so placement here always gets a count of at least 1.
	 */
	private int getNumberOfObjectsFromPosArray(Point objectPosPointer)
	{
		for(int i = 0; i < 6; i++)
		{
			if(numberOfObjectsFromPosArrayPos[i].x == objectPosPointer.x && numberOfObjectsFromPosArrayPos[i].y == objectPosPointer.y)
			{
				return numberOfObjectsFromPosArrayNr[i];
			}
		}
		return -1;
	}

    /**
    *  Clear drawen content from memory, and not able to draw in proper way after this
    */
    public void layoutDelete()
    {
		// image2 and both rasters stay referenced; the next createImage builds new images and
		// Graphics objects.
		image1 = null;
        image1Graphics = null;
	}

    //
    // MapLayerInterface functions
    //

    @Override
    public int mousePressed(MouseEvent mouseEvent, boolean mouseEventCatched)
    {
        // The layer ignores every mouse event and returns 0 from each mouse handler; the selected
        // square arrives through setPointerSquare instead.
        return 0;
	}

    @Override
    public void mouseReleased(MouseEvent mouseEvent)
    {
	}

    @Override
    public int mouseClicked(MouseEvent mouseEvent, boolean mouseEventCatched)
    {
        return 0;
	}

    @Override
    public void mouseMoved(MouseEvent mouseEvent)
    {
	}

    @Override
    public int mouseDragged(MouseEvent mouseEvent, boolean mouseEventCatched)
    {
        return 0;
	}

    @Override
    public void mouseEntered(MouseEvent mouseEvent)
    {
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent)
    {
	}

    @Override
    public void keyReleased(KeyEvent keyEvent)
    {

    }

	@Override
	public void keyPressed(KeyEvent keyEvent)
    {
        // Key events read their code and modifiers but change no state.
        int keyCode = keyEvent.getKeyCode();
        int modifiers = keyEvent.getModifiers();
	}

	@Override
	public void keyTyped(KeyEvent keyEvent)
    {
        int keyCode = keyEvent.getKeyCode();
        int modifiers = keyEvent.getModifiers();
	}
}
