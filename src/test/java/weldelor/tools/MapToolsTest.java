package weldelor.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import weldelor.client.ui2D.mapPanel2D.layers.OSMLayer;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.osm2.OSM2Data;
import weldelor.global.map.osm2.OSM2Mgr;
import weldelor.global.map.MapData;
import weldelor.global.map.MapMgr;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.osm.c3osm.OSMTool;
import weldelor.tools.osm2.gui.DemoFrame2;
import weldelor.tools.osm2.gui.DemoInfoPanel2;
import weldelor.tools.osm2.gui.DemoMap2;
import weldelor.tools.osm2.pathengine.ImportConfigurations2;
import weldelor.tools.osm2.pathengine.Path2;
import weldelor.tools.osm2.pathengine.PathEngine2;
import weldelor.tools.osm2.pathengine.Position2;
import weldelor.tools.osm2.pathengine.RoadNode2;
import weldelor.tools.tools.JAITools;
import weldelor.tools.xPlane.XPlaneConnect;

import com.graphhopper.util.PointList;

import java.awt.Component;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import xplane.XPlaneStandIn;

/**
 * The map and image tools on tiny inputs. rimforsa.osm is a road square: car roads along the
 * north and east sides (nodes 1-2-3 and 3-4-5), footways along the west and south sides.
 */
public class MapToolsTest {
	// node id -> {latitude, longitude} of the car roads in rimforsa.osm
	private static final double[][] ROAD_NODES = {
		{58.1431783, 15.6659803}, {58.1431783, 15.6784454}, {58.1431783, 15.6909105},
		{58.1377193, 15.6909105}, {58.1322602, 15.6909105}};

	/**
	 * Gives each test its own folder, which JUnit deletes afterwards; route files, exported .pe
	 * maps, the copied OSM file and the images all go there.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Resolves rimforsa.osm from the test classpath root; new File(URI) accepts only file: URIs,
	 * so this works while the resource sits in a directory, not inside a jar.
	 */
	private File osmFile() throws Exception {
		return new File(getClass().getResource("/rimforsa.osm").toURI());
	}

	/**
	 * Runs after every test, whether it passed or failed, and removes the ghosm folder under the
	 * working directory, which the routing test also clears before it starts.
	 */
	@After
	public void removeGraphFolder() throws IOException {
		deleteTree(new File("ghosm"));
	}

	/**
	 * Deletes depth-first, children before their folder, because a non-empty directory cannot be
	 * deleted; listFiles gives null for a plain file or a missing path, which ends the recursion,
	 * and deleteIfExists turns a missing path into a no-op.
	 */
	private static void deleteTree(File file) throws IOException {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		Files.deleteIfExists(file.toPath());
	}

	@Test
	public void routeFollowsTheRoadsBetweenTheGivenPoints() throws Exception {
		// Cleared first as well, so a folder left by an interrupted earlier run cannot carry into
		// this one.
		deleteTree(new File("ghosm"));
		// The anonymous MapMgr and Managers override just enough for OSMTool to reach this 1000 by
		// 1000 pixel main map.
		final MapData mainMap = new MapData();
		mainMap.setPixelMapSizeX(1000);
		mainMap.setPixelMapSizeY(1000);
		final MapMgr mapMgr = new MapMgr() {
			public MapData getMainMap() { return mainMap; }
		};
		OSMTool osmTool = new OSMTool();
		osmTool.setManagers(new Managers() {
			public MapMgr getMapMgr() { return mapMgr; }
		});
		osmTool.setSessionData(new SessionData());
		// The corners span 0.015 degrees of latitude and 0.035 of longitude, each over 1000
		// pixels.
		osmTool.mapCornerSWLatitude = 58.130;
		osmTool.mapCornerSWLongitude = 15.660;
		osmTool.mapCornerNELatitude = 58.145;
		osmTool.mapCornerNELongitude = 15.695;
		osmTool.omsFile = osmFile().getPath();
		osmTool.doInit();
		// Set before routing because the route is read back from this layer's pointList
		// afterwards. The pixels below follow from the corners: node 1 gives x = (15.6659803 -
		// 15.660) / 0.035 * 1000 = 171 and y = (58.145 - 58.1431783) / 0.015 * 1000 = 121; node 5
		// gives 883 and 849 the same way.
		OSMLayer osmLayer = new OSMLayer();
		osmTool.setOSMLayer(osmLayer);

		// pixels of nodes 1 (north-west) and 5 (south-east), zero at the top
		osmTool.doRoutForVehicle(null, new Point(171, 121), new Point(883, 849));

		// Each route point is turned back into a node number; a point matching no car-road node,
		// such as the south-west corner of the footways, fails the test at once.
		PointList points = osmLayer.pointList;
		List<Integer> nodes = new ArrayList<Integer>();
		for (int i = 0; i < points.getSize(); i++) {
			nodes.add(roadNodeAt(points.getLatitude(i), points.getLongitude(i)));
		}
		assertEquals(1, (int) nodes.get(0));
		assertEquals(5, (int) nodes.get(nodes.size() - 1));
		assertTrue("goes round by the north-east corner: " + nodes, nodes.contains(3));
	}

	/**
	 * Returns the 1-based node number of ROAD_NODES row i; the 1e-5 degree tolerance, about a
	 * metre of latitude, allows small differences in the returned coordinates.
	 */
	private static int roadNodeAt(double latitude, double longitude) {
		for (int i = 0; i < ROAD_NODES.length; i++) {
			if (Math.abs(ROAD_NODES[i][0] - latitude) < 1e-5 && Math.abs(ROAD_NODES[i][1] - longitude) < 1e-5) {
				return i + 1;
			}
		}
		throw new AssertionError("point off the roads: " + latitude + ", " + longitude);
	}

	@Test
	public void routePathLoadDropsAPointWithAMissingAttribute() throws Exception {
		Environment env = new Environment();
		env.doInit(Logger.getLogger("ErrorLog"), null, null);
		OSMTool osmTool = new OSMTool();
		osmTool.setEnv(env);
		osmTool.xmlRoutePathCreateStart();
		osmTool.xmlRoutePathAddPoint(1, "Start", new Point(3, 4), new Point(50, 70), 58.14, 15.66);
		// The third point comes from the same generator with PosX cut out by exact text, so the
		// replace relies on the generator writing PosX = "5" with those spaces; if the text
		// differed, nothing would be removed and the point would stay valid.
		osmTool.xmlRoutePathAddPoint(2, "Goal", new Point(8, 9), new Point(150, 170), 58.13, 15.69);
		// a third point without its PosX attribute
		osmTool.routePathSt += osmTool.xmlRoutePathCreatePoint(3, "Bad", new Point(5, 5), new Point(90, 90), 58.1, 15.7).replace("PosX = \"5\"", "");
		osmTool.xmlRoutePathCreateEnd();
		File folder = temp.newFolder();
		// Written as UTF-8 into a folder of its own, so the loader finds this one file there.
		Files.write(new File(folder, "Route.xml").toPath(), osmTool.routePathSt.getBytes("UTF-8"));

		osmTool.xmlRoutePathLoadAllInFolder(folder.getPath());

		// The bad point is dropped and the rest kept: two paths are stored, the first with both
		// good points and Goal's PosX 8 at index 1, the second starting at that same point.
		assertEquals(2, osmTool.pathDataStorageArray.size());
		assertEquals(2, osmTool.pathDataStorageArray.get(0).size());
		assertEquals(8, osmTool.pathDataStorageArray.get(0).getPathDataAt(1).posX);
		assertEquals(8, osmTool.pathDataStorageArray.get(1).getPathDataAt(0).posX);
	}

	@Test
	public void routeCheckProgramFindsARouteOnRimforsa() throws Exception {
		// The route-check program runs in a child JVM using this JVM's java binary and classpath,
		// with a temp folder holding a copy of rimforsa.osm as its working directory.
		File folder = temp.newFolder();
		Files.copy(osmFile().toPath(), new File(folder, "rimforsa.osm").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "weldelor.tools.osm.c3osm.C3OmsTest")
				.directory(folder).redirectErrorStream(true).start();
		// Output is drained before waitFor, because a child that fills the pipe buffer would block
		// and never exit; stderr is merged in, and the whole text becomes the failure message when
		// the exit code is not 0.
		String output = new String(readAll(process), "UTF-8");
		assertEquals(output, 0, process.waitFor());
	}

	/**
	 * Reads the merged output until read returns -1 when the child's output ends.
	 */
	private static byte[] readAll(Process process) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = process.getInputStream().read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	@Test
	public void pixelHalfwayDownAMapWithLargeCellsLiesHalfwayBetweenSouthAndNorth() {
		// 10 x 10 cells of 10 pixels, latitude 0 to 10: pixel row 50 of 100 is at latitude 5.
		MapData map = new MapData();
		map.setPosSize(10);
		map.setSize(10, 10);
		map.setLatitudeNorth(10);
		MapMgr mapMgr = new MapMgr();
		// The conversion from a Point and the one from a pixel row alone must both give 5 within
		// 0.2 degrees.
		assertEquals(5.0, mapMgr.getLatLonAltFromPosPixel(new Point(0, 50), map).getLatitude(), 0.2);
		assertEquals(5.0, mapMgr.getLatitudeFromPixelCoordinate(50, map), 0.2);
	}

	@Test
	public void pathEngineImportsOsmAndFindsAPath() throws Exception {
		PathEngine2 pathEngine = new PathEngine2();
		pathEngine.importFile(osmFile(), null, new ImportConfigurations2());
		// The query positions lie near nodes 1 and 5 but not on them (58.1431 against 58.1431783,
		// as floats); each path must still run from node 1 to node 5.
		Position2 from = new Position2(58.1431f, 15.6660f);
		Position2 to = new Position2(58.1323f, 15.6909f);
		Path2 shortest = pathEngine.findShortestPath(from, to);
		// saved as a .pe map and opened again
		File pe = new File(temp.getRoot(), "rimforsa.pe");
		// The second import loads the .pe file just written; the shortest and fastest paths found
		// after it must match the first path node for node.
		pathEngine.exportMap(pe, null);
		pathEngine.importFile(pe, null, new ImportConfigurations2());

		for (Path2 path : new Path2[] {shortest, pathEngine.findShortestPath(from, to), pathEngine.findFastestPath(from, to)}) {
			assertNotNull(path);
			List<Long> ids = new ArrayList<Long>();
			for (Iterator<RoadNode2> it = path.iterator(); it.hasNext();) {
				ids.add(it.next().getId());
			}
			assertEquals("[1, 2, 3, 4, 5]", ids.toString());
		}
	}

	@Test
	public void pathEngineConvertsAMaxspeedInUpperCaseMph() throws Exception {
		File osm = new File(temp.getRoot(), "mph.osm");
		Files.write(osm.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<osm version=\"0.6\">\n"
				+ "  <bounds minlat=\"58.13\" minlon=\"15.66\" maxlat=\"58.145\" maxlon=\"15.695\"/>\n"
				+ "  <node id=\"1\" lat=\"58.1431783\" lon=\"15.6659803\"/>\n"
				+ "  <node id=\"2\" lat=\"58.1431783\" lon=\"15.6784454\"/>\n"
				+ "  <way id=\"10\"><nd ref=\"1\"/><nd ref=\"2\"/>"
				+ "<tag k=\"highway\" v=\"residential\"/><tag k=\"maxspeed\" v=\"30 MPH\"/></way>\n"
				+ "</osm>\n").getBytes("UTF-8"));
		PathEngine2 pathEngine = new PathEngine2();
		// The file holds one way, so it is index 0 of the imported ways.
		pathEngine.importFile(osm, null, new ImportConfigurations2());

		// 30 mph at the handler's factor 1.6 is 48 km/h
		assertEquals(48, pathEngine.getMapData().getAllImportedWays().get(0).getSpeedKmPerH());
	}

	@Test
	public void pathEngineSavesAndReopensARoadOfZeroLength() throws Exception {
		// Both nodes share one position, so the only connection is zero metres long; it is
		// imported from C3OSM XML, saved as .pe and reopened.
		File c3 = new File(temp.getRoot(), "roads.xml");
		Files.write(c3.toPath(), ("<C3OSM>\n<Nodes>\n"
				+ "<Node IDNr=\"1\" Latitude=\"58.1431783\" Longitude=\"15.6659803\"/>\n"
				+ "<Node IDNr=\"2\" Latitude=\"58.1431783\" Longitude=\"15.6659803\"/>\n"
				+ "</Nodes>\n<Connections>\n<Connection Node1=\"1\" Node2=\"2\"/>\n</Connections>\n</C3OSM>\n")
				.getBytes("UTF-8"));
		PathEngine2 pathEngine = new PathEngine2();
		pathEngine.importFile(c3, null, new ImportConfigurations2());
		File pe = new File(temp.getRoot(), "roads.pe");
		pathEngine.exportMap(pe, null);

		// 180 / 3.6 = 50 m/s, checked within 0.01.
		pathEngine.importFile(pe, null, new ImportConfigurations2());
		// the highest speed, 180 km/h, in m/s
		assertEquals(50f, pathEngine.getMapData().getAllImportedWays().get(0).getSpeed(), 0.01f);
	}

	@Test
	public void xPlaneClientReadsThePositionFromTheStandIn() throws Exception {
		Thread standIn = new Thread(() -> {
			try {
				XPlaneStandIn.main(new String[] {"58.14", "15.67", "300"});
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
		standIn.setDaemon(true);
		standIn.start();

		XPlaneConnect xpc = new XPlaneConnect();
		float[] posi = null;
		for (int tries = 0; posi == null && tries < 50; tries++) {
			try {
				posi = xpc.getPOSI(0);
			} catch (SocketTimeoutException e) {
				Thread.sleep(100);
			}
		}
		assertNotNull(posi);
		assertArrayEquals(new float[] {58.14f, 15.67f, 300f}, new float[] {posi[0], posi[1], posi[2]}, 0f);
	}

	@Test
	public void converterTurnsAPngIntoAJpegOfTheSameSize() throws Throwable {
		// A 37 by 21 RGB image with one coloured pixel, written as PNG into the temp folder.
		BufferedImage image = new BufferedImage(37, 21, BufferedImage.TYPE_INT_RGB);
		image.setRGB(3, 4, 0xFF8800);
		File png = temp.newFile("in.png");
		ImageIO.write(image, "png", png);
		File jpg = new File(temp.getRoot(), "out.jpg");

		// JAITools.main takes the input path, then the output path.
		JAITools.main(new String[] {png.getPath(), jpg.getPath()});

		try (ImageInputStream in = ImageIO.createImageInputStream(jpg)) {
			// The reader is picked from the file's bytes rather than its name, so the check proves
			// that JPEG data was written.
			ImageReader reader = ImageIO.getImageReaders(in).next();
			assertEquals("jpeg", reader.getFormatName().toLowerCase());
			reader.setInput(in);
			assertEquals(37, reader.getWidth(0));
			assertEquals(21, reader.getHeight(0));
		}
	}

	@Test
	public void pathEngineWindowHoldsItsMapBothInfoPanelsAndItsToolbar() throws Exception {
		// The OSM2Data points at rimforsa.osm, and the anonymous managers hand it to DemoFrame2 as
		// the current OSM2 map.
		final OSM2Data osm2 = new OSM2Data("Rimforsa");
		osm2.setUseOSM2Map(osmFile().getPath());
		final OSM2Mgr osm2Mgr = new OSM2Mgr() {
			public OSM2Data getCurrentOSM2() { return osm2; }
		};
		DemoFrame2 frame = new DemoFrame2("C3 Path Engine", new Managers() {
			public OSM2Mgr getOSM2Mgr() { return osm2Mgr; }
		});
		try {
			List<Class<?>> parts = new ArrayList<Class<?>>();
			for (Component part : frame.getContentPane().getComponents()) {
				parts.add(part.getClass());
			}
			// The order is checked too: the map, then two info panels, then the toolbar.
			assertEquals(Arrays.asList(DemoMap2.class, DemoInfoPanel2.class, DemoInfoPanel2.class, JToolBar.class), parts);
		} finally {
			// Disposed in finally so the window is released even when the assertion fails.
			frame.dispose();
		}
	}
}
