/*
 * A Swing panel that shows where the pointer is on the map and holds a small pointer icon that the
 * user can press to select the pointer. doInit registers the panel as its own mouse listener,
 * loads the icon, reads language strings and the per-role UI layout config, and places the panel.
 * Callers then pass pixel positions to setPointerPos, which turns them into a map square and
 * latitude/longitude, either from OSM2 data or through the map manager. It erases the old text and
 * draws the new text straight onto the panel's Graphics. paintComponent redraws the icon, the
 * position text and the selection marker. Every injected object must be set before doInit, since
 * none of them is null-checked.
 */
package weldelor.client.ui2D.mapPanel2D;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapConstants;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.osm2.pathengine.GeographicalBoundary2;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * Is its own MouseListener, so presses on the icon area are handled in mousePressed.
 */
public class MapPointerPositionPanel extends JPanel implements MouseListener {
	/****************************************************************************p*
	 * Local Variables
	 ****************************************************************************p*/
	private Environment 											systemObjects_Env;
	/**
	 * Injected through the setters below; doInit, layoutMake, parseUIConfig and setPointerPos
	 * dereference these without null checks, so each must be set before doInit.
	 */
	private Managers 												systemObjects_Mgrs;
	private SessionData												systemObjects_SessionData;
	private Element 												uiConfigElement; 
	private UI2DEnv 												ui2DEnv;
	private UI2DMgr 												ui2DMgr;
	
	/****************************************************************************p*
	 * Set & Get
	 ****************************************************************************p*/
	//Environment
	public void systemObjects_SetEnv(Environment systemObjects_Env){this.systemObjects_Env = systemObjects_Env;}
	// Local Managers
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {this.systemObjects_Mgrs = systemObjects_Mgrs;}
	// Local SessionData
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData){this.systemObjects_SessionData = systemObjects_SessionData;}
		//UIConfig
	public void setUIConfigElement(Element uiConfigElement){this.uiConfigElement = uiConfigElement;}
	public Element geUIConfigElement(){return this.uiConfigElement;}
	public void setUI2DEnv(UI2DEnv ui2DEnv){this.ui2DEnv = ui2DEnv;}
	public UI2DMgr getUI2DMgr() {return ui2DMgr;}
	public void setUI2DMgr(UI2DMgr ui2DMgr) {this.ui2DMgr = ui2DMgr;}

	/**
	 * -1 means no role: parseUIConfig then picks the replay or manager layout instead of a role's
	 * layout.
	 */
	private Integer											roleIDNr = -1;
	private Element 										userInterfaceLayoutConfigElement;
	private MapPaletteData									mapPaletteData;
	private ClientTimer										clientTimer;
		//UIConfig
	public void setRoleIDNr(Integer roleIDNr){this.roleIDNr = roleIDNr;}
	public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement){this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;}
	public Element getUserInterfaceLayoutConfigElement(){return this.userInterfaceLayoutConfigElement;}
	public void setMapPaletteData(MapPaletteData mapPaletteData){this.mapPaletteData = mapPaletteData;}
	public void setClientTimer(ClientTimer clientTimer){this.clientTimer = clientTimer;}
	
	/****************************************************************************p*
	 * Init
	 ****************************************************************************p*/
	public void doInit()
	{
		// Only assigned in the code-base branch; the cloud branch loads by file path instead.
		URL imageURL = null;
		// Registered before loading, so a press is handled even if the image load below fails.
		addMouseListener(this);
		try
			{
			//load the pointer image from the client files or from the code base
			if(systemObjects_Env.getCloudServerData().getUseCloudSerever()){
		    	// Load the image
				Toolkit tk = Toolkit.getDefaultToolkit();
				// Builds an absolute file path under the client files folder rather than a URL.
				String imageName = systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientFilesPath(), "Image/Object/Pointer/Pointer12.gif", null);
				pointerImage = tk.getImage(imageName);
				// MediaTracker needs a Component to track images; a throwaway Button serves here.
				// waitForAll blocks until the image finishes loading or fails, and an interruption
				// is ignored.
				MediaTracker m = new MediaTracker(new Button());
				m.addImage(pointerImage, 0);
				try {
					m.waitForAll();
				} catch (Exception e) {
				}
			}else{
				Toolkit tk = Toolkit.getDefaultToolkit();
				// Resolves the image path relative to the web server code base.
				imageURL = new URL(systemObjects_Env.getWebServerData().getCodeBase(), "Image/Object/Pointer/Pointer12.gif");
				pointerImage = tk.getImage(imageURL);
				MediaTracker m = new MediaTracker(new Button());
				m.addImage(pointerImage, 0);
				try {
					m.waitForAll();
				} catch (Exception e) {
				}
			}
			}
		    catch (Exception e)
		    {
		      // A load failure is only printed; layout still runs below, and pointerImage may be
		      // left unset.
		      e.printStackTrace();
		    }
		    // layoutMake reads the config and sets the bounds; layoutUpdate is currently an empty
		    // body.
		    layoutMake();
		    layoutUpdate();
	}
	public void close()
	{
		
	}
	/**
	 * Runs disposeObject again on garbage collection, after any explicit dispose; layoutDelete
	 * only hides the panel and clears fields, so a second call repeats the same assignments.
	 */
	@Override
	protected void finalize()
	{
		this.disposeObject();
	}
	public void dispose()
	{
		this.disposeObject();
	}
	private void disposeObject()
	{
		this.layoutDelete();
	}
	/**
	 * Polled each game-loop tick; when true it is cleared first, so layoutUpdate runs once per
	 * request.
	 */
	boolean uppdateLayout = false;
	/**
	 * Exceptions are caught and printed so one failing tick does not break the caller's loop.
	 */
	public void gameLoopDo(){
		try{			
			if(this.uppdateLayout){
				this.uppdateLayout = false;
				this.layoutUpdate();
			}
		}catch (Exception e)
		{System.out.println("ERROR: MapPointerPositionPanel.gameLoopDo Error");
		e.printStackTrace();}		
	}

	/****************************************************************************p*
	 * Panel Layout & Dimensions
	 ****************************************************************************p*/
	// Config
	private void parseUIConfig(){
		// With a role set, that role's own layout name is used; otherwise the layout depends on
		// whether the session is a replay.
		if(this.roleIDNr>-1){
			// The returned RoleData is used directly, so an ID with no stored role would fail
			// here.
			RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(this.roleIDNr);
			parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), this.userInterfaceLayoutConfigElement);
		}else{
			if(systemObjects_SessionData.replay){
				parseUIConfig("ReplayConfig", "SimulationMapLayout", this.userInterfaceLayoutConfigElement);			
			}else{
				parseUIConfig("ManagerConfig", "SessionControlLayout", this.userInterfaceLayoutConfigElement);
			}
		}
	}
	/**
	 * Each value is read from the "PointerPosition" group of the named role and layout; the same
	 * final true argument is passed on every read.
	 */
	private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement){	
		String group = "";
		String name = "";
		// Panel
		group = "PointerPosition";
		
		name = "Visible";
		boolean tempBool;
		tempBool = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, group, name, true);
		
		name = "Pos";
		Point tempPoint = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, group, name, true);
		// Replaces the default position so setBounds in layoutMake uses the configured location.
		this.panelPosX = tempPoint.x;
		this.panelPosY = tempPoint.y;

		name = "Size";
		Dimension tempDimension = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, group, name, true);
		// Replaces the default size used by setBounds.
		this.panelSizeX = tempDimension.width;
		this.panelSizeY = tempDimension.height;

		name = "LonLatVisible";
		tempBool = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, group, name, true);
		// These three flags decide which parts drawPos puts into the position string.
		this.longLatVisible = tempBool;

		name = "PixelVisible";
		tempBool = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, group, name, true);
		this.pixelVisible = tempBool;
		
		name = "SquareVisible";
		tempBool = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, group, name, true);
		this.squareVisible = tempBool;

	}
	/**
	 * Draws the marker straight away through getGraphics, outside the paint cycle, but only when
	 * backGroundImage is set.
	 */
	public void setPointerSelected(boolean pointerSelected){
		this.pointerSelected = pointerSelected;
		if(this.backGroundImage!=null){
			this.drawSelectMarker(this.getGraphics());
		}
		
	}
	/****************************************************************************p*
	 * Local Variables
	 ****************************************************************************p*/
	// Selected
	private boolean										pointerSelected = false;

	//Layout & Dimensions
	public int 											panelPosX = 3;
	/**
	 * Defaults, overwritten by parseUIConfig during layoutMake.
	 */
	public int 											panelPosY = 260;
	public int 											panelSizeX = 350;
	public int 											panelSizeY = 160;
	
	/**
	 * Set from config; read by drawPos to build the text.
	 */
	public boolean 										longLatVisible = false; 	
	public boolean 										pixelVisible = false;

	private String 										panelLabelSt = "";
	int sizeY = 50;
	int labelSizeX;
	int labelSizeY;
	int spaceSize;
	private FontMetrics 								fontMetrics;
	// Window
	private boolean 									windowDispalyed = false;
	private Image 										backGroundImage;
	private Graphics									backGroundImageGraphics = null;
	// Position
		int mapPosX = 1;			
		/**
		 * Last drawn position. The private setPointerPos writes these between erasing and
		 * redrawing, so the erase pass draws the old values.
		 */
		int mapPosY = 1;
		int pixelPosX = 1;			
		int pixelPosY = 1;
		double latitude = 0;			
		double longitude = 0;
		String latitudeSt = "";			
		String longitudeSt = "";
	

	
	/**
	 * Side of the square hit box for the pointer icon in mousePressed, measured from x1/y1.
	 */
	int posSize = 12;
	
	JLabel label;

	String posLabelSt = "";
	Point labelPos;

	/****************************************************************************p*
	 * LayoutMake
	 ****************************************************************************p*/
	public void layoutMake(){
		// Language String
			this.panelLabelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.mapPanel2D.MapPointerPositionPanel", "PanelLabel");
			// Label text and its position come from the language config under this class's full
			// name.
			this.posLabelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.mapPanel2D.MapPointerPositionPanel", "PosLabel");
			this.labelPos = this.systemObjects_Env.getUIEnv().parseConfigUIPos("weldelor.client.ui2D.mapPanel2D.MapPointerPositionPanel", "PosLabelPos", true);
		// Parse the ui config
			this.parseUIConfig();
		//Basic
			this.setOpaque(true);
			// The custom background is set only when no look and feel is in use; otherwise the
			// look and feel colors stay.
			if(!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()){
				this.setBackground(ui2DEnv.colorMainBackground);				
			}
			this.setBounds(this.panelPosX, this.panelPosY, this.panelSizeX, this.panelSizeY);
			// The BoxLayout is replaced by setLayout(null) below, so children use absolute bounds.
			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + this.panelLabelSt + " "),
					BorderFactory.createEmptyBorder(4, 4, 4, 4)));
			this.setLayout(null);
			this.setVisible(true);	
	}
	/****************************************************************************p*
	 * LayoutGetData
	 ****************************************************************************p*/
	public void layoutUpdate()
	{
	}

	/****************************************************************************p*
	 * LayoutDelete
	 ****************************************************************************p*/
	public void layoutDelete()
	{
		// Hides the panel and drops drawing resources; panel state such as the position fields is
		// kept.
		this.setVisible(false);
		this.fontMetrics = null;
		this.panelLabelSt = null;
		this.backGroundImage = null;
		this.backGroundImageGraphics = null;
	}
	
	/****************************************************************************p*
	 * Behavour    
	 ****************************************************************************p*/
//Paint	
	@Override
	public void paintComponent(Graphics g){
		// Marker is drawn last so it sits on top of the icon and text.
		super.paintComponent(g);
		drawBackGroundImage(g);
		drawPos(g);
		drawSelectMarker(g);
	}
	/**
	 * Top-left corner of the icon box; the icon is drawn 2 pixels inside it, and the marker
	 * rectangle starts here.
	 */
	private int x1 = 9;
	private int y1 = 22;
	private Image pointerImage;
	public boolean squareVisible = false;
	/**
	 * Raw pixel position kept for the hex-grid numbering in drawPos; null until the first
	 * setPointerPos call.
	 */
	Point hexMapPos;
	/**
	 * Starts from the map manager's square for the pixel, then in OSM2 mode replaces it with a
	 * square derived from latitude and longitude. The result is handed to the private overload for
	 * drawing.
	 */
	public void setPointerPos(Point pixelPos){
		// Used as is outside OSM2 mode; in OSM2 mode its x and y are overwritten below.
		Point mapPos = this.systemObjects_Mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(pixelPos.x, pixelPos.y, this.systemObjects_Mgrs.getMapMgr().getMainMap());
		hexMapPos = pixelPos;
		// Latches true once the whole OSM2 chain down to the map boundary exists; it is never
		// reset, so the null checks stop running after the first success.
		if (!osmMapLoaded && this.systemObjects_Mgrs.getOSM2Mgr() != null && this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage() != null && this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0) != null
				&& this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame() != null && this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2() != null
				&& this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary() != null) osmMapLoaded = true;
		// OSM2 data with ID 0 is the only source used for the conversion.
		if(this.systemObjects_SessionData.getModuleData().useModuleOSM2 && osmMapLoaded){
			this.mapBoundary = this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary();
			double xOrigo = this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo();
			double yOrigo = this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo();
			double scale = this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale();
			// Pixel x is divided by scale and added to xOrigo, then converted with xToLon; pixel y
			// is subtracted from yOrigo before yToLat. For example, xOrigo 1000, scale 2 and pixel
			// x 50 give 1025.
			double latitude = this.systemObjects_Mgrs.getOSM2Mgr().xToLon(xOrigo + pixelPos.x / scale);
			double longitude = this.systemObjects_Mgrs.getOSM2Mgr().yToLat(yOrigo - pixelPos.y / scale);
			// DecimalFormat follows the default locale and may use a comma, so the display strings
			// are made here. The rounding below uses Locale.ROOT so Double.valueOf always parses a
			// dot.
			DecimalFormat df = new DecimalFormat("0.0000");
			String latitudeSt = df.format(latitude);
			String longitudeSt = df.format(longitude);
			//round decimals to 4 digits
			latitude = Double.valueOf(String.format(Locale.ROOT, "%.4f", latitude));
			longitude = Double.valueOf(String.format(Locale.ROOT, "%.4f", longitude));
			//position from mapboundary touchpoint to mapboundary touchpoint
			double lat = Math.abs(mapBoundary.getMaxLatitude() - mapBoundary.getMinLatitude());
			double lon = Math.abs(mapBoundary.getMaxLongitude() - mapBoundary.getMinLongitude());
			double xpr = 0.0;
			double ypr = 0.0;
			// Fraction of the longitude span from the minimum, scaled to map width. For example,
			// min 10.0, span 0.5, point 10.25 and width 800 give 400, so mapPos.x becomes 401; the
			// +1 makes squares 1-based.
			xpr = Math.abs(mapBoundary.getMinLongitude() - this.systemObjects_Mgrs.getOSM2Mgr().xToLon(xOrigo + pixelPos.x / scale)) / lon * this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;
			// Measured down from the maximum latitude, so the top edge maps to row 1.
			ypr = (mapBoundary.getMaxLatitude() - this.systemObjects_Mgrs.getOSM2Mgr().yToLat(yOrigo - pixelPos.y / scale)) / lat * this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;
			mapPos.x = (int) xpr + 1;
			mapPos.y = (int) ypr + 1;
			setPointerPos(pixelPos, mapPos, latitude, longitude, latitudeSt, longitudeSt);
		}else{
			// Without OSM2, coordinates come from the map manager only when they will be shown.
			if(this.longLatVisible){
				double latitude = this.systemObjects_Mgrs.getMapMgr().getLatitudeFromPixelCoordinate(pixelPos.y, this.systemObjects_Mgrs.getMapMgr().getMainMap());
				double longitude = this.systemObjects_Mgrs.getMapMgr().getLongitudeFromPixelCoordinate(pixelPos.x, this.systemObjects_Mgrs.getMapMgr().getMainMap());
				String latitudeSt = this.systemObjects_Mgrs.getMapMgr().getLatitudeStFromLatitude(latitude);
				String longitudeSt = this.systemObjects_Mgrs.getMapMgr().getLongitudeStFromLongitude(longitude);
				setPointerPos(pixelPos, mapPos, latitude, longitude, latitudeSt, longitudeSt);
			}else{
				// Zeros and empty strings stand for coordinates that are not displayed.
				setPointerPos(pixelPos, mapPos, 0, 0, "", "");
			}
		}
	}
	private void setPointerPos(Point pixelPos, Point mapPos, double latitude, double longitude, String latitudeSt, String longitudeSt){
		// getGraphics is null while the panel is not displayable; then nothing is stored, and the
		// previous position stays.
		Graphics g = this.getGraphics();
		if(g!=null){
			//erase old
			g.setColor(this.getBackground());
			// Drawing the old text in the background color covers it before the fields change.
			drawPos(g);
			//Position
			this.mapPosX = mapPos.x;			
			this.mapPosY = mapPos.y;
			this.pixelPosX = pixelPos.x;			
			this.pixelPosY = pixelPos.y;
			this.latitude = latitude;
			this.longitude = longitude;
			this.latitudeSt = latitudeSt;
			this.longitudeSt = longitudeSt;
			//draw current
			g.setColor(getForeground());
			// Draws the new values in the foreground color without waiting for a repaint.
			drawPos(g);
		}
	}
	/**
	 * Boundary of the OSM2 demo map, refreshed on every OSM2 setPointerPos call.
	 */
	private GeographicalBoundary2 mapBoundary = null;
	boolean osmMapLoaded = false;
	/**
	 * Only drawn outside OSM2 mode. Selected shows a white double rectangle; unselected shows a
	 * light-gray outer and a black inner rectangle, both sized from the current map's square size.
	 * Any exception is swallowed.
	 */
	public void drawSelectMarker(Graphics g){
		try{
			if(g!=null &&  !this.systemObjects_SessionData.getModuleData().useModuleOSM2){
				if(this.pointerSelected){
					g.setColor(java.awt.Color.WHITE);
					g.drawRect(this.x1, this.y1, this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize(), this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize());
					g.drawRect(this.x1 - 1, this.y1 - 1, this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize()+2, this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize()+2);
					g.setColor(java.awt.Color.BLACK);
				}else{
					g.setColor(java.awt.Color.LIGHT_GRAY);
					g.drawRect(this.x1 - 1, this.y1 - 1, this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize()+2, this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize()+2);
					g.setColor(java.awt.Color.BLACK);
					g.drawRect(this.x1, this.y1, this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize(), this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize());
				}
			}
		}catch(Exception e){
		}
	}
	public void drawBackGroundImage(Graphics g){
		// The panel is the image observer, so an image still loading triggers a repaint when it
		// arrives.
		g.drawImage(this.pointerImage, this.x1 + 2, this.y1 + 2, this);
	}
	//distance measurement
	double pixelScale = 0;
	/**
	 * Converts the origin and a point offset by 100 pixels in both x and y, then divides the
	 * distance between them by 100 to get meters per pixel along that diagonal.
	 */
	private void setPixelScale(){
		double xOrigo = this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo();
		double yOrigo = this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo();
		double scale = this.systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale();
		//from 
		double latitude1 = this.systemObjects_Mgrs.getOSM2Mgr().xToLon(xOrigo + 0 / scale);
		// 0 / scale is 0, so these are the coordinates of the origin itself.
		double longitude1 = this.systemObjects_Mgrs.getOSM2Mgr().yToLat(yOrigo - 0 / scale);
		//to
		double latitude2 = this.systemObjects_Mgrs.getOSM2Mgr().xToLon(xOrigo + 100 / scale);
		double longitude2 = this.systemObjects_Mgrs.getOSM2Mgr().yToLat(yOrigo - 100 / scale);
		this.pixelScale = this.distanceTo(latitude1, longitude1, latitude2, longitude2) / 100;
	}
	/**
	 * Calculates the distance between two GPS points
	 * @param latitude latitude of the first point in degrees
	 * @param longitude longitude of the first point in degrees
	 * @param latitude2 latitude of the second point in degrees
	 * @param longitude2 longitude of the second point in degrees
	 * @return distance in meters between the two points
	 */
	public float distanceTo(double latitude, double longitude, double latitude2, double longitude2)
	{
	    //Earth's radius in meters
	    double EARTH_RADIUS = 6372797.560856;

	    // Haversine formula: degrees are converted to radians before the trigonometry.
	    final double radLatThis = Math.toRadians(latitude);
	    final double radLatThat = Math.toRadians(latitude2);
	    final double radLonThis = Math.toRadians(longitude);
	    final double radLonThat = Math.toRadians(longitude2);

	    final double latDistance = radLatThis - radLatThat;
	    final double lonDistance = radLonThis - radLonThat;

		// hav = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2). For two equator points one degree
		// of longitude apart, hav ≈ 7.615e-5.
		final double hav = Math.pow(Math.sin(latDistance / 2), 2) + (Math.cos(radLatThis) * Math.cos(radLatThat)) * Math.pow(Math.sin(lonDistance / 2), 2);
		// Central angle 2·asin(√hav) times the radius; for the one-degree example, 0.0174533 ×
		// 6372797.56 ≈ 111226 meters. The result is narrowed to float.
		return (float) (EARTH_RADIUS * (2 * Math.asin(Math.sqrt(hav))));
	}
	
	
	/**
	 * Draws from the stored fields only, in the Graphics' current color unless a branch sets its
	 * own. The OSM2 mode, hex grid and square grid each build different text.
	 */
	private void drawPos(Graphics g){
		if(this.systemObjects_SessionData.getModuleData().useModuleOSM2){	
			// OSM2 mode shows three fixed lines at y 28, 46 and 64; the third shows the derived
			// map square.
			g.drawString("Lon: " + this.latitudeSt, 10, 28);
			g.drawString("Lat: " + this.longitudeSt, 10, 46);
			String pixelSt = "Ruta: " + this.mapPosX + "," + this.mapPosY;
			g.drawString(pixelSt, 10, 64);
		}else{
			
			// hex grid
			if(this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==MapConstants.GRID_TYPE_HEXAGON){
				// Hex geometry from the square size. For example, posSize 30 gives hexSize (int)20
				// = 20, hexSizeX 10 and hexSizeY (int)√(400−100) = 17.
				double mapPosSize = this.systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize();
				double hexSize = (int)(mapPosSize / 1.5);
				double hexSizeX = hexSize / 2;
				int hexSizeY = (int)Math.sqrt((hexSize * hexSize) - (hexSizeX * hexSizeX));
				if(this.systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType()==MapConstants.MAP_INDEX_TYPE_NUMERIC){
					String st = "";
					if(this.squareVisible && this.hexMapPos != null){
						int positionX = -1;
						// Starting row number derived from the map height and rounded up by +0.5,
						// plus 2; each hex row above the pointer then takes 2 off. For example,
						// height 20 gives 36 + 2 = 38.
						int positionY = (int)(this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height * 1.78 + 0.5) + 2;
						int xPosition = 0;
						int yPosition = 0;
						// count whole hex rows and columns up to the pointer
						for (double j = this.hexMapPos.y; j > 0; j -= hexSizeY * 2){
							positionY -= 2;
						}
						// Counts 3·hexSize blocks, each worth 2 columns. For example, pixel x 130
						// with hexSize 20 steps 130, 70, 10, so positionX is -1 + 6 = 5.
						for (int i = this.hexMapPos.x; i > 0; i = (int)(i - hexSize * 3)){
							positionX += 2;
						}
						// position inside the current hex block decides the neighbouring hex
						int yPosR = (int)(this.hexMapPos.y % (hexSizeY * 2) + 0.5);
						int xPosR = (int)(this.hexMapPos.x % (hexSize * 3) + 0.5);
						// The first two tests cover the left corner triangles, compared against
						// hex edges of slope √3; a hit moves one column left and one row up or
						// down.
						if (xPosR < hexSize / 2 && (int)(-(yPosR - hexSizeY) + 0.5) > (int)(Math.sqrt(3) * xPosR + 0.5)){
							xPosition = -1;
							yPosition = 1;
						} else if (xPosR < hexSize / 2 && (int)(yPosR - hexSizeY + 0.5) > (int)(Math.sqrt(3) * xPosR + 0.5)){
							xPosition = -1;
							yPosition = -1;
						} else if (xPosR > hexSize * 1.5 && xPosR <= hexSize * 2 && (int)(yPosR - hexSizeY + 0.5) < (int)(Math.sqrt(3) * (xPosR - hexSize * 2) + 0.5)){
							xPosition = 1;
							yPosition = 1;
						} else if (xPosR > hexSize * 1.5 && xPosR <= hexSize * 2 && (int)(-(yPosR - hexSizeY) + 0.5) < (int)(Math.sqrt(3) * (xPosR - hexSize * 2) + 0.5)){
							xPosition = 1;
							yPosition = -1;
						} else if (xPosR > hexSize * 2 && xPosR <= hexSize * 3 && yPosR > hexSizeY){
							xPosition = 1;
							yPosition = -1;
						} else if (xPosR > hexSize * 2 && xPosR <= hexSize * 3 && yPosR <= hexSizeY){
							xPosition = 1;
							yPosition = 1;
						}
						// A pixel exactly on a block boundary is not counted, because the loop
						// stops at zero, so one column step is added here; the row check below
						// does the same.
						if (xPosR == 0){
							positionX += 2;
						}
						if (yPosR == 0){
							positionY -= 2;
						}
						st = (positionX + xPosition) + ", " + (positionY + yPosition);
					}
					// Each extra part is put in parentheses only when something is already in
					// front of it.
					if(this.longLatVisible){
						if(this.squareVisible){
							st = st + ", (";
						}
						st = st + this.latitudeSt + ", " + this.longitudeSt;
						if(this.squareVisible){
							st = st + ")";
						}
					}
					if(this.pixelVisible){
						if(this.squareVisible || this.longLatVisible){
							st = st + ", (";
						}
						st = st + this.pixelPosX + ", " + this.pixelPosY;
						if(this.squareVisible || this.longLatVisible){
							st = st + ")";
						}
					}
					// A fixed 50×15 light-gray box is filled behind the text, and the text is then
					// drawn in black.
					g.setColor(Color.LIGHT_GRAY);
					g.fillRect(10, 18, 50, 15);
					g.setColor(Color.BLACK);
					g.drawString(st, 13, 28);
				}else{
					// Letter columns: 1–26 give one letter, higher values two. forDigit(n + 9, 36)
					// maps 1 to 'a', uppercased to 'A'. For example, mapPosX 28 gives high 1 and
					// low 2, so "AB"; 26 gives low 26, so "Z".
					int posXHi = (this.mapPosX -1) / 26;
					int posXLo = this.mapPosX - (posXHi * 26);
					char chLo = Character.toUpperCase(Character.forDigit(posXLo + 9,36));
					if(posXHi==0){
						g.drawString("x, y  =   " + chLo + " " + this.mapPosY, 43, 35);
					}else{
						char chHi = Character.toUpperCase(Character.forDigit(posXHi + 9,36));
						g.drawString("x, y  =  " + chHi + chLo + " " + this.mapPosY, 43, 35);
					}
				}
			}		
			
			// A separate check; a map with one grid type matches only one of the two blocks.
			if(this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==MapConstants.GRID_TYPE_SQUARE){
				String st = "";
				if(this.systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType()==MapConstants.MAP_INDEX_TYPE_NUMERIC){
					// The numeric prefix is always shown, even when every part after it is hidden.
					st = "x,y = ";
					if(this.squareVisible){
						st = st + "" + this.mapPosX + ", " + this.mapPosY;
					}
					if(this.longLatVisible){
						if(this.squareVisible){
							st = st + " (";
						}
						st = st + this.latitudeSt + ", " + this.longitudeSt;
						if(this.squareVisible){
							st = st + ")";
						}
						
					}
					if(this.pixelVisible){
						if(this.squareVisible || this.longLatVisible){
							st = st + " (";
						}
						int posY = this.pixelPosY;
						//if zero posY up corner
						if(this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getZeroCornerPos()==MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM){
							posY  = this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPixelMapSizeY() - this.pixelPosY;
						}
						
						st = st + "" + this.pixelPosX + ", " + posY;
						if(this.squareVisible || this.longLatVisible){
							st = st + ")";
						}
						
					}
					g.drawString(st, 43, 35);
				}else{
					// Same letter column scheme as in the hex branch, but here shown only when
					// squareVisible.
					st = "";
					if(this.squareVisible){
						int posXHi = (this.mapPosX -1) / 26;
						int posXLo = this.mapPosX - (posXHi * 26);
						char chLo = Character.toUpperCase(Character.forDigit(posXLo + 9,36));
						if(posXHi==0){
							st = st + "x, y  =   " + chLo + " " + this.mapPosY;
						}else{
							char chHi = Character.toUpperCase(Character.forDigit(posXHi + 9,36));
							st = st + "x, y  =  " + chHi + chLo + " " +this.mapPosY;
						}
					}
					if(this.longLatVisible){
						if(this.squareVisible){
							st = st + " (";
						}
						st = st + this.latitudeSt + ", " + this.longitudeSt;
						if(this.squareVisible){
							st = st + ")";
						}
						
					}
					if(this.pixelVisible){
						if(this.squareVisible || this.longLatVisible){
							st = st + " (";
						}
						int posY = this.pixelPosY;
						//if zero posY up corner
						if(this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getZeroCornerPos()==MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM){
							posY  = this.systemObjects_Mgrs.getMapMgr().getCurrentMap().getPixelMapSizeY() - this.pixelPosY;
						}
						
						st = st + "" + this.pixelPosX + ", " + posY;
						if(this.squareVisible || this.longLatVisible){
							st = st + ")";
						}
						
					}
					g.drawString(st, 43, 35);
				}		
			}
		}
	}	
	
////////////////////////////Mouse Events////////////////////
 @Override
 public void mousePressed(MouseEvent event) {
	 // Presses count only when there is no timer or the timer is running.
	 if(clientTimer==null || clientTimer.getTimeRunning()){
		 int pointX = event.getX();
		 int pointY = event.getY();
	
		 // Strict bounds: with x1 9 and posSize 12, x from 10 to 20 hits. The flag is also passed
		 // to the palette data; there is no repaint here, so the marker shows the change on the
		 // next paint.
		 if (pointX > x1 && pointX < x1 + posSize && pointY > y1 && pointY < y1 + posSize) {
			 this.pointerSelected = true;
			 this.mapPaletteData.setPointerSelected(true);
		 }
	 }
 }
 
 /**
  * Required by MouseListener; entering, leaving, releasing and clicking do nothing.
  */
 @Override
 public void mouseEntered(MouseEvent event) {
 }
 @Override
 public void mouseExited(MouseEvent event) {
 }
 
 @Override
 public void mouseReleased(MouseEvent event) {}

 @Override
 public void mouseClicked(MouseEvent event) {}
}
