/*
 * Rebuilds a MapData2 from the XML that PEExporter2 writes, handling SAX callbacks in document
 * order. startElement copies attributes into flags and buffers that describe the element being
 * read. endElement turns each finished way, area, line or multipolygon into a map object.
 * endDocument then marks the blocked ways and initializes the map. Node elements must come before
 * the ways that reference them, because nd references are looked up as soon as they are read,
 * while blocked-way ids are only collected and resolved at the end.
 */
package weldelor.tools.osm2.pathengine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implementation of the handler that interprets the data 
 * when parsing a PathEngine map (XML-file).
 */
class PESaxHandler2 extends DefaultHandler {
	private MapData2 mapData = new MapData2();
	/**
	 * These inside flags scope child elements: tag, nd, blocked_way and point are only taken when
	 * their parent element is open.
	 */
	private boolean insideWay = false;
	private boolean insideBlocked = false;
	private boolean insideArea = false;
	private boolean insideLine = false;
	private boolean insideMultiPolygon = false;
	private boolean insideMultiPolygonWay = false;
	private GeographicalMultiPolygon2 currentMultiPolygon;
	private boolean innerWay;
	private GeographicalArea2.GeographicalAreaType currentAreaType;
	private RoadType2 currentRoadType;
	private GeographicalLine2.GeographicalLineType currentLineType;
	private List<Position2> currentMultiPolygonWay;
	private List<Position2> currentArea;
	private List<Position2> currentLine;
	/**
	 * Node list of the way being read; endElement replaces it with a new list after each way.
	 */
	private List<RoadNode2> currentNodes = new ArrayList<RoadNode2>();
	/**
	 * Speed, one-way and road type are not reset between ways, so a way that lacks one of these
	 * tags keeps the previous way's value.
	 */
	private int currentSpeed = 0;
	private boolean currentOneWay;
	private long currentId;
	/**
	 * Id lookups used only while parsing; endDocument sets them to null.
	 */
	private HashMap<Long, RoadNode2> nodes = new HashMap<Long, RoadNode2>();
	private HashMap<Long, Way2> ways = new HashMap<Long, Way2>();
	private List<Long> blockedWays = new ArrayList<Long>();
	private IProgressReporter2 reporter;
	private ImportConfigurations2 importConfigurations;

	/**
	 * Creates a new PESaxHandler2 object.
	 * @param reporter Progress reporter
	 * @param importConfigurations Which map features to import
	 */
	public PESaxHandler2(IProgressReporter2 reporter, ImportConfigurations2 importConfigurations) {
		super();
		System.out.println("pathengine.PESaxHandler.PESaxHandler: Start " );
		this.reporter = reporter;
		// Reports progress at once, so this constructor needs a non-null reporter; PEImporter2
		// uses the other constructor when it has none.
		reporter.reportProgress("Start importing file");
		this.importConfigurations = importConfigurations;
		System.out.println("pathengine.PESaxHandler.PESaxHandler: End " );
	}

	/**
	 * Creates a new PESaxHandler2 object.
	 * @param importConfigurations Which map features to import
	 */
	public PESaxHandler2(ImportConfigurations2 importConfigurations) {
		super();
		System.out.println("pathengine.PESaxHandler.PESaxHandler: Start " );
		// A reporter that does nothing, so the rest of the handler can call reportProgress without
		// null checks.
		reporter = new IProgressReporter2() {
			@Override
			public void reportProgress(String progress) {}
		};
		this.importConfigurations = importConfigurations;
		System.out.println("pathengine.PESaxHandler.PESaxHandler: End " );
	}

	/**
	 * Fires when the SAX-parser reads a new tag.
	 * {@inheritDoc}
	 */
	@Override
	public void startElement(String uri, String localName, String elementName,
			Attributes attributes) throws SAXException {
		System.out.println("pathengine.PESaxHandler.startElement: Start " );
		// Elements are matched on the qualified name, which is the plain name in files written by
		// PEExporter2.
		if (elementName.equals(PEExporter2.ELEMENT_BOUNDS)) {
			float maxLat = Float.parseFloat(attributes
					.getValue("maxlat"));
			float minLat = Float.parseFloat(attributes
					.getValue("minlat"));
			float maxLon = Float.parseFloat(attributes
					.getValue("maxlon"));
			float minLon = Float.parseFloat(attributes
					.getValue("minlon"));
			mapData.setBoundary(minLat, minLon, maxLat, maxLon);
		} else if (elementName.equals(PEExporter2.ELEMENT_NODE)) {
			long id = Long.parseLong(attributes.getValue("id"));
			float lat = Float.parseFloat(attributes.getValue("lat"));
			float lon = Float.parseFloat(attributes.getValue("lon"));
			String type = attributes.getValue("type");

			// A node whose type is neither intersection nor way is skipped, and any nd that refers
			// to it later resolves to nothing.
			if (type.equals("intersection")) {
				RoadNode2 node = new IntersectionNode2(id, lat, lon);
				mapData.addRoadNode(node);
				nodes.put(id, node);
			} else if (type.equals("way")) {
				RoadNode2 node = new WayNode2(id, lat, lon);
				mapData.addRoadNode(node);
				nodes.put(id, node);
			}

		} else if (elementName.equals(PEExporter2.ELEMENT_WAY)) {
			insideWay = true;
			currentId = Long.parseLong(attributes.getValue("id"));
		} else if (elementName.equals(PEExporter2.ELEMENT_WAY_NODE)) {
			if (insideWay) {
				// The node must already be in the nodes map; a reference read before its node
				// element adds null to the way.
				currentNodes.add(nodes.get(Long.parseLong(attributes
						.getValue("ref"))));
			}
		} else if (elementName.equals(PEExporter2.ELEMENT_WAY_TAG) && insideWay) {
			String key = attributes.getValue("k");
			String value = attributes.getValue("v");
			if (key.equals("roadtype")) {
				currentRoadType = RoadType2.valueOf(value);
			} else if (key.equals("speed")) {
				currentSpeed = Integer.parseInt(value);
			} else if (key.equals("oneway")) {
				currentOneWay = Boolean.parseBoolean(value);
			}
		} else if (elementName.equals(PEExporter2.ELEMENT_BLOCKED)) {
			insideBlocked = true;
		} else if (elementName.equals(PEExporter2.ELEMENT_BLOCKED_WAY) && insideBlocked) {
			// Only ids are stored here; they are matched to ways in endDocument, so this list may
			// appear before or after the ways.
			blockedWays.add(Long.parseLong(attributes.getValue("id")));
		} else if (elementName.equals(PEExporter2.ELEMENT_AREA)) {
			insideArea = true;
			currentArea = new ArrayList<Position2>();
			currentAreaType = GeographicalArea2.GeographicalAreaType.valueOf(attributes
					.getValue("type"));
		} else if (elementName.equals(PEExporter2.ELEMENT_AREA_POINT) && insideArea) {
			float lat = Float.parseFloat(attributes.getValue("lat"));
			float lon = Float.parseFloat(attributes.getValue("lon"));
			currentArea.add(new Position2(lat, lon));
		} else if (elementName.equals(PEExporter2.ELEMENT_LINE)) {
			insideLine = true;
			currentLine = new ArrayList<Position2>();
			currentLineType = GeographicalLine2.GeographicalLineType.valueOf(attributes
					.getValue("type"));
		} else if (elementName.equals(PEExporter2.ELEMENT_LINE_POINT) && insideLine) {
			float lat = Float.parseFloat(attributes.getValue("lat"));
			float lon = Float.parseFloat(attributes.getValue("lon"));
			currentLine.add(new Position2(lat, lon));
		} else if (elementName.equals(PEExporter2.ELEMENT_MULTIPOLYGON)) {
			insideMultiPolygon = true;
			currentMultiPolygon = new GeographicalMultiPolygon2();
			currentMultiPolygon.setAreaType(GeographicalArea2.GeographicalAreaType.valueOf(attributes.getValue("type")));
		} else if (elementName.equals(PEExporter2.ELEMENT_MULTIPOLYGON_WAY) && insideMultiPolygon) {
			currentMultiPolygonWay = new ArrayList<Position2>();
			insideMultiPolygonWay = true;
			// Any type other than inner, including a missing comparison match, makes the ring an
			// outer one.
			innerWay = attributes.getValue("type").equals("inner");
		} else if (elementName.equals(PEExporter2.ELEMENT_MULTIPOLYGON_POINT) && insideMultiPolygonWay) {
			float lat = Float.parseFloat(attributes.getValue("lat"));
			float lon = Float.parseFloat(attributes.getValue("lon"));
			currentMultiPolygonWay.add(new Position2(lat, lon));
		}
		System.out.println("pathengine.PESaxHandler.startElement: End " );
	}

	/**
	 * Fires when the SAX-parser has encountered an end-element.
	 * {@inheritDoc}
	 */
	@Override
	public void endElement(String uri, String localName, String element)
			throws SAXException {
		System.out.println("pathengine.PESaxHandler.endElement: Start " );
		// A way is built only at its end tag, once all its nd and tag children have been read.
		if (element.equals(PEExporter2.ELEMENT_WAY)) {
			Way2 way = new Way2(currentNodes, currentOneWay, currentSpeed,
					currentRoadType);
			mapData.addWay(way);
			// Putting the way into a HashMap to allow faster access for
			// later reference.
			ways.put(currentId, way);
			insideWay = false;
			// A new list is allocated instead of clearing the old one, so the list passed to the
			// Way2 constructor is not changed by later ways.
			currentNodes = new ArrayList<RoadNode2>();
		} else if (element.equals(PEExporter2.ELEMENT_BLOCKED)) {
			insideBlocked = false;
		} else if (element.equals(PEExporter2.ELEMENT_AREA)) {
			insideArea = false;
			// An area is kept only if its type's import flag is set; for example, WATER and ISLAND
			// both depend on importWaters, and types without a flag here are dropped.
			if ((importConfigurations.importBuildings && 
					currentAreaType == GeographicalArea2.GeographicalAreaType.BUILDING) ||
					(importConfigurations.importFarmedAreas && 
					currentAreaType == GeographicalArea2.GeographicalAreaType.FARMED_AREA) ||
					(importConfigurations.importForests && 
					currentAreaType == GeographicalArea2.GeographicalAreaType.FOREST) ||
					(importConfigurations.importParks && 
					currentAreaType == GeographicalArea2.GeographicalAreaType.PARK) ||
					(importConfigurations.importWaters && 
					(currentAreaType == GeographicalArea2.GeographicalAreaType.WATER || 
					currentAreaType == GeographicalArea2.GeographicalAreaType.ISLAND))) {
				mapData.addArea(new GeographicalArea2(currentArea, currentAreaType));
			}
		} else if (element.equals(PEExporter2.ELEMENT_LINE)) {
			insideLine = false;
			// Only river, stream and canal lines are imported, and only when importWaters is set.
			if (importConfigurations.importWaters &&
					(currentLineType == GeographicalLine2.GeographicalLineType.RIVER || 
					currentLineType == GeographicalLine2.GeographicalLineType.STREAM || 
					currentLineType == GeographicalLine2.GeographicalLineType.CANAL)) {
				mapData.addLine(new GeographicalLine2(currentLine, currentLineType));
			}
		} else if (element.equals(PEExporter2.ELEMENT_MULTIPOLYGON_WAY)) {
			insideMultiPolygonWay = false;
			// The ring goes to the multipolygon opened most recently, using the inner or outer
			// type read at its start tag.
			if (innerWay) {
				currentMultiPolygon.addInner(currentMultiPolygonWay);
			} else {
				currentMultiPolygon.addOuter(currentMultiPolygonWay);
			}
		} else if (element.equals(PEExporter2.ELEMENT_MULTIPOLYGON)) {
			insideMultiPolygon = false;
			// Multipolygons are added without any ImportConfigurations2 filter.
			mapData.addMultiPolygonArea(currentMultiPolygon);
		}
		System.out.println("pathengine.PESaxHandler.endElement: End " );
	}

	/**
	 * Fires when the XML parsing starts to parse the document.
	 * {@inheritDoc}
	 */
	@Override
	public void startDocument() throws SAXException {
		System.out.println("pathengine.PESaxHandler.startDocument: Start " );
		reporter.reportProgress("Parsing nodes and ways...");
		System.out.println("pathengine.PESaxHandler.startDocument: End " );
	}

	/**
	 * Fires when the parsing is done and the document has ended.
	 * The program that calls the parsing (PEImporter2) will request the 
	 * data contained in the parsed document by calling getMapData().
	 * {@inheritDoc}
	 */
	@Override
	public void endDocument() throws SAXException {
		System.out.println("pathengine.PESaxHandler.endDocument: Start " );
		for (Long blockedId : blockedWays) {
			// The file's way ids are the exporter's sequence numbers, so they are mapped back
			// through the ways lookup built in endElement.
			mapData.setWayAsBlocked(ways.get(blockedId), true);
		}

		// Derefferences the Hashmap to make it possible for the gc to discard 
		// all nodes and ways, since these lists are no longer needed.
		nodes = null;
		// Once these are null, a handler instance can parse only one document.
		ways = null;
		blockedWays = null;
		reporter.reportProgress("Balancing tree...");

		// Initialize the mapdata to make it possible to use it.
		mapData.initialize();
		reporter.reportProgress("Done parsing");

		System.gc();
		System.out.println("pathengine.PESaxHandler.endDocument: End " );
	}

	/**
	 * Returns the parsed map data.
	 * @return Parsed Mapdata
	 */
	public MapData2 getMapData() {
		System.out.println("pathengine.PESaxHandler.getMapData: Start " );
		System.out.println("pathengine.PESaxHandler.getMapData: End " );
		// Gives a usable result only after parsing has ended, because initialize is called from
		// endDocument.
		return mapData;
	}
}
