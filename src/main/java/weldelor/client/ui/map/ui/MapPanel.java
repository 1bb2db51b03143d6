/*
 * Shows a cell-based map inside an AWT scroll pane with a vertical and a horizontal coordinate
 * ruler beside it, and turns mouse and key input on it into calls on symbol, unit, map-layer and
 * ammunition controllers. Callers inject the environment, managers, sizes and controllers through
 * setters and then call doInit, which builds the map container, scroll pane and rulers and scrolls
 * to the start position; most other methods assume doInit has run. Mouse handlers convert pixel
 * positions to 1-based cell coordinates by dividing by the cell size. The current MapPaletteData
 * mode decides which controller gets each press, release or click. Scrollbar changes are passed on
 * to the rulers so their labels follow the view, and Alt shortcuts switch quick-select layers or
 * rotate and mirror all unit positions.
 */
package weldelor.client.ui.map.ui;

import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapMgr;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui.map.layer.MapLayerClientControl;
import weldelor.client.ui.map.layers.AimLayer;
import weldelor.client.ui.symbol.SymbolClientControl;
import weldelor.client.ui.unit.UnitMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.layer.MapLayerQuickSelectStorage;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitControlDisplay.AmmunitionShooterControlDisplayMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.FileTools;

import java.awt.Adjustable;
import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Acts as its own listener. The shown code registers it for scrollbar adjustments and keys only,
 * so its mouse handlers run only if a caller registers this panel, for example on the map
 * container through addMapMouseListener.
 */
public class MapPanel extends JPanel implements AdjustmentListener
									, MouseListener, MouseMotionListener, KeyListener {
	// systemObjects
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	/**
	 * Must be set before doInit, which logs through this environment before entering its try
	 * block, and before any mouse event, since every handler traces through it.
	 */
	public void systemObjects_SetEnv(Environment p_env){ 
		systemObjects_Env = p_env; 
	}
	public void systemObjects_SetManagers(Managers p_mgr){
		systemObjects_Mgrs = p_mgr;
	}
	
	/**
	 * A map cell coordinate, not pixels; doInit and reconstructMapLayoutStructure center the view
	 * on it through scrollMapToPos.
	 */
	private Point mapStartCenterScrollPos;
	private MapPointerPositionPanel mapPointerPositionPanel;
	
	public void setMapStartCenterScrollPos(	Point p_pos ) {mapStartCenterScrollPos = p_pos;}
	
		
	public void setMapPointerPositionPanel( MapPointerPositionPanel p_panel ) {mapPointerPositionPanel = p_panel;}
	public MapPointerPositionPanel getMapPointerPositionPanel() { return mapPointerPositionPanel; }
	
	/**
	 * Read by mouseMoved. When true, mapPointerPositionPanel must also be set, because mouseMoved
	 * calls it without a null check.
	 */
	public boolean displayPointerPositionPanel = false;
	/**
	 * Current palette mode. While it is null, the press, release and click handlers do nothing but
	 * trace.
	 */
	private MapPaletteData mapPaletteData;
	public void setDisplayPointerPositionPanel( boolean p_displayPointerPositionPanel ) {displayPointerPositionPanel = p_displayPointerPositionPanel;}
	public void setMapPaletteData(MapPaletteData p_data) {mapPaletteData = p_data;}
	public MapPaletteData getMapPaletteData() {return mapPaletteData;}
	
	private MapMgr mapMgr = null;
	public void 			setMapMgr(MapMgr p_mgr){ mapMgr = p_mgr; }
	
	
	/**
	 * When true, pointer-mode presses that the symbol control does not turn into a drag are not
	 * forwarded to the unit control.
	 */
	private boolean isPredictionMap = false;
	private UnitDataStorage unitDataStorage;
	private AmmunitionShooterControlDisplayMgr ammunitionShooterControlDisplayMgr;
	/**
	 * Ordered list of quick-select layer names. A name's position in this list drives Alt+2 and
	 * Alt+3 and sets the 1-based number that layerKey sends. keyPressed and layerKey use the list
	 * without null checks, so it must be created or set before those keys are used.
	 */
	private MapLayerQuickSelectStorage mapLayerQuickSelectStorage;
		
	public void	setIsPredictionMap( boolean p_isPredictionMap ) { isPredictionMap = p_isPredictionMap; }
	public boolean	getIsPredictionMap() { return isPredictionMap; }

	public void		setUnitDataStorage(UnitDataStorage p_unitDataStorage) {unitDataStorage = p_unitDataStorage;}
	
	public void		setAmmunitionShooterControlDisplayMgr(AmmunitionShooterControlDisplayMgr p_ammunitionShooterControlDisplayMgr) {ammunitionShooterControlDisplayMgr = p_ammunitionShooterControlDisplayMgr;}
	
	public void		createMapLayerQuickSelectStorage(){ mapLayerQuickSelectStorage = new MapLayerQuickSelectStorage(); }
	public void		setMapLayerQuickSelectStorage(	MapLayerQuickSelectStorage p_mapLayerQuickSelectStorage ) { mapLayerQuickSelectStorage = p_mapLayerQuickSelectStorage; }
	public MapLayerQuickSelectStorage getMapLayerQuickSelectStorage() { return mapLayerQuickSelectStorage; };
	
	/**
	 * Passed only to the vertical ruler in doInit, so changing it later does not affect a ruler
	 * that is already built.
	 */
	private int zeroCornerPos = 0;
	public void setZeroCornerPos(int p_pos){
		zeroCornerPos = p_pos;
	}
	public int getZeroCornerPos(){ return zeroCornerPos; }
	
	/**
	 * Map size in cells. The width and height setters create a zero-size Dimension on first use,
	 * so either can be called first. setMapSize(Dimension) keeps the caller's object instead, so
	 * later width or height setters change that object.
	 */
	private Dimension mapSize = null;
	/**
	 * Pixel edge of one map cell. Every pixel-to-cell conversion divides by it, so it must be set
	 * and non-zero before doInit or any mouse event.
	 */
	private Integer mapPosSize;
	/**
	 * Outer size of the whole panel including the rulers; it is also what getPreferredSize
	 * returns.
	 */
	private Dimension mapPanelSize;
	public void setMapSizeWidth(	int p_val ) { 
		if( mapSize == null )
			mapSize = new Dimension(0,0);
		mapSize.width = p_val; 
	}
	public void setMapSizeHeight(	int p_val ) { 
		if( mapSize == null )
			mapSize = new Dimension(0,0);
		mapSize.height = p_val;
	}
	public void setMapSize(int p_width, int p_height) {
		if( mapSize == null )
			mapSize = new Dimension(0,0);
		mapSize.width = p_width;
		mapSize.height = p_height;
	}
	public void setMapSize(Dimension p_mapSize) {
		mapSize = p_mapSize;
	}
	public Dimension getMapSize(){ return mapSize; }

	/**
	 * Looks up MAPSIZEX and MAPSIZEY, because keys are upper-cased before lookup. A missing key or
	 * non-numeric text throws inside that axis's own try and is ignored, leaving that dimension as
	 * it was; one axis can succeed while the other fails.
	 */
	private void setMapSize( Hashtable ht ){
		try{ setMapSizeWidth( new Integer( (String) ht.get( (new String("MapSizeX")).toUpperCase() ) ).intValue() ); }
		catch( Exception e ){   }
		try{ setMapSizeHeight( new Integer( (String) ht.get( (new String("MapSizeY")).toUpperCase() ) ).intValue() ); }
		catch( Exception e ){   }
	}
	
	public void setMapPosSize(Integer p_val){ 
		mapPosSize = p_val; 
	}
	/**
	 * A missing key passes null to the Integer constructor, which throws; the exception is
	 * swallowed and mapPosSize keeps its previous value.
	 */
	private void setMapPosSize( Hashtable ht ){
		try{ mapPosSize = new Integer( (String) ht.get( (new String("MapPosSize")).toUpperCase()) ); }
		catch( Exception e ){   }
	}
	public Integer getMapPosSize(){ return mapPosSize; }

	/**
	 * Sets the minimum, preferred, maximum and current size to the same Dimension, so the parent's
	 * layout can neither stretch nor shrink the panel.
	 */
	public void setMapPanelSize(Dimension dim){
		mapPanelSize = dim;
		setSize( mapPanelSize);
		setPreferredSize( mapPanelSize );
		setMaximumSize( mapPanelSize );
		setMinimumSize( mapPanelSize );
	}
	/**
	 * Returns null until setMapPanelSize has run.
	 */
	public Dimension getPreferredSize(){ return mapPanelSize; }
	
	// 0 = none, 1 = numeric, 2 = alpha
	private int mapXIndexType = 0;
	/**
	 * Matches the MAPXINDEXTYPE text ignoring case: empty or None gives 0, Numeric gives 1, Alpha
	 * gives 2. Any other text also gives 0 and posts an error footer to configCheck. A missing key
	 * leaves st null, so st.length() throws, the value stays unchanged and only a warning is
	 * logged.
	 */
	private void parseMapXIndexType(	Hashtable ht
										,ConfigCheckInterface configCheck ) {	
		try{
			String st = (String) ht.get( (new String("MapXIndexType")).toUpperCase() );
			if( (st.length() == 0) || st.equalsIgnoreCase("None") )
				mapXIndexType = 0;
			else if( st.equalsIgnoreCase("Numeric") )
				mapXIndexType = 1;
			else if( st.equalsIgnoreCase("Alpha") )
				mapXIndexType = 2;
			else{
				mapXIndexType = 0;
				String ste = "Unable to parse attribute 'MapXIndexType' for element <MapConfig>."
						+ "\r\n<MapConfig>..."
						+ "\r\n    MapXIndexType = \""+st+"\""
						+ "\r\nDetected by weldelor.global.map.MapData.parseMapXIndexTypeAlpha\r\n\r\n";
				configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		} catch( Exception e ){ systemObjects_Env.getErrorLog().warning(	"Unable to parse attribute 'MapXIndexType'." ); }
	}
	public void setMapXIndexType( int p_mapXIndexType ) { mapXIndexType = p_mapXIndexType; }
	public int getMapXIndexType() { return mapXIndexType; }

	private int mapYIndexType = 0;
	/**
	 * Same rules as parseMapXIndexType, applied to MAPYINDEXTYPE and mapYIndexType.
	 */
	private void parseMapYIndexType(	Hashtable ht
										,ConfigCheckInterface configCheck ) {	
		try{
			String st = (String) ht.get( (new String("MapYIndexType")).toUpperCase() );
			if( (st.length() == 0) || st.equalsIgnoreCase("None") )
				mapYIndexType = 0;
			else if( st.equalsIgnoreCase("Numeric") )
				mapYIndexType = 1;
			else if( st.equalsIgnoreCase("Alpha") )
				mapYIndexType = 2;
			else{
				mapYIndexType = 0;
				String ste = "Unable to parse attribute 'MapYIndexType' for element <MapConfig>."
						+ "\r\n<MapConfig>..."
						+ "\r\n    MapYIndexType = \""+st+"\""
						+ "\r\nDetected by weldelor.global.map.MapData.parseMapYIndexTypeAlpha\r\n\r\n";
				configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		} catch( Exception e ){ systemObjects_Env.getErrorLog().warning(	"Unable to parse attribute 'MapYIndexType'." ); }
	}
	public void setMapYIndexType( int p_mapYIndexType ) { mapYIndexType = p_mapYIndexType; }
	public int getMapYIndexType() { return mapYIndexType; }

	private AimLayer aimLayer;
	public void setAimLayer( AimLayer p_layer ) { aimLayer = p_layer; }
	public AimLayer getAimLayer() { return aimLayer; }

	/**
	 * This field's MapLayer comes from the layers package; layerKey works with a different
	 * MapLayer class from the map package, fetched from the container by name.
	 */
	private weldelor.client.ui.map.layers.MapLayer mapLayer;
	public void setMapLayer( weldelor.client.ui.map.layers.MapLayer p_layer ) { mapLayer = p_layer; }
	public weldelor.client.ui.map.layers.MapLayer getMapLayer() { return mapLayer; }
	
	private MapContainer mapContainer;
	public MapContainer getMapContainer(){ return mapContainer; }
	
	/**
	 * Delegates to the container, so it throws until doInit has created mapContainer.
	 */
	public MapContainerControlPanel getMapContainerControlPanel(){ return mapContainer.getMapContainerControlPanel(); }
	
	/**
	 * The null checks only log at finer level. A missing mapSize, mapPosSize or mapPanelSize then
	 * throws inside the try below, which logs a warning and a stack trace and leaves the panel
	 * partly built.
	 */
	public void doInit() {
		if(mapSize == null)
			systemObjects_Env.getErrorLog().finer( "Error : mapSize == null" );
		if(mapPanelSize == null)
			systemObjects_Env.getErrorLog().finer( "Error : mapPanelSize == null" );
		if(mapStartCenterScrollPos == null)
			systemObjects_Env.getErrorLog().finer( "Error : mapStartCenterScrollPos == null" );
		if(mapPosSize == null)
			systemObjects_Env.getErrorLog().finer( "Error : mapPosSize == null" );
		if(mapPanelSize == null)	
			systemObjects_Env.getErrorLog().finer( "Error : mapPanelSize == null" );
		if(mapMgr == null)
			systemObjects_Env.getErrorLog().finer( "Error : mapMgr == null" );

		try{
			// Maps wider than 99 cells get a 26-pixel left ruler instead of the default 20; the
			// top ruler stays 26 pixels high either way.
			if( mapSize.width > 99 ) mapPosBreadthSize = new Dimension(26,26);
			// Loads the cursor images before any mouse event can reach mouseEntered, which uses
			// insertPointerCursor.
			createMousePointers();
			mapContainer = new MapContainer();
			mapContainer.systemObjects_SetEnv( systemObjects_Env );
			mapContainer.systemObjects_SetManagers( systemObjects_Mgrs );
			mapContainer.setVisible(true);
			mapContainer.setMapPanel( this );
			// The container is one pixel larger than the cell grid in each direction. For example,
			// 100 by 80 cells at 10 pixels give 1001 by 801, the same extent updateMap redraws.
			mapContainer.setPreferredSize( new Dimension( mapSize.width*mapPosSize.intValue()+1, mapSize.height*mapPosSize.intValue()+1 ) );
			mapContainer.doInit();
			
			// Scrollbars are always shown, so the viewport does not change size when the map fits
			// in one direction.
			mapScrollPane = new ScrollPane( ScrollPane.SCROLLBARS_ALWAYS );
			mapScrollPane.add( mapContainer );
			mapScrollPane.setVisible( true );
		
			setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
			// Keys are handled on the panel itself; mouseEntered requests focus so that these key
			// events arrive.
			addKeyListener(this);
			
			// With a null layout, every child is placed by the explicit setSize and setLocation
			// calls below, so those calls must be redone if mapPanelSize or the ruler breadth
			// changes.
			setLayout( null );
			setDoubleBuffered( true );
			
			add( mapScrollPane );
    		
    		Dimension mapScrollpaneMapSize 		= new Dimension( mapPanelSize.width+2, mapPanelSize.height+2 );
    		Dimension mapScrollpaneSize 		= new Dimension( 
			    				mapScrollpaneMapSize.width+mapScrollPane.getInsets().left+mapScrollPane.getInsets().right+24,
			    				mapScrollpaneMapSize.height+mapScrollPane.getInsets().top+mapScrollPane.getInsets().bottom+24 );
    		
    		// The scroll pane fills the panel minus the ruler strips. For example, a 600 by 500
    		// panel with 20 by 26 rulers gives a 580 by 474 pane at (20, 26).
    		mapScrollpaneSize 		= new Dimension( mapPanelSize.width-mapPosBreadthSize.width,
							    				mapPanelSize.height-mapPosBreadthSize.height );
			mapScrollPane.setSize(  mapScrollpaneSize );
			mapScrollPane.setLocation( mapPosBreadthSize.width, mapPosBreadthSize.height );
			
			// Both scrollbars report to adjustmentValueChanged, which redraws the matching ruler.
			mapScrollPaneVerticalScrollbar = mapScrollPane.getVAdjustable();
			mapScrollPaneVerticalScrollbar.addAdjustmentListener( this );
			mapScrollPaneHorizontalScrollbar = mapScrollPane.getHAdjustable();
			mapScrollPaneHorizontalScrollbar.addAdjustmentListener( this );
	
			mapPosY = new MapPosYCanvas();
			mapPosY.systemObjects_SetEnv( systemObjects_Env );
			mapPosY.setMapSize( mapSize );
			mapPosY.setZeroCornerPos( zeroCornerPos );
			mapPosY.setMapPosSize(mapPosSize);
			mapPosY.setMapYIndexType( mapYIndexType );
			mapPosY.setMapPosCanvasBreadth( mapPosBreadthSize.height );
			// The left ruler is as wide as the breadth and 22 pixels shorter than the scroll pane,
			// e.g. 20 by 452 for a 474-high pane, and sits just below the top strip.
			mapPosY.setPanelSize( new Dimension( mapPosBreadthSize.width, mapScrollpaneSize.height-22 ) );
			mapPosY.doInit();
			add( mapPosY );
			mapPosY.setLocation( 0, mapPosBreadthSize.height );
			
			mapPosX = new MapPosXCanvas();
			mapPosX.systemObjects_SetEnv( systemObjects_Env );
			mapPosX.setMapPosSize(mapPosSize);
			mapPosX.setMapSize( mapSize );
			mapPosX.setMapXIndexType( mapXIndexType );
			// The top ruler is 22 pixels narrower than the scroll pane, e.g. 558 by 26 for a
			// 580-wide pane, and sits to the right of the left strip.
			mapPosX.setPanelSize( new Dimension( mapScrollpaneSize.width-22, mapPosBreadthSize.height ) );
			mapPosX.doInit();
			add( mapPosX );
			mapPosX.setLocation( mapPosBreadthSize.width, 0 );
			
			// Runs last because it writes to the scrollbars and rulers created above; it also
			// needs mapVisibleSize to be set beforehand.
			scrollMapToPos( mapStartCenterScrollPos );
		}catch( Exception e ){	systemObjects_Env.getErrorLog().warning(	"Error" );
								e.printStackTrace();	}
	}
	
	
	/**
	 * Rebuilds the scroll pane and its scrollbar listeners around the map container.
	 *
	 */
	public void reconstructMapLayoutStructure() {

		// Assumes doInit has run: mapScrollPane and mapContainer are reused and the rulers stay as
		// they are. The old pane is removed before the container is added to a new one.
		remove( mapScrollPane );
		mapScrollPane = new ScrollPane( ScrollPane.SCROLLBARS_ALWAYS );
		mapScrollPane.add( mapContainer );
		mapScrollPane.setVisible( true );
		add( mapScrollPane );
		
		Dimension mapScrollpaneMapSize 		= new Dimension( mapPanelSize.width+2, mapPanelSize.height+2 );
		Dimension mapScrollpaneSize 		= new Dimension( 
							mapScrollpaneMapSize.width+mapScrollPane.getInsets().left+mapScrollPane.getInsets().right+24,
							mapScrollpaneMapSize.height+mapScrollPane.getInsets().top+mapScrollPane.getInsets().bottom+24 );
		
		// Same geometry as in doInit: the panel size minus the ruler breadth, offset by the
		// breadth.
		mapScrollpaneSize = new Dimension( mapPanelSize.width-mapPosBreadthSize.width,
								mapPanelSize.height-mapPosBreadthSize.height );
		mapScrollPane.setSize( mapScrollpaneSize );
		mapScrollPane.setLocation( mapPosBreadthSize.width, mapPosBreadthSize.height );
		
		mapScrollPaneVerticalScrollbar = mapScrollPane.getVAdjustable();
		mapScrollPaneVerticalScrollbar.addAdjustmentListener( this );
		mapScrollPaneHorizontalScrollbar = mapScrollPane.getHAdjustable();
		mapScrollPaneHorizontalScrollbar.addAdjustmentListener( this );
		// Puts the view back at the start position on the new scrollbars.
		scrollMapToPos( mapStartCenterScrollPos );

	}
	public void close(){ }
	
	protected void finalize(){
		disposeObject();
	}
	
	/**
	 * Goes through layoutDelete, which hides the panel and removes every child that doInit added.
	 */
	public void dispose(){
		disposeObject();
	}

	private void disposeObject() {
		layoutDelete();
	}
	
	/**
	 * Toolkit.sync flushes pending drawing to the display; it is skipped while the panel has no
	 * native peer.
	 */
	public void syncNativeScreen() {
		if( isDisplayable() )
			getToolkit().sync();
	}
	
 	private String	 	panelLabelSt = "";
	private ScrollPane  mapScrollPane;
	private Adjustable	mapScrollPaneVerticalScrollbar;
	private Adjustable	mapScrollPaneHorizontalScrollbar;
	/**
	 * Visible area in cells. scrollMapToPos subtracts half of it from a cell coordinate and
	 * compares it with mapSize; while it is null that method throws, and the exception is caught
	 * and logged.
	 */
	private Dimension	mapVisibleSize;
	
	/**
	 * A missing key gives null without an exception; only a value that is not a String reaches the
	 * catch.
	 */
	private void setPanelLabelSt(Hashtable configUIHT){
		try{ panelLabelSt = (String) configUIHT.get( "weldelor.diary.DiaryPanel-PanelLabel" ); }
		catch( Exception e ){ systemObjects_Env.getErrorLog().warning(	"Unable to get variable 'weldelor.diary.DiaryPanel-PanelLabel'"
													+" in user interface config file." ); }
	}

	public void setMapVisibleSize(Dimension vE) {
		mapVisibleSize = vE;
	}
	
	/**
	 * Thickness of the ruler strips: the width is the left ruler's width and the height is the top
	 * ruler's height. doInit may widen it to 26 by 26.
	 */
	private Dimension mapPosBreadthSize = new Dimension(20,26);
	public MapPosYCanvas mapPosY;
	public MapPosXCanvas mapPosX;
	
	public void layoutMake(){
		// generated in doInit()
	}
	
	public void layoutDelete(){
		setVisible(	false );
		removeAll();
	    panelLabelSt 		= null;
	}
	
	/**
	 * While the panel sits at x = 0 in its parent, nothing is painted. Otherwise the normal Swing
	 * paint runs if the panel is displayable, and the checks after it only log warnings;
	 * getLocationOnScreen throws if the panel is not showing.
	 */
	public void paintComponent( Graphics g ){
		if( getLocation().x == 0 ){
			g.dispose();
		}
		else{
			
			if( g == null) systemObjects_Env.getErrorLog().warning(	"Warning : g == null" );
			if( isDisplayable() ) 
				super.paintComponent( g );
			else systemObjects_Env.getErrorLog().warning(	"Warning : isDisplayable() = false" );
			
			if( getTopLevelAncestor() == null )
				systemObjects_Env.getErrorLog().warning(	"Warning : getTopLevelAncestor() == null" );	
			if( getLocation().x == 0 )
				systemObjects_Env.getErrorLog().warning(	"Warning : getLocation().x == 0" );	
			if( getLocationOnScreen().x == 0 )
				systemObjects_Env.getErrorLog().warning(	"Warning : getLocationOnScreen().x == 0" );	
			if( getParent() == null )
				systemObjects_Env.getErrorLog().warning(	"Warning : getParent() == null" );	
			if( getRootPane() == null )
				systemObjects_Env.getErrorLog().warning(	"Warning : getRootPane() == null" );	
		}
	}

	/**
	 * Redraws the whole grid region, blits background to workplace and workplace to screen, then
	 * syncs the toolkit. For example, 100 by 80 cells at 10 pixels update a region of 1001 by 801
	 * from 0,0. Nothing happens while the panel is not displayable, and exceptions are dropped.
	 */
	public void updateMap(){
		if( isDisplayable() ){
			try{
				mapContainer.update( 0, 0, 	mapSize.width*mapPosSize+1, mapSize.height*mapPosSize+1 );
				mapContainer.blitBackgroundToWorkplace();
				mapContainer.blitWorkplaceToScreen();
				syncNativeScreen();
			} catch( Exception e ){ }
		}
	}
	
	public void unSelectAll(){}
	
	/**
	 * Integer division makes cells 1-based. With mapPosSize 10, pixels 0 to 9 are cell 1, so (25,
	 * 7) becomes (3, 1); small negative pixels truncate toward zero and also land in cell 1.
	 */
	public Point getMapCoordinate( Point mapGraphicPos ) {
		return new Point( ( (mapGraphicPos.x/mapPosSize.intValue())+1 ), ( (mapGraphicPos.y/mapPosSize.intValue())+1 ) );
	}
	public Point getMapCoordinate( int x, int y ) {
		return new Point( ( (x/mapPosSize.intValue())+1 ), ( (y/mapPosSize.intValue())+1 ) );
	}
	
	public Point getImagePos( Point coordinate ) {
		return getImagePos( coordinate.x, coordinate.y );
	}
	/**
	 * Inverse of getMapCoordinate, giving the pixel just inside the cell's top-left corner: with
	 * mapPosSize 10, cell (3, 1) gives (21, 1).
	 */
	public Point getImagePos( int posX, int posY ) {
		return new Point( ( (posX-1)*mapPosSize+1 ), ( (posY-1)*mapPosSize+1 ) );
	}

	/**
	 * The listener is attached to the container inside the scroll pane, so event coordinates are
	 * map pixels, which is the space getMapCoordinate expects.
	 */
	public void addMapMouseListener( MouseListener listner ) {
		mapContainer.addMouseListener( listner );
	}
	public void addMapMouseMotionListener( MouseMotionListener listner ) {
		mapContainer.addMouseMotionListener( listner );
	}

	//MAP

	public void	adjustmentValueChanged(AdjustmentEvent event){
		// Any event that does not come from the vertical scrollbar is treated as horizontal. The
		// value is the pixel scroll offset, passed straight to the ruler so its labels follow the
		// view.
		if( event.getSource() == mapScrollPaneVerticalScrollbar )
			mapPosY.drawPos( event.getValue() );
		else 
			mapPosX.drawPos( event.getValue() );
	}
	/**
	 * mapSize is in cells, so the center is a cell coordinate, e.g. (50, 40) for a 100 by 80 map.
	 */
	public void scrollMapToCenter(){
		scrollMapToPos( new Point( mapSize.width /2, mapSize.height/2 ) );
		
	}
	/**
	 * Centers the view on pos one axis at a time, and skips an axis whose visible size equals the
	 * map size. With visible width 30, pos.x 56 and mapPosSize 10: 56 - 15 = 41 cells, so the
	 * scroll value is 410. Near the left edge the start is clamped to cell 1, so pos.x 10 gives 10
	 * pixels. The ruler is also redrawn directly with the same value.
	 */
	public void scrollMapToPos( Point pos ){
		try{
			if( mapVisibleSize.width != mapSize.width ){
				int x = pos.x - mapVisibleSize.width/2;
				if( x < 1 ) x = 1;
				x = x*mapPosSize.intValue();
				mapScrollPaneHorizontalScrollbar.setValue( x );
				mapPosX.drawPos( x );
			}
			if( mapVisibleSize.height != mapSize.height ){
				int y = pos.y - mapVisibleSize.height/2;
				if( y < 1 ) y = 1;
				y = y*mapPosSize.intValue();
				mapScrollPaneVerticalScrollbar.setValue( y );
				mapPosY.drawPos( y );
			}
		}catch( Exception e ){ systemObjects_Env.getErrorLog().warning(	"Error : " + e.toString() ); }
	}
	
	/**
	 * One Point shared by every mouse handler and overwritten on each event; a receiver that keeps
	 * press itself, rather than a derived coordinate, sees it change on the next event.
	 */
	private Point press = new Point(0,0);

	/**
	 * Checks palette modes in this order: pointer, fire status, object, symbol; otherwise the
	 * ammunition manager gets the raw pixels and button. In pointer mode the symbol control gets
	 * the first chance when controlSymbol is set. The unit control gets the press only if no
	 * symbol drag results and this is not a prediction map.
	 */
	public void mousePressed( MouseEvent event ){
		systemObjects_Env.getTraceLog().finer( "Begin");

		if( mapPaletteData != null ){
			press.x = event.getX();
			press.y = event.getY();
			Point mapCoordinate = getMapCoordinate( press );
			getImagePos( mapCoordinate );
			if( mapPaletteData.isPointerSelected() ){
				systemObjects_Env.getTraceLog().finest( "PointerSelected" );
				unSelectAll();
				boolean dragSymbol = false;
				
				if( controlSymbol ) {
					systemObjects_Env.getTraceLog().finest( "ControlSymbol " +	"mapCoordinate = " + mapCoordinate ); 
					// A true result means the symbol control took the press, which keeps it from
					// the unit control.
					dragSymbol = symbolClientControl.mousePressedOnMap( mapCoordinate, press );
				}
				if( (!dragSymbol) && (!isPredictionMap) ) 
					unitClientControl.mousePressedOnMap( mapCoordinate, press );
			}
			else if( mapPaletteData.isFireStatusSelected() ){
				systemObjects_Env.getTraceLog().finest( "FireStatusSelected" );
				
				getMapCoordinate( press );
			}
			else if( mapPaletteData.isObjectSelected() ){
				systemObjects_Env.getTraceLog().finest( "ObjectSelected" );

				getMapCoordinate( press );
				if( ! isPredictionMap ){
				}
			}
			else if( mapPaletteData.isSymbolSelected() ) {
				Point point = getMapCoordinate( press );
				// Places the palette's selected symbol at the pressed cell.
				symbolClientControl.setSymbolCalledByClientFromPalette( mapPaletteData.getSelectedSymbol(), point.x, point.y );
			}
			else if (ammunitionShooterControlDisplayMgr != null) ammunitionShooterControlDisplayMgr.mousePressed(press.x, press.y, event.getButton());
		}
		
		systemObjects_Env.getTraceLog().finer( "End");
	}
	/**
	 * Ends whichever drag is active: symbol first, then unit position or intention. The symbol
	 * control gets the cell coordinate, while the unit control gets the pixel point. With no drag
	 * active, the ammunition manager gets the release.
	 */
	public void mouseReleased( MouseEvent event ){
		systemObjects_Env.getTraceLog().finer( "Begin");
		
		if( mapPaletteData != null ){
			press.x = event.getX();
			press.y = event.getY();
			Point mapCoordinate = getMapCoordinate( press );
			getImagePos( mapCoordinate );
		
			if( ! event.getComponent().getName().equalsIgnoreCase("DBContainer")
					&&
				! event.getComponent().getName().equalsIgnoreCase("Matrix")
			);
			if( symbolClientControl != null && symbolClientControl.draggingSymbol)
				symbolClientControl.mouseReleased( mapCoordinate );
			else if( unitClientControl != null &&
					( unitClientControl.draggingUnitPosition || unitClientControl.draggingUnitIntention ) ){
				unitClientControl.mouseReleased( press );
			}
			else if (ammunitionShooterControlDisplayMgr != null) ammunitionShooterControlDisplayMgr.mouseReleased(press.x, press.y, event.getButton());
		}
		systemObjects_Env.getTraceLog().finer( "End");
		
	}
	/**
	 * In unit position and intention modes, the click queues a change for the unit selected in the
	 * unit palette, using its id and the clicked cell. The palette then returns to pointer mode
	 * even if no unit was selected.
	 */
	public void mouseClicked(	MouseEvent event ){
		systemObjects_Env.getTraceLog().finer( "Begin");
		systemObjects_Env.getTraceLog().finer( "ClickCount = " + event.getClickCount() );
		if( mapPaletteData != null ){
			press.x = event.getX();
			press.y = event.getY();
			Point mapCoordinate = getMapCoordinate( press );
			getImagePos( mapCoordinate );
			if( mapPaletteData.isUnitPositionSelected() ){
				systemObjects_Env.getTraceLog().finest( "PositionSelected" );
				UnitData unit = unitClientControl.getUnitPalettePanel().getSelectedObject();
				systemObjects_Env.getTraceLog().finest( "PositionSelected unit="+( unit != null ? unit.getIDName() : null ) );
				if( unit != null ) unitClientControl.uiEvent_InsertInQueue_SetUnitPositionCalledByClient( unit.getIDNr(), mapCoordinate );
				mapPaletteData.setPointerSelected();
			}
			else if( mapPaletteData.isUnitIntentionSelected() ){
				systemObjects_Env.getTraceLog().finest( "IntentionSelected" );
				UnitData unit = unitClientControl.getUnitPalettePanel().getSelectedObject();
				if( unit != null ) unitClientControl.uiEvent_InsertInQueue_SetUnitIntentionCalledByClient( unit.getIDNr(), mapCoordinate );
				mapPaletteData.setPointerSelected();
			}
			else if( mapPaletteData.isSymbolSelected() ) {
				systemObjects_Env.getTraceLog().finest( "SymbolSelected" );
				Point point = getMapCoordinate( press );
				symbolClientControl.setSymbolCalledByClientFromPalette( mapPaletteData.getSelectedSymbol(), point.x, point.y );
			}
			else if( mapPaletteData.isPointerSelected() ){
				systemObjects_Env.getTraceLog().finer( "PointerSelected" );
				unitClientControl.mouseClicked(	press, event.getButton()
												, event.getModifiersEx(), event.getClickCount() );
			}
			else if (ammunitionShooterControlDisplayMgr != null) ammunitionShooterControlDisplayMgr.mouseClicked(press.x, press.y, event.getButton());
		}
		else systemObjects_Env.getTraceLog().finer( "Notting" );
		systemObjects_Env.getTraceLog().finer( "End");
	}
	
	/**
	 * Only updates the position readout; mouse moves never reach the controllers.
	 */
	public void mouseMoved(	MouseEvent event ){
		systemObjects_Env.getTraceLog().finer( "Begin");
		press.x = event.getX();
		press.y = event.getY();
		if( displayPointerPositionPanel ) mapPointerPositionPanel.setPos( getMapCoordinate( press ) );
		
		systemObjects_Env.getTraceLog().finer( "End");
	}
	
	/**
	 * Whenever a pointer-position panel is set, drags also update it. Symbol dragging or the
	 * ammunition manager still see the drag.
	 */
	public void mouseDragged(	MouseEvent event ){
		systemObjects_Env.getTraceLog().finer( "Begin");
		
		press.x = event.getX();
		press.y = event.getY();
		if( mapPointerPositionPanel != null ) mapPointerPositionPanel.setPos( getMapCoordinate( press ) );
		if( symbolClientControl != null
				&& symbolClientControl.draggingSymbol )
			symbolClientControl.symbolDragged( press );
		else if (ammunitionShooterControlDisplayMgr != null) ammunitionShooterControlDisplayMgr.mouseDragged(press.x, press.y, event.getButton());
		
		systemObjects_Env.getTraceLog().finer( "End");
	}
	
	/**
	 * set focus for keyboard buttons and set cursor for selected palette button
	 * @param event
	 */
	public void mouseEntered(	MouseEvent event ){
		systemObjects_Env.getTraceLog().finer( "Begin");
		// Focus is needed so that keyPressed receives Delete and the Alt shortcuts.
		requestFocus();
		if( mapPaletteData != null && mapPaletteData.isPointerSelected() )
			setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
		else if(	mapPaletteData != null 
				&& (	mapPaletteData.isFireStatusSelected()
					|| mapPaletteData.isObjectSelected()
					|| mapPaletteData.isSymbolSelected() ) ){
			// insertPointerCursor is null if its image failed to load, and
			// Component.setCursor(null) then falls back to the parent's cursor.
			setCursor( insertPointerCursor );
			unSelectAll();
		}
		else if(	mapPaletteData != null ){
			setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
			unSelectAll();
		}
		systemObjects_Env.getTraceLog().finer( "End");
	}
	public void mouseExited(	MouseEvent event ){	}
	
	//Key
	
	public void keyReleased( KeyEvent event ){ }
	
	/**
	 * The checks are independent rather than else-if, but a key code matches at most one of them.
	 * modifiers - ALT_MASK == 0 holds only when Alt is the sole modifier, so Alt+Shift+S does
	 * nothing. Delete needs no modifier.
	 */
	public void keyPressed( KeyEvent event ){	
		int key = event.getKeyCode();
		int modifiers = event.getModifiers();
		if( key == KeyEvent.VK_DELETE ){
			unitClientControl.undrawSelectedUnit();
		}
		if( key == KeyEvent.VK_B  
			&& modifiers - KeyEvent.ALT_MASK == 0	
		){
			unitClientControl.sendMessageMapUnitStartCreateFireBreak();
		}
		if( key == KeyEvent.VK_P  
				&& modifiers - KeyEvent.ALT_MASK == 0	
			){
				// Alt+P needs mapMgr to be set, since it is called without a null check.
				mapMgr.createMapControlDialog();
		}
		if( key == KeyEvent.VK_1  
				&& modifiers - KeyEvent.ALT_MASK == 0	
			){
				layerKey("Overview");
			}

		if( key == KeyEvent.VK_2  
				&& modifiers - KeyEvent.ALT_MASK == 0	
			){
				// Alt+2 and Alt+3 pick the second and third quick-select names by position and are
				// skipped when the list is too short; Alt+1 asks for the name Overview instead.
				if( mapLayerQuickSelectStorage.getSize() > 1 )
					layerKey( mapLayerQuickSelectStorage.getAllMapLayerQuickSelectNames()[1] );
			}

		if( key == KeyEvent.VK_3  
				&& modifiers - KeyEvent.ALT_MASK == 0	
			){
				if( mapLayerQuickSelectStorage.getSize() > 2 )
					layerKey( mapLayerQuickSelectStorage.getAllMapLayerQuickSelectNames()[2] );

			}

		// Alt+S, R, L, H, V, T and U run the unit-position tools below, each of which does nothing
		// unless the module's map-layers flag is set.
		if( key == KeyEvent.VK_S  
			&& modifiers - KeyEvent.ALT_MASK == 0	
		){
			mapDataSave();
		}
		if( key == KeyEvent.VK_R  
			&& modifiers - KeyEvent.ALT_MASK == 0	
		){
			mapDataRotateRight();
		}
		if( key == KeyEvent.VK_L  
			&& modifiers - KeyEvent.ALT_MASK == 0	
		){
			mapDataRotateLeft();
		}
		if( key == KeyEvent.VK_H  
			&& modifiers - KeyEvent.ALT_MASK == 0	
		){
			mapDataMirrorHorizontally();
		}
		if( key == KeyEvent.VK_V  
			&& modifiers - KeyEvent.ALT_MASK == 0	
		){
			mapDataMirrorVertically();
		}
		if( key == KeyEvent.VK_T  
			&& modifiers - KeyEvent.ALT_MASK == 0	
		){
			mapDataMirrorTopRightBottomLeft();
		}
		if( key == KeyEvent.VK_U  
			&& modifiers - KeyEvent.ALT_MASK == 0	
		){
			mapDataMirrorTopLeftBottomRight();
		}

	}
	
	/**
	 * Shows the quick-select layer whose name equals key1 ignoring case and hides every other
	 * quick-select layer. For the match it sends the 1-based position, e.g. names Overview, Fire,
	 * Water with key fire send 2. The first entry also shows UnitOverView and scrolls to a fixed
	 * cell, while other matches hide it. If nothing matches, all are hidden and UnitOverView keeps
	 * its state.
	 */
	public void layerKey(String key1){ for(int i=0;i<mapLayerQuickSelectStorage.getSize();i++){
		String key=mapLayerQuickSelectStorage.getAllMapLayerQuickSelectNames()[i];
		if(key.equalsIgnoreCase(key1)){
			// Lookups here have no null checks, so every quick-select name and UnitOverView must
			// name a layer in the container.
			mapContainer.getMapLayerWithName( key ).setVisible( true );
			mapLayerClientControl.sendMessageMapLayerQuickSelect(i+1);
			if(i==0)
				{mapContainer.getMapLayerWithName( "UnitOverView" ).setVisible( true );
				scrollMapToPos(new Point(56, 50));}
				else{mapContainer.getMapLayerWithName( "UnitOverView" ).setVisible( false );}
			

		}
		else {mapContainer.getMapLayerWithName( key ).setVisible( false );}
		
	}
	// This local is a different MapLayer class and shadows the field. The Objects layer is hidden
	// after every quick-select, and it is the only lookup here that tolerates a missing layer.
	weldelor.client.ui.map.MapLayer mapLayer=null;
	mapLayer=mapContainer.getMapLayerWithName( "Objects" );
	if(mapLayer!=null)	 mapLayer.setVisible( false );
		try{
			// Repaints the map with the new visibility; failures are dropped.
			mapContainer.blitBackgroundToWorkplace();
			mapContainer.blitWorkplaceToScreen();
			}catch( Exception e) { }
	}
	public void keyTyped( KeyEvent event ){
		event.getKeyCode();
		event.getModifiers();
	}
	
	class Delete implements KeyListener{
		public void keyReleased( KeyEvent event ){ }
		public void keyPressed( KeyEvent event ){
			event.getKeyCode();
		}
		public void keyTyped( KeyEvent event ){ }
	}
	
	//other fields 
	private SymbolClientControl symbolClientControl;
	public void setSymbolClientControl( SymbolClientControl p_symbolClientControl ) { 
		symbolClientControl = p_symbolClientControl; 
	} 
	/**
	 * Decides whether pointer-mode presses go to the symbol control first.
	 */
	private boolean controlSymbol = false;
	private MapLayerClientControl mapLayerClientControl;
	public void setControlSymbol( boolean b ) { controlSymbol = b; }
	public void setMapLayerClientControl( MapLayerClientControl p ) { mapLayerClientControl = p; }
	
	private boolean useMapLayer = false;
	private UnitMgrClient unitClientControl;
	public void setUseMapLayer( boolean b ) { useMapLayer = b; }
	public void setUnitClientControl( UnitMgrClient p_unitClientControl ) { unitClientControl = p_unitClientControl; }
	

	private boolean controlUnit = false;
	public void setControlUnit( boolean b ) { controlUnit = b; }
	
	/**
	 * Cursor used in fire-status, object and symbol modes; it stays null if no image loaded.
	 */
	private Cursor insertPointerCursor = null;
	/**
	 * Asks the toolkit for its best size near 64 by 64 and picks an image: above 32 pixels the 64
	 * variant, above 16 the 32 variant, otherwise 16. A toolkit answering 32 by 32 gives
	 * InsertPointer32. The hotspot is (8, 8) whichever variant is used.
	 */
	private void createMousePointers() {
		Image image = null;	
		Dimension cursorSize = getToolkit().getBestCursorSize(64,64);
		if(cursorSize.width > 32)				
			image = loadImage( systemObjects_Env.getUIEnv().getCodeBase(),"InsertPointer64" );
		else if(cursorSize.width > 16)				
			image = loadImage( systemObjects_Env.getUIEnv().getCodeBase(),"InsertPointer32" );
		else image = loadImage( systemObjects_Env.getUIEnv().getCodeBase(),"InsertPointer16" );
		if( image != null ) 
			insertPointerCursor = getToolkit().createCustomCursor(	image, new Point(8,8), "InsertPointer" );
		else systemObjects_Env.getErrorLog().warning(	"Unable create InsertPointer" );
	}
	
	/**
	 * Builds Image/<pointerName>.gif relative to the environment's code base and blocks on a
	 * MediaTracker until loading ends, so the cursor is made from a finished image. Returns null
	 * when no code base is set; a malformed URL is logged and also returns null.
	 */
	public Image loadImage( URL codeBase, String pointerName ){
		
		Image image = null;
		if( systemObjects_Env.getUIEnv().getCodeBase() != null ){
			try{
	            URL url = new URL( systemObjects_Env.getUIEnv().getCodeBase(), "Image/"+pointerName+".gif" );
	            image = Toolkit.getDefaultToolkit().getImage( url );
				// wait until the image is loaded
				MediaTracker mediaTracker = new MediaTracker(	new Button() );
				mediaTracker.addImage(image, 0);
				try {mediaTracker.waitForAll();}
				catch( Exception e ){}
			}catch( Exception e ){	systemObjects_Env.getErrorLog().warning(	"Unable to load Image " + 
			                   		systemObjects_Env.getUIEnv().getCodeBase() + "Image/"+pointerName+".gif" ); }
		}
		return image;
	}
	
	/**
	 * Only when the map-layers flag is set, writes one line per session unit of the form <Unit
	 * Name = "id" Pos = "x,y" /> ending in \n\r, e.g. Pos = "12,7", to a fixed file through
	 * FileTools. Every failure, including a null manager or storage, is dropped silently.
	 */
	private void mapDataSave(){
		try{
			if( mapMgr.getModuleData().moduleMapLayersLicensed ){
				String 	st1 = "";
				String 	st2 = "";
				String	unitPos = "";

				for( int x=1; x<=mapSize.width; x++ ){
		        	for( int y=1; y<=mapSize.height; y++ ){
		        	}
		        }
				for( int u=0; u<unitDataStorage.size(); u++ ){
					unitPos +=	 "    <Unit Name = \""+unitDataStorage.getAllUnitsInTheSession()[u].getIDName()+"\""
								+" Pos = \""+unitDataStorage.getAllUnitsInTheSession()[u].getPos().x+","+unitDataStorage.getAllUnitsInTheSession()[u].getPos().y+"\" />\n\r";
				}
				
		        try{	FileTools fileTools = new FileTools();
		        		fileTools.saveTextFile(	(st1
							        			+st2
							        			+unitPos), "C:/temp/c3fire/objects.txt"
			                			, null );
		        } catch( Exception e ){
		        	}
			}
		} catch( Exception e ){}
	}
	
	/**
	 * Gated like mapDataSave, this moves each unit through the unit control and keeps its activity
	 * and visibility: new x = old y, new y = height - old x + 1. With height 80, (10, 20) becomes
	 * (20, 71). An exception stops the loop silently, and units handled before it stay moved.
	 */
	private void mapDataRotateLeft(){
		try{if( mapMgr.getModuleData().moduleMapLayersLicensed ){
			int[][] newMapObjectMatrix = new int[mapSize.width+3][mapSize.height+3];
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int u=0; u<unitDataStorage.size(); u++ ){
	        			int x = unitDataStorage.getAllUnitsInTheSession()[u].getPos().y;
	        			int y = mapSize.height-unitDataStorage.getAllUnitsInTheSession()[u].getPos().x+1;
	        			unitClientControl.setUnitPositionOnMap(	unitDataStorage.getAllUnitsInTheSession()[u].getIDNr()
			    												,new Point(x,y)
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getActivity()
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap()
			    												,false, false );
	        }
		}	}catch( Exception e ){}
	}
	/**
	 * New x = height - old y + 1 and new y = old x, so with height 80, (10, 20) becomes (61, 10).
	 */
	private void mapDataRotateRight(){
		try{if( mapMgr.getModuleData().moduleMapLayersLicensed ){
			int[][] newMapObjectMatrix = new int[mapSize.width+3][mapSize.height+3];
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int u=0; u<unitDataStorage.size(); u++ ){
	        			int x = mapSize.height-unitDataStorage.getAllUnitsInTheSession()[u].getPos().y+1;
	        			int y = unitDataStorage.getAllUnitsInTheSession()[u].getPos().x;
	        			unitClientControl.setUnitPositionOnMap(	unitDataStorage.getAllUnitsInTheSession()[u].getIDNr()
			    												,new Point(x,y)
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getActivity()
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap()
			    												,false, false );
	        }
		}	}catch( Exception e ){}
	}
	/**
	 * Keeps x and flips y within the height: with height 80, (10, 20) becomes (10, 61), and row 1
	 * goes to row 80.
	 */
	private void mapDataMirrorHorizontally(){
		try{if( mapMgr.getModuleData().moduleMapLayersLicensed ){
			int[][] newMapObjectMatrix = new int[mapSize.width+3][mapSize.height+3];
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int u=0; u<unitDataStorage.size(); u++ ){
	        			int x = unitDataStorage.getAllUnitsInTheSession()[u].getPos().x;
	        			int y = mapSize.height-unitDataStorage.getAllUnitsInTheSession()[u].getPos().y+1;
	        			unitClientControl.setUnitPositionOnMap(	unitDataStorage.getAllUnitsInTheSession()[u].getIDNr()
			    												,new Point(x,y)
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getActivity()
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap()
			    												,false, false );
	        }
		}	}catch( Exception e ){}
	}
	/**
	 * Keeps y and flips x within the width: with width 100, (10, 20) becomes (91, 20).
	 */
	private void mapDataMirrorVertically(){
		try{if( mapMgr.getModuleData().moduleMapLayersLicensed ){
			int[][] newMapObjectMatrix = new int[mapSize.width+3][mapSize.height+3];
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int u=0; u<unitDataStorage.size(); u++ ){
	        			int x = mapSize.width-unitDataStorage.getAllUnitsInTheSession()[u].getPos().x+1;
	        			int y = unitDataStorage.getAllUnitsInTheSession()[u].getPos().y;
	        			unitClientControl.setUnitPositionOnMap(	unitDataStorage.getAllUnitsInTheSession()[u].getIDNr()
			    												,new Point(x,y)
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getActivity()
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap()
			    												,false, false );
	        }	
		}	}catch( Exception e ){}
	}
	/**
	 * Both axes are flipped against mapSize.height and swapped: with height 80, (10, 20) becomes
	 * (61, 71).
	 */
	private void mapDataMirrorTopRightBottomLeft(){
		try{if( mapMgr.getModuleData().moduleMapLayersLicensed ){
			int[][] newMapObjectMatrix = new int[mapSize.width+3][mapSize.height+3];
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int u=0; u<unitDataStorage.size(); u++ ){
	        			int x = mapSize.height-unitDataStorage.getAllUnitsInTheSession()[u].getPos().y+1;
	        			int y = mapSize.height-unitDataStorage.getAllUnitsInTheSession()[u].getPos().x+1;
	        			unitClientControl.setUnitPositionOnMap(	unitDataStorage.getAllUnitsInTheSession()[u].getIDNr()
			    												,new Point(x,y)
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getActivity()
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap()
			    												,false, false );
	        }
		}	}catch( Exception e ){}
	}
	/**
	 * Swaps x and y, mirroring across the top-left to bottom-right diagonal: (10, 20) becomes (20,
	 * 10).
	 */
	private void mapDataMirrorTopLeftBottomRight(){
		try{if( mapMgr.getModuleData().moduleMapLayersLicensed ){
			int[][] newMapObjectMatrix = new int[mapSize.width+3][mapSize.height+3];
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int x=1; x<=mapSize.width; x++ ){
	        	for( int y=1; y<=mapSize.height; y++ ){
	        	}
	        }
			for( int u=0; u<unitDataStorage.size(); u++ ){
	        			int x = unitDataStorage.getAllUnitsInTheSession()[u].getPos().y;
	        			int y = unitDataStorage.getAllUnitsInTheSession()[u].getPos().x;
	        			unitClientControl.setUnitPositionOnMap(	unitDataStorage.getAllUnitsInTheSession()[u].getIDNr()
			    												,new Point(x,y)
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getActivity()
			    												,unitDataStorage.getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap()
			    												,false, false );
	        }
		}	}catch( Exception e ){}
	}
}
