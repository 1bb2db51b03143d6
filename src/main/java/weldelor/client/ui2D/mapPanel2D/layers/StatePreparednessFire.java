/*
 * Paints the fire preparedness value of each map cell from a MapPreparedness as a gray square in a
 * new ARGB image, darker for higher thresholds, and hands that image to a MapLayer registered with
 * the map panel manager. doInit fills a LevelData with five ascending thresholds and grays, passes
 * the layer ID to LoadDefault, replaces any layer registered under that ID, and draws the first
 * image, so setMapPreparedness must be called before doInit. Later redraws happen when
 * setUpdateImage(true) is followed by gameLoopDo. Mouse and key events are accepted but change
 * nothing.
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

public class StatePreparednessFire extends MapLayerBase implements MapLayerInterface {
   
    /**
     * Supplies the value array and the cell-ID-to-grid X and Y arrays read by createImage; while
     * null, createImage throws inside its try, prints index 0 and sets no image.
     */
    private MapPreparedness mapPreparedness;

    public void setMapPreparedness(MapPreparedness mapPreparedness) {
        this.mapPreparedness = mapPreparedness;
    }
    
    /**
     * The name of the layer type ("Dyrk", "Rain", etc)
     */
    private String mapLayerIDName = "PrepFire";
    
    /**
     * The name of the layer to put on the screen
     */
    private String name = "Beredskap Brand";
    
    private LevelData levelData;
    
    private MapLayer mapLayer;
    
    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;
    
    
    /**
     * Falls back to "PrepFire" when the key is absent; if the table is null or the entry is not a
     * String, the caught exception leaves the ID at its previous value.
     */
    private void setMapLayerName(Hashtable configUIHT){
        try{
            mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName"); // Name of Layer in config;
            if(mapLayerIDName == null)
                mapLayerIDName = "PrepFire";
            
        } catch (Exception e) {
            System.out.println("Error : StatePreparednessFire.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
          
        }
    }
    
    
    public void doInit(){
        // Should color maybe be in config?
        // levels
        levelData=new LevelData();
        // Thresholds must rise from level1 to level5, since createImage tests from level5 down and
        // takes the first one reached; with these defaults a value of 10 gets color2, and anything
        // below 6 is not filled.
        levelData.level1=6;
        levelData.level2=9;
        levelData.level3=12;
        levelData.level4=15;
        levelData.level5=18;
        levelData.color1=new Color(200,200,200);
        levelData.color2=new Color(180,180,180);
        levelData.color3=new Color(160,160,160);
        levelData.color4=new Color(140,140,140);
        levelData.color5=new Color(120,120,120);
        levelData.transparanceValue=0.5f;
        levelData.valueVisible=false;
        levelData.LoadDefault(mapLayerIDName);
      
        mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
        mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName,name,this,false,true,false);
        mapLayer.setMapLayerImplementation(this);
        mapLayer.setLevelData(levelData);

        createImage();
        
    }
    
    @Override
    protected void finalize() {
        disposeObject();
    }
    
    public void dispose(){
        disposeObject();
    }
    
       @Override
    protected void disposeObject(){
        layoutDelete();
        configUIHT = null;
        mapLayer = null;
        super.disposeObject();
    }
    
    
     ///////////////////////////////////////////////////
    // DATA
    ///////////////////////////////////////////////////
    public void setLevelData(LevelData levelData){
        // Only swaps the LevelData that createImage reads; it is not passed to mapLayer, and
        // nothing is redrawn until the next requested rebuild.
        this.levelData = levelData;
    }
    
    
    ///////////////////////////////////////////////////
    // UPDATE
    ///////////////////////////////////////////////////
    
    private boolean updateImage = false;
    
    @Override
    public void setUpdateImage(boolean updateImage){
        this.updateImage = updateImage;
    }
    
    @Override
    public boolean getUpdateImage(){
        return updateImage;
    }
    
    @Override
    public void gameLoopDo(){
        if(updateImage)
            createImage();
    }
    
    private void createImage() {
        
        // Cleared before drawing, so a build that throws is not retried on every loop pass.
        updateImage = false;
        int currentIndex = 0;
        // The image is one pixel wider and taller than the grid because each square starts one
        // pixel in; 100 by 80 cells at mapPosSize 10 give 1001 by 801 pixels.
        try{
            
             // Create image
            image=new BufferedImage(mapSize.width*mapPosSize+1,mapSize.height*mapPosSize+1,BufferedImage.TYPE_INT_ARGB);
            if(image!=null){
            }
            
            // Get graphics
            if(imageGraphics!=null)
                imageGraphics.dispose();
            imageGraphics = image.getGraphics();
          
            // Get alpha raster
            bufferedImageRaster=image.getAlphaRaster();

            float value;
            int x;
            int y;
            
            int xAddValue;
            int valueInt;
            // Cell IDs start at 1, so index 0 is never drawn; coordinate arrays shorter than the
            // value array make the lookup throw and skip the remaining cells.
            for(int i=1; i < mapPreparedness.statePreparednessFireArray.length; i++){
                
                currentIndex = i;
                // Get fire preparedness value
                value=mapPreparedness.statePreparednessFireArray[i];
                
                // Get grid  X and Y position in map. 
                x = mapPreparedness.mapCordinateSystemIDToXArray[i];
                // Grid rows count up from the bottom and image rows down from the top, so Y is
                // flipped: with height 80, grid row 1 becomes y 80 and lands in the bottom row.
                y = mapSize.height - mapPreparedness.mapCordinateSystemIDToYArray[i] + 1;
                
                // draw grid on screen
                   
                if(value>=levelData.level5)
                    imageGraphics.setColor(levelData.color5);
                else if(value>=levelData.level4)
                    imageGraphics.setColor(levelData.color4);
                else if(value>=levelData.level3)
                    imageGraphics.setColor(levelData.color3);
                else if(value>=levelData.level2)
                    imageGraphics.setColor(levelData.color2);
                else if(value>=levelData.level1)
                    imageGraphics.setColor(levelData.color1);
                
                // Values below level1 get neither color nor square and stay transparent; for x 3,
                // y 2 and mapPosSize 10 the square covers pixels 21 to 30 across and 11 to 20
                // down.
                if(value>=levelData.level1)
                    imageGraphics.fillRect((x-1)*mapPosSize+1,(y-1)*mapPosSize+1,mapPosSize-0,mapPosSize-0);
              
                // Display value setting
                if(levelData.valueVisible){
                    // Labels are drawn for every cell, filled or not, with the value truncated;
                    // for x 3, y 2 and mapPosSize 20 the text starts at 42+9=51, or 55 for single
                    // digits, on baseline 33.
                    imageGraphics.setColor(Color.BLACK);
                    valueInt=(int)value;

                    xAddValue=0;
                    if(valueInt<10 ){
                        xAddValue=4;

                    }


                    imageGraphics.drawString(String.valueOf(valueInt),(int) ((x-1+0.1)*mapPosSize)+9+xAddValue,(int)((y-1+0.6)*mapPosSize)+1); 

                }

            }
            // Remove changed marker
            levelData.changed=false;
            // Reached only if the loop finished, so after an exception mapLayer keeps the image it
            // was last given.
            mapLayer.setTransparanceValue1(levelData.transparanceValue);
            mapLayer.setImage1(image);
            
                          
        } catch (Exception e) { 
          
            System.out.println("Error : StatePreparednessFire.createImage Error " + currentIndex); 
        }
        
            // Repeated outside the try so the flag is also reset after a failed build; the null
            // check covers a LevelData set to null.
            if(levelData!=null)
            levelData.changed=false;
    }
   
    
    
    /**
     * Drops the image reference and disposes the current Graphics; a later createImage builds both
     * anew.
     */
    public void layoutDelete(){
        // Delete layout
        image=null;
        if(imageGraphics!=null)
            imageGraphics.dispose();
        imageGraphics=null;
    }
    
    
    //////////////////////////////////////////////////////////////////////////////
    // Map Layer updates
    //////////////////////////////////////////////////////////////////////////////

    @Override
    public int mousePressed(MouseEvent mouseEvent, boolean mouseEventCatched) {
        return 0;
    }
    
    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
    }
    
    @Override
    public int mouseClicked(MouseEvent mouseEvent, boolean mouseEventCatched) {
        return 0;
    }
    
    @Override
    public void mouseMoved(MouseEvent mouseEvent){
    }
    
    @Override
    public int mouseDragged(MouseEvent mouseEvent, boolean mouseEventCatched){
        return 0;
    }
    
    @Override
    public void mouseEntered(MouseEvent mouseEvent){
    }
    
    @Override
    public void mouseExited(MouseEvent mouseEvent){
    }
    
    @Override
    public void keyReleased(KeyEvent keyEvent){
    }
    
    @Override
    public void keyPressed(KeyEvent keyEvent){
        int keyCode = keyEvent.getKeyCode();
        int keyModifiers =  keyEvent.getModifiers();
   }
    
    @Override
    public void keyTyped(KeyEvent keyEvent){
        int keyCode = keyEvent.getKeyCode();
        
        int keyModifiers =  keyEvent.getModifiers();
    }

   
}
