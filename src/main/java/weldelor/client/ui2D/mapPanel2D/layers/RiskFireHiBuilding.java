/*
 * Renders one map layer: each cell's value from riskFireHiBuildingArray is sorted into five
 * threshold bands and painted as a grey square, darker for higher bands, onto an ARGB image that
 * is handed to a MapLayer. doInit builds the default LevelData, registers the layer with the map
 * panel manager and draws the first image, so setMapPreparedness must be called before it. After
 * that, setUpdateImage(true) marks the image stale and the next gameLoopDo redraws it, which keeps
 * rebuilds on the game loop instead of in the caller.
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

public class RiskFireHiBuilding extends MapLayerBase implements MapLayerInterface {

  // Configuration
  private MapPreparedness mapPreparedness;

  public void setMapPreparedness(MapPreparedness mapPreparedness) {
    this. mapPreparedness =  mapPreparedness;
  }

  /**
   * idName is both the key passed to LoadDefault and the name used to find and replace the layer
   * in the manager.
   */
  private String idName = "RiskFireHiBuilding";
  private String nameLong = "Risk Brand Höghus";

  private LevelData levelData;
  private MapLayer mapLayer;

  public BufferedImage image;
  private Graphics imageGraphics;
  private WritableRaster bufferedImageRaster;

  /**
   * The thresholds rise by 3 from 6 to 18 and the greys darken from 200 to 120; these are assigned
   * first, and then LoadDefault(idName) is called on the same object.
   */
  public void doInit() {

    levelData = new LevelData();
    levelData.level1 = 6.0f;  // Nivå 1-5
    levelData.level2 = 9.0f;  // Nivå 1-5
    levelData.level3 = 12.0f; // Nivå 1-5
    levelData.level4 = 15.0f; // Nivå 1-5
    levelData.level5 = 18.0f; // Nivå 1-5
    levelData.color1 = new Color( 200, 200, 200 );
    levelData.color2 = new Color( 180, 180, 180 );
    levelData.color3 = new Color( 160, 160, 160 );
    levelData.color4 = new Color( 140, 140, 140 );
    levelData.color5 = new Color( 120, 120, 120 );
    levelData.transparanceValue = 0.5f;
    levelData.valueVisible = false;

    levelData.LoadDefault( idName );

    // Replace any existing layer with the same name
    mapPanel2DMgr.removeMapLayerWithName( idName );

    mapLayer = mapPanel2DMgr.createMapLayer( idName, nameLong, this, false, true, false );
    mapLayer.setMapLayerImplementation( this );
    mapLayer.setLevelData( levelData );

    // Create the layer image
    createImage();
  }

  // Destroy the object
  protected void finalize() {
    disposeObject();
  }

  public void dispose() {
    disposeObject();
  }

  /**
   * dispose and finalize both come here; the image references, the inherited configUIHT and the
   * MapLayer are dropped before the base class cleanup runs.
   */
  protected void disposeObject() {
    layoutDelete();
    configUIHT = null;
    mapLayer = null;
    super.disposeObject();
  }

  /**
   * Only the bands used by the next createImage change; the current image stays until a redraw is
   * requested through setUpdateImage.
   */
  public void setLevelData( LevelData levelData ) {
    this.levelData = levelData;
  }

  private boolean updateImage= false;
  public void setUpdateImage( boolean updateImage ) {
    this.updateImage = updateImage;
  }
  public boolean getUpdateImage() {
    return this.updateImage;
  }
  /**
   * A pending flag causes one full redraw, and createImage clears the flag before it draws.
   */
  public void gameLoopDo() {
    // Check if we should create a new image
    if( updateImage ) createImage();
  }

  private void createImage(){

    updateImage = false;

    // Create the buffer
    int i,o = 0;
    float value;

    int x,y;

    try {

      // The image holds one mapPosSize square per cell plus one pixel on each axis, because
      // squares start at pixel offset 1; a 10 by 10 map with cell size 8 gives 81 by 81. o holds
      // the last index reached so the error message can name it, and it stays 0 if the failure
      // comes before the loop.
      image = new BufferedImage (
              mapSize.width  * mapPosSize.intValue() + 1,
              mapSize.height * mapPosSize.intValue() + 1,
              BufferedImage.TYPE_INT_ARGB );

      if( image != null );
      imageGraphics = image.getGraphics();
      bufferedImageRaster = image.getAlphaRaster();

      // Ids start at 1, so slot 0 of the value array is never drawn; the id-to-X and id-to-Y
      // arrays must be at least as long as the value array.
      for( i= 1; i < mapPreparedness.riskFireHiBuildingArray.length; i++ ) {

        o = i;

        // Map the cell id to its position on the map (y is flipped)
        value = mapPreparedness.riskFireHiBuildingArray[i];
        x = mapPreparedness.mapCordinateSystemIDToXArray[i];
        // The flip makes row Y=1 the bottom row: with mapSize.height 10, y becomes 10 and the
        // square's top edge is at 9 * cellSize + 1.
        y = mapSize.height - mapPreparedness.mapCordinateSystemIDToYArray[i] + 1;

        // Set the color according to the configuration
        if( value >= levelData.level5 ) {
          // Bands are tested from the highest down, so the first threshold met wins: with the
          // defaults, 16 is at least 15 but below 18 and gets color4. Values under level1 leave
          // the colour unchanged and are not filled.
          imageGraphics.setColor( levelData.color5 );
        } else if( value >= levelData.level4 ) {
          imageGraphics.setColor( levelData.color4 );
        } else if( value >= levelData.level3 ) {
          imageGraphics.setColor( levelData.color3 );
        } else if( value >= levelData.level2 ) {
          imageGraphics.setColor( levelData.color2 );
        } else if( value >= levelData.level1 ) {
          imageGraphics.setColor( levelData.color1 );
        }

        // Check if we should draw this location
        if( value >= levelData.level1 ) {
          // Draw the color on the screen
          imageGraphics.fillRect(
                  (x-1) * mapPosSize.intValue() + 1,
                  (y-1) * mapPosSize.intValue() + 1,
                  mapPosSize.intValue()-0, mapPosSize.intValue()-0);

        } // end of: if( value >= levelData.level1) {

        // Check if we should draw the value
        if( levelData.valueVisible ) {
          imageGraphics.setColor( Color.BLACK );
          // Multiplying by 100 and casting truncates toward zero, so 12.3456 shows as 12.34; the
          // text is drawn for every cell, including cells below level1.
          int valueInt = (int)(value * 100.0f);

          int xAddValue = -4; // Justera till vansterjusterad
          // x starts a tenth into the cell plus 5 pixels, and y is the text baseline at 0.6 of the
          // cell; with x 1 and cell size 20 the text starts at pixel 7.
          imageGraphics.drawString(String.valueOf(valueInt /100.0f),
                  (int)((x-1+ 0.1) * mapPosSize.intValue()) + 9 + xAddValue,
                  (int)((y-1+ 0.6) * mapPosSize.intValue()) + 1);

        } // end of: if( levelData.valueVisible ) {

      }

      // Set the flag
      levelData.changed = false;

      // Update the UI
      mapLayer.setTransparanceValue1( levelData.transparanceValue );
      // The image and transparency reach the MapLayer only when the whole loop completes; on an
      // exception the layer keeps whatever image it had.
      mapLayer.setImage1( image );

    } catch( Exception e ) {
      System.out.println( "Error : StatePreparednessFireHiBuilding.createImage Error " + o );
    } finally {
      // The Graphics is released on both the success and the error path.
      if( imageGraphics != null ) imageGraphics.dispose();
    }

    // Set the flag if we have a levelData
    if( levelData != null ) levelData.changed = false;
  }

  /**
   * The public image and the Graphics are set to null; disposeObject calls this first.
   */
  public void layoutDelete() {

    image = null;
    imageGraphics = null;
  }

  //
  // Handle the UI
  //
  // Event handling
  public int mousePressed( MouseEvent event, boolean mouseEventCatched ) {

    // Each mouse handler returns 0, and this layer acts on no pointer or key input.
    return 0;
  }

  public void mouseReleased( MouseEvent event ) {
  }

  public int mouseClicked( MouseEvent event, boolean mouseEventCatched ) {

    return 0;
  }

  public void mouseMoved( MouseEvent event ) {
  }

  public int mouseDragged( MouseEvent event, boolean mouseEventCatched ) {

    return 0;
  }

  //MouseListener, MouseMotionListener, KeyListener
  public void mouseEntered( MouseEvent e ) {
  }

  public void mouseExited( MouseEvent e ) {
  }

  public void keyReleased( KeyEvent event ) {
  }

  public void keyPressed( KeyEvent event ) {

    int key = event.getKeyCode();
    int modifiers = event.getModifiers();

  }

  public void keyTyped( KeyEvent event ) {

    int key = event.getKeyCode();
    int modifiers = event.getModifiers();
  }
}
