/*
 * Turns the saved network into MapData2 in two passes over the parsed DOM: first every Node
 * element is indexed by its IDNr, then each Connection looks up its two ends, creating a node only
 * the first time an id is met. Only nodes named by some connection reach the map, and only they
 * widen the boundary. Parse, configuration and I/O failures all leave as SAXException.
 */
package weldelor.tools.osm2.pathengine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Imports the road network the OSM manager saves (&lt;C3OSM&gt; with &lt;Nodes&gt;/&lt;Node IDNr Latitude
 * Longitude&gt; and &lt;Connections&gt;/&lt;Connection Node1 Node2&gt;). Every connected node becomes an
 * intersection and every connection a two-way road at the default speed; the boundary is the
 * nodes' extent.
 */
class C3Importer2 implements IMapImporter2 {
	private static final int DEFAULT_SPEED = 70;

	@Override
	public MapData2 importMap(File file, IProgressReporter2 reporter, ImportConfigurations2 importConfigurations) throws SAXException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Turning off external entities and the external DTD keeps the parser from fetching
			// other files while reading this one.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			if (reporter != null) {
				reporter.reportProgress("Parsing nodes and connections...");
			}
			Document doc = builder.parse(file);

			Map<Long, Element> nodeElements = new HashMap<Long, Element>();
			NodeList nodeList = doc.getElementsByTagName("Node");
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element element = (Element) nodeList.item(i);
				// A repeated IDNr overwrites the earlier entry, so the last Node element with that
				// id is used; a non-numeric IDNr throws NumberFormatException.
				nodeElements.put(Long.parseLong(element.getAttribute("IDNr")), element);
			}

			MapData2 mapData = new MapData2();
			Map<Long, RoadNode2> roadNodes = new HashMap<Long, RoadNode2>();
			// Starting at the extremes lets the first node set both bounds; nodes at latitudes
			// 50.1 and 50.3 end with minLat 50.1 and maxLat 50.3.
			float minLat = Float.MAX_VALUE, minLon = Float.MAX_VALUE, maxLat = -Float.MAX_VALUE, maxLon = -Float.MAX_VALUE;
			NodeList connectionList = doc.getElementsByTagName("Connection");
			for (int i = 0; i < connectionList.getLength(); i++) {
				Element connection = (Element) connectionList.item(i);
				List<RoadNode2> nodes = new ArrayList<RoadNode2>();
				for (String end : new String[] { "Node1", "Node2" }) {
					long id = Long.parseLong(connection.getAttribute(end));
					RoadNode2 node = roadNodes.get(id);
					// Reusing the node from roadNodes makes connections that name the same id
					// share one RoadNode2 object.
					if (node == null) {
						Element element = nodeElements.get(id);
						node = new IntersectionNode2(id, Float.parseFloat(element.getAttribute("Latitude")), Float.parseFloat(element.getAttribute("Longitude")));
						roadNodes.put(id, node);
						mapData.addRoadNode(node);
						minLat = Math.min(minLat, node.getLatitude());
						maxLat = Math.max(maxLat, node.getLatitude());
						minLon = Math.min(minLon, node.getLongitude());
						maxLon = Math.max(maxLon, node.getLongitude());
					}
					nodes.add(node);
				}
				mapData.addWay(new Way2(nodes, false, DEFAULT_SPEED, RoadType2.SECONDARY));
			}
			mapData.setBoundary(minLat, minLon, maxLat, maxLon);

			if (reporter != null) {
				reporter.reportProgress("Balancing tree...");
			}
			mapData.initialize();
			return mapData;
		} catch (ParserConfigurationException | IOException e) {
			// Only the message is carried over; the original exception is not kept as the cause.
			throw new SAXException(e.getMessage());
		}
	}
}
