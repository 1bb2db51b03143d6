package weldelor.tools.osm2.pathengine;

import java.io.File;
import java.io.IOException;

/**
 * Writes map data to a file. The reporter may be null.
 */
interface IMapExporter2 {
	void exportMap(File file, MapData2 map, IProgressReporter2 reporter) throws IOException;
}
