package weldelor.client.ui2D.mapPanel2D;
import weldelor.client.ui2D.BasePanelsMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerControlTabPanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.client.ui2D.mapPanel2D.layers.OSMLayer2;
import weldelor.client.ui2D.mapPanel2D.layers.ObjectLayer;
import weldelor.client.ui2D.mapPanel2D.layers.ResourcesFire;
import weldelor.client.ui2D.mapPanel2D.layers.ResourcesFireHiBuilding;
import weldelor.client.ui2D.mapPanel2D.layers.ResourcesFirstResponce;
import weldelor.client.ui2D.mapPanel2D.layers.ResourcesTraffic;
import weldelor.client.ui2D.mapPanel2D.layers.StationLayer;
import weldelor.client.ui2D.mapPanel2D.layers.VehicleLayer;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.osm.c3osm.OSMTool;
import weldelor.tools.osm2.pathengine.GeographicalBoundary2;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Receives mouse, wheel and key events for the 2D map. It tracks pointer and drag positions and
 * forwards each event to the layers in mapLayerIsMouseLisnerArray.
 */
public class MapPanel2DMgr implements MouseListener, MouseWheelListener, MouseMotionListener, KeyListener {

    private Managers systemObjects_Mgrs;
    private int mapPosSize = 0;
    private int mapSizeY = 0;
    private ObjectLayer objectLayer;
    public ResourcesFire resourcesFire;
    public ResourcesFireHiBuilding resourcesFireHiBuilding;
    public ResourcesTraffic resourcesTraffic;
    public ResourcesFirstResponce resourcesFirstResponce;
    private OSMLayer2 osmLayer2;
    public StationLayer stationLayer;
    public VehicleLayer vehicleLayer;
    private SessionData sessionData;
    private BasePanelsMgr basePanelsMgr;
    public MapLayerControlTabPanel mapLayerControlTabPanel;
    private MapPreparedness mapPreparedness;
    public int scrollPosX=0;
    public int scrollPosY=0;

    private Point press = new Point(0, 0);

    private MapLayerInterface[] mapLayerIsMouseLisnerArray = null;

    private int pressX = 0;
    private int pressY = 0;

    /**
     * Only the left button with no other button or modifier key starts a rectangle drag, because
     * the mask must equal BUTTON1_DOWN_MASK exactly.
     */
    public void mousePressed(MouseEvent e) {
        boolean mouseEventCatched = false;

        if( e.getModifiersEx() == InputEvent.BUTTON1_DOWN_MASK) {
            mousePointerDraggedPosEventStartX = e.getPoint().x;
            mousePointerDraggedPosEventStartY = e.getPoint().y;
            mousePointerDraggedPosEventNowX = e.getPoint().x;
            mousePointerDraggedPosEventNowY = e.getPoint().y;
            dragging = true;
        }

        // Layers are asked in reverse order, so the last layer gets the press first. Every layer
        // is still called, and once one returns 1 the rest see mouseEventCatched as true. Unlike
        // mouseDragged, this loop needs the layer array to be set.
        for (int i = mapLayerIsMouseLisnerArray.length - 1; i >= 0; i--) {
            if (mapLayerIsMouseLisnerArray[i].mousePressed(e, mouseEventCatched) == 1) {
                mouseEventCatched = true;
            }
        }
        
        // Seeds the OSM2 pan so the first drag event moves by the offset from the press point.
        if (sessionData.getModuleData().useModuleOSM2) {
            pressX = e.getX();
            pressY = e.getY();
        }
    }

    public void mouseReleased(MouseEvent e) {
        // A start X of 0 counts as "no drag", so a drag that starts in pixel column 0 selects
        // nothing.
        if( mousePointerDraggedPosEventStartX>0 &&  dragging) {
            int x1=mousePointerDraggedPosEventStartX;
            int y1=mousePointerDraggedPosEventStartY;
            int x2=mousePointerDraggedPosEventNowX;
            int y2=mousePointerDraggedPosEventNowY;

            // Orders the corners so the rectangle never has negative width or height. Start
            // (50,80) and now (20,30) give Rectangle(20,30,30,50). These are component pixels,
            // without scrollPos.
            if( mousePointerDraggedPosEventStartX > mousePointerDraggedPosEventNowX) {
                x2=mousePointerDraggedPosEventStartX;
                x1=mousePointerDraggedPosEventNowX;
            }
            if( mousePointerDraggedPosEventStartY > mousePointerDraggedPosEventNowY) {
                y2=mousePointerDraggedPosEventStartY;
                y1=mousePointerDraggedPosEventNowY;
            }

            if( sessionData.getModuleData().useModuleVehicle) {
                vehicleLayer.getVehicleMgr().mapDrawCoordinateDataStorage.selectAllObjectsInsideOfPixelRectangle(new Rectangle(x1, y1, x2 - x1, y2 - y1));
            }
        }

        // Cleared after every release, so a later release without a left-button press selects
        // nothing.
        mousePointerDraggedPosEventStartX = 0;
        mousePointerDraggedPosEventStartY = 0;
        mousePointerDraggedPosEventNowX = 0;
        mousePointerDraggedPosEventNowY = 0;
        this.dragging = false;

        // Every layer gets the release, in forward order, with no caught flag.
        for(int i=0; i<mapLayerIsMouseLisnerArray.length;i++) {
            mapLayerIsMouseLisnerArray[i].mouseReleased(e);
        }
    }

    public void mouseClicked(MouseEvent e) {
        boolean mouseEventCatched = false;

        // Clicks go in forward order, unlike presses, so the first layer that returns 1 flags the
        // rest.
        for(int i=0; i<mapLayerIsMouseLisnerArray.length;i++) {
            if( mapLayerIsMouseLisnerArray[i].mouseClicked(e, mouseEventCatched) == 1) {
                mouseEventCatched=true;
            }
        }
    }

    public int mousePointerPosMapX=0;
    public int mousePointerPosMapY=0;
    public int mousePointerPosMapSquare = 0;
    public int mousePointerPosLongitudeX=0;
    public int mousePointerPosLatitudeY=0;
    public int mousePointerPosPixelX=0;
    public int mousePointerPosPixelYZeroAtTop=0;

    public void mouseMoved(MouseEvent e) {
        // Pointer pixels include the scroll offset, so they are map-image pixels rather than
        // component pixels.
        mousePointerPosPixelX = e.getPoint().x + scrollPosX;
        mousePointerPosPixelYZeroAtTop = e.getPoint().y + scrollPosY;

        if( sessionData.getModuleData().useModuleDyrk) {
            Point posPixel = new Point(e.getPoint().x + scrollPosX, e.getPoint().y + scrollPosY);
            Point posMap = getMapCoordinateFromPixelCoordinate(posPixel.x, posPixel.y);

            mousePointerPosMapX = posMap.x;
            mousePointerPosMapY = posMap.y;

            int square = 0;
            // With the SSP module on, the square lookup is skipped and the square stays 0.
            if( !sessionData.getModuleData().useModuleSSP) {
                // Indexed by map coordinates, so a pointer outside the grid throws. Grid types
                // other than 1 and 2 give (0,0).
                square=mapPreparedness.mapCordinateSystemXYToIDArray[posMap.x][posMap.y];
            }
            mousePointerPosMapSquare = square;

            mapLayerControlTabPanel.setPointerPos(posMap.x, posMap.y, square, posPixel.x, posPixel.y);
        }

        if( basePanelsMgr.mapPointerPositionPanelVisible) {
            Point posPixel = new Point(e.getPoint().x + scrollPosX, e.getPoint().y + scrollPosY);
            getMapCoordinateFromPixelCoordinate(posPixel.x, posPixel.y);

            basePanelsMgr.getMapPointerPositionPanel().setPointerPos(posPixel);
            if (sessionData.getModuleData().useModuleOSM2) {
                Point mousePosPixel = new Point(e.getPoint().x, e.getPoint().y);
                basePanelsMgr.getMapPointerPositionPanel().setPointerPos(mousePosPixel);

            } else {
                basePanelsMgr.getMapPointerPositionPanel().setPointerPos(posPixel);

            }
        }
    }

    public boolean dragging = false;
    public boolean draggingDispalyMultiSelect = false;
    public int mousePointerDraggedPosMapX = 0;
    public int mousePointerDraggedPosMapY = 0;
    public int mousePointerDraggedPosMapSquare = 0;
    public int mousePointerDraggedPosPixelX=0;
    public int mousePointerDraggedPosPixelY=0;
    public int mousePointerDraggedPosEventStartX = 0;
    public int mousePointerDraggedPosEventStartY = 0;
    public int mousePointerDraggedPosEventNowX=0;
    public int mousePointerDraggedPosEventNowY=0;
    public int mousePointerDraggedPosPixelStartX = 0;
    public int mousePointerDraggedPosPixelStartY = 0;
    public int mousePointerDraggedPosPixelNowX=0;
    public int mousePointerDraggedPosPixelNowY=0;

    private static final int MOUSE_WHEEL_DIRECTION_UP = -1;
    private static final int MOUSE_WHEEL_DIRECTION_DOWN = 1;

    private boolean useMapPointerPositionPanel;
    private Point mapPointerPositionPanelLocation;
    private Dimension mapPointerPositionPanelSize;
    private boolean useOSMRoadManagerPanel;
    private Point mapOSMRoadManagerPanelLocation;
    private Dimension mapOSMRoadManagerPanelSize;
    public OSMTool osmTool;

    public void mouseDragged(MouseEvent e) {
        boolean mouseEventCatched = false;

        press.x = e.getX();
        press.y = e.getY();

        // Only the right button alone updates the pointer square while dragging in the Dyrk
        // module.
        if( e.getModifiersEx() == InputEvent.BUTTON3_DOWN_MASK && sessionData.getModuleData().useModuleDyrk) {
            Point posPixel = new Point(e.getPoint().x + scrollPosX, e.getPoint().y + scrollPosY);
            mousePointerDraggedPosPixelX=posPixel.x;
            mousePointerDraggedPosPixelY=posPixel.y;

            Point posMap=getMapCoordinateFromPixelCoordinate(posPixel.x,posPixel.y);
            int square=mapPreparedness.mapCordinateSystemXYToIDArray[posMap.x][posMap.y];

            // Listeners are notified only when the pointer enters a different map cell, not on
            // every pixel moved.
            if( posMap.x!=mousePointerDraggedPosMapX || posMap.y!=mousePointerDraggedPosMapY) {
                mousePointerDraggedPosMapX=posMap.x;
                mousePointerDraggedPosMapY=posMap.y;
                mousePointerDraggedPosMapSquare=square;

                mapLayerControlTabPanel.setPointerPos(posMap.x, posMap.y, square,posPixel.x , posPixel.y );

                resourcesFire.setPointerSquare( posMap.x, posMap.y, square);
                resourcesFireHiBuilding.setPointerSquare( posMap.x, posMap.y, square);
                resourcesTraffic.setPointerSquare( posMap.x, posMap.y, square);
                resourcesFirstResponce.setPointerSquare( posMap.x, posMap.y, square);
            }
        }

        // The rectangle end follows only while the left button is the only one held. Adding
        // another button freezes it.
        if( e.getModifiersEx() == InputEvent.BUTTON1_DOWN_MASK) {
            mousePointerDraggedPosEventNowX=e.getPoint().x;
            mousePointerDraggedPosEventNowY=e.getPoint().y;
        }

        if( mapLayerIsMouseLisnerArray!=null) {
            for (int i = 0; i < mapLayerIsMouseLisnerArray.length; i++) {
                if (mapLayerIsMouseLisnerArray[i].mouseDragged(e, mouseEventCatched) == 1) {
                    mouseEventCatched = true;
                }
            }
        }

        // The multi-select rectangle is shown only when no layer took the drag.
        if( !mouseEventCatched) {
            draggingDispalyMultiSelect=true;
        } else {
            draggingDispalyMultiSelect=false;
        }

        if( basePanelsMgr.mapPointerPositionPanelVisible) {
            Point posPixel = new Point(e.getPoint().x + scrollPosX, e.getPoint().y + scrollPosY);
            getMapCoordinateFromPixelCoordinate(posPixel.x, posPixel.y);

            basePanelsMgr.getMapPointerPositionPanel().setPointerPos(posPixel);
        }

        if (sessionData.getModuleData().useModuleOSM2) {
            // The delta is previous minus current, then pressX/pressY move on, so each event pans
            // only by the step since the last one. Going from (100,100) to (110,95) gives dx=-10
            // and dy=5, and moveOrigo gets (-10,-5) because y is negated.
            int dx = pressX - e.getX();
            int dy = pressY - e.getY();
            pressX = e.getX();
            pressY = e.getY();
            basePanelsMgr.getMapScalePanel().moveOrigo(dx, -dy);
            // updateVariabels reads the origo and screen corner of OSM2 data 0, so it runs after
            // the origo setters.
            setXOrigo();
            setYOrigo();
            updateVariabels();
            osmLayer2.setUpdateImage(true);
            stationLayer.setUpdateImage(true);
            vehicleLayer.setUpdateImage(true);
            objectLayer.setUpdateImage(true);
            basePanelsMgr.getMapScalePanel().setPointerPos();

        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    /**
     * Only a rotation of exactly -1 or 1 zooms. Other values still refresh the layers at the
     * current zoom. Up adds 100 and down subtracts 50, so the steps are not symmetric.
     */
    public void mouseWheelMoved(MouseWheelEvent e) {
        if (sessionData.getModuleData().useModuleOSM2) {
            int direction = e.getWheelRotation();
            int x = e.getPoint().x;
            int y = e.getPoint().y;
            if (direction == MOUSE_WHEEL_DIRECTION_DOWN) {
                basePanelsMgr.getMapScalePanel().adjustZoom(-50.0, x, y);
            }
            if (direction == MOUSE_WHEEL_DIRECTION_UP) {
                basePanelsMgr.getMapScalePanel().adjustZoom(100.0, x, y);
            }
            setScale();
            setXOrigo();
            setYOrigo();
            updateVariabels();
            osmLayer2.setUpdateImage(true);
            stationLayer.setUpdateImage(true);
            vehicleLayer.setUpdateImage(true);
            objectLayer.setUpdateImage(true);
            basePanelsMgr.getMapScalePanel().setPointerPos();
        }
    }

    /**
     * Derives OSM2 window values from the projected map bounds and the screen bounds. If the map
     * or screen size is zero, the double division gives Infinity or NaN instead of throwing.
     */
    public void updateVariabels() {
        //map size in longitude and latitud
        GeographicalBoundary2 mapBoundary = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary();
        double topMapCornerX = systemObjects_Mgrs.getOSM2Mgr().lonToX(mapBoundary.getMinLongitude());
        double topMapCornerY = systemObjects_Mgrs.getOSM2Mgr().latToY(mapBoundary.getMaxLatitude());
        double botMapCornerX = systemObjects_Mgrs.getOSM2Mgr().lonToX(mapBoundary.getMaxLongitude());
        double botMapCornerY = systemObjects_Mgrs.getOSM2Mgr().latToY(mapBoundary.getMinLatitude());
        double sizeMapX = Math.abs(topMapCornerX - botMapCornerX);
        double sizeMapY = Math.abs(topMapCornerY - botMapCornerY);

        //map size on screen in pixel
        double xOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo();
        double yOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo();
        double sreenBottomCornerX = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getSreenBottomCornerX();
        double sreenBottomCornerY = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getSreenBottomCornerY();
        double sizeSreenX = Math.abs(xOrigo - sreenBottomCornerX);
        double sizeSreenY = Math.abs(yOrigo - sreenBottomCornerY);

        //map scale in pixel to longitude and latitud
        double scaleX = sizeSreenX / sizeMapX;
        double scaleY = sizeSreenY / sizeMapY;

        //get windows size
        int windowWidth = systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getWidth();
        int windowHeight = systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getHeight();
        double scale = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale();
        // The window width in projected units, divided by the map width in cells. With 1000 px,
        // scaleX 4000 and 50 cells this is 0.25 / 50 = 0.005.
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).setwindowSegmentX((windowWidth / scaleX) / systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width);
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).setwindowAdjustX(Math.abs(topMapCornerX - xOrigo) * scale);
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).setwindowSegmentY((windowHeight / scaleY) / systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height);
        // Unlike X, Y adds yOrigo, because it subtracts its negation.
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).setwindowAdjustY(Math.abs(topMapCornerY - -yOrigo) * scale);
    }

    public void keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        int modifiers = e.getModifiers();

        for(int i=0; i<mapLayerIsMouseLisnerArray.length;i++) {
            mapLayerIsMouseLisnerArray[i].keyReleased(e);
        }
    }

    /**
     * Subtracting ALT_MASK and comparing with 0 matches Alt alone, so Alt+Shift+S does not save.
     */
    public void keyPressed(KeyEvent e) {
        // An exception from any shortcut is printed and swallowed. It also skips forwarding the
        // key to the layers below.
        try {
            int keyCode = e.getKeyCode();
            int modifiers = e.getModifiers();

            if (keyCode == KeyEvent.VK_P && modifiers - InputEvent.ALT_MASK == 0) {
                //Level Selector
                openLevelSelectorFrame();
            }

            if (keyCode == KeyEvent.VK_S && modifiers - InputEvent.ALT_MASK == 0) {
                // Map editor function save
                mapDataSave();
            }

            if (keyCode == KeyEvent.VK_R && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Roatate Right
                mapDataRotateRight();
            }

            if (keyCode == KeyEvent.VK_L && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Roatate Left
                mapDataRotateLeft();
            }

            if (keyCode == KeyEvent.VK_H && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Mirror Horizontally
                mapDataMirrorHorizontally();
            }

            if (keyCode == KeyEvent.VK_V && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Mirror Vertically
                mapDataMirrorVertically();
            }

            if (keyCode == KeyEvent.VK_T && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Mirror Top Right Bottom Left
                mapDataMirrorTopRightBottomLeft();
            }

            if (keyCode == KeyEvent.VK_U && modifiers - InputEvent.ALT_MASK == 0) {
                // Ensamble function Mirror Top Left Bottom Right
                mapDataMirrorTopLeftBottomRight();
            }

            for (int i = 0; i < mapLayerIsMouseLisnerArray.length; i++) {
                mapLayerIsMouseLisnerArray[i].keyPressed(e);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void keyTyped(KeyEvent e) {
        int keyCode = e.getKeyCode();
        int modifiers = e.getModifiers();
    }

    /**
     * Converts map-image pixels to map grid coordinates. It returns (0,0) for grid types other
     * than 1 and 2.
     */
    public Point getMapCoordinateFromPixelCoordinate(int x, int y) {
        int x2=0;
        int y2=0;

        // grid type 1: squares
        if( systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==1) {
            // Cells are 1-based. With mapPosSize 20, pixel (45,10) becomes (3,1). mapPosSize must
            // be nonzero or this throws.
            y2 = (y / mapPosSize)+1;
            x2 = (x / mapPosSize)+1;

            if( systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos()==1)
            {
                // When the zero corner is 1, rows count from the bottom. With mapSizeY 30, row 1
                // becomes 30.
                y2=mapSizeY-y2+1;
            }
        }
        // grid type 2: hexagons
        if( systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==2) {
            double j,k;
            // This local hides the field of the same name.
            double mapPosSize = systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize();
            double hexSize = (int)(mapPosSize/1.5);      // Height to Width ratio, length from corner to middle
            double hexSizeX = hexSize/2;
            // Half the hex height, truncated. With posSize 30: hexSize 20, hexSizeX 10, hexSizeY
            // 17.
            int hexSizeY  = (int)(Math.sqrt(hexSize*hexSize - hexSizeX*hexSizeX));

            int positionX = -1;
            int positionY = (int)(systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height * 1.78 +0.5) + 2;
            int xPosition = 0;
            int yPosition = 0;

            // Each vertical band of 2*hexSizeY pixels that is started lowers the row by 2 from a
            // start derived from the map height. For y <= 0 the loop does not run.
            for( j=y;j>0;j=j-(hexSizeY*2))
            {
                positionY = positionY - 2;
            }

            // Each horizontal band of 3*hexSize pixels that is started raises the column by 2 from
            // -1.
            for( k=x;k>0;k=(int)(k-(hexSize*3)))
            {
                positionX = positionX + 2;
            }
            int yPosR = (int)(y%(hexSizeY*2)+0.5);
            int xPosR = (int)(x%(hexSize*3)+0.5);

            // The slope sqrt(3) follows the 60-degree hex edges. The corner triangles at the left
            // and in the middle shift to the neighbour column, and up or down picks the row.
            // Outside them both offsets stay 0.
            if(xPosR < (hexSize/2) && (int)(-(yPosR-hexSizeY)+0.5) > (int)(Math.sqrt(3)*xPosR+0.5))  //Is it left side and up side?
            {
                xPosition = -1;
                yPosition = 1;
            } else  if(xPosR < (hexSize/2) && (int)(yPosR-hexSizeY+0.5) > (int)(Math.sqrt(3)*xPosR+0.5)) //Is it left side and down side?
            {
                xPosition = -1;
                yPosition = -1;
            } else  if(xPosR > (hexSize*1.5) && xPosR <= (hexSize*2) && (int)(yPosR-hexSizeY+0.5) <  (int)(Math.sqrt(3)*(xPosR - hexSize*2)+0.5))//Is it middle-left side and up side?
            {
                xPosition = 1;
                yPosition = 1;
            } else  if(xPosR > (hexSize*1.5) && xPosR <= (hexSize*2) && (int)(-(yPosR-hexSizeY)+0.5) <  (int)(Math.sqrt(3)*(xPosR - hexSize*2)+0.5))//Is it middle-left side and down side?
            {
                xPosition = 1;
                yPosition = -1;
            }else  if(xPosR > (hexSize*2) && xPosR <= (hexSize*3) && yPosR > hexSizeY)//Is it middle-right side and down side?
            {
                xPosition = 1;
                yPosition = -1;
            } else  if(xPosR > (hexSize*2) && xPosR <=3*hexSize && yPosR <= hexSizeY)//Is it middle-right side and up side?
            {
                xPosition = 1;
                yPosition = 1;
            }
            // A pixel on an exact band boundary was not counted by the loop, so it is moved into
            // the band that follows. x=60 with hexSize 20 gives column 3, the same as x=61.
            if(xPosR == 0)
            {
                positionX = positionX + 2;
            }
            if(yPosR == 0)
            {
                positionY = positionY - 2;
            }
            x2 = positionX + xPosition;
            y2 =  positionY + yPosition;

        }

        return new Point(x2, y2);
    }

}
