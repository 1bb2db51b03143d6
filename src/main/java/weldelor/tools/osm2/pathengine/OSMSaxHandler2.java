/*
 * Builds a routable road network and a set of drawable map objects from an OSM XML stream read
 * with SAX. Node elements are kept as temporary nodes, and each way element collects its node
 * references and tags. Area and line tags on a way become map objects as soon as they are read.
 * Road ways are kept and their nodes are marked. Relation members look up earlier ways by id to
 * form multipolygons. At the end of the document, road nodes become way or intersection nodes,
 * roads are split into segments between intersections, coastline areas are added, and the map data
 * is initialized. getMapData is meant to be read after parsing.
 */
package weldelor.tools.osm2.pathengine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class OSMSaxHandler2 extends DefaultHandler {
	/**
	 * Per-node flags filled in by endElementWay: isRoad marks membership in any kept road, and
	 * isWayNode stays true only for a node that lies inside exactly one road and is not an
	 * endpoint of it, otherwise endDocument turns it into an intersection.
	 */
	private class TempNode extends RoadNode2 {
		public boolean isWayNode=true; ///> Wegpunkt 
		public boolean isAlreadyInWay=false; ///> Ist bereits in einem Weg
		public boolean isRoad=false; ///> Ist Teil einer Straße
		
		public TempNode(long id, float latitude, float longitude) {
			super(id, latitude, longitude);
		}
	}
	
	/**
	 * Collects one way element's id, tag-derived road properties and ordered node references while
	 * its child elements are being parsed.
	 */
	private class TempWay {
		public long id;
		public boolean isOneWay=false;
		public boolean isTunnel=false;
		/**
		 * SPEED_UNINITIALIZED means no speed yet; because the highway tag only fills an unset
		 * speed while maxspeed always overwrites, an explicit maxspeed wins whichever tag comes
		 * first.
		 */
		public int maxSpeed=-1;
		public RoadType2 roadType;
		public ArrayList<Long> nodeIDs = new ArrayList<Long>();
		
		public TempWay() {}
		
		/**
		 * Looks each referenced id up in tempNodes, so the nodes must already have been parsed;
		 * the list reflects only the nd elements read so far, and fewer than two references yields
		 * null instead of a list.
		 */
		public List<Position2> getPositionList() {
			if (nodeIDs.size()<2) {
				return null;
			}
			List<Position2> positions = new ArrayList<Position2>();
			for (long id : nodeIDs) {
				TempNode node=tempNodes.get(id);
				Position2 pos = new Position2(node.getLatitude(), node.getLongitude());
				positions.add(pos);
			}
			return positions;
		}
	}
	
	private static final String ELEMENT_NODE = "node";
	private static final String ELEMENT_WAY = "way";
	private static final String ELEMENT_WAY_NODE = "nd";
	private static final String ELEMENT_TAG = "tag";
	private static final String ELEMENT_BOUNDS = "bounds";
	private static final String ELEMENT_RELATION = "relation";
	private static final String ELEMENT_MEMBER = "member";
	
	private static final int SPEED_UNINITIALIZED = -1; // Geschwindigkeit für eine Straße, die nicht gesetzt wurde
	private static final int DEFAULT_SPEED = 70; // Geschwindigkeit, die als Standardgeschwindigkeit von Straßen benutzt wird
	private static final int WALK_SPEED = 10; // Geschwindigkeit für maxspeed-Angaben wie "walk"
	/**
	 * Converts mph values, e.g. "30 mph" gives 30 * 1.6 = 48.
	 */
	private static final double MPH_TO_KMPH_FACTOR = 1.6;
	
	/*
	 * Tag=k, Value=v
	 * Liste mit allen Tag Keycodes um grüne Flächen zu beziffern (leisure, landuse, natural)
	 */
	private List<String> greenAreas = new ArrayList<String>(Arrays.asList("wood", "forest", "tree", "tree_row", "recreation_ground", "cemetery", "grassland", "pitch", "golf_course"));
	private List<String> cityAreas = new ArrayList<String>(Arrays.asList("pier", "parking", "common", "cobblestone", "commercial", "residential", "landfill"));
	private List<String> farmedArea = new ArrayList<String>(Arrays.asList("farmyard", "allotments", "farmland"));
	/*
	 * Schwarze Liste für highways
	 */
	private String[] highwayBlackList = {"footway", "cycleway", "path", "platform", "track", "steps", "pedestrian", "construction" , "proposed", "corridor", "bridleway", "raceway", "rest_area", "services" };
	
	private IProgressReporter2 reporter; ///> Anzeigeweg für Fortschritt 
	private ImportConfigurations2 importConfigurations; ///> Einstellungen für den Import	
	/**
	 * Every parsed node by id; released to null in endDocument once road nodes are built.
	 */
	private HashMap<Long, TempNode> tempNodes = new HashMap<Long, TempNode>();
	/**
	 * Only ways that were kept as roads; these are split into segments at the end of the document.
	 */
	private ArrayList<TempWay> tempWays = new ArrayList<TempWay>();
	private TempWay currentTempWay; ///> Akutell bearbeiteter Way
	/**
	 * Every way with at least two nodes, road or not, so that later relation members can find
	 * their geometry by ref.
	 */
	private HashMap<Long, TempWay> tempWayMap = new HashMap<Long, TempWay>();
	private GeographicalMultiPolygon2 currentRelation; ///> Aktuelle Relation 
	private OSMCoastLineBuilder2 coastLine = new OSMCoastLineBuilder2();
	private MapData2 mapData = new MapData2();
	private boolean isInsideWay=false; ///> Gibt an, ob man gerade innerhalb eines Way Elements ist
	private boolean isInsideRelation=false; ///> GIbt an, ob man gerade innerhalb eines Relation Elements ist
	private boolean currentTempWayIsRoad = false; ///> Gibt an, ob aktuelles Way eine Straße ist
	private boolean currentTempWayIsUnusabelRoadType = false; ///> Gibt an, ob aktuelles Way einen nicht nutzbaren Straßentyp besitzt
	
	/**
	 * Reports the start of parsing immediately, before any SAX callback arrives.
	 */
	public OSMSaxHandler2(IProgressReporter2 reporter, ImportConfigurations2 importConfigurations) {
		this.reporter = reporter;
		reporter.reportProgress("Parsing started");
		this.importConfigurations = importConfigurations;
	}
	
	/**
	 * Uses a reporter that ignores all messages, so the progress calls elsewhere need no null
	 * checks.
	 */
	public OSMSaxHandler2(ImportConfigurations2 importConfigurations) {
		reporter = new IProgressReporter2(){
			@Override
			public void reportProgress(String message) {}
		};
		this.importConfigurations = importConfigurations;
	}

	@Override
	public void startDocument() throws SAXException {
		reporter.reportProgress("Parsing nodes and ways...");
	}
	
	/**
	 * Tag elements are routed by the isInsideWay and isInsideRelation flags, so tags inside node
	 * elements match no branch and are ignored.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (qName.equals(ELEMENT_BOUNDS)) {
			startElementBounds(attributes);
		} else if (qName.equals(ELEMENT_NODE)) {
			startElementNode(attributes);
		} else if (qName.equals(ELEMENT_WAY)) {
			startElementWay(attributes);
		} else if (qName.equals(ELEMENT_WAY_NODE)) {
			startElementWayNode(attributes);
		} else if (qName.equals(ELEMENT_TAG) && isInsideWay) {
			startElementWayTag(attributes);
		} else if (qName.equals(ELEMENT_RELATION)) {
			startElementRelation();
		} else if (qName.equals(ELEMENT_TAG) && isInsideRelation) {
			startElementRelationTag(attributes);
		} else if (qName.equals(ELEMENT_MEMBER) && isInsideRelation) {
			startElementMember(attributes);
		}
	}

	/**
	 *  Bounds starten
	 */
	private void startElementBounds(Attributes attributes) {
		float minLat = Float.parseFloat(attributes.getValue("minlat"));
		float minLon = Float.parseFloat(attributes.getValue("minlon"));
		float maxLat = Float.parseFloat(attributes.getValue("maxlat"));
		float maxLon = Float.parseFloat(attributes.getValue("maxlon"));
		mapData.setBoundary(minLat, minLon, maxLat, maxLon);
		// The coastline builder gets the same boundary the map data stores.
		coastLine.setBoundary(mapData.getBoundary());
	}
	
	/**
	 *  Nodes starten
	 */
	private void startElementNode(Attributes attributes) {
		long id = Long.parseLong(attributes.getValue("id"));
		float latitude = Float.parseFloat(attributes.getValue("lat"));
		float longitude = Float.parseFloat(attributes.getValue("lon"));
		// A repeated node id replaces the earlier entry in the map.
		TempNode node = new TempNode(id, latitude, longitude);
		tempNodes.put(id, node);
	}
	
	/**
	 *  Ways starten
	 */
	private void startElementWay(Attributes attributes) {
		// Resets the per-way flags and starts a fresh TempWay, so state from the previous way
		// cannot carry over.
		isInsideWay=true;
		currentTempWayIsRoad=false;
		currentTempWayIsUnusabelRoadType=false;
		currentTempWay = new TempWay();
		currentTempWay.id = Long.parseLong(attributes.getValue("id"));
	}
	
	/**
	 *  WayNodes starten
	 */
	private void startElementWayNode(Attributes attributes) {
		long id = Long.parseLong(attributes.getValue("ref"));
		currentTempWay.nodeIDs.add(id);
	}
	
	/**
	 *  WayTag starten
	 */
	private void startElementWayTag(Attributes attributes) {
		String key = attributes.getValue("k");
		String value = attributes.getValue("v");
		
		// Prüfe key und passe eigenschaften an
		if (key.equals("highway") && isUsableRoad(value)) {
			currentTempWayIsRoad = true;
			currentTempWay.roadType = convertToRoadType(value);
			if (currentTempWay.maxSpeed == SPEED_UNINITIALIZED) {
				currentTempWay.maxSpeed = convertRoadTypeToSpeed(currentTempWay.roadType);
			}
		} else if (key.equals("surface") || key.equals("building") || key.equals("amenity") || key.equals("natural") || key.equals("landuse") || key.equals("leisure")
				|| key.equals("waterway") || key.equals("wetland") || key.equals("man_made") || key.equals("railway")) {
			// Each matching tag is handled on its own. A way tagged both building and
			// landuse=grass can therefore produce two objects if both imports are enabled.
			List<Position2> positions = currentTempWay.getPositionList();
			if (positions==null) {
				return;
			}
			addMapObject(key, value, positions);
		} else if ((key.equals("oneway") && value.equals("yes")) || (key.equals("junction") && value.equals("roundabout"))) {
			currentTempWay.isOneWay = true;
		} else if ((key.equals("tunnel") && value.equals("yes")) || (key.equals("covered") && value.equals("yes"))) {
			currentTempWay.isTunnel = true;
		} else if (key.equals("maxspeed")) {
			parseAndSetMaxSpeed(value, currentTempWay);
		}
	}
	
	/**
	 *  Relation starten
	 */
	private void startElementRelation() {
		isInsideRelation = true;
		currentRelation = new GeographicalMultiPolygon2();
	}

	/**
	 *  RelationTag starten
	 */
	private void startElementRelationTag(Attributes attributes) {
		String key = attributes.getValue("k");
		String value = attributes.getValue("v");
		if (key.equals("building") || key.equals("natural") || key.equals("landuse") || key.equals("leisure") || key.equals("waterway")) {
			// A relation tag only takes effect once outer ways have been added, so tags read
			// before any outer member are skipped.
			if (currentRelation.getOuterWays().isEmpty()){
				return;
			}
			boolean isAdded = currentRelation.getAreaType() != null;
			setMultiAreaType(key, value, currentRelation);
			if (currentRelation.getAreaType() != null && !isAdded) {
				// The polygon is built and added as soon as a tag gives it an area type. A later
				// tag may still change its type, but does not add it again.
				currentRelation.build();
				mapData.addMultiPolygonArea(currentRelation);
			}
		}
	}
	
	/**
	 *  Member starten
	 */
	private void startElementMember(Attributes attributes) {
		// Only way members with role outer or inner are used, and refs to ways that are missing
		// from tempWayMap (not yet seen or with fewer than two nodes) are skipped.
		if (attributes.getValue("type").equals("way") && attributes.getValue("role").equals("outer")) {
			TempWay tempWay = tempWayMap.get(Long.parseLong(attributes.getValue("ref")));
			if (tempWay!=null) {
				currentRelation.addOuter((tempWay.getPositionList()));
			}
		} else if (attributes.getValue("type").equals("way") && attributes.getValue("role").equals("inner")) {
			TempWay tempWay = tempWayMap.get(Long.parseLong(attributes.getValue("ref")));
			if (tempWay!=null) {
				currentRelation.addInner((tempWay.getPositionList()));
			}
		}
	}
	
	/*
	 * EndElement implementierungen von oben
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (qName.equals(ELEMENT_WAY)) {
			endElementWay();
		} else if (qName.equals(ELEMENT_RELATION)) {
			endElementRelation();
		}
	}
	
	/**
	 *  Ways beenden
	 */
	private void endElementWay() {
		// Ways with zero or one node reference are dropped entirely: they are neither routed nor
		// available to relations.
		if (currentTempWay.nodeIDs.size()>1) {
			if (currentTempWayIsRoad) {
				// The first kept road containing a node sets isWayNode true, and any later one
				// sets it false. A node in the middle of road A is a way node until road B also
				// passes through it, which makes it an intersection.
				for (long nodeId : currentTempWay.nodeIDs) {
					TempNode tempNode = tempNodes.get(nodeId);
					tempNode.isRoad = true;
					tempNode.isWayNode = !tempNode.isAlreadyInWay;
					tempNode.isAlreadyInWay = true;
				}
				// Forcing both endpoints to intersections ensures every segment produced in
				// endDocument starts and ends at an IntersectionNode2.
				tempNodes.get(currentTempWay.nodeIDs.get(0)).isWayNode = false;
				tempNodes.get(currentTempWay.nodeIDs.get(currentTempWay.nodeIDs.size()-1)).isWayNode = false;
				tempWays.add(currentTempWay);
			}
			if (currentTempWayIsUnusabelRoadType) {
				for (long nodeId : currentTempWay.nodeIDs) {
					TempNode tempNode = tempNodes.get(nodeId);
					tempNode.isRoad = true;
					tempNode.isWayNode = !tempNode.isAlreadyInWay;
					tempNode.isAlreadyInWay = true;
				}
				tempNodes.get(currentTempWay.nodeIDs.get(0)).isWayNode = false;
				tempNodes.get(currentTempWay.nodeIDs.get(currentTempWay.nodeIDs.size()-1)).isWayNode = false;
				tempWays.add(currentTempWay);
			}
			// Stored whether or not the way is a road, so that relations can reuse its geometry.
			tempWayMap.put(currentTempWay.id, currentTempWay);
		}
		isInsideWay=false;
	}
	
	/**
	 *  Relation beenden
	 */
	private void endElementRelation() {
		isInsideRelation=false;
	}
	

	@Override
	public void endDocument() throws SAXException {
		// Relations have all been read by now, so the way lookup table is no longer needed.
		tempWayMap = null;
		reporter.reportProgress("Checking intersections...");
		HashMap<Long, RoadNode2> roadNodes = new HashMap<Long, RoadNode2>();
		// Only nodes marked as road nodes are kept. Each becomes a WayNode2 or an
		// IntersectionNode2 depending on the flags set in endElementWay.
		for (Map.Entry<Long, TempNode> entry : tempNodes.entrySet()) {
			TempNode tempNode = entry.getValue();
			if (tempNode.isRoad) {
				RoadNode2 roadNode;
				if (tempNode.isWayNode) {
					roadNode = new WayNode2(tempNode.getId(), tempNode.getLatitude(), tempNode.getLongitude());
				} else {
					roadNode = new IntersectionNode2(tempNode.getId(), tempNode.getLatitude(), tempNode.getLongitude());
				}
				roadNodes.put(roadNode.getId(), roadNode);
				mapData.addRoadNode(roadNode);
			}
		}
		tempNodes = null;
		
		reporter.reportProgress("Splitting ways...");
		// Each road is cut at intersection nodes. For ids [A, b, c, D, e, F] with A, D and F as
		// intersections, this gives segments [A, b, c, D] and [D, e, F]. The inner loop always
		// stops because the last node is an intersection.
		for (TempWay tempWay : tempWays) {
			ArrayList<Long> idList = tempWay.nodeIDs;
			int nodeIndex = 0;
			while(nodeIndex < idList.size()-1) {
				ArrayList<RoadNode2> nodeList = new ArrayList<RoadNode2>();
				RoadNode2 node;
				nodeList.add(roadNodes.get(idList.get(nodeIndex)));
				nodeIndex++;
				while ((node=roadNodes.get(idList.get(nodeIndex))) instanceof WayNode2) {
					nodeIndex++;
					nodeList.add(node);
				}
				nodeList.add(node);
				// A road without any speed gets 70, and a tunnel overrides the road type. Both
				// assignments repeat harmlessly for each segment of the same road.
				if (tempWay.maxSpeed == SPEED_UNINITIALIZED) {
					tempWay.maxSpeed = DEFAULT_SPEED;
				}
				if (tempWay.isTunnel == true) {
					tempWay.roadType = RoadType2.TUNNEL;
				}
				Way2 way = new Way2(nodeList, tempWay.isOneWay, tempWay.maxSpeed, tempWay.roadType);
				// Wege ohne Länge werden nicht hinzugefügt
				if (way.getLength()==0f)
					way.setSpeed(1);
				else
					mapData.addWay(way);
			}
		}
		// The road list is released once all segments have been created.
		tempWays=null;
		
		// Ocean and island areas are added only when water import is enabled and the coastline
		// builder reports oceans on the map.
		if (importConfigurations.importWaters && coastLine.oceansExistsOnMap()) {
			for (GeographicalArea2 ocean : coastLine.getOceanAreas()) {
				mapData.addArea(ocean);
			}
			for (GeographicalArea2 island : coastLine.getIslands()) {
				mapData.addArea(island);
			}
		}
		
		reporter.reportProgress("Balancing tree...");
		// Runs once, after all roads, areas and lines have been added.
		mapData.initialize();
		
		System.gc();
	}
	
	/*
	 * Prüft, ob den gegebenen Way geparsed werden soll oder nicht
	 */
	private boolean isUsableRoad(String value) {
		for (String s : highwayBlackList) {
			if (s.equals(value)) {
				return false;
			}
		}
		return true;
	}
	
	/*
	 * Erhält maxspeed info und setzt diese für den übergebenen Way
	 */
	private void parseAndSetMaxSpeed(String value, TempWay way) {
		// "50" parses to 50, and "30 mph" becomes " 30 " after the replace, which parseDouble
		// accepts, giving 48. Values above 180 are capped, so "200" gives 180. Text such as "none"
		// fails to parse and falls back to 70, while anything containing "walk" gives 10.
		try {
			if (value.toLowerCase().contains("mph")) {
				value = value.replaceAll("(?i)mph", "");
				way.maxSpeed = (int)(Double.parseDouble(value)*MPH_TO_KMPH_FACTOR);
			} else {
				way.maxSpeed = Integer.parseInt(value);
			}
			if (way.maxSpeed > 180) {
				way.maxSpeed = 180;
			}
		} catch (NumberFormatException e) {
			if (value.toLowerCase().contains("walk")) {
				way.maxSpeed = WALK_SPEED;
			} else {
				way.maxSpeed = DEFAULT_SPEED;
			}
		}
	}
	
	/*
	 * Fügt der MapData neue Objekte hinzu, wie Wege, Gewässer, Flächen, usw.
	 */
	private void addMapObject(String key, String value, List<Position2> positions) {
		// Only the first matching branch applies, and each branch is gated by its import flag. For
		// example, man_made=pier becomes a PIER line before the city-area check is reached.
		// Coastline pieces go to the coastline builder instead of the map data.
		if (importConfigurations.importBuildings && key.equals("building")) {
			mapData.addArea(new GeographicalArea2(positions, GeographicalArea2.GeographicalAreaType.BUILDING));
		} else if (importConfigurations.importParks && (
			(key.equals("leisure") && value.equals("park")) || (key.equals("landuse") && value.equals("grass")))) {
			mapData.addArea(new GeographicalArea2(positions, GeographicalArea2.GeographicalAreaType.PARK));
		} else if (importConfigurations.importWetland && key.equals("wetland") && value.equals("reedbed")) {
			mapData.addArea(new GeographicalArea2(positions, GeographicalArea2.GeographicalAreaType.WETLAND));
		} else if (importConfigurations.importWaters && (
				(key.equals("natural") && value.equals("water")) || (key.equals("waterway") && value.equals("riverbank")))) {
			mapData.addArea(new GeographicalArea2(positions, GeographicalArea2.GeographicalAreaType.WATER));
		} else if (importConfigurations.importWaters && key.equals("waterway") && value.equals("river")) {
			mapData.addLine(new GeographicalLine2(positions, GeographicalLine2.GeographicalLineType.RIVER));
		} else if (importConfigurations.importWaters && key.equals("waterway") && value.equals("stream")) {
			mapData.addLine(new GeographicalLine2(positions, GeographicalLine2.GeographicalLineType.STREAM));
		} else if (importConfigurations.importRailways && key.equals("railway") && value.equals("rail")) {
			mapData.addLine(new GeographicalLine2(positions, GeographicalLine2.GeographicalLineType.RAIL));
		} else if (importConfigurations.importCityAreas && key.equals("man_made") && value.equals("pier")) {
			mapData.addLine(new GeographicalLine2(positions, GeographicalLine2.GeographicalLineType.PIER));
		} else if (importConfigurations.importWaters && key.equals("waterway") && value.equals("canal")) {
			mapData.addLine(new GeographicalLine2(positions, GeographicalLine2.GeographicalLineType.CANAL));
		} else if (importConfigurations.importCityAreas && (
				(key.equals("surface") && cityAreas.contains(value)) ||
				(key.equals("amenity") && cityAreas.contains(value)) ||
				(key.equals("man_made") && cityAreas.contains(value)) ||
				(key.equals("natural") && cityAreas.contains(value)) ||
				(key.equals("landuse") && cityAreas.contains(value)) ||
				(key.equals("leisure") && cityAreas.contains(value)) )) {
			mapData.addArea(new GeographicalArea2(positions, GeographicalArea2.GeographicalAreaType.CITY));
		} else if (importConfigurations.importForests && ((key.equals("natural") && greenAreas.contains(value)) 
				|| ((key.equals("landuse") && greenAreas.contains(value)) 
				|| ((key.equals("leisure") && greenAreas.contains(value))))) ) {
			mapData.addArea(new GeographicalArea2(positions, GeographicalArea2.GeographicalAreaType.FOREST)); 
		} else if (importConfigurations.importFarmedAreas && key.equals("landuse") && farmedArea.contains(value)) {
			mapData.addArea(new GeographicalArea2(positions, GeographicalArea2.GeographicalAreaType.FARMED_AREA));	
		} else if (importConfigurations.importWaters && key.equals("natural") && value.equals("coastline")) {
			coastLine.addCoastLinePart(positions);
		}
	}
	
	/**
	 * Unlike addMapObject, this ignores the import flags. Any wetland value or any waterway key
	 * sets the type. For leisure, only pitch and golf_course count as forest. If nothing matches,
	 * the previous type, possibly null, is kept.
	 */
	private void setMultiAreaType(String key, String value, GeographicalMultiPolygon2 gmp) {
		if (key.equals("building")) {
			gmp.setAreaType(GeographicalArea2.GeographicalAreaType.BUILDING);
		} else if ((key.equals("leisure") && value.equals("park")) || (key.equals("landuse") && value.equals("grass"))) {
			gmp.setAreaType(GeographicalArea2.GeographicalAreaType.PARK);
		} else if (key.equals("wetland")) {
			gmp.setAreaType(GeographicalArea2.GeographicalAreaType.WETLAND);
		} else if (key.equals("natural") && value.equals("water") || (key.equals("waterway"))) {
			gmp.setAreaType(GeographicalArea2.GeographicalAreaType.WATER);
		} else if (( key.equals("natural") && greenAreas.contains(value) ) || ( (key.equals("landuse") 
				&& greenAreas.contains(value)) || (key.equals("leisure") && (value.equals("pitch") || value.equals("golf_course"))) )) {
			gmp.setAreaType(GeographicalArea2.GeographicalAreaType.FOREST);
		} else if (key.equals("landuse") && farmedArea.contains(value)) {
			gmp.setAreaType(GeographicalArea2.GeographicalAreaType.FARMED_AREA);	
		}
	}
	
	/**
	 * Trunk is grouped with motorway. Every value not listed here, such as "tertiary", maps to
	 * SECONDARY.
	 */
	private RoadType2 convertToRoadType(final String value) {
		if (value.equals("motorway") || value.equals("trunk")) {
			return RoadType2.MOTORWAY;
		} else if (value.equals("primary")) {
			return RoadType2.PRIMARY;
		} else if (value.equals("residential")) {
			return RoadType2.RESIDENTIAL;
		} else if (value.equals("rail")) {
			return RoadType2.RAIL;
		} else {
			return RoadType2.SECONDARY;
		}
	}
	
	/**
	 * Berechnet zu einer gegebenen Strassenart eine Geschwindigkeit.
	 */
	private int convertRoadTypeToSpeed(final RoadType2 roadType) {
		// Only used to seed a road's speed from its type. Types without a case, such as RAIL, get
		// 70.
		switch(roadType) {
		case MOTORWAY:
			return 110;
		case PRIMARY:
			return 90;
		case SECONDARY:
			return 70;
		case RESIDENTIAL:
			return 50;
		default:
			return 70;
		}
	}
	
	/*
	 * Getter für Map Data
	 */
	public MapData2 getMapData() {
		return mapData;
	}

}
