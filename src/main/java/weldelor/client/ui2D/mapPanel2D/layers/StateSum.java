/*
 * Draws a shaded grid image in which each cell's value is the sum of its traffic time, fire time
 * and first-response time, then hands the image to a map layer. doInit sets default thresholds and
 * gray shades, calls LevelData.LoadDefault with the id "StateSum", replaces any layer registered
 * under that id and draws once, so setMapPreparedness must come first. After that, a redraw
 * happens only when setUpdateImage(true) is followed by gameLoopDo. disposeObject, reached from
 * both dispose and finalize, drops the image and layer references before the base class cleans up.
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

public class StateSum extends MapLayerBase implements MapLayerInterface {

    /**
     * Holds the four per-cell time arrays and the coordinate arrays that are read with the same
     * index.
     */
    private MapPreparedness mapPreparedness;

    public void setMapPreparedness(MapPreparedness inMapPrep) {mapPreparedness = inMapPrep;}

    private String idName = "StateSum";
    private String nameLong = "Tid Brand";

    private LevelData levelData;
    private MapLayer mapLayer;

    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;


    /**
     * The thresholds are compared against the summed time, so the same 6 to 18 steps cover a wider
     * total here. LoadDefault runs after the defaults are assigned, so anything it sets for this
     * id wins over them.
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
     * Swaps the thresholds and colors used by the next draw. It does not redraw and does not
     * update mapLayer, so follow it with setUpdateImage(true).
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
     * Redraws only on a pending request.
     */
    public void gameLoopDo() {

        if (updateImage) {
            createImage();
        }
    }

    private void createImage() {

        // Cleared before drawing, so a failed build is not retried on the next tick unless it is
        // requested again.
        updateImage = false;

        int o = 0;

        try {

            // Sized one pixel larger than the grid because every cell is offset by 1; with
            // mapPosSize 10, a 40-row map gives an image 401 pixels high.
            image = new BufferedImage(mapSize.width * mapPosSize + 1,
                    mapSize.height * mapPosSize + 1,
                    BufferedImage.TYPE_INT_ARGB);

            if (image != null) {
            }
            // Unlike a plain reassignment of the layer, the Graphics of any earlier image is
            // simply replaced here.
            imageGraphics = image.getGraphics();
            bufferedImageRaster = image.getAlphaRaster();


            // The fire array sets the loop length, and index 0 is skipped. The traffic,
            // high-building, first-response and coordinate arrays must be at least as long, or the
            // loop ends in the catch.
            for (int i = 1; i < mapPreparedness.stateTimeFireArray.length; i++) {

                o = i;
                float fTimeTraffic = mapPreparedness.stateTimeTrafficArray[i];
                float fTimeFire = mapPreparedness.stateTimeFireArray[i];
                float fTimeFireHiBuilding = mapPreparedness.stateTimeFireHiBuildingArray[i];
                float fTimeFirstResponce = mapPreparedness.statePreparednessFirstResponceArray[i];

                float fTimeFireNow = 0.0f;
                float value = 0.0f;

                // A fire time of exactly 0 is taken as missing, and the high-building fire time is
                // used in its place.
                if (fTimeFire == 0.0f) {
                    fTimeFireNow = fTimeFireHiBuilding;
                }
                else {
                    fTimeFireNow = fTimeFire;
                }

                // Example: traffic 4, fire 0, high-building 7 and first response 2 give 4 + 7 + 2
                // = 13, which with the defaults gets color3 (at least 12, below 15).
                value = fTimeTraffic + fTimeFireNow + fTimeFirstResponce;

                int x = mapPreparedness.mapCordinateSystemIDToXArray[i];
                // Flips rows so that y 1 lands on the bottom row. With mapSize.height 40, y 1
                // becomes row 40.
                int y = (mapSize.height - mapPreparedness.mapCordinateSystemIDToYArray[i]) + 1;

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

                // Totals below level1, zero included, leave the cell transparent.
                if (value >= levelData.level1) {
                    imageGraphics.fillRect( (x - 1) * mapPosSize + 1,
                            (y - 1) * mapPosSize + 1,
                            (mapPosSize) - 0,
                            (mapPosSize) - 0);
                }

                // Draws the truncated total as text for every cell, filled or not. Totals under
                // 10, negatives included, are shifted 4 more pixels right.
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

            // Reached only if every cell was drawn; on failure the layer keeps the image it had
            // before.
            mapLayer.setTransparanceValue1(levelData.transparanceValue);
            mapLayer.setImage1(image);

        } catch (Exception e) {
            // Prints the last cell index reached and discards the exception.
            System.out.println("Error : StateTimeFire.createImage Error " + o);
        }

        // Clears the changed flag even after a failure; the null check covers a levelData that was
        // never set.
        if (levelData != null) {
            levelData.changed = false;
        }
    }

    /**
     * Drops the references only; the Graphics object is not disposed here.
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
        // The key code and modifiers are read but not used.
        evt.getKeyCode();
        evt.getModifiers();
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        evt.getKeyCode();
        evt.getModifiers();
    }

}
