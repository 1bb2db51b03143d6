/*
 * Imports an OSM extract into an in-memory GraphHopper car graph, routes once between two fixed
 * coordinates and asserts a path was found, then walks the point and node counts and closes the
 * graph storage. Everything runs in one pass from main, and the import must finish before routing
 * or graph access.
 */
package weldelor.tools.osm.c3osm;

import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.routing.util.EncodingManager;
import com.graphhopper.storage.GraphStorage;

import org.junit.Assert;

public class C3OmsTest {
    private static final String ghLoc = "./ghosm";
    private static final String testOsm = "./rimforsa.osm";
    private GraphHopper gh;
    
	public static void main(String[] args) throws Exception {
	    GraphHopper graphHopper = new GraphHopper().setInMemory(true, true).setEncodingManager(new EncodingManager("CAR"))
	            .setGraphHopperLocation(ghLoc).setOSMFile(testOsm);  
	    // importOrLoad reuses a graph already stored at ghLoc and otherwise builds one from the
	    // OSM file.
	    graphHopper.importOrLoad();

	    // The four numbers are from-latitude, from-longitude, to-latitude and to-longitude.
	    GHResponse ghResponse = graphHopper.route(new GHRequest(58.1431783, 15.6659803, 58.1322602, 15.6909105));
	    Assert.assertTrue(ghResponse.isFound());
	
	    for (int i = 0; i < ghResponse.getPoints().getSize(); i++) {
		}
	    
	    
	    for (int i = 0; i < graphHopper.getGraph().getNodes(); i++) {
		}
	    
	    graphHopper.getGraph().getAllEdges();
	    
	    GraphStorage graphStorage = (GraphStorage) graphHopper.getGraph();
	    
	    for (int i = 0; i < graphStorage.getNodes(); i++) {
		}
	    
	    
	    graphStorage.close();
	} 
}
