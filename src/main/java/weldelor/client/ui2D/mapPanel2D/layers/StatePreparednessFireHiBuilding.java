/*
 * Draws the high-building fire preparedness value of each map cell as a gray square, darker for
 * higher thresholds, into a new ARGB image handed to a MapLayer registered under
 * "PrepFireHiBuilding". doInit sets five default thresholds and grays in a LevelData, passes the
 * ID to LoadDefault, replaces any layer with that ID and draws once, so the MapPreparedness must
 * already be set. After that, a redraw happens only when setUpdateImage(true) has been called and
 * gameLoopDo runs. Mouse and key events are accepted but change nothing.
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

public class StatePreparednessFireHiBuilding extends MapLayerBase implements MapLayerInterface {
    
    /**
     * Provides the high-building value array and the coordinate arrays; if it is still null when
     * createImage runs, the exception is caught and no image reaches the layer.
     */
    private MapPreparedness mapPreparedness;

    public void setMapPreparedness(MapPreparedness mapPreparedness) {
        this.mapPreparedness = mapPreparedness;
    }
    
    /**
     * The name of the layer type ("Dyrk", "Rain", etc)
     */
    private String idName = "PrepFireHiBuilding";
    
    /**
     * The name of the layer to put on the screen
     */
    private String nameLong = "Beredskap Brand Höghus";
    
    private LevelData levelData;
    
    private MapLayer mapLayer;
    
    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;
    
 
    /**
     * LevelData is built first because both the new MapLayer and createImage read it, and the
     * layer must exist before createImage hands it the finished image.
     */
    public void doInit(){
        // Should color maybe be in config?
        // levels
        levelData=new LevelData();
        // createImage checks level5 first and works down, so these must stay ascending; a value of
        // 16 picks color4, and one of 5.9 is left undrawn.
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
        levelData.LoadDefault(idName);
        
        mapPanel2DMgr.removeMapLayerWithName(idName);
        mapLayer = mapPanel2DMgr.createMapLayer(idName,nameLong,this,false,true,false);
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
        // Replaces the thresholds and colors used on the next build without giving them to
        // mapLayer or redrawing.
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
        
        // Reset at the start so one request yields one rebuild even when drawing fails.
        updateImage = false;
        int currentIndex = 0;
        // Size adds one pixel per axis for the one-pixel inset of every square; 50 by 40 cells at
        // mapPosSize 12 give 601 by 481 pixels.
        try{
            
            // Create image
            image=new BufferedImage(mapSize.width*mapPosSize+1,mapSize.height*mapPosSize+1,BufferedImage.TYPE_INT_ARGB);
            if(image!=null){
            }
            // Get graphics
            imageGraphics = image.getGraphics();
            
            // Get alpha raster
            bufferedImageRaster=image.getAlphaRaster();
            
                        
            float value;
            int x;
            int y;
    
            int xAddValue;
            int valueInt;

            // Index 0 is skipped because cell IDs begin at 1; each index is looked up in both
            // coordinate arrays, which must be at least as long.
            for(int i=1; i < mapPreparedness.statePreparednessFireHiBuildingArray.length; i++){
                
                    
                currentIndex = i;
                // Get high building fire preparedness value
                value=mapPreparedness.statePreparednessFireHiBuildingArray[i];
                
                // Get grid  X and Y position in map.
                x = mapPreparedness.mapCordinateSystemIDToXArray[i];
                // Flips the grid row so row 1 is drawn at the bottom edge; with height 40, row 40
                // becomes y 1 at the top.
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
                
                // A cell is filled only when it reaches level1, the same test that chose its
                // color; x 2, y 1 at mapPosSize 12 fills pixels 13 to 24 across and 1 to 12 down.
                if(value>=levelData.level1)
                    imageGraphics.fillRect((x-1)*mapPosSize+1,(y-1)*mapPosSize+1,mapPosSize-0,mapPosSize-0);
                
                // Display value setting
                if(levelData.valueVisible){
                    // Draws the value cut to an integer, 4 pixels further right when below 10; x
                    // 2, y 1, mapPosSize 12 put it at 13+9=22 (26 for one digit), baseline 8.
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
            // Only runs after every cell is drawn; a failure leaves the layer showing its earlier
            // image.
            mapLayer.setTransparanceValue1(levelData.transparanceValue);
            mapLayer.setImage1(image);
            
            
        } catch (Exception e) {
            
            System.out.println("Error : StatePreparednessFireHiBuilding.createImage Error " + currentIndex);
        }
        // Clears the changed flag on both the success and the failure path.
        if(levelData!=null)
            levelData.changed=false;
    }
    
    
    
    
    /**
     * Only drops the references to the image and its Graphics; the next createImage makes new
     * ones.
     */
    public void layoutDelete(){
        // Delete layout
        image=null;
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
