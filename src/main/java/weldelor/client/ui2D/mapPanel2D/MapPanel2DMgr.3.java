package weldelor.client.ui2D.mapPanel2D;
import weldelor.client.ui2D.BasePanelsMgr;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerControlPanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerControlSelectPanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorage;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorageControlSelectPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.util.Hashtable;

/**
 * Manager for the 2D map area. It lays out the map canvas, coordinate tag canvases, scroll bars,
 * corner panels and overview canvas, and creates and orders map layers.
 */
public class MapPanel2DMgr implements MouseListener, MouseWheelListener, MouseMotionListener, KeyListener
	{
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	
	public UI2DMgr ui2DMgr;
	
	
	
	/*mapCoordinatePanels and mapPanels*/
	
	public boolean mapCoordinatePanelVisibleNorth = false;
	public boolean mapCoordinatePanelVisibleEast = false;
	public boolean mapCoordinatePanelVisibleSouth = false;
	public boolean mapCoordinatePanelVisibleWest = false;
	
	private int mapCoordinatePanelYWidth = 30; //pixels
	private int mapCoordinatePanelXHeight = 42; //pixels
	    
    private Dimension mapSizeBit;
    public boolean useDYRKMapLayerControlFrame = true;
    
    /**map overview image (mini map)*/
    public MapOverviewCanvas mapOverviewCanvas;
    public boolean useMapOverviewCanvas = false;
	/**
	 * Negative values are measured back from the right or bottom edge of the main pane. For
	 * example, x = -340 with a pane width of 1280 places the overview at x = 940.
	 */
	public Point mapOverviewCanvasLocation = new Point(-340, -394); //x/y = -/- -> bottom right, x/y = -/+ -> top right, x/y = +/- -> bottom left, x/y = +/+ -> top left
	public Dimension mapOverviewCanvasSize = new Dimension(320, 384);
	
	/**main map*/
	public MapCanvas mapCanvas;   
	
	private MapScrollBarX mapScrollBarX;
	private MapScrollBarY mapScrollBarY;
	
	/**map grid text tags x (horizontal)*/
	public MapPosXCanvas mapPosCanvasNorth;
	public MapPosXCanvas mapPosCanvasSouth;
	
	/**map grid text tags y (vertical)*/
	public MapPosYCanvas mapPosCanvasEast;
	public MapPosYCanvas mapPosCanvasWest;
	
	/**hexagon grid text tags x (horizontal)*/
    public HexagonMapPosXCanvas hexagonMapPosCanvasNorth;
	public HexagonMapPosXCanvas hexagonMapPosCanvasSouth;
	
	/**hexagon grid text tags y (vertical)*/
	public HexagonMapPosYCanvas hexagonMapPosCanvasEast;
	public HexagonMapPosYCanvas hexagonMapPosCanvasWest;
        
        private int mapCoordinatePanelEastWestWidth = 0; //pixels
	
	private int mapCoordinatePanelNorthSouthHeight = 0; //pixels

	private int mapCanvasPosX1 = 0;
	private int mapCanvasPosY1 = 0;
    	
	private Panel cornerPanelNW = null;
	private Panel cornerPanelNE = null;
	private Panel cornerPanelSW = null;
	private Panel cornerPanelSE = null;
	
	private int borderSize = 0; //pixels
	
	private Hashtable configUIHT;
        
        private BasePanelsMgr basePanelsMgr;
        public MapLayerStorageControlSelectPanel mapLayerStorageControlSelectPanel;
	
	public void frameResized(Dimension contentPaneSize)
		{
		// The foot panel height is taken off the content pane height, so the map area ends above
		// the footer.
		layoutPanels(contentPaneSize.width, contentPaneSize.height - systemObjects_Env.getUIEnv().getMainFootPanel().getHeight());
		}
	
	/**
	 * Nothing is laid out while mapCanvas is null. Any exception is printed and stops the layout
	 * part way, so components placed so far keep their new bounds.
	 */
	public void layoutPanels(int panelSizeX /*getFrameSizeX*/, int panelSizeY /*getFrameSizeY - footpanelsize*/)
		{
		try
			{
			if (mapCanvas != null)
				{
				int mapCanvasWidth;
				int mapCanvasHeight;
	
				if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
					// borderSize is subtracted twice, once for each side, along with the vertical
					// scroll bar, the east/west tag panels and the side areas of ui2DMgr.
					mapCanvasWidth = panelSizeX - borderSize - borderSize - mapScrollBarY.getPreferredSize().width - mapCoordinatePanelEastWestWidth - ui2DMgr.panelAreaSizeWest - ui2DMgr.panelAreaSizeEast;
					mapCanvasHeight = panelSizeY - borderSize - borderSize - mapScrollBarX.getPreferredSize().height - mapCoordinatePanelNorthSouthHeight - ui2DMgr.panelAreaSizeNorth - ui2DMgr.panelAreaSizeSouth;
					}
				else
					{
					mapCanvasWidth = panelSizeX - borderSize - borderSize - mapCoordinatePanelEastWestWidth - ui2DMgr.panelAreaSizeWest - ui2DMgr.panelAreaSizeEast;
					mapCanvasHeight = panelSizeY - borderSize - borderSize - mapCoordinatePanelNorthSouthHeight - ui2DMgr.panelAreaSizeNorth - ui2DMgr.panelAreaSizeSouth;
					}
					
				// The canvas never grows past the map's pixel size. When the whole map width fits,
				// the horizontal scroll bar is hidden because there is nothing to scroll.
				if (mapCanvasWidth > systemObjects_Mgrs.getMapMgr().getMainMap().getPixelMapSizeX())
					{
					mapCanvasWidth = systemObjects_Mgrs.getMapMgr().getMainMap().getPixelMapSizeX();
					if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
						{
						mapScrollBarX.setVisible(false);
						}
					}
				else
					{
					if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
						{
						mapScrollBarX.setVisible(true);
						}
					}		
				if (mapCanvasHeight > systemObjects_Mgrs.getMapMgr().getMainMap().getPixelMapSizeY())
					{
					mapCanvasHeight = systemObjects_Mgrs.getMapMgr().getMainMap().getPixelMapSizeY();
					if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
						{
						mapScrollBarY.setVisible(false);
						}
					}
				else
					{
					if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
						{
						mapScrollBarY.setVisible(true);
						}
					}	
					
				if (mapCanvas != null) mapCanvas.setBounds(mapCanvasPosX1, mapCanvasPosY1, mapCanvasWidth, mapCanvasHeight);
				
				if (useMapOverviewCanvas)
					{
					int x = mapOverviewCanvasLocation.x;
					int y = mapOverviewCanvasLocation.y;
					// Resolves a negative offset against the current pane size. This is done on
					// every layout, so the overview keeps its distance from the right and bottom
					// edges when the frame is resized.
					if (x < 0) x = x + ui2DMgr.getFrameMainPaneSize().width;
					if (y < 0) y = y + ui2DMgr.getFrameMainPaneSize().height;
				        int sizeX = mapOverviewCanvasSize.width;
				        int sizeY = mapOverviewCanvasSize.height;
				        // A negative size stretches the overview to the pane edge, less that
				        // amount. For example, width -20, pane width 1280 and x 940 give 1280 - 20
				        // - 940 = 320.
				        if (sizeX < 0) sizeX = sizeX + ui2DMgr.getFrameMainPaneSize().width - x;
				        if (sizeY < 0) sizeY = sizeY + ui2DMgr.getFrameMainPaneSize().height - y;
					mapOverviewCanvas.setBounds(x, y, sizeX, sizeY);  
					}	

				// Grid type 1 uses the plain tag canvases and type 2 the hexagon ones. Any other
				// grid type places no tag canvases.
				if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 1) 
					{
					// Tag canvases follow the canvas size that was already clamped above, so they
					// must be placed after mapCanvas.setBounds.
					if (mapCoordinatePanelVisibleNorth) mapPosCanvasNorth.setBounds(mapCanvasPosX1, borderSize + ui2DMgr.panelAreaSizeNorth, mapCanvas.getSize().width, mapCoordinatePanelXHeight);
					if (mapCoordinatePanelVisibleSouth) mapPosCanvasSouth.setBounds(mapCanvasPosX1, mapCanvasPosY1 + mapCanvas.getSize().height, mapCanvas.getSize().width, mapCoordinatePanelXHeight);
					if (mapCoordinatePanelVisibleWest) mapPosCanvasWest.setBounds(borderSize + ui2DMgr.panelAreaSizeWest, mapCanvasPosY1, mapCoordinatePanelYWidth, mapCanvas.getSize().height);
					if (mapCoordinatePanelVisibleEast) mapPosCanvasEast.setBounds(mapCanvasPosX1 + mapCanvas.getSize().width, mapCanvasPosY1, mapCoordinatePanelYWidth, mapCanvas.getSize().height);
					}
				
				if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 2) 
					{
					if (mapCoordinatePanelVisibleNorth) hexagonMapPosCanvasNorth.setBounds(mapCanvasPosX1, borderSize + ui2DMgr.panelAreaSizeNorth, mapCanvas.getSize().width, mapCoordinatePanelXHeight);
					if (mapCoordinatePanelVisibleSouth) hexagonMapPosCanvasSouth.setBounds(mapCanvasPosX1, mapCanvasPosY1 + mapCanvas.getSize().height, mapCanvas.getSize().width, mapCoordinatePanelXHeight);
					if (mapCoordinatePanelVisibleWest) hexagonMapPosCanvasWest.setBounds(borderSize + ui2DMgr.panelAreaSizeWest, mapCanvasPosY1, mapCoordinatePanelYWidth, mapCanvas.getSize().height);
					if (mapCoordinatePanelVisibleEast) hexagonMapPosCanvasEast.setBounds(mapCanvasPosX1 + mapCanvas.getSize().width, mapCanvasPosY1, mapCoordinatePanelYWidth, mapCanvas.getSize().height);					
					}
				
				if (systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
					// The scroll bars sit directly below and to the right of the map canvas and
					// match its length.
					mapScrollBarX.setBounds(mapCanvasPosX1, mapCanvas.getSize().height + mapCoordinatePanelNorthSouthHeight + borderSize+ ui2DMgr.panelAreaSizeNorth, mapCanvas.getSize().width, mapScrollBarX.getPreferredSize().height);
					mapScrollBarY.setBounds(mapCanvas.getSize().width + mapCoordinatePanelEastWestWidth + borderSize + ui2DMgr.panelAreaSizeWest, mapCanvasPosY1, mapScrollBarY.getPreferredSize().width, mapCanvas.getSize().height);
					}
			
				// Corner panels fill the squares where the tag strips meet, at the corners of the
				// map canvas.
				if (cornerPanelNW != null) cornerPanelNW.setLocation(ui2DMgr.panelAreaSizeWest + borderSize, ui2DMgr.panelAreaSizeNorth + borderSize);
				if (cornerPanelNE != null)
					{
					int CornerPanelNELocationX = mapCanvasPosX1 + mapCanvas.getSize().width;
					cornerPanelNE.setLocation(CornerPanelNELocationX, ui2DMgr.panelAreaSizeNorth + borderSize);
					}
				if (cornerPanelSW != null)
					{
					int CornerPanelSWLocationY = mapCanvasPosY1 + mapCanvas.getSize().height;
					cornerPanelSW.setLocation(ui2DMgr.panelAreaSizeWest + borderSize, CornerPanelSWLocationY);
					}
				if (cornerPanelSE != null)
					{
					int CornerPanelSELocationX = mapCanvasPosX1 + mapCanvas.getSize().width;
					int CornerPanelSELocationY = mapCanvasPosY1 + mapCanvas.getSize().height;
					cornerPanelSE.setLocation(CornerPanelSELocationX, CornerPanelSELocationY);
					}
					
				ui2DMgr.getFrameMainPane().doLayout();
				ui2DMgr.getFrameMainPane().invalidate();
				ui2DMgr.getFrameMainPane().validate();
				ui2DMgr.getFrameMainPane().invalidate();
				ui2DMgr.getFrameMainPane().validate();
				ui2DMgr.getFrameMainPane().invalidate();
				ui2DMgr.getFrameMainPane().validate();
				}		
			}
		catch(Exception e){e.printStackTrace();}
		}
		
	public void syncNativeScreen()
		{
		ui2DMgr.getFrameMainPane().getToolkit().sync();
		}
	
	/**
	 * Offscreen image from the main pane. Under AWT this is null while the pane is not
	 * displayable.
	 */
	public Image createImage(int mapSizeX, int mapSizeY)
		{
		return ui2DMgr.getFrameMainPane().createImage(mapSizeX, mapSizeY);
		}

	public MapLayerStorage getMapLayerStorage() {return mapLayerStorage;}
	
	/* MapLayerStorage
	/----------------*/
	
	private MapLayerStorage mapLayerStorage;

//	the mapLayerStorage.lastSelectedLayerName need to be set !!

	private int nrOfTopLayersAdded = 0;
		
	/**
	 * The new layer becomes lastSelectedLayerName, and the layer panels and the mouse listener
	 * array are refreshed after every creation.
	 */
	public MapLayer createMapLayer(String IDName, String NameLong, MapLayerInterface mapLayerParent, boolean topLayer, boolean visibleOnOffGroup, boolean isMouseListener)
		{	
		MapLayer mapLayer = new MapLayer();
		mapLayer.setVisibleOnOffGroup(visibleOnOffGroup);
		mapLayer.setNameLong(NameLong);
		mapLayer.setIDName(IDName);
		mapLayer.setMapLayerParent(mapLayerParent);
		mapLayer.setIsMouseListener(isMouseListener);
		mapLayer.setParentComponent(this);
		mapLayer.setOffscreenImageSize(mapSizeBit);
		mapLayer.doInit();
		
		MapLayerControlPanel mapLayerControlPanel = new MapLayerControlPanel();
		mapLayerControlPanel.systemObjects_SetEnv(systemObjects_Env);
		mapLayerControlPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		
		mapLayerControlPanel.setMapPanel2DMgr(this);
                mapLayerControlPanel.setConfigUIHT(configUIHT);
                
		mapLayerControlPanel.setName(IDName);
		mapLayerControlPanel.setMapLayer(mapLayer);
		mapLayerControlPanel.doInit();
		mapLayer.setMapLayerControlPanel(mapLayerControlPanel);
		
		if (visibleOnOffGroup)
			{
			MapLayerControlSelectPanel mapLayerControlSelectPanel = new MapLayerControlSelectPanel();
			mapLayerControlSelectPanel.systemObjects_SetEnv(systemObjects_Env);
			mapLayerControlSelectPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			mapLayerControlSelectPanel.setMapPanel2DMgr(this);
			
			mapLayerControlSelectPanel.setConfigUIHT(configUIHT);
			
			mapLayerControlSelectPanel.setName(IDName);
			mapLayerControlSelectPanel.setMapLayer(mapLayer);
			mapLayerControlSelectPanel.doInit();
			mapLayer.setMapLayerControlSelectPanel(mapLayerControlSelectPanel);
			// Layers in an on/off visibility group start hidden.
			mapLayer.setVisible(false);
			}
		
		if (topLayer)
			{
			mapLayerStorage.add(mapLayer);
			nrOfTopLayersAdded ++;
			}
		else {mapLayerStorage.add(mapLayerStorage.size() - nrOfTopLayersAdded, mapLayer);}
		mapLayerStorage.lastSelectedLayerName = mapLayer.getIDName();
		
		if (basePanelsMgr.getMapLayerStorageControlPanelUse())
			{
			basePanelsMgr.getMapLayerStorageControlPanel().updateMapLayerList();
			}
		if (visibleOnOffGroup && useDYRKMapLayerControlFrame)
			{
			mapLayerStorageControlSelectPanel.updateMapLayerList();
			}
		
		createMapLayerIsMouseLisnerArray();
	
		return mapLayer;
		}

	public MapLayer getMapLayerWithName(String name) {return mapLayerStorage.getMapLayerWithIDName(name);}
	
	public void removeMapLayerWithName(String name) {mapLayerStorage.removeMapLayerWithIDName(name);}
	
	public void moveMapLayerUp(String name)
		{	
		int currentPos = mapLayerStorage.getMapLayerPos(name);
		// Only layers strictly between the first and last position move up. The last layer cannot
		// go higher.
		if (currentPos < mapLayerStorage.size() - 1 && currentPos > 0)
			{
			moveMapLayer(currentPos, currentPos + 1);
			}
		}
		
	public void moveMapLayerDown(String name)
		{
		int currentPos = mapLayerStorage.getMapLayerPos(name);
		// A layer at position 0 is already lowest and stays put.
		if (currentPos > 0)
			{
			moveMapLayer(currentPos, currentPos - 1);
			}
		}
	
	/**
	 * The layer is removed before it is reinserted, so toPos indexes the list after removal.
	 */
	private void moveMapLayer(int fromPos, int toPos)
		{
		MapLayer mapLayer = mapLayerStorage.getMapLayerAtPos(fromPos);
		mapLayerStorage.removeMapLayerAtPos(fromPos);
		mapLayerStorage.addMapLayerAtPos(toPos, mapLayer);
		}
		
	/**
	 * pos is not range checked here.
	 */
	public void moveMapLayerToPos(String name, int pos)
		{
		int currentPos = mapLayerStorage.getMapLayerPos(name);
		moveMapLayer(currentPos, pos);
		}

	public void updateVisibleLayerOnOffGroup(String visibleLayerName)
		{
		mapLayerStorage.updateVisibleLayerOnOffGroup(visibleLayerName);
		}
	
	public void updateLayersGraphic(){}
		
}
