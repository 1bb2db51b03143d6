/*
 * Draws each station's image and label into a fresh ARGB image and hands it to a map layer, and
 * lets the user select a station and drag it to a new position with the mouse. doInit registers
 * the layer and builds the first image; gameLoopDo and the mouse handlers rebuild it through
 * createImage. Placement depends on whether the OSM2 module is on and its map boundary is present,
 * on the grid type (square or hexagon) and on the zero corner. A press selects the station under
 * the pointer, a drag records the pointer and sets dragging, and the release sends the dropped map
 * coordinate to the server through stationMgr. stationDataStorage and stationMgr must be set
 * before doInit, since createImage and the mouse handlers read them directly.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.MapScalePanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.map.MapConstants;
import weldelor.global.station.StationData;
import weldelor.global.station.StationDataStorage;
import weldelor.global.station.StationMgr;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public class StationLayer extends MapLayerBase implements MapLayerInterface {

    /**
     * Source of the station array that createImage walks on every rebuild; if it is null the
     * rebuild ends in the catch and the layer keeps its previous image.
     */
    private StationDataStorage stationDataStorage;
    /**
     * Used for hit testing in mousePressed and for sending a dropped position to the server in
     * mouseReleased.
     */
    private StationMgr stationMgr;
    
    /**
     * Read only through getUseLayer here; nothing in this class checks it before drawing.
     */
    private boolean useLayer;

    public StationLayer() {
    }
    
    public void setStationDataStorage(StationDataStorage stationDataStorage) {
        this.stationDataStorage = stationDataStorage;
    }

    public StationDataStorage getStationDataStorage() {
        return stationDataStorage;
    }

    public void setStationMgr(StationMgr stationMgr) {
        this.stationMgr = stationMgr;
    }

    public StationMgr getStationMgr() {
        return stationMgr;
    }

    public void setUseLayer(boolean useLayer) {
        this.useLayer = useLayer;
    }

    /**
     * A missing key makes get return null, so equalsIgnoreCase throws and the catch leaves
     * useLayer false; only a value equal to "true" in any letter case turns it on.
     */
    private void setUseLayer(Hashtable ht) {
        useLayer = false;
        try {
            if (((String) ht.get("UseStationLayer")).equalsIgnoreCase("true")) {
                useLayer = true;
            }
        } catch (Exception e) {
        }
    }

    public boolean getUseLayer() {
        return useLayer;
    }

    /**
     * Name under which doInit registers the layer with the panel manager; name below is the second
     * name passed to createMapLayer.
     */
    private String mapLayerIDName = "Stations";
    private String name = "Stations";

    /**
     * When the key is absent the layer name becomes "ArrayLines" instead of keeping its default.
     */
    private void setMapLayerName(java.util.Hashtable configUIHT) {
        try {
            mapLayerIDName = (String) configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
            if (mapLayerIDName == null) {
                mapLayerIDName = "ArrayLines";
            }
        } catch (Exception e) {
            System.out.println(
                    "Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
        }
    }

    public void doInit() {
        // Removing any layer with this name first means calling doInit again replaces the layer
        // instead of adding a second one with the same name.
        mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
        // The layer is linked back to this object twice, once as a createMapLayer argument and
        // once through setMapLayerImplementation.
        mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, true);
        mapLayer.setMapLayerImplementation(this);
        // Builds the first image right away so the new layer has content before the first
        // gameLoopDo call.
        createImage();

    }

    /**
     * Cleanup runs here as well as from dispose, so disposeObject can run twice; each step only
     * sets fields to null.
     */
    @Override
    protected void finalize() {
        disposeObject();
    }

    public void dispose() {
        disposeObject();
    }

    @Override
    protected void disposeObject() {
        // layoutDelete drops the image, and setting mapLayer to null means any later createImage
        // ends in its catch at setImage1.
        layoutDelete();
        configUIHT = null;
        mapLayer = null;
        super.disposeObject();
    }

    private Font mainFont = null;
    private java.awt.Color mainBackGroundColor;
    private java.awt.Color mainForeGroundColor;
    private java.awt.Color mainPanelLineLightColor;
    private java.awt.Color mainPanelLineShadowColor;

    /**
     * The size arrives as text; a missing or non-numeric size or name ends in the catch and leaves
     * mainFont as it was.
     */
    private void setMainFont(java.util.Hashtable configUIHT) {
        try {
            mainFont = new Font((String) configUIHT.get("MainFontName"), Font.PLAIN,
                    new Integer((String) configUIHT.get("MainFontSize")).intValue());

        } catch (Exception e) {
            System.out.println("Error : Matrix.setMainFont"
                    + " Unable to parse 'MainFontName' or 'MainFontSize'.");
        }
    }

    /**
     * Color.decode accepts forms such as "#FF8800", "0xFF8800" or a decimal integer; a badly
     * formed value takes the NumberFormatException branch, while a missing key gives null and
     * lands in the general catch.
     */
    private void setMainBackGroundColor(java.util.Hashtable configUIHT) {
        try {
            mainBackGroundColor = Color.decode((String) configUIHT.get("MainBackGroundColor"));
        } catch (NumberFormatException e) {
            System.out.println("Error : Matrix.setMainBackGroundColor"
                    + " Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        } catch (Exception e) {
            System.out.println("Error : Matrix.setMainBackGroundColor"
                    + " Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }
    }

    /**
     * Same parsing and fallback as the background color: on failure the field keeps its previous
     * value.
     */
    private void setMainForeGroundColor(java.util.Hashtable configUIHT) {
        try {
            mainForeGroundColor = Color.decode((String) configUIHT.get("MainForeGroundColor"));
        } catch (NumberFormatException e) {
            System.out.println("Error : Matrix.setMainForeGroundColor"
                    + " Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
        } catch (Exception e) {
            System.out.println("Error : Matrix.setMainForeGroundColor"
                    + " Unable to get variable 'MainForeGroundColor' in user interface config file.");
        }
    }

    /**
     * Same decode rules as the other color setters; only the config key and target field differ.
     */
    private void setMainPanelLineLightColor(java.util.Hashtable configUIHT) {
        try {
            mainPanelLineLightColor = Color.decode((String) configUIHT.get("MainPanelLineLightColor"));

        } catch (NumberFormatException e) {
            System.out.println("Error : Matrix.setMainPanelLineLightColor" + " Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");

        } catch (Exception e) {
            System.out.println("Error : Matrix.setMainPanelLineLightColor" + " Unable to get variable 'MainPanelLineLightColor' in user interface config file.");

        }
    }

    /**
     * Same decode rules as the other color setters; only the config key and target field differ.
     */
    private void setMainPanelLineShadowColor(java.util.Hashtable configUIHT) {
        try {
            mainPanelLineShadowColor = Color.decode((String) configUIHT.get("MainPanelLineShadowColor"));

        } catch (NumberFormatException e) {
            System.out.println("Error : Matrix.setMainPanelLineShadowColor" + " Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");

        } catch (Exception e) {
            System.out.println("Error : Matrix.setMainPanelLineShadowColor" + " Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");

        }
    }

    public int normalLineStepSize = 5;
    private MapLayer mapLayer;

    public BufferedImage image;

    /**
     * Graphics of the current image; replaced on every createImage call, so it must not be cached
     * by callers.
     */
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;
    /**
     * Cleared at the start of every createImage call; setUpdateImage is the only way to set it.
     */
    private boolean updateImage = false;

    @Override
    public void setUpdateImage(boolean updateImage) {
        this.updateImage = updateImage;
    }

    @Override
    public boolean getUpdateImage() {
        return updateImage;
    }

    int doe = 1;

    @Override
    public void gameLoopDo() {
        createImage();
    }

    boolean osmMapLoaded = false;

    /**
     * Synchronized so that rebuilds from gameLoopDo and from the mouse handlers cannot interleave
     * on the shared image and graphics fields.
     */
    private synchronized void createImage() {
        updateImage = false;

        try {

            if (stationDataStorage.getAllStationDataInTheSession().length > 0) {
                if (stationDataStorage.getAllStationDataInTheSession()[0].uiData.getMapLayerImageRealPos().getZeroPos() == null) {
                }
            }

            // A fresh image is made every time, so markers from the previous frame never linger.
            // Example: mapSize 10x8 cells with mapPosSize 20 gives a 201x161 image.
            image = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);
            if (image != null) {
            }
            imageGraphics = image.getGraphics();
            bufferedImageRaster = image.getAlphaRaster();

            // osmMapLoaded is a latch: once the whole chain down to getMapBoundary returns
            // non-null it stays true and the chain is not checked again.
            if (!osmMapLoaded && mgrs.getOSM2Mgr() != null) {
                if (mgrs.getOSM2Mgr().getOSM2DataStorage() != null) {
                    if (mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0) != null) {
                        if (mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame() != null) {
                            if (mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2() != null) {
                                if (mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary() != null) {
                                    osmMapLoaded = true;
                                }
                            }
                        }
                    }
                }
            }
            // OSM placement is used only when the module is enabled and the map boundary has been
            // seen; otherwise the grid-based branch below runs.
            if ( (sessionData.getModuleData().useModuleOSM2) == true && osmMapLoaded) {

                if (stationDataStorage.getAllStationDataInTheSession().length > 0) {

                    // The station array is fetched again on each pass rather than held in a local
                    // variable.
                    for (int i = 0; i < stationDataStorage.getAllStationDataInTheSession().length; i++) {
                        StationData stationData = stationDataStorage.getAllStationDataInTheSession()[i];
                        // Stations without an image skip only the image; their label is still
                        // considered below.
                        if (stationData.uiData.getMapLayerImageRealPos().getImage() != null) {

                            double x = 0;
                            double y = 0;
                            // On a square grid the position comes from the OSM window segment size
                            // and adjustment instead of mapPosSize.
                            if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE) {
                                    // Place the image using the OSM window segment size and adjustment
                                    double windowSegmentX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentX();
                                    double windowAdjustX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustX();

                                    double windowSegmentY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentY();
                                    double windowAdjustY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustY();

                                    // Example: windowSegmentX 40, station x 3, windowAdjustX 6,
                                    // image zero x 8 gives 20*(6-1) - 6 - 8 = 86.
                                    x = (windowSegmentX / 2 * ( (2 * stationData.staticData.getPos().x) - 1) - windowAdjustX) - stationData.uiData.getMapLayerImageRealPos().getZeroPos().x;

                                    y = (windowSegmentY / 2 * ( (2 * stationData.staticData.getPos().y) - 1) - windowAdjustY) - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y;
                            }

                            // Hex cell size is two thirds of mapPosSize, truncated. Example:
                            // mapPosSize 30 gives hexSize 20, hexSizeX 10 and hexSizeY (int)
                            // sqrt(400 - 100) = 17.
                            if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON) {
                                double hexSize = (int) (mapPosSize.intValue() / 1.5);
                                double hexSizeX = hexSize / 2;
                                int hexSizeY = (int) Math.sqrt(hexSize * hexSize - hexSizeX * hexSizeX);
                                // Example with mapPosSize 30, station x 4 and zero x 8: 3*30 + 15
                                // - 8 + 5 = 102.
                                x = ( stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().x + (int) (hexSizeX / 2);
                                y = 0;
                                // With the zero corner at the bottom left, y is measured down from
                                // a total height derived from mapSize.height and hexSizeY, so
                                // larger station y values are drawn higher.
                                if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                                    y = (int) (mapSize.height * 1.78 * hexSizeY) - (stationData.staticData.getPos().y) * hexSizeY - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y + hexSizeY;
                                } else {
                                    y = (stationData.staticData.getPos().y) * hexSizeY - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y;
                                }
                            }

                            // The double coordinates are truncated toward zero before drawing.
                            imageGraphics.drawImage(stationData.uiData.getMapLayerImageRealPos().getImage(), (int) x, (int) y, null);
                        }

                        // The label is drawn only for non-empty text, which drawString needs
                        // because it reads the last character.
                        if (stationData.uiData.getMapLayerTextRealPos().getText().length() > 0) {

                            // This first x is the one used if the grid is neither square nor
                            // hexagon; y then stays 0.
                            int x = (stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().x;

                            int y = 0;
                            if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE) {
                                x = (stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().x;
                                y = 0;
                                if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                                    y = (mapSize.height - stationData.staticData.getPos().y) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().y;
                                } else {
                                    y = (stationData.staticData.getPos().y - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().y;
                                }
                            }

                            if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON) {
                                double hexSize = (int) (mapPosSize.intValue() / 1.5);
                                double hexSizeX = hexSize / 2;
                                int hexSizeY = (int) Math.sqrt(hexSize * hexSize - hexSizeX * hexSizeX);

                                x = ( stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().x + (int) (hexSizeX / 2);
                                y = 0;
                                if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                                    y = (int) (mapSize.height * 1.78 * hexSizeY) - (stationData.staticData.getPos().y) * hexSizeY + stationData.uiData.getMapLayerTextRealPos().getZeroPos().y;
                                } else {
                                    y = (stationData.staticData.getPos().y) * hexSizeY + stationData.uiData.getMapLayerTextRealPos().getZeroPos().y;
                                }
                            }

                            // Font and color are set per station, so each label can differ.
                            imageGraphics.setFont(stationData.uiData.getMapLayerTextRealPos().getFont());
                            imageGraphics.setColor(stationData.uiData.getMapLayerTextRealPos().getTextColor());
                            // Text drawing is switched off on the OSM map
                            int edvinfix = 1;
                            if (edvinfix == 2) {
                                drawString(imageGraphics, stationData.uiData.getMapLayerTextRealPos().getText(), x, y);
                            }
                        }
                    }
                }


            } else {

                // Grid-based placement: used whenever OSM is off or its map boundary has not yet
                // been seen.
                if (stationDataStorage.getAllStationDataInTheSession().length > 0) {
                    for (int i = 0; i < stationDataStorage.getAllStationDataInTheSession().length; i++) {
                        StationData stationData = stationDataStorage.getAllStationDataInTheSession()[i];
                        if (stationData.uiData.getMapLayerImageRealPos().getImage() != null) {

                            // Centres the image on its cell, then shifts it left by the image's
                            // zero offset. Example: mapPosSize 20, station x 3, zero x 8 gives 40
                            // + 10 - 8 = 42.
                            int x = (stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().x;

                            int y = 0;
                            if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE) {
                                x = (stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().x;
                                y = 0;
                                // A bottom-left zero corner flips y. Example: mapSize.height 10,
                                // station y 3, mapPosSize 20, zero y 8 gives 7*20 + 10 - 8 = 142;
                                // with a top-left corner the same station gives 2*20 + 10 - 8 =
                                // 42.
                                if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                                    y = (mapSize.height - stationData.staticData.getPos().y) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y;
                                } else {
                                    y = (stationData.staticData.getPos().y - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y;
                                }
                            }

                            if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON) {
                                double hexSize = (int) (mapPosSize.intValue() / 1.5);
                                double hexSizeX = hexSize / 2;
                                int hexSizeY = (int) Math.sqrt(hexSize * hexSize - hexSizeX * hexSizeX);

                                // Same hex size derivation as in the OSM branch; the extra half of
                                // hexSizeX moves the image right within the cell.
                                x = ( stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().x + (int) (hexSizeX / 2);
                                y = 0;
                                if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                                    y = (int) (mapSize.height * 1.78 * hexSizeY) - (stationData.staticData.getPos().y) * hexSizeY - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y + hexSizeY;
                                } else {
                                    y = (stationData.staticData.getPos().y) * hexSizeY - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y;
                                }
                            }

                            // Draws at the computed integer position with no image observer.
                            imageGraphics.drawImage(stationData.uiData.getMapLayerImageRealPos().getImage(), x, y, null);
                        }


                        if (stationData.uiData.getMapLayerTextRealPos().getText().length() > 0) {

                            // The label's zero offset is added, while the image's zero offset
                            // above is subtracted.
                            int x = (stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().x;

                            int y = 0;
                            if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE) {
                                x = (stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().x;
                                y = 0;
                                if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                                    // Example: mapSize.height 10, station y 3, mapPosSize 20, text
                                    // zero y 4 gives 140 + 10 + 4 = 154.
                                    y = (mapSize.height - stationData.staticData.getPos().y) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().y;
                                } else {
                                    y = (stationData.staticData.getPos().y - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().y;
                                }
                            }

                            if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON) {
                                double hexSize = (int) (mapPosSize.intValue() / 1.5);
                                double hexSizeX = hexSize / 2;
                                int hexSizeY = (int) Math.sqrt(hexSize * hexSize - hexSizeX * hexSizeX);

                                x = ( stationData.staticData.getPos().x - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2 + stationData.uiData.getMapLayerTextRealPos().getZeroPos().x + (int) (hexSizeX / 2);
                                y = 0;
                                // Bottom-left hex labels use the same height basis as the hex
                                // images but without the extra hexSizeY, and the offset is added.
                                if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                                    y = (int) (mapSize.height * 1.78 * hexSizeY) - (stationData.staticData.getPos().y) * hexSizeY + stationData.uiData.getMapLayerTextRealPos().getZeroPos().y;
                                } else {
                                    y = (stationData.staticData.getPos().y) * hexSizeY + stationData.uiData.getMapLayerTextRealPos().getZeroPos().y;
                                }
                            }

                            imageGraphics.setFont(stationData.uiData.getMapLayerTextRealPos().getFont());
                            imageGraphics.setColor(stationData.uiData.getMapLayerTextRealPos().getTextColor());
                            // drawString splits the text on literal backslash-n sequences into
                            // stacked lines starting at this baseline.
                            drawString(imageGraphics, stationData.uiData.getMapLayerTextRealPos().getText(), x, y);
                        }
                    }
                }
            }

            // selectedStationIDNr is -1 when nothing is selected; otherwise a red outline is drawn
            // around the rectangle stored by mousePressed.
            if (selectedStationIDNr > -1) {
                imageGraphics.setColor(Color.RED);
                imageGraphics.drawRect(selectedRectangle.x, selectedRectangle.y, selectedRectangle.width, selectedRectangle.height);
            }

            if (dragging) {

                // The outline follows the pointer centred on it. Example: pointer at (100,60) with
                // a 20x20 rectangle draws at (90,50). It uses whatever color was last set on the
                // graphics.
                imageGraphics.drawRect(selectedStationDragPos.x - selectedRectangle.width / 2, selectedStationDragPos.y - selectedRectangle.height / 2, selectedRectangle.width, selectedRectangle.height);
            }
            if (image != null) {

            }

            // Only here does the new image reach the map layer; an exception anywhere above leaves
            // the layer showing the previous image.
            mapLayer.setImage1(image);
        } catch (Exception e) {
            // Any failure in the rebuild, such as unset storage or a null zero position, is
            // reported only by this message.
            System.out.println("Error : StationLayer.createImage Error");
        }
    }

    /**
     * Draws text that may contain the two-character sequence backslash-n as several lines. y is
     * the baseline of the first line. The text must not be empty, because the last character is
     * read unless the text ends with backslash-n; both callers check length() > 0.
     */
    void drawString(Graphics g, String text, int x, int y) {

        // Turn literal "\n" sequences into real line separators
        String newLine = System.getProperty("line.separator");
        // Literal two-character backslash-n sequences are rewritten to the system line separator
        // so the split below can break on them.
        StringBuilder builder = new StringBuilder();

        // Stops one before the end so codePointAt(i + 1) stays in range. Example: "A\nB" as four
        // characters appends 'A', then a separator, and skips the 'n' by the extra i++.
        for (int i = 0; i < text.length() - 1; i++) {
            if (text.codePointAt(i) == (int) '\\'
                    && text.codePointAt(i + 1) == (int) 'n') {
                builder.append(newLine);
                i++;
            } else {
                builder.append(text.charAt(i));
            }
        }
        // handle the last char.
        if (!text.endsWith("\\n")) {
            // The loop never reaches the final character, so it is added here unless it is the 'n'
            // of a trailing backslash-n that was already turned into a separator.
            builder.append(text.charAt(text.length() - 1));
        }
        // reassign to text
        text = builder.toString();

        // Now print the real newline version of text
        for (String line : text.split(System.getProperty("line.separator"))) {
            // String.split drops trailing empty strings, so a trailing separator does not produce
            // an empty extra line.
            g.drawString(line, x, y);
            // Each following line is drawn one font height lower, using the metrics of the font
            // currently set on g.
            y += g.getFontMetrics().getHeight();
        }
    }

    /**
     * Clears the layout fields and the image; createImage recreates the image on its next call.
     */
    public void layoutDelete() {
        mainBackGroundColor = null;
        mainFont = null;
        mainForeGroundColor = null;
        mainPanelLineLightColor = null;
        mainPanelLineShadowColor = null;
        image = null;
        imageGraphics = null;
    }

    /**
     * Image filter that makes one exact pure-red shade fully transparent and everything else fully
     * opaque.
     */
    public class DissolveFilter
            extends RGBImageFilter {
        private int alpha;
        private int redTransparentColor;

        public DissolveFilter(int redTransparentColor) {
            // Allows RGBImageFilter to filter an indexed image's color table instead of each
            // pixel, which is valid because filterRGB ignores x and y.
            canFilterIndexColorModel = true;
            this.redTransparentColor = redTransparentColor;
        }

        // Pixels of the pure transparent red become fully transparent, all others opaque
        @Override
        public int filterRGB(int x, int y, int rgb) {
            // Reads the channels through the default ARGB color model, so rgb is taken as
            // 0xAARRGGBB.
            DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
            int alpha = cm.getAlpha(rgb);
            int red = cm.getRed(rgb);
            int green = cm.getGreen(rgb);
            int blue = cm.getBlue(rgb);
            // Example with redTransparentColor 255: 0xFFFF0000 becomes 0x00FF0000, while
            // 0x80102030 becomes 0xFF102030 because any non-matching pixel is forced opaque.
            if (blue == 0 && red == redTransparentColor && green == 0) {
                alpha = 0x00;
            } else {
                alpha = 0xff;
            }
            // Rebuilds the pixel with the new alpha and the original color channels unchanged.
            return (alpha << 24) | (red << 16) | (green << 8) | (blue);
        }
    }

    /**
     * Pixel rectangle of the selected station, taken from stationMgr at press time.
     */
    private Rectangle selectedRectangle = null;
    /**
     * -1 means no station is selected; mouseDragged and the selection outline only act when this
     * is above -1.
     */
    public int selectedStationIDNr = -1;
    /**
     * Pointer position in image pixels during a drag, including scroll offsets.
     */
    private Point selectedStationDragPos = null;
    /**
     * Set by mouseDragged and cleared by mouseReleased, which then sends the new position.
     */
    public boolean dragging = false;

    @Override
    public int mousePressed(MouseEvent e, boolean mouseEventCatched) {
        if (mapPanel2DMgr == null) {
            System.out.println("StationLayer.mousePressed mapPanel2DMgr == null");
        }
        // Adds the panel's scroll offsets to turn the screen point into a point in the layer
        // image. Example: click (30,40) with scroll (200,50) gives (230,90).
        Point pos = new Point(e.getPoint().x + mapPanel2DMgr.scrollPosX, e.getPoint().y + mapPanel2DMgr.scrollPosY);
        StationData stationData = stationMgr.getStationDataAtPixelPos(pos);
        // A station is selected only if the event was not already caught by another handler;
        // returning 1 reports that this layer took it.
        if (stationData != null && !mouseEventCatched) {
            selectedRectangle = stationMgr.getPixelRectangleMapPos(stationData);
            selectedStationIDNr = stationData.getIDNr();
            mapPanel2DMgr.setSelectedObject("Station " + stationData.staticData.getIDName(), stationData, null, null, null, false, false, false, false, false);
            createImage();
            return 1;
        }
        // Any other press clears the selection, but the shared selected-object display is reset
        // only when no one else caught the event.
        selectedStationIDNr = -1;
        if (!mouseEventCatched) {
            mapPanel2DMgr.setSelectedObject(" ", null, null, null, null, false, false, false, false, false);
        }
        createImage();
        return 0;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Acts only when a drag actually happened, so a plain click does not send a position.
        if (dragging) {
            dragging = false;
            mapPanel2DMgr.setSelectedObject(" ", null, null, null, null, false, false, false, false, false);
            // The image is rebuilt after dragging is cleared so the drag outline disappears.
            createImage();
            Point pos = new Point(e.getPoint().x + mapPanel2DMgr.scrollPosX, e.getPoint().y + mapPanel2DMgr.scrollPosY);
            // The release point in image pixels is converted to a map coordinate by the panel
            // manager before it is sent with the selected station's id.
            stationMgr.sendPosToServer(selectedStationIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
        }
    }

    @Override
    public int mouseClicked(MouseEvent e, boolean mouseEventCatched) {
        return 0;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    @Override
    public int mouseDragged(MouseEvent e, boolean mouseEventCatched) {
        // Drags do nothing unless mousePressed selected a station.
        if (selectedStationIDNr > -1) {
            selectedStationDragPos = new Point(e.getPoint().x + mapPanel2DMgr.scrollPosX, e.getPoint().y + mapPanel2DMgr.scrollPosY);
            dragging = true;
            // Clears the panel manager's own dragging flag while a station is being moved.
            mapPanel2DMgr.dragging = false;
            createImage();
        }
        return 0;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        int keyModifiers = e.getModifiers();

    }

    @Override
    public void keyTyped(KeyEvent e) {
        int keyCode = e.getKeyCode();
        int keyModifiers = e.getModifiers();

    }

    MapScalePanel mapScalePanel;

    /**
     * Only stores the panel; nothing else in this class reads it.
     */
    public void setMapScalePanel(MapScalePanel msp) {
        mapScalePanel = msp;
    }

}
