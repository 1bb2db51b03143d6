/*
 * Draws an overlay for one map position: a black dot at the pointer and, when that position's
 * square has a first-response square recorded in MapPreparedness, a line to that square with a
 * boxed label showing the response time. setPointerSquare, or the game loop through the
 * updateImage flag, triggers createImage. createImage allocates fresh images, resets the label
 * bookkeeping and hands the result to the MapLayer made in doInit. getInfoTextPos and the two
 * count helpers share six-slot arrays that track how many labels point at each target pixel, so
 * labels stack 17 px apart.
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

public class ResourcesFirstResponce extends MapLayerBase implements MapLayerInterface 
{
  
 /**
  * Supplies the first-response square IDs, their times and the ID-to-map-coordinate tables read by
  * createImage; it is only consulted when pointerSquare is not -1.
  */
 private MapPreparedness mapPreparedness;
 public void setMapPreparedness(MapPreparedness mapPreparedness) { this.mapPreparedness = mapPreparedness; } 
  	   
 /**
  * Key passed to LevelData.LoadDefault and used to register the MapLayer; name below is the
  * display name.
  */
 private String mapLayerIDName = "ResourcesFirstResponce";
 private String name = "Resurser Första insats";
 

 private LevelData levelData;   
 private MapLayer mapLayer; 
 public BufferedImage image1;
	 public BufferedImage image2;
 
 private Graphics image1Graphics;
 private Graphics image2Graphics;
 private WritableRaster bufferedImage1Raster;
 private WritableRaster bufferedImage2Raster;
      
 /**
  * Reads the layer ID from the UI config table, using "PrepFire" when the key is absent; a null
  * table or a non-String value is caught and only reported, leaving the previous ID in place.
  */
 private void setMapLayerName(Hashtable configUIHT)
 {  
   try {
    	 this.mapLayerIDName =  (String) (configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName"));
         if (this.mapLayerIDName == null) this.mapLayerIDName = "PrepFire";
       } catch (Exception e) {
           System.out.println("Error : Resources.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
       }
 }
 
    /**
     * Sets default thresholds (6 to 18) and five greys, applies LoadDefault under the layer ID,
     * then registers a new MapLayer carrying this object and the LevelData.
     */
    public void doInit()
    {
    levelData = new LevelData();   
    levelData.level1 = 6.0F;
    levelData.level2 = 9.0F;
    levelData.level3 = 12.0F;
    levelData.level4 = 15.0F;
    levelData.level5 = 18.0F;     
    levelData.color1 = new Color(200,200,200 );
    levelData.color2 = new Color(180,180,180 );
    levelData.color3 = new Color(160,160,160 );
    levelData.color4 = new Color(140,140,140 );
    levelData.color5 = new Color(120,120,120 );
    levelData.transparanceValue = 0.5F;   
    levelData.valueVisible = false;    
    levelData.LoadDefault(mapLayerIDName);
    
    mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName); 		
    mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, false );
    mapLayer.setMapLayerImplementation(this);		
    mapLayer.setLevelData(levelData);
    
    
    // The layer starts hidden, but createImage still runs; with pointerSquare at -1 it draws only
    // the dot and needs no mapPreparedness yet.
    mapLayer.setVisible(false);
    
    createImage();
    }

    protected void finalize() { disposeObject(); }
    public void dispose() { disposeObject(); }
    /**
     * Shared by finalize and dispose; drops image1 and its Graphics through layoutDelete and
     * clears the layer references before the base class cleans up.
     */
    protected void disposeObject()
    {
    	layoutDelete();

    	configUIHT = null;
    	mapLayer = null;
    	super.disposeObject();
    }
      
    /**
     * Only replaces the reference; nothing is redrawn here, and this layer's drawing reads no
     * thresholds or colours from it.
     */
    public void setLevelData(LevelData levelData)
    { 
	this.levelData = levelData;
    }
    
    /**
     * Set by callers to request a rebuild; gameLoopDo polls it and createImage clears it at the
     * start, so a request made during a rebuild survives to the next tick.
     */
    private boolean updateImage = false;
    public void setUpdateImage(boolean updateImage) { this.updateImage = updateImage; }
    public boolean getUpdateImage() { return updateImage; } 
    
    
    /**
     * Index into the MapPreparedness tables for the pointed square; -1 means no square, so only
     * the dot is drawn. pointerPosX and pointerPosY are map coordinates, converted to pixels in
     * createImage.
     */
    private int pointerSquare = -1;
    private int pointerPosX = 0;
    private int pointerPosY = 0;
    
    /**
     * Stores the new pointer and redraws at once instead of waiting for gameLoopDo.
     */
    public void setPointerSquare(int pointerPosX, int pointerPosY, int pointerSquare)
    { 
    	this.pointerSquare = pointerSquare; 
    	this.pointerPosX = pointerPosX; 
    	this.pointerPosY = pointerPosY;
    	createImage();    	
    }
    
    
    public void gameLoopDo()
    {
     if (updateImage == true) createImage();          
    } 
    
        
    /**
     * Synchronized so two calls, from the pointer setter and the game loop, cannot interleave on
     * the images and the shared slot arrays.
     */
    private synchronized void createImage()
    {
     updateImage = false;
     int o = 0;
  
     try {
    	 // One extra pixel on each axis beyond mapSize squares times mapPosSize pixels, e.g. 100
    	 // squares of 10 px give 1001 px; a new pair is allocated on each call and image2 is left
    	 // transparent.
    	 image1 = new BufferedImage(mapSize.width * mapPosSize + 1, mapSize.height * mapPosSize + 1, BufferedImage.TYPE_INT_ARGB);
    	 image2 = new BufferedImage(mapSize.width * mapPosSize + 1, mapSize.height * mapPosSize + 1, BufferedImage.TYPE_INT_ARGB);

    	 
    	 if (image1 != null) { }
    	 // The Graphics of the replaced images are released before new ones are taken.
    	 if (image1Graphics != null) image1Graphics.dispose();
    	 if (image2Graphics != null) image2Graphics.dispose();
    	 image1Graphics = image1.getGraphics();
    	 image2Graphics = image2.getGraphics();
    	 bufferedImage1Raster = image1.getAlphaRaster();
    	 bufferedImage2Raster = image2.getAlphaRaster();
    	 
    	 // Six slots per rebuild; a slot whose point has x equal to 0 counts as free, so the
    	 // counts restart from zero for each image.
    	 objectPosPointerArray = new Point[6];
    	 objectPosPointerCountArray = new int[6];
    	 numberOfObjectsFromPosArrayPos = new Point[6];
    	 numberOfObjectsFromPosArrayNr = new int[6];
    	 for(int i= 0; i < 6; i++) { objectPosPointerArray[i] = new Point(0,0); objectPosPointerCountArray[i] = 0; numberOfObjectsFromPosArrayPos[i] = new Point(0,0); numberOfObjectsFromPosArrayNr[i] = 0;} 
    	
    	 Point pixelPosPointer = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(pointerPosX, pointerPosY);
    	 
    	 
    	 image1Graphics.setColor(Color.BLACK );  

    	 // A 10 px dot centred on the pointer, hence the 5 px offset.
    	 image1Graphics.fillOval((pixelPosPointer.x - 5), (pixelPosPointer.y - 5), 10, 10);
    	 
    	 
    	 if (pointerSquare != -1)
    	 {
    		 // Column 0 holds the first responder's square ID; 0 means none is recorded, so no
    		 // line or label is drawn.
    		 int squareBasic1 = mapPreparedness.resourcesFirstResponce[pointerSquare][0];
    		 if (squareBasic1 != 0)
    		 {
    			 // Line from the pointer to the first responder's square, with a labelled time box
    			 Point pisxelPosBasic1 = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(mapPreparedness.mapCordinateSystemIDToXArray[squareBasic1], mapPreparedness.mapCordinateSystemIDToYArray[squareBasic1]);        		 
    			 // Counted before getInfoTextPos so that getNumberOfObjectsFromPosArray finds this
    			 // target; for an unrecorded point it would return -1 and the stacking offsets
    			 // would turn negative.
    			 addNumberOfObjectsFromPosArray(pisxelPosBasic1);
    			 image1Graphics.setColor(Color.BLACK );  
    			 image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y,  pisxelPosBasic1.x, pisxelPosBasic1.y);
    			 
    			 Point infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic1);
    			 
    			 image1Graphics.setColor(Color.white.brighter().brighter()  );
    			 // The 100 by 15 box is centred horizontally on infoTextPos.x, which is why the
    			 // offsets in getInfoTextPos clear about 50 px; the time is truncated to int and
    			 // drawn at the box's right end.
    			 image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
    			 image1Graphics.setColor(Color.BLACK);
    			 image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);

    			 image1Graphics.drawString("Förstainsats",infoTextPos.x - 46, infoTextPos.y + 12);
    			 image1Graphics.drawString(""+(int) this.mapPreparedness.resourcesFirstResponceTime[pointerSquare][0], infoTextPos.x + 32, infoTextPos.y + 12);
    		 }
    	 }
    	 
    	 // Uses the fixed value 1.0 for image1 rather than the LevelData transparency.
    	 mapLayer.setTransparanceValue1(1.0f);
    	 mapLayer.setImage1(image1);    	 
    	 mapLayer.setImage2(image2);

     } catch (Exception e) {  System.out.println("Error : ResourcesFirstResponce.createImage Error " + o); e.printStackTrace(); }
     

     // Cleared whether or not the drawing succeeded.
     if (levelData != null) levelData.changed = false;
    }
    
    /**
     * Per-target label slots: the target point and how many labels have been placed at it in this
     * rebuild; the count gives each new label its position in the stack.
     */
    private Point[] objectPosPointerArray = null;
    private int[] objectPosPointerCountArray;
    /**
     * Returns the top-centre of the label for a line from the pointer to objectPosPointer, placed
     * about a third of the way along from the pointer and shifted 17 px (box height 15 plus a gap)
     * for each earlier label at the same target. It first claims or reuses a slot; if all six hold
     * other points, objectPosNr stays -1 and the array index below throws into createImage's
     * catch.
     */
    private Point getInfoTextPos(Point pixelPosPointer, Point objectPosPointer)
    { 
    	 int step = 17;
    	 int objectPosNr = -1;
    	 for(int i = 0; i < 6; i++)
    	 {
    	  if (objectPosPointerArray[i].x == 0)
    	  {
    	     objectPosPointerArray[i] = objectPosPointer;
    	     objectPosPointerCountArray[i] = 1;
    	     objectPosNr = i;    	     
    	     // Setting i to 6 ends the loop after the first free or matching slot.
    	     i = 6;    	     
    	  }
    	  else
    	  if (objectPosPointerArray[i].x == objectPosPointer.x && objectPosPointerArray[i].y == objectPosPointer.y )
    	  {
    	    objectPosNr = i;
    	    objectPosPointerCountArray[i] = objectPosPointerCountArray[i] + 1;
    	    i = 6; 
    	  }  
    	 }    	 
    	 
    	 int xr = 1;
    	 if (pixelPosPointer.x > objectPosPointer.x) xr = -1;
    	 int yr = 1;
    	 if (pixelPosPointer.y > objectPosPointer.y) yr = -1;
    	 
    	 // xd and yd run from target to pointer in pixels, with y growing downward. xy is the
    	 // horizontal run per vertical run, 1.0 when yd is 0, and is clamped to ±3 so the scaled
    	 // offsets stay bounded.
    	 int xd = pixelPosPointer.x - objectPosPointer.x;
    	 int yd = pixelPosPointer.y - objectPosPointer.y;    
    	 int length = (int) Math.sqrt( ( xd * xd ) +  ( yd * yd ) );
    	 int lengthX = Math.abs(xd);   	 
    	 int lengthY = Math.abs(yd);
    	 
    	 double xy = 1.0d;
    	 if (yd != 0) xy = (double) xd / (double) yd;
    	 
    	 if (xy < -3d) xy = -3.0d;
    	 if (xy > 3d) xy = 3.0d;
    	 
         int x = 0;
         int y = 0;
    	 
    	 
    	 // Pointer right of and below the target. While xy is under 2 the line is steep enough to
    	 // step along it. Example: pointer (300,300), target (200,100), one label: xy 0.5,
    	 // lenghtFixY (200-0)/3=66, lenghtFixX 33, xFixTotalSize 8, giving x 259 and y 217, which
    	 // lies on the line.
    	 if (xd > 0 && yd > 0)
    	 {
    		 if (xy < 2d)
    		 {
    	       int lenghtFixY = 0;
    	       if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step ) lenghtFixY = (lengthY - ((getNumberOfObjectsFromPosArray(objectPosPointer)-1) * step)) / 3;
    	       int lenghtFixX = (int) (lenghtFixY * xy);
        	   int yFixTotalSize =  getNumberOfObjectsFromPosArray(objectPosPointer) * step ;        	 
        	   int xFixTotalSize = (int) ( getNumberOfObjectsFromPosArray(objectPosPointer) * step * xy );       	      	      	
        	   x = pixelPosPointer.x - xFixTotalSize - lenghtFixX  +  (int) (step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
        	   y = pixelPosPointer.y - yFixTotalSize - lenghtFixY  + step * (objectPosPointerCountArray[objectPosNr] - 1);

    		 }
    		 else
    		 {
    		     // For flatter lines the label sits beside the line, 60 px plus a third of the
    		     // horizontal run beyond 100 px to the pointer's left, with the stack centred
    		     // vertically by half its count (integer division).
    		     int lenghtFixX = (lengthX - 100) / 3;
    		     int lenghtFixY = ( lengthY / 3 );          	   
    		     int yFixTotalSizeHalf =  (getNumberOfObjectsFromPosArray(objectPosPointer) / 2 ) * step  ; 
    		     x = pixelPosPointer.x - 60 - lenghtFixX ;
    		     y = pixelPosPointer.y - yFixTotalSizeHalf  - lenghtFixY  + step * (objectPosPointerCountArray[objectPosNr] - 1);

    		 }    		 
    		 
    	 }
    	 else
    	 if (xd < 0 && yd < 0)
    	 {    		 
    		 // Pointer left of and above the target, so the label is pushed right and down from
    		 // the pointer.
    		 if (xy < 2d)
    		 {
    	       int lenghtFixX = lengthX / 3;
    	       int lenghtFixY = 0;
    	       if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step ) lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray(objectPosPointer) * step)) / 3;
    	       int yFixTotalSize = 0;        	  
        	   int xFixTotalSize = (int) ( getNumberOfObjectsFromPosArray(objectPosPointer) * step * xy );	 
    	       
        	   x = pixelPosPointer.x + lenghtFixX  +  (int) (step * (objectPosPointerCountArray[objectPosNr] - 1) * xy) ;
        	   y = pixelPosPointer.y + yFixTotalSize + lenghtFixY  + step * (objectPosPointerCountArray[objectPosNr] - 1);       	    
    		 }
    		 else
    		 {
        		 int lenghtFixX = (lengthX - 100 ) / 3;
        		 int lenghtFixY = (int) ( lenghtFixX / -xy); 
    		   int yFixTotalSizeHalf =  (getNumberOfObjectsFromPosArray(objectPosPointer) / 2 ) * step  ; 
        		 x = pixelPosPointer.x + 55 + lenghtFixX ;
        		 y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY   + step * (objectPosPointerCountArray[objectPosNr] - 1);
    		 }          	   
    	 }    	 
    	 else
    	 if (xd < 0 && yd > 0 )
    	 {
    		 // Pointer left of and below the target. xy is negative here, so -xy turns the scaled
    		 // offsets positive and the steep test becomes xy > -2.
    		 if (xy > -2d)
    		 {
    		   int lenghtFixY = 0;
    		   if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step ) lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray(objectPosPointer)-1) * step) / 3;
    		   int lenghtFixX = (int) (-xy * lenghtFixY);   		   
        	   int yFixTotalSize =  getNumberOfObjectsFromPosArray(objectPosPointer) * step ;        	  
        	   int xFixTotalSize = (int) ( getNumberOfObjectsFromPosArray(objectPosPointer) * step * -xy );	       	      	
    		   x = pixelPosPointer.x + xFixTotalSize + lenghtFixX + (int)  (step * (objectPosPointerCountArray[objectPosNr] - 1) * xy);
        	   y = pixelPosPointer.y - yFixTotalSize - lenghtFixY +  step * (objectPosPointerCountArray[objectPosNr] - 1);
    		 }
    		 else
    		 {   		     
   		     int lenghtFixX = (lengthX - 100) / 3;
    		     int lenghtFixY = ( lengthY / 3 );          	   
    		     int yFixTotalSizeHalf =  (getNumberOfObjectsFromPosArray(objectPosPointer) / 2 ) * step  ; 
    		     x = pixelPosPointer.x + 50  + lenghtFixX ;
    		     y = pixelPosPointer.y - yFixTotalSizeHalf  - lenghtFixY  + step * (objectPosPointerCountArray[objectPosNr] - 1);    		     
    		 }    		
    	 } 
    	 else
    	 if (xd == 0) 
    	 {
    		 // Vertical line, which also takes the case where xd and yd are both 0. When the
    		 // target is below, the label goes under the pointer by the stack height plus a third
    		 // of the gap; otherwise it is stacked above.
    		 if (yd < 0)
    		 {
    		   int lenghtFix = (lengthY - (step * getNumberOfObjectsFromPosArray(objectPosPointer))) / 3;
    		   x = pixelPosPointer.x;
    		   y = pixelPosPointer.y  +  ( (step * objectPosPointerCountArray[objectPosNr]) + lenghtFix);    		    		    
    		 }
    		 else
    		 {    			 
     		   int lenghtFixY = 0;
     		   if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step ) lenghtFixY = (lengthY - ((getNumberOfObjectsFromPosArray(objectPosPointer) - 1) * step)) / 3;
      	       int yFixTotalSize = step * getNumberOfObjectsFromPosArray(objectPosPointer);       	       
         	   x = pixelPosPointer.x;
         	   y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + step * (objectPosPointerCountArray[objectPosNr] - 1); 
    		 }
    	 } 
    	 else if (yd == 0)
    	 {
    		 // Horizontal line: the label goes 55 px right of the pointer when the target is to
    		 // the right, else 65 px left, plus a third of the run beyond 100 px, and the stack is
    		 // centred vertically.
    		 if (xd < 0)
    		 {    		   
       		     int lenghtFix = (lengthX - 100) / 3;    		    
    		     x = pixelPosPointer.x + 55 + lenghtFix ;
    		     y = pixelPosPointer.y  + step * (objectPosPointerCountArray[objectPosNr]  - 1 - getNumberOfObjectsFromPosArray(objectPosPointer) / 2 );  
    		 }
    		 else
    		 {   		     
      		     int lenghtFix = (lengthX - 100) / 3;  
   		         x = pixelPosPointer.x - 65 - lenghtFix ;
    		     y = pixelPosPointer.y  + step * (objectPosPointerCountArray[objectPosNr] - 1 - getNumberOfObjectsFromPosArray(objectPosPointer) / 2);  
    		 }
    	 }
    	 else
    	 {
    		 // Remaining case: pointer right of and above the target, with xy negative. Steep
    		 // lines step down along the line; flatter ones put the label 60 px left of the
    		 // pointer, using the straight-line length.
    		 if (xy > -2d)
    		 {
       	       int lenghtFixX = lengthX / 3;
       	       int lenghtFixY = 0;
       	       if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step ) lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray(objectPosPointer) * step)) / 3;
       	       int yFixTotalSize = 0;        	  
           	   int xFixTotalSize = (int) ( getNumberOfObjectsFromPosArray(objectPosPointer) * step * xy );	 
       	       
           	   x = pixelPosPointer.x - lenghtFixX  +  (int) (step * (objectPosPointerCountArray[objectPosNr] - 1) * xy) ;
           	   y = pixelPosPointer.y + yFixTotalSize + lenghtFixY  + step * (objectPosPointerCountArray[objectPosNr] - 1);       	    
    		 }
    		 else
    		 {
    		   int lenghtFix = (length - 100 ) / 3;
    		   x = pixelPosPointer.x - 60 - lenghtFix ;
    		   y = pixelPosPointer.y + step * (objectPosPointerCountArray[objectPosNr] - (getNumberOfObjectsFromPosArray(objectPosPointer) / 2) );    		   
    		 }    		
    	 }
    	  
    	return new Point(x,y);
    } 

    private Point[] numberOfObjectsFromPosArrayPos = null;
    private int[] numberOfObjectsFromPosArrayNr;
    /**
     * Counts the lines ending at each target pixel in this rebuild, with the same free-slot rule
     * as getInfoTextPos; a seventh distinct point is not recorded.
     */
    private void addNumberOfObjectsFromPosArray(Point objectPosPointer)
    { 
    	 for(int i = 0; i < 6; i++)
    	 {
    	  if (numberOfObjectsFromPosArrayPos[i].x == 0)
    	  {
    		 numberOfObjectsFromPosArrayPos[i] = objectPosPointer;
    		 numberOfObjectsFromPosArrayNr[i] = 1;
    	     i = 6;
    	  }
    	  else
    	  if (numberOfObjectsFromPosArrayPos[i].x == objectPosPointer.x && numberOfObjectsFromPosArrayPos[i].y == objectPosPointer.y )
    	  {
    		numberOfObjectsFromPosArrayNr[i] = numberOfObjectsFromPosArrayNr[i] + 1;
    	    i = 6; 
    	  }  
    	 }
    }
    
    /**
     * Returns the total number of lines to the given point, or -1 when it was never added;
     * getInfoTextPos uses it to size the label stack.
     */
    private int getNumberOfObjectsFromPosArray(Point objectPosPointer)
    { 
    	 for(int i = 0; i < 6; i++)
    	 {
    	  if (numberOfObjectsFromPosArrayPos[i].x == objectPosPointer.x && numberOfObjectsFromPosArrayPos[i].y == objectPosPointer.y )
    	  {
    	    return numberOfObjectsFromPosArrayNr[i]; 
    	  }  
    	 }
    	 return -1;    	
    } 
    

    /**
     * Drops the references to image1 and its Graphics; the next createImage allocates new ones.
     */
    public void layoutDelete()
    {
      image1 = null;
      image1Graphics = null;    	
    }   
    
    
    /* **************************************************************************
     * Mouse Interface
	 * **************************************************************************/
    
	public int  mousePressed(MouseEvent e, boolean inputActivePointer) { return 0; }
	/**
	 * The layer ignores mouse input: the int-returning handlers give 0 and the others do nothing.
	 */
	public void mouseReleased(MouseEvent e) {}
	public int  mouseClicked(MouseEvent e, boolean inputActivePointer) { return 0; }
	public void mouseMoved(MouseEvent e) { }    
	public int  mouseDragged(MouseEvent e, boolean inputActivePointer) { return 0; }
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    
    
    /* **************************************************************************
     * Key Interface
	 * **************************************************************************/
    

	public void keyReleased(KeyEvent e) { }

	/**
	 * The key handlers only read the code and modifiers into locals, so key input changes nothing.
	 */
	public void keyPressed(KeyEvent e)  { int i = e.getKeyCode(); int eventpar = e.getModifiers(); }
	public void keyTyped(KeyEvent e)    { int i = e.getKeyCode(); int eventpar = e.getModifiers(); }
   
    
    
}
