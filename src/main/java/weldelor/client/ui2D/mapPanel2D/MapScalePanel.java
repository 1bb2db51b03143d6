/*
 * Shows the map scale as a distance in meters and keeps the zoom and pan state for the OSM2 map
 * with ID 0. The panel holds the scale and the x and y offsets of that map's view; resetView,
 * adjustZoom and moveOrigo write their results into that map data object. Callers inject the
 * environment, managers, session data and UI env through the setters, then call doInit; layoutMake
 * reads bounds and visibility from the layout config chosen by role, replay or manager mode.
 * resetView fits the map to a window and stores defaultScale as 100% zoom; adjustZoom scales
 * relative to it and then calls moveOrigo, which keeps the view inside the map boundary.
 * setPointerPos redraws the scale text from the map data's current view. Coordinates are meters on
 * a spherical Mercator projection with EARTH_RADIUS.
 */
package weldelor.client.ui2D.mapPanel2D;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.osm2.pathengine.GeographicalBoundary2;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;

public class MapScalePanel extends JPanel
{

    // Variable declarations
    //
    // // References to system
    private Environment systemObjects_Env;
    /**
     * Both references must be set before doInit: layoutMake reads the UI env from
     * systemObjects_Env, and parseUIConfig and every map method go through systemObjects_Mgrs.
     */
    private Managers systemObjects_Mgrs;

    public void systemObjects_SetEnv(Environment inSystemObjects)
    {
        systemObjects_Env = inSystemObjects;
    }

    public void systemObjects_SetManagers(Managers inSystemObjects)
    {
        systemObjects_Mgrs = inSystemObjects;
    }

    // Config
    private Element uiConfigElement;

    public void setUIConfigElement(Element inUIConfigElement)
    {
        uiConfigElement = inUIConfigElement;
    }

    public Element geUIConfigElement()
    {
        return uiConfigElement;
    }

    // // Storage Data
    private SessionData sessionData;

    /**
     * Must be set before doInit, because parseUIConfig reads either the role storage or the replay
     * flag from it.
     */
    public void setSessionData(SessionData inSessionData)
    {
        sessionData = inSessionData;
    }

    public SessionData getSessionData()
    {
        return sessionData;
    }

    private UI2DEnv ui2DEnv;

    /**
     * Used only to set the background colour when the look and feel is off.
     */
    public void setUI2DEnv(UI2DEnv inUI2DEnv)
    {
        ui2DEnv = inUI2DEnv;
    }

    private UI2DMgr ui2DMgr;

    public UI2DMgr getUI2DMgr()
    {
        return ui2DMgr;
    }

    public void setUI2DMgr(UI2DMgr inUImgr)
    {
        ui2DMgr = inUImgr;
    }

    // Variables
    private Integer roleIDNr = new Integer(-1);
    private Element userInterfaceLayoutConfigElement;
    private MapPaletteData mapPaletteData;

    /**
     * The default of -1 means no role, so parseUIConfig falls back to the replay or manager
     * layout.
     */
    public void setRoleIDNr(Integer inRoleIDNr)
    {
        roleIDNr = inRoleIDNr;
    }

    public void setUserInterfaceLayoutConfigElement(Element inUserInterfaceLayoutConfigElement)
    {
        userInterfaceLayoutConfigElement = inUserInterfaceLayoutConfigElement;
    }

    public Element getUserInterfaceLayoutConfigElement()
    {
        return userInterfaceLayoutConfigElement;
    }

    /**
     * mousePressed marks the pointer as selected here, so this must be set before a press can land
     * on the marker area.
     */
    public void setMapPaletteData(MapPaletteData inMapPaletteData)
    {
        mapPaletteData = inMapPaletteData;
    }
    private boolean pointerSelected = false;
    private ClientTimer clientTimer;

    /**
     * With a null timer, presses are always handled; otherwise they are handled only while the
     * timer runs.
     */
    public void setClientTimer(ClientTimer inClientTimer)
    {
        clientTimer = inClientTimer;
    }

    // Constructors/De-constructors

    public void doInit()
    {
        // layoutMake reads the config and sets bounds, so it has to run before layoutUpdate.
        layoutMake();
        layoutUpdate();
    }

    public void close()
    {
    }

    @Override
    protected void finalize()
    { // When garbage
        disposeObject();
    }

    public void dispose()
    {
        disposeObject();
    } // for close

    private void disposeObject()
    {
        layoutDelete();
    }

    /**
     * When true, the next gameLoopDo call runs layoutUpdate once and clears the flag.
     */
    boolean uppdateLayout = false;

    public void gameLoopDo()
    {
        try
        {
            if (uppdateLayout) {
                // The flag is cleared before the update, so an exception in layoutUpdate is caught
                // and logged once rather than repeated on every tick.
                uppdateLayout = false;
                this.layoutUpdate();
            }
        }
        catch (Exception e)
        {
            System.out.println("ERROR: MapScalePanel.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    // Parse config data
    private void parseUIConfig()
    {

        // A role ID of 0 or more uses that role's own group name and layout name. The role
        // returned is used directly, so it must exist in the storage.
        if (roleIDNr.intValue() > -1) {

            RoleData tempRole = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);

            parseUIConfig(tempRole.idName,
                    tempRole.getUserInterfaceLayoutName(), userInterfaceLayoutConfigElement);
        } else {
            // Without a role, replay sessions read the simulation map layout and other sessions
            // read the session control layout.
            if (sessionData.replay)
            {
                parseUIConfig("ReplayConfig", "SimulationMapLayout", userInterfaceLayoutConfigElement);
            }
            else
            {
                parseUIConfig("ManagerConfig", "SessionControlLayout", userInterfaceLayoutConfigElement);
            }
        }
    }

    private void parseUIConfig(String groupNameSt, String userInterfaceLayoutName,
                               Element userInterfaceLayoutConfigElement)
    {
        Point tempPoint;
        Dimension tempDimension;

        // Each lookup reads one key from the "MapScalePanel" section of the chosen group and
        // layout. The results replace the field defaults declared below.
        panelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(groupNameSt,
                userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "MapScalePanel", "Visible", true);

        tempPoint = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(groupNameSt,
                userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "MapScalePanel", "Pos", true);
        // The returned Point and Dimension are read directly, so the config lookups must not
        // return null.
        panelPosX = tempPoint.x;
        panelPosY = tempPoint.y;

        tempDimension = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(groupNameSt,
                userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "MapScalePanel", "Size", true);
        panelSizeX = tempDimension.width;
        panelSizeY = tempDimension.height;

        longLatVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(groupNameSt,
                userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "MapScalePanel", "LonLatVisible", true);

        pixelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(groupNameSt,
                userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "MapScalePanel", "PixelVisible", true);

        squareVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(groupNameSt,
                userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "MapScalePanel", "SquareVisible", true);



    }
    /**
     * Defaults that hold only until parseUIConfig, run from layoutMake, overwrites them with
     * config values.
     */
    public int panelPosX = 3;
    public int panelPosY = 300;
    public int panelSizeX = 350;
    public int panelSizeY = 160;
    public boolean longLatVisible = false;
    public boolean pixelVisible = false;
    private boolean panelVisible = true;

    // Variables
    // Components
    private String panelLabelSt = "";

    int sizeY = 50;

    int labelSizeX;
    int labelSizeY;
    int spaceSize;

    // Display variables
    private FontMetrics fontMetrics;
    private boolean windowDispalyed = false;

    // Virtual
    private Image backGroundImage;
    private Graphics backGroundImageGraphics = null;

    int mapPosX = 1;
    int mapPosY = 1;
    int pixelPosX = 1;
    int pixelPosY = 1;
    double latitude = 0;
    double longitude = 0;
    String latitudeSt = "";
    String longitudeSt = "";
    /**
     * Side length in pixels of the square hit area that mousePressed tests, whose top-left corner
     * is (x1, y1).
     */
    int posSize = 12;
    JLabel label;

    String posLabelSt = "";
    Point labelPos;

    public void layoutMake()
    {
        labelPos = systemObjects_Env.getUIEnv().parseConfigUIPos(
                "weldelor.client.ui2D.mapPanel2D.MapScalePanel", "PosLabel", true);


        panelLabelSt = "Map Scale";
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");

        // Must come before setBounds and setVisible, which use the position, size and visibility
        // it reads.
        parseUIConfig();

        this.setOpaque(true);

        // When a look and feel is in use, its background is kept instead of the UI env colour.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {

            this.setBackground(ui2DEnv.colorMainBackground);
        }

        this.setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);

        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // A titled border with the label padded by one space on each side, plus a 4-pixel empty
        // inset inside it.
        setBorder(BorderFactory
                .createCompoundBorder(BorderFactory.createTitledBorder(" "
                                + panelLabelSt + " "),
                        BorderFactory.createEmptyBorder(4, 4, 4, 4)));

        // With a null layout manager, child components keep whatever bounds they are given.
        this.setLayout(null);

        this.setVisible(panelVisible);
    } // End of void layoutMake

    public void layoutUpdate()
    {
    }

    public void layoutDelete()
    {
        fontMetrics = null;
        panelLabelSt = null;
        backGroundImage = null;
        backGroundImageGraphics = null;
    }

    @Override
    public void paintComponent(Graphics g) {

        // The super call fills the opaque background first, so the text is drawn on a clean area.
        super.paintComponent(g);
        drawPos(g);
    }
    
    /**
     * Top-left corner of the marker hit area and the anchor for the scale text.
     */
    private  int x1=9;
    private  int y1=22;
    
    public boolean squareVisible = true;
    /**
     * The old text is drawn again in the background colour to erase it, pixelScale is recomputed,
     * and the new text is drawn in the foreground colour. Recomputing before erasing would leave
     * the old text on screen. getGraphics returns null when the panel is not displayable, and then
     * pixelScale is not recomputed either.
     */
    public void setPointerPos()
    {
       

        Graphics g = getGraphics();
        if (g != null)
        {

            g.setColor(getBackground());
             drawPos(g);

            setPixelScale();

            g.setColor(getForeground());
            drawPos(g);
            // A Graphics obtained from getGraphics belongs to this method, so it is released here.
            g.dispose();
        }

    }

    /**
     * Draws in whatever colour g currently has, at (10, 28) for the default x1 and y1.
     */
    private void drawPos (Graphics g){
        String st = "";

        st = st + "Pixel Scale: "+ pixelScale;

        g.drawString(st, x1+1, y1+6);
    }

    // ****************************************************
    // Set Zoom level
    // ****************************************************
    /** Minimum zoom limit. */
    private double ZOOM_MINIMUM = 1;

    /** Current zoom. */
    private double scale = 1;

    /** Default zoom. */
    private double defaultScale = 1;

    /** Current x offset coordinate in the <i>model</i> coordinate system. */
    private double xOrigo = 0;

    /** Current y offset coordinate in the <i>model</i> coordinate system. */
    private double yOrigo = 0;

    /**
     * Equatorial radius of the WGS84 ellipsoid, used by the projection helpers below.
     */
    private static final double EARTH_RADIUS = 6378137;  //Meters
    private GeographicalBoundary2 mapBoundary = null;

    /**
     * Chooses the larger of width/xBoundary and height/yBoundary, so the map covers the whole
     * window and overflows on one axis, centred on that axis. Example: a window of 800 by 600,
     * with xBoundary 4000 m and yBoundary 2000 m, gives ratios of 0.2 and 0.3. The else branch
     * sets scale to 0.3, and width/scale is 2666.7 m. Half of the 1333.3 m overflow moves xOrigo
     * 666.7 m east of the west edge.
     */
    public void resetView(double width, double height) {
        mapBoundary = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary();

        double xBoundary = Math.abs(lonToX(mapBoundary.getMaxLongitude()) - lonToX(mapBoundary.getMinLongitude()));
        double yBoundary = Math.abs(latToY(mapBoundary.getMaxLatitude()) - latToY(mapBoundary.getMinLatitude()));

        //calculating how much the map should move vertically or horizontally away from the top/west border and into the windows
        //width/xBoundary and height/yBoundary are the maps default scale until the height or width is the same as the window
        //this is then used to calculate how much it should move
        if (width/xBoundary > height/yBoundary) {
            scale = width/xBoundary;
            xOrigo = lonToX(mapBoundary.getMinLongitude());
            // yOrigo is the top edge in the north-positive model y. The added term is negative
            // here, which moves the origin below the northern border by half the vertical
            // overflow.
            yOrigo = -latToY(mapBoundary.getMaxLatitude()) + ((height/scale - yBoundary)/2);
        } else {
            scale = height/yBoundary;
            xOrigo = lonToX(mapBoundary.getMinLongitude()) - (((width/scale - xBoundary))/2);
            yOrigo = -latToY(mapBoundary.getMaxLatitude());

        }

        // Stored as the 100% zoom reference that getZoom and adjustZoom scale against.
        defaultScale = scale;
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).setScale(scale);
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).setXOrigo(xOrigo);
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).setYOrigo(yOrigo);
    }

    // Moves the view and keeps it inside the map boundary
    public void moveOrigo(double dx, double dy) {
        // dx and dy are in pixels and are divided by scale to get model meters. Example: at scale
        // 0.3, a 30-pixel move is 100 m.
        mapBoundary = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary();

        xOrigo += dx / scale;
        yOrigo += dy / scale;

        // X is clamped so the left edge stays east of the west border and the right edge, xOrigo +
        // width/scale, stays west of the east border. When the canvas is wider than the map, the
        // left clamp wins because it is checked first.
        if (lonToX(mapBoundary.getMinLongitude()) > xOrigo) {
            xOrigo = lonToX(mapBoundary.getMinLongitude());
        } else if (lonToX(mapBoundary.getMaxLongitude())
                - systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getWidth() / scale < xOrigo) {
            xOrigo = lonToX(mapBoundary.getMaxLongitude())
                    - systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getWidth() / scale;
        }

        // yOrigo is the top edge: it may not rise above the northern border, and it must stay at
        // least height/scale above the southern border, so the bottom edge stays on the map.
        if (-latToY(mapBoundary.getMaxLatitude()) < yOrigo) {
            yOrigo = -latToY(mapBoundary.getMaxLatitude());
        } else if (-latToY(mapBoundary.getMinLatitude())
                + systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getHeight() / scale > yOrigo) {
            yOrigo = -latToY(mapBoundary.getMinLatitude())
                    + systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getHeight() / scale;
        }

        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).setXOrigo(xOrigo);
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).setYOrigo(yOrigo);
        // The bottom-right screen corner is derived from the clamped origin plus the canvas size
        // in model meters; y is subtracted because model y grows northward.
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).setSreenBottomCornerX(xOrigo
                        + systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getWidth() / scale);
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).setSreenBottomCornerY(yOrigo
                        - systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getHeight() / scale);
    }

    private void setZoom(double percent) {
        GeographicalBoundary2 mapBoundary = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary();

        double topMapCornerX = systemObjects_Mgrs.getOSM2Mgr().lonToX(mapBoundary.getMinLongitude());
        double topMapCornerY = systemObjects_Mgrs.getOSM2Mgr().latToY(mapBoundary.getMaxLatitude());
        double botMapCornerX = systemObjects_Mgrs.getOSM2Mgr().lonToX(mapBoundary.getMaxLongitude());
        double botMapCornerY = systemObjects_Mgrs.getOSM2Mgr().latToY(mapBoundary.getMinLatitude());

        double sizeMapX = Math.abs(topMapCornerX - botMapCornerX);
        double sizeMapY = Math.abs(topMapCornerY - botMapCornerY);

        int windowWidth = systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getWidth();
        int windowHeight = systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getHeight();

        if (windowHeight/scale > sizeMapY) {
            scale = windowHeight/sizeMapY;
            System.out.println("true");
        }

        System.out.println(windowWidth/scale);
        System.out.println(sizeMapX);
        System.out.println(windowWidth/scale - sizeMapX);
        System.out.println(windowHeight/scale);
        System.out.println(sizeMapY);
        System.out.println(windowHeight/scale - sizeMapY);

        // Only this assignment determines the scale that is stored: percent 200 gives twice
        // defaultScale.
        scale = defaultScale;
        scale *= percent/100;
        systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                .getOSM2DataWithIDNr(0).setScale(scale);
    }

    boolean osmMapLoaded = false;

    // Zooms by percent around the given point, never showing more than the whole map
    public void adjustZoom(double percent, int x, int y) {
        getGraphics();

        // Latches once the whole chain to the map boundary exists; after that the chain is no
        // longer checked.
        if (!osmMapLoaded && systemObjects_Mgrs.getOSM2Mgr() != null
                && systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage() != null
                && systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0) != null
                && systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame() != null
                && systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame()
                        .getDemoMap2() != null
                && systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame()
                        .getDemoMap2().getMapBoundary() != null) {
            osmMapLoaded = true;
        }

        if (osmMapLoaded) {
            // Builds the new zoom on the current one. Example: at 100% with percent 10, zoom
            // becomes 110, and scale becomes 1.1 times defaultScale.
            double zoom = getZoom() * (1 + percent/100);

            GeographicalBoundary2 mapBoundary = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                    .getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary();

            double topMapCornerX = systemObjects_Mgrs.getOSM2Mgr().lonToX(mapBoundary.getMinLongitude());
            double topMapCornerY = systemObjects_Mgrs.getOSM2Mgr().latToY(mapBoundary.getMaxLatitude());
            double botMapCornerX = systemObjects_Mgrs.getOSM2Mgr().lonToX(mapBoundary.getMaxLongitude());
            double botMapCornerY = systemObjects_Mgrs.getOSM2Mgr().latToY(mapBoundary.getMinLatitude());

            double sizeMapX = Math.abs(topMapCornerX - botMapCornerX);
            double sizeMapY = Math.abs(topMapCornerY - botMapCornerY);

            int windowWidth = systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getWidth();
            int windowHeight = systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().mapCanvas.getHeight();

            double scaleTwo = scale;
            scale = defaultScale;
            scale *= zoom/100;

            // If the canvas would show more model meters than the map spans, scale is raised until
            // the map exactly fills that axis. The checks run width first, then height, so the
            // larger requirement wins.
            if (windowWidth/scale > sizeMapX) {
                scale = windowWidth/sizeMapX;
            }
            if (windowHeight/scale > sizeMapY) {
                scale = windowHeight/sizeMapY;
            }

            systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage()
                    .getOSM2DataWithIDNr(0).setScale(scale);
            // Shifts the origin toward the given point by percent of its pixel offset, for example
            // 40 pixels for x = 400 at 10%. y is negated because screen y grows downward.
            // moveOrigo then re-clamps for the new scale.
            moveOrigo(x * (percent/100), -y * (percent/100));
        }
    }

    /**
     * Current scale as a percentage of defaultScale: 1.5 times the default gives 150.
     */
    private double getZoom() {
        return scale / defaultScale * 100;
    }


    private static double yToLat(double aY) {
        return Math.toDegrees(2*Math.atan(Math.exp(Math.toRadians(Math.toDegrees(aY)/EARTH_RADIUS)))-Math.PI/2);
    }

    /**
     * Negative Mercator y in meters, truncated to an int; latitude 0 gives 0.
     */
    private static int latToY(double aLat) {
        return (int)(-Math.log(Math.tan(Math.PI/4+Math.toRadians(aLat)/2))*EARTH_RADIUS);
    }

    /**
     * Inverse of lonToX, which maps longitude in radians times the radius, so 10 degrees becomes
     * about 1113194 m.
     */
    private static double xToLon(double aX) {
        return Math.toDegrees(aX/EARTH_RADIUS);
    }

    private static int lonToX(double aLong) {
        return (int)(Math.toRadians(aLong)*EARTH_RADIUS);
    }


    public void mousePressed(MouseEvent event)
    {
        if (clientTimer == null || clientTimer.getTimeRunning()) {
           

            int pointX = event.getX();
            int pointY = event.getY();

            // The bounds are exclusive: with the defaults, x must be 10 to 20 and y 23 to 33.
            if (pointX > x1 && pointX < x1+ posSize && pointY > y1 && pointY < y1 + posSize) {
                pointerSelected = true;
                mapPaletteData.setPointerSelected(true);
            }
        }

    }

    public void mouseEntered(MouseEvent event)
    {

    }

    public void mouseExited(MouseEvent event)
    {

    }

    public void mouseReleased(MouseEvent event)
    {
    }

    public void mouseClicked(MouseEvent event)
    {
    }

    double pixelScale = 0;
    private static final int MOUSE_WHEEL_DIRECTION_UP = -1;
    private static final int MOUSE_WHEEL_DIRECTION_DOWN = 1;

    /**
     * These setters change only the panel's own copy and do not write to the map data.
     */
    public void setScale(double inScale) {
        scale = inScale;

    }

    public void setXOrigo(double inXOrigo) {
        xOrigo = inXOrigo;
    }

    public void setYOrigo(double inYOrigo) {
        yOrigo = inYOrigo;
    }


    // Distance in meters covered by 100 pixels from the view origin
    private void setPixelScale() {
        // Reads the origin and scale from the map data rather than from this panel's fields, which
        // these locals shadow. The origin and the point 100 pixels right and 100 pixels down are
        // converted to geographic coordinates through the OSM2 manager, and the distance between
        // them is measured.
        double xOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo();
        double yOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo();

        double scale = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale();

        double latitude1 = systemObjects_Mgrs.getOSM2Mgr().xToLon(xOrigo + 0/scale);
        double longitude1 = systemObjects_Mgrs.getOSM2Mgr().yToLat(yOrigo - 0/scale);

        double latitude2 = systemObjects_Mgrs.getOSM2Mgr().xToLon(xOrigo + 100/scale);
        double longitude2 = systemObjects_Mgrs.getOSM2Mgr().yToLat(yOrigo - 100/scale);

        pixelScale = distanceTo(longitude1, latitude1, longitude2, latitude2);


    }

    /**
     * Great-circle distance in meters, returned as a float; identical points give 0. Example: two
     * points 1 degree apart in latitude give a hav of about 7.615e-5 and a distance of about
     * 111226 m.
     */
    public float distanceTo (double latitude1, double longitude1, double latitude2, double longitude2 ) { //Haversine formula used
        //mean earth radius in m
        double EARTH_RADIUS = 6372797.560856;

        //Convert lat and lon to radian
        double radLatThis = Math.toRadians(latitude1);
        double radLonThis = Math.toRadians(longitude1);
        double radLatOther = Math.toRadians(latitude2);
        double radLonOther = Math.toRadians(longitude2);

        //Getting radian differences
        double radLatDiff = radLatThis - radLatOther;
        double radLonDiff = radLonThis - radLonOther;

        //Calculating haversine formula and returns the distance between coordinates in meters
        double hav = Math.pow(Math.sin(radLatDiff / 2), 2) + Math.cos(radLatThis) * Math.cos(radLatOther)
                * Math.pow(Math.sin(radLonDiff / 2), 2);

        return (float) (EARTH_RADIUS * (2 * Math.asin(Math.sqrt(hav))));
    }

}
