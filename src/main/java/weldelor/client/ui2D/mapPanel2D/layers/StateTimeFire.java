/*
 * Draws a shaded grid image from per-cell fire times and hands it to a map layer registered under
 * the id "TimeFire". doInit sets default thresholds and gray shades, calls LevelData.LoadDefault
 * with that id, replaces any layer with the same id and draws once; this needs setMapPreparedness
 * to have been called. Further redraws happen when setUpdateImage(true) is followed by gameLoopDo.
 * Both dispose and finalize go through disposeObject, which drops the image and layer references.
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

public class StateTimeFire extends MapLayerBase implements MapLayerInterface {

    /**
     * Source of the fire-time array and the coordinate arrays; if it is null, the first draw fails
     * into the catch with index 0.
     */
    private MapPreparedness mapPreparedness;

    public void setMapPreparedness(MapPreparedness inMapPrep) {mapPreparedness = inMapPrep;}

    private String idName = "TimeFire";
    private String nameLong = "Tid Brand";

    private LevelData levelData;
    private MapLayer mapLayer;

    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;


    /**
     * Defaults come first and LoadDefault runs after them, so values it sets for this id replace
     * them. A fire time of 16 falls between level4 and level5 and gets gray 140.
     */
    public void doInit() {
        levelData = new LevelData();
        levelData.level1 = 6.0f;
        levelData.level2 = 9.0f;
        levelData.level3 = 12.0f;
        levelData.level4 = 15.0f;
        levelData.level5 =  18.0f;
        levelData.color1 = new Color(200, 200, 200);
        levelData.color2 = new Color(180, 180, 180);
        levelData.color3 = new Color(160, 160, 160);
        levelData.color4 = new Color(140, 140, 140);
        levelData.color5 = new Color(120, 120, 120);
        levelData.transparanceValue = 0.5f;
        levelData.valueVisible = false;

        levelData.LoadDefault(idName);

        mapPanel2DMgr.removeMapLayerWithName(idName);
        mapLayer = mapPanel2DMgr.createMapLayer(idName, nameLong, this,false, true,false);
        mapLayer.setMapLayerImplementation((MapLayerInterface)this);
        mapLayer.setLevelData(levelData);

        createImage();
    }

    protected void finalize() {
        disposeObject();
    }


    public void dispose() {
        disposeObject();
    }


    protected void disposeObject() {

        layoutDelete();

        configUIHT = null;
        mapLayer = null;

        super.disposeObject();
    }


    /**
     * Affects only the next draw; it does not redraw or update mapLayer.
     */
    public void setLevelData(LevelData inLevelData) {
        levelData = inLevelData;
    }


    private boolean updateImage = false;

    public void setUpdateImage(boolean update) {
        updateImage = update;
    }

    public boolean getUpdateImage() {
        return updateImage;
    }

    /**
     * Rebuilds the image only when a redraw is pending.
     */
    public void gameLoopDo() {

        if (updateImage) {
            createImage();
        }
    }

    private void createImage() {

        // Cleared before the build starts, so a build that ends in the catch is not retried by
        // itself.
        updateImage = false;

        int o = 0;

        try {

            // One pixel wider and taller than the grid, because cell rectangles start at offset 1;
            // with mapPosSize 10 and 30 columns, the last cell ends at pixel 300 of a
            // 301-pixel-wide image.
            image = new BufferedImage(mapSize.width * mapPosSize + 1,
                    mapSize.height * mapPosSize + 1,
                    BufferedImage.TYPE_INT_ARGB);

            if (image != null) {
            }
            imageGraphics = image.getGraphics();
            bufferedImageRaster = image.getAlphaRaster();


            // Skips index 0. The x and y arrays must be at least as long as the fire array, or the
            // loop stops in the catch.
            for (int i = 1; i < mapPreparedness.stateTimeFireArray.length; i++) {

                o = i;
                float value = mapPreparedness.stateTimeFireArray[i];
                int x = mapPreparedness.mapCordinateSystemIDToXArray[i];
                // Turns the y coordinate upside down, so that y 1 is drawn on the bottom row.
                int y = (mapSize.height - mapPreparedness.mapCordinateSystemIDToYArray[i]) + 1;

                // The first threshold reached from the top wins. Times below level1 set no color
                // and fill nothing, so those cells stay transparent.
                if (value >= levelData.level5) {
                    imageGraphics.setColor(levelData.color5);
                }
                else if (value >= levelData.level4) {
                    imageGraphics.setColor(levelData.color4);
                }
                else if (value >= levelData.level3) {
                    imageGraphics.setColor(levelData.color3);
                }
                else if (value >= levelData.level2) {
                    imageGraphics.setColor(levelData.color2);
                }
                else if (value >= levelData.level1) {
                    imageGraphics.setColor(levelData.color1);
                }

                if (value >= levelData.level1) {
                    imageGraphics.fillRect( (x - 1) * mapPosSize + 1,
                            (y - 1) * mapPosSize + 1,
                            (mapPosSize) - 0,
                            (mapPosSize) - 0);
                }

                // Shows the truncated time in black on every cell, filled or not, shifted 4 pixels
                // right when it is below 10.
                if (levelData.valueVisible) {
                    imageGraphics.setColor(Color.BLACK);

                    int valueInt = (int) value;

                    int pad = 0;
                    if (valueInt < 10) {
                        pad = 4;
                    }
                    imageGraphics.drawString(String.valueOf(valueInt),
                            ((int) (((x - 1) + 0.1d) * mapPosSize)) + 9 + pad,
                            ((int) (((y - 1) + 0.6d) * mapPosSize)) + 1);
                }
            }

            // Reset the changed
            levelData.changed = false;

            // Skipped when drawing failed, so the layer keeps showing its earlier image.
            mapLayer.setTransparanceValue1(levelData.transparanceValue);
            mapLayer.setImage1(image);

        } catch (Exception e) {
            // Reports only the last index reached.
            System.out.println("Error : StateTimeFire.createImage Error " + o);
        }

        // Clears the changed flag on every path; the null check prevents a throw when levelData is
        // missing.
        if (levelData != null) {
            levelData.changed = false;
        }
    }

    /**
     * Releases references only; the Graphics is not disposed.
     */
    public void layoutDelete() {
        image = null;
        imageGraphics = null;
    }


    @Override
    public int mousePressed(MouseEvent evt, boolean mouseEventCatched) {
        return 0;
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
    }

    @Override
    public int mouseClicked(MouseEvent evt, boolean mouseEventCatched) {
        return 0;
    }

    @Override
    public void mouseMoved(MouseEvent evt) {
    }

    @Override
    public int mouseDragged(MouseEvent evt, boolean mouseEventCatched) {
        return 0;
    }

    @Override
    public void mouseEntered(MouseEvent evt) {
    }

    @Override
    public void mouseExited(MouseEvent evt) {
    }

    @Override
    public void keyReleased(KeyEvent evt) {
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        // Reads the key code and modifiers and discards them.
        evt.getKeyCode();
        evt.getModifiers();
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        evt.getKeyCode();
        evt.getModifiers();
    }

}
