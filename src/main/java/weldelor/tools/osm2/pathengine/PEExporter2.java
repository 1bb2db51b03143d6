package weldelor.tools.osm2.pathengine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Exports MapData to the PathEngine XML format.
 */
class PEExporter2 implements IMapExporter2 {

	public static final String ELEMENT_ROOT = "pathengine";
	public static final String ELEMENT_NODE = "node";
	public static final String ELEMENT_WAY = "way";
	public static final String ELEMENT_WAY_NODE = "nd";
	public static final String ELEMENT_WAY_TAG = "tag";
	public static final String ELEMENT_BOUNDS = "bounds";
	public static final String ELEMENT_BLOCKED = "blocked";
	public static final String ELEMENT_BLOCKED_WAY = "blocked_way";
	public static final String ELEMENT_AREA = "area";
	/**
	 * Area, line and multipolygon points share the name "point"; PESaxHandler2 tells them apart
	 * only by which enclosing element is open.
	 */
	public static final String ELEMENT_AREA_POINT = "point";
	public static final String ELEMENT_LINE = "line";
	public static final String ELEMENT_LINE_POINT = "point";
	public static final String ELEMENT_MULTIPOLYGON = "multipolygon";
	public static final String ELEMENT_MULTIPOLYGON_WAY = "polygon_way";
	public static final String ELEMENT_MULTIPOLYGON_POINT = "point";
	public static final String MULTIPOLY_INNER_TYPE = "inner";
	public static final String MULTIPOLY_OUTER_TYPE = "outer";
	/**
	 * Converts m/s to km/h, e.g. 10 m/s * 3.6 = 36 km/h.
	 */
	private static final double FACTOR_MS_TO_KMPH = 3.6;
	
	/**
	 * Filled by writeWays with the sequence ids it assigns, so writeWays must run before
	 * writeBlockedWays.
	 */
	private List<Long> blockedWayIds = new ArrayList<Long>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void exportMap(File out, MapData2 map, IProgressReporter2 reporter)
			throws IOException {
		System.out.println("pathengine.PEExporter.exportMap: Start" );
		// A null reporter is replaced by one that ignores all progress messages.
		if (reporter == null) {
			reporter = new IProgressReporter2() {
				@Override
				public void reportProgress(String progress) {}
			};
		}
		// Nodes before ways and ways before the blocked list, as PESaxHandler2 resolves references.
		try (FileOutputStream stream = new FileOutputStream(out)) {
			XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(stream, "UTF-8");
			writer.writeStartDocument("UTF-8", "1.0");
			writer.writeStartElement(ELEMENT_ROOT);
			reporter.reportProgress("Writing nodes and ways...");
			writeBoundaries(writer, map);
			writeNodes(writer, map);
			writeWays(writer, map);
			writeBlockedWays(writer);
			reporter.reportProgress("Writing map objects...");
			writeAreas(writer, map);
			writeLines(writer, map);
			writeMultiPolygons(writer, map);
			writer.writeEndElement();
			writer.writeEndDocument();
			writer.close();
		} catch (XMLStreamException e) {
			throw new IOException(e.getMessage(), e);
		}
		System.out.println("pathengine.PEExporter.exportMap: End" );
	}

	
	
	/**
	 * Writes the boundaries from map to xml.
	 * @param out The stream to write to
	 * @param map The object contain the imported data
	 * @throws XMLStreamException XML exception
	 */
	private void writeBoundaries(XMLStreamWriter out, MapData2 map)
			throws XMLStreamException {
		System.out.println("pathengine.PEExporter.writeBoundaries: Start " );
		GeographicalBoundary2 bounds = map.getBoundary();
		// Attributes attach to the element just started, so they must follow it before any other
		// write.
		out.writeEmptyElement(ELEMENT_BOUNDS);
		out.writeAttribute("minlat", String.valueOf(bounds.getMinLatitude()));
		out.writeAttribute("minlon", String.valueOf(bounds.getMinLongitude()));
		out.writeAttribute("maxlat", String.valueOf(bounds.getMaxLatitude()));
		out.writeAttribute("maxlon", String.valueOf(bounds.getMaxLongitude()));
		System.out.println("pathengine.PEExporter.writeBoundaries: End " );
	}
	
	/**
	 * Writes the nodes contained in map to xml.
	 * @param out The stream to write to
	 * @param map The object contain the imported data
	 * @throws XMLStreamException XML exception
	 */
	private void writeNodes(XMLStreamWriter out, MapData2 map)
			throws XMLStreamException {
		System.out.println("pathengine.PEExporter.writeNodes: Start " );
		for (RoadNode2 node : map.getAllImportedRoadNodes()) {
			out.writeEmptyElement(ELEMENT_NODE);
			out.writeAttribute("id", String.valueOf(node.getId()));
			out.writeAttribute("lat", String.valueOf(node.getLatitude()));
			out.writeAttribute("lon", String.valueOf(node.getLongitude()));
			// Nodes of any other class get no type attribute; PESaxHandler2 builds nodes only for
			// the two values written here.
			if (node instanceof IntersectionNode2) {
				out.writeAttribute("type" , "intersection");
			} else if (node instanceof WayNode2) {
				out.writeAttribute("type", "way");
			}
		}
		System.out.println("pathengine.PEExporter.writeNodes: End " );
	}
	
	/**
	 * Writes the area contained in map to xml.
	 * @param out The stream to write to
	 * @param map The object contain the imported data
	 * @throws XMLStreamException XML exception
	 */
	private void writeAreas(XMLStreamWriter out, MapData2 map)
			throws XMLStreamException {
		System.out.println("pathengine.PEExporter.writeAreas: Start " );
		for (GeographicalArea2 area : map.getAreas()) {
			out.writeStartElement(ELEMENT_AREA);
			// PESaxHandler2 reads this back with the enum's valueOf, so the text must be the
			// constant's name.
			out.writeAttribute("type", String.valueOf(area.getAreaType()));
			writePositions(out, area.getPoints(), ELEMENT_AREA_POINT);
			out.writeEndElement();
		}
		System.out.println("pathengine.PEExporter.writeAreas: End " );
	}
	
	/**
	 * Writes the multipolygons contained in map to xml.
	 * @param out The stream to write to
	 * @param map The object contain the imported data
	 * @throws XMLStreamException XML exception
	 */
	private void writeMultiPolygons(XMLStreamWriter out, MapData2 map)
			throws XMLStreamException {
		System.out.println("pathengine.PEExporter.writeMultiPolygons: Start " );
		for (GeographicalMultiPolygon2 polygon : map.getMultiPolygons()) {
			out.writeStartElement(ELEMENT_MULTIPOLYGON);
			out.writeAttribute("type", String.valueOf(polygon.getAreaType()));
			// Inner ways are written before outer ones, but the reader tells them apart only by
			// the type attribute, not by order.
			for (List<Position2> positions2 : polygon.getInnerWays()) {
				out.writeStartElement(ELEMENT_MULTIPOLYGON_WAY);
				out.writeAttribute("type", MULTIPOLY_INNER_TYPE);
				writePositions(out, positions2, ELEMENT_MULTIPOLYGON_POINT);
				out.writeEndElement();
			}
			for (List<Position2> positions2 : polygon.getOuterWays()) {
				out.writeStartElement(ELEMENT_MULTIPOLYGON_WAY);
				out.writeAttribute("type", MULTIPOLY_OUTER_TYPE);
				writePositions(out, positions2, ELEMENT_MULTIPOLYGON_POINT);
				out.writeEndElement();
			}
			out.writeEndElement();
		}
		System.out.println("pathengine.PEExporter.writeMultiPolygons: End " );
	}
	
	/**
	 * Writes the lines contained in map to xml.
	 * @param out The stream to write to
	 * @param map The object contain the imported data
	 * @throws XMLStreamException XML exception
	 */
	private void writeLines(XMLStreamWriter out, MapData2 map)
			throws XMLStreamException {
		System.out.println("pathengine.PEExporter.writeLines: Start " );
		for (GeographicalLine2 line : map.getLines()) {
			out.writeStartElement(ELEMENT_LINE);
			out.writeAttribute("type", String.valueOf(line.getLineType()));
			writePositions(out, line.getPoints(), ELEMENT_LINE_POINT);
			out.writeEndElement();
		}
		System.out.println("pathengine.PEExporter.writeLines: End " );
	}

	/**
	 * Writes the blocked ways ids to the xml.
	 * @param out The stream to write to
	 * @throws XMLStreamException XML Stream exception
	 */
	private void writeBlockedWays(XMLStreamWriter out)
			throws XMLStreamException {
		System.out.println("pathengine.PEExporter.writeBlockedWays: Start " );
		// The blocked element is written even when no way is blocked.
		out.writeStartElement(ELEMENT_BLOCKED);
		for (long id : blockedWayIds) {
			out.writeEmptyElement(ELEMENT_BLOCKED_WAY);
			out.writeAttribute("id", Long.toString(id));
		}
		out.writeEndElement();
		System.out.println("pathengine.PEExporter.writeBlockedWays: End " );
	}
	
	/**
	 * Writes the ways contained in map to xml.
	 * @param out The stream to write to
	 * @param map The object contain the imported data
	 * @throws XMLStreamException XML exception
	 */
	private void writeWays(XMLStreamWriter out, MapData2 map) 
			throws XMLStreamException {
		System.out.println("pathengine.PEExporter.writeWays: Start " );
		// Way ids are sequence numbers from 0 in iteration order, not any id of the way itself;
		// blocked_way entries refer to these numbers.
		long idCounter = 0;
		blockedWayIds.clear();
		for (Way2 way : map.getAllImportedWays()) {
			out.writeStartElement(ELEMENT_WAY);
			out.writeAttribute("id", Long.toString(idCounter));
			// Membership depends on how the blocked-ways collection and Way2 compare ways.
			if (map.getBlockedWays().contains(way)) {
				blockedWayIds.add(idCounter);
			}
			// Refs are node ids, which PESaxHandler2 resolves against node elements it has already
			// read, so nodes must come before ways in the file.
			for (RoadNode2 node : way.getNodes()) { 
				out.writeEmptyElement(ELEMENT_WAY_NODE);
				out.writeAttribute("ref", String.valueOf(node.getId()));}
			addWayTag("roadtype", String.valueOf(way.getRoadType()), out);
			// Speed is rounded to whole km/h, e.g. 13.888888 m/s * 3.6 = 49.99999, written as 50.
			addWayTag("speed", String.valueOf(Math.round(way.getSpeed() * FACTOR_MS_TO_KMPH)), out);
			addWayTag("oneway", String.valueOf(way.isOneWay()), out);
			out.writeEndElement();
			idCounter++;
		}
		System.out.println("pathengine.PEExporter.writeWays: End " );
	}
	
	/**
	 * Creates a tag-element for the way that is currently being written.
	 * @param k Key
	 * @param v Value
	 * @param out stream
	 * @throws XMLStreamException XML exception
	 */
	private void addWayTag(String k, String v, XMLStreamWriter out) 
			throws XMLStreamException {
		System.out.println("pathengine.PEExporter.addWayTag: Start " );
		// Written inside the way element that writeWays still has open.
		out.writeEmptyElement(ELEMENT_WAY_TAG);
		out.writeAttribute("k", k);
		out.writeAttribute("v", v);
		System.out.println("pathengine.PEExporter.addWayTag: End " );
	}
	
	/**
	 * Writes a collection of positions to xml.
	 * @param out The stream to write to
	 * @param positions The collection of positions to be written
	 * @param tag XML tag
	 * @throws XMLStreamException XML Stream exception
	 */
	private void writePositions(XMLStreamWriter out, 
			Collection<Position2> positions, String tag) 
			throws XMLStreamException {
		System.out.println("pathengine.PEExporter.writePositions: Start " );
		for (Position2 pos : positions) {
			out.writeEmptyElement(tag);
			out.writeAttribute("lat", String.valueOf(pos.getLatitude()));
			out.writeAttribute("lon", String.valueOf(pos.getLongitude()));
		}
		System.out.println("pathengine.PEExporter.writePositions: End " );
	}
	
}
