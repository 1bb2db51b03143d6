/*
 * Shows the first response time value held per map cell in a MapPreparedness as gray squares on a
 * new ARGB image, darker for higher thresholds, and passes it with its transparency to a MapLayer
 * created under "PrepFirstResponce". doInit builds a default LevelData, lets LoadDefault see the
 * ID, removes any older layer with that ID, creates the new layer and draws the first image; the
 * MapPreparedness has to be set beforehand. Redraws wait for setUpdateImage(true) and the next
 * gameLoopDo. The input handlers do nothing.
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

public class StatePreparednessFirstResponce extends MapLayerBase implements MapLayerInterface {
    
    /**
     * Source of the first response values and of the cell-ID-to-grid coordinates; a null here
     * makes createImage print index 0 and skip the layer update.
     */
    private MapPreparedness mapPreparedness;

    public void setMapPreparedness(MapPreparedness mapPreparedness) {
        this.mapPreparedness = mapPreparedness;
    }
    
    /**
     * The name of the layer type ("Dyrk", "Rain", etc)
     */
    private String idName = "PrepFirstResponce";
    
    /**
     * The name of the layer to put on the screen
     */
    private String nameLong = "Tid Första Insats";
    
    private LevelData levelData;
    
    private MapLayer mapLayer;
    
    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;
    
   
    /**
     * The LevelData is needed by both mapLayer and createImage, and mapLayer by createImage, which
     * sets the order below.
     */
    public void doInit(){
        // Should color maybe be in config?
        // levels
        levelData=new LevelData();
        // Checked from level5 down and taking the first match, these must ascend; with the
        // defaults a value of 12 gets color3, and values under 6 are not painted.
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
        // Takes effect on the next createImage only; the layer is not given the new object and no
        // redraw is started.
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
        
        // Cleared at once, so a throwing build is not repeated each loop pass.
        updateImage = false;
        int currentIndex = 0;
        // The extra pixel per axis covers the one-pixel inset of each square; 20 by 20 cells at
        // mapPosSize 16 give 321 by 321 pixels.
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
            // Begins at cell ID 1, leaving index 0 undrawn; a coordinate array shorter than the
            // value array throws and stops the remaining cells.
            for(int i=1; i < mapPreparedness.statePreparednessFirstResponceArray.length; i++){
                
                currentIndex = i;
                // Get first response time value
                value=mapPreparedness.statePreparednessFirstResponceArray[i];
                
                // Get grid  X and Y position in map.
                x = mapPreparedness.mapCordinateSystemIDToXArray[i];
                // Turns bottom-up grid rows into top-down image rows; with height 20, row 5
                // becomes y 16.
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
                
                // Only values at or above level1 are filled, matching the color choice; x 4, y 16
                // at mapPosSize 16 fill pixels 49 to 64 across and 241 to 256 down.
                if(value>=levelData.level1)
                    imageGraphics.fillRect((x-1)*mapPosSize+1,(y-1)*mapPosSize+1,mapPosSize-0,mapPosSize-0);
                
                // Display value setting
                if(levelData.valueVisible){
                    imageGraphics.setColor(Color.BLACK);
                    // The truncated value is printed even for unfilled cells; single digits shift
                    // 4 pixels right, so x 4, y 16, mapPosSize 16 start at 49+9=58, or 62, on
                    // baseline 250.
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
            // Skipped when drawing throws, so the layer keeps the image set before.
            mapLayer.setTransparanceValue1(levelData.transparanceValue);
            mapLayer.setImage1(image);
            
            
        } catch (Exception e) {
            
            System.out.println("Error : StatePreparednessFirstResponce.createImage Error " + currentIndex);
        }
        // Also resets the flag when the build failed, if a LevelData is present.
        if(levelData!=null)
            levelData.changed=false;
    }
    
    
    
    
    /**
     * Releases only the references; the next build recreates the image and Graphics.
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
