/*
 * Maintains a map layer whose image shows vehicle icons at positions interpolated along their
 * current route segment from game time, drawn only when the SSP module is on. doInit removes any
 * layer with the same id, creates and registers a new one, builds the first image and hides the
 * layer. Later rebuilds happen in gameLoopDo when updateImage is set, or straight away after a
 * drag ends. Each rebuild allocates a new ARGB image, draws onto it through imageGraphics and
 * hands it to mapLayer, so those three fields move together. Mouse and key handlers turn pointer
 * positions into map pixel coordinates by adding the panel's scroll offsets.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.client.ui2D.osm.roadEditor.OsmRoadEditorMgrClient;
import weldelor.global.location.LocationData;
import weldelor.global.osm.route.RouteData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.osm.c3osm.OSMTool;
import com.graphhopper.util.PointList;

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

public class OSMLayer extends MapLayerBase implements MapLayerInterface {

    // ######################################
    // # configData
    // ######################################

    private boolean useLayer;
    public void setUseLayer(boolean useLayer) {
        this.useLayer = useLayer;
    }
    /**
     * Only a case-insensitive "true" turns the layer on; a missing key or a value that is not a
     * String throws inside the try and is swallowed, leaving the layer off.
     */
    private void setUseLayer(Hashtable ht) {
        useLayer = false;
        try {
            if (((String)ht.get("UseOSMLayer")).equalsIgnoreCase("true")) useLayer = true;
        } catch (Exception e) {}
    }
    public boolean getUseLayer() {
        return useLayer;
    }

    /**
     * Both names are passed to createMapLayer, but only mapLayerIDName is also used to remove an
     * older layer in doInit.
     */
    private String mapLayerIDName                           = "OSM"; //##### general
    private String name                                     = "OSM"; //##### general

    /**
     * When the key is absent the id falls back to "ArrayLines", not to the "OSM" default above;
     * doInit removes and creates the layer under whatever id is set here.
     */
    private void setMapLayerName(Hashtable configUIHT) {
        try {
            mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
            if (mapLayerIDName == null) mapLayerIDName = "ArrayLines";
        } catch (Exception e) { System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file."); }
    }

    //##### openstreetmap-config and interface

    public boolean osmRoadEditorPanelVisible = false;
    private OsmRoadEditorMgrClient osmRoadEditorMgrClient;
    public OSMTool osmTool;

    public void setOsmRoadEditorMgrClient(OsmRoadEditorMgrClient osmRoadEditorMgrClient) {
        this.osmRoadEditorMgrClient = osmRoadEditorMgrClient;
    }

    public OsmRoadEditorMgrClient getOsmRoadEditorMgrClient() {
        return osmRoadEditorMgrClient;
    }


    // ######################################
    // # init & exit
    // ######################################

    public void setOSMTool(OSMTool osmTool) {
        this.osmTool = osmTool;
    }

    /**
     * Removing by id first means repeated calls replace the layer rather than adding a second one
     * with the same id. mapLayer must be assigned before createImage, which ends by handing its
     * image to mapLayer.
     */
    public void doInit() {
        // delete old layer
        mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
        // create new layer
        mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, true);
        mapLayer.setMapLayerImplementation(this);
        // create image
        createImage();
        mapLayer.setVisible(false);
    }

    @Override protected void finalize() { disposeObject(); }
    public void dispose() { disposeObject(); }

    /**
     * Runs from both dispose and finalize, so it can run twice; layoutDelete only assigns null, so
     * a repeat call does no harm.
     */
    protected void disposeObject() {
        layoutDelete();
        configUIHT = null;
        mapLayer = null;
        super.disposeObject();
    }

    // ######################################
    // # layout
    // ######################################

    private Font mainFont = null;
    private Color mainBackGroundColor;
    private Color mainForeGroundColor;
    private Color mainPanelLineLightColor;
    private Color mainPanelLineShadowColor;

    /**
     * A missing name or size, or a size that is not an integer, leaves mainFont as it was and only
     * prints a message.
     */
    private void setMainFont(Hashtable configUIHT) {
        try {
            mainFont = new Font((String)configUIHT.get("MainFontName"), java.awt.Font.PLAIN,
                    (new Integer((String)configUIHT.get("MainFontSize"))).intValue());
        } catch (Exception e) { System.out.println("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'."); }
    }
    /**
     * Color.decode takes forms such as "#336699" or "0x336699"; a malformed value lands in the
     * NumberFormatException branch, while a missing key makes decode throw on null and lands in
     * the general branch. Either way the field keeps its previous value.
     */
    private void setMainBackGroundColor(Hashtable configUIHT) {
        try { mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor")); }
        catch (NumberFormatException e) { System.out.println("Error : Matrix.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file."); }
        catch (Exception e) { System.out.println("Error : Matrix.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file."); }
    }
    /**
     * Same decode and fallback behaviour as the background colour, and the same holds for the two
     * line colours below.
     */
    private void setMainForeGroundColor(Hashtable configUIHT) {
        try { mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor")); }
        catch (NumberFormatException e) { System.out.println("Error : Matrix.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file."); }
        catch (Exception e) { System.out.println("Error : Matrix.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file."); }
    }
    private void setMainPanelLineLightColor(Hashtable configUIHT) {
        try { mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor")); }
        catch (NumberFormatException e) { System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file."); }
        catch (Exception e) { System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file."); }
    }
    private void setMainPanelLineShadowColor(Hashtable configUIHT) {
        try { mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor")); }
        catch (NumberFormatException e) { System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file."); }
        catch (Exception e) { System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file."); }
    }

    // ######################################
    // # vars, etc
    // ######################################

    public int normalLineStepSize = 5;
    /**
     * The registered layer that receives each rebuilt image; null until doInit and again after
     * disposeObject.
     */
    private MapLayer mapLayer;
    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;

    // ##################################
    // ### game
    // ##################################

    private boolean updateImage = false;
    public void setUpdateImage(boolean updateImage) {
        this.updateImage = updateImage;
    }
    public boolean getUpdateImage() {
        return updateImage;
    }
    /**
     * Rebuilds are deferred to the game loop. createImage clears the flag first, so a request made
     * during a rebuild causes one more rebuild on the next tick.
     */
    public void gameLoopDo() {
        if (updateImage) createImage();
    }
    public PointList pointList;
    /**
     * Every call allocates a fresh, fully transparent image instead of clearing the old one, so
     * only what is painted in this pass is visible.
     */
    private void createImage() {
        updateImage = false;
        try {
            // Size is map positions times pixels per position plus one; for example a 100×80 map
            // at 8 px per position gives an 801×641 image.
            image = new BufferedImage(mapSize.width*mapPosSize.intValue() + 1, mapSize.height*mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);
            if (image != null) { }
            // The old graphics context belongs to the previous image and is released before the
            // new image's context takes its place.
            if (imageGraphics != null) imageGraphics.dispose();
            imageGraphics = image.getGraphics();
            bufferedImageRaster = image.getAlphaRaster();
            if (sessionData.getModuleData().useModuleSSP) {
                // Vehicles are looked up by ID numbers 0 through size-1 of the storage.
                for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
                    VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                    // Vehicles with null or empty route storage are skipped and get no icon.
                    if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().size() > 0) {
                        // Segments are scanned in stored order, and the first one whose end time
                        // is still ahead is taken as the current one.
                        for (int r = 0; r < vehicleData.dynamicData.getRouteDataStorage().size(); r++) {
                            RouteData routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(r);
                            // Game time is wall-clock time minus the offset kept in ui2DMgr.
                            long timeGameCurrent = System.currentTimeMillis() - ui2DMgr.timeDiffRealAndGame;
                            // When a vehicle's last segment has already ended, the else branch
                            // reports arrival to ui2DMgr; this repeats on every rebuild for as
                            // long as that vehicle stays finished.
                            if (timeGameCurrent < routeData.getTimeAtPos2()) {
                                // Setting r to the size ends the loop after this pass, so each
                                // vehicle is painted at most once.
                                r = vehicleData.dynamicData.getRouteDataStorage().size();
                                long timeDiff = timeGameCurrent - routeData.getTimeAtPos1();
                                // The elapsed time times the per-millisecond delta is subtracted
                                // from pos1; for example pos1 x 200, 500 ms elapsed and dx -0.1
                                // give 200 - (-50) = 250. The int cast truncates toward zero on
                                // each axis.
                                int x = routeData.getPos1PixelX() - (int)(timeDiff * routeData.getMoveLengthEveryMillisDX());
                                int y = routeData.getPos1PixelYZeroAtTop() - (int)(timeDiff * routeData.getMoveLengthEveryMillisDY());
                                // paint
                                imageGraphics.drawImage(vehicleData.uiData.getMapLayerImageRealPos().getImage(),
                                        x - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().x,
                                        y - vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y, null);

                            } else if (sessionData.getModuleData().useModuleSSP && r == vehicleData.dynamicData.getRouteDataStorage().size() - 1)
                                ui2DMgr.sspVehicleAtDestinationPosSendToSmoke(vehicleData);
                        }

                    }
                }
            }

            if (image != null) { }
            // If anything above throws, for example because mapLayer is still null before doInit,
            // the catch only prints a message and this call is skipped, so the layer keeps its
            // previous image.
            mapLayer.setImage1(image);
        } catch (Exception e) { System.out.println("Error : OSMLayer.createImage Error"); }
    }

    /**
     * With imageGraphics nulled, the next createImage skips its dispose step and simply takes the
     * graphics of its new image.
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

    // ##################################
    // ### DissolveFilter
    // ##################################

    public class DissolveFilter extends RGBImageFilter {
        private int alpha, redTransparentColor;
        /**
         * A pixel whose colour is exactly (redTransparentColor, 0, 0) becomes fully transparent,
         * and every other pixel becomes fully opaque.
         */
        public DissolveFilter(int redTransparentColor) {
            super();
            // The result depends only on colour and never on x or y, so RGBImageFilter may filter
            // palette entries once instead of filtering each pixel.
            canFilterIndexColorModel = true;
            this.redTransparentColor = redTransparentColor;
        }
        public int filterRGB(int x, int y, int RGB) {
            // The default model packs pixels as 0xAARRGGBB; with redTransparentColor 255,
            // 0x80FF0000 becomes 0x00FF0000 and 0x80FE0000 becomes 0xFFFE0000.
            DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
            int alpha = cm.getAlpha(RGB);
            int r = cm.getRed(RGB);
            int g = cm.getGreen(RGB);
            int b = cm.getBlue(RGB);
            if (b == 0 && r == redTransparentColor && g == 0) {
                alpha = 0;
            } else {
                alpha = 255;
            }
            return alpha << 24 | r << 16 | g << 8 | b;
        }
    }

    // ###########################################
    // ### mouse-/keyboardEvent
    // ###########################################

    private Rectangle selectedRectangle = null;
    /**
     * -1 stands for no selected item.
     */
    public int selectedOSMIDNr = -1;
    private Point selectedOSMDragPos = null;
    public boolean dragging = false;
    public Point posPixel;

    public int mousePressed(MouseEvent event, boolean mouseEventCatched) {
        if (mapPanel2DMgr == null) System.out.println("OSMLayer.mousePressed mapPanel2DMgr == null");
        // Scroll offsets turn panel coordinates into map pixel coordinates; a press at (10,20)
        // with scroll (300,400) gives (310,420). The result is held in a local, so the posPixel
        // field keeps its last value.
        Point posPixel = new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);
        return 0;
    }

    /**
     * Only a release that ends a drag does anything: it clears the flag, resets the panel's
     * selection to a blank entry and rebuilds the image at once instead of waiting for gameLoopDo.
     */
    public void mouseReleased(MouseEvent event) {
        if (dragging) {
            dragging = false;
            mapPanel2DMgr.setSelectedObject (" ", null, null, null, null, false, false, false, false, false);

            createImage();

            Point posPixel = new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);
        }
    }

    public int mouseClicked(MouseEvent event, boolean mouseEventCatched) {
        // The position is stored in the shared posPixel field, the same field that mouseMoved and
        // the space-key handler write.
        posPixel = new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);
        return 0;
    }

    public void mouseMoved(MouseEvent event) {
        posPixel = new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);
    }

    public int mouseDragged(MouseEvent event, boolean mouseEventCatched) {
        return 0;
    }

    public void mouseEntered(MouseEvent event) { }

    public void mouseExited(MouseEvent event) { }

    public void keyReleased(KeyEvent event) { }

    /**
     * The space key works only with the SSP module on. The y coordinate is measured from the top,
     * as the panel's ZeroAtTop fields indicate.
     */
    public void keyPressed(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int modifier = event.getModifiers();

        if (sessionData.getModuleData().useModuleSSP) {
            if (keyCode == KeyEvent.VK_SPACE) {
                posPixel = new Point(ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX, ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop);
                Point posMap = ui2DMgr.getMapPanel2DMgr().getMapCoordinateFromPixelCoordinate(ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX, ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop);
                // When no location lies at that map position, the id stays -1 and the name stays
                // empty.
                LocationData locationData = sessionData.getLocationDataStorage().getLocationDataAtMapPos(posMap);
                String locationSt = "";
                int locationIDNr = -1;
                if (locationData != null) {
                    locationIDNr = locationData.getIDNr();
                    locationSt = locationData.staticData.getIDName();
                }
                // osmTool has to be set through setOSMTool before the space key is pressed,
                // because these calls go through it.
                osmTool.getLongitudeFromMapPointXPixel(ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelX);
                osmTool.getLatitudeFromMapPointYPixel(ui2DMgr.getMapPanel2DMgr().mousePointerPosPixelYZeroAtTop);
            }
        }
    }

    public void keyTyped(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int modifier = event.getModifiers();
    }
}
