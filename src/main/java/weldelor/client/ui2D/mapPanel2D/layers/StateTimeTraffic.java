/*
 * Draws a transparent map layer that shades each cell by its entry in stateTimeTrafficArray of a
 * MapPreparedness. doInit sets default grey bands and thresholds on a LevelData, creates the
 * MapLayer for this id and renders once. Later renders happen in gameLoopDo, and only after
 * setUpdateImage(true). A render replaces the whole image with a fresh ARGB one, fills a square
 * for each cell at or above level1, then passes the image and the transparency value to the
 * MapLayer. mapPreparedness must be set before doInit, since rendering reads its arrays.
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

/**
 * Show the values in the layer StateTimeTraffic
 * Tid Trafik
 */
public class StateTimeTraffic extends MapLayerBase implements MapLayerInterface {

  // everything is taken from mapPreparedness
  private MapPreparedness mapPreparedness;

  public void setMapPreparedness(MapPreparedness mapPreparedness) {
    this.mapPreparedness = mapPreparedness;
  }


  /**
   * name of this Layer
   */
  private String idName = "TimeTraffic";

  /**
   * Display name given with idName to createMapLayer; idName alone is used for LoadDefault and
   * removeMapLayerWithName.
   */
  private String nameLong = "Tid Trafik";

  /**
   * levels for coloring
   */
  private LevelData levelData;


  /**
   * connection to the UI of the MapPanel
   */
  private MapLayer mapLayer;


  /**
   * image with transparency
   */
  public BufferedImage image;

  /**
   * graphics object to the image
   */
  private Graphics imageGraphics;

  /**
   * raster width transparency to the image
   */
  private WritableRaster bufferedImageRaster;


  public void doInit() {
    // Levels must rise from level1 to level5, because createImage tests them from the top down;
    // LoadDefault is called after these defaults, with the layer id.
    levelData = new LevelData();
    levelData.level1 = 6;
    levelData.level2 = 9;
    levelData.level3 = 12;
    levelData.level4 = 15;
    levelData.level5 = 18;
    levelData.color1 = new Color(200, 200, 200);
    levelData.color2 = new Color(180, 180, 180);
    levelData.color3 = new Color(160, 160, 160);
    levelData.color4 = new Color(140, 140, 140);
    levelData.color5 = new Color(120, 120, 120);
    levelData.transparanceValue = 0.5f;
    levelData.valueVisible = false;
    levelData.LoadDefault(idName);

    mapPanel2DMgr.removeMapLayerWithName(idName);
    mapLayer = mapPanel2DMgr.createMapLayer(idName, nameLong, this, false, true, false);
    mapLayer.setMapLayerImplementation(this);
    mapLayer.setLevelData(levelData);

    // The initial render happens here, which needs mapPreparedness and the inherited map size
    // already in place.
    createImage();
  }

  @Override
  protected void finalize() {
    disposeObject();
  }

  public void dispose() {
    disposeObject();
  }

  @Override
  protected void disposeObject() {
    // Clears the image and Graphics first, then the MapLayer link, before the base class cleanup.
    layoutDelete();
    configUIHT = null;
    mapLayer = null;
    super.disposeObject();
  }

  /**
   * The new LevelData only affects the next createImage; the MapLayer still holds the one set in
   * doInit.
   */
  public void setLevelData(LevelData levelData) {
    this.levelData = levelData;
  }

  private boolean updateImage = false;


  @Override
  public void setUpdateImage(boolean updateImage) {
    this.updateImage = updateImage;
  }

  @Override
  public boolean getUpdateImage() {
    return updateImage;
  }

  /**
   * Checked each loop pass; nothing is drawn unless a redraw was requested.
   */
  @Override
  public void gameLoopDo() {
    if (updateImage) {
      createImage();
    }
  }

  private void createImage() {
    float value;
    int x;
    int y;
    int valueInt;
    int xAddValue;
    // Reset before drawing, so a render that throws is not repeated on each pass until requested
    // again.
    updateImage = false;
    int o=0;
    try {
      // Sized one pixel past the grid since cells begin at pixel 1: with mapPosSize 8 and height
      // 30, row 30 fills pixels 233 to 240 of a 241-high image.
      image = new BufferedImage(mapSize.width * mapPosSize + 1, mapSize.height * mapPosSize + 1, BufferedImage.TYPE_INT_ARGB);

      if (image != null) {
      }
      imageGraphics = image.getGraphics();
      bufferedImageRaster = image.getAlphaRaster();
      // Starts at index 1; the X and Y arrays are indexed alike and must be no shorter than the
      // value array.
      for (int i = 1; i < mapPreparedness.stateTimeTrafficArray.length; i++) {
        o=i;
        value = mapPreparedness.stateTimeTrafficArray[i];
        x = mapPreparedness.mapCordinateSystemIDToXArray[i];
        // Turns the row upside down: with height 30, Y 1 maps to y 30 and Y 30 maps to y 1.
        y = mapSize.height - mapPreparedness.mapCordinateSystemIDToYArray[i] + 1;

        // draw the base image
        if (value >= levelData.level5) {
          // Highest threshold reached decides the colour: with the defaults, 10 picks color2 and
          // 16 picks color4.
          imageGraphics.setColor(levelData.color5);
        } else if (value >= levelData.level4) {
          imageGraphics.setColor(levelData.color4);
        } else if (value >= levelData.level3) {
          imageGraphics.setColor(levelData.color3);
        } else if (value >= levelData.level2) {
          imageGraphics.setColor(levelData.color2);
        } else if (value >= levelData.level1) {
          imageGraphics.setColor(levelData.color1);
        }
        // No square for values below level1; for those cells the colour chain sets no new colour.
        if (value >= levelData.level1) {
          imageGraphics.fillRect((x - 1) * mapPosSize + 1, (y - 1) * mapPosSize + 1, mapPosSize - 0, mapPosSize - 0);
        }
        if (levelData.valueVisible) {
          imageGraphics.setColor(Color.BLACK);
          valueInt = (int) value;
          xAddValue = 0;
          // Values under 10, negatives included, shift 4 pixels right; labels are drawn for every
          // cell when visible, even unfilled ones.
          if (valueInt < 10) {
            xAddValue = 4;
          }
          // Label x is (x - 1 + 0.1) cells plus 9 pixels: with mapPosSize 10 and x 5, that is 41 +
          // 9 = 50, plus the shift.
          imageGraphics.drawString(String.valueOf(valueInt), (int) ((x - 1 + 0.1) * mapPosSize) + 9 + xAddValue, (int) ((y - 1 + 0.6) * mapPosSize) + 1);
        }
      }
      levelData.changed = false;

      mapLayer.setTransparanceValue1(levelData.transparanceValue);
      mapLayer.setImage1(image);
    }catch (Exception e){
      // On any exception the MapLayer keeps its earlier image and the current index is printed; 0
      // means the loop never started, such as when mapPreparedness is null.
      System.out.println("Error : StateTimeTraffic.createImage Error " + o);
    }


    // Runs after the catch too, so a failed render still clears the flag when levelData exists.
    if (levelData != null) {
      levelData.changed = false;
    }
  }


  /**
   * delete this component, garbage cpolection.
   */
  public void layoutDelete() {
    image = null;
    imageGraphics = null;
  }


  /**
   * This layer handles no mouse input and returns 0 from each mouse hook.
   */
  @Override
  public int mousePressed(MouseEvent event, boolean mouseEventCatched) {
    return (0);
  }


  @Override
  public void mouseReleased(MouseEvent event) {

  }


  @Override
  public int mouseClicked(MouseEvent event, boolean mouseEventCatched) {
    return (0);
  }


  @Override
  public void mouseMoved(MouseEvent event) {

  }


  @Override
  public int mouseDragged(MouseEvent event, boolean mouseEventCatched) {
    return (0);
  }


  @Override
  public void mouseEntered(MouseEvent event) {

  }


  @Override
  public void mouseExited(MouseEvent event) {

  }


  @Override
  public void keyReleased(KeyEvent event) {

  }


  @Override
  public void keyPressed(KeyEvent event) {
    event.getKeyCode();
    event.getModifiers();
  }


  @Override
  public void keyTyped(KeyEvent event) {
    event.getKeyCode();
    event.getModifiers();
  }

}
