/*
 * Paints a fire-risk overlay: each map square's value from MapPreparedness.riskFireArray is banded
 * against five LevelData thresholds and filled with the matching grey, optionally with the value
 * printed. doInit sets the defaults, registers the MapLayer and draws once. Later redraws happen
 * when gameLoopDo finds the updateImage flag set. The finished image goes to the layer with the
 * LevelData transparency.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.dyrk.LevelData;
import weldelor.global.dyrk.MapPreparedness;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public class RiskFire extends MapLayerBase implements MapLayerInterface 
{
  
 /**
  * Must be set before doInit, which draws at once; a null here is caught in createImage and
  * reported with index 0.
  */
 private MapPreparedness mapPreparedness;
 public void setMapPreparedness(MapPreparedness mapPreparedness) { this.mapPreparedness = mapPreparedness; } 
  	   
 private String mapLayerIDName = "RiskFire";
 private String name = "Risk Brand";
 

 private LevelData levelData;   
 private MapLayer mapLayer; 
 public BufferedImage image;
 
 private Graphics imageGraphics;
 private WritableRaster bufferedImageRaster;
      
 /**
  * Reads the layer ID from the UI config, falling back to "PrepFire" when the key is missing;
  * failures are reported and keep the current ID.
  */
 private void setMapLayerName(Hashtable configUIHT)
 {  
   try {
    	 this.mapLayerIDName =  (String) (configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName"));
         if (this.mapLayerIDName == null) this.mapLayerIDName = "PrepFire";
       } catch (Exception e) {
           System.out.println("Error : StatePreparednessFire.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
       }
 }
 
    /**
     * Defaults are thresholds 6 to 18 in steps of 3 and greys from light to dark, set before
     * LoadDefault is applied under the layer ID.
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
    mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, true, false );
    mapLayer.setMapLayerImplementation(this);		
    mapLayer.setLevelData(levelData);
   
    createImage();
    }

    protected void finalize() { disposeObject(); }
    public void dispose() { disposeObject(); }
    protected void disposeObject()
    {
    	layoutDelete();

    	configUIHT = null;
    	mapLayer = null;
    	super.disposeObject();
    }
      
    /**
     * Replaces the bands used by the next createImage; it does not redraw by itself.
     */
    public void setLevelData(LevelData levelData)
    { 
	this.levelData = levelData;
    }
    
    /**
     * Polled by gameLoopDo; createImage clears it first, so a request made during a rebuild causes
     * one more.
     */
    private boolean updateImage = false;
    public void setUpdateImage(boolean updateImage) { this.updateImage = updateImage; }
    public boolean getUpdateImage() { return updateImage; }    
    
    public void gameLoopDo()
    {
    	if (updateImage) createImage();	        
    } 
    
    private void createImage()
    {
     updateImage = false;
     int o = 0;
	     
     try {
    	 // A fresh image is made on each rebuild, one pixel larger than the square grid on each
    	 // axis.
    	 image = new BufferedImage(mapSize.width * mapPosSize + 1, mapSize.height * mapPosSize + 1, BufferedImage.TYPE_INT_ARGB);
    	 if (image != null) { }
    	 if (imageGraphics != null) imageGraphics.dispose();
    	 imageGraphics = image.getGraphics();
    	 bufferedImageRaster = image.getAlphaRaster();
    	 
    	 // Index 0 is skipped, so square IDs start at 1; o records the current index for the error
    	 // message.
    	 for (int i = 1; i<  mapPreparedness.riskFireArray.length; i++) 
    	 {
    	   o = i;
    	   
    	   float value = mapPreparedness.riskFireArray[i];
    	     
    	   int x = mapPreparedness.mapCordinateSystemIDToXArray[i];
    	   // Map Y grows upward while image rows grow downward, so Y is flipped: with a height of
    	   // 50, Y 1 maps to row 50, the bottom square.
    	   int y = mapSize.height - mapPreparedness.mapCordinateSystemIDToYArray[i] + 1;
     	  
		  // Picks the highest threshold reached; values under level1 set no colour and get no fill
		  // below.
		  if (value >= levelData.level5) imageGraphics.setColor(levelData.color5 ); // level 5                        		  
     	  else if (value >= levelData.level4) imageGraphics.setColor(levelData.color4 ); // level 4                        		  
     	  else if (value >= levelData.level3) imageGraphics.setColor(levelData.color3 ); // level 3                        		  
     	  else if (value >= levelData.level2) imageGraphics.setColor(levelData.color2 ); // level 2                        		  
     	  else if (value >= levelData.level1) imageGraphics.setColor(levelData.color1 ); // level 1                        		  
		  
     	  if (value >= levelData.level1) // level 1 or above
     	  {
		   // Offset by one pixel, matching the extra pixel in the image size; each square is
		   // mapPosSize wide.
		   imageGraphics.fillRect( ((x-1)*mapPosSize) + 1, ((y-1)*mapPosSize) + 1, (mapPosSize-0), (mapPosSize-0) ); // fill square 
		  }	  
     	
		  if (levelData.valueVisible)
		  {
		   imageGraphics.setColor(Color.BLACK);    // Set value text color to black
		   // Truncates to two decimals, e.g. 12.349 becomes 1234 and prints as 12.34; the text is
		   // placed about 0.1 across and 0.6 down the square.
		   int valueInt = (int) (value * 100.0F);		   
		   int xAddValue = -4;
		   imageGraphics.drawString( String.valueOf(valueInt / 100.0f), (int) ((x-1+0.1d) * mapPosSize )  + 9 + xAddValue, (int) ((y-1+0.6d) * mapPosSize )  + 1 ); // draw text value       	     		    		        	      		  
		  }         	   
    	 }
    	 
    	
    	 // Cleared here and again after the catch, so the flag ends false even when drawing fails.
    	 levelData.changed = false;
    	 mapLayer.setTransparanceValue1(levelData.transparanceValue);
    	 mapLayer.setImage1(image);

     } catch (Exception e) {  System.out.println("Error : StatePreparednessFire.createImage Error " + o); }
     

     if (levelData != null) levelData.changed = false;
    }

    /**
     * Drops the image and Graphics references; createImage allocates new ones.
     */
    public void layoutDelete()
    {
      image = null;
      imageGraphics = null;    	
    }   

    
    
    /* **************************************************************************
     * Mouse Interface
	 * **************************************************************************/
    
	public int  mousePressed(MouseEvent e, boolean inputActivePointer) { return 0; }
	/**
	 * Mouse input is ignored: the handlers return 0 or do nothing.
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
	 * The key handlers only read into locals, so key input has no effect.
	 */
	public void keyPressed(KeyEvent e)  { int i = e.getKeyCode(); int eventpar = e.getModifiers(); }
	public void keyTyped(KeyEvent e)    { int i = e.getKeyCode(); int eventpar = e.getModifiers(); }  
}
