/*
 * Draws unit aim markers onto a transparent ARGB image that is registered as a named layer of the
 * map container: two circles around each unit, a pointer line from the unit's pixel centre to its
 * aim point, and the part of that line between the two circles. Setters supply the environment,
 * managers, map panel, map size, position size and unit storage, and doInit has to run after them
 * because it reads config, builds strokes, creates the image and creates the layer. Drawing
 * methods paint through one shared Graphics2D and then ask the map container to repaint a padded
 * bounding box. Undrawing sets alpha to zero in rectangles through the alpha raster, which can
 * also erase neighbouring marks, so callers redraw the other units afterwards. The
 * pointerCircleAreaLastDrawn fields carry segment end points from line drawing to segment drawing
 * and undrawing, and the lastMouseDrag fields carry the previous drag from one mouseDragged call
 * to the next.
 */
package weldelor.client.ui.map.layers;

import weldelor.client.ui.map.ui.MapPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitControlDisplay.AmmunitionShooterControlDisplayMgr;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 *
 * Class description:
 * 
 * Functional area:
 *
 * Map layer rendering unit aim circles, aim pointer lines and pointer circle areas
 *
 * 
 */ 
  
public class AimLayer {


    private Logger infoLog;
    private Logger errorLog;
    

    //--------------------------------------------------------
    //Central data structures, environment and manager
    //--------------------------------------------------------
    
    //Environment
    private Environment env;
    public void setEnv(Environment env){
        this.env = env;
    }    
    
    //Managers
    private Managers mgrs;
    public void setManagers(Managers mgrs){
        this.mgrs = mgrs;
    }
    
    //Configurable data for user interface
    private Hashtable configUIHT;
    /**
     * Only read by setMapLayerName during doInit, so it has to be set before doInit; a null table
     * makes the lookup fail and leaves the layer name empty.
     */
    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }    

    //Map panel
    public MapPanel mapPanel;
    /**
     * Public and also assigned directly; doInit and every drawing helper reach the map container
     * through it, so it must be set before doInit.
     */
    public void setMapPanel(MapPanel mapPanelArg){
        mapPanel = mapPanelArg;
    }   

    
    
    //--------------------------------------------------------
    //Operational data
    //--------------------------------------------------------
    private boolean seeAllMap = true;
    public void setSeeAllMap(boolean seeAllMap) {
        this.seeAllMap = seeAllMap;
    }    
    public boolean getSeeAllMap() {
        return seeAllMap;
    }    
    
    
    
    //--------------------------------------------------------
    //Unit data storage
    //////////////////////////////////////////////////////////
    private UnitDataStorage unitDataStorage;
    /**
     * Needed before any drawAllAimExept call, which reads every unit of the session from it.
     */
    public void setUnitDataStorage(UnitDataStorage unitDataStorageArg){
        unitDataStorage = unitDataStorageArg;
    }
    
    //Role id
    private Integer roleIDNr;
    public void setRoleIDNr(Integer roleIDNrArg){
        roleIDNr = roleIDNrArg;
    }    
    
    
    
    //--------------------------------------------------------
    //The source for control data
    //////////////////////////////////////////////////////////
    private AmmunitionShooterControlDisplayMgr ammunitionShooterControlDisplayMgr;
    public void setAmmunitionShooterControlDisplayMgr(AmmunitionShooterControlDisplayMgr ammunitionShooterControlDisplayMgr) {
        this.ammunitionShooterControlDisplayMgr = ammunitionShooterControlDisplayMgr;
        // Clearing the manager also forgets the selected unit and the previous drag, so a later
        // drag does not recompute a segment from a stale drag; while the manager is null,
        // mouseDragged returns at once.
        if (ammunitionShooterControlDisplayMgr == null) {
            selectedUnitIdNr = -1;
            lastMouseDragCx = -1;
        }
    }    

    
    //--------------------------------------------------------
    //Map size
    //////////////////////////////////////////////////////////
    private Dimension mapSize = new Dimension(0, 0);
    public void setMapSizeWidth(int width){
        mapSize.width = width;
    }
    public void setMapSizeHeight(int height){
        mapSize.height = height;
    }  
    public void setMapSize(int width, int height){
        mapSize.width = width;
        mapSize.height = height;
    }
    /**
     * Keeps the given object itself, so the width and height setters afterwards change the
     * caller's Dimension, and getMapSize hands out this same object rather than a copy.
     */
    public void setMapSize(Dimension mapSize){
        this.mapSize = mapSize;
    }     
    public Dimension getMapSize(){
        return mapSize;
    }       
    
    /**
     * Keys are upper-cased before lookup, so the table must hold MAPSIZEX and MAPSIZEY as String
     * values; a missing, non-String or non-numeric entry throws inside its own try and leaves that
     * dimension unchanged, so one bad key does not block the other.
     */
    private void setMapSize(Hashtable ht){
        try {
            setMapSizeWidth(new Integer((String)(ht.get("MapSizeX".toUpperCase()))));
        } catch (Exception e) {}    
        try {
            setMapSizeHeight(new Integer((String)(ht.get("MapSizeY".toUpperCase()))));
        } catch (Exception e) {} 
    }     
    
    
    //--------------------------------------------------------
    //Map pos size
    //////////////////////////////////////////////////////////    
    private Integer mapPosSize;
    public void setMapPosSize(Integer mapPosSize) {
        this.mapPosSize = mapPosSize;
    }
    /**
     * Reads MAPPOSSIZE as a String; on any failure the previous value stays, which is null before
     * the first successful set, and doInit then throws when it unboxes it.
     */
    public void setMapPosSize(Hashtable ht){
        try {
            this.mapPosSize = new Integer((String)(ht.get("MapPosSize".toUpperCase())));
        } catch (Exception e) {}    
    }    
    public Integer getMapPosSize() {
        return mapPosSize;
    }
    
    
    
    //-------------------------------------------------------------------------
    //Map ui
    //-------------------------------------------------------------------------  
    
    private String aimLayerName = "";
    /**
     * Falls back to "aim" when the key is absent; only a failure of the lookup itself, such as a
     * null table or a non-String value, reaches the catch, where the name keeps its current value.
     */
    private void setMapLayerName(Hashtable configUIHT){
        try {
            aimLayerName = ((String)configUIHT.get("weldelor.client.ui.map.MapMgr-AimLayerName"));
            if (aimLayerName == null) {
                aimLayerName = "aim";
            }
        } catch (Exception e) {
            errorLog.warning("Unable to get variable 'weldelor.client.ui.map.layers.Matrix-AimLayerName' in user interface config file.");
        }
    }    
    
    
    
    /**
     * Defaults until doInit replaces every colour from the UI config; selected variants are used
     * for the unit marked selected, unselected ones for all other units.
     */
    private Color circleInnerColorSelected = Color.GREEN;
    private Color circleInnerColorUnSelected = Color.GREEN;    
    /**
     * Radius in pixels, 0 until doInit; with both radii at 0 the circles collapse onto the unit
     * centre and the pointer segment has zero length.
     */
    private int circleInnerRadie = 0;
    
    private Color circleOuterColorSelected = Color.GREEN;
    private Color circleOuterColorUnSelected = Color.GREEN;
    private int circleOuterRadie = 0;
  
    private Color pointerAimPosColorSelected = Color.GREEN;
    private Color pointerAimPosColorUnSelected = Color.GREEN;    
    
    private Color pointerCircleAreaColorSelected = Color.GREEN;
    private Color pointerCircleAreaColorUnSelected = Color.GREEN;  

    private Color pointerLineColorSelected = Color.GREEN;
    private Color pointerLineColorUnSelected = Color.GREEN;      
    
    /**
     * Pen widths from config; the undraw widths further down are derived from them in doInit.
     */
    private int circlePenWidthSelected = 2;
    private int circlePenWidthUnSelected = 2;    
    
    private int pointerLinePenWidthSelected = 1;
    private int pointerLinePenWidthUnSelected = 1;    
    
    private int pointerCircleAreaPenWidthSelected = 1;
    private int pointerCircleAreaPenWidthUnSelected = 1;    
    
    /**
     * Padding for clearing and repaint boxes, recomputed in doInit as the pen width plus 2 so the
     * box reaches past the edge of the stroke.
     */
    private int pointerLineUnDrawPenWidthSelected = 2;
    private int pointerLineUnDrawPenWidthUnSelected = 2; 
    
    private int pointerCircleAreaUnDrawPenWidthSelected = 2;
    private int pointerCircleAreaUnDrawPenWidthUnSelected = 2; 
    
    
    /**
     * Strokes built once in doInit from the widths above; null before it.
     */
    private BasicStroke circlePenWidthBasicStrokeSelected;
    private BasicStroke circlePenWidthBasicStrokeUnSelected;
    
    private BasicStroke pointerLinePenBasicStrokeSelected;
    private BasicStroke pointerLinePenBasicStrokeUnSelected;
    
    private BasicStroke pointerCircleAreaPenBasicStrokeSelected;    
    private BasicStroke pointerCircleAreaPenBasicStrokeUnSelected;

    //Max and min pixel values on the map, adjusted according to pen width
    private int pixelMaxValueX = 0;
    private int pixelMinValueX = 0;
    private int pixelMinValueY = 0;
    private int pixelMaxValueY = 0;
    
    
    
    
    /**
     * When false, units that are not selected get neither circles nor pointer marks; the selected
     * unit is drawn either way.
     */
    private boolean displayUnselectedAim = true;
    
    
    /**
     * When true, unselected units also get the full pointer line; when false they only show the
     * segment between their circles.
     */
    private boolean displayUnselectedAimDistance = false;
    
    
    
    
    
    /**
     * Colours of the circles drawShoot paints over the aim circles; red until doInit reads them.
     */
    private Color shootInnerColor = Color.RED;
    private Color shootOuterColor = Color.RED;
    
    
    
    /**
     * Layer created in doInit under aimLayerName, holding bufferedImage.
     */
    private weldelor.client.ui.map.MapLayer layer;
    /**
     * Public image behind the layer; null after layoutDelete or dispose.
     */
    public BufferedImage bufferedImage;

    //Graphics and alpha raster of the layer image
    private Graphics imageGraphics;
    private Graphics2D imageGraphics2D;
    /**
     * Alpha band of bufferedImage sharing its data, so clearArea writing alpha 0 here makes those
     * pixels of the image transparent.
     */
    private WritableRaster bufferedImageRaster;
    Dimension mapPixelSize;

    
    
    //-------------------------------------------------------------------------
    //Constructor etc
    //-------------------------------------------------------------------------  
    
    
    public AimLayer(){
        initLoggers();
    }
    
    

    /**
     * Loggers are looked up by fixed name, and disposeObject sets them to null again.
     */
    public void initLoggers(){
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }




    /******************************************************************************************
     * Initiate, retrieve data from environment
     *******************************************************************************************/
    public void doInit() {
        
        // Every appearance setting is read from the AimLayer section of the UI config, replacing
        // the defaults above.
        circleInnerColorSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "CircleInnerColorSelected");
        circleInnerColorUnSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "CircleInnerColorUnSelected");  
        circleInnerRadie = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui.map.layers.AimLayer", "CircleInnerRadie");
        
        circleOuterColorSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "CircleOuterColorSelected");
        circleOuterColorUnSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "CircleOuterColorUnSelected");        
        circleOuterRadie = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui.map.layers.AimLayer", "CircleOuterRadie");
       
        pointerAimPosColorSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "PointerAimPosColorSelected");
        pointerAimPosColorUnSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "PointerAimPosColorUnSelected");
        
        pointerCircleAreaColorSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "PointerCircleAreaColorSelected");
        pointerCircleAreaColorUnSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "PointerCircleAreaColorUnSelected");
        
        pointerLineColorSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "PointerLineColorSelected");
        pointerLineColorUnSelected = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "PointerLineColorUnSelected");

        circlePenWidthSelected = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui.map.layers.AimLayer", "CirclePenWidthSelected");
        circlePenWidthUnSelected = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui.map.layers.AimLayer", "CirclePenWidthUnSelected");        
        
        pointerLinePenWidthSelected = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui.map.layers.AimLayer", "PointerLinePenWidthSelected");
        pointerLinePenWidthUnSelected = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui.map.layers.AimLayer", "PointerLinePenWidthUnSelected");
        
        shootInnerColor = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "ShootInnerColor");
        shootOuterColor = env.getUIEnv().parseConfigUIColor("weldelor.client.ui.map.layers.AimLayer", "ShootOuterColor");
        
        // Visibility of unselected aims comes from the session config rather than the UI config.
        displayUnselectedAim = mgrs.getSessionConfigTool().parseSessionConfigBoolean("AimConfig", "DisplayUnselectedAim");
        displayUnselectedAimDistance = mgrs.getSessionConfigTool().parseSessionConfigBoolean("AimConfig", "DisplayUnselectedAimDistance");
                

        //Undraw help variables
        pointerLineUnDrawPenWidthSelected = pointerLinePenWidthSelected+2;
        // Worked for a line pen of 1: line undraw width 3, segment pen 2 (twice the line pen),
        // segment undraw width 4, so the segment is wider than the line it lies on.
        pointerLineUnDrawPenWidthUnSelected = pointerLinePenWidthUnSelected+2;
        
        pointerCircleAreaPenWidthSelected = (pointerLinePenWidthSelected * 2);
        pointerCircleAreaPenWidthUnSelected = (pointerLinePenWidthUnSelected * 2);
               
        pointerCircleAreaUnDrawPenWidthSelected =  pointerCircleAreaPenWidthSelected+2;
        pointerCircleAreaUnDrawPenWidthUnSelected =  pointerCircleAreaPenWidthUnSelected+2;
        
        //Prepared variables
        circlePenWidthBasicStrokeSelected = new BasicStroke(circlePenWidthSelected);
        circlePenWidthBasicStrokeUnSelected = new BasicStroke(circlePenWidthUnSelected);
        pointerLinePenBasicStrokeSelected = new BasicStroke(pointerLinePenWidthSelected);
        pointerLinePenBasicStrokeUnSelected = new BasicStroke(pointerLinePenWidthUnSelected);        
        pointerCircleAreaPenBasicStrokeSelected = new BasicStroke(pointerCircleAreaPenWidthSelected);
        pointerCircleAreaPenBasicStrokeUnSelected = new BasicStroke(pointerCircleAreaPenWidthUnSelected);
        
        //Prepared variables
        pixelMaxValueX = (mapSize.width * mapPosSize.intValue())-pointerLineUnDrawPenWidthSelected;
        // Pixel range inset by the selected line undraw width; 40 cells of 20 pixels with undraw
        // width 3 give x from 3 to 797.
        pixelMaxValueY = (mapSize.height * mapPosSize.intValue())-pointerLineUnDrawPenWidthSelected;
        pixelMinValueX = pointerLineUnDrawPenWidthSelected;
        pixelMinValueY = pointerLineUnDrawPenWidthSelected;

        
        // The name has to be known before the old layer is removed and the new one is created
        // under it.
        setMapLayerName(configUIHT);
        
        // The image must exist before the layer is created, because setImage below hands it over.
        createLayerImage();
        
        // Asks the container to drop any layer with this name first, so a repeated doInit replaces
        // it instead of adding another.
        mapPanel.getMapContainer().removeMapLayerWithName(aimLayerName);

        layer = mapPanel.getMapContainer().createMapLayer(aimLayerName, true);
        
        layer.setImage(bufferedImage);    
    }

    
    
    
    //-------------------------------------------------------------------------
    //Dispose
    //-------------------------------------------------------------------------      
    
    
@Override
protected void finalize() {
  disposeObject();
}

/**
 * Releases the image and references; afterwards calls that reach mapPanel or the loggers fail with
 * NullPointerException until those are set again.
 */
public void dispose() {
  disposeObject();
}  
  
    private void disposeObject() {
        
        // The image is dropped before the remaining references are cleared.
        layoutDelete();

        
        configUIHT = null;

        //Map panel
        mapPanel = null;

        layer = null;
        
        errorLog = null;
        infoLog = null;
    }
    
    
    

    /******************************************************************************************
     * Create map graphics element
     *******************************************************************        *********************/
    public void createLayerImage(){
        try {
            // One pixel larger than cells times cell size in each direction, so 40 by 30 cells of
            // 20 pixels give 801 by 601; a new ARGB image starts fully transparent, so only drawn
            // marks cover the map. Any failure, such as a null mapPosSize, is only logged and
            // leaves the previous image and graphics in place.
            bufferedImage = new BufferedImage(mapSize.width * mapPosSize.intValue()+1, mapSize.height * mapPosSize.intValue()+1, BufferedImage.TYPE_INT_ARGB);
            bufferedImageRaster = bufferedImage.getAlphaRaster();
            imageGraphics = bufferedImage.getGraphics();
            imageGraphics2D = (Graphics2D) imageGraphics;
        } catch (Exception e) {
            errorLog.warning("Error. ");
        }
    }



    
    /******************************************************************************************
     * Update graphics element and map
     *******************************************************************        *********************/
    public void updateMapImage(){
        // Looks the layer up by name again and hands it the current image, then asks the panel to
        // refresh.
        mapPanel.getMapContainer().getMapLayerWithName(aimLayerName).setImage(bufferedImage);
        mapPanel.updateMap();
    }
    

    /******************************************************************************************
     * Delete image and graphics
     *******************************************************************        *********************/
    public void layoutDelete(){
        bufferedImage = null;
        imageGraphics = null;
    }    

    
    
    //*****************************************************
    //Help methods 
    //*****************************************************
    
    //Pixel rectangle of the map, used to cut image rectangles
    private Rectangle mapPixelRectangle = new Rectangle(0,0,0,0);
    private Rectangle getImagePixelRectangleOnMap(Point imagePos, Dimension imagePixelSize){
        // Rectangle of the given size centred on a cell's pixel centre; cell (3, 2) with 20-pixel
        // cells is centred at (51, 31), so a 30 by 30 image starts at (36, 16).
        return new Rectangle(
                (int)((imagePos.x-0.5) * mapPosSize.intValue())+1 - imagePixelSize.width/2,
                (int)((imagePos.y-0.5) * mapPosSize.intValue())+1 - imagePixelSize.height/2,
                imagePixelSize.width,
                imagePixelSize.height
                );
    }
    
    
    
    private Rectangle getImagePixelRectangleOnMapCut(Rectangle imagePixelRectangle){
        // Both operands are Rectangle, so createIntersection returns a Rectangle and the cast
        // holds; with no overlap the result has a non-positive width or height.
        return (Rectangle)imagePixelRectangle.createIntersection(mapPixelRectangle);
    }
    
    
    
    private Rectangle getVisibleImagePixelRectangleOnMap(Rectangle imageOnMapPixelRectangle){
        
        // Returns, in the image's own coordinates, the part that lies inside the map from 0 to
        // mapPixelRectangle's width and height. An image at x = -10, 30 wide, on an 800-pixel map
        // gives x1 = 10 and x2 = 30, so columns 10 to 29 are visible.
        int unitX1 = 0;
        int unitY1 = 0;
        int unitX2 = 0;
        int unitY2 = 0;
        
        if (imageOnMapPixelRectangle.x > 0) {
            unitX1 = 0;
        } else {
            unitX1 = -imageOnMapPixelRectangle.x;
        }        
        
        // Past the right edge the visible end is the map width minus the image start; otherwise it
        // is the full image width.
        if ((imageOnMapPixelRectangle.x + imageOnMapPixelRectangle.width) > mapPixelRectangle.width) {
            unitX2 = (mapPixelRectangle.width - imageOnMapPixelRectangle.x);
        } else {
            unitX2 = (imageOnMapPixelRectangle.x + imageOnMapPixelRectangle.width - imageOnMapPixelRectangle.x);
        }          
        
        if (imageOnMapPixelRectangle.y > 0) {
            unitY1 = 0;
        } else {
            unitY1 = -imageOnMapPixelRectangle.y;
        }        
        
        if ((imageOnMapPixelRectangle.y + imageOnMapPixelRectangle.height) > mapPixelRectangle.height) {
            unitY2 = (mapPixelRectangle.height - imageOnMapPixelRectangle.y);
        } else {
            unitY2 = (imageOnMapPixelRectangle.y + imageOnMapPixelRectangle.height - imageOnMapPixelRectangle.y);
        }          
        
        return new Rectangle(unitX1, unitY1, unitX2-unitX1, unitY2-unitY1);
    }
    
    
    
    private Rectangle getVisibleImagePixelRectangleOnArea(Rectangle imagePixelRectangle, Rectangle areaPixelRectangle){
        
        // Same cut against an arbitrary area instead of the map: an image at x = 90, 30 wide,
        // against an area at x = 100, 10 wide gives x1 = 10 and x2 = 20, a 10-pixel strip starting
        // at image column 10.
        int unitX1 = 0;
        int unitY1 = 0;
        int unitX2 = 0;
        int unitY2 = 0;
        
        if (imagePixelRectangle.x > areaPixelRectangle.x) {
            unitX1 = 0;
        } else {
            unitX1 = areaPixelRectangle.x-imagePixelRectangle.x;
        }        
        
        if ((imagePixelRectangle.x + imagePixelRectangle.width) > (areaPixelRectangle.x + areaPixelRectangle.width)) {
            unitX2 = (areaPixelRectangle.x + areaPixelRectangle.width - imagePixelRectangle.x);
        } else {
            unitX2 = (imagePixelRectangle.width);
        }          
        
        if (imagePixelRectangle.y > areaPixelRectangle.y) {
            unitY1 = 0;
        } else {
            unitY1 = areaPixelRectangle.y-imagePixelRectangle.y;
        }        
        
        if ((imagePixelRectangle.y + imagePixelRectangle.height) > (areaPixelRectangle.y + areaPixelRectangle.height)) {
            unitY2 = (areaPixelRectangle.y + areaPixelRectangle.height - imagePixelRectangle.y);
        } else {
            unitY2 = (imagePixelRectangle.height);
        }          
        
        return new Rectangle(unitX1, unitY1, unitX2-unitX1, unitY2-unitY1);
    }    
    
    
    //*****************************************************
    //Draw aim
    //*****************************************************    
    
    
    //Keep track of what unit is selected
    int selectedUnitIdNr = -1;    
    
    
    /******************************************************************************************
     * Draw the aim of all units with active aim except the given unit
     *******************************************************       
     * @param notUnitIDNr 
     *********************/
    public void drawAllAimExept(int notUnitIDNr){
        // Walks every unit in the session; notUnitIDNr lets a caller skip the unit it has just
        // drawn itself, and units without active aim are never drawn.
        UnitData[] unitData = unitDataStorage.getAllUnitsInTheSession();
        for (int i = 0; i < unitData.length; i++) {
            if (unitData[i].getIDNr() != notUnitIDNr) { //Exclude notUnitIDNr
                //Draw all aim
                if (unitData[i].getAimActive()){
                    // The selected unit is always drawn and the others only when
                    // displayUnselectedAim is set; inside drawAim the selected colouring then
                    // follows the unit's AimSelectedInUI flag, not selectedUnitIdNr.
                    if (unitData[i].getIDNr() == selectedUnitIdNr) {
                        drawAim(unitData[i]);
                    } else if (displayUnselectedAim) {
                        drawAim(unitData[i]);
                    }
                }
            }
        }
    }


    
    
    public void drawShoot(UnitData unitData){
        // Selection here is decided by selectedUnitIdNr; the aim is drawn first so the two shoot
        // circles below, at the same radii, paint over the aim circles in the shoot colours.
        drawAim(unitData.getPos().x, unitData.getPos().y, unitData.getAimPos().x, unitData.getAimPos().y, (unitData.getIDNr() == selectedUnitIdNr));
        
        
        // Draw circle
        int mapPosCentrumX = (int)((unitData.getPos().x-0.5) * mapPosSize.intValue())+1;
        // Pixel centre as in drawAim: cell 3 with 20-pixel cells gives 51.
        int mapPosCentrumY = (int)((unitData.getPos().y-0.5) * mapPosSize.intValue())+1;
        
        //Inner circle
        drawShootCircle(mapPosCentrumX, mapPosCentrumY, circleInnerRadie, shootInnerColor, (unitData.getIDNr() == selectedUnitIdNr));
        
        //Outer circle
        drawShootCircle(mapPosCentrumX, mapPosCentrumY, circleOuterRadie, shootOuterColor, (unitData.getIDNr() == selectedUnitIdNr));
    }    
    
    
    
    public void drawAim(UnitData unitData){
        drawAim(unitData.getPos().x, unitData.getPos().y, unitData.getAimPos().x, unitData.getAimPos().y, unitData.getAimSelectedInUI());
    } 
        
    
    
    /**
     * Draws the aim as if the unit stood at the given cell, keeping its stored aim point.
     */
    public void drawAim(UnitData unitData, int newUnitPosX, int newUnitPosY){
        drawAim(newUnitPosX, newUnitPosY, unitData.getAimPos().x, unitData.getAimPos().y, unitData.getAimSelectedInUI());
    }    
    
    
    
    /******************************************************************************************
     * Draw aim and circle
     *******************************************************       
     * @param unitMapCoordinateX
     * @param unitMapCoordinateY 
     * @param aimPointX
     * @param aimPointY
     * @param selected
     *********************/
    public void drawAim(int unitMapCoordinateX, int unitMapCoordinateY, int aimPointX, int aimPointY, boolean selected){
        
        //Calculate unit center point
        int mapPosCentrumX = (int)((unitMapCoordinateX-0.5) * mapPosSize.intValue())+1;
        // A cell maps to its pixel centre as (cell - 0.5) * cell size + 1, so cell 3 with 20-pixel
        // cells gives 51; aim points are already pixel coordinates and are used as they are.
        int mapPosCentrumY = (int)((unitMapCoordinateY-0.5) * mapPosSize.intValue())+1;
        
        //Draw inner and outer circle
        if (selected) {
            // Selected units always get both circles; unselected ones only when
            // displayUnselectedAim is set.
            drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleInnerRadie, circleInnerColorSelected, selected);
            drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleOuterRadie, circleOuterColorSelected, selected);
        } else { 
            //Draw or only keep data
            if (displayUnselectedAim) {
                drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleInnerRadie, circleInnerColorUnSelected, selected);
                drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleOuterRadie, circleOuterColorUnSelected, selected);
            }
        }
        
        
        //Aim pointer circle area
        if (aimPointX > -1) {
            
            //Draw or only keep data
            if (selected) {
                //Aim pointer line
                drawPointerLine(mapPosCentrumX, mapPosCentrumY, aimPointX, aimPointY, pointerLineColorSelected, pointerLinePenBasicStrokeSelected);
                // This block runs only when the aim x is above -1, which marks an unset aim.
                // drawPointerLine has just stored the segment end points in the pointerCircleArea
                // fields that this call reads, so the two calls must stay in this order.
                drawPointerCircleArea(pointerCircleAreaLastDrawnX1, pointerCircleAreaLastDrawnY1, pointerCircleAreaLastDrawnX2, pointerCircleAreaLastDrawnY2, pointerCircleAreaColorSelected, pointerCircleAreaPenBasicStrokeSelected);   
            } else {               
                // Unselected units with displayUnselectedAimDistance off get no line; the end
                // points are still computed so the segment between the circles can be drawn on its
                // own.
                if (displayUnselectedAim) {  
                    //Aim pointer line
                    if (displayUnselectedAimDistance) {
                        // The line call also stores the segment end points read below.
                        drawPointerLine(mapPosCentrumX, mapPosCentrumY, aimPointX, aimPointY, pointerLineColorUnSelected, pointerLinePenBasicStrokeUnSelected);
                    } else {
                        setPointerCircleAreaDrawCoordnates(mapPosCentrumX, mapPosCentrumY, aimPointX, aimPointY);
                    }
                    
                    //Area
                    drawPointerCircleArea(pointerCircleAreaLastDrawnX1, pointerCircleAreaLastDrawnY1, pointerCircleAreaLastDrawnX2, pointerCircleAreaLastDrawnY2, pointerCircleAreaColorUnSelected, pointerCircleAreaPenBasicStrokeUnSelected);     
                }
            }
        }
    }
    

    
    
    /******************************************************************************************
     * Draw aim of the unit in the control display, then the aim of all other units
     *******************************************************       
     * @param mapCoordinateX
     * @param mapCoordinateY 
     * @param ammunitionShooterControlDisplayMgr
     * @param aimPointX
     * @param aimPointY
     *********************/
    public void drawAim(int mapCoordinateX, int mapCoordinateY, 
            AmmunitionShooterControlDisplayMgr ammunitionShooterControlDisplayMgr, 
            int aimPointX, 
            int aimPointY){
        
        //Display control data
        this.ammunitionShooterControlDisplayMgr = ammunitionShooterControlDisplayMgr;
        
        //Aim
        selectedUnitIdNr = ammunitionShooterControlDisplayMgr.getUnitData().getIDNr();
        // selectedUnitIdNr was taken from the manager's unit first, so the call below skips that
        // unit while drawing every other active aim.
        drawAim(mapCoordinateX, mapCoordinateY, aimPointX, aimPointY, true);
        
        //All aim
        drawAllAimExept(selectedUnitIdNr);
    }  
    
    
    

    /******************************************************************************************
     * Draw aim circle around center point
     *******************************************************       
     * @param unitMapCoordinatePosCentrumX
     * @param unitMapCoordinatePosCentrumY
     * @param radie
     * @param color
     * @param selected
     *********************/
        private void drawAimCircle(int unitMapCoordinatePosCentrumX, int unitMapCoordinatePosCentrumY, int radie, Color color, boolean selected) {

            // The ellipse box starts at centre minus radius and is twice the radius wide, so
            // centre 51 and radius 10 give a box from 41, 20 wide; the repaint box adds 5 pixels
            // on each side to cover the stroke.
            Shape circle = new Ellipse2D.Float(unitMapCoordinatePosCentrumX - radie, unitMapCoordinatePosCentrumY - radie, radie * 2, radie * 2);
            imageGraphics2D.setPaint(color);

            if (selected) {
                imageGraphics2D.setStroke(circlePenWidthBasicStrokeSelected);
            } else {
                imageGraphics2D.setStroke(circlePenWidthBasicStrokeUnSelected);
            }        

            //Render to graphics
            imageGraphics2D.draw(circle);

            mapPanel.getMapContainer().update(unitMapCoordinatePosCentrumX - radie-5, unitMapCoordinatePosCentrumY - radie-5, unitMapCoordinatePosCentrumX + radie + 5, unitMapCoordinatePosCentrumY + radie + 5);
        }
    
    
    
    /**
     * Same drawing as drawAimCircle; drawShoot uses it to paint the shoot colours.
     */
    private void drawShootCircle(int unitMapCoordinatePosCentrumX, int unitMapCoordinatePosCentrumY, int radie, Color color, boolean selected) {
            
        Shape circle = new Ellipse2D.Float(unitMapCoordinatePosCentrumX - radie, unitMapCoordinatePosCentrumY - radie, radie * 2, radie * 2);
        imageGraphics2D.setPaint(color);

        if (selected) {
            imageGraphics2D.setStroke(circlePenWidthBasicStrokeSelected);
        } else {
            imageGraphics2D.setStroke(circlePenWidthBasicStrokeUnSelected);
        }        

        //Render to graphics
        imageGraphics2D.draw(circle);

        mapPanel.getMapContainer().update(unitMapCoordinatePosCentrumX - radie-5, unitMapCoordinatePosCentrumY - radie-5, unitMapCoordinatePosCentrumX + radie + 5, unitMapCoordinatePosCentrumY + radie + 5);
    }    
    

    

    /******************************************************************************************
     * Undraw pointer line and circles of a unit
     *******************************************************       
     * @param unitData
     *********************/
    public void unDrawAim(UnitData unitData){

        //Calculate unit center point
        int mapPosCentrumX = (int)((unitData.getPos().x-0.5) * mapPosSize.intValue())+1;
        // The line is cleared first, which redraws both circles in their usual colours, then each
        // circle's square is cleared so the unit has no aim marks left.
        int mapPosCentrumY = (int)((unitData.getPos().y-0.5) * mapPosSize.intValue())+1;
        
        //Undraw pointer line
        unDrawPointerLine(unitData);
        
        //Clear inner circle
        clearCircle(mapPosCentrumX, mapPosCentrumY, circleInnerRadie, (unitData.getIDNr() == selectedUnitIdNr));
        
        //Clear outer circle
        clearCircle(mapPosCentrumX, mapPosCentrumY, circleOuterRadie, (unitData.getIDNr() == selectedUnitIdNr));
    }
    
    
    
    /**
     * Clears the square around a circle widened by the pen width and requests a repaint of it;
     * centre 51, radius 10 and pen 2 give 39 to 63 on each axis, with 63 itself untouched because
     * clearArea stops before its end bound.
     */
    private void clearCircle(int mapPosCentrumX, int mapPosCentrumY, int radie, boolean selected){
        if (selected) {
            clearArea(mapPosCentrumX-radie-circlePenWidthSelected, mapPosCentrumY-radie-circlePenWidthSelected, mapPosCentrumX+radie+circlePenWidthSelected, mapPosCentrumY+radie+circlePenWidthSelected);
            mapPanel.getMapContainer().update(mapPosCentrumX-radie-circlePenWidthSelected, mapPosCentrumY-radie-circlePenWidthSelected, mapPosCentrumX+radie+circlePenWidthSelected, mapPosCentrumY+radie+circlePenWidthSelected);
            
        } else {
            clearArea(mapPosCentrumX-radie-circlePenWidthUnSelected, mapPosCentrumY-radie-circlePenWidthUnSelected, mapPosCentrumX+radie+circlePenWidthUnSelected, mapPosCentrumY+radie+circlePenWidthUnSelected);
            mapPanel.getMapContainer().update(mapPosCentrumX-radie-circlePenWidthUnSelected, mapPosCentrumY-radie-circlePenWidthUnSelected, mapPosCentrumX+radie+circlePenWidthUnSelected, mapPosCentrumY+radie+circlePenWidthUnSelected);
        }        
    }
    
    
    

    /******************************************************************************************
     * Move the aim point of the control display unit to the dragged position
     *******************************************************       
     * @param x
     * @param y 
     *********************/
    public void mouseDragged(int x, int y){
        // There is nothing to drag without a control display unit.
        if (ammunitionShooterControlDisplayMgr == null) {
            return;
        }
        // Dragging turns aim on for the unit and has the panel update its buttons to match.
        if (ammunitionShooterControlDisplayMgr.getUnitData().getAimActive() == false) {
            ammunitionShooterControlDisplayMgr.getUnitData().setAimActive(true);
            ammunitionShooterControlDisplayMgr.getAmmunitionShooterControlDisplayPanel().updateEnabledButtons();
        }
 
        
        if (ammunitionShooterControlDisplayMgr != null) {
           // With an aim already set, the old line and segment are cleared before the new point is
           // given to setAimPoint, working from the aim position the unit data holds at this
           // moment.
           if (ammunitionShooterControlDisplayMgr.getUnitData().getAimPos().x > -1) { //Undraw pointer line and area
   
               unDrawPointerLine(ammunitionShooterControlDisplayMgr.getUnitData());
               
                //If exists last drag
                if (lastMouseDragCx > -1) {
                    // Drawing other units at the end of the previous drag overwrote the stored
                    // segment end points, so they are recomputed from that drag's centre and point
                    // before clearing.
                    setPointerCircleAreaDrawCoordnates(lastMouseDragCx, lastMouseDragCy, lastMouseDragPx, lastMouseDragPy);
                }
               
               unDrawPointerCircleArea();
           }
        
        //Set new aim
        ammunitionShooterControlDisplayMgr.setAimPoint(x, y);
        }
        
        //Calculate unit center point
        int mapPosCentrumX = (int)((ammunitionShooterControlDisplayMgr.getUnitData().getPos().x-0.5) * mapPosSize.intValue())+1;
        // Pixel centre of the unit, as in drawAim.
        int mapPosCentrumY = (int)((ammunitionShooterControlDisplayMgr.getUnitData().getPos().y-0.5) * mapPosSize.intValue())+1;
        
        //Set previous drag coordinates
        lastMouseDragCx = mapPosCentrumX;
        // Kept for the next call, which uses them to find the segment it has to clear.
        lastMouseDragCy = mapPosCentrumY;
        lastMouseDragPx = x;
        lastMouseDragPy = y;
        
        //Draw pointer line and area
        drawPointerLine(mapPosCentrumX, mapPosCentrumY, x, y, pointerLineColorSelected, pointerLinePenBasicStrokeSelected);

        // Circles go over the new line, then the segment, then every other unit's aim, because the
        // clearing above can erase parts of all of them.
        drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleInnerRadie, circleInnerColorSelected, true);        
        drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleOuterRadie, circleOuterColorSelected, true);
        
        //Draw pointer circle area
        drawPointerCircleArea(pointerCircleAreaLastDrawnX1, pointerCircleAreaLastDrawnY1, pointerCircleAreaLastDrawnX2, pointerCircleAreaLastDrawnY2, pointerCircleAreaColorSelected, pointerCircleAreaPenBasicStrokeSelected);   

        //Redraw the aim of the other units
        drawAllAimExept(selectedUnitIdNr);        
    } 
    
    
    
    
    /**
     * Previous drag as unit pixel centre and aim point; Cx of -1 means no drag since the manager
     * was cleared.
     */
    int lastMouseDragCx = -1;
    int lastMouseDragCy = -1;
    int lastMouseDragPx = -1;
    int lastMouseDragPy = -1;


    
    public void mousePressed(int x, int y){
        
    } 
    
    
    
    public void mouseReleased(int x, int y){   
            // Redraws the other units once the drag ends, restoring marks the drag's clearing may
            // have cut.
            drawAllAimExept(selectedUnitIdNr);
    } 
    
    

    public void mouseClicked(int x, int y){
    }         
    
    
    
    
    /******************************************************************************************
     * Draw pointer line from unit position to aim point 
     *******************************************************       
     * @param unitMapCoordinatePosCentrumX
     * @param unitMapCoordinatePosCentrumY
     * @param aimPointX
     * @param aimPointY
     * @param color
     * @param penBasicStroke
     *********************/
public  void drawPointerLine(int unitMapCoordinatePosCentrumX, int unitMapCoordinatePosCentrumY, int aimPointX, int aimPointY, Color color, BasicStroke penBasicStroke){
        // Draws the line, stores the segment end points for later draw and undraw calls, then
        // repaints the line's bounding box.
        Shape line = new Line2D.Float(unitMapCoordinatePosCentrumX, unitMapCoordinatePosCentrumY, aimPointX, aimPointY);

        imageGraphics2D.setPaint(color);
        imageGraphics2D.setStroke(penBasicStroke);

        //Render to graphics
        imageGraphics2D.draw(line);

                
        //Calculate pointer circle area coordinates
        setPointerCircleAreaDrawCoordnates(unitMapCoordinatePosCentrumX, unitMapCoordinatePosCentrumY, aimPointX, aimPointY);
        
        // The four branches order the corners so the repaint box runs from smaller to larger
        // coordinates, padded by the selected pen width whatever stroke was passed; from (51, 51)
        // to (10, 90) with pen 1 the box is (9, 50) to (52, 91).
        if (unitMapCoordinatePosCentrumX < aimPointX) {
            if (unitMapCoordinatePosCentrumY < aimPointY) {
                mapPanel.getMapContainer().update(unitMapCoordinatePosCentrumX-pointerLinePenWidthSelected, unitMapCoordinatePosCentrumY-pointerLinePenWidthSelected, aimPointX+pointerLinePenWidthSelected, aimPointY+pointerLinePenWidthSelected);
                
            } else {
                mapPanel.getMapContainer().update(unitMapCoordinatePosCentrumX-pointerLinePenWidthSelected, aimPointY-pointerLinePenWidthSelected, aimPointX+pointerLinePenWidthSelected, unitMapCoordinatePosCentrumY+pointerLinePenWidthSelected);
            }
        } else {
            if (unitMapCoordinatePosCentrumY < aimPointY) {
                mapPanel.getMapContainer().update(aimPointX-pointerLinePenWidthSelected, unitMapCoordinatePosCentrumY-pointerLinePenWidthSelected, unitMapCoordinatePosCentrumX+pointerLinePenWidthSelected, aimPointY+pointerLinePenWidthSelected);
            } else {
                mapPanel.getMapContainer().update(aimPointX-pointerLinePenWidthSelected, aimPointY-pointerLinePenWidthSelected, unitMapCoordinatePosCentrumX+pointerLinePenWidthSelected, unitMapCoordinatePosCentrumY+pointerLinePenWidthSelected);
        }
    }
    }    
    
    
    
    
    /******************************************************************************************
     * Undraw pointer line from unit position to aim point and redraw circles
     *******************************************************       
     * @param unitData
     *********************/
    public void unDrawPointerLine(UnitData unitData){
        
        //Calculate unit center point
        int mapPosCentrumX = (int)((unitData.getPos().x-0.5) * mapPosSize.intValue())+1;
        // Pixel centre of the unit, as in drawAim.
        int mapPosCentrumY = (int)((unitData.getPos().y-0.5) * mapPosSize.intValue())+1;        
        
        // Clears the line's bounding box padded by the line undraw width, which also wipes both
        // circles and anything else inside it, so the circles are redrawn below before that box is
        // repainted.
        if (mapPosCentrumX < unitData.getAimPos().x) {
            if (mapPosCentrumY < unitData.getAimPos().y) {
                clearArea(mapPosCentrumX-pointerLineUnDrawPenWidthSelected, mapPosCentrumY-pointerLineUnDrawPenWidthSelected, unitData.getAimPos().x+pointerLineUnDrawPenWidthSelected, unitData.getAimPos().y+pointerLineUnDrawPenWidthSelected);
            } else {
                clearArea(mapPosCentrumX-pointerLineUnDrawPenWidthSelected, unitData.getAimPos().y-pointerLineUnDrawPenWidthSelected, unitData.getAimPos().x+pointerLineUnDrawPenWidthSelected, mapPosCentrumY+pointerLineUnDrawPenWidthSelected);
            }
        } else {
            if (mapPosCentrumY < unitData.getAimPos().y) {
                clearArea(unitData.getAimPos().x-pointerLineUnDrawPenWidthSelected, mapPosCentrumY-pointerLineUnDrawPenWidthSelected, mapPosCentrumX+pointerLineUnDrawPenWidthSelected, unitData.getAimPos().y+pointerLineUnDrawPenWidthSelected);
            } else {
                clearArea(unitData.getAimPos().x-pointerLineUnDrawPenWidthSelected, unitData.getAimPos().y-pointerLineUnDrawPenWidthSelected, mapPosCentrumX+pointerLineUnDrawPenWidthSelected, mapPosCentrumY+pointerLineUnDrawPenWidthSelected);
        }
    }
        
        
        //Redraw circles
        if ((unitData.getIDNr() == selectedUnitIdNr)) {
            //Draw inner circle
            drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleInnerRadie, circleInnerColorSelected, true);
            
            //Draw outer circle
            drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleOuterRadie, circleOuterColorSelected, true);
            
        } else {
            
            //Draw inner circle
            drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleInnerRadie, circleInnerColorUnSelected, false);
            
            //Draw outer circle
            drawAimCircle(mapPosCentrumX, mapPosCentrumY, circleOuterRadie, circleOuterColorUnSelected, false);
            
            
        }

        
        // The repaint uses the same box as the clearing, so the emptied pixels and the redrawn
        // circles appear together.
        if (mapPosCentrumX < unitData.getAimPos().x) {
            if (mapPosCentrumY < unitData.getAimPos().y) {
                mapPanel.getMapContainer().update(mapPosCentrumX-pointerLineUnDrawPenWidthSelected, mapPosCentrumY-pointerLineUnDrawPenWidthSelected, unitData.getAimPos().x+pointerLineUnDrawPenWidthSelected, unitData.getAimPos().y+pointerLineUnDrawPenWidthSelected);
            } else {
                mapPanel.getMapContainer().update(mapPosCentrumX-pointerLineUnDrawPenWidthSelected, unitData.getAimPos().y-pointerLineUnDrawPenWidthSelected, unitData.getAimPos().x+pointerLineUnDrawPenWidthSelected, mapPosCentrumY+pointerLineUnDrawPenWidthSelected);
            }
        } else {
            if (mapPosCentrumY < unitData.getAimPos().y) {
                mapPanel.getMapContainer().update(unitData.getAimPos().x-pointerLineUnDrawPenWidthSelected, mapPosCentrumY-pointerLineUnDrawPenWidthSelected, mapPosCentrumX+pointerLineUnDrawPenWidthSelected, unitData.getAimPos().y+pointerLineUnDrawPenWidthSelected);
            } else {
                mapPanel.getMapContainer().update(unitData.getAimPos().x-pointerLineUnDrawPenWidthSelected, unitData.getAimPos().y-pointerLineUnDrawPenWidthSelected, mapPosCentrumX+pointerLineUnDrawPenWidthSelected, mapPosCentrumY+pointerLineUnDrawPenWidthSelected);
        }
    }
        
    }                 
    

  
    //End points of the pointer circle area, the part of the pointer line between the inner and outer circle
    public  int pointerCircleAreaLastDrawnX1 = -1;
    /**
     * -1 until the first computation; written by setPointerCircleAreaDrawCoordnates and read by
     * the segment draw and undraw calls, so whichever unit was computed last decides what
     * unDrawPointerCircleArea clears.
     */
    public  int pointerCircleAreaLastDrawnY1 = -1;
    public  int pointerCircleAreaLastDrawnX2 = -1;
    public  int pointerCircleAreaLastDrawnY2 = -1;

    
    
    //Calculate where the line crosses the inner and outer circle
    private  void setPointerCircleAreaDrawCoordnates(int lineX1, int lineY1, int lineX2, int lineY2){
        // Scales the line vector by radius over length to find the points at inner and outer
        // radius from the start; from (100, 100) to (400, 500) the length is 500, radius 20 gives
        // factor 0.04 and point (112, 116), radius 50 gives 0.1 and point (130, 140).
        double lineLength = Math.sqrt((lineX2-lineX1)*(lineX2-lineX1) + (lineY2-lineY1) * (lineY2-lineY1));
        // A radius longer than the line gives a factor above 1 and a point past the aim; a
        // zero-length line gives an infinite or NaN factor whose product casts to 0, so the point
        // falls on the start.
        double pInner = circleInnerRadie / lineLength;
        pointerCircleAreaLastDrawnX1 = (int)((lineX2-lineX1)*pInner) + lineX1;
        pointerCircleAreaLastDrawnY1 = (int)((lineY2-lineY1)*pInner) + lineY1;
        
        double pOuter = circleOuterRadie / lineLength;
        pointerCircleAreaLastDrawnX2 = (int)((lineX2-lineX1)*pOuter) + lineX1;
        pointerCircleAreaLastDrawnY2 = (int)((lineY2-lineY1)*pOuter) + lineY1;
    }
    
    
    
    
    /******************************************************************************************
     * Draw pointer circle area
     *******************************************************       
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param color
     * @param penBasicStroke
     *********************/
    public  void drawPointerCircleArea(int x1, int y1, int x2, int y2, Color color, BasicStroke penBasicStroke){
        

        Shape line = new Line2D.Float(x1, y1, x2, y2);

        imageGraphics2D.setPaint(color);
        imageGraphics2D.setStroke(penBasicStroke);

        imageGraphics2D.draw(line);


        // The repaint box is padded by the selected segment undraw width whatever stroke was
        // passed, and its vertical order comes from comparing y1 with the stored
        // pointerCircleAreaLastDrawnY2.
        if (x1 < x2) {
            if (y1 < pointerCircleAreaLastDrawnY2) {
                mapPanel.getMapContainer().update(x1-pointerCircleAreaUnDrawPenWidthSelected, y1-pointerCircleAreaUnDrawPenWidthSelected, x2+pointerCircleAreaUnDrawPenWidthSelected, y2+pointerCircleAreaUnDrawPenWidthSelected);
                
            } else {
                mapPanel.getMapContainer().update(x1-pointerCircleAreaUnDrawPenWidthSelected, y2-pointerCircleAreaUnDrawPenWidthSelected, x2+pointerCircleAreaUnDrawPenWidthSelected, y1+pointerCircleAreaUnDrawPenWidthSelected);
            }
        } else {
            if (y1 < pointerCircleAreaLastDrawnY2) {
                mapPanel.getMapContainer().update(x2-pointerCircleAreaUnDrawPenWidthSelected, y1-pointerCircleAreaUnDrawPenWidthSelected, x1+pointerCircleAreaUnDrawPenWidthSelected, y2+pointerCircleAreaUnDrawPenWidthSelected);
            } else {
                mapPanel.getMapContainer().update(x2-pointerCircleAreaUnDrawPenWidthSelected, y2-pointerCircleAreaUnDrawPenWidthSelected, x1+pointerCircleAreaUnDrawPenWidthSelected, y1+pointerCircleAreaUnDrawPenWidthSelected);
            }
        }
    }
    
    
    
    
    /******************************************************************************************
     * Undraw the last drawn pointer circle area
     *********************/
    public  void unDrawPointerCircleArea(){
        // Clears the box around the last stored segment, ordering corners and padding by the
        // selected segment undraw width; it requests no repaint itself.
        if (pointerCircleAreaLastDrawnX1 < pointerCircleAreaLastDrawnX2) {
            if (pointerCircleAreaLastDrawnY1 < pointerCircleAreaLastDrawnY2) {
                clearArea(pointerCircleAreaLastDrawnX1-pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnY1-pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnX2+pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnY2+pointerCircleAreaUnDrawPenWidthSelected);
            } else {
                clearArea(pointerCircleAreaLastDrawnX1-pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnY2-pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnX2+pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnY1+pointerCircleAreaUnDrawPenWidthSelected);
            }
        } else {
            if (pointerCircleAreaLastDrawnY1 < pointerCircleAreaLastDrawnY2) {
                clearArea(pointerCircleAreaLastDrawnX2-pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnY1-pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnX1+pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnY2+pointerCircleAreaUnDrawPenWidthSelected);
            } else {
                clearArea(pointerCircleAreaLastDrawnX2-pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnY2-pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnX1+pointerCircleAreaUnDrawPenWidthSelected, pointerCircleAreaLastDrawnY1+pointerCircleAreaUnDrawPenWidthSelected);
            }
        }
    }    
      
    
    
    //Make the area transparent by setting the alpha of every pixel to 0
    private void clearArea(int areaX1, int areaY1, int areaX2, int areaY2) {
        // Starts null so the first getPixel allocates the array, and every later call reuses it.
        double[] array = null;

        // Bounds are half open: x2 and y2 are not cleared, and nothing is cleared when x2 <= x1 or
        // y2 <= y1. Pixels outside the image are skipped, because the raster throws
        // ArrayIndexOutOfBoundsException for coordinates outside it.
        final int xStart = Math.max(areaX1, 0);
        final int xEnd = Math.min(areaX2, bufferedImageRaster.getWidth());
        final int yStart = Math.max(areaY1, 0);
        final int yEnd = Math.min(areaY2, bufferedImageRaster.getHeight());
        for (int x = xStart; x < xEnd; x++) {
            for (int y = yStart; y < yEnd; y++) {

                // The alpha raster has a single band, so index 0 holds the pixel's alpha.
                array = bufferedImageRaster.getPixel(x, y, array);

                array[0] *= 0.0;     // set alpha to 0

                bufferedImageRaster.setPixel(x, y, array);
            }
        }
    }    

    
    

    /**
     * Image filter keying out one colour: pixels whose red equals redTransparentColor and whose
     * green and blue are 0 become fully transparent, all other pixels fully opaque, with colour
     * channels kept. Being a non-static inner class, it needs an AimLayer instance to be created.
     */
    public class DissolveFilter extends RGBImageFilter {
        private int alpha;
        private int redTransparentColor;

        public DissolveFilter(int redTransparentColor) {
            // Lets RGBImageFilter filter the colour table of indexed images instead of each pixel,
            // which holds here because the result does not depend on x or y.
            canFilterIndexColorModel = true;
            this.redTransparentColor = redTransparentColor;           
        }

        @Override
        public int filterRGB(int x, int y, int rgb) {
            
            // Channels are read through the default ARGB model, so rgb is taken as packed 8-bit
            // alpha, red, green and blue.
            DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
            int alpha = cm.getAlpha(rgb);
            int red = cm.getRed(rgb);
            int green = cm.getGreen(rgb);
            int blue = cm.getBlue(rgb);

            //Pixels with the transparent red value and no green or blue become fully transparent, all others opaque
            if (blue == 0 && red == redTransparentColor && green == 0) {
                alpha = 0;
            } else {
                alpha = 255;
            }

            // Repacks with the new alpha; red 200, green 0, blue 0 with redTransparentColor 200
            // gives 0x00C80000.
            return (alpha<<24)|(red<<16)|(green<<8)|blue;
        }
    }

}
