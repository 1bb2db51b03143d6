/*
 * Draws a map layer from riskTrafficArray: each cell's value is matched against five rising
 * thresholds, and the cell is filled with the grey of the highest threshold it meets on an ARGB
 * image given to a MapLayer. doInit fills default LevelData, replaces any layer of the same name
 * in the manager and draws once, reading the MapPreparedness set earlier through
 * setMapPreparedness. Later redraws happen only when setUpdateImage(true) has been called and
 * gameLoopDo next runs.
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

public class RiskTraffic extends MapLayerBase implements MapLayerInterface {

  // Configuration
  private MapPreparedness mapPreparedness;

  public void setMapPreparedness(MapPreparedness mapPreparedness) {
    this. mapPreparedness =  mapPreparedness;
  }

  /**
   * The same idName keys the LoadDefault call and the manager's remove and create calls.
   */
  private String idName = "RiskTraffic";
  private String nameLong = "Risk Trafik";

  private LevelData levelData;
  private MapLayer mapLayer;

  public BufferedImage image;
  private Graphics imageGraphics;
  private WritableRaster bufferedImageRaster;

  /**
   * The defaults run from 6 to 18 in steps of 3 with greys from 200 down to 120, and are set
   * before LoadDefault(idName) is called with this object.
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
   * Reached from both dispose and finalize; the image, configUIHT and mapLayer references are
   * cleared, and then the base class disposes its own state.
   */
  protected void disposeObject() {
    layoutDelete();
    configUIHT = null;
    mapLayer = null;
    super.disposeObject();
  }

  /**
   * Swapping LevelData does not redraw; the new bands take effect at the next createImage.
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
   * The flag is cleared at the start of createImage, so each request leads to exactly one redraw.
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

      // Width and height are cells times mapPosSize plus one, since each square begins one pixel
      // in; a 12 by 5 map at cell size 10 gives 121 by 51. o keeps the index being drawn for the
      // error message.
      image = new BufferedImage (
              mapSize.width  * mapPosSize.intValue() + 1,
              mapSize.height * mapPosSize.intValue() + 1,
              BufferedImage.TYPE_INT_ARGB );

      if( image != null );
      imageGraphics = image.getGraphics();
      bufferedImageRaster = image.getAlphaRaster();

      // The loop starts at id 1, leaving index 0 unused, and the coordinate arrays are indexed by
      // the same id.
      for( i= 1; i < mapPreparedness.riskTrafficArray.length; i++ ) {

        o = i;

        // Map the cell id to its position on the map (y is flipped)
        value = mapPreparedness.riskTrafficArray[i];
        x = mapPreparedness.mapCordinateSystemIDToXArray[i];
        // Rows are flipped so that Y=1 lands at the bottom: with height 5 and Y=1, y is 5 and the
        // square's top is at 4 * cellSize + 1.
        y = mapSize.height - mapPreparedness.mapCordinateSystemIDToYArray[i] + 1;

        // Set the color according to the configuration
        if( value >= levelData.level5 ) {
          // The else-if chain checks level5 first, so a value picks the highest band it reaches;
          // with the defaults, 9.5 gets color2, and anything under 6 keeps the previous colour but
          // is not filled.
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
          // The cast truncates to two decimals, for example 7.899 becomes 789 and shows 7.89;
          // values are written for all cells, not only filled ones.
          int valueInt = (int)(value * 100.0f);

          int xAddValue = -4; // Justera till vansterjusterad
          // The string starts 0.1 cell plus 5 pixels from the left, with its baseline at 0.6 of
          // the cell height; cell size 10 at x 1 puts it at pixel 6.
          imageGraphics.drawString(String.valueOf(valueInt /100.0f),
                  (int)((x-1+ 0.1) * mapPosSize.intValue()) + 9 + xAddValue,
                  (int)((y-1+ 0.6) * mapPosSize.intValue()) + 1);

        } // end of: if( levelData.valueVisible ) {

      }

      // Set the flag
      levelData.changed = false;

      // Update the UI
      mapLayer.setTransparanceValue1( levelData.transparanceValue );
      // This is reached only if no exception occurred, so a failed draw leaves the MapLayer with
      // its earlier image.
      mapLayer.setImage1( image );

    } catch( Exception e ) {
      System.out.println( "Error : StatePreparednessTraffic.createImage Error " + o );
    }

    // Set the flag if we have a levelData
    if( levelData != null ) levelData.changed = false;
  }

  /**
   * Clears the public image and the Graphics, so readers of image see null after disposal.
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

    // All mouse handlers here return 0, and the key handlers take no action on the event.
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
