/*
 * Swing panel that draws loaded map data in spherical Mercator coordinates and lets the user pan,
 * zoom and select. updateMap turns a MapData2 into filled shapes grouped by area type. It also
 * keeps the line, way and blocked-way lists, indexes road nodes by id, and calls resetView to fit
 * the boundary to the panel. paint then applies one scale-and-translate transform and draws areas,
 * waterways, roads, rails, piers, changed ways, the path, blocked nodes and highlights in that
 * order, so later layers cover earlier ones. All geometry is kept in map units (metres from lonToX
 * and latToY), while stroke widths and symbol sizes are divided by scale so they keep a steady
 * on-screen size. Colours are read through the managers object, so setManagers must be called
 * before a loaded map is painted.
 */
package weldelor.tools.osm2.gui;

import weldelor.global.env.Managers;
import weldelor.tools.osm2.pathengine.GeographicalArea2;
import weldelor.tools.osm2.pathengine.GeographicalBoundary2;
import weldelor.tools.osm2.pathengine.GeographicalLine2;
import weldelor.tools.osm2.pathengine.GeographicalMultiPolygon2;
import weldelor.tools.osm2.pathengine.MapData2;
import weldelor.tools.osm2.pathengine.Path2;
import weldelor.tools.osm2.pathengine.Position2;
import weldelor.tools.osm2.pathengine.RoadNode2;
import weldelor.tools.osm2.pathengine.RoadType2;
import weldelor.tools.osm2.pathengine.Way2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.event.MouseInputAdapter;

/**
 * Panel that paints OpenStreetMap map data.
 **/
public class DemoMap2 extends AbstractDemoPanel2 implements MouseWheelListener 
{

	private static final long serialVersionUID = 1L;

	/**
	 * Equatorial earth radius in metres; lonToX and latToY multiply by it, so map units are metres
	 * of a spherical Mercator plane.
	 */
	private static final double EARTH_RADIUS = 6378137;
	private static final Color ROAD_COLOR = new Color(159, 159, 159);
	private static final int DEFAULT_WATERWAY_SCALE = 2;
	private static final Color BOUNDARY_COLOR = new Color(0, 0, 0); 
	private static final int BOUNDARY_SIZE = 1;
	private static final float BOUNDARY_DASH_LENGTH = 10;
	private static final int OBJECT_BORDER_SIZE = 4;

	/**
	 * On-screen size in pixels of the blocked-node and one-way symbols; it is divided by scale
	 * before drawing.
	 */
	private static final int CHANGED_WAY_SCALE_FACTOR = 30;
	/**
	 * Cap on the symbol size, measured in map units rather than pixels; it takes over when scale
	 * drops below about 0.176 (30/170). For example, at scale 0.1 the computed 300 units are cut
	 * to 170, which shows as 17 pixels.
	 */
	private static final int MAX_SIZE_CHANGED_WAY_SYMBOL = 170;
	
	private static final int MOVE_INCREMENT = 30;
	private static final int ZOOM_INCREMENT = 10;
	private static final int ZOOM_SCROLL_INCREMENT = 5; 
	/**
	 * Lowest zoom percent accepted; the checks use a strict greater-than, so exactly 50 is
	 * rejected.
	 */
	private static final int ZOOM_MINIMUM = 50;
	/**
	 * Wheel rotation values that mouseWheelMoved acts on; any other rotation, such as 2 from fast
	 * scrolling, only triggers a repaint.
	 */
	private static final int MOUSE_WHEEL_DIRECTION_UP = -1;
	private static final int MOUSE_WHEEL_DIRECTION_DOWN = 1;
	
	private Image blockedNodeSymbol;
	private Image oneWaySymbol;

	/**
	 * Held by paint and updateMap only, so a repaint waits until a new map has been fully rebuilt
	 * instead of drawing half-cleared lists.
	 */
	private Lock mapLock = new ReentrantLock();
	/**
	 * Null until the first updateMap; the boundary getters and resetView dereference it, so they
	 * need a loaded map.
	 */
	private GeographicalBoundary2 mapBoundary = null;
	/**
	 * Filled areas are converted to map coordinates once, at load time; painting only applies the
	 * view transform, so zooming and panning need no rebuild.
	 */
	private List<Shape> mapForests = new ArrayList<Shape>();
	private List<Shape> mapWaters = new ArrayList<Shape>();
	private List<Shape> mapBuildings = new ArrayList<Shape>();
	private List<Shape> mapCityAreas = new ArrayList<Shape>();
	private List<Shape> mapParks = new ArrayList<Shape>();
	private List<Shape> mapWetland = new ArrayList<Shape>();
	private List<Shape> mapFarmedAreas = new ArrayList<Shape>();	
	private List<Shape> mapIslands = new ArrayList<Shape>();
	/**
	 * Holds every line feature from the map data; the paint methods pick rivers, streams, canals,
	 * rails and piers out of it by line type.
	 */
	private List<GeographicalLine2> mapWaterways = new ArrayList<GeographicalLine2>();
	/**
	 * Road nodes of all imported ways, keyed by node id, for lookups through getNode.
	 */
	private HashMap<Long, RoadNode2> nodeMap = new HashMap<Long, RoadNode2>();
	private List<Way2> mapWays = null;

	private List<Way2> railWay = null;

	/**
	 * Every node of each way listed here is drawn with the blocked symbol.
	 */
	private List<Way2> blockedWays = new ArrayList<Way2>();
	private List<Way2> changedWays = new ArrayList<Way2>();
	private List<Way2> selectedWays = new ArrayList<Way2>();
	private Path2 shortestPath = null;
	private RoadNode2 selectedNode1;
	private RoadNode2 selectedNode2;

	/**
	 * Screen pixels per map unit; paint multiplies the whole drawing by it.
	 */
	private double scale = 1;
	/**
	 * The scale that resetView chose; it is the 100 percent reference for getZoom and setZoom.
	 */
	private double defaultScale;
	/**
	 * xOrigo is the map x at the left edge of the panel; yOrigo is the negated map y at the top
	 * edge, because paint translates by +yOrigo.
	 */
	private double xOrigo = 0;
	private double yOrigo = 0;
	/**
	 * Last mouse position, updated on each press and drag so that every drag event moves the view
	 * by an incremental delta.
	 */
	private int pressX, pressY;
	/**
	 * False until the first updateMap; paint, keyPress and mouseWheelMoved do nothing before then.
	 */
	private boolean mapAvailable = false;
	private List<IMapClickListener2> listeners = new ArrayList<IMapClickListener2>();
	private static final ConfigData2 CONFIG = ConfigData2.getInstance();

	/**
	 * Stroke per road type, with widths already divided by scale; it must be rebuilt through
	 * updateRoadStrokes whenever scale changes, as resetView and setZoom do.
	 */
	private Map<RoadType2, BasicStroke> roadStrokeLookupTable;
	
	
	private BufferedImage image;
		

	// manager for the app
	protected Managers mgrs;
	
	
	/**
	* Constructs a new DemoMap2 object.
	*
	*/
	public DemoMap2(Dimension dimension) {

		super(dimension);		
		
		// Without focus the panel would get no key events, and keyPress would never run.
		setFocusable(true);

		// One adapter is registered as both the mouse listener and the motion listener; it only
		// forwards each event to this panel's handlers.
		MouseInputAdapter mouseAdapter = new MouseInputAdapter() 
		{
			public void mouseClicked(final MouseEvent e) 
			{
				DemoMap2.this.mouseClick(e);
			}

			public void mousePressed(final MouseEvent e) 
			{
				DemoMap2.this.mousePress(e);
			}

			public void mouseDragged(MouseEvent e) 
			{
				DemoMap2.this.mouseDrag(e);
			}
		};

		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				DemoMap2.this.keyPress(e);
			}
		});

		addMouseListener(mouseAdapter);
		addMouseMotionListener(mouseAdapter);
		addMouseWheelListener(this);

		// Builds the table with scale 1, so road painting has strokes even before the first
		// resetView.
		updateRoadStrokes();
	}

	public void paint(Graphics graphics) 
	{
		Graphics2D g = (Graphics2D)graphics;

		mapLock.lock();
		try 
		{
			// Runs before the transform is applied, so the superclass draws in plain panel pixels.
			super.paint(g);
			if (!mapAvailable) 
			{
				return;
			}
			// Scale comes first, so the translation is in map units: screen x = (map x − xOrigo) ×
			// scale. For example, with scale 0.05 a point 1000 units right of xOrigo lands at
			// pixel 50. Likewise, screen y = (map y + yOrigo) × scale, so the top edge at map y =
			// −yOrigo lands at 0.
			g.scale(scale, scale); 			
			g.translate(-xOrigo, yOrigo); 
						

			// The call order sets the stacking order: filled areas at the bottom, then lines and
			// roads, with highlights last on top.
			paintMapObjects(g);
			paintWaterways(g);
			paintRoadSegments(g);
			paintRails(g);
			paintPiers(g);
			paintChangedWays(g);
			paintPath(g);
			paintBlockedWays(g);


			// highlight the end nodes of the shortest path if any
			if (shortestPath != null) 
			{
				// The path's two end nodes get the node highlight, in addition to the line drawn
				// by paintPath.
				highlightNode(g, shortestPath.getFirstNode());
				highlightNode(g, shortestPath.getLastNode());
			}

			// paint selected way
			if (selectedWays.isEmpty() == false) 
			{
				highlightWay(g);
			}

			// paint selected node
			if (selectedNode1 != null) 
			{
				highlightNode(g, selectedNode1);
			}

			// paint second selected node
			if (selectedNode2 != null) 
			{
				highlightNode(g, selectedNode2);
			}
		} 
		finally 
		{
			mapLock.unlock();
		}
	}


	private void drawBoundary(Graphics2D g)
	{
		// Dash length and line width are divided by scale, so the rectangle shows 10-pixel dashes
		// on a 1-pixel line at any zoom.
		float dash[]= { (float) (BOUNDARY_DASH_LENGTH / scale)};
		g.setStroke(new BasicStroke((float) (BOUNDARY_SIZE / scale), BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER, 1, dash, 0));
		g.setColor(BOUNDARY_COLOR);

		int xBoundary = lonToX(mapBoundary.getMaxLongitude()) - lonToX(mapBoundary.getMinLongitude());
		int yBoundary = latToY(mapBoundary.getMaxLatitude()) - latToY(mapBoundary.getMinLatitude());

		// The top-left corner is at the minimum longitude and the maximum latitude, because latToY
		// gives northern latitudes smaller y values.
		g.drawRect(lonToX(mapBoundary.getMinLongitude()), latToY(mapBoundary.getMaxLatitude()), xBoundary ,yBoundary  );
	}

	public GeographicalBoundary2 getMapBoundary() 
	{
		return mapBoundary;
	}

	/**
	* Get the X-value for the maximum longitude of this map.
	*
	* @return
	*/
	public int getMaxLongitudeXValue() 
	{
		return lonToX(mapBoundary.getMaxLongitude());
	}

	/**
	* Get the X-value for the minimum longitude of this map.
	*
	* @return
	*/
	public int getMinLongitudeXValue() 
	{
		return lonToX(mapBoundary.getMinLongitude());
	}

	/**
	* Get the Y-value for the maximum latitude of this map.
	*
	* @return
	*/
	public int getMaxLatitudeYValue() 
	{
		return latToY(mapBoundary.getMaxLatitude());
	}

	/**
	 * Get the Y-value for the minimum latitude of this map.
	 *
	 * @return
	 */
	public int getMinLatitudeYValue() 
	{
		return latToY(mapBoundary.getMinLatitude());
	}



	/**
	 * Paint all map objects, such as woods, buildings etc.
	 *
	 * @param g
	 */
	public void paintMapObjects(final Graphics2D g) 
	{				
		
		g.setStroke(new BasicStroke(OBJECT_BORDER_SIZE));
		// Water is filled before islands, so islands cover the water around them; each group is
		// drawn only when its config flag is set.
		if (CONFIG.drawWaters) {
			for (Shape water :  mapWaters) 
			{
				paintShape(g, water, mgrs.getOSM2Mgr().getCurrentOSM2().getWaterColor());
			}
			for (Shape island :  mapIslands) 
			{
				paintShape(g, island, mgrs.getOSM2Mgr().getCurrentOSM2().getIslandColor());
			}
		}

		if (CONFIG.drawParks) 
		{
			for (Shape park :  mapParks) 
			{
				paintShape(g, park,mgrs.getOSM2Mgr().getCurrentOSM2().getParkColor());
			}
		}

		if (CONFIG.drawWetland) 
		{
			for (Shape wetland :  mapWetland) 
			{
				paintShape(g, wetland, mgrs.getOSM2Mgr().getCurrentOSM2().getWetlandColor());
			}
		}

		if (CONFIG.drawForests) 
		{
			for (Shape forest :  mapForests)
			{
				paintShape(g, forest, mgrs.getOSM2Mgr().getCurrentOSM2().getForestColor());
			}
		}

		if (CONFIG.drawFarmedAreas) 
		{
			for (Shape farmedArea :  mapFarmedAreas) 
			{
				paintShape(g, farmedArea, mgrs.getOSM2Mgr().getCurrentOSM2().getFarmedAreaColor());
			}
		}

		if (CONFIG.drawCityAreas) 
		{
			for (Shape park :  mapCityAreas) 
			{
				paintShape(g, park, mgrs.getOSM2Mgr().getCurrentOSM2().getCityAreaColor());
			}
		}

		// Buildings are filled last, so they sit on top of every other area type.
		if (CONFIG.drawBuildings) 
		{
			for (Shape building :  mapBuildings) 
			{
				paintShape(g, building, mgrs.getOSM2Mgr().getCurrentOSM2().getBuildingColor());
			}
		}
	}

	/**
	 * Paint all waterways - rivers, streams etc.
	 *
	 * @param g
	 */
	public void paintWaterways(final Graphics2D g) 
	{
		// Only the RIVER, STREAM and CANAL line types are drawn here; this method skips all other
		// lines.
		if (CONFIG.drawWaters) 
		{
			g.setColor(mgrs.getOSM2Mgr().getCurrentOSM2().getWaterColor());

			for (GeographicalLine2 line :  mapWaterways) 
			{
				if (line.getLineType().equals(GeographicalLine2.GeographicalLineType.RIVER)) 
				{
					// The width comes from getWaterwayWidth, which already divides by scale, so
					// each waterway type has a fixed pixel width.
					g.setStroke(new BasicStroke(getWaterwayWidth(line.getLineType())));
					paintLine(g, line.getPoints());
				} 
				else if (line.getLineType().equals(GeographicalLine2.GeographicalLineType.STREAM)) 
				{
					g.setStroke(new BasicStroke(getWaterwayWidth(line.getLineType())));
					paintLine(g, line.getPoints());
				} 
				else if (line.getLineType().equals(GeographicalLine2.GeographicalLineType.CANAL)) 
				{
					g.setStroke(new BasicStroke(getWaterwayWidth(line.getLineType())));
					paintLine(g, line.getPoints());
				}
			}
		}
	}

	/**
	 * Paint all rail lines.
	 *
	 * @param g
	 */
	public void paintRails(final Graphics2D g) 
	{
		// Rails are drawn only when the city-area flag is set; they come from the line list
		// filtered to RAIL and use the RAIL road stroke.
		if (CONFIG.drawCityAreas) 
		{

			g.setColor(mgrs.getOSM2Mgr().getCurrentOSM2().getRailColor());

			for (GeographicalLine2 line :  mapWaterways) 
			{
				if (line.getLineType().equals(GeographicalLine2.GeographicalLineType.RAIL)) 
				{
					g.setStroke(roadStrokeLookupTable.get(RoadType2.RAIL));
					paintLine(g, line.getPoints());
				} 
			}
		}
	}

	public void paintPiers(final Graphics2D g) 
	{
		if (CONFIG.drawCityAreas) 
		{

			g.setColor(mgrs.getOSM2Mgr().getCurrentOSM2().getPierColor());

			for (GeographicalLine2 line :  mapWaterways) 
			{
				if (line.getLineType().equals(GeographicalLine2.GeographicalLineType.PIER)) 
				{
					g.setStroke(roadStrokeLookupTable.get(RoadType2.PIER));
					paintLine(g, line.getPoints());
				} 
			}
		}
	}

	/**
	* Paint a line of nodes.
	*
	* @param g
	* @param nodes
	*/
	private void paintLine(final Graphics2D g, final List<? extends Position2> nodes) 
	{
		// The list must have at least one node, because an empty list throws
		// IndexOutOfBoundsException here; a single node draws nothing. Each segment starts where
		// the previous one ended.
		int fromY = latToY(nodes.get(0).getLatitude()); // get point Y
		int fromX = lonToX(nodes.get(0).getLongitude()); // get point X

		for (int i = 1; i < nodes.size(); i++) 
		{
			final int toY = latToY(nodes.get(i).getLatitude()); // get point Y
			final int toX = lonToX(nodes.get(i).getLongitude()); // get point X

			g.drawLine(fromX, fromY, toX, toY);

			fromY = toY;
			fromX = toX;
		}
	}

	/**
	 * Paint all road segments, such as residential roads, main roads, paths
	 * etc.
	 *
	 * @param g
	 */
	public void paintRoadSegments(final Graphics2D g) 
	{
		// The way list stays null until the first updateMap.
		if (mapWays == null) 
		{
			return;
		}

		double s = 0;
		s = Math.abs(yToLat(0) - yToLat(100) / scale);

		for (Way2 way :  mapWays)
		{
			// The stroke width depends on the road type through the lookup table, and the colour
			// through getWayColor.
			g.setStroke(roadStrokeLookupTable.get(way.getRoadType()));
			g.setColor(getWayColor(way.getRoadType())); 
			paintLine(g, way.getNodes());
		}
	}


	private void paintRailway(Graphics2D g){
	}



	

	/**
	 * Paint nodes on the map that are blocked.
	 *
	 * @param g
	 */
	public void paintBlockedWays(Graphics2D g) 
	{
		for (Way2 way : blockedWays) 
		{
			for (RoadNode2 node : way.getNodes()) 
			{
				paintBlockedNode(g, node);
			}
		}
	}


	private void paintBlockedNode(Graphics2D g, RoadNode2 node) 
	{
		// About 30 pixels on screen, capped at MAX_SIZE_CHANGED_WAY_SYMBOL map units.
		int widthHeight = (int)(CHANGED_WAY_SCALE_FACTOR /scale);

		if (widthHeight > MAX_SIZE_CHANGED_WAY_SYMBOL)
		{
			widthHeight = MAX_SIZE_CHANGED_WAY_SYMBOL;
		}

		// Half the size is subtracted so the symbol is centred on the node.
		int x = lonToX(node.getLongitude()) - (widthHeight / 2);
		int y = latToY(node.getLatitude()) - (widthHeight / 2);

		g.drawImage(blockedNodeSymbol, x, y, widthHeight, widthHeight, null);
	}

	/**
	 * Paint the ways that have been changed.
	 *
	 * @param g
	 */
	public void paintChangedWays(final Graphics2D g) 
	{
		g.setColor(mgrs.getOSM2Mgr().getCurrentOSM2().getChangedRoadColor() );
		// The width is divided by scale on every call, so changed ways keep CONFIG.changedWayWidth
		// pixels at any zoom.
		g.setStroke(getBasicStroke(CONFIG.changedWayWidth));
		for (Way2 way :  changedWays) 
		{
			paintLine(g, way.getNodes()); 
			if (way.isOneWay()) 
			{
				paintOneWayArrow(g, way);
			}
		}
	}

	private void paintOneWayArrow(final Graphics2D g, final Way2 way) 
	{
		final RoadNode2 lastNode = way.getLastNode();
		final List<RoadNode2> nodes = way.getNodes();
		// Needs at least two nodes; a one-node way makes the index −1 and throws.
		final RoadNode2 secondLastNode = nodes.get(nodes.size() - 2);

		final int lastNodeX = lonToX(lastNode.getLongitude());
		final int lastNodeY = latToY(lastNode.getLatitude());
		final int secondLastNodeX = lonToX(secondLastNode.getLongitude());
		final int secondLastNodeY = latToY(secondLastNode.getLatitude());
		// The y difference is reversed because screen y grows downward, so the angle follows the
		// usual counter-clockwise convention. For example, a last node straight above the
		// second-last one gives π/2.
		final double angle = Math
				.atan2(secondLastNodeY - lastNodeY, lastNodeX
						- secondLastNodeX);

		int widthHeight = (int)(CHANGED_WAY_SCALE_FACTOR /scale);

		if (widthHeight > MAX_SIZE_CHANGED_WAY_SYMBOL)
		{
			widthHeight = MAX_SIZE_CHANGED_WAY_SYMBOL;
		}


		// Length in map units of the last segment.
		int distance = (int) Math.sqrt(Math.pow((lastNodeX - secondLastNodeX), 2) + (Math.pow((lastNodeY - secondLastNodeY), 2)));


		// After the rotation the last segment runs along +x from the second-last node. This x puts
		// the symbol's right edge on the last node, and y centres it on the line. For example,
		// with distance 100 and size 20, the symbol spans 80 to 100.
		int x = secondLastNodeX - widthHeight + distance;
		int y = secondLastNodeY - (widthHeight/2);


		// Rotates about the second-last node, draws, then rotates back by the same angle, so later
		// drawing uses the unrotated transform.
		g.rotate(-angle, secondLastNodeX, secondLastNodeY);		
		g.drawImage(oneWaySymbol, x, y,  widthHeight, widthHeight, null);
		g.rotate(angle, secondLastNodeX, secondLastNodeY);
	}

	private void highlightWay(final Graphics2D g) 
	{
		g.setColor(mgrs.getOSM2Mgr().getCurrentOSM2().getPathHighlightColor());
		g.setStroke(getBasicStroke(CONFIG.highlightWayWidth));

		for (Way2 way : selectedWays) 
		{
			// Here the arrow is drawn before the line, so the line covers it; paintChangedWays
			// draws in the opposite order.
			if (way.isOneWay()) 
			{
				paintOneWayArrow(g, way);
			}
			paintLine(g, way.getNodes());
		}
	}

	private void paintShape(final Graphics2D g, 
			final Shape shape, 
			final Color color) 
	{
		g.setColor(color);
		g.fill(shape);
	}

	/**
	 * Highlight a node.
	 */
	private void highlightNode(Graphics2D g, RoadNode2 node) 
	{		 
		if (node != null) 
		{
			// The radius is divided by scale, so the dot has a fixed on-screen radius; it is
			// truncated to int before the oval is placed and sized.
			double radius = (CONFIG.highlightNodeRadius / scale);
			int x = lonToX(node.getLongitude()) - (int) radius;
			int y = latToY(node.getLatitude()) - (int) radius;

			g.setColor(mgrs.getOSM2Mgr().getCurrentOSM2().getNodeHighlightColor());
			g.fillOval(x, y, (int) radius * 2, (int) radius * 2);
		}
	}

	/**
	 * Types not listed here, for example PIER, fall back to the fixed grey ROAD_COLOR.
	 */
	private Color getWayColor(final RoadType2 type) 
	{
		switch (type) 
		{
		case MOTORWAY:
			return mgrs.getOSM2Mgr().getCurrentOSM2().getMotorwayColor();
		case PRIMARY:
			return mgrs.getOSM2Mgr().getCurrentOSM2().getPrimaryWayColor();
		case SECONDARY:
			return mgrs.getOSM2Mgr().getCurrentOSM2().getSecondaryWayColor();
		case RESIDENTIAL:
			return mgrs.getOSM2Mgr().getCurrentOSM2().getResidentWayColor();

		case TUNNEL:
			return mgrs.getOSM2Mgr().getCurrentOSM2().getTunnelColor();

		case RAIL:
			return mgrs.getOSM2Mgr().getCurrentOSM2().getRailColor();

		default:
			return ROAD_COLOR;
		}
	}


	private void updateRoadStrokes() 
	{
		// A new table is built on each call, so strokes made for an old scale are never reused.
		roadStrokeLookupTable = new HashMap <RoadType2,BasicStroke>(); // build new table

		// The dash pattern is in map units and is not divided by scale, so on screen the tunnel
		// dashes grow and shrink with zoom.
		float dash[]= { 30};

		// Width / scale / 4 keeps a fixed pixel width of a quarter of the config value. For
		// example, a width of 8 at scale 0.001 gives 2000 map units, which shows as 2 pixels.
		roadStrokeLookupTable.put(RoadType2.RESIDENTIAL, new BasicStroke ( (float) (CONFIG.residentialWayWidth/scale /4)));
		roadStrokeLookupTable.put(RoadType2.MOTORWAY, new BasicStroke ( (float) (CONFIG.motorwayWidth/scale/4)));
		roadStrokeLookupTable.put(RoadType2.PRIMARY, new BasicStroke ( (float) (CONFIG.primaryWayWidth/scale/4)));
		roadStrokeLookupTable.put(RoadType2.SECONDARY, new BasicStroke ( (float) (CONFIG.secondaryWayWidth/scale/4)));
		roadStrokeLookupTable.put(RoadType2.RAIL, new BasicStroke ( (float) (CONFIG.railwayWidth/scale/4)));
		roadStrokeLookupTable.put(RoadType2.PIER, new BasicStroke ( (float) (CONFIG.pierWidth/scale/4)));
		// tunnels are drawn dashed
		roadStrokeLookupTable.put(RoadType2.TUNNEL, new BasicStroke ( (float) (CONFIG.tunnelWidth/scale/4), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0));
	}

	private float getWaterwayWidth(GeographicalLine2.GeographicalLineType type) 
	{

		int waterScale;

		switch (type) 
		{
		case RIVER: {
			waterScale= CONFIG.riverWidth;
			break;
		}
		case STREAM: {
			waterScale= CONFIG.streamWidth;
			break;
		}
		case CANAL: {
			waterScale= CONFIG.canalWidth;
			break;
		}
		case RAIL: {
			waterScale= CONFIG.railwayWidth;
			break;
		}
		case PIER: {
			// PIER shares the canal width; types without a case use DEFAULT_WATERWAY_SCALE.
			waterScale= CONFIG.canalWidth;
			break;
		}

		default:
			waterScale= DEFAULT_WATERWAY_SCALE;
			break;
		}

		// For example, the default 2 at scale 0.05 gives 40 map units, which draws as 2 pixels.
		return (float)(waterScale/scale);
	}

	public void paintPath(final Graphics2D g) 
	{
		// Zero marks that there is no previous point yet, so the first node only sets the start.
		int fromX = 0;
		int fromY = 0;
		if(shortestPath != null)
		{
			g.setColor(mgrs.getOSM2Mgr().getCurrentOSM2().getPathHighlightColor()); 
			g.setStroke(getBasicStroke(CONFIG.highlightWayWidth));
			int toX;
			int toY;

			for(RoadNode2 n : shortestPath)
			{
				toX = lonToX(n.getLongitude());
				toY = latToY(n.getLatitude());
				// A previous point whose x or y is exactly 0 also counts as no previous point, so
				// no segment is drawn from it.
				if(fromX != 0 && fromY != 0)
				{
					g.drawLine(fromX, fromY, toX, toY);
				}
				fromX = toX;
				fromY = toY;
			}
		}
	}

	public void updateMap(final MapData2 mapData) 
	{
		mapLock.lock();
		try
		{
			// The old path refers to nodes of the previous map, so it is dropped.
			this.shortestPath = null;

			mapBoundary = mapData.getBoundary();

			mapWaters.clear();
			mapBuildings.clear();
			mapCityAreas.clear();
			mapForests.clear();
			mapWetland.clear();
			mapParks.clear();
			mapFarmedAreas.clear();
			mapIslands.clear();

			// City areas and islands are collected only from plain areas; an area of any type not
			// listed below is skipped.
			for (GeographicalArea2 area : mapData.getAreas()) 
			{
				final Polygon poly = convertPointListToPolygon(area.getPoints());

				if (area.getAreaType() == GeographicalArea2.GeographicalAreaType.BUILDING) 
				{
					mapBuildings.add(poly);
				} 
				else if (area.getAreaType() == GeographicalArea2.GeographicalAreaType.CITY) 
				{
					mapCityAreas.add(poly);
				} 
				else if (area.getAreaType() == GeographicalArea2.GeographicalAreaType.FOREST) 
				{
					mapForests.add(poly);                  
				} 
				else if (area.getAreaType() == GeographicalArea2.GeographicalAreaType.WATER) 
				{
					mapWaters.add(poly);
				}   
				else if (area.getAreaType() == GeographicalArea2.GeographicalAreaType.WETLAND) 
				{
					mapWetland.add(poly);
				}  
				else if (area.getAreaType() == GeographicalArea2.GeographicalAreaType.PARK) 
				{
					mapParks.add(poly);
				}   
				else if (area.getAreaType() == GeographicalArea2.GeographicalAreaType.FARMED_AREA) 
				{
					mapFarmedAreas.add(poly);
				}
				else if (area.getAreaType() == GeographicalArea2.GeographicalAreaType.ISLAND) 
				{
					mapIslands.add(poly);
				}
			}


			// Multipolygon types CITY and ISLAND have no branch here, so such multipolygons are
			// not drawn.
			for (GeographicalMultiPolygon2 gmp : mapData.getMultiPolygons()) 
			{

				// outer ways are added to the area, inner ways cut holes in it
				Area area = new Area();

				for (List<Position2> way : gmp.getOuterWays()) 
				{
					final Polygon poly = convertPointListToPolygon(way);
					area.add(new Area(poly));
				}
				for (List<Position2> way : gmp.getInnerWays()) 
				{
					final Polygon poly = convertPointListToPolygon(way);
					area.subtract(new Area(poly));
				}
				if (gmp.getAreaType() == GeographicalArea2.GeographicalAreaType.BUILDING) 
				{
					mapBuildings.add(area);
				} 
				else if (gmp.getAreaType() == GeographicalArea2.GeographicalAreaType.FOREST) 
				{
					mapForests.add(area);                  
				} 
				else if (gmp.getAreaType() == GeographicalArea2.GeographicalAreaType.WATER) 
				{
					mapWaters.add(area);
				} 
				else if (gmp.getAreaType() == GeographicalArea2.GeographicalAreaType.WETLAND) 
				{
					mapWetland.add(area);
				} 
				else if (gmp.getAreaType() == GeographicalArea2.GeographicalAreaType.PARK) 
				{
					mapParks.add(area);
				} 		else if (gmp.getAreaType() == GeographicalArea2.GeographicalAreaType.FARMED_AREA) 
				{
					mapFarmedAreas.add(area);
				}
			}

			// The list reference from the map data is kept as is; the waterway, rail and pier
			// painters all read it.
			mapWaterways = mapData.getLines();

			// Selections refer to the previous map, so they are cleared along with the changed
			// ways.
			selectedNode1 = null;
			selectedNode2 = null;

			selectedWays.clear();
			blockedWays.clear();
			// The blocked ways are seeded from the map data; setWayBlocked edits this list later.
			blockedWays.addAll(mapData.getBlockedWays());
			changedWays.clear();
			// Set inside the lock, so no paint can see the flag before the lists are complete.
			mapAvailable = true;

			nodeMap.clear();

			mapWays = mapData.getAllImportedWays();
			for (Way2 way : mapWays) 
			{
				for (RoadNode2 node : way.getNodes()) 
				{
					// A node shared by several ways is stored once per id; the last way visited
					// decides which object is kept.
					nodeMap.put(node.getId(), node);
				}
			}

			// Needs the new mapBoundary and the current panel size; it also rebuilds the road
			// strokes for the new scale.
			resetView();
		}
		finally 
		{
			mapLock.unlock();
		}
		// Called after unlocking, so the paint it schedules can take the lock.
		repaint();
	}



	/**
	 * Coordinates are truncated to whole map units, which is one metre at this projection's scale.
	 */
	private Polygon convertPointListToPolygon(final List<Position2> list) 
	{
		Polygon poly = new Polygon();
		for (Position2 pos : list) 
		{
			int x = lonToX(pos.getLongitude());
			int y = latToY(pos.getLatitude());
			poly.addPoint(x, y);
		}

		return poly;
	}




	private BasicStroke getBasicStroke(float width) 
	{
		// Dividing by scale gives a stroke of the given pixel width; it is computed anew on each
		// paint.
		return new BasicStroke((float) (width / scale));
	}

	/**
	 * Reset the map, so that the entire original loaded map is visible.
	 */
	private void resetView() 
	{
		// Find out how many pixels there is for each latitude and longitude - size for map
		// boundary.
		final double xBoundary = Math.abs(lonToX(mapBoundary.getMaxLongitude())
				- lonToX(mapBoundary.getMinLongitude()));
		final double yBoundary = Math.abs(latToY(mapBoundary.getMaxLatitude())
				- latToY(mapBoundary.getMinLatitude()));

		// The larger ratio is chosen, so the map fills both directions and the other axis
		// overflows equally on both sides. For example, a 800x600 panel and a 4000x6000 boundary
		// give 0.2 against 0.1, so scale is 0.2. The height then covers 3000 units, and the offset
		// (3000−6000)/2 = −1500 shows the middle 3000 units.
		if ((getWidth() / xBoundary) > (getHeight() / yBoundary)) 
		{
			scale = (getWidth() / xBoundary);
			xOrigo = lonToX(mapBoundary.getMinLongitude());
			// Centres the map vertically by shifting the top edge by half the difference between
			// the visible height and the boundary height.
			yOrigo = -latToY(mapBoundary.getMaxLatitude()) +((getHeight()/scale) - yBoundary) /2.;

		} 
		else 
		{
			scale = (getHeight() / yBoundary);

			// Centres the map horizontally in the same way when height decides the scale.
			xOrigo =  lonToX(mapBoundary.getMinLongitude()) - ((getWidth()/scale) - xBoundary) /2;
			yOrigo = - latToY(mapBoundary.getMaxLatitude());

		}
		// Becomes the 100 percent reference, so a reset always returns the zoom to 100.
		defaultScale = scale;

		updateRoadStrokes();
	}


	/**
	* Reset the view given new width and height
	*
	*/
	public void resetView(int w, int h) 
	{
		// Find out how many pixels there is for each latitude and longitude - size for map
		// boundary.
		final double xBoundary = Math.abs(lonToX(mapBoundary.getMaxLongitude())
				- lonToX(mapBoundary.getMinLongitude()));
		final double yBoundary = Math.abs(latToY(mapBoundary.getMaxLatitude())
				- latToY(mapBoundary.getMinLatitude()));

		// Same fit as resetView(), but uses the given width and height instead of the component's
		// current size.
		if ((w / xBoundary) > (h / yBoundary)) 
		{
			scale = (w / xBoundary);
			xOrigo = lonToX(mapBoundary.getMinLongitude());
			yOrigo = -latToY(mapBoundary.getMaxLatitude()) +((h/scale ) - yBoundary) /2;

		} 
		else 
		{
			scale = (h / yBoundary);
			xOrigo =  lonToX(mapBoundary.getMinLongitude()) - ((w/scale) - xBoundary) /2;
			yOrigo = - latToY(mapBoundary.getMaxLatitude());

		}
		defaultScale = scale;
		updateRoadStrokes();
	}

	/**
	 * Move origo.
	 *
	 * @param dx horizontal movement 
	 * @param dy vertical movement
	 */
	private void moveOrigo(final double dx, final double dy) 
	{
		// TODO need to write this
	}

	/**
	* get origo x
	*
	* @return xorigo
	*/
	public double getXOrigo () 
	{
		return xOrigo;
	}

	/**
	* get origo y
	*
	* @return yorigo
	*/
	public double getYOrigo () 
	{
		return yOrigo;
	}

	/**
	* get scale
	*
	* @return scale
	*/
	public double getScale () 
	{
		return scale;
	}

	/**
	 * Set map zoom properties. If the zoom is below the minimum limit, the zoom will not
	 * be set.
	 *
	 * @param percent
	 */
	private void setZoom(final double percent) 
	{
		// The scale is set from defaultScale, not from the current scale, so the percent is
		// absolute.
		if (percent > ZOOM_MINIMUM) 
		{
			scale = defaultScale;
			scale *= (percent / 100.0);   
			updateRoadStrokes();
		}

	}

	/**
	 * Adjust the zoom with a certain percent, and move the origo correspondingly.
	 * If the zoom is below the minimum limit, the zoom will not be adjusted.
	 *
	 * @param percent
	 * @param x
	 * @param y
	 */
	public void adjustZoom(double percent, int x, int y) 
	{
		// getZoom is truncated to an int, and the change compounds on that value. For example,
		// from 100 percent a +10 step gives 110; at 110 a −10 step gives 99.
		final double zoom = getZoom() * (1 + (percent / 100.0));
		if (zoom > ZOOM_MINIMUM) 
		{
			setZoom(zoom);
			// The pointer position is scaled by the same percent before being passed as the origo
			// shift.
			moveOrigo(x * (percent / 100.0), -y * (percent / 100.0));
		}
	}

	/** Halve the current zoom percent */
	private void zoomIn(int x, int y) 
	{
		final double zoom = getZoom() / 2;
		if (zoom > ZOOM_MINIMUM) 
		{
			setZoom(zoom);
			moveOrigo(x * (50 / 100), -y * (50 / 100));
		}
	}

	/** Double the current zoom percent */
	private void zoomOut(int x, int y) 
	{
		final double zoom = getZoom() * 2;
		if (zoom > ZOOM_MINIMUM) 
		{
			setZoom(zoom);
			moveOrigo(-x * (200 / 100), y * (200 / 100));
		}
	}

	/** Get the current zoom percent */
	public int getZoom() 
	{
		// For example, scale 0.11 with defaultScale 0.1 gives 110; fractions of a percent are
		// dropped.
		return (int) (100 * (scale / defaultScale));
	}

	public RoadNode2 getNode(long nodeID) 
	{
		return nodeMap.get(nodeID);
	}

	public void setShortestPath(final Path2 path) 
	{
		this.shortestPath = path;
		repaint();
	}


	/**
	 * Convert coordinates (y) from the Mercator projection into latitude
	 * coordinates.
	 *
	 * @param aY
	 * @return y as latitude.
	 */
	private static double yToLat(double aY) 
	{
		// Inverse Mercator: the degree/radian round trip leaves aY as it is, so the result is
		// 2·atan(exp(aY/R)) − π/2, converted to degrees.
		return Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(Math
				.toDegrees(aY) / EARTH_RADIUS)))
				- Math.PI / 2);
	}

	// Latitude and longitude values need to be converted to screen coordinates.
	// Because of the Mercator projection not all latitudes are scaled equally.
	private static int latToY(final double aLat) 
	{
		// The minus sign makes north map to smaller y, matching screen coordinates. For example,
		// latitude 0 gives 0, and latitude 45 gives about −5,621,521.
		return (int) (-(EARTH_RADIUS) * Math
				.log(Math.tan(Math.PI / 4 + Math.toRadians(aLat) / 2)));
	}

	/**
	 * Convert coordinates (x) from the Mercator projection into longitude
	 * coordinates.
	 *
	 * @param aX
	 * @return x as longitude.
	 */
	private static double xToLon(final double aX) 
	{
		// Inverse of lonToX; for example, x = 1,113,194 gives about 10 degrees.
		return Math.toDegrees(aX / EARTH_RADIUS);
	}

	private static int lonToX(final double aLong) 
	{
		// For example, longitude 10 gives 0.17453 × 6378137 ≈ 1,113,194 map units.
		return (int) (Math.toRadians(aLong) * EARTH_RADIUS);
	}






	public void addMapClickListener(IMapClickListener2 listener) 
	{
		listeners.add(listener);
	}

	private void notifyMapShiftClicked(final Position2 position) 
	{
		// Listeners are called in the order they were added.
		for (IMapClickListener2 listener : listeners) 
		{
			listener.mapShiftClicked(position);
		}
	}

	private void notifyMapClicked(final Position2 position) 
	{
		for (IMapClickListener2 listener : listeners) 
		{
			listener.mapClicked(position);
		}
	}

	private void mouseClick(final MouseEvent e) 
	{
	}

	public void mousePress(final MouseEvent e) 
	{
		pressX = e.getX();
		pressY = e.getY();

	}

	public void mouseDrag(MouseEvent e) 
	{	
		// The delta runs from the new mouse position to the previous one; the stored position is
		// then updated so the next event measures only its own motion.
		int dx = pressX - e.getX();
		int dy = pressY - e.getY();		
		pressX = e.getX();
		pressY = e.getY();
		// The vertical delta is passed with its sign flipped, matching keyPress, where moving up
		// passes a positive dy.
		moveOrigo(dx,-dy);
		repaint();
	}

	private void keyPress(KeyEvent e) 
	{
		if (!mapAvailable) 
		{
			return;
		}
		// Arrow keys and WASD pan by MOVE_INCREMENT; the zoom keys use the panel centre as the
		// focus point.
		if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_W) 
		{			
			moveOrigo(0, MOVE_INCREMENT);
		} 
		else if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_S) 
		{
			moveOrigo(0, -MOVE_INCREMENT);
		} 
		else if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_A) 
		{
			moveOrigo(-MOVE_INCREMENT, 0);
		} 
		else if (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_D) 
		{
			moveOrigo(MOVE_INCREMENT, 0);
		} 
		else if (e.getKeyCode() == KeyEvent.VK_MINUS) 
		{
			// Zooms out by 10 percent of the current zoom; for example, 100 becomes 90.
			adjustZoom(-ZOOM_INCREMENT, getWidth() / 2, getHeight() / 2);
		} 
		else if (e.getKeyCode() == KeyEvent.VK_PLUS || e.getKeyCode() == KeyEvent.VK_EQUALS || e.getKeyCode() == KeyEvent.VK_ADD) 
		{
			adjustZoom(ZOOM_INCREMENT, getWidth() / 2, getHeight() / 2);
		} 
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) 
		{
			resetView();
		}
		// Repaints after every key while a map is loaded, even keys that change nothing.
		repaint();
	}

	public void mouseWheelMoved(MouseWheelEvent e) 
	{
		if (!mapAvailable) 
		{
			return;
		}
		int direction = e.getWheelRotation();
		int x = e.getPoint().x;
		int y = e.getPoint().y;
		// Wheel down asks for −50 percent and wheel up for +100 percent, which halves or doubles
		// the zoom. At 100 percent, wheel down gives exactly 50, which is not above the minimum,
		// so it is ignored.
		if (direction == MOUSE_WHEEL_DIRECTION_DOWN) 
		{
			adjustZoom(-ZOOM_SCROLL_INCREMENT * 10, x, y);
		}
		else if (direction == MOUSE_WHEEL_DIRECTION_UP) 
		{
			adjustZoom(ZOOM_SCROLL_INCREMENT * 20, x, y);
		}
		repaint();
	}

	public void clearSelectedWays() 
	{
		// Unlike the other setters, this does not repaint.
		selectedWays.clear();
	}

	public void setSelectedWay(final Way2 selectedWay) 
	{
		// Replaces any current selection with this single way.
		selectedWays.clear();
		selectedWays.add(selectedWay);
		repaint();
	}

	public void addSelectedWay(final Way2 selectedWay) 
	{
		// Toggles the way: a selected way is removed, an unselected one is added.
		if (selectedWays.contains(selectedWay)) 
		{
			selectedWays.remove(selectedWay);
		} 
		else
		{
			selectedWays.add(selectedWay);
		}
		repaint();

	}

	public List<Way2> getSelectedWays() 
	{
		// The live list is returned, so changes made by the caller show on the next paint.
		return selectedWays;
	}

	public void setSelectedNode1(final RoadNode2 selectedNode1) 
	{
		this.selectedNode1 = selectedNode1;
		repaint();
	}

	public void setSelectedNode2(final RoadNode2 selectedNode2) 
	{
		this.selectedNode2 = selectedNode2;
		repaint();
	}

	public void setWayBlocked(final Way2 way, final boolean setToBlocked) 
	{
		if (setToBlocked) 
		{
			// Adding does not check for duplicates; remove takes out only one occurrence.
			blockedWays.add(way);
		} 
		else
		{
			blockedWays.remove(way);
		}
		repaint();
	}
	/**
	* Mark the entire way as changed.
	*
	* @param way
	*/
	public void addChangedWay(final Way2 way) 
	{
		// A way is added only once, and the panel repaints only when the list actually changed.
		if (!changedWays.contains(way)) 
		{
			changedWays.add(way);
			repaint();
		}
	}


	/**
	* Returns the image of the map panel
	* @return
	*/
	public BufferedImage getMapPanel(){
		return image;
	}


	/**
	 * set associated managers
	 * 
	 * @param mgrs
	 */
	public void setManagers(Managers mgrs) {
		// Every paint method reads its colours through these managers, so this must be set before
		// a loaded map is painted.
		this.mgrs = mgrs;
	}

	/**
	 * get associated managers
	 */
	public Managers getManagers() {
		return mgrs;
	}
	
	


}
