package weldelor.client.ui2D.mapPanel2D;
import weldelor.client.ui.sessionControl.SessionControlMgr;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

/**
 * Manages the 2D map panel, reads its layout settings and merges the map layers into one image. It
 * is also the mouse, wheel, motion and key listener for the map.
 */
public class MapPanel2DMgr implements MouseListener, MouseWheelListener, MouseMotionListener, KeyListener
{
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	
	public UI2DMgr ui2DMgr;

	private int mapPosSize = 0;
	private int mapSizeX = 0;
	private int mapSizeY = 0;

	/**
	 * Which edges show a coordinate panel. parseConfigUI sets them from the "Map" layout entries
	 * IndexNorth, IndexEast, IndexSouth and IndexWest.
	 */
	public boolean mapCoordinatePanelVisibleNorth = false;
	public boolean mapCoordinatePanelVisibleEast  = false;
	public boolean mapCoordinatePanelVisibleSouth = false;
	public boolean mapCoordinatePanelVisibleWest  = false;
	/**
	 * Defaults; parseConfigUI replaces these sizes and text offsets with configured values.
	 */
	private int mapCoordinatePanelYWidth  = 30;
	private int mapCoordinatePanelYTextPosX = 5;
	private int mapCoordinatePanelYTextPosY = -6;
	private int mapCoordinatePanelXHeight  = 42;
	private int mapCoordinatePanelXTextPosX = -12;
	private int mapCoordinatePanelXTextPosY = 12;

	public boolean useMapOverviewCanvas = false;
	/**
	 * Defaults used until parseConfigUI reads the overview position and size from the layout
	 * configuration.
	 */
	public Point   mapOverviewCanvasLocation = new Point (-340, -394);
	public Dimension mapOverviewCanvasSize = new Dimension (320 , 384);

	public MapCanvas mapCanvas;
	
	private Color mapCoordinatePanelColorBackground = new Color (0xC8, 0xC8, 0xC8);
	private Color mapCoordinatePanelColorForeground = new Color (0xFF, 0xFF, 0xFF);

	/**
	 * -1 means no role; parseConfigUI tests for values above -1.
	 */
	private Integer roleIDNr = new Integer (-1);
	private UI2DEnv ui2DEnv;
	private SessionData sessionData;
	
	public SessionControlMgr sessionControlMgr;

	/**
	 * Grid size of the map in positions. getMapImage scales it by mapPosSize to get the image size
	 * in pixels.
	 */
	private Dimension mapSize = new Dimension (0,0);

	/** Storage of the map layers drawn onto the map
	 */
	private MapLayerStorage mapLayerStorage;

	private boolean useMapPointerPositionPanel;
	private Point mapPointerPositionPanelLocation;
	private Dimension mapPointerPositionPanelSize;

	private boolean useOSMRoadManagerPanel;
	private Point mapOSMRoadManagerPanelLocation;
	private Dimension mapOSMRoadManagerPanelSize;

	/**
	 * Hands a layer the shared environment, managers and session, plus this manager's current map
	 * metrics. The int sizes are copied at call time, so a layer set up before the map size is
	 * known keeps the old values. Needs systemObjects_Mgrs and its main map to be set.
	 */
	public void setMapLayerBasicData (MapLayerBase mapLayerBase)
	{
		mapLayerBase.setEnv (systemObjects_Env);	
		mapLayerBase.setManagers(systemObjects_Mgrs);
		mapLayerBase.setSessionData (sessionData);
		mapLayerBase.setUI2DEnv (ui2DEnv);
		mapLayerBase.setUI2DMgr (ui2DMgr);
		mapLayerBase.setMapPanel2DMgr (this);
		mapLayerBase.setMapSizeWidth (mapSizeX);
		mapLayerBase.setMapSizeHeight (mapSizeY);
		mapLayerBase.setMapPosSize (Integer.valueOf(mapPosSize));
		mapLayerBase.setZeroCornerPos (systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());
	}

	public void parseConfigUI ()
	{
		// The coordinate panel colours and sizes are read from the UI configuration for every
		// session type; only visibility and panel placement depend on role or replay.
		mapCoordinatePanelColorBackground = systemObjects_Env.getUIEnv().parseConfigColor("weldelor.client.ui2D.mapPanel2D", "MapCoordinatePanelColorBackground");
		mapCoordinatePanelColorForeground = systemObjects_Env.getUIEnv().parseConfigColor("weldelor.client.ui2D.mapPanel2D", "MapCoordinatePanelColorForeground");

		mapCoordinatePanelYWidth = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelYWidth");
		mapCoordinatePanelYTextPosX = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelYTextPosX");
		mapCoordinatePanelYTextPosY = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelYTextPosY");

		mapCoordinatePanelXHeight = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelXHeight");
		mapCoordinatePanelXTextPosX = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelXTextPosX");
		mapCoordinatePanelXTextPosY = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr", "MapCoordinatePanelXTextPosY");

		// A role ID of -1 or less means no role is bound, so the layout comes from the replay or
		// the session control configuration instead of the role's own layout.
		if (roleIDNr.intValue() > -1)
		{
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
			useMapOverviewCanvas = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapOverview", "Visible", true);
			mapOverviewCanvasLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapOverview", "Pos", true);
			mapOverviewCanvasSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapOverview", "Size", true);

			useMapPointerPositionPanel = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Visible", true);
			mapPointerPositionPanelLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Pos", true);
			mapPointerPositionPanelSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Size", true);

			useOSMRoadManagerPanel = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapLayerControl", "Visible", true);
			mapOSMRoadManagerPanelLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapLayerControl", "Pos", true);
			mapOSMRoadManagerPanelSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapLayerControl", "Size", true);

			mapCoordinatePanelVisibleNorth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "IndexNorth", false);
			mapCoordinatePanelVisibleEast  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "IndexEast", false);
			mapCoordinatePanelVisibleSouth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "IndexSouth", false);
			mapCoordinatePanelVisibleWest  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "IndexWest", false);
		}
		else
		{
			// The replay and manager layouts never set the MapLayerControl panel fields, so
			// useOSMRoadManagerPanel keeps its previous value (false at first) and its location
			// and size stay as they were (null at first).
			if (sessionData.replay)
			{
				useMapOverviewCanvas = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Visible", true);
				mapOverviewCanvasLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Pos", true);
				mapOverviewCanvasSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Size", true);

				useMapPointerPositionPanel = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Visible", true);
				mapPointerPositionPanelLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Pos", true);
				mapPointerPositionPanelSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Size", true);

				mapCoordinatePanelVisibleNorth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexNorth", false);
				mapCoordinatePanelVisibleEast  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexEast", false);
				mapCoordinatePanelVisibleSouth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexSouth", false);
				mapCoordinatePanelVisibleWest  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("ReplayConfig", "SimulationMapLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexWest", false);
			}
			else
			{
				useMapOverviewCanvas = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Visible", true);
				mapOverviewCanvasLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Pos", true);
				mapOverviewCanvasSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "MapOverview", "Size", true);

				useMapPointerPositionPanel = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Visible", true);
				mapPointerPositionPanelLocation = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Pos", true);
				mapPointerPositionPanelSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Size", true);

				mapCoordinatePanelVisibleNorth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexNorth", false);
				mapCoordinatePanelVisibleEast  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexEast", false);
				mapCoordinatePanelVisibleSouth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexSouth", false);
				mapCoordinatePanelVisibleWest  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean ("Manager", "SessionControlLayout", sessionControlMgr.getUserInterfaceLayoutConfigElement(), "Map", "IndexWest", false);
			}
		}
	}

	/**
	 * Must run after sessionData and ui2DMgr are set. The null checks above only print a message,
	 * and execution goes on to use both values.
	 */
	public void gameLoopStart()
	{
		if (sessionData == null)
			System.out.println ("Error: MapPanel2DMgr gameLoopStart sessionData == null");
		if (sessionData.getLocationMgr() == null)
			System.out.println ("Error: MapPanel2DMgr gameLoopStart sessionData.getLocationMgr() == null");
		if (ui2DMgr == null)
			System.out.println ("Error: MapPanel2DMgr gameLoopStart ui2DMgr == null");

		// The location and assignment managers get a reference back to this manager before the
		// panels are laid out.
		sessionData.getLocationMgr().setMapPanel2DMgr(this);
		sessionData.getAssignmentMgr().setMapPanel2DMgr(this);

		// The map area is the main pane height minus the foot panel height, so the panels are laid
		// out only in the space above the foot panel.
		int contentPaneSizeY =  ui2DMgr.getFrameMainPaneSize().height - systemObjects_Env.getUIEnv().getMainFootPanel().getHeight();
		layoutPanels (ui2DMgr.getFrameMainPaneSize().width, contentPaneSizeY);
	}
	
	private int gameLoopCount = 0;
	public int scrollPosX = 0;
	public int scrollPosY = 0;

	/**
	 * Returns all visible layers merged into one ARGB image, or null if the image cannot be
	 * created.
	 */
	public BufferedImage getMapImage()
	{
		BufferedImage image  = null;
		
		try
		{
			// The image is one pixel wider and taller than the map grid, so a 100 x 80 map with
			// mapPosSize 10 gives a 1001 x 801 image. A zero map size or zero mapPosSize still
			// gives a 1 x 1 image; a negative product makes the constructor throw, and null is
			// returned.
			image = new BufferedImage(mapSize.width*mapPosSize+1, mapSize.height*mapPosSize+1, BufferedImage.TYPE_INT_ARGB);
			Graphics2D imageGraphics = (Graphics2D) image.getGraphics();
			Composite alphaCompMax = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
			// draw every visible layer with its own transparency onto one image
			for (int i = 0; i < mapLayerStorage.size(); i++)
			{
				MapLayer mapLayer;
				mapLayer = (MapLayer)mapLayerStorage.elementAt(i);
				if (mapLayer.getVisible())
				{
					// A fully opaque layer reuses the shared composite; any other value needs its
					// own composite. A value outside 0.0 to 1.0 makes getInstance throw, and the
					// partly drawn image, not null, is returned.
					if (mapLayer.getTransparanceValue1() == 1.0f)
					{
						imageGraphics.setComposite(alphaCompMax);
						imageGraphics.drawImage(mapLayer.getImage1(),0, 0,mapCanvas);
					}
					else
					{
						Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mapLayer.getTransparanceValue1());
						imageGraphics.setComposite(alphaComp);
						imageGraphics.drawImage(mapLayer.getImage1(),0, 0,mapCanvas);
					}
				}
			}
			image.getAlphaRaster();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println ("Error : StateTimeFire.createImage Error ");
		}
		
		return image;
	}
}
