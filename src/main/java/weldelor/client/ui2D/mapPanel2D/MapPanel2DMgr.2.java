package weldelor.client.ui2D.mapPanel2D;
import weldelor.client.ui.unit.UnitMgrClient;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerControlTabPanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorage;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorageControlSelectPanel;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.osm.c3osm.OSMTool;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferStrategy;

/**
 * Builds and owns the 2D map view: the map canvas, optional scroll bars, coordinate rulers on up
 * to four sides, corner fillers, the overview canvas and the layer control panels. It receives
 * mouse, wheel and key events from the map canvas.
 */
public class MapPanel2DMgr implements MouseListener, MouseWheelListener, MouseMotionListener, KeyListener
{
  private Environment systemObjects_Env;
  private Managers systemObjects_Mgrs;

  public boolean borderVisble = true;
  private int borderSize = 0;

  public UI2DMgr ui2DMgr;

  private int mapPosSize = 0;
  private int mapSizeX = 0;
  private int mapSizeY = 0;
  /**
   * Fixed Dyrk map: 36-pixel cells, 50 across and 60 down. These replace the main map's values
   * when the Dyrk module is active.
   */
  private int mapPosSizeDyrk = 36;
  private int mapSizeXDyrk = 50;
  private int mapSizeYDyrk = 60;

  public boolean mapCoordinatePanelVisibleNorth = false;
  public boolean mapCoordinatePanelVisibleEast = false;
  public boolean mapCoordinatePanelVisibleSouth = false;
  public boolean mapCoordinatePanelVisibleWest = false;
  /**
   * Vertical (Y) rulers are 30 pixels wide and horizontal (X) rulers are 42 pixels high. The text
   * offsets are passed to the rulers unchanged.
   */
  private int mapCoordinatePanelYWidth = 30;
  private int mapCoordinatePanelYTextPosX = 5;
  private int mapCoordinatePanelYTextPosY = -6;
  private int mapCoordinatePanelXHeight = 42;
  private int mapCoordinatePanelXTextPosX = -12;
  private int mapCoordinatePanelXTextPosY = 12;
  private Font mapCoordinatePanelFont = new Font("Dialog", Font.PLAIN, 12);
  private Dimension mapSizeBit;

  private boolean dyrk = true;

  public boolean useDYRKMapLayerControlFrame = true;
  /**
   * Negative values are taken as absolute values when the panel is laid out, so this places the
   * panel at (345, 0).
   */
  public Point mapLayerStorageControlSelectPanelLocation = new Point(-345, 0);
  public Dimension mapLayerStorageControlSelectPanelSize = new Dimension(330, 350);

  public boolean useDYRKMapControlPanel = true;
  /**
   * As above, this becomes (345, 0) with size 335 by 800 at layout.
   */
  public Point mapLayerControlTabPanelLocation = new Point(-345, 0);
  public Dimension mapLayerControlTabPanelSize = new Dimension(335, 800);

  public MapOverviewCanvas mapOverviewCanvas;
  private BufferStrategy mapOverviewCanvasBufferStrategy;
  public boolean useMapOverviewCanvas = false;
  public Dimension mapOverviewCanvasSize = new Dimension(320, 384);

  public MapCanvas mapCanvas;

  private MapScrollBarX mapScrollBarX;
  private MapScrollBarY mapScrollBarY;

  public MapPosXCanvas mapPosCanvasNorth;
  public MapPosXCanvas mapPosCanvasSouth;
  public MapPosYCanvas mapPosCanvasEast;
  public MapPosYCanvas mapPosCanvasWest;
  
  public HexagonMapPosXCanvas hexagonMapPosCanvasNorth;
  public HexagonMapPosXCanvas hexagonMapPosCanvasSouth;
  public HexagonMapPosYCanvas hexagonMapPosCanvasEast;
  public HexagonMapPosYCanvas hexagonMapPosCanvasWest;

  private BufferStrategy mapCanvasBufferStrategy;
  private BufferStrategy mapPosCanvasNorthBufferStrategy;
  private BufferStrategy mapPosCanvasSouthBufferStrategy;
  private BufferStrategy mapPosCanvasEastBufferStrategy;
  private BufferStrategy mapPosCanvasWestBufferStrategy;

  /**
   * Total thickness of the visible rulers on each axis. Both values start at 0 and are only added
   * to while rulers are built.
   */
  private int mapCoordinatePanelEastWestWidth = 0;
  private int mapCoordinatePanelNorthSouthHeight = 0;

  /**
   * Top-left corner of the map canvas inside the main pane. It is final only after the border and
   * rulers have been added.
   */
  private int mapCanvasPosX1 = 0;
  private int mapCanvasPosY1 = 0;

  private Panel cornerPanelNW = null;
  private Panel cornerPanelNE = null;
  private Panel cornerPanelSW = null;
  private Panel cornerPanelSE = null;

  private Color mapCoordinatePanelColorBackground = new Color(200, 200, 200);
  private Color mapCoordinatePanelColorForeground = new Color(255, 255, 255);

  private UI2DEnv ui2DEnv;
  private SessionData sessionData;
  private SessionDataMgr sessionDataMgr;
  
  public MapLayerStorageControlSelectPanel mapLayerStorageControlSelectPanel;
  /**
   * Set only when useDYRKMapControlPanel is true, and stays null otherwise.
   */
  public MapLayerControlTabPanel mapLayerControlTabPanel;
  
  private UnitMgrClient unitClientControl;

  private MapPreparedness mapPreparedness;

  private MapLayerStorage mapLayerStorage;

  public OSMTool osmTool;

  /**
   * Builds the whole map layout in one pass. Order matters: sizes first, then panels, then rulers
   * and corners that depend on the canvas position, then layout, then buffer strategies, then
   * layers.
   */
  public void layoutMake()
  {
    // These checks only print a message. Execution continues after them.
    if (sessionData == null)
      System.out.println("Error: Client parseMessageCreateSessionMgr sessionData == null");
    if (sessionData.getLocationMgr() == null)
      System.out.println("Error: Client parseMessageCreateSessionMgr sessionData.getLocationMgr() == null");
    if (ui2DMgr == null)
      System.out.println("Error: Client parseMessageCreateSessionMgr ui2DMgr == null");

    mapPosSize = systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize();
    mapSizeX = systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width;
    mapSizeY = systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height;
    // The Dyrk module ignores the main map's dimensions and uses the fixed cell size and cell
    // counts from the Dyrk fields.
    if (sessionData.getModuleData().useModuleDyrk)
    {
      mapPosSize = mapPosSizeDyrk;
      mapSizeX = mapSizeXDyrk;
      mapSizeY = mapSizeYDyrk;
    }
    // Pixel extent of the whole map. With the Dyrk values this is 50 * 36 = 1800 by 60 * 36 =
    // 2160.
    mapSizeBit = new Dimension(mapSizeX * mapPosSize, mapSizeY * mapPosSize);

    // Runs before any of the layout flags and sizes below are read.
    parseConfigUI();
    sessionData.getLocationMgr().setMapPanel2DMgr(ui2DMgr.getMapPanel2DMgr());

    // Start of the map canvas origin. The border and the north and west rulers add to it below,
    // and the east and south corners are placed from its final value.
    mapCanvasPosX1 = ui2DMgr.panelAreaSizeWest;
    mapCanvasPosY1 = ui2DMgr.panelAreaSizeNorth;

    mapLayerStorage = new MapLayerStorage();

    if (useDYRKMapControlPanel)
    {
      mapLayerControlTabPanel = new MapLayerControlTabPanel();
      mapLayerControlTabPanel.setEnv(systemObjects_Env);
      mapLayerControlTabPanel.setManagers(systemObjects_Mgrs);
      mapLayerControlTabPanel.setRoleIDNr(roleIDNr);
      mapLayerControlTabPanel.setUI2DEnv(ui2DEnv);
      mapLayerControlTabPanel.setUI2DMgr(ui2DMgr);
      mapLayerControlTabPanel.setSessionData(sessionData);
      mapLayerControlTabPanel.setSessionDataMgr(sessionDataMgr);
      mapLayerControlTabPanel.setMapLayerStorage(mapLayerStorage);
      mapLayerControlTabPanel.setMapPreparedness(mapPreparedness);
      mapLayerControlTabPanel.setOSMTool(osmTool);

      mapLayerControlTabPanel.doInit();

      // Negative configured coordinates and sizes are used as their absolute value. The default
      // location (-345, 0) becomes (345, 0).
      int x, y, sizeX, sizeY;
      x = mapLayerControlTabPanelLocation.x;
      y = mapLayerControlTabPanelLocation.y;
      if (x < 0)
        x = -x;
      if (y < 0)
        y = -y;
      sizeX = mapLayerControlTabPanelSize.width;
      sizeY = mapLayerControlTabPanelSize.height;
      if (sizeX < 0)
        sizeX = -sizeX;
      if (sizeY < 0)
        sizeY = -sizeY;

      mapLayerControlTabPanel.setBounds(x, y, sizeX, sizeY);

      // The tab panel is added to the frame before any map canvas.
      ui2DMgr.addPanel(mapLayerControlTabPanel, "MapLayerControlTab");
    }

    // The select panel is hosted as a tab inside the tab panel, so it is built only when that
    // panel exists.
    if (mapLayerControlTabPanel != null)
    {
      if (useDYRKMapLayerControlFrame)
      {
        mapLayerStorageControlSelectPanel = new MapLayerStorageControlSelectPanel();
        mapLayerStorageControlSelectPanel.systemObjects_SetEnv(systemObjects_Env);
        mapLayerStorageControlSelectPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        mapLayerStorageControlSelectPanel.setMapLayerStorage(mapLayerStorage);
        mapLayerStorageControlSelectPanel.doInit();

        int x, y, sizeX, sizeY;
        x = mapLayerStorageControlSelectPanelLocation.x;
        y = mapLayerStorageControlSelectPanelLocation.y;
        if (x < 0)
          x = -x;
        if (y < 0)
          y = -y;
        sizeX = mapLayerStorageControlSelectPanelSize.width;
        sizeY = mapLayerStorageControlSelectPanelSize.height;
        if (sizeX < 0)
          sizeX = -sizeX;
        if (sizeY < 0)
          sizeY = -sizeY;

        mapLayerStorageControlSelectPanel.setBounds(x, y, sizeX, sizeY);

        mapLayerControlTabPanel.addPanel(MapLayerStorageControlSelectPanel.idName, "KartLager Egenskaper", mapLayerStorageControlSelectPanel, "Kart Lager Egenskaper", null);
      }
    }

    // Scroll bars exist only when the main map uses them. Every later read of mapScrollBarX or
    // mapScrollBarY sits behind the same test and must stay there.
    if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
    {
      mapScrollBarX = new MapScrollBarX();
      mapScrollBarY = new MapScrollBarY();

      ui2DMgr.addPanel(mapScrollBarX, "MapScrollBarX");
      ui2DMgr.addPanel(mapScrollBarY, "MapScrollBarY");

      // With the OSM2 module, the scroll bars are added but disabled, so they take up space
      // without scrolling.
      if (sessionData.getModuleData().useModuleOSM2)
      {
        mapScrollBarX.setEnabled(false);
        mapScrollBarY.setEnabled(false);
      }
    }
    mapCanvas = new MapCanvas();
    Dimension size;
    // Canvas size is the main pane minus the side panel areas and one ruler thickness on each
    // axis, plus the scroll bar when used. Only one ruler is subtracted even if both opposite
    // rulers are visible. For example, pane width 1200, west 200, east 0, no scroll bar: 1200 - 30
    // - 200 - 0 = 970.
    if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
      size = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - mapCoordinatePanelYWidth - ui2DMgr.panelAreaSizeWest - ui2DMgr.panelAreaSizeEast,
        ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - mapCoordinatePanelXHeight - ui2DMgr.panelAreaSizeNorth - ui2DMgr.panelAreaSizeSouth);
    else
      size = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapCoordinatePanelYWidth - ui2DMgr.panelAreaSizeWest - ui2DMgr.panelAreaSizeEast,
        ui2DMgr.getFrameMainPaneSize().height - mapCoordinatePanelXHeight - ui2DMgr.panelAreaSizeNorth - ui2DMgr.panelAreaSizeSouth);
    mapCanvas.setSize(size);
    mapCanvas.setPreferredSize(size);
    // This manager is the canvas's only registered listener for keys, mouse, wheel and motion.
    mapCanvas.addKeyListener(this);
    mapCanvas.addMouseListener(this);
    mapCanvas.addMouseWheelListener(this);
    mapCanvas.addMouseMotionListener(this);
    ui2DMgr.addPanel(mapCanvas, "MapCanvas");

    ui2DMgr.setUnitClientControl(unitClientControl);

    mapOverviewCanvas = new MapOverviewCanvas();
    // Fixed size of 320 by 384, independent of the main pane size.
    mapOverviewCanvas.setSize(mapOverviewCanvasSize);
    mapOverviewCanvas.setPreferredSize(mapOverviewCanvasSize);
    ui2DMgr.addPanel(mapOverviewCanvas, "MapOverviewCanvas");

    // The border shifts the canvas origin by 11 pixels on both axes. Corner panels on the north
    // and west edges are placed at this offset.
    if (borderVisble)
    {
      borderSize = 11;
      mapCanvasPosX1 += borderSize;
      mapCanvasPosY1 += borderSize;
    }

    // Grid type 1: square grid
    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 1)
    {
      // North
      if (mapCoordinatePanelVisibleNorth)
      {
        // Only the north and west rulers move the canvas origin. South and east rulers sit after
        // the canvas and leave it in place.
        mapCanvasPosY1 += mapCoordinatePanelXHeight;
        mapCoordinatePanelNorthSouthHeight += mapCoordinatePanelXHeight;
        mapPosCanvasNorth = new MapPosXCanvas();
        mapPosCanvasNorth.systemObjects_SetEnv(systemObjects_Env);
        if (dyrk)
        {
          mapPosCanvasNorth.setMapPosSize(mapPosSize);
          mapPosCanvasNorth.setMapSize(mapSizeX, mapSizeY);
        }
        else
        {
          mapPosCanvasNorth.setMapPosSize(mapPosSize);
          mapPosCanvasNorth.setMapSize(mapSizeX, mapSizeY);
        }
        mapPosCanvasNorth.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
        int with = mapCoordinatePanelYWidth;
        if (mapCoordinatePanelVisibleSouth)
          with += mapCoordinatePanelYWidth;
        Dimension mapPosXCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - with, mapCoordinatePanelXHeight);
        else
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - with, mapCoordinatePanelXHeight);
        mapPosCanvasNorth.setPanelSize(mapPosXCanvasSize);
        // Ruler colours and font are set only when no look and feel is in use. Otherwise the look
        // and feel decides them.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          mapPosCanvasNorth.setColorBackground(mapCoordinatePanelColorBackground);
          mapPosCanvasNorth.setColorForeground(mapCoordinatePanelColorForeground);
          mapPosCanvasNorth.setFont(mapCoordinatePanelFont);
        }
        mapPosCanvasNorth.setCanvasHeight(mapCoordinatePanelXHeight);
        mapPosCanvasNorth.setTextPosX(mapCoordinatePanelXTextPosX);
        mapPosCanvasNorth.setTextPosY(mapCoordinatePanelXTextPosY);
        mapPosCanvasNorth.doInit();
        ui2DMgr.addPanel(mapPosCanvasNorth, "MapPosCanvasNorth");
      }
      // South
      if (mapCoordinatePanelVisibleSouth)
      {
        // Running total of ruler thickness. With both north and south visible it reaches 84.
        mapCoordinatePanelNorthSouthHeight += mapCoordinatePanelXHeight;
        mapPosCanvasSouth = new MapPosXCanvas();
        mapPosCanvasSouth.systemObjects_SetEnv(systemObjects_Env);
        mapPosCanvasSouth.setMapPosSize(mapPosSize);
        mapPosCanvasSouth.setMapSize(mapSizeX, mapSizeY);
        mapPosCanvasSouth.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
        int with = mapCoordinatePanelYWidth;
        if (mapCoordinatePanelVisibleNorth)
          with += mapCoordinatePanelYWidth;
        Dimension mapPosXCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - with, mapCoordinatePanelXHeight);
        else
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - with, mapCoordinatePanelXHeight);
        mapPosCanvasSouth.setPanelSize(mapPosXCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          mapPosCanvasSouth.setColorBackground(mapCoordinatePanelColorBackground);
          mapPosCanvasSouth.setColorForeground(mapCoordinatePanelColorForeground);
          mapPosCanvasSouth.setFont(mapCoordinatePanelFont);
        }
        mapPosCanvasSouth.setCanvasHeight(mapCoordinatePanelXHeight);
        mapPosCanvasSouth.setTextPosX(mapCoordinatePanelXTextPosX);
        mapPosCanvasSouth.setTextPosY(mapCoordinatePanelXTextPosY);
        mapPosCanvasSouth.doInit();
        ui2DMgr.addPanel(mapPosCanvasSouth, "MapPosCanvasSouth");
      }

      // East
      if (mapCoordinatePanelVisibleEast)
      {
        // Running total of ruler thickness. With both east and west visible it reaches 60.
        mapCoordinatePanelEastWestWidth += mapCoordinatePanelYWidth;
        mapPosCanvasEast = new MapPosYCanvas();
        mapPosCanvasEast.systemObjects_SetEnv(systemObjects_Env);
        mapPosCanvasEast.setMapPosSize(mapPosSize);
        mapPosCanvasEast.setMapSize(mapSizeX, mapSizeY);
        int height = mapCoordinatePanelXHeight;
        if (mapCoordinatePanelVisibleWest)
          height += mapCoordinatePanelXHeight;
        Dimension mapPosYCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - height);
        else
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - height);
        mapPosCanvasEast.setPanelSize(mapPosYCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          mapPosCanvasEast.setColorBackground(mapCoordinatePanelColorBackground);
          mapPosCanvasEast.setColorForeground(mapCoordinatePanelColorForeground);
          mapPosCanvasEast.setFont(mapCoordinatePanelFont);
        }
        mapPosCanvasEast.setCanvasWidth(mapCoordinatePanelYWidth);
        mapPosCanvasEast.setTextPosX(mapCoordinatePanelYTextPosX);
        mapPosCanvasEast.setTextPosY(mapCoordinatePanelYTextPosY);
        // Only the vertical rulers receive the map's zero corner position.
        mapPosCanvasEast.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
        mapPosCanvasEast.doInit();
        ui2DMgr.addPanel(mapPosCanvasEast, "MapPosCanvasEast");
      }
      // West
      if (mapCoordinatePanelVisibleWest)
      {
        mapCanvasPosX1 += mapCoordinatePanelYWidth;
        mapCoordinatePanelEastWestWidth += mapCoordinatePanelYWidth;
        mapPosCanvasWest = new MapPosYCanvas();
        mapPosCanvasWest.systemObjects_SetEnv(systemObjects_Env);
        mapPosCanvasWest.setMapPosSize(mapPosSize);
        mapPosCanvasWest.setMapSize(mapSizeX, mapSizeY);
        int height = mapCoordinatePanelXHeight;
        if (mapCoordinatePanelVisibleEast)
          height += mapCoordinatePanelXHeight;
        Dimension mapPosYCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - height);
        else
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - height);
        mapPosCanvasWest.setPanelSize(mapPosYCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          mapPosCanvasWest.setColorBackground(mapCoordinatePanelColorBackground);
          mapPosCanvasWest.setColorForeground(mapCoordinatePanelColorForeground);
          mapPosCanvasWest.setFont(mapCoordinatePanelFont);
        }
        mapPosCanvasWest.setCanvasWidth(mapCoordinatePanelYWidth);
        mapPosCanvasWest.setTextPosX(mapCoordinatePanelYTextPosX);
        mapPosCanvasWest.setTextPosY(mapCoordinatePanelYTextPosY);
        mapPosCanvasWest.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
        mapPosCanvasWest.doInit();
        ui2DMgr.addPanel(mapPosCanvasWest, "MapPosCanvasWest");
      }
    }
    systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridLineBoldColor();

    // Grid type 2: hexagon grid
    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 2)
    {
      // North
      if (mapCoordinatePanelVisibleNorth)
      {
        // The hexagon rulers follow the same origin and thickness rules as the square grid rulers.
        mapCanvasPosY1 += mapCoordinatePanelXHeight;
        mapCoordinatePanelNorthSouthHeight += mapCoordinatePanelXHeight;
        hexagonMapPosCanvasNorth = new HexagonMapPosXCanvas();
        if (dyrk)
        {
          hexagonMapPosCanvasNorth.setMapPosSize(mapPosSize);
          hexagonMapPosCanvasNorth.setMapSize(mapSizeX, mapSizeY);
        }
        else
        {
          hexagonMapPosCanvasNorth.setMapPosSize(mapPosSize);
          hexagonMapPosCanvasNorth.setMapSize(mapSizeX, mapSizeY);
        }
        hexagonMapPosCanvasNorth.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
        int with = mapCoordinatePanelYWidth;
        if (mapCoordinatePanelVisibleSouth)
          with += mapCoordinatePanelYWidth;
        Dimension mapPosXCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - with, mapCoordinatePanelXHeight);
        else
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - with, mapCoordinatePanelXHeight);
        hexagonMapPosCanvasNorth.setPanelSize(mapPosXCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          hexagonMapPosCanvasNorth.setColorBackground(mapCoordinatePanelColorBackground);
          hexagonMapPosCanvasNorth.setColorForeground(mapCoordinatePanelColorForeground);
          hexagonMapPosCanvasNorth.setFont(mapCoordinatePanelFont);
        }
        hexagonMapPosCanvasNorth.setCanvasHeight(mapCoordinatePanelXHeight);
        hexagonMapPosCanvasNorth.setTextPosX(mapCoordinatePanelXTextPosX);
        hexagonMapPosCanvasNorth.setTextPosY(mapCoordinatePanelXTextPosY);
        hexagonMapPosCanvasNorth.doInit();
        ui2DMgr.addPanel(hexagonMapPosCanvasNorth, "HexagonMapPosCanvasNorth");
      }
      // South
      if (mapCoordinatePanelVisibleSouth)
      {
        mapCoordinatePanelNorthSouthHeight += mapCoordinatePanelXHeight;
        hexagonMapPosCanvasSouth = new HexagonMapPosXCanvas();
        hexagonMapPosCanvasSouth.setMapPosSize(mapPosSize);
        hexagonMapPosCanvasSouth.setMapSize(mapSizeX, mapSizeY);
        hexagonMapPosCanvasSouth.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
        int with = mapCoordinatePanelYWidth;
        if (mapCoordinatePanelVisibleNorth)
          with += mapCoordinatePanelYWidth;
        Dimension mapPosXCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - mapScrollBarY.getSize().width - with, mapCoordinatePanelXHeight);
        else
          mapPosXCanvasSize = new Dimension(ui2DMgr.getFrameMainPaneSize().width - with, mapCoordinatePanelXHeight);
        hexagonMapPosCanvasSouth.setPanelSize(mapPosXCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          hexagonMapPosCanvasSouth.setColorBackground(mapCoordinatePanelColorBackground);
          hexagonMapPosCanvasSouth.setColorForeground(mapCoordinatePanelColorForeground);
          hexagonMapPosCanvasSouth.setFont(mapCoordinatePanelFont);
        }
        hexagonMapPosCanvasSouth.setCanvasHeight(mapCoordinatePanelXHeight);
        hexagonMapPosCanvasSouth.setTextPosX(mapCoordinatePanelXTextPosX);
        hexagonMapPosCanvasSouth.setTextPosY(mapCoordinatePanelXTextPosY);
        hexagonMapPosCanvasSouth.doInit();
        ui2DMgr.addPanel(hexagonMapPosCanvasSouth, "HexagonMapPosCanvasSouth");
      }

      // East
      if (mapCoordinatePanelVisibleEast)
      {
        mapCoordinatePanelEastWestWidth += mapCoordinatePanelYWidth;
        hexagonMapPosCanvasEast = new HexagonMapPosYCanvas();
        hexagonMapPosCanvasEast.setMapPosSize(mapPosSize);
        hexagonMapPosCanvasEast.setMapSize(mapSizeX, mapSizeY);
        int height = mapCoordinatePanelXHeight;
        if (mapCoordinatePanelVisibleWest)
          height += mapCoordinatePanelXHeight;
        Dimension mapPosYCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - height);
        else
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - height);
        hexagonMapPosCanvasEast.setPanelSize(mapPosYCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          hexagonMapPosCanvasEast.setColorBackground(mapCoordinatePanelColorBackground);
          hexagonMapPosCanvasEast.setColorForeground(mapCoordinatePanelColorForeground);
          hexagonMapPosCanvasEast.setFont(mapCoordinatePanelFont);
        }
        hexagonMapPosCanvasEast.setCanvasWidth(mapCoordinatePanelYWidth);
        hexagonMapPosCanvasEast.setTextPosX(mapCoordinatePanelYTextPosX);
        hexagonMapPosCanvasEast.setTextPosY(mapCoordinatePanelYTextPosY);
        hexagonMapPosCanvasEast.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
        hexagonMapPosCanvasEast.doInit();
        ui2DMgr.addPanel(hexagonMapPosCanvasEast, "HexagonMapPosCanvasEast");
      }
      // West
      if (mapCoordinatePanelVisibleWest)
      {
        mapCanvasPosX1 += mapCoordinatePanelYWidth;
        mapCoordinatePanelEastWestWidth += mapCoordinatePanelYWidth;
        hexagonMapPosCanvasWest = new HexagonMapPosYCanvas();
        hexagonMapPosCanvasWest.setMapPosSize(mapPosSize);
        hexagonMapPosCanvasWest.setMapSize(mapSizeX, mapSizeY);
        int height = mapCoordinatePanelXHeight;
        if (mapCoordinatePanelVisibleEast)
          height += mapCoordinatePanelXHeight;
        Dimension mapPosYCanvasSize;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - mapScrollBarX.getSize().height - height);
        else
          mapPosYCanvasSize = new Dimension(mapCoordinatePanelYWidth, ui2DMgr.getFrameMainPaneSize().height - height);
        hexagonMapPosCanvasWest.setPanelSize(mapPosYCanvasSize);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          hexagonMapPosCanvasWest.setColorBackground(mapCoordinatePanelColorBackground);
          hexagonMapPosCanvasWest.setColorForeground(mapCoordinatePanelColorForeground);
          hexagonMapPosCanvasWest.setFont(mapCoordinatePanelFont);
        }
        hexagonMapPosCanvasWest.setCanvasWidth(mapCoordinatePanelYWidth);
        hexagonMapPosCanvasWest.setTextPosX(mapCoordinatePanelYTextPosX);
        hexagonMapPosCanvasWest.setTextPosY(mapCoordinatePanelYTextPosY);
        hexagonMapPosCanvasWest.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
        hexagonMapPosCanvasWest.doInit();
        ui2DMgr.addPanel(hexagonMapPosCanvasWest, "HexagonMapPosCanvasWest");
      }
    }

    if (mapCoordinatePanelVisibleNorth && mapCoordinatePanelVisibleWest)
    {
      cornerPanelNW = new Panel();
      Dimension CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight);
      cornerPanelNW.setSize(CornerPanelSize);
      cornerPanelNW.setPreferredSize(CornerPanelSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      {
        cornerPanelNW.setBackground(mapCoordinatePanelColorBackground);
        cornerPanelNW.setForeground(mapCoordinatePanelColorForeground);
      }
      // The corner fills the gap where the north and west rulers meet.
      cornerPanelNW.setLocation(borderSize, borderSize);
      // This second setBackground replaces the ruler colour set just above, so without look and
      // feel the corner shows the main background colour.
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        cornerPanelNW.setBackground(ui2DEnv.colorMainBackground);
      ui2DMgr.addPanel(cornerPanelNW, "MapCornerNW");
    }

    if (mapCoordinatePanelVisibleNorth && mapCoordinatePanelVisibleEast)
    {
      cornerPanelNE = new Panel();
      Dimension CornerPanelSize;
      // With scroll bars, the corner widens by the vertical bar's preferred width, so it also
      // covers the area above that bar.
      if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth + mapScrollBarY.getPreferredSize().width, mapCoordinatePanelXHeight);
      else
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight);
      cornerPanelNE.setSize(CornerPanelSize);
      cornerPanelNE.setPreferredSize(CornerPanelSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      {
        cornerPanelNE.setBackground(mapCoordinatePanelColorBackground);
        cornerPanelNE.setForeground(mapCoordinatePanelColorForeground);
      }
      // The corner's x depends on mapCanvasPosX1, which the border and west ruler steps have
      // already moved, and on the canvas size set earlier. Those steps must run first. For
      // example, west area 200, border 11, west ruler 30 and canvas width 970 give x = 1211.
      int CornerPanelNELocationX = mapCanvasPosX1 + mapCanvas.getSize().width;
      cornerPanelNE.setLocation(CornerPanelNELocationX, borderSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        cornerPanelNE.setBackground(ui2DEnv.colorMainBackground);
      ui2DMgr.addPanel(cornerPanelNE, "MapCornerNE");
    }

    if (mapCoordinatePanelVisibleSouth && mapCoordinatePanelVisibleWest)
    {
      cornerPanelSW = new Panel();
      Dimension CornerPanelSize;
      // With scroll bars, the corner grows by the horizontal bar's preferred height, so it also
      // covers the area beside that bar.
      if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight + mapScrollBarX.getPreferredSize().height);
      else
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight);
      cornerPanelSW.setSize(CornerPanelSize);
      cornerPanelSW.setPreferredSize(CornerPanelSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      {
        cornerPanelSW.setBackground(mapCoordinatePanelColorBackground);
        cornerPanelSW.setForeground(mapCoordinatePanelColorForeground);
      }
      // The corner's y is the final canvas origin plus the canvas height, so the north ruler must
      // already have shifted mapCanvasPosY1.
      int CornerPanelSWLocationY = mapCanvasPosY1 + mapCanvas.getSize().height;
      cornerPanelSW.setLocation(borderSize, CornerPanelSWLocationY);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        cornerPanelSW.setBackground(ui2DEnv.colorMainBackground);
      ui2DMgr.addPanel(cornerPanelSW, "MapCornerSW");
    }

    if (mapCoordinatePanelVisibleSouth && mapCoordinatePanelVisibleEast)
    {
      cornerPanelSE = new Panel();
      Dimension CornerPanelSize;
      // With scroll bars, the corner covers both scroll bar thicknesses, filling the square where
      // the two bars meet.
      if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth + mapScrollBarY.getPreferredSize().width, mapCoordinatePanelXHeight + mapScrollBarX.getPreferredSize().height);
      else
        CornerPanelSize = new Dimension(mapCoordinatePanelYWidth, mapCoordinatePanelXHeight);
      cornerPanelSE.setSize(CornerPanelSize);
      cornerPanelSE.setPreferredSize(CornerPanelSize);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      {
        cornerPanelSE.setBackground(mapCoordinatePanelColorBackground);
        cornerPanelSE.setForeground(mapCoordinatePanelColorForeground);
      }
      int CornerPanelSELocationX = mapCanvasPosX1 + mapCanvas.getSize().width;
      int CornerPanelSELocationY = mapCanvasPosY1 + mapCanvas.getSize().height;
      cornerPanelSE.setLocation(CornerPanelSELocationX, CornerPanelSELocationY);
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        cornerPanelSE.setBackground(ui2DEnv.colorMainBackground);
      ui2DMgr.addPanel(cornerPanelSE, "MapCornerSE");
    }

    // Ruler background images are drawn only after all rulers and corners are built, and before
    // the final layout pass.
    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 1)
    {
      if (mapCoordinatePanelVisibleNorth)
      {
        mapPosCanvasNorth.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleSouth)
      {
        mapPosCanvasSouth.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleEast)
      {
        mapPosCanvasEast.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleWest)
      {
        mapPosCanvasWest.drawBackGroundImage();
      }
    }

    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 2)
    {
      if (mapCoordinatePanelVisibleNorth)
      {
        hexagonMapPosCanvasNorth.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleSouth)
      {
        hexagonMapPosCanvasSouth.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleEast)
      {
        hexagonMapPosCanvasEast.drawBackGroundImage();
      }
      if (mapCoordinatePanelVisibleWest)
      {
        hexagonMapPosCanvasWest.drawBackGroundImage();
      }
    }
    // Positions every panel for the current main pane size. This must come before the buffer
    // strategies are created.
    layoutPanels(ui2DMgr.getFrameMainPaneSize().width, ui2DMgr.getFrameMainPaneSize().height);

    // Canvas.createBufferStrategy requires a displayable component, so buffers are created only
    // after every canvas has been added and laid out. Each strategy has two buffers, so frames are
    // drawn off screen and then shown.
    mapCanvas.createBufferStrategy(2);
    // Kept so that drawing code can reuse the strategy without asking the canvas each frame.
    mapCanvasBufferStrategy = mapCanvas.getBufferStrategy();

    // The overview canvas is always added, but it gets a buffer strategy only when
    // useMapOverviewCanvas is set.
    if (useMapOverviewCanvas)
    {
      mapOverviewCanvas.createBufferStrategy(2);
      mapOverviewCanvasBufferStrategy = mapOverviewCanvas.getBufferStrategy();
    }
    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 1)
    {
      if (mapCoordinatePanelVisibleSouth)
      {
        mapPosCanvasSouth.createBufferStrategy(2);
        mapPosCanvasSouthBufferStrategy = mapPosCanvasSouth.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleNorth)
      {
        mapPosCanvasNorth.createBufferStrategy(2);
        mapPosCanvasNorthBufferStrategy = mapPosCanvasNorth.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleEast)
      {
        mapPosCanvasEast.createBufferStrategy(2);
        mapPosCanvasEastBufferStrategy = mapPosCanvasEast.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleWest)
      {
        mapPosCanvasWest.createBufferStrategy(2);
        mapPosCanvasWestBufferStrategy = mapPosCanvasWest.getBufferStrategy();
      }
    }

    if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 2)
    {
      // Hexagon rulers store their strategies in the same fields as the square rulers. This works
      // because one map has only one grid type.
      if (mapCoordinatePanelVisibleSouth)
      {
        hexagonMapPosCanvasSouth.createBufferStrategy(2);
        mapPosCanvasSouthBufferStrategy = hexagonMapPosCanvasSouth.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleNorth)
      {
        hexagonMapPosCanvasNorth.createBufferStrategy(2);
        mapPosCanvasNorthBufferStrategy = hexagonMapPosCanvasNorth.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleEast)
      {
        hexagonMapPosCanvasEast.createBufferStrategy(2);
        mapPosCanvasEastBufferStrategy = hexagonMapPosCanvasEast.getBufferStrategy();
      }
      if (mapCoordinatePanelVisibleWest)
      {
        hexagonMapPosCanvasWest.createBufferStrategy(2);
        mapPosCanvasWestBufferStrategy = hexagonMapPosCanvasWest.getBufferStrategy();
      }
    }

    // Map layers are initialised last, once every canvas has its buffer strategy.
    initMapLayers();
  }

  /**
   * Starts at -1. This is the value passed to setRoleIDNr unless it is changed before layoutMake
   * runs.
   */
  private Integer roleIDNr = new Integer(-1);

}
