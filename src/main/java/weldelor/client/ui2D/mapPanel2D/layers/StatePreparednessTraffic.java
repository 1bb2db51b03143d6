/*
 * Draws a shaded grid image from per-cell traffic preparedness values and hands it to a map layer.
 * doInit sets default thresholds and gray shades, calls LevelData.LoadDefault with the id,
 * replaces any layer registered under that id and draws once. setMapPreparedness has to run before
 * doInit, because drawing reads that object. Later redraws happen only when setUpdateImage(true)
 * is followed by a gameLoopDo call. dispose and finalize both end in disposeObject, which drops
 * the image and layer references.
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

public class StatePreparednessTraffic extends MapLayerBase implements MapLayerInterface {

    /**
     * Supplies the value array and the cell-to-x and cell-to-y arrays. If it is null, createImage
     * fails into its catch and prints index 0.
     */
    private MapPreparedness mapPreparedness;

    public void setMapPreparedness(MapPreparedness inMapPrep) {mapPreparedness = inMapPrep;}

    private String idName = "PrepTraffic";
    private String nameLong = "Beredskap Trafik";

    private LevelData levelData;
    private MapLayer mapLayer;

    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;


    /**
     * LoadDefault runs after the defaults are assigned, so whatever it sets for this id wins over
     * them. With the defaults, a value of 10 falls in level2 (at least 9, below 12) and gets gray
     * 180.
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

    /*
     * Destructor
     */
    protected void finalize() {
        disposeObject();
    }

    /*
     * disposeObject();
     */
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
     * Replaces the thresholds and colors used by the next createImage. It neither redraws nor
     * passes the object to mapLayer, so pair it with setUpdateImage(true).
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
     * Rebuilds only when a redraw was requested; otherwise the call is a single flag check.
     */
    public void gameLoopDo() {

        if (updateImage) {
            createImage();
        }
    }

    private void createImage() {

        // Cleared first, so one request gives one rebuild even when the build ends in the catch.
        updateImage = false;

        int o = 0;

        try {

            // One extra pixel each way because cells start at offset 1. With mapPosSize 10 and a
            // map 50 cells wide, cell x 50 covers pixels 491 to 500, so the image is 501 wide.
            image = new BufferedImage(mapSize.width * mapPosSize + 1,
                    mapSize.height * mapPosSize + 1,
                    BufferedImage.TYPE_INT_ARGB);

            if (image != null) {
            }
            // Releases the previous Graphics before taking one for the new image.
            if (imageGraphics != null) {
                imageGraphics.dispose();
            }
            imageGraphics = image.getGraphics();
            bufferedImageRaster = image.getAlphaRaster();


            // Index 0 is skipped. The coordinate arrays are read with the same index, so they must
            // be at least as long as the value array or the loop ends in the catch.
            for (int i = 1; i < mapPreparedness.statePreparednessTrafficArray.length; i++) {

                o = i;
                float value = mapPreparedness.statePreparednessTrafficArray[i];
                int x = mapPreparedness.mapCordinateSystemIDToXArray[i];
                // Flips rows so that cell y 1 is drawn at the bottom. With mapSize.height 50, y 1
                // becomes row 50 and y 50 becomes row 1.
                int y = (mapSize.height - mapPreparedness.mapCordinateSystemIDToYArray[i]) + 1;

                // Picks the highest threshold reached, so with the defaults 13 gets color3. Below
                // level1 no color is chosen and the cell is left transparent.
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

                // Numbers are drawn for every cell, unfilled ones included. Values under 10 shift
                // 4 pixels right: with mapPosSize 10 and x 3 the text starts at 21 + 9 + 4 = 34,
                // and for row 50 the baseline is 496 + 1 = 497.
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

            // Reached only if the whole loop succeeds. A failure leaves the layer showing its
            // earlier image, while the partly drawn one stays in the image field.
            mapLayer.setTransparanceValue1(levelData.transparanceValue);
            mapLayer.setImage1(image);

        } catch (Exception e) {
            // Prints the index of the last cell reached; the exception itself is dropped.
            System.out.println("Error : StatePreparednessTraffic.createImage Error " + o);
        }

        // Runs on both the success and the failure path. The null check stops it throwing when
        // levelData was never set.
        if (levelData != null) {
            levelData.changed = false;
        }
    }

    /**
     * Drops the image and Graphics references without calling dispose on the Graphics.
     */
    public void layoutDelete() {
        image = null;
        imageGraphics = null;
    }


    /**
     * Every mouse handler ignores its event, and those returning int give 0.
     */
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
        // Reads the key code and modifiers and discards them, so keys have no effect on this
        // layer.
        evt.getKeyCode();
        evt.getModifiers();
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        evt.getKeyCode();
        evt.getModifiers();
    }

}
